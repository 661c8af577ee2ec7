/*
 * Serializes any object to JSON with a new Jackson ObjectMapper on each call, and logs the message
 * and returns null when writing fails.
 */
package com.samsung.android.voc.diagnosis.common.util

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.common.util.Log

class JsonUtil {
    companion object {
        fun convertMapToJson(map: Any?): String? {
            // A null input gives an empty string, which is distinct from the null returned after a
            // failed write.
            if (map == null) return ""
            val objectMapper = ObjectMapper()
            var json: String? = null
            try {
                json = objectMapper.writeValueAsString(map)
            } catch (e: JsonProcessingException) {
                Log.error("JsonUtil", e.message)
            }
            return json
        }
    }
}
