/*
 * Holds one collected item: its Pid, title, image URL, URL and collection time.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import java.io.Serializable

class ZCircleMyCollectionItemBean : Serializable {
    var Pid = 0
    var Title: String = ""
    var ImgUrl: String = ""
    var Url: String = ""
    var CollectionTime = 0
}
