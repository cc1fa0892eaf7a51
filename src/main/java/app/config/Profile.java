/*
 * Holds one protobuf message with a bool flag, a nested Attribute and two UTF-8 strings, and
 * converts it to and from the wire format. Messages come from ProfileBuilder.buildPartial, from
 * the static parser through the private stream constructor, or are the shared default instance.
 * Unlike the scalar fields, which count as unset at their default, detail is tracked by presence:
 * null means absent, and writeTo, getSerializedSize, equals and hashCode all branch on that rather
 * than on the Attribute's contents. When parsing meets a second detail, or mergeDetail finds one
 * already stored, the two are combined by AttributeBuilder.mergeFromAttribute. The serialized size
 * and hash code are cached after first use.
 */
package app.config;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf message with an enabled flag, a detail attribute, a name and a description.
 */
public final class Profile extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    // Use Profile.newBuilder() to construct.
    private Profile(GeneratedMessageV3.Builder<?> builder) {
        // The builder's unknown fields come across here; buildPartial copies the four declared
        // fields itself.
        super(builder);
    }

    /**
     * Strings start empty so their getters never meet null; enabled_ starts false and detail_
     * null, which means absent.
     */
    private Profile() {
        name = "";
        description = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Later occurrences of enabled, name or description overwrite earlier ones, while repeated
     * occurrences of detail are merged.
     */
    private Profile(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A 0 tag marks the end of the input or of the current length limit and stops the
                // loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint, (1 << 3) | 0; 18, 26 and 34 are fields 2, 3
                    // and 4 as length-delimited, for instance (4 << 3) | 2 = 34.
                    case 8: {

                        // readBool treats any nonzero varint as true.
                        enabled_ = input.readBool();
                        break;
                    }
                    case 18: {
                        // An already read detail is merged with the new one
                        Attribute.AttributeBuilder subBuilder = null;
                        if (detail_ != null) {
                            subBuilder = detail_.toBuilder();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // with Attribute's parser.
                        detail_ = input.readMessage(
                                Attribute.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            // Follows Attribute's merge rule, so non-default fields of the later
                            // occurrence win: a first detail of key "a", priority 1 followed by
                            // one of priority 2 gives key "a", priority 2.
                            subBuilder.mergeFromAttribute(detail_);
                            detail_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 26: {
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 34: {
                        description = input.readStringRequireUtf8();
                        break;
                    }
                    // Any other tag is passed to parseUnknownField with unknownFields, and a false result ends
                    // the loop.
                    default: {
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
            // The partial message lets ProfileBuilder.mergeFrom keep the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see one exception type carrying the
            // partial message.
            throw
                    new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so the partial message has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors.profileDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table serves reflective field access and is shared with ProfileBuilder.
        return ProtoDescriptors.profileFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Profile.class,
                        ProfileBuilder.class);
    }

    /**
     * False doubles as unset and is never written.
     */
    private boolean enabled_;

    /**
     * <code>bool enabled = 1;</code>
     *
     * @return The enabled.
     */
    public boolean getEnabled() {
        return enabled_;
    }

    /**
     * Null means absent, which hasDetail reports and which differs from a present Attribute whose
     * fields are all at default.
     */
    private Attribute detail_;

    /**
     * <code>Attribute detail = 2;</code>
     *
     * @return Whether the detail field is set.
     */
    public boolean hasDetail() {
        return detail_ != null;
    }

    /**
     * <code>Attribute detail = 2;</code>
     *
     * @return The detail.
     */
    public Attribute getDetail() {
        // When absent, this returns the shared Attribute default instance, so callers never
        // receive null.
        return detail_ == null ? Attribute.getDefaultInstance() : detail_;
    }

    /**
     * Holds a String or a UTF-8 ByteString; getName and getNameBytes replace it with whichever
     * form was asked for, and volatile makes that visible to other threads.
     */
    @SuppressWarnings("serial")
    private volatile Object name;

    /**
     * <code>string name = 3;</code>
     *
     * @return The name.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = ((com.google.protobuf.ByteString) bs).toStringUtf8();
            // Caching the decoded String spares later getName calls the decoding.
            name = s;
            return s;
        }
    }

    /**
     * <code>string name = 3;</code>
     *
     * @return The bytes for name.
     */
    public com.google.protobuf.ByteString
    getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            // Caching the bytes lets writeTo and getSerializedSize reuse them.
            name = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same String-or-ByteString caching as name.
     */
    @SuppressWarnings("serial")
    private volatile Object description;

    /**
     * <code>string description = 4;</code>
     *
     * @return The description.
     */
    public String getDescription() {
        Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = ((com.google.protobuf.ByteString) bs).toStringUtf8();
            description = s;
            return s;
        }
    }

    /**
     * <code>string description = 4;</code>
     *
     * @return The bytes for description.
     */
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            description = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Starts at -1, and the first check stores 1; Attribute has no required fields either, so
     * detail needs no check and every call returns true.
     */
    private byte memoizedIsInitialized = -1;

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
    public void writeTo(
            CodedOutputStream output)
            throws IOException {
        // Fields go out in field-number order: the scalars only when not at default, but detail
        // whenever present, even if all its own fields are at default.
        if (enabled_) {
            output.writeBool(1, enabled_);
        }
        if (detail_ != null) {
            // detail_ is not null here, so getDetail returns it rather than the default instance.
            output.writeMessage(2, getDetail());
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, description);
        }
        // Unknown fields are written after the known ones, so they survive a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize stays -1 until the first computation and is reused afterwards.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // These conditions must skip exactly the fields writeTo() skips, or the size will not match the
        // bytes written. For example, enabled = true adds 2 bytes: a 1-byte tag and a 1-byte
        // value.
        size = 0;
        if (enabled_) {
            size += CodedOutputStream
                    .computeBoolSize(1, enabled_);
        }
        if (detail_ != null) {
            // A present but all-default detail still costs 2 bytes, tag 18 and a zero length; with
            // key "id" inside it costs 6, since the Attribute body is 4.
            size += CodedOutputStream
                    .computeMessageSize(2, getDetail());
        }
        if (!getNameBytes().isEmpty()) {
            // For name "ops" this adds 5 bytes: 1 for the tag, 1 for the length and 3 for the
            // text.
            size += GeneratedMessageV3.computeStringSize(3, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, description);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Profile)) {
            return super.equals(obj);
        }
        Profile other = (Profile) obj;

        if (getEnabled()
                != other.getEnabled()) {
            return false;
        }
        // Presence is compared before content, so an absent detail and a present all-default
        // detail are unequal, even though getDetail returns equal Attributes for both.
        if (hasDetail() != other.hasDetail()) {
            return false;
        }
        if (hasDetail()) {
            if (!getDetail()
                    .equals(other.getDetail())) {
                return false;
            }
        }
        // Comparing decoded strings makes String and ByteString forms of the same text equal.
        if (!getName()
                .equals(other.getName())) {
            return false;
        }
        if (!getDescription()
                .equals(other.getDescription())) {
            return false;
        }
        // Unknown fields take part in equality too.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a hash that comes out as 0 is simply recomputed
        // each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        // Internal.hashBoolean gives 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode.
        hash = (53 * hash) + Internal.hashBoolean(
                getEnabled());
        // detail is mixed in only when present, matching equals, so equal profiles give equal
        // hashes.
        if (hasDetail()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDetail().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getDescription().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ProfileBuilder newBuilderForType() {
        return newBuilder();
    }

    public static ProfileBuilder newBuilder() {
        // toBuilder on the default instance returns a fresh empty builder without merging.
        return defaultInstance.toBuilder();
    }

    public static ProfileBuilder newBuilder(
            Profile prototype) {
        // Copies only prototype's non-default scalars, its detail if present and its unknown
        // fields.
        return defaultInstance.toBuilder()
                .mergeFromProfile(prototype);
    }


    @Override
    public ProfileBuilder toBuilder() {
        return this == defaultInstance
                ? new ProfileBuilder() : new ProfileBuilder().mergeFromProfile(this);
    }

    @Override
    protected ProfileBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited inside another builder, which onChanged then marks
        // dirty.
        ProfileBuilder builder = new ProfileBuilder(parent);
        return builder;
    }

    /**
     * Builder for {@link Profile}.
     */
    public static final class ProfileBuilder extends
            GeneratedMessageV3.Builder<
                    ProfileBuilder> implements
            MessageOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProtoDescriptors.profileFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Profile.class,
                            ProfileBuilder.class);
        }

        // Construct using app.config.Profile.newBuilder()
        private ProfileBuilder() {
            maybeForceBuilderInitialization();
        }

        private ProfileBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Only reads the library's eager field builder flag; no field builder is created here
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoDescriptors.profileDescriptor;
        }

        @Override
        public Profile getDefaultInstanceForType() {
            return Profile.getDefaultInstance();
        }

        @Override
        public Profile build() {
            // isInitialized is true for every Profile, so build returns what buildPartial built.
            Profile result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Profile buildPartial() {
            Profile result = new Profile(this);
            result.enabled_ = enabled_;
            // When a detail field builder exists, its built message is taken; otherwise the stored
            // detail_, null when absent, is copied by reference.
            result.detail_ = detailBuilder == null
                    ? detail_
                    : detailBuilder.build();
            result.name = name;
            result.description = description;
            // onBuilt marks the builder clean, so its next change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public ProfileBuilder clone() {
            return super.clone();
        }


        @Override
        public ProfileBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public ProfileBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public final ProfileBuilder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final ProfileBuilder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public ProfileBuilder mergeFrom(Message other) {
            // Another Profile takes the typed merge; any other message goes to the reflective
            // merge, which rejects other types.
            if (other instanceof Profile) {
                return mergeFromProfile((Profile) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * A scalar in other replaces this builder's value only when not at its default, while
         * detail is merged field by field rather than replaced. Example: this builder enabled and
         * named "x", other disabled with name "y", gives enabled and named "y".
         */
        public ProfileBuilder mergeFromProfile(Profile other) {
            // The default instance carries nothing to merge.
            if (other == Profile.getDefaultInstance()) {
                return this;
            }
            // Only true is copied, so a merge never switches enabled from true back to false.
            if (other.getEnabled()) {
                setEnabled(other.getEnabled());
            }
            if (other.hasDetail()) {
                mergeDetail(other.getDetail());
            }
            if (!other.getName().isEmpty()) {
                // Copies the raw field in whichever String or ByteString form other holds.
                name = other.name;
                onChanged();
            }
            if (!other.getDescription().isEmpty()) {
                description = other.description;
                onChanged();
            }
            // Unknown fields of other are merged into this builder's set.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public ProfileBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Profile parsedMessage = null;
            try {
                parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the message read up to the failure, so the finally block merges it before
                // unwrapIOException hands back the underlying IOException, if any.
                parsedMessage = (Profile) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromProfile(parsedMessage);
                }
            }
            return this;
        }


        /**
         * Starts false, which writeTo leaves out.
         */
        private boolean enabled_;

        public ProfileBuilder setEnabled(boolean value) {

            enabled_ = value;
            onChanged();
            return this;
        }

        /**
         * detail_ holds the value while detailBuilder is null; a null detail_ means absent.
         */
        private Attribute detail_;
        private SingleFieldBuilderV3<
                Attribute, Attribute.AttributeBuilder, MessageOrBuilder> detailBuilder;

        /**
         * Replaces the detail whole, unlike mergeDetail; on the direct path a null value is
         * rejected before anything changes.
         */
        public ProfileBuilder setDetail(Attribute value) {
            if (detailBuilder == null) {
                Objects.requireNonNull(value);
                detail_ = value;
                onChanged();
            } else {
                detailBuilder.setMessage(value);
            }
            return this;
        }

        public ProfileBuilder mergeDetail(
                Attribute value) {
            if (detailBuilder == null) {
                // With a detail already present, a copy of it is merged with value under
                // Attribute's non-default rule; otherwise value is stored as given. Example:
                // present key "a", priority 1 merged with key "", priority 3 gives key "a",
                // priority 3.
                if (detail_ != null) {
                    detail_ = Attribute.newBuilder(detail_).mergeFromAttribute(value).buildPartial();
                } else {
                    detail_ = value;
                }
                onChanged();
            } else {
                // With a field builder in use, the merge is done by that builder.
                detailBuilder.mergeFrom(value);
            }
            return this;
        }

        /**
         * Starts as the empty String, the unset value writeTo leaves out.
         */
        private Object name = "";

        /**
         * <code>string name = 3;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public ProfileBuilder setName(
                String value) {
            // Null is rejected before anything changes; setting "" makes the field unset.
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            onChanged();
            return this;
        }


        /**
         * Starts as the empty String; setDescription stores a String, and mergeFromProfile may
         * store a ByteString.
         */
        private Object description = "";

    /**
     * <code>string description = 4;</code>
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public ProfileBuilder setDescription(
        String value) {
      // Null is rejected the same way as in setName.
      if (value == null) { throw new NullPointerException(); }
      description = value;
      onChanged();
      return this;
    }

    }

    /**
     * Every field is at its default. mergeFromProfile and toBuilder() compare against this instance by
     * identity.
     */
    private static final Profile
            defaultInstance =
            new Profile();

    public static Profile getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Every parse goes through the parsing constructor. parser() and getParserForType() both return this one
     * instance.
     */
    private static final Parser<Profile>
            parser =
            new com.google.protobuf.AbstractParser<Profile>() {
                @Override
                public Profile parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // A partial parse; AbstractParser's parseFrom methods add the isInitialized
                    // check after this returns.
                    return new Profile(input, extensionRegistry);
                }
            };

    public static Parser<Profile> parser() {
        return parser;
    }

    @Override
    public Parser<Profile> getParserForType() {
        return parser;
    }

    @Override
    public Profile getDefaultInstanceForType() {
        return defaultInstance;
    }

}
