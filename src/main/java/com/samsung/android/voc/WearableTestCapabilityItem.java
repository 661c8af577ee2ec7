package com.samsung.android.voc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class WearableTestCapabilityItem extends
        GeneratedMessageLite<WearableTestCapabilityItem, WearableTestCapabilityItem.Builder> implements
        MessageLiteOrBuilder {
    private static final WearableTestCapabilityItem DEFAULT_INSTANCE;
    private static volatile Parser<WearableTestCapabilityItem> PARSER;
    private int timeout_;
    private String testItem_ = "";

    static {
        WearableTestCapabilityItem item = new WearableTestCapabilityItem();
        DEFAULT_INSTANCE = item;
        GeneratedMessageLite.registerDefaultInstance(WearableTestCapabilityItem.class,
                item);
    }

    private WearableTestCapabilityItem() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getTestItem() {
        return this.testItem_;
    }

    private void setTestItem(String value) {
        Objects.requireNonNull(value);
        this.testItem_ = value;
    }

    public int getTimeout() {
        return this.timeout_;
    }

    private void setTimeout(int value) {
        this.timeout_ = value;
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Object[] args = {"testItem_", "timeout_"};
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WearableTestCapabilityItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004", args);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WearableTestCapabilityItem> parser = PARSER;
                if (parser == null) {
                    synchronized (WearableTestCapabilityItem.class) {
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
            GeneratedMessageLite.Builder<WearableTestCapabilityItem, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(WearableTestCapabilityItem.DEFAULT_INSTANCE);
        }

        public Builder setTestItem(String value) {
            copyOnWrite();
            ((WearableTestCapabilityItem) this.instance).setTestItem(value);
            return this;
        }

        public Builder setTimeout(int value) {
            copyOnWrite();
            ((WearableTestCapabilityItem) this.instance).setTimeout(value);
            return this;
        }
    }
}
