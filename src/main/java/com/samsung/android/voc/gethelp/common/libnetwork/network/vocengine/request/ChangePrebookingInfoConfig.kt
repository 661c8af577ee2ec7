/*
 * Reuses CommonPrebookingConfig's URL building for prebooking and only switches the method to PUT.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod

internal class ChangePrebookingInfoConfig : CommonPrebookingConfig() {

    override val method: RequestMethod
        get() = RequestMethod.PUT
}
