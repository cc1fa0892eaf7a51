package app.config;

import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.Descriptors;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.c0_2;
import com.explorestack.protobuf.e0_2;
import com.explorestack.protobuf.h0_2;
import com.explorestack.protobuf.l0_2;
import com.explorestack.protobuf.o_2;
import com.explorestack.protobuf.q_2;
import com.explorestack.protobuf.s_2;
import com.explorestack.protobuf.z_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf message with an enabled flag, a detail attribute, a name and a description.
 */
public final class Profile extends
        q_2 implements
        c0_2 {
    // Use Profile.newBuilder() to construct.
    private Profile(q_2.b_2<?> builder) {
        super(builder);
    }

    /**
     * Starts with both strings empty, enabled false and detail null, which are the field defaults;
     * defaultInstance is built this way.
     */
    private Profile() {
        name = "";
        description = "";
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
    private Profile(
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
                    // 8 = (1 << 3) | 0, so field 1 as a varint.
                    case 8: {

                        enabled_ = input.j();
                        break;
                    }
                    // 18 = (2 << 3) | 2, so field 2, length-delimited.
                    case 18: {
                        // An already read detail is merged with the new one
                        Attribute.AttributeBuilder subBuilder = null;
                        if (detail_ != null) {
                            subBuilder = detail_.d();
                        }
                        detail_ = input.t(
                                Attribute.parser(), extensionRegistry);
                        // After the merge, a key set only in the first occurrence of detail
                        // survives, while a non-empty key in the later occurrence wins.
                        if (subBuilder != null) {
                            subBuilder.mergeFromAttribute(detail_);
                            detail_ = subBuilder.m();
                        }

                        break;
                    }
                    // 26 = (3 << 3) | 2, so field 3. If name appears more than once, the last
                    // value is kept.
                    case 26: {
                        name = input.B();
                        break;
                    }
                    // 34 = (4 << 3) | 2, so field 4.
                    case 34: {
                        description = input.B();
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
            // Runs on success and on failure, so the unknown fields read so far are attached to
            // this instance either way.
            this.c = unknownFields.build();
            c0();
        }
    }

    public static final Descriptors.b_2
    getDescriptor() {
        return ProtoDescriptors.profileDescriptor;
    }

    @Override
    protected q_2.f_2
    Z() {
        return ProtoDescriptors.profileFieldAccessorTable
                .e(
                        Profile.class,
                        ProfileBuilder.class);
    }

    private boolean enabled_;

    /**
     * <code>bool enabled = 1;</code>
     *
     * @return The enabled.
     */
    public boolean getEnabled() {
        return enabled_;
    }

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
        return detail_ == null ? Attribute.getDefaultInstance() : detail_;
    }

    /**
     * Holds either a String or the form returned by getNameBytes. Each getter stores its own
     * conversion back here, so the held type follows whichever getter ran last. The field is
     * volatile so that swap is seen across threads.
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
            com.explorestack.protobuf.g_2 bs =
                    (com.explorestack.protobuf.g_2) ref;
            String s = ((com.explorestack.protobuf.g_2) bs).P();
            name = s;
            return s;
        }
    }

    /**
     * <code>string name = 3;</code>
     *
     * @return The bytes for name.
     */
    public com.explorestack.protobuf.g_2
    getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            com.explorestack.protobuf.g_2 b =
                    com.explorestack.protobuf.g_2.p(
                            (String) ref);
            name = b;
            return b;
        } else {
            return (com.explorestack.protobuf.g_2) ref;
        }
    }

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
            com.explorestack.protobuf.g_2 bs =
                    (com.explorestack.protobuf.g_2) ref;
            String s = ((com.explorestack.protobuf.g_2) bs).P();
            description = s;
            return s;
        }
    }

    /**
     * <code>string description = 4;</code>
     *
     * @return The bytes for description.
     */
    public com.explorestack.protobuf.g_2
    getDescriptionBytes() {
        Object ref = description;
        if (ref instanceof String) {
            com.explorestack.protobuf.g_2 b =
                    com.explorestack.protobuf.g_2.p(
                            (String) ref);
            description = b;
            return b;
        } else {
            return (com.explorestack.protobuf.g_2) ref;
        }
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
        // Fields at their default (false, unset, empty) are not written. The rest are written in
        // field-number order.
        if (enabled_) {
            output.Z(1, enabled_);
        }
        if (detail_ != null) {
            output.v0(2, getDetail());
        }
        if (!getNameBytes().isEmpty()) {
            q_2.i0(output, 3, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            q_2.i0(output, 4, description);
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

        // These conditions must skip exactly the fields o() skips, or the size will not match the
        // bytes written. For example, enabled = true adds 2 bytes: a 1-byte tag and a 1-byte
        // value.
        size = 0;
        if (enabled_) {
            size += CodedOutputStream
                    .d(1, enabled_);
        }
        if (detail_ != null) {
            size += CodedOutputStream
                    .D(2, getDetail());
        }
        if (!getNameBytes().isEmpty()) {
            size += q_2.K(3, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            size += q_2.K(4, description);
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
        if (!(obj instanceof Profile)) {
            return super.equals(obj);
        }
        Profile other = (Profile) obj;

        if (getEnabled()
                != other.getEnabled()) {
            return false;
        }
        // Presence is compared first because getDetail returns the default Attribute when detail
        // is unset. An unset detail and a detail set to an empty Attribute would otherwise compare
        // equal.
        if (hasDetail() != other.hasDetail()) {
            return false;
        }
        if (hasDetail()) {
            if (!getDetail()
                    .equals(other.getDetail())) {
                return false;
            }
        }
        if (!getName()
                .equals(other.getName())) {
            return false;
        }
        if (!getDescription()
                .equals(other.getDescription())) {
            return false;
        }
        if (!c.equals(other.c)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A nonzero value from an earlier call is reused. A hash that comes out as 0 is recomputed
        // on every call.
        if (a != 0) {
            return a;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field mixes in its number (37 *) before its value (53 *). Detail is included only
        // when present, mirroring equals.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + s_2.b(
                getEnabled());
        if (hasDetail()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDetail().hashCode();
        }
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getDescription().hashCode();
        hash = (29 * hash) + c.hashCode();
        a = hash;
        return hash;
    }

    @Override
    public ProfileBuilder h() {
        return newBuilder();
    }

    public static ProfileBuilder newBuilder() {
        return defaultInstance.d();
    }

    public static ProfileBuilder newBuilder(
            Profile prototype) {
        return defaultInstance.d()
                .mergeFromProfile(prototype);
    }


    @Override
    public ProfileBuilder d() {
        // The default instance hands out an empty builder. Any other instance hands out a builder
        // already merged from itself.
        return this == defaultInstance
                ? new ProfileBuilder() : new ProfileBuilder().mergeFromProfile(this);
    }

    @Override
    protected ProfileBuilder e0(
            q_2.c_2 parent) {
        ProfileBuilder builder = new ProfileBuilder(parent);
        return builder;
    }

    /**
     * Builder for {@link Profile}.
     */
    public static final class ProfileBuilder extends
            q_2.b_2<
                    ProfileBuilder> implements
            c0_2 {
        @Override
        protected q_2.f_2
        P() {
            return ProtoDescriptors.profileFieldAccessorTable
                    .e(
                            Profile.class,
                            ProfileBuilder.class);
        }

        // Construct using app.config.Profile.newBuilder()
        private ProfileBuilder() {
            maybeForceBuilderInitialization();
        }

        private ProfileBuilder(
                q_2.c_2 parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // Only reads the library's eager field builder flag; no field builder is created here
        private void maybeForceBuilderInitialization() {
            if (q_2.d) {
            }
        }

        @Override
        public Descriptors.b_2
        i() {
            return ProtoDescriptors.profileDescriptor;
        }

        @Override
        public Profile a() {
            return Profile.getDefaultInstance();
        }

        @Override
        public Profile build() {
            Profile result = m();
            if (!result.isInitialized()) {
                throw com.explorestack.protobuf.a_2.a_3
                        .F(result);
            }
            return result;
        }

        @Override
        public Profile m() {
            // The string fields are copied in whichever form the builder holds them. When
            // detailBuilder exists, detail is taken from it instead of detail_.
            Profile result = new Profile(this);
            result.enabled_ = enabled_;
            result.detail_ = detailBuilder == null
                    ? detail_
                    : detailBuilder.b();
            result.name = name;
            result.description = description;
            V();
            return result;
        }

        @Override
        public ProfileBuilder clone() {
            return super.clone();
        }


        @Override
        public ProfileBuilder j(
                Descriptors.f_2 field,
                Object value) {
            return super.j(field, value);
        }

        @Override
        public ProfileBuilder p(
                Descriptors.f_2 field,
                Object value) {
            return super.p(field, value);
        }

        @Override
        public final ProfileBuilder A0(
                l0_2 unknownFields) {
            return super.A0(unknownFields);
        }

        @Override
        public final ProfileBuilder E(
                l0_2 unknownFields) {
            return super.E(unknownFields);
        }

        @Override
        public ProfileBuilder T(z_2 other) {
            if (other instanceof Profile) {
                return mergeFromProfile((Profile) other);
            }
            super.T(other);
            return this;
        }

        /**
         * Only non-default values overwrite this builder, so a merge can never reset enabled to
         * false or a string to empty. For example, a builder holding name "a" merged with an empty
         * name keeps "a". Detail is merged field by field.
         */
        public ProfileBuilder mergeFromProfile(Profile other) {
            // The default instance is matched by identity and returns at once.
            if (other == Profile.getDefaultInstance()) {
                return this;
            }
            if (other.getEnabled()) {
                setEnabled(other.getEnabled());
            }
            if (other.hasDetail()) {
                mergeDetail(other.getDetail());
            }
            if (!other.getName().isEmpty()) {
                name = other.name;
                W();
            }
            if (!other.getDescription().isEmpty()) {
                description = other.description;
                W();
            }
            E(other.c);
            W();
            return this;
        }

        @Override
        public ProfileBuilder B0(
                com.explorestack.protobuf.h_2 input,
                o_2 extensionRegistry)
                throws IOException {
            Profile parsedMessage = null;
            try {
                parsedMessage = parser.c(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Profile) e.a();
                throw e.k();
            } finally {
                // Runs even when the exception is rethrown, so a message taken from the exception
                // is still merged into this builder before the caller sees the failure.
                if (parsedMessage != null) {
                    mergeFromProfile(parsedMessage);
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

        private boolean enabled_;

        public ProfileBuilder setEnabled(boolean value) {

            enabled_ = value;
            W();
            return this;
        }

        private Attribute detail_;
        private h0_2<
                Attribute, Attribute.AttributeBuilder, Object> detailBuilder;

        /**
         * Null is rejected only on the detail_ path. When detailBuilder exists, the value goes to
         * it without a check here.
         */
        public ProfileBuilder setDetail(Attribute value) {
            if (detailBuilder == null) {
                Objects.requireNonNull(value);
                detail_ = value;
                W();
            } else {
                detailBuilder.g(value);
            }
            return this;
        }

        public ProfileBuilder mergeDetail(
                Attribute value) {
            // With an existing detail, the non-default fields of value overwrite a copy of it.
            // With none, value is stored as is.
            if (detailBuilder == null) {
                if (detail_ != null) {
                    detail_ = Attribute.newBuilder(detail_).mergeFromAttribute(value).m();
                } else {
                    detail_ = value;
                }
                W();
            } else {
                detailBuilder.e(value);
            }
            return this;
        }

        private Object name = "";

        /**
         * <code>string name = 3;</code>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public ProfileBuilder setName(
                String value) {
            // An empty string is accepted but then behaves as unset: it is neither written nor
            // merged.
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            W();
            return this;
        }


        private Object description = "";

    /**
     * <code>string description = 4;</code>
     * @param value The description to set.
     * @return This builder for chaining.
     */
    public ProfileBuilder setDescription(
        String value) {
      // Same rule as setName: null throws, and an empty string counts as unset.
      if (value == null) { throw new NullPointerException(); }
      description = value;
      W();
      return this;
    }

    }

    /**
     * Every field is at its default. mergeFromProfile and d() compare against this instance by
     * identity.
     */
    private static final Profile
            defaultInstance =
            new Profile();

    public static Profile getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Every parse goes through the parsing constructor. parser() and k() both return this one
     * instance.
     */
    private static final e0_2<Profile>
            parser =
            new com.explorestack.protobuf.c_2<Profile>() {
                @Override
                public Profile c(
                        com.explorestack.protobuf.h_2 input,
                        o_2 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Profile(input, extensionRegistry);
                }
            };

    public static e0_2<Profile> parser() {
        return parser;
    }

    @Override
    public e0_2<Profile> k() {
        return parser;
    }

    @Override
    public Profile a() {
        return defaultInstance;
    }

}
