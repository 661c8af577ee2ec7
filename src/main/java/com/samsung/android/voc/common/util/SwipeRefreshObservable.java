/*
 * Turns a SwipeRefreshLayout's pull-to-refresh gestures into an RxJava stream that emits the
 * layout itself on each refresh. Subscribing must happen on the main thread. Each subscription's
 * Listener is installed as the layout's refresh listener and, when disposed, removes it by setting
 * the listener to null.
 */
package com.samsung.android.voc.common.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

class SwipeRefreshObservable extends Observable<SwipeRefreshLayout> {
    SwipeRefreshLayout layout;

    SwipeRefreshObservable(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    protected void subscribeActual(Observer<? super SwipeRefreshLayout> observer) {
        // Throws if called off the main thread, since the layout's listener is set right here.
        MainThreadDisposable.verifyMainThread();
        Listener listener = new Listener(layout, observer);
        observer.onSubscribe(listener);
        // The layout holds a single refresh listener, so this replaces any listener set earlier,
        // including one from a previous subscription.
        layout.setOnRefreshListener(listener);
    }

    static class Listener extends MainThreadDisposable implements SwipeRefreshLayout.OnRefreshListener {
        SwipeRefreshLayout layout;
        Observer<? super SwipeRefreshLayout> observer;

        Listener(SwipeRefreshLayout layout, Observer<? super SwipeRefreshLayout> observer) {
            this.layout = layout;
            this.observer = observer;
        }

        @Override
        public void onRefresh() {
            // Refreshes that arrive after dispose are not emitted.
            if (!isDisposed()) {
                observer.onNext(layout);
            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable calls this once and on the main thread, even when dispose is
            // called from another thread.
            layout.setOnRefreshListener(null);
        }
    }
}
