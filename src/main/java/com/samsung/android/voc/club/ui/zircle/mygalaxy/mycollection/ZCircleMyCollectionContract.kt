/*
 * Declares the view callbacks for a loaded collection list, a successful collection deletion, and
 * general or network errors.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import com.samsung.android.voc.club.common.base.IBaseView

class ZCircleMyCollectionContract {

    interface IView : IBaseView {
        fun onMyCollection(myCollectionBean: ZCircleMyCollectionBean)
        fun delMyCollectionSuccess()
        fun onError(msg: String)
        fun onNetWorkError(msg: String)
    }

}
