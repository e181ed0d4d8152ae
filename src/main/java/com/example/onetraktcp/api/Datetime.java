/*
 * Defines three protocol-buffer message types. The first is a date-and-time value with seven int32
 * fields. The second pairs two of those values as time_shift and change_date. The third is a range
 * with a required from_datetime, an optional to_datetime and a boolean by_changed. Each type has
 * an immutable message class, a mutable Builder, and an OrBuilder read interface that both
 * implement. Bytes come in through the static parse methods or PARSER, which run the message's
 * private stream constructor, and go out through writeTo and getSerializedSize. A bitField0_ word
 * in each message and builder records which fields were explicitly set. The outer static
 * initializer fills the descriptor and reflection tables that every type reads.
 */
package com.example.onetraktcp.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holds the three message types and the descriptor state they share; the private constructor keeps
 * the holder itself from being instantiated.
 */
public final class Datetime {
  private Datetime() {}
  /**
   * Adds nothing to the registry. A registry filled only by this method therefore parses these
   * types exactly as an empty one would.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read view shared by the message and its Builder, so code that only reads a date-time value can
   * accept either. Each has method reports whether the field was explicitly set. Each get method
   * returns the field's default when it was not: day 1, month 1, year 1970, and 0 for hour, min,
   * secs and mcsecs.
   */
  public interface DateTimeStruct_v1OrBuilder
      extends MessageOrBuilder {

    // optional int32 day = 1 [default = 1];
    /**
     * <code>optional int32 day = 1 [default = 1];</code>
     */
    boolean hasDay();
    /**
     * <code>optional int32 day = 1 [default = 1];</code>
     */
    int getDay();

    // optional int32 month = 2 [default = 1];
    /**
     * <code>optional int32 month = 2 [default = 1];</code>
     */
    boolean hasMonth();
    /**
     * <code>optional int32 month = 2 [default = 1];</code>
     */
    int getMonth();

    // optional int32 year = 3 [default = 1970];
    /**
     * <code>optional int32 year = 3 [default = 1970];</code>
     */
    boolean hasYear();
    /**
     * <code>optional int32 year = 3 [default = 1970];</code>
     */
    int getYear();

    // optional int32 hour = 4 [default = 0];
    /**
     * <code>optional int32 hour = 4 [default = 0];</code>
     */
    boolean hasHour();
    /**
     * <code>optional int32 hour = 4 [default = 0];</code>
     */
    int getHour();

    // optional int32 min = 5 [default = 0];
    /**
     * <code>optional int32 min = 5 [default = 0];</code>
     */
    boolean hasMin();
    /**
     * <code>optional int32 min = 5 [default = 0];</code>
     */
    int getMin();

    // optional int32 secs = 6 [default = 0];
    /**
     * <code>optional int32 secs = 6 [default = 0];</code>
     */
    boolean hasSecs();
    /**
     * <code>optional int32 secs = 6 [default = 0];</code>
     */
    int getSecs();

    // optional int32 mcsecs = 7 [default = 0];
    /**
     * <code>optional int32 mcsecs = 7 [default = 0];</code>
     */
    boolean hasMcsecs();
    /**
     * <code>optional int32 mcsecs = 7 [default = 0];</code>
     */
    int getMcsecs();
  }
  /**
   * Protobuf type {@code DateTimeStruct_v1}
   */
  public static final class DateTimeStruct_v1 extends
      GeneratedMessage
      implements DateTimeStruct_v1OrBuilder {
    // Use DateTimeStruct_v1.newBuilder() to construct.
    private DateTimeStruct_v1(GeneratedMessage.Builder<?> builder) {
      // Takes the unknown fields from the builder here; buildPartial fills the declared fields and
      // bitField0_ after this constructor returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only by the static initializer to create defaultInstance; it skips field setup, which
     * the initializer then does through initFields.
     */
    private DateTimeStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance. Its bitField0_ is zero, so every has method returns false on it and
     * every getter returns its default. Builder.mergeFrom compares against it by identity to skip
     * merges that would change nothing.
     */
    private static final DateTimeStruct_v1 defaultInstance;
    public static DateTimeStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public DateTimeStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields read from the input whose tags are not handled by the switch below. They are kept so
     * that writeTo writes them back out and getSerializedSize counts them, instead of their being
     * dropped on a round trip.
     */
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tag after tag until readTag returns 0 at the end of input, or until parseUnknownField
     * meets an end-group tag. A tag packs the field number and wire type as (number << 3) | type.
     * So case 8 is field 1 as a varint, (1 << 3) | 0, and case 56 is field 7, (7 << 3) | 0. If a
     * field number appears twice, the later value overwrites the earlier one.
     */
    private DateTimeStruct_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the defaults first, so fields absent from the input read as day 1, month 1, year 1970
      // and zero for the rest, while their presence bits stay clear.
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
            // Handles every tag not matched by a case below. This includes a known field number
            // sent with another wire type, such as tag 10 for field 1; it is stored as an unknown
            // field rather than read as day. parseUnknownField returns false only for an end-group
            // tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The presence bit is set whatever value follows. A day of 1 read from input
              // therefore counts as set and is written again by writeTo, even though it equals the
              // default.
              bitField0_ |= 0x00000001;
              day_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              month_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              year_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              hour_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              min_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              secs_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              mcsecs_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly built message to the exception. Builder.mergeFrom can then keep the
        // fields that were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped as InvalidProtocolBufferException, the only checked
        // exception this constructor declares, and they carry the partial message in the same way.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike. The unknown fields gathered so far are therefore
        // stored even on an unfinished message that is handed out with an exception.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns message type 0 of the file descriptor, which the outer static initializer stores
     * through assignDescriptors.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_DateTimeStruct_v1_descriptor;
    }

    /**
     * Binds the reflection accessor table to this class and its Builder on first use. Later calls
     * return the already bound table, so descriptor-based get and set calls reach the typed
     * methods below.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_DateTimeStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DateTimeStruct_v1.class, Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser.
     * parsePartialFrom builds the message with the stream constructor. The inherited parseFrom
     * variants also check isInitialized, which never fails for this type.
     */
    public static Parser<DateTimeStruct_v1> PARSER =
        new AbstractParser<DateTimeStruct_v1>() {
      public DateTimeStruct_v1 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DateTimeStruct_v1(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<DateTimeStruct_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits, one per field in declaration order: 0x01 day, 0x02 month, 0x04 year, 0x08
     * hour, 0x10 min, 0x20 secs, 0x40 mcsecs. For example, a message with only year and min set
     * holds 0x04 | 0x10 = 0x14.
     */
    private int bitField0_;
    // optional int32 day = 1 [default = 1];
    public static final int DAY_FIELD_NUMBER = 1;
    private int day_;
    /**
     * <code>optional int32 day = 1 [default = 1];</code>
     */
    public boolean hasDay() {
      // True only when day was read from input or set through a builder. getDay alone cannot tell
      // an explicit 1 from the default 1.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 day = 1 [default = 1];</code>
     */
    public int getDay() {
      return day_;
    }

    // optional int32 month = 2 [default = 1];
    public static final int MONTH_FIELD_NUMBER = 2;
    private int month_;
    /**
     * <code>optional int32 month = 2 [default = 1];</code>
     */
    public boolean hasMonth() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 month = 2 [default = 1];</code>
     */
    public int getMonth() {
      return month_;
    }

    // optional int32 year = 3 [default = 1970];
    public static final int YEAR_FIELD_NUMBER = 3;
    private int year_;
    /**
     * <code>optional int32 year = 3 [default = 1970];</code>
     */
    public boolean hasYear() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 year = 3 [default = 1970];</code>
     */
    public int getYear() {
      return year_;
    }

    // optional int32 hour = 4 [default = 0];
    public static final int HOUR_FIELD_NUMBER = 4;
    private int hour_;
    /**
     * <code>optional int32 hour = 4 [default = 0];</code>
     */
    public boolean hasHour() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 hour = 4 [default = 0];</code>
     */
    public int getHour() {
      return hour_;
    }

    // optional int32 min = 5 [default = 0];
    public static final int MIN_FIELD_NUMBER = 5;
    private int min_;
    /**
     * <code>optional int32 min = 5 [default = 0];</code>
     */
    public boolean hasMin() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 min = 5 [default = 0];</code>
     */
    public int getMin() {
      return min_;
    }

    // optional int32 secs = 6 [default = 0];
    public static final int SECS_FIELD_NUMBER = 6;
    private int secs_;
    /**
     * <code>optional int32 secs = 6 [default = 0];</code>
     */
    public boolean hasSecs() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int32 secs = 6 [default = 0];</code>
     */
    public int getSecs() {
      return secs_;
    }

    // optional int32 mcsecs = 7 [default = 0];
    public static final int MCSECS_FIELD_NUMBER = 7;
    private int mcsecs_;
    /**
     * <code>optional int32 mcsecs = 7 [default = 0];</code>
     */
    public boolean hasMcsecs() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int32 mcsecs = 7 [default = 0];</code>
     */
    public int getMcsecs() {
      return mcsecs_;
    }

    /**
     * Values a field holds while its presence bit is clear. The Builder's field initializers,
     * clear and the clear methods use the same numbers, so a change here must be made there too.
     */
    private void initFields() {
      day_ = 1;
      month_ = 1;
      year_ = 1970;
      hour_ = 0;
      min_ = 0;
      secs_ = 0;
      mcsecs_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized and 0 means not.
     * This type checks no required fields, so the value always settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Emits the set fields in field-number order, then the unknown fields. Unset fields are
     * skipped entirely. A message holding only year 1970 therefore writes 3 bytes: one tag byte
     * and two varint bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the size before any bytes are written; the result is unused here, but
      // later size requests reuse the cached value.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, day_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, month_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, year_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, hour_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, min_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, secs_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, mcsecs_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks the size as not yet computed. The fields are not changed once parsing or
     * buildPartial returns, so the first size computed stays valid.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the tag-plus-value size of each set field. An int32 is written as a varint, so day 15
     * costs 2 bytes. Year 1970 costs 3 bytes because 1970 needs two 7-bit groups. Any negative
     * value costs 11 bytes, because a negative int32 is sign-extended to ten varint bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, day_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, month_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, year_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, hour_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, min_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, secs_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, mcsecs_);
      }
      // Counts the unknown fields too, matching writeTo, which writes them after the known fields.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Defers Java serialization to the replacement object provided by GeneratedMessage instead of
     * writing these fields itself.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parses a complete buffer. Input that ends in the middle of a field, or that has a malformed
     * varint, raises InvalidProtocolBufferException.
     */
    public static DateTimeStruct_v1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeStruct_v1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeStruct_v1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeStruct_v1 parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then exactly that many bytes. Several messages can thus be
     * read in turn from one stream. It returns null instead of throwing when the stream is already
     * at its end.
     */
    public static DateTimeStruct_v1 parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DateTimeStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DateTimeStruct_v1 parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts a builder at the defaults with no presence bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, plus its unknown fields, because mergeFrom
     * checks each has method before copying.
     */
    public static Builder newBuilder(DateTimeStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Gives a builder tied to a parent, used when this type is edited as a nested field. The
     * builder's onChanged calls then reach the parent, so the parent also sees the change.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DateTimeStruct_v1}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DateTimeStruct_v1OrBuilder {
      /**
       * Same descriptor as the message's getDescriptor, reachable from the builder type.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_DateTimeStruct_v1_descriptor;
      }

      /**
       * Same lazily bound accessor table as the message uses, so reflection can set fields on the
       * builder as well.
       */
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_DateTimeStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DateTimeStruct_v1.class, Builder.class);
      }

      // Construct using Datetime.DateTimeStruct_v1.newBuilder()
      private Builder() {
        // Starts with the field initializers' defaults and no presence bits set.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent passed here receives change notifications from onChanged in the setters.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * This type has no message fields, so there are no nested field builders to create, whatever
       * the flag says.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to the same default that initFields uses and clears its presence bit.
       * super.clear also drops any unknown fields.
       */
      public Builder clear() {
        super.clear();
        day_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        month_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        year_ = 1970;
        bitField0_ = (bitField0_ & ~0x00000004);
        hour_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        min_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        secs_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        mcsecs_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Builds a snapshot and merges it into a fresh builder. The copy gets the set fields and the
       * unknown fields, but shares no state with this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_DateTimeStruct_v1_descriptor;
      }

      public DateTimeStruct_v1 getDefaultInstanceForType() {
        return DateTimeStruct_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when the result fails isInitialized. For this type
       * that never happens, so build and buildPartial give the same result.
       */
      public DateTimeStruct_v1 build() {
        DateTimeStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whatever its presence bit, but carries over only the bits that were
       * set, so an unset field arrives at its default. The builder stays usable afterwards. The
       * int fields are copied by value, so later builder edits do not reach the returned message.
       */
      public DateTimeStruct_v1 buildPartial() {
        DateTimeStruct_v1 result = new DateTimeStruct_v1(this);
        // Copies the bits one by one rather than as a whole word. With seven fields, the result
        // equals bitField0_ masked to 0x7F.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.day_ = day_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.month_ = month_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.year_ = year_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.hour_ = hour_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.min_ = min_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.secs_ = secs_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.mcsecs_ = mcsecs_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge when other is a DateTimeStruct_v1. Otherwise it falls back to the
       * superclass's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DateTimeStruct_v1) {
          return mergeFrom((DateTimeStruct_v1)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites each field that other has set and leaves the rest alone. For example, merging
       * {month 3} into a builder holding {day 5, month 1} gives day 5, month 3. Unknown fields are
       * added to this builder's set, not substituted for it.
       */
      public Builder mergeFrom(DateTimeStruct_v1 other) {
        // The default instance has nothing set and no unknown fields. The identity check therefore
        // skips a merge that would leave the builder unchanged.
        if (other == DateTimeStruct_v1.getDefaultInstance()) return this;
        if (other.hasDay()) {
          setDay(other.getDay());
        }
        if (other.hasMonth()) {
          setMonth(other.getMonth());
        }
        if (other.hasYear()) {
          setYear(other.getYear());
        }
        if (other.hasHour()) {
          setHour(other.getHour());
        }
        if (other.hasMin()) {
          setMin(other.getMin());
        }
        if (other.hasSecs()) {
          setSecs(other.getSecs());
        }
        if (other.hasMcsecs()) {
          setMcsecs(other.getMcsecs());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No field is required, so a builder in any state can be built.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message from the stream and merges its set fields into this builder. If parsing
       * fails, the finally block still merges the fields read before the error, then the exception
       * propagates. The builder can thus be left partly updated after a failed parse.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        DateTimeStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DateTimeStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_, from 0x01 for day to 0x40 for mcsecs;
       * buildPartial copies it across.
       */
      private int bitField0_;

      // optional int32 day = 1 [default = 1];
      private int day_ = 1;
      /**
       * <code>optional int32 day = 1 [default = 1];</code>
       */
      public boolean hasDay() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 day = 1 [default = 1];</code>
       */
      public int getDay() {
        return day_;
      }
      /**
       * <code>optional int32 day = 1 [default = 1];</code>
       */
      public Builder setDay(int value) {
        // Marks day present even when the value equals the default 1, so the field will be
        // serialized. onChanged then tells a parent builder, if there is one, that this nested
        // value changed.
        bitField0_ |= 0x00000001;
        day_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 day = 1 [default = 1];</code>
       */
      public Builder clearDay() {
        // Clearing the bit and restoring 1 makes the builder look as if day had never been set:
        // getDay returns 1 and writeTo omits the field.
        bitField0_ = (bitField0_ & ~0x00000001);
        day_ = 1;
        onChanged();
        return this;
      }

      // optional int32 month = 2 [default = 1];
      private int month_ = 1;
      /**
       * <code>optional int32 month = 2 [default = 1];</code>
       */
      public boolean hasMonth() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 month = 2 [default = 1];</code>
       */
      public int getMonth() {
        return month_;
      }
      /**
       * <code>optional int32 month = 2 [default = 1];</code>
       */
      public Builder setMonth(int value) {
        // Follows the same pattern as setDay: the bit is set first, and the value is taken as
        // given with no range check.
        bitField0_ |= 0x00000002;
        month_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 month = 2 [default = 1];</code>
       */
      public Builder clearMonth() {
        bitField0_ = (bitField0_ & ~0x00000002);
        month_ = 1;
        onChanged();
        return this;
      }

      // optional int32 year = 3 [default = 1970];
      private int year_ = 1970;
      /**
       * <code>optional int32 year = 3 [default = 1970];</code>
       */
      public boolean hasYear() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 year = 3 [default = 1970];</code>
       */
      public int getYear() {
        return year_;
      }
      /**
       * <code>optional int32 year = 3 [default = 1970];</code>
       */
      public Builder setYear(int value) {
        // Any int32 is accepted. For example, setYear(-1) is kept as it is and costs 11 bytes on
        // the wire once built.
        bitField0_ |= 0x00000004;
        year_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 year = 3 [default = 1970];</code>
       */
      public Builder clearYear() {
        // Restores 1970, the same default that initFields uses for the message.
        bitField0_ = (bitField0_ & ~0x00000004);
        year_ = 1970;
        onChanged();
        return this;
      }

      // optional int32 hour = 4 [default = 0];
      private int hour_ ;
      /**
       * <code>optional int32 hour = 4 [default = 0];</code>
       */
      public boolean hasHour() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 hour = 4 [default = 0];</code>
       */
      public int getHour() {
        return hour_;
      }
      /**
       * <code>optional int32 hour = 4 [default = 0];</code>
       */
      public Builder setHour(int value) {
        // Same pattern as setDay; hour is stored as given and marked present.
        bitField0_ |= 0x00000008;
        hour_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 hour = 4 [default = 0];</code>
       */
      public Builder clearHour() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hour_ = 0;
        onChanged();
        return this;
      }

      // optional int32 min = 5 [default = 0];
      private int min_ ;
      /**
       * <code>optional int32 min = 5 [default = 0];</code>
       */
      public boolean hasMin() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int32 min = 5 [default = 0];</code>
       */
      public int getMin() {
        return min_;
      }
      /**
       * <code>optional int32 min = 5 [default = 0];</code>
       */
      public Builder setMin(int value) {
        // Same pattern as setDay; min is stored as given and marked present, even when it is 0.
        bitField0_ |= 0x00000010;
        min_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 min = 5 [default = 0];</code>
       */
      public Builder clearMin() {
        bitField0_ = (bitField0_ & ~0x00000010);
        min_ = 0;
        onChanged();
        return this;
      }

      // optional int32 secs = 6 [default = 0];
      private int secs_ ;
      /**
       * <code>optional int32 secs = 6 [default = 0];</code>
       */
      public boolean hasSecs() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int32 secs = 6 [default = 0];</code>
       */
      public int getSecs() {
        return secs_;
      }
      /**
       * <code>optional int32 secs = 6 [default = 0];</code>
       */
      public Builder setSecs(int value) {
        // Same pattern as setDay; secs is stored as given and marked present, even when it is 0.
        bitField0_ |= 0x00000020;
        secs_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 secs = 6 [default = 0];</code>
       */
      public Builder clearSecs() {
        bitField0_ = (bitField0_ & ~0x00000020);
        secs_ = 0;
        onChanged();
        return this;
      }

      // optional int32 mcsecs = 7 [default = 0];
      private int mcsecs_ ;
      /**
       * <code>optional int32 mcsecs = 7 [default = 0];</code>
       */
      public boolean hasMcsecs() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int32 mcsecs = 7 [default = 0];</code>
       */
      public int getMcsecs() {
        return mcsecs_;
      }
      /**
       * <code>optional int32 mcsecs = 7 [default = 0];</code>
       */
      public Builder setMcsecs(int value) {
        // Same pattern as setDay; mcsecs takes bit 0x40, the highest of the seven presence bits.
        bitField0_ |= 0x00000040;
        mcsecs_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 mcsecs = 7 [default = 0];</code>
       */
      public Builder clearMcsecs() {
        bitField0_ = (bitField0_ & ~0x00000040);
        mcsecs_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:DateTimeStruct_v1)
    }

    static {
      // Built with the no-init constructor, then given defaults. Its bitField0_ stays zero, so
      // every has method returns false on it.
      defaultInstance = new DateTimeStruct_v1(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:DateTimeStruct_v1)
  }

  /**
   * Read view over two optional DateTimeStruct_v1 fields. The OrBuilder getters let a Builder hand
   * out a nested builder without first building a message.
   */
  public interface DateTimeShiftsProtocol_v1OrBuilder
      extends MessageOrBuilder {

    // optional .DateTimeStruct_v1 time_shift = 1;
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    boolean hasTimeShift();
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    Datetime.DateTimeStruct_v1 getTimeShift();
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    Datetime.DateTimeStruct_v1OrBuilder getTimeShiftOrBuilder();

    // optional .DateTimeStruct_v1 change_date = 2;
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    boolean hasChangeDate();
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    Datetime.DateTimeStruct_v1 getChangeDate();
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    Datetime.DateTimeStruct_v1OrBuilder getChangeDateOrBuilder();
  }
  /**
   * Protobuf type {@code DateTimeShiftsProtocol_v1}
   */
  public static final class DateTimeShiftsProtocol_v1 extends
      GeneratedMessage
      implements DateTimeShiftsProtocol_v1OrBuilder {
    // Use DateTimeShiftsProtocol_v1.newBuilder() to construct.
    private DateTimeShiftsProtocol_v1(GeneratedMessage.Builder<?> builder) {
      // Takes the unknown fields from the builder here; buildPartial assigns timeShift_,
      // changeDate_ and bitField0_ after this constructor returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DateTimeShiftsProtocol_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance. Both nested fields point at the DateTimeStruct_v1 default instance
     * and both presence bits are clear.
     */
    private static final DateTimeShiftsProtocol_v1 defaultInstance;
    public static DateTimeShiftsProtocol_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public DateTimeShiftsProtocol_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type 2: (1 << 3) | 2 and (2
     * << 3) | 2. Unlike the int32 fields of DateTimeStruct_v1, a nested message that repeats in
     * the input is merged into the earlier one rather than replacing it.
     */
    private DateTimeShiftsProtocol_v1(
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
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // If time_shift was already read, the earlier value becomes a builder and the new
              // one is merged on top. For example, {day 5} followed by {month 3} yields {day 5,
              // month 3}, while a field present in both takes the later value.
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = timeShift_.toBuilder();
              }
              // Reads a varint length, then parses the nested message with
              // DateTimeStruct_v1.PARSER, reading no more than that many bytes.
              timeShift_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(timeShift_);
                timeShift_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              // Same merge rule as time_shift, applied to field 2.
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = changeDate_.toBuilder();
              }
              changeDate_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(changeDate_);
                changeDate_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly built message, including any nested value already read, so a builder
        // can keep it.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unknown fields gathered so far are stored
        // even on an unfinished message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns message type 1 of the file descriptor, stored by the outer static initializer.
      return internal_static_DateTimeShiftsProtocol_v1_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_DateTimeShiftsProtocol_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DateTimeShiftsProtocol_v1.class, Builder.class);
    }

    /**
     * Every static parse overload of this type goes through this parser. No field is required, so
     * the isInitialized check made by the inherited parseFrom never fails here.
     */
    public static Parser<DateTimeShiftsProtocol_v1> PARSER =
        new AbstractParser<DateTimeShiftsProtocol_v1>() {
      public DateTimeShiftsProtocol_v1 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DateTimeShiftsProtocol_v1(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<DateTimeShiftsProtocol_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 for time_shift and 0x02 for change_date.
     */
    private int bitField0_;
    // optional .DateTimeStruct_v1 time_shift = 1;
    public static final int TIME_SHIFT_FIELD_NUMBER = 1;
    /**
     * Never null in a built or parsed message. If time_shift is absent, initFields has set it to
     * the DateTimeStruct_v1 default instance, so getTimeShift returns day 1, month 1, year 1970.
     */
    private Datetime.DateTimeStruct_v1 timeShift_;
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    public boolean hasTimeShift() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    public Datetime.DateTimeStruct_v1 getTimeShift() {
      return timeShift_;
    }
    /**
     * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
     */
    public Datetime.DateTimeStruct_v1OrBuilder getTimeShiftOrBuilder() {
      // The nested message cannot be changed, so it serves as its own read view.
      return timeShift_;
    }

    // optional .DateTimeStruct_v1 change_date = 2;
    public static final int CHANGE_DATE_FIELD_NUMBER = 2;
    private Datetime.DateTimeStruct_v1 changeDate_;
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    public boolean hasChangeDate() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    public Datetime.DateTimeStruct_v1 getChangeDate() {
      return changeDate_;
    }
    /**
     * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
     */
    public Datetime.DateTimeStruct_v1OrBuilder getChangeDateOrBuilder() {
      return changeDate_;
    }

    /**
     * Points both nested fields at the shared default instance, so getters return a usable value
     * while the presence bits are clear.
     */
    private void initFields() {
      timeShift_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      changeDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Neither field is required, so the cached answer always settles on 1.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each set nested message as a tag byte, a varint length and the nested bytes. For
     * example, a time_shift holding only day 15 takes 1 + 1 + 2 = 4 bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills this message's size cache before writing; the nested messages keep their own caches.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, timeShift_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, changeDate_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * computeMessageSize adds the tag, the length varint and the nested message's own size, which
     * the nested message caches in turn.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, timeShift_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, changeDate_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parses a complete buffer into the two nested fields. A time_shift that repeats in the buffer
     * is merged as the stream constructor describes.
     */
    public static DateTimeShiftsProtocol_v1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message. It returns null when the stream is already at its end.
     */
    public static DateTimeShiftsProtocol_v1 parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DateTimeShiftsProtocol_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeShiftsProtocol_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields through mergeFrom, so nested values are merged into the
     * new builder's defaults.
     */
    public static Builder newBuilder(DateTimeShiftsProtocol_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Gives a builder tied to a parent, for use when this type is itself edited as a nested field.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DateTimeShiftsProtocol_v1}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DateTimeShiftsProtocol_v1OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message's getDescriptor, reachable from the builder type.
        return internal_static_DateTimeShiftsProtocol_v1_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_DateTimeShiftsProtocol_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DateTimeShiftsProtocol_v1.class, Builder.class);
      }

      // Construct using Datetime.DateTimeShiftsProtocol_v1.newBuilder()
      private Builder() {
        // Starts with both nested fields at the DateTimeStruct_v1 default instance and no field
        // builders.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is on, the nested field builders are
       * created now rather than on the first getTimeShiftBuilder or getChangeDateBuilder call.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getTimeShiftFieldBuilder();
          getChangeDateFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each nested field in whichever form currently holds it: the plain value, or the
       * field builder once one exists. It then clears the field's presence bit.
       */
      public Builder clear() {
        super.clear();
        if (timeShiftBuilder_ == null) {
          timeShift_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          timeShiftBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (changeDateBuilder_ == null) {
          changeDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          changeDateBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Snapshots this builder with buildPartial and merges the snapshot into a fresh one. The
       * copy shares no nested builder with this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_DateTimeShiftsProtocol_v1_descriptor;
      }

      public DateTimeShiftsProtocol_v1 getDefaultInstanceForType() {
        return DateTimeShiftsProtocol_v1.getDefaultInstance();
      }

      /**
       * Never throws for this type, since no field is required.
       */
      public DateTimeShiftsProtocol_v1 build() {
        DateTimeShiftsProtocol_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Takes each nested value from its field builder when one exists, because the plain field is
       * null in that case, and from the plain field otherwise. The values are copied whether or
       * not their presence bits are set.
       */
      public DateTimeShiftsProtocol_v1 buildPartial() {
        DateTimeShiftsProtocol_v1 result = new DateTimeShiftsProtocol_v1(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (timeShiftBuilder_ == null) {
          result.timeShift_ = timeShift_;
        } else {
          result.timeShift_ = timeShiftBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (changeDateBuilder_ == null) {
          result.changeDate_ = changeDate_;
        } else {
          result.changeDate_ = changeDateBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for a DateTimeShiftsProtocol_v1 and the superclass's
       * descriptor-driven merge for any other message.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DateTimeShiftsProtocol_v1) {
          return mergeFrom((DateTimeShiftsProtocol_v1)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges nested fields through mergeTimeShift and mergeChangeDate, so they combine field by
       * field rather than being replaced whole. Unknown fields are added to this builder's set.
       */
      public Builder mergeFrom(DateTimeShiftsProtocol_v1 other) {
        if (other == DateTimeShiftsProtocol_v1.getDefaultInstance()) return this;
        if (other.hasTimeShift()) {
          mergeTimeShift(other.getTimeShift());
        }
        if (other.hasChangeDate()) {
          mergeChangeDate(other.getChangeDate());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message and merges it in. After a parse error, the fields read before the error
       * are merged before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        DateTimeShiftsProtocol_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DateTimeShiftsProtocol_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x01 for time_shift and 0x02 for change_date.
       */
      private int bitField0_;

      // optional .DateTimeStruct_v1 time_shift = 1;
      private Datetime.DateTimeStruct_v1 timeShift_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      /**
       * Created lazily by getTimeShiftFieldBuilder. While it is null, the value lives in
       * timeShift_. Once it exists, it owns the value and timeShift_ is set to null, which is why
       * every accessor checks it first.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> timeShiftBuilder_;
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public boolean hasTimeShift() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Datetime.DateTimeStruct_v1 getTimeShift() {
        // Reads from whichever holder currently owns the value. Without a field builder this is
        // timeShift_, which starts as the default instance.
        if (timeShiftBuilder_ == null) {
          return timeShift_;
        } else {
          return timeShiftBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Builder setTimeShift(Datetime.DateTimeStruct_v1 value) {
        // Replaces the nested value outright, discarding any fields set before, and marks
        // time_shift present.
        if (timeShiftBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          timeShift_ = value;
          onChanged();
        } else {
          timeShiftBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Builder setTimeShift(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        // Builds builderForValue at once, so later edits to that builder do not reach this field.
        if (timeShiftBuilder_ == null) {
          timeShift_ = builderForValue.build();
          onChanged();
        } else {
          timeShiftBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Builder mergeTimeShift(Datetime.DateTimeStruct_v1 value) {
        // Merges field by field only when time_shift is already present and is not the shared
        // default instance; otherwise value is stored as given. For example, merging {month 3}
        // into {day 5} gives {day 5, month 3}, while merging into an unset field stores {month 3}
        // itself.
        if (timeShiftBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              timeShift_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            timeShift_ =
              Datetime.DateTimeStruct_v1.newBuilder(timeShift_).mergeFrom(value).buildPartial();
          } else {
            timeShift_ = value;
          }
          onChanged();
        } else {
          timeShiftBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Builder clearTimeShift() {
        // Restores the default instance, or clears the field builder if one exists, and clears the
        // presence bit so the field is omitted on write.
        if (timeShiftBuilder_ == null) {
          timeShift_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          timeShiftBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Datetime.DateTimeStruct_v1.Builder getTimeShiftBuilder() {
        // Marks time_shift present before any edit and switches the field to builder mode. A
        // returned builder that is never touched still makes the field serialize, as an empty
        // nested message of 2 bytes: tag 10 and length 0.
        bitField0_ |= 0x00000001;
        onChanged();
        return getTimeShiftFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      public Datetime.DateTimeStruct_v1OrBuilder getTimeShiftOrBuilder() {
        // Returns the live nested builder's view when one exists, so reads see edits not yet
        // built.
        if (timeShiftBuilder_ != null) {
          return timeShiftBuilder_.getMessageOrBuilder();
        } else {
          return timeShift_;
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 time_shift = 1;</code>
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
          getTimeShiftFieldBuilder() {
        // Passes the current value, the parent hook and the clean state to a new
        // SingleFieldBuilder. It then nulls timeShift_, so the field builder alone holds the value
        // from here on.
        if (timeShiftBuilder_ == null) {
          timeShiftBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  timeShift_,
                  getParentForChildren(),
                  isClean());
          timeShift_ = null;
        }
        return timeShiftBuilder_;
      }

      // optional .DateTimeStruct_v1 change_date = 2;
      private Datetime.DateTimeStruct_v1 changeDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      /**
       * Same ownership rule as timeShiftBuilder_, applied to change_date.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changeDateBuilder_;
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public boolean hasChangeDate() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Datetime.DateTimeStruct_v1 getChangeDate() {
        if (changeDateBuilder_ == null) {
          return changeDate_;
        } else {
          return changeDateBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Builder setChangeDate(Datetime.DateTimeStruct_v1 value) {
        // Same replace-and-mark rule as setTimeShift, for field 2.
        if (changeDateBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          changeDate_ = value;
          onChanged();
        } else {
          changeDateBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Builder setChangeDate(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (changeDateBuilder_ == null) {
          changeDate_ = builderForValue.build();
          onChanged();
        } else {
          changeDateBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Builder mergeChangeDate(Datetime.DateTimeStruct_v1 value) {
        // Same merge rule as mergeTimeShift: a present, non-default value is merged field by
        // field; anything else is replaced.
        if (changeDateBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              changeDate_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            changeDate_ =
              Datetime.DateTimeStruct_v1.newBuilder(changeDate_).mergeFrom(value).buildPartial();
          } else {
            changeDate_ = value;
          }
          onChanged();
        } else {
          changeDateBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Builder clearChangeDate() {
        if (changeDateBuilder_ == null) {
          changeDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          changeDateBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Datetime.DateTimeStruct_v1.Builder getChangeDateBuilder() {
        // Same as getTimeShiftBuilder: the presence bit is set before any edit, so an untouched
        // builder still writes an empty change_date.
        bitField0_ |= 0x00000002;
        onChanged();
        return getChangeDateFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      public Datetime.DateTimeStruct_v1OrBuilder getChangeDateOrBuilder() {
        if (changeDateBuilder_ != null) {
          return changeDateBuilder_.getMessageOrBuilder();
        } else {
          return changeDate_;
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 change_date = 2;</code>
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
          getChangeDateFieldBuilder() {
        if (changeDateBuilder_ == null) {
          // Moves change_date into a new field builder and nulls the plain field, as
          // getTimeShiftFieldBuilder does.
          changeDateBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  changeDate_,
                  getParentForChildren(),
                  isClean());
          changeDate_ = null;
        }
        return changeDateBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:DateTimeShiftsProtocol_v1)
    }

    static {
      // Its presence bits stay zero, so both has methods return false and both getters return the
      // DateTimeStruct_v1 default instance.
      defaultInstance = new DateTimeShiftsProtocol_v1(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:DateTimeShiftsProtocol_v1)
  }

  /**
   * Read view for a range. from_datetime is the one required field in this file. by_changed
   * defaults to true, so getByChanged returns true when the field was never set.
   */
  public interface DateTimeRangeStruct_v1OrBuilder
      extends MessageOrBuilder {

    // required .DateTimeStruct_v1 from_datetime = 1;
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    boolean hasFromDatetime();
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    Datetime.DateTimeStruct_v1 getFromDatetime();
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    Datetime.DateTimeStruct_v1OrBuilder getFromDatetimeOrBuilder();

    // optional .DateTimeStruct_v1 to_datetime = 2;
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    boolean hasToDatetime();
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    Datetime.DateTimeStruct_v1 getToDatetime();
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    Datetime.DateTimeStruct_v1OrBuilder getToDatetimeOrBuilder();

    // optional bool by_changed = 3 [default = true];
    /**
     * <code>optional bool by_changed = 3 [default = true];</code>
     */
    boolean hasByChanged();
    /**
     * <code>optional bool by_changed = 3 [default = true];</code>
     */
    boolean getByChanged();
  }
  /**
   * Protobuf type {@code DateTimeRangeStruct_v1}
   */
  public static final class DateTimeRangeStruct_v1 extends
      GeneratedMessage
      implements DateTimeRangeStruct_v1OrBuilder {
    // Use DateTimeRangeStruct_v1.newBuilder() to construct.
    private DateTimeRangeStruct_v1(GeneratedMessage.Builder<?> builder) {
      // Takes the unknown fields from the builder; buildPartial fills the three fields and
      // bitField0_ afterwards.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DateTimeRangeStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance. from_datetime is absent on it, so it fails isInitialized.
     */
    private static final DateTimeRangeStruct_v1 defaultInstance;
    public static DateTimeRangeStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public DateTimeRangeStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Tags 10 and 18 are the two nested messages, and 24 is field 3 as a varint, (3 << 3) | 0. A
     * missing from_datetime is not reported here; isInitialized reports it later, when the
     * inherited parseFrom calls it.
     */
    private DateTimeRangeStruct_v1(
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
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              // A repeated from_datetime is merged into the earlier one, as in
              // DateTimeShiftsProtocol_v1.
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = fromDatetime_.toBuilder();
              }
              fromDatetime_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(fromDatetime_);
                fromDatetime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = toDatetime_.toBuilder();
              }
              toDatetime_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(toDatetime_);
                toDatetime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              // Any nonzero varint is read as true; only 0 is read as false.
              byChanged_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns message type 2 of the file descriptor, stored by the outer static initializer.
      return internal_static_DateTimeRangeStruct_v1_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_DateTimeRangeStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DateTimeRangeStruct_v1.class, Builder.class);
    }

    /**
     * The inherited parseFrom variants call isInitialized on the result. Bytes without
     * from_datetime therefore fail those calls, while parsePartialFrom accepts them.
     */
    public static Parser<DateTimeRangeStruct_v1> PARSER =
        new AbstractParser<DateTimeRangeStruct_v1>() {
      public DateTimeRangeStruct_v1 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DateTimeRangeStruct_v1(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public Parser<DateTimeRangeStruct_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 for from_datetime, 0x02 for to_datetime and 0x04 for by_changed.
     */
    private int bitField0_;
    // required .DateTimeStruct_v1 from_datetime = 1;
    public static final int FROM_DATETIME_FIELD_NUMBER = 1;
    private Datetime.DateTimeStruct_v1 fromDatetime_;
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    public boolean hasFromDatetime() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    public Datetime.DateTimeStruct_v1 getFromDatetime() {
      return fromDatetime_;
    }
    /**
     * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
     */
    public Datetime.DateTimeStruct_v1OrBuilder getFromDatetimeOrBuilder() {
      return fromDatetime_;
    }

    // optional .DateTimeStruct_v1 to_datetime = 2;
    public static final int TO_DATETIME_FIELD_NUMBER = 2;
    private Datetime.DateTimeStruct_v1 toDatetime_;
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    public boolean hasToDatetime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    public Datetime.DateTimeStruct_v1 getToDatetime() {
      return toDatetime_;
    }
    /**
     * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
     */
    public Datetime.DateTimeStruct_v1OrBuilder getToDatetimeOrBuilder() {
      return toDatetime_;
    }

    // optional bool by_changed = 3 [default = true];
    public static final int BY_CHANGED_FIELD_NUMBER = 3;
    /**
     * Holds true until set, so an absent by_changed reads as true; only an explicit false differs
     * from the default.
     */
    private boolean byChanged_;
    /**
     * <code>optional bool by_changed = 3 [default = true];</code>
     */
    public boolean hasByChanged() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool by_changed = 3 [default = true];</code>
     */
    public boolean getByChanged() {
      return byChanged_;
    }

    /**
     * Nested fields start at the DateTimeStruct_v1 default instance and by_changed at true,
     * matching the Builder's field initializers and clear.
     */
    private void initFields() {
      fromDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      toDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      byChanged_ = true;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Fails when from_datetime was never set, and caches the answer as 0 or 1 after the first
     * call. The nested DateTimeStruct_v1 has nothing to check, so presence alone decides the
     * result.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasFromDatetime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes whatever is set, even when from_datetime is missing. Only build and the checking
     * parse methods enforce that field.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, fromDatetime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, toDatetime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, byChanged_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, fromDatetime_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, toDatetime_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A bool takes 2 bytes: tag 24 and one value byte.
        size += CodedOutputStream
          .computeBoolSize(3, byChanged_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Throws InvalidProtocolBufferException when the parsed bytes lack from_datetime, because the
     * inherited parser checks isInitialized after parsing.
     */
    public static DateTimeRangeStruct_v1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeRangeStruct_v1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeRangeStruct_v1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DateTimeRangeStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DateTimeRangeStruct_v1 parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeRangeStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed message, returning null when the stream is already at its end. A
     * message without from_datetime is rejected like any other checking parse.
     */
    public static DateTimeRangeStruct_v1 parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DateTimeRangeStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DateTimeRangeStruct_v1 parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DateTimeRangeStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's set fields. A prototype lacking from_datetime gives a builder that
     * build will still reject.
     */
    public static Builder newBuilder(DateTimeRangeStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DateTimeRangeStruct_v1}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements DateTimeRangeStruct_v1OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_DateTimeRangeStruct_v1_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_DateTimeRangeStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DateTimeRangeStruct_v1.class, Builder.class);
      }

      // Construct using Datetime.DateTimeRangeStruct_v1.newBuilder()
      private Builder() {
        // Starts without from_datetime set, so build fails until it is given.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * With alwaysUseFieldBuilders on, both nested field builders are created at construction;
       * by_changed is a plain bool and needs none.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getFromDatetimeFieldBuilder();
          getToDatetimeFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both nested fields in whichever form holds them and returns by_changed to true. All
       * three presence bits are cleared, so build fails until from_datetime is set again.
       */
      public Builder clear() {
        super.clear();
        if (fromDatetimeBuilder_ == null) {
          fromDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          fromDatetimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (toDatetimeBuilder_ == null) {
          toDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          toDatetimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        byChanged_ = true;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Snapshots with buildPartial, not build, so a builder lacking from_datetime can still be
       * cloned.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_DateTimeRangeStruct_v1_descriptor;
      }

      public DateTimeRangeStruct_v1 getDefaultInstanceForType() {
        return DateTimeRangeStruct_v1.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when from_datetime has not been set. Use buildPartial
       * to get the message anyway.
       */
      public DateTimeRangeStruct_v1 build() {
        DateTimeRangeStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all three values and only the set presence bits. It makes no required-field check,
       * so the result may fail isInitialized.
       */
      public DateTimeRangeStruct_v1 buildPartial() {
        DateTimeRangeStruct_v1 result = new DateTimeRangeStruct_v1(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (fromDatetimeBuilder_ == null) {
          result.fromDatetime_ = fromDatetime_;
        } else {
          result.fromDatetime_ = fromDatetimeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (toDatetimeBuilder_ == null) {
          result.toDatetime_ = toDatetime_;
        } else {
          result.toDatetime_ = toDatetimeBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.byChanged_ = byChanged_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge for a DateTimeRangeStruct_v1 and the superclass's descriptor-driven
       * merge for any other message.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DateTimeRangeStruct_v1) {
          return mergeFrom((DateTimeRangeStruct_v1)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges from_datetime and to_datetime field by field. by_changed is overwritten only when
       * other has it set, so an explicit false in other replaces this builder's true.
       */
      public Builder mergeFrom(DateTimeRangeStruct_v1 other) {
        if (other == DateTimeRangeStruct_v1.getDefaultInstance()) return this;
        if (other.hasFromDatetime()) {
          mergeFromDatetime(other.getFromDatetime());
        }
        if (other.hasToDatetime()) {
          mergeToDatetime(other.getToDatetime());
        }
        if (other.hasByChanged()) {
          setByChanged(other.getByChanged());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Applies the same rule as the message's isInitialized but without caching, since the
       * builder can still change.
       */
      public final boolean isInitialized() {
        if (!hasFromDatetime()) {
          
          return false;
        }
        return true;
      }

      /**
       * Uses parsePartialFrom, so a stream without from_datetime merges without error; the
       * requirement is checked only when build is called.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        DateTimeRangeStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DateTimeRangeStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message: 0x01, 0x02 and 0x04 for the three fields in order.
       */
      private int bitField0_;

      // required .DateTimeStruct_v1 from_datetime = 1;
      private Datetime.DateTimeStruct_v1 fromDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      /**
       * Same ownership rule as timeShiftBuilder_: once created it holds from_datetime, and
       * fromDatetime_ is null.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> fromDatetimeBuilder_;
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public boolean hasFromDatetime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Datetime.DateTimeStruct_v1 getFromDatetime() {
        if (fromDatetimeBuilder_ == null) {
          return fromDatetime_;
        } else {
          return fromDatetimeBuilder_.getMessage();
        }
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Builder setFromDatetime(Datetime.DateTimeStruct_v1 value) {
        // Replaces from_datetime outright and sets its bit, which is enough for build to succeed.
        if (fromDatetimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          fromDatetime_ = value;
          onChanged();
        } else {
          fromDatetimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Builder setFromDatetime(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (fromDatetimeBuilder_ == null) {
          fromDatetime_ = builderForValue.build();
          onChanged();
        } else {
          fromDatetimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Builder mergeFromDatetime(Datetime.DateTimeStruct_v1 value) {
        // Merges value into the from_datetime field, following the same rule as mergeTimeShift,
        // and marks the field present.
        if (fromDatetimeBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              fromDatetime_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            fromDatetime_ =
              Datetime.DateTimeStruct_v1.newBuilder(fromDatetime_).mergeFrom(value).buildPartial();
          } else {
            fromDatetime_ = value;
          }
          onChanged();
        } else {
          fromDatetimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Builder clearFromDatetime() {
        // Clearing the bit makes the builder fail isInitialized again, so build will throw until
        // from_datetime is set.
        if (fromDatetimeBuilder_ == null) {
          fromDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          fromDatetimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Datetime.DateTimeStruct_v1.Builder getFromDatetimeBuilder() {
        // Sets the presence bit, so after this call the builder passes isInitialized even if no
        // nested field is edited.
        bitField0_ |= 0x00000001;
        onChanged();
        return getFromDatetimeFieldBuilder().getBuilder();
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      public Datetime.DateTimeStruct_v1OrBuilder getFromDatetimeOrBuilder() {
        if (fromDatetimeBuilder_ != null) {
          return fromDatetimeBuilder_.getMessageOrBuilder();
        } else {
          return fromDatetime_;
        }
      }
      /**
       * <code>required .DateTimeStruct_v1 from_datetime = 1;</code>
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
          getFromDatetimeFieldBuilder() {
        if (fromDatetimeBuilder_ == null) {
          // Moves from_datetime into a new field builder and nulls the plain field.
          fromDatetimeBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  fromDatetime_,
                  getParentForChildren(),
                  isClean());
          fromDatetime_ = null;
        }
        return fromDatetimeBuilder_;
      }

      // optional .DateTimeStruct_v1 to_datetime = 2;
      private Datetime.DateTimeStruct_v1 toDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> toDatetimeBuilder_;
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public boolean hasToDatetime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Datetime.DateTimeStruct_v1 getToDatetime() {
        if (toDatetimeBuilder_ == null) {
          return toDatetime_;
        } else {
          return toDatetimeBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Builder setToDatetime(Datetime.DateTimeStruct_v1 value) {
        // Same replace-and-mark rule as setFromDatetime, but to_datetime has no effect on
        // isInitialized.
        if (toDatetimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          toDatetime_ = value;
          onChanged();
        } else {
          toDatetimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Builder setToDatetime(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (toDatetimeBuilder_ == null) {
          toDatetime_ = builderForValue.build();
          onChanged();
        } else {
          toDatetimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Builder mergeToDatetime(Datetime.DateTimeStruct_v1 value) {
        // Same merge rule as mergeTimeShift, applied to to_datetime.
        if (toDatetimeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              toDatetime_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            toDatetime_ =
              Datetime.DateTimeStruct_v1.newBuilder(toDatetime_).mergeFrom(value).buildPartial();
          } else {
            toDatetime_ = value;
          }
          onChanged();
        } else {
          toDatetimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Builder clearToDatetime() {
        if (toDatetimeBuilder_ == null) {
          toDatetime_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          toDatetimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Datetime.DateTimeStruct_v1.Builder getToDatetimeBuilder() {
        // Marks to_datetime present before any edit; an untouched builder still writes an empty
        // nested message.
        bitField0_ |= 0x00000002;
        onChanged();
        return getToDatetimeFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      public Datetime.DateTimeStruct_v1OrBuilder getToDatetimeOrBuilder() {
        if (toDatetimeBuilder_ != null) {
          return toDatetimeBuilder_.getMessageOrBuilder();
        } else {
          return toDatetime_;
        }
      }
      /**
       * <code>optional .DateTimeStruct_v1 to_datetime = 2;</code>
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>
          getToDatetimeFieldBuilder() {
        if (toDatetimeBuilder_ == null) {
          toDatetimeBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  toDatetime_,
                  getParentForChildren(),
                  isClean());
          toDatetime_ = null;
        }
        return toDatetimeBuilder_;
      }

      // optional bool by_changed = 3 [default = true];
      private boolean byChanged_ = true;
      /**
       * <code>optional bool by_changed = 3 [default = true];</code>
       */
      public boolean hasByChanged() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool by_changed = 3 [default = true];</code>
       */
      public boolean getByChanged() {
        return byChanged_;
      }
      /**
       * <code>optional bool by_changed = 3 [default = true];</code>
       */
      public Builder setByChanged(boolean value) {
        // An explicit true still sets the presence bit, so it is written as 2 bytes even though it
        // equals the default.
        bitField0_ |= 0x00000004;
        byChanged_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool by_changed = 3 [default = true];</code>
       */
      public Builder clearByChanged() {
        // Returns by_changed to true and clears its bit, so the field is omitted on write.
        bitField0_ = (bitField0_ & ~0x00000004);
        byChanged_ = true;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:DateTimeRangeStruct_v1)
    }

    static {
      // Its presence bits stay zero, so the default instance itself fails isInitialized for lack
      // of from_datetime.
      defaultInstance = new DateTimeRangeStruct_v1(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:DateTimeRangeStruct_v1)
  }

  /**
   * One descriptor and one reflection table per message type. assignDescriptors fills them once
   * during the static initializer below, and each class's getDescriptor and
   * internalGetFieldAccessorTable reads them.
   */
  private static Descriptors.Descriptor
    internal_static_DateTimeStruct_v1_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_DateTimeStruct_v1_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_DateTimeShiftsProtocol_v1_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_DateTimeShiftsProtocol_v1_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_DateTimeRangeStruct_v1_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_DateTimeRangeStruct_v1_fieldAccessorTable;

  /**
   * Returns the file descriptor that assignDescriptors stored when Datetime was initialized.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split across string literals. internalBuildGeneratedFileFrom
    // joins and parses the pieces, so the field numbers and types it defines must agree with the
    // tags and accessors used in the classes above.
    String[] descriptorData = {
      "\n\016datetime.proto\"\216\001\n\021DateTimeStruct_v1\022\016\n\003" +
      "day\030\001 \001(\005:\0011\022\020\n\005month\030\002 \001(\005:\0011\022\022\n\004year\030\003" +
      " \001(\005:\0041970\022\017\n\004hour\030\004 \001(\005:\0010\022\016\n\003min\030\005 \001(\005:" +
      "\0010\022\017\n\004secs\030\006 \001(\005:\0010\022\021\n\006mcsecs\030\007 \001(\005:\0010\"l" +
      "\n\031DateTimeShiftsProtocol_v1\022&\n\ntime_shift" +
      "\030\001 \001(\0132\022.DateTimeStruct_v1\022\'\n\013change_date" +
      "\030\002 \001(\0132\022.DateTimeStruct_v1\"\206\001\n\026DateTimeRa" +
      "ngeStruct_v1\022)\n\rfrom_datetime\030\001 \002(\0132\022.Da" +
      "teTimeStruct_v1\022\'\n\013to_datetime\030\002 \001(\0132\022.Da",
      "teTimeStruct_v1\022\030\n\nby_changed\030\003 \001(\010:\004true"
    };
    // Called once the file descriptor is built. It stores the root and picks message types by
    // index 0, 1 and 2, which must follow the order in which the messages appear in
    // descriptorData.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_DateTimeStruct_v1_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The accessor table finds methods such as getDay, hasDay and setDay by adding prefixes
          // to these names. The order must follow the descriptor's field order for the message.
          internal_static_DateTimeStruct_v1_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_DateTimeStruct_v1_descriptor,
              new String[] { "Day", "Month", "Year", "Hour", "Min", "Secs", "Mcsecs", });
          internal_static_DateTimeShiftsProtocol_v1_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_DateTimeShiftsProtocol_v1_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_DateTimeShiftsProtocol_v1_descriptor,
              new String[] { "TimeShift", "ChangeDate", });
          internal_static_DateTimeRangeStruct_v1_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_DateTimeRangeStruct_v1_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_DateTimeRangeStruct_v1_descriptor,
              new String[] { "FromDatetime", "ToDatetime", "ByChanged", });
          // Returning null means no extension registry has to be filled for this file.
          return null;
        }
      };
    // Builds the file descriptor with an empty dependency list and then calls the assigner. This
    // runs when the JVM initializes Datetime, which happens on first use of its static members,
    // such as the descriptor reads in each getDescriptor.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
