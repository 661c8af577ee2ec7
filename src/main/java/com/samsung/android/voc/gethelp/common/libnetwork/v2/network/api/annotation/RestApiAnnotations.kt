/*
 * Stores method annotations keyed by the Request object between put, which records them, and
 * consume, which removes and returns them, so each entry is taken at most once. The backing map is
 * created lazily with a limit of 50.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import okhttp3.Request

object RestApiAnnotations {
    private val logger: Logger by lazy {
        Logger().also { it.tag = "RestApiAnnotations" }
    }

    /**
     * keep 50 entries
     */
    private val annotationMap: LimitedHashMap<Request, Array<Annotation>> by lazy { LimitedHashMap(50) }

    internal fun put(request: Request, annotations: Array<Annotation>) {
        annotationMap.put(request, annotations)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "put. request:${request.hashCode()}, remain size:${annotationMap.size}")
        }
    }

    fun consume(request: Request): Array<Annotation>? {
        // Logging happens only when an entry was found; a miss returns null without a log line.
        return annotationMap.remove(request)?.also {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "consume. request:${request.hashCode()}, remain size:${annotationMap.size}")
            }
        }
    }
}
