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

public final class Goals {

    private Goals() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    private static Descriptors.Descriptor internal_static_GoalStruct_v1_descriptor = null;
    private static GeneratedMessage.FieldAccessorTable internal_static_GoalStruct_v1_fieldAccessorTable = null;
    private static Descriptors.Descriptor internal_static_GoalsProtocol_v1_descriptor = null;
    private static GeneratedMessage.FieldAccessorTable internal_static_GoalsProtocol_v1_fieldAccessorTable = null;
    private static Descriptors.Descriptor internal_static_BloodPressureGoalsProtocol_v1_descriptor = null;
    private static GeneratedMessage.FieldAccessorTable internal_static_BloodPressureGoalsProtocol_v1_fieldAccessorTable = null;
    private static Descriptors.Descriptor internal_static_UserMainGoalStruct_v1_descriptor = null;
    private static GeneratedMessage.FieldAccessorTable internal_static_UserMainGoalStruct_v1_fieldAccessorTable = null;
    private static Descriptors.Descriptor internal_static_UserMainGoalProtocol_v1_descriptor = null;
    private static GeneratedMessage.FieldAccessorTable internal_static_UserMainGoalProtocol_v1_fieldAccessorTable = null;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = null;

    static {

        final String[] descriptorData = {
                "\n" + "\u000bgoals.proto\u001a\u000edatetime.proto\"\u0094\u0001\n" + "\rGoalStruct_v1\u0012\u0015\n" + "\rgoals_type_id\u0018\u0001 \u0001(\u0005\u0012\f\n" +
                        "\u0004goal\u0018\u0002 \u0001(\u0005\u0012&\n" + "\u0005range\u0018\u0003 \u0001(\u000b2\u0017.DateTimeRangeStruct_v1\u0012#\n" +
                        "\u0007changed\u0018\u0004 \u0002(\u000b2\u0012.DateTimeStruct_v1\u0012\u0011\n" + "\tis_active\u0018\u0005 \u0001(\b\"1\n" +
                        "\u0010GoalsProtocol_v1\u0012\u001d\n" + "\u0005goals\u0018\u0001 \u0003(\u000b2\u000e.GoalStruct_v1\"n\n" +
                        "\u001dBloodPressureGoalsProtocol_v1\u0012\u0013\n" + "\u000bupper_level\u0018\u0001 \u0002(\u0005\u0012\u0013\n" +
                        "\u000blower_level\u0018\u0002 \u0002(\u0005\u0012#\n" + "\u0007changed\u0018\u0003 \u0002(\u000b2\u0012.DateTimeStruct_v1\"\u008a\u0001\n" +
                        "\u0015UserMainGoalStruct_v1\u0012\f\n" + "\u0004goal\u0018\u0001 \u0002(\u0005\u0012\u0017\n" + "\fpercent_goal\u0018",
                "\u0002 \u0001(\u0005:\u00010\u0012%\n" + "\tfrom_date\u0018\u0003 \u0002(\u000b2\u0012.DateTimeStruct_v1\u0012#\n" +
                        "\u0007changed\u0018\u0004 \u0002(\u000b2\u0012.DateTimeStruct_v1\"@\n" + "\u0017UserMainGoalProtocol_v1\u0012%\n" +
                        "\u0005goals\u0018\u0001 \u0003(\u000b2\u0016.UserMainGoalStruct_v1"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner
                assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                internal_static_GoalStruct_v1_descriptor = getDescriptor().getMessageTypes().get(0);
                internal_static_GoalStruct_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_GoalStruct_v1_descriptor,
                        new String[] { "GoalsTypeId", "Goal", "Range", "Changed", "IsActive", });
                internal_static_GoalsProtocol_v1_descriptor = getDescriptor().getMessageTypes().get(1);
                internal_static_GoalsProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_GoalsProtocol_v1_descriptor, new String[] { "Goals", });
                internal_static_BloodPressureGoalsProtocol_v1_descriptor = getDescriptor().getMessageTypes().get(2);
                internal_static_BloodPressureGoalsProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_BloodPressureGoalsProtocol_v1_descriptor, new String[] { "UpperLevel", "LowerLevel", "Changed", });
                internal_static_UserMainGoalStruct_v1_descriptor = getDescriptor().getMessageTypes().get(3);
                internal_static_UserMainGoalStruct_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_UserMainGoalStruct_v1_descriptor, new String[] { "Goal", "PercentGoal", "FromDate", "Changed", });
                internal_static_UserMainGoalProtocol_v1_descriptor = getDescriptor().getMessageTypes().get(4);
                internal_static_UserMainGoalProtocol_v1_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                        internal_static_UserMainGoalProtocol_v1_descriptor, new String[] { "Goals", });
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[] { Datetime.getDescriptor(), }, assigner);
    }

    public interface GoalStruct_v1OrBuilder extends MessageOrBuilder {

        boolean hasGoalsTypeId();

        int getGoalsTypeId();

        boolean hasGoal();

        int getGoal();

        boolean hasRange();

        Datetime.DateTimeRangeStruct_v1 getRange();

        Datetime.DateTimeRangeStruct_v1OrBuilder getRangeOrBuilder();

        boolean hasChanged();

        Datetime.DateTimeStruct_v1 getChanged();

        Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();

        boolean hasIsActive();

        boolean getIsActive();
    }

    public static final class GoalStruct_v1 extends GeneratedMessage implements GoalStruct_v1OrBuilder {

        private GoalStruct_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GoalStruct_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final GoalStruct_v1 defaultInstance;

        public static GoalStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public GoalStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GoalStruct_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.goalsTypeId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.goal_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            Datetime.DateTimeRangeStruct_v1.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x4) == 0x4) {
                                subBuilder = this.range_.toBuilder();
                            }
                            this.range_ = input.readMessage(Datetime.DateTimeRangeStruct_v1.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.range_);
                                this.range_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x4;
                            break;
                        }
                        case 34: {
                            Datetime.DateTimeStruct_v1.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x8) == 0x8) {
                                subBuilder = this.changed_.toBuilder();
                            }
                            this.changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.changed_);
                                this.changed_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            this.bitField0_ |= 0x10;
                            this.isActive_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Goals.internal_static_GoalStruct_v1_descriptor;
        }


        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Goals.internal_static_GoalStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(GoalStruct_v1.class, Builder.class);
        }

        public static Parser<GoalStruct_v1> PARSER = new AbstractParser<GoalStruct_v1>() {
            public GoalStruct_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GoalStruct_v1(input, extensionRegistry);
            }
        };

        public Parser<GoalStruct_v1> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int GOALS_TYPE_ID_FIELD_NUMBER = 1;
        private int goalsTypeId_;

        public boolean hasGoalsTypeId() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public int getGoalsTypeId() {
            return this.goalsTypeId_;
        }

        public static final int GOAL_FIELD_NUMBER = 2;
        private int goal_;

        public boolean hasGoal() {
            return (this.bitField0_ & 0x2) == 0x2;
        }

        public int getGoal() {
            return this.goal_;
        }

        public static final int RANGE_FIELD_NUMBER = 3;
        private Datetime.DateTimeRangeStruct_v1 range_;

        public boolean hasRange() {
            return (this.bitField0_ & 0x4) == 0x4;
        }

        public Datetime.DateTimeRangeStruct_v1 getRange() {
            return this.range_;
        }

        public Datetime.DateTimeRangeStruct_v1OrBuilder getRangeOrBuilder() {
            return this.range_;
        }

        public static final int CHANGED_FIELD_NUMBER = 4;
        private Datetime.DateTimeStruct_v1 changed_;

        public boolean hasChanged() {
            return (this.bitField0_ & 0x8) == 0x8;
        }

        public Datetime.DateTimeStruct_v1 getChanged() {
            return this.changed_;
        }

        public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
            return this.changed_;
        }

        public static final int IS_ACTIVE_FIELD_NUMBER = 5;
        private boolean isActive_;

        public boolean hasIsActive() {
            return (this.bitField0_ & 0x10) == 0x10;
        }

        public boolean getIsActive() {
            return this.isActive_;
        }

        private void initFields() {
            this.goalsTypeId_ = 0;
            this.goal_ = 0;
            this.range_ = Datetime.DateTimeRangeStruct_v1.getDefaultInstance();
            this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            this.isActive_ = false;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasChanged()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if ((hasRange()) && (!getRange().isInitialized())) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt32(1, this.goalsTypeId_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeInt32(2, this.goal_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeMessage(3, this.range_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeMessage(4, this.changed_);
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                output.writeBool(5, this.isActive_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeInt32Size(1, this.goalsTypeId_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeInt32Size(2, this.goal_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeMessageSize(3, this.range_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeMessageSize(4, this.changed_);
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += CodedOutputStream.computeBoolSize(5, this.isActive_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GoalStruct_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoalStruct_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoalStruct_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoalStruct_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoalStruct_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GoalStruct_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GoalStruct_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GoalStruct_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GoalStruct_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GoalStruct_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GoalStruct_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements Goals.GoalStruct_v1OrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return Goals.internal_static_GoalStruct_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Goals.internal_static_GoalStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Goals.GoalStruct_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GoalStruct_v1.alwaysUseFieldBuilders) {
                    getRangeFieldBuilder();
                    getChangedFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.goalsTypeId_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.goal_ = 0;
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.rangeBuilder_ == null) {
                    this.range_ = Datetime.DateTimeRangeStruct_v1.getDefaultInstance();
                } else {
                    this.rangeBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                this.isActive_ = false;
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Goals.internal_static_GoalStruct_v1_descriptor;
            }

            public GoalStruct_v1 getDefaultInstanceForType() {
                return GoalStruct_v1.getDefaultInstance();
            }

            public GoalStruct_v1 build() {
                GoalStruct_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public GoalStruct_v1 buildPartial() {
                GoalStruct_v1 result = new GoalStruct_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 0x1;
                }
                result.goalsTypeId_ = this.goalsTypeId_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 0x2;
                }
                result.goal_ = this.goal_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 0x4;
                }
                if (this.rangeBuilder_ == null) {
                    result.range_ = this.range_;
                } else {
                    result.range_ = this.rangeBuilder_.build();
                }
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 0x8;
                }
                if (this.changedBuilder_ == null) {
                    result.changed_ = this.changed_;
                } else {
                    result.changed_ = this.changedBuilder_.build();
                }
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 0x10;
                }
                result.isActive_ = this.isActive_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof GoalStruct_v1)) {
                    return mergeFrom((GoalStruct_v1) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GoalStruct_v1 other) {
                if (other == GoalStruct_v1.getDefaultInstance()) {
                    return this;
                }
                if (other.hasGoalsTypeId()) {
                    setGoalsTypeId(other.getGoalsTypeId());
                }
                if (other.hasGoal()) {
                    setGoal(other.getGoal());
                }
                if (other.hasRange()) {
                    mergeRange(other.getRange());
                }
                if (other.hasChanged()) {
                    mergeChanged(other.getChanged());
                }
                if (other.hasIsActive()) {
                    setIsActive(other.getIsActive());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasChanged()) {
                    return false;
                }
                if ((hasRange()) && (!getRange().isInitialized())) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GoalStruct_v1 parsedMessage = null;
                try {
                    parsedMessage = Goals.GoalStruct_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GoalStruct_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            private int bitField0_;

            private int goalsTypeId_;

            public boolean hasGoalsTypeId() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public int getGoalsTypeId() {
                return this.goalsTypeId_;
            }

            public Builder setGoalsTypeId(int value) {
                this.bitField0_ |= 0x1;
                this.goalsTypeId_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoalsTypeId() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.goalsTypeId_ = 0;
                onChanged();
                return this;
            }



            private int goal_;

            public boolean hasGoal() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public int getGoal() {
                return this.goal_;
            }

            public Builder setGoal(int value) {
                this.bitField0_ |= 0x2;
                this.goal_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoal() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.goal_ = 0;
                onChanged();
                return this;
            }



            private Datetime.DateTimeRangeStruct_v1 range_ = Datetime.DateTimeRangeStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<Datetime.DateTimeRangeStruct_v1, Datetime.DateTimeRangeStruct_v1.Builder, Datetime.DateTimeRangeStruct_v1OrBuilder> rangeBuilder_;

            public boolean hasRange() {
                return (this.bitField0_ & 0x4) == 4;
            }

            public Datetime.DateTimeRangeStruct_v1 getRange() {
                if (this.rangeBuilder_ == null) {
                    return this.range_;
                }
                return this.rangeBuilder_.getMessage();
            }

            public Builder setRange(Datetime.DateTimeRangeStruct_v1 value) {
                if (this.rangeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.range_ = value;
                    onChanged();
                } else {
                    this.rangeBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setRange(Datetime.DateTimeRangeStruct_v1.Builder builderForValue) {
                if (this.rangeBuilder_ == null) {
                    this.range_ = builderForValue.build();
                    onChanged();
                } else {
                    this.rangeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergeRange(Datetime.DateTimeRangeStruct_v1 value) {
                if (this.rangeBuilder_ == null) {
                    if (((this.bitField0_ & 0x4) == 4) && (this.range_ != Datetime.DateTimeRangeStruct_v1.getDefaultInstance())) {
                        this.range_ = Datetime.DateTimeRangeStruct_v1.newBuilder(this.range_).mergeFrom(value).buildPartial();
                    } else {
                        this.range_ = value;
                    }
                    onChanged();
                } else {
                    this.rangeBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder clearRange() {
                if (this.rangeBuilder_ == null) {
                    this.range_ = Datetime.DateTimeRangeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    this.rangeBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Datetime.DateTimeRangeStruct_v1.Builder getRangeBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return (Datetime.DateTimeRangeStruct_v1.Builder) getRangeFieldBuilder().getBuilder();
            }

            public Datetime.DateTimeRangeStruct_v1OrBuilder getRangeOrBuilder() {
                if (this.rangeBuilder_ != null) {
                    return this.rangeBuilder_.getMessageOrBuilder();
                }
                return this.range_;
            }

            private SingleFieldBuilder<Datetime.DateTimeRangeStruct_v1, Datetime.DateTimeRangeStruct_v1.Builder, Datetime.DateTimeRangeStruct_v1OrBuilder> getRangeFieldBuilder() {
                if (this.rangeBuilder_ == null) {
                    this.rangeBuilder_ = new SingleFieldBuilder<>(this.range_, getParentForChildren(), isClean());

                    this.range_ = null;
                }
                return this.rangeBuilder_;
            }


            private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

            public boolean hasChanged() {
                return (this.bitField0_ & 0x8) == 8;
            }

            public Datetime.DateTimeStruct_v1 getChanged() {
                if (this.changedBuilder_ == null) {
                    return this.changed_;
                }
                return this.changedBuilder_.getMessage();
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.changed_ = value;
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1.Builder builderForValue) {
                if (this.changedBuilder_ == null) {
                    this.changed_ = builderForValue.build();
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (((this.bitField0_ & 0x8) == 8) && (this.changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance())) {
                        this.changed_ = Datetime.DateTimeStruct_v1.newBuilder(this.changed_).mergeFrom(value).buildPartial();
                    } else {
                        this.changed_ = value;
                    }
                    onChanged();
                } else {
                    this.changedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder clearChanged() {
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }

            public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
                this.bitField0_ |= 0x8;
                onChanged();
                return (Datetime.DateTimeStruct_v1.Builder) getChangedFieldBuilder().getBuilder();
            }

            public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
                if (this.changedBuilder_ != null) {
                    return this.changedBuilder_.getMessageOrBuilder();
                }
                return this.changed_;
            }

            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> getChangedFieldBuilder() {
                if (this.changedBuilder_ == null) {
                    this.changedBuilder_ = new SingleFieldBuilder<>(this.changed_, getParentForChildren(), isClean());

                    this.changed_ = null;
                }
                return this.changedBuilder_;
            }


            private boolean isActive_;

            public boolean hasIsActive() {
                return (this.bitField0_ & 0x10) == 16;
            }

            public boolean getIsActive() {
                return this.isActive_;
            }

            public Builder setIsActive(boolean value) {
                this.bitField0_ |= 0x10;
                this.isActive_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsActive() {
                this.bitField0_ &= 0xFFFFFFEF;
                this.isActive_ = false;
                onChanged();
                return this;
            }
        }

        static {
            defaultInstance = new GoalStruct_v1(true);
            defaultInstance.initFields();
        }
    }

    public interface GoalsProtocol_v1OrBuilder extends MessageOrBuilder {

        List<Goals.GoalStruct_v1> getGoalsList();

        Goals.GoalStruct_v1 getGoals(int i);

        int getGoalsCount();

        List<? extends Goals.GoalStruct_v1OrBuilder> getGoalsOrBuilderList();

        Goals.GoalStruct_v1OrBuilder getGoalsOrBuilder(int i);
    }

    public static final class GoalsProtocol_v1 extends GeneratedMessage implements GoalsProtocol_v1OrBuilder {

        private GoalsProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private GoalsProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final GoalsProtocol_v1 defaultInstance;

        public static GoalsProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public GoalsProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private GoalsProtocol_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x1) != 1) {
                                this.goals_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.goals_.add(input.readMessage(Goals.GoalStruct_v1.PARSER, extensionRegistry));
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x1) == 1) {
                    this.goals_ = Collections.unmodifiableList(this.goals_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Goals.internal_static_GoalsProtocol_v1_descriptor;
        }


        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Goals.internal_static_GoalsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(GoalsProtocol_v1.class, Builder.class);
        }

        public static Parser<GoalsProtocol_v1> PARSER = new AbstractParser<GoalsProtocol_v1>() {
            public GoalsProtocol_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GoalsProtocol_v1(input, extensionRegistry);
            }
        };

        public Parser<GoalsProtocol_v1> getParserForType() {
            return PARSER;
        }


        public static final int GOALS_FIELD_NUMBER = 1;
        private List<Goals.GoalStruct_v1> goals_;

        public List<GoalStruct_v1> getGoalsList() {
            return this.goals_;
        }

        public List<? extends Goals.GoalStruct_v1OrBuilder> getGoalsOrBuilderList() {
            return this.goals_;
        }

        public int getGoalsCount() {
            return this.goals_.size();
        }

        public Goals.GoalStruct_v1 getGoals(int index) {
            return this.goals_.get(index);
        }

        public Goals.GoalStruct_v1OrBuilder getGoalsOrBuilder(int index) {
            return this.goals_.get(index);
        }

        private void initFields() {
            this.goals_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getGoalsCount(); i++) {
                if (!getGoals(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.goals_.size(); i++) {
                output.writeMessage(1, this.goals_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.goals_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.goals_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static GoalsProtocol_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoalsProtocol_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoalsProtocol_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GoalsProtocol_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GoalsProtocol_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GoalsProtocol_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static GoalsProtocol_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static GoalsProtocol_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GoalsProtocol_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static GoalsProtocol_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(GoalsProtocol_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements Goals.GoalsProtocol_v1OrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return Goals.internal_static_GoalsProtocol_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Goals.internal_static_GoalsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Goals.GoalsProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GoalsProtocol_v1.alwaysUseFieldBuilders) {
                    getGoalsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                if (this.goalsBuilder_ == null) {
                    this.goals_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.goalsBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Goals.internal_static_GoalsProtocol_v1_descriptor;
            }

            public GoalsProtocol_v1 getDefaultInstanceForType() {
                return GoalsProtocol_v1.getDefaultInstance();
            }

            public GoalsProtocol_v1 build() {
                GoalsProtocol_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public GoalsProtocol_v1 buildPartial() {
                GoalsProtocol_v1 result = new GoalsProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                if (this.goalsBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) == 1) {
                        this.goals_ = Collections.unmodifiableList(this.goals_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.goals_ = this.goals_;
                } else {
                    result.goals_ = this.goalsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof GoalsProtocol_v1)) {
                    return mergeFrom((GoalsProtocol_v1) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(GoalsProtocol_v1 other) {
                if (other == GoalsProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (this.goalsBuilder_ == null) {
                    if (!other.goals_.isEmpty()) {
                        if (this.goals_.isEmpty()) {
                            this.goals_ = other.goals_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensureGoalsIsMutable();
                            this.goals_.addAll(other.goals_);
                        }
                        onChanged();
                    }
                } else if (!other.goals_.isEmpty()) {
                    if (this.goalsBuilder_.isEmpty()) {
                        this.goalsBuilder_.dispose();
                        this.goalsBuilder_ = null;
                        this.goals_ = other.goals_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.goalsBuilder_ =
                                (GoalsProtocol_v1.alwaysUseFieldBuilders ? getGoalsFieldBuilder() : null);
                    } else {
                        this.goalsBuilder_.addAllMessages(other.goals_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getGoalsCount(); i++) {
                    if (!getGoals(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GoalsProtocol_v1 parsedMessage = null;
                try {
                    parsedMessage = Goals.GoalsProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GoalsProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            private int bitField0_;

            private List<Goals.GoalStruct_v1> goals_ = Collections.emptyList();
            private RepeatedFieldBuilder<Goals.GoalStruct_v1, Goals.GoalStruct_v1.Builder, Goals.GoalStruct_v1OrBuilder> goalsBuilder_;

            private void ensureGoalsIsMutable() {
                if ((this.bitField0_ & 0x1) != 1) {
                    this.goals_ = new ArrayList<>(this.goals_);
                    this.bitField0_ |= 0x1;
                }
            }

            public List<Goals.GoalStruct_v1> getGoalsList() {
                if (this.goalsBuilder_ == null) {
                    return Collections.unmodifiableList(this.goals_);
                }
                return this.goalsBuilder_.getMessageList();
            }

            public int getGoalsCount() {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.size();
                }
                return this.goalsBuilder_.getCount();
            }

            public Goals.GoalStruct_v1 getGoals(int index) {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.get(index);
                }
                return this.goalsBuilder_.getMessage(index);
            }

            public Builder setGoals(int index, Goals.GoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.set(index, value);
                    onChanged();
                } else {
                    this.goalsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGoals(int index, Goals.GoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGoals(Goals.GoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.add(value);
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addGoals(int index, Goals.GoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.add(index, value);
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGoals(Goals.GoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGoals(int index, Goals.GoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGoals(Iterable<? extends Goals.GoalStruct_v1> values) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    addAll(values, this.goals_);
                    onChanged();
                } else {
                    this.goalsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearGoals() {
                if (this.goalsBuilder_ == null) {
                    this.goals_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.goalsBuilder_.clear();
                }
                return this;
            }

            public Builder removeGoals(int index) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.remove(index);
                    onChanged();
                } else {
                    this.goalsBuilder_.remove(index);
                }
                return this;
            }

            public Goals.GoalStruct_v1.Builder getGoalsBuilder(int index) {
                return (Goals.GoalStruct_v1.Builder) getGoalsFieldBuilder().getBuilder(index);
            }

            public Goals.GoalStruct_v1OrBuilder getGoalsOrBuilder(int index) {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.get(index);
                }
                return this.goalsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends Goals.GoalStruct_v1OrBuilder> getGoalsOrBuilderList() {
                if (this.goalsBuilder_ != null) {
                    return this.goalsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.goals_);
            }

            public Goals.GoalStruct_v1.Builder addGoalsBuilder() {
                return (Goals.GoalStruct_v1.Builder) getGoalsFieldBuilder().addBuilder(
                        Goals.GoalStruct_v1.getDefaultInstance());
            }

            public Goals.GoalStruct_v1.Builder addGoalsBuilder(int index) {
                return (Goals.GoalStruct_v1.Builder) getGoalsFieldBuilder().addBuilder(index,
                        Goals.GoalStruct_v1.getDefaultInstance());
            }

            public List<Goals.GoalStruct_v1.Builder> getGoalsBuilderList() {
                return getGoalsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Goals.GoalStruct_v1, Goals.GoalStruct_v1.Builder, Goals.GoalStruct_v1OrBuilder> getGoalsFieldBuilder() {
                if (this.goalsBuilder_ == null) {
                    this.goalsBuilder_ = new RepeatedFieldBuilder<>(this.goals_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());

                    this.goals_ = null;
                }
                return this.goalsBuilder_;
            }
        }

        static {
            defaultInstance = new GoalsProtocol_v1(true);
            defaultInstance.initFields();
        }
    }

    public interface BloodPressureGoalsProtocol_v1OrBuilder extends MessageOrBuilder {

        boolean hasUpperLevel();

        int getUpperLevel();

        boolean hasLowerLevel();

        int getLowerLevel();

        boolean hasChanged();

        Datetime.DateTimeStruct_v1 getChanged();

        Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();
    }

    public static final class BloodPressureGoalsProtocol_v1 extends GeneratedMessage implements BloodPressureGoalsProtocol_v1OrBuilder {

        private BloodPressureGoalsProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private BloodPressureGoalsProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final BloodPressureGoalsProtocol_v1 defaultInstance;

        public static BloodPressureGoalsProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public BloodPressureGoalsProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BloodPressureGoalsProtocol_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.upperLevel_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.lowerLevel_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            Datetime.DateTimeStruct_v1.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x4) == 4) {
                                subBuilder = this.changed_.toBuilder();
                            }
                            this.changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.changed_);
                                this.changed_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x4;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Goals.internal_static_BloodPressureGoalsProtocol_v1_descriptor;
        }


        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Goals.internal_static_BloodPressureGoalsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(BloodPressureGoalsProtocol_v1.class, Builder.class);
        }

        public static Parser<BloodPressureGoalsProtocol_v1> PARSER = new AbstractParser<BloodPressureGoalsProtocol_v1>() {
            public BloodPressureGoalsProtocol_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BloodPressureGoalsProtocol_v1(input, extensionRegistry);
            }
        };

        public Parser<BloodPressureGoalsProtocol_v1> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int UPPER_LEVEL_FIELD_NUMBER = 1;
        private int upperLevel_;

        public boolean hasUpperLevel() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getUpperLevel() {
            return this.upperLevel_;
        }

        public static final int LOWER_LEVEL_FIELD_NUMBER = 2;
        private int lowerLevel_;

        public boolean hasLowerLevel() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public int getLowerLevel() {
            return this.lowerLevel_;
        }

        public static final int CHANGED_FIELD_NUMBER = 3;
        private Datetime.DateTimeStruct_v1 changed_;

        public boolean hasChanged() {
            return (this.bitField0_ & 0x4) == 4;
        }

        public Datetime.DateTimeStruct_v1 getChanged() {
            return this.changed_;
        }

        public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
            return this.changed_;
        }

        private void initFields() {
            this.upperLevel_ = 0;
            this.lowerLevel_ = 0;
            this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasUpperLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLowerLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChanged()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeInt32(1, this.upperLevel_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeInt32(2, this.lowerLevel_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeMessage(3, this.changed_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.upperLevel_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.lowerLevel_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.changed_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static BloodPressureGoalsProtocol_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static BloodPressureGoalsProtocol_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static BloodPressureGoalsProtocol_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(BloodPressureGoalsProtocol_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements Goals.BloodPressureGoalsProtocol_v1OrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return Goals.internal_static_BloodPressureGoalsProtocol_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Goals.internal_static_BloodPressureGoalsProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Goals.BloodPressureGoalsProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (BloodPressureGoalsProtocol_v1.alwaysUseFieldBuilders) {
                    getChangedFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.upperLevel_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.lowerLevel_ = 0;
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Goals.internal_static_BloodPressureGoalsProtocol_v1_descriptor;
            }

            public BloodPressureGoalsProtocol_v1 getDefaultInstanceForType() {
                return BloodPressureGoalsProtocol_v1.getDefaultInstance();
            }

            public BloodPressureGoalsProtocol_v1 build() {
                BloodPressureGoalsProtocol_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BloodPressureGoalsProtocol_v1 buildPartial() {
                BloodPressureGoalsProtocol_v1 result = new BloodPressureGoalsProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 0x1;
                }
                result.upperLevel_ = this.upperLevel_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 0x2;
                }
                result.lowerLevel_ = this.lowerLevel_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 0x4;
                }
                if (this.changedBuilder_ == null) {
                    result.changed_ = this.changed_;
                } else {
                    result.changed_ = this.changedBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof BloodPressureGoalsProtocol_v1)) {
                    return mergeFrom((BloodPressureGoalsProtocol_v1) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(BloodPressureGoalsProtocol_v1 other) {
                if (other == BloodPressureGoalsProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUpperLevel()) {
                    setUpperLevel(other.getUpperLevel());
                }
                if (other.hasLowerLevel()) {
                    setLowerLevel(other.getLowerLevel());
                }
                if (other.hasChanged()) {
                    mergeChanged(other.getChanged());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUpperLevel()) {
                    return false;
                }
                if (!hasLowerLevel()) {
                    return false;
                }
                if (!hasChanged()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BloodPressureGoalsProtocol_v1 parsedMessage = null;
                try {
                    parsedMessage = Goals.BloodPressureGoalsProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BloodPressureGoalsProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            private int bitField0_;

            private int upperLevel_;

            public boolean hasUpperLevel() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public int getUpperLevel() {
                return this.upperLevel_;
            }

            public Builder setUpperLevel(int value) {
                this.bitField0_ |= 0x1;
                this.upperLevel_ = value;
                onChanged();
                return this;
            }

            public Builder clearUpperLevel() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.upperLevel_ = 0;
                onChanged();
                return this;
            }



            private int lowerLevel_;

            public boolean hasLowerLevel() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public int getLowerLevel() {
                return this.lowerLevel_;
            }

            public Builder setLowerLevel(int value) {
                this.bitField0_ |= 0x2;
                this.lowerLevel_ = value;
                onChanged();
                return this;
            }

            public Builder clearLowerLevel() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.lowerLevel_ = 0;
                onChanged();
                return this;
            }



            private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

            public boolean hasChanged() {
                return (this.bitField0_ & 0x4) == 4;
            }

            public Datetime.DateTimeStruct_v1 getChanged() {
                if (this.changedBuilder_ == null) {
                    return this.changed_;
                }
                return this.changedBuilder_.getMessage();
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.changed_ = value;
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1.Builder builderForValue) {
                if (this.changedBuilder_ == null) {
                    this.changed_ = builderForValue.build();
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (((this.bitField0_ & 0x4) == 4) && (this.changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance())) {
                        this.changed_ = Datetime.DateTimeStruct_v1.newBuilder(this.changed_).mergeFrom(value).buildPartial();
                    } else {
                        this.changed_ = value;
                    }
                    onChanged();
                } else {
                    this.changedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder clearChanged() {
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return (Datetime.DateTimeStruct_v1.Builder) getChangedFieldBuilder().getBuilder();
            }

            public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
                if (this.changedBuilder_ != null) {
                    return this.changedBuilder_.getMessageOrBuilder();
                }
                return this.changed_;
            }

            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> getChangedFieldBuilder() {
                if (this.changedBuilder_ == null) {
                    this.changedBuilder_ = new SingleFieldBuilder<>(this.changed_, getParentForChildren(), isClean());

                    this.changed_ = null;
                }
                return this.changedBuilder_;
            }
        }

        static {
            defaultInstance = new BloodPressureGoalsProtocol_v1(true);
            defaultInstance.initFields();
        }
    }

    public interface UserMainGoalStruct_v1OrBuilder extends MessageOrBuilder {

        boolean hasGoal();

        int getGoal();

        boolean hasPercentGoal();

        int getPercentGoal();

        boolean hasFromDate();

        Datetime.DateTimeStruct_v1 getFromDate();

        Datetime.DateTimeStruct_v1OrBuilder getFromDateOrBuilder();

        boolean hasChanged();

        Datetime.DateTimeStruct_v1 getChanged();

        Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder();
    }

    public static final class UserMainGoalStruct_v1 extends GeneratedMessage implements UserMainGoalStruct_v1OrBuilder {


        private UserMainGoalStruct_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UserMainGoalStruct_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final UserMainGoalStruct_v1 defaultInstance;

        public static UserMainGoalStruct_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public UserMainGoalStruct_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UserMainGoalStruct_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.goal_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.percentGoal_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            Datetime.DateTimeStruct_v1.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x4) == 4) {
                                subBuilder = this.fromDate_.toBuilder();
                            }
                            this.fromDate_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.fromDate_);
                                this.fromDate_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x4;
                            break;
                        }
                        case 34: {
                            Datetime.DateTimeStruct_v1.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x8) == 8) {
                                subBuilder = this.changed_.toBuilder();
                            }
                            this.changed_ = input.readMessage(Datetime.DateTimeStruct_v1.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.changed_);
                                this.changed_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Goals.internal_static_UserMainGoalStruct_v1_descriptor;
        }


        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Goals.internal_static_UserMainGoalStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(UserMainGoalStruct_v1.class, Builder.class);
        }

        public static Parser<UserMainGoalStruct_v1> PARSER = new AbstractParser<UserMainGoalStruct_v1>() {
            public UserMainGoalStruct_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserMainGoalStruct_v1(input, extensionRegistry);
            }
        };

        public Parser<UserMainGoalStruct_v1> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

        public static final int GOAL_FIELD_NUMBER = 1;
        private int goal_;

        public boolean hasGoal() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public int getGoal() {
            return this.goal_;
        }

        public static final int PERCENT_GOAL_FIELD_NUMBER = 2;
        private int percentGoal_;

        public boolean hasPercentGoal() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public int getPercentGoal() {
            return this.percentGoal_;
        }

        public static final int FROM_DATE_FIELD_NUMBER = 3;
        private Datetime.DateTimeStruct_v1 fromDate_;

        public boolean hasFromDate() {
            return (this.bitField0_ & 0x4) == 4;
        }

        public Datetime.DateTimeStruct_v1 getFromDate() {
            return this.fromDate_;
        }

        public Datetime.DateTimeStruct_v1OrBuilder getFromDateOrBuilder() {
            return this.fromDate_;
        }

        public static final int CHANGED_FIELD_NUMBER = 4;
        private Datetime.DateTimeStruct_v1 changed_;

        public boolean hasChanged() {
            return (this.bitField0_ & 0x8) == 8;
        }

        public Datetime.DateTimeStruct_v1 getChanged() {
            return this.changed_;
        }

        public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
            return this.changed_;
        }

        private void initFields() {
            this.goal_ = 0;
            this.percentGoal_ = 0;
            this.fromDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasGoal()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasFromDate()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChanged()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeInt32(1, this.goal_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeInt32(2, this.percentGoal_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                output.writeMessage(3, this.fromDate_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                output.writeMessage(4, this.changed_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.goal_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.percentGoal_);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.fromDate_);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.changed_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UserMainGoalStruct_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMainGoalStruct_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMainGoalStruct_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMainGoalStruct_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMainGoalStruct_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMainGoalStruct_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserMainGoalStruct_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserMainGoalStruct_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserMainGoalStruct_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMainGoalStruct_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserMainGoalStruct_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements Goals.UserMainGoalStruct_v1OrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return Goals.internal_static_UserMainGoalStruct_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Goals.internal_static_UserMainGoalStruct_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Goals.UserMainGoalStruct_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserMainGoalStruct_v1.alwaysUseFieldBuilders) {
                    getFromDateFieldBuilder();
                    getChangedFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.goal_ = 0;
                this.bitField0_ &= 0xFFFFFFFE;
                this.percentGoal_ = 0;
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.fromDateBuilder_ == null) {
                    this.fromDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                } else {
                    this.fromDateBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Goals.internal_static_UserMainGoalStruct_v1_descriptor;
            }

            public UserMainGoalStruct_v1 getDefaultInstanceForType() {
                return UserMainGoalStruct_v1.getDefaultInstance();
            }

            public UserMainGoalStruct_v1 build() {
                UserMainGoalStruct_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserMainGoalStruct_v1 buildPartial() {
                UserMainGoalStruct_v1 result = new UserMainGoalStruct_v1(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 0x1;
                }
                result.goal_ = this.goal_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 0x2;
                }
                result.percentGoal_ = this.percentGoal_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 0x4;
                }
                if (this.fromDateBuilder_ == null) {
                    result.fromDate_ = this.fromDate_;
                } else {
                    result.fromDate_ = this.fromDateBuilder_.build();
                }
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 0x8;
                }
                if (this.changedBuilder_ == null) {
                    result.changed_ = this.changed_;
                } else {
                    result.changed_ = this.changedBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof UserMainGoalStruct_v1)) {
                    return mergeFrom((UserMainGoalStruct_v1) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserMainGoalStruct_v1 other) {
                if (other == UserMainGoalStruct_v1.getDefaultInstance()) {
                    return this;
                }
                if (other.hasGoal()) {
                    setGoal(other.getGoal());
                }
                if (other.hasPercentGoal()) {
                    setPercentGoal(other.getPercentGoal());
                }
                if (other.hasFromDate()) {
                    mergeFromDate(other.getFromDate());
                }
                if (other.hasChanged()) {
                    mergeChanged(other.getChanged());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasGoal()) {
                    return false;
                }
                if (!hasFromDate()) {
                    return false;
                }
                if (!hasChanged()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserMainGoalStruct_v1 parsedMessage = null;
                try {
                    parsedMessage = Goals.UserMainGoalStruct_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserMainGoalStruct_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            private int bitField0_;

            private int goal_;

            public boolean hasGoal() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public int getGoal() {
                return this.goal_;
            }

            public Builder setGoal(int value) {
                this.bitField0_ |= 0x1;
                this.goal_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoal() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.goal_ = 0;
                onChanged();
                return this;
            }



            private int percentGoal_;

            public boolean hasPercentGoal() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public int getPercentGoal() {
                return this.percentGoal_;
            }

            public Builder setPercentGoal(int value) {
                this.bitField0_ |= 0x2;
                this.percentGoal_ = value;
                onChanged();
                return this;
            }

            public Builder clearPercentGoal() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.percentGoal_ = 0;
                onChanged();
                return this;
            }



            private Datetime.DateTimeStruct_v1 fromDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> fromDateBuilder_;

            public boolean hasFromDate() {
                return (this.bitField0_ & 0x4) == 4;
            }

            public Datetime.DateTimeStruct_v1 getFromDate() {
                if (this.fromDateBuilder_ == null) {
                    return this.fromDate_;
                }
                return this.fromDateBuilder_.getMessage();
            }

            public Builder setFromDate(Datetime.DateTimeStruct_v1 value) {
                if (this.fromDateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.fromDate_ = value;
                    onChanged();
                } else {
                    this.fromDateBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setFromDate(Datetime.DateTimeStruct_v1.Builder builderForValue) {
                if (this.fromDateBuilder_ == null) {
                    this.fromDate_ = builderForValue.build();
                    onChanged();
                } else {
                    this.fromDateBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergeFromDate(Datetime.DateTimeStruct_v1 value) {
                if (this.fromDateBuilder_ == null) {
                    if (((this.bitField0_ & 0x4) == 4) && (this.fromDate_ != Datetime.DateTimeStruct_v1.getDefaultInstance())) {
                        this.fromDate_ = Datetime.DateTimeStruct_v1.newBuilder(this.fromDate_).mergeFrom(value).buildPartial();
                    } else {
                        this.fromDate_ = value;
                    }
                    onChanged();
                } else {
                    this.fromDateBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder clearFromDate() {
                if (this.fromDateBuilder_ == null) {
                    this.fromDate_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    this.fromDateBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Datetime.DateTimeStruct_v1.Builder getFromDateBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return (Datetime.DateTimeStruct_v1.Builder) getFromDateFieldBuilder().getBuilder();
            }

            public Datetime.DateTimeStruct_v1OrBuilder getFromDateOrBuilder() {
                if (this.fromDateBuilder_ != null) {
                    return this.fromDateBuilder_.getMessageOrBuilder();
                }
                return this.fromDate_;
            }

            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> getFromDateFieldBuilder() {
                if (this.fromDateBuilder_ == null) {
                    this.fromDateBuilder_ = new SingleFieldBuilder<>(this.fromDate_, getParentForChildren(), isClean());

                    this.fromDate_ = null;
                }
                return this.fromDateBuilder_;
            }


            private Datetime.DateTimeStruct_v1 changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> changedBuilder_;

            public boolean hasChanged() {
                return (this.bitField0_ & 0x8) == 8;
            }

            public Datetime.DateTimeStruct_v1 getChanged() {
                if (this.changedBuilder_ == null) {
                    return this.changed_;
                }
                return this.changedBuilder_.getMessage();
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.changed_ = value;
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder setChanged(Datetime.DateTimeStruct_v1.Builder builderForValue) {
                if (this.changedBuilder_ == null) {
                    this.changed_ = builderForValue.build();
                    onChanged();
                } else {
                    this.changedBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder mergeChanged(Datetime.DateTimeStruct_v1 value) {
                if (this.changedBuilder_ == null) {
                    if (((this.bitField0_ & 0x8) == 8) && (this.changed_ != Datetime.DateTimeStruct_v1.getDefaultInstance())) {
                        this.changed_ = Datetime.DateTimeStruct_v1.newBuilder(this.changed_).mergeFrom(value).buildPartial();
                    } else {
                        this.changed_ = value;
                    }
                    onChanged();
                } else {
                    this.changedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }

            public Builder clearChanged() {
                if (this.changedBuilder_ == null) {
                    this.changed_ = Datetime.DateTimeStruct_v1.getDefaultInstance();
                    onChanged();
                } else {
                    this.changedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }

            public Datetime.DateTimeStruct_v1.Builder getChangedBuilder() {
                this.bitField0_ |= 0x8;
                onChanged();
                return (Datetime.DateTimeStruct_v1.Builder) getChangedFieldBuilder().getBuilder();
            }

            public Datetime.DateTimeStruct_v1OrBuilder getChangedOrBuilder() {
                if (this.changedBuilder_ != null) {
                    return this.changedBuilder_.getMessageOrBuilder();
                }
                return this.changed_;
            }

            private SingleFieldBuilder<Datetime.DateTimeStruct_v1, Datetime.DateTimeStruct_v1.Builder, Datetime.DateTimeStruct_v1OrBuilder> getChangedFieldBuilder() {
                if (this.changedBuilder_ == null) {
                    this.changedBuilder_ = new SingleFieldBuilder<>(this.changed_, getParentForChildren(), isClean());

                    this.changed_ = null;
                }
                return this.changedBuilder_;
            }
        }

        static {
            defaultInstance = new UserMainGoalStruct_v1(true);
            defaultInstance.initFields();
        }
    }

    public interface UserMainGoalProtocol_v1OrBuilder extends MessageOrBuilder {

        List<Goals.UserMainGoalStruct_v1> getGoalsList();

        Goals.UserMainGoalStruct_v1 getGoals(int i);

        int getGoalsCount();

        List<? extends Goals.UserMainGoalStruct_v1OrBuilder> getGoalsOrBuilderList();

        Goals.UserMainGoalStruct_v1OrBuilder getGoalsOrBuilder(int i);
    }

    public static final class UserMainGoalProtocol_v1 extends GeneratedMessage implements UserMainGoalProtocol_v1OrBuilder {

        private UserMainGoalProtocol_v1(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UserMainGoalProtocol_v1(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final UserMainGoalProtocol_v1 defaultInstance;

        public static UserMainGoalProtocol_v1 getDefaultInstance() {
            return defaultInstance;
        }

        public UserMainGoalProtocol_v1 getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private UserMainGoalProtocol_v1(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x1) != 1) {
                                this.goals_ = new ArrayList<>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.goals_.add(input.readMessage(Goals.UserMainGoalStruct_v1.PARSER, extensionRegistry));
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x1) == 1) {
                    this.goals_ = Collections.unmodifiableList(this.goals_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Goals.internal_static_UserMainGoalProtocol_v1_descriptor;
        }


        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Goals.internal_static_UserMainGoalProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(UserMainGoalProtocol_v1.class, Builder.class);
        }

        public static Parser<UserMainGoalProtocol_v1> PARSER = new AbstractParser<UserMainGoalProtocol_v1>() {
            public UserMainGoalProtocol_v1 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserMainGoalProtocol_v1(input, extensionRegistry);
            }
        };

        public Parser<UserMainGoalProtocol_v1> getParserForType() {
            return PARSER;
        }


        public static final int GOALS_FIELD_NUMBER = 1;
        private List<Goals.UserMainGoalStruct_v1> goals_;

        public List<UserMainGoalStruct_v1> getGoalsList() {
            return this.goals_;
        }

        public List<? extends Goals.UserMainGoalStruct_v1OrBuilder> getGoalsOrBuilderList() {
            return this.goals_;
        }

        public int getGoalsCount() {
            return this.goals_.size();
        }

        public Goals.UserMainGoalStruct_v1 getGoals(int index) {
            return this.goals_.get(index);
        }

        public Goals.UserMainGoalStruct_v1OrBuilder getGoalsOrBuilder(int index) {
            return this.goals_.get(index);
        }

        private void initFields() {
            this.goals_ = Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getGoalsCount(); i++) {
                if (!getGoals(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.goals_.size(); i++) {
                output.writeMessage(1, this.goals_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.goals_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.goals_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UserMainGoalProtocol_v1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMainGoalProtocol_v1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMainGoalProtocol_v1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserMainGoalProtocol_v1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserMainGoalProtocol_v1 parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMainGoalProtocol_v1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UserMainGoalProtocol_v1 parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UserMainGoalProtocol_v1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UserMainGoalProtocol_v1 parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UserMainGoalProtocol_v1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(UserMainGoalProtocol_v1 prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements Goals.UserMainGoalProtocol_v1OrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return Goals.internal_static_UserMainGoalProtocol_v1_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return Goals.internal_static_UserMainGoalProtocol_v1_fieldAccessorTable.ensureFieldAccessorsInitialized(Goals.UserMainGoalProtocol_v1.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (UserMainGoalProtocol_v1.alwaysUseFieldBuilders) {
                    getGoalsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                if (this.goalsBuilder_ == null) {
                    this.goals_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.goalsBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Goals.internal_static_UserMainGoalProtocol_v1_descriptor;
            }

            public UserMainGoalProtocol_v1 getDefaultInstanceForType() {
                return UserMainGoalProtocol_v1.getDefaultInstance();
            }

            public UserMainGoalProtocol_v1 build() {
                UserMainGoalProtocol_v1 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public UserMainGoalProtocol_v1 buildPartial() {
                UserMainGoalProtocol_v1 result = new UserMainGoalProtocol_v1(this);
                int from_bitField0_ = this.bitField0_;
                if (this.goalsBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) == 1) {
                        this.goals_ = Collections.unmodifiableList(this.goals_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.goals_ = this.goals_;
                } else {
                    result.goals_ = this.goalsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof UserMainGoalProtocol_v1)) {
                    return mergeFrom((UserMainGoalProtocol_v1) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserMainGoalProtocol_v1 other) {
                if (other == UserMainGoalProtocol_v1.getDefaultInstance()) {
                    return this;
                }
                if (this.goalsBuilder_ == null) {
                    if (!other.goals_.isEmpty()) {
                        if (this.goals_.isEmpty()) {
                            this.goals_ = other.goals_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensureGoalsIsMutable();
                            this.goals_.addAll(other.goals_);
                        }
                        onChanged();
                    }
                } else if (!other.goals_.isEmpty()) {
                    if (this.goalsBuilder_.isEmpty()) {
                        this.goalsBuilder_.dispose();
                        this.goalsBuilder_ = null;
                        this.goals_ = other.goals_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.goalsBuilder_ = (UserMainGoalProtocol_v1.alwaysUseFieldBuilders ? getGoalsFieldBuilder() : null);
                    } else {
                        this.goalsBuilder_.addAllMessages(other.goals_);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getGoalsCount(); i++) {
                    if (!getGoals(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserMainGoalProtocol_v1 parsedMessage = null;
                try {
                    parsedMessage = Goals.UserMainGoalProtocol_v1.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserMainGoalProtocol_v1) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }


            private int bitField0_;

            private List<Goals.UserMainGoalStruct_v1> goals_ = Collections.emptyList();
            private RepeatedFieldBuilder<Goals.UserMainGoalStruct_v1, Goals.UserMainGoalStruct_v1.Builder, Goals.UserMainGoalStruct_v1OrBuilder> goalsBuilder_;

            private void ensureGoalsIsMutable() {
                if ((this.bitField0_ & 0x1) != 1) {
                    this.goals_ = new ArrayList<>(this.goals_);
                    this.bitField0_ |= 0x1;
                }
            }

            public List<Goals.UserMainGoalStruct_v1> getGoalsList() {
                if (this.goalsBuilder_ == null) {
                    return Collections.unmodifiableList(this.goals_);
                }
                return this.goalsBuilder_.getMessageList();
            }

            public int getGoalsCount() {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.size();
                }
                return this.goalsBuilder_.getCount();
            }

            public Goals.UserMainGoalStruct_v1 getGoals(int index) {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.get(index);
                }
                return this.goalsBuilder_.getMessage(index);
            }

            public Builder setGoals(int index, Goals.UserMainGoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.set(index, value);
                    onChanged();
                } else {
                    this.goalsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setGoals(int index, Goals.UserMainGoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addGoals(Goals.UserMainGoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.add(value);
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addGoals(int index, Goals.UserMainGoalStruct_v1 value) {
                if (this.goalsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureGoalsIsMutable();
                    this.goals_.add(index, value);
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addGoals(Goals.UserMainGoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addGoals(int index, Goals.UserMainGoalStruct_v1.Builder builderForValue) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.goalsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllGoals(Iterable<? extends Goals.UserMainGoalStruct_v1> values) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    addAll(values, this.goals_);
                    onChanged();
                } else {
                    this.goalsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearGoals() {
                if (this.goalsBuilder_ == null) {
                    this.goals_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.goalsBuilder_.clear();
                }
                return this;
            }

            public Builder removeGoals(int index) {
                if (this.goalsBuilder_ == null) {
                    ensureGoalsIsMutable();
                    this.goals_.remove(index);
                    onChanged();
                } else {
                    this.goalsBuilder_.remove(index);
                }
                return this;
            }

            public Goals.UserMainGoalStruct_v1.Builder getGoalsBuilder(int index) {
                return (Goals.UserMainGoalStruct_v1.Builder) getGoalsFieldBuilder().getBuilder(index);
            }

            public Goals.UserMainGoalStruct_v1OrBuilder getGoalsOrBuilder(int index) {
                if (this.goalsBuilder_ == null) {
                    return this.goals_.get(index);
                }
                return this.goalsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends Goals.UserMainGoalStruct_v1OrBuilder> getGoalsOrBuilderList() {
                if (this.goalsBuilder_ != null) {
                    return this.goalsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.goals_);
            }

            public Goals.UserMainGoalStruct_v1.Builder addGoalsBuilder() {
                return (Goals.UserMainGoalStruct_v1.Builder) getGoalsFieldBuilder().addBuilder(
                        Goals.UserMainGoalStruct_v1.getDefaultInstance());
            }

            public Goals.UserMainGoalStruct_v1.Builder addGoalsBuilder(int index) {
                return (Goals.UserMainGoalStruct_v1.Builder) getGoalsFieldBuilder().addBuilder(index,
                        Goals.UserMainGoalStruct_v1.getDefaultInstance());
            }

            public List<Goals.UserMainGoalStruct_v1.Builder> getGoalsBuilderList() {
                return getGoalsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Goals.UserMainGoalStruct_v1, Goals.UserMainGoalStruct_v1.Builder, Goals.UserMainGoalStruct_v1OrBuilder> getGoalsFieldBuilder() {
                if (this.goalsBuilder_ == null) {
                    this.goalsBuilder_ = new RepeatedFieldBuilder<>(this.goals_, (this.bitField0_ & 0x1) == 1, getParentForChildren(),
                            isClean());

                    this.goals_ = null;
                }
                return this.goalsBuilder_;
            }
        }

        static {
            defaultInstance = new UserMainGoalProtocol_v1(true);
            defaultInstance.initFields();
        }
    }
}
