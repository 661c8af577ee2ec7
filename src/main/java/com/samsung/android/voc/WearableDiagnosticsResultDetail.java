package com.samsung.android.voc;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

public final class WearableDiagnosticsResultDetail extends GeneratedMessageLite<WearableDiagnosticsResultDetail, WearableDiagnosticsResultDetail.Builder> implements MessageLiteOrBuilder {
    private static final WearableDiagnosticsResultDetail DEFAULT_INSTANCE = new WearableDiagnosticsResultDetail();
    private static volatile Parser<WearableDiagnosticsResultDetail> PARSER;
    private MapFieldLite<String, String> diagnosisDetailStatus_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(WearableDiagnosticsResultDetail.class, DEFAULT_INSTANCE);
    }

    private WearableDiagnosticsResultDetail() {
    }

    private MapFieldLite<String, String> internalGetDiagnosisDetailStatus() {
        return this.diagnosisDetailStatus_;
    }

    private MapFieldLite<String, String> internalGetMutableDiagnosisDetailStatus() {
        if (!this.diagnosisDetailStatus_.isMutable()) {
            this.diagnosisDetailStatus_ = this.diagnosisDetailStatus_.mutableCopy();
        }
        return this.diagnosisDetailStatus_;
    }

    public Map<String, String> getDiagnosisDetailStatusMap() {
        return Collections.unmodifiableMap(internalGetDiagnosisDetailStatus());
    }

    private Map<String, String> getMutableDiagnosisDetailStatusMap() {
        return internalGetMutableDiagnosisDetailStatus();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WearableDiagnosticsResultDetail();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // field layout description consumed by the protobuf lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"diagnosisDetailStatus_", DiagnosisDetailStatusDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<WearableDiagnosticsResultDetail> parser = PARSER;
                if (parser == null) {
                    synchronized (WearableDiagnosticsResultDetail.class) {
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

    public static WearableDiagnosticsResultDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final class DiagnosisDetailStatusDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WearableDiagnosticsResultDetail, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WearableDiagnosticsResultDetail.DEFAULT_INSTANCE);
        }

        public Builder putAllDiagnosisDetailStatus(Map<String, String> values) {
            copyOnWrite();
            ((WearableDiagnosticsResultDetail) this.instance).getMutableDiagnosisDetailStatusMap().putAll(values);
            return this;
        }
    }
}
