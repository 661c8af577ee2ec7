/*
 * Holds a survey description of either text or image type. It is parsed from a map and turned into
 * View visibility constants for the layout.
 */
package com.samsung.android.voc.app.survey.model

import android.view.View

class SurveyDescriptionModel(dataMap: Map<String, Any>?) {

    @JvmField
    var type: DESCRIPTION_TYPE? = null
    @JvmField
    var text = ""
    @JvmField
    var imageUrl = ""

    init {
        // Data init.
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {

                    // Type is read without a containsKey test, and "image" becomes IMAGE. A
                    // missing type becomes "NULL", which makes valueOf throw.
                    this@SurveyDescriptionModel.type =
                        DESCRIPTION_TYPE.valueOf((it["type"].toString().uppercase()))


                    if (it.containsKey("text")) {
                        text = it["text"] as String
                    }

                    if (it.containsKey("imageUrl")) {
                        imageUrl = it["imageUrl"] as String
                    }
                }
            }
        }
    }

    /**
     * When type is null, both this and isTextType return GONE, so neither view is shown.
     */
    fun isImageType(): Int {
        // image, text 둘다 있을 경우 이미지만 visible이다. 이미지가 없어도 visible.
        return if (DESCRIPTION_TYPE.IMAGE == type) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * VISIBLE only for TEXT, so for any given type at most one of the two helpers returns VISIBLE.
     */
    fun isTextType(): Int {
        return if (DESCRIPTION_TYPE.TEXT == type) View.VISIBLE else View.GONE
    }

    /**
     * 설명글 입력 유형
     */
    enum class DESCRIPTION_TYPE {
        TEXT,   // 텍스트
        IMAGE   // 이미지
    }

    companion object
}
