/*
 * Holds one page of ticket results, a total count and an item list, all Serializable, with item
 * fields named as they stand.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import java.io.Serializable

class ZCircleMyTicketBean : Serializable {
    var total: Int = 0
    var result: List<ZCircleMyTicketItemBean> = ArrayList()

    class ZCircleMyTicketItemBean : Serializable {
        var GiftDetailId: Int = 0
        var GiftId: Int = 0
        // The adapter treats 1 and 2 as copyable codes, 3 as a QR image and 4 as a route.
        var GiftType: Int = 0
        var IsExpired: Boolean = false
        var GiftName: String = ""
        var GiftImage: String = ""
        var GiftExpiryDate: String = ""
        var GiftCode: String = ""
        var ActivityDetailsUrl: String = ""
        var PostId: Int = 0
        var UsageTime: Int = 0
        var RegistrationId: Int = 0
    }
}
