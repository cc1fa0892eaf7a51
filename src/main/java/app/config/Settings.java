package app.config;

import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.Descriptors;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.c0_2;
import com.explorestack.protobuf.e0_2;
import com.explorestack.protobuf.g_2;
import com.explorestack.protobuf.h0_2;
import com.explorestack.protobuf.h_2;
import com.explorestack.protobuf.l0_2;
import com.explorestack.protobuf.o_2;
import com.explorestack.protobuf.q_2;
import com.explorestack.protobuf.s_2;
import com.explorestack.protobuf.z_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Message with eleven fields numbered 1 to 11. offset (10) and rank (11) are deprecated, but they
 * are still written, read, compared and hashed like the others.
 */
public final class Settings extends q_2 implements c0_2 {
  public static Settings.SettingsBuilder newBuilder(Settings prototype) {
    return getDefaultInstance().d().mergeFrom(prototype);
  }
  private static final Settings defaultInstance = new Settings();
  
  public boolean hasDetail() { return (this.detail != null); }
  private boolean enabled;
  private byte memoizedIsInitialized = -1;
  /**
   * name, title and label each hold either a String or a g_2. The getters below convert between
   * the two forms and store the result back.
   */
  private volatile Object name;
  private volatile Object title;
  private volatile Object label;
  private int rank;
  private long offset;
  
  @Override
  public Settings a() { return defaultInstance; }
  /**
   * null means detail was never set. getDetail then returns Detail's default instance, and
   * hasDetail is what tells the two apart.
   */
  private Detail detail;
  private int level;
  private long total;

  @Override
  public Settings.SettingsBuilder d() { return (this == defaultInstance) ? new Settings.SettingsBuilder() : (new Settings.SettingsBuilder()).mergeFrom(this); }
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
  
  public static Settings.SettingsBuilder newBuilder() { return getDefaultInstance().d(); }
  
  private Settings() {
    this.name = "";
    this.title = "";
    this.label = "";
  }

  
  public static e0_2<Settings> parser() { return parser; }
  public static final com.explorestack.protobuf.Descriptors.b_2 getDescriptor() { return ProtoDescriptors.settingsDescriptor; }
  public static Settings getDefaultInstance() { return defaultInstance; }
  /**
   * Converts a g_2 value to a String once and stores it. Calling getName and getNameBytes in turn
   * converts on every call, since each getter stores its own form.
   */
  public String getName() {
    Object ref = this.name;
    if (ref instanceof String)
      return (String)ref; 
    g_2 bs = (g_2)ref;
    String s = bs.P();
    this.name = s;
    return s;
  }
  private Settings(q_2.b_2<?> builder) { super(builder); }
  /**
   * Counterpart of getName: stores the g_2 form, so that g() and o() reuse it.
   */
  public g_2 getNameBytes() {
    Object ref = this.name;
    if (ref instanceof String) {
      g_2 b = g_2.p((String)ref);
      this.name = b;
      return b;
    } 
    return (g_2)ref;
  }
  public String getTitle() {
    Object ref = this.title;
    if (ref instanceof String)
      return (String)ref; 
    g_2 bs = (g_2)ref;
    String s = bs.P();
    this.title = s;
    return s;
  }
  public g_2 getTitleBytes() {
    Object ref = this.title;
    if (ref instanceof String) {
      g_2 b = g_2.p((String)ref);
      this.title = b;
      return b;
    } 
    return (g_2)ref;
  }
  public String getLabel() {
    Object ref = this.label;
    if (ref instanceof String)
      return (String)ref; 
    g_2 bs = (g_2)ref;
    String s = bs.P();
    this.label = s;
    return s;
  }
  public g_2 getLabelBytes() {
    Object ref = this.label;
    if (ref instanceof String) {
      g_2 b = g_2.p((String)ref);
      this.label = b;
      return b;
    } 
    return (g_2)ref;
  }
  @Override
  protected q_2.f_2 Z() { return ProtoDescriptors.settingsFieldAccessorTable.e(Settings.class, Settings.SettingsBuilder.class); }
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
    // Presence counts: a set detail that equals Detail's default still differs from an unset one.
    if (hasDetail() != other.hasDetail()) return false; 
    if (hasDetail() && 
      !getDetail().equals(other.getDetail())) return false; 
    if (getTotal() != other.getTotal()) return false; 
    if (getOffset() != other.getOffset()) return false; 
    if (getRank() != other.getRank()) return false; 
    if (!this.c.equals(other.c)) return false; 
    return true;
  }
  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash of 0 is recomputed each call.
    if (this.a != 0) return this.a; 
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 37 * hash + 1;
    hash = 53 * hash + s_2.b(isEnabled());
    hash = 37 * hash + 2;
    hash = 53 * hash + getName().hashCode();
    hash = 37 * hash + 3;
    hash = 53 * hash + getTitle().hashCode();
    hash = 37 * hash + 4;
    hash = 53 * hash + s_2.g(getStartTime());
    hash = 37 * hash + 5;
    hash = 53 * hash + getLabel().hashCode();
    hash = 37 * hash + 6;
    hash = 53 * hash + s_2.g(getEndTime());
    hash = 37 * hash + 7;
    hash = 53 * hash + getLevel();
    // Field 8 is mixed in only when present, matching equals, so equal messages hash alike.
    if (hasDetail()) {
      hash = 37 * hash + 8;
      hash = 53 * hash + getDetail().hashCode();
    } 
    hash = 37 * hash + 9;
    hash = 53 * hash + s_2.g(getTotal());
    hash = 37 * hash + 10;
    hash = 53 * hash + s_2.g(getOffset());
    hash = 37 * hash + 11;
    hash = 53 * hash + getRank();
    hash = 29 * hash + this.c.hashCode();
    this.a = hash;
    return hash;
  }
  private static final e0_2<Settings> parser = new com.explorestack.protobuf.c_2<Settings>()
    {

      @Override
      public Settings c(h_2 input, o_2 extensionRegistry) throws InvalidProtocolBufferException { return new Settings(input, extensionRegistry); }
    };


  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) return true; 
    if (isInitialized == 0) return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public int g() {
    // this.b caches the size, and -1 means it has not been computed.
    int size = b;
    if (size != -1) return size; 
    size = 0;
    if (this.enabled) {
      size += CodedOutputStream.d(1, this.enabled);
    }
    // Each field is counted only when it differs from its default (false, 0 or empty). The order
    // and checks are the same as in o(), so the size matches the bytes written.
    if (!getNameBytes().isEmpty()) {
      size += q_2.K(2, this.name);
    }
    if (!getTitleBytes().isEmpty()) {
      size += q_2.K(3, this.title);
    }
    if (this.startTime != 0L) {
      size += CodedOutputStream.w(4, this.startTime);
    }
    if (!getLabelBytes().isEmpty()) {
      size += q_2.K(5, this.label);
    }
    if (this.endTime != 0L) {
      size += CodedOutputStream.w(6, this.endTime);
    }
    if (this.level != 0) {
      size += CodedOutputStream.u(7, this.level);
    }
    // Unlike the scalar fields, detail is counted whenever it is set, even if it holds only
    // defaults.
    if (this.detail != null) {
      size += CodedOutputStream.D(8, getDetail());
    }
    if (this.total != 0L) {
      size += CodedOutputStream.w(9, this.total);
    }
    if (this.offset != 0L) {
      size += CodedOutputStream.w(10, this.offset);
    }
    if (this.rank != 0) {
      size += CodedOutputStream.u(11, this.rank);
    }
    size += c.g();
    this.b = size;
    return size;
  }

  @Override
  public void o(CodedOutputStream output) throws IOException {
    if (this.enabled) {
      output.Z(1, this.enabled);
    }
    if (!getNameBytes().isEmpty()) {
      q_2.i0(output, 2, this.name);
    }
    if (!getTitleBytes().isEmpty()) {
      q_2.i0(output, 3, this.title);
    }
    if (this.startTime != 0L) {
      output.t0(4, this.startTime);
    }
    if (!getLabelBytes().isEmpty()) {
      q_2.i0(output, 5, this.label);
    }
    if (this.endTime != 0L) {
      output.t0(6, this.endTime);
    }
    if (this.level != 0) {
      output.r0(7, this.level);
    }
    if (this.detail != null) {
      output.v0(8, getDetail());
    }
    if (this.total != 0L) {
      output.t0(9, this.total);
    }
    if (this.offset != 0L) {
      output.t0(10, this.offset);
    }
    if (this.rank != 0) {
      output.r0(11, this.rank);
    }
    this.c.o(output);
  }

  
  @Override
  public com.explorestack.protobuf.e0_2<Settings> k() { return parser; }

  @Override
  public final l0_2 n() { return this.c; }

  @Override
  public Settings.SettingsBuilder h() { return newBuilder(); }

  @Override
  protected Settings.SettingsBuilder e0(q_2.c_2 parent) { return new Settings.SettingsBuilder(parent); }


  // Reads fields by tag until the end of input; unrecognised tags go to the unknown field set.
  private Settings(h_2 input, o_2 extensionRegistry) throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);

    l0_2.b_2 unknownFields = l0_2.u();
    try {
      boolean done = false;
      while (!done) {
        Detail.DetailBuilder subBuilder;
        int tag = input.C();
        // A tag is the field number shifted left by 3 plus the wire type. For example, 18 = 2 << 3
        // | 2 for the length-delimited name, 32 = 4 << 3 | 0 for the varint startTime, and 66 = 8
        // << 3 | 2 for detail.
        switch (tag) {
          
          default:
            // Besides tag 0, a false result from g0 also ends the loop.
            if (!g0(input, unknownFields, extensionRegistry, tag))
              done = true; 
            continue;
          case 0:
            done = true;
            continue;
          case 8:
            // A later occurrence of a scalar or string field replaces the earlier value.
            this.enabled = input.j();
            continue;
          case 18:
            this.name = input.B();
            continue;
          case 26:
            this.title = input.B();
            continue;
          case 32:
            this.startTime = input.s();
            continue;
          case 42:
            this.label = input.B();
            continue;
          case 48:
            this.endTime = input.s();
            continue;
          case 56:
            this.level = input.r();
            continue;
          case 66:
            // A second detail is merged into the first rather than replacing it. The builder is
            // taken from the earlier value before this.detail is overwritten.
            subBuilder = null;
            if (this.detail != null) {
              subBuilder = this.detail.d();
            }
            this.detail = (Detail)input.t(Detail.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.detail);
              this.detail = subBuilder.m();
            } 
            continue;
          case 72:
            this.total = input.s();
            continue;
          case 80:
            this.offset = input.s();
            continue;
          case 88:
            this.rank = input.r();
            continue;
        } 
      } 
    } catch (InvalidProtocolBufferException e) {
      throw e.i(this);
    } catch (IOException e) {
      throw (new InvalidProtocolBufferException(e)).i(this);
    } finally {
      // This runs on failure too, so the unknown fields read so far are kept before the exception
      // leaves.
      this.c = unknownFields.build();
      c0();
    } 
  }

  
  public static final class SettingsBuilder
    extends q_2.b_2<Settings.SettingsBuilder>
    implements c0_2
  {
    private Object name = "";
    
    public Settings.SettingsBuilder setName(String value) {
      // throw null raises a NullPointerException, so a null name is rejected and the previous
      // value stays. The same applies to title and label.
      if (value == null) throw null;
      this.name = value;
      W();
      return this;
    }
    
    private Object title = "";
    
    public Settings.SettingsBuilder setTitle(String value) {
      if (value == null) throw null;
      this.title = value;
      W();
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
    
    private h0_2<Detail, Detail.DetailBuilder, Object> detailBuilder;
    
    private int rank;

    @Override
    public final Settings.SettingsBuilder E(l0_2 unknownFields) { return (Settings.SettingsBuilder)super.E(unknownFields); }


    
    public Settings.SettingsBuilder setLabel(String value) {
      if (value == null) throw null;
      this.label = value;
      W();
      return this;
    }
    public Settings.SettingsBuilder setEnabled(boolean value) {
      this.enabled = value;
      W();
      return this;
    }
    public Settings.SettingsBuilder setStartTime(long value) {
      this.startTime = value;
      W();
      return this;
    }
    
    public Settings.SettingsBuilder setEndTime(long value) {
      this.endTime = value;
      W();
      return this;
    }

    @Override
    protected q_2.f_2 P() { return ProtoDescriptors.settingsFieldAccessorTable.e(Settings.class, Settings.SettingsBuilder.class); }


    
    public Settings.SettingsBuilder setLevel(int value) {
      this.level = value;
      W();
      return this;
    }


    @Override
    public Settings.SettingsBuilder p(Descriptors.f_2 field, Object value) { return (Settings.SettingsBuilder)super.p(field, value); }

    
    private SettingsBuilder() { maybeForceBuilderInitialization(); }

    @Override
    public Descriptors.b_2 i() { return ProtoDescriptors.settingsDescriptor; }

    @Deprecated
    public Settings.SettingsBuilder setRank(int value) {
      this.rank = value;
      W();
      return this;
    }



    @Override
    public final Settings.SettingsBuilder A0(l0_2 unknownFields) { return (Settings.SettingsBuilder)super.A0(unknownFields); }


    
    @Deprecated
    public Settings.SettingsBuilder setOffset(long value) {
      this.offset = value;
      W();
      return this;
    }
    
    public Settings.SettingsBuilder setDetail(Detail value) {
      // Without a detailBuilder, the value is stored directly and null is rejected. Otherwise the
      // value is handed to detailBuilder.
      if (this.detailBuilder == null) {
        if (value == null)
          throw null; 
        this.detail = value;
        W();
      } else {
        
        this.detailBuilder.g(value);
      } 
      return this;
    }
    
    public Settings.SettingsBuilder mergeFrom(Settings other) {
      // Merging the default instance adds nothing, so the method returns at once.
      if (other == Settings.getDefaultInstance()) return this; 
      // Only non-default values are copied, so merging can set fields but never reset one to
      // false, 0 or empty.
      if (other.isEnabled()) {
        setEnabled(other.isEnabled());
      }
      if (!other.getName().isEmpty()) {
        // The stored form, String or g_2, is copied as it is, without conversion.
        this.name = other.name;
        W();
      } 
      if (!other.getTitle().isEmpty()) {
        this.title = other.title;
        W();
      } 
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (!other.getLabel().isEmpty()) {
        this.label = other.label;
        W();
      } 
      if (other.getEndTime() != 0L) {
        setEndTime(other.getEndTime());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.hasDetail()) {
        // detail is combined through mergeDetail rather than replaced.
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
      // Unknown fields of other are merged last.
      E(other.c);
      W();
      return this;
    }




    
    public Settings.SettingsBuilder setTotal(long value) {
      this.total = value;
      W();
      return this;
    }
    



    @Override
    public Settings.SettingsBuilder j(Descriptors.f_2 field, Object value) { return (Settings.SettingsBuilder)super.j(field, value); }

    @Override
    public Settings.SettingsBuilder clone() { return (Settings.SettingsBuilder)super.clone(); }

    
    private SettingsBuilder(q_2.c_2 parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }


    @Override
    public Settings a() { return Settings.getDefaultInstance(); }


    @Override
    public Settings build() {
      // Settings.isInitialized always returns true, so build never throws here.
      Settings result = m();
      if (!result.isInitialized()) {
        throw com.explorestack.protobuf.a_2.a_3.F(result);
      }
      return result;
    }
    public Settings.SettingsBuilder mergeDetail(Detail value) {
      if (this.detailBuilder == null) {
        // An existing detail is combined with value into a new Detail. With no existing detail,
        // value is stored as given.
        if (this.detail != null) {
          this.detail =
            Detail.newBuilder(this.detail).mergeFrom(value).m();
        } else {
          this.detail = value;
        } 
        W();
      } else {
        
        this.detailBuilder.e(value);
      } 
      return this;
    }







    @Override
    public Settings m() {
      // Copies the builder's current values, without the isInitialized check that build adds.
      Settings result = new Settings(this);
      result.enabled = this.enabled;
      result.name = this.name;
      result.title = this.title;
      result.startTime = this.startTime;
      result.label = this.label;
      result.endTime = this.endTime;
      result.level = this.level;
      // When detailBuilder exists, setDetail and mergeDetail send values to it, so its result is
      // used instead of the detail field.
      if (this.detailBuilder == null) {
        result.detail = this.detail;
      } else {
        
        result.detail = this.detailBuilder.b();
      } 
      result.total = this.total;
      result.offset = this.offset;
      result.rank = this.rank;
      V();
      return result;
    }




    @Override
    public Settings.SettingsBuilder T(z_2 other) {
      if (other instanceof Settings) {
        return mergeFrom((Settings)other);
      }
      super.T(other);
      return this;
    }


    @Override
    public Settings.SettingsBuilder B0(h_2 input, o_2 extensionRegistry) throws IOException {
      // If parsing fails, any message the exception carries is merged in the finally block, so
      // fields read before the failure still reach this builder.
      Settings parsedMessage = null;
      try {
        parsedMessage = (Settings)Settings.parser.c(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Settings)e.a();
        throw e.k();
      } finally {
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    }

    @Override
    public com.explorestack.protobuf.b_2.a_2 u(h_2 input, o_2 extensionRegistry) throws IOException {
      return B0(input, extensionRegistry);
    }

    // Only reads the library's field-builder flag; the detail field gets its builder lazily.
    private void maybeForceBuilderInitialization() {
      if (Settings.d);
    }
  }
}
