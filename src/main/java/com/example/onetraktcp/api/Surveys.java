/*
 * Defines three protocol buffer message types: a choice with a text value and an integer id, a
 * question with a type, text, a list of choices and survey fields, and an answer that names a
 * question by id and carries chosen choices, custom text and two skip flags. Each type has an
 * immutable message class, a mutable Builder and a read-only OrBuilder interface that both
 * implement. Bytes come in through each type's static PARSER, whose private stream constructor
 * reads tags until end of input and keeps unrecognized fields. Bytes go out through writeTo, which
 * calls getSerializedSize first so that sizes are cached. Builders record set fields in a bit mask
 * and hand values to a new message in buildPartial, and build also rejects missing required
 * fields. The static block at the end builds the file descriptor and fills the descriptor and
 * accessor statics that every reflective method reads.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the three message types, their descriptors and their field accessor tables as nested and
 * static members; nothing creates an instance. The static initializer at the end of the class
 * fills the descriptor statics that the nested getDescriptor and accessor-table methods read.
 */
public final class Surveys {
    private Surveys() {}
    /**
     * Accepts a registry but adds nothing to it, since none of the three messages declares an
     * extension; the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    /**
     * Read-only view implemented by both ChoiceStruct_v1 and its Builder, so code that only reads
     * the value text and the id can accept either a finished message or one still being assembled;
     * the has methods report whether each required field was set, which the getters alone cannot
     * show because they fall back to the empty string and 0.
     */
    public interface ChoiceStruct_v1OrBuilder
            extends MessageOrBuilder {

        // required string value = 1;
        /**
         * <code>required string value = 1;</code>
         */
        boolean hasValue();
        /**
         * <code>required string value = 1;</code>
         */
        String getValue();
        /**
         * <code>required string value = 1;</code>
         */
        com.google.protobuf.ByteString
        getValueBytes();

        // required int32 id = 2;
        /**
         * <code>required int32 id = 2;</code>
         */
        boolean hasId();
        /**
         * <code>required int32 id = 2;</code>
         */
        int getId();
    }
    /**
     * Protobuf type {@code ChoiceStruct_v1}
     */
    public static final class ChoiceStruct_v1 extends
            GeneratedMessage
            implements ChoiceStruct_v1OrBuilder {
        // Use ChoiceStruct_v1.newBuilder() to construct.
        private ChoiceStruct_v1(GeneratedMessage.Builder<?> builder) {
            // Used by Builder.buildPartial; the superclass takes what it needs from the builder
            // and this constructor copies only the unknown fields, while buildPartial assigns
            // value_, id_ and bitField0_ on the new object right after it returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used once, by the static block, to create the default instance; the flag is ignored, the
         * unknown field set is the shared empty one, and field values stay at Java defaults until
         * initFields is called there.
         */
        private ChoiceStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Single shared message with both fields at their defaults and no presence bits;
         * Builder.mergeFrom compares against this exact object to return early, and clearValue
         * reads its empty value from it.
         */
        private static final ChoiceStruct_v1 defaultInstance;
        public static ChoiceStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public ChoiceStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields read from the wire that match no case in the parsing switch; writeTo writes them
         * back and getSerializedSize counts them, so tags this class does not know survive a
         * parse-and-write round trip.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses one message straight from the stream; PARSER calls it, and it does not check
         * required fields, leaving that to the parseFrom methods or to build.
         */
        private ChoiceStruct_v1(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults must be in place before reading so that a field missing from the input
            // reads as the empty string or 0 rather than null; for example input holding only tag
            // 16 with value 7 yields value_ "" with hasValue false and id_ 7.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                // Each pass reads one tag, which packs the field number times eight plus the wire
                // type: 10 is field 1 with wire type 2, length-delimited, and 16 is field 2 with
                // wire type 0, a varint.
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 once the input, or the length limit set for an
                        // enclosing message, is used up, and that ends this message.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Tags with no case here go to the unknown field set;
                            // parseUnknownField returns false on an end-group tag, which also ends
                            // the loop so a message inside a group stops at its closing tag.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The presence bit is set and the text kept as raw bytes, decoded only
                            // when getValue is first called; if field 1 appears twice, the later
                            // value overwrites the earlier one.
                            bitField0_ |= 0x00000001;
                            value_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // A negative int32 arrives as a ten-byte varint; readInt32 keeps the
                            // low 32 bits, so -1 round-trips unchanged.
                            id_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message rides on the exception so that Builder.mergeFrom can
                // still merge whatever fields were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are turned into InvalidProtocolBufferException, so callers of
                // PARSER see one exception type, again carrying the unfinished message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on success and failure alike, so even an unfinished
                // message attached to an exception has its unknown fields frozen into an immutable
                // set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the descriptor stored by the Surveys static block; reading that static triggers
         * Surveys' class initialization if it has not yet run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Surveys.internal_static_ChoiceStruct_v1_descriptor;
        }

        /**
         * Binds the accessor table to this class and its Builder on first use, letting reflective
         * get and set calls find getValue, setId and related methods by name.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Surveys.internal_static_ChoiceStruct_v1_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ChoiceStruct_v1.class, ChoiceStruct_v1.Builder.class);
        }

        /**
         * Shared parser; parsePartialFrom returns a message even when value or id is missing,
         * while the parseFrom methods that AbstractParser supplies add a required-field check and
         * throw if either is absent.
         */
        public static Parser<ChoiceStruct_v1> PARSER =
                new AbstractParser<ChoiceStruct_v1>() {
                    public ChoiceStruct_v1 parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ChoiceStruct_v1(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ChoiceStruct_v1> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: bit 0x1 marks value as set and 0x2 marks id; hasValue, hasId,
         * isInitialized, writeTo and getSerializedSize all read it, and a field whose bit is clear
         * is neither written nor counted.
         */
        private int bitField0_;
        // required string value = 1;
        public static final int VALUE_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString: parsing stores bytes, building from setValue stores a
         * String, and the two getters below convert between them on demand and cache the result.
         */
        private Object value_;
        /**
         * <code>required string value = 1;</code>
         */
        public boolean hasValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string value = 1;</code>
         */
        public String getValue() {
            // Decodes lazily: the first call on parsed bytes turns them into text and caches the
            // String only when the bytes are valid UTF-8, so an invalid sequence is decoded again
            // on each call and the original bytes remain what writeTo sends.
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    value_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string value = 1;</code>
         */
        public com.google.protobuf.ByteString
        getValueBytes() {
            // The reverse conversion: a String is encoded to UTF-8 once and the ByteString cached,
            // so repeated getSerializedSize and writeTo calls reuse the same bytes instead of
            // encoding again.
            Object ref = value_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                value_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // required int32 id = 2;
        public static final int ID_FIELD_NUMBER = 2;
        private int id_;
        /**
         * <code>required int32 id = 2;</code>
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required int32 id = 2;</code>
         */
        public int getId() {
            // Returns 0 both when id was set to 0 and when it was never set; hasId tells the two
            // apart.
            return id_;
        }

        /**
         * Sets the values that unset fields report; the stream constructor calls it before parsing
         * and the static block calls it for the default instance.
         */
        private void initFields() {
            value_ = "";
            id_ = 0;
        }
        /**
         * Tri-state cache: -1 not yet computed, 0 missing a required field, 1 complete; no method
         * of the message changes field values after construction, so the first answer holds for
         * the message's lifetime.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both fields are required: a message holding value "yes" but no id returns false and
            // stores 0, so later calls return false at once.
            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect of filling memoizedSerializedSize, the value an enclosing
            // message uses to write this one's length prefix, before any bytes are written.
            getSerializedSize();
            // Fields go out in field-number order and only when their presence bit is set, so an
            // unset required field is left out rather than written as its default.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getValueBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, id_);
            }
            // Unknown fields are appended after the known ones, preserving tags this class did not
            // recognize.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Memoized like isInitialized; for value "ab" and id 5 the sum is 4 bytes for field 1 (one
         * tag byte, one length byte, two data bytes) plus 2 for field 2 (one tag byte, one varint
         * byte), giving 6 with no unknown fields.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getValueBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, id_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization is handed to the library superclass, which replaces the object with a
         * form holding its encoded bytes and parses them back on deserialization.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload forwards to PARSER, so all of them reject input missing value
         * or id and throw InvalidProtocolBufferException on malformed bytes.
         */
        public static ChoiceStruct_v1 parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ChoiceStruct_v1 parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ChoiceStruct_v1 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ChoiceStruct_v1 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ChoiceStruct_v1 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static ChoiceStruct_v1 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can
         * follow one another on one stream; at end of stream the library returns null instead of a
         * message.
         */
        public static ChoiceStruct_v1 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ChoiceStruct_v1 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ChoiceStruct_v1 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static ChoiceStruct_v1 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Each call gives a new empty builder; newBuilder(prototype) and toBuilder start from a
         * copy of a message's set fields through mergeFrom, so fields unset in the prototype stay
         * unset.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ChoiceStruct_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used by the library when this message is edited as a nested field of another builder;
         * the parent link lets changes here mark the parent as changed.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code ChoiceStruct_v1}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements ChoiceStruct_v1OrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Surveys.internal_static_ChoiceStruct_v1_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Surveys.internal_static_ChoiceStruct_v1_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ChoiceStruct_v1.class, Builder.class);
            }

            // Construct using Surveys.ChoiceStruct_v1.newBuilder()
            private Builder() {
                // Private, so builders come only from newBuilder, toBuilder or newBuilderForType.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * The flag check has an empty body because ChoiceStruct_v1 has no message-typed fields
             * to prepare.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both fields to their defaults and clears their presence bits, so build fails
             * again until value and id are both set; the superclass call clears unknown fields.
             */
            public Builder clear() {
                super.clear();
                value_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                id_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through buildPartial rather than build, so cloning an incomplete builder
             * succeeds; presence bits carry over because mergeFrom copies only set fields.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Surveys.internal_static_ChoiceStruct_v1_descriptor;
            }

            public ChoiceStruct_v1 getDefaultInstanceForType() {
                return ChoiceStruct_v1.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException, an unchecked exception, when value or id is
             * missing; code that accepts incomplete data uses buildPartial instead.
             */
            public ChoiceStruct_v1 build() {
                ChoiceStruct_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied unconditionally, but the result's presence bits are set only for
             * fields set here; builder and message use the same positions, 0x1 and 0x2, so an
             * unset id arrives as 0 with hasId false.
             */
            public ChoiceStruct_v1 buildPartial() {
                ChoiceStruct_v1 result = new ChoiceStruct_v1(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // value_ is copied as whichever of String or ByteString the builder holds; both
                // are immutable types, so message and builder can share the object.
                result.value_ = value_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.id_ = id_;
                result.bitField0_ = to_bitField0_;
                // Marks the builder clean for any parent, so the next setter again reports a
                // change through onChanged.
                onBuilt();
                return result;
            }

            /**
             * Typed fast path for another ChoiceStruct_v1; any other Message goes through the
             * superclass, which merges field by field using descriptors.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof ChoiceStruct_v1) {
                    return mergeFrom((ChoiceStruct_v1)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only fields set on other: fields set here survive when other lacks them, and
             * other wins where both are set, so merging {id 3} into {value "a", id 1} gives {value
             * "a", id 3}. The raw value_ object is shared, keeping whichever form other held.
             */
            public Builder mergeFrom(ChoiceStruct_v1 other) {
                if (other == ChoiceStruct_v1.getDefaultInstance()) return this;
                if (other.hasValue()) {
                    bitField0_ |= 0x00000001;
                    value_ = other.value_;
                    onChanged();
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                // Unknown fields from both sides are combined rather than replaced.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not memoized, unlike the message's check, because setters can change the answer at
             * any time.
             */
            public final boolean isInitialized() {
                if (!hasValue()) {

                    return false;
                }
                if (!hasId()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a full message first and then merges it; if parsing fails, the finally block
             * merges the unfinished message taken from the exception before the exception leaves,
             * so the builder keeps every field read before the error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ChoiceStruct_v1 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ChoiceStruct_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder presence mask with the same layout as the message, 0x1 for value and 0x2 for
             * id; setters set a bit and clear methods remove it.
             */
            private int bitField0_;

            // required string value = 1;
            private Object value_ = "";
            /**
             * <code>required string value = 1;</code>
             */
            public boolean hasValue() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>required string value = 1;</code>
             */
            public String getValue() {
                // Unlike the message's getter, this caches the decoded String without checking
                // UTF-8 validity, so after bytes with an invalid sequence are read here,
                // getValueBytes returns the re-encoded text, not the bytes first stored.
                Object ref = value_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    value_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>required string value = 1;</code>
             */
            public com.google.protobuf.ByteString
            getValueBytes() {
                Object ref = value_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    value_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>required string value = 1;</code>
             */
            public Builder setValue(
                    String value) {
                // Null is rejected up front; the empty string is accepted and still counts as set
                // for the required-field check.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                value_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required string value = 1;</code>
             */
            public Builder clearValue() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Takes the empty default from the default instance and clears the presence bit,
                // so hasValue turns false and build fails until value is set again.
                value_ = getDefaultInstance().getValue();
                onChanged();
                return this;
            }
            /**
             * <code>required string value = 1;</code>
             */
            public Builder setValueBytes(
                    com.google.protobuf.ByteString value) {
                // Stores the bytes as given, without checking that they are valid UTF-8; they are
                // written out unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                value_ = value;
                onChanged();
                return this;
            }

            // required int32 id = 2;
            private int id_ ;
            /**
             * <code>required int32 id = 2;</code>
             */
            public boolean hasId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>required int32 id = 2;</code>
             */
            public int getId() {
                return id_;
            }
            /**
             * <code>required int32 id = 2;</code>
             */
            public Builder setId(int value) {
                // Any int32, including 0 and negatives, sets the presence bit, so setId(0)
                // satisfies the required check even though getId returns the same 0 as an unset
                // field.
                bitField0_ |= 0x00000002;
                id_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required int32 id = 2;</code>
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                id_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default instance and gives it default values; its presence mask
            // stays 0, so by the required-field rule the default instance itself is not
            // initialized.
            defaultInstance = new ChoiceStruct_v1(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view shared by QuestionStruct_v1 and its Builder; the choices accessors return
     * ChoiceStruct_v1 values, and the OrBuilder variants let a builder expose nested choice
     * builders still being edited.
     */
    public interface QuestionStruct_v1OrBuilder
            extends MessageOrBuilder {

        // required .QuestionStruct_v1.QuestionType type = 1;
        /**
         * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
         */
        boolean hasType();
        /**
         * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
         */
        QuestionStruct_v1.QuestionType getType();

        // required string description = 2;
        /**
         * <code>required string description = 2;</code>
         */
        boolean hasDescription();
        /**
         * <code>required string description = 2;</code>
         */
        String getDescription();
        /**
         * <code>required string description = 2;</code>
         */
        com.google.protobuf.ByteString
        getDescriptionBytes();

        // required bool custom_variant = 3;
        /**
         * <code>required bool custom_variant = 3;</code>
         */
        boolean hasCustomVariant();
        /**
         * <code>required bool custom_variant = 3;</code>
         */
        boolean getCustomVariant();

        // repeated .ChoiceStruct_v1 choices = 4;
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        java.util.List<ChoiceStruct_v1>
        getChoicesList();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        ChoiceStruct_v1 getChoices(int index);
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        int getChoicesCount();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        java.util.List<? extends ChoiceStruct_v1OrBuilder>
        getChoicesOrBuilderList();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                int index);

        // required int32 survey_id = 5;
        /**
         * <code>required int32 survey_id = 5;</code>
         */
        boolean hasSurveyId();
        /**
         * <code>required int32 survey_id = 5;</code>
         */
        int getSurveyId();

        // optional bool required = 6;
        /**
         * <code>optional bool required = 6;</code>
         */
        boolean hasRequired();
        /**
         * <code>optional bool required = 6;</code>
         */
        boolean getRequired();

        // required int32 id = 7;
        /**
         * <code>required int32 id = 7;</code>
         */
        boolean hasId();
        /**
         * <code>required int32 id = 7;</code>
         */
        int getId();

        // required string survey_title = 8;
        /**
         * <code>required string survey_title = 8;</code>
         */
        boolean hasSurveyTitle();
        /**
         * <code>required string survey_title = 8;</code>
         */
        String getSurveyTitle();
        /**
         * <code>required string survey_title = 8;</code>
         */
        com.google.protobuf.ByteString
        getSurveyTitleBytes();

        // optional bytes survey_logo = 9;
        /**
         * <code>optional bytes survey_logo = 9;</code>
         */
        boolean hasSurveyLogo();
        /**
         * <code>optional bytes survey_logo = 9;</code>
         */
        com.google.protobuf.ByteString getSurveyLogo();
    }
    /**
     * Protobuf type {@code QuestionStruct_v1}
     */
    public static final class QuestionStruct_v1 extends
            GeneratedMessage
            implements QuestionStruct_v1OrBuilder {
        // Use QuestionStruct_v1.newBuilder() to construct.
        private QuestionStruct_v1(GeneratedMessage.Builder<?> builder) {
            // Only the unknown fields come from here; QuestionStruct_v1.Builder.buildPartial fills
            // the nine field values and the translated presence mask right after this returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private QuestionStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final QuestionStruct_v1 defaultInstance;
        public static QuestionStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public QuestionStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses a question from the stream, appending each choice as it arrives; required fields,
         * including those inside choices, are not checked here.
         */
        private QuestionStruct_v1(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag recording whether choices_ has been replaced by a fresh ArrayList during
            // this parse; its bit 0x8 is unrelated to bitField0_'s 0x8, which marks survey_id.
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
                        // Field 1 as a varint: a number with no QuestionType constant, such as 3,
                        // goes into the unknown fields under field 1 and type stays unset, so such
                        // a message fails isInitialized but the number is still written back out.
                        case 8: {
                            int rawValue = input.readEnum();
                            QuestionType value = QuestionType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 0x00000001;
                                type_ = value;
                            }
                            break;
                        }
                        // Field 2, wire type 2; like the other string fields, the description is
                        // kept as raw bytes until getDescription decodes it.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            description_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            customVariant_ = input.readBool();
                            break;
                        }
                        // Field 4, length-delimited: the first choice swaps the shared empty list
                        // from initFields for a new ArrayList and each occurrence appends, so
                        // choices keep their wire order. Each nested choice is parsed without its
                        // own required-field check.
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                choices_ = new ArrayList<ChoiceStruct_v1>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            choices_.add(input.readMessage(ChoiceStruct_v1.PARSER, extensionRegistry));
                            break;
                        }
                        // The remaining tags follow the same rule of field times eight plus wire
                        // type: 40, 48 and 56 are fields 5, 6 and 7 as varints, and 66 and 74 are
                        // fields 8 and 9 as length-delimited bytes.
                        case 40: {
                            bitField0_ |= 0x00000008;
                            surveyId_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000010;
                            required_ = input.readBool();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000020;
                            id_ = input.readInt32();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000040;
                            surveyTitle_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000080;
                            surveyLogo_ = input.readBytes();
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
                // The list is wrapped read-only only when one was allocated; with no choices on
                // the wire, choices_ stays the empty list from initFields. This also runs on
                // failure, so an unfinished message carries a read-only list.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    choices_ = Collections.unmodifiableList(choices_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Surveys.internal_static_QuestionStruct_v1_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Surveys.internal_static_QuestionStruct_v1_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            QuestionStruct_v1.class, QuestionStruct_v1.Builder.class);
        }

        /**
         * Parses without the required-field check; the parseFrom methods on it add the check for
         * type, description, custom_variant, survey_id, id and survey_title and for every nested
         * choice.
         */
        public static Parser<QuestionStruct_v1> PARSER =
                new AbstractParser<QuestionStruct_v1>() {
                    public QuestionStruct_v1 parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new QuestionStruct_v1(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<QuestionStruct_v1> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf enum {@code QuestionStruct_v1.QuestionType}
         */
        public enum QuestionType
                implements ProtocolMessageEnum {
            /**
             * <code>radio = 1;</code>
             */
            radio(0, 1),
            /**
             * <code>checkbox = 2;</code>
             */
            checkbox(1, 2),
            ;

            /**
             * <code>radio = 1;</code>
             */
            public static final int radio_VALUE = 1;
            /**
             * <code>checkbox = 2;</code>
             */
            public static final int checkbox_VALUE = 2;


            /**
             * Each constant carries index, its position in the descriptor's value list, and value,
             * its wire number; getNumber returns the wire number, so radio gives 1 and checkbox 2,
             * and writeTo sends that number.
             */
            public final int getNumber() { return value; }

            /**
             * Maps a wire number to a constant and returns null for any other number; the stream
             * constructor relies on that null to keep unrecognized numbers in the unknown fields.
             */
            public static QuestionType valueOf(int value) {
                switch (value) {
                    case 1: return radio;
                    case 2: return checkbox;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<QuestionType>
            internalGetValueMap() {
                return internalValueMap;
            }
            /**
             * Lookup object that library code uses to resolve wire numbers; it delegates to
             * valueOf(int).
             */
            private static Internal.EnumLiteMap<QuestionType>
                    internalValueMap =
                    new Internal.EnumLiteMap<QuestionType>() {
                        public QuestionType findValueByNumber(int number) {
                            return QuestionType.valueOf(number);
                        }
                    };

            /**
             * Uses index, not value, because the descriptor's value list is in declaration order:
             * radio is index 0 even though its wire number is 1.
             */
            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }
            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }
            /**
             * QuestionType is the only enum declared inside QuestionStruct_v1, so it sits at
             * position 0 of that message's enum types.
             */
            public static final Descriptors.EnumDescriptor
            getDescriptor() {
                return QuestionStruct_v1.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Kept once because values() returns a new array on every call; valueOf(descriptor)
             * indexes into it.
             */
            private static final QuestionType[] VALUES = values();

            /**
             * Rejects a descriptor from another enum with IllegalArgumentException; otherwise the
             * descriptor's index picks the constant, so index 1 yields checkbox.
             */
            public static QuestionType valueOf(
                    Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int index;
            private final int value;

            private QuestionType(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        /**
         * Message presence mask: 0x1 type, 0x2 description, 0x4 custom_variant, 0x8 survey_id,
         * 0x10 required, 0x20 id, 0x40 survey_title and 0x80 survey_logo; choices has no bit,
         * since an empty list means none were given.
         */
        private int bitField0_;
        // required .QuestionStruct_v1.QuestionType type = 1;
        public static final int TYPE_FIELD_NUMBER = 1;
        private QuestionType type_;
        /**
         * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
         */
        public QuestionType getType() {
            // Returns radio when type was never set, which the value alone cannot distinguish from
            // an explicit radio; hasType can.
            return type_;
        }

        // required string description = 2;
        public static final int DESCRIPTION_FIELD_NUMBER = 2;
        private Object description_;
        /**
         * <code>required string description = 2;</code>
         */
        public boolean hasDescription() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string description = 2;</code>
         */
        public String getDescription() {
            // Same lazy decoding as ChoiceStruct_v1.getValue: valid UTF-8 is cached as a String,
            // while invalid bytes are decoded again on each call and left in place for writing.
            Object ref = description_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    description_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string description = 2;</code>
         */
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                description_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // required bool custom_variant = 3;
        public static final int CUSTOM_VARIANT_FIELD_NUMBER = 3;
        private boolean customVariant_;
        /**
         * <code>required bool custom_variant = 3;</code>
         */
        public boolean hasCustomVariant() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>required bool custom_variant = 3;</code>
         */
        public boolean getCustomVariant() {
            return customVariant_;
        }

        // repeated .ChoiceStruct_v1 choices = 4;
        public static final int CHOICES_FIELD_NUMBER = 4;
        /**
         * Either the shared empty list or a read-only list; no method of the message changes it,
         * so the getters below hand it out directly without copying.
         */
        private List<ChoiceStruct_v1> choices_;
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        public List<ChoiceStruct_v1> getChoicesList() {
            return choices_;
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        public List<? extends ChoiceStruct_v1OrBuilder>
        getChoicesOrBuilderList() {
            return choices_;
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        public int getChoicesCount() {
            // Count and indexed getters go straight to the list, so getChoices throws
            // IndexOutOfBoundsException for an index at or beyond getChoicesCount().
            return choices_.size();
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        public ChoiceStruct_v1 getChoices(int index) {
            return choices_.get(index);
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
         */
        public ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                int index) {
            return choices_.get(index);
        }

        // required int32 survey_id = 5;
        public static final int SURVEY_ID_FIELD_NUMBER = 5;
        private int surveyId_;
        /**
         * <code>required int32 survey_id = 5;</code>
         */
        public boolean hasSurveyId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>required int32 survey_id = 5;</code>
         */
        public int getSurveyId() {
            return surveyId_;
        }

        // optional bool required = 6;
        public static final int REQUIRED_FIELD_NUMBER = 6;
        /**
         * Optional, so the required-field check ignores it; hasRequired separates an explicit
         * false from no value.
         */
        private boolean required_;
        /**
         * <code>optional bool required = 6;</code>
         */
        public boolean hasRequired() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional bool required = 6;</code>
         */
        public boolean getRequired() {
            return required_;
        }

        // required int32 id = 7;
        public static final int ID_FIELD_NUMBER = 7;
        private int id_;
        /**
         * <code>required int32 id = 7;</code>
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>required int32 id = 7;</code>
         */
        public int getId() {
            return id_;
        }

        // required string survey_title = 8;
        public static final int SURVEY_TITLE_FIELD_NUMBER = 8;
        private Object surveyTitle_;
        /**
         * <code>required string survey_title = 8;</code>
         */
        public boolean hasSurveyTitle() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>required string survey_title = 8;</code>
         */
        public String getSurveyTitle() {
            Object ref = surveyTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    surveyTitle_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string survey_title = 8;</code>
         */
        public com.google.protobuf.ByteString
        getSurveyTitleBytes() {
            Object ref = surveyTitle_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                surveyTitle_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional bytes survey_logo = 9;
        public static final int SURVEY_LOGO_FIELD_NUMBER = 9;
        /**
         * Plain bytes with no text conversion; an unset logo reads as ByteString.EMPTY, and
         * hasSurveyLogo separates that from a logo explicitly set to zero bytes.
         */
        private com.google.protobuf.ByteString surveyLogo_;
        /**
         * <code>optional bytes survey_logo = 9;</code>
         */
        public boolean hasSurveyLogo() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional bytes survey_logo = 9;</code>
         */
        public com.google.protobuf.ByteString getSurveyLogo() {
            return surveyLogo_;
        }

        /**
         * Defaults for every field: radio, empty strings, false, 0, an immutable empty list and
         * empty bytes; getters return these when the matching presence bit is clear.
         */
        private void initFields() {
            type_ = QuestionType.radio;
            description_ = "";
            customVariant_ = false;
            choices_ = Collections.emptyList();
            surveyId_ = 0;
            required_ = false;
            id_ = 0;
            surveyTitle_ = "";
            surveyLogo_ = com.google.protobuf.ByteString.EMPTY;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Checks the six required fields type, description, custom_variant, survey_id, id and
         * survey_title, then each nested choice; a question with all six set but one choice
         * lacking its id still fails. The required and survey_logo fields are optional and ignored
         * here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDescription()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCustomVariant()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSurveyId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSurveyTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Runs after the flat checks, so those cheaper tests decide first; each choice
            // memoizes its own answer.
            for (int i = 0; i < getChoicesCount(); i++) {
                if (!getChoices(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes sizes first; writeMessage for each choice below reads the size that each
            // choice cached during this call.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The enum goes out as its wire number, so checkbox is written as varint 2 after
                // tag 8.
                output.writeEnum(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, customVariant_);
            }
            // Choices are written between field 3 and field 5 to keep field-number order; each
            // gets tag 34, a length prefix and the choice's bytes, and an empty list writes
            // nothing.
            for (int i = 0; i < choices_.size(); i++) {
                output.writeMessage(4, choices_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(5, surveyId_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(6, required_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(7, id_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(8, getSurveyTitleBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, surveyLogo_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: type checkbox alone costs 2 bytes (tag 8 plus varint 2); a choice of 6 bytes
         * adds one tag byte, one length byte and the 6 bytes, 8 in all; the total is cached for
         * the message's lifetime.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeEnumSize(1, type_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getDescriptionBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(3, customVariant_);
            }
            for (int i = 0; i < choices_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, choices_.get(i));
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(5, surveyId_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBoolSize(6, required_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(7, id_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getSurveyTitleBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(9, surveyLogo_);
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

        public static QuestionStruct_v1 parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static QuestionStruct_v1 parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static QuestionStruct_v1 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static QuestionStruct_v1 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static QuestionStruct_v1 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static QuestionStruct_v1 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed reading as with ChoiceStruct_v1, so a stream of several questions can be
         * read one at a time until null.
         */
        public static QuestionStruct_v1 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static QuestionStruct_v1 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static QuestionStruct_v1 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static QuestionStruct_v1 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(QuestionStruct_v1 prototype) {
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
         * Protobuf type {@code QuestionStruct_v1}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements QuestionStruct_v1OrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Surveys.internal_static_QuestionStruct_v1_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Surveys.internal_static_QuestionStruct_v1_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                QuestionStruct_v1.class, Builder.class);
            }

            // Construct using Surveys.QuestionStruct_v1.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When the library's alwaysUseFieldBuilders flag is set, the choices field builder is
             * created at construction, so choices_ is null from the start and every choices method
             * uses choicesBuilder_.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getChoicesFieldBuilder();
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * The builder's mask is shifted from the message's: 0x8 here means choices_ is a
             * privately owned mutable list, so survey_id through survey_logo use 0x10 through
             * 0x100 instead of the message's 0x8 through 0x80.
             */
            public Builder clear() {
                super.clear();
                type_ = QuestionType.radio;
                bitField0_ = (bitField0_ & ~0x00000001);
                description_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                customVariant_ = false;
                bitField0_ = (bitField0_ & ~0x00000004);
                // With a field builder active, choices_ is null, so clearing has to go through
                // choicesBuilder_.
                if (choicesBuilder_ == null) {
                    choices_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    choicesBuilder_.clear();
                }
                surveyId_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                required_ = false;
                bitField0_ = (bitField0_ & ~0x00000020);
                id_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                surveyTitle_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                surveyLogo_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * Goes through buildPartial, which also freezes the list this builder holds, so the
             * clone and this builder share one list until either edits it and copies.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Surveys.internal_static_QuestionStruct_v1_descriptor;
            }

            public QuestionStruct_v1 getDefaultInstanceForType() {
                return QuestionStruct_v1.getDefaultInstance();
            }

            /**
             * Throws when any of the six required fields is unset or any choice is incomplete;
             * buildPartial returns the message anyway.
             */
            public QuestionStruct_v1 build() {
                QuestionStruct_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates the builder's mask into the message's: bits 0x1 to 0x4 keep their places,
             * then builder 0x10 becomes message 0x8, 0x20 becomes 0x10 and so on to 0x100 becoming
             * 0x80, since the message spends no bit on choices. A builder with only survey_id and
             * id set, mask 0x50, yields message mask 0x28.
             */
            public QuestionStruct_v1 buildPartial() {
                QuestionStruct_v1 result = new QuestionStruct_v1(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.description_ = description_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.customVariant_ = customVariant_;
                // Without a field builder, the list is frozen and the builder gives up ownership
                // by clearing 0x8, so message and builder share one read-only list and the next
                // builder edit copies it through ensureChoicesIsMutable; with a field builder, its
                // build produces the list.
                if (choicesBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        choices_ = Collections.unmodifiableList(choices_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.choices_ = choices_;
                } else {
                    result.choices_ = choicesBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.surveyId_ = surveyId_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.required_ = required_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.surveyTitle_ = surveyTitle_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.surveyLogo_ = surveyLogo_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof QuestionStruct_v1) {
                    return mergeFrom((QuestionStruct_v1)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalar and string fields from other replace those here only where other has them
             * set; description_ and surveyTitle_ are copied as raw objects, whether String or
             * bytes.
             */
            public Builder mergeFrom(QuestionStruct_v1 other) {
                if (other == QuestionStruct_v1.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasDescription()) {
                    bitField0_ |= 0x00000002;
                    description_ = other.description_;
                    onChanged();
                }
                if (other.hasCustomVariant()) {
                    setCustomVariant(other.getCustomVariant());
                }
                // Choices are appended, not replaced: if this builder has none it adopts other's
                // read-only list without copying and clears the ownership bit, otherwise it copies
                // into its own list first, so merging [a] into [b] yields [b, a].
                if (choicesBuilder_ == null) {
                    if (!other.choices_.isEmpty()) {
                        if (choices_.isEmpty()) {
                            choices_ = other.choices_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureChoicesIsMutable();
                            choices_.addAll(other.choices_);
                        }
                        onChanged();
                    }
                } else {
                    // With a field builder that is still empty, the builder is disposed and
                    // other's list adopted the same way, and a new field builder is made only when
                    // alwaysUseFieldBuilders is set; a non-empty field builder appends other's
                    // choices.
                    if (!other.choices_.isEmpty()) {
                        if (choicesBuilder_.isEmpty()) {
                            choicesBuilder_.dispose();
                            choicesBuilder_ = null;
                            choices_ = other.choices_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            choicesBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getChoicesFieldBuilder() : null;
                        } else {
                            choicesBuilder_.addAllMessages(other.choices_);
                        }
                    }
                }
                if (other.hasSurveyId()) {
                    setSurveyId(other.getSurveyId());
                }
                if (other.hasRequired()) {
                    setRequired(other.getRequired());
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasSurveyTitle()) {
                    bitField0_ |= 0x00000080;
                    surveyTitle_ = other.surveyTitle_;
                    onChanged();
                }
                if (other.hasSurveyLogo()) {
                    setSurveyLogo(other.getSurveyLogo());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same rules as the message's check, evaluated afresh on each call because setters may
             * change the result.
             */
            public final boolean isInitialized() {
                if (!hasType()) {

                    return false;
                }
                if (!hasDescription()) {

                    return false;
                }
                if (!hasCustomVariant()) {

                    return false;
                }
                if (!hasSurveyId()) {

                    return false;
                }
                if (!hasId()) {

                    return false;
                }
                if (!hasSurveyTitle()) {

                    return false;
                }
                for (int i = 0; i < getChoicesCount(); i++) {
                    if (!getChoices(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges whatever was parsed, even after a failure, before the exception leaves;
             * fields read before an error therefore stay in the builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                QuestionStruct_v1 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (QuestionStruct_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder presence mask: 0x1 type, 0x2 description, 0x4 custom_variant, 0x8 ownership
             * of choices_, 0x10 survey_id, 0x20 required, 0x40 id, 0x80 survey_title, 0x100
             * survey_logo.
             */
            private int bitField0_;

            // required .QuestionStruct_v1.QuestionType type = 1;
            private QuestionType type_ = QuestionType.radio;
            /**
             * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
             */
            public boolean hasType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
             */
            public QuestionType getType() {
                return type_;
            }
            /**
             * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
             */
            public Builder setType(QuestionType value) {
                // Null is rejected; both radio and checkbox set the presence bit, so an explicit
                // radio passes the required check even though it equals the default.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                type_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required .QuestionStruct_v1.QuestionType type = 1;</code>
             */
            public Builder clearType() {
                // Puts back radio, the first declared constant, and clears bit 0x1; getType still
                // returns radio afterwards but hasType is false.
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = QuestionType.radio;
                onChanged();
                return this;
            }

            // required string description = 2;
            private Object description_ = "";
            /**
             * <code>required string description = 2;</code>
             */
            public boolean hasDescription() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * <code>required string description = 2;</code>
             */
            public String getDescription() {
                // Like ChoiceStruct_v1.Builder.getValue, this caches the decoded String without a
                // UTF-8 check, so bytes with an invalid sequence are replaced by their re-encoded
                // text.
                Object ref = description_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>required string description = 2;</code>
             */
            public com.google.protobuf.ByteString
            getDescriptionBytes() {
                Object ref = description_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    description_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>required string description = 2;</code>
             */
            public Builder setDescription(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                description_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required string description = 2;</code>
             */
            public Builder clearDescription() {
                bitField0_ = (bitField0_ & ~0x00000002);
                description_ = getDefaultInstance().getDescription();
                onChanged();
                return this;
            }
            /**
             * <code>required string description = 2;</code>
             */
            public Builder setDescriptionBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                description_ = value;
                onChanged();
                return this;
            }

            // required bool custom_variant = 3;
            private boolean customVariant_ ;
            /**
             * <code>required bool custom_variant = 3;</code>
             */
            public boolean hasCustomVariant() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>required bool custom_variant = 3;</code>
             */
            public boolean getCustomVariant() {
                return customVariant_;
            }
            /**
             * <code>required bool custom_variant = 3;</code>
             */
            public Builder setCustomVariant(boolean value) {
                // Setting false still marks the field present, which matters because
                // custom_variant is required here and build checks only the bit.
                bitField0_ |= 0x00000004;
                customVariant_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required bool custom_variant = 3;</code>
             */
            public Builder clearCustomVariant() {
                bitField0_ = (bitField0_ & ~0x00000004);
                customVariant_ = false;
                onChanged();
                return this;
            }

            // repeated .ChoiceStruct_v1 choices = 4;
            private List<ChoiceStruct_v1> choices_ =
                    Collections.emptyList();
            /**
             * Copy-on-write for the choices list: while bit 0x8 is clear the list may be the
             * shared empty list or one shared with a built or merged message, so the first edit
             * copies it into a new ArrayList and sets 0x8 to record ownership.
             */
            private void ensureChoicesIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    choices_ = new ArrayList<ChoiceStruct_v1>(choices_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Null until a nested choice builder is requested; once created it owns the choices,
             * choices_ becomes null, and every choices method below checks which of the two is
             * live.
             */
            private RepeatedFieldBuilder<
                    ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder> choicesBuilder_;

            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public List<ChoiceStruct_v1> getChoicesList() {
                // Returns a read-only view, so callers cannot edit around ensureChoicesIsMutable;
                // in field-builder mode the field builder supplies the list.
                if (choicesBuilder_ == null) {
                    return Collections.unmodifiableList(choices_);
                } else {
                    return choicesBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public int getChoicesCount() {
                if (choicesBuilder_ == null) {
                    return choices_.size();
                } else {
                    return choicesBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public ChoiceStruct_v1 getChoices(int index) {
                if (choicesBuilder_ == null) {
                    return choices_.get(index);
                } else {
                    return choicesBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder setChoices(
                    int index, ChoiceStruct_v1 value) {
                // In list mode a null choice throws before anything changes; an index outside 0 to
                // count minus one throws from the list after it has been copied.
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.set(index, value);
                    onChanged();
                } else {
                    choicesBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder setChoices(
                    int index, ChoiceStruct_v1.Builder builderForValue) {
                // The given builder is built at once, so a choice missing value or id throws here;
                // later edits to that builder do not reach this list.
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder addChoices(ChoiceStruct_v1 value) {
                // Appends at the end; when the list was shared, ensureChoicesIsMutable first
                // copies it, so a message built earlier keeps its choices as they were.
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.add(value);
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder addChoices(
                    int index, ChoiceStruct_v1 value) {
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.add(index, value);
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder addChoices(
                    ChoiceStruct_v1.Builder builderForValue) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.add(builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder addChoices(
                    int index, ChoiceStruct_v1.Builder builderForValue) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder addAllChoices(
                    Iterable<? extends ChoiceStruct_v1> values) {
                // Takes ownership of the list if needed, then appends every element through the
                // superclass helper; onChanged runs once for the whole batch.
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    super.addAll(values, choices_);
                    onChanged();
                } else {
                    choicesBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder clearChoices() {
                // Replaces the list with the shared empty one instead of clearing it in place,
                // because the current list may belong to a built message; the ownership bit is
                // cleared with it.
                if (choicesBuilder_ == null) {
                    choices_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    choicesBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public Builder removeChoices(int index) {
                // Copies a shared list before removing, so removing index 0 from [a, b] leaves [b]
                // here while a message built earlier keeps [a, b].
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.remove(index);
                    onChanged();
                } else {
                    choicesBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public ChoiceStruct_v1.Builder getChoicesBuilder(
                    int index) {
                // Switches the builder permanently into field-builder mode and returns a live
                // nested builder; edits to it show up in this builder's later builds.
                return getChoicesFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                    int index) {
                if (choicesBuilder_ == null) {
                    return choices_.get(index);  } else {
                    return choicesBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public List<? extends ChoiceStruct_v1OrBuilder>
            getChoicesOrBuilderList() {
                if (choicesBuilder_ != null) {
                    return choicesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(choices_);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public ChoiceStruct_v1.Builder addChoicesBuilder() {
                // Appends a nested builder that starts from the default choice, with neither value
                // nor id set, so it must be filled in before build succeeds.
                return getChoicesFieldBuilder().addBuilder(
                        ChoiceStruct_v1.getDefaultInstance());
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public ChoiceStruct_v1.Builder addChoicesBuilder(
                    int index) {
                return getChoicesFieldBuilder().addBuilder(
                        index, ChoiceStruct_v1.getDefaultInstance());
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 4;</code>
             */
            public List<ChoiceStruct_v1.Builder>
            getChoicesBuilderList() {
                return getChoicesFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilder<
                    ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder>
            getChoicesFieldBuilder() {
                // Hands the current list and its ownership bit to a new RepeatedFieldBuilder,
                // which copies a list it does not own before editing it; isClean passes on whether
                // a parent still needs to hear of changes. choices_ is then set to null so only
                // one holder remains.
                if (choicesBuilder_ == null) {
                    choicesBuilder_ = new RepeatedFieldBuilder<
                            ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder>(
                            choices_,
                            ((bitField0_ & 0x00000008) == 0x00000008),
                            getParentForChildren(),
                            isClean());
                    choices_ = null;
                }
                return choicesBuilder_;
            }

            // required int32 survey_id = 5;
            private int surveyId_ ;
            /**
             * <code>required int32 survey_id = 5;</code>
             */
            public boolean hasSurveyId() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>required int32 survey_id = 5;</code>
             */
            public int getSurveyId() {
                return surveyId_;
            }
            /**
             * <code>required int32 survey_id = 5;</code>
             */
            public Builder setSurveyId(int value) {
                // Sets builder bit 0x10; buildPartial moves it to message bit 0x8.
                bitField0_ |= 0x00000010;
                surveyId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required int32 survey_id = 5;</code>
             */
            public Builder clearSurveyId() {
                bitField0_ = (bitField0_ & ~0x00000010);
                surveyId_ = 0;
                onChanged();
                return this;
            }

            // optional bool required = 6;
            private boolean required_ ;
            /**
             * <code>optional bool required = 6;</code>
             */
            public boolean hasRequired() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            /**
             * <code>optional bool required = 6;</code>
             */
            public boolean getRequired() {
                return required_;
            }
            /**
             * <code>optional bool required = 6;</code>
             */
            public Builder setRequired(boolean value) {
                bitField0_ |= 0x00000020;
                required_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional bool required = 6;</code>
             */
            public Builder clearRequired() {
                bitField0_ = (bitField0_ & ~0x00000020);
                required_ = false;
                onChanged();
                return this;
            }

            // required int32 id = 7;
            private int id_ ;
            /**
             * <code>required int32 id = 7;</code>
             */
            public boolean hasId() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            /**
             * <code>required int32 id = 7;</code>
             */
            public int getId() {
                return id_;
            }
            /**
             * <code>required int32 id = 7;</code>
             */
            public Builder setId(int value) {
                // Builder bit 0x40, which becomes message bit 0x20 in buildPartial; as with every
                // int32 setter, 0 counts as set.
                bitField0_ |= 0x00000040;
                id_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required int32 id = 7;</code>
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000040);
                id_ = 0;
                onChanged();
                return this;
            }

            // required string survey_title = 8;
            private Object surveyTitle_ = "";
            /**
             * <code>required string survey_title = 8;</code>
             */
            public boolean hasSurveyTitle() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            /**
             * <code>required string survey_title = 8;</code>
             */
            public String getSurveyTitle() {
                Object ref = surveyTitle_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    surveyTitle_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>required string survey_title = 8;</code>
             */
            public com.google.protobuf.ByteString
            getSurveyTitleBytes() {
                Object ref = surveyTitle_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    surveyTitle_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>required string survey_title = 8;</code>
             */
            public Builder setSurveyTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                surveyTitle_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required string survey_title = 8;</code>
             */
            public Builder clearSurveyTitle() {
                bitField0_ = (bitField0_ & ~0x00000080);
                // Restores the empty title from the default instance and clears 0x80, so
                // hasSurveyTitle turns false and build fails until a title is set.
                surveyTitle_ = getDefaultInstance().getSurveyTitle();
                onChanged();
                return this;
            }
            /**
             * <code>required string survey_title = 8;</code>
             */
            public Builder setSurveyTitleBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                surveyTitle_ = value;
                onChanged();
                return this;
            }

            // optional bytes survey_logo = 9;
            private com.google.protobuf.ByteString surveyLogo_ = com.google.protobuf.ByteString.EMPTY;
            /**
             * <code>optional bytes survey_logo = 9;</code>
             */
            public boolean hasSurveyLogo() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            /**
             * <code>optional bytes survey_logo = 9;</code>
             */
            public com.google.protobuf.ByteString getSurveyLogo() {
                return surveyLogo_;
            }
            /**
             * <code>optional bytes survey_logo = 9;</code>
             */
            public Builder setSurveyLogo(com.google.protobuf.ByteString value) {
                // Null is rejected; ByteString.EMPTY is accepted and still sets bit 0x100, so
                // hasSurveyLogo becomes true with zero bytes.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                surveyLogo_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional bytes survey_logo = 9;</code>
             */
            public Builder clearSurveyLogo() {
                bitField0_ = (bitField0_ & ~0x00000100);
                surveyLogo_ = getDefaultInstance().getSurveyLogo();
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default question with every field at its default and an empty
            // presence mask.
            defaultInstance = new QuestionStruct_v1(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view of AnswerStruct_v1 and its Builder: the question id, the chosen choices,
     * optional custom_variant text and two optional skip flags.
     */
    public interface AnswerStruct_v1OrBuilder
            extends MessageOrBuilder {

        // required int32 question_id = 1;
        /**
         * <code>required int32 question_id = 1;</code>
         */
        boolean hasQuestionId();
        /**
         * <code>required int32 question_id = 1;</code>
         */
        int getQuestionId();

        // repeated .ChoiceStruct_v1 choices = 2;
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        java.util.List<ChoiceStruct_v1>
        getChoicesList();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        ChoiceStruct_v1 getChoices(int index);
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        int getChoicesCount();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        java.util.List<? extends ChoiceStruct_v1OrBuilder>
        getChoicesOrBuilderList();
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                int index);

        // optional string custom_variant = 3;
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        boolean hasCustomVariant();
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        String getCustomVariant();
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        com.google.protobuf.ByteString
        getCustomVariantBytes();

        // optional bool skip = 4;
        /**
         * <code>optional bool skip = 4;</code>
         */
        boolean hasSkip();
        /**
         * <code>optional bool skip = 4;</code>
         */
        boolean getSkip();

        // optional bool skip_all_survey = 5;
        /**
         * <code>optional bool skip_all_survey = 5;</code>
         */
        boolean hasSkipAllSurvey();
        /**
         * <code>optional bool skip_all_survey = 5;</code>
         */
        boolean getSkipAllSurvey();
    }
    /**
     * Protobuf type {@code AnswerStruct_v1}
     */
    public static final class AnswerStruct_v1 extends
            GeneratedMessage
            implements AnswerStruct_v1OrBuilder {
        // Use AnswerStruct_v1.newBuilder() to construct.
        private AnswerStruct_v1(GeneratedMessage.Builder<?> builder) {
            // Takes only the unknown fields here; AnswerStruct_v1.Builder.buildPartial sets the
            // five field values and the translated presence mask right after this returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private AnswerStruct_v1(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final AnswerStruct_v1 defaultInstance;
        public static AnswerStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public AnswerStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private AnswerStruct_v1(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag, bit 0x2, marking that choices_ has been swapped for a fresh ArrayList
            // during this parse; it is separate from bitField0_, where 0x2 means custom_variant.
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
                        // Tags here: 8 is field 1 as a varint, 18 field 2 and 26 field 3 as
                        // length-delimited records, 32 and 40 fields 4 and 5 as varints.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            questionId_ = input.readInt32();
                            break;
                        }
                        // Each choice arrives as its own length-delimited record and is appended
                        // in wire order; the list is created on the first one only.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                choices_ = new ArrayList<ChoiceStruct_v1>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            choices_.add(input.readMessage(ChoiceStruct_v1.PARSER, extensionRegistry));
                            break;
                        }
                        // custom_variant is text in this message, stored as bytes until
                        // getCustomVariant decodes it, whereas the question's field of the same
                        // name is a bool.
                        case 26: {
                            bitField0_ |= 0x00000002;
                            customVariant_ = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            skip_ = input.readBool();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000008;
                            skipAllSurvey_ = input.readBool();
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
                // Freezes the list only when one was allocated, on failure as well as success.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    choices_ = Collections.unmodifiableList(choices_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Surveys.internal_static_AnswerStruct_v1_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Surveys.internal_static_AnswerStruct_v1_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AnswerStruct_v1.class, AnswerStruct_v1.Builder.class);
        }

        public static Parser<AnswerStruct_v1> PARSER =
                new AbstractParser<AnswerStruct_v1>() {
                    public AnswerStruct_v1 parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AnswerStruct_v1(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AnswerStruct_v1> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask: 0x1 question_id, 0x2 custom_variant, 0x4 skip, 0x8 skip_all_survey;
         * choices uses list emptiness instead of a bit.
         */
        private int bitField0_;
        // required int32 question_id = 1;
        public static final int QUESTION_ID_FIELD_NUMBER = 1;
        private int questionId_;
        /**
         * <code>required int32 question_id = 1;</code>
         */
        public boolean hasQuestionId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required int32 question_id = 1;</code>
         */
        public int getQuestionId() {
            return questionId_;
        }

        // repeated .ChoiceStruct_v1 choices = 2;
        public static final int CHOICES_FIELD_NUMBER = 2;
        private List<ChoiceStruct_v1> choices_;
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        public List<ChoiceStruct_v1> getChoicesList() {
            return choices_;
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        public List<? extends ChoiceStruct_v1OrBuilder>
        getChoicesOrBuilderList() {
            return choices_;
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        public int getChoicesCount() {
            return choices_.size();
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        public ChoiceStruct_v1 getChoices(int index) {
            return choices_.get(index);
        }
        /**
         * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
         */
        public ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                int index) {
            return choices_.get(index);
        }

        // optional string custom_variant = 3;
        public static final int CUSTOM_VARIANT_FIELD_NUMBER = 3;
        private Object customVariant_;
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        public boolean hasCustomVariant() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        public String getCustomVariant() {
            // Same lazy conversion as the other string fields: only bytes that are valid UTF-8 are
            // replaced by the cached String.
            Object ref = customVariant_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    customVariant_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string custom_variant = 3;</code>
         */
        public com.google.protobuf.ByteString
        getCustomVariantBytes() {
            Object ref = customVariant_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                customVariant_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional bool skip = 4;
        public static final int SKIP_FIELD_NUMBER = 4;
        /**
         * Optional: hasSkip separates false from absent, while getSkip returns false in both
         * cases.
         */
        private boolean skip_;
        /**
         * <code>optional bool skip = 4;</code>
         */
        public boolean hasSkip() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional bool skip = 4;</code>
         */
        public boolean getSkip() {
            return skip_;
        }

        // optional bool skip_all_survey = 5;
        public static final int SKIP_ALL_SURVEY_FIELD_NUMBER = 5;
        private boolean skipAllSurvey_;
        /**
         * <code>optional bool skip_all_survey = 5;</code>
         */
        public boolean hasSkipAllSurvey() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional bool skip_all_survey = 5;</code>
         */
        public boolean getSkipAllSurvey() {
            return skipAllSurvey_;
        }

        /**
         * Defaults: question_id 0, an immutable empty choice list, empty custom text and both
         * flags false.
         */
        private void initFields() {
            questionId_ = 0;
            choices_ = Collections.emptyList();
            customVariant_ = "";
            skip_ = false;
            skipAllSurvey_ = false;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Only question_id is required at this level, but each choice must carry value and id; an
         * answer with question_id 4 and no choices passes, while one whose single choice lacks
         * value fails.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasQuestionId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getChoicesCount(); i++) {
                if (!getChoices(i).isInitialized()) {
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
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, questionId_);
            }
            // Choices follow question_id to keep field-number order; each is written with tag 18
            // and its length.
            for (int i = 0; i < choices_.size(); i++) {
                output.writeMessage(2, choices_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getCustomVariantBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(4, skip_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(5, skipAllSurvey_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Example: question_id 4 with skip true costs 2 bytes for field 1 (tag 8, varint 4) and 2
         * for field 4 (tag 32, varint 1), 4 bytes in all with no choices.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, questionId_);
            }
            for (int i = 0; i < choices_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, choices_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getCustomVariantBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(4, skip_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBoolSize(5, skipAllSurvey_);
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

        public static AnswerStruct_v1 parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AnswerStruct_v1 parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AnswerStruct_v1 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static AnswerStruct_v1 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static AnswerStruct_v1 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static AnswerStruct_v1 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static AnswerStruct_v1 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static AnswerStruct_v1 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static AnswerStruct_v1 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static AnswerStruct_v1 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(AnswerStruct_v1 prototype) {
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
         * Protobuf type {@code AnswerStruct_v1}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements AnswerStruct_v1OrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Surveys.internal_static_AnswerStruct_v1_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Surveys.internal_static_AnswerStruct_v1_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                AnswerStruct_v1.class, Builder.class);
            }

            // Construct using Surveys.AnswerStruct_v1.newBuilder()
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
                    getChoicesFieldBuilder();
                }
            }
            private static Builder create() {
                return new Builder();
            }

            /**
             * Builder mask: 0x1 question_id, 0x2 ownership of choices_, 0x4 custom_variant, 0x8
             * skip, 0x10 skip_all_survey; each bit above 0x2 sits one step higher than in the
             * message.
             */
            public Builder clear() {
                super.clear();
                questionId_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (choicesBuilder_ == null) {
                    choices_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    choicesBuilder_.clear();
                }
                customVariant_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                skip_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                skipAllSurvey_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Surveys.internal_static_AnswerStruct_v1_descriptor;
            }

            public AnswerStruct_v1 getDefaultInstanceForType() {
                return AnswerStruct_v1.getDefaultInstance();
            }

            /**
             * Throws when question_id is missing or any choice lacks value or id; the optional
             * fields never cause a failure.
             */
            public AnswerStruct_v1 build() {
                AnswerStruct_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Maps builder bits to message bits: 0x1 stays, 0x4 becomes 0x2, 0x8 becomes 0x4 and
             * 0x10 becomes 0x8; a builder with question_id and skip set, mask 0x9, yields message
             * mask 0x5.
             */
            public AnswerStruct_v1 buildPartial() {
                AnswerStruct_v1 result = new AnswerStruct_v1(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.questionId_ = questionId_;
                // Freezes the list and gives up ownership, so the message and this builder share
                // it until the builder's next edit copies it.
                if (choicesBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        choices_ = Collections.unmodifiableList(choices_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.choices_ = choices_;
                } else {
                    result.choices_ = choicesBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.customVariant_ = customVariant_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.skip_ = skip_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.skipAllSurvey_ = skipAllSurvey_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AnswerStruct_v1) {
                    return mergeFrom((AnswerStruct_v1)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields set on other overwrite those here, and choices are appended after any already
             * present, so merging two partial answers to the same question collects both sets of
             * choices.
             */
            public Builder mergeFrom(AnswerStruct_v1 other) {
                if (other == AnswerStruct_v1.getDefaultInstance()) return this;
                if (other.hasQuestionId()) {
                    setQuestionId(other.getQuestionId());
                }
                // If this builder has no choices it adopts other's read-only list without copying;
                // otherwise it copies into its own list before appending.
                if (choicesBuilder_ == null) {
                    if (!other.choices_.isEmpty()) {
                        if (choices_.isEmpty()) {
                            choices_ = other.choices_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureChoicesIsMutable();
                            choices_.addAll(other.choices_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.choices_.isEmpty()) {
                        if (choicesBuilder_.isEmpty()) {
                            choicesBuilder_.dispose();
                            choicesBuilder_ = null;
                            choices_ = other.choices_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            choicesBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getChoicesFieldBuilder() : null;
                        } else {
                            choicesBuilder_.addAllMessages(other.choices_);
                        }
                    }
                }
                if (other.hasCustomVariant()) {
                    bitField0_ |= 0x00000004;
                    customVariant_ = other.customVariant_;
                    onChanged();
                }
                if (other.hasSkip()) {
                    setSkip(other.getSkip());
                }
                if (other.hasSkipAllSurvey()) {
                    setSkipAllSurvey(other.getSkipAllSurvey());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Rechecked on every call: question_id must be set and each current choice complete.
             */
            public final boolean isInitialized() {
                if (!hasQuestionId()) {

                    return false;
                }
                for (int i = 0; i < getChoicesCount(); i++) {
                    if (!getChoices(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Same recovery as the other builders: fields read before a parse error are merged in
             * before the exception leaves.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AnswerStruct_v1 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AnswerStruct_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            // required int32 question_id = 1;
            private int questionId_ ;
            /**
             * <code>required int32 question_id = 1;</code>
             */
            public boolean hasQuestionId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * <code>required int32 question_id = 1;</code>
             */
            public int getQuestionId() {
                return questionId_;
            }
            /**
             * <code>required int32 question_id = 1;</code>
             */
            public Builder setQuestionId(int value) {
                bitField0_ |= 0x00000001;
                questionId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required int32 question_id = 1;</code>
             */
            public Builder clearQuestionId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                questionId_ = 0;
                onChanged();
                return this;
            }

            // repeated .ChoiceStruct_v1 choices = 2;
            private List<ChoiceStruct_v1> choices_ =
                    Collections.emptyList();
            /**
             * Same copy-on-write rule as the question builder, here using bit 0x2 to record that
             * choices_ is a private ArrayList.
             */
            private void ensureChoicesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    choices_ = new ArrayList<ChoiceStruct_v1>(choices_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null until a nested choice builder is asked for; from then on it owns the choices
             * and choices_ is null.
             */
            private RepeatedFieldBuilder<
                    ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder> choicesBuilder_;

            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public List<ChoiceStruct_v1> getChoicesList() {
                // Read-only view in list mode, so every edit has to pass through the copy-on-write
                // setters.
                if (choicesBuilder_ == null) {
                    return Collections.unmodifiableList(choices_);
                } else {
                    return choicesBuilder_.getMessageList();
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public int getChoicesCount() {
                if (choicesBuilder_ == null) {
                    return choices_.size();
                } else {
                    return choicesBuilder_.getCount();
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public ChoiceStruct_v1 getChoices(int index) {
                if (choicesBuilder_ == null) {
                    return choices_.get(index);
                } else {
                    return choicesBuilder_.getMessage(index);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder setChoices(
                    int index, ChoiceStruct_v1 value) {
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.set(index, value);
                    onChanged();
                } else {
                    choicesBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder setChoices(
                    int index, ChoiceStruct_v1.Builder builderForValue) {
                // Builds the passed builder immediately, so a missing value or id throws here
                // rather than at the outer build.
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder addChoices(ChoiceStruct_v1 value) {
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.add(value);
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder addChoices(
                    int index, ChoiceStruct_v1 value) {
                if (choicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChoicesIsMutable();
                    choices_.add(index, value);
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(index, value);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder addChoices(
                    ChoiceStruct_v1.Builder builderForValue) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.add(builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder addChoices(
                    int index, ChoiceStruct_v1.Builder builderForValue) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    choicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder addAllChoices(
                    Iterable<? extends ChoiceStruct_v1> values) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    super.addAll(values, choices_);
                    onChanged();
                } else {
                    choicesBuilder_.addAllMessages(values);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder clearChoices() {
                // Swaps in the shared empty list rather than clearing in place, since the current
                // list may belong to a built message, and drops ownership bit 0x2.
                if (choicesBuilder_ == null) {
                    choices_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    choicesBuilder_.clear();
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public Builder removeChoices(int index) {
                if (choicesBuilder_ == null) {
                    ensureChoicesIsMutable();
                    choices_.remove(index);
                    onChanged();
                } else {
                    choicesBuilder_.remove(index);
                }
                return this;
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public ChoiceStruct_v1.Builder getChoicesBuilder(
                    int index) {
                // Creates the field builder if needed, switching this builder into field-builder
                // mode for good.
                return getChoicesFieldBuilder().getBuilder(index);
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public ChoiceStruct_v1OrBuilder getChoicesOrBuilder(
                    int index) {
                if (choicesBuilder_ == null) {
                    return choices_.get(index);  } else {
                    return choicesBuilder_.getMessageOrBuilder(index);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public List<? extends ChoiceStruct_v1OrBuilder>
            getChoicesOrBuilderList() {
                if (choicesBuilder_ != null) {
                    return choicesBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(choices_);
                }
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public ChoiceStruct_v1.Builder addChoicesBuilder() {
                return getChoicesFieldBuilder().addBuilder(
                        ChoiceStruct_v1.getDefaultInstance());
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public ChoiceStruct_v1.Builder addChoicesBuilder(
                    int index) {
                return getChoicesFieldBuilder().addBuilder(
                        index, ChoiceStruct_v1.getDefaultInstance());
            }
            /**
             * <code>repeated .ChoiceStruct_v1 choices = 2;</code>
             */
            public List<ChoiceStruct_v1.Builder>
            getChoicesBuilderList() {
                return getChoicesFieldBuilder().getBuilderList();
            }
            private RepeatedFieldBuilder<
                    ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder>
            getChoicesFieldBuilder() {
                // Passes ownership bit 0x2 so the field builder knows whether it may edit the list
                // in place, then drops choices_ so only the field builder holds the choices.
                if (choicesBuilder_ == null) {
                    choicesBuilder_ = new RepeatedFieldBuilder<
                            ChoiceStruct_v1, ChoiceStruct_v1.Builder, ChoiceStruct_v1OrBuilder>(
                            choices_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    choices_ = null;
                }
                return choicesBuilder_;
            }

            // optional string custom_variant = 3;
            private Object customVariant_ = "";
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public boolean hasCustomVariant() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public String getCustomVariant() {
                Object ref = customVariant_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    customVariant_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public com.google.protobuf.ByteString
            getCustomVariantBytes() {
                Object ref = customVariant_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    customVariant_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public Builder setCustomVariant(
                    String value) {
                // Null is rejected; an empty string still marks custom_variant present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                customVariant_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public Builder clearCustomVariant() {
                bitField0_ = (bitField0_ & ~0x00000004);
                // Restores the empty default and clears 0x4; custom_variant is optional here, so
                // build still succeeds without it.
                customVariant_ = getDefaultInstance().getCustomVariant();
                onChanged();
                return this;
            }
            /**
             * <code>optional string custom_variant = 3;</code>
             */
            public Builder setCustomVariantBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                customVariant_ = value;
                onChanged();
                return this;
            }

            // optional bool skip = 4;
            private boolean skip_ ;
            /**
             * <code>optional bool skip = 4;</code>
             */
            public boolean hasSkip() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            /**
             * <code>optional bool skip = 4;</code>
             */
            public boolean getSkip() {
                return skip_;
            }
            /**
             * <code>optional bool skip = 4;</code>
             */
            public Builder setSkip(boolean value) {
                // Builder bit 0x8 for skip, mapped to message bit 0x4 in buildPartial; setting
                // false still marks it present.
                bitField0_ |= 0x00000008;
                skip_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional bool skip = 4;</code>
             */
            public Builder clearSkip() {
                bitField0_ = (bitField0_ & ~0x00000008);
                skip_ = false;
                onChanged();
                return this;
            }

            // optional bool skip_all_survey = 5;
            private boolean skipAllSurvey_ ;
            /**
             * <code>optional bool skip_all_survey = 5;</code>
             */
            public boolean hasSkipAllSurvey() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * <code>optional bool skip_all_survey = 5;</code>
             */
            public boolean getSkipAllSurvey() {
                return skipAllSurvey_;
            }
            /**
             * <code>optional bool skip_all_survey = 5;</code>
             */
            public Builder setSkipAllSurvey(boolean value) {
                // Builder bit 0x10, becoming message bit 0x8 in buildPartial; setting false still
                // marks the flag present.
                bitField0_ |= 0x00000010;
                skipAllSurvey_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional bool skip_all_survey = 5;</code>
             */
            public Builder clearSkipAllSurvey() {
                bitField0_ = (bitField0_ & ~0x00000010);
                skipAllSurvey_ = false;
                onChanged();
                return this;
            }
        }

        static {
            // Creates the shared default answer with every field at its default and an empty
            // presence mask.
            defaultInstance = new AnswerStruct_v1(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Descriptor and accessor table for each message, null until the assigner in the static block
     * below fills them; the nested getDescriptor and internalGetFieldAccessorTable methods read
     * these.
     */
    private static Descriptors.Descriptor
            internal_static_ChoiceStruct_v1_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_ChoiceStruct_v1_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_QuestionStruct_v1_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_QuestionStruct_v1_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_AnswerStruct_v1_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_AnswerStruct_v1_fieldAccessorTable;

    /**
     * Descriptor of the whole file, set by the assigner during class initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized description of the file's messages, split into pieces that the library joins
        // and parses; the assigner below takes message types from it by position 0, 1 and 2, so
        // that order must match the ChoiceStruct_v1, QuestionStruct_v1 and AnswerStruct_v1 pairing
        // there.
        String[] descriptorData = {
                "\n\rsurveys.proto\032\016datetime.proto\",\n\017Choic" +
                        "eStruct_v1\022\r\n\005value\030\001 \002(\t\022\n\n\002id\030\002 \002(\005\"\227\002" +
                        "\n\021QuestionStruct_v1\022-\n\004type\030\001 \002(\0162\037.Quest" +
                        "ionStruct_v1.QuestionType\022\023\n\013description" +
                        "\030\002 \002(\t\022\026\n\016custom_variant\030\003 \002(\010\022!\n\007choices" +
                        "\030\004 \003(\0132\020.ChoiceStruct_v1\022\021\n\tsurvey_id\030\005 \002" +
                        "(\005\022\020\n\010required\030\006 \001(\010\022\n\n\002id\030\007 \002(\005\022\024\n\014surve",
                "y_title\030\010 \002(\t\022\023\n\013survey_logo\030\t \001(\f\"\'\n\014Qu" +
                        "estionType\022\t\n\005radio\020\001\022\014\n\010checkbox\020\002\"\210\001\n" +
                        "\017AnswerStruct_v1\022\023\n\013question_id\030\001 \002(\005\022!" +
                        "\n\007choices\030\002 \003(\0132\020.ChoiceStruct_v1\022\026\n\016cus" +
                        "tom_variant\030\003 \001(\t\022\014\n\004skip\030\004 \001(\010\022\027\n\017skip_" +
                        "all_survey\030\005 \001(\010"
        };
        // Called by the library once the file descriptor is built: it stores the root, looks up
        // each message by position and builds its accessor table from camel-case names that are
        // resolved by reflection on first use, so "SurveyId" must match getSurveyId, hasSurveyId
        // and setSurveyId.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_ChoiceStruct_v1_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        internal_static_ChoiceStruct_v1_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_ChoiceStruct_v1_descriptor,
                                new String[] { "Value", "Id", });
                        internal_static_QuestionStruct_v1_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_QuestionStruct_v1_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_QuestionStruct_v1_descriptor,
                                new String[] { "Type", "Description", "CustomVariant", "Choices", "SurveyId", "Required", "Id", "SurveyTitle", "SurveyLogo", });
                        internal_static_AnswerStruct_v1_descriptor =
                                getDescriptor().getMessageTypes().get(2);
                        internal_static_AnswerStruct_v1_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_AnswerStruct_v1_descriptor,
                                new String[] { "QuestionId", "Choices", "CustomVariant", "Skip", "SkipAllSurvey", });
                        // Returns null because the file has no extensions for the library to
                        // register.
                        return null;
                    }
                };
        // Builds the descriptor against one dependency, Datetime's file descriptor; calling
        // Datetime.getDescriptor() here initializes that class first, so its descriptor exists
        // before this one is linked to it.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                Datetime.getDescriptor(),
                        }, assigner);
    }
}
