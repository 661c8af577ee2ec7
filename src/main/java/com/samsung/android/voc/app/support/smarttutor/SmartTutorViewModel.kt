/*
 * Thin ViewModel over SmartTutorRepository that shares the repository's installStatus object, so
 * states set here and states set by repository callbacks reach the same observers.
 * downloadSmartTutor sets the checking state before the repository starts, and onCleared passes
 * clearing on so the downloaded file is removed. The nested factory builds the ViewModel around a
 * given repository.
 */
package com.samsung.android.voc.app.support.smarttutor

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.android.voc.common.base.BaseViewModel

class SmartTutorViewModel(private val smartTutorRepository: SmartTutorRepository) : BaseViewModel() {
    companion object

    private val viewEvent: MutableLiveData<SmartTutorViewEvent> = MutableLiveData(SmartTutorViewEvent.None)
    /**
     * This is the repository's own LiveData instance, not a copy.
     */
    val installStatus: MutableLiveData<SmartTutorViewProcess> = smartTutorRepository.installStatus


    fun downloadSmartTutor(context: Context) {
        // Set before the repository call, so observers see ApkChecking until a repository callback
        // or the network check replaces it.
        installStatus.value = SmartTutorViewProcess.ApkChecking
        smartTutorRepository.downloadSmartTutor(context)
    }

    fun cancelDownloading() {
        smartTutorRepository.cancelDownloading()
    }

    override fun onCleared() {
        super.onCleared()
        smartTutorRepository.onClear()
    }


    class SmartTutorViewModelFactory(private val smartTutorRepository: SmartTutorRepository) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only an exact class match is accepted; any other class, subclasses included, throws.
            if (modelClass == SmartTutorViewModel::class.java) {
                return SmartTutorViewModel(smartTutorRepository) as T
            } else
                throw IllegalArgumentException("mismatch modelClass $modelClass")
        }
    }


}
