/*
 * Serializable item of the activity list, so the whole list fits in a saved-state Bundle.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import java.io.Serializable

class ZCircleMyActivityItemBean:Serializable {
    var AuthorId = ""
    var State = ""
    var Title = ""
    var ImgUrl = ""
    var Url = ""
    var ActivityTime = ""
}
