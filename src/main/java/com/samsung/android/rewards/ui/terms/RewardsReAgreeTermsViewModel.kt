/*
 * Exposes the repository's terms-acceptance result and error as LiveData and forwards acceptance
 * requests, so a userTermsAcceptance call later shows up through acceptance or acceptanceError.
 */
package com.samsung.android.rewards.ui.terms

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.util.handleErrorResponse

class RewardsReAgreeTermsViewModel(application: Application) : AndroidViewModel(application) {
    private val userRepository = RewardsUserRepository()

    val acceptance: LiveData<String>
        get() = userRepository.termsAcceptance.map {
            it
        }

    val acceptanceError: LiveData<ErrorResponse>
        get() = userRepository.termsAcceptanceError.map {
            handleErrorResponse(it)
        }

    /**
     * Both id strings go to the repository as given, with no parsing here.
     */
    fun userTermsAcceptance(context: Context, agreeIds: String, disagreeIds: String) {
        userRepository.userTermsAcceptance(context, agreeIds, disagreeIds)
    }

}
