/*
 * Runs the welcome flow's requests through three repositories and exposes their results as
 * LiveData, with errors passed through handleErrorResponse. memberCheck must run before either
 * registration call because it stores the country that registerInfo requires. Its response also
 * feeds updateFetchCI, whose flag registerInfoWithTerms sends as withCI.
 */
package com.samsung.android.rewards.ui.welcome

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResp
import com.samsung.android.rewards.common.model.user.RegisterInfoResp
import com.samsung.android.rewards.common.repository.RewardsGeneralRepository
import com.samsung.android.rewards.common.repository.RewardsPropertyRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsWelcomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * registerInfo and getWideVineId use this application context, while getSupportedCountry and
     * memberCheck use the context passed by the caller.
     */
    private val context = application.applicationContext
    private val generalRepository = RewardsGeneralRepository()
    private val userRepository = RewardsUserRepository()
    private val propertyRepository = RewardsPropertyRepository()
    /**
     * Written only by updateFetchCI and read only by registerInfoWithTerms.
     */
    private var fetchCI = false
    /**
     * Null until memberCheck runs; registerInfo dereferences it with !!, so calling a registration
     * method first throws NullPointerException.
     */
    private var country: String? = null

    ///////////////////////////////////////////////////////////////////////////
    // General
    ///////////////////////////////////////////////////////////////////////////
    val supportedCountry: LiveData<List<String>>
        get() = generalRepository.supportedCountryResp.map {
            it.countries
        }

    ///////////////////////////////////////////////////////////////////////////
    // User
    ///////////////////////////////////////////////////////////////////////////
    val registerInfo: LiveData<RegisterInfoResp>
        get() = userRepository.registerInfoResp

    val registerInfoError: LiveData<ErrorResponse>
        get() = userRepository.registerInfoError.map {
            handleErrorResponse(it)
        }

    val memberCheck: LiveData<MemberCheckResp>
        get() = userRepository.memberCheckResp

    val memberCheckError: LiveData<ErrorResponse>
        get() = userRepository.memberCheckError.map {
            handleErrorResponse(it)
        }

    val isExistCI: LiveData<Boolean>
        get() = userRepository.memberCheckResp.map {
            return@map it.isExistCI
        }

    ///////////////////////////////////////////////////////////////////////////
    // Actions
    ///////////////////////////////////////////////////////////////////////////
    fun getSupportedCountry(context: Context) {
        generalRepository.getSupportedCountry(context)
    }

    /**
     * With checkCI true, a last member check of isExistCI false, or no response yet, gives fetchCI
     * true, and isExistCI true gives false; with checkCI false the result is always false.
     */
    fun updateFetchCI(checkCI: Boolean) {
        fetchCI = if (checkCI) {
            // Uses the current value of the repository's member-check LiveData at call time, so it
            // reflects whichever check last completed.
            !(memberCheck.value?.isExistCI ?: false)
        } else {
            false
        }
    }

    fun registerInfoWithTerms(termsAcceptance: String, marketingReceive: String) {
        registerInfo(
            termsAcceptance,
            marketingReceive,
            fetchCI,
            false
        )
    }

    /**
     * Ignores fetchCI and always sends withCI and activeCI as true, whereas registerInfoWithTerms
     * sends fetchCI and false.
     */
    fun activeCurrentCI(termsAcceptance: String, marketingReceive: String) {
        registerInfo(
            termsAcceptance,
            marketingReceive,
            true,
            true
        )
    }

    private fun registerInfo(
        termsAcceptance: String,
        marketingReceive: String,
        withCI: Boolean,
        activeCI: Boolean
    ) {
        userRepository.registerInfo(
            context,
            termsAcceptance,
            marketingReceive,
            withCI,
            activeCI,
            country!!
        )
    }

    fun memberCheck(context: Context, country: String) {
        // Stored before the request so that registerInfo has a country even while the check is
        // still pending.
        this.country = country
        userRepository.memberCheck(context, country)
    }

    fun getWideVineId() {
        propertyRepository.getWideVineId(context)
    }
}
