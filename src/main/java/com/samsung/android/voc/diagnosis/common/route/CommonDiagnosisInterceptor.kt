/*
 * Gives diagnosis routes their own open interceptor base that adds nothing to the get-help base.
 */
package com.samsung.android.voc.diagnosis.common.route

import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor

open class CommonDiagnosisInterceptor : CommonGetHelpInterceptor()
