/*
 * Shows the level dashboard screen with an underlined link that opens LevelHelpFragment in the
 * community container. When the view is created, the toolbar and title are set if the activity
 * manager is available. updateActionbar turns the options menu off and asks the activity to
 * rebuild its menu.
 */
package com.samsung.android.community.ui.mypage;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class DashboardLevelFragment extends CommunityBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // When no manager is attached, the view still inflates; only the toolbar and title setup
        // are skipped.
        if (getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }
        final View view = inflater.inflate(R.layout.dashboard_level_fragment, container, false);

        TextView learnLevelTV = (TextView)view.findViewById(R.id.learnLevelTV);
        // OR keeps the existing paint flags and adds only the underline.
        learnLevelTV.setPaintFlags(learnLevelTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        learnLevelTV.setOnClickListener( new  View.OnClickListener(){
            @Override
            public void onClick( View v ) {
                // This uses the manager without a null check, so the manager must be attached by
                // the time the link is tapped.
                getBaseActivityManager().replaceFragment(R.id.community_container, new LevelHelpFragment());
            }
        });

        return view;
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        // With the options menu off, invalidating makes the activity rebuild its menu without
        // items from this fragment.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // Returns no usability log screen id for this screen.
        return null;
    }
}
