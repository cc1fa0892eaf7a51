/*
 * Stores a protobuf message only as an UnknownFieldSet, so its bytes, size, equality and hash all
 * come from that set. Messages are made from bytes by the static parser, which runs the stream
 * constructor; the builder's stream mergeFrom calls the same parser and merges the result into
 * itself, including a partial one when parsing fails. buildPartial hands the builder to the
 * superclass constructor, which takes its unknown fields.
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
public final class Limits extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Single empty instance; identity checks against it let toBuilder and mergeFrom avoid needless
   * merging.
   */
  private static final Limits defaultInstance = new Limits();
  /**
   * Remembers isInitialized: -1 before the first call, 1 after it.
   */
  private byte memoizedIsInitialized = -1;

  private Limits() {}

  private Limits(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * Each field read is kept as unknown, since the message defines none; a null registry is refused
   * even though extensions are never looked up here.
   */
  private Limits(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Ends the loop at tag 0, which is end of input, or when parseUnknownField returns false
        // on an end-group tag closing this message.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // The message attached here carries the fields read so far, set by the finally block before
      // the exception leaves.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped so that callers see only InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Executed after both normal and failed parsing, so a partial message still owns a built
      // field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private static final Parser<Limits> parser = new com.google.protobuf.AbstractParser<Limits>() {
    @Override
    public Limits parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Limits(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.limitsDescriptor; }

  public static Limits getDefaultInstance() { return defaultInstance; }

  public static Parser<Limits> parser() { return parser; }

  public static Limits.LimitsBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Limits.LimitsBuilder newBuilder(Limits prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Message and builder share this table, which is bound to both classes on first access.
    return ProtoDescriptors.limitsFieldAccessorTable.ensureFieldAccessorsInitialized(Limits.class, Limits.LimitsBuilder.class);
  }

  @Override
  public Limits getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Limits> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Limits.LimitsBuilder toBuilder() { return (this == defaultInstance) ? new Limits.LimitsBuilder() : new Limits.LimitsBuilder().mergeFrom(this); }

  @Override
  public Limits.LimitsBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Limits.LimitsBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Limits.LimitsBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    // As nothing is required, the first call caches 1 and later calls return true without further
    // checks.
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // The -1 marker is replaced on the first call by the unknown set's size; later calls reuse it
    // because nothing here changes the fields after construction.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // For other types the superclass decides; Limits values are equal when their unknown-field
    // sets are equal.
    if (!(obj instanceof Limits)) return super.equals(obj);
    return this.unknownFields.equals(((Limits) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed. Example: an empty set gives 29 * (779 + descriptor hash)
    // + empty-set hash, with int wrapping.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class LimitsBuilder extends GeneratedMessageV3.Builder<Limits.LimitsBuilder> implements MessageOrBuilder {
    private LimitsBuilder() {}

    private LimitsBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.limitsDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.limitsFieldAccessorTable.ensureFieldAccessorsInitialized(Limits.class, Limits.LimitsBuilder.class);
    }

    @Override
    public Limits getDefaultInstanceForType() { return Limits.getDefaultInstance(); }

    @Override
    public Limits build() {
      Limits result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Limits buildPartial() {
      // The superclass constructor takes the builder's unknown fields; onBuilt then marks the
      // builder clean for any parent builder.
      Limits result = new Limits(this);
      onBuilt();
      return result;
    }

    @Override
    public Limits.LimitsBuilder mergeFrom(Message other) {
      if (other instanceof Limits) return mergeFrom((Limits) other);
      super.mergeFrom(other);
      return this;
    }

    public Limits.LimitsBuilder mergeFrom(Limits other) {
      if (other == Limits.getDefaultInstance()) return this;
      // If both sides hold the same field number, the incoming values are appended to the existing
      // ones rather than replacing them.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Limits.LimitsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Limits parsedMessage = null;
      try {
        parsedMessage = Limits.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Example: a stream with two good fields and then a truncated one still adds those two
        // fields in the finally block before the unwrapped IOException is rethrown.
        parsedMessage = (Limits) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
