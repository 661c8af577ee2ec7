/*
 * Turns the login-info response into a policy decision: the listener hears onPolicyUpdateRequired
 * only when the user info asks to show privacy terms, and onPolicyUpToDate otherwise.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.common.Callback

/**
 * 提供获取数据异步回调
 */
class CheckPolicyUpdateCallback(
   private val listener: CheckPolicyUpdateListener,
) :  Callback<UserLoginBean>(){
   /**
    * 数据请求结果
    * @param data 数据结果
    */
   override fun onCallback(data: UserLoginBean?) {
      val response: UserLoginBean? = data
      // A null response or null userinfo counts as up to date, so a failed lookup never opens the
      // dialog.
      if (response != null && response.userinfo != null && response.userinfo.isShowPrivacy) {
         listener.onPolicyUpdateRequired()
      } else {
         listener.onPolicyUpToDate()
      }
   }
}
