/*
 * Computes a numeric butler state from the user details held by DatabaseController and pushes it
 * to one registered observer on demand. Callers register a listener once, then call notifyObserver
 * whenever the state may have changed.
 */
package br.org.elmetec.butler.util;

import br.org.elmetec.butler.conciergeinterface.IConciergeCurrentStateObserver;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;

/**
 * Utility class to provide the butler state to other application components.
 */

public class ButlerCurrentStateUtil {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ButlerCurrentStateUtil mButlerCurrentStateUtil;
    private IConciergeCurrentStateObserver mConciergeCurrentStateObserver;

    public static ButlerCurrentStateUtil getInstance() {
        if (mButlerCurrentStateUtil == null) {
            synchronized (ButlerCurrentStateUtil.class) {
                if (mButlerCurrentStateUtil == null)
                    mButlerCurrentStateUtil = new ButlerCurrentStateUtil();
            }
        }
        return mButlerCurrentStateUtil;
    }

    /**
     * Only one observer is kept: a new one replaces the old, and null is ignored.
     */
    public void registerListener(IConciergeCurrentStateObserver iConciergeCurrentStateObserver) {
        if (iConciergeCurrentStateObserver != null) {
            mConciergeCurrentStateObserver = iConciergeCurrentStateObserver;
        }
    }

    public void notifyObserver() {
        if (mConciergeCurrentStateObserver != null) {
            mConciergeCurrentStateObserver.onOnChange(getButlerCurrentState());
        }
    }

    /**
     * Returns 0 with no stored user details, 2 when days to expire is zero or less, otherwise 1;
     * for example 0 days gives 2 and 5 days gives 1.
     */
    public int getButlerCurrentState() {
        UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
        if (userDetails != null)
            return isExpired(userDetails) ? 2 : 1;
        else
            return 0;
    }

    private boolean isExpired(UserDetails userDetails) {
        return userDetails.getDayToExpire() <= 0;
    }
}
