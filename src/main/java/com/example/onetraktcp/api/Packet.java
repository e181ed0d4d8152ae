/*
 * Defines three binary message types and the shared schema data they need: a header holding one
 * required 64-bit length, a server record with address, port and connection count, and a packet
 * holding a required command id from EnumID plus session, body, secret key and app version.
 * Incoming bytes go through a static parseFrom, then the class's PARSER, then a private
 * constructor that reads tags until the input ends. Outgoing data is built with newBuilder, set
 * through the Builder setters (each one sets a presence bit), and checked by build for required
 * fields before writeTo serializes it. Every class reads its descriptor and field accessor table
 * from static fields of Packet. Packet's static initializer at the end of the class fills those
 * fields, so reflective methods such as getDescriptor depend on it having run.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the three message classes and their shared descriptor state; the private constructor
 * means it is never instantiated and only its static members are used.
 */
public final class Packet {
    private Packet() {
    }

    /**
     * The body is empty, so passing a registry here changes nothing; none of the messages below
     * declare extensions.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by HeaderProtocol and its Builder, so code that only inspects the
     * length can accept either a built message or one still being filled.
     */
    public interface HeaderProtocolOrBuilder extends MessageOrBuilder {
        boolean hasLength();

        long getLength();
    }

    /**
     * Message with a single required field, length, stored as a fixed 8-byte value. Instances come
     * from the Builder or from PARSER and are not changed by callers afterwards, which is what
     * allows isInitialized and getSerializedSize to cache their answers.
     */
    public static final class HeaderProtocol extends GeneratedMessage
            implements HeaderProtocolOrBuilder {
        /**
         * Shared empty instance. It is built through the noInit constructor and gets its field
         * defaults from the static block at the end of this class. Builder.mergeFrom recognizes it
         * by identity and skips it, so merging the default is cheap.
         */
        private static final HeaderProtocol defaultInstance = new HeaderProtocol(
                true);
        /**
         * Tag/value pairs read from the wire that this class has no case for. writeTo emits them
         * again and getSerializedSize counts them, so data from a newer sender survives a
         * parse-and-write round trip.
         */
        private final UnknownFieldSet unknownFields;

        /**
         * Used only by Builder.buildPartial. The base constructor takes the builder's state, this
         * line takes over its unknown fields, and buildPartial then copies length_ and the
         * presence bits into the new object.
         */
        private HeaderProtocol(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used for defaultInstance; the flag is ignored. length_ keeps Java's default until
         * the static block calls initFields.
         */
        private HeaderProtocol(final boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static HeaderProtocol getDefaultInstance() {
            return defaultInstance;
        }

        public HeaderProtocol getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Decodes one message from the stream. Each tag is read and dispatched until readTag
         * returns 0 at the end of input, or until parseUnknownField reports an end-group tag. A
         * repeated tag overwrites the earlier value, so the last occurrence wins. On any failure
         * the half-filled message travels inside the exception, so Builder.mergeFrom can still use
         * what was read.
         */
        private HeaderProtocol(final CodedInputStream input,
                               final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Reset to defaults first, so a stream without field 1 yields length 0 with the
            // presence bit still clear.
            initFields();
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag without its own case lands here, whatever its position in
                            // the switch. The raw field is copied into the unknown-field builder.
                            // A false result means the tag closed a group, which ends this
                            // message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A tag packs field number and wire type as (field << 3) | type. Here (1
                        // << 3) | 1 = 9, which is field 1 with the 64-bit fixed type, matching
                        // writeFixed64(1, ...) in writeTo. Field 1 sent with any other wire type
                        // gets a different tag and goes to the default branch instead.
                        case 9: {
                            this.bitField0_ |= 0x00000001;
                            this.length_ = input.readFixed64();
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                // Attaches this partly parsed object so callers can recover the fields decoded
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                // Stream errors that are not protocol errors are rewrapped, so the constructor
                // only ever throws InvalidProtocolBufferException, still carrying the partial
                // message.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even the unfinished message handed out
                // by the exceptions has a built, non-null unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the schema entry assigned by Packet's static initializer, at position 0 of the
         * file's message types.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_HeaderProtocol_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor names listed in Packet's static initializer ("Length") to this
            // class and its Builder the first time reflection needs them. Later calls reuse the
            // same table.
            return internal_static_HeaderProtocol_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(HeaderProtocol.class,
                            Builder.class);
        }

        /**
         * Parser used by every static parseFrom. parsePartialFrom only builds the object. The
         * inherited parseFrom variants additionally check isInitialized and throw when the
         * required length is absent, which the partial variants do not.
         */
        public static Parser<HeaderProtocol> PARSER = new AbstractParser<HeaderProtocol>() {
            public HeaderProtocol parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new HeaderProtocol(input, extensionRegistry);
            }
        };

        @Override
        public Parser<HeaderProtocol> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits. Bit 0x1 records whether length was set or read. It is needed because a
         * zero length and a missing length look the same in length_.
         */
        private int bitField0_;
        /**
         * Field number on the wire; it has to agree with the 9 in the parsing switch and the 1
         * passed to writeFixed64 and computeFixed64Size.
         */
        public static final int LENGTH_FIELD_NUMBER = 1;
        private long length_;

        public boolean hasLength() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when the field is absent; check hasLength to tell that case apart from a real
         * zero.
         */
        public long getLength() {
            return this.length_;
        }

        private void initFields() {
            this.length_ = 0L;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // length is the only required field, so its presence bit alone decides the result. The
            // answer is stored so later calls return at once.
            if (!hasLength()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order, then the unknown fields. It calls
         * getSerializedSize first so the size cache is filled before any bytes go out. For
         * example, length 5 is written as the tag byte 9 followed by 5 as eight little-endian
         * bytes, 9 bytes in all.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeFixed64(1, this.length_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached byte count, -1 until first computed; it stays valid because the fields are not
         * modified after the object is built.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the encoded size of each present field plus the unknown fields, then caches the
         * total. A fixed64 field always costs 1 tag byte plus 8 value bytes, so a present length
         * adds 9 whatever its value, and an absent one adds 0.
         */
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int size_ = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size_ += CodedOutputStream.computeFixed64Size(1, this.length_);
            }
            size_ += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size_;
            return size_;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates Java object serialization to the base class, which substitutes its own
         * replacement object for this instance.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads forward to PARSER. Those without a registry parse with an empty
         * one, which makes no difference here because no extensions exist. Input lacking the
         * required length is rejected with InvalidProtocolBufferException.
         */
        public static HeaderProtocol parseFrom(final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeaderProtocol parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeaderProtocol parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HeaderProtocol parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HeaderProtocol parseFrom(final InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeaderProtocol parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint byte count first and then parses exactly that many bytes, so several
         * messages can be read from one stream. If the stream is already at its end it returns
         * null instead of throwing.
         */
        public static HeaderProtocol parseDelimitedFrom(final InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HeaderProtocol parseDelimitedFrom(final InputStream input,
                                                        final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from a stream that the caller keeps owning. Reading continues until that stream
         * reports a zero tag, so only a stream holding just this message should be passed.
         */
        public static HeaderProtocol parseFrom(final CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HeaderProtocol parseFrom(final CodedInputStream input,
                                               final ExtensionRegistryLite extensionRegistry)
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
         * Starts a builder pre-filled with every field that is present in prototype. Absent fields
         * stay absent, so hasLength matches the prototype.
         */
        public static Builder newBuilder(final HeaderProtocol prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used by enclosing builders through the base class. The parent is stored so that
         * onChanged calls from this builder reach it.
         */
        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of HeaderProtocol with its own copies of the presence bits and
         * length_. build refuses to produce a message without length, while buildPartial does not
         * check.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements HeaderProtocolOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return Packet.internal_static_HeaderProtocol_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Packet.internal_static_HeaderProtocol_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(HeaderProtocol.class,
                                HeaderProtocol.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets the value to the same default that initFields uses and clears the presence
             * bit, so a cleared builder builds a message equal to the default instance.
             */
            public Builder clear() {
                super.clear();
                this.length_ = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Goes through buildPartial rather than build, so a builder still missing the required
             * length can be copied without an exception.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Packet.internal_static_HeaderProtocol_descriptor;
            }

            public HeaderProtocol getDefaultInstanceForType() {
                return HeaderProtocol.getDefaultInstance();
            }

            /**
             * Throws an UninitializedMessageException when length was never set. Use buildPartial
             * when an incomplete message is acceptable.
             */
            public HeaderProtocol build() {
                final HeaderProtocol result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the presence bit and the value into a fresh message. length_ is copied even
             * when its bit is clear; it then holds the builder's default of 0.
             */
            public HeaderProtocol buildPartial() {
                final HeaderProtocol result = new HeaderProtocol(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.length_ = this.length_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Takes the typed merge path when other is a HeaderProtocol and leaves other message
             * types to the reflective merge in the base class.
             */
            public Builder mergeFrom(final Message other) {
                if (other instanceof HeaderProtocol) {
                    return mergeFrom((HeaderProtocol) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields present in other, overwriting this builder's values, then
             * appends other's unknown fields. The identity check returns at once for the shared
             * default, which has nothing to copy.
             */
            public Builder mergeFrom(final HeaderProtocol other) {
                if (other == HeaderProtocol.getDefaultInstance())
                    return this;
                if (other.hasLength()) {
                    setLength(other.getLength());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Computed fresh on each call, since the builder's state can change between calls.
             */
            public final boolean isInitialized() {
                if (!hasLength()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses a message and merges it into this builder. If parsing fails, the partial
             * message taken from the exception is merged anyway in the finally block before the
             * exception propagates. The builder therefore keeps every field decoded before the
             * error.
             */
            public Builder mergeFrom(final CodedInputStream input,
                                     final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                HeaderProtocol parsedMessage = null;
                try {
                    parsedMessage = HeaderProtocol.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (HeaderProtocol) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;
            private long length_;

            public boolean hasLength() {
                return ((this.bitField0_ & 0x00000001) == 0x00000001);
            }

            public long getLength() {
                return this.length_;
            }

            /**
             * Marks the field present and stores the value. onChanged lets the base class notify a
             * parent builder, if there is one.
             */
            public Builder setLength(final long value) {
                this.bitField0_ |= 0x00000001;
                this.length_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the presence bit and restores 0, so writeTo will skip the field for a message
             * built afterwards.
             */
            public Builder clearLength() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.length_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Static initializers run in text order, so defaultInstance already exists here. This
            // call gives it its field default, a length of 0.
            defaultInstance.initFields();
        }
    }

    /**
     * Read view shared by ServerInfoProtocol and its Builder. Address comes in two forms: as a
     * decoded String and as raw UTF-8 bytes.
     */
    public interface ServerInfoProtocolOrBuilder extends
            MessageOrBuilder {
        boolean hasAddress();

        String getAddress();

        ByteString getAddressBytes();

        boolean hasPort();

        int getPort();

        boolean hasConnections();

        long getConnections();
    }

    /**
     * Message with a required address string, a required int32 port and an optional int64
     * connection count. Its structure matches HeaderProtocol; the address is the one field that
     * needs a lazy String/byte conversion.
     */
    public static final class ServerInfoProtocol
            extends GeneratedMessage implements ServerInfoProtocolOrBuilder {
        /**
         * Shared empty instance; the static block at the end of this class sets its address to ""
         * and its numbers to 0.
         */
        private static final ServerInfoProtocol defaultInstance = new ServerInfoProtocol(
                true);
        private final UnknownFieldSet unknownFields;

        private ServerInfoProtocol(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ServerInfoProtocol(final boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ServerInfoProtocol getDefaultInstance() {
            return defaultInstance;
        }

        public ServerInfoProtocol getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input. Tag 10 = (1 << 3) | 2 is the length-prefixed address, 16
         * = (2 << 3) | 0 is the varint port, and 24 = (3 << 3) | 0 is the varint connections.
         * Anything else is kept among the unknown fields. Errors carry the partial message, as in
         * HeaderProtocol.
         */
        private ServerInfoProtocol(final CodedInputStream input,
                                   final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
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
                            // The address is stored as raw bytes and not decoded here. Decoding
                            // waits until getAddress is called, so messages whose address is never
                            // read skip that work.
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000001;
                            this.address_ = bs;
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x00000002;
                            // readInt32 takes the varint and keeps its low 32 bits, so a negative
                            // port sent as a ten-byte varint comes back with its sign.
                            this.port_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            this.bitField0_ |= 0x00000004;
                            this.connections_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_ServerInfoProtocol_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_ServerInfoProtocol_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ServerInfoProtocol.class,
                            Builder.class);
        }

        /**
         * Parser behind every static parseFrom of this class. The inherited checking variants
         * reject input missing the address or the port.
         */
        public static Parser<ServerInfoProtocol> PARSER = new AbstractParser<ServerInfoProtocol>() {
            public ServerInfoProtocol parsePartialFrom(final CodedInputStream input,
                                                       final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ServerInfoProtocol(input, extensionRegistry);
            }
        };

        @Override
        public Parser<ServerInfoProtocol> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int ADDRESS_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString, depending on which getter ran last. Both getters
         * may replace the stored form with the other one.
         */
        private Object address_;

        public boolean hasAddress() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * When the stored form is bytes, it decodes them as UTF-8. The decoded String replaces the
         * bytes only when they are valid UTF-8. Invalid input keeps its original bytes, so
         * getAddressBytes and writeTo still send exactly what was received, while this getter
         * returns a String with replacement characters.
         */
        public String getAddress() {
            final Object ref = this.address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.address_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String to UTF-8 once and keeps the bytes, so repeated serialization
         * does not encode again.
         */
        public ByteString getAddressBytes() {
            final Object ref = this.address_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PORT_FIELD_NUMBER = 2;
        private int port_;

        public boolean hasPort() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getPort() {
            return this.port_;
        }

        public static final int CONNECTIONS_FIELD_NUMBER = 3;
        private long connections_;

        public boolean hasConnections() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        public long getConnections() {
            return this.connections_;
        }

        /**
         * Defaults used by the parsing constructor before reading and by the default instance: an
         * empty address, port 0 and connections 0.
         */
        private void initFields() {
            this.address_ = "";
            this.port_ = 0;
            this.connections_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // Address and port are both required; connections is optional and does not affect the
            // result. The first missing field decides, and the outcome is cached.
            if (!hasAddress()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPort()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes address, port and connections in that order, each only if present, then the
         * unknown fields. The address goes out through getAddressBytes, so a String value is
         * encoded and cached at this point.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getAddressBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, this.port_);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, this.connections_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Adds up tag plus payload per present field. For port 8080, the varint needs 2 bytes
         * since 8080 is below 16384, plus 1 tag byte, which makes 3. A negative port costs 1 + 10
         * = 11 bytes because int32 values are sign-extended to 64 bits before encoding.
         */
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int size_ = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size_ += CodedOutputStream
                        .computeBytesSize(1, getAddressBytes());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size_ += CodedOutputStream.computeInt32Size(2, this.port_);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size_ += CodedOutputStream.computeInt64Size(3,
                        this.connections_);
            }
            size_ += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size_;
            return size_;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static entry points that all delegate to PARSER; the variants without a registry parse
         * with an empty one.
         */
        public static ServerInfoProtocol parseFrom(final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerInfoProtocol parseFrom(final ByteString data,
                                                   final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerInfoProtocol parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ServerInfoProtocol parseFrom(final byte[] data,
                                                   final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ServerInfoProtocol parseFrom(final InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerInfoProtocol parseFrom(final InputStream input,
                                                   final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes; returns null when the stream is
         * already exhausted.
         */
        public static ServerInfoProtocol parseDelimitedFrom(final InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ServerInfoProtocol parseDelimitedFrom(final InputStream input,
                                                            final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ServerInfoProtocol parseFrom(final CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ServerInfoProtocol parseFrom(final CodedInputStream input,
                                                   final ExtensionRegistryLite extensionRegistry)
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
         * Copies the present fields of prototype into a new builder. The address object is shared
         * as is, String or ByteString, without conversion.
         */
        public static Builder newBuilder(final ServerInfoProtocol prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of ServerInfoProtocol. It keeps its own presence bits with the same masks
         * as the message: 0x1 address, 0x2 port, 0x4 connections.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements ServerInfoProtocolOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return Packet.internal_static_ServerInfoProtocol_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Packet.internal_static_ServerInfoProtocol_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ServerInfoProtocol.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores each field's default and clears its bit, so later hasX calls report false
             * and writeTo emits nothing for them.
             */
            public Builder clear() {
                super.clear();
                this.address_ = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.port_ = 0;
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.connections_ = 0L;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Copies through buildPartial, so a builder lacking address or port can still be
             * cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Packet.internal_static_ServerInfoProtocol_descriptor;
            }

            public ServerInfoProtocol getDefaultInstanceForType() {
                return ServerInfoProtocol.getDefaultInstance();
            }

            /**
             * Rejects the message when address or port is missing; connections may stay unset.
             */
            public ServerInfoProtocol build() {
                final ServerInfoProtocol result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Transfers the bits and all three values. The address object is handed over by
             * reference, which works because String and ByteString are both immutable.
             */
            public ServerInfoProtocol buildPartial() {
                final ServerInfoProtocol result = new ServerInfoProtocol(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.address_ = this.address_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.port_ = this.port_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.connections_ = this.connections_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof ServerInfoProtocol) {
                    return mergeFrom((ServerInfoProtocol) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The address is copied as its stored object, String or bytes, to avoid a decode or
             * encode step. Port and connections go through their setters. Fields absent from other
             * leave this builder's values untouched.
             */
            public Builder mergeFrom(final ServerInfoProtocol other) {
                if (other == ServerInfoProtocol.getDefaultInstance())
                    return this;
                if (other.hasAddress()) {
                    this.bitField0_ |= 0x00000001;
                    this.address_ = other.address_;
                    onChanged();
                }
                if (other.hasPort()) {
                    setPort(other.getPort());
                }
                if (other.hasConnections()) {
                    setConnections(other.getConnections());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasAddress()) {
                    return false;
                }
                if (!hasPort()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges whatever was parsed, even when parsing failed part-way, then rethrows, so
             * fields decoded before the failure stay in the builder.
             */
            public Builder mergeFrom(final CodedInputStream input,
                                     final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ServerInfoProtocol parsedMessage = null;
                try {
                    parsedMessage = ServerInfoProtocol.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (ServerInfoProtocol) e
                            .getUnfinishedMessage();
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
             * Starts as "" so getAddress on a fresh builder returns an empty string without any
             * conversion.
             */
            private Object address_ = "";

            public boolean hasAddress() {
                return ((this.bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Decodes stored bytes and keeps the resulting String in every case, valid UTF-8 or
             * not. From then on, getAddressBytes re-encodes that String, which can differ from the
             * original bytes when they were not valid UTF-8.
             */
            public String getAddress() {
                final Object ref = this.address_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    this.address_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAddressBytes() {
                final Object ref = this.address_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * null is refused with NullPointerException so that the stored object is always a
             * String or a ByteString, as both getters assume.
             */
            public Builder setAddress(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.address_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and restores the default instance's address, which is "".
             */
            public Builder clearAddress() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given, without a UTF-8 check; the message getter validates only
             * when the address is read back as a String.
             */
            public Builder setAddressBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.address_ = value;
                onChanged();
                return this;
            }

            private int port_;

            public boolean hasPort() {
                return ((this.bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getPort() {
                return this.port_;
            }

            /**
             * Any int is accepted here, including negative values or values above 65535.
             */
            public Builder setPort(final int value) {
                this.bitField0_ |= 0x00000002;
                this.port_ = value;
                onChanged();
                return this;
            }

            public Builder clearPort() {
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.port_ = 0;
                onChanged();
                return this;
            }

            private long connections_;

            public boolean hasConnections() {
                return ((this.bitField0_ & 0x00000004) == 0x00000004);
            }

            public long getConnections() {
                return this.connections_;
            }

            /**
             * Sets the optional connection count; marking it present makes writeTo include field 3
             * even when the value is 0.
             */
            public Builder setConnections(final long value) {
                this.bitField0_ |= 0x00000004;
                this.connections_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit, so a message built afterwards omits field 3 and reads 0 from
             * getConnections.
             */
            public Builder clearConnections() {
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.connections_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Runs after defaultInstance is created, giving it "" as address and 0 for port and
            // connections.
            defaultInstance.initFields();
        }
    }

    /**
     * Read view shared by PacketProtocol and its Builder. The three string fields each have a
     * String getter and a raw-bytes getter.
     */
    public interface PacketProtocolOrBuilder extends MessageOrBuilder {
        boolean hasId();

        PacketProtocol.EnumID getId();

        boolean hasSession();

        String getSession();

        ByteString getSessionBytes();

        boolean hasBody();

        ByteString getBody();

        boolean hasSecretKey();

        String getSecretKey();

        ByteString getSecretKeyBytes();

        boolean hasVersionApp();

        String getVersionApp();

        ByteString getVersionAppBytes();
    }

    /**
     * Main envelope message. Its only required field is id, a command code from EnumID. It also
     * has optional session, body, secret key and app version fields, numbered 2, 3, 5 and 6 on the
     * wire. Construction, parsing and caching follow the same pattern as the two messages above.
     */
    public static final class PacketProtocol
            extends GeneratedMessage
            implements PacketProtocolOrBuilder {
        /**
         * Shared default instance; the static block at the end of this class sets id ERROR, empty
         * session, body and secret key, and app version "UNKNOWN".
         */
        private static final PacketProtocol defaultInstance = new PacketProtocol(
                true);
        private final UnknownFieldSet unknownFields;

        private PacketProtocol(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PacketProtocol(final boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static PacketProtocol getDefaultInstance() {
            return defaultInstance;
        }

        public PacketProtocol getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input. The enum tag gets special handling, the four
         * length-prefixed fields store raw bytes, and field 4 or any other unlisted tag is kept in
         * the unknown fields. A failure carries the partial message in the exception, and the
         * unknown fields are frozen in the finally block either way.
         */
        private PacketProtocol(final CodedInputStream input,
                               final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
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
                        // Tag 8 = (1 << 3) | 0, the varint id. A number with no EnumID constant,
                        // for example 1005, makes valueOf return null. The raw number is then
                        // stored as unknown field 1, so it is written back unchanged, while hasId
                        // stays false. A checking parseFrom therefore rejects such a packet as
                        // uninitialized.
                        case 8: {
                            final int rawValue = input.readEnum();
                            final EnumID value = EnumID
                                    .valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0_ |= 0x00000001;
                                this.id_ = value;
                            }
                            break;
                        }
                        // Tag 18 = (2 << 3) | 2, the session. It stays raw bytes until getSession
                        // decodes it.
                        case 18: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000002;
                            this.session_ = bs;
                            break;
                        }
                        // Tag 26 = (3 << 3) | 2. The body is kept as a ByteString and never
                        // decoded as text.
                        case 26: {
                            this.bitField0_ |= 0x00000004;
                            this.body_ = input.readBytes();
                            break;
                        }
                        // Tag 42 = (5 << 3) | 2. No case exists for field 4, so a tag of 34 ends
                        // up in the unknown fields.
                        case 42: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000008;
                            this.secretKey_ = bs;
                            break;
                        }
                        // Tag 50 = (6 << 3) | 2, the app version string, also decoded lazily.
                        case 50: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x00000010;
                            this.versionApp_ = bs;
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_PacketProtocol_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_PacketProtocol_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(PacketProtocol.class,
                            Builder.class);
        }

        /**
         * Parser used by all static parseFrom overloads. Its checking variants fail when id is
         * missing, which includes packets whose id number has no EnumID constant.
         */
        public static Parser<PacketProtocol> PARSER = new AbstractParser<PacketProtocol>() {
            public PacketProtocol parsePartialFrom(final CodedInputStream input,
                                                   final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PacketProtocol(input, extensionRegistry);
            }
        };

        @Override
        public Parser<PacketProtocol> getParserForType() {
            return PARSER;
        }

        /**
         * Command codes for the id field. Each constant holds an index, its position in the
         * schema's value list, and a value, the number sent on the wire. Indexes run 0 to 150 in
         * declaration order, which getValueDescriptor and valueOf(EnumValueDescriptor) depend on.
         * Wire numbers are not in ascending order and have gaps, so only valueOf(int) maps numbers
         * back to constants.
         */
        public static enum EnumID implements ProtocolMessageEnum    {
            ERROR(0, 0), AUTH(1, 1000), AUTH_v2(2, 1010),

            REG(3, 1001), REG_v2(4, 1004),
            MAC_ADDR(5, 1002),
            OAUTH2(6, 1003), OAUTH2_v2(7, 1030), OAUTH2_v3(8, 1031),

            ALL_METRICS_ADD(9, 2000), ALL_METRICS_GET(10, 2001), ALL_METRICS_GET_v2(11,
                    2002), ALL_METRICS_v2_ADD_v1(12, 2004), ALL_METRICS_v2_GET_v1(13,
                    2005), ALL_METRICS_v2_GET_v2(14, 2006),

            CLOSE(15, 4000),
            PROFILE_SET(16, 5000), PROFILE_GET(17, 5001),
            PROFILE_SET_v2(18, 5002), PROFILE_GET_v2(19, 5003),
            PROFILE_SET_v3(20, 5004), PROFILE_GET_v3(21, 5005),
            PROFILE_SET_v4(22, 5006), PROFILE_GET_v4(23, 5007),
            PROFILE_SET_v5(24, 5008), PROFILE_GET_v5(25, 5009),
            PROFILE_SET_v6(26, 5010), PROFILE_GET_v6(27, 5011),
            PROFILE_SET_v7(28, 5012), PROFILE_SET_v8(29, 5013),
            PROFILE_GET_v8(30, 5014), PROFILE_SET_v9(31, 5015),
            PROFILE_GET_v9(32, 5016),
            PROFILE_SET_v10(33, 5017), PROFILE_GET_v10(34, 5018),

            SERVER_TIME(35, 10000),
            ALL_SYNC(36, 11000), ALL_SYNC_v2(37, 11001), ALL_SYNC_v3(38, 11002), ALL_SYNC_v4(
                    39, 11003), ALL_SYNC_v5(40, 11004), ALL_SYNC_v6(41, 11005), ALL_SYNC_v7(
                    42, 11006), ALL_SYNC_v8(43, 11007), ALL_SYNC_v9(44, 11008), ALL_SYNC_v10(
                    45, 11009), ALL_SYNC_v11(46, 11010),  ALL_SYNC_v12(47, 11011), ALL_SYNC_v13(
                    48, 11012), ALL_SYNC_v14(49, 11013),
            CATALOGS_GET_URL(50, 8000), CATALOGS_GET_DB(51, 8001), GOALS_GET(52, 9000), GOALS_SET(
                    53, 9001), GOALS_GET_v2(54, 9002), GOALS_GET_v3(55,
                    9003),
            CALORIES_GET(56, 12000), CALORIES_SET(57, 12001), CALORIES_GET_v2(58,
                    12002), CALORIES_SET_v2(59, 12003), CALORIES_GET_v3(60, 12004), CALORIES_GET_v4(
                    61, 12006), CALORIES_GET_v5(62, 12007),

            CHECK_MAC_ADDRESS(63, 13000), CHECK_MAC_ADDRESS_v2(64, 13001),

            ALARMS_SET(65, 14000), ALARMS_GET(66, 14001), ALARMS_SET_v2(67, 14003), ALARMS_GET_v2(
                    68, 14004), ALARMS_GET_v3(69, 14005),

            NOTIFICATION_SETTINGS_SET_v1(70, 14100), NOTIFICATION_SETTINGS_GET_v1(71,
                    14101), NOTIFICATION_SETTINGS_GET_v2(72, 14102),
            DISCONNECT_DEVICE(73, 15000), DISCONNECT_DEVICE_v2(74, 15001),
            FATSECRET_REQUEST(75, 16000),
            BD_SLEEP(76, 17000),

            OTA_GET(77, 18000), OTA_VERSION_SET(78, 18001), OTA_GET_v2(79, 18002),
            PROFILE_MERGE(80, 19000),
            ONETRAKFOOD_REQUEST(81, 20000),

            APPEND_ACCOUNT_v1(82, 21000), DELETE_ACCOUNT_v1(83, 21001), APPEND_ACCOUNT_v2(84,
                    21003), DELETE_ACCOUNT_v2(85, 21004),

            TCP_ERROR_STATISTIC_SET_v1(86, 22000),

            FAVORITE_FOOD_SET_v1(87, 23000), FAVORITE_FOOD_GET_v1(88, 23001), FAVORITE_FOOD_GET_v2(89,
                    23002), FAVORITE_FOOD_GET_v3(90, 23003),

            KEY_VALUE_STORAGE_v1(91, 24000),

            FATSECRET_LIST_GET_v1(92, 25000),

            ARTERIALPRESSURE_GET_v1(93, 26000), ARTERIALPRESSURE_SET_v1(94, 26001), ARTERIALPRESSURE_GET_v2(
                    95, 26002),

            BEHAVIOR_RULE_GET_v1(96, 27000),

            SYNC_DATE_GET_v1(97, 28000), SYNC_DATE_SET_v1(98, 28001),

            CHANGE_PASSWORD_v1(99, 29000),

            UPGRADE_DEVICES_GET_v1(100, 30000), UPGRADE_DEVICES_SET_v1(101, 30001),

            BLOOD_PRESSURE_GOALS_GET_v1(102, 40000), BLOOD_PRESSURE_GOALS_SET_v1(103, 40001),

            USER_MAIN_GOALS_GET_v1(104, 50000), USER_MAIN_GOALS_SET_v1(105, 50001), USER_MAIN_GOALS_GET_v2(
                    106, 50002),

            CREATE_FIND_APPLICATION_v1(107, 60000),

            QUESTION_GET_v1(108, 70010),
            ANSWER_SET_v1(109, 70020),

            HEART_RATE_GET_v1(110, 80000), HEART_RATE_SET_v1(111, 80001), HEART_RATE_GET_v2(112,
                    80003),
            USER_TRAINING_GET_v1(113, 90000), USER_TRAINING_SET_v1(114, 90001),

            NUTRIENT_SETTINGS_SET_v1(115, 100000), NUTRIENT_SETTINGS_GET_v1(116, 100001),

            MEAL_SCHEDULES_SET_v1(117, 101000), MEAL_SCHEDULES_GET_v1(118, 101001),

            EXERCISES_GET_v1(119, 102000), EXERCISES_SET_v1(120, 102001),

            CARDIO_WORKOUTS_GET_v1(121, 102003), STRENGTH_WORKOUTS_GET_v1(122, 102004),
            CARDIO_WORKOUTS_SET_v1(123, 102005), STRENGTH_WORKOUTS_SET_v1(124, 102006),

            SERVING_UNITS_GET_v1(125, 103001),

            CUSTOM_MEAL_TYPE_SET_v1(126, 104001), CUSTOM_MEAL_TYPE_GET_v1(127, 104002),

            USER_FOOD_SET_v1(128, 105001), USER_FOOD_GET_v1(129, 105002),

            RECIPE_SET_v1(130, 106001), RECIPE_GET_v1(131, 106002),

            ANNOUNCEMENT_AVAILABLE_IMAGES_GET(132, 107001), ANNOUNCEMENT_MOBILE_CONTENT_SET(133, 107002), ANNOUNCEMENT_MOBILE_CONTENT_GET(
                    134, 107003), ANNOUNCEMENT_GET_v1(135, 107004), ANNOUNCEMENT_READ_SET_v1(136,
                    107005), ANNOUNCEMENT_GET_v2(137, 107006),

            COMPETITION_RATING_GET_v1(138, 108001), COMPETITION_RATING_GET_v2(139, 108002),
            COMPETITION_OVERVIEW_GET_v1(140, 108101),

            COMPETITION_GET_v1(141, 108201), COMPETITION_GET_FOR_INVITATION_v1(142, 108301),

            COMPETITION_PARTICIPANT_SEARCH_GET_v1(143, 109001),

            COMPETITION_ADD_v1(144, 110001), COMPETITION_ADD_PARTICIPANTS_v1(145, 111001), COMPETITION_SET_PARTICIPANT_STATUS_v1(
                    146, 112001),

            GLUCOSE_SET_v1(147, 113000), GLUCOSE_GET_v1(148, 113001),

            MOBILE_CONFIG_SET_v1(149, 114000), MOBILE_CONFIG_GET_v1(150, 114001),
            ;

            /**
             * Returns the wire number, for example 1000 for AUTH and 0 for ERROR; writeTo and
             * getSerializedSize use this value, not the ordinal.
             */
            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps a wire number to its constant and returns null for any number not listed.
             * Neighbouring numbers can fall on both sides: 12006 gives CALORIES_GET_v4, but 12005
             * gives null. The parsing constructor and internalValueMap both depend on that null
             * result for unknown numbers.
             */
            public static EnumID valueOf(final int value) {
                switch (value) {
                    case 0:
                        return PacketProtocol.EnumID.ERROR;

                    case 1000:
                        return PacketProtocol.EnumID.AUTH;
                    case 1001:
                        return PacketProtocol.EnumID.REG;
                    case 1002:
                        return PacketProtocol.EnumID.MAC_ADDR;
                    case 1003:
                        return PacketProtocol.EnumID.OAUTH2;
                    case 1004:
                        return PacketProtocol.EnumID.REG_v2;
                    case 1010:
                        return EnumID.AUTH_v2;
                    case 1030:
                        return PacketProtocol.EnumID.OAUTH2_v2;
                    case 1031:
                        return PacketProtocol.EnumID.OAUTH2_v3;


                    case 2000:
                        return EnumID.ALL_METRICS_ADD;
                    case 2001:
                        return EnumID.ALL_METRICS_GET;
                    case 2002:
                        return EnumID.ALL_METRICS_GET_v2;
                    case 2004:
                        return EnumID.ALL_METRICS_v2_ADD_v1;
                    case 2005:
                        return EnumID.ALL_METRICS_v2_GET_v1;
                    case 2006:
                        return EnumID.ALL_METRICS_v2_GET_v2;

                    case 4000:
                        return PacketProtocol.EnumID.CLOSE;

                    case 5000:
                        return PacketProtocol.EnumID.PROFILE_SET;
                    case 5001:
                        return PacketProtocol.EnumID.PROFILE_GET;
                    case 5002:
                        return PacketProtocol.EnumID.PROFILE_SET_v2;
                    case 5003:
                        return PacketProtocol.EnumID.PROFILE_GET_v2;
                    case 5004:
                        return PacketProtocol.EnumID.PROFILE_SET_v3;
                    case 5005:
                        return PacketProtocol.EnumID.PROFILE_GET_v3;
                    case 5006:
                        return PacketProtocol.EnumID.PROFILE_SET_v4;
                    case 5007:
                        return PacketProtocol.EnumID.PROFILE_GET_v4;
                    case 5008:
                        return PacketProtocol.EnumID.PROFILE_SET_v5;
                    case 5009:
                        return PacketProtocol.EnumID.PROFILE_GET_v5;
                    case 5010:
                        return PacketProtocol.EnumID.PROFILE_SET_v6;
                    case 5011:
                        return PacketProtocol.EnumID.PROFILE_GET_v6;
                    case 5012:
                        return PacketProtocol.EnumID.PROFILE_SET_v7;
                    case 5013:
                        return EnumID.PROFILE_SET_v8;
                    case 5014:
                        return EnumID.PROFILE_GET_v8;
                    case 5015:
                        return EnumID.PROFILE_SET_v9;
                    case 5016:
                        return EnumID.PROFILE_GET_v9;
                    case 5017:
                        return EnumID.PROFILE_SET_v10;
                    case 5018:
                        return EnumID.PROFILE_GET_v10;

                    case 8000:
                        return PacketProtocol.EnumID.CATALOGS_GET_URL;
                    case 8001:
                        return EnumID.CATALOGS_GET_DB;
                    case 9000:
                        return PacketProtocol.EnumID.GOALS_GET;
                    case 9001:
                        return PacketProtocol.EnumID.GOALS_SET;
                    case 9002:
                        return PacketProtocol.EnumID.GOALS_GET_v2;
                    case 9003:
                        return EnumID.GOALS_GET_v3;

                    case 10000:
                        return EnumID.SERVER_TIME;

                    case 11000:
                        return PacketProtocol.EnumID.ALL_SYNC;
                    case 11001:
                        return PacketProtocol.EnumID.ALL_SYNC_v2;
                    case 11002:
                        return PacketProtocol.EnumID.ALL_SYNC_v3;
                    case 11003:
                        return PacketProtocol.EnumID.ALL_SYNC_v4;
                    case 11004:
                        return PacketProtocol.EnumID.ALL_SYNC_v5;
                    case 11005:
                        return PacketProtocol.EnumID.ALL_SYNC_v6;
                    case 11006:
                        return PacketProtocol.EnumID.ALL_SYNC_v7;
                    case 11007:
                        return EnumID.ALL_SYNC_v8;
                    case 11008:
                        return EnumID.ALL_SYNC_v9;
                    case 11009:
                        return EnumID.ALL_SYNC_v10;
                    case 11010:
                        return EnumID.ALL_SYNC_v11;
                    case 11011:
                        return EnumID.ALL_SYNC_v12;
                    case 11012:
                        return EnumID.ALL_SYNC_v13;
                    case 11013:
                        return EnumID.ALL_SYNC_v14;

                    case 12000:
                        return PacketProtocol.EnumID.CALORIES_GET;
                    case 12001:
                        return PacketProtocol.EnumID.CALORIES_SET;
                    case 12002:
                        return PacketProtocol.EnumID.CALORIES_GET_v2;
                    case 12003:
                        return PacketProtocol.EnumID.CALORIES_SET_v2;
                    case 12004:
                        return PacketProtocol.EnumID.CALORIES_GET_v3;
                    case 12006:
                        return PacketProtocol.EnumID.CALORIES_GET_v4;
                    case 12007:
                        return EnumID.CALORIES_GET_v5;

                    case 13000:
                        return PacketProtocol.EnumID.CHECK_MAC_ADDRESS;
                    case 13001:
                        return PacketProtocol.EnumID.CHECK_MAC_ADDRESS_v2;

                    case 14000:
                        return PacketProtocol.EnumID.ALARMS_SET;
                    case 14001:
                        return PacketProtocol.EnumID.ALARMS_GET;
                    case 14003:
                        return PacketProtocol.EnumID.ALARMS_SET_v2;
                    case 14004:
                        return PacketProtocol.EnumID.ALARMS_GET_v2;
                    case 14005:
                        return EnumID.ALARMS_GET_v3;

                    case 14100:
                        return EnumID.NOTIFICATION_SETTINGS_SET_v1;
                    case 14101:
                        return EnumID.NOTIFICATION_SETTINGS_GET_v1;
                    case 14102:
                        return EnumID.NOTIFICATION_SETTINGS_GET_v2;
                    case 15000:
                        return PacketProtocol.EnumID.DISCONNECT_DEVICE;
                    case 15001:
                        return PacketProtocol.EnumID.DISCONNECT_DEVICE_v2;
                    case 16000:
                        return PacketProtocol.EnumID.FATSECRET_REQUEST;
                    case 17000:
                        return PacketProtocol.EnumID.BD_SLEEP;

                    case 18000:
                        return EnumID.OTA_GET;
                    case 18001:
                        return EnumID.OTA_VERSION_SET;
                    case 18002:
                        return EnumID.OTA_GET_v2;
                    case 19000:
                        return PacketProtocol.EnumID.PROFILE_MERGE;
                    case 20000:
                        return PacketProtocol.EnumID.ONETRAKFOOD_REQUEST;

                    case 21000:
                        return EnumID.APPEND_ACCOUNT_v1;
                    case 21001:
                        return EnumID.DELETE_ACCOUNT_v1;
                    case 21003:
                        return EnumID.APPEND_ACCOUNT_v2;
                    case 21004:
                        return EnumID.DELETE_ACCOUNT_v2;

                    case 22000:
                        return EnumID.TCP_ERROR_STATISTIC_SET_v1;

                    case 23000:
                        return EnumID.FAVORITE_FOOD_SET_v1;
                    case 23001:
                        return EnumID.FAVORITE_FOOD_GET_v1;
                    case 23002:
                        return EnumID.FAVORITE_FOOD_GET_v2;
                    case 23003:
                        return EnumID.FAVORITE_FOOD_GET_v3;

                    case 24000:
                        return EnumID.KEY_VALUE_STORAGE_v1;

                    case 25000:
                        return EnumID.FATSECRET_LIST_GET_v1;

                    case 26000:
                        return EnumID.ARTERIALPRESSURE_GET_v1;
                    case 26001:
                        return EnumID.ARTERIALPRESSURE_SET_v1;
                    case 26002:
                        return EnumID.ARTERIALPRESSURE_GET_v2;

                    case 27000:
                        return EnumID.BEHAVIOR_RULE_GET_v1;

                    case 28000:
                        return EnumID.SYNC_DATE_GET_v1;
                    case 28001:
                        return EnumID.SYNC_DATE_SET_v1;

                    case 29000:
                        return EnumID.CHANGE_PASSWORD_v1;

                    case 30000:
                        return EnumID.UPGRADE_DEVICES_GET_v1;
                    case 30001:
                        return EnumID.UPGRADE_DEVICES_SET_v1;

                    case 40000:
                        return EnumID.BLOOD_PRESSURE_GOALS_GET_v1;
                    case 40001:
                        return EnumID.BLOOD_PRESSURE_GOALS_SET_v1;

                    case 50000:
                        return EnumID.USER_MAIN_GOALS_GET_v1;
                    case 50001:
                        return EnumID.USER_MAIN_GOALS_SET_v1;
                    case 50002:
                        return EnumID.USER_MAIN_GOALS_GET_v2;

                    case 60000:
                        return EnumID.CREATE_FIND_APPLICATION_v1;

                    case 70010:
                        return EnumID.QUESTION_GET_v1;
                    case 70020:
                        return EnumID.ANSWER_SET_v1;

                    case 80000:
                        return EnumID.HEART_RATE_GET_v1;
                    case 80001:
                        return EnumID.HEART_RATE_SET_v1;
                    case 80003:
                        return EnumID.HEART_RATE_GET_v2;

                    case 90000:
                        return EnumID.USER_TRAINING_GET_v1;
                    case 90001:
                        return EnumID.USER_TRAINING_SET_v1;

                    case 100000:
                        return NUTRIENT_SETTINGS_SET_v1;
                    case 100001:
                        return NUTRIENT_SETTINGS_GET_v1;


                    case 101000:
                        return MEAL_SCHEDULES_SET_v1;
                    case 101001:
                        return MEAL_SCHEDULES_GET_v1;

                    case 102000:
                        return EXERCISES_GET_v1;
                    case 102001:
                        return EXERCISES_SET_v1;

                    case 102003:
                        return CARDIO_WORKOUTS_GET_v1;
                    case 102004:
                        return STRENGTH_WORKOUTS_GET_v1;
                    case 102005:
                        return CARDIO_WORKOUTS_SET_v1;
                    case 102006:
                        return STRENGTH_WORKOUTS_SET_v1;

                    case 103001:
                        return SERVING_UNITS_GET_v1;

                    case 104001:
                        return CUSTOM_MEAL_TYPE_SET_v1;
                    case 104002:
                        return CUSTOM_MEAL_TYPE_GET_v1;

                    case 105001:
                        return USER_FOOD_SET_v1;
                    case 105002:
                        return USER_FOOD_GET_v1;

                    case 106001:
                        return RECIPE_SET_v1;
                    case 106002:
                        return RECIPE_GET_v1;

                    case 107001:
                        return ANNOUNCEMENT_AVAILABLE_IMAGES_GET;
                    case 107002:
                        return ANNOUNCEMENT_MOBILE_CONTENT_SET;
                    case 107003:
                        return ANNOUNCEMENT_MOBILE_CONTENT_GET;
                    case 107004:
                        return ANNOUNCEMENT_GET_v1;
                    case 107005:
                        return ANNOUNCEMENT_READ_SET_v1;
                    case 107006:
                        return ANNOUNCEMENT_GET_v2;

                    case 108001:
                        return COMPETITION_RATING_GET_v1;
                    case 108002:
                        return COMPETITION_RATING_GET_v2;
                    case 108101:
                        return COMPETITION_OVERVIEW_GET_v1;

                    case 108201:
                        return COMPETITION_GET_v1;
                    case 108301:
                        return COMPETITION_GET_FOR_INVITATION_v1;

                    case 109001:
                        return COMPETITION_PARTICIPANT_SEARCH_GET_v1;

                    case 110001:
                        return COMPETITION_ADD_v1;
                    case 111001:
                        return COMPETITION_ADD_PARTICIPANTS_v1;
                    case 112001:
                        return COMPETITION_SET_PARTICIPANT_STATUS_v1;

                    case 113000:
                        return GLUCOSE_SET_v1;
                    case 113001:
                        return GLUCOSE_GET_v1;

                    case 114000:
                        return MOBILE_CONFIG_SET_v1;
                    case 114001:
                        return MOBILE_CONFIG_GET_v1;

                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup in the form the protobuf runtime expects for
             * enums.
             */
            public static Internal.EnumLiteMap<EnumID> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Lookup object that forwards to valueOf(int), so it also returns null for numbers
             * without a constant.
             */
            private static Internal.EnumLiteMap<EnumID> internalValueMap = new Internal.EnumLiteMap<EnumID>() {
                public EnumID findValueByNumber(final int number) {
                    return EnumID.valueOf(number);
                }
            };

            /**
             * Uses the index, not the wire number, to find this constant's schema entry. This
             * works only while the index arguments follow the order of values in the schema.
             */
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * The enum's schema is taken as the first enum type declared inside PacketProtocol's
             * descriptor.
             */
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PacketProtocol.getDescriptor().getEnumTypes().get(
                        0);
            }

            /**
             * Cached once because values() returns a fresh array copy on every call in Java.
             */
            private static final EnumID[] VALUES = values();

            /**
             * Converts a schema entry back to a constant. An entry from another enum type gets an
             * IllegalArgumentException; otherwise the entry's index selects from VALUES, so index
             * and ordinal have to coincide.
             */
            public static EnumID valueOf(
                    final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type."
                    );
                }
                return VALUES[desc.getIndex()];
            }

            /**
             * Position of the constant in the schema's value list, used only by the two
             * descriptor-based methods.
             */
            private final int index;
            /**
             * Wire number returned by getNumber and matched by valueOf(int).
             */
            private final int value;

            private EnumID(final int index, final int value) {
                this.index = index;
                this.value = value;
            }

            /**
             * Compile-time copies of the wire numbers, usable as case labels in switch statements
             * over raw ids. Each must equal the second constructor argument of its constant and
             * the matching case in valueOf(int); nothing here checks that automatically.
             */
            public static final int ERROR_VALUE = 0;
            public static final int AUTH_VALUE = 1000;

            public static final int REG_VALUE = 1001;
            public static final int REG_v2_VALUE = 1004;
            public static final int MAC_ADDR_VALUE = 1002;
            public static final int OAUTH2_VALUE = 1003;
            public static final int AUTH_v2_VALUE = 1010;
            public static final int OAUTH2_v2_VALUE = 1030;
            public static final int OAUTH2_v3_VALUE = 1031;

            public static final int ALL_METRICS_ADD_VALUE = 2000;
            public static final int ALL_METRICS_GET_VALUE = 2001;
            public static final int ALL_METRICS_GET_v2_VALUE = 2002;
            public static final int ALL_METRICS_v2_ADD_v1_VALUE = 2004;
            public static final int ALL_METRICS_v2_GET_v1_VALUE = 2005;
            public static final int ALL_METRICS_v2_GET_v2_VALUE = 2006;

            public static final int CLOSE_VALUE = 4000;

            public static final int PROFILE_SET_VALUE = 5000;
            public static final int PROFILE_GET_VALUE = 5001;
            public static final int PROFILE_SET_v2_VALUE = 5002;
            public static final int PROFILE_GET_v2_VALUE = 5003;
            public static final int PROFILE_SET_v3_VALUE = 5004;
            public static final int PROFILE_GET_v3_VALUE = 5005;
            public static final int PROFILE_SET_v4_VALUE = 5006;
            public static final int PROFILE_GET_v4_VALUE = 5007;
            public static final int PROFILE_SET_v5_VALUE = 5008;
            public static final int PROFILE_GET_v5_VALUE = 5009;
            public static final int PROFILE_SET_v6_VALUE = 5010;
            public static final int PROFILE_GET_v6_VALUE = 5011;
            public static final int PROFILE_SET_v7_VALUE = 5012;
            public static final int PROFILE_SET_v8_VALUE = 5013;
            public static final int PROFILE_GET_v8_VALUE = 5014;
            public static final int PROFILE_SET_v9_VALUE = 5015;
            public static final int PROFILE_GET_v9_VALUE = 5016;
            public static final int PROFILE_SET_v10_VALUE = 5017;
            public static final int PROFILE_GET_v10_VALUE = 5018;

            public static final int SERVER_TIME_VALUE = 10000;

            public static final int ALL_SYNC_VALUE = 11000;
            public static final int ALL_SYNC_v2_VALUE = 11001;
            public static final int ALL_SYNC_v3_VALUE = 11002;
            public static final int ALL_SYNC_v4_VALUE = 11003;
            public static final int ALL_SYNC_v5_VALUE = 11004;
            public static final int ALL_SYNC_v6_VALUE = 11005;
            public static final int ALL_SYNC_v7_VALUE = 11006;
            public static final int ALL_SYNC_v8_VALUE = 11007;
            public static final int ALL_SYNC_v9_VALUE = 11008;
            public static final int ALL_SYNC_v10_VALUE = 11009;
            public static final int ALL_SYNC_v11_VALUE = 11010;
            public static final int ALL_SYNC_v12_VALUE = 11011;
            public static final int ALL_SYNC_v13_VALUE = 11012;
            public static final int ALL_SYNC_v14_VALUE = 11013;

            public static final int CATALOGS_GET_URL_VALUE = 8000;
            public static final int CATALOGS_GET_DB_VALUE = 8001;
            public static final int GOALS_GET_VALUE = 9000;
            public static final int GOALS_SET_VALUE = 9001;
            public static final int GOALS_GET_v2_VALUE = 9002;
            public static final int GOALS_GET_v3_VALUE = 9003;

            public static final int CALORIES_GET_VALUE = 12000;
            public static final int CALORIES_SET_VALUE = 12001;
            public static final int CALORIES_GET_v2_VALUE = 12002;
            public static final int CALORIES_SET_v2_VALUE = 12003;
            public static final int CALORIES_GET_v3_VALUE = 12004;
            public static final int CALORIES_GET_v4_VALUE = 12006;
            public static final int CALORIES_GET_v5_VALUE = 12007;
            public static final int CHECK_MAC_ADDRESS_VALUE = 13000;
            public static final int CHECK_MAC_ADDRESS_v2_VALUE = 13001;

            public static final int ALARMS_SET_VALUE = 14000;
            public static final int ALARMS_GET_VALUE = 14001;
            public static final int ALARMS_SET_v2_VALUE = 14003;
            public static final int ALARMS_GET_v2_VALUE = 14004;
            public static final int ALARMS_GET_v3_VALUE = 14005;
            public static final int NOTIFICATION_SETTINGS_SET_v1_VALUE = 14100;
            public static final int NOTIFICATION_SETTINGS_GET_v1_VALUE = 14101;
            public static final int NOTIFICATION_SETTINGS_GET_v2_VALUE = 14102;
            public static final int DISCONNECT_DEVICE_VALUE = 15000;
            public static final int DISCONNECT_DEVICE_v2_VALUE = 15001;

            public static final int FATSECRET_REQUEST_VALUE = 16000;

            public static final int BD_SLEEP_VALUE = 17000;

            public static final int OTA_GET_VALUE = 18000;
            public static final int OTA_VERSION_SET_VALUE = 18001;
            public static final int OTA_GET_v2_VALUE = 18002;

            public static final int PROFILE_MERGE_VALUE = 19000;
            public static final int ONETRAKFOOD_REQUEST_VALUE = 20000;
            public static final int APPEND_ACCOUNT_v1_VALUE = 21000;
            public static final int DELETE_ACCOUNT_v1_VALUE = 21001;
            public static final int APPEND_ACCOUNT_v2_VALUE = 21003;
            public static final int DELETE_ACCOUNT_v2_VALUE = 21004;
            public static final int TCP_ERROR_STATISTIC_SET_v1_VALUE = 22000;
            public static final int FAVORITE_FOOD_SET_v1_VALUE = 23000;
            public static final int FAVORITE_FOOD_GET_v1_VALUE = 23001;
            public static final int FAVORITE_FOOD_GET_v2_VALUE = 23002;
            public static final int FAVORITE_FOOD_GET_v3_VALUE = 23003;

            public static final int KEY_VALUE_STORAGE_v1_VALUE = 24000;

            public static final int FATSECRET_LIST_GET_v1_VALUE = 25000;

            public static final int ARTERIALPRESSURE_GET_v1_VALUE = 26000;
            public static final int ARTERIALPRESSURE_SET_v1_VALUE = 26001;
            public static final int ARTERIALPRESSURE_GET_v2_VALUE = 26002;

            public static final int BEHAVIOR_RULE_GET_v1_VALUE = 27000;

            public static final int SYNC_DATE_GET_v1_VALUE = 28000;
            public static final int SYNC_DATE_SET_v1_VALUE = 28001;

            public static final int CHANGE_PASSWORD_v1_VALUE = 29000;

            public static final int UPGRADE_DEVICES_GET_v1_VALUE = 30000;
            public static final int UPGRADE_DEVICES_SET_v1_VALUE = 30001;

            public static final int BLOOD_PRESSURE_GOALS_GET_v1_VALUE = 40000;
            public static final int BLOOD_PRESSURE_GOALS_SET_v1_VALUE = 40001;

            public static final int USER_MAIN_GOALS_GET_v1_VALUE = 50000;
            public static final int USER_MAIN_GOALS_SET_v1_VALUE = 50001;
            public static final int USER_MAIN_GOALS_GET_v2_VALUE = 50002;

            public static final int CREATE_FIND_APPLICATION_v1_VALUE = 60000;

            public static final int QUESTION_GET_v1_VALUE = 70010;
            public static final int ANSWER_SET_v1_VALUE = 70020;

            public static final int HEART_RATE_GET_v1_VALUE = 80000;
            public static final int HEART_RATE_SET_v1_VALUE = 80001;
            public static final int HEART_RATE_GET_v2_VALUE = 80003;

            public static final int USER_TRAINING_GET_v1_VALUE = 90000;
            public static final int USER_TRAINING_SET_v1_VALUE = 90001;

            public static final int NUTRIENT_SETTINGS_SET_v1_VALUE = 100000;
            public static final int NUTRIENT_SETTINGS_GET_v1_VALUE = 100001;
            public static final int MEAL_SCHEDULES_SET_v1_VALUE = 101000;
            public static final int MEAL_SCHEDULES_GET_v1_VALUE = 101001;
            public static final int EXERCISES_GET_v1_VALUE = 102000;
            public static final int EXERCISES_SET_v1_VALUE = 102001;
            public static final int CARDIO_WORKOUTS_GET_v1_VALUE = 102003;
            public static final int STRENGTH_WORKOUTS_GET_v1_VALUE = 102004;
            public static final int CARDIO_WORKOUTS_SET_v1_VALUE = 102005;
            public static final int STRENGTH_WORKOUTS_SET_v1_VALUE = 102006;
            public static final int SERVING_UNITS_GET_v1_VALUE = 103001;
            public static final int CUSTOM_MEAL_TYPE_SET_v1_VALUE = 104001;
            public static final int CUSTOM_MEAL_TYPE_GET_v1_VALUE = 104002;
            public static final int USER_FOOD_SET_v1_VALUE = 105001;
            public static final int USER_FOOD_GET_v1_VALUE = 105002;
            public static final int RECIPE_SET_v1_VALUE = 106001;
            public static final int RECIPE_GET_v1_VALUE = 106002;
            public static final int ANNOUNCEMENT_AVAILABLE_IMAGES_GET_VALUE = 107001;
            public static final int ANNOUNCEMENT_MOBILE_CONTENT_SET_VALUE = 107002;
            public static final int ANNOUNCEMENT_MOBILE_CONTENT_GET_VALUE = 107003;
            public static final int ANNOUNCEMENT_GET_v1_VALUE = 107004;
            public static final int ANNOUNCEMENT_READ_SET_v1_VALUE = 107005;
            public static final int ANNOUNCEMENT_GET_v2_VALUE = 107006;
            public static final int COMPETITION_RATING_GET_v1_VALUE = 108001;
            public static final int COMPETITION_RATING_GET_v2_VALUE = 108002;
            public static final int COMPETITION_OVERVIEW_GET_v1_VALUE = 108101;
            public static final int COMPETITION_GET_v1_VALUE = 108201;
            public static final int COMPETITION_GET_FOR_INVITATION_v1_VALUE = 108301;
            public static final int COMPETITION_PARTICIPANT_SEARCH_GET_v1_VALUE = 109001;
            public static final int COMPETITION_ADD_v1_VALUE = 110001;
            public static final int COMPETITION_ADD_PARTICIPANTS_v1_VALUE = 111001;
            public static final int COMPETITION_SET_PARTICIPANT_STATUS_v1_VALUE = 112001;
            public static final int GLUCOSE_SET_v1_VALUE = 113000;
            public static final int GLUCOSE_GET_v1_VALUE = 113001;
            public static final int MOBILE_CONFIG_SET_v1_VALUE = 114000;
            public static final int MOBILE_CONFIG_GET_v1_VALUE = 114001;
        }

        /**
         * Presence bits for the five fields: 0x1 id, 0x2 session, 0x4 body, 0x8 secret key and
         * 0x10 app version. writeTo, getSerializedSize and the hasX methods all read these masks.
         */
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds ERROR until an id with a known number is read or set.
         */
        private EnumID id_;

        public boolean hasId() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * When no id was read this returns ERROR, which is the same constant that wire number 0
         * maps to, so only hasId tells the two cases apart.
         */
        public EnumID getId() {
            return this.id_;
        }

        public static final int SESSION_FIELD_NUMBER = 2;
        /**
         * String or ByteString, swapped between the two forms by getSession and getSessionBytes.
         */
        private Object session_;

        public boolean hasSession() {
            return ((this.bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes stored bytes as UTF-8 and caches the String only when the bytes were valid.
         * Invalid bytes are kept, so re-serializing sends them exactly as received.
         */
        public String getSession() {
            final Object ref = this.session_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.session_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes for later writes and size calculations.
         */
        public ByteString getSessionBytes() {
            final Object ref = this.session_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.session_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int BODY_FIELD_NUMBER = 3;
        private ByteString body_;

        public boolean hasBody() {
            return ((this.bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Returns ByteString.EMPTY when no body was present; the raw bytes are passed through
         * unchanged.
         */
        public ByteString getBody() {
            return this.body_;
        }

        /**
         * Field 5; no field 4 is defined, so its tag goes to the unknown fields.
         */
        public static final int SECRET_KEY_FIELD_NUMBER = 5;
        private Object secretKey_;

        public boolean hasSecretKey() {
            return ((this.bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Same lazy decode as getSession: the String is kept only if the stored bytes are valid
         * UTF-8.
         */
        public String getSecretKey() {
            final Object ref = this.secretKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.secretKey_ = s;
                }
                return s;
            }
        }

        /**
         * Returns the stored bytes, or encodes and caches a stored String.
         */
        public ByteString getSecretKeyBytes() {
            final Object ref = this.secretKey_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.secretKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int VERSION_APP_FIELD_NUMBER = 6;
        /**
         * Default "UNKNOWN", not an empty string, as set by initFields and the builder field.
         */
        private Object versionApp_;

        public boolean hasVersionApp() {
            return ((this.bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Decodes stored bytes and caches the result only when the bytes are valid UTF-8. With no
         * value received, it returns "UNKNOWN".
         */
        public String getVersionApp() {
            final Object ref = this.versionApp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.versionApp_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes for writeTo and getSerializedSize.
         */
        public ByteString getVersionAppBytes() {
            final Object ref = this.versionApp_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.versionApp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Defaults used before parsing and for the default instance. getVersionApp returns
         * "UNKNOWN" while the field is absent, yet writeTo omits it because its bit is clear, so
         * the default never travels on the wire.
         */
        private void initFields() {
            this.id_ = EnumID.ERROR;
            this.session_ = "";
            this.body_ = ByteString.EMPTY;
            this.secretKey_ = "";
            this.versionApp_ = "UNKNOWN";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Only id is required; session, body, secret key and app version may all be missing. The
         * result is cached in memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits present fields in number order, 1, 2, 3, 5 and 6, then the unknown fields. For id
         * AUTH, writeEnum(1, 1000) writes tag byte 8 followed by 1000 as a two-byte varint. An id
         * whose number had no constant was never stored in id_ and goes out through the unknown
         * fields instead.
         */
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, this.id_.getNumber());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getSessionBytes());
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, this.body_);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getSecretKeyBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getVersionAppBytes());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Adds each present field's size and caches the total. Id AUTH costs 1 tag byte plus 2
         * varint bytes for 1000, which is 3. A 10-byte body costs 1 tag byte, 1 length byte and 10
         * data bytes, which is 12. Strings are measured through the byte getters, which may encode
         * and cache them.
         */
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int size_ = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size_ += CodedOutputStream.computeEnumSize(1, this.id_
                        .getNumber());
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                size_ += CodedOutputStream.computeBytesSize(2,
                        getSessionBytes());
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size_ += CodedOutputStream.computeBytesSize(3, this.body_);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                size_ += CodedOutputStream.computeBytesSize(5,
                        getSecretKeyBytes());
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                size_ += CodedOutputStream.computeBytesSize(6,
                        getVersionAppBytes());
            }
            size_ += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size_;
            return size_;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom overloads delegate to PARSER, which rejects packets without a recognized
         * id.
         */
        public static PacketProtocol parseFrom(final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PacketProtocol parseFrom(final ByteString data,
                                               final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PacketProtocol parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PacketProtocol parseFrom(final byte[] data,
                                               final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PacketProtocol parseFrom(final InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PacketProtocol parseFrom(final InputStream input,
                                               final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one varint-length-prefixed packet, so a stream can hold several packets in
         * sequence; returns null when no bytes remain.
         */
        public static PacketProtocol parseDelimitedFrom(final InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PacketProtocol parseDelimitedFrom(final InputStream input,
                                                        final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PacketProtocol parseFrom(final CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PacketProtocol parseFrom(final CodedInputStream input,
                                               final ExtensionRegistryLite extensionRegistry)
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
         * Copies the fields present in prototype into a new builder, keeping the string fields in
         * their current stored form.
         */
        public static Builder newBuilder(final PacketProtocol prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of PacketProtocol. Each setter sets the field's presence bit and calls
         * onChanged; each clear method resets the default and the bit. build insists on an id.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements PacketProtocolOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return Packet.internal_static_PacketProtocol_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Packet.internal_static_PacketProtocol_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PacketProtocol.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Restores the defaults from initFields, including "UNKNOWN" for the app version, and
             * clears all five bits.
             */
            public Builder clear() {
                super.clear();
                this.id_ = EnumID.ERROR;
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.session_ = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.body_ = ByteString.EMPTY;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.secretKey_ = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.versionApp_ = "UNKNOWN";
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copies through buildPartial, so a builder without an id can still be cloned.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Packet.internal_static_PacketProtocol_descriptor;
            }

            public PacketProtocol getDefaultInstanceForType() {
                return PacketProtocol.getDefaultInstance();
            }

            /**
             * Throws when no id was set; use buildPartial to produce a packet without one.
             */
            public PacketProtocol build() {
                final PacketProtocol result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Transfers the bits and all five values by reference. Values of fields whose bits are
             * clear are copied too, but the hasX methods report them absent and writeTo skips
             * them.
             */
            public PacketProtocol buildPartial() {
                final PacketProtocol result = new PacketProtocol(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = this.id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.session_ = this.session_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.body_ = this.body_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.secretKey_ = this.secretKey_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.versionApp_ = this.versionApp_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof PacketProtocol) {
                    return mergeFrom((PacketProtocol) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Overwrites only the fields present in other. The three string fields are copied as
             * stored objects to avoid conversion, while id and body go through setId and setBody.
             * Unknown fields, including unrecognized id numbers, are appended.
             */
            public Builder mergeFrom(final PacketProtocol other) {
                if (other == PacketProtocol.getDefaultInstance())
                    return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasSession()) {
                    this.bitField0_ |= 0x00000002;
                    this.session_ = other.session_;
                    onChanged();
                }
                if (other.hasBody()) {
                    setBody(other.getBody());
                }
                if (other.hasSecretKey()) {
                    this.bitField0_ |= 0x00000008;
                    this.secretKey_ = other.secretKey_;
                    onChanged();
                }
                if (other.hasVersionApp()) {
                    this.bitField0_ |= 0x00000010;
                    this.versionApp_ = other.versionApp_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasId()) {
                    return false;
                }
                return true;
            }

            /**
             * Merges the fields already decoded even when parsing fails part-way, then rethrows
             * the exception.
             */
            public Builder mergeFrom(final CodedInputStream input,
                                     final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PacketProtocol parsedMessage = null;
                try {
                    parsedMessage = PacketProtocol.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (PacketProtocol) e
                            .getUnfinishedMessage();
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
             * Starts as ERROR, whose wire number is 0, while the presence bit stays clear.
             */
            private EnumID id_ = EnumID.ERROR;

            public boolean hasId() {
                return ((this.bitField0_ & 0x00000001) == 0x00000001);
            }

            public EnumID getId() {
                return this.id_;
            }

            /**
             * null is refused; a constant must be given, since ids without a constant cannot be
             * set through this builder.
             */
            public Builder setId(final EnumID value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.id_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and resets to ERROR, so build fails until a new id is set.
             */
            public Builder clearId() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.id_ = EnumID.ERROR;
                onChanged();
                return this;
            }

            private Object session_ = "";

            public boolean hasSession() {
                return ((this.bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Decodes stored bytes and keeps the String whether or not the bytes were valid UTF-8.
             * After that, getSessionBytes returns the re-encoded String rather than the original
             * bytes.
             */
            public String getSession() {
                final Object ref = this.session_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    this.session_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSessionBytes() {
                final Object ref = this.session_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.session_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Refuses null so that the stored object is always a String or a ByteString.
             */
            public Builder setSession(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.session_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores the default instance's session, which is "", and clears bit 0x2.
             */
            public Builder clearSession() {
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.session_ = getDefaultInstance().getSession();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without UTF-8 validation; the message checks validity only when the
             * session is read back as a String.
             */
            public Builder setSessionBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000002;
                this.session_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as ByteString.EMPTY, so getBody never returns null.
             */
            private ByteString body_ = ByteString.EMPTY;

            public boolean hasBody() {
                return ((this.bitField0_ & 0x00000004) == 0x00000004);
            }

            public ByteString getBody() {
                return this.body_;
            }

            /**
             * Stores the given ByteString as the payload; null is rejected.
             */
            public Builder setBody(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000004;
                this.body_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's body, which is empty, and clears bit 0x4.
             */
            public Builder clearBody() {
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.body_ = getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            private Object secretKey_ = "";

            public boolean hasSecretKey() {
                return ((this.bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Same decode-and-cache as getSession: the decoded String replaces the bytes
             * regardless of UTF-8 validity.
             */
            public String getSecretKey() {
                final Object ref = this.secretKey_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    this.secretKey_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSecretKeyBytes() {
                final Object ref = this.secretKey_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.secretKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Refuses null, then stores the String and marks field 5 present.
             */
            public Builder setSecretKey(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.secretKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores "" from the default instance and clears bit 0x8.
             */
            public Builder clearSecretKey() {
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.secretKey_ = getDefaultInstance().getSecretKey();
                onChanged();
                return this;
            }

            /**
             * Stores the raw bytes for field 5 without a UTF-8 check.
             */
            public Builder setSecretKeyBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.secretKey_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as "UNKNOWN", matching the message default, so an unset builder reports the
             * same app version as a parsed packet without field 6.
             */
            private Object versionApp_ = "UNKNOWN";

            public boolean hasVersionApp() {
                return ((this.bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * Decodes stored bytes and caches the resulting String without checking UTF-8
             * validity.
             */
            public String getVersionApp() {
                final Object ref = this.versionApp_;
                if (!(ref instanceof String)) {
                    final String s = ((ByteString) ref).toStringUtf8();
                    this.versionApp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getVersionAppBytes() {
                final Object ref = this.versionApp_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.versionApp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Marks field 6 present, so the value is written even if it equals "UNKNOWN".
             */
            public Builder setVersionApp(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.versionApp_ = value;
                onChanged();
                return this;
            }

            /**
             * Reads "UNKNOWN" back from the default instance and clears bit 0x10, so writeTo omits
             * the field again.
             */
            public Builder clearVersionApp() {
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                this.versionApp_ = getDefaultInstance().getVersionApp();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for field 6 as given, with no UTF-8 validation.
             */
            public Builder setVersionAppBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000010;
                this.versionApp_ = value;
                onChanged();
                return this;
            }
        }

        static {
            // Runs after defaultInstance is created, giving it ERROR, empty session, body and
            // secret key, and the "UNKNOWN" app version.
            defaultInstance.initFields();
        }
    }

    /**
     * Schema entry and accessor table per message. They stay null until the static initializer
     * below runs the assigner, and every getDescriptor and internalGetFieldAccessorTable reads
     * them.
     */
    private static Descriptors.Descriptor internal_static_HeaderProtocol_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_HeaderProtocol_fieldAccessorTable;

    private static Descriptors.Descriptor internal_static_ServerInfoProtocol_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_ServerInfoProtocol_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_PacketProtocol_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_PacketProtocol_fieldAccessorTable;

    /**
     * The whole file's schema, set inside the assigner callback.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Returns the schema of all three messages. Nested classes read it through the assigner to
     * find their own entries by position.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized schema for the three messages, split into literal pieces that the protobuf
        // runtime joins before parsing, so the split points carry no meaning. Its message order
        // has to agree with the positions 0, 1 and 2 used by the assigner. Its enum value order
        // has to agree with the index arguments of EnumID.
        final String[] descriptorData = {
                "\n\fpacket.proto"
                        + "\" \n"
                        + "\016HeaderProtocol\022\016\n"
                        + "\006length\030\001 \002(\006\"H\n"
                        + "\022ServerInfoProtocol\022\017\n"
                        + "\007address\030\001 \002(\t\022\f\n"
                        + "\004port\030\002 \002(\005\022\023"
                        + "\n"
                        + "\013connections\030\003 \001(\003\"\370\035\n"
                        + "\016PacketProtocol\022\"\n"
                        + "\002id\030\001 \002(\016"
                        + "2"
                        + "\026.PacketProtocol.EnumID\022\017\n"
                        + "\007session\030\002 \001(\t\022\f\n"
                        + "\004body\030\003 \001(\f\022"
                        + "\022\n"
                        + "\n"
                        + "secret_key\030\005 \001(\t\022\034\n"
                        + "\013version_app\030\006 \001(\t:\007UNKNOWN\"\360\034"
                        + "\n"
                        + "\006EnumID\022\t\n"
                        + "\005ERROR\020\000\022\t\n"
                        + "\004AUTH\020\350\007\022\f\n"
                        + "\007AUTH_v2\020\362\007\022\b\n"
                        + "\003REG\020\351\007\022\013\n"
                        + "\006REG_v2\020\354\007\022\r\n"
                        + "\bMAC_ADDR\020\352\007\022\013\n"
                        + "\006OAUTH2\020\353\007\022\016\n"
                        + "\tOAUTH2_v2\020\206\b\022\016\n"
                        + "\tOAUTH2_v3\020\207\b\022\024\n"
                        + "\017ALL_METRICS_ADD\020\320\017\022\024\n"
                        + "\017ALL_METRICS_GET\020\321\017\022\027\n"
                        + "\022ALL_METRICS_GET_v2\020\322\017\022\032\n"
                        + "\025ALL_METRICS_v2_ADD_v1\020\324\017\022\032\n"
                        + "\025ALL_METRICS_v2_GET_v1\020\325\017\022\032\n"
                        + "\025ALL_METRICS_v2_GET_v2\020\326\017"
                        + "\022\n"
                        + "\n"
                        + "\005CLOSE\020\240\037\022\020\n"
                        + "\013PROFILE_SET\020\210'\022\020\n"
                        + "\013PROFILE_GET\020\211'\022\023\n"
                        + "\016PROFILE_SET_v2\020\212'\022\023\n"
                        + "\016PROFILE_GET_v2\020\213'\022\023\n"
                        + "\016PROFILE_SET_v3\020\214'\022\023\n"
                        + "\016PROFILE_GET_v3\020\215'\022\023\n"
                        + "\016PROFILE_SET_v4\020\216'\022\023\n"
                        + "\016PROFILE_GET_v4\020\217'\022\023\n"
                        + "\016PROFILE_SET_v5\020\220'\022\023\n"
                        + "\016PROFILE_GET_v5\020\221'\022\023\n"
                        + "\016PROFILE_SET_v6\020\222'\022\023\n"
                        + "\016PROFILE_GET_v6\020\223'\022\023\n"
                        + "\016PROFILE_SET_v7\020\224'\022\023\n"
                        + "\016PROFILE_SET_v8\020\225'\022\023\n"
                        + "\016PROFILE_GET_v8\020\226'\022\023\n"
                        + "\016PROFILE_SET_v9\020\227'\022\023\n"
                        + "\016PROFILE_GET_v9\020\230'\022\024\n"
                        + "\017PROFILE_SET_v10\020\231'\022\024\n"
                        + "\017PROFILE_GET_v10\020\232'\022\020\n"
                        + "\013SERVER_TIME\020\220N\022\r\n"
                        + "\bALL_SYNC\020\370U\022\020\n"
                        + "\013ALL_SYNC_v2\020\371U\022\020\n"
                        + "\013ALL_SYNC_v3\020\372U\022\020\n"
                        + "\013ALL_SYNC_v4\020\373U\022\020\n"
                        + "\013ALL_SYNC_v5\020\374U\022\020\n"
                        + "\013ALL_SYNC_v6\020\375U\022\020\n"
                        + "\013ALL_SYNC_v7\020\376U\022\020\n"
                        + "\013ALL_SYNC_v8\020\377U\022\020\n"
                        + "\013ALL_SYNC_v9\020\200V\022\021\n"
                        + "\fALL_SYNC_v10\020\201V\022\021\n"
                        + "\fALL_SYNC_v11\020\202V\022\021\n"
                        + "\fALL_SYNC_v12\020\203V\022\021\n"
                        + "\fALL_SYNC_v13\020\204"
                        + "V\022\021\n"
                        + "\fALL_SYNC_v14\020\205V\022\025\n"
                        + "\020CATALOGS_GET_URL\020\300>\022\024\n"
                        + "\017CATALOGS_GET_DB\020\301>\022\016\n"
                        + "\tGOALS_GET\020\250F\022\016\n"
                        + "\tGOALS_SET\020\251F\022\021\n"
                        + "\fGOALS_GET_v2\020\252F\022\021\n"
                        + "\fGOALS_GET_v3\020\253F\022\021\n"
                        + "\fCALORIES_GET\020\340]\022\021\n"
                        + "\fCALORIES_SET\020\341]\022\024\n"
                        + "\017CALORIES_GET_v2\020\342]\022\024\n"
                        + "\017CALORIES_SET_v2\020\343]\022\024\n"
                        + "\017CALORIES_GET_v3\020\344]\022\024\n"
                        + "\017CALORIES_GET_v4\020\346]\022\024\n"
                        + "\017CALORIES_GET_v5\020\347]\022\026\n"
                        + "\021CHECK_MAC_ADDRESS\020\310e\022\031\n"
                        + "\024CHECK_MAC_ADDRESS_v2\020\311e\022\017\n"
                        + "\nALARMS_SET\020\260m\022\017\n"
                        + "\nALARMS_GET\020\261m\022\022\n"
                        + "\rALARMS_SET_v2\020\263m\022\022\n"
                        + "\rALARMS_"
                        + "GET_v2\020\264m\022\022\n"
                        + "\rALARMS_GET_v3\020\265m\022!\n"
                        + "\034NOTIFICATION_SETTINGS_SET_v1\020\224n\022!\n"
                        + "\034NOTIFICATION_SETTINGS_GET_v1\020\225n\022!\n"
                        + "\034NOTIFICATION_SETTINGS_GET_v2\020\226n\022\026\n"
                        + "\021DISCONNECT_DEVICE\020\230u\022\031\n"
                        + "\024DISCONNECT_DEVICE_v2\020\231u\022\026\n"
                        + "\021FATSECRET_REQUEST\020\200}\022\016\n"
                        + "\010BD_SLEEP\020\350\204\001\022\r\n"
                        + "\007OTA_GET\020\320\214\001\022\025\n"
                        + "\017OTA_VERSION_SET\020\321\214\001\022\020\n"
                        + "\nOTA_GET_v2\020\322\214\001\022\023\n"
                        + "\rPROFILE_MERGE\020\270\224\001\022\031\n"
                        + "\023ONETRAKFOOD_REQUEST\020\240\234\001\022\027\n"
                        + "\021APPEND_ACCOUNT_v1\020\210\244\001\022"
                        + "\027\n"
                        + "\021DELETE_ACCOUNT_v1\020\211\244\001\022\027\n"
                        + "\021APPEND_ACCOUNT_v2\020"
                        + "\213\244\001\022\027\n"
                        + "\021DELETE_ACCOUNT_v2\020\214\244\001\022 \n"
                        + "\032TCP_ERROR_STATISTIC_SET_v1\020\360\253\001\022\032\n"
                        + "\024FAVORITE_FOOD_SET_v1\020\330\263\001\022\032\n"
                        + "\024FAVORITE_FOOD_GET_v1\020\331\263\001\022\032\n"
                        + "\024FAVORITE_FOOD_GET_v2\020\332\263\001\022\032\n"
                        + "\024FAVORITE_FOOD_GET_v3\020\333\263\001\022\032\n"
                        + "\024KEY_VALUE_STORAGE_v1\020\300\273\001\022\033\n"
                        + "\025FATSECRET_LIST_GET_v1\020\250\303\001\022\035\n"
                        + "\027ARTERIALPRESSURE_GET_v1\020\220\313\001\022\035"
                        + "\n"
                        + "\027ARTERIALPRESSURE_SET_v1\020\221\313\001\022\035\n"
                        + "\027ARTERIALPRESSURE_GET_v2\020\222\313\001\022\032\n"
                        + "\024BEHAVIOR_RULE_GET_v1\020\370\322\001\022\026\n"
                        + "\020SYNC_DATE_GET_v1\020\340\332\001\022\026\n"
                        + "\020SYNC_DATE_SET_v1\020\341\332\001\022\030\n"
                        + "\022CHANGE_PASSWORD_v1\020\310\342\001\022\034\n"
                        + "\026UPGRADE_DEVICES_GET_v1\020\260\352\001\022\034\n"
                        + "\026UPGRADE_DEVICES_SET_v1\020\261\352\001\022!\n"
                        + "\033BLOOD_PRESSURE"
                        + "_GOALS_GET_v1\020\300\270\002\022!\n"
                        + "\033BLOOD_PRESSURE_GOALS_SET_v1\020\301\270\002\022\034\n"
                        + "\026USER_MAIN_GOALS_GET_v1\020\320\206\003\022\034\n"
                        + "\026USER_MAIN_GOALS_SET_v1\020\321\206\003\022\034\n"
                        + "\026USER_MAIN_GOALS_GET_v2\020\322\206\003\022 \n"
                        + "\032CREATE_FIND_APPLICATION_v1\020\340\324\003\022\025\n"
                        + "\017QUESTION_GET_v1\020\372\242\004\022\023\n"
                        + "\rANSWER_SET_v1\020\204\243\004\022\027\n"
                        + "\021HEART_RATE_GET_v1\020\200\361\004\022\027\n"
                        + "\021HEART_RATE_SET_v1\020\201\361\004\022\027\n"
                        + "\021HEART_RATE_GET_v2\020\203\361\004\022"
                        + "\032\n"
                        + "\024USER_TRAINING_GET_v1\020\220\277\005\022\032\n"
                        + "\024USER_TRAINING_SET_v1\020\221\277\005\022\036\n"
                        + "\030NUTRIENT_SETTINGS_SET_v1\020\240\215\006\022\036\n"
                        + "\030NUTRIENT_SETTINGS_GET_v1\020\241\215\006\022\033\n"
                        + "\025MEAL_SCHEDULES_SET_v1\020\210\225\006\022\033\n"
                        + "\025MEAL_SCHEDULES_GET_v1\020\211\225\006\022\026\n"
                        + "\020EXERCISES_GET_v1\020\360\234\006\022\026\n"
                        + "\020EXERCISES_SET_v1\020\361\234\006\022\034\n"
                        + "\026CARDIO_WORKOUTS_GET_v1\020\363\234\006\022\036\n"
                        + "\030STRENGTH_WORKOUTS_GET_v1\020\364\234\006\022\034\n"
                        + "\026CARDIO_WORKOUTS_SET_v1\020\365"
                        + "\234\006\022\036\n"
                        + "\030STRENGTH_WORKOUTS_SET_v1\020\366\234\006\022\032\n"
                        + "\024SERVING_UNITS_GET_v1\020\331\244\006\022\035\n"
                        + "\027CUSTOM_MEAL_TYPE_SET_v1\020\301\254\006\022\035\n"
                        + "\027CUSTOM_MEAL_TYPE_GET_v1\020\302\254\006\022\026\n"
                        + "\020USER_FOOD_SET_v1\020\251\264\006\022\026\n"
                        + "\020USER_FOOD_GET_v1\020\252\264\006\022"
                        + "\023\n"
                        + "\rRECIPE_SET_v1\020\221\274\006\022\023\n"
                        + "\rRECIPE_GET_v1\020\222\274\006\022\'\n"
                        + "!ANNOUNCEMENT_AVAILABLE_IMAGES_GET\020\371\303\006\022%\n"
                        + "\037ANNOUNCEMENT_MOBILE_CONTENT_SET\020\372\303\006\022%\n"
                        + "\037ANNOUNCEMENT_MOBILE_CONTENT_GET\020\373\303\006\022\031\n"
                        + "\023ANNOUNCEMENT_GET_v1\020\374\303\006\022\036\n"
                        + "\030ANNOUNCEMENT_READ_SET_v1\020\375\303\006\022\031\n"
                        + "\023ANNOUNCEMENT_GET_v2\020\376\303\006\022\037\n"
                        + "\031COMPETITION_RATING_GET_v1\020\341\313\006\022\037\n"
                        + "\031COMPETITION_RATING_GET_v2\020"
                        + "\342\313\006\022!\n"
                        + "\033COMPETITION_OVERVIEW_GET_v1\020\305\314\006\022\030\n"
                        + "\022COMPETITION_GET_v1\020\251\315\006\022\'\n"
                        + "!COMPETITION_GET_FOR_INVITATION_v1\020\215\316\006\022+\n"
                        + "%COMPETITION_PARTICIPANT_SEARCH_GET_v1\020\311\323\006\022\030\n"
                        + "\022COMPETITION_ADD_v1\020\261\333\006\022%\n"
                        + "\037COMPETITION_ADD_PARTICIPANTS_v1\020\231\343\006\022+\n"
                        + "%COMPETITION_SET_PARTICIPANT_STATUS_v1\020\201\353\006\022\024\n"
                        + "\016GLUCOSE_SET_v1\020\350\362\006\022\024\n"
                        + "\016GLUCOSE_GET_v1\020\351\362\006\022\032\n"
                        + "\024MOBILE_CONFIG_SET_v1\020\320\372\006\022\032\n"
                        + "\024MOBILE_CONFIG_GET_v1\020\321\372\006"
        };
        // Callback that the runtime calls once the schema has been built from descriptorData. It
        // stores the file schema, takes the message schemas by position, and creates one accessor
        // table per message. Each table lists the message's field names in field order.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(
                    final Descriptors.FileDescriptor root) {
                Packet.descriptor = root;
                Packet.internal_static_HeaderProtocol_descriptor = Packet.getDescriptor()
                        .getMessageTypes().get(0);
                // "Length" is joined with get, has, set and clear to find HeaderProtocol's
                // accessor methods by reflection, so renaming those methods breaks reflective
                // access.
                Packet.internal_static_HeaderProtocol_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        Packet.internal_static_HeaderProtocol_descriptor,
                        new String[]{"Length"}
                );
                Packet.internal_static_ServerInfoProtocol_descriptor = Packet.getDescriptor()
                        .getMessageTypes().get(1);
                // Names for address, port and connections, in that order, used to find getAddress,
                // hasPort, setConnections and similar methods reflectively.
                Packet.internal_static_ServerInfoProtocol_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        Packet.internal_static_ServerInfoProtocol_descriptor,
                        new String[]{"Address", "Port", "Connections"}
                );
                Packet.internal_static_PacketProtocol_descriptor = Packet.getDescriptor()
                        .getMessageTypes().get(2);
                // Must list the five fields in the schema's field order; each name maps to methods
                // such as getSecretKey and setVersionApp on the message and its Builder.
                Packet.internal_static_PacketProtocol_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        Packet.internal_static_PacketProtocol_descriptor,
                        new String[]{"Id", "Session", "Body", "SecretKey", "VersionApp"}
                );
                // No extensions are registered, so no registry is returned.
                return null;
            }
        };
        // Parses descriptorData with no dependency files, then calls the assigner. This fills
        // every static descriptor field before any reflective method can read it.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[]{}, assigner
        );
    }
}
