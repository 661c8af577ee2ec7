/*
 * Shows a board's post list as a pull-to-refresh RecyclerView, with a sort spinner, a row of
 * favorite-forum chips and a posting button. Most user actions go to a BoardPresenter created in
 * onCreate; the search menu item instead opens a search URI directly. Fragment arguments merged
 * with any saved state feed both the presenter and the view setup, so the chosen sort position and
 * scroll position survive recreation. The presenter calls back through the BoardView methods to
 * show or hide progress, toggle the empty view, enable controls and report errors. Scrolling near
 * the end asks the presenter for more posts, and a go-to-top button hides itself after a pause
 * through a shared Handler and Runnable.
 */
package com.samsung.android.community.ui.board.renew;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.forumchooser.favorite.SelectFavoriteForumActivity;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BoardFragment extends CommunityBaseFragment implements BoardView {
    private static final String TAG = BoardFragment.class.getSimpleName();
    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Created with the Looper of the thread that builds the fragment, and used only to delay
     * hiding the go-to-top button through mRunnable.
     */
    private Handler mHandler = new Handler();
    /**
     * Assigned in initRecyclerView. It is posted 2500 ms after each scroll, removed before every
     * new post so only one hide is pending, and removed again in onDestroyView.
     */
    private Runnable mRunnable;
    /**
     * Stays null when favorite forums are unsupported, which is why enableFavoriteForumLayout and
     * the chip click handler check it before use.
     */
    private ViewGroup mFavoriteForumLayout;
    private BoardPresenter mPresenter;
    private Spinner mSortSpinner;

    /**
     * A swipe only asks the presenter to reload. The spinner is stopped later when the presenter
     * calls onRefreshCompleted, which calls hideProgress.
     */
    private SwipeRefreshLayout.OnRefreshListener mListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.refreshPostList();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are copied first and saved state second, so a key present in both takes the
        // saved value. For example, a saved sortTypePosition overrides one passed in the
        // arguments.
        Bundle bundle = new Bundle();
        if (getArguments() != null && !getArguments().isEmpty()) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            bundle.putAll(savedInstanceState);
        }

        // The presenter must exist before onCreateView runs, because initView, initRecyclerView,
        // initFavoriteForumLayout and updateActionbar all call into it.
        mPresenter = BoardPresenterImpl.create(this);
        mPresenter.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);

        mRootView = inflater.inflate(R.layout.board_fragment_new, container, false);
        // Same merge order as in onCreate. initSortSpinner reads sortTypePosition from this
        // bundle.
        Bundle bundle = new Bundle();
        if (getArguments() != null && !getArguments().isEmpty()) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            bundle.putAll(savedInstanceState);
        }
        initView(bundle);

        updateActionbar();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is notified first, and only then is the layout manager's saved scroll
        // state reapplied.
        mPresenter.onViewCreated(savedInstanceState);

        // The key is written by onSaveInstanceState, so it is absent on first creation and the
        // list then starts at its default position.
        if (savedInstanceState != null && savedInstanceState.containsKey("recyclerViewState")) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable("recyclerViewState"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key is read back later: recyclerViewState in onViewCreated, sortTypePosition in
        // initSortSpinner, and presenterSignature reaches the presenter inside the bundle merged
        // in onCreate.
        outState.putParcelable("recyclerViewState", mRecyclerView.getLayoutManager().onSaveInstanceState());
        outState.putInt("sortTypePosition", mSortSpinner.getSelectedItemPosition());
        outState.putString("presenterSignature", mPresenter.getPresenterSignature());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_board_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here, and it opens search with an empty keyword. Every
        // item, handled or not, still returns the superclass result.
        switch(item.getItemId()) {
            case R.id.menu_search:
                CommunityPerformerFactory.action(getActivity(), "voc://activity/community/search?keyword=", null);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the views inside mRootView, so it must run after mRootView is inflated and after
     * mPresenter exists. initRecyclerView also hands the RecyclerView to the presenter, which
     * attaches the adapter.
     */
    private void initView(@NonNull final Bundle param) {
        mRootView.findViewById(R.id.postingFAB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { mPresenter.clickFAB(); }
        });

        // SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.postRefreshLayout);
        // Uses the shared mListener, which onDestroyView detaches again.
        mSwipeRefreshLayout.setOnRefreshListener(mListener);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.communityRefreshProgress1,
                R.color.communityRefreshProgress2);

        // RecyclerView
        initRecyclerView();

        // SortSpinner
        initSortSpinner(param);

        // Favorite forum layout
        initFavoriteForumLayout();

        // FAB 버튼
        mRootView.findViewById(R.id.postingFAB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickFAB();
            }
        });
    }

    private void initSortSpinner(@NonNull Bundle param) {
        mSortSpinner = (Spinner) mRootView.findViewById(R.id.sortSpinner);
        // Spinner entries follow SortType declaration order, so a position equals the enum
        // ordinal. For example, position 2 is COMMENT.
        List<BoardPresenter.SortType> sortTypes = Arrays.asList(BoardPresenter.SortType.values());
        final ArrayAdapter<BoardPresenter.SortType> adapter = new ArrayAdapter<BoardPresenter.SortType>(getActivity().getApplication(), R.layout.community_sort_spinner_item, sortTypes) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The collapsed view reuses convertView when one is given.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.community_sort_spinner_appbar, parent, false);
                }

                TextView nameTV = (TextView) convertView.findViewById(R.id.nameTV);
                // The collapsed label always shows the currently selected entry, not the entry at
                // position, so it follows the parent spinner's selection.
                int selectedPosition = ((AdapterView<ArrayAdapter>) parent).getSelectedItemPosition();
                nameTV.setText(getItem(selectedPosition).nameRes);
                return convertView;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Drop-down rows are inflated fresh on every call, and each shows the label of its
                // own position.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.community_sort_spinner_item, parent, false);
                TextView nameTV = (TextView) convertView.findViewById(R.id.nameTV);
                nameTV.setText(getItem(position).nameRes);

                return convertView;
            }
        };
        mSortSpinner.setAdapter(adapter);
        // The selection is restored only when a position was saved or passed in, and before the
        // listener below is attached. Otherwise the spinner keeps its first entry, RECENT.
        if (param.containsKey("sortTypePosition")) {
            mSortSpinner.setSelection(param.getInt("sortTypePosition", 0));
        }
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getItem can return null, so the guard skips both the presenter call and the
                // usage log in that case.
                BoardPresenter.SortType type = adapter.getItem(position);
                if (type != null) {
                    mPresenter.changeSortType(type);

                    UserEventLog.getInstance().addUserEventLog(BoardPresenter.SCREEN_ID,
                            UserEventLog.InteractionObjectID.COMMUNITY_LIST_ORDERING, type.name());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // When the accessibility button-shape check returns false, the spinner background is
        // tinted with a color selector. Otherwise the default background is kept.
        if (!SecUtilityWrapper.checkAccessibilityButtonShape(getActivity().getApplicationContext())) {
            mSortSpinner.setBackgroundTintList(getActivity().getApplicationContext().getResources().getColorStateList(R.color.spinner_color_selector));
        }
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.postRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        final View goToTopView = mRootView.findViewById(R.id.goToTopIV);
        // Hides the go-to-top button with INVISIBLE, which keeps its layout space, and only if it
        // is still visible when the delay ends.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (goToTopView.getVisibility() == View.VISIBLE) {
                    goToTopView.setVisibility(View.INVISIBLE);
                }
            }
        };

        initRecyclerViewScrollListener(mRecyclerView, goToTopView);
        // Called after the layout manager is set, because the scroll listener casts and reads that
        // layout manager.
        mPresenter.initAdapter(mRecyclerView);
    }

    /**
     * Adds paging and the go-to-top behavior to the list. It expects a LinearLayoutManager to be
     * installed already, because it casts getLayoutManager to that type.
     */
    private void initRecyclerViewScrollListener(final RecyclerView recyclerView, final View goToTopView) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // More posts are requested when the last visible item is within 10 of the end and
                // no load is running. With 30 items, a last visible position of 20 gives 30 <= 30
                // and triggers a load; 19 gives 30 <= 29 and does not.
                if (!mPresenter.isLoading() && totalItemCount <= (lastVisiblePosition + 10)) {
                    mPresenter.loadMore();
                }

                // Every scroll cancels the pending hide. At the top the button is removed at once
                // with GONE; otherwise it shows and hides itself 2500 ms after the last scroll.
                mHandler.removeCallbacks(mRunnable);
                if (!recyclerView.canScrollVertically(-1)) {
                    goToTopView.setVisibility(View.GONE);
                } else {
                    goToTopView.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(mRunnable, 2500);
                }
            }
        };

        recyclerView.addOnScrollListener(listener);
        goToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // The starting state uses the same test as scrolling, but uses INVISIBLE rather than GONE
        // when the list is already at the top.
        boolean visible = recyclerView.canScrollVertically(-1);
        goToTopView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            mHandler.postDelayed(mRunnable, 2500);
        }
    }

    /**
     * Rebuilds the chip row from scratch. It adds an ALL chip tagged with the original forum id,
     * one FORUM chip per favorite id in the set's iteration order, and an ADD chip tagged -1.
     * Chips whose id matches the current forum are marked selected, and all chips are disabled
     * while the presenter is refreshing. When the feature is unsupported, the whole parent layout
     * is hidden and mFavoriteForumLayout stays null.
     */
    @Override
    public void initFavoriteForumLayout() {
        if (!mPresenter.isFavoriteForumSupported()) {
            mRootView.findViewById(R.id.favoriteForumParentLayout).setVisibility(View.GONE);
            return;
        }

        mFavoriteForumLayout = (ViewGroup) mRootView.findViewById(R.id.favoriteForumLayout);
        // Clearing the row first lets this method be called again without piling up duplicate
        // chips.
        mFavoriteForumLayout.removeAllViews();

        final Set<Integer> favoriteForumIdSet = mPresenter.getFavoriteForumIdSet();
        ViewGroup child;
        child = createFavoriteForumItemView(mFavoriteForumLayout, BoardView.FavoriteForumType.ALL, mPresenter.getOriginalForumId());
        mFavoriteForumLayout.addView(child);
        if (mPresenter.getCurrentForumId() == mPresenter.getOriginalForumId()) {
            child.setSelected(true);
        }

        for (final int categoryId : favoriteForumIdSet) {
            child = createFavoriteForumItemView(mFavoriteForumLayout, BoardView.FavoriteForumType.FORUM, categoryId);
            mFavoriteForumLayout.addView(child);
            if (categoryId == mPresenter.getCurrentForumId()) {
                child.setSelected(true);
            }
        }
        mFavoriteForumLayout.addView(createFavoriteForumItemView(mFavoriteForumLayout, BoardView.FavoriteForumType.ADD, -1));

        // Chips start disabled if a refresh is already in progress. The presenter can re-enable
        // them later through enableFavoriteForumLayout.
        enableFavoriteForumLayout(!mPresenter.isRefreshing());
    }

    /**
     * Applies enableView to every chip, including ADD. It does nothing when the chip row was never
     * built.
     */
    @Override
    public void enableFavoriteForumLayout(boolean enable) {
        if (mFavoriteForumLayout != null) {
            for (int i = 0; i < mFavoriteForumLayout.getChildCount(); i++) {
                View view = mFavoriteForumLayout.getChildAt(i);
                if (view != null) {
                    enableView(view, enable);
                }
            }
        }
    }

    /**
     * Builds one chip and stores categoryId as its tag. For FORUM, the category is looked up by
     * its id as a string; if it is unknown, the text views keep their layout defaults. A category
     * at depth 4 or more shows "parent name / own name" with the slash image visible, and a
     * shallower one shows only its own name. ADD reuses the slash ImageView to show the add icon.
     */
    private ViewGroup createFavoriteForumItemView(@Nullable ViewGroup parent,
                                                  @NonNull final FavoriteForumType forumType,
                                                  final int categoryId) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.board_favorite_forum_item, parent, false);
        itemView.setTag(categoryId);

        Category category;
        switch (forumType) {
            case ALL:
                ((TextView) itemView.findViewById(R.id.subForumTV)).setText(R.string.communityForumCategoryAll);
                itemView.findViewById(R.id.subForumTV).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.slashIV).setVisibility(View.GONE);
                itemView.findViewById(R.id.threadTV).setVisibility(View.GONE);
                break;
            case FORUM:
                category = CategoryManager.getInstance().getCategory(String.valueOf(categoryId));
                if (category != null) {
                    if (category.getVo().getDepth() >= 4) {
                        if (category.getParent() != null) {
                            ((TextView) itemView.findViewById(R.id.subForumTV)).setText(category.getParent().getVo().getName());
                        }
                        ((TextView) itemView.findViewById(R.id.threadTV)).setText(category.getVo().getName());

                        itemView.findViewById(R.id.subForumTV).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.slashIV).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.threadTV).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) itemView.findViewById(R.id.subForumTV)).setText(category.getVo().getName());

                        itemView.findViewById(R.id.subForumTV).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.slashIV).setVisibility(View.GONE);
                        itemView.findViewById(R.id.threadTV).setVisibility(View.GONE);
                    }
                }
                break;
            case ADD:
                itemView.findViewById(R.id.subForumTV).setVisibility(View.GONE);
                itemView.findViewById(R.id.slashIV).setVisibility(View.VISIBLE);
                ((ImageView) itemView.findViewById(R.id.slashIV)).setImageResource(R.drawable.community_list_ic_add);
                itemView.findViewById(R.id.threadTV).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (forumType) {
                    case ALL:
                    case FORUM:
                        // Clicking the chip that is already current does nothing. Otherwise every
                        // chip in the row is deselected, including ADD, before this one is
                        // selected and the presenter switches forum.
                        if (categoryId != mPresenter.getCurrentForumId()) {
                            if (mFavoriteForumLayout != null) {
                                for (int i = 0; i < mFavoriteForumLayout.getChildCount(); i++) {
                                    View view = mFavoriteForumLayout.getChildAt(i);
                                    if (view != null) {
                                        view.setSelected(false);
                                    }
                                }
                            }
                            v.setSelected(true);
                            mPresenter.changeCurrentForum(categoryId);
                            UsabilityLogUtil.usabilityLog(BoardPresenter.SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_LIST_SELECT_FORUM);
                        }
                        break;
                    case ADD:
                        startSelectForum();
                        UsabilityLogUtil.usabilityLog(BoardPresenter.SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_LIST_ADD_FORUM);
                        break;
                    default:
                        break;
                }
            }
        });

        return itemView;
    }

    /**
     * Opens the favorite-forum selector with the original forum as its root and the beta-mode
     * values copied from this fragment's arguments. The current favorites are passed only when
     * there are any. Request code 5 is the one onActivityResult checks.
     */
    private void startSelectForum() {
        Intent intent = new Intent(getActivity(), SelectFavoriteForumActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("rootCategoryId", mPresenter.getOriginalForumId());
        extras.putBoolean("osBetaMode", getArguments().getBoolean("osBetaMode", false));
        extras.putString("osBetaProjectId", getArguments().getString("osBetaProjectId"));
        Set<Integer> favoriteForumIdSet = mPresenter.getFavoriteForumIdSet();
        if (!favoriteForumIdSet.isEmpty()) {
            ArrayList<Integer> idList = new ArrayList<>(favoriteForumIdSet);
            // The extra needs an ArrayList, so the set is copied into one in its iteration order.
            extras.putIntegerArrayList("favoriteForumIdList", idList);
        }
        intent.putExtras(extras);

        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5:
                // Only RESULT_OK with data updates the favorites. A cancelled selector leaves the
                // set unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<Integer> newIdList = data.getIntegerArrayListExtra("favoriteForumIdList");
                    mPresenter.updateFavoriteForumIdSet(newIdList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The refresh listener is detached and any pending hide is cancelled, so neither touches
        // the views after they are torn down. The presenter itself lives until onDestroy.
        mSwipeRefreshLayout.setOnRefreshListener(null);
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is torn down first and then dropped, so it lives from onCreate to
        // onDestroy across view recreations.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    @Override
    protected void updateActionbar() {
        // The title comes from the presenter. This method is called from onCreateView, after the
        // presenter was created in onCreate.
        getActivity().setTitle(mPresenter.getTitle());
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return BoardPresenter.SCREEN_ID;
    }

    /**
     * True when the fragment has no activity or its activity is destroyed or finishing.
     * showErrorPopup uses it to skip toasts.
     */
    @Override public boolean isViewDestroyed() {
        return (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing());
    }
    @Override public Activity getCurrentActivity() { return getActivity(); }
    @Override public Fragment getCurrentFragment() { return this; }
    @Override public RecyclerView getRecyclerView() { return mRecyclerView; }
    /**
     * Changes the spinner state only when it differs, so repeated calls are harmless.
     */
    @Override public void showProgress() { if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true); }
    public void hideProgress() { if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false); }
    /**
     * After a refresh completes, the spinner stops and the list returns to the top unless it is
     * already there.
     */
    @Override public void onRefreshCompleted() { hideProgress(); scrollToFirstPosition(); }
    @Override public void onLoadMoreCompleted() { }

    private void scrollToFirstPosition() {
        // Runs only when the list is not already at the top.
        if (mRecyclerView.canScrollVertically(-1)) {
            mRecyclerView.scrollToPosition(1);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setNoContentViewVisibility(boolean visibility) {
        // The empty message and the sort spinner row are shown in turn: exactly one of them is
        // visible.
        mRootView.findViewById(R.id.noContentTV).setVisibility(visibility ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.sortSpinnerLayout).setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    @Override
    public void enableSortSpinner(boolean enabled) {
        enableView(mSortSpinner, enabled);
    }

    /**
     * Shared by the sort spinner and the chips. A disabled view is dimmed to 0.45 alpha, and
     * enabling restores full opacity.
     */
    private void enableView(View view, boolean enabled) {
        if (enabled) {
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else {
            view.setEnabled(false);
            view.setAlpha(0.45f);
        }
    }

    @Override
    public void showErrorPopup(@NonNull ErrorCode errorCode) {
        // Shows nothing when there is no live activity to show it in.
        if (isViewDestroyed()) {
            return;
        }

        // Forbidden and cancelled requests stay silent. UNKNOWN_ERROR shows a long network-error
        // toast, and every other code goes through ToastUtil.debug with a server-error message.
        switch (errorCode) {
            case CLIENT_ERROR_USER_FORBIDDEN:
            case CANCEL:
                // No message is shown
                break;
            case UNKNOWN_ERROR:
                ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG);
                break;
            default:
                ToastUtil.debug(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * Item id 0x01 reloads the list. Any other id returns false, so the event continues to other
     * handlers.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case 0x01:
                mPresenter.refreshPostList();
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
}
