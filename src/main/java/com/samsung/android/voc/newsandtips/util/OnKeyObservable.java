/*
 * Wraps a view's key events as an RxJava Observable filtered by a predicate. Each subscription
 * must start on the main thread, installs a Listener as the view's only key listener, and clears
 * that listener from the view when disposed.
 */
package com.samsung.android.voc.newsandtips.util;

import android.view.KeyEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

class OnKeyObservable extends Observable<KeyEvent> {
    View view;
    Predicate<? super KeyEvent> handled;

    OnKeyObservable(View view, Predicate<? super KeyEvent> handled) {
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer<? super KeyEvent> observer) {
        MainThreadDisposable.verifyMainThread();
        Listener listener = new Listener(view, handled, observer);
        observer.onSubscribe(listener);
        view.setOnKeyListener(listener);
    }

    static class Listener extends MainThreadDisposable implements View.OnKeyListener {
        View view;
        Predicate<? super KeyEvent> handled;
        Observer<? super KeyEvent> observer;

        Listener(View view, Predicate<? super KeyEvent> handled, Observer<? super KeyEvent> observer) {
            this.view = view;
            this.handled = handled;
            this.observer = observer;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Once disposed, the listener lets every key fall through to the view's normal
            // handling.
            if (isDisposed()) {
                return false;
            }
            // Android delivers a press as ACTION_DOWN and then ACTION_UP, so a predicate that
            // tests only the key code emits and consumes both events.
            try {
                // Only the events that the predicate takes are passed on and consumed.
                if (handled.test(event)) {
                    observer.onNext(event);
                    return true;
                }
            } catch (Exception e) {
                // A throwing predicate ends the stream with onError, detaches the listener, and
                // reports the key as unhandled.
                observer.onError(e);
                dispose();
            }
            return false;
        }

        @Override
        protected void onDispose() {
            view.setOnKeyListener(null);
        }
    }
}
