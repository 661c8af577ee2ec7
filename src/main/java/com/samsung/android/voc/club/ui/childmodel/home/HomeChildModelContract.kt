/*
 * Groups the child mode MVP contracts; only IView declares members, with one success and one error
 * callback for each of the presenter's three calls.
 */
package com.samsung.android.voc.club.ui.childmodel.home

import com.samsung.android.voc.club.common.base.IBaseView

/**
 * 子模式

 */
class HomeChildModelContract {
    interface IModel
    interface IView : IBaseView {
        fun getChildInfoSuccess(info: ChildModeInfoBean)
        fun getChildInfoError(error: String)
        fun setPwdSuccess()
        fun setPwdError(error: String)
        fun childModeExitSuccess(message: String, isExit: Boolean)
        fun childModeExitError(error: String)
    }

    interface IPresenter
}
