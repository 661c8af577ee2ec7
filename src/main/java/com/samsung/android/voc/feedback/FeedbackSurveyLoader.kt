/*
 * Fetches a feedback survey over HTTP with Volley, parses it with Gson into the shared `survey`
 * field, and lets callers look up one query per category. `request` starts the fetch, `cancel`
 * tears down the request queue, and `getSurvey` reads whatever has loaded so far, returning null
 * until a response has been parsed.
 */
package com.samsung.android.voc.feedback

import android.annotation.SuppressLint
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.di.extension.configDataManager
import com.samsung.android.voc.common.util.MLog

object FeedbackSurveyLoader {

    /**
     * Created by `request` and released by `cancel`; it lives in this singleton between those
     * calls.
     */
    @SuppressLint("StaticFieldLeak")
    private var queue: RequestQueue? = null

    /**
     * Stays null until a response parses; once set, `request` returns early, so the survey is
     * fetched at most once.
     */
    @JvmField
    var survey: SurveyQueryList? = null

    @JvmStatic
    fun request() {
        // A failed parse or network error leaves `survey` null, so a later call tries again.
        if (survey != null) return

        MLog.info("")

        // Only when the country code equals "KR" is a fetch made; otherwise `survey` stays null
        // and `getSurvey` returns null.
        if (configDataManager.countryCode != "KR") return

        // Stops any earlier queue before replacing it, so repeated calls do not leave an old queue
        // running.
        queue?.stop()
        queue = Volley.newRequestQueue(appContext())
        val request = object : StringRequest(Request.Method.GET, "https://survey-static.example/default/feedback/simplesurvey/ko_KR.json",
            {
                try {
                    // Gson throws on malformed JSON; the catch logs the error and leaves `survey`
                    // null.
                    survey = Gson().fromJson(it, SurveyQueryList::class.java)
                    MLog.info("survey loaded. size: ${survey?.queries?.size ?: 0}")
                } catch (e: Exception) {
                    MLog.error(e.toString())
                }
            },
            { MLog.info(it.toString()) }) {
            // Always decode the body as UTF-8 regardless of the response headers.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                val extensions = String(response.data, Charsets.UTF_8)
                return Response.success(extensions, HttpHeaderParser.parseCacheHeaders(response))
            }
        }.apply {
            // This tag is what `cancelAll(this)` in `cancel` matches.
            setTag(this@FeedbackSurveyLoader)
        }
        queue?.add(request)
    }

    @JvmStatic
    fun cancel() {
        MLog.info("")
        // Cancels requests carrying the tag set in `request`; `survey` is not cleared, so an
        // already loaded survey stays available.
        queue?.cancelAll(this)
        queue?.stop()
        queue = null
    }

    @JvmStatic
    fun getSurvey(categoryId: Int): SurveyQuery? {
        // Returns the first query whose categoryId matches, or null when there is no survey, no
        // query list or no match.
        return survey?.queries?.find { it.categoryId == categoryId }
    }
}
