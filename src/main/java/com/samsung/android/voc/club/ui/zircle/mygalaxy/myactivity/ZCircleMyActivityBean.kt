/*
 * Serializable holder pairing a total count with a list of activity items.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import java.io.Serializable

class ZCircleMyActivityBean : Serializable {

    var total: Int = 0
    var result: List<ZCircleMyActivityItemBean> = ArrayList()
}
