/*
 * Parses the consent page shown before a survey from a server map, and answers questions about
 * agreement state and closing time. The constructor calls setData once. It builds description,
 * attention and terms models, and stores the code, title and start and end times, which are epoch
 * milliseconds. The three check methods read terms.items and return false when terms is null or
 * the list is empty. getTimeVisibility and getTimeText both derive from endDt.
 */
package com.samsung.android.voc.app.survey.model

import android.content.Context
import com.samsung.android.voc.R
import java.text.SimpleDateFormat
import java.util.Date

/***********************
 * 설문 조사 전 동의 페이지
 */
class SurveyAgreementListModel(dataMap: Map<String, Any>?) {

    private var surveyCode: String = ""
    private var title: String = ""
    var description: SurveyDescriptionModel? = null
        private set
    private var startDt: Long = 0
    private var endDt: Long = 0
    var attention: SurveyAttentionModel? = null
        private set
    var terms: SurveyTermModel? = null
        private set

    init {
        setData(dataMap)
    }

    /**
     * Counts items with a non-zero agreementDt and returns true only when that count equals the
     * item count. For example, 3 items with 2 dated returns false.
     */
    fun checkAgreement(): Boolean {
        terms?.run {
            if (items.isNotEmpty()) {
                var index = 0
                for (item in items) {
                    if (item.agreementDt != 0L) {
                        index++
                    }
                }

                if (index == items.size) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares the number of required items with the number of those that are agreed. Optional
     * items never matter. For example, 4 items with 2 required and both agreed returns true. A
     * non-empty list with no required items gives 0 == 0, which is true.
     */
    fun checkRequiredAgreement(): Boolean {
        terms?.run {
            if (items.isNotEmpty()) {
                var checked = 0
                var required = 0
                for (item in items) {
                    if (item.required) {
                        required++
                        if (item.agreement) {
                            checked++
                        }
                    }
                }

                if (checked == required) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Unlike checkAgreement, this reads the agreement flag rather than agreementDt, so it reflects
     * the current choices.
     */
    fun checkAllAgreement(): Boolean {
        terms?.run {
            if (items.isNotEmpty()) {
                var index = 0
                for (item in items) {
                    if (item.agreement) {
                        index++
                    }
                }

                if (index == items.size) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null or empty map leaves every field at its default. Otherwise surveyCode, title, startDt
     * and endDt are cast directly, so they must be present with those types. The description,
     * attention and terms models are always built, from a null map when the section is absent, so
     * they end up with default values.
     */
    fun setData(dataMap: Map<String, Any>?) {
        dataMap?.run {
            if (!isEmpty()) {
                dataMap?.let {
                    this@SurveyAgreementListModel.surveyCode = it["surveyCode"] as String
                    this@SurveyAgreementListModel.title = it["title"] as String
                    this@SurveyAgreementListModel.description =
                        SurveyDescriptionModel(parseDescriptionOrNull(dataMap))
                    this@SurveyAgreementListModel.startDt = it["startDt"] as Long
                    this@SurveyAgreementListModel.endDt = it["endDt"] as Long
                    this@SurveyAgreementListModel.attention =
                        SurveyAttentionModel(parseAttentionOrNull(dataMap))
                    this@SurveyAgreementListModel.terms = SurveyTermModel(
                        parseTermsOrNull(dataMap)
                    )
                }
            }
        }
    }

    private fun parseDescriptionOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
        var description: Map<String, Any>? = null
        // The is-Map test guards the cast. A missing key or a non-map value gives null.
        if (dataMap.get("description") is Map<*, *>) {
            description = dataMap["description"] as Map<String, Any>
        }
        return description
    }

    private fun parseAttentionOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
        return if (dataMap.get("attention") is Map<*, *>) dataMap["attention"] as Map<String, Any> else null
    }

    private fun parseTermsOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
        return if (dataMap.get("terms") is Map<*, *>) dataMap["terms"] as Map<String, Any> else null
    }

    /**
     * True when endDt is at most one hour (3,600,000 ms) away, including times already past.
     * Example: 30 minutes left gives 1,800,000, which is at most 3,600,000, so the result is true.
     */
    fun getTimeVisibility(): Boolean {
        var remainTimeHour: Boolean = false

        val currentTimeMillis = System.currentTimeMillis()
        var remainTime = endDt - currentTimeMillis

        if (remainTime <= 60 * 60 * 1000) {
            remainTimeHour = true
        }

        return remainTimeHour
    }

    fun getTimeText(context: Context): String {
        // "HH" is the 24-hour clock, so 14:30 formats as 14:30.
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        // Date takes milliseconds, and the default time zone and locale decide the text shown.
        val timeText = simpleDateFormat.format(Date(endDt))

        // The formatted time fills the placeholder in the survey_close_description string
        // resource.
        return String.format(context.getString(R.string.survey_close_description), timeText)
    }

    companion object
}
