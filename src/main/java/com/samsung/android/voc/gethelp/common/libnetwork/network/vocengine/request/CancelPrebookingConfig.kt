/*
 * Inherits everything from CommonPrebookingConfig except the HTTP method, which it changes to
 * DELETE.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod

class CancelPrebookingConfig : CommonPrebookingConfig() {
    override val method: RequestMethod
        get() = RequestMethod.DELETE
}
