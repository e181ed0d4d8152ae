/*
 * Defines a protobuf message type with one string field, requestJson, plus its builder, parsers
 * and the descriptor that reflection-based protobuf code reads. Bytes become a message through
 * PARSER, which runs the stream constructor. Code that creates messages sets the field on a
 * Builder and calls build or buildPartial, which copy the value and its presence bit into a new
 * message whose fields then stay fixed. The field is held as either a String or a ByteString, and
 * the getters convert between the two lazily and cache the converted form. The static block at the
 * end builds the file descriptor that getDescriptor and the field accessor tables depend on.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Outer holder class: it is never instantiated and only carries the message type and the shared
 * descriptor state.
 */
public final class Fatsecret {
    private Fatsecret() {
    }

    /**
     * Does nothing, because no extensions are declared in this holder, so a registry passed in is
     * left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can read requestJson without
     * knowing which of the two it holds.
     */
    public interface FatsecretProtocol_v1OrBuilder extends
            MessageOrBuilder {

        boolean hasRequestJson();

        String getRequestJson();

        ByteString
                getRequestJsonBytes();
    }

    /**
     * Once built or parsed, its field value and presence bit do not change, though the getters may
     * swap requestJson_ between its String and ByteString forms as a cache.
     */
    public static final class FatsecretProtocol_v1 extends
            GeneratedMessage
            implements FatsecretProtocol_v1OrBuilder {
        /**
         * Field number 1 on the wire; with length-delimited wire type 2 it gives the tag 1 << 3 |
         * 2 = 10 that the stream constructor matches.
         */
        public static final int REQUEST_JSON_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Parses partially, with no initialization check; the inherited parseFrom methods of
         * AbstractParser add that check on top of parsePartialFrom.
         */
        public static Parser<FatsecretProtocol_v1> PARSER =
                new AbstractParser<FatsecretProtocol_v1>() {
                    public FatsecretProtocol_v1 parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new FatsecretProtocol_v1(input, extensionRegistry);
                    }
                };
        /**
         * Shared empty message, returned by getDefaultInstance and used by Builder.mergeFrom to
         * skip a merge that could change nothing.
         */
        private static final FatsecretProtocol_v1 defaultInstance;

        static {
            // The noInit constructor leaves requestJson_ null, so initFields must run next to give
            // the default its empty string.
            defaultInstance = new FatsecretProtocol_v1(true);
            defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        /**
         * Presence bits: bit 0x1 set means requestJson was present on the wire or set on the
         * builder, even when its value is the empty string.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString; both getters check the runtime type before
         * casting.
         */
        private Object requestJson_;
        /**
         * -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Stays -1 until getSerializedSize first runs; the size can be cached because the fields
         * do not change after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Used by Builder.buildPartial, which copies the field and bits in after this constructor
         * returns; unknown fields come from the builder.
         */
        private FatsecretProtocol_v1(
                GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance; the flag value is ignored, and the field stays null
         * until initFields runs.
         */
        private FatsecretProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static FatsecretProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Fatsecret.internal_static_FatsecretProtocol_v1_descriptor;
        }

        /**
         * Each parseFrom overload delegates to PARSER, so malformed input fails with
         * InvalidProtocolBufferException, and the stream variants can also throw IOException.
         */
        public static FatsecretProtocol_v1 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FatsecretProtocol_v1 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FatsecretProtocol_v1 parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FatsecretProtocol_v1 parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FatsecretProtocol_v1 parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FatsecretProtocol_v1 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then only that many bytes, so several messages
         * can follow one another on one stream.
         */
        public static FatsecretProtocol_v1 parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FatsecretProtocol_v1 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FatsecretProtocol_v1 parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FatsecretProtocol_v1 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A new builder starts with an empty field and its presence bit clear.
         */
        public static FatsecretProtocol_v1.Builder newBuilder() {
            return FatsecretProtocol_v1.Builder.create();
        }

        public static FatsecretProtocol_v1.Builder newBuilder(
                FatsecretProtocol_v1 prototype) {
            // Copies the prototype's field only when its presence bit is set, along with its
            // unknown fields.
            return newBuilder().mergeFrom(prototype);
        }

        public FatsecretProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag by tag until the input ends and keeps unknown fields rather than dropping
         * them; a failure still leaves the partly filled message attached to the exception.
         */
        private FatsecretProtocol_v1(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets the empty-string default, so an absent field reads as "" rather than null.
            this.initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are copied into the unknown-field set so writeTo writes
                            // them out again; a false return means an end-group tag was met, which
                            // also stops parsing.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 as length-delimited; the raw bytes are stored without
                        // a UTF-8 check, which getRequestJson makes later.
                        case 10: {
                            ByteString bs = input.readBytes();
                            // Presence is marked here, so hasRequestJson reports true even for an
                            // empty string on the wire.
                            this.bitField0_ |= 0x00000001;
                            this.requestJson_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this half-read message so callers such as Builder.mergeFrom can still
                // merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped, so callers only see
                // InvalidProtocolBufferException, which again carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so a partial message handed out with an
                // exception still has a built unknown-field set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Binds the reflection accessor table to this class and its Builder on first use; the
         * table itself is created in the static block at the end.
         */
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Fatsecret.internal_static_FatsecretProtocol_v1_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FatsecretProtocol_v1.class,
                            FatsecretProtocol_v1.Builder.class);
        }

        public Parser<FatsecretProtocol_v1> getParserForType() {
            return PARSER;
        }

        /**
         * Example: after parsing the bytes 0A 00 the bit is set, so this returns true while
         * getRequestJson returns "".
         */
        public boolean hasRequestJson() {
            return ((this.bitField0_ & 0x00000001) == 0x00000001);
        }

        public String getRequestJson() {
            Object ref = this.requestJson_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String replaces the bytes only when they are valid UTF-8; otherwise
                // the original bytes are kept for getRequestJsonBytes and writeTo, and each call
                // decodes again.
                if (bs.isValidUtf8()) {
                    this.requestJson_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String value to UTF-8 once and caches the bytes, so repeated serialization
         * does not encode it again.
         */
        public ByteString
        getRequestJsonBytes() {
            Object ref = this.requestJson_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.requestJson_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Only the field default is set here; the presence bit is left as it is.
         */
        private void initFields() {
            this.requestJson_ = "";
        }

        /**
         * No required fields exist, so the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(
                CodedOutputStream output)
                throws IOException {
            // Computes and caches the size before writing; its return value is not used here.
            getSerializedSize();
            // Field 1 is written only when present; an absent field produces no bytes at all.
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getRequestJsonBytes());
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Example: a present requestJson of "abc" costs 1 tag byte, 1 length byte and 3 data
         * bytes, giving 5, plus the size of any unknown fields.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getRequestJsonBytes());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the superclass's replacement object rather than this
         * class's own fields.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public FatsecretProtocol_v1.Builder newBuilderForType() {
            return newBuilder();
        }

        public FatsecretProtocol_v1.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Creates a builder attached to a parent builder, for when this message is edited inside
         * another builder.
         */
        protected FatsecretProtocol_v1.Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the message: the setters mark the presence bit and call
         * onChanged, and buildPartial copies the current state into a new message.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<FatsecretProtocol_v1.Builder>
                implements
                FatsecretProtocol_v1OrBuilder {
            private int bitField0_;

            /**
             * Starts as the empty-string default, matching the message's initFields.
             */
            private Object requestJson_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return Fatsecret.internal_static_FatsecretProtocol_v1_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Fatsecret.internal_static_FatsecretProtocol_v1_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                FatsecretProtocol_v1.class,
                                FatsecretProtocol_v1.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent constructor lets a containing builder be notified through onChanged.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The field is a plain string, so there is nothing to create even when the protobuf
             * library forces field builders.
             */
            private void maybeForceBuilderInitialization() {
                // no nested message fields to initialize
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static FatsecretProtocol_v1.Builder create() {
                return new Builder();
            }

            /**
             * Resets the value to "" and clears bit 0x1 so hasRequestJson turns false; the
             * superclass call clears the unknown fields.
             */
            public FatsecretProtocol_v1.Builder clear() {
                super.clear();
                this.requestJson_ = "";
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Copies through buildPartial, so cloning never throws an uninitialized-message error.
             */
            public FatsecretProtocol_v1.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return Fatsecret.internal_static_FatsecretProtocol_v1_descriptor;
            }

            public FatsecretProtocol_v1 getDefaultInstanceForType() {
                return FatsecretProtocol_v1.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this type, so build returns the same result as
             * buildPartial.
             */
            public FatsecretProtocol_v1 build() {
                FatsecretProtocol_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The value reference is shared with the new message; String and ByteString are
             * immutable, so later setter calls replace the builder's reference instead of altering
             * the built message.
             */
            public FatsecretProtocol_v1 buildPartial() {
                FatsecretProtocol_v1 result = new FatsecretProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // When the bit is clear the value is the empty default, because every path that
                // clears the bit also resets the value.
                result.requestJson_ = this.requestJson_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Messages of other types fall through to the reflection-based merge in the
             * superclass.
             */
            public FatsecretProtocol_v1.Builder mergeFrom(Message other) {
                if (other instanceof FatsecretProtocol_v1) {
                    return mergeFrom((FatsecretProtocol_v1) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public FatsecretProtocol_v1.Builder mergeFrom(FatsecretProtocol_v1 other) {
                // The default instance has no present field and no unknown fields, so merging it
                // is skipped.
                if (other == FatsecretProtocol_v1.getDefaultInstance()) return this;
                // Last writer wins: a present field in other overwrites this builder's value, and
                // an absent one leaves it alone.
                if (other.hasRequestJson()) {
                    this.bitField0_ |= 0x00000001;
                    this.requestJson_ = other.requestJson_;
                    onChanged();
                }
                // Unknown fields are merged even when requestJson is absent in other.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was read even if parsing fails partway, because the finally block
             * merges the partial message before the exception propagates.
             */
            public FatsecretProtocol_v1.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                FatsecretProtocol_v1 parsedMessage = null;
                try {
                    parsedMessage = FatsecretProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message that the stream constructor attached, before
                    // rethrowing.
                    parsedMessage = (FatsecretProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRequestJson() {
                return ((this.bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, this caches the decoded String unconditionally; invalid
             * UTF-8 bytes are replaced while decoding, so later getRequestJsonBytes calls return
             * bytes encoded from that String.
             */
            public String getRequestJson() {
                Object ref = this.requestJson_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.requestJson_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getRequestJsonBytes() {
                Object ref = this.requestJson_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.requestJson_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException; the empty string is accepted and still
             * marks the field as present.
             */
            public FatsecretProtocol_v1.Builder setRequestJson(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.requestJson_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores the default value "" taken from the default instance and clears the
             * presence bit.
             */
            public FatsecretProtocol_v1.Builder clearRequestJson() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.requestJson_ = getDefaultInstance().getRequestJson();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without a UTF-8 check, so invalid text only shows up when
             * getRequestJson decodes it.
             */
            public FatsecretProtocol_v1.Builder setRequestJsonBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.requestJson_ = value;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Both are filled by the assigner in the static block below and stay null until that block has
     * run.
     */
    private static Descriptors.Descriptor
            internal_static_FatsecretProtocol_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_FatsecretProtocol_v1_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor of the proto file, kept as escaped string data and parsed by the
        // protobuf library.
        String[] descriptorData = {
                "\n\017fatsecret.proto\",\n\024FatsecretProtocol" +
                        "_v1\022\024\n\014request_json\030\001 \001(\t"
        };
        // Callback run once the file descriptor is built; it publishes the descriptor and creates
        // the accessor table.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Index 0 is the message type that FatsecretProtocol_v1 describes.
                        internal_static_FatsecretProtocol_v1_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The name RequestJson lets reflection find hasRequestJson, getRequestJson
                        // and setRequestJson by name.
                        internal_static_FatsecretProtocol_v1_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_FatsecretProtocol_v1_descriptor,
                                new String[]{"RequestJson",});
                        // Returning null means no extension registry is needed to finish loading.
                        return null;
                    }
                };
        // No dependency files are passed, so the descriptor is built from this data alone.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
