/*
 * Defines two protocol buffer messages with their builders: a per-device sync record, and a
 * container that holds a list of such records. The record carries a MAC address string, two nested
 * date-time messages for the phone and server sync moments, and an optional battery level and
 * timezone offset. Bytes come in through the static parseFrom overloads, which hand off to each
 * PARSER; its parsing constructor reads tags until the input ends and fills the fields and a
 * presence bitmask, while writeTo and getSerializedSize go the other way. Built messages never
 * change, so edits go through a Builder from newBuilder or toBuilder, finished by build or
 * buildPartial. The outer static block at the bottom fills the descriptor and accessor-table
 * fields that the reflection methods return.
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the two message types and the file descriptor; the private constructor keeps it from being
 * instantiated.
 */
public final class Syncdate {

  private Syncdate() {}

  /**
   * Leaves the registry unchanged, since no extensions are declared in this class.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Read-only view shared by the message and its Builder, so code that only reads can take either;
   * each has* reports a presence bit, while the matching getter returns a default (empty string,
   * default date-time, 0) when that bit is clear.
   */
  public interface SyncDateStruct_v1OrBuilder
      extends MessageOrBuilder {

    boolean hasMacAddress();
    String getMacAddress();
    ByteString
        getMacAddressBytes();

    boolean hasPhoneSync();
    Datetime.DateTimeStruct_v1 getPhoneSync();
    Datetime.DateTimeStruct_v1OrBuilder getPhoneSyncOrBuilder();

    boolean hasServerSync();
    Datetime.DateTimeStruct_v1 getServerSync();
    Datetime.DateTimeStruct_v1OrBuilder getServerSyncOrBuilder();

    boolean hasBatteryLevel();
    int getBatteryLevel();

    boolean hasTimezoneOffset();
    int getTimezoneOffset();
  }
  /**
   * Immutable sync record for one device. Presence of each field lives in bitField0_, one bit per
   * field from 0x01 for the mac address up to 0x10 for the timezone offset; isInitialized requires
   * mac address, phone sync and server sync.
   */
  public static final class SyncDateStruct_v1 extends
      GeneratedMessage
      implements SyncDateStruct_v1OrBuilder {
    /**
     * Used by Builder.buildPartial, which then assigns every field and the bitmask directly on the
     * new object.
     */
    private SyncDateStruct_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; its fields stay null until the static initializer calls
     * initFields.
     */
    private SyncDateStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with no field set, used as the empty prototype and compared by identity in
     * Builder.mergeFrom to skip no-op merges.
     */
    private static final SyncDateStruct_v1 defaultInstance;
    public static SyncDateStruct_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public SyncDateStruct_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields whose tags this class does not recognize, kept so writeTo emits them again and a
     * parse-then-write round trip loses nothing.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached only through PARSER. It starts from defaults, then reads tags
     * until tag 0 (end of input) or an end-group tag. A tag is (field number << 3) | wire type, so
     * field 1 length-delimited is 10, field 3 is 26, and field 4 as a varint is 32.
     */
    private SyncDateStruct_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before the loop so fields absent from the input still read as
      // empty or zero.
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
              // Unrecognized tags are copied into unknownFields; a false return means an end-group
              // tag was hit, which ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1. The raw bytes are kept and only decoded to a String when getMacAddress is
            // first called; a later occurrence of the same tag overwrites the earlier one.
            case 10: {
              bitField0_ |= 0x00000001;
              macAddress_ = input.readBytes();
              break;
            }
            // Field 2. If it already appeared earlier in the same input, the new occurrence is
            // merged into the earlier one field by field instead of replacing it, as the wire
            // rules require for a singular embedded message.
            case 18: {
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = phoneSync_.toBuilder();
              }
              phoneSync_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(phoneSync_);
                phoneSync_ = subBuilder.buildPartial();
              }
              // On a first occurrence the bit is set only after readMessage returns, so a failed
              // nested read leaves the field marked absent in the unfinished message.
              bitField0_ |= 0x00000002;
              break;
            }
            // Field 3, handled exactly like field 2 but with presence bit 0x04.
            case 26: {
              Datetime.DateTimeStruct_v1.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = serverSync_.toBuilder();
              }
              serverSync_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(serverSync_);
                serverSync_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Field 4 as a varint. A negative value arrives as a ten-byte sign-extended varint and
            // readInt32 returns it unchanged.
            case 32: {
              bitField0_ |= 0x00000008;
              batteryLevel_ = input.readInt32();
              break;
            }
            // Field 5, same encoding as field 4; an offset of -300 written by writeTo reads back
            // as -300.
            case 40: {
              bitField0_ |= 0x00000010;
              timezoneOffset_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so Builder.mergeFrom can keep whatever was read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so callers see one exception type, still carrying the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even an unfinished message has its
        // unknown-field set built.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reading this field initializes the outer class, whose static block assigns it.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_SyncDateStruct_v1_descriptor;
    }

    /**
     * Binds reflective field access to this class and its Builder on first use, using the accessor
     * names set up in the outer static block.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_SyncDateStruct_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SyncDateStruct_v1.class, Builder.class);
    }

    /**
     * Shared parser. Its parseFrom methods check required fields after parsing and throw if one is
     * absent, while parsePartialFrom, which Builder.mergeFrom uses, returns whatever was read.
     */
    public static Parser<SyncDateStruct_v1> PARSER =
        new AbstractParser<SyncDateStruct_v1>() {
      public SyncDateStruct_v1 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SyncDateStruct_v1(input, extensionRegistry);
      }
    };

    @Override
    public Parser<SyncDateStruct_v1> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 mac address, 0x02 phone sync, 0x04 server sync, 0x08 battery level, 0x10
     * timezone offset. The parser sets them or Builder.buildPartial copies them in, and nothing
     * changes them afterwards.
     */
    private int bitField0_;
    public static final int MAC_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below swap the cached form, so
     * repeated calls of the same kind skip conversion.
     */
    private Object macAddress_;
    public boolean hasMacAddress() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the bytes as UTF-8 but caches the String only when they are valid UTF-8. Invalid
     * bytes stay stored as they are, so getMacAddressBytes and writeTo still emit the original
     * bytes even though this getter returns a string with replacement characters.
     */
    public String getMacAddress() {
      Object ref = macAddress_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          macAddress_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String to UTF-8 and keeps the ByteString from then on; getSerializedSize
     * and writeTo both read the field through this method.
     */
    public ByteString
        getMacAddressBytes() {
      Object ref = macAddress_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        macAddress_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PHONE_SYNC_FIELD_NUMBER = 2;
    /**
     * Never null: initFields sets the default instance and the parser assigns only messages it has
     * read, so getPhoneSync returns that default when hasPhoneSync is false.
     */
    private Datetime.DateTimeStruct_v1 phoneSync_;
    public boolean hasPhoneSync() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public Datetime.DateTimeStruct_v1 getPhoneSync() {
      return phoneSync_;
    }
    /**
     * The message is its own OrBuilder view, so this returns the same object as getPhoneSync.
     */
    public Datetime.DateTimeStruct_v1OrBuilder getPhoneSyncOrBuilder() {
      return phoneSync_;
    }

    public static final int SERVER_SYNC_FIELD_NUMBER = 3;
    /**
     * Mirrors the phone sync field, with presence bit 0x04.
     */
    private Datetime.DateTimeStruct_v1 serverSync_;
    public boolean hasServerSync() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public Datetime.DateTimeStruct_v1 getServerSync() {
      return serverSync_;
    }
    public Datetime.DateTimeStruct_v1OrBuilder getServerSyncOrBuilder() {
      return serverSync_;
    }

    public static final int BATTERY_LEVEL_FIELD_NUMBER = 4;
    private int batteryLevel_;
    public boolean hasBatteryLevel() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getBatteryLevel() {
      return batteryLevel_;
    }

    public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 5;
    private int timezoneOffset_;
    public boolean hasTimezoneOffset() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getTimezoneOffset() {
      return timezoneOffset_;
    }

    /**
     * Defaults that the getters return for absent fields; called before parsing and once for the
     * default instance.
     */
    private void initFields() {
      macAddress_ = "";
      phoneSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      serverSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      batteryLevel_ = 0;
      timezoneOffset_ = 0;
    }
    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true. The cache stays valid because
     * the fields never change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Requires mac address, phone sync and server sync to be present; battery level and timezone
     * offset are optional. Only the presence of the nested date-time messages is checked here, not
     * their contents.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasMacAddress()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPhoneSync()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasServerSync()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // Computes and caches sizes first, including those of the nested messages, so the length
      // prefixes writeMessage writes for phone and server sync reuse cached values.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set; a field
      // marked present but holding its default value, such as battery level 0, is still written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getMacAddressBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, phoneSync_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, serverSync_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, batteryLevel_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, timezoneOffset_);
      }
      // Unknown fields come last, after every known field.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte length, -1 until first computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus payload for each present field. For example, battery level 50 costs 1 tag byte
     * + 1 varint byte = 2; a timezone offset of -60 costs 1 + 10 = 11, because a negative int32 is
     * sign-extended; a 17-character ASCII mac address costs 1 tag + 1 length byte + 17 = 19.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getMacAddressBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, phoneSync_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, serverSync_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, batteryLevel_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, timezoneOffset_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the replacement object the superclass provides rather than
     * through these fields.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload hands off to PARSER and throws InvalidProtocolBufferException when
     * the bytes are malformed or a required field is missing.
     */
    public static SyncDateStruct_v1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncDateStruct_v1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncDateStruct_v1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncDateStruct_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncDateStruct_v1 parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncDateStruct_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; returns null when the stream is already at its end.
     */
    public static SyncDateStruct_v1 parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SyncDateStruct_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SyncDateStruct_v1 parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncDateStruct_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh empty builder; newBuilder(prototype) and toBuilder copy a message's present fields in
     * through mergeFrom.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncDateStruct_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Builder with a parent, used when this message is edited as a nested field of another
     * builder, so that changes reach the parent through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the record. Each nested date-time field is held either directly or,
     * once a nested builder is requested, by a SingleFieldBuilder. The direct field is set to null
     * at that switch, so every accessor first checks which mode is active.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SyncDateStruct_v1OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_SyncDateStruct_v1_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_SyncDateStruct_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SyncDateStruct_v1.class, Builder.class);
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
       * When the library flag alwaysUseFieldBuilders is on, the nested builders are created up
       * front instead of on first request.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPhoneSyncFieldBuilder();
          getServerSyncFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and presence bit. A nested builder that already exists is reset in
       * place rather than dropped, so a reference handed out by getPhoneSyncBuilder stays
       * attached.
       */
      public Builder clear() {
        super.clear();
        macAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (phoneSyncBuilder_ == null) {
          phoneSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          phoneSyncBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (serverSyncBuilder_ == null) {
          serverSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        } else {
          serverSyncBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        batteryLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        timezoneOffset_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder, so missing
       * required fields do not make cloning fail.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_SyncDateStruct_v1_descriptor;
      }

      public SyncDateStruct_v1 getDefaultInstanceForType() {
        return SyncDateStruct_v1.getDefaultInstance();
      }

      /**
       * Same as buildPartial, but throws an UninitializedMessageException when mac address, phone
       * sync or server sync is missing.
       */
      public SyncDateStruct_v1 build() {
        SyncDateStruct_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value into the new message whatever its bit says, then transfers only the set
       * bits. Each path that clears a bit also resets its value, so getters on the result agree
       * with has*.
       */
      public SyncDateStruct_v1 buildPartial() {
        SyncDateStruct_v1 result = new SyncDateStruct_v1(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.macAddress_ = macAddress_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (phoneSyncBuilder_ == null) {
          result.phoneSync_ = phoneSync_;
        } else {
          // In builder mode the nested builder's current content is turned into the message stored
          // on the result.
          result.phoneSync_ = phoneSyncBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (serverSyncBuilder_ == null) {
          result.serverSync_ = serverSync_;
        } else {
          result.serverSync_ = serverSyncBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.batteryLevel_ = batteryLevel_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.timezoneOffset_ = timezoneOffset_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Merges reflectively through the superclass when other is a different message type; a
       * message of this type goes to the typed overload below.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof SyncDateStruct_v1) {
          return mergeFrom((SyncDateStruct_v1)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Present fields of other overwrite the scalars and the mac address here, while phone and
       * server sync are merged field by field. For example, if this builder has battery 80 and
       * timezone 60 and other has only battery 40, the result has battery 40 and timezone 60.
       */
      public Builder mergeFrom(SyncDateStruct_v1 other) {
        // Merging the shared default changes nothing, so the method returns at once.
        if (other == SyncDateStruct_v1.getDefaultInstance()) return this;
        if (other.hasMacAddress()) {
          bitField0_ |= 0x00000001;
          // Copies the stored form, String or ByteString, directly without converting it.
          macAddress_ = other.macAddress_;
          onChanged();
        }
        if (other.hasPhoneSync()) {
          mergePhoneSync(other.getPhoneSync());
        }
        if (other.hasServerSync()) {
          mergeServerSync(other.getServerSync());
        }
        if (other.hasBatteryLevel()) {
          setBatteryLevel(other.getBatteryLevel());
        }
        if (other.hasTimezoneOffset()) {
          setTimezoneOffset(other.getTimezoneOffset());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same required-field rule as the message, but computed on every call because the builder's
       * fields can change.
       */
      public final boolean isInitialized() {
        if (!hasMacAddress()) {
          
          return false;
        }
        if (!hasPhoneSync()) {
          
          return false;
        }
        if (!hasServerSync()) {
          
          return false;
        }
        return true;
      }

      /**
       * Parses from the stream and merges the result in. On a parse error, the part read so far is
       * still merged in the finally block before the exception propagates, so the builder may hold
       * partial data afterward.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SyncDateStruct_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SyncDateStruct_v1) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      private Object macAddress_ = "";
      public boolean hasMacAddress() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Unlike the message's getter, this caches the decoded String even when the bytes are not
       * valid UTF-8.
       */
      public String getMacAddress() {
        Object ref = macAddress_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          macAddress_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMacAddressBytes() {
        Object ref = macAddress_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          macAddress_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null; an empty string is accepted and still marks the field present, which
       * satisfies the required check.
       */
      public Builder setMacAddress(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        macAddress_ = value;
        onChanged();
        return this;
      }
      public Builder clearMacAddress() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's value, the empty string.
        macAddress_ = getDefaultInstance().getMacAddress();
        onChanged();
        return this;
      }
      public Builder setMacAddressBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        macAddress_ = value;
        onChanged();
        return this;
      }

      /**
       * Direct-mode storage; it becomes null once getPhoneSyncFieldBuilder moves the value into
       * phoneSyncBuilder_.
       */
      private Datetime.DateTimeStruct_v1 phoneSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> phoneSyncBuilder_;
      public boolean hasPhoneSync() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public Datetime.DateTimeStruct_v1 getPhoneSync() {
        if (phoneSyncBuilder_ == null) {
          return phoneSync_;
        } else {
          return phoneSyncBuilder_.getMessage();
        }
      }
      /**
       * Rejects null in direct mode; in builder mode the value goes straight to the
       * SingleFieldBuilder.
       */
      public Builder setPhoneSync(Datetime.DateTimeStruct_v1 value) {
        if (phoneSyncBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          phoneSync_ = value;
          onChanged();
        } else {
          phoneSyncBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Stores the result of builderForValue.build(), a finished message, so later edits to
       * builderForValue do not reach this field.
       */
      public Builder setPhoneSync(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (phoneSyncBuilder_ == null) {
          phoneSync_ = builderForValue.build();
          onChanged();
        } else {
          phoneSyncBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * When the field is already present with a non-default value, the two messages are merged
       * field by field into a new one. Otherwise value simply replaces the field, which avoids
       * building a copy of the shared default.
       */
      public Builder mergePhoneSync(Datetime.DateTimeStruct_v1 value) {
        if (phoneSyncBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              phoneSync_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            phoneSync_ =
              Datetime.DateTimeStruct_v1.newBuilder(phoneSync_).mergeFrom(value).buildPartial();
          } else {
            phoneSync_ = value;
          }
          onChanged();
        } else {
          phoneSyncBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearPhoneSync() {
        if (phoneSyncBuilder_ == null) {
          phoneSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          phoneSyncBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks the field present before returning, so asking for the nested builder is enough to
       * make hasPhoneSync true even if nothing is set on it. It also switches this field to
       * builder mode for the rest of the builder's life.
       */
      public Datetime.DateTimeStruct_v1.Builder getPhoneSyncBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getPhoneSyncFieldBuilder().getBuilder();
      }
      /**
       * In builder mode this returns the live nested builder, so reads see edits that have not
       * been built yet.
       */
      public Datetime.DateTimeStruct_v1OrBuilder getPhoneSyncOrBuilder() {
        if (phoneSyncBuilder_ != null) {
          return phoneSyncBuilder_.getMessageOrBuilder();
        } else {
          return phoneSync_;
        }
      }
      /**
       * Creates the SingleFieldBuilder on first call, seeded with the current value and with this
       * builder as the parent for change notices; the direct field is then nulled so that only one
       * copy is authoritative.
       */
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> 
          getPhoneSyncFieldBuilder() {
        if (phoneSyncBuilder_ == null) {
          phoneSyncBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  phoneSync_,
                  getParentForChildren(),
                  isClean());
          phoneSync_ = null;
        }
        return phoneSyncBuilder_;
      }

      /**
       * Mirrors the phone sync storage, with presence bit 0x04.
       */
      private Datetime.DateTimeStruct_v1 serverSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> serverSyncBuilder_;
      public boolean hasServerSync() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public Datetime.DateTimeStruct_v1 getServerSync() {
        if (serverSyncBuilder_ == null) {
          return serverSync_;
        } else {
          return serverSyncBuilder_.getMessage();
        }
      }
      public Builder setServerSync(Datetime.DateTimeStruct_v1 value) {
        if (serverSyncBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          serverSync_ = value;
          onChanged();
        } else {
          serverSyncBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setServerSync(
          Datetime.DateTimeStruct_v1.Builder builderForValue) {
        if (serverSyncBuilder_ == null) {
          serverSync_ = builderForValue.build();
          onChanged();
        } else {
          serverSyncBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Same merge rule as mergePhoneSync, applied to server sync.
       */
      public Builder mergeServerSync(Datetime.DateTimeStruct_v1 value) {
        if (serverSyncBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              serverSync_ != Datetime.DateTimeStruct_v1.getDefaultInstance()) {
            serverSync_ =
              Datetime.DateTimeStruct_v1.newBuilder(serverSync_).mergeFrom(value).buildPartial();
          } else {
            serverSync_ = value;
          }
          onChanged();
        } else {
          serverSyncBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearServerSync() {
        if (serverSyncBuilder_ == null) {
          serverSync_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
          onChanged();
        } else {
          serverSyncBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * Like getPhoneSyncBuilder: sets bit 0x04 and switches server sync to builder mode.
       */
      public Datetime.DateTimeStruct_v1.Builder getServerSyncBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getServerSyncFieldBuilder().getBuilder();
      }
      public Datetime.DateTimeStruct_v1OrBuilder getServerSyncOrBuilder() {
        if (serverSyncBuilder_ != null) {
          return serverSyncBuilder_.getMessageOrBuilder();
        } else {
          return serverSync_;
        }
      }
      private SingleFieldBuilder<
          Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> 
          getServerSyncFieldBuilder() {
        if (serverSyncBuilder_ == null) {
          serverSyncBuilder_ = new SingleFieldBuilder<
              Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder>(
                  serverSync_,
                  getParentForChildren(),
                  isClean());
          serverSync_ = null;
        }
        return serverSyncBuilder_;
      }

      private int batteryLevel_ ;
      public boolean hasBatteryLevel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getBatteryLevel() {
        return batteryLevel_;
      }
      /**
       * Accepts any int, including negatives; zero still counts as present and is written by
       * writeTo.
       */
      public Builder setBatteryLevel(int value) {
        bitField0_ |= 0x00000008;
        batteryLevel_ = value;
        onChanged();
        return this;
      }
      public Builder clearBatteryLevel() {
        bitField0_ = (bitField0_ & ~0x00000008);
        batteryLevel_ = 0;
        onChanged();
        return this;
      }

      private int timezoneOffset_ ;
      public boolean hasTimezoneOffset() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getTimezoneOffset() {
        return timezoneOffset_;
      }
      /**
       * Accepts any int; a negative offset costs 11 bytes on the wire, against 2 for a small
       * positive one.
       */
      public Builder setTimezoneOffset(int value) {
        bitField0_ |= 0x00000010;
        timezoneOffset_ = value;
        onChanged();
        return this;
      }
      public Builder clearTimezoneOffset() {
        bitField0_ = (bitField0_ & ~0x00000010);
        timezoneOffset_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Built without parsing and then given defaults, so every getter returns empty or zero and
      // every has* returns false.
      defaultInstance = new SyncDateStruct_v1(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view of the device list, shared by the container message and its builder.
   */
  public interface SyncDateProtocol_v1OrBuilder
      extends MessageOrBuilder {

    List<SyncDateStruct_v1> 
        getAllSyncDevicesList();
    SyncDateStruct_v1 getAllSyncDevices(int index);
    int getAllSyncDevicesCount();
    List<? extends SyncDateStruct_v1OrBuilder> 
        getAllSyncDevicesOrBuilderList();
    SyncDateStruct_v1OrBuilder getAllSyncDevicesOrBuilder(
        int index);
  }
  /**
   * Container with one repeated field of device records. It has no required fields of its own, but
   * counts as initialized only when every record does.
   */
  public static final class SyncDateProtocol_v1 extends
      GeneratedMessage
      implements SyncDateProtocol_v1OrBuilder {
    private SyncDateProtocol_v1(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private SyncDateProtocol_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final SyncDateProtocol_v1 defaultInstance;
    public static SyncDateProtocol_v1 getDefaultInstance() {
      return defaultInstance;
    }

    public SyncDateProtocol_v1 getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor; each tag 10 (field 1, length-delimited) appends one record, keeping
     * input order.
     */
    private SyncDateProtocol_v1(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Records whether this parse has replaced the shared empty list with its own ArrayList; it
      // lives only for this call.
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
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Allocates on the first record only, so a message with no records keeps the shared
              // empty list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                allSyncDevices_ = new ArrayList<SyncDateStruct_v1>();
                mutable_bitField0_ |= 0x00000001;
              }
              allSyncDevices_.add(input.readMessage(SyncDateStruct_v1.PARSER, extensionRegistry));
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
        // Makes the list read-only even after a failure, so a partial message passed on with the
        // exception cannot be altered through its list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          allSyncDevices_ = Collections.unmodifiableList(allSyncDevices_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_SyncDateProtocol_v1_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_SyncDateProtocol_v1_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SyncDateProtocol_v1.class, Builder.class);
    }

    public static Parser<SyncDateProtocol_v1> PARSER =
        new AbstractParser<SyncDateProtocol_v1>() {
      public SyncDateProtocol_v1 parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new SyncDateProtocol_v1(input, extensionRegistry);
      }
    };

    @Override
    public Parser<SyncDateProtocol_v1> getParserForType() {
      return PARSER;
    }

    public static final int ALL_SYNC_DEVICES_FIELD_NUMBER = 1;
    /**
     * Never null: it is either the shared empty list or a read-only list, so the getters below
     * return it without copying.
     */
    private List<SyncDateStruct_v1> allSyncDevices_;
    public List<SyncDateStruct_v1> getAllSyncDevicesList() {
      return allSyncDevices_;
    }
    public List<? extends SyncDateStruct_v1OrBuilder> 
        getAllSyncDevicesOrBuilderList() {
      return allSyncDevices_;
    }
    public int getAllSyncDevicesCount() {
      return allSyncDevices_.size();
    }
    /**
     * An index outside 0 to count-1 throws from List.get.
     */
    public SyncDateStruct_v1 getAllSyncDevices(int index) {
      return allSyncDevices_.get(index);
    }
    public SyncDateStruct_v1OrBuilder getAllSyncDevicesOrBuilder(
        int index) {
      return allSyncDevices_.get(index);
    }

    private void initFields() {
      allSyncDevices_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Checks the records in order and stops at the first uninitialized one. With three records
     * where the second lacks server sync, it returns false at index 1 and caches 0.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < getAllSyncDevicesCount(); i++) {
        if (!getAllSyncDevices(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
      // Caches the size of each record, so the length prefixes below reuse them.
      getSerializedSize();
      // Each record is written as its own field-1 entry in list order, which the parser restores
      // by appending.
      for (int i = 0; i < allSyncDevices_.size(); i++) {
        output.writeMessage(1, allSyncDevices_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each record adds a tag byte, a varint length and its body; a 40-byte record costs 1 + 1 +
      // 40 = 42.
      for (int i = 0; i < allSyncDevices_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, allSyncDevices_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static SyncDateProtocol_v1 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncDateProtocol_v1 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncDateProtocol_v1 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncDateProtocol_v1 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncDateProtocol_v1 parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncDateProtocol_v1 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static SyncDateProtocol_v1 parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SyncDateProtocol_v1 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SyncDateProtocol_v1 parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncDateProtocol_v1 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncDateProtocol_v1 prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable container. It holds the list either directly or through a RepeatedFieldBuilder,
     * never both. Bit 0x01 of bitField0_ means the direct list is a private ArrayList this builder
     * may change; when the bit is clear the list may be shared with a message and must be copied
     * before any change.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements SyncDateProtocol_v1OrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_SyncDateProtocol_v1_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_SyncDateProtocol_v1_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SyncDateProtocol_v1.class, Builder.class);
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
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getAllSyncDevicesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * In direct mode drops back to the shared empty list and clears the ownership bit; in
       * builder mode clears the RepeatedFieldBuilder in place.
       */
      public Builder clear() {
        super.clear();
        if (allSyncDevicesBuilder_ == null) {
          allSyncDevices_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          allSyncDevicesBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_SyncDateProtocol_v1_descriptor;
      }

      public SyncDateProtocol_v1 getDefaultInstanceForType() {
        return SyncDateProtocol_v1.getDefaultInstance();
      }

      public SyncDateProtocol_v1 build() {
        SyncDateProtocol_v1 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The direct list is made read-only and handed to the message, and the ownership bit is
       * cleared, so the next change through this builder copies the list instead of altering the
       * built message.
       */
      public SyncDateProtocol_v1 buildPartial() {
        SyncDateProtocol_v1 result = new SyncDateProtocol_v1(this);
        int from_bitField0_ = bitField0_;
        if (allSyncDevicesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            allSyncDevices_ = Collections.unmodifiableList(allSyncDevices_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.allSyncDevices_ = allSyncDevices_;
        } else {
          result.allSyncDevices_ = allSyncDevicesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof SyncDateProtocol_v1) {
          return mergeFrom((SyncDateProtocol_v1)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's records after the existing ones. When this builder holds none, it shares
       * other's list outright with the ownership bit clear, so a copy is made only if an edit
       * follows.
       */
      public Builder mergeFrom(SyncDateProtocol_v1 other) {
        if (other == SyncDateProtocol_v1.getDefaultInstance()) return this;
        if (allSyncDevicesBuilder_ == null) {
          if (!other.allSyncDevices_.isEmpty()) {
            if (allSyncDevices_.isEmpty()) {
              allSyncDevices_ = other.allSyncDevices_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureAllSyncDevicesIsMutable();
              allSyncDevices_.addAll(other.allSyncDevices_);
            }
            onChanged();
          }
        } else {
          if (!other.allSyncDevices_.isEmpty()) {
            if (allSyncDevicesBuilder_.isEmpty()) {
              // Drops the empty RepeatedFieldBuilder and adopts other's list directly, recreating
              // the builder only when the library flag demands builders at all times.
              allSyncDevicesBuilder_.dispose();
              allSyncDevicesBuilder_ = null;
              allSyncDevices_ = other.allSyncDevices_;
              bitField0_ = (bitField0_ & ~0x00000001);
              allSyncDevicesBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                  getAllSyncDevicesFieldBuilder() : null;
            } else {
              allSyncDevicesBuilder_.addAllMessages(other.allSyncDevices_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Checks each record in turn; unlike the message version it caches nothing, because the list
       * can still change.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getAllSyncDevicesCount(); i++) {
          if (!getAllSyncDevices(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SyncDateProtocol_v1 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SyncDateProtocol_v1) e.getUnfinishedMessage();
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
       * Starts as the shared empty list, so a builder that never adds a record allocates nothing.
       */
      private List<SyncDateStruct_v1> allSyncDevices_ =
        Collections.emptyList();
      /**
       * Copy-on-write step taken before every direct-mode change. It copies once and then sets the
       * ownership bit, so later changes reuse that copy.
       */
      private void ensureAllSyncDevicesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          allSyncDevices_ = new ArrayList<SyncDateStruct_v1>(allSyncDevices_);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilder<
          SyncDateStruct_v1, SyncDateStruct_v1.Builder, SyncDateStruct_v1OrBuilder> allSyncDevicesBuilder_;

      /**
       * Returns a read-only view in direct mode, so callers cannot change the list without going
       * through the ownership bit.
       */
      public List<SyncDateStruct_v1> getAllSyncDevicesList() {
        if (allSyncDevicesBuilder_ == null) {
          return Collections.unmodifiableList(allSyncDevices_);
        } else {
          return allSyncDevicesBuilder_.getMessageList();
        }
      }
      public int getAllSyncDevicesCount() {
        if (allSyncDevicesBuilder_ == null) {
          return allSyncDevices_.size();
        } else {
          return allSyncDevicesBuilder_.getCount();
        }
      }
      public SyncDateStruct_v1 getAllSyncDevices(int index) {
        if (allSyncDevicesBuilder_ == null) {
          return allSyncDevices_.get(index);
        } else {
          return allSyncDevicesBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the record at index; an index outside 0 to count-1 throws from the list.
       */
      public Builder setAllSyncDevices(
          int index, SyncDateStruct_v1 value) {
        if (allSyncDevicesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.set(index, value);
          onChanged();
        } else {
          allSyncDevicesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setAllSyncDevices(
          int index, SyncDateStruct_v1.Builder builderForValue) {
        if (allSyncDevicesBuilder_ == null) {
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.set(index, builderForValue.build());
          onChanged();
        } else {
          allSyncDevicesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends to the end; the overloads that take an index insert there and shift later records
       * right.
       */
      public Builder addAllSyncDevices(SyncDateStruct_v1 value) {
        if (allSyncDevicesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.add(value);
          onChanged();
        } else {
          allSyncDevicesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addAllSyncDevices(
          int index, SyncDateStruct_v1 value) {
        if (allSyncDevicesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.add(index, value);
          onChanged();
        } else {
          allSyncDevicesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addAllSyncDevices(
          SyncDateStruct_v1.Builder builderForValue) {
        if (allSyncDevicesBuilder_ == null) {
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.add(builderForValue.build());
          onChanged();
        } else {
          allSyncDevicesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addAllSyncDevices(
          int index, SyncDateStruct_v1.Builder builderForValue) {
        if (allSyncDevicesBuilder_ == null) {
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.add(index, builderForValue.build());
          onChanged();
        } else {
          allSyncDevicesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends every element of values, in iteration order, through the inherited addAll helper.
       */
      public Builder addAllAllSyncDevices(
          Iterable<? extends SyncDateStruct_v1> values) {
        if (allSyncDevicesBuilder_ == null) {
          ensureAllSyncDevicesIsMutable();
          addAll(values, allSyncDevices_);
          onChanged();
        } else {
          allSyncDevicesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In direct mode returns to the shared empty list without copying.
       */
      public Builder clearAllSyncDevices() {
        if (allSyncDevicesBuilder_ == null) {
          allSyncDevices_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          allSyncDevicesBuilder_.clear();
        }
        return this;
      }
      /**
       * Removes the record at index and shifts later ones left; the list is copied first if it is
       * shared.
       */
      public Builder removeAllSyncDevices(int index) {
        if (allSyncDevicesBuilder_ == null) {
          ensureAllSyncDevicesIsMutable();
          allSyncDevices_.remove(index);
          onChanged();
        } else {
          allSyncDevicesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Moves the field to builder mode and returns a nested builder whose edits appear in the
       * next build.
       */
      public SyncDateStruct_v1.Builder getAllSyncDevicesBuilder(
          int index) {
        return getAllSyncDevicesFieldBuilder().getBuilder(index);
      }
      public SyncDateStruct_v1OrBuilder getAllSyncDevicesOrBuilder(
          int index) {
        if (allSyncDevicesBuilder_ == null) {
          return allSyncDevices_.get(index);  } else {
          return allSyncDevicesBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends SyncDateStruct_v1OrBuilder> 
           getAllSyncDevicesOrBuilderList() {
        if (allSyncDevicesBuilder_ != null) {
          return allSyncDevicesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(allSyncDevices_);
        }
      }
      /**
       * Appends a new empty record and returns its builder. That record starts without its
       * required fields, so build fails until they are set.
       */
      public SyncDateStruct_v1.Builder addAllSyncDevicesBuilder() {
        return getAllSyncDevicesFieldBuilder().addBuilder(
            SyncDateStruct_v1.getDefaultInstance());
      }
      public SyncDateStruct_v1.Builder addAllSyncDevicesBuilder(
          int index) {
        return getAllSyncDevicesFieldBuilder().addBuilder(
            index, SyncDateStruct_v1.getDefaultInstance());
      }
      public List<SyncDateStruct_v1.Builder> 
           getAllSyncDevicesBuilderList() {
        return getAllSyncDevicesFieldBuilder().getBuilderList();
      }
      /**
       * Creates the RepeatedFieldBuilder on first call and passes it the ownership bit, so it
       * knows whether it may adopt the list or must copy it first; the direct list is then nulled.
       */
      private RepeatedFieldBuilder<
          SyncDateStruct_v1, SyncDateStruct_v1.Builder, SyncDateStruct_v1OrBuilder> 
          getAllSyncDevicesFieldBuilder() {
        if (allSyncDevicesBuilder_ == null) {
          allSyncDevicesBuilder_ = new RepeatedFieldBuilder<
              SyncDateStruct_v1, SyncDateStruct_v1.Builder, SyncDateStruct_v1OrBuilder>(
                  allSyncDevices_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          allSyncDevices_ = null;
        }
        return allSyncDevicesBuilder_;
      }
    }

    static {
      defaultInstance = new SyncDateProtocol_v1(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Assigned once by the assigner in the static block below; the getDescriptor and
   * internalGetFieldAccessorTable methods above read these fields.
   */
  private static Descriptors.Descriptor
    internal_static_SyncDateStruct_v1_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_SyncDateStruct_v1_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_SyncDateProtocol_v1_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_SyncDateProtocol_v1_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor for both messages, kept as escaped string data and parsed by the
    // library.
    String[] descriptorData = {
      "\n\016syncdate.proto\032\016datetime.proto\"\251\001\n\021Syn" +
      "cDateStruct_v1\022\023\n\013mac_address\030\001 \002(\t\022&\n\np" +
      "hone_sync\030\002 \002(\0132\022.DateTimeStruct_v1\022\'\n\013s" +
      "erver_sync\030\003 \002(\0132\022.DateTimeStruct_v1\022\025\n\r" +
      "battery_level\030\004 \001(\005\022\027\n\017timezone_offset\030\005" +
      " \001(\005\"C\n\023SyncDateProtocol_v1\022,\n\020all_sync_" +
      "devices\030\001 \003(\0132\022.SyncDateStruct_v1"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // Callback run once the file descriptor is built. It stores the root and picks the message
        // types by position, 0 for the record and 1 for the container, which must follow the order
        // of the types in the serialized data.
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_SyncDateStruct_v1_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are the camel-case stems that reflection uses to find accessors, such as
          // MacAddress for getMacAddress and hasMacAddress, and they must stay in field order.
          internal_static_SyncDateStruct_v1_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
                internal_static_SyncDateStruct_v1_descriptor,
                new String[] { "MacAddress", "PhoneSync", "ServerSync", "BatteryLevel", "TimezoneOffset", });
          internal_static_SyncDateProtocol_v1_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_SyncDateProtocol_v1_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
                internal_static_SyncDateProtocol_v1_descriptor,
                new String[] { "AllSyncDevices", });
          // Returns null because there are no extensions to register.
          return null;
        }
      };
    // Builds the descriptor with the date-time file as its dependency, so that file's descriptor
    // is obtained before this one is linked.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          Datetime.getDescriptor(),
        }, assigner);
  }
}
