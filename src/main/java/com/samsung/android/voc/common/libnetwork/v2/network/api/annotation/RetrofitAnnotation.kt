/*
 * Holds a call's class and method annotations, either of which may be null.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.annotation

import java.lang.annotation.Annotation

class RetrofitAnnotation(private val classAnnotations: Array<Annotation>?, private val methodAnnotations: Array<Annotation>?)
