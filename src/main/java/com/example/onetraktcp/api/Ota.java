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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Ota {
    private Ota() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public interface OTAByBehaviorsProtocol_v1OrBuilder extends MessageOrBuilder {
        OTAByBehaviorsStruct_v1 getOtaProtocols(int i);

        int getOtaProtocolsCount();

        List<OTAByBehaviorsStruct_v1> getOtaProtocolsList();

        OTAByBehaviorsStruct_v1OrBuilder getOtaProtocolsOrBuilder(int i);

        List<? extends OTAByBehaviorsStruct_v1OrBuilder> getOtaProtocolsOrBuilderList();
    }

    public interface OTAByBehaviorsStruct_v1OrBuilder extends MessageOrBuilder {
        Profile.BehaviorTypeStruct_v1 getBehaviorType();

        Profile.BehaviorTypeStruct_v1OrBuilder getBehaviorTypeOrBuilder();

        OTAStruct_v1 getKeys(int i);

        int getKeysCount();

        List<OTAStruct_v1> getKeysList();

        OTAStruct_v1OrBuilder getKeysOrBuilder(int i);

        List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList();

        OTAStruct_v1 getLatestKey();

        OTAStruct_v1OrBuilder getLatestKeyOrBuilder();

        boolean hasBehaviorType();

        boolean hasLatestKey();
    }

    public interface OTAProtocol_v1OrBuilder extends MessageOrBuilder {
        OTAStruct_v1 getKeys(int i);

        int getKeysCount();

        List<OTAStruct_v1> getKeysList();

        OTAStruct_v1OrBuilder getKeysOrBuilder(int i);

        List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList();

        OTAStruct_v1 getLatestKey();

        OTAStruct_v1OrBuilder getLatestKeyOrBuilder();

        boolean hasLatestKey();
    }

    public interface OTAStruct_v1OrBuilder extends MessageOrBuilder {
        String getVersionName();

        ByteString getVersionNameBytes();

        String getVersionUrl();

        ByteString getVersionUrlBytes();

        boolean hasVersionName();

        boolean hasVersionUrl();
    }

    public interface SetDeviceVersionProtocol_v1OrBuilder extends MessageOrBuilder {
        String getMacAddress();

        ByteString getMacAddressBytes();

        String getVersionName();

        ByteString getVersionNameBytes();

        boolean hasMacAddress();

        boolean hasVersionName();
    }

    public static final class OTAStruct_v1 extends GeneratedMessage implements OTAStruct_v1OrBuilder {
        public static final int VERSION_NAME_FIELD_NUMBER = 2;
        public static final int VERSION_URL_FIELD_NUMBER = 1;
        private static final OTAStruct_v1 defaultInstance = new OTAStruct_v1(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object versionName_;
        private Object versionUrl_;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Ota.internal_static_OTAStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAStruct_v1.class, Builder.class);
        }

        public static Parser<OTAStruct_v1> PARSER = new AbstractParser<OTAStruct_v1>() {
            @Override
            public OTAStruct_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new OTAStruct_v1(codedInputStream, extensionRegistryLite);
            }
        };
        private final UnknownFieldSet unknownFields;

        private OTAStruct_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private OTAStruct_v1(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static OTAStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public OTAStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private OTAStruct_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.versionUrl_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.versionName_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Ota.internal_static_OTAStruct_v1_descriptor;
        }

        @Override
        public Parser<OTAStruct_v1> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasVersionUrl() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getVersionUrl() {
            Object obj = this.versionUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.versionUrl_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getVersionUrlBytes() {
            Object obj = this.versionUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.versionUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasVersionName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getVersionName() {
            Object obj = this.versionName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.versionName_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getVersionNameBytes() {
            Object obj = this.versionName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.versionName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        private void initFields() {
            this.versionUrl_ = "";
            this.versionName_ = "";
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getVersionUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getVersionNameBytes());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeBytesSize(1, getVersionUrlBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeBytesSize(2, getVersionNameBytes());
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static OTAStruct_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static OTAStruct_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static OTAStruct_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static OTAStruct_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static OTAStruct_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static OTAStruct_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static OTAStruct_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static OTAStruct_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static OTAStruct_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static OTAStruct_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OTAStruct_v1 oTAStruct_v1) {
            return newBuilder().mergeFrom(oTAStruct_v1);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements OTAStruct_v1OrBuilder {
            private int bitField0_;
            private Object versionName_ = "";
            private Object versionUrl_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return Ota.internal_static_OTAStruct_v1_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Ota.internal_static_OTAStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAStruct_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean z = OTAStruct_v1.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.versionUrl_ = "";
                this.bitField0_ &= -2;
                this.versionName_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Ota.internal_static_OTAStruct_v1_descriptor;
            }

            @Override
            public OTAStruct_v1 getDefaultInstanceForType() {
                return OTAStruct_v1.getDefaultInstance();
            }

            @Override
            public OTAStruct_v1 build() {
                OTAStruct_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public OTAStruct_v1 buildPartial() {
                OTAStruct_v1 oTAStruct_v1 = new OTAStruct_v1(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                oTAStruct_v1.versionUrl_ = this.versionUrl_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                oTAStruct_v1.versionName_ = this.versionName_;
                oTAStruct_v1.bitField0_ = i2;
                onBuilt();
                return oTAStruct_v1;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof OTAStruct_v1) {
                    return mergeFrom((OTAStruct_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(OTAStruct_v1 oTAStruct_v1) {
                if (oTAStruct_v1 == OTAStruct_v1.getDefaultInstance()) {
                    return this;
                }
                if (oTAStruct_v1.hasVersionUrl()) {
                    this.bitField0_ |= 1;
                    this.versionUrl_ = oTAStruct_v1.versionUrl_;
                    onChanged();
                }
                if (oTAStruct_v1.hasVersionName()) {
                    this.bitField0_ |= 2;
                    this.versionName_ = oTAStruct_v1.versionName_;
                    onChanged();
                }
                mergeUnknownFields(oTAStruct_v1.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                OTAStruct_v1 oTAStruct_v1 = null;
                OTAStruct_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = OTAStruct_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        oTAStruct_v1 = (OTAStruct_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (oTAStruct_v1 != null) {
                        mergeFrom(oTAStruct_v1);
                    }
                    throw t;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public boolean hasVersionUrl() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getVersionUrl() {
                Object obj = this.versionUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.versionUrl_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getVersionUrlBytes() {
                Object obj = this.versionUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.versionUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setVersionUrl(String str) {
                if (str != null) {
                    this.bitField0_ |= 1;
                    this.versionUrl_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVersionUrl() {
                this.bitField0_ &= -2;
                this.versionUrl_ = OTAStruct_v1.getDefaultInstance().getVersionUrl();
                onChanged();
                return this;
            }

            public Builder setVersionUrlBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1;
                    this.versionUrl_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasVersionName() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getVersionName() {
                Object obj = this.versionName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.versionName_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getVersionNameBytes() {
                Object obj = this.versionName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.versionName_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setVersionName(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.versionName_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVersionName() {
                this.bitField0_ &= -3;
                this.versionName_ = OTAStruct_v1.getDefaultInstance().getVersionName();
                onChanged();
                return this;
            }

            public Builder setVersionNameBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.versionName_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class OTAProtocol_v1 extends GeneratedMessage implements OTAProtocol_v1OrBuilder {
        public static final int KEYS_FIELD_NUMBER = 2;
        public static final int LATEST_KEY_FIELD_NUMBER = 1;
        private static final OTAProtocol_v1 defaultInstance = new OTAProtocol_v1(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private List<OTAStruct_v1> keys_;
        private OTAStruct_v1 latestKey_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Ota.internal_static_OTAProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAProtocol_v1.class, Builder.class);
        }

        public static Parser<OTAProtocol_v1> PARSER = new AbstractParser<OTAProtocol_v1>() {
            @Override
            public OTAProtocol_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new OTAProtocol_v1(codedInputStream, extensionRegistryLite);
            }
        };

        private OTAProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private OTAProtocol_v1(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static OTAProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public OTAProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private OTAProtocol_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int i = 0;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            OTAStruct_v1.Builder latestKeyBuilder = (this.bitField0_ & 1) == 1 ? this.latestKey_.toBuilder() : null;
                            OTAStruct_v1 oTAStruct_v1 = codedInputStream.readMessage(OTAStruct_v1.PARSER, extensionRegistryLite);
                            this.latestKey_ = oTAStruct_v1;
                            if (latestKeyBuilder != null) {
                                latestKeyBuilder.mergeFrom(oTAStruct_v1);
                                this.latestKey_ = latestKeyBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            if ((i & 2) != 2) {
                                this.keys_ = new ArrayList<>();
                                i |= 2;
                            }
                            this.keys_.add(codedInputStream.readMessage(OTAStruct_v1.PARSER, extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((i & 2) == 2) {
                        this.keys_ = Collections.unmodifiableList(this.keys_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((i & 2) == 2) {
                this.keys_ = Collections.unmodifiableList(this.keys_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Ota.internal_static_OTAProtocol_v1_descriptor;
        }

        @Override
        public Parser<OTAProtocol_v1> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasLatestKey() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public OTAStruct_v1 getLatestKey() {
            return this.latestKey_;
        }

        @Override
        public OTAStruct_v1OrBuilder getLatestKeyOrBuilder() {
            return this.latestKey_;
        }

        @Override
        public List<OTAStruct_v1> getKeysList() {
            return this.keys_;
        }

        @Override
        public List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList() {
            return this.keys_;
        }

        @Override
        public int getKeysCount() {
            return this.keys_.size();
        }

        @Override
        public OTAStruct_v1 getKeys(int i) {
            return this.keys_.get(i);
        }

        @Override
        public OTAStruct_v1OrBuilder getKeysOrBuilder(int i) {
            return this.keys_.get(i);
        }

        private void initFields() {
            this.latestKey_ = OTAStruct_v1.getDefaultInstance();
            this.keys_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeMessage(1, this.latestKey_);
            }
            for (int i = 0; i < this.keys_.size(); i++) {
                codedOutputStream.writeMessage(2, this.keys_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, this.latestKey_);
            }
            for (int i3 = 0; i3 < this.keys_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(2, this.keys_.get(i3));
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static OTAProtocol_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static OTAProtocol_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static OTAProtocol_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static OTAProtocol_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static OTAProtocol_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static OTAProtocol_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static OTAProtocol_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static OTAProtocol_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static OTAProtocol_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static OTAProtocol_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OTAProtocol_v1 oTAProtocol_v1) {
            return newBuilder().mergeFrom(oTAProtocol_v1);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements OTAProtocol_v1OrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> keysBuilder_;
            private List<OTAStruct_v1> keys_ = Collections.emptyList();
            private OTAStruct_v1 latestKey_ = OTAStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> latestKeyBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Ota.internal_static_OTAProtocol_v1_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Ota.internal_static_OTAProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (OTAProtocol_v1.alwaysUseFieldBuilders) {
                    getLatestKeyFieldBuilder();
                    getKeysFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.latestKeyBuilder_ == null) {
                    this.latestKey_ = OTAStruct_v1.getDefaultInstance();
                } else {
                    this.latestKeyBuilder_.clear();
                }
                this.bitField0_ &= -2;
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.keys_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Ota.internal_static_OTAProtocol_v1_descriptor;
            }

            @Override
            public OTAProtocol_v1 getDefaultInstanceForType() {
                return OTAProtocol_v1.getDefaultInstance();
            }

            @Override
            public OTAProtocol_v1 build() {
                OTAProtocol_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public OTAProtocol_v1 buildPartial() {
                OTAProtocol_v1 oTAProtocol_v1 = new OTAProtocol_v1(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                if (this.latestKeyBuilder_ == null) {
                    oTAProtocol_v1.latestKey_ = this.latestKey_;
                } else {
                    oTAProtocol_v1.latestKey_ = this.latestKeyBuilder_.build();
                }
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.keys_ = Collections.unmodifiableList(this.keys_);
                        this.bitField0_ &= -3;
                    }
                    oTAProtocol_v1.keys_ = this.keys_;
                } else {
                    oTAProtocol_v1.keys_ = repeatedFieldBuilder.build();
                }
                oTAProtocol_v1.bitField0_ = i2;
                onBuilt();
                return oTAProtocol_v1;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof OTAProtocol_v1) {
                    return mergeFrom((OTAProtocol_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(OTAProtocol_v1 oTAProtocol_v1) {
                if (oTAProtocol_v1 == OTAProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (oTAProtocol_v1.hasLatestKey()) {
                    mergeLatestKey(oTAProtocol_v1.getLatestKey());
                }
                if (this.keysBuilder_ == null) {
                    if (!oTAProtocol_v1.keys_.isEmpty()) {
                        if (this.keys_.isEmpty()) {
                            this.keys_ = oTAProtocol_v1.keys_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureKeysIsMutable();
                            this.keys_.addAll(oTAProtocol_v1.keys_);
                        }
                        onChanged();
                    }
                } else if (!oTAProtocol_v1.keys_.isEmpty()) {
                    if (this.keysBuilder_.isEmpty()) {
                        this.keysBuilder_.dispose();
                        this.keysBuilder_ = null;
                        this.keys_ = oTAProtocol_v1.keys_;
                        this.bitField0_ &= -3;
                        RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = OTAProtocol_v1.alwaysUseFieldBuilders ? getKeysFieldBuilder() : null;
                        this.keysBuilder_ = repeatedFieldBuilder;
                    } else {
                        this.keysBuilder_.addAllMessages(oTAProtocol_v1.keys_);
                    }
                }
                mergeUnknownFields(oTAProtocol_v1.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                OTAProtocol_v1 oTAProtocol_v1 = null;
                OTAProtocol_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = OTAProtocol_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        oTAProtocol_v1 = (OTAProtocol_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (oTAProtocol_v1 != null) {
                        mergeFrom(oTAProtocol_v1);
                    }
                    throw t;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public boolean hasLatestKey() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public OTAStruct_v1 getLatestKey() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    return this.latestKey_;
                }
                return singleFieldBuilder.getMessage();
            }

            public Builder setLatestKey(OTAStruct_v1 oTAStruct_v1) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        this.latestKey_ = oTAStruct_v1;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilder.setMessage(oTAStruct_v1);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setLatestKey(OTAStruct_v1.Builder builder) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    this.latestKey_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeLatestKey(OTAStruct_v1 oTAStruct_v1) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 1) != 1 || this.latestKey_ == OTAStruct_v1.getDefaultInstance()) {
                        this.latestKey_ = oTAStruct_v1;
                    } else {
                        this.latestKey_ = OTAStruct_v1.newBuilder(this.latestKey_).mergeFrom(oTAStruct_v1).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(oTAStruct_v1);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearLatestKey() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    this.latestKey_ = OTAStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public OTAStruct_v1.Builder getLatestKeyBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getLatestKeyFieldBuilder().getBuilder();
            }

            @Override
            public OTAStruct_v1OrBuilder getLatestKeyOrBuilder() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                return this.latestKey_;
            }

            private SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> getLatestKeyFieldBuilder() {
                if (this.latestKeyBuilder_ == null) {
                    this.latestKeyBuilder_ = new SingleFieldBuilder<>(this.latestKey_, getParentForChildren(), isClean());
                    this.latestKey_ = null;
                }
                return this.latestKeyBuilder_;
            }

            private void ensureKeysIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.keys_ = new ArrayList<>(this.keys_);
                    this.bitField0_ |= 2;
                }
            }

            @Override
            public List<OTAStruct_v1> getKeysList() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.keys_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            @Override
            public int getKeysCount() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            @Override
            public OTAStruct_v1 getKeys(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.get(i);
                }
                return repeatedFieldBuilder.getMessage(i);
            }

            public Builder setKeys(int i, OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.set(i, oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.setMessage(i, oTAStruct_v1);
                }
                return this;
            }

            public Builder setKeys(int i, OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addKeys(OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.add(oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(oTAStruct_v1);
                }
                return this;
            }

            public Builder addKeys(int i, OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.add(i, oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(i, oTAStruct_v1);
                }
                return this;
            }

            public Builder addKeys(OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addKeys(int i, OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllKeys(Iterable<? extends OTAStruct_v1> iterable) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    addAll(iterable, this.keys_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearKeys() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.keys_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeKeys(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public OTAStruct_v1.Builder getKeysBuilder(int i) {
                return getKeysFieldBuilder().getBuilder(i);
            }

            @Override
            public OTAStruct_v1OrBuilder getKeysOrBuilder(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.get(i);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.keys_);
            }

            public OTAStruct_v1.Builder addKeysBuilder() {
                return getKeysFieldBuilder().addBuilder(OTAStruct_v1.getDefaultInstance());
            }

            public OTAStruct_v1.Builder addKeysBuilder(int i) {
                return getKeysFieldBuilder().addBuilder(i, OTAStruct_v1.getDefaultInstance());
            }

            public List<OTAStruct_v1.Builder> getKeysBuilderList() {
                return getKeysFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> getKeysFieldBuilder() {
                if (this.keysBuilder_ == null) {
                    this.keysBuilder_ = new RepeatedFieldBuilder<>(this.keys_, (this.bitField0_ & 2) == 2, getParentForChildren(), isClean());
                    this.keys_ = null;
                }
                return this.keysBuilder_;
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class SetDeviceVersionProtocol_v1 extends GeneratedMessage implements SetDeviceVersionProtocol_v1OrBuilder {
        public static final int MAC_ADDRESS_FIELD_NUMBER = 2;
        public static final int VERSION_NAME_FIELD_NUMBER = 1;
        private static final SetDeviceVersionProtocol_v1 defaultInstance = new SetDeviceVersionProtocol_v1(true);
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Object macAddress_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object versionName_;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Ota.internal_static_SetDeviceVersionProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(SetDeviceVersionProtocol_v1.class, Builder.class);
        }

        public static Parser<SetDeviceVersionProtocol_v1> PARSER = new AbstractParser<SetDeviceVersionProtocol_v1>() {
            @Override
            public SetDeviceVersionProtocol_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new SetDeviceVersionProtocol_v1(codedInputStream, extensionRegistryLite);
            }
        };
        private final UnknownFieldSet unknownFields;

        private SetDeviceVersionProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private SetDeviceVersionProtocol_v1(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static SetDeviceVersionProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SetDeviceVersionProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SetDeviceVersionProtocol_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.versionName_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.macAddress_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Ota.internal_static_SetDeviceVersionProtocol_v1_descriptor;
        }

        @Override
        public Parser<SetDeviceVersionProtocol_v1> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasVersionName() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public String getVersionName() {
            Object obj = this.versionName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.versionName_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getVersionNameBytes() {
            Object obj = this.versionName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.versionName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasMacAddress() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getMacAddress() {
            Object obj = this.macAddress_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.macAddress_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getMacAddressBytes() {
            Object obj = this.macAddress_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.macAddress_ = copyFromUtf8;
            return copyFromUtf8;
        }

        private void initFields() {
            this.versionName_ = "";
            this.macAddress_ = "";
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            } else if (!hasVersionName()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasMacAddress()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getVersionNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getMacAddressBytes());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeBytesSize(1, getVersionNameBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeBytesSize(2, getMacAddressBytes());
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static SetDeviceVersionProtocol_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static SetDeviceVersionProtocol_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static SetDeviceVersionProtocol_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(SetDeviceVersionProtocol_v1 setDeviceVersionProtocol_v1) {
            return newBuilder().mergeFrom(setDeviceVersionProtocol_v1);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SetDeviceVersionProtocol_v1OrBuilder {
            private int bitField0_;
            private Object macAddress_ = "";
            private Object versionName_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return Ota.internal_static_SetDeviceVersionProtocol_v1_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Ota.internal_static_SetDeviceVersionProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(SetDeviceVersionProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean z = SetDeviceVersionProtocol_v1.alwaysUseFieldBuilders;
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.versionName_ = "";
                this.bitField0_ &= -2;
                this.macAddress_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Ota.internal_static_SetDeviceVersionProtocol_v1_descriptor;
            }

            @Override
            public SetDeviceVersionProtocol_v1 getDefaultInstanceForType() {
                return SetDeviceVersionProtocol_v1.getDefaultInstance();
            }

            @Override
            public SetDeviceVersionProtocol_v1 build() {
                SetDeviceVersionProtocol_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public SetDeviceVersionProtocol_v1 buildPartial() {
                SetDeviceVersionProtocol_v1 setDeviceVersionProtocol_v1 = new SetDeviceVersionProtocol_v1(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                setDeviceVersionProtocol_v1.versionName_ = this.versionName_;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                setDeviceVersionProtocol_v1.macAddress_ = this.macAddress_;
                setDeviceVersionProtocol_v1.bitField0_ = i2;
                onBuilt();
                return setDeviceVersionProtocol_v1;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof SetDeviceVersionProtocol_v1) {
                    return mergeFrom((SetDeviceVersionProtocol_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(SetDeviceVersionProtocol_v1 setDeviceVersionProtocol_v1) {
                if (setDeviceVersionProtocol_v1 == SetDeviceVersionProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (setDeviceVersionProtocol_v1.hasVersionName()) {
                    this.bitField0_ |= 1;
                    this.versionName_ = setDeviceVersionProtocol_v1.versionName_;
                    onChanged();
                }
                if (setDeviceVersionProtocol_v1.hasMacAddress()) {
                    this.bitField0_ |= 2;
                    this.macAddress_ = setDeviceVersionProtocol_v1.macAddress_;
                    onChanged();
                }
                mergeUnknownFields(setDeviceVersionProtocol_v1.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasVersionName()) {
                    return false;
                }
                if (!hasMacAddress()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                SetDeviceVersionProtocol_v1 setDeviceVersionProtocol_v1 = null;
                SetDeviceVersionProtocol_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = SetDeviceVersionProtocol_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        setDeviceVersionProtocol_v1 = (SetDeviceVersionProtocol_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (setDeviceVersionProtocol_v1 != null) {
                        mergeFrom(setDeviceVersionProtocol_v1);
                    }
                    throw t;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public boolean hasVersionName() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getVersionName() {
                Object obj = this.versionName_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.versionName_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getVersionNameBytes() {
                Object obj = this.versionName_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.versionName_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setVersionName(String str) {
                if (str != null) {
                    this.bitField0_ |= 1;
                    this.versionName_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearVersionName() {
                this.bitField0_ &= -2;
                this.versionName_ = SetDeviceVersionProtocol_v1.getDefaultInstance().getVersionName();
                onChanged();
                return this;
            }

            public Builder setVersionNameBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 1;
                    this.versionName_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasMacAddress() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public String getMacAddress() {
                Object obj = this.macAddress_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.macAddress_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getMacAddressBytes() {
                Object obj = this.macAddress_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.macAddress_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setMacAddress(String str) {
                if (str != null) {
                    this.bitField0_ |= 2;
                    this.macAddress_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearMacAddress() {
                this.bitField0_ &= -3;
                this.macAddress_ = SetDeviceVersionProtocol_v1.getDefaultInstance().getMacAddress();
                onChanged();
                return this;
            }

            public Builder setMacAddressBytes(ByteString byteString) {
                if (byteString != null) {
                    this.bitField0_ |= 2;
                    this.macAddress_ = byteString;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class OTAByBehaviorsStruct_v1 extends GeneratedMessage implements OTAByBehaviorsStruct_v1OrBuilder {
        public static final int BEHAVIOR_TYPE_FIELD_NUMBER = 1;
        public static final int KEYS_FIELD_NUMBER = 3;
        public static final int LATEST_KEY_FIELD_NUMBER = 2;
        private static final OTAByBehaviorsStruct_v1 defaultInstance = new OTAByBehaviorsStruct_v1(true);
        private static final long serialVersionUID = 0;
        private Profile.BehaviorTypeStruct_v1 behaviorType_;
        private int bitField0_;
        private List<OTAStruct_v1> keys_;
        private OTAStruct_v1 latestKey_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Ota.internal_static_OTAByBehaviorsStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAByBehaviorsStruct_v1.class, Builder.class);
        }

        public static Parser<OTAByBehaviorsStruct_v1> PARSER = new AbstractParser<OTAByBehaviorsStruct_v1>() {
            @Override
            public OTAByBehaviorsStruct_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new OTAByBehaviorsStruct_v1(codedInputStream, extensionRegistryLite);
            }
        };

        private OTAByBehaviorsStruct_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private OTAByBehaviorsStruct_v1(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static OTAByBehaviorsStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public OTAByBehaviorsStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private OTAByBehaviorsStruct_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int i = 0;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            Profile.BehaviorTypeStruct_v1.Builder behaviorTypeBuilder = (this.bitField0_ & 1) == 1 ? this.behaviorType_.toBuilder() : null;
                            Profile.BehaviorTypeStruct_v1 behaviorTypeStruct_v1 = codedInputStream.readMessage(Profile.BehaviorTypeStruct_v1.PARSER, extensionRegistryLite);
                            this.behaviorType_ = behaviorTypeStruct_v1;
                            if (behaviorTypeBuilder != null) {
                                behaviorTypeBuilder.mergeFrom(behaviorTypeStruct_v1);
                                this.behaviorType_ = behaviorTypeBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            OTAStruct_v1.Builder latestKeyBuilder = (this.bitField0_ & 2) == 2 ? this.latestKey_.toBuilder() : null;
                            OTAStruct_v1 oTAStruct_v1 = codedInputStream.readMessage(OTAStruct_v1.PARSER, extensionRegistryLite);
                            this.latestKey_ = oTAStruct_v1;
                            if (latestKeyBuilder != null) {
                                latestKeyBuilder.mergeFrom(oTAStruct_v1);
                                this.latestKey_ = latestKeyBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            if ((i & 4) != 4) {
                                this.keys_ = new ArrayList<>();
                                i |= 4;
                            }
                            this.keys_.add(codedInputStream.readMessage(OTAStruct_v1.PARSER, extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((i & 4) == 4) {
                        this.keys_ = Collections.unmodifiableList(this.keys_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((i & 4) == 4) {
                this.keys_ = Collections.unmodifiableList(this.keys_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Ota.internal_static_OTAByBehaviorsStruct_v1_descriptor;
        }

        @Override
        public Parser<OTAByBehaviorsStruct_v1> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasBehaviorType() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public Profile.BehaviorTypeStruct_v1 getBehaviorType() {
            return this.behaviorType_;
        }

        @Override
        public Profile.BehaviorTypeStruct_v1OrBuilder getBehaviorTypeOrBuilder() {
            return this.behaviorType_;
        }

        @Override
        public boolean hasLatestKey() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public OTAStruct_v1 getLatestKey() {
            return this.latestKey_;
        }

        @Override
        public OTAStruct_v1OrBuilder getLatestKeyOrBuilder() {
            return this.latestKey_;
        }

        @Override
        public List<OTAStruct_v1> getKeysList() {
            return this.keys_;
        }

        @Override
        public List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList() {
            return this.keys_;
        }

        @Override
        public int getKeysCount() {
            return this.keys_.size();
        }

        @Override
        public OTAStruct_v1 getKeys(int i) {
            return this.keys_.get(i);
        }

        @Override
        public OTAStruct_v1OrBuilder getKeysOrBuilder(int i) {
            return this.keys_.get(i);
        }

        private void initFields() {
            this.behaviorType_ = Profile.BehaviorTypeStruct_v1.getDefaultInstance();
            this.latestKey_ = OTAStruct_v1.getDefaultInstance();
            this.keys_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            boolean z = true;
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                if (b != 1) {
                    z = false;
                }
                return z;
            } else if (!hasBehaviorType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getBehaviorType().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeMessage(1, this.behaviorType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeMessage(2, this.latestKey_);
            }
            for (int i = 0; i < this.keys_.size(); i++) {
                codedOutputStream.writeMessage(3, this.keys_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, this.behaviorType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeMessageSize(2, this.latestKey_);
            }
            for (int i3 = 0; i3 < this.keys_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(3, this.keys_.get(i3));
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static OTAByBehaviorsStruct_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static OTAByBehaviorsStruct_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static OTAByBehaviorsStruct_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1) {
            return newBuilder().mergeFrom(oTAByBehaviorsStruct_v1);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements OTAByBehaviorsStruct_v1OrBuilder {
            private SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> behaviorTypeBuilder_;
            private Profile.BehaviorTypeStruct_v1 behaviorType_ = Profile.BehaviorTypeStruct_v1.getDefaultInstance();
            private int bitField0_;
            private RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> keysBuilder_;
            private List<OTAStruct_v1> keys_ = Collections.emptyList();
            private OTAStruct_v1 latestKey_ = OTAStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> latestKeyBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Ota.internal_static_OTAByBehaviorsStruct_v1_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Ota.internal_static_OTAByBehaviorsStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAByBehaviorsStruct_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (OTAByBehaviorsStruct_v1.alwaysUseFieldBuilders) {
                    getBehaviorTypeFieldBuilder();
                    getLatestKeyFieldBuilder();
                    getKeysFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.behaviorTypeBuilder_ == null) {
                    this.behaviorType_ = Profile.BehaviorTypeStruct_v1.getDefaultInstance();
                } else {
                    this.behaviorTypeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                if (this.latestKeyBuilder_ == null) {
                    this.latestKey_ = OTAStruct_v1.getDefaultInstance();
                } else {
                    this.latestKeyBuilder_.clear();
                }
                this.bitField0_ &= -3;
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.keys_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Ota.internal_static_OTAByBehaviorsStruct_v1_descriptor;
            }

            @Override
            public OTAByBehaviorsStruct_v1 getDefaultInstanceForType() {
                return OTAByBehaviorsStruct_v1.getDefaultInstance();
            }

            @Override
            public OTAByBehaviorsStruct_v1 build() {
                OTAByBehaviorsStruct_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public OTAByBehaviorsStruct_v1 buildPartial() {
                OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1 = new OTAByBehaviorsStruct_v1(this);
                int i = this.bitField0_;
                int i2 = 1;
                if ((i & 1) != 1) {
                    i2 = 0;
                }
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    oTAByBehaviorsStruct_v1.behaviorType_ = this.behaviorType_;
                } else {
                    oTAByBehaviorsStruct_v1.behaviorType_ = singleFieldBuilder.build();
                }
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                if (this.latestKeyBuilder_ == null) {
                    oTAByBehaviorsStruct_v1.latestKey_ = this.latestKey_;
                } else {
                    oTAByBehaviorsStruct_v1.latestKey_ = this.latestKeyBuilder_.build();
                }
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 4) == 4) {
                        this.keys_ = Collections.unmodifiableList(this.keys_);
                        this.bitField0_ &= -5;
                    }
                    oTAByBehaviorsStruct_v1.keys_ = this.keys_;
                } else {
                    oTAByBehaviorsStruct_v1.keys_ = repeatedFieldBuilder.build();
                }
                oTAByBehaviorsStruct_v1.bitField0_ = i2;
                onBuilt();
                return oTAByBehaviorsStruct_v1;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof OTAByBehaviorsStruct_v1) {
                    return mergeFrom((OTAByBehaviorsStruct_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1) {
                if (oTAByBehaviorsStruct_v1 == OTAByBehaviorsStruct_v1.getDefaultInstance()) {
                    return this;
                }
                if (oTAByBehaviorsStruct_v1.hasBehaviorType()) {
                    mergeBehaviorType(oTAByBehaviorsStruct_v1.getBehaviorType());
                }
                if (oTAByBehaviorsStruct_v1.hasLatestKey()) {
                    mergeLatestKey(oTAByBehaviorsStruct_v1.getLatestKey());
                }
                if (this.keysBuilder_ == null) {
                    if (!oTAByBehaviorsStruct_v1.keys_.isEmpty()) {
                        if (this.keys_.isEmpty()) {
                            this.keys_ = oTAByBehaviorsStruct_v1.keys_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureKeysIsMutable();
                            this.keys_.addAll(oTAByBehaviorsStruct_v1.keys_);
                        }
                        onChanged();
                    }
                } else if (!oTAByBehaviorsStruct_v1.keys_.isEmpty()) {
                    if (this.keysBuilder_.isEmpty()) {
                        this.keysBuilder_.dispose();
                        this.keysBuilder_ = null;
                        this.keys_ = oTAByBehaviorsStruct_v1.keys_;
                        this.bitField0_ &= -5;
                        RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = OTAByBehaviorsStruct_v1.alwaysUseFieldBuilders ? getKeysFieldBuilder() : null;
                        this.keysBuilder_ = repeatedFieldBuilder;
                    } else {
                        this.keysBuilder_.addAllMessages(oTAByBehaviorsStruct_v1.keys_);
                    }
                }
                mergeUnknownFields(oTAByBehaviorsStruct_v1.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasBehaviorType()) {
                    return false;
                }
                if (!getBehaviorType().isInitialized()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1 = null;
                OTAByBehaviorsStruct_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = OTAByBehaviorsStruct_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        oTAByBehaviorsStruct_v1 = (OTAByBehaviorsStruct_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (oTAByBehaviorsStruct_v1 != null) {
                        mergeFrom(oTAByBehaviorsStruct_v1);
                    }
                    throw t;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            @Override
            public boolean hasBehaviorType() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public Profile.BehaviorTypeStruct_v1 getBehaviorType() {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    return this.behaviorType_;
                }
                return singleFieldBuilder.getMessage();
            }

            public Builder setBehaviorType(Profile.BehaviorTypeStruct_v1 behaviorTypeStruct_v1) {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    if (behaviorTypeStruct_v1 != null) {
                        this.behaviorType_ = behaviorTypeStruct_v1;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilder.setMessage(behaviorTypeStruct_v1);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setBehaviorType(Profile.BehaviorTypeStruct_v1.Builder builder) {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    this.behaviorType_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeBehaviorType(Profile.BehaviorTypeStruct_v1 behaviorTypeStruct_v1) {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 1) != 1 || this.behaviorType_ == Profile.BehaviorTypeStruct_v1.getDefaultInstance()) {
                        this.behaviorType_ = behaviorTypeStruct_v1;
                    } else {
                        this.behaviorType_ = Profile.BehaviorTypeStruct_v1.newBuilder(this.behaviorType_).mergeFrom(behaviorTypeStruct_v1).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(behaviorTypeStruct_v1);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearBehaviorType() {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder == null) {
                    this.behaviorType_ = Profile.BehaviorTypeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Profile.BehaviorTypeStruct_v1.Builder getBehaviorTypeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getBehaviorTypeFieldBuilder().getBuilder();
            }

            @Override
            public Profile.BehaviorTypeStruct_v1OrBuilder getBehaviorTypeOrBuilder() {
                SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> singleFieldBuilder = this.behaviorTypeBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                return this.behaviorType_;
            }

            private SingleFieldBuilder<Profile.BehaviorTypeStruct_v1, Profile.BehaviorTypeStruct_v1.Builder, Profile.BehaviorTypeStruct_v1OrBuilder> getBehaviorTypeFieldBuilder() {
                if (this.behaviorTypeBuilder_ == null) {
                    this.behaviorTypeBuilder_ = new SingleFieldBuilder<>(this.behaviorType_, getParentForChildren(), isClean());
                    this.behaviorType_ = null;
                }
                return this.behaviorTypeBuilder_;
            }

            @Override
            public boolean hasLatestKey() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public OTAStruct_v1 getLatestKey() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    return this.latestKey_;
                }
                return singleFieldBuilder.getMessage();
            }

            public Builder setLatestKey(OTAStruct_v1 oTAStruct_v1) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        this.latestKey_ = oTAStruct_v1;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilder.setMessage(oTAStruct_v1);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setLatestKey(OTAStruct_v1.Builder builder) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    this.latestKey_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeLatestKey(OTAStruct_v1 oTAStruct_v1) {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 2) != 2 || this.latestKey_ == OTAStruct_v1.getDefaultInstance()) {
                        this.latestKey_ = oTAStruct_v1;
                    } else {
                        this.latestKey_ = OTAStruct_v1.newBuilder(this.latestKey_).mergeFrom(oTAStruct_v1).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(oTAStruct_v1);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearLatestKey() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder == null) {
                    this.latestKey_ = OTAStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public OTAStruct_v1.Builder getLatestKeyBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getLatestKeyFieldBuilder().getBuilder();
            }

            @Override
            public OTAStruct_v1OrBuilder getLatestKeyOrBuilder() {
                SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> singleFieldBuilder = this.latestKeyBuilder_;
                if (singleFieldBuilder != null) {
                    return singleFieldBuilder.getMessageOrBuilder();
                }
                return this.latestKey_;
            }

            private SingleFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> getLatestKeyFieldBuilder() {
                if (this.latestKeyBuilder_ == null) {
                    this.latestKeyBuilder_ = new SingleFieldBuilder<>(this.latestKey_, getParentForChildren(), isClean());
                    this.latestKey_ = null;
                }
                return this.latestKeyBuilder_;
            }

            private void ensureKeysIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.keys_ = new ArrayList<>(this.keys_);
                    this.bitField0_ |= 4;
                }
            }

            @Override
            public List<OTAStruct_v1> getKeysList() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.keys_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            @Override
            public int getKeysCount() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            @Override
            public OTAStruct_v1 getKeys(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.get(i);
                }
                return repeatedFieldBuilder.getMessage(i);
            }

            public Builder setKeys(int i, OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.set(i, oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.setMessage(i, oTAStruct_v1);
                }
                return this;
            }

            public Builder setKeys(int i, OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addKeys(OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.add(oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(oTAStruct_v1);
                }
                return this;
            }

            public Builder addKeys(int i, OTAStruct_v1 oTAStruct_v1) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAStruct_v1 != null) {
                        ensureKeysIsMutable();
                        this.keys_.add(i, oTAStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(i, oTAStruct_v1);
                }
                return this;
            }

            public Builder addKeys(OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addKeys(int i, OTAStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllKeys(Iterable<? extends OTAStruct_v1> iterable) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    addAll(iterable, this.keys_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearKeys() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.keys_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeKeys(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureKeysIsMutable();
                    this.keys_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public OTAStruct_v1.Builder getKeysBuilder(int i) {
                return getKeysFieldBuilder().getBuilder(i);
            }

            @Override
            public OTAStruct_v1OrBuilder getKeysOrBuilder(int i) {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.keys_.get(i);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends OTAStruct_v1OrBuilder> getKeysOrBuilderList() {
                RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> repeatedFieldBuilder = this.keysBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.keys_);
            }

            public OTAStruct_v1.Builder addKeysBuilder() {
                return getKeysFieldBuilder().addBuilder(OTAStruct_v1.getDefaultInstance());
            }

            public OTAStruct_v1.Builder addKeysBuilder(int i) {
                return getKeysFieldBuilder().addBuilder(i, OTAStruct_v1.getDefaultInstance());
            }

            public List<OTAStruct_v1.Builder> getKeysBuilderList() {
                return getKeysFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<OTAStruct_v1, OTAStruct_v1.Builder, OTAStruct_v1OrBuilder> getKeysFieldBuilder() {
                if (this.keysBuilder_ == null) {
                    this.keysBuilder_ = new RepeatedFieldBuilder<>(this.keys_, (this.bitField0_ & 4) == 4, getParentForChildren(), isClean());
                    this.keys_ = null;
                }
                return this.keysBuilder_;
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static final class OTAByBehaviorsProtocol_v1 extends GeneratedMessage implements OTAByBehaviorsProtocol_v1OrBuilder {
        public static final int OTA_PROTOCOLS_FIELD_NUMBER = 1;
        private static final OTAByBehaviorsProtocol_v1 defaultInstance = new OTAByBehaviorsProtocol_v1(true);
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private List<OTAByBehaviorsStruct_v1> otaProtocols_;
        private final UnknownFieldSet unknownFields;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Ota.internal_static_OTAByBehaviorsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAByBehaviorsProtocol_v1.class, Builder.class);
        }

        public static Parser<OTAByBehaviorsProtocol_v1> PARSER = new AbstractParser<OTAByBehaviorsProtocol_v1>() {
            @Override
            public OTAByBehaviorsProtocol_v1 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new OTAByBehaviorsProtocol_v1(codedInputStream, extensionRegistryLite);
            }
        };

        private OTAByBehaviorsProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private OTAByBehaviorsProtocol_v1(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static OTAByBehaviorsProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public OTAByBehaviorsProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private OTAByBehaviorsProtocol_v1(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int i = 0;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            if ((i & 1) != 1) {
                                this.otaProtocols_ = new ArrayList<>();
                                i |= 1;
                            }
                            this.otaProtocols_.add(codedInputStream.readMessage(OTAByBehaviorsStruct_v1.PARSER, extensionRegistryLite));
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((i & 1) == 1) {
                        this.otaProtocols_ = Collections.unmodifiableList(this.otaProtocols_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((i & 1) == 1) {
                this.otaProtocols_ = Collections.unmodifiableList(this.otaProtocols_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Ota.internal_static_OTAByBehaviorsProtocol_v1_descriptor;
        }

        @Override
        public Parser<OTAByBehaviorsProtocol_v1> getParserForType() {
            return PARSER;
        }

        @Override
        public List<OTAByBehaviorsStruct_v1> getOtaProtocolsList() {
            return this.otaProtocols_;
        }

        @Override
        public List<? extends OTAByBehaviorsStruct_v1OrBuilder> getOtaProtocolsOrBuilderList() {
            return this.otaProtocols_;
        }

        @Override
        public int getOtaProtocolsCount() {
            return this.otaProtocols_.size();
        }

        @Override
        public OTAByBehaviorsStruct_v1 getOtaProtocols(int i) {
            return this.otaProtocols_.get(i);
        }

        @Override
        public OTAByBehaviorsStruct_v1OrBuilder getOtaProtocolsOrBuilder(int i) {
            return this.otaProtocols_.get(i);
        }

        private void initFields() {
            this.otaProtocols_ = Collections.emptyList();
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                if (b == 1) {
                    z = true;
                }
                return z;
            }
            for (int i = 0; i < getOtaProtocolsCount(); i++) {
                if (!getOtaProtocols(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.otaProtocols_.size(); i++) {
                codedOutputStream.writeMessage(1, this.otaProtocols_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.otaProtocols_.size(); i3++) {
                i2 += CodedOutputStream.computeMessageSize(1, this.otaProtocols_.get(i3));
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static OTAByBehaviorsProtocol_v1 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static OTAByBehaviorsProtocol_v1 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static OTAByBehaviorsProtocol_v1 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(OTAByBehaviorsProtocol_v1 oTAByBehaviorsProtocol_v1) {
            return newBuilder().mergeFrom(oTAByBehaviorsProtocol_v1);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements OTAByBehaviorsProtocol_v1OrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> otaProtocolsBuilder_;
            private List<OTAByBehaviorsStruct_v1> otaProtocols_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return Ota.internal_static_OTAByBehaviorsProtocol_v1_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Ota.internal_static_OTAByBehaviorsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(OTAByBehaviorsProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (OTAByBehaviorsProtocol_v1.alwaysUseFieldBuilders) {
                    getOtaProtocolsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.otaProtocols_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Ota.internal_static_OTAByBehaviorsProtocol_v1_descriptor;
            }

            @Override
            public OTAByBehaviorsProtocol_v1 getDefaultInstanceForType() {
                return OTAByBehaviorsProtocol_v1.getDefaultInstance();
            }

            @Override
            public OTAByBehaviorsProtocol_v1 build() {
                OTAByBehaviorsProtocol_v1 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public OTAByBehaviorsProtocol_v1 buildPartial() {
                OTAByBehaviorsProtocol_v1 oTAByBehaviorsProtocol_v1 = new OTAByBehaviorsProtocol_v1(this);
                int i = this.bitField0_;
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 1) == 1) {
                        this.otaProtocols_ = Collections.unmodifiableList(this.otaProtocols_);
                        this.bitField0_ &= -2;
                    }
                    oTAByBehaviorsProtocol_v1.otaProtocols_ = this.otaProtocols_;
                } else {
                    oTAByBehaviorsProtocol_v1.otaProtocols_ = repeatedFieldBuilder.build();
                }
                onBuilt();
                return oTAByBehaviorsProtocol_v1;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof OTAByBehaviorsProtocol_v1) {
                    return mergeFrom((OTAByBehaviorsProtocol_v1) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(OTAByBehaviorsProtocol_v1 oTAByBehaviorsProtocol_v1) {
                if (oTAByBehaviorsProtocol_v1 == OTAByBehaviorsProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (this.otaProtocolsBuilder_ == null) {
                    if (!oTAByBehaviorsProtocol_v1.otaProtocols_.isEmpty()) {
                        if (this.otaProtocols_.isEmpty()) {
                            this.otaProtocols_ = oTAByBehaviorsProtocol_v1.otaProtocols_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureOtaProtocolsIsMutable();
                            this.otaProtocols_.addAll(oTAByBehaviorsProtocol_v1.otaProtocols_);
                        }
                        onChanged();
                    }
                } else if (!oTAByBehaviorsProtocol_v1.otaProtocols_.isEmpty()) {
                    if (this.otaProtocolsBuilder_.isEmpty()) {
                        this.otaProtocolsBuilder_.dispose();
                        this.otaProtocolsBuilder_ = null;
                        this.otaProtocols_ = oTAByBehaviorsProtocol_v1.otaProtocols_;
                        this.bitField0_ &= -2;
                        RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = OTAByBehaviorsProtocol_v1.alwaysUseFieldBuilders ? getOtaProtocolsFieldBuilder() : null;
                        this.otaProtocolsBuilder_ = repeatedFieldBuilder;
                    } else {
                        this.otaProtocolsBuilder_.addAllMessages(oTAByBehaviorsProtocol_v1.otaProtocols_);
                    }
                }
                mergeUnknownFields(oTAByBehaviorsProtocol_v1.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getOtaProtocolsCount(); i++) {
                    if (!getOtaProtocols(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                OTAByBehaviorsProtocol_v1 oTAByBehaviorsProtocol_v1 = null;
                OTAByBehaviorsProtocol_v1 parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = OTAByBehaviorsProtocol_v1.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        oTAByBehaviorsProtocol_v1 = (OTAByBehaviorsProtocol_v1) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable t) {
                    if (oTAByBehaviorsProtocol_v1 != null) {
                        mergeFrom(oTAByBehaviorsProtocol_v1);
                    }
                    throw t;
                }
                if (parsePartialFrom != null) {
                    mergeFrom(parsePartialFrom);
                }
                return this;
            }

            private void ensureOtaProtocolsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.otaProtocols_ = new ArrayList<>(this.otaProtocols_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<OTAByBehaviorsStruct_v1> getOtaProtocolsList() {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.otaProtocols_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            @Override
            public int getOtaProtocolsCount() {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.otaProtocols_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            @Override
            public OTAByBehaviorsStruct_v1 getOtaProtocols(int i) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.otaProtocols_.get(i);
                }
                return repeatedFieldBuilder.getMessage(i);
            }

            public Builder setOtaProtocols(int i, OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAByBehaviorsStruct_v1 != null) {
                        ensureOtaProtocolsIsMutable();
                        this.otaProtocols_.set(i, oTAByBehaviorsStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.setMessage(i, oTAByBehaviorsStruct_v1);
                }
                return this;
            }

            public Builder setOtaProtocols(int i, OTAByBehaviorsStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureOtaProtocolsIsMutable();
                    this.otaProtocols_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, builder.build());
                }
                return this;
            }

            public Builder addOtaProtocols(OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAByBehaviorsStruct_v1 != null) {
                        ensureOtaProtocolsIsMutable();
                        this.otaProtocols_.add(oTAByBehaviorsStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(oTAByBehaviorsStruct_v1);
                }
                return this;
            }

            public Builder addOtaProtocols(int i, OTAByBehaviorsStruct_v1 oTAByBehaviorsStruct_v1) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (oTAByBehaviorsStruct_v1 != null) {
                        ensureOtaProtocolsIsMutable();
                        this.otaProtocols_.add(i, oTAByBehaviorsStruct_v1);
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    repeatedFieldBuilder.addMessage(i, oTAByBehaviorsStruct_v1);
                }
                return this;
            }

            public Builder addOtaProtocols(OTAByBehaviorsStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureOtaProtocolsIsMutable();
                    this.otaProtocols_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addOtaProtocols(int i, OTAByBehaviorsStruct_v1.Builder builder) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureOtaProtocolsIsMutable();
                    this.otaProtocols_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, builder.build());
                }
                return this;
            }

            public Builder addAllOtaProtocols(Iterable<? extends OTAByBehaviorsStruct_v1> iterable) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureOtaProtocolsIsMutable();
                    addAll(iterable, this.otaProtocols_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public Builder clearOtaProtocols() {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.otaProtocols_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeOtaProtocols(int i) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureOtaProtocolsIsMutable();
                    this.otaProtocols_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public OTAByBehaviorsStruct_v1.Builder getOtaProtocolsBuilder(int i) {
                return getOtaProtocolsFieldBuilder().getBuilder(i);
            }

            @Override
            public OTAByBehaviorsStruct_v1OrBuilder getOtaProtocolsOrBuilder(int i) {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.otaProtocols_.get(i);
                }
                return repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends OTAByBehaviorsStruct_v1OrBuilder> getOtaProtocolsOrBuilderList() {
                RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> repeatedFieldBuilder = this.otaProtocolsBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.otaProtocols_);
            }

            public OTAByBehaviorsStruct_v1.Builder addOtaProtocolsBuilder() {
                return getOtaProtocolsFieldBuilder().addBuilder(OTAByBehaviorsStruct_v1.getDefaultInstance());
            }

            public OTAByBehaviorsStruct_v1.Builder addOtaProtocolsBuilder(int i) {
                return getOtaProtocolsFieldBuilder().addBuilder(i, OTAByBehaviorsStruct_v1.getDefaultInstance());
            }

            public List<OTAByBehaviorsStruct_v1.Builder> getOtaProtocolsBuilderList() {
                return getOtaProtocolsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<OTAByBehaviorsStruct_v1, OTAByBehaviorsStruct_v1.Builder, OTAByBehaviorsStruct_v1OrBuilder> getOtaProtocolsFieldBuilder() {
                if (this.otaProtocolsBuilder_ == null) {
                    this.otaProtocolsBuilder_ = new RepeatedFieldBuilder<>(this.otaProtocols_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                    this.otaProtocols_ = null;
                }
                return this.otaProtocolsBuilder_;
            }
        }

        static {
            defaultInstance.initFields();
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;
    private static Descriptors.Descriptor internal_static_OTAByBehaviorsProtocol_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_OTAByBehaviorsProtocol_v1_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_OTAByBehaviorsStruct_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_OTAByBehaviorsStruct_v1_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_OTAProtocol_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_OTAProtocol_v1_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_OTAStruct_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_OTAStruct_v1_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_SetDeviceVersionProtocol_v1_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_SetDeviceVersionProtocol_v1_fieldAccessorTable;

    static {
        // Serialized descriptor of ota.proto, which imports profile.proto
        String[] strArr = {"\n\tota.proto\u001a\rprofile.proto\"9\n\fOTAStruct_v1\u0012\u0013\n\u000bversion_url\u0018\u0001 \u0001(\t\u0012\u0014\n\fversion_name\u0018\u0002 \u0001(\t\"P\n\u000eOTAProtocol_v1\u0012!\n\nlatest_key\u0018\u0001 \u0001(\u000b2\r.OTAStruct_v1\u0012\u001b\n\u0004keys\u0018\u0002 \u0003(\u000b2\r.OTAStruct_v1\"H\n\u001bSetDeviceVersionProtocol_v1\u0012\u0014\n\fversion_name\u0018\u0001 \u0002(\t\u0012\u0013\n\u000bmac_address\u0018\u0002 \u0002(\t\"\u0088\u0001\n\u0017OTAByBehaviorsStruct_v1\u0012-\n\rbehavior_type\u0018\u0001 \u0002(\u000b2\u0016.BehaviorTypeStruct_v1\u0012!\n\nlatest_key\u0018\u0002 \u0001(\u000b2\r.OTAStruct_v1\u0012\u001b\n\u0004keys\u0018\u0003 \u0003(\u000b2\r.OTAStruct_v1\"L\n\u0019OTAByBehaviorsProtocol_v1\u0012/\n\rota_protocols\u0018\u0001 \u0003(\u000b2\u0018.OTAByBehaviorsStruct_v1"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                Ota.descriptor = fileDescriptor;
                Ota.internal_static_OTAStruct_v1_descriptor = Ota.getDescriptor().getMessageTypes().get(0);
                Ota.internal_static_OTAStruct_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Ota.internal_static_OTAStruct_v1_descriptor, new String[]{"VersionUrl", "VersionName"});
                Ota.internal_static_OTAProtocol_v1_descriptor = Ota.getDescriptor().getMessageTypes().get(1);
                Ota.internal_static_OTAProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Ota.internal_static_OTAProtocol_v1_descriptor, new String[]{"LatestKey", "Keys"});
                Ota.internal_static_SetDeviceVersionProtocol_v1_descriptor = Ota.getDescriptor().getMessageTypes().get(2);
                Ota.internal_static_SetDeviceVersionProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Ota.internal_static_SetDeviceVersionProtocol_v1_descriptor, new String[]{"VersionName", "MacAddress"});
                Ota.internal_static_OTAByBehaviorsStruct_v1_descriptor = Ota.getDescriptor().getMessageTypes().get(3);
                Ota.internal_static_OTAByBehaviorsStruct_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Ota.internal_static_OTAByBehaviorsStruct_v1_descriptor, new String[]{"BehaviorType", "LatestKey", "Keys"});
                Ota.internal_static_OTAByBehaviorsProtocol_v1_descriptor = Ota.getDescriptor().getMessageTypes().get(4);
                Ota.internal_static_OTAByBehaviorsProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(Ota.internal_static_OTAByBehaviorsProtocol_v1_descriptor, new String[]{"OtaProtocols"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{Profile.getDescriptor()}, assigner);
    }
}
