/*
 * Holds one serializable code string, which is empty until it is assigned.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import java.io.Serializable

class ZCircleMyTicketCodeBean : Serializable {
    var code: String = ""
}
