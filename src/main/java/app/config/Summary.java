/*
 * Represents the Summary message, whose descriptor has no fields, as an immutable holder of
 * unknown fields, with a nested builder for creating and merging values. Parsing runs through the
 * private stream constructor, which both the static parser and the builder's stream merge reach.
 * Serialization and size delegate entirely to the stored unknown field set. A single default
 * instance represents the empty message, and each instance caches its size, hash and
 * initialization state because it never changes once built.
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
public final class Summary extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Empty instance shared by every caller. Identity checks against it let toBuilder start from
   * scratch and let the builder's mergeFrom return at once.
   */
  private static final Summary defaultInstance = new Summary();
  /**
   * Tri-state cache where -1 means unchecked and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  private Summary() {}

  /**
   * Adopts the unknown fields gathered by the builder; buildPartial is the caller.
   */
  private Summary(GeneratedMessageV3.Builder<?> builder) { super(builder); }

  /**
   * Loops over tags until readTag returns 0 at the end of input, or until parseUnknownField
   * returns false on an end-group tag. Every tag in between is stored as unknown, because Summary
   * declares no fields.
   */
  private Summary(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before reading starts.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) done = true;
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so the caller still gets the fields parsed so far.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps plain I/O failures so parsing reports only InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // The finally block assigns the gathered fields even when parsing fails, which the
      // unfinished message above relies on.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * parsePartialFrom skips the initialization check, which the library's parseFrom methods add and
   * which never fails here.
   */
  private static final Parser<Summary> parser = new com.google.protobuf.AbstractParser<Summary>() {
    @Override
    public Summary parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return new Summary(input, extensionRegistry); }
  };

  public static final Descriptors.Descriptor getDescriptor() { return ProtoDescriptors.summaryDescriptor; }

  public static Summary getDefaultInstance() { return defaultInstance; }

  public static Parser<Summary> parser() { return parser; }

  /**
   * Built from the default instance's toBuilder, so it always starts empty.
   */
  public static Summary.SummaryBuilder newBuilder() { return defaultInstance.toBuilder(); }

  /**
   * Starts empty and copies the prototype's unknown fields.
   */
  public static Summary.SummaryBuilder newBuilder(Summary prototype) { return defaultInstance.toBuilder().mergeFrom(prototype); }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Ties the shared table to the message and builder classes on first use; there are no field
    // names to bind.
    return ProtoDescriptors.summaryFieldAccessorTable.ensureFieldAccessorsInitialized(Summary.class, Summary.SummaryBuilder.class);
  }

  @Override
  public Summary getDefaultInstanceForType() { return defaultInstance; }

  @Override
  public Parser<Summary> getParserForType() { return parser; }

  @Override
  public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

  /**
   * The default instance needs no copy, so it gets a new builder directly; any other instance has
   * its unknown fields merged in.
   */
  @Override
  public Summary.SummaryBuilder toBuilder() { return (this == defaultInstance) ? new Summary.SummaryBuilder() : new Summary.SummaryBuilder().mergeFrom(this); }

  @Override
  public Summary.SummaryBuilder newBuilderForType() { return newBuilder(); }

  @Override
  protected Summary.SummaryBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) { return new Summary.SummaryBuilder(parent); }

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
    // Reuses the cached size when it is not -1, which is safe because an instance never changes.
    int size = this.memoizedSize;
    if (size != -1) return size;
    size = this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    // A non-Summary object is left to the base class's equals. Two Summary values compare by their
    // unknown fields alone.
    if (!(obj instanceof Summary)) return super.equals(obj);
    return this.unknownFields.equals(((Summary) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // A stored 0 counts as not cached. Otherwise the hash is 779 plus the descriptor's hash, times
    // 29, plus the unknown fields' hash.
    if (this.memoizedHashCode != 0) return this.memoizedHashCode;
    int hash = 779;
    hash += getDescriptor().hashCode();
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  public static final class SummaryBuilder extends GeneratedMessageV3.Builder<Summary.SummaryBuilder> implements MessageOrBuilder {
    private SummaryBuilder() {}

    private SummaryBuilder(GeneratedMessageV3.BuilderParent parent) { super(parent); }

    @Override
    public Descriptors.Descriptor getDescriptorForType() { return ProtoDescriptors.summaryDescriptor; }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors.summaryFieldAccessorTable.ensureFieldAccessorsInitialized(Summary.class, Summary.SummaryBuilder.class);
    }

    @Override
    public Summary getDefaultInstanceForType() { return Summary.getDefaultInstance(); }

    @Override
    public Summary build() {
      // The initialization check cannot fail for Summary, so build behaves like buildPartial.
      Summary result = buildPartial();
      if (!result.isInitialized()) throw newUninitializedMessageException(result);
      return result;
    }

    @Override
    public Summary buildPartial() {
      // Hands the builder's unknown fields to the new message; onBuilt then lets a parent builder
      // treat this one as clean.
      Summary result = new Summary(this);
      onBuilt();
      return result;
    }

    @Override
    public Summary.SummaryBuilder mergeFrom(Message other) {
      // Other message classes fall back to the generic descriptor-based merge.
      if (other instanceof Summary) return mergeFrom((Summary) other);
      super.mergeFrom(other);
      return this;
    }

    public Summary.SummaryBuilder mergeFrom(Summary other) {
      // Merging the empty default changes nothing, so it returns early without marking a change.
      if (other == Summary.getDefaultInstance()) return this;
      // Fields from other are added to the builder's set; fields with the same number are
      // combined, not replaced.
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public Summary.SummaryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Summary parsedMessage = null;
      try {
        parsedMessage = Summary.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // If parsing fails, the unfinished message is taken from the exception and merged by the
        // finally block before the error propagates.
        parsedMessage = (Summary) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the error was caused by one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) mergeFrom(parsedMessage);
      }
      return this;
    }
  }
}
