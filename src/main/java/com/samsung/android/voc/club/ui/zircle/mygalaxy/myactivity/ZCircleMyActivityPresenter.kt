/*
 * Loads one page of the user's activity list through ZircleMyActivityModel and passes the outcome
 * to the view contract. getActivityList may show a loader first, then the model's
 * HttpResultObserver callbacks decide whether to deliver the data, show an error screen or show a
 * short message. The captured isShowLoading flag chooses between the error-screen calls (onError,
 * onNetWorkError) and the lighter showMsg. Each callback returns early once the view is detached,
 * which is when mView is null.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity

import android.content.Context

import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.base.IBaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.utils.ErrorPostUtil

class ZCircleMyActivityPresenter(private val context: Context) : BasePresenter<ZCircleMyActivityContract.IView>() {
    private val mMyActivityModel: ZircleMyActivityModel

    init {
        // getModel comes from BasePresenter; the non-null assertion and the cast make construction
        // throw if it returns null or a different model type.
        val model: IBaseModel = getModel(ZircleMyActivityModel::class.java)!!
        mMyActivityModel = model as ZircleMyActivityModel
    }

    /**
     * page and rows reach the model unchanged. The callbacks capture isShowLoading, so the flag
     * that showed the loader also decides how failures are reported.
     */
    fun getActivityList(isShowLoading: Boolean, page: Int, rows: Int) {
        if (isShowLoading) {
            mView.showLoading()
        }
        mMyActivityModel.getActivityList(
            page,
            rows,
            object : HttpResultObserver<ResponseData<ZCircleMyActivityBean>?>() {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onSuccess(getActivityListData: ResponseData<ZCircleMyActivityBean>?) {
                    if (mView == null) {
                        return
                    }
                    // A null response or null payload counts as a failure with an empty message.
                    // When no loader was shown, the view only gets hideLoading.
                    if (getActivityListData == null || getActivityListData.data == null) {
                        if (isShowLoading) {
                            mView.onError("")
                        } else {
                            mView.hideLoading()
                        }
                        return
                    }
                    // status is forced non-null, so a response without it throws here. A false
                    // status passes on the server's error text, or an empty string when there is
                    // none.
                    if (getActivityListData.status!!) {
                        mView.onActivityList(getActivityListData.data)
                    } else {
                        if (isShowLoading) {
                            mView.onError(if (getActivityListData.error != null) getActivityListData.error else "")
                        } else {
                            mView.showMsg(
                                if (getActivityListData.error != null) getActivityListData.error else ""
                            )
                        }
                    }
                }

                override fun onError(getActivityListError: String) {
                    if (mView == null) {
                        return
                    }
                    if (isShowLoading) {
                        mView.onNetWorkError(getActivityListError)
                    } else {
                        mView.showMsg(getActivityListError)
                    }
                    // Only this exact error text is also reported through ErrorPostUtil, tagged
                    // with this screen's path.
                    if (getActivityListError == "数据转换异常") {
                        ErrorPostUtil.PostErrorForUM("mygalaxy/myactivity")
                    }
                }
            },
        )
    }
}
