/*
 * An abstract "my page" fragment that shows four rows (posts, comments, favorites, drafts).
 * onCreateView sets up the toolbar, using the title each subclass gives through getPageTitle. It
 * then inflates the layout, keeps each row and its label, and wires taps to handlers that swap a
 * list fragment into community_container. Subclasses then call the visibility and count setters.
 * Those setters use the fields assigned in onCreateView, so they only work after the view exists.
 * Each count setter updates both the label and the shared CommunityMemberData instance.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;

public abstract class ProfileBaseFragment extends CommunityBaseFragment {

    /**
     * These row fields stay null until onCreateView assigns them, so calling a setVisible or
     * setCount method before the view is created throws a NullPointerException.
     */
    private LinearLayout postsLayout;
    private LinearLayout commentsLayout;
    private LinearLayout favoritesLayout;
    private LinearLayout draftsLayout;
    /**
     * Each label is looked up inside its own row layout rather than the whole view, so the id only
     * has to be unique within that row.
     */
    private TextView postsTV;
    private TextView commentsTV;
    private TextView favoritesTV;
    private TextView draftsTV;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // When no base activity manager is available, toolbar and title setup are skipped, but the
        // view is still inflated and returned.
        if(getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getPageTitle());
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.my_page_fragment, container, false);

        postsLayout = (LinearLayout) view.findViewById(R.id.myPagePostsLayout);
        postsTV = (TextView) postsLayout.findViewById(R.id.myPagePostsTV);

        commentsLayout = (LinearLayout) view.findViewById(R.id.myPageCommentsLayout);
        commentsTV = (TextView) commentsLayout.findViewById(R.id.myPageCommentsTV);

        favoritesLayout = (LinearLayout) view.findViewById(R.id.myPageFavoritesLayout);
        favoritesTV = (TextView) favoritesLayout.findViewById(R.id.myPageFavoritesTV);

        draftsLayout = (LinearLayout) view.findViewById(R.id.myPageDraftsLayout);
        draftsTV = (TextView) draftsLayout.findViewById(R.id.myPageDraftsTV);


        // The posts row listens on its whole layout, while the other three rows listen only on
        // their label text views.
        postsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPostsClicked();
            }
        });

        commentsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentsClicked();
            }
        });

        favoritesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoritesClicked();
            }
        });

        draftsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDrafsClicked();
            }
        });

        return view;
    }

    /**
     * Subclasses supply the toolbar title; it is read once, each time onCreateView runs.
     */
    protected abstract String getPageTitle();

    /**
     * GONE takes the row out of layout entirely, so the remaining rows close up instead of leaving
     * a blank gap as INVISIBLE would.
     */
    protected void setPostsVisible(boolean aVisible) {
        postsLayout.setVisibility(aVisible?View.VISIBLE:View.GONE);
    }

    protected void setCommentsVisible(boolean aVisible) {
        commentsLayout.setVisibility(aVisible?View.VISIBLE:View.GONE);
    }

    protected void setFavoritesVisible(boolean aVisible) {
        favoritesLayout.setVisibility(aVisible?View.VISIBLE:View.GONE);
    }

    protected void setDraftsVisible(boolean aVisible) {
        draftsLayout.setVisibility(aVisible?View.VISIBLE:View.GONE);
    }

    /**
     * The count fills the format argument of a localized string, so for example 5 yields the posts
     * label with 5 inserted. The same number is also recorded in the shared CommunityMemberData
     * instance, so the on-screen value and the stored value change together.
     */
    protected void setPostsCount(int count) {
        String postCount = getString(R.string.communityMyPageListPosts, count);
        postsTV.setText(postCount);
        CommunityMemberData.getInstance().setPostCount(count);
    }

    protected void setCommentsCount(int count) {
        String commentsCount = getString(R.string.communityMyPageListComments, count);
        commentsTV.setText(commentsCount);
        CommunityMemberData.getInstance().setCommentCount(count);
    }

    protected void setFavoritesCount(int count) {
        String favoritesCount = getString(R.string.communityMyPageListFavorites, count);
        favoritesTV.setText(favoritesCount);
        CommunityMemberData.getInstance().setFavoriteCount(count);
    }

    protected void setDraftsCount(int count) {
        String draftsCount = getString(R.string.communityMyPageListDrafts, count);
        draftsTV.setText(draftsCount);
        CommunityMemberData.getInstance().setDraftsCount(count);
    }

    /**
     * Replaces whatever fragment currently occupies community_container with the user's post list.
     */
    protected void onPostsClicked() {
        MyPostFragment fragment = MyPostFragment.newInstance();
        getBaseActivityManager().replaceFragment(R.id.community_container, fragment);
    }

    protected void onCommentsClicked() {
        // Unlike the other three handlers, the comments screen is built with its constructor
        // rather than a newInstance factory.
        MyCommentFrameFragment fragment = new MyCommentFrameFragment();
        getBaseActivityManager().replaceFragment(R.id.community_container, fragment);
    }

    protected void onFavoritesClicked() {
        FavoritesFragment fragment = FavoritesFragment.newInstance();
        getBaseActivityManager().replaceFragment(R.id.community_container, fragment);
    }

    /**
     * Opens the drafts list in the same container the other row handlers use.
     */
    protected void onDrafsClicked() {
        DraftFragment fragment = DraftFragment.newInstance();
        getBaseActivityManager().replaceFragment(R.id.community_container, fragment);
    }

    /**
     * Resets the toolbar and turns off this fragment's options menu. It then invalidates the
     * activity menu so the menu is rebuilt without this fragment's items.
     */
    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * One row of the leader board's member list: the member's name, level and experience points.
     */
    public static class Member {
        /**
         * The three fields are public and can be read directly or through the getters; level and
         * exp are kept as plain strings with no numeric parsing.
         */
        public String userName;
        public String level;
        public String exp;

        public String getUserName() {
            return userName;
        }

        public String getLevel() {
            return level;
        }

        public String getExp() {
            return exp;
        }
    }
}
