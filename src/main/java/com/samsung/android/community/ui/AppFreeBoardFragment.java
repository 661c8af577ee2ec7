/*
 * A board list fragment with a forum chooser header, a floating button and a search menu.
 * newInstance stores the beta-mode flag that updateActionBarTitle later reads to pick the toolbar
 * title. Tapping the header opens the forum chooser. When a result comes back OK, onActivityResult
 * shows the title of the chosen category, stores that category and forces a refresh. The adapter
 * is set in the constructor, before BoardFragment builds the view.
 */
package com.samsung.android.community.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.board.BoardFragment;
import com.samsung.android.community.ui.board.BoardMainRecyclerAdapter;
import com.samsung.android.community.ui.forumchooser.ForumChooserActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class AppFreeBoardFragment extends BoardFragment {

    /**
     * Use this factory rather than the bare constructor, because updateActionBarTitle reads the
     * arguments bundle it sets.
     */
    public static AppFreeBoardFragment newInstance(boolean osBetaMode) {
        AppFreeBoardFragment fragment = new AppFreeBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("osBetaMode", osBetaMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public AppFreeBoardFragment() {
        super();
        // The adapter is attached here so it already exists when onCreateView calls initAdapter.
        setBoardRecyclerAdapter(new BoardMainRecyclerAdapter(this,this, "BOARD", "all"));
    }

    @Override
    protected boolean isFabButtonSupport() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initAdapter();

        updateActionBarTitle();

        View header = view.findViewById(R.id.community_forum_chooser_button);

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_LIST_ADD_FORUM);

                // Hand the parent fragment, if any, to the forum chooser so it starts the chooser itself.
                Fragment parent = getParentFragment();
                if (parent == null) {
                    parent = AppFreeBoardFragment.this;
                }

                ForumChooserActivity.startForumChooser(parent, true, String.valueOf(getForumCategory()), null, false);
            }
        });

        int categoryId = getForumCategory();
        TextView forumTitle = (TextView) view.findViewById(R.id.forum_title);
        // The header title comes from the current category, with the "All" string as the fallback.
        forumTitle.setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(categoryId), R.string.communityForumCategoryAll));

        // set floating button as visible
        setLocalFabVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Deliberately empty: this board does not react to changes in the total item count.
     */
    @Override
    public void onTotalItemChanged(int totalCount) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_board_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_search) {
            // Opens search with an empty keyword.
            CommunityPerformerFactory.action(getActivity(), "voc://activity/community/search?keyword=", null);
        }

        return super.onOptionsItemSelected(item);
    }



    public void updateActionBarTitle() {
        BaseActivityManager activityManager = getBaseActivityManager();

        if(activityManager != null) {
            activityManager.setToolbarAsActionBar();
            // Requires an arguments bundle, which newInstance provides; when the beta flag is
            // absent the normal title is shown.
            activityManager.setTitle(getString(getArguments().getBoolean("osBetaMode", false) ? R.string.community_title_beta : R.string.community_title));
            setHasOptionsMenu(true);
            // Invalidating makes the activity rebuild its menu now that this fragment has options.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10110 is handled here; other results reach the parent class only.
        if (requestCode == 10110) {
            if (resultCode == Activity.RESULT_OK) {
                // The forum chooser answers with a list of the chosen category ids.
                int categoryId = Integer.parseInt(data.getStringArrayListExtra("categoryId").get(0));
                // The view can already be gone when the result arrives; the category is still
                // stored and refreshed below.
                if (getView() != null) {
                    TextView forumTitle = (TextView) getView().findViewById(R.id.forum_title);
                    forumTitle.setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(categoryId), R.string.communityForumCategoryAll));
                }
                setForumCategory(categoryId);
                Log.debug(data.getExtras());
                // The refresh runs after setForumCategory so the list reloads for the newly chosen
                // category.
                forceRefresh();
            } else {
                Log.debug("canceled");
            }
        }
    }
}
