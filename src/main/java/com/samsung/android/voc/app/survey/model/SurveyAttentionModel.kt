/*
 * Holds the title and detail text of the caution note. Both come from the map, and a key that is
 * absent keeps the empty string; a present value must be a String.
 */
package com.samsung.android.voc.app.survey.model

//{
//    "title": "주의사항",
//    "detail": "스마트폰/테블릿으로 접속하시면 이미지가 정상적으로 표출되지 않을 수 있습니다."
//}

class SurveyAttentionModel(dataMap: Map<String, Any>?) {

    @JvmField
    var title = ""
    @JvmField
    var detail = ""

   init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {
                    if(it.containsKey("title")) {
                        this@SurveyAttentionModel.title = it["title"] as String
                    }

                    if(it.containsKey("detail")) {
                        this@SurveyAttentionModel.detail = it["detail"] as String
                    }
                }
            }
        }
    }

    companion object
}
