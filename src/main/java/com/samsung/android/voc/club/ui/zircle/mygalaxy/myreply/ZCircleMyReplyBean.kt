/*
 * A serializable page of reply items plus a total count.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply

import java.io.Serializable

class ZCircleMyReplyBean : Serializable {
    var total: Int = 0
    var list: List<ZCircleMyReplyItemBean> = arrayListOf()
}
