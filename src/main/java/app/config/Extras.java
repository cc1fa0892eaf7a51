/*
 * Represents a protobuf message solely through its UnknownFieldSet; writing, sizing, equality and
 * hashing go straight to that set. The static parser builds each message with the stream
 * constructor, and the builder's stream mergeFrom parses through it and merges the outcome,
 * partial on failure, into its own unknown fields. buildPartial gives the builder to the
 * superclass constructor, which takes the fields it gathered.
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
public final class Extras extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Shared empty message; toBuilder and mergeFrom compare against it by identity and skip merging
   * when it matches.
   */
  private static final Extras defaultInstance = new Extras();
  /**
   * Holds the isInitialized answer: -1 until checked, then 1.
   */
  private byte memoizedIsInitialized = -1;

  private Extras() {}

  private Extras(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * All fields land in the unknown set because none are declared; the registry must be non-null
   * even though no extension is read.
   */
  private Extras(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 signals end of input; a false result from parseUnknownField signals an end-group
        // tag that closes this message.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // The fields read before the failure stay reachable through the unfinished message, which
      // the finally block completes first.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wrapping keeps the constructor's only checked exception InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Reached on both success and failure, so a partially read message still has a built field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private static final Parser<Extras> parser = new com.google.protobuf.AbstractParser<Extras>() {
    @Override
    public Extras parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Extras(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.extrasDescriptor; }

  public static Extras getDefaultInstance() { return defaultInstance; }

  public static Parser<Extras> parser() { return parser; }

  public static Extras.ExtrasBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Extras.ExtrasBuilder newBuilder(Extras prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // One table serves message and builder, bound to both classes on first use.
    return ProtoDescriptors.extrasFieldAccessorTable.ensureFieldAccessorsInitialized(Extras.class, Extras.ExtrasBuilder.class);
  }

  @Override
  public Extras getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Extras> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Extras.ExtrasBuilder toBuilder() { return (this == defaultInstance) ? new Extras.ExtrasBuilder() : new Extras.ExtrasBuilder().mergeFrom(this); }

  @Override
  public Extras.ExtrasBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Extras.ExtrasBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Extras.ExtrasBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    // With no required fields, the first call stores 1 and later calls return true straight from
    // the cache.
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // The first call replaces the -1 marker with the unknown set's size; later calls reuse it, as
    // no code here changes the fields after construction.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Objects of another type go to the superclass comparison; Extras values are equal when their
    // unknown-field sets are equal.
    if (!(obj instanceof Extras)) return super.equals(obj);
    return this.unknownFields.equals(((Extras) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // 0 stands for not computed. Example: an empty set gives 29 * (779 + descriptor hash) +
    // empty-set hash, wrapping as int.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class ExtrasBuilder extends GeneratedMessageV3.Builder<Extras.ExtrasBuilder> implements MessageOrBuilder {
    private ExtrasBuilder() {}

    private ExtrasBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.extrasDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.extrasFieldAccessorTable.ensureFieldAccessorsInitialized(Extras.class, Extras.ExtrasBuilder.class);
    }

    @Override
    public Extras getDefaultInstanceForType() { return Extras.getDefaultInstance(); }

    @Override
    public Extras build() {
      Extras result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Extras buildPartial() {
      // The superclass constructor adopts the builder's unknown fields; onBuilt marks the builder
      // clean for any parent builder.
      Extras result = new Extras(this);
      onBuilt();
      return result;
    }

    @Override
    public Extras.ExtrasBuilder mergeFrom(Message other) {
      if (other instanceof Extras) return mergeFrom((Extras) other);
      super.mergeFrom(other);
      return this;
    }

    public Extras.ExtrasBuilder mergeFrom(Extras other) {
      if (other == Extras.getDefaultInstance()) return this;
      // A field number found on both sides keeps all values, the incoming ones appended after the
      // existing ones.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Extras.ExtrasBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Extras parsedMessage = null;
      try {
        parsedMessage = Extras.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Example: two complete fields followed by a broken third still reach the builder through
        // the finally block, and then the unwrapped IOException is thrown.
        parsedMessage = (Extras) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
