/*
 * Matches only the release of the back key, so one back press passes once rather than twice.
 */
package com.samsung.android.voc.newsandtips.util;

import android.view.KeyEvent;

import io.reactivex.functions.Predicate;

class BackPressedPredicator implements Predicate<KeyEvent> {
    @Override
    public boolean test(KeyEvent keyEvent) throws Exception {
        return keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
}
