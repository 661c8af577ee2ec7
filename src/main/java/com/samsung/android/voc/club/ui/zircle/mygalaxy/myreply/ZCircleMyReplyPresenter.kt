/*
 * Loads one page of the user's replies through ZircleMyReplyModel and passes the outcome to the
 * attached view. The isShowLoading flag decides how results are reported: when it is true,
 * failures become onError or onNetWorkError; when it is false, they go to showMsg as a short
 * message. Each callback returns early if no view is attached.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply

import android.content.Context

import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.utils.ErrorPostUtil

class ZCircleMyReplyPresenter(private val context: Context) : BasePresenter<ZCircleMyReplyContract.IView>() {

    private val mMyReplyModel: ZircleMyReplyModel = getModel(ZircleMyReplyModel::class.java)

    fun getMyReply(isShowLoading: Boolean, page: Int, rows: Int) {
        if (isShowLoading) {
            mView.showLoading()
        }
        mMyReplyModel.getMyReply(page, rows, object : HttpResultObserver<ResponseData<ZCircleMyReplyBean>>() {
            override fun onSuccess(getMyReplyData: ResponseData<ZCircleMyReplyBean>?) {
                if (mView == null) {
                    return
                }
                // Only a response that carries data is judged by its status flag; a null response
                // or null data falls through to the generic error below.
                if (getMyReplyData != null && getMyReplyData.getData() != null) {
                    if (getMyReplyData.getStatus()!!) {
                        mView.onMyReply(getMyReplyData.getData())
                    } else if (isShowLoading) {
                        mView.onError(getMyReplyData.getError() ?: "")
                    } else {
                        mView.showMsg(getMyReplyData.getError() ?: "")
                    }
                    return
                }

                // onFinish hides loading as well, so this earlier hide only matters if the view
                // acts on onError before onFinish runs.
                if (isShowLoading) {
                    mView.hideLoading()
                }
                mView.onError("")
            }

            // Hides loading even when isShowLoading was false, which simply repeats a hide for an
            // indicator that was never shown.
            override fun onFinish() {
                if (mView == null) {
                    return
                }
                mView.hideLoading()

            }

            override fun onError(getMyReplyError: String) {
                if (mView == null) {
                    return
                }
                if (isShowLoading) {
                    mView.onNetWorkError(getMyReplyError)
                } else {
                    mView.showMsg(getMyReplyError)
                }
                // Only this one fixed error text also posts an error report tagged with the
                // my-reply path; other errors are shown but not reported.
                if ("\u6570\u636e\u8f6c\u6362\u5f02\u5e38" == getMyReplyError) {
                    ErrorPostUtil.PostErrorForUM("/mygalaxy/myreply")
                }
            }
        })
    }


}
