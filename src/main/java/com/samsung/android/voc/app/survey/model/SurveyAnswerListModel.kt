/*
 * Holds a list-wide column count and the answer options parsed from a server map. Each map in
 * "items" becomes a SurveyAnswerItemModel, and the list's order is kept.
 */
package com.samsung.android.voc.app.survey.model

class SurveyAnswerListModel(dataMap: Map<String, Any>?) {
    @JvmField
    var column = 0
    @JvmField
    var items: MutableList<SurveyAnswerItemModel> = ArrayList()

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {

        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {
                    if (it.containsKey("column")) {
                        this@SurveyAnswerListModel.column = it["column"] as Int
                    }

                    // When "items" is missing or not a list, items stays empty. Each element is
                    // assumed to be a map, and the option model parses it.
                    var tempList = if (it["items"] is List<*>) it["items"] as List<Map<String, Any>> else null
                    if (tempList != null) {
                        for (item in tempList) {
                            items?.add(SurveyAnswerItemModel(item))
                        }
                    }
                }
            }
        }
    }

    companion object
}
