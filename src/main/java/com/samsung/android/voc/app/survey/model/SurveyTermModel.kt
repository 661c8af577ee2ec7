/*
 * Parses a terms section into its title, a check-all model and an ordered list of
 * SurveyTermItemModel entries.
 */
package com.samsung.android.voc.app.survey.model

class SurveyTermModel(dataMap: Map<String, Any>?){

    var title = ""
    lateinit var checkAll: SurveyCheckAllModel
    var items = mutableListOf<SurveyTermItemModel>()

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        dataMap?.let {
            if (it.isEmpty()) return

            if (it.containsKey("title")) {
                title = it["title"] as String
            }

            // Built even when the key is absent, with a null map; only a null or empty outer map
            // leaves it uninitialized.
            checkAll =
                SurveyCheckAllModel(it["checkAll"] as? Map<String, Any>)

            if (it.containsKey("items")) {
                (it["items"] as? List<Map<String, Any>>)?.forEach { item ->
                    items.add(SurveyTermItemModel(item))
                }
            }
        }
    }

    companion object
}
