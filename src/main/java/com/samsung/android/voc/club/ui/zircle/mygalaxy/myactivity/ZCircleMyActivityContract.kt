/*
 * Declares the view callbacks that receive a loaded activity list, or a general or network error
 * message.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyActivityContract {
    interface IView : IBaseView {
        fun onActivityList(activityBean: ZCircleMyActivityBean)
        fun onError(msg: String)
        fun onNetWorkError(msg: String)
    }
}
