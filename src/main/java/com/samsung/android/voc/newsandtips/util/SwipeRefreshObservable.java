/*
 * Emits the SwipeRefreshLayout each time the user triggers a refresh, until the subscription is
 * disposed, which clears the layout's listener. Subscribing must happen on the main thread.
 */
package com.samsung.android.voc.newsandtips.util;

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
        // Throws when called off the main thread, since the layout's listener must be set there.
        MainThreadDisposable.verifyMainThread();
        Listener listener = new Listener(layout, observer);
        observer.onSubscribe(listener);
        // The layout keeps one refresh listener, so a later subscription replaces an earlier
        // one's.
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
            // Skips refreshes that arrive after dispose but before the listener has been cleared.
            if (!isDisposed()) {
                observer.onNext(layout);
            }
        }

        @Override
        protected void onDispose() {
            layout.setOnRefreshListener(null);
        }
    }
}
