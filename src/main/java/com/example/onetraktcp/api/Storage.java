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

public final class Storage {
    private static Descriptors.Descriptor internal_static_KeyValueStorageProtocol_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_KeyValueStorageProtocol_v1_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor of storage.proto
        String[] strArr = {"\n\rstorage.proto\"£\u0001\n\u001aKeyValueStorageProtocol_v1\u0012;\n\taction_id\u0018\u0001 \u0001(\u000e2(.KeyValueStorageProtocol_v1.EnumActionID\u0012\u000b\n\u0003key\u0018\u0002 \u0002(\t\u0012\r\n\u0005value\u0018\u0003 \u0001(\f\",\n\fEnumActionID\u0012\u0007\n\u0003GET\u0010\u0001\u0012\u0007\n\u0003SET\u0010\u0002\u0012\n\n\u0006DELETE\u0010\u0003"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                Storage.descriptor = fileDescriptor;
                Storage.internal_static_KeyValueStorageProtocol_v1_descriptor = (Descriptors.Descriptor) Storage.getDescriptor().getMessageTypes().get(0);
                Storage.internal_static_KeyValueStorageProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Storage.internal_static_KeyValueStorageProtocol_v1_descriptor, new String[]{"ActionId", "Key", "Value"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], assigner);
    }

    private Storage() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public interface KeyValueStorageProtocol_v1OrBuilder extends MessageOrBuilder {
        KeyValueStorageProtocol_v1.EnumActionID getActionId();

        String getKey();

        ByteString getKeyBytes();

        ByteString getValue();

        boolean hasActionId();

        boolean hasKey();

        boolean hasValue();
    }

    public static final class KeyValueStorageProtocol_v1 extends GeneratedMessage implements KeyValueStorageProtocol_v1OrBuilder {
        public static final int ACTION_ID_FIELD_NUMBER = 1;
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int VALUE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        public static Parser<KeyValueStorageProtocol_v1> PARSER = new AbstractParser<KeyValueStorageProtocol_v1>() {
            public KeyValueStorageProtocol_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new KeyValueStorageProtocol_v1(codedInputStream, extensionRegistryLite);
            }
        };
        private static final KeyValueStorageProtocol_v1 defaultInstance = new KeyValueStorageProtocol_v1(true);
        private final UnknownFieldSet unknownFields;
        private EnumActionID actionId_;
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private Object key_;
        private ByteString value_;

        static {
            defaultInstance.initFields();
        }

        private KeyValueStorageProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private KeyValueStorageProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private KeyValueStorageProtocol_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            EnumActionID valueOf = EnumActionID.valueOf(readEnum);
                            if (valueOf == null) {
                                newBuilder.mergeVarintField(1, readEnum);
                            } else {
                                this.bitField0_ |= 1;
                                this.actionId_ = valueOf;
                            }
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.key_ = codedInputStream.readBytes();
                        } else if (readTag != 26) {
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            this.bitField0_ |= 4;
                            this.value_ = codedInputStream.readBytes();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static KeyValueStorageProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Storage.internal_static_KeyValueStorageProtocol_v1_descriptor;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(KeyValueStorageProtocol_v1 keyValueStorageProtocol_v1) {
            return newBuilder().mergeFrom(keyValueStorageProtocol_v1);
        }

        public static KeyValueStorageProtocol_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static KeyValueStorageProtocol_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static KeyValueStorageProtocol_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private void initFields() {
            this.actionId_ = EnumActionID.GET;
            this.key_ = "";
            this.value_ = ByteString.EMPTY;
        }

        public KeyValueStorageProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public EnumActionID getActionId() {
            return this.actionId_;
        }

        public String getKey() {
            Object obj = this.key_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.key_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getKeyBytes() {
            Object obj = this.key_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.key_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Parser<KeyValueStorageProtocol_v1> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.actionId_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getKeyBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.value_);
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public ByteString getValue() {
            return this.value_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasActionId() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasKey() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasValue() {
            return (this.bitField0_ & 4) == 4;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return Storage.internal_static_KeyValueStorageProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyValueStorageProtocol_v1.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeEnum(1, this.actionId_.getNumber());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getKeyBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, this.value_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public enum EnumActionID implements ProtocolMessageEnum {
            GET(0, 1),
            SET(1, 2),
            DELETE(2, 3);
            
            public static final int DELETE_VALUE = 3;
            public static final int GET_VALUE = 1;
            public static final int SET_VALUE = 2;
            private static Internal.EnumLiteMap<EnumActionID> internalValueMap = new Internal.EnumLiteMap<EnumActionID>() {
                public EnumActionID findValueByNumber(int number) {
                    return EnumActionID.valueOf(number);
                }
            };
            private static final EnumActionID[] VALUES = values();
            private final int index;
            private final int value;

            private EnumActionID(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static Internal.EnumLiteMap<EnumActionID> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return KeyValueStorageProtocol_v1.getDescriptor().getEnumTypes().get(0);
            }

            public static EnumActionID valueOf(int value) {
                switch (value) {
                    case 1:
                        return GET;
                    case 2:
                        return SET;
                    case 3:
                        return DELETE;
                    default:
                        return null;
                }
            }

            public static EnumActionID valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.index);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements KeyValueStorageProtocol_v1OrBuilder {
            private EnumActionID actionId_ = EnumActionID.GET;
            private int bitField0_;
            private Object key_ = "";
            private ByteString value_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private static Builder create() {
                return new Builder();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Storage.internal_static_KeyValueStorageProtocol_v1_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = KeyValueStorageProtocol_v1.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.actionId_ = EnumActionID.GET;
                this.bitField0_ &= -2;
                this.key_ = "";
                this.bitField0_ &= -3;
                this.value_ = ByteString.EMPTY;
                this.bitField0_ &= -5;
                return this;
            }

            public EnumActionID getActionId() {
                return this.actionId_;
            }

            public String getKey() {
                Object obj = this.key_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.key_ = stringUtf8;
                return stringUtf8;
            }

            public ByteString getKeyBytes() {
                Object obj = this.key_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.key_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public ByteString getValue() {
                return this.value_;
            }

            public boolean hasActionId() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean hasKey() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasValue() {
                return (this.bitField0_ & 4) == 4;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return Storage.internal_static_KeyValueStorageProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(KeyValueStorageProtocol_v1.class, Builder.class);
            }

            public final boolean isInitialized() {
                return hasKey();
            }

            public Builder setActionId(EnumActionID enumActionID) {
                if (enumActionID != null) {
                    this.bitField0_ |= 1;
                    this.actionId_ = enumActionID;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setKey(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.key_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setKeyBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.key_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setValue(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 4;
                    this.value_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public KeyValueStorageProtocol_v1 build() {
                KeyValueStorageProtocol_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public KeyValueStorageProtocol_v1 buildPartial() {
                KeyValueStorageProtocol_v1 keyValueStorageProtocol_v1 = new KeyValueStorageProtocol_v1(this);
                int fromBitField0_ = this.bitField0_;
                int toBitField0_ = 1;
                if ((fromBitField0_ & 1) != 1) {
                    toBitField0_ = 0;
                }
                keyValueStorageProtocol_v1.actionId_ = this.actionId_;
                if ((fromBitField0_ & 2) == 2) {
                    toBitField0_ |= 2;
                }
                keyValueStorageProtocol_v1.key_ = this.key_;
                if ((fromBitField0_ & 4) == 4) {
                    toBitField0_ |= 4;
                }
                keyValueStorageProtocol_v1.value_ = this.value_;
                keyValueStorageProtocol_v1.bitField0_ = toBitField0_;
                onBuilt();
                return keyValueStorageProtocol_v1;
            }

            public Builder clearActionId() {
                this.bitField0_ &= -2;
                this.actionId_ = EnumActionID.GET;
                onChanged();
                return this;
            }

            public Builder clearKey() {
                this.bitField0_ &= -3;
                this.key_ = KeyValueStorageProtocol_v1.getDefaultInstance().getKey();
                onChanged();
                return this;
            }

            public Builder clearValue() {
                this.bitField0_ &= -5;
                this.value_ = KeyValueStorageProtocol_v1.getDefaultInstance().getValue();
                onChanged();
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public KeyValueStorageProtocol_v1 getDefaultInstanceForType() {
                return KeyValueStorageProtocol_v1.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Storage.internal_static_KeyValueStorageProtocol_v1_descriptor;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof KeyValueStorageProtocol_v1) {
                    return mergeFrom((KeyValueStorageProtocol_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                KeyValueStorageProtocol_v1 unfinishedMessage = null;
                KeyValueStorageProtocol_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = KeyValueStorageProtocol_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        unfinishedMessage = (KeyValueStorageProtocol_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable e) {
                    // Keep whatever was parsed before the failure
                    if (unfinishedMessage != null) {
                        mergeFrom(unfinishedMessage);
                    }
                    throw e;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            public Builder mergeFrom(KeyValueStorageProtocol_v1 keyValueStorageProtocol_v1) {
                if (keyValueStorageProtocol_v1 == KeyValueStorageProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (keyValueStorageProtocol_v1.hasActionId()) {
                    setActionId(keyValueStorageProtocol_v1.getActionId());
                }
                if (keyValueStorageProtocol_v1.hasKey()) {
                    this.bitField0_ |= 2;
                    this.key_ = keyValueStorageProtocol_v1.key_;
                    onChanged();
                }
                if (keyValueStorageProtocol_v1.hasValue()) {
                    setValue(keyValueStorageProtocol_v1.getValue());
                }
                mergeUnknownFields(keyValueStorageProtocol_v1.getUnknownFields());
                return this;
            }
        }
    }
}
