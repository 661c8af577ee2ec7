/*
 * Settings item that opens the version screen through an action link and shows a "new" marker
 * while the settings badge is enabled. The badge listener is added in onCreateView and removed in
 * onDestroyView, so badge changes update the marker only while the view exists. The item is hidden
 * in OS beta mode.
 */
package com.samsung.android.voc.config;

import android.support.annotation.NonNull;
import android.view.View;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.link.ActionLink;

class VersionConfig extends ConfigItem {
    public VersionConfig() {
        setupLayout(1, 2131887557, 2131361855);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
    }

    @Override
    public void onCreateView(@NonNull View rootView) {
        super.onCreateView(rootView);
        BadgeManager.getInstance().addListener(mBadgeCountChangedListener);
        // Sets the initial marker state, since the listener reports only later changes.
        initNewTextView();
    }

    @Override
    public void onClick(View v) {
        if (getSafeActivity() == null) {
            return;
        }
        VocApplication.eventLog("S000P202", "S000E2048");
        ActionLinkManager.performActionLink(getSafeActivity(), ActionLink.VERSION_ACTIVITY.toString());
    }

    @Override
    public boolean isSupport() {
        return !Utility.isOsBetaMode();
    }

    private void initNewTextView() {
        if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.SETTING)) {
            getNewTextView().setVisibility(View.VISIBLE);
        } else {
            getNewTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Initialized at construction, so it is ready before onCreateView registers it.
     */
    private BadgeManager.IBadgeCountChangedListener mBadgeCountChangedListener = new BadgeManager.IBadgeCountChangedListener() {
        @Override
        public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count) {
            // Changes to other badge types are ignored; the count is not used, and visibility is
            // re-read from isBadgeEnable.
            if (badgeType == BadgeManager.BadgeType.SETTING) {
                initNewTextView();
            }
        }
    };
}
