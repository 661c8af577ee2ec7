package com.samsung.android.voc.app.initialize.bean

/**
 * The club server's answer envelope that the Moshi beans of this package extend: the fields their
 * adapters read beside "data" (code, error, status), null until the answer names them.
 */
open class BaseClubDTO {
    var code: Int? = null
    var error: String? = null
    var status: Boolean? = null
}
