/*
 * Adapts a data-binding ObservableField to an RxJava Observable, so each subscriber gets the
 * field's current value and then every later change. Each subscription gets its own Listener,
 * which is both the property-change callback registered on the field and the Disposable handed to
 * the observer. Disposing it unregisters the callback, and null values are never emitted.
 */
package com.samsung.android.voc.common.util;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observable of {@link androidx.databinding.ObservableField}.
 *
 * @param <T> data type of the {@link androidx.databinding.ObservableField}
 */
class DataBindingObservable<T> extends io.reactivex.Observable<T> {
    ObservableField<T> observableField;

    DataBindingObservable(ObservableField<T> observableField) {
        this.observableField = observableField;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Listener<T> listener = new Listener<>(observableField, observer);
        // onSubscribe runs before the callback is registered, so an observer that disposes at once
        // is never attached to the field.
        observer.onSubscribe(listener);
        if (listener.isDisposed()) {
            return;
        }
        observableField.addOnPropertyChangedCallback(listener);

    	// Notify the current value
        if (observableField.get() != null) {
            // A field that is null at subscribe time emits nothing until it is set.
            observer.onNext(observableField.get());
        }
    }

    static class Listener<T> extends androidx.databinding.Observable.OnPropertyChangedCallback implements Disposable {
        ObservableField<T> observableField;
        Observer<? super T> observer;

        AtomicBoolean disposed = new AtomicBoolean(false);

        Listener(ObservableField<T> observableField, Observer<? super T> observer) {
            this.observableField = observableField;
            this.observer = observer;
        }

        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            // The value is read from the field, not from the sender, and propertyId is ignored, so
            // any change notification emits the current value.
            T value = observableField.get();
            if (value != null) {
                observer.onNext(value);
            }
        }

        @Override
        public void dispose() {
            // The compare-and-set makes repeated or concurrent dispose calls remove the callback
            // only once.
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
