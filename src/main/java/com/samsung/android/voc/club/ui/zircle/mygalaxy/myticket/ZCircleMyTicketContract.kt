/*
 * Groups the view, model and presenter contracts; only the view declares callbacks, covering
 * card-bag results, two kinds of error and a record outcome.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyTicketContract {
    interface IView : IBaseView {
        fun onMyCardBag(zCircleMyTicketBean: ZCircleMyTicketBean)

        fun onNetWorkError(errorContent: String)

        fun onError(message: String)

        fun onRecordSuccess()

        fun onRecordError(message: String)
    }

    interface IModel {
    }

    interface IPresenter {
    }
}
