/*
 * Answers the tablet check by delegating directly to SecUtilityWrapper. GateViewModel uses it by
 * default.
 */
package com.samsung.android.voc.diagnosis.gate

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class GateViewModelProviderImp : GateViewModelProvider {
    override fun isTabletDevice(): Boolean {
        return SecUtilityWrapper.isTabletDevice()
    }
}
