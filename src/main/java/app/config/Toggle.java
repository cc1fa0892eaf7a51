package app.config;

import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.Descriptors;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.c0_2;
import com.explorestack.protobuf.e0_2;
import com.explorestack.protobuf.h_2;
import com.explorestack.protobuf.l0_2;
import com.explorestack.protobuf.o_2;
import com.explorestack.protobuf.q_2;
import com.explorestack.protobuf.s_2;
import com.explorestack.protobuf.z_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Message with one boolean field, enabled, numbered 1. All constructors are private, so instances
 * come from ToggleBuilder or the parser, and defaultInstance holds the all-default value shared by
 * every caller.
 */
public final class Toggle extends q_2 implements c0_2 {
  private static final Toggle defaultInstance = new Toggle();
  private boolean enabled;
  /**
   * -1 means not yet checked and 1 means the check passed.
   */
  private byte memoizedIsInitialized = -1;

  public boolean getEnabled() { return this.enabled; }

  public static Toggle.ToggleBuilder newBuilder(Toggle prototype) {
    // Starts from the defaults and merges the prototype. Because mergeFrom skips only fields that
    // are already default, the builder ends up holding the prototype's values.
    return getDefaultInstance().d().mergeFrom(prototype);
  }

  @Override
  protected q_2.f_2 Z() {
    return ProtoDescriptors.toggleFieldAccessorTable.e(Toggle.class, Toggle.ToggleBuilder.class);
  }

  private Toggle(q_2.b_2<?> builder) { super(builder); }

  @Override
  public Toggle a() { return defaultInstance; }

  @Override
  public Toggle.ToggleBuilder d() { return (this == defaultInstance) ? new Toggle.ToggleBuilder() : (new Toggle.ToggleBuilder()).mergeFrom(this); }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) { return true; }
    if (!(obj instanceof Toggle)) { return super.equals(obj); }
    Toggle other = (Toggle)obj;
    if (getEnabled() != other.getEnabled()) return false;
    // Unknown fields take part in equality, so two messages with the same enabled value but
    // different unread fields are not equal.
    if (!this.c.equals(other.c)) return false;
    return true;
  }

  @Override
  public int g() {
    // this.b caches the size, and -1 means it has not been computed yet.
    int size = this.b;
    if (size != -1) return size;
    size = 0;
    // false is the default and is left out, exactly as in o(), so the size matches what is
    // written. A default Toggle counts only its unknown fields.
    if (this.enabled) {
      size += CodedOutputStream.d(1, this.enabled);
    }
    size += this.c.g();
    this.b = size;
    return size;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that works out to 0 is recomputed on every call.
    if (this.a != 0) return this.a;
    int hash = 779;
    hash += getDescriptor().hashCode();
    // Field number 1 is mixed in with 37 and the value with 53, the same per-field scheme Settings
    // uses.
    hash = 53 * (37 * hash + 1) + s_2.b(getEnabled());
    hash = 29 * hash + this.c.hashCode();
    this.a = hash;
    return hash;
  }

  @Override
  public final boolean isInitialized() {
    // Nothing in this message can fail the check, so the first call stores 1 and every call
    // returns true.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final l0_2 n() { return this.c; }

  @Override
  public void o(CodedOutputStream output) throws IOException {
    if (this.enabled) {
      output.Z(1, this.enabled);
    }
    this.c.o(output);
  }

  public static final Descriptors.b_2 getDescriptor() { return ProtoDescriptors.toggleDescriptor; }

  public static Toggle getDefaultInstance() { return defaultInstance; }

  public static Toggle.ToggleBuilder newBuilder() { return getDefaultInstance().d(); }

  private Toggle() {}

  public static e0_2<Toggle> parser() { return parser; }

  @Override
  public e0_2<Toggle> k() { return parser; }

  @Override
  public Toggle.ToggleBuilder h() { return newBuilder(); }

  @Override
  protected Toggle.ToggleBuilder e0(q_2.c_2 parent) { return new ToggleBuilder(parent); }

  // Reads fields by tag until the end of input; unrecognised tags go to the unknown field set.
  private Toggle(h_2 input, o_2 extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    l0_2.b_2 unknownFields = l0_2.u();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.C();
        if (tag != 0) {
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), a varint boolean. A repeated
          // occurrence overwrites the earlier value.
          if (tag == 8) {
            this.enabled = input.j();
            continue;
          }
          // Besides tag 0, a false result from g0 also ends the loop.
          if (!g0(input, unknownFields, extensionRegistry, tag))
            done = true; 
        } else {
          done = true;
        } 
      } 
    } catch (InvalidProtocolBufferException e) {
      throw e.i(this);
    } catch (IOException e) {
      throw (new InvalidProtocolBufferException(e)).i(this);
    } finally {
      // This runs on failure too, so the unknown fields read so far are attached before the
      // exception leaves.
      this.c = unknownFields.build();
      c0();
    } 
  }
  private static final e0_2<Toggle> parser = new com.explorestack.protobuf.c_2<Toggle>()
  {

    @Override
    public Toggle c(h_2 input, o_2 extensionRegistry) throws InvalidProtocolBufferException { return new Toggle(input, extensionRegistry); }
  };

  
  public static final class ToggleBuilder
    extends q_2.b_2<Toggle.ToggleBuilder>
    implements c0_2
  {
    private boolean enabled;

    @Override
    public Descriptors.b_2 i() { return ProtoDescriptors.toggleDescriptor; }


    @Override
    protected q_2.f_2 P() { return ProtoDescriptors.toggleFieldAccessorTable.e(Toggle.class, Toggle.ToggleBuilder.class); }

    
    private ToggleBuilder() { maybeForceBuilderInitialization(); }

    @Override
    public Toggle a() { return Toggle.getDefaultInstance(); }

    @Override
    public Toggle build() {
      Toggle result = m();
      // isInitialized always returns true here, so build never throws and gives the same result as
      // m().
      if (!result.isInitialized()) {
        throw com.explorestack.protobuf.a_2.a_3.F(result);
      }
      return result;
    }

    @Override
    public Toggle.ToggleBuilder clone() { return (Toggle.ToggleBuilder)super.clone(); }

    @Override
    public Toggle m() {
      Toggle result = new Toggle(this);
      result.enabled = this.enabled;
      V();
      return result;
    }

    @Override
    public Toggle.ToggleBuilder T(z_2 other) {
      if (other instanceof Toggle) {
        return mergeFrom((Toggle)other);
      }
      super.T(other);
      return this;
    }

    
    private ToggleBuilder(q_2.c_2 parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    // Only reads the library's field-builder flag; this message has no nested builders.
    private void maybeForceBuilderInitialization() {
      if (Toggle.d);
    }
    @Override
    public Toggle.ToggleBuilder p(Descriptors.f_2 field, Object value) { return (Toggle.ToggleBuilder)super.p(field, value); }

    @Override
    public Toggle.ToggleBuilder j(Descriptors.f_2 field, Object value) { return (Toggle.ToggleBuilder)super.j(field, value); }

    
    public Toggle.ToggleBuilder mergeFrom(Toggle other) {
      if (other == Toggle.getDefaultInstance()) return this; 
      // Only true is copied, so merging never turns enabled back to false.
      if (other.getEnabled()) {
        setEnabled(other.getEnabled());
      }
      E(other.c);
      W();
      return this;
    }

    @Override
    public final Toggle.ToggleBuilder E(l0_2 unknownFields) { return (Toggle.ToggleBuilder)super.E(unknownFields); }


    @Override
    public final Toggle.ToggleBuilder A0(l0_2 unknownFields) { return (Toggle.ToggleBuilder)super.A0(unknownFields); }


    
    public Toggle.ToggleBuilder setEnabled(boolean value) {
      this.enabled = value;
      W();
      return this;
    }

    @Override
    public Toggle.ToggleBuilder B0(h_2 input, o_2 extensionRegistry) throws IOException {
      Toggle parsedMessage = null;
      // If parsing fails, any message the exception carries is merged in the finally block. Fields
      // read before the failure still reach this builder even though the call throws.
      try {
        parsedMessage = (Toggle)Toggle.parser.c(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Toggle)e.a();
        throw e.k();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      } 
      return this;
    }

    @Override
    public com.explorestack.protobuf.b_2.a_2 u(h_2 input, o_2 extensionRegistry) throws IOException {
      return B0(input, extensionRegistry);
    }
  }
}
