/*
 * Supplies the fragment's RegisterWarrantyViewModel when invoked, through a ViewModelProvider
 * scoped to that fragment.
 */
package com.samsung.android.voc.myproduct.warranty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.extension.application

internal class RegisterWarrantyViewModelInitializer(val fragment: RegisterWarrantyFragment) : Function0<RegisterWarrantyViewModel> {
    override fun invoke(): RegisterWarrantyViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and builds this type with the fragment's
                // application, so it only serves the get below.
                return RegisterWarrantyViewModel(fragment.application()) as T
            }
        }).get(RegisterWarrantyViewModel::class.java)
    }
}
