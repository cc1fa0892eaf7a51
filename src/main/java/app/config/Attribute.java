/*
 * Holds one protobuf message with a UTF-8 key, a UTF-8 value and an int32 priority, and converts
 * it to and from the wire format. Apart from the shared default instance, messages come either
 * from AttributeBuilder.buildPartial, which copies the builder's fields, or from the static
 * parser, whose parsePartialFrom runs the private stream constructor. The key and value fields
 * hold a String or a ByteString, and the getters swap between the two forms on demand and cache
 * the result. writeTo and getSerializedSize leave out every field at its default, and both the
 * size and the hash code are cached after their first computation.
 */
package app.config;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf message with a key, a value and a priority.
 */
public final class Attribute extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    // Use Attribute.newBuilder() to construct.
    private Attribute(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown field set; buildPartial then
        // copies the three declared fields into the new message itself.
        super(builder);
    }

    /**
     * Starting both strings at the empty string keeps their getters from ever meeting null;
     * priority keeps the int default 0. The default instance and the parsing constructor both
     * begin here.
     */
    private Attribute() {
        key = "";
        value = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Fields may arrive in any order and more than once; a later occurrence of key, value or
     * priority overwrites the earlier one.
     */
    private Attribute(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with a NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or of the current length limit, and
                // case 0 turns that into a normal stop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag is the field number shifted left by 3 plus the wire type: 10 is field
                    // 1 as (1 << 3) | 2, length-delimited, 18 is field 2 the same way, and 24 is
                    // field 3 as (3 << 3) | 0, a varint.
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with an
                        // InvalidProtocolBufferException, so a parsed key is held as a String.
                        key = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        value = input.readStringRequireUtf8();
                        break;
                    }
                    case 24: {

                        // A negative number arrives as a ten-byte varint and is cut to its low 32
                        // bits.
                        priority = input.readInt32();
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
            // Attaching the message as read so far lets AttributeBuilder.mergeFrom merge the
            // fields that arrived before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers only see
            // InvalidProtocolBufferException, still carrying the partial message.
            throw
                    new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the partial message attached to an exception
            // also has its unknown fields in place.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors.attributeDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table drives reflective access such as setField; ensureFieldAccessorsInitialized
        // binds it to this class and its builder, and the builder returns the same table.
        return ProtoDescriptors.attributeFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Attribute.class,
                        AttributeBuilder.class);
    }

    /**
     * Holds either a String or a UTF-8 ByteString; getKey and getKeyBytes replace it with
     * whichever form was asked for, and volatile makes that replacement visible to other threads
     * reading the same message.
     */
    @SuppressWarnings("serial")
    private volatile Object key;

    /**
     * <code>string key = 1;</code>
     *
     * @return The key.
     */
    @Deprecated
    public String getKey() {
        Object ref = key;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // Storing the decoded String means later getKey calls return it without decoding
            // again.
            String s = ((com.google.protobuf.ByteString) bs).toStringUtf8();
            key = s;
            return s;
        }
    }

    /**
     * <code>string key = 1;</code>
     *
     * @return The bytes for key.
     */
    @Deprecated
    public com.google.protobuf.ByteString
    getKeyBytes() {
        Object ref = key;
        if (ref instanceof String) {
            // Storing the encoded bytes lets writeTo and getSerializedSize, which both call this,
            // reuse them instead of encoding the key again.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            key = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Same String-or-ByteString caching as key, through getValue and getValueBytes.
     */
    @SuppressWarnings("serial")
    private volatile Object value;

    /**
     * <code>string value = 2;</code>
     *
     * @return The value.
     */
    public String getValue() {
        Object ref = value;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = ((com.google.protobuf.ByteString) bs).toStringUtf8();
            value = s;
            return s;
        }
    }

    /**
     * <code>string value = 2;</code>
     *
     * @return The bytes for value.
     */
    public com.google.protobuf.ByteString
    getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            value = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Zero doubles as unset: writeTo and getSerializedSize leave it out, and mergeFromAttribute
     * does not copy it.
     */
    private int priority;

    /**
     * <code>int32 priority = 3;</code>
     *
     * @return The priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Starts at -1, and the first isInitialized call stores 1; with no required fields to check,
     * every call returns true.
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
        // Fields go out in field-number order and only when not at their default, so the default
        // instance writes nothing beyond its unknown fields.
        if (!getKeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, key);
        }
        if (!getValueBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, value);
        }
        if (priority != 0) {
            output.writeInt32(3, priority);
        }
        // Unknown fields kept by the parser are written back after the known ones, so they survive
        // a parse and reserialize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until computed; no method changes the field values after
        // construction, so the first result is reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // These conditions must skip exactly the fields writeTo() skips. Under the int32 encoding,
        // priority 1 costs 2 bytes (tag plus value), while -1 is sign-extended and costs 11 bytes
        // (tag plus 10).
        size = 0;
        if (!getKeyBytes().isEmpty()) {
            // For key "id" this adds 4 bytes: 1 for the tag, 1 for the length and 2 for the UTF-8
            // text.
            size += GeneratedMessageV3.computeStringSize(1, key);
        }
        if (!getValueBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, value);
        }
        if (priority != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, priority);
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
        if (!(obj instanceof Attribute)) {
            return super.equals(obj);
        }
        Attribute other = (Attribute) obj;

        // Comparing decoded strings means a message holding the key as a String and one holding it
        // as a ByteString of the same text are equal.
        if (!getKey()
                .equals(other.getKey())) {
            return false;
        }
        if (!getValue()
                .equals(other.getValue())) {
            return false;
        }
        if (getPriority()
                != other.getPriority()) {
            return false;
        }
        // Unknown fields take part, so two messages that differ only in fields this class does not
        // know are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a hash that itself comes out as 0 is recomputed
        // on each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field contributes its number and then its value, all three even at their default,
        // followed by the unknown fields; messages equal under equals give equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getKey().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getValue().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getPriority();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public AttributeBuilder newBuilderForType() {
        return newBuilder();
    }

    public static AttributeBuilder newBuilder() {
        // toBuilder on the default instance skips the merge and returns a fresh empty builder.
        return defaultInstance.toBuilder();
    }

    public static AttributeBuilder newBuilder(
            Attribute prototype) {
        // Starts empty and copies only the fields of prototype that are not at their default, plus
        // its unknown fields.
        return defaultInstance.toBuilder()
                .mergeFromAttribute(prototype);
    }


    @Override
    public AttributeBuilder toBuilder() {
        return this == defaultInstance
                ? new AttributeBuilder() : new AttributeBuilder().mergeFromAttribute(this);
    }

    @Override
    protected AttributeBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited inside another builder; the parent is told of changes
        // through onChanged.
        AttributeBuilder builder = new AttributeBuilder(parent);
        return builder;
    }

    /**
     * Builder for {@link Attribute}.
     */
    public static final class AttributeBuilder extends
            GeneratedMessageV3.Builder<
                    AttributeBuilder> implements
            MessageOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProtoDescriptors.attributeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Attribute.class,
                            AttributeBuilder.class);
        }

        // Construct using app.config.Attribute.newBuilder()
        private AttributeBuilder() {
            maybeForceBuilderInitialization();
        }

        private AttributeBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Only reads the library's eager field builder flag; this message has no nested builders
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoDescriptors.attributeDescriptor;
        }

        @Override
        public Attribute getDefaultInstanceForType() {
            return Attribute.getDefaultInstance();
        }

        @Override
        public Attribute build() {
            // isInitialized is true for every Attribute, so build never throws here and returns
            // what buildPartial built.
            Attribute result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Attribute buildPartial() {
            // The unknown fields come across through the superclass constructor; the String or
            // ByteString field objects are shared by reference, which needs no copy since both
            // types are immutable.
            Attribute result = new Attribute(this);
            result.key = key;
            result.value = value;
            result.priority = priority;
            // onBuilt marks the builder clean, so its next change will notify a parent builder
            // again.
            onBuilt();
            return result;
        }

        @Override
        public AttributeBuilder clone() {
            return super.clone();
        }


        @Override
        public AttributeBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public AttributeBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public final AttributeBuilder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final AttributeBuilder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public AttributeBuilder mergeFrom(Message other) {
            // Another Attribute takes the typed merge; any other message goes to the reflective
            // superclass merge, which rejects a message of a different type.
            if (other instanceof Attribute) {
                return mergeFromAttribute((Attribute) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Each field of other replaces this builder's value only when other's is not at its
         * default, so an empty key or a zero priority never clears what is here. Example: builder
         * key "a", priority 5 merged with other key "", priority 7 ends with key "a", priority 7.
         */
        public AttributeBuilder mergeFromAttribute(Attribute other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == Attribute.getDefaultInstance()) {
                return this;
            }
            if (!other.getKey().isEmpty()) {
                // Copies the raw field, keeping whichever String or ByteString form other holds.
                key = other.key;
                onChanged();
            }
            if (!other.getValue().isEmpty()) {
                value = other.value;
                onChanged();
            }
            if (other.getPriority() != 0) {
                setPriority(other.getPriority());
            }
            // Unknown fields from other are merged into this builder's set rather than replacing
            // it.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public AttributeBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Attribute parsedMessage = null;
            try {
                parsedMessage = parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The message read up to the failure is kept, so the finally block still merges
                // its fields before the exception leaves; unwrapIOException rethrows the
                // underlying IOException when there is one.
                parsedMessage = (Attribute) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromAttribute(parsedMessage);
                }
            }
            return this;
        }


        /**
         * Starts as the empty String; setKey stores a String, while mergeFromAttribute may store a
         * ByteString.
         */
        private Object key = "";

        /**
         * <code>string key = 1;</code>
         *
         * @param value The key to set.
         * @return This builder for chaining.
         */
        @Deprecated
        public AttributeBuilder setKey(
                String value) {
            // Null is rejected before anything changes; the empty string is the unset value that
            // writeTo leaves out.
            if (value == null) {
                throw new NullPointerException();
            }
            key = value;
            onChanged();
            return this;
        }


        private Object value = "";

        /**
         * <code>string value = 2;</code>
         *
         * @param value The value to set.
         * @return This builder for chaining.
         */
        public AttributeBuilder setValue(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.value = value;
            onChanged();
            return this;
        }


        private int priority;

        /**
         * Accepts any int; 0 sets the field back to unset, and negative values take the ten-byte
         * encoding described in getSerializedSize.
         */
        public AttributeBuilder setPriority(int value) {

            priority = value;
            onChanged();
            return this;
        }

    }

    /**
     * Every field is at its default. mergeFromAttribute and toBuilder() compare against this instance by
     * identity.
     */
    private static final Attribute
            defaultInstance =
            new Attribute();

    public static Attribute getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Every parse goes through the parsing constructor. parser() and getParserForType() both return this one
     * instance.
     */
    private static final Parser<Attribute>
            parser =
            new com.google.protobuf.AbstractParser<Attribute>() {
                @Override
                public Attribute parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // A partial parse: AbstractParser's parseFrom methods call this and then add
                    // the isInitialized check on top.
                    return new Attribute(input, extensionRegistry);
                }
            };

    public static Parser<Attribute> parser() {
        return parser;
    }

    @Override
    public Parser<Attribute> getParserForType() {
        return parser;
    }

    @Override
    public Attribute getDefaultInstanceForType() {
        return defaultInstance;
    }

}
