/*
 * Shows a member page on top of the shared profile layout built by ProfileBaseFragment, and is
 * opened from member list rows. onCreateView takes the superclass view and relabels its button to
 * "Follow". The first time, it places a MyPageSubFragment in the filler area. It then shows post
 * and comment counts read from CommunityMemberData. The action bar for this page carries no
 * options menu.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class MemberPageFragment extends ProfileBaseFragment {

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // The superclass view must exist before its button and filler area can be looked up.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        Button button = (Button) v.findViewById(R.id.myPageCommListBut);
        button.setText("Follow");

        if (null != getChildFragmentManager()) {
            // Adding only when the child back stack is empty keeps a recreated view from stacking
            // a second sub page. commitAllowingStateLoss lets the commit go ahead even after state
            // has been saved.
            if (0 == getChildFragmentManager().getBackStackEntryCount()) {
                getChildFragmentManager().beginTransaction().replace(R.id.myPageFiller,
                        new MyPageSubFragment(), MyPageSubFragment.class.getName()).
                        addToBackStack(MyPageSubFragment.class.getName()).commitAllowingStateLoss();
            }
        } else {
            Log.error("null");
        }

        setPostsVisible(true);
        setCommentsVisible(true);
        // Counts are read from the CommunityMemberData singleton each time the view is created.
        setPostsCount(CommunityMemberData.getInstance().getPostCount());
        setCommentsCount(CommunityMemberData.getInstance().getCommentCount());

        return v;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        return getText(R.string.communityMyCommunity).toString();
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        // Turns this page's options menu off and asks the activity to rebuild its menu.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }
}
