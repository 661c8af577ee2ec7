/*
 * Fetches the logged-in user's info and the list of zircle model names through
 * ZircleFragmentModel, and passes the results to whatever IZmesHeaderView is stored in mView. Each
 * request reports back through an HttpEntity callback. Only successful, non-empty results reach
 * the view, and error and finish callbacks do nothing. The companion builds a ZmesHeaderBean from
 * the login state held by LoginUtils at the moment it is called.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.voc.club.bean.login.UserInformationBean
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpEntity
import com.samsung.android.voc.club.ui.zircle.home.ZircleFragmentModel
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.IZmesHeaderView
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean

class ZmesFrameViewModel : ViewModel() {
    val headerBean = MutableLiveData<ZmesHeaderBean>()
    private val mZircleModel = ZircleFragmentModel()
    /**
     * Must be assigned before a request completes, because results that arrive while it is null
     * are silently dropped by the safe calls.
     */
    var mView: IZmesHeaderView? = null

    fun triggerRefreshDotVisible(){
        mZircleModel.getLoginUserInfo(object :HttpEntity<ResponseData<UserLoginBean>>{
            override fun onSuccess(data: ResponseData<UserLoginBean>?) {
                // The view is called only when status is true and userinfo exists, so a failed or
                // empty response never changes the dot.
                if (data?.status == true && data.data?.userinfo != null){
                    mView?.refreshMsgDotVisible(data.data!!.userinfo.isNewsFlag)
                }
            }

            override fun onError(error: String) {

            }

            override fun onFinish() {

            }

        })
    }

    fun getZircleModels(){
        mZircleModel.getZircleModels(object :HttpEntity<ResponseData<List<String>>>{
            override fun onSuccess(data: ResponseData<List<String>>) {
                // If the response has no data list, the view receives nothing, not an empty list.
                data.data?.let {
                    mView?.setZircleModels(it)
                }
            }

            override fun onError(error: String) {

            }

            override fun onFinish() {

            }
        })
    }


    companion object {
        /**
         * Takes a one-off snapshot of the header fields; it does not follow later login changes,
         * so callers must rebuild it after the user logs in or out. When logged out, level 0 and
         * empty strings are set for icon, avatar and name instead of user values.
         */
        fun addZmesHeaderBean(): ZmesHeaderBean {
            val headerBean = ZmesHeaderBean()
            val login: Boolean = LoginUtils.isLogin()
            headerBean.isLogin = login
            if (login) {
                // Relies on LoginUtils holding a user bean whenever isLogin() returns true.
                val userBean: UserInformationBean = LoginUtils.getmUserBean().getUserinfo()
                headerBean.setAuthenticationFoldImei(userBean.isAuthenticationFoldImei())
                headerBean.setUserName(userBean.getUserName())
                headerBean.setHeaderAavater(userBean.getAvatar())
                headerBean.setLevelIcon(userBean.getZpremierLevelIcon())
                headerBean.setLevel(userBean.getLevel())
                headerBean.setDecor(userBean.getAvatarBg())
                headerBean.setUid(userBean.getUId())
                headerBean.setSignature(userBean.getSignature())
            } else {
                headerBean.setLevel(0)
                headerBean.setLevelIcon("")
                headerBean.setHeaderAavater("")
                headerBean.setUserName("")
            }
            return headerBean
        }
    }
}
