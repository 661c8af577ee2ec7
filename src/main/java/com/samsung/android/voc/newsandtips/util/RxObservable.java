/*
 * Entry point for the package's Rx wrappers: each method returns a new observable around a view,
 * swipe layout or observable field, so callers never touch the package-private classes.
 * BACK_PRESSED_PREDICATE is shared because the predicate keeps no state.
 */
package com.samsung.android.voc.newsandtips.util;

import android.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

public final class RxObservable {

    public static final Predicate<KeyEvent> BACK_PRESSED_PREDICATE = new BackPressedPredicator();

    private RxObservable() {
    }

    public static Observable<View> click(View v) {
        return new ClickObservable(v);
    }

    public static Observable<SwipeRefreshLayout> swipeRefresh(SwipeRefreshLayout v) {
        return new SwipeRefreshObservable(v);
    }

    public static Observable<KeyEvent> onKey(View view, Predicate<? super KeyEvent> handled) {
        return new OnKeyObservable(view, handled);
    }

    public static <T> Observable<T> dataBindingObservable(ObservableField<T> observableField) {
        return new DataBindingObservable<T>(observableField);
    }
}
