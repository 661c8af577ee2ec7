/*
 * Process-wide store of the latest result map per DiagnosisType, filled by
 * DiagnosisBase.addLogForDiagnosisResult. Maps are kept by reference, so later changes to a source
 * map show up here.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import java.util.EnumMap;
import java.util.Map;

public class DiagnosisViewDataStore {
    private final EnumMap<DiagnosisType, Map<String, Object>> extraMap = new EnumMap<>(DiagnosisType.class);

    private DiagnosisViewDataStore() {

    }

    public static DiagnosisViewDataStore getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * A null map is ignored; a later map for the same type replaces the earlier one.
     */
    public void updateExtra(DiagnosisType diagnosisType, Map<String, Object> data) {
        Map<String, Object> map = data;
        if (map != null) {
            extraMap.put(diagnosisType, map);
        }
    }

    public Map<DiagnosisType, Map<String, Object>> getExtraMap() {
        // Copies only the outer map; the inner maps are the stored objects themselves.
        return new EnumMap<>(extraMap);
    }

    public void clear() {
        extraMap.clear();
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonInstance {
        private static final DiagnosisViewDataStore INSTANCE = new DiagnosisViewDataStore();
    }
}
