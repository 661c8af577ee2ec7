package com.samsung.android.loyalty.ui.benefit.common;

import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;

import java.util.Observable;

/**
 * Observable source of benefits; UPDATING and FINISHED are the two public state values, 1 and 2.
 */
public abstract class BenefitsSource extends Observable {

    static public int UPDATING = 1;
    static public int FINISHED = 2;

    /**
     * Reference to Fragment
     */
    public LoyaltyBaseFragment mBaseFragment;

    /**
     * Updates the source; does nothing by default
     */
    public void update() {
    }

    /**
     * Clears the reference to the Fragment
     */
    public void removeReference() {
        // Dropping the fragment reference lets the source outlive the fragment without holding on
        // to it.
        if (mBaseFragment != null) {
            mBaseFragment = null;
        }
    }
}
