/*
 * Base view model owning a CompositeDisposable that subclasses fill and that is disposed when the
 * model is cleared.
 */
package com.samsung.android.community.mypage

import androidx.lifecycle.ViewModel
import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel : ViewModel() {
    protected val createDisposables = CompositeDisposable()

    @CallSuper
    override fun onCleared() {
        createDisposables.dispose()
    }
}
