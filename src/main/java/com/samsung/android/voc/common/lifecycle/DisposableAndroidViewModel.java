/*
 * Subclasses pass each Rx subscription to bind(), which collects it in one CompositeDisposable
 * that onCleared() empties.
 */
package com.samsung.android.voc.common.lifecycle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An application view model whose bound subscriptions are disposed when it is cleared.
 */
public abstract class DisposableAndroidViewModel extends AndroidViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DisposableAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    protected void bind(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear() rather than dispose() leaves the container open, so a later bind() still tracks
        // its disposable instead of disposing it at once.
        compositeDisposable.clear();
        super.onCleared();
    }
}
