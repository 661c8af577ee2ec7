/*
 * Reads one survey answer option from a parsed map into public fields and keeps the default for
 * any optional key that is absent. Only id is required, and each of the three enum fields is
 * matched by upper-casing its stored value, so "text" becomes TEXT.
 */
package com.samsung.android.voc.survey.model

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
		if (dataMap != null && dataMap.isNotEmpty()) {
			// A missing or non-Int id makes this cast throw before any other field is read.
			id = dataMap["id"] as Int
			if (dataMap.containsKey("itemType")) {
				// valueOf throws IllegalArgumentException for a name outside ITEM_TYPE; a null
				// value turns into "NULL", which also throws.
				itemType = ITEM_TYPE.valueOf(dataMap["itemType"].toString().uppercase())
			}
			if (dataMap.containsKey("column")) {
				column = dataMap["column"] as Int
			}
			if (dataMap.containsKey("answerType")) {
				answerType = ANSWER_TYPE.valueOf(dataMap["answerType"].toString().uppercase())
			}
			if (dataMap.containsKey("text")) {
				text = dataMap["text"] as String
			}
			if (dataMap.containsKey("imageUrl")) {
				imageUrl = dataMap["imageUrl"] as String
			}
			if (dataMap.containsKey("orientation")) {
				orientation = ORIENTATION.valueOf(dataMap["orientation"].toString().uppercase())
			}
			if (dataMap.containsKey("maxLength")) {
				maxLength = dataMap["maxLength"] as Int
			}
			if (dataMap.containsKey("leftText")) {
				leftText = dataMap["leftText"] as String
			}
			if (dataMap.containsKey("rightText")) {
				rightText = dataMap["rightText"] as String
			}
		}
	}

	enum class ITEM_TYPE {
		TEXT,
		IMAGE,
		NPS
	}

	enum class ANSWER_TYPE {
		NONE,
		NORMAL,
		OPINION,
		NPS
	}

	enum class ORIENTATION {
		NONE,
		HORIZONTAL,
		VERTICAL
	}

	companion object
}
