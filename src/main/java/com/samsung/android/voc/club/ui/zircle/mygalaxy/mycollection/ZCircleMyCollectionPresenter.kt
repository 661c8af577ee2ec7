/*
 * Loads pages of the user's collection and deletes single entries through ZircleMyCollectionModel,
 * reporting the results to the collection view contract. Both requests use an HttpResultObserver.
 * Its callbacks return early once the view is detached, hide the loader in onFinish, and treat a
 * missing response or payload as an error with an empty message. getMyCollection uses
 * isShowLoading to choose between error-screen calls and showMsg. delMyCollection always shows a
 * deleting message and reports failures through onError or onNetWorkError.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection

import android.content.Context

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.base.IBaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.utils.ErrorPostUtil

class ZCircleMyCollectionPresenter(private val context: Context) :
    BasePresenter<ZCircleMyCollectionContract.IView>() {
    private val mContentModel: ZircleMyCollectionModel

    init {
        // The non-null assertion and the cast make construction throw if getModel returns null or
        // a different model type.
        val model: IBaseModel = getModel(ZircleMyCollectionModel::class.java)!!
        mContentModel = model as ZircleMyCollectionModel
    }

    fun getMyCollection(isShowLoading: Boolean, page: Int, rows: Int) {
        if (isShowLoading) {
            mView.showLoading()
        }
        mContentModel.getMycollection(page, rows,
            object : HttpResultObserver<ResponseData<ZCircleMyCollectionBean>>() {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onSuccess(data: ResponseData<ZCircleMyCollectionBean>?) {
                    if (mView == null) {
                        return
                    }
                    // Unlike a false status, a missing payload reaches onError on both paths.
                    // hideLoading is called first only when the loader was shown.
                    if (data == null || data.data == null) {
                        if (isShowLoading) {
                            mView.hideLoading()
                        }
                        mView.onError("")
                        return
                    }
                    // A missing status throws at the assertion. A false status shows the server's
                    // error text, or an empty string: as a full error when loading was shown, and
                    // as a brief message otherwise.
                    if (data.status!!) {
                        mView.onMyCollection(data.data)
                    } else {
                        if (isShowLoading) {
                            mView.onError(if (data.error != null) data.error else "")
                        } else {
                            mView.showMsg(if (data.error != null) data.error else "")
                        }
                    }
                }

                override fun onError(getMyCollectionError: String) {
                    if (mView == null) {
                        return
                    }
                    if (isShowLoading) {
                        mView.onNetWorkError(getMyCollectionError)
                    } else {
                        mView.showMsg(getMyCollectionError)
                    }
                    // Only this exact error text is also reported through ErrorPostUtil, with a
                    // path tag for this screen.
                    if (getMyCollectionError == "数据转换异常") {
                        ErrorPostUtil.PostErrorForUM("/mygalaxy/mycollection")
                    }
                }
            })
    }

    /**
     * oid reaches the model unchanged. The view shows a loader with the localized deleting text
     * before the request starts, and onFinish hides it.
     */
    fun delMyCollection(oid: Int) {
        mView.showLoading(context.getString(R.string.club_z_collection_deleting))
        mContentModel.delMyCollection(oid,
            object : HttpResultObserver<ResponseData<String>>() {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onSuccess(delMyCollectionData: ResponseData<String>?) {
                    if (mView == null) {
                        return
                    }
                    // The delete response must carry non-null data to be handled, even though
                    // success is read from status alone.
                    if (delMyCollectionData == null || delMyCollectionData.data == null) {
                        mView.hideLoading()
                        mView.onError("")
                        return
                    }
                    // Only a true status calls delMyCollectionSuccess; a false status passes the
                    // server's error text, or an empty string, to onError.
                    if (delMyCollectionData.status!!) {
                        mView.delMyCollectionSuccess()
                    } else {
                        mView.onError(if (delMyCollectionData.error != null) delMyCollectionData.error else "")
                    }
                }

                override fun onError(error: String) {
                    if (mView == null) {
                        return
                    }
                    mView.onNetWorkError(error)
                    // This exact error text is reported under a tag separate from the one
                    // getMyCollection uses.
                    if (error == "数据转换异常") {
                        ErrorPostUtil.PostErrorForUM("/zme/canclecollection")
                    }
                }
            })
    }
}
