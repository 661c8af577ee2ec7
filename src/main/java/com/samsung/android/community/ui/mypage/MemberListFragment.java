/*
 * Builds a divided vertical list of ten generated sample members and hands it to a
 * MemberListAdapter. Through ARG_KEY_IS_LEADER_BOARD, the caller's arguments bundle decides
 * whether each row shows its exp value. The bundle must be present, since it is read without a
 * null check. Row clicks are handled by the adapter, which opens a member page through the
 * activity manager this fragment passes in. updateActionbar enables the options menu and redraws
 * it.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of community members.
 */
public class MemberListFragment extends CommunityBaseFragment {
    static final String ARG_KEY_MEMBER = "key_member";
    /**
     * Boolean argument. A missing key reads as false, so rows hide their data unless a caller sets
     * it to true.
     */
    static final String ARG_KEY_IS_LEADER_BOARD = "key_leader_board";

    /**
     * Creates the member list with sample members; member data is shown only for the leader board.
     *
     * @param inflater           The layout inflater
     * @param container          The view group container
     * @param savedInstanceState The saved instance state
     * @return Created view
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        if (null != getBaseActivityManager()) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }

        View v = inflater.inflate(R.layout.my_page_member_list_fragment, container, false);
        Bundle data = getArguments();
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.memberListRecyView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.my_page_list_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The flag is fixed for this adapter's lifetime. Changing the arguments later does not
        // affect rows already created.
        MemberListAdapter adapter = new MemberListAdapter(getBaseActivityManager(),
                data.getBoolean(ARG_KEY_IS_LEADER_BOARD));
        recyclerView.setAdapter(adapter);

        List<ProfileBaseFragment.Member> userlist = new ArrayList<>();
        // Builds ten members named samsunguser0 to samsunguser9, all at EXPERT level.
        for (int i = 0; i < 10; i++) {
            ProfileBaseFragment.Member user = new ProfileBaseFragment.Member();
            // exp grows by 100007 per index: i = 0 gives 100000, i = 1 gives 200007, and i = 9
            // gives 1000063.
            user.exp = Integer.toString(100000 + (i * 7) + (100000 * i));
            user.level = "EXPERT";
            user.userName = "samsunguser" + i;
            userlist.add(user);
        }
        // Passing the list after setAdapter lets the notify call in addData draw the rows.
        adapter.addData(userlist);

        return v;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // No screen ID is given for usability logging.
        return null;
    }

    @Override
    protected void updateActionbar() {
        // Turning the options menu on and invalidating it makes the activity rebuild the menu for
        // this page.
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }
}
