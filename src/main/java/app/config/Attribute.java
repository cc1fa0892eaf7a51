package app.config;

import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.Descriptors;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.c0_2;
import com.explorestack.protobuf.e0_2;
import com.explorestack.protobuf.l0_2;
import com.explorestack.protobuf.o_2;
import com.explorestack.protobuf.q_2;
import com.explorestack.protobuf.z_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf message with a key, a value and a priority.
 */
public final class Attribute extends
        q_2 implements
        c0_2 {
    // Use Attribute.newBuilder() to construct.
    private Attribute(q_2.b_2<?> builder) {
        super(builder);
    }

    /**
     * Both strings start empty and priority starts at 0, the field defaults. defaultInstance is
     * built this way.
     */
    private Attribute() {
        key = "";
        value = "";
    }

    @Override
    public final l0_2
    n() {
        return this.c;
    }

    /**
     * Reads tags until a 0 tag or until the default branch returns false. Each tag is the field
     * number shifted left by 3, plus the wire type.
     */
    private Attribute(
            com.explorestack.protobuf.h_2 input,
            o_2 extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        l0_2.b_2 unknownFields =
                l0_2.u();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.C();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2, so field 1, length-delimited.
                    case 10: {
                        key = input.B();
                        break;
                    }
                    // 18 = (2 << 3) | 2, so field 2. This is the same tag number Profile uses for
                    // detail, but here it carries a string.
                    case 18: {
                        value = input.B();
                        break;
                    }
                    // 24 = (3 << 3) | 0, so field 3 as a varint. If priority appears more than
                    // once, the last value is kept.
                    case 24: {

                        priority = input.r();
                        break;
                    }
                    // Any other tag is passed to g0 with unknownFields, and a false result ends
                    // the loop.
                    default: {
                        if (!g0(
                                input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.i(this);
        } catch (IOException e) {
            throw
                    new InvalidProtocolBufferException(
                            e).i(this);
        } finally {
            // Runs on success and on failure, so the unknown fields read so far are attached
            // either way.
            this.c = unknownFields.build();
            c0();
        }
    }

    public static final Descriptors.b_2
    getDescriptor() {
        return ProtoDescriptors.attributeDescriptor;
    }

    @Override
    protected q_2.f_2
    Z() {
        return ProtoDescriptors.attributeFieldAccessorTable
                .e(
                        Attribute.class,
                        AttributeBuilder.class);
    }

    /**
     * Holds either a String or the form returned by getKeyBytes. Each getter stores its conversion
     * back here. The field is volatile so that swap is seen across threads.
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
            com.explorestack.protobuf.g_2 bs =
                    (com.explorestack.protobuf.g_2) ref;
            String s = ((com.explorestack.protobuf.g_2) bs).P();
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
    public com.explorestack.protobuf.g_2
    getKeyBytes() {
        Object ref = key;
        if (ref instanceof String) {
            com.explorestack.protobuf.g_2 b =
                    com.explorestack.protobuf.g_2.p(
                            (String) ref);
            key = b;
            return b;
        } else {
            return (com.explorestack.protobuf.g_2) ref;
        }
    }

    /**
     * Same two-form rule as key, driven by getValue and getValueBytes.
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
            com.explorestack.protobuf.g_2 bs =
                    (com.explorestack.protobuf.g_2) ref;
            String s = ((com.explorestack.protobuf.g_2) bs).P();
            value = s;
            return s;
        }
    }

    /**
     * <code>string value = 2;</code>
     *
     * @return The bytes for value.
     */
    public com.explorestack.protobuf.g_2
    getValueBytes() {
        Object ref = value;
        if (ref instanceof String) {
            com.explorestack.protobuf.g_2 b =
                    com.explorestack.protobuf.g_2.p(
                            (String) ref);
            value = b;
            return b;
        } else {
            return (com.explorestack.protobuf.g_2) ref;
        }
    }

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
     * -1 means not computed yet.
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

        // No field is checked, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void o(
            CodedOutputStream output)
            throws IOException {
        // Empty strings and a priority of 0 are not written, so on the wire they cannot be told
        // apart from absent fields.
        if (!getKeyBytes().isEmpty()) {
            q_2.i0(output, 1, key);
        }
        if (!getValueBytes().isEmpty()) {
            q_2.i0(output, 2, value);
        }
        // Only 0 is skipped, so negative priorities are written.
        if (priority != 0) {
            output.r0(3, priority);
        }
        c.o(output);
    }

    @Override
    public int g() {
        // A value other than -1 left by an earlier call is returned as is.
        int size = b;
        if (size != -1) {
            return size;
        }

        // These conditions must skip exactly the fields o() skips. Under the int32 encoding,
        // priority 1 costs 2 bytes (tag plus value), while -1 is sign-extended and costs 11 bytes
        // (tag plus 10).
        size = 0;
        if (!getKeyBytes().isEmpty()) {
            size += q_2.K(1, key);
        }
        if (!getValueBytes().isEmpty()) {
            size += q_2.K(2, value);
        }
        if (priority != 0) {
            size += CodedOutputStream
                    .u(3, priority);
        }
        size += c.g();
        b = size;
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

        // Both strings are compared in String form, so an instance holding the other form converts
        // and caches first.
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
        if (!c.equals(other.c)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A nonzero value from an earlier call is reused. A hash of 0 is recomputed on every call.
        if (a != 0) {
            return a;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getKey().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getValue().hashCode();
        hash = (37 * hash) + 3;
        // Priority is mixed in directly as its int value.
        hash = (53 * hash) + getPriority();
        hash = (29 * hash) + c.hashCode();
        a = hash;
        return hash;
    }

    @Override
    public AttributeBuilder h() {
        return newBuilder();
    }

    public static AttributeBuilder newBuilder() {
        return defaultInstance.d();
    }

    public static AttributeBuilder newBuilder(
            Attribute prototype) {
        return defaultInstance.d()
                .mergeFromAttribute(prototype);
    }


    @Override
    public AttributeBuilder d() {
        // The default instance hands out an empty builder. Any other instance hands out one
        // already merged from itself.
        return this == defaultInstance
                ? new AttributeBuilder() : new AttributeBuilder().mergeFromAttribute(this);
    }

    @Override
    protected AttributeBuilder e0(
            q_2.c_2 parent) {
        AttributeBuilder builder = new AttributeBuilder(parent);
        return builder;
    }

    /**
     * Builder for {@link Attribute}.
     */
    public static final class AttributeBuilder extends
            q_2.b_2<
                    AttributeBuilder> implements
            c0_2 {
        @Override
        protected q_2.f_2
        P() {
            return ProtoDescriptors.attributeFieldAccessorTable
                    .e(
                            Attribute.class,
                            AttributeBuilder.class);
        }

        // Construct using app.config.Attribute.newBuilder()
        private AttributeBuilder() {
            maybeForceBuilderInitialization();
        }

        private AttributeBuilder(
                q_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Only reads the library's eager field builder flag; this message has no nested builders
        private void maybeForceBuilderInitialization() {
            if (q_2.d) {
            }
        }

        @Override
        public Descriptors.b_2
        i() {
            return ProtoDescriptors.attributeDescriptor;
        }

        @Override
        public Attribute a() {
            return Attribute.getDefaultInstance();
        }

        @Override
        public Attribute build() {
            Attribute result = m();
            if (!result.isInitialized()) {
                throw com.explorestack.protobuf.a_2.a_3
                        .F(result);
            }
            return result;
        }

        @Override
        public Attribute m() {
            // The fields are copied in whichever form the builder holds them. This message has no
            // nested builder.
            Attribute result = new Attribute(this);
            result.key = key;
            result.value = value;
            result.priority = priority;
            V();
            return result;
        }

        @Override
        public AttributeBuilder clone() {
            return super.clone();
        }


        @Override
        public AttributeBuilder j(
                Descriptors.f_2 field,
                Object value) {
            return super.j(field, value);
        }

        @Override
        public AttributeBuilder p(
                Descriptors.f_2 field,
                Object value) {
            return super.p(field, value);
        }

        @Override
        public final AttributeBuilder A0(
                l0_2 unknownFields) {
            return super.A0(unknownFields);
        }

        @Override
        public final AttributeBuilder E(
                l0_2 unknownFields) {
            return super.E(unknownFields);
        }

        @Override
        public AttributeBuilder T(z_2 other) {
            if (other instanceof Attribute) {
                return mergeFromAttribute((Attribute) other);
            }
            super.T(other);
            return this;
        }

        /**
         * Only non-default values overwrite this builder, so merging cannot set priority back to 0
         * or clear a string. For example, a builder with priority 5 merged with priority 0 keeps
         * 5.
         */
        public AttributeBuilder mergeFromAttribute(Attribute other) {
            // The default instance is matched by identity and returns at once.
            if (other == Attribute.getDefaultInstance()) {
                return this;
            }
            if (!other.getKey().isEmpty()) {
                key = other.key;
                W();
            }
            if (!other.getValue().isEmpty()) {
                value = other.value;
                W();
            }
            if (other.getPriority() != 0) {
                setPriority(other.getPriority());
            }
            E(other.c);
            W();
            return this;
        }

        @Override
        public AttributeBuilder B0(
                com.explorestack.protobuf.h_2 input,
                o_2 extensionRegistry)
                throws IOException {
            Attribute parsedMessage = null;
            try {
                parsedMessage = parser.c(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Attribute) e.a();
                throw e.k();
            } finally {
                // Runs even when the exception is rethrown, so a message taken from the exception
                // is still merged into this builder.
                if (parsedMessage != null) {
                    mergeFromAttribute(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public com.explorestack.protobuf.b_2.a_2 u(
                com.explorestack.protobuf.h_2 input,
                o_2 extensionRegistry)
                throws IOException {
            return B0(input, extensionRegistry);
        }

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
            // An empty key is accepted but behaves as unset: it is neither written nor merged.
            if (value == null) {
                throw new NullPointerException();
            }
            key = value;
            W();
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
            // The parameter shadows the field, hence the explicit this.value below.
            if (value == null) {
                throw new NullPointerException();
            }
            this.value = value;
            W();
            return this;
        }


        private int priority;

        /**
         * Any int is accepted, and 0 behaves as unset.
         */
        public AttributeBuilder setPriority(int value) {

            priority = value;
            W();
            return this;
        }

    }

    /**
     * Every field is at its default. mergeFromAttribute and d() compare against this instance by
     * identity.
     */
    private static final Attribute
            defaultInstance =
            new Attribute();

    public static Attribute getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Every parse goes through the parsing constructor. parser() and k() both return this one
     * instance.
     */
    private static final e0_2<Attribute>
            parser =
            new com.explorestack.protobuf.c_2<Attribute>() {
                @Override
                public Attribute c(
                        com.explorestack.protobuf.h_2 input,
                        o_2 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Attribute(input, extensionRegistry);
                }
            };

    public static e0_2<Attribute> parser() {
        return parser;
    }

    @Override
    public e0_2<Attribute> k() {
        return parser;
    }

    @Override
    public Attribute a() {
        return defaultInstance;
    }

}
