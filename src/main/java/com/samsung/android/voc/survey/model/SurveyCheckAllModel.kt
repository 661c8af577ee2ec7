/*
 * Fills a title and a display flag from an optional string-keyed map; a missing key keeps the
 * empty title or the false flag.
 */
package com.samsung.android.voc.survey.model

class SurveyCheckAllModel(dataMap: Map<String, Any>?) {
    @JvmField var title = ""
    @JvmField var display = false

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        if (dataMap == null || dataMap.isEmpty()) {
            return
        }
        if (dataMap.containsKey("title")) {
            title = dataMap["title"] as String
        }
        if (dataMap.containsKey("display")) {
            // Needs a Boolean value; any other type throws ClassCastException.
            display = dataMap["display"] as Boolean
        }
    }

    companion object
}
