package com.samsung.android.voc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class WearableDiagnosticsResult extends GeneratedMessageLite<WearableDiagnosticsResult, WearableDiagnosticsResult.Builder> implements MessageLiteOrBuilder {
    private static final WearableDiagnosticsResult DEFAULT_INSTANCE = new WearableDiagnosticsResult();
    private static volatile Parser<WearableDiagnosticsResult> PARSER;
    private MapFieldLite<String, Integer> diagnosisStatus_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(WearableDiagnosticsResult.class, DEFAULT_INSTANCE);
    }

    private WearableDiagnosticsResult() {
    }

    private MapFieldLite<String, Integer> internalGetDiagnosisStatus() {
        return this.diagnosisStatus_;
    }

    private MapFieldLite<String, Integer> internalGetMutableDiagnosisStatus() {
        if (!this.diagnosisStatus_.isMutable()) {
            this.diagnosisStatus_ = this.diagnosisStatus_.mutableCopy();
        }
        return this.diagnosisStatus_;
    }

    public int getDiagnosisStatusOrDefault(String key, int defaultValue) {
        if (key != null) {
            MapFieldLite<String, Integer> internalGetDiagnosisStatus = internalGetDiagnosisStatus();
            return internalGetDiagnosisStatus.containsKey(key) ? internalGetDiagnosisStatus.get(key).intValue() : defaultValue;
        }
        throw null;
    }

    private Map<String, Integer> getMutableDiagnosisStatusMap() {
        return internalGetMutableDiagnosisStatus();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WearableDiagnosticsResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field layout description consumed by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"diagnosisStatus_", DiagnosisStatusDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<WearableDiagnosticsResult> parser = PARSER;
                if (parser == null) {
                    synchronized (WearableDiagnosticsResult.class) {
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

    public static WearableDiagnosticsResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final class DiagnosisStatusDefaultEntryHolder {
        static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT32, 0);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WearableDiagnosticsResult, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WearableDiagnosticsResult.DEFAULT_INSTANCE);
        }

        public Builder clearDiagnosisStatus() {
            copyOnWrite();
            ((WearableDiagnosticsResult) this.instance).getMutableDiagnosisStatusMap().clear();
            return this;
        }

        public Builder putDiagnosisStatus(String key, int value) {
            if (key != null) {
                copyOnWrite();
                ((WearableDiagnosticsResult) this.instance).getMutableDiagnosisStatusMap().put(key, Integer.valueOf(value));
                return this;
            }
            throw null;
        }
    }
}
