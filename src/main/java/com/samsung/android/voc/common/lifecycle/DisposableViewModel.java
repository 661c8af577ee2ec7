/*
 * Same pattern without the Application: bind() collects subscriptions in one CompositeDisposable,
 * and onCleared() disposes them.
 */
package com.samsung.android.voc.common.lifecycle;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A view model whose bound subscriptions are disposed when it is cleared.
 */
public abstract class DisposableViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void bind(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Exposes the container itself, so a subclass can remove or clear subscriptions early;
     * whatever is left is disposed on clear.
     */
    protected CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
