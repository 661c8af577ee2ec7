/*
 * Shows a help screen by inflating my_page_exp_history_fragment, the same layout
 * ExperienceHistoryFragment uses, but binds no list or click handler to it. Only the layout's
 * static content appears, and the screen is opened from the link in ExperienceHistoryFragment.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class ExperienceHelpFragment extends CommunityBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // When no manager is attached, the layout still inflates; only the toolbar and title are
        // skipped.
        if (getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }
        final View view = inflater.inflate(R.layout.my_page_exp_history_fragment, container, false);
        
        return view;
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        // Requests an options menu even though this class adds no items of its own, then
        // invalidates so the activity rebuilds the menu for this screen.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }
}
