/*
 * Represents the Theme message, whose descriptor lists no fields, as an immutable value consisting
 * only of unknown fields, together with a nested builder. Input arrives through the private stream
 * constructor, used by both the static parser and the builder's stream merge. Output comes from
 * writeTo and getSerializedSize, both of which simply defer to the unknown field set. The shared
 * default instance stands for an empty Theme. Each instance caches its size, hash and
 * initialization result, since its content is fixed at construction.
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
public final class Theme extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Empty Theme shared by all callers. toBuilder and the builder's mergeFrom check for it by
   * identity to avoid copying.
   */
  private static final Theme defaultInstance = new Theme();
  /**
   * -1 until isInitialized first runs, then 1.
   */
  private byte memoizedIsInitialized = -1;

  private Theme() {}

  /**
   * Takes over the unknown fields the builder collected; buildPartial calls this.
   */
  private Theme(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * Each tag read is passed to parseUnknownField until readTag returns 0 at the end of input or an
   * end-group tag makes parseUnknownField return false. Because Theme declares no fields, every
   * field read is kept as unknown.
   */
  private Theme(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // Fails fast on a null registry, before touching the input.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // The exception carries this partly built message, so readers can recover the fields parsed
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IOExceptions are wrapped, so the parser surfaces only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Assigned in finally, so the message is complete up to the error even when parsing stops
      // early.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Produces messages without the initialization check; the library's parseFrom variants add it,
   * and it always passes for Theme.
   */
  private static final Parser<Theme> parser = new com.google.protobuf.AbstractParser<Theme>() {
    @Override
    public Theme parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Theme(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.themeDescriptor; }

  public static Theme getDefaultInstance() { return defaultInstance; }

  public static Parser<Theme> parser() { return parser; }

  /**
   * Starts from the default instance's toBuilder, which returns an empty builder.
   */
  public static Theme.ThemeBuilder newBuilder() { return defaultInstance.toBuilder(); }

  public static Theme.ThemeBuilder newBuilder(Theme prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Binds accessors for the shared table on first use; with no field names there is nothing
    // beyond the classes to record.
    return ProtoDescriptors.themeFieldAccessorTable.ensureFieldAccessorsInitialized(Theme.class, Theme.ThemeBuilder.class);
  }

  @Override
  public Theme getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Theme> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  /**
   * The default instance gets a plain new builder; any other instance has its unknown fields
   * merged into one.
   */
  @Override
  public Theme.ThemeBuilder toBuilder() { return (this == defaultInstance) ? new Theme.ThemeBuilder() : new Theme.ThemeBuilder().mergeFrom(this); }

  @Override
  public Theme.ThemeBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Theme.ThemeBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Theme.ThemeBuilder(parent); }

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
    // -1 means the size is not computed yet. Once computed it never changes, since the message is
    // immutable.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // Non-Theme objects are compared by the base class. Two Theme values are equal when their
    // unknown fields are.
    if (!(obj instanceof Theme)) return super.equals(obj);
    return this.unknownFields.equals(((Theme) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 is treated as absent. The hash is built as (779 + descriptor hash) × 29
    // + unknown-fields hash.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class ThemeBuilder extends GeneratedMessageV3.Builder<Theme.ThemeBuilder> implements MessageOrBuilder {
    private ThemeBuilder() {}

    private ThemeBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.themeDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.themeFieldAccessorTable.ensureFieldAccessorsInitialized(Theme.class, Theme.ThemeBuilder.class);
    }

    @Override
    public Theme getDefaultInstanceForType() { return Theme.getDefaultInstance(); }

    @Override
    public Theme build() {
      // The initialization check always passes here, so this never throws.
      Theme result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Theme buildPartial() {
      // The message takes the builder's unknown fields, and onBuilt lets a parent builder mark
      // this one clean.
      Theme result = new Theme(this);
      onBuilt();
      return result;
    }

    @Override
    public Theme.ThemeBuilder mergeFrom(Message other) {
      // Messages of another class take the base class's descriptor-based path.
      if (other instanceof Theme) return mergeFrom((Theme) other);
      super.mergeFrom(other);
      return this;
    }

    public Theme.ThemeBuilder mergeFrom(Theme other) {
      // Skips the empty default without flagging a change.
      if (other == Theme.getDefaultInstance()) return this;
      // Adds other's unknown fields to the builder's own; fields with the same number are merged
      // rather than overwritten.
      mergeUnknownFields(other.unknownFields);
      // Notifies a parent builder, if there is one, of the change.
      onChanged();
      return this;
    }

    @Override
    public Theme.ThemeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Theme parsedMessage = null;
      try {
        parsedMessage = Theme.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // A failed parse still yields the fields read so far, which the finally block merges
        // before the exception escapes.
        parsedMessage = (Theme) e.getUnfinishedMessage();
        // Surfaces the original IOException when the parse error wraps one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
