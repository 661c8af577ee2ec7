/*
 * Holds the title and display flag of the check-all option. Absent keys keep an empty title and
 * false. A present display value must be a Boolean, or the cast throws.
 */
package com.samsung.android.voc.app.survey.model

class SurveyCheckAllModel(dataMap: Map<String, Any>?) {

    @JvmField
    var title = ""
    @JvmField
    var display = false

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {

        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {

                    if (it.containsKey("title")) {
                        this@SurveyCheckAllModel.title = it["title"] as String
                    }

                    if (it.containsKey("display")) {
                        this@SurveyCheckAllModel.display = it["display"] as Boolean
                    }

                }
            }
        }
    }

    companion object
}
