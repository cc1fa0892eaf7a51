/*
 * Holds a protobuf message entirely as an UnknownFieldSet, so writing, sizing, equality and
 * hashing all delegate to that one set. Bytes enter through the static parser, whose
 * parsePartialFrom runs the stream constructor; the builder's stream mergeFrom uses the same
 * parser and folds the result, even a partly read one, into its own unknown fields. buildPartial
 * hands the builder to the superclass constructor, which takes over those fields.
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
public final class Config extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Shared empty instance; toBuilder and the builder's mergeFrom test for it by identity to skip
   * merging.
   */
  private static final Config defaultInstance = new Config();
  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  private Config() {}

  private Config(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * Reads every field into the unknown set, since the message declares none; the registry is
   * checked for null although nothing here looks up extensions.
   */
  private Config(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag of 0 means end of input, and a false result from parseUnknownField means an
        // end-group tag closed this message.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the message lets callers recover what was read; the finally block has filled in
      // its fields before the exception leaves the constructor.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a partial message still has a built field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private static final Parser<Config> parser = new com.google.protobuf.AbstractParser<Config>() {
    @Override
    public Config parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Config(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.configDescriptor; }

  public static Config getDefaultInstance() { return defaultInstance; }

  public static Parser<Config> parser() { return parser; }

  public static Config.ConfigBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Config.ConfigBuilder newBuilder(Config prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Message and builder use the same table, bound to both classes on first use.
    return ProtoDescriptors.configFieldAccessorTable.ensureFieldAccessorsInitialized(Config.class, Config.ConfigBuilder.class);
  }

  @Override
  public Config getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Config> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Config.ConfigBuilder toBuilder() { return (this == defaultInstance) ? new Config.ConfigBuilder() : new Config.ConfigBuilder().mergeFrom(this); }

  @Override
  public Config.ConfigBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Config.ConfigBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Config.ConfigBuilder(parent); }

  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call stores 1 and later calls answer from the cache.
    if (this.memoizedIsInitialized == 1) return true;
    if (this.memoizedIsInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException { this.unknownFields.writeTo(output); }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; the first call takes the unknown set's size and caches it, since
    // nothing here changes the fields after construction.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Another type falls back to the superclass comparison; two Config values are equal exactly
    // when their unknown-field sets are.
    if (!(obj instanceof Config)) return super.equals(obj);
    return this.unknownFields.equals(((Config) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. Example: with an empty field set the result is 29 * (779 +
    // descriptor hash) + empty-set hash, in int arithmetic that may wrap.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class ConfigBuilder extends GeneratedMessageV3.Builder<Config.ConfigBuilder> implements MessageOrBuilder {
    private ConfigBuilder() {}

    private ConfigBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.configDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.configFieldAccessorTable.ensureFieldAccessorsInitialized(Config.class, Config.ConfigBuilder.class);
    }

    @Override
    public Config getDefaultInstanceForType() { return Config.getDefaultInstance(); }

    @Override
    public Config build() {
      Config result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Config buildPartial() {
      // The superclass constructor takes the builder's unknown fields; onBuilt then marks the
      // builder clean for any parent builder.
      Config result = new Config(this);
      onBuilt();
      return result;
    }

    @Override
    public Config.ConfigBuilder mergeFrom(Message other) {
      if (other instanceof Config) return mergeFrom((Config) other);
      super.mergeFrom(other);
      return this;
    }

    public Config.ConfigBuilder mergeFrom(Config other) {
      if (other == Config.getDefaultInstance()) return this;
      // Where both sides hold the same field number, the values of both are kept, appended rather
      // than replaced.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Config.ConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Config parsedMessage = null;
      try {
        parsedMessage = Config.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Example: a stream with two complete fields that then breaks off still leaves those two
        // fields merged by the finally block before the unwrapped IOException is thrown.
        parsedMessage = (Config) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
