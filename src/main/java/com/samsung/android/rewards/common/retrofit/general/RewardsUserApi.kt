/*
 * Declares Retrofit endpoints for Rewards user actions: logout, push registration, registration,
 * member check, withdrawal, the ci update, points and transaction history. Most paths use
 * rewards/v1/users, while registration and the member check use rewards/v2/users. Request bodies
 * are Strings built by the caller, and logout, push, withdrawal and point results come back as
 * Single<String>.
 */
package com.samsung.android.rewards.common.retrofit.general

import com.samsung.android.rewards.common.model.user.MemberCheckResp
import com.samsung.android.rewards.common.model.user.RegisterInfoResp
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardsUserApi {
    companion object {
        private const val API_VERSION = "v1"
        private const val API_VERSION2 = "v2"
        private const val USER = "rewards/$API_VERSION/users"
        private const val USER2 = "rewards/$API_VERSION2/users"
    }

    @POST("$USER/logout")
    fun deviceLogout(@HeaderMap header: Map<String, String>): Single<String>

    @POST("$USER/push")
    fun updateUserDevicePushRegistrationID(@HeaderMap header: Map<String, String>,
                                           @Body body : String): Single<String>

    @POST(USER2)
    fun registerInfo(@HeaderMap header: Map<String, String>,
                     @Body body: String): Single<RegisterInfoResp>

    @POST("$USER2/check")
    fun memberCheck(@HeaderMap header: Map<String, String>,
                    @Body body: String): Single<MemberCheckResp>

    /**
     * Withdrawal is a DELETE on the users collection itself and sends no body.
     */
    @DELETE(USER)
    fun userWithdrawal(@HeaderMap header: Map<String, String>): Single<String>

    @POST("$USER/ci")
    fun updateUserCI(@HeaderMap header: Map<String, String>,
                     @Body body: String): Single<UpdateUserCIResp>

    @GET("$USER/point")
    fun getPoint(@HeaderMap header: Map<String, String>): Single<String>

    /**
     * Three overloads share this path; this one sends no query parameters.
     */
    @GET("$USER/transactions")
    fun getTransactionHistory(@HeaderMap header: Map<String, String>): Single<UserTransactionHistoryResp>

    /**
     * Retrofit leaves out a query parameter whose value is null; for example, start 1000 with end
     * null requests transactions?startTimestamp=1000.
     */
    @GET("$USER/transactions")
    fun getTransactionHistory(@HeaderMap header: Map<String, String>,
                              @Query("startTimestamp") startTimeStamp: Long?,
                              @Query("endTimestamp") endTimeStamp: Long?): Single<UserTransactionHistoryResp>

    /**
     * Adds an offset query; with a null offset, the request is the same as the two-timestamp
     * overload.
     */
    @GET("$USER/transactions")
    fun getTransactionHistory(@HeaderMap header: Map<String, String>,
                              @Query("startTimestamp") startTimeStamp: Long?,
                              @Query("endTimestamp") endTimeStamp: Long?,
                              @Query("offset") offset: Long?): Single<UserTransactionHistoryResp>
}
