/*
 * tagAnnotation adds an interceptor that tags each request with a RetrofitAnnotation. The tag
 * pairs the class annotations, fixed when the interceptor is built, with the method annotations
 * registered for that request in RestApiAnnotations.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.annotation

import java.lang.annotation.Annotation
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

fun OkHttpClient.Builder.tagAnnotation(classAnnotations: Array<Annotation>?) {
    addInterceptor(AnnotationTagInterceptor(classAnnotations))
}

class AnnotationTagInterceptor(private val classAnnotations: Array<Annotation>?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // consume removes the entry, so it is found only once; a request never registered gets
        // null.
        val methodAnnotations = RestApiAnnotations.consume(request)
        val requestWithAnnotations = request.newBuilder().tag(RetrofitAnnotation::class.java, RetrofitAnnotation(classAnnotations, methodAnnotations)).build()
        return chain.proceed(requestWithAnnotations)
    }
}
