/*
 * Thin view model for the rewards card that forwards requests to three repositories and exposes
 * their results as LiveData. The request methods return nothing; results arrive through the point,
 * enroll and supportedCountry streams, and failures through the error streams after
 * handleErrorResponse converts them.
 */
package com.samsung.android.rewards.ui.members

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.repository.GeneralRepository
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsUsRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.utils.handleErrorResponse
import com.samsung.android.voc.common.libnetwork.v2.network.api.ecom.RewardResult

class RewardsCardViewModel(application: Application) : ViewModel() {
    private val generalRepository: GeneralRepository = RewardsGeneralRepository()
    private val userRepository = RewardsUserRepository()
    private val usRepository = RewardsUsRepository(application.applicationContext)

    /**
     * Passes the repository's point stream through unchanged.
     */
    val point: LiveData<Long>
        get() = userRepository.point

    /**
     * Each read of this property builds a new mapped LiveData over the repository source,
     * converting every raw error with handleErrorResponse.
     */
    val pointError: LiveData<ErrorResponse>
        get() = userRepository.pointError.map {
            handleErrorResponse(it)
        }

    val enroll: LiveData<RewardResult>
        get() = usRepository.enrollUs

    val enrollError: LiveData<ErrorResponse>
        get() = usRepository.enrollUsError.map {
            handleErrorResponse(it)
        }

    /**
     * Exposes only the country codes from the response.
     */
    val supportedCountry: LiveData<List<String>>
        get() = generalRepository.supportedCountryResp.map {
            it.countries
        }

    /**
     * isUsPoint defaults to false for the global card; the US card passes true.
     */
    fun getPoint(context: Context, isUsPoint: Boolean = false) {
        userRepository.getPoint(context, isUsPoint)
    }

    fun enroll() {
        usRepository.enroll()
    }

    fun getSupportCountry(context: Context) {
        generalRepository.getSupportedCountry(context)
    }
}
