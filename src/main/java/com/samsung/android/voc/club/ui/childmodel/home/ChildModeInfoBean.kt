/*
 * Serializable holder for child mode state: two flags, a password error count and a password.
 */
package com.samsung.android.voc.club.ui.childmodel.home

import java.io.Serializable

class ChildModeInfoBean : Serializable {
    var issetgray = false
    var IsChildUser = false
    var PwdErrorTimes = 0
    var Pwd: String = ""
}
