/*
 * Holds marker types for post update events; the ItemMonitor companion posts the plain string
 * "CertificateSuccess" on the shared RxBus default instance.
 */
package com.samsung.android.voc.club.ui.zircle.post

import com.samsung.android.voc.club.common.RxBus
import com.samsung.android.voc.club.utils.RxBeanMonitor

abstract class JumpZmePostCheck : RxBeanMonitor() {

    open class FloatingButtonUpdateBean

    class ItemMonitor : JumpZmePostCheck() {
        companion object {
            fun postCertificateSuccess() {
                RxBus.getDefault().post("CertificateSuccess")
            }

        }
    }
}
