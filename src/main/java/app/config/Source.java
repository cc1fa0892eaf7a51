/*
 * Represents the Source message, whose descriptor declares no fields, as an immutable value made
 * only of unknown fields, with a nested builder that creates and merges instances. Bytes come in
 * through the parsing constructor, reached through the static parser or the builder's stream
 * merge. They go out through writeTo and getSerializedSize, which defer wholly to the stored
 * unknown field set. One shared default instance stands for the empty message. Size, hash and
 * initialization results are cached on each instance because nothing changes after construction.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Message with no fields of its own: it carries only the unknown fields it was read with, so that
 * writing it back gives the same bytes.
 */
public final class Source extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Shared empty message. toBuilder and the builder's mergeFrom compare against it by identity to
   * skip copying.
   */
  private static final Source defaultInstance = new Source();
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized sets it on its first call.
   */
  private byte memoizedIsInitialized = -1;

  private Source() {}

  /**
   * Takes the builder's unknown fields as this message's own; buildPartial reaches this
   * constructor.
   */
  private Source(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField returns false at an end-group
   * tag. No fields are declared, so every other tag, for example tag 8 for field 1 as a varint, is
   * kept as an unknown field.
   */
  private Source(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception, so a caller can still reach what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so callers of the parser see only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so the unfinished message attached above holds every field read
      // before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Parses without an initialization check. The library's parseFrom methods add that check, and it
   * always passes for this type.
   */
  private static final Parser<Source> parser = new com.google.protobuf.AbstractParser<Source>() {
    @Override
    public Source parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Source(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.sourceDescriptor; }

  public static Source getDefaultInstance() { return defaultInstance; }

  public static Parser<Source> parser() { return parser; }

  /**
   * Calls toBuilder on the default instance, which returns a fresh empty builder.
   */
  public static Source.SourceBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Source.SourceBuilder newBuilder(Source prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds the shared table to these classes on first use. The table names no fields, so there
    // are no field accessors to bind.
    return ProtoDescriptors.sourceFieldAccessorTable.ensureFieldAccessorsInitialized(Source.class, Source.SourceBuilder.class);
  }

  @Override
  public Source getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Source> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Source.SourceBuilder toBuilder() { return (this == defaultInstance) ? new Source.SourceBuilder() : new Source.SourceBuilder().mergeFrom(this); }

  @Override
  public Source.SourceBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Source.SourceBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Source.SourceBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. The message cannot change after construction, so the
    // cached value stays valid.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Anything that is not a Source goes to the base comparison. Two Source values are equal
    // exactly when their unknown fields are equal.
    if (!(obj instanceof Source)) return super.equals(obj);
    return this.unknownFields.equals(((Source) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // 0 marks an uncached hash, so a computed hash of exactly 0 would be recomputed on each call.
    // Starting from 779, the descriptor's hash is added, then the sum is multiplied by 29 and the
    // unknown fields' hash is added.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class SourceBuilder extends GeneratedMessageV3.Builder<Source.SourceBuilder> implements MessageOrBuilder {
    private SourceBuilder() {}

    private SourceBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.sourceDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.sourceFieldAccessorTable.ensureFieldAccessorsInitialized(Source.class, Source.SourceBuilder.class);
    }

    @Override
    public Source getDefaultInstanceForType() { return Source.getDefaultInstance(); }

    @Override
    public Source build() {
      // Never throws for this type, because isInitialized always returns true.
      Source result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Source buildPartial() {
      // onBuilt lets a parent builder, if there is one, treat this builder as clean again.
      Source result = new Source(this);
      onBuilt();
      return result;
    }

    @Override
    public Source.SourceBuilder mergeFrom(Message other) {
      // Messages of other classes go to the base class's descriptor-driven merge.
      if (other instanceof Source) return mergeFrom((Source) other);
      super.mergeFrom(other);
      return this;
    }

    public Source.SourceBuilder mergeFrom(Source other) {
      // The default instance holds nothing, so merging it is skipped without marking the builder
      // changed.
      if (other == Source.getDefaultInstance()) return this;
      mergeUnknownFields(other.unknownFields);
      // Tells a parent builder, if there is one, that this builder changed.
      onChanged();
      return this;
    }

    @Override
    public Source.SourceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Source parsedMessage = null;
      try {
        parsedMessage = Source.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is recovered, and the finally block merges it
        // before the exception leaves. The builder therefore keeps every field read up to the
        // failure.
        parsedMessage = (Source) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the parse error came from
        // one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
