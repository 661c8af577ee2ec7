/*
 * Open base for FAQ route interceptors that adds nothing to CommonGetHelpInterceptor.
 */
package com.samsung.android.voc.faq.route

import com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor

open class CommonFaqInterceptor : CommonGetHelpInterceptor() {

}
