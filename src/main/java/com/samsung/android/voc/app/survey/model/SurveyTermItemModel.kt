/*
 * Holds one survey term parsed from a map; each field is copied only when its key is present, so
 * absent keys keep the defaults shown.
 */
package com.samsung.android.voc.app.survey.model

import androidx.databinding.BaseObservable

class SurveyTermItemModel(dataMap: Map<String, Any>?) : BaseObservable()  {

    var termsId: Long = 0
    var title = ""
    var detail = ""
    var required: Boolean = false
    var agreement = false;
    var agreementDt: Long = 0

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        dataMap?.let {
            if (it.isEmpty()) return

            if (it.containsKey("termsId")) {
                // termsId arrives as an Int and is widened to Long, while agreementDt must already
                // be a Long.
                termsId = (it["termsId"] as Int).toLong()
            }
            if (it.containsKey("title")) {
                title = it["title"] as String
            }
            if (it.containsKey("detail")) {
                detail = it["detail"] as String
            }
            if (it.containsKey("required")) {
                required = it["required"] as Boolean
            }
            if (it.containsKey("agreement")) {
                agreement = it["agreement"] as Boolean
            }
            if (it.containsKey("agreementDt")) {
                agreementDt = it["agreementDt"] as Long
            }
        }
    }

    companion object
}
