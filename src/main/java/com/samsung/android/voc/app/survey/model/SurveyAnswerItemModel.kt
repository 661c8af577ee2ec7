/*
 * Holds one answer option parsed from a server map. The id is mandatory, and every other key is
 * applied only when present. itemType, answerType and orientation are uppercased and passed to
 * valueOf, so "nps" maps to NPS. A string matching no constant makes valueOf throw
 * IllegalArgumentException, and a value of the wrong type makes its cast throw ClassCastException.
 */
package com.samsung.android.voc.app.survey.model

class SurveyAnswerItemModel(dataMap: Map<String, Any>?) {

    @JvmField
    var id = 0
    @JvmField
    var itemType: ITEM_TYPE? = null
    @JvmField
    var column = 0
    @JvmField
    var answerType: ANSWER_TYPE? = null
    @JvmField
    var text = ""
    @JvmField
    var imageUrl = ""
    @JvmField
    var orientation: ORIENTATION? = null
    @JvmField
    var maxLength = 0
    @JvmField
    var leftText = ""
    @JvmField
    var rightText = ""

    init {
        setData(dataMap)
    }

    private fun setData(dataMap: Map<String, Any>?) {
        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {
                    // A missing id gives null here, and the !! then throws NullPointerException.
                    this@SurveyAnswerItemModel.id = (it["id"] as Int?)!!

                    if (it.containsKey("itemType")) {
                        // A present key with a null value becomes "NULL", which matches no
                        // constant, so valueOf throws.
                        this@SurveyAnswerItemModel.itemType =
                            ITEM_TYPE.valueOf(
                                (it["itemType"].toString().uppercase())
                            )
                    }

                    // The column set here is this option's own. SurveyAnswerListModel reads a
                    // separate column for the whole list.
                    if (it.containsKey("column")) {
                        this@SurveyAnswerItemModel.column = (it["column"] as Int?)!!
                    }

                    if (it.containsKey("answerType")) {
                        this@SurveyAnswerItemModel.answerType =
                            ANSWER_TYPE.valueOf((it["answerType"].toString().uppercase()))
                    }

                    if (it.containsKey("text")) {
                        this@SurveyAnswerItemModel.text = it["text"] as String
                    }

                    if (it.containsKey("imageUrl")) {
                        this@SurveyAnswerItemModel.imageUrl = it["imageUrl"] as String
                    }

                    if (it.containsKey("orientation")) {
                        this@SurveyAnswerItemModel.orientation =
                            ORIENTATION.valueOf((it["orientation"].toString().uppercase()))
                    }

                    if (it.containsKey("maxLength")) {
                        // Stays 0 when the key is absent. A present value must be an Int.
                        this@SurveyAnswerItemModel.maxLength = it["maxLength"] as Int
                    }

                    if (it.containsKey("leftText")) {
                        this@SurveyAnswerItemModel.leftText = it["leftText"] as String
                    }

                    if (it.containsKey("rightText")) {
                        this@SurveyAnswerItemModel.rightText = it["rightText"] as String
                    }
                }
            }
        }
    }

    enum class ITEM_TYPE {
        TEXT,   //일반 텍스트
        IMAGE,  //이미지
        NPS
    }

    enum class ANSWER_TYPE {
        NONE,
        NORMAL, // 일반 체크
        OPINION,    // 기타 입력
        NPS // NPS
    }

    enum class ORIENTATION {
        NONE,
        HORIZONTAL, // 가로
        VERTICAL    // 세로
    }

    companion object
}
