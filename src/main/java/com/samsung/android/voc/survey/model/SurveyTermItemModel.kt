/*
 * Holds one term's id, texts, required flag and agreement state, filled from an optional
 * string-keyed map in the same way as the other survey models. A missing key keeps its zero, empty
 * or false default. The class extends BaseObservable for data binding.
 */
package com.samsung.android.voc.survey.model

import androidx.databinding.BaseObservable

class SurveyTermItemModel(dataMap: Map<String, Any>?): BaseObservable() {
    @JvmField var termsId     : Long = 0
    @JvmField var title       = ""
    @JvmField var detail      = ""
    @JvmField var required    = false
    @JvmField var agreement   = false
    @JvmField var agreementDt : Long = 0
    init {
        setData(dataMap)
    }

    fun setAgreement(value: Boolean) {
        agreement = value
    }

    private fun setData(dataMap: Map<String, Any>?) {
        if (dataMap == null || dataMap.isEmpty()) {
            return
        }
        if (dataMap.containsKey("termsId")) {
            // termsId must arrive as an Int and is widened to Long, so 42 becomes 42L; a Long
            // value here throws ClassCastException.
            termsId = (dataMap["termsId"] as Int).toLong()
        }
        if (dataMap.containsKey("title")) {
            title = dataMap["title"] as String
        }
        if (dataMap.containsKey("detail")) {
            detail = dataMap["detail"] as String
        }
        if (dataMap.containsKey("required")) {
            required = dataMap["required"] as Boolean
        }
        if (dataMap.containsKey("agreement")) {
            agreement = dataMap["agreement"] as Boolean
        }
        if (dataMap.containsKey("agreementDt")) {
            // Unlike termsId, agreementDt must already be a Long; an Int value throws
            // ClassCastException.
            agreementDt = dataMap["agreementDt"] as Long
        }
    }

    companion object
}
