/*
 * Holds an immutable protocol-buffer message of page settings: ten nested message fields, two
 * string fields and one 64-bit integer, plus a nested Builder that assembles and merges instances.
 * Bytes come in through PARSER, which calls the private stream constructor; that constructor reads
 * tags until end of input and keeps fields it does not recognize in unknownFields. writeTo,
 * getSerializedSize, equals and hashCode then walk the same thirteen fields in field-number order.
 * A message field left null counts as unset, and its getter returns that type's default instance
 * instead. The Builder holds its own copies of every field, and buildPartial copies them into a
 * fresh message.
 */
package app.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class PageSettings extends
        GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used only by Builder.buildPartial; super takes the builder's unknown fields, and
     * buildPartial assigns every declared field right after this returns.
     */
    private PageSettings(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets both strings to empty so their getters never meet null; message fields stay null,
     * meaning unset. DEFAULT_INSTANCE is built with this, and the stream constructor starts from
     * it.
     */
    private PageSettings() {
        title_ = "";
        path_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds whatever the stream constructor or the builder could not match to a declared field
        // number.
        return unknownFields;
    }

    /**
     * Each tag packs the field number and wire type as (number << 3) | type. For example, 10 is
     * field 1 with type 2 (length-delimited), 66 is field 8 with type 2, and 104 is field 13 with
     * type 0 (varint). A case therefore exists for each field number from 1 to 13.
     */
    private PageSettings(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so a string field absent from the input stays
        // empty rather than null.
        this();
        // A null registry fails here with NullPointerException, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which the first case turns into loop
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // When field 1 occurs more than once, the later copy is merged into the
                        // earlier one through toBuilder and mergeFrom rather than replacing it. If
                        // the first occurrence sets one subfield and the second sets another, both
                        // survive.
                        Config.ConfigBuilder subBuilder = null;
                        if (config_ != null) {
                            subBuilder = config_.toBuilder();
                        }
                        config_ = input.readMessage(
                                Config.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(config_);
                            config_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        // Same repeat-merge rule as field 1, applied to the Settings value of
                        // field 2.
                        Settings.SettingsBuilder subBuilder = null;
                        if (header_ != null) {
                            subBuilder = header_.toBuilder();
                        }
                        header_ = input.readMessage(
                                Settings.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(header_);
                            header_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 26: {
                        Options.OptionsBuilder subBuilder = null;
                        if (options_ != null) {
                            subBuilder = options_.toBuilder();
                        }
                        options_ = input.readMessage(
                                Options.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(options_);
                            options_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 34: {
                        // Repeated occurrences of field 4 are merged through mergeFromProfile, the
                        // same call mergeMetadata uses in the builder.
                        Profile.ProfileBuilder subBuilder = null;
                        if (metadata_ != null) {
                            subBuilder = metadata_.toBuilder();
                        }
                        metadata_ = input.readMessage(
                                Profile.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromProfile(metadata_);
                            metadata_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 42: {
                        Toggle.ToggleBuilder subBuilder = null;
                        if (layout_ != null) {
                            subBuilder = layout_.toBuilder();
                        }
                        layout_ = input.readMessage(
                                Toggle.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(layout_);
                            layout_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 50: {
                        Source.SourceBuilder subBuilder = null;
                        if (source_ != null) {
                            subBuilder = source_.toBuilder();
                        }
                        source_ = input.readMessage(
                                Source.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(source_);
                            source_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 58: {
                        Limits.LimitsBuilder subBuilder = null;
                        if (limits_ != null) {
                            subBuilder = limits_.toBuilder();
                        }
                        limits_ = input.readMessage(
                                Limits.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(limits_);
                            limits_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 66: {
                        // Unlike the message fields, a repeated string field is not merged: the
                        // last occurrence wins. readStringRequireUtf8 rejects bytes that are not
                        // valid UTF-8 with InvalidProtocolBufferException.
                        title_ = input.readStringRequireUtf8();

                        break;
                    }
                    case 74: {
                        // Same last-wins, UTF-8-checked read for field 9.
                        path_ = input.readStringRequireUtf8();

                        break;
                    }
                    case 82: {
                        Theme.ThemeBuilder subBuilder = null;
                        if (theme_ != null) {
                            subBuilder = theme_.toBuilder();
                        }
                        theme_ = input.readMessage(
                                Theme.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(theme_);
                            theme_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 90: {
                        Extras.ExtrasBuilder subBuilder = null;
                        if (extras_ != null) {
                            subBuilder = extras_.toBuilder();
                        }
                        extras_ = input.readMessage(
                                Extras.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(extras_);
                            extras_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 98: {
                        Summary.SummaryBuilder subBuilder = null;
                        if (summary_ != null) {
                            subBuilder = summary_.toBuilder();
                        }
                        summary_ = input.readMessage(
                                Summary.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(summary_);
                            summary_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 104: {
                        // The varint is read as a signed 64-bit value; if field 13 occurs twice,
                        // the later value replaces the earlier.
                        timestamp_ = input.readInt64();

                        break;
                    }
                    default: {
                        // Stores an unrecognized field in unknownFields; a false return, which
                        // comes from an end-group tag, stops the loop just like tag 0.
                        if (!parseUnknownField(
                                input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
            // merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers only ever see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw
                    new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message handed out through
            // the exception has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The schema shared by reflection, the builder's getDescriptorForType and hashCode.
        return ProtoDescriptors.descriptor;
    }

    @Override
    protected
    GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Maps descriptor fields to this class's accessors for reflective get and set;
        // ensureFieldAccessorsInitialized prepares the table on first use.
        return ProtoDescriptors.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PageSettings.class,
                        PageSettings.Builder.class);
    }

    /**
     * Field numbers match the parser's tags (10 >> 3 = 1) and feed into hashCode.
     */
    public static final int CONFIG_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is unset; hasConfig tests exactly this, and writeTo skips the field when
     * it is null.
     */
    private Config config_;

    public boolean hasConfig() {
        return config_ != null;
    }

    public Config getConfig() {
        // Returns Config's default instance when unset, so callers can read subfields without a
        // null check; use hasConfig to tell unset from set-to-default.
        return config_ == null ? Config.getDefaultInstance()
                : config_;
    }

    public static final int HEADER_FIELD_NUMBER = 2;
    /**
     * Field 2 follows the same null-means-unset rule, with Settings.getDefaultInstance as the
     * fallback.
     */
    private Settings header_;

    public boolean hasHeader() {
        return header_ != null;
    }

    public Settings getHeader() {
        return header_ == null ? Settings.getDefaultInstance()
                : header_;
    }

    public static final int OPTIONS_FIELD_NUMBER = 3;
    private Options options_;

    public boolean hasOptions() {
        return options_ != null;
    }

    public Options getOptions() {
        return options_ == null ? Options.getDefaultInstance()
                : options_;
    }

    public static final int METADATA_FIELD_NUMBER = 4;
    /**
     * Field 4 is typed Profile even though the accessors are named for metadata; the
     * null-means-unset rule holds as for the other message fields.
     */
    private Profile metadata_;

    public boolean hasMetadata() {
        return metadata_ != null;
    }

    public Profile getMetadata() {
        return metadata_ == null ? Profile.getDefaultInstance()
                : metadata_;
    }

    public static final int LAYOUT_FIELD_NUMBER = 5;
    /**
     * Field 5 holds a Toggle under the layout accessors, with the same null-means-unset rule.
     */
    private Toggle layout_;

    public boolean hasLayout() {
        return layout_ != null;
    }

    public Toggle getLayout() {
        return layout_ == null ? Toggle.getDefaultInstance()
                : layout_;
    }

    public static final int SOURCE_FIELD_NUMBER = 6;
    private Source source_;

    public boolean hasSource() {
        return source_ != null;
    }

    public Source getSource() {
        return source_ == null ? Source.getDefaultInstance()
                : source_;
    }

    public static final int LIMITS_FIELD_NUMBER = 7;
    /**
     * Field 7 is the last message field before the two strings; numbering resumes with message
     * fields at 10.
     */
    private Limits limits_;

    public boolean hasLimits() {
        return limits_ != null;
    }

    public Limits getLimits() {
        return limits_ == null ? Limits.getDefaultInstance()
                : limits_;
    }

    public static final int TITLE_FIELD_NUMBER = 8;
    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and stores the
     * result back, so the field can change representation between calls. It is volatile so that
     * the stored conversion is visible to other threads reading this shared immutable message.
     */
    private volatile Object title_;

    public String getTitle() {
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Decodes once and replaces the ByteString with the String, so later getTitle calls
            // skip the decode.
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes; writeTo and getSerializedSize both call this, so
            // after the first serialization title_ holds a ByteString.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int PATH_FIELD_NUMBER = 9;
    /**
     * Same String-or-ByteString caching as title_, for field 9.
     */
    private volatile Object path_;

    public String getPath() {
        Object ref = path_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            path_ = s;
            return s;
        }
    }

    public com.google.protobuf.ByteString
    getPathBytes() {
        Object ref = path_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((String) ref);
            path_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int THEME_FIELD_NUMBER = 10;
    /**
     * Field 10 resumes the message fields after the two strings; unset is null, as before.
     */
    private Theme theme_;

    public boolean hasTheme() {
        return theme_ != null;
    }

    public Theme getTheme() {
        return theme_ == null ? Theme.getDefaultInstance()
                : theme_;
    }

    public static final int EXTRAS_FIELD_NUMBER = 11;
    private Extras extras_;

    public boolean hasExtras() {
        return extras_ != null;
    }

    public Extras getExtras() {
        return extras_ == null ? Extras.getDefaultInstance()
                : extras_;
    }

    public static final int SUMMARY_FIELD_NUMBER = 12;
    private Summary summary_;

    public boolean hasSummary() {
        return summary_ != null;
    }

    public Summary getSummary() {
        return summary_ == null ? Summary.getDefaultInstance()
                : summary_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 13;
    /**
     * Zero doubles as unset: writeTo and getSerializedSize skip the field when it is 0L, so a
     * timestamp of 0 never appears on the wire.
     */
    private long timestamp_;

    public long getTimestamp() {
        return timestamp_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes in ascending field number and emits only present values: non-null messages,
        // non-empty strings and a nonzero timestamp. For example, a message with only title "A"
        // and timestamp 5 produces just fields 8 and 13.
        if (config_ != null) {
            output.writeMessage(1, getConfig());
        }
        if (header_ != null) {
            output.writeMessage(2, getHeader());
        }
        if (options_ != null) {
            output.writeMessage(3, getOptions());
        }
        if (metadata_ != null) {
            output.writeMessage(4, getMetadata());
        }
        if (layout_ != null) {
            output.writeMessage(5, getLayout());
        }
        if (source_ != null) {
            output.writeMessage(6, getSource());
        }
        if (limits_ != null) {
            output.writeMessage(7, getLimits());
        }
        if (!getTitleBytes().isEmpty()) {
            // writeString takes the raw title_ object, so it works whether the field currently
            // holds a String or a ByteString.
            GeneratedMessageV3.writeString(output, 8, title_);
        }
        if (!getPathBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, path_);
        }
        if (theme_ != null) {
            output.writeMessage(10, getTheme());
        }
        if (extras_ != null) {
            output.writeMessage(11, getExtras());
        }
        if (summary_ != null) {
            output.writeMessage(12, getSummary());
        }
        if (timestamp_ != 0L) {
            output.writeInt64(13, timestamp_);
        }
        // Unknown fields go out after the known ones, so bytes this class did not recognize
        // survive a parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; the message is immutable, so the computed size
        // is cached and reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (config_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getConfig());
        }
        if (header_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getHeader());
        }
        if (options_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getOptions());
        }
        if (metadata_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getMetadata());
        }
        if (layout_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getLayout());
        }
        if (source_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getSource());
        }
        if (limits_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getLimits());
        }
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, title_);
        }
        if (!getPathBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, path_);
        }
        if (theme_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(10, getTheme());
        }
        if (extras_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(11, getExtras());
        }
        if (summary_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(12, getSummary());
        }
        // The size counted for field 13 must equal the bytes writeInt64 writes for it in writeTo.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(13, timestamp_);
        }
        // Must match what unknownFields.writeTo emits in writeTo, or the memoized size would
        // disagree with the bytes written.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Non-PageSettings arguments fall through to super.equals; for a PageSettings, every field
        // and the unknown fields must match.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PageSettings)) {
            return super.equals(obj);
        }
        PageSettings other = (PageSettings) obj;

        // Presence is compared before content, so an unset field differs from one explicitly set
        // to its default instance, even though both getters return equal values.
        if (hasConfig() != other.hasConfig()) {
            return false;
        }
        if (hasConfig()) {
            if (!getConfig()
                    .equals(other.getConfig())) {
                return false;
            }
        }
        if (hasHeader() != other.hasHeader()) {
            return false;
        }
        if (hasHeader()) {
            if (!getHeader()
                    .equals(other.getHeader())) {
                return false;
            }
        }
        if (hasOptions() != other.hasOptions()) {
            return false;
        }
        if (hasOptions()) {
            if (!getOptions()
                    .equals(other.getOptions())) {
                return false;
            }
        }
        if (hasMetadata() != other.hasMetadata()) {
            return false;
        }
        if (hasMetadata()) {
            if (!getMetadata()
                    .equals(other.getMetadata())) {
                return false;
            }
        }
        if (hasLayout() != other.hasLayout()) {
            return false;
        }
        if (hasLayout()) {
            if (!getLayout()
                    .equals(other.getLayout())) {
                return false;
            }
        }
        if (hasSource() != other.hasSource()) {
            return false;
        }
        if (hasSource()) {
            if (!getSource()
                    .equals(other.getSource())) {
                return false;
            }
        }
        if (hasLimits() != other.hasLimits()) {
            return false;
        }
        if (hasLimits()) {
            if (!getLimits()
                    .equals(other.getLimits())) {
                return false;
            }
        }
        // Strings are compared by value without a presence test, because an empty string is how an
        // unset string field is stored.
        if (!getTitle()
                .equals(other.getTitle())) {
            return false;
        }
        if (!getPath()
                .equals(other.getPath())) {
            return false;
        }
        if (hasTheme() != other.hasTheme()) {
            return false;
        }
        if (hasTheme()) {
            if (!getTheme()
                    .equals(other.getTheme())) {
                return false;
            }
        }
        if (hasExtras() != other.hasExtras()) {
            return false;
        }
        if (hasExtras()) {
            if (!getExtras()
                    .equals(other.getExtras())) {
                return false;
            }
        }
        if (hasSummary() != other.hasSummary()) {
            return false;
        }
        if (hasSummary()) {
            if (!getSummary()
                    .equals(other.getSummary())) {
                return false;
            }
        }
        // Compared as plain longs, so an unset timestamp and an explicit 0 are equal, matching how
        // writeTo treats both.
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        // Two messages with equal declared fields but different unrecognized bytes are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero is the "not computed" marker, so a hash that genuinely comes out as 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor makes messages of different types with the same field values
        // likely to hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasConfig()) {
            // The field number is mixed in before the value, so the same nested value in two
            // different fields yields different hashes. Only present message fields contribute,
            // mirroring equals.
            hash = (37 * hash) + CONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getConfig()
                    .hashCode();
        }
        if (hasHeader()) {
            hash = (37 * hash) + HEADER_FIELD_NUMBER;
            hash = (53 * hash) + getHeader()
                    .hashCode();
        }
        if (hasOptions()) {
            hash = (37 * hash) + OPTIONS_FIELD_NUMBER;
            hash = (53 * hash) + getOptions()
                    .hashCode();
        }
        if (hasMetadata()) {
            hash = (37 * hash) + METADATA_FIELD_NUMBER;
            hash = (53 * hash) + getMetadata()
                    .hashCode();
        }
        if (hasLayout()) {
            hash = (37 * hash) + LAYOUT_FIELD_NUMBER;
            hash = (53 * hash) + getLayout()
                    .hashCode();
        }
        if (hasSource()) {
            hash = (37 * hash) + SOURCE_FIELD_NUMBER;
            hash = (53 * hash) + getSource()
                    .hashCode();
        }
        if (hasLimits()) {
            hash = (37 * hash) + LIMITS_FIELD_NUMBER;
            hash = (53 * hash) + getLimits()
                    .hashCode();
        }
        // Both strings are hashed unconditionally, including when empty, which stays consistent
        // with equals comparing them without a presence test.
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle()
                .hashCode();
        hash = (37 * hash) + PATH_FIELD_NUMBER;
        hash = (53 * hash) + getPath()
                .hashCode();
        if (hasTheme()) {
            hash = (37 * hash) + THEME_FIELD_NUMBER;
            hash = (53 * hash) + getTheme()
                    .hashCode();
        }
        if (hasExtras()) {
            hash = (37 * hash) + EXTRAS_FIELD_NUMBER;
            hash = (53 * hash) + getExtras()
                    .hashCode();
        }
        if (hasSummary()) {
            hash = (37 * hash) + SUMMARY_FIELD_NUMBER;
            hash = (53 * hash) + getSummary()
                    .hashCode();
        }
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit timestamp into an int so that both halves affect the
        // hash.
        hash = (53 * hash) + Internal
                .hashLong(
                        getTimestamp());
        // Unknown fields take part, since equals also compares them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the shared empty instance yields a blank Builder.
        return DEFAULT_INSTANCE
                .toBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no copying; any other message is copied into a new Builder
        // through mergeFromMessage, so non-empty strings, nonzero timestamp and present message
        // fields carry over.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFromMessage(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent, for use when this
        // message is nested inside another builder.
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of PageSettings. Each message field has a plain value slot plus a
     * SingleFieldBuilderV3 slot, and the setters, mergers and buildPartial all check the
     * field-builder slot first. Strings and the timestamp are held directly.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        @Override
        protected
        GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProtoDescriptors.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PageSettings.class,
                            PageSettings.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // only reads the flag; no nested field builders are created here
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Returns the same descriptor as the message class, so reflection on the builder and
            // on the message agree.
            return ProtoDescriptors.descriptor;
        }

        @Override
        public PageSettings getDefaultInstanceForType() {
            return PageSettings.getDefaultInstance();
        }

        @Override
        public PageSettings build() {
            // buildPartial produces the message; the isInitialized check then decides whether to
            // throw an UninitializedMessageException instead of returning it.
            PageSettings result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PageSettings buildPartial() {
            // The constructor takes the builder's unknown fields; the declared fields are copied
            // over one by one below.
            PageSettings result =
                    new PageSettings(this);
            // Each message field uses its field builder's build() when that builder exists, and
            // otherwise the plain slot, which may be null and so leaves the field unset.
            if (configBuilder == null) {
                result.config_ = config;
            } else {
                result.config_ = configBuilder.build();
            }
            if (headerBuilder == null) {
                result.header_ = header;
            } else {
                result.header_ = headerBuilder.build();
            }
            if (optionsBuilder == null) {
                result.options_ = options;
            } else {
                result.options_ = optionsBuilder.build();
            }
            if (metadataBuilder == null) {
                result.metadata_ = metadata;
            } else {
                result.metadata_ = metadataBuilder.build();
            }
            if (layoutBuilder == null) {
                result.layout_ = layout;
            } else {
                result.layout_ = layoutBuilder.build();
            }
            if (sourceBuilder == null) {
                result.source_ = source;
            } else {
                result.source_ = sourceBuilder.build();
            }
            if (limitsBuilder == null) {
                result.limits_ = limits;
            } else {
                result.limits_ = limitsBuilder.build();
            }
            // Strings are copied as-is, String or ByteString; the message's getters convert later
            // as needed.
            result.title_ = title;
            result.path_ = path;
            if (themeBuilder == null) {
                result.theme_ = theme;
            } else {
                result.theme_ = themeBuilder.build();
            }
            if (extrasBuilder == null) {
                result.extras_ = extras;
            } else {
                result.extras_ = extrasBuilder.build();
            }
            if (summaryBuilder == null) {
                result.summary_ = summary;
            } else {
                result.summary_ = summaryBuilder.build();
            }
            // Copied unconditionally; a builder value of 0 simply gives an unset timestamp.
            result.timestamp_ = timestamp;
            // Tells the base builder that a message has been produced from its current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(
                    field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(
                    field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A PageSettings takes the typed field-by-field merge; any other Message goes through
            // the base class's reflective merge.
            if (other instanceof PageSettings) {
                return mergeFromMessage((PageSettings) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merge rules: present message fields are merged recursively into existing ones, while
         * strings and the timestamp overwrite only when the other's value is non-empty or nonzero.
         * For example, if this builder has title "A" and other has title "", the title stays "A";
         * if other's title is "B", it becomes "B".
         */
        public Builder
        mergeFromMessage(PageSettings other) {
            // Reference comparison with the shared empty instance; merging it would change
            // nothing, so the method returns at once.
            if (other ==
                    getDefaultInstance())
                return this;
            if (other.hasConfig()) {
                mergeConfig(other.getConfig());
            }
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (other.hasOptions()) {
                mergeOptions(other.getOptions());
            }
            if (other.hasMetadata()) {
                mergeMetadata(other.getMetadata());
            }
            if (other.hasLayout()) {
                mergeLayout(other.getLayout());
            }
            if (other.hasSource()) {
                mergeSource(other.getSource());
            }
            if (other.hasLimits()) {
                mergeLimits(other.getLimits());
            }
            if (!other.getTitle()
                    .isEmpty()) {
                // Copies the raw title_ object, so a ByteString held by other is carried over
                // without decoding.
                title = other.title_;
                onChanged();
            }
            if (!other.getPath()
                    .isEmpty()) {
                path = other.path_;
                onChanged();
            }
            if (other.hasTheme()) {
                mergeTheme(other.getTheme());
            }
            if (other.hasExtras()) {
                mergeExtras(other.getExtras());
            }
            if (other.hasSummary()) {
                mergeSummary(other.getSummary());
            }
            // A zero timestamp in other cannot clear a nonzero one here, because zero is treated
            // as unset.
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            // Unknown fields from other are combined with this builder's, not substituted for
            // them.
            this.mergeUnknownFields(
                    other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            PageSettings parsedMessage = null;
            try {
                // Parses a whole separate message first, then merges it in, so the repeat-merge
                // rules above apply between this builder and the parsed message.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message recovered from the exception is merged by the finally block
                // before the error propagates, so fields read before the failure are kept.
                // unwrapIOException rethrows the underlying IOException when the parser had
                // wrapped one.
                parsedMessage = (PageSettings) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage !=
                        null) {
                    mergeFromMessage(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Null means field 1 is unset in the builder; buildPartial copies the null through, and
         * the message treats it as absent.
         */
        private Config config;
        private SingleFieldBuilderV3<
                Config, Config.ConfigBuilder, MessageOrBuilder>
                configBuilder;

        /**
         * Replaces the whole value, unlike mergeConfig. Without a field builder, null is rejected
         * with NullPointerException before anything changes.
         */
        public Builder setConfig(Config value) {
            if (configBuilder == null) {
                Objects.requireNonNull(value);
                config = value;
                onChanged();
            } else {
                configBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * With a value already set, the incoming Config is merged into it through a Config
         * builder. For example, an existing value with one subfield set, merged with a value
         * carrying a different subfield, keeps both. With no value yet, the incoming one is stored
         * as-is.
         */
        public Builder mergeConfig(Config value) {
            if (configBuilder == null) {
                if (config != null) {
                    config =
                            Config.newBuilder(config)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    config = value;
                }
                onChanged();
            } else {
                configBuilder.mergeFrom(value);
            }

            return this;
        }

        private Settings header;
        private SingleFieldBuilderV3<
                Settings, Settings.SettingsBuilder, MessageOrBuilder>
                headerBuilder;

        /**
         * Same replace-not-merge behaviour and null rejection as setConfig, for field 2.
         */
        public Builder setHeader(Settings value) {
            if (headerBuilder == null) {
                Objects.requireNonNull(value);
                header = value;
                onChanged();
            } else {
                headerBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * Merges into an existing Settings value, or stores the incoming one when none is set, as
         * mergeConfig does.
         */
        public Builder mergeHeader(Settings value) {
            if (headerBuilder == null) {
                if (header != null) {
                    header =
                            Settings.newBuilder(header)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    header = value;
                }
                onChanged();
            } else {
                headerBuilder.mergeFrom(value);
            }

            return this;
        }

        private Options options;
        private SingleFieldBuilderV3<
                Options, Options.OptionsBuilder, MessageOrBuilder>
                optionsBuilder;

        /**
         * Replaces field 3 outright; null is rejected when no field builder is in use.
         */
        public Builder setOptions(Options value) {
            if (optionsBuilder == null) {
                Objects.requireNonNull(value);
                options = value;
                onChanged();
            } else {
                optionsBuilder.setMessage(value);
            }

            return this;
        }

        public Builder mergeOptions(Options value) {
            if (optionsBuilder == null) {
                if (options != null) {
                    options =
                            Options.newBuilder(options)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    options = value;
                }
                onChanged();
            } else {
                optionsBuilder.mergeFrom(value);
            }

            return this;
        }

        private Profile metadata;
        private SingleFieldBuilderV3<
                Profile, Profile.ProfileBuilder, MessageOrBuilder>
                metadataBuilder;

        /**
         * Replaces field 4 with the given Profile; null is rejected when no field builder is in
         * use.
         */
        public Builder setMetadata(Profile value) {
            if (metadataBuilder == null) {
                Objects.requireNonNull(value);
                metadata = value;
                onChanged();
            } else {
                metadataBuilder.setMessage(value);
            }

            return this;
        }

        public Builder mergeMetadata(Profile value) {
            if (metadataBuilder == null) {
                if (metadata != null) {
                    // Profile is merged through newBuilder and mergeFromProfile, unlike the
                    // newBuilder and mergeFrom pair used for the other fields.
                    metadata = Profile.newBuilder(metadata).mergeFromProfile(value).buildPartial();
                } else {
                    metadata = value;
                }
                onChanged();
            } else {
                metadataBuilder.mergeFrom(value);
            }

            return this;
        }

        private Toggle layout;
        private SingleFieldBuilderV3<
                Toggle, Toggle.ToggleBuilder, MessageOrBuilder>
                layoutBuilder;

        /**
         * Replaces field 5 outright with the given Toggle; null is rejected when no field builder
         * is in use.
         */
        public Builder setLayout(Toggle value) {
            if (layoutBuilder == null) {
                Objects.requireNonNull(value);
                layout = value;
                onChanged();
            } else {
                layoutBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * Merges into an existing Toggle, or stores the incoming value when none is set.
         */
        public Builder mergeLayout(Toggle value) {
            if (layoutBuilder == null) {
                if (layout != null) {
                    layout =
                            Toggle.newBuilder(layout)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    layout = value;
                }
                onChanged();
            } else {
                layoutBuilder.mergeFrom(value);
            }

            return this;
        }

        private Source source;
        private SingleFieldBuilderV3<
                Source, Source.SourceBuilder, MessageOrBuilder>
                sourceBuilder;

        /**
         * Replaces field 6 outright; null is rejected when no field builder is in use.
         */
        public Builder setSource(Source value) {
            if (sourceBuilder == null) {
                Objects.requireNonNull(value);
                source = value;
                onChanged();
            } else {
                sourceBuilder.setMessage(value);
            }

            return this;
        }

        public Builder mergeSource(Source value) {
            if (sourceBuilder == null) {
                if (source != null) {
                    source =
                            Source.newBuilder(source)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    source = value;
                }
                onChanged();
            } else {
                sourceBuilder.mergeFrom(value);
            }

            return this;
        }

        private Limits limits;
        private SingleFieldBuilderV3<
                Limits, Limits.LimitsBuilder, MessageOrBuilder>
                limitsBuilder;

        /**
         * Replaces field 7 outright; null is rejected when no field builder is in use.
         */
        public Builder setLimits(Limits value) {
            if (limitsBuilder == null) {
                Objects.requireNonNull(value);
                limits = value;
                onChanged();
            } else {
                limitsBuilder.setMessage(value);
            }

            return this;
        }

        public Builder mergeLimits(Limits value) {
            if (limitsBuilder == null) {
                if (limits != null) {
                    limits =
                            Limits.newBuilder(limits)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    limits = value;
                }
                onChanged();
            } else {
                limitsBuilder.mergeFrom(value);
            }

            return this;
        }

        /**
         * Starts empty, which the message reads as an unset title; it may later hold a ByteString
         * copied by mergeFromMessage.
         */
        private Object title = "";

        /**
         * Null is rejected with NullPointerException; an empty string is allowed and leaves field
         * 8 out of the serialized output.
         */
        public Builder setTitle(String value) {
            Objects.requireNonNull(value);

            title = value;
            onChanged();
            return this;
        }

        /**
         * Same empty-means-unset default as title, for field 9.
         */
        private Object path = "";

        /**
         * Null is rejected; an empty path is accepted and is not written by writeTo.
         */
        public Builder setPath(String value) {
            Objects.requireNonNull(value);

            path = value;
            onChanged();
            return this;
        }

        private Theme theme;
        private SingleFieldBuilderV3<
                Theme, Theme.ThemeBuilder, MessageOrBuilder>
                themeBuilder;

        /**
         * Field 10 is changed through this merge, which combines with any existing Theme or stores
         * the value when none is set.
         */
        public Builder mergeTheme(Theme value) {
            if (themeBuilder == null) {
                if (theme != null) {
                    theme =
                            Theme.newBuilder(theme)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    theme = value;
                }
                onChanged();
            } else {
                themeBuilder.mergeFrom(value);
            }

            return this;
        }

        private Extras extras;
        private SingleFieldBuilderV3<
                Extras, Extras.ExtrasBuilder, MessageOrBuilder>
                extrasBuilder;

        /**
         * Combines the given Extras with any existing value, or stores it when none is set.
         */
        public Builder mergeExtras(Extras value) {
            if (extrasBuilder == null) {
                if (extras != null) {
                    extras =
                            Extras.newBuilder(extras)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    extras = value;
                }
                onChanged();
            } else {
                extrasBuilder.mergeFrom(value);
            }

            return this;
        }

        /**
         * Stores the message produced by builderForValue.build() rather than the builder itself,
         * either in the plain slot or in the field builder when one exists.
         */
        public Builder setExtras(Extras.ExtrasBuilder builderForValue) {
            if (extrasBuilder == null) {
                extras = builderForValue.build();
                onChanged();
            } else {
                extrasBuilder.setMessage(builderForValue.build());
            }

            return this;
        }

        private Summary summary;
        private SingleFieldBuilderV3<
                Summary, Summary.SummaryBuilder, MessageOrBuilder>
                summaryBuilder;

        /**
         * Combines the given Summary with any existing value, or stores it when none is set.
         */
        public Builder mergeSummary(Summary value) {
            if (summaryBuilder == null) {
                if (summary != null) {
                    summary =
                            Summary.newBuilder(summary)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    summary = value;
                }
                onChanged();
            } else {
                summaryBuilder.mergeFrom(value);
            }

            return this;
        }

        /**
         * Zero is the unset value and is omitted from the serialized form.
         */
        private long timestamp;

        /**
         * Any long is accepted; setting 0 makes the field absent once the message is built and
         * serialized.
         */
        public Builder setTimestamp(long value) {

            timestamp = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set, whereas mergeUnknownFields below combines the
            // new set with the existing one.
            return super.setUnknownFields(
                    unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Single shared empty message: returned by getDefaultInstance, used as the starting point for
     * newBuilder, and compared by reference in toBuilder and mergeFromMessage.
     */
    private static final PageSettings DEFAULT_INSTANCE;

    static {
        // Created in the static initializer, so it exists before any builder or parser in this
        // class can use it.
        DEFAULT_INSTANCE = new PageSettings();
    }

    public static PageSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse creates a new message through the stream constructor; parsePartialFrom does not
     * call isInitialized on the result.
     */
    private static final Parser<PageSettings>
            PARSER = new AbstractParser<PageSettings>() {
        @Override
        public PageSettings parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return
                    new PageSettings(input, extensionRegistry);
        }
    };

    @Override
    public Parser<PageSettings> getParserForType() {
        // Returns the one shared parser, so all parsing of this type goes through the stream
        // constructor above.
        return PARSER;
    }

    @Override
    public PageSettings getDefaultInstanceForType() {
        // Returns the same shared empty instance as the static getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
