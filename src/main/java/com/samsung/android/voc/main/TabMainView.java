/*
 * Callbacks the presenter uses to make the main screen redraw its tabs, drawer, FAB, action bar
 * and badges.
 */
package com.samsung.android.voc.main;

import com.samsung.android.voc.badge.BadgeManager;

interface TabMainView {
    void setupTab();

    void setupDrawer();

    void setupFab();

    void setupActionBar();

    boolean isFinished();

    void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count);
}
