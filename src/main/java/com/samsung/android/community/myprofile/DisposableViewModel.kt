/*
 * Base ViewModel whose subclasses add Rx subscriptions to createDisposables; all are disposed when
 * the ViewModel is cleared.
 */
package com.samsung.android.community.myprofile

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel : ViewModel() {

    protected val createDisposables = CompositeDisposable()

    override fun onCleared() {
        createDisposables.dispose()
    }

}
