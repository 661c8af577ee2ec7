/*
 * Specialises the disclaimer view model for Get Help with a repository, a loading flag and a
 * second event stream, each exposed as LiveData for the view. The nested factory builds it with
 * two required terms and no optional terms.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.samsung.android.voc.gethelp.common.initialize.disclaimer.DataInitRepository

import kotlinx.coroutines.flow.MutableStateFlow

open class GetHelpDisclaimerViewModel(
    val repository: DataInitRepository,
    terms: LinkedHashMap<String, MutableLiveData<Boolean>>
) : CommonDisclaimerViewModel(terms, linkedMapOf()) {

    class DisclaimerViewModelFactory : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also true when a supertype such as CommonDisclaimerViewModel is requested, which
            // then gets this subclass; other classes fall back to no-argument construction.
            return if(modelClass.isAssignableFrom(GetHelpDisclaimerViewModel::class.java)) {
                val repository = DataInitRepository()
                val terms = linkedMapOf<String, MutableLiveData<Boolean>>().apply {
                    // Both terms start unchecked, so requiredAccepted is false until each one is
                    // set.
                    put(GetHelpTerm.PERSONAL_DATA_COLLECT.term.toString(), MutableLiveData(false))
                    put(GetHelpTerm.PERSONAL_DATA_TRANSFER.term.toString(), MutableLiveData(false))
                }
                GetHelpDisclaimerViewModel(repository, terms) as T
            }
            else {
                super.create(modelClass)
            }
        }

    }

    val loadingState = MutableStateFlow(false)

    val loading = loadingState.asLiveData()

    final override fun getViewModelTag(): String {
        return "GetHelpDisclaimerViewModel"
    }

    /**
     * A StateFlow drops a value equal to the current one, so setting None while None is held emits
     * nothing.
     */
    val eventFlow = MutableStateFlow<DisclaimerEvent>(None)

    val eventLiveData = eventFlow.asLiveData()

}
