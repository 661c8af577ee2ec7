/*
 * Backs a country and region screen: it exposes supported countries and runs member-check and
 * device sign-out requests on the IO dispatcher. Each request posts a Result into a private
 * LiveData. The public getters derive separate success and error streams from that LiveData,
 * turning failures into ErrorResponse through parseErrorResponse. Observers see these streams emit
 * only after memberCheck or deviceLogOut has run.
 */
package com.samsung.android.rewards.setting.country

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.GeneralRepository
import unnamed.UserRepository
import unnamed.filter
import unnamed.parseErrorResponse

class RewardsCountryAndRegionViewModel(
    private val generalRepository: GeneralRepository,
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val memberCheckResult = MutableLiveData<Result<MemberCheckResponse>>()
    private val signOutResult = MutableLiveData<Result<Unit>>()

    fun getCountries(): LiveData<List<String>> =
        generalRepository.getSupportCountries().map { it.countries }

    /**
     * Every result is mapped, so this emits false on failure as well as true on success.
     */
    fun getSignOutSuccess(): LiveData<Boolean> =
        signOutResult.map { it.isSuccess }

    fun getSignOutError(): LiveData<ErrorResponse> =
        signOutResult.filter { it.isFailure }.map { parseErrorResponse(it.exceptionOrNull()) }

    /**
     * Only successful results pass the filter, so getOrNull is non-null here, and the stream
     * carries the isMember flag.
     */
    fun getMemberCheckSuccess(): LiveData<Boolean> =
        memberCheckResult.filter { it.isSuccess }.map { it.getOrNull()!!.isMember }

    fun getMemberCheckError(): LiveData<ErrorResponse> =
        memberCheckResult.filter { it.isFailure }.map { parseErrorResponse(it.exceptionOrNull()) }

    fun memberCheck(country: String) {
        viewModelScope.launch(dispatchers.io()) {
            val result = userRepository.memberCheck(country)
            // postValue is used because this coroutine runs off the main thread.
            memberCheckResult.postValue(result)
        }
    }

    fun deviceLogOut() {
        viewModelScope.launch(dispatchers.io()) {
            val result = userRepository.deviceLogOut()
            signOutResult.postValue(result)
        }
    }

    fun clearCountryData(context: Context) {
        generalRepository.clearCountryData(context)
    }
}
