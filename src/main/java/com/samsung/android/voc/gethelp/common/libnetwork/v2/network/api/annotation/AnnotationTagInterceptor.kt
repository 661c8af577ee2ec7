/*
 * Attaches Retrofit annotations to each outgoing OkHttp request as a RetrofitAnnotation tag. The
 * interceptor pairs the service's class annotations, given once at construction, with the method
 * annotations taken out of RestApiAnnotations for that request, so later code can read both from
 * one tag.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * tag Annotations to Request.
 */
class AnnotationTagInterceptor(
    private val classAnnotations: Array<Annotation>?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Removing the entry means a request's method annotations are handed out once; null when
        // none were stored.
        val methodAnnotations: Array<Annotation>? = RestApiAnnotations.consume(request)

        return chain.proceed(
            request.newBuilder().apply {
                this.tag(RetrofitAnnotation::class.java,
                    RetrofitAnnotation(
                        classAnnotations,
                        methodAnnotations
                    )
                )
            }.build()
        )
    }
}

fun OkHttpClient.Builder.tagAnnotation(classAnnotations: Array<Annotation>?) {
    addInterceptor(AnnotationTagInterceptor(classAnnotations))
}
