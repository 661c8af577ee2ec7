/*
 * Holds an answer block's column count and its options, building one SurveyAnswerItemModel for
 * each map in the items list.
 */
package com.samsung.android.voc.survey.model

class SurveyAnswerListModel(dataMap: Map<String, Any>?) {
    @JvmField
    var column = 0
    @JvmField
    var items: MutableList<SurveyAnswerItemModel> = ArrayList()

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        if (dataMap != null && dataMap.isNotEmpty()) {
            if (dataMap.containsKey("column")) {
                column = dataMap["column"] as Int
            }
            // A missing or non-list items value leaves items empty.
            val list = dataMap["items"] as? List<Map<String, Any>>
            list?.let {
                for (tmp in list) {
                    items.add(SurveyAnswerItemModel(tmp))
                }
            }
        }
    }

    companion object
}
