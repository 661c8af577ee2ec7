/*
 * Shows a board as a popup screen for one category, optionally filtered to one tag, with both read
 * from the fragment arguments in onCreate. It uses the plain BoardRecyclerAdapter, so no dashboard
 * rows appear. An observer registered in onCreateView turns each BoardItemSelectedEvent into a
 * launch of the detail screen, and onDestroyView unregisters it. The title follows the category,
 * and a category picked from search comes back through onActivityResult to retitle the screen,
 * clear the tag and reload the list.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;

import java.util.Observable;
import java.util.Observer;

public class BoardPopUpFragment extends BoardFragment
{
    /**
     * Called for the fragment's observer notifications; only selection events are acted on and
     * other arguments are ignored.
     */
    private Observer mObserver = new Observer()
    {
        @Override
        public void update(Observable o, Object arg)
        {
            if(arg instanceof BoardItemSelectedEvent)
            {
                Log.debug("BoardItemSelectedEvent received.");
                int selectedPostId = ((BoardItemSelectedEvent)arg).getPostId();

                launchDetailActivity(selectedPostId);
            }
        }
    };

    @Override
    protected boolean isFabButtonSupport()
    {
        // Turns on the floating action button for this screen; onCreateView also makes it visible.
        return true;
    }


    public BoardPopUpFragment()
    {
        super();

        // Built in the constructor so the adapter exists before onCreateView calls initAdapter;
        // the fragment serves as both the owning fragment and the callback.
        BoardRecyclerAdapter boardRecyclerAdapter = new BoardRecyclerAdapter(BoardPopUpFragment.this, BoardPopUpFragment.this, "BOARD", "all");
        setBoardRecyclerAdapter(boardRecyclerAdapter);
    }

    private void launchDetailActivity(int postId)
    {
        // The project ID from CommunityInitializer is appended after the topic ID.
        String uri = "voc://activity/community/detail?topicId=" + postId + "&projectId=" + CommunityInitializer.getProjectId();

        CommunityPerformerFactory.action(getActivity(), uri, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate runs. A missing categoryId reads as 0, and a
        // missing tag ID reads as 0.
        int categoryId = getArguments().getInt("categoryId");
        setForumCategory(categoryId);

        setTag(getArguments().getInt("tagId", 0), getArguments().getString("tagName", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        TextView aTitle = (TextView)view.findViewById(R.id.forum_title);
        aTitle.setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(getForumCategory()), R.string.communityForumCategoryAll));
        setHasOptionsMenu(true);

        // The observer is added here and removed in onDestroyView, so each view lifetime registers
        // it exactly once.
        initAdapter();
        updateActionBarTitle();
        addObserver(mObserver);
        setLocalFabVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onTotalItemChanged(int totalItems)
    {

    }

    public static BoardPopUpFragment newInstance()
    {
        return new BoardPopUpFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.app_board_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == R.id.menu_search)
        {
            // Search opens with an empty keyword, and the item is still passed on to the
            // superclass afterwards.
            CommunityPerformerFactory.action(getActivity(), "voc://activity/community/search?keyword=", null);
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateActionBarTitle()
    {
        BaseActivityManager baseActivityManager = getBaseActivityManager();
        if(baseActivityManager != null)
        {
            baseActivityManager.setToolbarAsActionBar();
            // The osBetaMode argument chooses the beta title and defaults to false.
            baseActivityManager.setTitle(getString(getArguments().getBoolean("osBetaMode", false) ? R.string.community_title_beta : R.string.community_title));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.debug("BoardPopUp", "BoardPopUp requestCode : " + requestCode);
        Log.debug("BoardPopUp", "BoardPopUp resultCode : " + resultCode);

        // request code used when a category is picked from search
        if(requestCode == 10110)
        {
            // On success the extras must carry categoryId. The tag filter is reset to 0 because
            // the new category replaces it, and forceRefresh then reloads the list.
            if(resultCode == Activity.RESULT_OK)
            {
                Bundle bundle = data.getExtras();
                int aCategory = bundle.getInt("categoryId");
                TextView aTitle = (TextView)getView().findViewById(R.id.forum_title);
                aTitle.setText(CategoryManager.getSelectedCategoryTitle(String.valueOf(aCategory), R.string.communityForumCategoryAll));
                setForumCategory(aCategory);
                setTag(0, "");
                Log.debug(data.getExtras());
                forceRefresh();
            }
            else
            {
                Log.debug("canceled");
            }

        }
    }

    @Override
    public void onDestroyView()
    {
        deleteObserver(mObserver);
        super.onDestroyView();
    }
}
