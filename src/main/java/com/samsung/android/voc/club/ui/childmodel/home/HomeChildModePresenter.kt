/*
 * Runs the child mode network calls for a view: loading the child mode info, setting the child
 * mode password and leaving child mode. Each call first checks connectivity and, when offline,
 * reports a message to the matching view error callback without sending a request. Otherwise it
 * shows loading, reads the user token and subscribes to the API observable on the schedulers from
 * RxSchedulers. An HttpResultObserver handles the result: its onFinish hides loading, its
 * onSuccess checks the ResponseData status, and its onError forwards the message to the view.
 * Every callback skips the view when mView is null.
 */
package com.samsung.android.voc.club.ui.childmodel.home

import com.samsung.android.voc.club.route.ClubController
import com.samsung.android.voc.club.common.LoginUtils
import android.content.Context
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.common.utils.RxSchedulers
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsResultBean
import com.samsung.android.voc.club.utils.StringUtil
import com.samsung.android.voc.club.utils.SystemUtil
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.util.NetworkUtils

class HomeChildModePresenter(val context: Context) :
    BasePresenter<HomeChildModelContract.IView>(),
    HomeChildModelContract.IPresenter {
    /**
     * Model whose apiService supplies the three request observables used below.
     */
    private val childModeModel: HomeChildModeModel =
        getModel(HomeChildModeModel::class.java)

    fun loadChildModeInfo() {
        // When offline, the error goes straight to the view and the method returns before
        // showLoading, so no spinner is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(ContextProvider.appContext)) {
            if (mView != null) {
                mView.getChildInfoError(context.getString(R.string.str_community_network_error))
            }
            return
        }

        mView.showLoading()

        // Each request carries the current user token from LoginUtils.
        val token = LoginUtils.getUserToken(ClubController.getContext())
        val observable = childModeModel.apiService.getChildModeInfo(token)
        observable.compose(RxSchedulers.applySchedulers())
            .subscribe(object : HttpResultObserver<Any>() {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onSuccess(respondData: Any?) {
                    // The untyped result is cast to ResponseData, and its status decides between
                    // the success callback and onError.
                    val responseData = respondData as ResponseData<*>?
                    if (mView != null) {
                        // The !! requires a non-null response with a non-null status; a null there
                        // throws instead of reaching either callback.
                        if (responseData?.status!!) {
                            // On success the data is cast to ChildModeInfoBean before it reaches
                            // the view.
                            mView.getChildInfoSuccess(responseData.data as ChildModeInfoBean)
                        } else {
                            // A false status reuses onError, so server-side errors and request
                            // errors reach the view through the same getChildInfoError path.
                            onError(responseData.error)
                        }
                    }
                }

                override fun onError(error: String) {
                    if (mView == null) {
                        return
                    }
                    mView.getChildInfoError(error)
                }
            })
    }

    fun setChildModePassword(password: String) {
        if (!NetworkUtils.isNetworkAvailable(ContextProvider.appContext)) {
            if (mView != null) {
                mView.setPwdError(context.getString(R.string.str_community_network_error))
            }
            return
        }

        mView.showLoading()

        val token = LoginUtils.getUserToken(ClubController.getContext())
        // The password reaches the API only after it has passed through
        // StringUtil.encryptPassword.
        val encodePwd = StringUtil.encryptPassword(password)
        val observable = childModeModel.apiService.childModeSetPwd(token, encodePwd)
        observable.compose(RxSchedulers.applySchedulers())
            .subscribe(object : HttpResultObserver<Any>() {
                override fun onFinish() {
                    if (mView == null) {
                        return
                    }
                    mView.hideLoading()
                }

                override fun onSuccess(respondData: Any?) {
                    val responseData = respondData as ResponseData<*>?
                    if (mView != null) {
                        if (responseData?.status!!) {
                            mView.setPwdSuccess()
                        } else {
                            // As with the info call, a false status is routed through onError to
                            // setPwdError.
                            onError(responseData.error)
                        }
                    }
                }

                override fun onError(error: String) {
                    if (mView == null) {
                        return
                    }
                    mView.setPwdError(error)
                }
            })
    }

    fun exitChildMode(isExit: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(ContextProvider.appContext)) {
            if (mView != null) {
                mView.childModeExitError(context.getString(R.string.str_community_network_error))
            }
            return
        }

        mView.showLoading()

        val token = LoginUtils.getUserToken(ClubController.getContext())
        // For example, exitChildMode(true) sends type "exit" and exitChildMode(false) sends
        // "pwderror"; the same flag is passed back in childModeExitSuccess.
        val type = if (isExit) "exit" else "pwderror"
        val observable = childModeModel.apiService.childModeExit(token, type)
        observable.compose(RxSchedulers.applySchedulers()).subscribe(object : HttpResultObserver<Any>() {
            override fun onFinish() {
                if (mView == null) {
                    return
                }
                mView.hideLoading()
            }

            override fun onSuccess(respondData: Any?) {
                val responseData = respondData as ResponseData<*>?
                if (mView != null) {
                    // The data must cast to a non-null StarFollowsResultBean before the status is
                    // checked; when it is null, neither exit callback is called from here.
                    val postBean = responseData?.data as StarFollowsResultBean?
                    if (postBean != null) {
                        if (responseData?.status!!) {
                            // The message from the result bean goes to the view along with the
                            // isExit flag the caller passed in.
                            mView.childModeExitSuccess(
                                postBean.message,
                                isExit
                            )
                        } else {
                            // Unlike the other two calls, a false status goes straight to
                            // childModeExitError rather than through onError; the view receives
                            // the same callback either way.
                            mView.childModeExitError(responseData.error)
                        }
                    }
                }
            }

            override fun onError(error: String) {
                if (mView == null) {
                    return
                }
                mView.childModeExitError(error)
            }
        })
    }


}
