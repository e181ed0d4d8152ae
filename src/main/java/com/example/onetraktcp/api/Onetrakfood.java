/*
 * Defines six message types, each with a read-only interface and a builder, that carry food data
 * in the protocol-buffer wire format. The types are a request holding one JSON string, a
 * favorite-food entry and a list of those entries, a meal-schedule entry and a list of those
 * entries, and a set of nutrient settings. Each message is parsed in a private constructor that
 * its static PARSER calls, and it writes itself back with writeTo after getSerializedSize has
 * cached its length. A builder collects values and presence bits; buildPartial copies them into a
 * new message, and build also rejects a message that lacks a required field. The entry types and
 * the settings type nest Datetime.DateTimeStruct_v1 values, and the static block at the end builds
 * the file descriptor, with Datetime as a dependency, and wires a descriptor and a reflection
 * accessor table to each message by position.
 */
package com.example.onetraktcp.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no instance state; its static descriptor fields are shared by all nested types. Any nested
 * class that reads one of those fields causes this class to initialize first, so the descriptors
 * are assigned before any use.
 */
public final class Onetrakfood {

  /**
   * Read-only view that the message and its Builder share, so callers can read the request JSON
   * from either one without building first.
   */
  public interface ValsaRexFoodProtocol_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    /**
     * Returns the text form of the value; the message and builder below store either a String or
     * raw bytes and convert between them when a getter asks.
     */
    String getRequestJson();

    /**
     * Returns the UTF-8 bytes of the same value, encoding a stored String the first time it is
     * called.
     */
    ByteString
        getRequestJsonBytes();

    /**
     * Presence is reported separately because an unset field still reads as the empty string, so
     * the value alone cannot tell unset from set-to-empty.
     */
    boolean hasRequestJson();
  }

  /**
   * Immutable message with one optional string field, number 1. It comes either from the parsing
   * constructor through PARSER or from Builder.buildPartial. It has no required fields, so every
   * instance passes isInitialized.
   */
  public static final class ValsaRexFoodProtocol_v1 extends
      GeneratedMessage
      implements ValsaRexFoodProtocol_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Used by buildPartial: the base class takes its state from the builder, and the builder's
     * unknown fields are kept so writeTo emits them again.
     */
    private ValsaRexFoodProtocol_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the shared default instance without reading any input; the static block at the end of
     * this class then fills its fields through initFields.
     */
    private ValsaRexFoodProtocol_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance that holds default values with all presence bits clear. mergeFrom compares
     * against it by identity, so merging it returns at once.
     */
    private static final ValsaRexFoodProtocol_v1 defaultInstance;

    public static ValsaRexFoodProtocol_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public ValsaRexFoodProtocol_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields read from the wire whose tags this type does not match, so that re-serializing
     * a parsed message writes them out again.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0) or an end-group tag that parseUnknownField
     * declines. Tag 10 is field 1 with wire type 2, because (1 << 3) | 2 = 10; every other tag is
     * kept in the unknown-field set. Errors carry the partly filled message so that a builder can
     * still merge what was read.
     */
    private ValsaRexFoodProtocol_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets requestJson_ to the empty string before reading, so a message with no field 1 still
      // returns a usable value.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Keeps the raw ByteString instead of decoding it now, and getRequestJson decodes
            // later. If field 1 appears twice, the later value overwrites the earlier one.
            case 10: {
              bitField0_ |= 0x00000001;
              requestJson_ = input.readBytes();
              break;
            }
            // parseUnknownField returns false on an end-group tag, which ends this message;
            // otherwise it skips the field and records it in unknownFields.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly read object to the exception, so
        // Builder.mergeFrom(CodedInputStream, ...) can merge it before it rethrows.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps a plain I/O failure in the protocol exception type, so callers see one failure
        // type that also carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Sits in finally so that a failed parse still leaves the partial message with its built
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the descriptor that the outer class's static initializer stores at index 0 of the
     * file's message list.
     */
    public static final Descriptor
    getDescriptor() {
      return Onetrakfood.internal_static_ValsaRexFoodProtocol_v1_descriptor;
    }

    /**
     * Binds the shared reflection table to this class and its Builder.
     * ensureFieldAccessorsInitialized does the binding once and returns the same table on later
     * calls.
     */
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_ValsaRexFoodProtocol_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.ValsaRexFoodProtocol_v1.class, Onetrakfood.ValsaRexFoodProtocol_v1.Builder.class
          );
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser.
     * parsePartialFrom skips the required-field check, while the parseFrom methods inherited from
     * AbstractParser apply it.
     */
    public static Parser<ValsaRexFoodProtocol_v1> PARSER =
        new AbstractParser<ValsaRexFoodProtocol_v1>() {
          public ValsaRexFoodProtocol_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new ValsaRexFoodProtocol_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<ValsaRexFoodProtocol_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits; only bit 0x1 is used, and it is set when the request JSON is read from input
     * or set on the builder.
     */
    private int bitField0_;

    /**
     * The same number appears in the wire tag matched by the parser (10 = 1 << 3 | 2) and in the
     * writeTo and getSerializedSize calls.
     */
    public static final int REQUEST_JSON_FIELD_NUMBER = 1;

    /**
     * Holds either a String or a ByteString; each getter switches it to the form that getter
     * returns.
     */
    private Object requestJson_;

    public boolean hasRequestJson() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
     * invalid input keeps its exact bytes for getRequestJsonBytes and for writeTo. Example: the
     * bytes for {} become the String {} and replace the field; an invalid sequence is decoded with
     * replacement characters on each call and never stored.
     */
    public String getRequestJson() {
      Object ref = requestJson_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          requestJson_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes a stored String as UTF-8 and caches the ByteString. writeTo and getSerializedSize
     * both call this method, so the encoding happens once.
     */
    public ByteString
        getRequestJsonBytes() {
      Object ref = requestJson_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        requestJson_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Sets default field values; called by the parsing constructor and, through the static block,
     * for the default instance.
     */
    private void initFields() {
      requestJson_ = "";
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * With no required fields the check ends true every time; the cache only avoids running it
     * again.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Calls getSerializedSize first so the cached size is in place before any bytes go out. Writes
     * field 1 only when its presence bit is set, then appends the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getRequestJsonBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; a built message does not change, so the first computed size stays
     * valid.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds each present field's tag, length prefix and payload, then the unknown fields. Example:
     * a 5-byte JSON string costs 1 tag byte + 1 length byte + 5 = 7 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeBytesSize(1, getRequestJsonBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates Java serialization replacement to GeneratedMessage.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException when
     * the input is malformed.
     */
    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream; returns null if the stream is already at its end.
     */
    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Reads from the current position of an existing coded stream, for use inside other parsing
     * code.
     */
    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.ValsaRexFoodProtocol_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder: the value is the empty string and the presence bit is clear.
     */
    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies only the prototype's present field and its unknown fields. Passing the default
     * instance yields an empty builder, because of mergeFrom's identity check.
     */
    public static Builder newBuilder(Onetrakfood.ValsaRexFoodProtocol_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Creates a builder with a parent, used when this message is edited as a nested field, so that
     * onChanged passes changes up to the enclosing builder.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart that keeps its own value and presence bit; buildPartial copies them into
     * a new message and leaves this builder usable afterwards.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.ValsaRexFoodProtocol_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_ValsaRexFoodProtocol_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_ValsaRexFoodProtocol_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.ValsaRexFoodProtocol_v1.class, Onetrakfood.ValsaRexFoodProtocol_v1.Builder.class
            );
      }

      /**
       * Root builder with no parent to notify.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * The alwaysUseFieldBuilders branch has no body because this type has no message-typed field
       * that needs a nested builder.
       */
      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.ValsaRexFoodProtocol_v1.alwaysUseFieldBuilders) {
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * The base class clears unknown fields first; then the value goes back to the empty string
       * and its presence bit is cleared.
       */
      public Builder clear() {
        super.clear();
        requestJson_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Copies by building a partial message from this builder and merging it into a fresh
       * builder, so the copy shares no mutable state with this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_ValsaRexFoodProtocol_v1_descriptor;
      }

      public Onetrakfood.ValsaRexFoodProtocol_v1 getDefaultInstanceForType() {
        return Onetrakfood.ValsaRexFoodProtocol_v1.getDefaultInstance();
      }

      /**
       * buildPartial followed by the required-field check; for this type the check always passes.
       */
      public Onetrakfood.ValsaRexFoodProtocol_v1 build() {
        Onetrakfood.ValsaRexFoodProtocol_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the presence bit and the stored object, whether String or ByteString, into the new
       * message. Both forms are immutable, so message and builder can hold the same object.
       */
      public Onetrakfood.ValsaRexFoodProtocol_v1 buildPartial() {
        Onetrakfood.ValsaRexFoodProtocol_v1 result = new Onetrakfood.ValsaRexFoodProtocol_v1(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.requestJson_ = requestJson_;
        result.bitField0_ = to_bitField0_;
        // onBuilt marks the builder clean, so the next change notifies a parent builder again.
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge when the other message is this type; otherwise the base class merges
       * field by field through descriptors.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.ValsaRexFoodProtocol_v1) {
          return mergeFrom((Onetrakfood.ValsaRexFoodProtocol_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies the request JSON only when the other message has it set, so a merge never clears a
       * present value; unknown fields are merged in as well. Example: a builder holding "a" merged
       * with a message that lacks field 1 still holds "a".
       */
      public Builder mergeFrom(Onetrakfood.ValsaRexFoodProtocol_v1 other) {
        if (other == Onetrakfood.ValsaRexFoodProtocol_v1.getDefaultInstance()) {
          return this;
        }
        if (other.hasRequestJson()) {
          bitField0_ |= 0x00000001;
          // Takes the stored object as it is, String or ByteString, without decoding it.
          requestJson_ = other.requestJson_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No required fields, so a builder of this type is always complete.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message and merges it in. If parsing fails midway, the finally block still
       * merges the part read so far, and then the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.ValsaRexFoodProtocol_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // getUnfinishedMessage returns the object that the parsing constructor attached, holding
          // the fields read before the failure.
          parsedMessage = (Onetrakfood.ValsaRexFoodProtocol_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      /**
       * Starts as the empty string and, like the message field, holds either a String or a
       * ByteString.
       */
      private Object requestJson_ = "";

      public boolean hasRequestJson() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Decodes and caches the String whether or not the bytes are valid UTF-8, so a later
       * getRequestJsonBytes call returns the re-encoded form.
       */
      public String getRequestJson() {
        Object ref = requestJson_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          requestJson_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getRequestJsonBytes() {
        Object ref = requestJson_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8((String) ref);
          requestJson_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Rejects null with NullPointerException before changing any state, sets the presence bit,
       * and calls onChanged to notify any parent.
       */
      public Builder setRequestJson(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        requestJson_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the default instance's value, the empty string, and clears presence:
       * hasRequestJson turns false while getRequestJson returns "".
       */
      public Builder clearRequestJson() {
        bitField0_ = (bitField0_ & ~0x00000001);
        requestJson_ = getDefaultInstance().getRequestJson();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without checking UTF-8 validity; getRequestJson decodes them when asked.
       */
      public Builder setRequestJsonBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        requestJson_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // Creates the shared default instance; initFields gives it default values, and all its
      // presence bits stay clear.
      defaultInstance = new ValsaRexFoodProtocol_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of a favorite-food entry that message and builder share: a
   * Datetime.DateTimeStruct_v1 named changed, an active flag that defaults to true, and two int32
   * ids.
   */
  public interface FavoriteFoodStruct_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasChanged();

    /**
     * Returns the default DateTimeStruct_v1 when the field is unset; call hasChanged to tell the
     * two cases apart.
     */
    Datetime.DateTimeStruct_v1 getChanged();

    /**
     * Lets a caller that holds a builder read the nested value without building it; on a built
     * message it returns the message value itself.
     */
    Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();

    boolean hasIsActive();

    /**
     * Reads true when the field is unset, because true is this field's default.
     */
    boolean getIsActive();

    boolean hasFatsecretFoodId();

    int getFatsecretFoodId();

    boolean hasValsarexFoodId();

    int getValsarexFoodId();
  }

  /**
   * Immutable entry with four fields on the wire, of which isInitialized requires only changed.
   * When field 1 appears more than once in the input, the nested Datetime values merge instead of
   * replacing one another.
   */
  public static final class FavoriteFoodStruct_v1 extends
      GeneratedMessage
      implements FavoriteFoodStruct_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    /**
     * Takes the built state from a Builder, including its unknown fields.
     */
    private FavoriteFoodStruct_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which initFields then fills in the static block.
     */
    private FavoriteFoodStruct_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final FavoriteFoodStruct_v1 defaultInstance;

    public static FavoriteFoodStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public FavoriteFoodStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Each tag is field << 3 | wire type: 10 is field 1 length-delimited, and 16, 24 and 32 are
     * fields 2 to 4 as varints. A scalar keeps its last occurrence; the nested changed value
     * merges successive occurrences. Any other tag goes to unknownFields.
     */
    private FavoriteFoodStruct_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Gives changed the Datetime default instance and isActive_ the value true before reading,
      // so fields absent from the input hold their defaults.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // When changed has already been read, its previous value becomes a builder so that
              // the new occurrence merges into it rather than replacing it. Example: a first
              // occurrence that sets some nested fields and a second that sets others yield a
              // value with both sets.
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = changed_.toBuilder();
              }
              // Reads a length-prefixed nested message with Datetime's parser and passes the
              // extension registry along.
              changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(changed_);
                changed_ = subBuilder.buildPartial();
              }
              // Set after the read, so the first occurrence of field 1 takes the plain path above
              // and only later occurrences merge.
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // readBool accepts any varint and treats a nonzero value as true.
              isActive_ = input.readBool();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // readInt32 keeps the low 32 bits of the varint, so a negative id arrives from its
              // 10-byte sign-extended encoding.
              fatsecretFoodId_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              valsarexFoodId_ = input.readInt32();
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the entry read so far, so a builder-level merge keeps the fields that came
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs even after a failure, so the partial entry holds its unknown fields in built form.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Index 1 in the file's message list, matching the position used in the outer static block.
     */
    public static final Descriptor
    getDescriptor() {
      return Onetrakfood.internal_static_FavoriteFoodStruct_v1_descriptor;
    }

    /**
     * Binds the shared table to this class and Builder on first use, so that the four accessor
     * names resolve to the methods below.
     */
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_FavoriteFoodStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.FavoriteFoodStruct_v1.class, Onetrakfood.FavoriteFoodStruct_v1.Builder.class
          );
    }

    /**
     * The parseFrom overloads inherited from AbstractParser throw when the entry lacks changed;
     * parsePartialFrom alone does not check.
     */
    public static Parser<FavoriteFoodStruct_v1> PARSER =
        new AbstractParser<FavoriteFoodStruct_v1>() {
          public FavoriteFoodStruct_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new FavoriteFoodStruct_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<FavoriteFoodStruct_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bits, one per field in field-number order: 0x1 is changed, 0x2 is_active, 0x4
     * fatsecret_food_id and 0x8 valsarex_food_id.
     */
    private int bitField0_;

    public static final int CHANGED_FIELD_NUMBER = 1;

    /**
     * Holds Datetime's default instance when field 1 was absent from the input.
     */
    private Datetime.DateTimeStruct_v1 changed_;

    public boolean hasChanged() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns the default DateTimeStruct_v1 when unset; hasChanged tells the cases apart.
     */
    public Datetime.DateTimeStruct_v1 getChanged() {
      return changed_;
    }

    /**
     * On a built message the value serves as its own read-only view.
     */
    public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
      return changed_;
    }

    public static final int IS_ACTIVE_FIELD_NUMBER = 2;

    private boolean isActive_;

    public boolean hasIsActive() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns true when field 2 was never set, because initFields starts it at true.
     */
    public boolean getIsActive() {
      return isActive_;
    }

    public static final int FATSECRET_FOOD_ID_FIELD_NUMBER = 3;

    private int fatsecretFoodId_;

    public boolean hasFatsecretFoodId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getFatsecretFoodId() {
      return fatsecretFoodId_;
    }

    public static final int VALSAREX_FOOD_ID_FIELD_NUMBER = 4;

    private int valsarexFoodId_;

    public boolean hasValsarexFoodId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getValsarexFoodId() {
      return valsarexFoodId_;
    }

    /**
     * isActive_ defaults to true, so an absent field 2 reads as active; both ids default to 0 and
     * changed to Datetime's default instance.
     */
    private void initFields() {
      changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      isActive_ = true;
      fatsecretFoodId_ = 0;
      valsarexFoodId_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Fails only when changed is absent; the other three fields are optional. The answer is cached
     * in memoizedIsInitialized because a built message does not change.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasChanged()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in number order from 1 to 4, each only when its bit is set, so an explicitly
     * set false or 0 still goes out on the wire.
     */
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, isActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, fatsecretFoodId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, valsarexFoodId_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a changed value whose own size is 0, is_active false and a fatsecret id of 300 give
     * 2 (tag plus zero length) + 2 (tag plus bool) + 3 (tag plus two-byte varint) = 7 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeMessageSize(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeBoolSize(2, isActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeInt32Size(3, fatsecretFoodId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
            .computeInt32Size(4, valsarexFoodId_);
      }
      // Unknown fields count toward the size because writeTo emits them after the known fields.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are malformed or the entry lacks
     * changed.
     */
    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed entry from a stream that may hold several; returns null at the end
     * of the stream.
     */
    public static Onetrakfood.FavoriteFoodStruct_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.FavoriteFoodStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Copies only the present fields of the prototype, so clearing a field on the result does not
     * affect the prototype.
     */
    public static Builder newBuilder(Onetrakfood.FavoriteFoodStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Holds changed either as a plain value in changed_ or, once a nested builder has been
     * requested, inside changedBuilder_; every accessor checks which one is in use.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.FavoriteFoodStruct_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_FavoriteFoodStruct_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_FavoriteFoodStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.FavoriteFoodStruct_v1.class, Onetrakfood.FavoriteFoodStruct_v1.Builder.class
            );
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * When the base class asks for field builders up front, the nested builder for changed is
       * created now instead of on first request.
       */
      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.FavoriteFoodStruct_v1.alwaysUseFieldBuilders) {
          getChangedFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the four fields to their defaults (Datetime default, true, 0, 0) and clears every
       * presence bit; a nested builder already in use is cleared in place rather than dropped.
       */
      public Builder clear() {
        super.clear();
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        isActive_ = true;
        bitField0_ = (bitField0_ & ~0x00000002);
        fatsecretFoodId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        valsarexFoodId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Builds a partial entry from this builder and merges it into a fresh builder, so later
       * edits to either builder do not affect the other.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_FavoriteFoodStruct_v1_descriptor;
      }

      public Onetrakfood.FavoriteFoodStruct_v1 getDefaultInstanceForType() {
        return Onetrakfood.FavoriteFoodStruct_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when changed was never set, and otherwise returns the
       * same result as buildPartial.
       */
      public Onetrakfood.FavoriteFoodStruct_v1 build() {
        Onetrakfood.FavoriteFoodStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each presence bit and value. changed comes from the nested builder's build when one
       * is in use, so edits made through getChangedBuilder are captured.
       */
      public Onetrakfood.FavoriteFoodStruct_v1 buildPartial() {
        Onetrakfood.FavoriteFoodStruct_v1 result = new Onetrakfood.FavoriteFoodStruct_v1(
            this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (changedBuilder_ == null) {
          result.changed_ = changed_;
        } else {
          result.changed_ = changedBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.isActive_ = isActive_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.fatsecretFoodId_ = fatsecretFoodId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.valsarexFoodId_ = valsarexFoodId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.FavoriteFoodStruct_v1) {
          return mergeFrom((Onetrakfood.FavoriteFoodStruct_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field: changed goes into the current value through mergeChanged, and each
       * scalar overwrites only when the other message has it set.
       */
      public Builder mergeFrom(Onetrakfood.FavoriteFoodStruct_v1 other) {
        if (other == Onetrakfood.FavoriteFoodStruct_v1.getDefaultInstance()) {
          return this;
        }
        if (other.hasChanged()) {
          mergeChanged(other.getChanged());
        }
        if (other.hasIsActive()) {
          setIsActive(other.getIsActive());
        }
        if (other.hasFatsecretFoodId()) {
          setFatsecretFoodId(other.getFatsecretFoodId());
        }
        if (other.hasValsarexFoodId()) {
          setValsarexFoodId(other.getValsarexFoodId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Applies the same rule as the message: only changed must be present.
       */
      public final boolean isInitialized() {
        if (!hasChanged()) {
          return false;
        }
        return true;
      }

      /**
       * The merge sits in finally, so fields read before a failure still reach this builder before
       * the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.FavoriteFoodStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Onetrakfood.FavoriteFoodStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Presence bits with the same layout as the message's bits.
       */
      private int bitField0_;

      /**
       * Authoritative only while changedBuilder_ is null; getChangedFieldBuilder moves the value
       * into the nested builder and sets this field to null.
       */
      private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();

      /**
       * Created on demand by getChangedFieldBuilder. Nothing in this class sets it back to null,
       * so once it exists it holds the changed value from then on.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

      public boolean hasChanged() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Reads through the nested builder when one exists, so the result reflects edits made to it.
       */
      public Datetime.DateTimeStruct_v1 getChanged() {
        if (changedBuilder_ == null) {
          return changed_;
        } else {
          return changedBuilder_.getMessage();
        }
      }

      /**
       * Replaces changed outright and marks it present; on the plain path a null value throws
       * NullPointerException before any state changes.
       */
      public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          changed_ = value;
          onChanged();
        } else {
          changedBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Builds the given builder at call time, so later edits to that builder do not reach this
       * one; build throws if the nested value is not initialized.
       */
      public Builder setChanged(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (changedBuilder_ == null) {
          changed_ = builderForValue.build();
          onChanged();
        } else {
          changedBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into the existing value only when changed is present and is not the shared default
       * instance; otherwise the argument is stored as it is. Example: with nothing set,
       * mergeChanged(v) stores v; with a value already set, the fields set in v overwrite the
       * matching ones and the rest are kept.
       */
      public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            changed_ =
                Datetime.DateTimeStruct_v1.newBuilder(changed_).mergeFrom(value).buildPartial();
          } else {
            changed_ = value;
          }
          onChanged();
        } else {
          changedBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Restores the Datetime default and clears presence; a nested builder in use is cleared
       * rather than discarded.
       */
      public Builder clearChanged() {
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Marks changed present before returning the nested builder, because edits made through it
       * would not otherwise set the presence bit.
       */
      public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getChangedFieldBuilder().getBuilder();
      }

      /**
       * Returns the nested builder's view when one exists, so reads see unbuilt edits; otherwise
       * returns the plain value.
       */
      public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
        if (changedBuilder_ != null) {
          return changedBuilder_.getMessageOrBuilder();
        } else {
          return changed_;
        }
      }

      /**
       * Moves changed_ into a new SingleFieldBuilder whose parent is this builder, then nulls
       * changed_ so only one copy is authoritative. isClean tells the new field builder whether
       * this builder has unreported changes.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
      getChangedFieldBuilder() {
        if (changedBuilder_ == null) {
          changedBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
              changed_,
              getParentForChildren(),
              isClean()
          );
          changed_ = null;
        }
        return changedBuilder_;
      }

      /**
       * Starts at true to match the field default; clearIsActive restores true.
       */
      private boolean isActive_ = true;

      public boolean hasIsActive() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public boolean getIsActive() {
        return isActive_;
      }

      /**
       * Setting true explicitly still sets the presence bit, so hasIsActive differs from the unset
       * state although the value reads the same.
       */
      public Builder setIsActive(boolean value) {
        bitField0_ |= 0x00000002;
        isActive_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears presence and restores true, so the field is left out of writeTo again.
       */
      public Builder clearIsActive() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isActive_ = true;
        onChanged();
        return this;
      }

      private int fatsecretFoodId_;

      public boolean hasFatsecretFoodId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getFatsecretFoodId() {
        return fatsecretFoodId_;
      }

      /**
       * Accepts any int without a range check and marks field 3 present.
       */
      public Builder setFatsecretFoodId(int value) {
        bitField0_ |= 0x00000004;
        fatsecretFoodId_ = value;
        onChanged();
        return this;
      }

      public Builder clearFatsecretFoodId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fatsecretFoodId_ = 0;
        onChanged();
        return this;
      }

      private int valsarexFoodId_;

      public boolean hasValsarexFoodId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public int getValsarexFoodId() {
        return valsarexFoodId_;
      }

      /**
       * Accepts any int and marks field 4 present; a negative value takes 10 bytes on the wire.
       */
      public Builder setValsarexFoodId(int value) {
        bitField0_ |= 0x00000008;
        valsarexFoodId_ = value;
        onChanged();
        return this;
      }

      public Builder clearValsarexFoodId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        valsarexFoodId_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Creates the shared default entry; initFields gives it true and zeros, with no presence
      // bits set.
      defaultInstance = new FavoriteFoodStruct_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of a list of favorite-food entries, readable from a built message or from a
   * builder.
   */
  public interface FavoriteFoodProtocol_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    /**
     * The list returned by a built message cannot be modified.
     */
    List<Onetrakfood.FavoriteFoodStruct_v1>
    getFavoriteFoodsList();

    Onetrakfood.FavoriteFoodStruct_v1 getFavoriteFoods(int index);

    int getFavoriteFoodsCount();

    List<? extends Onetrakfood.FavoriteFoodStruct_v1OrBuilder>
    getFavoriteFoodsOrBuilderList();

    Onetrakfood.FavoriteFoodStruct_v1OrBuilder getFavoriteFoodsOrBuilder(
        int index);
  }

  /**
   * Message holding one repeated field of FavoriteFoodStruct_v1 entries. It counts as initialized
   * only when every entry has its required changed field.
   */
  public static final class FavoriteFoodProtocol_v1 extends
      GeneratedMessage
      implements FavoriteFoodProtocol_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    private FavoriteFoodProtocol_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private FavoriteFoodProtocol_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final FavoriteFoodProtocol_v1 defaultInstance;

    public static FavoriteFoodProtocol_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public FavoriteFoodProtocol_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Each tag 10 appends one length-prefixed entry, so entries keep their wire order and
     * duplicates are kept. mutable_bitField0_ records whether a new list was created, and finally
     * wraps that list as unmodifiable even when parsing fails.
     */
    private FavoriteFoodProtocol_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag rather than a field, because it only tracks whether this constructor has
      // replaced the shared empty list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The shared empty list from initFields cannot be added to, so the first entry
              // replaces it with a new ArrayList.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                favoriteFoods_ = new ArrayList<Onetrakfood.FavoriteFoodStruct_v1>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage parses each entry with the partial method, so an entry that lacks
              // changed is accepted here and is caught later by isInitialized.
              favoriteFoods_.add(input.readMessage(Onetrakfood.FavoriteFoodStruct_v1.PARSER, extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Only a list this constructor created is wrapped; the empty list from initFields is left
        // as it is.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          favoriteFoods_ = Collections.unmodifiableList(favoriteFoods_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptor
    getDescriptor() {
      // Index 2 in the file's message list.
      return Onetrakfood.internal_static_FavoriteFoodProtocol_v1_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_FavoriteFoodProtocol_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.FavoriteFoodProtocol_v1.class, Onetrakfood.FavoriteFoodProtocol_v1.Builder.class
          );
    }

    public static Parser<FavoriteFoodProtocol_v1> PARSER =
        new AbstractParser<FavoriteFoodProtocol_v1>() {
          public FavoriteFoodProtocol_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new FavoriteFoodProtocol_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<FavoriteFoodProtocol_v1> getParserForType() {
      return PARSER;
    }

    public static final int FAVORITE_FOODS_FIELD_NUMBER = 1;

    /**
     * Set once, by the parsing constructor or by buildPartial.
     */
    private List<Onetrakfood.FavoriteFoodStruct_v1> favoriteFoods_;

    /**
     * Returns the internal list directly; when it comes from parsing or from buildPartial's owned
     * list it is wrapped unmodifiable.
     */
    public List<Onetrakfood.FavoriteFoodStruct_v1> getFavoriteFoodsList() {
      return favoriteFoods_;
    }

    public List<? extends Onetrakfood.FavoriteFoodStruct_v1OrBuilder>
    getFavoriteFoodsOrBuilderList() {
      return favoriteFoods_;
    }

    /**
     * Example: a message parsed from three tag-10 entries reports 3, and getFavoriteFoods(3)
     * throws IndexOutOfBoundsException from the list.
     */
    public int getFavoriteFoodsCount() {
      return favoriteFoods_.size();
    }

    public Onetrakfood.FavoriteFoodStruct_v1 getFavoriteFoods(int index) {
      return favoriteFoods_.get(index);
    }

    public Onetrakfood.FavoriteFoodStruct_v1OrBuilder getFavoriteFoodsOrBuilder(
        int index) {
      return favoriteFoods_.get(index);
    }

    private void initFields() {
      favoriteFoods_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Checks each entry's isInitialized and caches the answer; an empty list counts as
     * initialized.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      for (int i = 0; i < getFavoriteFoodsCount(); i++) {
        if (!getFavoriteFoods(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each entry as field 1 in list order, with one tag and one length prefix per entry.
     */
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      for (int i = 0; i < favoriteFoods_.size(); i++) {
        output.writeMessage(1, favoriteFoods_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: two entries of sizes 5 and 130 cost (1+1+5) + (1+2+130) = 140 bytes, since a length
     * of 130 needs a two-byte varint.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      for (int i = 0; i < favoriteFoods_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(1, favoriteFoods_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws when the bytes are malformed or any entry lacks changed.
     */
    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed list message; returns null if the stream is already at its end.
     */
    public static Onetrakfood.FavoriteFoodProtocol_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.FavoriteFoodProtocol_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Starts a builder from the prototype's list; mergeFrom adopts that list by reference because
     * the new builder's list is empty.
     */
    public static Builder newBuilder(Onetrakfood.FavoriteFoodProtocol_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Keeps entries in a plain List until a nested builder view is requested, after which a
     * RepeatedFieldBuilder holds them. Bit 0x1 of bitField0_ marks favoriteFoods_ as this
     * builder's own ArrayList rather than a list shared with a message.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.FavoriteFoodProtocol_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_FavoriteFoodProtocol_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_FavoriteFoodProtocol_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.FavoriteFoodProtocol_v1.class, Onetrakfood.FavoriteFoodProtocol_v1.Builder.class
            );
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * When the base class asks for field builders up front, the RepeatedFieldBuilder is created
       * now.
       */
      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.FavoriteFoodProtocol_v1.alwaysUseFieldBuilders) {
          getFavoriteFoodsFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Returns the list to the shared empty list and clears the ownership bit, or clears the
       * RepeatedFieldBuilder in place when one is in use.
       */
      public Builder clear() {
        super.clear();
        if (favoriteFoodsBuilder_ == null) {
          favoriteFoods_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          favoriteFoodsBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_FavoriteFoodProtocol_v1_descriptor;
      }

      public Onetrakfood.FavoriteFoodProtocol_v1 getDefaultInstanceForType() {
        return Onetrakfood.FavoriteFoodProtocol_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when any entry lacks changed.
       */
      public Onetrakfood.FavoriteFoodProtocol_v1 build() {
        Onetrakfood.FavoriteFoodProtocol_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * On the plain path, wraps an owned list as unmodifiable and clears the ownership bit, so
       * message and builder share one list and the next builder edit first copies it through
       * ensureFavoriteFoodsIsMutable.
       */
      public Onetrakfood.FavoriteFoodProtocol_v1 buildPartial() {
        Onetrakfood.FavoriteFoodProtocol_v1 result = new Onetrakfood.FavoriteFoodProtocol_v1(
            this);
        int from_bitField0_ = bitField0_;
        if (favoriteFoodsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            favoriteFoods_ = Collections.unmodifiableList(favoriteFoods_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.favoriteFoods_ = favoriteFoods_;
        } else {
          // Takes the list from the RepeatedFieldBuilder, which builds any entries that are still
          // being edited.
          result.favoriteFoods_ = favoriteFoodsBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.FavoriteFoodProtocol_v1) {
          return mergeFrom((Onetrakfood.FavoriteFoodProtocol_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * When this builder's list is empty, it adopts the other message's list by reference and
       * clears ownership instead of copying; otherwise the other entries are appended after the
       * current ones. Example: merging [a, b] into [c] gives [c, a, b].
       */
      public Builder mergeFrom(Onetrakfood.FavoriteFoodProtocol_v1 other) {
        if (other == Onetrakfood.FavoriteFoodProtocol_v1.getDefaultInstance()) {
          return this;
        }
        if (favoriteFoodsBuilder_ == null) {
          if (!other.favoriteFoods_.isEmpty()) {
            if (favoriteFoods_.isEmpty()) {
              favoriteFoods_ = other.favoriteFoods_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureFavoriteFoodsIsMutable();
              favoriteFoods_.addAll(other.favoriteFoods_);
            }
            onChanged();
          }
        } else {
          if (!other.favoriteFoods_.isEmpty()) {
            // An empty RepeatedFieldBuilder is discarded so the other message's list can be
            // adopted without copying; a new field builder is created only when the base class
            // always uses them.
            if (favoriteFoodsBuilder_.isEmpty()) {
              favoriteFoodsBuilder_.dispose();
              favoriteFoodsBuilder_ = null;
              favoriteFoods_ = other.favoriteFoods_;
              bitField0_ = (bitField0_ & ~0x00000001);
              favoriteFoodsBuilder_ =
                  GeneratedMessage.alwaysUseFieldBuilders ?
                      getFavoriteFoodsFieldBuilder() : null;
            } else {
              favoriteFoodsBuilder_.addAllMessages(other.favoriteFoods_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Checks every entry through the builder's getters, so entries still being edited are
       * included.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getFavoriteFoodsCount(); i++) {
          if (!getFavoriteFoods(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.FavoriteFoodProtocol_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Onetrakfood.FavoriteFoodProtocol_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      /**
       * Starts as the shared immutable empty list; the first write replaces it with an owned
       * ArrayList.
       */
      private List<Onetrakfood.FavoriteFoodStruct_v1> favoriteFoods_ =
          Collections.emptyList();

      /**
       * Copies the current list into a new ArrayList only when this builder does not yet own it;
       * every plain-path mutator calls this first, so a list shared with a message is never
       * written to.
       */
      private void ensureFavoriteFoodsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          favoriteFoods_ = new ArrayList<Onetrakfood.FavoriteFoodStruct_v1>(favoriteFoods_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * When present it holds the entries, and favoriteFoods_ is null.
       */
      private RepeatedFieldBuilder<
          Onetrakfood.FavoriteFoodStruct_v1, Onetrakfood.FavoriteFoodStruct_v1.Builder, Onetrakfood.FavoriteFoodStruct_v1OrBuilder>
          favoriteFoodsBuilder_;

      /**
       * Returns an unmodifiable view, so changes have to go through the set, add and remove
       * methods.
       */
      public List<Onetrakfood.FavoriteFoodStruct_v1> getFavoriteFoodsList() {
        if (favoriteFoodsBuilder_ == null) {
          return Collections.unmodifiableList(favoriteFoods_);
        } else {
          return favoriteFoodsBuilder_.getMessageList();
        }
      }

      public int getFavoriteFoodsCount() {
        if (favoriteFoodsBuilder_ == null) {
          return favoriteFoods_.size();
        } else {
          return favoriteFoodsBuilder_.getCount();
        }
      }

      public Onetrakfood.FavoriteFoodStruct_v1 getFavoriteFoods(int index) {
        if (favoriteFoodsBuilder_ == null) {
          return favoriteFoods_.get(index);
        } else {
          return favoriteFoodsBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces the entry at index; the list's own set throws IndexOutOfBoundsException for an
       * index out of range.
       */
      public Builder setFavoriteFoods(
          int index, Onetrakfood.FavoriteFoodStruct_v1 value) {
        if (favoriteFoodsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.set(index, value);
          onChanged();
        } else {
          favoriteFoodsBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * Builds the given builder at call time; later edits to it are not reflected here.
       */
      public Builder setFavoriteFoods(
          int index, Onetrakfood.FavoriteFoodStruct_v1.Builder builderForValue) {
        if (favoriteFoodsBuilder_ == null) {
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.set(index, builderForValue.build());
          onChanged();
        } else {
          favoriteFoodsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends at the end; a null value throws NullPointerException before the list is copied.
       */
      public Builder addFavoriteFoods(Onetrakfood.FavoriteFoodStruct_v1 value) {
        if (favoriteFoodsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.add(value);
          onChanged();
        } else {
          favoriteFoodsBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Inserts at index and shifts later entries right; an index equal to the size appends.
       */
      public Builder addFavoriteFoods(
          int index, Onetrakfood.FavoriteFoodStruct_v1 value) {
        if (favoriteFoodsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.add(index, value);
          onChanged();
        } else {
          favoriteFoodsBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * Builds and appends; build throws if the given entry lacks changed.
       */
      public Builder addFavoriteFoods(
          Onetrakfood.FavoriteFoodStruct_v1.Builder builderForValue) {
        if (favoriteFoodsBuilder_ == null) {
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.add(builderForValue.build());
          onChanged();
        } else {
          favoriteFoodsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addFavoriteFoods(
          int index, Onetrakfood.FavoriteFoodStruct_v1.Builder builderForValue) {
        if (favoriteFoodsBuilder_ == null) {
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.add(index, builderForValue.build());
          onChanged();
        } else {
          favoriteFoodsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Makes the list owned, then lets the base class helper add each value in iteration order.
       */
      public Builder addAllFavoriteFoods(
          Iterable<? extends Onetrakfood.FavoriteFoodStruct_v1> values) {
        if (favoriteFoodsBuilder_ == null) {
          ensureFavoriteFoodsIsMutable();
          super.addAll(values, favoriteFoods_);
          onChanged();
        } else {
          favoriteFoodsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Replaces the list with the shared empty list instead of clearing it in place, because the
       * current list may be shared with a built message.
       */
      public Builder clearFavoriteFoods() {
        if (favoriteFoodsBuilder_ == null) {
          favoriteFoods_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          favoriteFoodsBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes the entry at index and shifts later entries left, after copying a shared list.
       */
      public Builder removeFavoriteFoods(int index) {
        if (favoriteFoodsBuilder_ == null) {
          ensureFavoriteFoodsIsMutable();
          favoriteFoods_.remove(index);
          onChanged();
        } else {
          favoriteFoodsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Creates the RepeatedFieldBuilder if needed and returns an editable builder for one entry;
       * edits reach this builder through the parent link.
       */
      public Onetrakfood.FavoriteFoodStruct_v1.Builder getFavoriteFoodsBuilder(
          int index) {
        return getFavoriteFoodsFieldBuilder().getBuilder(index);
      }

      public Onetrakfood.FavoriteFoodStruct_v1OrBuilder getFavoriteFoodsOrBuilder(
          int index) {
        // Reads the plain list while no field builder exists, otherwise the field builder's view,
        // which shows unbuilt edits.
        if (favoriteFoodsBuilder_ == null) {
          return favoriteFoods_.get(index);
        } else {
          return favoriteFoodsBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends Onetrakfood.FavoriteFoodStruct_v1OrBuilder>
      getFavoriteFoodsOrBuilderList() {
        if (favoriteFoodsBuilder_ != null) {
          return favoriteFoodsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(favoriteFoods_);
        }
      }

      /**
       * Appends a new entry that starts as the default instance and returns its builder; build
       * fails until changed is set on that entry.
       */
      public Onetrakfood.FavoriteFoodStruct_v1.Builder addFavoriteFoodsBuilder() {
        return getFavoriteFoodsFieldBuilder().addBuilder(
            Onetrakfood.FavoriteFoodStruct_v1.getDefaultInstance());
      }

      public Onetrakfood.FavoriteFoodStruct_v1.Builder addFavoriteFoodsBuilder(
          int index) {
        return getFavoriteFoodsFieldBuilder().addBuilder(
            index, Onetrakfood.FavoriteFoodStruct_v1.getDefaultInstance());
      }

      /**
       * Returns builders for every entry, which forces the RepeatedFieldBuilder into use for the
       * rest of this builder's edits unless a later merge discards it.
       */
      public List<Onetrakfood.FavoriteFoodStruct_v1.Builder>
      getFavoriteFoodsBuilderList() {
        return getFavoriteFoodsFieldBuilder().getBuilderList();
      }

      /**
       * Hands the list and its ownership flag to a new RepeatedFieldBuilder, so it knows whether
       * it must copy before writing, then nulls favoriteFoods_.
       */
      private RepeatedFieldBuilder<
          Onetrakfood.FavoriteFoodStruct_v1, Onetrakfood.FavoriteFoodStruct_v1.Builder, Onetrakfood.FavoriteFoodStruct_v1OrBuilder>
      getFavoriteFoodsFieldBuilder() {
        if (favoriteFoodsBuilder_ == null) {
          favoriteFoodsBuilder_ = new RepeatedFieldBuilder<
              Onetrakfood.FavoriteFoodStruct_v1, Onetrakfood.FavoriteFoodStruct_v1.Builder, Onetrakfood.FavoriteFoodStruct_v1OrBuilder>(
              favoriteFoods_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean()
          );
          favoriteFoods_ = null;
        }
        return favoriteFoodsBuilder_;
      }
    }

    static {
      // Creates the shared default list message, whose list is Collections.emptyList().
      defaultInstance = new FavoriteFoodProtocol_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of a meal-schedule entry: changed and time as Datetime values, an active flag
   * that defaults to true, and an int32 meal type id.
   */
  public interface MealScheduleStruct_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasChanged();

    Datetime.DateTimeStruct_v1 getChanged();

    Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();

    boolean hasIsActive();

    boolean getIsActive();

    boolean hasMealTypeId();

    int getMealTypeId();

    boolean hasTime();

    /**
     * Returns Datetime's default instance when time is unset; hasTime tells the cases apart.
     */
    Datetime.DateTimeStruct_v1 getTime();

    Datetime.DateTimeStruct_v1OrBuilder getTimeOrBuilder();
  }

  /**
   * Immutable entry for which isInitialized requires changed, meal type id and time; is_active is
   * optional and defaults to true. Both nested Datetime fields merge when they occur more than
   * once in the input.
   */
  public static final class MealScheduleStruct_v1 extends
      GeneratedMessage
      implements MealScheduleStruct_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    private MealScheduleStruct_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private MealScheduleStruct_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final MealScheduleStruct_v1 defaultInstance;

    public static MealScheduleStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public MealScheduleStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Uses the same loop as the favorite entry, plus tag 34 for field 4, which is
     * length-delimited: (4 << 3) | 2 = 34. A varint on field 4 would be tag 32, which is not
     * matched here and goes to unknown fields.
     */
    private MealScheduleStruct_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              // Turns an earlier changed value into a builder, so a repeated field 1 merges into
              // it.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = changed_.toBuilder();
              }
              changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(changed_);
                changed_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              isActive_ = input.readBool();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // Any int32 is accepted; isInitialized only checks that field 3 was present.
              mealTypeId_ = input.readInt32();
              break;
            }
            case 34: {
              // Merges a repeated time occurrence into the earlier one, the same way changed is
              // handled.
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = time_.toBuilder();
              }
              time_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(time_);
                time_ = subBuilder.buildPartial();
              }
              // Set after the read, so only the second and later occurrences take the merge path.
              bitField0_ |= 0x00000008;
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptor
    getDescriptor() {
      // Index 3 in the file's message list.
      return Onetrakfood.internal_static_MealScheduleStruct_v1_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_MealScheduleStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.MealScheduleStruct_v1.class, Onetrakfood.MealScheduleStruct_v1.Builder.class
          );
    }

    public static Parser<MealScheduleStruct_v1> PARSER =
        new AbstractParser<MealScheduleStruct_v1>() {
          public MealScheduleStruct_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new MealScheduleStruct_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<MealScheduleStruct_v1> getParserForType() {
      return PARSER;
    }

    private int bitField0_;

    public static final int CHANGED_FIELD_NUMBER = 1;

    private Datetime.DateTimeStruct_v1 changed_;

    public boolean hasChanged() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Datetime.DateTimeStruct_v1 getChanged() {
      return changed_;
    }

    public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
      return changed_;
    }

    public static final int IS_ACTIVE_FIELD_NUMBER = 2;

    private boolean isActive_;

    public boolean hasIsActive() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean getIsActive() {
      return isActive_;
    }

    public static final int MEAL_TYPE_ID_FIELD_NUMBER = 3;

    private int mealTypeId_;

    public boolean hasMealTypeId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getMealTypeId() {
      return mealTypeId_;
    }

    public static final int TIME_FIELD_NUMBER = 4;

    /**
     * Holds Datetime's default instance when field 4 was absent from the input.
     */
    private Datetime.DateTimeStruct_v1 time_;

    public boolean hasTime() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public Datetime.DateTimeStruct_v1 getTime() {
      return time_;
    }

    public Datetime.DateTimeStruct_v1OrBuilder getTimeOrBuilder() {
      return time_;
    }

    /**
     * Gives both Datetime fields the Datetime default instance, is_active true and the meal type
     * id 0.
     */
    private void initFields() {
      changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      isActive_ = true;
      mealTypeId_ = 0;
      time_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Checks the three required fields in field order and stops at the first missing one. Example:
     * an entry with changed and time but no meal type id caches 0 and returns false.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasChanged()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMealTypeId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the two nested messages and two scalars in field order, each only when its bit is
     * set.
     */
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, isActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, mealTypeId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, time_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a meal type id of 2 costs 1 tag byte + 1 varint byte = 2 bytes, while a negative id
     * costs 1 + 10 = 11.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeMessageSize(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeBoolSize(2, isActive_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeInt32Size(3, mealTypeId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
            .computeMessageSize(4, time_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws when the bytes are malformed or changed, meal type id or time is missing.
     */
    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.MealScheduleStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder(Onetrakfood.MealScheduleStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Works like the favorite-entry builder, but holds two nested builders, one for each Datetime
     * field, each created on demand and independent of the other.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.MealScheduleStruct_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_MealScheduleStruct_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_MealScheduleStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.MealScheduleStruct_v1.class, Onetrakfood.MealScheduleStruct_v1.Builder.class
            );
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Creates both nested builders up front when the base class asks for that.
       */
      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.MealScheduleStruct_v1.alwaysUseFieldBuilders) {
          getChangedFieldBuilder();
          getTimeFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all four fields and clears all presence bits; nested builders already in use are
       * cleared in place.
       */
      public Builder clear() {
        super.clear();
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        isActive_ = true;
        bitField0_ = (bitField0_ & ~0x00000002);
        mealTypeId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (timeBuilder_ == null) {
          time_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          timeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_MealScheduleStruct_v1_descriptor;
      }

      public Onetrakfood.MealScheduleStruct_v1 getDefaultInstanceForType() {
        return Onetrakfood.MealScheduleStruct_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException unless changed, meal type id and time are all set.
       */
      public Onetrakfood.MealScheduleStruct_v1 build() {
        Onetrakfood.MealScheduleStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies presence bits and values; each Datetime field comes from its nested builder's build
       * when that builder is in use.
       */
      public Onetrakfood.MealScheduleStruct_v1 buildPartial() {
        Onetrakfood.MealScheduleStruct_v1 result = new Onetrakfood.MealScheduleStruct_v1(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (changedBuilder_ == null) {
          result.changed_ = changed_;
        } else {
          result.changed_ = changedBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.isActive_ = isActive_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.mealTypeId_ = mealTypeId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (timeBuilder_ == null) {
          result.time_ = time_;
        } else {
          result.time_ = timeBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.MealScheduleStruct_v1) {
          return mergeFrom((Onetrakfood.MealScheduleStruct_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * changed and time merge into the existing values, while is_active and the meal type id
       * overwrite only when the other entry has them set.
       */
      public Builder mergeFrom(Onetrakfood.MealScheduleStruct_v1 other) {
        if (other == Onetrakfood.MealScheduleStruct_v1.getDefaultInstance()) {
          return this;
        }
        if (other.hasChanged()) {
          mergeChanged(other.getChanged());
        }
        if (other.hasIsActive()) {
          setIsActive(other.getIsActive());
        }
        if (other.hasMealTypeId()) {
          setMealTypeId(other.getMealTypeId());
        }
        if (other.hasTime()) {
          mergeTime(other.getTime());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Requires the same three fields as the message.
       */
      public final boolean isInitialized() {
        if (!hasChanged()) {
          return false;
        }
        if (!hasMealTypeId()) {
          return false;
        }
        if (!hasTime()) {
          return false;
        }
        return true;
      }

      /**
       * Merges whatever was parsed before a failure, then rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.MealScheduleStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Onetrakfood.MealScheduleStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      /**
       * Authoritative only while changedBuilder_ is null.
       */
      private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();

      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

      public boolean hasChanged() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public Datetime.DateTimeStruct_v1 getChanged() {
        if (changedBuilder_ == null) {
          return changed_;
        } else {
          return changedBuilder_.getMessage();
        }
      }

      /**
       * Replaces changed and marks it present; a null value on the plain path throws
       * NullPointerException.
       */
      public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          changed_ = value;
          onChanged();
        } else {
          changedBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      public Builder setChanged(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (changedBuilder_ == null) {
          changed_ = builderForValue.build();
          onChanged();
        } else {
          changedBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into a present, non-default value and otherwise stores the argument. Example: after
       * setChanged(a), mergeChanged(b) keeps a's fields that b leaves unset.
       */
      public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            changed_ =
                Datetime.DateTimeStruct_v1.newBuilder(changed_).mergeFrom(value).buildPartial();
          } else {
            changed_ = value;
          }
          onChanged();
        } else {
          changedBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Restores the Datetime default for changed and clears its presence bit; time is untouched.
       */
      public Builder clearChanged() {
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Sets the presence bit first, because edits made through the returned builder do not set
       * it.
       */
      public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getChangedFieldBuilder().getBuilder();
      }

      public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
        if (changedBuilder_ != null) {
          return changedBuilder_.getMessageOrBuilder();
        } else {
          return changed_;
        }
      }

      /**
       * Moves changed_ into a SingleFieldBuilder parented to this builder and nulls the plain
       * field.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
      getChangedFieldBuilder() {
        if (changedBuilder_ == null) {
          changedBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
              changed_,
              getParentForChildren(),
              isClean()
          );
          changed_ = null;
        }
        return changedBuilder_;
      }

      /**
       * Starts at true, the field default.
       */
      private boolean isActive_ = true;

      public boolean hasIsActive() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public boolean getIsActive() {
        return isActive_;
      }

      public Builder setIsActive(boolean value) {
        bitField0_ |= 0x00000002;
        isActive_ = value;
        onChanged();
        return this;
      }

      public Builder clearIsActive() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isActive_ = true;
        onChanged();
        return this;
      }

      private int mealTypeId_;

      public boolean hasMealTypeId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getMealTypeId() {
        return mealTypeId_;
      }

      /**
       * Takes any value without a check; build only requires that it was set.
       */
      public Builder setMealTypeId(int value) {
        bitField0_ |= 0x00000004;
        mealTypeId_ = value;
        onChanged();
        return this;
      }

      /**
       * Clearing makes build fail until the id is set again, because field 3 is required.
       */
      public Builder clearMealTypeId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        mealTypeId_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain value of field 4 while timeBuilder_ is null.
       */
      private Datetime.DateTimeStruct_v1 time_ = Datetime.DateTimeStruct_v1.getDefaultInstance();

      /**
       * Created on demand by getTimeFieldBuilder and not reset to null afterwards.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> timeBuilder_;

      public boolean hasTime() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public Datetime.DateTimeStruct_v1 getTime() {
        if (timeBuilder_ == null) {
          return time_;
        } else {
          return timeBuilder_.getMessage();
        }
      }

      /**
       * Replaces time outright and marks field 4 present; null is rejected on the plain path.
       */
      public Builder setTime(Datetime.DateTimeStruct_v1 value) {
        if (timeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          time_ = value;
          onChanged();
        } else {
          timeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Builds the given builder now; build throws if that Datetime value is not initialized.
       */
      public Builder setTime(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (timeBuilder_ == null) {
          time_ = builderForValue.build();
          onChanged();
        } else {
          timeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Merges into time only when it is present and not Datetime's shared default; otherwise
       * stores the value. Example: with time unset, mergeTime(v) makes time equal to v.
       */
      public Builder mergeTime(Datetime.DateTimeStruct_v1 value) {
        if (timeBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              time_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            time_ =
                Datetime.DateTimeStruct_v1.newBuilder(time_).mergeFrom(value).buildPartial();
          } else {
            time_ = value;
          }
          onChanged();
        } else {
          timeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }

      /**
       * Clearing time makes build fail until it is set again, because field 4 is required.
       */
      public Builder clearTime() {
        if (timeBuilder_ == null) {
          time_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          timeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * Marks time present before handing out its nested builder.
       */
      public Datetime.DateTimeStruct_v1.Builder getTimeBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getTimeFieldBuilder().getBuilder();
      }

      public Datetime.DateTimeStruct_v1OrBuilder getTimeOrBuilder() {
        if (timeBuilder_ != null) {
          return timeBuilder_.getMessageOrBuilder();
        } else {
          return time_;
        }
      }

      /**
       * Moves time_ into a SingleFieldBuilder parented to this builder, then nulls time_ so only
       * the field builder holds the value.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
      getTimeFieldBuilder() {
        if (timeBuilder_ == null) {
          timeBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
              time_,
              getParentForChildren(),
              isClean()
          );
          time_ = null;
        }
        return timeBuilder_;
      }
    }

    static {
      // Creates the shared default entry, with is_active true and no presence bits.
      defaultInstance = new MealScheduleStruct_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of a list of meal-schedule entries, from a message or a builder.
   */
  public interface MealScheduleProtocol_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    List<Onetrakfood.MealScheduleStruct_v1>
    getAllMealSchedulesList();

    Onetrakfood.MealScheduleStruct_v1 getAllMealSchedules(int index);

    int getAllMealSchedulesCount();

    List<? extends Onetrakfood.MealScheduleStruct_v1OrBuilder>
    getAllMealSchedulesOrBuilderList();

    Onetrakfood.MealScheduleStruct_v1OrBuilder getAllMealSchedulesOrBuilder(
        int index);
  }

  /**
   * Message holding one repeated field of MealScheduleStruct_v1 entries; it is initialized only
   * when every entry has changed, meal type id and time.
   */
  public static final class MealScheduleProtocol_v1 extends
      GeneratedMessage
      implements MealScheduleProtocol_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    private MealScheduleProtocol_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private MealScheduleProtocol_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final MealScheduleProtocol_v1 defaultInstance;

    public static MealScheduleProtocol_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public MealScheduleProtocol_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Each tag 10 appends one entry in wire order. The list is created on the first entry and
     * wrapped unmodifiable in finally, even when parsing fails.
     */
    private MealScheduleProtocol_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Replaces the immutable empty list from initFields before the first add.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                allMealSchedules_ = new ArrayList<Onetrakfood.MealScheduleStruct_v1>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Entries are parsed without the required-field check; isInitialized applies it
              // later.
              allMealSchedules_.add(input.readMessage(Onetrakfood.MealScheduleStruct_v1.PARSER, extensionRegistry));
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps only a list this constructor created.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          allMealSchedules_ = Collections.unmodifiableList(allMealSchedules_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptor
    getDescriptor() {
      // Index 4 in the file's message list.
      return Onetrakfood.internal_static_MealScheduleProtocol_v1_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_MealScheduleProtocol_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.MealScheduleProtocol_v1.class, Onetrakfood.MealScheduleProtocol_v1.Builder.class
          );
    }

    public static Parser<MealScheduleProtocol_v1> PARSER =
        new AbstractParser<MealScheduleProtocol_v1>() {
          public MealScheduleProtocol_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new MealScheduleProtocol_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<MealScheduleProtocol_v1> getParserForType() {
      return PARSER;
    }

    public static final int ALL_MEAL_SCHEDULES_FIELD_NUMBER = 1;

    /**
     * Set once, by the parsing constructor or by buildPartial.
     */
    private List<Onetrakfood.MealScheduleStruct_v1> allMealSchedules_;

    public List<Onetrakfood.MealScheduleStruct_v1> getAllMealSchedulesList() {
      return allMealSchedules_;
    }

    public List<? extends Onetrakfood.MealScheduleStruct_v1OrBuilder>
    getAllMealSchedulesOrBuilderList() {
      return allMealSchedules_;
    }

    public int getAllMealSchedulesCount() {
      return allMealSchedules_.size();
    }

    public Onetrakfood.MealScheduleStruct_v1 getAllMealSchedules(int index) {
      return allMealSchedules_.get(index);
    }

    public Onetrakfood.MealScheduleStruct_v1OrBuilder getAllMealSchedulesOrBuilder(
        int index) {
      return allMealSchedules_.get(index);
    }

    private void initFields() {
      allMealSchedules_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Returns false at the first entry that lacks a required field and caches the result.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      for (int i = 0; i < getAllMealSchedulesCount(); i++) {
        if (!getAllMealSchedules(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      for (int i = 0; i < allMealSchedules_.size(); i++) {
        output.writeMessage(1, allMealSchedules_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: three entries of 20 bytes each cost 3 × (1 tag + 1 length + 20) = 66 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      for (int i = 0; i < allMealSchedules_.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(1, allMealSchedules_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws when any entry lacks a required field or the bytes are malformed.
     */
    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.MealScheduleProtocol_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder(Onetrakfood.MealScheduleProtocol_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * List builder that follows the same ownership rule as the favorite-food list: bit 0x1 means
     * allMealSchedules_ is this builder's own ArrayList, and a RepeatedFieldBuilder takes over the
     * list once nested builders are requested.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.MealScheduleProtocol_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_MealScheduleProtocol_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_MealScheduleProtocol_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.MealScheduleProtocol_v1.class, Onetrakfood.MealScheduleProtocol_v1.Builder.class
            );
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.MealScheduleProtocol_v1.alwaysUseFieldBuilders) {
          getAllMealSchedulesFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Returns to the shared empty list or clears the RepeatedFieldBuilder in place.
       */
      public Builder clear() {
        super.clear();
        if (allMealSchedulesBuilder_ == null) {
          allMealSchedules_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          allMealSchedulesBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_MealScheduleProtocol_v1_descriptor;
      }

      public Onetrakfood.MealScheduleProtocol_v1 getDefaultInstanceForType() {
        return Onetrakfood.MealScheduleProtocol_v1.getDefaultInstance();
      }

      public Onetrakfood.MealScheduleProtocol_v1 build() {
        Onetrakfood.MealScheduleProtocol_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Wraps an owned list as unmodifiable and clears ownership, so the next builder edit copies
       * before writing.
       */
      public Onetrakfood.MealScheduleProtocol_v1 buildPartial() {
        Onetrakfood.MealScheduleProtocol_v1 result = new Onetrakfood.MealScheduleProtocol_v1(
            this);
        int from_bitField0_ = bitField0_;
        if (allMealSchedulesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            allMealSchedules_ = Collections.unmodifiableList(allMealSchedules_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.allMealSchedules_ = allMealSchedules_;
        } else {
          result.allMealSchedules_ = allMealSchedulesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.MealScheduleProtocol_v1) {
          return mergeFrom((Onetrakfood.MealScheduleProtocol_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Adopts the other message's list by reference when this one is empty, otherwise appends the
       * other entries in order; an empty RepeatedFieldBuilder is dropped first so the list can be
       * adopted.
       */
      public Builder mergeFrom(Onetrakfood.MealScheduleProtocol_v1 other) {
        if (other == Onetrakfood.MealScheduleProtocol_v1.getDefaultInstance()) {
          return this;
        }
        if (allMealSchedulesBuilder_ == null) {
          if (!other.allMealSchedules_.isEmpty()) {
            if (allMealSchedules_.isEmpty()) {
              allMealSchedules_ = other.allMealSchedules_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureAllMealSchedulesIsMutable();
              allMealSchedules_.addAll(other.allMealSchedules_);
            }
            onChanged();
          }
        } else {
          if (!other.allMealSchedules_.isEmpty()) {
            if (allMealSchedulesBuilder_.isEmpty()) {
              allMealSchedulesBuilder_.dispose();
              allMealSchedulesBuilder_ = null;
              allMealSchedules_ = other.allMealSchedules_;
              bitField0_ = (bitField0_ & ~0x00000001);
              allMealSchedulesBuilder_ =
                  GeneratedMessage.alwaysUseFieldBuilders ?
                      getAllMealSchedulesFieldBuilder() : null;
            } else {
              allMealSchedulesBuilder_.addAllMessages(other.allMealSchedules_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Checks every entry through the builder's getters, including entries still being edited.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getAllMealSchedulesCount(); i++) {
          if (!getAllMealSchedules(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.MealScheduleProtocol_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Onetrakfood.MealScheduleProtocol_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      /**
       * Starts as the shared immutable empty list until the first write.
       */
      private List<Onetrakfood.MealScheduleStruct_v1> allMealSchedules_ =
          Collections.emptyList();

      /**
       * Copy-on-write step: copies into a new ArrayList only when the list is not yet owned.
       */
      private void ensureAllMealSchedulesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          allMealSchedules_ = new ArrayList<Onetrakfood.MealScheduleStruct_v1>(allMealSchedules_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * When present it holds the entries, and allMealSchedules_ is null.
       */
      private RepeatedFieldBuilder<
          Onetrakfood.MealScheduleStruct_v1, Onetrakfood.MealScheduleStruct_v1.Builder, Onetrakfood.MealScheduleStruct_v1OrBuilder>
          allMealSchedulesBuilder_;

      /**
       * Returns an unmodifiable view, so changes go through the mutators below.
       */
      public List<Onetrakfood.MealScheduleStruct_v1> getAllMealSchedulesList() {
        if (allMealSchedulesBuilder_ == null) {
          return Collections.unmodifiableList(allMealSchedules_);
        } else {
          return allMealSchedulesBuilder_.getMessageList();
        }
      }

      public int getAllMealSchedulesCount() {
        if (allMealSchedulesBuilder_ == null) {
          return allMealSchedules_.size();
        } else {
          return allMealSchedulesBuilder_.getCount();
        }
      }

      public Onetrakfood.MealScheduleStruct_v1 getAllMealSchedules(int index) {
        if (allMealSchedulesBuilder_ == null) {
          return allMealSchedules_.get(index);
        } else {
          return allMealSchedulesBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces the entry at index after copying a shared list; an index out of range throws
       * IndexOutOfBoundsException.
       */
      public Builder setAllMealSchedules(
          int index, Onetrakfood.MealScheduleStruct_v1 value) {
        if (allMealSchedulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.set(index, value);
          onChanged();
        } else {
          allMealSchedulesBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setAllMealSchedules(
          int index, Onetrakfood.MealScheduleStruct_v1.Builder builderForValue) {
        if (allMealSchedulesBuilder_ == null) {
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.set(index, builderForValue.build());
          onChanged();
        } else {
          allMealSchedulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends a single entry at the end; null throws NullPointerException.
       */
      public Builder addAllMealSchedules(Onetrakfood.MealScheduleStruct_v1 value) {
        if (allMealSchedulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.add(value);
          onChanged();
        } else {
          allMealSchedulesBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Inserts one entry at index and shifts later entries right.
       */
      public Builder addAllMealSchedules(
          int index, Onetrakfood.MealScheduleStruct_v1 value) {
        if (allMealSchedulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.add(index, value);
          onChanged();
        } else {
          allMealSchedulesBuilder_.addMessage(index, value);
        }
        return this;
      }

      /**
       * Builds the given builder now and appends the result; build throws if that entry is missing
       * a required field.
       */
      public Builder addAllMealSchedules(
          Onetrakfood.MealScheduleStruct_v1.Builder builderForValue) {
        if (allMealSchedulesBuilder_ == null) {
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.add(builderForValue.build());
          onChanged();
        } else {
          allMealSchedulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addAllMealSchedules(
          int index, Onetrakfood.MealScheduleStruct_v1.Builder builderForValue) {
        if (allMealSchedulesBuilder_ == null) {
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.add(index, builderForValue.build());
          onChanged();
        } else {
          allMealSchedulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends every value from the iterable in iteration order after making the list owned.
       */
      public Builder addAllAllMealSchedules(
          Iterable<? extends Onetrakfood.MealScheduleStruct_v1> values) {
        if (allMealSchedulesBuilder_ == null) {
          ensureAllMealSchedulesIsMutable();
          super.addAll(values, allMealSchedules_);
          onChanged();
        } else {
          allMealSchedulesBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Swaps in the shared empty list instead of clearing in place, because the current list may
       * be shared with a built message.
       */
      public Builder clearAllMealSchedules() {
        if (allMealSchedulesBuilder_ == null) {
          allMealSchedules_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          allMealSchedulesBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes the entry at index and shifts later entries left.
       */
      public Builder removeAllMealSchedules(int index) {
        if (allMealSchedulesBuilder_ == null) {
          ensureAllMealSchedulesIsMutable();
          allMealSchedules_.remove(index);
          onChanged();
        } else {
          allMealSchedulesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Creates the RepeatedFieldBuilder if needed and returns an editable builder for the entry
       * at index.
       */
      public Onetrakfood.MealScheduleStruct_v1.Builder getAllMealSchedulesBuilder(
          int index) {
        return getAllMealSchedulesFieldBuilder().getBuilder(index);
      }

      public Onetrakfood.MealScheduleStruct_v1OrBuilder getAllMealSchedulesOrBuilder(
          int index) {
        if (allMealSchedulesBuilder_ == null) {
          return allMealSchedules_.get(index);
        } else {
          return allMealSchedulesBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends Onetrakfood.MealScheduleStruct_v1OrBuilder>
      getAllMealSchedulesOrBuilderList() {
        if (allMealSchedulesBuilder_ != null) {
          return allMealSchedulesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(allMealSchedules_);
        }
      }

      /**
       * Appends a default entry and returns its builder; it lacks all three required fields until
       * they are set.
       */
      public Onetrakfood.MealScheduleStruct_v1.Builder addAllMealSchedulesBuilder() {
        return getAllMealSchedulesFieldBuilder().addBuilder(
            Onetrakfood.MealScheduleStruct_v1.getDefaultInstance());
      }

      public Onetrakfood.MealScheduleStruct_v1.Builder addAllMealSchedulesBuilder(
          int index) {
        return getAllMealSchedulesFieldBuilder().addBuilder(
            index, Onetrakfood.MealScheduleStruct_v1.getDefaultInstance());
      }

      public List<Onetrakfood.MealScheduleStruct_v1.Builder>
      getAllMealSchedulesBuilderList() {
        return getAllMealSchedulesFieldBuilder().getBuilderList();
      }

      /**
       * Hands the list and its ownership flag to a new RepeatedFieldBuilder, then nulls the plain
       * list.
       */
      private RepeatedFieldBuilder<
          Onetrakfood.MealScheduleStruct_v1, Onetrakfood.MealScheduleStruct_v1.Builder, Onetrakfood.MealScheduleStruct_v1OrBuilder>
      getAllMealSchedulesFieldBuilder() {
        if (allMealSchedulesBuilder_ == null) {
          allMealSchedulesBuilder_ = new RepeatedFieldBuilder<
              Onetrakfood.MealScheduleStruct_v1, Onetrakfood.MealScheduleStruct_v1.Builder, Onetrakfood.MealScheduleStruct_v1OrBuilder>(
              allMealSchedules_,
              ((bitField0_ & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean()
          );
          allMealSchedules_ = null;
        }
        return allMealSchedulesBuilder_;
      }
    }

    static {
      // Creates the shared default list message with an empty list.
      defaultInstance = new MealScheduleProtocol_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read-only view of nutrient settings: a changed Datetime value and three int32 amounts named
   * proteins, carbohydrates and fats.
   */
  public interface NutrientSettingsStruct_v1OrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasChanged();

    Datetime.DateTimeStruct_v1 getChanged();

    Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();

    boolean hasProteins();

    int getProteins();

    boolean hasCarbohydrates();

    int getCarbohydrates();

    boolean hasFats();

    int getFats();
  }

  /**
   * Immutable settings message whose four fields isInitialized all requires, so an instance from
   * build or parseFrom has every field present.
   */
  public static final class NutrientSettingsStruct_v1 extends
      GeneratedMessage
      implements NutrientSettingsStruct_v1OrBuilder {

    private static final long serialVersionUID = 0L;

    private NutrientSettingsStruct_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private NutrientSettingsStruct_v1(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final NutrientSettingsStruct_v1 defaultInstance;

    public static NutrientSettingsStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public NutrientSettingsStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Tag 10 is the nested changed value, and tags 16, 24 and 32 are the three amounts as varints;
     * a repeated amount keeps its last value, and a repeated changed merges.
     */
    private NutrientSettingsStruct_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Turns an earlier changed value into a builder so a repeated field 1 merges into
              // it.
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = changed_.toBuilder();
              }
              changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(changed_);
                changed_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // readInt32 keeps the low 32 bits, so any int32, negative included, round-trips.
              proteins_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              carbohydrates_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              fats_ = input.readInt32();
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptor
    getDescriptor() {
      // Index 5 in the file's message list.
      return Onetrakfood.internal_static_NutrientSettingsStruct_v1_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return Onetrakfood.internal_static_NutrientSettingsStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Onetrakfood.NutrientSettingsStruct_v1.class, Onetrakfood.NutrientSettingsStruct_v1.Builder.class
          );
    }

    public static Parser<NutrientSettingsStruct_v1> PARSER =
        new AbstractParser<NutrientSettingsStruct_v1>() {
          public NutrientSettingsStruct_v1 parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new NutrientSettingsStruct_v1(input, extensionRegistry);
          }
        };

    @Override
    public Parser<NutrientSettingsStruct_v1> getParserForType() {
      return PARSER;
    }

    private int bitField0_;

    public static final int CHANGED_FIELD_NUMBER = 1;

    /**
     * Holds Datetime's default instance when field 1 was absent from the input.
     */
    private Datetime.DateTimeStruct_v1 changed_;

    public boolean hasChanged() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public Datetime.DateTimeStruct_v1 getChanged() {
      return changed_;
    }

    public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
      return changed_;
    }

    public static final int PROTEINS_FIELD_NUMBER = 2;

    private int proteins_;

    public boolean hasProteins() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getProteins() {
      return proteins_;
    }

    public static final int CARBOHYDRATES_FIELD_NUMBER = 3;

    private int carbohydrates_;

    public boolean hasCarbohydrates() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getCarbohydrates() {
      return carbohydrates_;
    }

    public static final int FATS_FIELD_NUMBER = 4;

    private int fats_;

    public boolean hasFats() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public int getFats() {
      return fats_;
    }

    /**
     * Gives changed Datetime's default instance and each amount 0.
     */
    private void initFields() {
      changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      proteins_ = 0;
      carbohydrates_ = 0;
      fats_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    /**
     * Checks the four fields in number order and stops at the first one missing. Example: settings
     * with changed, proteins and carbohydrates but no fats return false at the last check and
     * cache 0.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasChanged()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasProteins()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCarbohydrates()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFats()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each present field in number order, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, proteins_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, carbohydrates_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, fats_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a changed value of size 10 with proteins 120, carbohydrates 250 and fats 70 costs
     * (1+1+10) + (1+1) + (1+2) + (1+1) = 19 bytes; 120 and 70 fit in one varint byte, while 250
     * needs two.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeMessageSize(1, changed_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeInt32Size(2, proteins_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeInt32Size(3, carbohydrates_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
            .computeInt32Size(4, fats_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws when the bytes are malformed or any of the four fields is missing.
     */
    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Onetrakfood.NutrientSettingsStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }

    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder(Onetrakfood.NutrientSettingsStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
      return newBuilder(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Builder with one nested Datetime field and three int fields; changed_ is authoritative until
     * getChangedFieldBuilder moves it into changedBuilder_.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements Onetrakfood.NutrientSettingsStruct_v1OrBuilder {

      public static final Descriptor
      getDescriptor() {
        return Onetrakfood.internal_static_NutrientSettingsStruct_v1_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return Onetrakfood.internal_static_NutrientSettingsStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Onetrakfood.NutrientSettingsStruct_v1.class, Onetrakfood.NutrientSettingsStruct_v1.Builder.class
            );
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * Creates the nested builder for changed up front when the base class asks for that.
       */
      private void maybeForceBuilderInitialization() {
        if (Onetrakfood.NutrientSettingsStruct_v1.alwaysUseFieldBuilders) {
          getChangedFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets changed to the Datetime default and each amount to 0, and clears all four presence
       * bits.
       */
      public Builder clear() {
        super.clear();
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        proteins_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        carbohydrates_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        fats_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptor getDescriptorForType() {
        return Onetrakfood.internal_static_NutrientSettingsStruct_v1_descriptor;
      }

      public Onetrakfood.NutrientSettingsStruct_v1 getDefaultInstanceForType() {
        return Onetrakfood.NutrientSettingsStruct_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException unless all four fields were set.
       */
      public Onetrakfood.NutrientSettingsStruct_v1 build() {
        Onetrakfood.NutrientSettingsStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the four presence bits and values; changed comes from the nested builder's build
       * when that builder is in use.
       */
      public Onetrakfood.NutrientSettingsStruct_v1 buildPartial() {
        Onetrakfood.NutrientSettingsStruct_v1 result = new Onetrakfood.NutrientSettingsStruct_v1(
            this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (changedBuilder_ == null) {
          result.changed_ = changed_;
        } else {
          result.changed_ = changedBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.proteins_ = proteins_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.carbohydrates_ = carbohydrates_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.fats_ = fats_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof Onetrakfood.NutrientSettingsStruct_v1) {
          return mergeFrom((Onetrakfood.NutrientSettingsStruct_v1) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * changed merges into the current value, and each amount overwrites only when the other
       * message has it set.
       */
      public Builder mergeFrom(Onetrakfood.NutrientSettingsStruct_v1 other) {
        if (other == Onetrakfood.NutrientSettingsStruct_v1.getDefaultInstance()) {
          return this;
        }
        if (other.hasChanged()) {
          mergeChanged(other.getChanged());
        }
        if (other.hasProteins()) {
          setProteins(other.getProteins());
        }
        if (other.hasCarbohydrates()) {
          setCarbohydrates(other.getCarbohydrates());
        }
        if (other.hasFats()) {
          setFats(other.getFats());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Requires all four fields, matching the message.
       */
      public final boolean isInitialized() {
        if (!hasChanged()) {
          return false;
        }
        if (!hasProteins()) {
          return false;
        }
        if (!hasCarbohydrates()) {
          return false;
        }
        if (!hasFats()) {
          return false;
        }
        return true;
      }

      /**
       * Merges the partly parsed settings before rethrowing a parse error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Onetrakfood.NutrientSettingsStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Onetrakfood.NutrientSettingsStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;

      /**
       * Authoritative only while changedBuilder_ is null.
       */
      private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();

      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

      public boolean hasChanged() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public Datetime.DateTimeStruct_v1 getChanged() {
        if (changedBuilder_ == null) {
          return changed_;
        } else {
          return changedBuilder_.getMessage();
        }
      }

      /**
       * Replaces changed and marks it present; null is rejected on the plain path.
       */
      public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          changed_ = value;
          onChanged();
        } else {
          changedBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      public Builder setChanged(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (changedBuilder_ == null) {
          changed_ = builderForValue.build();
          onChanged();
        } else {
          changedBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into a present, non-default value, otherwise stores the argument as it is.
       */
      public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
        if (changedBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            changed_ =
                Datetime.DateTimeStruct_v1.newBuilder(changed_).mergeFrom(value).buildPartial();
          } else {
            changed_ = value;
          }
          onChanged();
        } else {
          changedBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Clears changed, so build fails until it is set again.
       */
      public Builder clearChanged() {
        if (changedBuilder_ == null) {
          changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          changedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Marks changed present before handing out its nested builder.
       */
      public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getChangedFieldBuilder().getBuilder();
      }

      public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
        if (changedBuilder_ != null) {
          return changedBuilder_.getMessageOrBuilder();
        } else {
          return changed_;
        }
      }

      /**
       * Moves changed_ into a SingleFieldBuilder parented to this builder and nulls the plain
       * field.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
      getChangedFieldBuilder() {
        if (changedBuilder_ == null) {
          changedBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
              changed_,
              getParentForChildren(),
              isClean()
          );
          changed_ = null;
        }
        return changedBuilder_;
      }

      private int proteins_;

      public boolean hasProteins() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getProteins() {
        return proteins_;
      }

      /**
       * Any int is accepted; build only checks that the field was set.
       */
      public Builder setProteins(int value) {
        bitField0_ |= 0x00000002;
        proteins_ = value;
        onChanged();
        return this;
      }

      /**
       * Clearing an amount makes build fail until it is set again, because each amount is
       * required.
       */
      public Builder clearProteins() {
        bitField0_ = (bitField0_ & ~0x00000002);
        proteins_ = 0;
        onChanged();
        return this;
      }

      private int carbohydrates_;

      public boolean hasCarbohydrates() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getCarbohydrates() {
        return carbohydrates_;
      }

      public Builder setCarbohydrates(int value) {
        bitField0_ |= 0x00000004;
        carbohydrates_ = value;
        onChanged();
        return this;
      }

      public Builder clearCarbohydrates() {
        bitField0_ = (bitField0_ & ~0x00000004);
        carbohydrates_ = 0;
        onChanged();
        return this;
      }

      private int fats_;

      public boolean hasFats() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public int getFats() {
        return fats_;
      }

      /**
       * Marks fats present; 0 set explicitly still counts as present.
       */
      public Builder setFats(int value) {
        bitField0_ |= 0x00000008;
        fats_ = value;
        onChanged();
        return this;
      }

      public Builder clearFats() {
        bitField0_ = (bitField0_ & ~0x00000008);
        fats_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Creates the shared default settings, whose amounts are all 0 and whose presence bits are
      // clear.
      defaultInstance = new NutrientSettingsStruct_v1(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Descriptors and reflection tables for the six messages, assigned once by the static
   * initializer below and read by each message's getDescriptor and internalGetFieldAccessorTable.
   */
  private static Descriptor internal_static_ValsaRexFoodProtocol_v1_descriptor;

  private static
  FieldAccessorTable internal_static_ValsaRexFoodProtocol_v1_fieldAccessorTable;

  private static Descriptor internal_static_FavoriteFoodStruct_v1_descriptor;

  private static
  FieldAccessorTable internal_static_FavoriteFoodStruct_v1_fieldAccessorTable;

  private static Descriptor internal_static_FavoriteFoodProtocol_v1_descriptor;

  private static
  FieldAccessorTable internal_static_FavoriteFoodProtocol_v1_fieldAccessorTable;

  private static Descriptor internal_static_MealScheduleStruct_v1_descriptor;

  private static
  FieldAccessorTable internal_static_MealScheduleStruct_v1_fieldAccessorTable;

  private static Descriptor internal_static_MealScheduleProtocol_v1_descriptor;

  private static
  FieldAccessorTable internal_static_MealScheduleProtocol_v1_fieldAccessorTable;

  private static Descriptor internal_static_NutrientSettingsStruct_v1_descriptor;

  private static
  FieldAccessorTable internal_static_NutrientSettingsStruct_v1_fieldAccessorTable;

  /**
   * Descriptor of the whole file, stored by the assigner callback.
   */
  private static FileDescriptor descriptor;

  static {
    // Serialized descriptor of the file, split into string pieces that FileDescriptor concatenates
    // before parsing them.
    java.lang.String[] descriptorData = {
        "\n\021onetrakfood.proto\032\016datetime.proto\".\n\026On" +
            "eTrakFoodProtocol_v1\022\024\n\014request_json\030\001 \001" +
            "(\t\"\211\001\n\025FavoriteFoodStruct_v1\022#\n\007changed\030" +
            "\001 \002(\0132\022.DateTimeStruct_v1\022\027\n\tis_active\030\002" +
            " \001(\010:\004true\022\031\n\021fatsecret_food_id\030\003 \001(\005\022\027\n" +
            "\017onetrak_food_id\030\004 \001(\005\"I\n\027FavoriteFoodPr" +
            "otocol_v1\022.\n\016favorite_foods\030\001 \003(\0132\026.Favo" +
            "riteFoodStruct_v1\"\215\001\n\025MealScheduleStruct" +
            "_v1\022#\n\007changed\030\001 \002(\0132\022.DateTimeStruct_v1" +
            "\022\027\n\tis_active\030\002 \001(\010:\004true\022\024\n\014meal_type_",
        "id\030\003 \002(\005\022 \n\004time\030\004 \002(\0132\022.DateTimeStruct_v" +
            "1\"M\n\027MealScheduleProtocol_v1\0222\n\022all_meal_" +
            "schedules\030\001 \003(\0132\026.MealScheduleStruct_v1\"" +
            "w\n\031NutrientSettingsStruct_v1\022#\n\007changed\030" +
            "\001 \002(\0132\022.DateTimeStruct_v1\022\020\n\010proteins\030\002 \002" +
            "(\005\022\025\n\rcarbohydrates\030\003 \002(\005\022\014\n\004fats\030\004 \002(\005"
    };
    // Callback that internalBuildGeneratedFileFrom runs once the file descriptor exists; it stores
    // the descriptor and looks up each message type by index, so indexes 0 to 5 must follow the
    // order of the types in the file data.
    FileDescriptor.InternalDescriptorAssigner assigner =
        new FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              FileDescriptor root) {
            descriptor = root;
            // getDescriptor here returns the descriptor just stored in the line above.
            internal_static_ValsaRexFoodProtocol_v1_descriptor =
                getDescriptor().getMessageTypes().get(0);
            // The names are the accessor stems that reflection uses, for example RequestJson
            // resolves to getRequestJson, hasRequestJson and setRequestJson, and they are listed
            // in field-number order.
            internal_static_ValsaRexFoodProtocol_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_ValsaRexFoodProtocol_v1_descriptor,
                new String[]{"RequestJson",}
            );
            internal_static_FavoriteFoodStruct_v1_descriptor =
                getDescriptor().getMessageTypes().get(1);
            // The four stems must match the get, has, set and clear methods of
            // FavoriteFoodStruct_v1 and its Builder, in field order 1 to 4.
            internal_static_FavoriteFoodStruct_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_FavoriteFoodStruct_v1_descriptor,
                new String[]{"Changed", "IsActive", "FatsecretFoodId", "ValsarexFoodId",}
            );
            internal_static_FavoriteFoodProtocol_v1_descriptor =
                getDescriptor().getMessageTypes().get(2);
            // One stem for the repeated field, which resolves to the list, count and indexed
            // accessors.
            internal_static_FavoriteFoodProtocol_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_FavoriteFoodProtocol_v1_descriptor,
                new String[]{"FavoriteFoods",}
            );
            internal_static_MealScheduleStruct_v1_descriptor =
                getDescriptor().getMessageTypes().get(3);
            // Stems for changed, is_active, meal type id and time, in field order.
            internal_static_MealScheduleStruct_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_MealScheduleStruct_v1_descriptor,
                new String[]{"Changed", "IsActive", "MealTypeId", "Time",}
            );
            internal_static_MealScheduleProtocol_v1_descriptor =
                getDescriptor().getMessageTypes().get(4);
            internal_static_MealScheduleProtocol_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_MealScheduleProtocol_v1_descriptor,
                new String[]{"AllMealSchedules",}
            );
            internal_static_NutrientSettingsStruct_v1_descriptor =
                getDescriptor().getMessageTypes().get(5);
            // Stems for changed and the three amounts, in field order.
            internal_static_NutrientSettingsStruct_v1_fieldAccessorTable = new
                FieldAccessorTable(
                internal_static_NutrientSettingsStruct_v1_descriptor,
                new String[]{"Changed", "Proteins", "Carbohydrates", "Fats",}
            );
            // Returning null means no extensions need to be registered for this file.
            return null;
          }
        };
    // Builds the file descriptor and links it to Datetime's, which is needed because the entry and
    // settings types refer to DateTimeStruct_v1.
    FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new FileDescriptor[]{
                Datetime.getDescriptor(),
            }, assigner);
  }

  /**
   * Private so the class cannot be instantiated; it only holds nested types and static
   * descriptors.
   */
  private Onetrakfood() {
  }

  /**
   * Returns the file descriptor that the static initializer stored.
   */
  public static FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Adds nothing, because this file declares no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
}
