/*
 * Exposes the terms list and terms errors from a RewardsUserRepository as LiveData, each mapped
 * from the repository's own streams. Calling getTermsInfo starts the request. Results reach
 * observers of getTerms, and failures reach observers of getTermsError after handleErrorResponse
 * converts them.
 */
package com.samsung.android.rewards.ui.setting.about

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.util.handleErrorResponse
import com.samsung.android.rewards.common.util.isContainsCurrentCountry
import java.util.ArrayList
import java.util.Locale

class RewardsAboutViewModel(application: Application) : AndroidViewModel(application) {

    private val generalRepository: RewardsUserRepository =
            RewardsUserRepository()

    /**
     * Each call returns a new mapped LiveData, so a caller should observe one instance rather than
     * calling this repeatedly.
     */
    fun getTerms(): LiveData<ArrayList<GetTermsInfoResp.Term>> = generalRepository.getTermsInfoResp().map { getTermsInfoResp ->
        getTermsInfoResp.terms
    }

    fun getTermsError(): LiveData<ErrorResponse> = generalRepository.getTermsInfoError().map { errorBody ->
        handleErrorResponse(errorBody)
    }

    fun getTermsInfo(context: Context) {
        // The region code is "99" when the current country matches the Korea locale and "01" for
        // every other country.
        val seletectRegionCode = if (isContainsCurrentCountry(context, Locale.KOREA)) "99" else "01"
        generalRepository.getTermsInfo(seletectRegionCode)
    }
}
