/*
 * Fetches the signed-in user's profile with the stored user token and reports the result to the
 * attached view through onLoginUserInfo. A response whose status is true passes its data on. A
 * failed status shows the server's error text in a short toast and passes null. A transport error
 * passes null without a toast. Both models come from the base presenter's getModel when the
 * presenter is constructed.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy

import android.content.Context
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityModel
import com.samsung.android.voc.club.ui.splash.SplashModel
import com.samsung.android.voc.club.utils.ToastUtil

class ZCircleMyGalaxyPresenter(private val context: Context) : BasePresenter<ZCircleMyGalaxyContract.IView>() {
    private var mMyCommunityModel: MyCommunityModel = getModel(MyCommunityModel::class.java)
    private var mSplashModel: SplashModel = getModel(SplashModel::class.java)

    fun getLoginUserInfo() {
        mSplashModel.getLoginUserInfo(LoginUtils.getUserToken(context), object : HttpResultObserver<ResponseData<UserLoginBean>>() {
            override fun onSuccess(poUserLogin: ResponseData<UserLoginBean>) {
                // The view can detach before the response arrives, so this early return skips both
                // the toast and the view callback.
                if (mView == null) return
                if (poUserLogin.status) {
                    mView.onLoginUserInfo(poUserLogin.data)
                } else {
                    // Concatenating with an empty string turns a null error into the literal text
                    // "null" rather than crashing.
                    ToastUtil.toastS(context, "" + poUserLogin.error)
                    mView.onLoginUserInfo(null)
                }
            }

            override fun onError(poThrowable: String) {
                if (mView == null) return
                mView.onLoginUserInfo(null)
            }

            override fun onFinish() {

            }
        })
    }
}
