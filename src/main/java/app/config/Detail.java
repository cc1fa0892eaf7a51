/*
 * Keeps a protobuf message as nothing but an UnknownFieldSet, and serialization, size, equals and
 * hashCode all read that set. Parsing runs through the static parser, which calls the stream
 * constructor for each message; the builder's stream mergeFrom reuses that parser and merges
 * whatever it got, complete or partial, into the builder. buildPartial passes the builder to the
 * superclass constructor, which adopts its unknown fields.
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
public final class Detail extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Empty instance shared by all callers; identity checks against it let toBuilder and mergeFrom
   * skip work.
   */
  private static final Detail defaultInstance = new Detail();
  /**
   * isInitialized cache: -1 before the first check, 1 afterwards.
   */
  private byte memoizedIsInitialized = -1;

  private Detail() {}

  private Detail(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * With no declared fields, each field read goes to the unknown set; a null registry is rejected
   * even though no extension is resolved here.
   */
  private Detail(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Stops on tag 0, the end of input, or when parseUnknownField returns false because an
        // end-group tag closed this message.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message carries the fields read before the error, already set by the
      // finally block.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IOException is wrapped so only InvalidProtocolBufferException leaves the
      // constructor.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing ends normally or not, so even a partial message gets a built field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private static final Parser<Detail> parser = new com.google.protobuf.AbstractParser<Detail>() {
    @Override
    public Detail parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Detail(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.detailDescriptor; }

  public static Detail getDefaultInstance() { return defaultInstance; }

  public static Parser<Detail> parser() { return parser; }

  public static Detail.DetailBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Detail.DetailBuilder newBuilder(Detail prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Shared by message and builder; the table is bound to both classes the first time it is
    // needed.
    return ProtoDescriptors.detailFieldAccessorTable.ensureFieldAccessorsInitialized(Detail.class, Detail.DetailBuilder.class);
  }

  @Override
  public Detail getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Detail> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Detail.DetailBuilder toBuilder() { return (this == defaultInstance) ? new Detail.DetailBuilder() : new Detail.DetailBuilder().mergeFrom(this); }

  @Override
  public Detail.DetailBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Detail.DetailBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Detail.DetailBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    // Nothing is required, so the first call records 1 and every later call returns true from the
    // cache.
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // -1 marks an uncomputed size; the first call caches the unknown set's size, which nothing
    // here alters after construction.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Non-Detail arguments use the superclass comparison; two Detail values match when their
    // unknown-field sets match.
    if (!(obj instanceof Detail)) return super.equals(obj);
    return this.unknownFields.equals(((Detail) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not computed. Example: for an empty set, hash = 29 * (779 +
    // descriptor hash) + empty-set hash, wrapping in int range.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class DetailBuilder extends GeneratedMessageV3.Builder<Detail.DetailBuilder> implements MessageOrBuilder {
    private DetailBuilder() {}

    private DetailBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.detailDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.detailFieldAccessorTable.ensureFieldAccessorsInitialized(Detail.class, Detail.DetailBuilder.class);
    }

    @Override
    public Detail getDefaultInstanceForType() { return Detail.getDefaultInstance(); }

    @Override
    public Detail build() {
      Detail result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Detail buildPartial() {
      // The builder's unknown fields move into the new message through the superclass constructor;
      // onBuilt marks the builder clean for a parent builder, if any.
      Detail result = new Detail(this);
      onBuilt();
      return result;
    }

    @Override
    public Detail.DetailBuilder mergeFrom(Message other) {
      if (other instanceof Detail) return mergeFrom((Detail) other);
      super.mergeFrom(other);
      return this;
    }

    public Detail.DetailBuilder mergeFrom(Detail other) {
      if (other == Detail.getDefaultInstance()) return this;
      // Values for a field number present on both sides are appended, so nothing already in the
      // builder is lost.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Detail.DetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Detail parsedMessage = null;
      try {
        parsedMessage = Detail.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Example: if the stream holds two whole fields and then fails, the partial message with
        // those two fields is merged in the finally block, and the unwrapped IOException follows.
        parsedMessage = (Detail) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
