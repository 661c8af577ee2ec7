/*
 * Connects the ticket screen to ZCircleMyTicketModel by asking for pages of ten tickets and
 * recording a ticket's usage, then turning each HTTP result into a view callback. The callbacks
 * check mView first, so a response that arrives after the view is gone changes nothing. For page
 * loads, isShowLoading decides whether a failure goes to the full-screen error and network
 * handlers or to showMsg as a toast. onFinish hides loading whenever a view is attached.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket

import android.content.Context

import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver

class ZCircleMyTicketPresenter(private val context: Context) :
    BasePresenter<ZCircleMyTicketContract.IView?>() {

    private val mModel: ZCircleMyTicketModel

    init {
        mModel = super.getModel(ZCircleMyTicketModel::class.java)
    }

    fun getMyCardBag(isShowLoading: Boolean, page: Int) {
        // Page size is fixed at 10, so the fragment's page count times ten bounds the rows it
        // holds.
        mModel.getMyCardBag(page, 10, object : HttpResultObserver<ResponseData<ZCircleMyTicketBean?>?>() {
                override fun onSuccess(zCircleResponseBeanResponseData: ResponseData<ZCircleMyTicketBean?>?) {
                    if (mView == null) return
                    // A missing response or body is reported as onError with empty text, which the
                    // fragment shows as an error view when its list is empty.
                    if (zCircleResponseBeanResponseData != null && zCircleResponseBeanResponseData.data != null) {
                        // A false status with a body present passes the server's error text, or
                        // empty text when it is null.
                        if (zCircleResponseBeanResponseData.status!!) {
                            mView!!.onMyCardBag(zCircleResponseBeanResponseData.data!!)
                        } else {
                            if (isShowLoading) {
                                mView!!.onError(zCircleResponseBeanResponseData.error?:"")
                            } else {
                                mView!!.showMsg(zCircleResponseBeanResponseData.error?:"")
                            }
                        }
                    } else {
                        if (isShowLoading) mView!!.hideLoading()
                        mView!!.onError("")
                    }
                }

                override fun onError(error: String) {
                    if (mView == null) return
                    if (isShowLoading) {
                        mView!!.onNetWorkError(error)
                    } else {
                        mView!!.showMsg(error)
                    }
                }


                override fun onFinish() {
                    if (mView == null) return
                    mView!!.hideLoading()
                }
            })
    }

    fun recordUsageTime(giftDetailId: String, postId: String, registrationId: String) {
        mModel.recordUsageTime(
            giftDetailId,
            postId,
            registrationId,
            object : HttpResultObserver<ResponseData<String?>?>() {
                override fun onSuccess(data: ResponseData<String?>?) {
                    if (null == mView || data == null) return
                    // A code of 1 means the usage was recorded; any other code passes the error
                    // text to onRecordError.
                    if (data!!.code == 1) {
                        mView!!.onRecordSuccess()
                    } else {
                        mView!!.onRecordError(data!!.error)
                    }
                }

                override fun onError(error: String) {
                    // A failed record request goes to showMsg, which also toasts the text and
                    // hides any loading state.
                    mView?.showMsg(error)
                }

                // Nothing is cleared here after a record request.
                override fun onFinish() {

                }
            })
    }
}
