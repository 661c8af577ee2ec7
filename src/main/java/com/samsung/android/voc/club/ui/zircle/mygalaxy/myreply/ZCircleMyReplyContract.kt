/*
 * Declares the view callbacks that receive a loaded reply list, or a general or network error
 * message.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply

import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyReplyContract {
    interface IView : IBaseView {
        fun onMyReply(myReplyBean: ZCircleMyReplyBean)
        fun onError(msg: String)
        fun onNetWorkError(msg: String)
    }
}
