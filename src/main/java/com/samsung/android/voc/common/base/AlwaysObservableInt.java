package com.samsung.android.voc.common.base;

import androidx.databinding.ObservableInt;

/**
 * An observable int whose every set reaches its observers, also a set of the value it holds: a view model's
 * ui event (such as "open the Wi-Fi settings") fires again when the user asks twice.
 */
public class AlwaysObservableInt extends ObservableInt {
    public AlwaysObservableInt(int value) {
        super(value);
    }

    @Override
    public void set(int value) {
        if (value == get()) {
            notifyChange();
        } else {
            super.set(value);
        }
    }
}
