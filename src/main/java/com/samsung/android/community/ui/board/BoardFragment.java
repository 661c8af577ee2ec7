/*
 * Shows one community board: a list of posts, with a strip of favorite-forum chips, a row of
 * labels, and a compose button. The view model is shared at activity scope and is made in
 * onCreate. Its factory picks a tagged, recommended or common post list from the argument keys.
 * Then onCreateView builds the views from that model, so the model must exist before the view is
 * inflated. LiveData observers set up in onViewCreated push posts, favorites, errors, sort state
 * and refresh state back into the views. Subclasses that call initAdapter use a second path
 * instead: a BoardRecyclerAdapter on a linear list.
 */
package com.samsung.android.community.ui.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.databinding.BoardFragmentBinding;
import com.samsung.android.community.network.model.community.ReportVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.Util;
import com.samsung.android.community.ui.board.constant.FavoriteForumType;
import com.samsung.android.community.ui.board.vm.CommonPostListViewModel;
import com.samsung.android.community.ui.board.vm.PostListViewModel;
import com.samsung.android.community.ui.board.vm.RecommendedPostListViewModel;
import com.samsung.android.community.ui.board.vm.TaggedPostListViewModel;
import com.samsung.android.community.ui.detail.report.ReportDialog;
import com.samsung.android.community.ui.forumchooser.ForumChooserActivity;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import stubs.platform.SeslRecyclerView;

/**
 * Acts as the BoardRecyclerAdapter callback, so that adapter's load-finished event can stop the
 * pull-to-refresh spinner.
 */
public class BoardFragment extends CommunityBaseFragment implements BoardRecyclerAdapter.BoardRecyclerAdapterCallback {
    private static final String TAG = BoardFragment.class.getSimpleName();
    private BoardFragmentBinding binding;
    /**
     * Obtained through the activity, so every fragment in the same activity that asks for
     * PostListViewModel gets one instance. The factory below only runs when no instance exists
     * yet.
     */
    private PostListViewModel viewModel;
    /**
     * Kept in a field because the load-more scroll listener asks it for item count and last
     * visible positions.
     */
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Fed by the view model's post list LiveData; row 0 is rebound whenever sort/filter or refresh
     * state changes.
     */
    private BoardListAdapter adapter;

    /**
     * Lets the first completed refresh keep the list position; every later completion scrolls back
     * to the top.
     */
    private boolean isFirstTimeScroll = true;

    // The older board pages (my posts, favorites, a category's pop-up board) list through a
    // BoardRecyclerAdapter of their own, set before their view is made; initAdapter puts it on the list.
    private BoardRecyclerAdapter boardRecyclerAdapter;
    /**
     * Integer.MAX_VALUE stays in place when newInstance gets -1 or setForumCategory is never
     * called. It is forwarded to the adapter whenever one is set.
     */
    private int forumCategory = Integer.MAX_VALUE;
    /**
     * Set to true by initAdapter.
     */
    protected boolean mInitAdapterCalled = false;
    private boolean splitMode = false;
    /**
     * RecyclerView.NO_POSITION until a host calls setSelectPos.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    //1. Scroll 중  FAB 를 숨기고
    //2. Scroll End 일 때  1초 뒤 다시 FAB  show
    private RecyclerView.OnScrollListener fabVisibilityListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // removeCallbacks before postDelayed keeps at most one pending show. The FAB therefore
            // reappears one second after the last downward scroll event, not after the first.
            if (dy > 0) { //scroll down
                binding.postingFAB.hide();
                binding.postingFAB.removeCallbacks(showFab);
                binding.postingFAB.postDelayed(showFab, 1000);
            } else { //scroll up
                binding.postingFAB.show();
                binding.postingFAB.removeCallbacks(showFab);
            }
        }
    };

    /**
     * Held in a field so the same instance can be passed to removeCallbacks in onScrolled and in
     * enableFab.
     */
    private Runnable showFab = new Runnable() {
        @Override
        public void run() {
            binding.postingFAB.show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the arguments into a local that the factory can capture. With null or empty
        // arguments the bundle stays empty, and the factory then builds a CommonPostListViewModel.
        Bundle argument = new Bundle();
        if (getArguments() != null && !getArguments().isEmpty()) {
            argument.putAll(getArguments());
        }

        // The view model is only assigned when the fragment is attached to an activity; later code
        // reads it without checking.
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    // tagName takes precedence: a bundle with both tagName and recommended yields
                    // a TaggedPostListViewModel.
                    if (argument.containsKey("tagName")) {
                        return (T) new TaggedPostListViewModel(argument, getActivity().getApplication());
                    } else {
                        if (argument.containsKey("recommended")) {
                            return (T) new RecommendedPostListViewModel(argument, getActivity().getApplication());
                        } else {
                            return (T) new CommonPostListViewModel(argument, getActivity().getApplication());
                        }
                    }
                }
            }).get(PostListViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The binding has to exist before initView, which wires every view and reads the view
        // model for gallery mode and forum selection.
        binding = BoardFragmentBinding.inflate(inflater, container, false);
        initView();
        updateActionbar();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A long press on a row opens a context menu built in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(binding.postRecyclerView);

        viewModel.getPostListLiveData().observe(getViewLifecycleOwner(), posts -> {
            // A copy is passed, so later changes to the view model's list do not alter the list
            // the adapter holds.
            adapter.submitList(new ArrayList<>(posts));
            // The empty-state text shows only for an empty list, e.g. a forum with no posts or no
            // posts under the selected label.
            binding.noContentTV.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        });

        viewModel.getFavoriteForumListLiveData().observe(getViewLifecycleOwner(), categoryIds -> {
            // A changed favorite list rebuilds the whole chip strip and reselects the current
            // category.
            updateFavoriteForumLayout();
        });

        viewModel.getApiErrorLiveData().observe(getViewLifecycleOwner(), errorCode -> {
            showErrorPopup(errorCode);
        });

        viewModel.getSortFilterLiveData().observe(getViewLifecycleOwner(), sortFilterPair -> {
            updateSortFilterBookmarkLayout();
        });

        viewModel.isRefreshingLiveData().observe(getViewLifecycleOwner(), isShow -> {
            // Row 0 is rebound both when refreshing starts and when it ends, so its state follows
            // the refresh.
            updateSortFilterBookmarkLayout();

            // While a load runs, the chips are disabled, the progress bar shows, and the FAB
            // scroll listener is taken off. enableFab puts the listener back afterwards only if
            // the category still allows posting.
            if (isShow) {
                enableFavoriteForumLayout(false);
                showProgress();
                this.binding.postRecyclerView.removeOnScrollListener(this.fabVisibilityListener);
            } else {
                enableFab();
                enableFavoriteForumLayout(true);
                hideProgress();

                // The 300 ms delay lets the new list be laid out before scrolling. The first
                // completion only clears the flag, so the initial load keeps its position.
                new Handler().postDelayed(() -> {
                    if (isFirstTimeScroll) {
                        isFirstTimeScroll = false;
                    } else {
                        this.binding.postRecyclerView.scrollToPosition(0);
                    }
                }, 300);
            }
        });

        // check to recreate board fragment
        if (savedInstanceState == null) {
            // Only on first creation; on recreation the activity-scoped view model already holds
            // the favorites.
            viewModel.loadFavoriteForum();
        }
    }


    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The adapter fills the menu for whichever view holder the list recorded for the long
        // press.
        if (getActivity() != null && adapter != null) {
            adapter.onCreateContextMenu(getActivity().getMenuInflater(), menu, binding.postRecyclerView.getContextMenuViewHolder());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_board_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the search event for this page type, then opens the community search screen through
        // an app deep link.
        if (item.getItemId() == R.id.menu_search) {
            if (getActivity() != null) {
                UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId()
                        , viewModel.getPageType().getSearch());
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/search?searchCategory=community")));
            }
        }

        // Returns the superclass result even when the search item was handled here.
        return super.onOptionsItemSelected(item);
    }

    public void setBoardRecyclerAdapter(BoardRecyclerAdapter adapter) {
        boardRecyclerAdapter = adapter;
        // Pushes the stored category into the new adapter, so setForumCategory and
        // setBoardRecyclerAdapter may be called in either order.
        boardRecyclerAdapter.setForumCategory(forumCategory);
    }

    public BoardRecyclerAdapter getBoardRecyclerAdapter() {
        return boardRecyclerAdapter;
    }

    /**
     * Puts the page's own adapter on the list in place of the view model's, pull-to-refresh
     * reloading it, and loads its first page.
     */
    protected void initAdapter() {
        // Needs the binding, so it can only run after onCreateView. It replaces the staggered grid
        // layout manager and the adapter set in initRecyclerView.
        mInitAdapterCalled = true;
        binding.postRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.postRecyclerView.setAdapter(boardRecyclerAdapter);
        // Replaces the refresh listener from initView, so pull-to-refresh reloads the page's own
        // adapter instead of the view model.
        binding.postRefreshLayout.setOnRefreshListener(this::refresh);
        // Subclasses that return false from isFabButtonSupport get the FAB hidden here and in
        // enableFab.
        if (!isFabButtonSupport()) {
            binding.postingFAB.hide();
        }
        refresh();
    }

    public void refresh() {
        // Does nothing until setBoardRecyclerAdapter has supplied an adapter.
        if (boardRecyclerAdapter != null) {
            boardRecyclerAdapter.refresh();
        }
    }

    public void forceRefresh() {
        refresh();
    }

    protected void hideForumChooser() {
        binding.favoriteForumParentLayout.setVisibility(View.GONE);
    }

    /**
     * Hook for subclasses; both initAdapter and enableFab consult it before showing the FAB.
     */
    protected boolean isFabButtonSupport() {
        return true;
    }

    protected void setLocalFabVisibility(int visibility) {
        binding.postingFAB.setVisibility(visibility);
    }

    /** The board page of the given forum (-1: the default forum). */
    public static BoardFragment newInstance(int boardId) {
        BoardFragment fragment = new BoardFragment();
        // No arguments bundle is set, so the view model factory receives an empty bundle and
        // builds a CommonPostListViewModel.
        if (boardId != -1) {
            fragment.setForumCategory(boardId);
        }
        return fragment;
    }

    public void setForumCategory(int categoryId) {
        // Stored even with no adapter yet; setBoardRecyclerAdapter applies it later.
        forumCategory = categoryId;
        if (boardRecyclerAdapter != null) {
            boardRecyclerAdapter.setForumCategory(categoryId);
        }
    }

    public int getForumCategory() {
        return forumCategory;
    }

    /**
     * The category meta of the package the activity was started for (launch type 2), else "".
     */
    public String getMeta() {
        Bundle extras = getActivity() != null ? getActivity().getIntent().getExtras() : null;
        // Example: launchType 2 with packageName "x" gives "x". A missing launchType reads as -1
        // and gives "". No activity or no extras also gives "".
        return extras != null && extras.getInt("launchType", -1) == 2 ? extras.getString("packageName", "") : "";
    }

    public void setTag(int tagId, String tagName) {
        // Requires setBoardRecyclerAdapter to have been called first.
        boardRecyclerAdapter.setTag(tagId, tagName);
    }

    @Override
    public void onBoardRecyclerLoadFinish() {
        // binding is only null before onCreateView has run.
        if (binding != null) {
            binding.postRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onTotalItemChanged(int totalItem) {
    }

    /**
     * Only a host that shows the post beside the list (DividerFragment) sets split mode and the
     * selected row; otherwise no row is highlighted as the selected one.
     */
    public boolean isSplitMode() {
        return splitMode;
    }

    public void setSplitMode(boolean splitMode) {
        this.splitMode = splitMode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectPos(int position) {
        // Rebinds every row, so both the previously selected row and the new one redraw.
        selectedPosition = position;
        if (boardRecyclerAdapter != null) {
            boardRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void onFabClick() {
        clickFAB();
    }

    private void initView() {
        binding.postingFAB.setOnClickListener(v -> clickFAB());
        binding.postingFAB.setContentDescription(getString(R.string.compose));

        //태블릿 여백 처리
        Utility.setListWidth(binding.favoriteForumParentLayout);
        // Both the chip strip and the list get the same width treatment, so they line up on wide
        // screens.
        Utility.setListWidth(binding.postRefreshLayout);

        //새로고침 시작
        binding.postRefreshLayout.setOnRefreshListener(() -> viewModel.refreshPostList());
        binding.postRefreshLayout.setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2);

        initRecyclerView();
        initFavoriteForumLayout();
    }

    private void initRecyclerView() {
        // One column for a plain list. Gallery boards take their column count from a resource
        // integer.
        int spanCount = 1;
        if (viewModel.isGallery()) {
            spanCount = getResources().getInteger(R.integer.board_recycler_view_gallery_span_count);
        }

        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        binding.postRecyclerView.setLayoutManager(layoutManager);
        // Turns on the list's go-to-top button.
        SeslRecyclerView.seslSetGoToTopEnabled(binding.postRecyclerView, true);
        // No item animator, so rebinding row 0 or resubmitting the list swaps rows without change
        // animations.
        binding.postRecyclerView.setItemAnimator(null);
        binding.postRecyclerView.setClipToOutline(true);

        ItemDecorationUtil.addSubHeaderDivider(binding.postRecyclerView, true);
        ItemDecorationUtil.addMarginBetweenColumns(binding.postRecyclerView, getResources().getDimensionPixelSize(R.dimen.board_gallery_item_margin_between_columns));

        // The load-more listener is added before any FAB listener; both stay on the list together.
        initRecyclerViewScrollListener();

        // The adapter gets the view model directly, from which it reads its data and sends its
        // actions.
        adapter = new BoardListAdapter(viewModel);
        binding.postRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerViewScrollListener() {
        binding.postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // getItemCount is the total number of adapter items, not only the visible ones.
                int visibleItemCount = layoutManager.getItemCount();

                int firstVisibleItem[] = null;
                // Passing null makes the layout manager allocate an array with one last-visible
                // position per span; only span 0 is checked.
                firstVisibleItem = layoutManager.findLastVisibleItemPositions(firstVisibleItem);

                int threshold = 10;
                // Loads more when the last visible position of span 0 is within 10 of the end.
                // With 50 items, position 41 gives 51 > 50 and loads, while 40 gives 50 and does
                // not. It fires on every scroll callback inside that window, so loadMorePostList
                // gets repeated calls.
                if (firstVisibleItem[0] + threshold > visibleItemCount) {
                    viewModel.loadMorePostList();
                }
            }
        });
    }

    private void initFavoriteForumLayout() {
        Log.d(TAG, "initFavoriteForumlayout");
        // Without forum selection, a base category with labels keeps the strip's parent visible.
        // Only its label row shows, laid out with fixed padding because no chip view is passed.
        // Otherwise the whole strip is hidden.
        if (!viewModel.isSelectForumSupported()) {
            Category baseCategory = viewModel.getBaseCategory();
            if (baseCategory != null && baseCategory.hasLabel()) {
                binding.moreLayout.setVisibility(View.GONE);
                binding.favoriteForumLayout.setVisibility(View.GONE);
                this.updateLabelLayout(null, viewModel.getBaseCategoryId(), false);
            } else {
                binding.favoriteForumParentLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Logs the add-forum event, then signs in first if needed. Only a successful sign-in opens
        // the forum chooser; abort and failure do nothing.
        binding.moreLayout.setOnClickListener(v -> {
            UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getAddForum());
            if (CommunitySignIn.getInstance().isSignedIn()) {
                startSelectForum();
            } else {
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onSuccess() {
                        startSelectForum();
                    }

                    @Override
                    public void onAbort() {
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        });
        Utility.setSupportArabicImage(binding.fadeOutIV);
    }

    private void enableFab() {
        Category category = viewModel.getCurrentCategory();

        // Posting needs both the subclass hook and a current category of forum or gallery type; a
        // null category hides the FAB.
        if (isFabButtonSupport() && category != null && (category.isForumType() || category.isGalleryType())) {
            binding.postingFAB.show();
            binding.postRecyclerView.addOnScrollListener(this.fabVisibilityListener);
        } else {
            // Removing the listener and any pending showFab keeps a delayed callback from bringing
            // the FAB back for a category that cannot take posts.
            binding.postRecyclerView.removeOnScrollListener(this.fabVisibilityListener);
            binding.postingFAB.removeCallbacks(showFab);
            binding.postingFAB.hide();
        }
    }

    private void updateFavoriteForumLayout() {
        if (!viewModel.isSelectForumSupported()) {
            return;
        }

        // Chips are rebuilt from scratch each time, so their order always follows the view model's
        // favorite list.
        binding.favoriteForumLayout.removeAllViews();

        //즐겨찾기 포럼 목록을 재구성
        List<String> favoriteForumList = viewModel.getFavoriteForumList();
        // The "All" chip is tagged with the base category id, so choosing it sets the current
        // category to the base.
        TextView allBtn = createFavoriteForumItemView(binding.favoriteForumLayout, FavoriteForumType.ALL, viewModel.getBaseCategoryId());
        binding.favoriteForumLayout.addView(allBtn);

        boolean isFavoriteForum = false;
        for (String id : favoriteForumList) {
            // Favorites that are not children of the base category are skipped, so another board's
            // favorites never show here.
            if (CategoryManager.isChildCategory(viewModel.getBaseCategoryId(), id)) {
                TextView tv = createFavoriteForumItemView(binding.favoriteForumLayout, FavoriteForumType.FORUM, id);
                binding.favoriteForumLayout.addView(tv);
                isFavoriteForum = true;
            }
        }

        if (isFavoriteForum) {
            binding.fadeOutIV.setVisibility(View.VISIBLE);
            binding.addForumsTV.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The fade image at the trailing edge shows only while the strip can still scroll
                // right. Below API 23 no listener is set and it stays visible.
                binding.favoriteForumScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    binding.fadeOutIV.setVisibility(binding.favoriteForumScrollView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
                });
            }
        } else {
            binding.fadeOutIV.setVisibility(View.GONE);
            binding.addForumsTV.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding.favoriteForumScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) null);
            }
        }

        // New chips are enabled by default, so a refresh already running must disable them again.
        enableFavoriteForumLayout(!viewModel.isRefreshing());
        // Highlights the current category's chip and scrolls it into view after the next layout.
        setFavoriteForumSelected(viewModel.getCurrentCategoryId(), true);
    }

    private void setFavoriteForumSelected(String categoryIdOrTagName, boolean smoothScroll) {
        for (int i = 0; i < binding.favoriteForumLayout.getChildCount(); i++) {
            TextView item = (TextView) binding.favoriteForumLayout.getChildAt(i);
            // Chips are matched by the id stored in their tag, so the base id selects "All" and a
            // favorite id selects its own chip.
            if (TextUtils.equals((String) item.getTag(), categoryIdOrTagName)) {
                item.setSelected(true);
                item.setTypeface(null, Typeface.BOLD);
                // A selected chip stays clickable only if its category has labels. Tapping it
                // again then reaches the click handler, which proceeds while a label is chosen.
                item.setClickable(updateLabelLayout(item, categoryIdOrTagName, smoothScroll));

            } else {
                // Every chip that is not selected is reset to normal weight and made clickable.
                item.setSelected(false);
                item.setTypeface(null, Typeface.NORMAL);
                item.setClickable(true);
            }
        }
    }

    /**
     * 선택된 포럼의 라벨 목록을 표시하고, 선택된 포럼 아이템의 중앙에 맞춰 배치한다.
     * 라벨이 있으면 true 를 반환한다.
     */
    private boolean updateLabelLayout(View view, String categoryIdOrTagName, boolean smoothScroll) {
        // Layout callbacks and LiveData updates can arrive while the activity is going away; this
        // returns false then, with no labels shown.
        if (getContext() == null || isViewDestroyed()) {
            return false;
        }

        Category category = CategoryManager.getInstance().getCategory(categoryIdOrTagName);
        // A category that is unknown or has no labels hides the label row. The strip is then
        // scrolled so the chip's left edge is at the start once layout gives it a position.
        if (category == null || category.getVo().getLabels().isEmpty()) {
            binding.favoriteForumLayout.setPaddingRelative(0, 0, 0, 0);
            binding.labelLayout.setVisibility(View.GONE);
            if (view != null && smoothScroll) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.favoriteForumScrollView.scrollTo(view.getLeft(), 0);
                        // Each global layout listener removes itself, so it acts on a single
                        // layout pass.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            return false;
        }

        // Removes the previous category's labels before adding this one's.
        binding.labelLayout.removeAllViews();

        for (String label : category.getVo().getLabels()) {
            this.createLabelItemView(binding.labelLayout, label);
        }

        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measures with no limits to get the row's natural width, which may still be
                    // zero while it is GONE.
                    binding.labelLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                    int forumLayoutStart = ((ViewGroup.MarginLayoutParams) binding.favoriteForumLayout.getLayoutParams()).getMarginStart();

                    //labelLayout 의 Padding 은 음수로 적용할 수 없으므로 0 이상으로 제한
                    int start = (int) (view.getLeft() - binding.favoriteForumLayout.getPaddingStart() + forumLayoutStart + (view.getWidth() / 2.0f) - ((binding.labelLayout.getMeasuredWidth() - binding.labelLayout.getPaddingStart()) / 2.0f));

                    binding.labelLayout.setPaddingRelative(Math.max(start, 0), 0, 0, 0);
                    binding.labelLayout.setVisibility(View.VISIBLE);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (smoothScroll) {
                        // The strip scrolls by the same unclamped start value used for the
                        // padding.
                        binding.favoriteForumScrollView.scrollTo(start, 0);
                    }
                }
            });
        } else {
            // With no chip to align to, such as the base-category labels, the row gets a fixed 19
            // dp inset on both sides.
            int start = Utility.dp2px(getContext(), 19);
            binding.labelLayout.setPaddingRelative(start, 0, start, 0);
            binding.labelLayout.setVisibility(View.VISIBLE);
        }

        return true;
    }

    private void createLabelItemView(ViewGroup parent, String label) {
        TextView item = (TextView) getLayoutInflater().inflate(R.layout.board_label_item, parent, false);
        item.setText(label);
        // The chip starts selected only when its text matches the view model's current label.
        item.setSelected(TextUtils.equals(label, viewModel.getCurrentLabel()));
        item.setOnClickListener(v -> {
            UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getSelectLabel());
            // A tap clears every label, then selects this one unless it was already selected.
            // Tapping the selected label "A" leaves none selected and sets the current label to
            // null; either way the list reloads.
            boolean currentState = v.isSelected();
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            item.setSelected(!currentState);
            viewModel.setCurrentLabel(currentState ? null : label);
            viewModel.refreshPostList();
        });

        parent.addView(item);
    }

    private void enableFavoriteForumLayout(boolean enabled) {
        for (int i = 0; i < binding.favoriteForumLayout.getChildCount(); i++) {
            View childView = binding.favoriteForumLayout.getChildAt(i);
            if (childView != null) {
                childView.setEnabled(enabled);
            }
        }
        // Labels are toggled only while their row is visible; hidden label views keep their
        // enabled state.
        if (binding.labelLayout.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < binding.labelLayout.getChildCount(); i++) {
                View childView = binding.labelLayout.getChildAt(i);
                if (childView != null) {
                    childView.setEnabled(enabled);
                }
            }
        }
        for (int i = 0; i < binding.favoriteForumParentLayout.getChildCount(); i++) {
            View childView = binding.favoriteForumParentLayout.getChildAt(i);
            if (childView != null) {
                childView.setEnabled(enabled);
                // Every direct child of the strip's parent, including the more button, is dimmed
                // to 45% opacity while disabled.
                childView.setAlpha(enabled ? 1.0f : 0.45f);
            }
        }
    }

    private TextView createFavoriteForumItemView(ViewGroup parent, FavoriteForumType type, String id) {
        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.board_favorite_forum_item, parent, false);
        // The id in the tag is what setFavoriteForumSelected matches and what the click handler
        // reads back.
        tv.setTag(id);

        switch (type) {
            case ALL:
                tv.setText(R.string.communityForumCategoryAll);
                tv.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    tv.setContentDescription(getContext().getString(R.string.communityForumCategoryAll));
                }
                break;
            case FORUM:
                // If the category id is unknown, the chip keeps the layout's default text.
                Category category = CategoryManager.getInstance().getCategory(id);
                if (category != null) {
                    tv.setText(category.getVo().getName());
                    tv.setVisibility(View.VISIBLE);
                    tv.setContentDescription(category.getVo().getName());
                }
                break;
            default:
                break;
        }

        tv.setOnClickListener(v -> {
            // Tapping the current chip with no label chosen does nothing. With a label chosen it
            // proceeds, so the same category is set again.
            if (TextUtils.equals(id, viewModel.getCurrentCategoryId()) && viewModel.getCurrentLabel() == null) return;
            viewModel.setCurrentCategoryId(id);
            setFavoriteForumSelected((String) v.getTag(), false);
            UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getSelectForum());
        });

        return tv;
    }

    final void startSelectForum() {
        // Passes a copy of the favorites and the base category id; onActivityResult handles
        // request code 10110.
        ForumChooserActivity.startForumChooser(this, false, new ArrayList<String>(viewModel.getFavoriteForumList()), null, true, viewModel.getBaseCategoryId(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10110) {
            // Only RESULT_OK with a non-null categoryId list replaces the favorites; cancel or
            // missing data leaves them unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ArrayList<String> favoriteForumList = data.getStringArrayListExtra("categoryId");
                    if (favoriteForumList != null) {
                        viewModel.setFavoriteForumList(favoriteForumList);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the refresh listener from the layout being destroyed.
        binding.postRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    protected void updateActionbar() {
        if (getActivity() != null) {
            getActivity().setTitle(viewModel.getTitle());
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return viewModel.getPageType().getScreenId();
    }

    @Nullable
    @Override
    protected JSONObject getUserEventLogPageViewExtraInfo() {
        String referer = viewModel.getReferer();
        // The referer goes into the page-view log only when non-empty. On a JSONException the
        // extra info is null.
        if (!TextUtils.isEmpty(referer)) {
            try {
                return new JSONObject().put("referer", referer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private boolean isViewDestroyed() {
        // True when the fragment has no activity or its activity is finishing or destroyed.
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    private void showProgress() {
        // A pull-to-refresh already shows its own spinner, so the central progress bar appears
        // only for other loads. Pulling is disabled while it shows.
        if (!binding.postRefreshLayout.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.postRefreshLayout.setEnabled(false);
        }
    }

    private void hideProgress() {
        if (binding.postRefreshLayout.isRefreshing()) {
            binding.postRefreshLayout.setRefreshing(false);
        }

        // Re-enables pulling only when the central bar was the one shown, matching showProgress.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
            binding.postRefreshLayout.setEnabled(true);
        }
    }

    private void updateSortFilterBookmarkLayout() {
        // Rebinds only item 0 of the list.
        adapter.notifyItemChanged(0);
    }

    private void showErrorPopup(ErrorCode error) {
        if (isViewDestroyed()) return;

        // Network errors always toast a detailed message; any other code goes through
        // ToastUtil.debug.
        if (error == ErrorCode.NETWORK_ERROR) {
            ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG);
        } else {
            ToastUtil.debug(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The adapter gets the first chance at the item; if it consumes it, none of the cases
        // below run.
        if (adapter != null && adapter.onContextItemSelected(item, binding.postRecyclerView.getContextMenuViewHolder())) {
            return true;
        }

        Post post = null;
        // The post is null when no board view holder is recorded. Delete and report then return
        // early.
        if (binding.postRecyclerView.getContextMenuBoardViewHolder() != null) {
            post = binding.postRecyclerView.getContextMenuBoardViewHolder().getPost();
        }

        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            viewModel.refreshPostList();
            return true;

        } else if (id == R.id.action_edit) {
            return true;
        } else if (id == R.id.action_delete) {
            deletePost(post);
            return true;
        } else if (id == R.id.action_report) {
            reportPost(requireActivity(), post);

            return true;

        } else if (id == R.id.action_share) {
            Util.shareBoard(requireActivity(), post);

            return true;
        }
        return false;
    }

    /**
     * Shows the report dialog. After a successful send, the positive button's callback sets
     * myReportFlag on this in-memory post.
     */
    private void reportPost(Activity activity, Post post) {
        if (post == null) return;

        Log.i(TAG, "report: " + post.id);

        new ReportDialog(activity, null, new ReportDialog.ReportDialogListener() {
            @Override
            public void onPositiveButtonClicked(ReportVO reportVo) {
                ReportDialog.sendPostReport(activity, post.id, reportVo, () -> post.myReportFlag = true, null);
            }

            @Override
            public void onDismissed() {

            }
        }).show();
    }

    private void deletePost(Post post) {
        if (post == null) return;

        Log.i(TAG, "delete: " + post.id);

        // The delete request runs on the I/O scheduler and its result is delivered on the main
        // thread.
        LithiumAPIClient.getService()
                .deleteMessage(LithiumNetworkData.INSTANCE.getCommunityId(), post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // A successful delete is broadcast as ACTION_POST_CHANGED with
                        // contentState "delete" and the post id, so listening screens can update.
                        Bundle data = new Bundle();
                        data.putString("contentState", "delete");
                        data.putInt("postId", post.id);
                        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_POST_CHANGED, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the user sees no message.
                        Log.e(TAG, "" + e);
                    }
                });
    }

    void logNavigateUpEvent() {
        // Package-private so a host can log the back event with this page's screen id.
        UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getBack());
    }

    private void clickFAB() {
        if (getActivity() == null || isViewDestroyed()) {
            return;
        }
        Log.d(TAG, "onFabClick called");

        // The compose event is logged before any account or sign-in check.
        UsabilityLogUtil.usabilityLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getCompose());

        // Nothing happens unless the account precheck passes.
        if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
            // already signed in
            if (CommunitySignIn.getInstance().isSignedIn()) {
                Bundle data = new Bundle();
                // On a beta category setup the composer is rooted at the OS beta root category
                // instead of the board's base category.
                data.putString("rootCategoryId", CategoryManager.getInstance().isBeta() ? viewModel.getOsBetaRootCategory() : viewModel.getBaseCategoryId());
                data.putString("categoryId", viewModel.getCurrentCategoryId());
                if (viewModel.getCurrentLabel() != null) {
                    // The current label is passed as a one-element list so the composer starts
                    // with it chosen.
                    data.putStringArrayList("categoryLabels", new ArrayList<String>(Collections.singletonList(viewModel.getCurrentLabel())));
                }
                ActionUri.COMMUNITY_COMPOSER.perform(getActivity(), data);

                UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
                // Moderators get an extra warning toast after the composer has been opened.
                if (userInfo != null && userInfo.moderatorFlag) {
                    showToastMsg(R.string.moderator_warning);
                }
            } else {
                CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                        Log.d(TAG, "Posting Signin Fail");
                        // The fail callback may arrive after the screen is gone, so it checks
                        // again before showing a toast.
                        if (isViewDestroyed()) return;
                        showToastMsg(R.string.server_error);
                    }

                    @Override
                    public void onAbort() {
                        Log.d(TAG, "Posting Signin Abort");
                    }
                });
            }
        }
    }

    private void showToastMsg(int resId) {
        // Skipped when the fragment has no view, since the toast inflates with this fragment's
        // context.
        if (getView() == null) {
            return;
        }

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.hero_toast_view, null, false);
        TextView textView = layout.findViewById(R.id.toastText);
        Toast toast = new Toast(getContext());
        textView.setText(getString(resId));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
