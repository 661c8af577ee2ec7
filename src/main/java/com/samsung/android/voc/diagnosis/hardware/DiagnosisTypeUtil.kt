package com.samsung.android.voc.diagnosis.hardware

object DiagnosisTypeUtil {
    @JvmField
    val pinnedTypes =
        arrayListOf(DiagnosisType.RECEIVER, DiagnosisType.SPEAKER, DiagnosisType.MIC)
            .filter { type -> type.pinned }
            .let { arrayList -> arrayList as ArrayList<DiagnosisType> }

    // All types, with the pinned ones placed right after the last remaining pinned entry
    @JvmStatic
    fun orderedTypes(): ArrayList<DiagnosisType> {
        val copiedList = ArrayList(DiagnosisType.entries).apply {
            removeAll(pinnedTypes)
        }

        // After removing pinnedTypes, this finds the last remaining pinned type; if none remain it
        // is -1, so the pinned list goes to index 0.
        val lastPinnedIndex = copiedList.indexOfLast { type -> type.pinned }

        copiedList.addAll(lastPinnedIndex + 1, pinnedTypes)

        return copiedList
    }
}
