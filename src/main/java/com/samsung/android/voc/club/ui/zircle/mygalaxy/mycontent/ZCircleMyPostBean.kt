/*
 * A page of post entries together with the total count, sent back by the content requests.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean

import java.io.Serializable

class ZCircleMyPostBean : Serializable {
    var total = 0
    var list: List<ZmesListBean> = ArrayList()
}
