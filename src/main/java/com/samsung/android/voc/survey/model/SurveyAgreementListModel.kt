/*
 * Builds a survey's agreement screen data from a parsed map: string and time fields, plus child
 * models for the description, the attention notice and the terms. The constructor runs setData,
 * and setData may run again, replacing every field it reads. Each check method returns false when
 * terms is null or has no items. The time members work from endDt.
 */
package com.samsung.android.voc.survey.model

import android.content.Context
import com.samsung.android.voc.survey.R
import java.text.SimpleDateFormat
import java.util.Date

class SurveyAgreementListModel(dataMap: Map<String, Any>?) {
	private var surveyCode: String = ""
	private var title: String = ""
	private var startDt: Long = 0
	private var endDt: Long = 0
	var description: SurveyDescriptionModel? = null
		private set
	var attention: SurveyAttentionModel? = null
		private set
	var terms: SurveyTermModel? = null
		private set

	init {
		setData(dataMap)
	}

	/**
	 * True only if every term item has a nonzero agreementDt; for example, dates 0 and 1700 count
	 * 1 of 2 and give false.
	 */
	fun checkAgreement(): Boolean {
		terms?.let { term ->
			if (term.items.isNotEmpty()) {
				var count = 0
				for (i in term.items.indices) {
					if (term.items[i].agreementDt != 0L) {
						count++
					}
				}
				if (count == term.items.size) {
					return true
				}
			}
		}
		return false
	}

	/**
	 * Compares the number of required items with the number of those that are agreed; a non-empty
	 * list with no required item gives 0 == 0 and so returns true.
	 */
	fun checkRequiredAgreement(): Boolean {
		terms?.let { term ->
			if (term.items.isNotEmpty()) {
				var requiredAgreementSize = 0
				var requiredCount = 0
				for (agreementModel in term.items) {
					if (agreementModel.required) {
						requiredCount++
						if (agreementModel.agreement) {
							requiredAgreementSize++
						}
					}
				}
				if (requiredAgreementSize == requiredCount) {
					return true
				}
			}
		}
		return false
	}

	fun checkAllAgreement(): Boolean {
		terms?.let { term ->
			if (term.items.isNotEmpty()) {
				var count = 0
				for (i in term.items.indices) {
					if (term.items[i].agreement) {
						count++
					}
				}
				if (count == term.items.size) {
					return true
				}
			}
		}
		return false
	}

	/**
	 * A missing or mistyped surveyCode, title, startDt or endDt makes its cast throw, while an
	 * absent nested map still yields a child model built from null.
	 */
	fun setData(dataMap: Map<String, Any>?) {
		if (dataMap != null && dataMap.isNotEmpty()) {
			surveyCode = dataMap["surveyCode"] as String
			title = dataMap["title"] as String
			description = SurveyDescriptionModel(parseDescriptionOrNull(dataMap))
			startDt = dataMap["startDt"] as Long
			endDt = dataMap["endDt"] as Long
			attention = SurveyAttentionModel(parseAttentionOrNull(dataMap))
			terms = SurveyTermModel(parseTermsOrNull(dataMap))
		}
	}

	private fun parseDescriptionOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
		return dataMap["description"] as? Map<String, Any>
	}

	private fun parseAttentionOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
		return dataMap["attention"] as? Map<String, Any>
	}

	private fun parseTermsOrNull(dataMap: Map<String, Any>): Map<String, Any>? {
		return dataMap["terms"] as? Map<String, Any>
	}

	/**
	 * True when endDt is at most one hour (3,600,000 ms) ahead, and also once it has passed; 30
	 * minutes ahead gives an offset of 1,800,000 ms and so true.
	 */
	val timeVisibility: Boolean
		get() {
			val current = System.currentTimeMillis()
			val offset = endDt - current
			return offset <= 1000 * 60 * 60
		}

	fun getTimeText(context: Context): String {
		val pattern = "HH:mm"
		val simpleDateFormat = SimpleDateFormat(pattern)
		val date = simpleDateFormat.format(Date(endDt))
		val description = context.getString(R.string.survey_close_description)
		return String.format(description, date)
	}

	companion object
}
