/*
 * A board screen built on BoardFragment whose adapter is a BoardMainRecyclerAdapter given "BOARD"
 * and "all". On creation it runs CommunityInitializer, and when a categoryId argument other than
 * -1 is present it opens the category popup URI once. A RESULT_OK reply to request 10110 opens the
 * same popup for the category that comes back. View creation enables the options menu, initializes
 * the adapter and sets the toolbar title, using the beta title when the osBetaMode argument is
 * true.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.taglist.TagListFragment;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;

public class BoardMainFragment extends BoardFragment {

    @Override
    protected boolean isFabButtonSupport() {
        return true;
    }

    public BoardMainFragment() {
        setBoardRecyclerAdapter(new BoardMainRecyclerAdapter(this, this, "BOARD", "all"));
    }

    /**
     * Attaches an empty arguments bundle so that getArguments is non-null when onCreate and the
     * title code read it.
     */
    public static BoardMainFragment newInstance() {
        BoardMainFragment fragment = new BoardMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunityInitializer.initialize(CommunityInitializer.getCode(), "0", "", false);
        if (getArguments() != null) {
            int categoryId = getArguments().getInt("categoryId", -1);
            Log.debug("onCreate. categoryId - " + categoryId);
            if (categoryId != -1) {
                String uri = "voc://activity/community/popup?categoryId=" + categoryId;
                CommunityPerformerFactory.action(getActivity(), uri, null);
                // Resets the argument to -1 after opening, because fragment arguments survive
                // re-creation, for example on rotation, and would otherwise open the popup again.
                getArguments().putInt("categoryId", -1);
            }
        }
        TagListFragment.reset(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        initAdapter();
        updateActionBarTitle();
        return v;
    }

    @Override
    public void onMultiWindowModeChanged(boolean multiWindowMode) {
        super.onMultiWindowModeChanged(multiWindowMode);
        TagListFragment.reset(getActivity());
    }

    private void updateActionBarTitle() {
        BaseActivityManager manager = getBaseActivityManager();
        if (manager != null) {
            manager.setToolbarAsActionBar();
            // osBetaMode defaults to false, which gives the normal title.
            manager.setTitle(getString(getArguments().getBoolean("osBetaMode", false) ? R.string.community_title_beta : R.string.community_title));
        }
    }

    @Override
    public void onTotalItemChanged(int count) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.debug("moon", "moon requestCode : " + requestCode);
        Log.debug("moon", "moon resultCode : " + resultCode);
        // Only a RESULT_OK reply to request 10110 opens the popup, using the categoryId from the
        // result extras; any other result code is only logged.
        if (requestCode == 10110) {
            if (resultCode == Activity.RESULT_OK) {
                int categoryId = data.getExtras().getInt("categoryId");
                String uri = "voc://activity/community/popup?categoryId=" + categoryId;
                CommunityPerformerFactory.action(getActivity(), uri, null);
            } else {
                Log.debug("canceled");
            }
        }
    }
}
