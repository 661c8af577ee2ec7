/*
 * Serializes any object to a JSON string with Jackson, using a new ObjectMapper on each call.
 */
package com.samsung.android.voc.diagnostic

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.common.util.Log

class JsonUtil {
    companion object {
        /**
         * A null input returns an empty string, while a serialization failure is logged and
         * returns null.
         */
        fun convertMapToJson(hashMap: Any?): String? {
            if (hashMap == null) {
                return ""
            }
            val objectMapper = ObjectMapper()
            return try {
                objectMapper.writeValueAsString(hashMap)
            } catch (e: JsonProcessingException) {
                Log.error("JsonUtil", e.message)
                null
            }
        }
    }
}
