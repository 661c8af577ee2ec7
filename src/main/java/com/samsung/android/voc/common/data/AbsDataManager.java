package com.samsung.android.voc.common.data;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The Basic member, disposable for  Request, should be extended if request
 * also the data model should extend the IDataManager
 */

public abstract class AbsDataManager<T> implements IDataManager<T> {
    /**
     * One container per manager, intended for the request subscriptions of subclasses.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable d) {
    }

}
