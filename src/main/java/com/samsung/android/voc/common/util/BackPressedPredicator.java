/*
 * RxJava predicate that passes only release (ACTION_UP) events of the back key, filtering out
 * presses and other keys.
 */
package com.samsung.android.voc.common.util;

import android.view.KeyEvent;

import io.reactivex.functions.Predicate;

class BackPressedPredicator implements Predicate<KeyEvent> {

    @Override
    public boolean test(KeyEvent event) throws Exception {
        return event.getAction() == KeyEvent.ACTION_UP
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK);
    }

}
