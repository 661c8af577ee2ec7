/*
 * Loads tier benefit data and tracks the tier the screen has chosen. fetchTierBenefit posts the
 * repository response into result, which observeTierBenefit and observeRequestError split by
 * success and failure. setCurrentTier posts into currentTier, which observeCurrentTier filters on
 * non-null. describeTier builds a point-range text from string and plural resources and does not
 * touch the stored state.
 */
package com.samsung.android.rewards.tier

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.samsung.android.rewards.common.model.tier.TierBenefitResponse
import com.samsung.android.rewards.common.model.tier.TierBenefitResponse.TierBenefit

import kotlinx.coroutines.launch

import unnamed.DispatcherProvider
import unnamed.ErrorMapper as ErrorResponseConverter
import unnamed.LiveDataFilters
import unnamed.PluralResources
import unnamed.StringResources
import unnamed.TierRepository

class RewardsTierBenefitViewModel(
    private val tierRepository: TierRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val result = MutableLiveData<Result<TierBenefitResponse>>()
    /**
     * Written only by setCurrentTier and read through observeCurrentTier's presence filter.
     */
    private val currentTier = MutableLiveData<TierBenefit>()

    fun observeCurrentTier() = LiveDataFilters.filter(currentTier, PresenceMapper::map)

    fun observeTierBenefit() = LiveDataFilters.filter(result, SuccessFlagMapper::map).map(TierBenefitMapper::map)

    fun observeRequestError() = LiveDataFilters.filter(result, FailureFlagMapper::map).map(TierBenefitErrorMapper::map)

    fun fetchTierBenefit() {
        viewModelScope.launch(dispatchers.io()) {
            result.postValue(tierRepository.getTierBenefit())
        }
    }

    /**
     * The checks run in order. A null tier gives an empty string, and the code check wins over the
     * point fields, so a tier with code 10 and maxPoint 5000 still gets the top description.
     */
    fun describeTier(context: Context, currentTier: TierBenefit?) =
        when {
            currentTier == null -> ""
            // Tier codes above 9 use a fixed description instead of a point range
            currentTier.code > 9 -> context.resources.getString(StringResources.tierPointsTop)
            // An open-ended tier. With minPoint 1000, the plural form is picked by 1000 and the
            // same 1000 is formatted into the text.
            currentTier.maxPoint == null -> {
                context.resources.getQuantityString(
                    PluralResources.tierPointsMinimum,
                    currentTier.minPoint,
                    currentTier.minPoint
                )
            }
            else -> context.resources.getString(StringResources.tierPointsRange, currentTier.minPoint, currentTier.maxPoint)
        }

    /**
     * Uses postValue, so it can be called from any thread; the new tier reaches observers later on
     * the main thread.
     */
    fun setCurrentTier(current: TierBenefit) {
        currentTier.postValue(current)
    }

    private object PresenceMapper {
        fun map(benefit: TierBenefit?) = benefit != null
    }

    private object SuccessFlagMapper {
        fun map(result: Result<TierBenefitResponse>) = result.isSuccess
    }

    private object TierBenefitMapper {
        /**
         * Depends on the upstream success filter, because !! would throw on a failed result.
         */
        fun map(result: Result<TierBenefitResponse>) = result.getOrNull()!!
    }

    private object FailureFlagMapper {
        fun map(result: Result<TierBenefitResponse>) = result.isFailure
    }

    private object TierBenefitErrorMapper {
        /**
         * Meant for results that pass the failure filter, where exceptionOrNull holds the
         * request's exception.
         */
        fun map(result: Result<TierBenefitResponse>) = ErrorResponseConverter.fromThrowable(result.exceptionOrNull())
    }
}
