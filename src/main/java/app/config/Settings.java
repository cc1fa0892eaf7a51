/*
 * Holds an immutable protobuf settings message with eleven fields: a flag, three text fields, four
 * 64-bit and two 32-bit numbers, and one nested Detail. SettingsBuilder collects values through
 * setters or merges, and buildPartial copies them into a new Settings. The static parser decodes
 * bytes through the private stream constructor, and writeTo together with getSerializedSize
 * encodes a message again. Fields left at their default (false, zero, empty text, no detail) are
 * neither written nor counted, and a merge copies only non-default values. Serialized size and
 * hash code are computed once and cached in the inherited memo fields.
 */
package app.config;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Objects;

public final class Settings extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Starts from an empty builder, which is what toBuilder gives for the default instance, then
   * merges prototype in. The builder therefore holds prototype's non-default fields and its
   * unknown fields.
   */
  public static Settings.SettingsBuilder newBuilder(Settings prototype) {
    return getDefaultInstance().toBuilder().mergeFrom(prototype);
  }
  /**
   * Shared instance with every field at its default. toBuilder and the builder's mergeFrom compare
   * against it by identity to skip needless work.
   */
  private static final Settings defaultInstance = new Settings();
  
  /**
   * Presence of the nested message is tracked by null, unlike the scalar fields, which have no
   * presence. When detail is absent, getDetail substitutes Detail's default instance.
   */
  public boolean hasDetail() { return (this.detail != null); }
  private boolean enabled;
  /**
   * -1 means not yet checked and 1 means initialized; isInitialized stores 1 on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * name, title and label each hold either a String or a ByteString. The getters below convert between
   * the two forms and store the result back.
   */
  private volatile Object name;
  private volatile Object title;
  private volatile Object label;
  /**
   * rank is field 11 and offset is field 10. Both are exposed only through deprecated getters, yet
   * they are still parsed, written, merged, hashed and compared like the other fields.
   */
  private int rank;
  private long offset;
  
  @Override
  public Settings getDefaultInstanceForType() { return defaultInstance; }
  /**
   * Field 8. Because null means absent, equals and hashCode test presence before they compare or
   * mix contents.
   */
  private Detail detail;
  private int level;
  private long total;

  @Override
  public Settings.SettingsBuilder toBuilder() { return (this == defaultInstance) ? new Settings.SettingsBuilder() : (new Settings.SettingsBuilder()).mergeFrom(this); }
  /**
   * Fields 4 and 6, encoded as int64 varints and only when non-zero.
   */
  private long endTime; private long startTime;
  
  @Deprecated
  public long getOffset() { return this.offset; }
  
  @Deprecated
  public int getRank() { return this.rank; }
  
  public Detail getDetail() { return (this.detail == null) ? Detail.getDefaultInstance() : this.detail; }

  
  public long getStartTime() { return this.startTime; }
  
  public int getLevel() { return this.level; }
  
  public long getTotal() { return this.total; }
  
  public long getEndTime() { return this.endTime; }
  
  public static Settings.SettingsBuilder newBuilder() { return getDefaultInstance().toBuilder(); }
  
  /**
   * Text fields start as empty strings, numbers and enabled take Java defaults, and detail stays
   * null, meaning absent. The stream constructor calls this before it reads any input.
   */
  private Settings() {
    this.name = "";
    this.title = "";
    this.label = "";
  }

  
  public static Parser<Settings> parser() { return parser; }
  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.settingsDescriptor; }
  public static Settings getDefaultInstance() { return defaultInstance; }
  /**
   * Converts a ByteString value to a String once and stores it. Calling getName and getNameBytes in turn
   * converts on every call, since each getter stores its own form.
   */
  public String getName() {
    Object ref = this.name;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.name = s;
    return s;
  }
  /**
   * Called only by buildPartial, which then copies each field across; the superclass constructor
   * takes the builder's unknown fields.
   */
  private Settings(GeneratedMessageV3.Builder<?> builder) { super(builder); }
  /**
   * Counterpart of getName: stores the ByteString form, so that getSerializedSize() and writeTo() reuse it.
   */
  public ByteString getNameBytes() {
    Object ref = this.name;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.name = b;
      return b;
    } 
    return (ByteString)ref;
  }
  /**
   * Same caching as getName, for field 3.
   */
  public String getTitle() {
    Object ref = this.title;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.title = s;
    return s;
  }
  public ByteString getTitleBytes() {
    Object ref = this.title;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.title = b;
      return b;
    } 
    return (ByteString)ref;
  }
  /**
   * Same caching as getName, for field 5.
   */
  public String getLabel() {
    Object ref = this.label;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.label = s;
    return s;
  }
  public ByteString getLabelBytes() {
    Object ref = this.label;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.label = b;
      return b;
    } 
    return (ByteString)ref;
  }
  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() { return ProtoDescriptors.settingsFieldAccessorTable.ensureFieldAccessorsInitialized(Settings.class, Settings.SettingsBuilder.class); }
  public boolean isEnabled() { return this.enabled; }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true; 
    if (!(obj instanceof Settings)) return super.equals(obj); 
    Settings other = (Settings)obj;
    if (isEnabled() != other.isEnabled()) return false; 
    if (!getName().equals(other.getName())) return false; 
    if (!getTitle().equals(other.getTitle())) return false; 
    if (getStartTime() != other.getStartTime()) return false; 
    if (!getLabel().equals(other.getLabel())) return false; 
    if (getEndTime() != other.getEndTime()) return false; 
    if (getLevel() != other.getLevel()) return false; 
    if (hasDetail() != other.hasDetail()) return false; 
    if (hasDetail() && 
      !getDetail().equals(other.getDetail())) return false; 
    if (getTotal() != other.getTotal()) return false; 
    if (getOffset() != other.getOffset()) return false; 
    if (getRank() != other.getRank()) return false; 
    if (!this.unknownFields.equals(other.unknownFields)) return false; 
    return true;
  }
  @Override
  public int hashCode() {
    // A stored hash of 0 counts as not computed, so a message whose hash happens to be 0
    // recomputes it on every call.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode; 
    int hash = 779;
    hash += getDescriptor().hashCode();
    // Each field mixes its field number with 37 and its value with 53. Detail is mixed in only
    // when present, which keeps the hash consistent with equals.
    hash = 37 * hash + 1;
    hash = 53 * hash + Internal.hashBoolean(isEnabled());
    hash = 37 * hash + 2;
    hash = 53 * hash + getName().hashCode();
    hash = 37 * hash + 3;
    hash = 53 * hash + getTitle().hashCode();
    hash = 37 * hash + 4;
    hash = 53 * hash + Internal.hashLong(getStartTime());
    hash = 37 * hash + 5;
    hash = 53 * hash + getLabel().hashCode();
    hash = 37 * hash + 6;
    hash = 53 * hash + Internal.hashLong(getEndTime());
    hash = 37 * hash + 7;
    hash = 53 * hash + getLevel();
    if (hasDetail()) {
      hash = 37 * hash + 8;
      hash = 53 * hash + getDetail().hashCode();
    } 
    hash = 37 * hash + 9;
    hash = 53 * hash + Internal.hashLong(getTotal());
    hash = 37 * hash + 10;
    hash = 53 * hash + Internal.hashLong(getOffset());
    hash = 37 * hash + 11;
    hash = 53 * hash + getRank();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }
  /**
   * parsePartialFrom hands the stream straight to the private constructor. The parse methods that
   * AbstractParser provides are built on top of it.
   */
  private static final Parser<Settings> parser = new com.google.protobuf.AbstractParser<Settings>()
    {

      @Override
      public Settings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Settings(input, extensionRegistry); }
    };


  @Override
  public final boolean isInitialized() {
    // Settings checks no required fields, and the only value this method stores is 1, so it
    // returns true for every instance.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true; 
    if (isInitialized == 0) return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public int getSerializedSize() {
    // this.memoizedSize caches the size, and -1 means it has not been computed.
    int size = memoizedSize;
    if (size != -1) return size; 
    size = 0;
    if (this.enabled) {
      size += CodedOutputStream.computeBoolSize(1, this.enabled);
    }
    // Each field is counted only when it differs from its default (false, 0 or empty). The order
    // and checks are the same as in writeTo(), so the size matches the bytes written.
    if (!getNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, this.name);
    }
    if (!getTitleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, this.title);
    }
    if (this.startTime != 0L) {
      size += CodedOutputStream.computeInt64Size(4, this.startTime);
    }
    if (!getLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, this.label);
    }
    if (this.endTime != 0L) {
      size += CodedOutputStream.computeInt64Size(6, this.endTime);
    }
    if (this.level != 0) {
      size += CodedOutputStream.computeInt32Size(7, this.level);
    }
    // Counted by presence, not by content. A present Detail with all default fields still adds its
    // tag 66 and a zero length byte, which is 2 bytes.
    if (this.detail != null) {
      size += CodedOutputStream.computeMessageSize(8, getDetail());
    }
    if (this.total != 0L) {
      size += CodedOutputStream.computeInt64Size(9, this.total);
    }
    if (this.offset != 0L) {
      size += CodedOutputStream.computeInt64Size(10, this.offset);
    }
    if (this.rank != 0) {
      size += CodedOutputStream.computeInt32Size(11, this.rank);
    }
    // Unknown fields kept from parsing go after the known ones, as in writeTo.
    size += unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in number order, 1 to 11. For a message with only enabled=true and level=5,
    // the output is tag 8, byte 1, tag 56, byte 5, followed by any unknown fields.
    if (this.enabled) {
      output.writeBool(1, this.enabled);
    }
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, this.name);
    }
    if (!getTitleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, this.title);
    }
    if (this.startTime != 0L) {
      output.writeInt64(4, this.startTime);
    }
    if (!getLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, this.label);
    }
    if (this.endTime != 0L) {
      output.writeInt64(6, this.endTime);
    }
    if (this.level != 0) {
      output.writeInt32(7, this.level);
    }
    if (this.detail != null) {
      output.writeMessage(8, getDetail());
    }
    if (this.total != 0L) {
      output.writeInt64(9, this.total);
    }
    if (this.offset != 0L) {
      output.writeInt64(10, this.offset);
    }
    if (this.rank != 0) {
      output.writeInt32(11, this.rank);
    }
    this.unknownFields.writeTo(output);
  }

  
  @Override
  public com.google.protobuf.Parser<Settings> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  @Override
  public Settings.SettingsBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Settings.SettingsBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Settings.SettingsBuilder(parent); }


  // Reads fields by tag until the end of input; unrecognised tags go to the unknown field set.
  private Settings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any input is read.
    Objects.requireNonNull(extensionRegistry);

    // Collected locally and assigned in finally, so even a message left unfinished by an error
    // carries the unknown fields read so far.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        Detail.DetailBuilder subBuilder;
        // Each tag combines field number and wire type as number*8 + type. 8 is field 1 as a
        // varint, 18 is field 2 length-delimited, and 66 is field 8 length-delimited; 0 marks the
        // end of input.
        int tag = input.readTag();
        switch (tag) {
          
          default:
            // Besides tag 0, a false result from parseUnknownField also ends the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
              done = true; 
            continue;
          case 0:
            done = true;
            continue;
          case 8:
            this.enabled = input.readBool();
            continue;
          case 18:
            // readStringRequireUtf8 rejects invalid UTF-8 and stores a String, so getName needs no
            // conversion after parsing.
            this.name = input.readStringRequireUtf8();
            continue;
          case 26:
            this.title = input.readStringRequireUtf8();
            continue;
          case 32:
            this.startTime = input.readInt64();
            continue;
          case 42:
            this.label = input.readStringRequireUtf8();
            continue;
          case 48:
            this.endTime = input.readInt64();
            continue;
          case 56:
            this.level = input.readInt32();
            continue;
          case 66:
            // If field 8 occurs more than once, the later copy is merged into the earlier one
            // instead of replacing it. Scalar fields that repeat simply take the last value.
            subBuilder = null;
            if (this.detail != null) {
              subBuilder = this.detail.toBuilder();
            }
            this.detail = (Detail)input.readMessage(Detail.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.detail);
              this.detail = subBuilder.buildPartial();
            } 
            continue;
          case 72:
            this.total = input.readInt64();
            continue;
          case 80:
            this.offset = input.readInt64();
            continue;
          case 88:
            this.rank = input.readInt32();
            continue;
        } 
      } 
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers such as the builder's
      // mergeFrom can still use what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps other I/O errors, so the constructor throws only InvalidProtocolBufferException.
      throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    } 
  }

  
  /**
   * Mutable counterpart of Settings; each setter calls onChanged and returns this for chaining.
   * detail is held directly until a field builder exists, and from then on it lives in
   * detailBuilder. setDetail, mergeDetail and buildPartial all check detailBuilder first to pick
   * the right place.
   */
  public static final class SettingsBuilder
    extends GeneratedMessageV3.Builder<Settings.SettingsBuilder>
    implements MessageOrBuilder
  {
    /**
     * Like the message field, this holds a String or a ByteString. setName stores a String, while
     * mergeFrom may copy in a ByteString.
     */
    private Object name = "";
    
    public Settings.SettingsBuilder setName(String value) {
      // throw null raises a NullPointerException, so a null value leaves the builder unchanged.
      if (value == null) throw null;
      this.name = value;
      onChanged();
      return this;
    }
    
    private Object title = "";
    
    public Settings.SettingsBuilder setTitle(String value) {
      if (value == null) throw null;
      this.title = value;
      onChanged();
      return this;
    }


    
    private long total;
    
    private long offset;
    
    private Object label = "";


    
    private boolean enabled;


    
    private long startTime;

    
    private long endTime;

    
    private int level;
    
    private Detail detail;
    
    /**
     * While this is null, the plain detail field is used; once it is set, buildPartial takes the
     * value from here and ignores detail.
     */
    private SingleFieldBuilderV3<Detail, Detail.DetailBuilder, MessageOrBuilder> detailBuilder;
    
    private int rank;

    @Override
    public final Settings.SettingsBuilder mergeUnknownFields(UnknownFieldSet unknownFields) { return (Settings.SettingsBuilder)super.mergeUnknownFields(unknownFields); }


    
    public Settings.SettingsBuilder setLabel(String value) {
      if (value == null) throw null;
      this.label = value;
      onChanged();
      return this;
    }
    public Settings.SettingsBuilder setEnabled(boolean value) {
      this.enabled = value;
      onChanged();
      return this;
    }
    public Settings.SettingsBuilder setStartTime(long value) {
      this.startTime = value;
      onChanged();
      return this;
    }
    
    public Settings.SettingsBuilder setEndTime(long value) {
      this.endTime = value;
      onChanged();
      return this;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() { return ProtoDescriptors.settingsFieldAccessorTable.ensureFieldAccessorsInitialized(Settings.class, Settings.SettingsBuilder.class); }


    
    public Settings.SettingsBuilder setLevel(int value) {
      this.level = value;
      onChanged();
      return this;
    }


    @Override
    public Settings.SettingsBuilder setField(Descriptors.FieldDescriptor field, Object value) { return (Settings.SettingsBuilder)super.setField(field, value); }

    
    private SettingsBuilder() { maybeForceBuilderInitialization(); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.settingsDescriptor; }

    @Deprecated
    public Settings.SettingsBuilder setRank(int value) {
      this.rank = value;
      onChanged();
      return this;
    }



    @Override
    public final Settings.SettingsBuilder setUnknownFields(UnknownFieldSet unknownFields) { return (Settings.SettingsBuilder)super.setUnknownFields(unknownFields); }


    
    @Deprecated
    public Settings.SettingsBuilder setOffset(long value) {
      this.offset = value;
      onChanged();
      return this;
    }
    
    /**
     * Replaces the nested message outright, unlike mergeDetail, which combines it with any
     * existing value.
     */
    public Settings.SettingsBuilder setDetail(Detail value) {
      if (this.detailBuilder == null) {
        if (value == null)
          throw null; 
        this.detail = value;
        onChanged();
      } else {
        
        this.detailBuilder.setMessage(value);
      } 
      return this;
    }
    
    public Settings.SettingsBuilder mergeFrom(Settings other) {
      // Merging the default instance would change nothing, so the method returns at once.
      if (other == Settings.getDefaultInstance()) return this; 
      // Only non-default values are copied. Merging a message with enabled=false into a builder
      // holding true leaves it true, and the same holds for zeros and empty strings.
      if (other.isEnabled()) {
        setEnabled(other.isEnabled());
      }
      if (!other.getName().isEmpty()) {
        // The stored form, String or ByteString, is copied as it is, without conversion.
        this.name = other.name;
        onChanged();
      } 
      if (!other.getTitle().isEmpty()) {
        this.title = other.title;
        onChanged();
      } 
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (!other.getLabel().isEmpty()) {
        this.label = other.label;
        onChanged();
      } 
      if (other.getEndTime() != 0L) {
        setEndTime(other.getEndTime());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      // The nested message is merged field by field instead of being replaced.
      if (other.hasDetail()) {
        mergeDetail(other.getDetail());
      }
      if (other.getTotal() != 0L) {
        setTotal(other.getTotal());
      }
      if (other.getOffset() != 0L) {
        setOffset(other.getOffset());
      }
      if (other.getRank() != 0) {
        setRank(other.getRank());
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }




    
    public Settings.SettingsBuilder setTotal(long value) {
      this.total = value;
      onChanged();
      return this;
    }
    



    @Override
    public Settings.SettingsBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) { return (Settings.SettingsBuilder)super.addRepeatedField(field, value); }

    @Override
    public Settings.SettingsBuilder clone() { return (Settings.SettingsBuilder)super.clone(); }

    
    private SettingsBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }


    @Override
    public Settings getDefaultInstanceForType() { return Settings.getDefaultInstance(); }


    @Override
    public Settings build() {
      // Because isInitialized is true for every Settings, build returns the same result as
      // buildPartial.
      Settings result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }
    /**
     * With no current detail, value is taken as it is. Otherwise a new Detail is built from the
     * current one with value merged over it, so the stored instance is replaced, not modified.
     */
    public Settings.SettingsBuilder mergeDetail(Detail value) {
      if (this.detailBuilder == null) {
        if (this.detail != null) {
          this.detail =
            Detail.newBuilder(this.detail).mergeFrom(value).buildPartial();
        } else {
          this.detail = value;
        } 
        onChanged();
      } else {
        
        this.detailBuilder.mergeFrom(value);
      } 
      return this;
    }







    @Override
    public Settings buildPartial() {
      // name, title and label are passed on in whichever form, String or ByteString, the builder
      // holds.
      Settings result = new Settings(this);
      result.enabled = this.enabled;
      result.name = this.name;
      result.title = this.title;
      result.startTime = this.startTime;
      result.label = this.label;
      result.endTime = this.endTime;
      result.level = this.level;
      if (this.detailBuilder == null) {
        result.detail = this.detail;
      } else {
        
        result.detail = this.detailBuilder.build();
      } 
      result.total = this.total;
      result.offset = this.offset;
      result.rank = this.rank;
      onBuilt();
      return result;
    }




    @Override
    public Settings.SettingsBuilder mergeFrom(Message other) {
      // A Settings argument takes the typed merge; any other message goes through the superclass's
      // descriptor-based merge.
      if (other instanceof Settings) {
        return mergeFrom((Settings)other);
      }
      super.mergeFrom(other);
      return this;
    }


    @Override
    public Settings.SettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Settings parsedMessage = null;
      try {
        parsedMessage = (Settings)Settings.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partly read message is still merged in the finally block before
        // the error is rethrown. The builder therefore keeps the fields read before the failure.
        parsedMessage = (Settings)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    }


    // Only reads the library's field-builder flag; the detail field gets its builder lazily.
    private void maybeForceBuilderInitialization() {
      if (Settings.alwaysUseFieldBuilders);
    }
  }
}
