/*
 * Groups the view, model and presenter contracts; only the view declares anything.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy

import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyGalaxyContract {
    interface IView : IBaseView {
        /**
         * Implementations must handle a null user.
         */
        fun onLoginUserInfo(userLoginBean: UserLoginBean?)
    }

    interface IModel {
    }

    interface IPresenter {
    }
}
