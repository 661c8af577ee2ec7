/*
 * Wraps a view's clicks as an RxJava Observable. Each subscription must start on the main thread,
 * because verifyMainThread throws otherwise, and it sets a Listener as the view's single click
 * listener, which a newer subscription replaces. The Listener emits the clicked view until it is
 * disposed, and disposing removes it from the view.
 */
package com.samsung.android.voc.newsandtips.util;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

class ClickObservable extends Observable<View> {
    View view;

    ClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super View> observer) {
        MainThreadDisposable.verifyMainThread();
        Listener listener = new Listener(view, observer);
        // onSubscribe comes before the listener is set, so the observer holds its disposable
        // before any click can arrive.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static class Listener extends MainThreadDisposable implements View.OnClickListener {
        View view;
        Observer<? super View> observer;

        Listener(View view, Observer<? super View> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(v);
            }
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }
    }
}
