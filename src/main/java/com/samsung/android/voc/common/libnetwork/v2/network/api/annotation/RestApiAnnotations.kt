/*
 * Keeps method annotations per Request in a LimitedHashMap built with a limit of 50 and created
 * lazily on first use. put stores them, and consume takes them out again for
 * AnnotationTagInterceptor.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.annotation

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import java.lang.annotation.Annotation
import okhttp3.Request

internal object RestApiAnnotations {
    private val logger: Logger by lazy { Logger().apply { setTag("RestApiAnnotations") } }
    private val annotationMap: LimitedHashMap<Request, Array<Annotation>> by lazy {
        LimitedHashMap(50)
    }

    internal fun put(request: Request, annotations: Array<Annotation>) {
        annotationMap.put(request, annotations)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "put. request:" + request.hashCode() + ", remain size:" + annotationMap.size)
        }
    }

    /**
     * Returns null when the request has no entry, and logs only when an entry was actually
     * removed.
     */
    fun consume(request: Request): Array<Annotation>? {
        val annotations = annotationMap.remove(request)
        annotations?.let {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "consume. request:" + request.hashCode() + ", remain size:" + annotationMap.size)
            }
        }
        return annotations
    }
}
