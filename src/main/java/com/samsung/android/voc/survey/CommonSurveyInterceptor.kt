/*
 * Declares an open, empty subclass of RouteInterceptor that adds no behavior of its own.
 */
package com.samsung.android.voc.survey

import com.sec.android.voc.router.RouteInterceptor

open class CommonSurveyInterceptor : RouteInterceptor()
