/*
 * Passes the screen's country, registration and membership requests on to two repositories and
 * exposes their results as LiveData. Callers start a fetch with getSupportedCountry, registerInfo
 * or memberCheck and see the answer through the matching property. Error streams go through
 * handleErrorResponse before they are exposed.
 */
package com.samsung.android.rewards.ui.setting.country

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsCountryAndRegionViewModel(application: Application) :
    AndroidViewModel(application) {
    private val generalRepository = RewardsGeneralRepository()
    private val userRepository = RewardsUserRepository()

    /**
     * Each read of this getter, and of the mapped getters below, builds a new mapped LiveData, so
     * read it once and observe that instance.
     */
    val supportedCountry: LiveData<List<String>>
        get() = generalRepository.supportedCountryResp.map { it.countries }

    val registerInfo: LiveData<RegisterInfoResp>
        get() = userRepository.registerInfoResp
    val registerInfoError: LiveData<ErrorResponse>
        get() = userRepository.registerInfoError.map { handleErrorResponse(it) }
    val isMember: LiveData<Boolean>
        get() = userRepository.memberCheckResp.map { it.isMember }
    val isMemberError: LiveData<ErrorResponse>
        get() = userRepository.memberCheckError.map { handleErrorResponse(it) }

    fun getSupportedCountry(context: Context) {
        generalRepository.getSupportedCountry(context)
    }

    fun registerInfo(context: Context, country: String) {
        // Only country varies here; the other arguments are fixed.
        userRepository.registerInfo(context, null, null, false, false, country)
    }

    fun memberCheck(context: Context, country: String) {
        userRepository.memberCheck(context, country)
    }
}
