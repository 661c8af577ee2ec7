/*
 * Holds one page of collection results: a total count and the item list.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import java.io.Serializable

class ZCircleMyCollectionBean : Serializable {
    var total = 0
    var datalist: MutableList<ZCircleMyCollectionItemBean> = ArrayList()
}
