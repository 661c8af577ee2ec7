/*
 * Lets RxJava disposables be added to and removed from an owner's tracking.
 */
package com.samsung.android.voc.club.common.base;

import io.reactivex.disposables.Disposable;

public interface IRxDisposable {

    boolean addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);
}
