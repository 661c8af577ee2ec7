/*
 * Turns a data-binding ObservableField into an Rx stream: each subscriber first gets the current
 * value if it is non-null, then every later non-null value. Null values are never emitted, and
 * disposing the subscription removes the property callback.
 */
package com.samsung.android.voc.newsandtips.util;

import android.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

class DataBindingObservable<T> extends Observable<T> {
    ObservableField<T> observableField;

    DataBindingObservable(ObservableField<T> observableField) {
        this.observableField = observableField;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Listener<T> listener = new Listener<>(observableField, observer);
        observer.onSubscribe(listener);
        // onSubscribe runs first so the observer can dispose at once; in that case no callback is
        // registered and nothing is emitted.
        if (listener.isDisposed())
            return;
        observableField.addOnPropertyChangedCallback(listener);
        if (observableField.get() != null)
            observer.onNext(observableField.get());
    }

    static class Listener<T> extends android.databinding.Observable.OnPropertyChangedCallback implements Disposable {
        AtomicBoolean disposed = new AtomicBoolean(false);
        ObservableField<T> observableField;
        Observer<? super T> observer;

        Listener(ObservableField<T> observableField, Observer<? super T> observer) {
            this.observableField = observableField;
            this.observer = observer;
        }

        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            T value = observableField.get();
            if (value != null)
                observer.onNext(value);
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose remove the callback, even when it is
            // called repeatedly or from several threads.
            if (disposed.compareAndSet(false, true)) {
                observableField.removeOnPropertyChangedCallback(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
