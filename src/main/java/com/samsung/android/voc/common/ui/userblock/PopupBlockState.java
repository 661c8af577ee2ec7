/*
 * Holds a process-wide popup-blocked flag in a lazily created singleton; the flag starts false and
 * is exposed read-only.
 */
package com.samsung.android.voc.common.ui.userblock;

public class PopupBlockState {

    private boolean mPopupBlocked = false;

    /**
     * The holder class is loaded only on the first getInstance call, which creates INSTANCE once.
     */
    private static class LazyHolder {
        static PopupBlockState INSTANCE = new PopupBlockState();
    }

    public static PopupBlockState getInstance() {
        return LazyHolder.INSTANCE;
    }

    public boolean isPopupBlocked() {
        return mPopupBlocked;
    }

}
