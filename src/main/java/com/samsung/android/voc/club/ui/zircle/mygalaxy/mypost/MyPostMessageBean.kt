/*
 * A serializable message that asks for a post to be updated or deleted, with its ids, text, image
 * URLs and tags; messageType must be set before it is read.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost

import java.io.Serializable

class MyPostMessageBean: Serializable {
    var FId: Int = 0
    var PId: Int = 0
    lateinit var messageType: MyPostMessageType
    var Content: String = ""
    var ImgList: List<String> = arrayListOf()
    var Tags: String = ""

    enum class MyPostMessageType(var value: String) {
        UPDATE("update"),
        DELETE("delete")
    }
}
