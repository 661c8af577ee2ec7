/*
 * Disclaimer view model for Get Help. It inherits the checkbox logic with no optional terms and
 * also starts data initialization when the user agrees. Agreeing first posts the Agree action,
 * then either reports a network error or starts the repository chain. That chain drives the
 * loading flow and the event flow, which are exposed here as LiveData. At most one initialization
 * is tracked: the previous one is disposed before a new one starts and again when the view model
 * is cleared.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.samsung.android.voc.gethelp.common.libnetwork.util.NetworkUtils

import kotlinx.coroutines.flow.MutableStateFlow

class GetHelpDisclaimerViewModel(
    private val intiRepository: DataInitRepository,
    mandatoryLiveDataMap: MutableMap<String, MutableLiveData<Boolean>>
) : CommonDisclaimerViewModel(mandatoryLiveDataMap, mutableMapOf()) {

    private val _loadingFlow = MutableStateFlow(false)
    val loadingState: LiveData<Boolean> = _loadingFlow.asLiveData()

    private val _eventFlow = MutableStateFlow<DisclaimerEvent>(None)
    val initializeState: LiveData<DisclaimerEvent> = _eventFlow.asLiveData()

    /**
     * Holds the cancel action for the latest initialization, or null when none has started.
     */
    private var initDisposer: (() -> Unit)? = null

    override fun agreeClicked() {
        super.agreeClicked()

        if (!NetworkUtils.isNetworkAvailable()) {
            _eventFlow.value = Error.NetworkError()
            return
        }

        // Cancels any earlier run so that repeated agree taps don't leave two chains writing to
        // the same flows.
        initDisposer?.invoke()
        val initDisposable = intiRepository.initialize(_loadingFlow, _eventFlow)
        initDisposer = { initDisposable.dispose() }
    }

    class DisclaimerViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(GetHelpDisclaimerViewModel::class.java)) {
                val intiRepository = DataInitRepository()
                val termItems = GetHelpTerm.buildGetHelpItems()
                GetHelpDisclaimerViewModel(
                    intiRepository,
                    termItems
                ) as T
            } else
                super.create(modelClass)
        }
    }

    override fun onCleared() {
        initDisposer?.invoke()
        initDisposer = null
        super.onCleared()
    }

    override val viewModelTag: String get() = "GetHelpDisclaimerViewModel"
}
