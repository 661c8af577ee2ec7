/*
 * Shows a static level help screen from my_page_level_help_fragment with no listeners or data
 * binding; it is the target of the link in DashboardLevelFragment. When created, it sets the
 * toolbar and title if the activity manager exists. updateActionbar disables its options menu and
 * invalidates the activity's menu.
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

public class LevelHelpFragment extends CommunityBaseFragment {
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
        final View view = inflater.inflate(R.layout.my_page_level_help_fragment, container, false);

        return view;
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Returns no usability log screen id for this screen.
        return null;
    }
}
