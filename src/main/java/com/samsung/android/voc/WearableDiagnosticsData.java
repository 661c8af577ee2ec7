package com.samsung.android.voc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public final class WearableDiagnosticsData extends GeneratedMessageLite<WearableDiagnosticsData, WearableDiagnosticsData.Builder> implements MessageLiteOrBuilder {
    private static final WearableDiagnosticsData DEFAULT_INSTANCE = new WearableDiagnosticsData();
    private static volatile Parser<WearableDiagnosticsData> PARSER;
    private MapFieldLite<String, WearableDiagnosticsResult> wearableDeviceResult_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, WearableDiagnosticsResultDetail> wearableDeviceResultDetail_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, String> modelFullNumber_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, WearableTestCapability> wearableTestCapability_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, Long> lastUpdateTime_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(WearableDiagnosticsData.class, DEFAULT_INSTANCE);
    }

    private WearableDiagnosticsData() {
    }

    private MapFieldLite<String, WearableDiagnosticsResult> internalGetWearableDeviceResult() {
        return this.wearableDeviceResult_;
    }

    private MapFieldLite<String, WearableDiagnosticsResult> internalGetMutableWearableDeviceResult() {
        if (!this.wearableDeviceResult_.isMutable()) {
            this.wearableDeviceResult_ = this.wearableDeviceResult_.mutableCopy();
        }
        return this.wearableDeviceResult_;
    }

    public WearableDiagnosticsResult getWearableDeviceResultOrDefault(String key, WearableDiagnosticsResult defaultValue) {
        if (key != null) {
            MapFieldLite<String, WearableDiagnosticsResult> internalGetWearableDeviceResult = internalGetWearableDeviceResult();
            return internalGetWearableDeviceResult.containsKey(key) ? (WearableDiagnosticsResult) internalGetWearableDeviceResult.get(key) : defaultValue;
        }
        throw null;
    }

    private Map<String, WearableDiagnosticsResult> getMutableWearableDeviceResultMap() {
        return internalGetMutableWearableDeviceResult();
    }

    private MapFieldLite<String, WearableDiagnosticsResultDetail> internalGetWearableDeviceResultDetail() {
        return this.wearableDeviceResultDetail_;
    }

    private MapFieldLite<String, WearableDiagnosticsResultDetail> internalGetMutableWearableDeviceResultDetail() {
        if (!this.wearableDeviceResultDetail_.isMutable()) {
            this.wearableDeviceResultDetail_ = this.wearableDeviceResultDetail_.mutableCopy();
        }
        return this.wearableDeviceResultDetail_;
    }

    public WearableDiagnosticsResultDetail getWearableDeviceResultDetailOrDefault(String key, WearableDiagnosticsResultDetail defaultValue) {
        if (key != null) {
            MapFieldLite<String, WearableDiagnosticsResultDetail> internalGetWearableDeviceResultDetail = internalGetWearableDeviceResultDetail();
            return internalGetWearableDeviceResultDetail.containsKey(key) ? (WearableDiagnosticsResultDetail) internalGetWearableDeviceResultDetail.get(key) : defaultValue;
        }
        throw null;
    }

    private Map<String, WearableDiagnosticsResultDetail> getMutableWearableDeviceResultDetailMap() {
        return internalGetMutableWearableDeviceResultDetail();
    }

    private MapFieldLite<String, String> internalGetModelFullNumber() {
        return this.modelFullNumber_;
    }

    private MapFieldLite<String, String> internalGetMutableModelFullNumber() {
        if (!this.modelFullNumber_.isMutable()) {
            this.modelFullNumber_ = this.modelFullNumber_.mutableCopy();
        }
        return this.modelFullNumber_;
    }

    public String getModelFullNumberOrDefault(String key, String defaultValue) {
        if (key != null) {
            MapFieldLite<String, String> internalGetModelFullNumber = internalGetModelFullNumber();
            return internalGetModelFullNumber.containsKey(key) ? internalGetModelFullNumber.get(key) : defaultValue;
        }
        throw null;
    }

    private Map<String, String> getMutableModelFullNumberMap() {
        return internalGetMutableModelFullNumber();
    }

    private MapFieldLite<String, WearableTestCapability> internalGetWearableTestCapability() {
        return this.wearableTestCapability_;
    }

    private MapFieldLite<String, WearableTestCapability> internalGetMutableWearableTestCapability() {
        if (!this.wearableTestCapability_.isMutable()) {
            this.wearableTestCapability_ = this.wearableTestCapability_.mutableCopy();
        }
        return this.wearableTestCapability_;
    }

    public WearableTestCapability getWearableTestCapabilityOrDefault(String key, WearableTestCapability defaultValue) {
        if (key != null) {
            MapFieldLite<String, WearableTestCapability> internalGetWearableTestCapability = internalGetWearableTestCapability();
            return internalGetWearableTestCapability.containsKey(key) ? (WearableTestCapability) internalGetWearableTestCapability.get(key) : defaultValue;
        }
        throw null;
    }

    private Map<String, WearableTestCapability> getMutableWearableTestCapabilityMap() {
        return internalGetMutableWearableTestCapability();
    }

    private MapFieldLite<String, Long> internalGetLastUpdateTime() {
        return this.lastUpdateTime_;
    }

    private MapFieldLite<String, Long> internalGetMutableLastUpdateTime() {
        if (!this.lastUpdateTime_.isMutable()) {
            this.lastUpdateTime_ = this.lastUpdateTime_.mutableCopy();
        }
        return this.lastUpdateTime_;
    }

    public Map<String, Long> getLastUpdateTimeMap() {
        return Collections.unmodifiableMap(internalGetLastUpdateTime());
    }

    public long getLastUpdateTimeOrDefault(String key, long defaultValue) {
        if (key != null) {
            MapFieldLite<String, Long> internalGetLastUpdateTime = internalGetLastUpdateTime();
            return internalGetLastUpdateTime.containsKey(key) ? internalGetLastUpdateTime.get(key).longValue() : defaultValue;
        }
        throw null;
    }

    private Map<String, Long> getMutableLastUpdateTimeMap() {
        return internalGetMutableLastUpdateTime();
    }

    public static WearableDiagnosticsData parseFrom(InputStream inputStream) throws IOException {
        return (WearableDiagnosticsData) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WearableDiagnosticsData();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field layout description consumed by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0005\u0000\u0000\u00012\u00022\u00032\u00042\u00052", new Object[]{"wearableDeviceResult_", WearableDeviceResultDefaultEntryHolder.defaultEntry, "wearableDeviceResultDetail_", WearableDeviceResultDetailDefaultEntryHolder.defaultEntry, "modelFullNumber_", ModelFullNumberDefaultEntryHolder.defaultEntry, "wearableTestCapability_", WearableTestCapabilityDefaultEntryHolder.defaultEntry, "lastUpdateTime_", LastUpdateTimeDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<WearableDiagnosticsData> parser = PARSER;
                if (parser == null) {
                    synchronized (WearableDiagnosticsData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static WearableDiagnosticsData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final class WearableDeviceResultDefaultEntryHolder {
        static final MapEntryLite<String, WearableDiagnosticsResult> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, WearableDiagnosticsResult.getDefaultInstance());
    }

    private static final class WearableDeviceResultDetailDefaultEntryHolder {
        static final MapEntryLite<String, WearableDiagnosticsResultDetail> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, WearableDiagnosticsResultDetail.getDefaultInstance());
    }

    private static final class ModelFullNumberDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private static final class WearableTestCapabilityDefaultEntryHolder {
        static final MapEntryLite<String, WearableTestCapability> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, WearableTestCapability.getDefaultInstance());
    }

    private static final class LastUpdateTimeDefaultEntryHolder {
        static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WearableDiagnosticsData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WearableDiagnosticsData.DEFAULT_INSTANCE);
        }

        public Builder removeWearableDeviceResult(String key) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableDeviceResultMap().remove(key);
                return this;
            }
            throw null;
        }

        public Builder putWearableDeviceResult(String key, WearableDiagnosticsResult value) {
            if (key == null) {
                throw null;
            } else if (value != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableDeviceResultMap().put(key, value);
                return this;
            } else {
                throw null;
            }
        }

        public Builder removeWearableDeviceResultDetail(String key) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableDeviceResultDetailMap().remove(key);
                return this;
            }
            throw null;
        }

        public Builder putWearableDeviceResultDetail(String key, WearableDiagnosticsResultDetail value) {
            if (key == null) {
                throw null;
            } else if (value != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableDeviceResultDetailMap().put(key, value);
                return this;
            } else {
                throw null;
            }
        }

        public Builder removeModelFullNumber(String key) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableModelFullNumberMap().remove(key);
                return this;
            }
            throw null;
        }

        public Builder putModelFullNumber(String key, String value) {
            if (key == null) {
                throw null;
            } else if (value != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableModelFullNumberMap().put(key, value);
                return this;
            } else {
                throw null;
            }
        }

        public Builder removeWearableTestCapability(String key) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableTestCapabilityMap().remove(key);
                return this;
            }
            throw null;
        }

        public Builder putWearableTestCapability(String key, WearableTestCapability value) {
            if (key == null) {
                throw null;
            } else if (value != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableWearableTestCapabilityMap().put(key, value);
                return this;
            } else {
                throw null;
            }
        }

        public Builder removeLastUpdateTime(String key) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableLastUpdateTimeMap().remove(key);
                return this;
            }
            throw null;
        }

        public Builder putLastUpdateTime(String key, long value) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsData) this.instance).getMutableLastUpdateTimeMap().put(key, Long.valueOf(value));
                return this;
            }
            throw null;
        }
    }
}
