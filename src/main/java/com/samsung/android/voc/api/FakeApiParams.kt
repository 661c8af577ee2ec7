/*
 * Fills the keys FakeApiManager reads so a fake request reports an error; withException resets and
 * sets them, and build hands back the map.
 */
package com.samsung.android.voc.api

import java.net.HttpURLConnection

object FakeApiParams {
    /**
     * One map shared by every caller, and build returns this same instance, so a later
     * withException call also changes maps already built.
     */
    private val map = mutableMapOf<String, Any>()

    fun withException(
        statusCode: Int = HttpURLConnection.HTTP_BAD_REQUEST,
        errorCode: Int = -1,
        errorMessage: String? = "Test Default Error Message",
        delay: Long? = null
    ): FakeApiParams {
        // clean all other params
        map.clear()
        map["test_with_error"] = true
        map["test_response_code"] = statusCode
        map["test_param_error_code"] = errorCode
        map["test_param_error_message"] = errorMessage ?: "Test Default Error Message"
        delay?.let {
            map["test_with_delay"] = delay
        }
        return this
    }

    fun build(): Map<String, Any> = map
}
