/*
 * Gives initializer subclasses one shared CompositeDisposable, into which addDisposable collects
 * their Rx subscriptions.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbsCommonInitializer {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
