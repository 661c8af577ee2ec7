/*
 * Declares storage for the cached account record and exposes its stream with consecutive equal
 * emissions removed, so observers react only to changes.
 */
package com.samsung.android.voc.common.account.auth

import io.reactivex.Flowable

abstract class SaAuthDataDao {
    abstract suspend fun insert(accountData: AccountCachedData)
    abstract suspend fun remove()
    
    protected abstract fun getAuthDataFlowableData():Flowable<AccountCachedData>
    
    fun getAuthDataFlowable(): Flowable<AccountCachedData> {
        return getAuthDataFlowableData().distinctUntilChanged()
    }
}
