/*
 * Observer base that, when given an IRxDisposable, registers its subscription there on subscribe
 * and removes it on completion; the no-argument constructor passes null, so both steps are
 * skipped.
 */
package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.club.common.base.IRxDisposable;
import com.samsung.android.voc.common.data.http.CommonHttpResultObserver;

import io.reactivex.disposables.Disposable;

/**
 * @des Observer 抽取
 */
public abstract class HttpResultObserver<T> extends CommonHttpResultObserver<T> {


    IRxDisposable iRxDisposable;


    public HttpResultObserver() {
        this(null);
    }

    public HttpResultObserver(IRxDisposable iRxDisposable) {
        this.iRxDisposable = iRxDisposable;
    }


    @Override
    public void onSubscribe(Disposable d) {
        if (null != iRxDisposable) {
            iRxDisposable.addDisposable(d);
            // mDisposable is stored only in this branch, and Rx calls onSubscribe before
            // onComplete, so the removal below gets the disposable added here.
            mDisposable = d;
        }
    }

    @Override
    public void onComplete() {
        if (null != iRxDisposable) {
            iRxDisposable.removeDisposable(mDisposable);
        }


    }
}
