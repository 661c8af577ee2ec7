package com.samsung.android.voc.search

import android.content.Context
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.data.device.DeviceInfo

/** Where the search screen may offer the Samsung services (community, solutions). */
object SamsungServiceUtil {
    /** True where the SIM's MCC is mainland China's (460), which has no Khoros community. */
    val isSSCMccMnc: Boolean
        get() = "460" == DeviceInfo.getMCC(ContextProvider.getContext())

    fun isJapanModel(context: Context): Boolean = DeviceInfo.isJapanDevice()
}
