/*
 * One process-wide map from DiagnosisType to its latest extras map, created lazily through a
 * holder class; null extras are ignored, keeping any earlier entry.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import java.util.EnumMap;
import java.util.Map;

public class DiagnosisViewDataStore {

    private final EnumMap<DiagnosisType, Map<String, Object>> extraMap;
    private DiagnosisViewDataStore() {
        extraMap = new EnumMap<>(DiagnosisType.class);
    }
    private static class SingletonInstance{
        private final static DiagnosisViewDataStore INSTANCE = new DiagnosisViewDataStore();
    }
    public static DiagnosisViewDataStore getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public void updateExtra(DiagnosisType type, Map<String, Object> extra) {
        if(extra!=null) {
            extraMap.put(type, extra);
        }
    }

    public Map<DiagnosisType, Map<String, Object>> getExtraMap() {
        // Copies only the outer map: later updates do not show in it, but the inner extras maps
        // are shared.
        return new EnumMap<>(extraMap);
    }

    public void clear() {
        extraMap.clear();
    }
}
