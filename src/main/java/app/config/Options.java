/*
 * Carries a protobuf message only in its UnknownFieldSet, and output, size, equality and hashing
 * are all taken from that set. Parsing goes through the static parser, whose parsePartialFrom
 * calls the stream constructor; the builder's stream mergeFrom uses that parser and merges the
 * parsed message, even a partial one after a failure, into its own unknown fields. buildPartial
 * passes the builder to the superclass constructor, which takes those fields over.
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
public final class Options extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * The shared empty message; toBuilder and mergeFrom spot it by identity and return without
   * merging.
   */
  private static final Options defaultInstance = new Options();
  /**
   * Caches isInitialized: -1 until first asked, then 1.
   */
  private byte memoizedIsInitialized = -1;

  private Options() {}

  private Options(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * No fields are declared, so every field read is stored as unknown; the registry is checked for
   * null though no extension is resolved here.
   */
  private Options(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 ends the loop at end of input; a false result from parseUnknownField ends it at an
        // end-group tag that closes this message.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // Setting the unfinished message lets callers reach the fields already read, which the
      // finally block stores before the exception propagates.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IOException is wrapped, keeping InvalidProtocolBufferException as the only
      // checked exception here.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs after success or failure, so even a partially read message holds a built field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private static final Parser<Options> parser = new com.google.protobuf.AbstractParser<Options>() {
    @Override
    public Options parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Options(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.optionsDescriptor; }

  public static Options getDefaultInstance() { return defaultInstance; }

  public static Parser<Options> parser() { return parser; }

  public static Options.OptionsBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Options.OptionsBuilder newBuilder(Options prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // The message and its builder share this table, bound to both classes on first use.
    return ProtoDescriptors.optionsFieldAccessorTable.ensureFieldAccessorsInitialized(Options.class, Options.OptionsBuilder.class);
  }

  @Override
  public Options getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Options> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Options.OptionsBuilder toBuilder() { return (this == defaultInstance) ? new Options.OptionsBuilder() : new Options.OptionsBuilder().mergeFrom(this); }

  @Override
  public Options.OptionsBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Options.OptionsBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Options.OptionsBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    // With no required fields, the first call caches 1 and each later call returns true from it.
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // The first call turns the -1 marker into the unknown set's size and caches it, since no code
    // here changes the fields after construction.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Other types are compared by the superclass; Options values are equal when their
    // unknown-field sets are equal.
    if (!(obj instanceof Options)) return super.equals(obj);
    return this.unknownFields.equals(((Options) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // 0 is read as not computed. Example: an empty set yields 29 * (779 + descriptor hash) +
    // empty-set hash, wrapping in int range.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class OptionsBuilder extends GeneratedMessageV3.Builder<Options.OptionsBuilder> implements MessageOrBuilder {
    private OptionsBuilder() {}

    private OptionsBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.optionsDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.optionsFieldAccessorTable.ensureFieldAccessorsInitialized(Options.class, Options.OptionsBuilder.class);
    }

    @Override
    public Options getDefaultInstanceForType() { return Options.getDefaultInstance(); }

    @Override
    public Options build() {
      Options result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Options buildPartial() {
      // The builder's unknown fields pass to the message through the superclass constructor, and
      // onBuilt marks the builder clean for any parent builder.
      Options result = new Options(this);
      onBuilt();
      return result;
    }

    @Override
    public Options.OptionsBuilder mergeFrom(Message other) {
      if (other instanceof Options) return mergeFrom((Options) other);
      super.mergeFrom(other);
      return this;
    }

    public Options.OptionsBuilder mergeFrom(Options other) {
      if (other == Options.getDefaultInstance()) return this;
      // Values for a field number already present are appended to, not replaced by, the incoming
      // ones.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Options.OptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Options parsedMessage = null;
      try {
        parsedMessage = Options.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Example: when two full fields are followed by a cut-off third, the finally block still
        // merges the first two, then the unwrapped IOException is thrown.
        parsedMessage = (Options) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
