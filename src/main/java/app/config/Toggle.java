/*
 * Holds a protobuf message with one boolean field, enabled, as field number 1, plus any unknown
 * fields kept from parsing. ToggleBuilder sets or merges the flag, and buildPartial copies it into
 * a new Toggle. The static parser decodes bytes through the private stream constructor, and
 * writeTo with getSerializedSize encodes a message again. Since false is the default, it is left
 * out of the encoding and is never copied by a merge. Serialized size and hash code are cached
 * after their first computation.
 */
package app.config;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Objects;

public final class Toggle extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Shared instance with enabled false and no unknown fields; toBuilder and the builder's
   * mergeFrom compare against it by identity.
   */
  private static final Toggle defaultInstance = new Toggle();
  private boolean enabled;
  private byte memoizedIsInitialized = -1;

  public boolean getEnabled() { return this.enabled; }

  /**
   * Merges prototype into a fresh builder, so the builder starts as a copy of prototype's flag and
   * unknown fields.
   */
  public static Toggle.ToggleBuilder newBuilder(Toggle prototype) {
    return getDefaultInstance().toBuilder().mergeFrom(prototype);
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.toggleFieldAccessorTable.ensureFieldAccessorsInitialized(Toggle.class, Toggle.ToggleBuilder.class);
  }

  private Toggle(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  @Override
  public Toggle getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Toggle.ToggleBuilder toBuilder() { return (this == defaultInstance) ? new Toggle.ToggleBuilder() : (new Toggle.ToggleBuilder()).mergeFrom(this); }

  @Override
  public boolean equals(Object obj) {
    // Two Toggles are equal only when both their flags and their unknown fields match; arguments
    // that are not Toggles are left to the superclass.
    if (obj == this) { return true; }
    if (!(obj instanceof Toggle)) { return super.equals(obj); }
    Toggle other = (Toggle)obj;
    if (getEnabled() != other.getEnabled()) return false;
    if (!this.unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int getSerializedSize() {
    // this.memoizedSize caches the size, and -1 means it has not been computed yet.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = 0;
    // false is the default and is left out, exactly as in writeTo(), so the size matches what is
    // written. A default Toggle counts only its unknown fields.
    if (this.enabled) {
      // For enabled=true the field costs 2 bytes, tag 8 followed by value 1, so a Toggle without
      // unknown fields has size 2.
      size += CodedOutputStream.computeBoolSize(1, this.enabled);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public int hashCode() {
    // A stored hash of 0 counts as not computed, so a hash that happens to be 0 is recomputed on
    // each call.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    // Field number 1 is mixed with 37, then the flag's hash with 53, the same scheme Settings uses
    // for each of its fields.
    hash = 53 * (37 * hash + 1) + Internal.hashBoolean(getEnabled());
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    // Toggle has no required fields, and only 1 is ever stored here, so every instance reports
    // true.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (this.enabled) {
      output.writeBool(1, this.enabled);
    }
    this.unknownFields.writeTo(output);
  }

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.toggleDescriptor; }

  public static Toggle getDefaultInstance() { return defaultInstance; }

  public static Toggle.ToggleBuilder newBuilder() { return getDefaultInstance().toBuilder(); }

  /**
   * enabled starts false, and unknownFields keeps the superclass's initial value until a
   * constructor replaces it.
   */
  private Toggle() {}

  public static Parser<Toggle> parser() { return parser; }

  @Override
  public Parser<Toggle> getParserForType() { return parser; }

  @Override
  public Toggle.ToggleBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Toggle.ToggleBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new ToggleBuilder(parent); }

  // Reads fields by tag until the end of input; unrecognised tags go to the unknown field set.
  private Toggle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any input is read.
    Objects.requireNonNull(extensionRegistry);
    // Assigned in finally, so a message left unfinished by an error still carries the unknown
    // fields read so far.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        if (tag != 0) {
          // Tag 8 is field 1 with varint wire type (1*8 + 0). If the field repeats, the later
          // value overwrites the earlier one.
          if (tag == 8) {
            this.enabled = input.readBool();
            continue;
          }
          // Besides tag 0, a false result from parseUnknownField also ends the loop.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
            done = true; 
        } else {
          done = true;
        } 
      } 
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message, which the builder's mergeFrom picks up with
      // getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    } 
  }
  private static final Parser<Toggle> parser = new com.google.protobuf.AbstractParser<Toggle>()
  {

    @Override
    public Toggle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Toggle(input, extensionRegistry); }
  };

  
  /**
   * Mutable counterpart of Toggle; setEnabled and the merges call onChanged so that any parent
   * builder is notified.
   */
  public static final class ToggleBuilder
    extends GeneratedMessageV3.Builder<Toggle.ToggleBuilder>
    implements MessageOrBuilder
  {
    private boolean enabled;

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.toggleDescriptor; }


    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() { return ProtoDescriptors.toggleFieldAccessorTable.ensureFieldAccessorsInitialized(Toggle.class, Toggle.ToggleBuilder.class); }

    
    private ToggleBuilder() { maybeForceBuilderInitialization(); }

    @Override
    public Toggle getDefaultInstanceForType() { return Toggle.getDefaultInstance(); }

    @Override
    public Toggle build() {
      Toggle result = buildPartial();
      // isInitialized always returns true here, so build never throws and gives the same result as
      // buildPartial().
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Toggle.ToggleBuilder clone() { return (Toggle.ToggleBuilder)super.clone(); }

    @Override
    public Toggle buildPartial() {
      // The superclass constructor takes the builder's unknown fields; only the flag is copied
      // here.
      Toggle result = new Toggle(this);
      result.enabled = this.enabled;
      onBuilt();
      return result;
    }

    @Override
    public Toggle.ToggleBuilder mergeFrom(Message other) {
      if (other instanceof Toggle) {
        // A Toggle argument takes the typed merge; any other message goes through the superclass's
        // descriptor-based merge.
        return mergeFrom((Toggle)other);
      }
      super.mergeFrom(other);
      return this;
    }

    
    private ToggleBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    // Only reads the library's field-builder flag; this message has no nested builders.
    private void maybeForceBuilderInitialization() {
      if (Toggle.alwaysUseFieldBuilders);
    }
    @Override
    public Toggle.ToggleBuilder setField(Descriptors.FieldDescriptor field, Object value) { return (Toggle.ToggleBuilder)super.setField(field, value); }

    @Override
    public Toggle.ToggleBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) { return (Toggle.ToggleBuilder)super.addRepeatedField(field, value); }

    
    /**
     * Because only a true flag is copied, merging a Toggle with false never clears a true flag
     * already set here; unknown fields are merged in any case.
     */
    public Toggle.ToggleBuilder mergeFrom(Toggle other) {
      if (other == Toggle.getDefaultInstance()) return this; 
      if (other.getEnabled()) {
        setEnabled(other.getEnabled());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final Toggle.ToggleBuilder mergeUnknownFields(UnknownFieldSet unknownFields) { return (Toggle.ToggleBuilder)super.mergeUnknownFields(unknownFields); }


    @Override
    public final Toggle.ToggleBuilder setUnknownFields(UnknownFieldSet unknownFields) { return (Toggle.ToggleBuilder)super.setUnknownFields(unknownFields); }


    
    public Toggle.ToggleBuilder setEnabled(boolean value) {
      this.enabled = value;
      onChanged();
      return this;
    }

    @Override
    public Toggle.ToggleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Toggle parsedMessage = null;
      try {
        parsedMessage = (Toggle)Toggle.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is merged in the finally block before the error is rethrown,
        // so the builder keeps whatever was read before the failure.
        parsedMessage = (Toggle)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      } 
      return this;
    }

  }
}
