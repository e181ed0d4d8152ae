package com.example.onetraktcp.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Error {
    private static FileDescriptor descriptor;
    private static Descriptor internal_static_ErrorProtocol_v1_descriptor;
    private static FieldAccessorTable internal_static_ErrorProtocol_v1_fieldAccessorTable;
    private static Descriptor internal_static_TCPErrorStatisticProtocol_v1_descriptor;
    private static FieldAccessorTable internal_static_TCPErrorStatisticProtocol_v1_fieldAccessorTable;

    private Error() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public interface ErrorProtocol_v1OrBuilder extends MessageOrBuilder {

        boolean hasId();

        Error.ErrorProtocol_v1.EnumErrorID getId();

        boolean hasBody();

        ByteString getBody();
    }

    public static final class ErrorProtocol_v1 extends GeneratedMessage implements ErrorProtocol_v1OrBuilder {
        private static final Error.ErrorProtocol_v1 defaultInstance;
        public static Parser<Error.ErrorProtocol_v1> PARSER = new AbstractParser<Error.ErrorProtocol_v1>() {
            public Error.ErrorProtocol_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Error.ErrorProtocol_v1(input, extensionRegistry);
            }
        };
        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Error.ErrorProtocol_v1.EnumErrorID id_;
        public static final int BODY_FIELD_NUMBER = 2;
        private ByteString body_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private static final long serialVersionUID = 0L;
        private final UnknownFieldSet unknownFields;

        private ErrorProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ErrorProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static Error.ErrorProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public Error.ErrorProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ErrorProtocol_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            int rawValue = input.readEnum();
                            Error.ErrorProtocol_v1.EnumErrorID value = Error.ErrorProtocol_v1.EnumErrorID.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.id_ = value;
                            }
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.body_ = input.readBytes();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Error.internal_static_ErrorProtocol_v1_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Error.internal_static_ErrorProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Error.ErrorProtocol_v1.class, Error.ErrorProtocol_v1.Builder.class);
        }

        public Parser<Error.ErrorProtocol_v1> getParserForType() {
            return PARSER;
        }

        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        public Error.ErrorProtocol_v1.EnumErrorID getId() {
            return this.id_;
        }

        public boolean hasBody() {
            return (this.bitField0_ & 2) == 2;
        }

        public ByteString getBody() {
            return this.body_;
        }

        private void initFields() {
            this.id_ = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR;
            this.body_ = ByteString.EMPTY;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.id_.getNumber());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.body_);
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeEnumSize(1, this.id_.getNumber());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.body_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Error.ErrorProtocol_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Error.ErrorProtocol_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Error.ErrorProtocol_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Error.ErrorProtocol_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Error.ErrorProtocol_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Error.ErrorProtocol_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Error.ErrorProtocol_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Error.ErrorProtocol_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Error.ErrorProtocol_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Error.ErrorProtocol_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Error.ErrorProtocol_v1.Builder newBuilder() {
            return Error.ErrorProtocol_v1.Builder.create();
        }

        public Error.ErrorProtocol_v1.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Error.ErrorProtocol_v1.Builder newBuilder(Error.ErrorProtocol_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Error.ErrorProtocol_v1.Builder toBuilder() {
            return newBuilder(this);
        }

        protected Error.ErrorProtocol_v1.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Error.ErrorProtocol_v1.Builder builder = new Error.ErrorProtocol_v1.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new Error.ErrorProtocol_v1(true);
            defaultInstance.initFields();
        }

        public static enum EnumErrorID implements ProtocolMessageEnum {
            UNKNOWN_ERROR(0, 0),
            PACKET_BAD(1, 1000),
            PACKET_UNKNOWN_ID(2, 1001),
            HANDLER_NOT_FOUND(3, 2000),
            HANDLER_NOT_REALIZED(4, 2001),
            HANDLE_METHOD_NOT_REALIZED(5, 2002),
            SESSION_NOT_FOUND_OR_EXPIRED(6, 3000),
            BODY_BAD(7, 4000),
            AUTH_ERROR(8, 5000),
            AUTH_DUPLICATE_EMAIL(9, 5001),
            AUTH_SOC_USER_CONNECTED_TO_ANOTHER(10, 5002),
            AUTH_BRACE_CONNECTED_TO_ANOTHER(11, 5003),
            AUTH_EMAIL_NOT_ACTIVATED(12, 5004),
            AUTH_WRONG_PASSWORD(13, 5005),
            DATABASE_ERROR(14, 6000),
            DATABASE_ERROR_DOES_NOT_EXISTS(15, 6001),
            DATABASE_ERROR_INTEGRITY_ERROR(16, 6002),
            LIMIT_ERROR(17, 7000),
            ACCOUNT_EXISTS(18, 8000),
            SINGLE_ACCOUNT(19, 9000);

            public static final int UNKNOWN_ERROR_VALUE = 0;
            public static final int PACKET_BAD_VALUE = 1000;
            public static final int PACKET_UNKNOWN_ID_VALUE = 1001;
            public static final int HANDLER_NOT_FOUND_VALUE = 2000;
            public static final int HANDLER_NOT_REALIZED_VALUE = 2001;
            public static final int HANDLE_METHOD_NOT_REALIZED_VALUE = 2002;
            public static final int SESSION_NOT_FOUND_OR_EXPIRED_VALUE = 3000;
            public static final int BODY_BAD_VALUE = 4000;
            public static final int AUTH_ERROR_VALUE = 5000;
            public static final int AUTH_DUPLICATE_EMAIL_VALUE = 5001;
            public static final int AUTH_SOC_USER_CONNECTED_TO_ANOTHER_VALUE = 5002;
            public static final int AUTH_BRACE_CONNECTED_TO_ANOTHER_VALUE = 5003;
            public static final int AUTH_EMAIL_NOT_ACTIVATED_VALUE = 5004;
            public static final int AUTH_WRONG_PASSWORD_VALUE = 5005;
            public static final int DATABASE_ERROR_VALUE = 6000;
            public static final int DATABASE_ERROR_DOES_NOT_EXISTS_VALUE = 6001;
            public static final int DATABASE_ERROR_INTEGRITY_ERROR_VALUE = 6002;
            public static final int LIMIT_ERROR_VALUE = 7000;
            public static final int ACCOUNT_EXISTS_VALUE = 8000;
            public static final int SINGLE_ACCOUNT_VALUE = 9000;
            private static EnumLiteMap<Error.ErrorProtocol_v1.EnumErrorID> internalValueMap = new EnumLiteMap<Error.ErrorProtocol_v1.EnumErrorID>() {
                public Error.ErrorProtocol_v1.EnumErrorID findValueByNumber(int number) {
                    return Error.ErrorProtocol_v1.EnumErrorID.valueOf(number);
                }
            };
            private static final Error.ErrorProtocol_v1.EnumErrorID[] VALUES = values();
            private final int index;
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            public static Error.ErrorProtocol_v1.EnumErrorID valueOf(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_ERROR;
                    case 1000:
                        return PACKET_BAD;
                    case 1001:
                        return PACKET_UNKNOWN_ID;
                    case 2000:
                        return HANDLER_NOT_FOUND;
                    case 2001:
                        return HANDLER_NOT_REALIZED;
                    case 2002:
                        return HANDLE_METHOD_NOT_REALIZED;
                    case 3000:
                        return SESSION_NOT_FOUND_OR_EXPIRED;
                    case 4000:
                        return BODY_BAD;
                    case 5000:
                        return AUTH_ERROR;
                    case 5001:
                        return AUTH_DUPLICATE_EMAIL;
                    case 5002:
                        return AUTH_SOC_USER_CONNECTED_TO_ANOTHER;
                    case 5003:
                        return AUTH_BRACE_CONNECTED_TO_ANOTHER;
                    case 5004:
                        return AUTH_EMAIL_NOT_ACTIVATED;
                    case 5005:
                        return AUTH_WRONG_PASSWORD;
                    case 6000:
                        return DATABASE_ERROR;
                    case 6001:
                        return DATABASE_ERROR_DOES_NOT_EXISTS;
                    case 6002:
                        return DATABASE_ERROR_INTEGRITY_ERROR;
                    case 7000:
                        return LIMIT_ERROR;
                    case 8000:
                        return ACCOUNT_EXISTS;
                    case 9000:
                        return SINGLE_ACCOUNT;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<Error.ErrorProtocol_v1.EnumErrorID> internalGetValueMap() {
                return internalValueMap;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final EnumDescriptor getDescriptor() {
                return (EnumDescriptor) Error.ErrorProtocol_v1.getDescriptor().getEnumTypes().get(0);
            }

            public static Error.ErrorProtocol_v1.EnumErrorID valueOf(EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private EnumErrorID(int index, int value) {
                this.index = index;
                this.value = value;
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Error.ErrorProtocol_v1.Builder> implements Error.ErrorProtocol_v1OrBuilder {
            private int bitField0_;
            private Error.ErrorProtocol_v1.EnumErrorID id_;
            private ByteString body_;

            public static final Descriptor getDescriptor() {
                return Error.internal_static_ErrorProtocol_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Error.internal_static_ErrorProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Error.ErrorProtocol_v1.class, Error.ErrorProtocol_v1.Builder.class);
            }

            private Builder() {
                this.id_ = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR;
                this.body_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.id_ = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR;
                this.body_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Error.ErrorProtocol_v1.alwaysUseFieldBuilders) {
                    ;
                }

            }

            private static Error.ErrorProtocol_v1.Builder create() {
                return new Error.ErrorProtocol_v1.Builder();
            }

            public Error.ErrorProtocol_v1.Builder clear() {
                super.clear();
                this.id_ = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR;
                this.bitField0_ &= -2;
                this.body_ = ByteString.EMPTY;
                this.bitField0_ &= -3;
                return this;
            }

            public Error.ErrorProtocol_v1.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return Error.internal_static_ErrorProtocol_v1_descriptor;
            }

            public Error.ErrorProtocol_v1 getDefaultInstanceForType() {
                return Error.ErrorProtocol_v1.getDefaultInstance();
            }

            public Error.ErrorProtocol_v1 build() {
                Error.ErrorProtocol_v1 result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Error.ErrorProtocol_v1 buildPartial() {
                Error.ErrorProtocol_v1 result = new Error.ErrorProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.body_ = this.body_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Error.ErrorProtocol_v1.Builder mergeFrom(Message other) {
                if (other instanceof Error.ErrorProtocol_v1) {
                    return this.mergeFrom((Error.ErrorProtocol_v1) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Error.ErrorProtocol_v1.Builder mergeFrom(Error.ErrorProtocol_v1 other) {
                if (other == Error.ErrorProtocol_v1.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasId()) {
                        this.setId(other.getId());
                    }

                    if (other.hasBody()) {
                        this.setBody(other.getBody());
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasId();
            }

            public Error.ErrorProtocol_v1.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Error.ErrorProtocol_v1 parsedMessage = null;

                try {
                    parsedMessage = Error.ErrorProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Error.ErrorProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            public Error.ErrorProtocol_v1.EnumErrorID getId() {
                return this.id_;
            }

            public Error.ErrorProtocol_v1.Builder setId(Error.ErrorProtocol_v1.EnumErrorID value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.ErrorProtocol_v1.Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = Error.ErrorProtocol_v1.EnumErrorID.UNKNOWN_ERROR;
                this.onChanged();
                return this;
            }

            public boolean hasBody() {
                return (this.bitField0_ & 2) == 2;
            }

            public ByteString getBody() {
                return this.body_;
            }

            public Error.ErrorProtocol_v1.Builder setBody(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.body_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.ErrorProtocol_v1.Builder clearBody() {
                this.bitField0_ &= -3;
                this.body_ = Error.ErrorProtocol_v1.getDefaultInstance().getBody();
                this.onChanged();
                return this;
            }
        }
    }

    public interface TCPErrorStatisticProtocol_v1OrBuilder extends MessageOrBuilder {
        boolean hasErrorType();

        String getErrorType();

        ByteString getErrorTypeBytes();

        boolean hasKey();

        String getKey();

        ByteString getKeyBytes();

        boolean hasDescription();

        String getDescription();

        ByteString getDescriptionBytes();

        boolean hasComments();

        String getComments();

        ByteString getCommentsBytes();
    }

    public static final class TCPErrorStatisticProtocol_v1 extends GeneratedMessage implements Error.TCPErrorStatisticProtocol_v1OrBuilder {
        private static final Error.TCPErrorStatisticProtocol_v1 defaultInstance;
        public static Parser<Error.TCPErrorStatisticProtocol_v1> PARSER = new AbstractParser<Error.TCPErrorStatisticProtocol_v1>() {
            public Error.TCPErrorStatisticProtocol_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Error.TCPErrorStatisticProtocol_v1(input, extensionRegistry);
            }
        };
        private int bitField0_;
        public static final int ERROR_TYPE_FIELD_NUMBER = 1;
        private Object errorType_;
        public static final int KEY_FIELD_NUMBER = 2;
        private Object key_;
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        private Object description_;
        public static final int COMMENTS_FIELD_NUMBER = 4;
        private Object comments_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private static final long serialVersionUID = 0L;
        private final UnknownFieldSet unknownFields;

        private TCPErrorStatisticProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private TCPErrorStatisticProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static Error.TCPErrorStatisticProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public Error.TCPErrorStatisticProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private TCPErrorStatisticProtocol_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.bitField0_ |= 1;
                            this.errorType_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 2;
                            this.key_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 4;
                            this.description_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 8;
                            this.comments_ = input.readBytes();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptor getDescriptor() {
            return Error.internal_static_TCPErrorStatisticProtocol_v1_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Error.internal_static_TCPErrorStatisticProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Error.TCPErrorStatisticProtocol_v1.class, Error.TCPErrorStatisticProtocol_v1.Builder.class);
        }

        public Parser<Error.TCPErrorStatisticProtocol_v1> getParserForType() {
            return PARSER;
        }

        public boolean hasErrorType() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getErrorType() {
            Object ref = this.errorType_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.errorType_ = s;
                }

                return s;
            }
        }

        public ByteString getErrorTypeBytes() {
            Object ref = this.errorType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.errorType_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasKey() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getKey() {
            Object ref = this.key_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.key_ = s;
                }

                return s;
            }
        }

        public ByteString getKeyBytes() {
            Object ref = this.key_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.key_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasDescription() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getDescription() {
            Object ref = this.description_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.description_ = s;
                }

                return s;
            }
        }

        public ByteString getDescriptionBytes() {
            Object ref = this.description_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.description_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasComments() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getComments() {
            Object ref = this.comments_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.comments_ = s;
                }

                return s;
            }
        }

        public ByteString getCommentsBytes() {
            Object ref = this.comments_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.comments_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        private void initFields() {
            this.errorType_ = "";
            this.key_ = "";
            this.description_ = "";
            this.comments_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasErrorType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasDescription()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, this.getErrorTypeBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, this.getKeyBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getDescriptionBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, this.getCommentsBytes());
            }

            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeBytesSize(1, this.getErrorTypeBytes());
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getKeyBytes());
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.getDescriptionBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.getCommentsBytes());
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Error.TCPErrorStatisticProtocol_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Error.TCPErrorStatisticProtocol_v1.Builder newBuilder() {
            return Error.TCPErrorStatisticProtocol_v1.Builder.create();
        }

        public Error.TCPErrorStatisticProtocol_v1.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Error.TCPErrorStatisticProtocol_v1.Builder newBuilder(Error.TCPErrorStatisticProtocol_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Error.TCPErrorStatisticProtocol_v1.Builder toBuilder() {
            return newBuilder(this);
        }

        protected Error.TCPErrorStatisticProtocol_v1.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Error.TCPErrorStatisticProtocol_v1.Builder builder = new Error.TCPErrorStatisticProtocol_v1.Builder(parent);
            return builder;
        }

        static {
            defaultInstance = new Error.TCPErrorStatisticProtocol_v1(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Error.TCPErrorStatisticProtocol_v1.Builder> implements Error.TCPErrorStatisticProtocol_v1OrBuilder {
            private int bitField0_;
            private Object errorType_;
            private Object key_;
            private Object description_;
            private Object comments_;

            public static final Descriptor getDescriptor() {
                return Error.internal_static_TCPErrorStatisticProtocol_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Error.internal_static_TCPErrorStatisticProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Error.TCPErrorStatisticProtocol_v1.class, Error.TCPErrorStatisticProtocol_v1.Builder.class);
            }

            private Builder() {
                this.errorType_ = "";
                this.key_ = "";
                this.description_ = "";
                this.comments_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.errorType_ = "";
                this.key_ = "";
                this.description_ = "";
                this.comments_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Error.TCPErrorStatisticProtocol_v1.alwaysUseFieldBuilders) {
                    ;
                }

            }

            private static Error.TCPErrorStatisticProtocol_v1.Builder create() {
                return new Error.TCPErrorStatisticProtocol_v1.Builder();
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clear() {
                super.clear();
                this.errorType_ = "";
                this.bitField0_ &= -2;
                this.key_ = "";
                this.bitField0_ &= -3;
                this.description_ = "";
                this.bitField0_ &= -5;
                this.comments_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptor getDescriptorForType() {
                return Error.internal_static_TCPErrorStatisticProtocol_v1_descriptor;
            }

            public Error.TCPErrorStatisticProtocol_v1 getDefaultInstanceForType() {
                return Error.TCPErrorStatisticProtocol_v1.getDefaultInstance();
            }

            public Error.TCPErrorStatisticProtocol_v1 build() {
                Error.TCPErrorStatisticProtocol_v1 result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1 buildPartial() {
                Error.TCPErrorStatisticProtocol_v1 result = new Error.TCPErrorStatisticProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.errorType_ = this.errorType_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.key_ = this.key_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.description_ = this.description_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.comments_ = this.comments_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder mergeFrom(Message other) {
                if (other instanceof Error.TCPErrorStatisticProtocol_v1) {
                    return this.mergeFrom((Error.TCPErrorStatisticProtocol_v1) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder mergeFrom(Error.TCPErrorStatisticProtocol_v1 other) {
                if (other == Error.TCPErrorStatisticProtocol_v1.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasErrorType()) {
                        this.bitField0_ |= 1;
                        this.errorType_ = other.errorType_;
                        this.onChanged();
                    }

                    if (other.hasKey()) {
                        this.bitField0_ |= 2;
                        this.key_ = other.key_;
                        this.onChanged();
                    }

                    if (other.hasDescription()) {
                        this.bitField0_ |= 4;
                        this.description_ = other.description_;
                        this.onChanged();
                    }

                    if (other.hasComments()) {
                        this.bitField0_ |= 8;
                        this.comments_ = other.comments_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }

            public final boolean isInitialized() {
                if (!this.hasErrorType()) {
                    return false;
                } else if (!this.hasKey()) {
                    return false;
                } else {
                    return this.hasDescription();
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Error.TCPErrorStatisticProtocol_v1 parsedMessage = null;

                try {
                    parsedMessage = Error.TCPErrorStatisticProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Error.TCPErrorStatisticProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasErrorType() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getErrorType() {
                Object ref = this.errorType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.errorType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getErrorTypeBytes() {
                Object ref = this.errorType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.errorType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setErrorType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.errorType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clearErrorType() {
                this.bitField0_ &= -2;
                this.errorType_ = Error.TCPErrorStatisticProtocol_v1.getDefaultInstance().getErrorType();
                this.onChanged();
                return this;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setErrorTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.errorType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasKey() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getKey() {
                Object ref = this.key_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.key_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getKeyBytes() {
                Object ref = this.key_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.key_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.key_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clearKey() {
                this.bitField0_ &= -3;
                this.key_ = Error.TCPErrorStatisticProtocol_v1.getDefaultInstance().getKey();
                this.onChanged();
                return this;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.key_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasDescription() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getDescription() {
                Object ref = this.description_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.description_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDescriptionBytes() {
                Object ref = this.description_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.description_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setDescription(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.description_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clearDescription() {
                this.bitField0_ &= -5;
                this.description_ = Error.TCPErrorStatisticProtocol_v1.getDefaultInstance().getDescription();
                this.onChanged();
                return this;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setDescriptionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.description_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasComments() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getComments() {
                Object ref = this.comments_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.comments_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCommentsBytes() {
                Object ref = this.comments_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.comments_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setComments(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.comments_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder clearComments() {
                this.bitField0_ &= -9;
                this.comments_ = Error.TCPErrorStatisticProtocol_v1.getDefaultInstance().getComments();
                this.onChanged();
                return this;
            }

            public Error.TCPErrorStatisticProtocol_v1.Builder setCommentsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.comments_ = value;
                    this.onChanged();
                    return this;
                }
            }
        }
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u000berror.proto\"\u00ec\u0004\n\u0010ErrorProtocol_v1\u0012)\n\u0002id\u0018\u0001 \u0002(\u000e2\u001d.ErrorProtocol_v1.EnumErrorID\u0012\f\n\u0004body\u0018\u0002 \u0001(\f\"\u009e\u0004\n\u000bEnumErrorID\u0012\u0011\n\rUNKNOWN_ERROR\u0010\0\u0012\u000f\n\nPACKET_BAD\u0010\u00e8\u0007\u0012\u0016\n\u0011PACKET_UNKNOWN_ID\u0010\u00e9\u0007\u0012\u0016\n\u0011HANDLER_NOT_FOUND\u0010\u00d0\u000f\u0012\u0019\n\u0014HANDLER_NOT_REALIZED\u0010\u00d1\u000f\u0012\u001f\n\u001aHANDLE_METHOD_NOT_REALIZED\u0010\u00d2\u000f\u0012!\n\u001cSESSION_NOT_FOUND_OR_EXPIRED\u0010\u00b8\u0017\u0012\r\n\bBODY_BAD\u0010\u00a0\u001f\u0012\u000f\n\nAUTH_ERROR\u0010\u0088'\u0012\u0019\n\u0014AUTH_DUPLICATE_EMAIL\u0010\u0089'\u0012'\n\"AUTH_SOC_USER_CONNECTED_TO_ANOTHER\u0010\u008a'\u0012$\n\u001fAUTH_BRACE",
                "_CONNECTED_TO_ANOTHER\u0010\u008b'\u0012\u001d\n\u0018AUTH_EMAIL_NOT_ACTIVATED\u0010\u008c'\u0012\u0018\n\u0013AUTH_WRONG_PASSWORD\u0010\u008d'\u0012\u0013\n\u000eDATABASE_ERROR\u0010\u00f0.\u0012#\n\u001eDATABASE_ERROR_DOES_NOT_EXISTS\u0010\u00f1.\u0012#\n\u001eDATABASE_ERROR_INTEGRITY_ERROR\u0010\u00f2.\u0012\u0010\n\u000bLIMIT_ERROR\u0010\u00d86\u0012\u0013\n\u000eACCOUNT_EXISTS\u0010\u00c0>\u0012\u0013\n\u000eSINGLE_ACCOUNT\u0010\u00a8F\"f\n\u001cTCPErrorStatisticProtocol_v1\u0012\u0012\n\nerror_type\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003key\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0002(\t\u0012\u0010\n\bcomments\u0018\u0004 \u0001(\t"};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                Error.descriptor = root;
                Error.internal_static_ErrorProtocol_v1_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(0);
                Error.internal_static_ErrorProtocol_v1_fieldAccessorTable = new FieldAccessorTable(Error.internal_static_ErrorProtocol_v1_descriptor, new String[]{"Id", "Body"});
                Error.internal_static_TCPErrorStatisticProtocol_v1_descriptor = (Descriptor)getDescriptor().getMessageTypes().get(1);
                Error.internal_static_TCPErrorStatisticProtocol_v1_fieldAccessorTable = new FieldAccessorTable(Error.internal_static_TCPErrorStatisticProtocol_v1_descriptor, new String[]{"ErrorType", "Key", "Description", "Comments"});
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }
}
