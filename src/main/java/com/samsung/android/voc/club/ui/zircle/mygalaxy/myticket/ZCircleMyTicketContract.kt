package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import com.samsung.android.voc.club.common.base.IBaseView
import com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket.address.ZAddressBean

class ZCircleMyTicketContract {
    interface IView : IBaseView {
        fun onMyCardBag(zCircleMyTicketBean: ZCircleMyTicketBean)

        fun onNetWorkError(errorContent: String)

        fun onError(message: String)

        fun onRecordSuccess()

        fun onRecordError(message: String)

        /**
         * On success the view gets the user ID along with a message; on failure, only a message.
         */
        fun getMyBirthDayGiftSuccess(userID: Int,message: String)

        fun getMyBirthDayGiftFail(message: String)

        fun getUserAddressSuccess(zAddressBean: ZAddressBean)

        /**
         * Success reports just the user ID, while failure reports only a message.
         */
        fun addUserAddressSuccess(userID: Int)

        fun addUserAddressFail(message: String)
    }

    interface IModel {
    }

    interface IPresenter {
    }
}
