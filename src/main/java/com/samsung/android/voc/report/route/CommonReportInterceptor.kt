/*
 * Declares an open, empty subclass of CommonGetHelpInterceptor that adds no behavior of its own.
 */
package com.samsung.android.voc.report.route

import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor

open class CommonReportInterceptor : CommonGetHelpInterceptor()
