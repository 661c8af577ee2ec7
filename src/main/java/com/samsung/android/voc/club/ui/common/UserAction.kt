/*
 * Decides what a user may do, based on login state. distinctUser compares the logged-in user's id
 * with a content author's id and calls exactly one of two callbacks. getConsumerWithoutLogin wraps
 * an RxJava Consumer so that each value reaches it only while the user is logged in; otherwise the
 * login screen opens.
 */
package com.samsung.android.voc.club.ui.common

import android.content.Intent
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BaseActivity
import com.samsung.android.voc.club.ui.login.LoginActivity
import io.reactivex.functions.Consumer

object UserAction {

    /**
     * 通过userid 区分当前登入的人的操作
     * 当前登入用户是作者时执行 actionMine，否则（含未登入）执行 actionOther
     */
   fun distinctUser(action: IActionDistincMineAndOther,authorId:String){
           val userBean = LoginUtils.getmUserBean()
           if (userBean!=null){
               // The uId is turned into a string and matched exactly against authorId, so a uId of
               // 42 matches only "42" and not "042".
               if ((userBean.userinfo.uId).toString() == authorId){
                   action.actionMine()
               }else{
                   action.actionOther()
               }
           }else{
               action.actionOther()
           }
   }
    /**
     * 要求登入：未登入则直接跳转登入，登入后不执行后续调用
     */
    fun getConsumerWithoutLogin(activity: BaseActivity?,con: Consumer<Any>): Consumer<Any> {
      return Consumer{
          // Login is checked on every emission, not when the wrapper is built, so logging in later
          // lets the next value through.
          if (LoginUtils.isLogin()){
              con.accept(it)
          }else{
              //login
              jumpLoginAction(activity)
          }
      }

    }

    /**
     * With a null activity nothing starts, and the value is simply dropped.
     */
    private fun jumpLoginAction(activity: BaseActivity?) {
        activity?.startActivity(Intent(activity,LoginActivity::class.java))
    }


    /**
     * 操作自己发表的内容
     * 操作别人发表的内容
     */
    interface IActionDistincMineAndOther{
        fun actionMine()
        fun actionOther()
    }
}
