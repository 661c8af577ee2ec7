/*
 * Fills a title and detail from an optional string-keyed map; each field stays empty unless its
 * key is present.
 */
package com.samsung.android.voc.survey.model

class SurveyAttentionModel(dataMap: Map<String, Any>?) {
    @JvmField var title = ""
    @JvmField var detail = ""
    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        if (dataMap == null || dataMap.isEmpty()) {
            return
        }
        if (dataMap.containsKey("title")) {
            // A present key whose value is not a String throws ClassCastException here.
            title = dataMap["title"] as String
        }
        if (dataMap.containsKey("detail")) {
            detail = dataMap["detail"] as String
        }
    }

    companion object
}
