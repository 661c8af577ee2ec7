/*
 * Parses a terms block: an optional title, a check-all model and one SurveyTermItemModel for each
 * map in items.
 */
package com.samsung.android.voc.survey.model

class SurveyTermModel(dataMap: Map<String, Any>?) {
    @JvmField
    var title = ""
    @JvmField
    var checkAll: SurveyCheckAllModel? = null
    @JvmField
    var items= mutableListOf<SurveyTermItemModel>()

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {

        if(!dataMap.isNullOrEmpty()) {
                 if(dataMap.containsKey("title")) {
                     title = dataMap["title"] as String
                 }
                // Built whenever the map is non-empty, even without a checkAll key, in which case
                // it is given null.
                checkAll = SurveyCheckAllModel(dataMap["checkAll"] as? Map<String, Any>)
                // A missing or non-list items value leaves items empty.
                if (dataMap.containsKey("items")) {
                    val list = dataMap["items"] as? List<Map<String, Any>>
                    list?.let {
                        for (tmp in list) {
                            items.add(SurveyTermItemModel(tmp))
                        }
                    }
                }
        }
    }

    companion object
}
