package com.samsung.android.voc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class WearableTestCapability extends
        GeneratedMessageLite<WearableTestCapability, WearableTestCapability.Builder> implements
        MessageLiteOrBuilder {
    private static final WearableTestCapability DEFAULT_INSTANCE;
    private static volatile Parser<WearableTestCapability> PARSER;
    private Internal.ProtobufList<WearableTestCapabilityItem> testCapability_ =
            emptyProtobufList();

    static {
        WearableTestCapability defaultInstance = new WearableTestCapability();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WearableTestCapability.class,
                defaultInstance);
    }

    private WearableTestCapability() {
    }

    public static WearableTestCapability getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public List<WearableTestCapabilityItem> getTestCapabilityList() {
        return this.testCapability_;
    }

    private void ensureTestCapabilityIsMutable() {
        Internal.ProtobufList<WearableTestCapabilityItem> protobufList =
                this.testCapability_;
        if (!protobufList.isModifiable()) {
            this.testCapability_ =
                    GeneratedMessageLite.mutableCopy(
                            protobufList);
        }
    }

    private void addAllTestCapability(Iterable<? extends WearableTestCapabilityItem> values) {
        ensureTestCapabilityIsMutable();
        AbstractMessageLite.addAll(values,
                this.testCapability_);
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object[] args = {"testCapability_", WearableTestCapabilityItem.class};
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WearableTestCapability();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", args);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WearableTestCapability> parser = PARSER;
                if (parser == null) {
                    synchronized (WearableTestCapability.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<WearableTestCapability, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(WearableTestCapability.DEFAULT_INSTANCE);
        }

        public Builder addAllTestCapability(
                Iterable<? extends WearableTestCapabilityItem> values) {
            copyOnWrite();
            ((WearableTestCapability) this.instance).addAllTestCapability(values);
            return this;
        }
    }
}
