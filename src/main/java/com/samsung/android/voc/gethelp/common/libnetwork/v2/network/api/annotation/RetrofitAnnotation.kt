package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation


/**
 * wrapper for the annotations on retrofit
 */
class RetrofitAnnotation(
    private val classAnnotations: Array<Annotation>?,
    private val methodAnnotations: Array<Annotation>?
) {
    /**
     * The service class's annotations followed by the called method's; a missing array adds none.
     */
    val annotations: List<Annotation>
        get() = classAnnotations.orEmpty().toList() + methodAnnotations.orEmpty()
}
