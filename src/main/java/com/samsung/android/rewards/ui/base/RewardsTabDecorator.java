/*
 * Callbacks for tab content on selection, refresh, deselection, and whether it can close.
 */
package com.samsung.android.rewards.ui.base;

import androidx.appcompat.app.AppCompatActivity;

public interface RewardsTabDecorator {
    void onTabSelected(AppCompatActivity activity);

    void refresh();

    void onTabUnselected();

    boolean canClose();
}
