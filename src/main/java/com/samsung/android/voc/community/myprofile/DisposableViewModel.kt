/*
 * View model base that disposes every subscription added to createDisposables when the model is
 * cleared.
 */
package com.samsung.android.voc.community.myprofile

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel: ViewModel() {
    protected val createDisposables = CompositeDisposable()

    override fun onCleared() {
        createDisposables.dispose()
    }
}
