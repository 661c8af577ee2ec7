/*
 * Shows a community board's posts in a staggered grid, with a row of label bubbles for filtering,
 * a sort/filter summary button, pull-to-refresh, paging near the end of the list and a compose
 * button. onCreate picks a PostListViewModel subclass from the argument keys and scopes it to the
 * host activity. onCreateView builds the views, and onViewCreated attaches LiveData observers that
 * push pages into BoardListAdapter, switch the progress indicators and rebuild the labels.
 * Context-menu actions go to the adapter first, then to the refresh, delete, report and share
 * handling here. The compose button checks the account and sign-in before opening the composer.
 */
package com.samsung.android.voc.community.ui.board;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.test.espresso.idling.net.UriIdlingResource;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.ui.SearchableActivity;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.OnSingleClickListener;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.community.constant.FilterType;
import com.samsung.android.voc.community.constant.SortType;
import com.samsung.android.voc.community.network.model.community.ReportVO;
import com.samsung.android.voc.community.signin.CommunitySignIn;
import com.samsung.android.voc.community.signin.ICommunitySignInListener;
import com.samsung.android.voc.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.community.ui.Util;
import com.samsung.android.voc.community.ui.board.vm.CommonPostListViewModel;
import com.samsung.android.voc.community.ui.board.vm.EditorPicksPostListViewModel;
import com.samsung.android.voc.community.ui.board.vm.PostListViewModel;
import com.samsung.android.voc.community.ui.board.vm.TaggedPostListViewModel;
import com.samsung.android.voc.community.ui.detail.report.ReportDialog;
import com.samsung.android.voc.community.util.CommunityActions;
import com.samsung.android.voc.community.util.LocalBroadcastHelper;
import com.samsung.android.voc.community.util.UsabilityLogUtil;
import com.samsung.android.voc.data.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.common.di.extension.DIObjectKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.databinding.BoardFragmentBinding;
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

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;
import stubs.platform.SeslRecyclerView;

/**
 * Show post list with label filter, sort/filter option and paging
 */
public class BoardFragment extends CommunityBaseFragment {
    private static final String TAG = "BoardFragment";
    /**
     * Scoped to the host activity, so it outlives this fragment's view. It stays null if onCreate
     * ran without an activity, and most methods below dereference it without a check.
     */
    private PostListViewModel viewModel;
    private final LithiumUserInfoDataManager lithiumUserInfoManager = DIAppKt.getLithiumUserDataManager();
    private BoardFragmentBinding binding;
    private BoardListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * The first refresh completion keeps the current scroll position; every later completion
     * scrolls the list back to the top.
     */
    private boolean isFirstTimeScroll = true;
    /**
     * The same idling resource is handed to whichever view model the factory creates.
     */
    private UriIdlingResource mIdlingResource = DIObjectKt.provideUriIdlingResource();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the arguments so the factory lambda captures a stable bundle; with no arguments
        // it stays empty and the factory falls through to CommonPostListViewModel.
        Bundle bundle = new Bundle();
        if (getArguments() != null && !getArguments().isEmpty()) {
            bundle.putAll(getArguments());
        }

        if (getActivity() != null) {
            // The factory runs only when the activity has no PostListViewModel yet; otherwise the
            // existing instance is returned and this bundle is ignored.
            viewModel = ViewModelProviders.of(getActivity(), new ViewModelProvider.Factory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    // "tagName" takes precedence over "editorPicks" when both keys are present.
                    if (bundle.containsKey("tagName")) {
                        return (T) new TaggedPostListViewModel(bundle, getActivity().getApplication(),mIdlingResource, null);
                    } else if (bundle.containsKey("editorPicks")) {
                        return (T) new EditorPicksPostListViewModel(bundle, getActivity().getApplication(),mIdlingResource, null);
                    }

                    return (T) new CommonPostListViewModel(bundle, getActivity().getApplication(),mIdlingResource, null);
                }
            }).get(PostListViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        binding = BoardFragmentBinding.inflate(inflater, container, false);
        // initView must run after the binding exists and after onCreate has set viewModel, because
        // initRecyclerView reads isGallery and the adapter takes the view model.
        initView();
        updateActionbar();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering the list means a long-press on a post leads to onCreateContextMenu and later
        // onContextItemSelected.
        registerForContextMenu(binding.postRecyclerView);
        initViewmodel();
        // Only on a fresh start; after a restore the activity-scoped view model still holds its
        // list, and the observers below redeliver it.
        if (savedInstanceState == null) {
            viewModel.refreshPostList();
            initLabelLayout(viewModel.getCurrentCategoryId());
        }
    }

    private void initViewmodel() {
        viewModel.getPostListLiveData().observe(getViewLifecycleOwner(), pageData -> {
            // A new list instance is submitted so the adapter receives a different object on every
            // emission, even if the view model reuses its list.
            adapter.submitList(new ArrayList<>(pageData));
            binding.noContentTV.setVisibility(pageData.isEmpty() ? View.VISIBLE : View.GONE);
        });

        viewModel.getApiErrorLiveData().observe(getViewLifecycleOwner(), this::showErrorPopup);

        viewModel.getSortFilterLiveData().observe(getViewLifecycleOwner(), pair-> {
            updateSortFilterLayout();
        });

        // Drives the progress UI and the sort/filter button: both are disabled while a load runs
        // and restored when it ends.
        viewModel.isRefreshingLiveData().observe(getViewLifecycleOwner(), isRefreshing -> {
            updateSortFilterLayout();
            if (isRefreshing) {
                showProgress();
                enableView(binding.sortFilterButton, false);
                // The FAB listener is removed during a refresh, so the FAB does not hide or show
                // while the list content is being replaced.
                binding.postRecyclerView.removeOnScrollListener(fabVisibilityListener);
            } else {
                enableView(binding.sortFilterButton, true);
                hideProgress();
                // Removing before adding keeps the listener registered at most once, since this
                // branch runs on every refresh completion.
                binding.postRecyclerView.removeOnScrollListener(fabVisibilityListener);
                binding.postRecyclerView.addOnScrollListener(fabVisibilityListener);
                // The 300 ms delay lets the new page reach the adapter before the scroll. For
                // example, the initial load leaves position unchanged, and a later pull-to-refresh
                // or sort change jumps to item 0.
                new Handler().postDelayed(() -> {
                    if (isFirstTimeScroll) {
                        isFirstTimeScroll = false;
                    } else {
                        binding.postRecyclerView.scrollToPosition(0);
                    }
                }, 300);
            }
        });

        // Rebuilds every bubble on a label change, so the selected state and the click listeners
        // match the new current label.
        viewModel.getCurrentLabelLiveData().observe(getViewLifecycleOwner(), label->initLabelLayout(viewModel.getCurrentCategoryId()));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (getActivity() != null) {
            if (adapter != null) {
                // The adapter builds the menu for the view holder that was long-pressed.
                adapter.onCreateContextMenu(getActivity().getMenuInflater(), menu, binding.postRecyclerView.getContextMenuViewHolder());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_board_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            // Search opens only when the host activity implements SearchableActivity; the item is
            // still passed to super either way.
            if (getActivity()!=null && getActivity() instanceof SearchableActivity) {
                ((SearchableActivity)getActivity()).openSearchView();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void initLabelLayout(String categoryId) {
        // Old bubbles are cleared first, so each call rebuilds the row from scratch. An unknown
        // category leaves the row empty and the toolbar visibility unchanged.
        binding.labelContents.removeAllViews();
        Category category = CategoryManager.getInstance().getCategory(categoryId);
        if (category != null) {
            // A category without labels hides the whole collapsing label area instead of showing a
            // lone "All" bubble.
            if (category.getLabels().isEmpty()) {
                binding.collapsingToolbar.setVisibility(View.GONE);
                return;
            } else {
                binding.collapsingToolbar.setVisibility(View.VISIBLE);
            }
            // The "All" bubble always comes first, ahead of the category's labels in their stored
            // order.
            createAllLabel();
            for (String label : category.getLabels()) {
                addLabelView(label);
            }
        }
    }

    private void createAllLabel() {
        addLabelView(null);
    }

    /**
     * A null label stands for "All", whose text comes from resources because createLabelBubble set
     * null text.
     */
    private void addLabelView(String label) {
        View view = createLabelBubble(label);
        TextView tv = view.findViewById(R.id.label);
        if (label == null) {
            tv.setText(getString(R.string.all));
        }

        // The selected bubble gets no click listener, so tapping the current label does nothing.
        if (viewModel.isSelectedLabel(label)) {
            tv.setSelected(true);
        } else {
            tv.setOnClickListener(v -> {
                // Maps the "All" text to a null filter. For the null-label bubble the comparison
                // is false, and the else branch also passes null, so both paths clear the filter.
                if (getString(R.string.all).equals(label)) {
                    viewModel.setCurrentLabel(null);
                } else {
                    viewModel.setCurrentLabel(label);
                }
            });
        }

        binding.labelContents.addView(view);
    }

    private View createLabelBubble(String labelName) {
        // Inflated without a parent; addLabelView attaches it to labelContents.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.label_list_item, null);
        TextView labelTextView = view.findViewById(R.id.label);
        labelTextView.setText(labelName);
        return view;
    }

    /**
     * Called from outside the fragment; logs a search event under the current page type's screen
     * ID.
     */
    public void logSearchEvent() {
        UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getSearch());
    }

    private void initView() {
        binding.postingFAB.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickFAB();
            }
        });
        binding.postingFAB.setContentDescription(getString(R.string.compose));
        Utility.setListWidth(binding.postRefreshLayout);
        // A pull-to-refresh reloads the list; hideProgress later stops the spinner when the view
        // model reports that refreshing ended.
        binding.postRefreshLayout.setOnRefreshListener(() -> viewModel.refreshPostList());

        initRecyclerView();
        initSortFilterLayout();
    }

    private void initSortFilterLayout() {
        initSortFilterButton();
    }

    private void initSortFilterButton() {
        setSortFilterText();
        // The description is built once from the text set just above.
        binding.sortFilterButton.setContentDescription(binding.sortFilterText.getText() + " " + getContext().getString(R.string.sort_by));

        AccessibilityUtil.setAccessibilityElementTypeToButton(binding.sortFilterButton);
        binding.sortFilterButton.setOnClickListener(view -> {
            SortFilterDialogFragment dialog = new SortFilterDialogFragment();
            // Shown on the activity's fragment manager, the same scope as the view model.
            dialog.show(getActivity().getSupportFragmentManager(), SortFilterDialogFragment.class.getName());
            // Each tap on the sort/filter button logs an ordering event.
            UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(),viewModel.getPageType().getOrdering());
        });
    }

    private void setSortFilterText() {
        Pair<SortType, FilterType> sortFilter = viewModel.getSortFilter();
        // Formats the current sort name and filter name into a single summary string.
        binding.sortFilterText.setText(getString(R.string.community_post_list_printing_text, getString(sortFilter.component1().getNameRes()), getString(sortFilter.component2().getNameRes())));
    }

    private void enableView(View button, boolean enable) {
        if (enable) {
            button.setEnabled(true);
            button.setAlpha(1f);
        } else {
            button.setEnabled(false);
            // Disabled controls are dimmed to 45% opacity as well as being made non-interactive.
            button.setAlpha(0.45f);
        }
    }

    private void initRecyclerView() {
        // The column count depends on whether the board is in gallery mode.
        layoutManager = new StaggeredGridLayoutManager(Util.getPostColumnCount(viewModel.isGallery()), StaggeredGridLayoutManager.VERTICAL);
        binding.postRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, changed items are redrawn in place without animation.
        binding.postRecyclerView.setItemAnimator(null);
        SeslRecyclerView.seslSetGoToTopEnabled(binding.postRecyclerView, true);
        // Tapping the go-to-top control also expands the app bar, so the labels and sort button
        // come back into view.
        binding.postRecyclerView.seslSetOnGoToTopClickListener(view -> {
            binding.appbarLayout.setExpanded(true);
            return false;
        });
        binding.postRecyclerView.setClipToOutline(true);

        initRecyclerViewScrollListener();

        adapter = new BoardListAdapter(viewModel);
        binding.postRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerViewScrollListener() {
        binding.postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Paging check on every scroll callback. With 40 items and the first span's last
                // visible position at 31, 31 + 10 = 41 > 40, so another page is requested. It
                // keeps firing while the condition holds, so repeated calls reach
                // loadMorePostList.
                int totalItemCount = layoutManager.getItemCount();
                int[] lastVisibleItemsIndexs = layoutManager.findLastVisibleItemPositions(null);
                int lastVisiblePosition = lastVisibleItemsIndexs[0];

                if (lastVisiblePosition + 10 > totalItemCount) {
                    viewModel.loadMorePostList();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the refresh listener so the old layout no longer calls the view model after the
        // view is gone.
        binding.postRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    protected void updateActionbar() {
        if(getActivity() != null){
            // The title comes from the view model, so it reflects the board or tag it was built
            // for.
            getActivity().setTitle(viewModel.getTitle());
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return viewModel.getPageType().getScreenId();
    }

    @Override
    protected JSONObject getUserEventLogPageViewExtraInfo() {
        // Page-view logs get a "referer" entry only when the view model has a non-empty one;
        // otherwise, or if JSON building fails, no extra info is sent.
        String referer = viewModel.getReferer();
        if (!TextUtils.isEmpty(referer)) {
            try {
                return new JSONObject().put("referer", referer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Checks the host activity's state, not this fragment's view.
     */
    private boolean isViewDestroyed() {
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    private void showProgress() {
        // The centre progress bar shows only when the swipe spinner isn't already running, so one
        // indicator appears at a time; swiping is disabled until hideProgress.
        if (!binding.postRefreshLayout.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.postRefreshLayout.setEnabled(false);
        }
    }

    private void hideProgress() {
        // Clears whichever indicator showConcerned started: the swipe spinner, the centre progress
        // bar, or both.
        if (binding.postRefreshLayout.isRefreshing()) {
            binding.postRefreshLayout.setRefreshing(false);
        }

        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            binding.progressBar.setVisibility(View.GONE);
            binding.postRefreshLayout.setEnabled(true);
        }
    }

    private void updateSortFilterLayout() {
        setSortFilterText();
    }

    private void showErrorPopup(ErrorCode error) {
        if (isViewDestroyed()) {
            return;
        }

        // Network errors get a long user-facing toast; every other error code goes through
        // ToastUtil.debug.
        if (error == ErrorCode.NETWORK_ERROR) {
            ToastUtil.show(getActivity(), R.string.community_network_error_detail, Toast.LENGTH_LONG);
        } else {
            ToastUtil.debug(getActivity(), R.string.community_server_error_occurred, Toast.LENGTH_LONG);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The adapter gets the first chance at the item; only items it does not consume fall
        // through to the handling below.
        if (adapter != null && adapter.onContextItemSelected(item, binding.postRecyclerView.getContextMenuViewHolder())) {
            return true;
        }

        // The post stays null when no board view holder was long-pressed. Delete and report then
        // return without action, while share still receives the null.
        Post post = null;
        if (binding.postRecyclerView.getContextMenuBoardViewHolder() != null) {
            post = binding.postRecyclerView.getContextMenuBoardViewHolder().getPost();
        }
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            viewModel.refreshPostList();
        } else if (id == R.id.action_edit) {
            // Editing is not handled here; the item is still consumed.
        } else if (id == R.id.action_delete) {
            deletePost(post);
        } else if (id == R.id.action_report) {
            // requireActivity throws if the fragment is detached when the item is chosen.
            reportPost(requireActivity(), post);
        } else if (id == R.id.action_share) {
            Util.shareBoard(requireActivity(), post);
        } else {
            return false;
        }
        return true;
    }

    private void reportPost(Activity activity, Post post) {
        if (post == null) {
            return;
        }

        Log.i(TAG, "report: " + post.id);
        new ReportDialog(activity, null, new ReportDialog.ReportDialogListener() {
            @Override
            public void onPositiveButtonClicked(ReportVO vo) {
                // After the report is sent, the callback marks the in-memory post as reported by
                // this user.
                ReportDialog.sendPostReport(activity, post.id, vo, () -> post.myReportFlag = true, null);
            }

            @Override
            public void onDismissed() {

            }
        }).show();
    }

    private void deletePost(Post post) {
        if (post == null) {
            return;
        }

        Log.i(TAG, "delete: " + post.id);
        // The delete request runs on the IO scheduler and reports back on the main thread.
        LithiumAPIClient.getService().deleteMessage(LithiumNetworkData.INSTANCE.getCommunityId(), post.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The list isn't changed here; the broadcast carries the post ID and a
                        // "delete" state to listeners of ACTION_POST_CHANGED. On failure only a
                        // log line is written.
                        Bundle extras = new Bundle();
                        extras.putString("contentState", "delete");
                        extras.putInt("postId", post.id);
                        LocalBroadcastHelper.INSTANCE.broadcast(CommonData.getInstance().getAppContext(), CommunityActions.ACTION_POST_CHANGED, extras);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "" + e);
                    }
                });
    }

    /**
     * Package-private; logs a back-navigation event for the current page type.
     */
    void logNavigateUpEvent() {
        UserEventLog.getInstance().addUserEventLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getBack());
    }

    private void clickFAB() {
        // Stops when the host activity is missing, destroyed or finishing.
        if (getActivity() == null || isViewDestroyed()) {
            return;
        }

        Log.d(TAG, "onFabClick called");

        // The compose tap is logged before the account and sign-in checks, so taps that stop at
        // those checks are logged too.
        UsabilityLogUtil.usabilityLog(viewModel.getPageType().getScreenId(), viewModel.getPageType().getCompose());

        // The compose flow stops here if the account precheck fails.
        if (!SamsungAccountHelper2.precheckAccountState(getActivity())) {
            return;
        }

        CommunitySignIn signIn = CommunitySignIn.getInstance();
        // When the user isn't signed in, only sign-in starts; success does nothing more, so the
        // user must tap compose again to open the composer.
        if (!signIn.isSignedIn()) {
            signIn.startSignIn(new ICommunitySignInListener() {
                @Override
                public void onSuccess() {
                    // nothing
                }

                @Override
                public void onFail() {
                    Log.d(TAG, "Posting Signin Fail");
                    if (isViewDestroyed()) {
                        return;
                    }

                    // A failure toast is shown only while the activity is alive.
                    showToastMsg(R.string.server_error);
                }

                @Override
                public void onAbort() {
                    Log.d(TAG, "Posting Signin Abort");
                }
            });

        } else {
            Bundle bundle = new Bundle();;
            // Beta builds root the composer at the OS beta category; others use the board's base
            // category.
            bundle.putString("rootCategoryId",  CategoryManager.getInstance().isBeta() ? viewModel.getOsBetaRootCategory(): viewModel.getBaseCategoryId());
            bundle.putString("categoryId", viewModel.getCurrentCategoryId());

            if (viewModel.getCurrentLabel() != null) {
                // The active label filter is passed on as a one-element list; with "All" selected
                // no labels are sent.
                bundle.putStringArrayList("categoryLabels", new ArrayList<>(Collections.singletonList(viewModel.getCurrentLabel())));
            }
            ActionUri.COMMUNITY_COMPOSER.perform(getActivity(), bundle);
            UserInfo userInfo = lithiumUserInfoManager.getData();
            // Moderators get an extra warning toast after the composer is launched.
            if (userInfo != null && userInfo.moderatorFlag) {
                showToastMsg(R.string.moderator_warning);
            }
        }
    }

    private void showToastMsg(int msgResId) {
        // Custom toasts are shown only while the fragment still has a view.
        if (getView() == null) {
            return;
        }

        @SuppressLint("InflateParams")
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.hero_toast_view, null, false);
        TextView toastText = bottomView.findViewById(R.id.toastText);
        Toast toast = new Toast(getContext());
        toastText.setText(getString(msgResId));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(bottomView);
        toast.show();
    }

    private RecyclerView.OnScrollListener fabVisibilityListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling down hides the FAB and restarts a one-second timer to show it again, so it
            // reappears one second after the last downward scroll event. Any other scroll shows it
            // at once and cancels the pending timer.
            if (dy > 0) {
                binding.postingFAB.hide();
                binding.postingFAB.removeCallbacks(showFab);
                binding.postingFAB.postDelayed(showFab, 1000);
            } else {
                binding.postingFAB.show();
                binding.postingFAB.removeCallbacks(showFab);
            }
        }
    };

    /**
     * Posted on the FAB itself, so removeCallbacks on the same view can cancel it.
     */
    private Runnable showFab = new Runnable() {
        @Override
        public void run() {
            binding.postingFAB.show();
        }
    };
}
