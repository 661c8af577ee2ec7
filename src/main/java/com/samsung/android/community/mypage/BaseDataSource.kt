/*
 * Base for paged data sources keyed by Int pages that also hold a stream of the user's info.
 */
package com.samsung.android.community.mypage

import androidx.paging.PageKeyedDataSource

import com.samsung.android.community.network.model.community.UserInfoVO

import io.reactivex.Observable

abstract class BaseDataSource<Value>(protected val userInfoObservable: Observable<UserInfoVO>) : PageKeyedDataSource<Int, Value>()
