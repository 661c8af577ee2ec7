/*
 * Wraps a HomeController in an Android ViewModel so a screen can ask it for supported models under
 * the view model's coroutine scope, and tells the controller to shut down when the view model is
 * cleared. The nested factory builds it from HomeController.getInstance(), and fetchInstance
 * resolves it from a given ViewModelStore, so callers sharing a store share one instance.
 */
package com.samsung.android.voc.app.contactus.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.app.home.HomeController
import com.samsung.android.voc.app.initialize.zircle.ClubApiService
import com.samsung.android.voc.common.base.BaseViewModel

class ContactViewModel(private val homeController: HomeController) : BaseViewModel() {
    fun requestSupportZCircleModels(apiService: ClubApiService, currentDevModel: String) {
        // Any coroutine started in viewModelScope is cancelled when this view model is cleared.
        homeController.requestSupportZCircleModels(viewModelScope, apiService, currentDevModel)
    }

    override fun onCleared() {
        super.onCleared()
        homeController.onDestroy()
    }

    class ContactViewModelFactory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass == ContactViewModel::class.java) {
                return ContactViewModel(HomeController.getInstance()) as T
            }
            // Only ContactViewModel can be built by this factory; any other class fails here.
            throw IllegalArgumentException("mismatch modelClass $modelClass")
        }
    }

    companion object {
        fun fetchInstance(viewModelStore: ViewModelStore): ContactViewModel {
            val factory = ContactViewModelFactory()
            return ViewModelProvider(viewModelStore, factory).get(ContactViewModel::class.java)
        }
    }
}
