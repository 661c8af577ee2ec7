/*
 * Acts only as a hand-off: each time it resumes, it forwards its launch extras to one of two
 * internal view links and then closes itself.
 */
package com.samsung.android.voc.app.home.integration

import com.samsung.android.voc.annotaion.RouteConfig
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

@RouteConfig
class ShortcutHomeActivity : BaseGethelpActivity() {
    public override fun onResume() {
        super.onResume()

        val extras = intent.extras
        // The OS beta main view opens only when the binary is a beta build and OS beta mode is on.
        // Every other case opens the regular main view.
        if (DeviceInfo.isBetaBinary()) {
            if (Utility.isOsBetaMode()) {
                LinkCenter.getInstance().performLink(this, "voc://view/osBetaMain", extras)
            } else {
                LinkCenter.getInstance().performLink(this, "voc://view/main", extras)
            }
        } else {
            LinkCenter.getInstance().performLink(this, "voc://view/main", extras)
        }
        // This runs after performLink so the shortcut screen does not stay behind the view it
        // opened.
        finish()
    }
}
