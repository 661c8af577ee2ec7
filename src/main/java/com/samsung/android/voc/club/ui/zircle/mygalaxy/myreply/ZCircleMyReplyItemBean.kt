/*
 * A serializable reply record: PostType selects cover images, AddTime is in seconds, and a Status
 * of "3" shows a waiting badge.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply

import java.io.Serializable

class ZCircleMyReplyItemBean : Serializable {
    var PId: Int = 0
    var WatermarkImg: String = ""
    var PCId: Int = 0
    var AddTime: Int = 0
    var PostType: Int = 0
    var PostContent: String = ""
    var ImgList: List<String> = arrayListOf()
    var ComContent = ""
    var Url: String = ""
    var Status: String = ""
    var Tags: String = ""
}
