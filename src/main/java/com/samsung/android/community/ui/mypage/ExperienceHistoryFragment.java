/*
 * Shows the user's experience history as a vertical list fed by a fixed set of sample entries. It
 * adds an underlined link to ExperienceHelpFragment and a menu action that opens
 * LeaderBoardFragment. onCreateView sets the toolbar and title when the activity manager exists,
 * fills the list field and hands it to a new ExperienceHistoryAdapter. updateActionbar enables the
 * options menu, which makes onCreateOptionsMenu run and show the leaderboard action.
 */
package com.samsung.android.community.ui.mypage;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.List;

public class ExperienceHistoryFragment extends CommunityBaseFragment {
    /**
     * Lives as long as the fragment, so it survives view recreation and is cleared before each
     * refill.
     */
    private List<ExperienceHistoryAdapter.ExperienceHistory> list = new ArrayList<ExperienceHistoryAdapter.ExperienceHistory>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        if (getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }
        final View view = inflater.inflate(R.layout.my_page_exp_history_fragment, container, false);

        TextView learnExpTV = (TextView)view.findViewById(R.id.learnExpTV);
        learnExpTV.setPaintFlags(learnExpTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        learnExpTV.setOnClickListener( new  View.OnClickListener(){
            @Override
            public void onClick( View v ) {
                // Replaces the history screen in community_container with the help screen; the
                // manager is used here without a null check.
                getBaseActivityManager().replaceFragment(R.id.community_container, new ExperienceHelpFragment());
            }
        });

        // Clearing first stops a second onCreateView, such as when returning from the help screen,
        // from doubling the nine entries to eighteen.
        list.clear();
        // The values are literals: the six non-reported rows add up to +100, while the three
        // POST_REPORTED rows add -600.
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.SET_NICKNAME, 50));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.WRITE_POST, 10));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.WRITE_POST, 10));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.WRITE_COMMENT, 5));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.LIKE, 5));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.POST_REPORTED, -200));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.SHARE_POST, 20));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.POST_REPORTED, -200));
        list.add(new ExperienceHistoryAdapter.ExperienceHistory(ExperienceHistoryAdapter.ExperienceType.POST_REPORTED, -200));

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.expHistoryRecyView);
        // A LinearLayoutManager is vertical by default, giving one row per entry.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ExperienceHistoryAdapter adapter = new ExperienceHistoryAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The data is set after the adapter is attached, so notifyDataSetChanged in setData
        // triggers the first bind. The adapter also receives this fragment for its color lookups.
        adapter.setData(list);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before inflating drops items that other fragments added, so only the items from
        // my_page_exp_menu show.
        menu.clear();
        inflater.inflate(R.menu.my_page_exp_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_leaderBoard) {
            getBaseActivityManager().replaceFragment(R.id.community_container, new LeaderBoardFragment());
        }
        // The leaderboard case still returns the result of the super call rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }
}
