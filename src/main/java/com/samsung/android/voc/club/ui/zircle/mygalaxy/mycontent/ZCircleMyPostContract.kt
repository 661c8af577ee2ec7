/*
 * Declares the view callbacks for loaded posts, a successful post deletion, general and network
 * errors, and the success or failure of cancelling a praise at a list position.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent

import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyPostContract {

    interface IView : IBaseView {
        fun onMyContent(myContentBean: ZCircleMyPostBean)
        fun delZirclePostSuccess();
        fun onError(msg: String)
        fun onNetWorkError(msg: String)
        fun showCancelPraiseSuccess(msg: String?, position: Int)
        fun showCancelPraiseError(msg: String?)
    }

}
