/*
 * Process-wide holder of the latest user info in a BehaviorSubject; getUserInfo returns that last
 * value, or null before setUserInfo is first called.
 */
package com.samsung.android.community.mypage

import com.samsung.android.community.network.model.community.UserInfoVO
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

object MyUserInfo {
    private val userInfoSubject = BehaviorSubject.create<UserInfoVO>()
    private val serialSubject: Subject<UserInfoVO> = userInfoSubject.toSerialized()

    fun setUserInfo(userInfo: UserInfoVO) {
        userInfoSubject.onNext(userInfo)
    }

    fun getUserInfo(): UserInfoVO? = userInfoSubject.value
}
