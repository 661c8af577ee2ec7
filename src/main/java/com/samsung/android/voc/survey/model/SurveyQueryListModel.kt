/*
 * Parses a survey's question list: header fields, a description and two lists of questions, with
 * the privacy questions kept apart from the rest.
 */
package com.samsung.android.voc.survey.model

class SurveyQueryListModel(dataMap: Map<String, Any>?) {
	private var surveyCode = ""
	var title = ""
		private set
	private var description: SurveyDescriptionModel? = null
	var startDt: Long = 0
		private set
	var endDt: Long = 0
		private set
	val privacyQueries: MutableList<SurveyQueryItemModel> = ArrayList()
	val queries: MutableList<SurveyQueryItemModel> = ArrayList()

	init {
		setData(dataMap)
	}

	/**
	 * Questions are appended, so calling this again after the constructor adds to the entries
	 * already held rather than replacing them.
	 */
	fun setData(dataMap: Map<String, Any>?) {
		if (dataMap != null && dataMap.isNotEmpty()) {
			surveyCode = dataMap["surveyCode"] as String
			title = dataMap["title"] as String
			description = SurveyDescriptionModel(dataMap["description"] as? Map<String, Any>)
			startDt = dataMap["startDt"] as Long
			endDt = dataMap["endDt"] as Long
			// An absent or non-list privacyQueries or queries value leaves that list unchanged.
			if (dataMap.containsKey("privacyQueries")) {
				val list = dataMap["privacyQueries"] as? List<Map<String, Any>>
				list?.let {
					for (tmp in list) {
						privacyQueries.add(SurveyQueryItemModel(tmp))
					}
				}
			}
			if (dataMap.containsKey("queries")) {
				val list = dataMap["queries"] as? List<Map<String, Any>>
				list?.let {
					for (tmp in list) {
						queries.add(SurveyQueryItemModel(tmp))
					}
				}
			}
		}
	}

	companion object
}
