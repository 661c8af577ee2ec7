/*
 * Parses a text or image survey description and maps its kind to Android View visibility constants
 * for the matching views.
 */
package com.samsung.android.voc.survey.model

import android.view.View

class SurveyDescriptionModel(dataMap: Map<String, Any>?) {
	@JvmField
	var type: DESCRIPTION_TYPE? = null
	@JvmField
	var text = ""
	@JvmField
	var imageUrl = ""

	init {
		setData(dataMap)
	}

	private fun setData(dataMap: Map<String, Any>?) {
		if (dataMap != null && dataMap.isNotEmpty()) {
			// type is required: an unknown or absent value makes valueOf throw.
			type = DESCRIPTION_TYPE.valueOf(dataMap["type"].toString().uppercase())
			if (dataMap.containsKey("text")) {
				text = dataMap["text"] as String
			}
			if (dataMap.containsKey("imageUrl")) {
				imageUrl = dataMap["imageUrl"] as String
			}
		}
	}

	/**
	 * While type is still null, after a null or empty map, this method and isTextType both return
	 * GONE.
	 */
	fun isImageType(): Int {
		return if (DESCRIPTION_TYPE.IMAGE == type) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	fun isTextType(): Int {
		return if (DESCRIPTION_TYPE.TEXT == type) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	enum class DESCRIPTION_TYPE {
		TEXT,
		IMAGE
	}

	companion object
}
