/*
 * Shows a swipe-refreshable, endlessly scrolling article list with a horizontal category strip,
 * and connects both to an ArticleDataViewModel through Rx streams. onActivityCreated builds the
 * view model, adapters and layout managers, and restores scroll position, categories and sort from
 * saved state. onStart subscribes every stream into stopDisposables and onStop clears them, so
 * handlers run only while the fragment is started. The adapters publish taps on two
 * PublishSubjects, the handlers call the view model, and its article-list stream feeds both
 * adapters again. articleSort, an index into SORT, is shared by the sort popup and every
 * setCategory call.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.SearchableActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.databinding.FragmentNewsAndTipsBinding;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.api.ArticleCache;
import com.samsung.android.voc.newsandtips.util.Articles;
import com.samsung.android.voc.newsandtips.vm.ArticleDataViewModel;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vm.State;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.platform.SeslRecyclerView;
import unnamed.ArticleItem;

/**
 * Fragment for top-level news and tips list.
 */
public class NewsAndTipsFragment extends BaseFragment {
    private final String TAG = "NewsAndTipsFragment";
    FragmentNewsAndTipsBinding binding;
    ArticleDataViewModel viewModel;
    ArticleListAdapter adapter;
    CategoryListAdapter categoryListAdapter;
    EndlessRecyclerViewScrollListener endlessRVScrollListener;
    /**
     * Collects every subscription made in onStart; onStop clears it, so each start adds a fresh
     * set instead of stacking handlers on old ones.
     */
    final CompositeDisposable stopDisposables = new CompositeDisposable();
    /**
     * Sign-in flag shared by the list adapter and the layout binding; re-read on every onResume.
     */
    final ObservableBoolean isSALogin = new ObservableBoolean(false);
    /**
     * Carries (event, payload) pairs from ArticleListAdapter; two subscribers in onStart read it,
     * one throttled for category, like and favorite events and one unthrottled for the rest.
     */
    final PublishSubject<Pair<ArticleListAdapter.UiEvent, Object>> uiEventPublisher = PublishSubject.create();
    /**
     * Carries the tapped category together with its TextView, so the strip can scroll that exact
     * chip into the centre.
     */
    final PublishSubject<Pair<ArticleCategory, TextView>> categoryEventPublisher = PublishSubject.create();
    /**
     * Bundle key for the article list layout manager's saved scroll state.
     */
    static final String TAG_RECYCLER_VIEW = NewsAndTipsFragment.class.getName() + ":RECYCLERVIEW";

    /**
     * Index into SORT: 0 means "RECENTS", 1 means "LIKES"; taken from the view model, then
     * overridden by saved state or the sort popup.
     */
    private int articleSort;
    private final List<String> SORT = Arrays.asList("RECENTS", "LIKES");
    private AlertDialog sortDialog = null;
    /**
     * Set by a category tap and consumed by the next GO_TO_TOP event, so only a category change
     * scrolls the article list back to the top.
     */
    private boolean clickedCategory;

    // Handle very initial deep-link logic.
    private ArticleCategory deepLinkCategory = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onPrepareOptionsMenu or onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsAndTipsBinding.inflate(inflater, container, false);

        Utility.setListWidth(binding.parentLayout);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-blank category from the arguments becomes a bare ArticleCategory that the view
        // model gets as its starting category; otherwise null is passed.
        String categoryLink = Articles.getCategory(getArguments());
        if (!TextUtils.isEmpty(categoryLink)) {
            deepLinkCategory = new ArticleCategory("", "", categoryLink, "");
        }

        // ViewModelProviders only calls this factory when no ArticleDataViewModel exists yet for
        // this fragment, so the deep-link category only affects the first creation; any other
        // class is rejected.
        final ViewModelProvider.Factory vmFactory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(ArticleDataViewModel.class)) {
                    return (T) new ArticleDataViewModel(
                            ArticleAPI.engineService(),
                            new ArticleCache(getActivity().getCacheDir()),
                            deepLinkCategory
                    );
                }
                throw new IllegalArgumentException("Unknown ViewModel class" + modelClass);
            }
        };

        viewModel = ViewModelProviders.of(this, vmFactory).get(ArticleDataViewModel.class);
        adapter = new ArticleListAdapter(uiEventPublisher);
        adapter.setRequestmanager(Glide.with(this));
        adapter.setSaLogin(isSALogin);

        // The category adapter reads the view model directly and reports taps through
        // categoryEventPublisher.
        categoryListAdapter = new CategoryListAdapter(getContext(), viewModel, categoryEventPublisher);

        // The go-to-top button only logs a usability event here; the scroll itself is left to the
        // platform widget.
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true);
        SeslRecyclerView.seslSetOnGoToTopClickListener(binding.recyclerView, new SeslRecyclerView.SeslOnGoToTopClickListener() {
            @Override
            public boolean onGoToTopClick(RecyclerView recyclerView) {
                UsabilityLogger.eventLog("SNT1", "ENT20");
                return false;
            }
        });

        // The layout manager comes from the adapter and is replaced again in
        // onConfigurationChanged.
        binding.recyclerView.setLayoutManager(adapter.getLayoutManager(binding.getRoot().getContext()));
        // Case-insensitive match on the view model's sort; any value other than "RECENTS" maps to
        // index 1.
        if (viewModel.articleCurrentSort.equalsIgnoreCase(SORT.get(0))) {
            articleSort = 0;
        } else {
            articleSort = 1;
        }

        // With change animations off, items updated in place, such as like or favorite toggles,
        // are rebound without a cross-fade.
        if (binding.recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        binding.recyclerView.setAdapter(adapter);
        binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.categoryRecyclerView.setAdapter(categoryListAdapter);
        binding.recyclerView.addItemDecoration(new ArticleDividerItem(binding.recyclerView.getContext()));

        // Bound to the current layout manager and given any saved paging state;
        // onConfigurationChanged re-points it when the manager is replaced.
        endlessRVScrollListener = new EndlessRecyclerViewScrollListener(binding.recyclerView.getLayoutManager());
        endlessRVScrollListener.restoreInstance(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(TAG_RECYCLER_VIEW)) {
            binding.recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(TAG_RECYCLER_VIEW));
        }

        // Saved categories and sort override what was just derived from the view model, so a
        // recreated fragment keeps the user's choices.
        if (savedInstanceState != null && savedInstanceState.containsKey("CATEGORY")) {
            List<ArticleCategory> category = (List<ArticleCategory>) savedInstanceState.getSerializable("CATEGORY");
            articleSort = savedInstanceState.getInt("ARTICLE_SORT");
            categoryListAdapter.submitList(category);
            categoryListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pull-to-refresh asks the view model to reload; the spinner is stopped by the state
        // subscriber below once loading ends.
        stopDisposables.add(com.samsung.android.voc.newsandtips.util.RxObservable.swipeRefresh(binding.swipeRefresh).subscribe(new Consumer<SwipeRefreshLayout>() {
            @Override
            public void accept(SwipeRefreshLayout swipeRefreshLayout) throws Exception {
                Log.d(TAG, "swipeRefresh");
                viewModel.refresh();
            }
        }));

        // New lists are applied only outside REFRESHING; the recycled view pool is cleared before
        // the rows are replaced, and the category strip is resynced from the adapter's categories.
        // The error toast is checked separately, so it shows even while refreshing.
        stopDisposables.add(viewModel.getArticleListProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
           if (list != null && viewModel.state.get() != State.REFRESHING) {
               binding.recyclerView.getRecycledViewPool().clear();
               categoryListAdapter.submitList(adapter.articleCategories.get());
               categoryListAdapter.notifyDataSetChanged();
               adapter.setArticleList(list, viewModel.curCategory.get().type);
           }

           if (list != null && list.getError() != null) {
               Toast.makeText(getActivity(), R.string.request_repair_network_error_msg, Toast.LENGTH_SHORT).show();
           }
        }));

        // Cancel refresh animation when loading is complete.
        stopDisposables.add(RxObservable.dataBindingObservable(viewModel.state).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<State>() {
            @Override
            public void accept(State state) throws Exception {
                Log.d("ARTICLE", "State : " + state.toString());
                if (!state.isLoading()) {
                    binding.swipeRefresh.setRefreshing(false);
                }
                // After a refresh the endless listener restarts its page counting from the first
                // page.
                if(state == State.REFRESHED) {
                    endlessRVScrollListener.reset();
                }
            }
        }));

        // Category, like and favorite taps go through RxObservable.throttleEventsShort before
        // reaching the view model.
        stopDisposables.add(RxObservable.throttleEventsShort(uiEventPublisher.observeOn(AndroidSchedulers.mainThread()))
        .subscribe(pair -> {
            ArticleListAdapter.UiEvent event = pair.first;
            Object o = pair.second;
                switch (event) {
                    case CATEGORY_CLICK:
                        ArticleCategory category = (ArticleCategory) o;
                        viewModel.setCategory(category, SORT.get(articleSort));
                        break;
                    case LIKE_CLICK:
                        // Like and favorite stop when precheckAccountState fails; the return only
                        // ends this event's handling, and the subscription stays alive.
                        if (!SamsungAccountHelper2.precheckAccountState(getActivity())) {
                            return;
                        }
                        if (o instanceof ArticleItem) {
                            ArticleItem post = (ArticleItem) o;
                            viewModel.setLike(post);
                        } else {
                            Log.d(TAG, "Not instance of Article : " + o);
                        }
                        break;
                    case ON_SET_FAVORITE_CLICK:
                        if (!SamsungAccountHelper2.precheckAccountState(getActivity())) {
                            return;
                        }
                        // The payload is (new favorite state, article); the toast follows the
                        // requested state.
                        Pair<Boolean, ArticleItem> pair1 = (Pair<Boolean, ArticleItem>) o;
                        viewModel.setFavorite(pair1.first, pair1.second.id());
                        if (pair1.first) {
                            ToastUtil.show(binding.getRoot().getContext(), R.string.added_to_favorites, Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(binding.getRoot().getContext(), R.string.removed_from_favorites, Toast.LENGTH_SHORT);
                        }
                        break;
                }
        }));

        // Unthrottled handler for navigation, error and scroll events; event types handled by the
        // throttled subscriber fall into default here.
        stopDisposables.add(uiEventPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            ArticleListAdapter.UiEvent event = pair.first;
            Object o = pair.second;
            switch (event) {
                case SHOW_POST:
                    // Opening a post requires a network connection; otherwise an error dialog is
                    // shown instead.
                    if (Util.isNetworkAvailable()) {
                        ArticleItem post = (ArticleItem) o;
                        Articles.show(getActivity(), post.contentType(),
                                post.viewType(), post.id(), post.url(), post.type(),
                                post.getArticleViewType() == 3 ? "SNT1/ENT17" : "SNT1", post.title());
                    } else {
                        Util.errorDialog(getContext(), 12);
                    }
                    break;
                case SHOW_ERROR:
                    VocHttpException err = (VocHttpException) o;
                    // ERROR_NO_CONTENTS and null are ignored; any other error clears
                    // isFewerCategories and shows a dialog built from the error's code.
                    if (err != null && err != ArticleAPI.ERROR_NO_CONTENTS) {
                        adapter.isFewerCategories.set(false);
                        Util.errorDialog(getContext(), err.getCode());
                    }
                    break;
                case SHOW_NETWORK_CONFIG:
                    SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                    break;
                // Scrolls only when a category tap set clickedCategory, and resets the flag so
                // later GO_TO_TOP events leave the position alone.
                case GO_TO_TOP:
                    if (clickedCategory) {
                        clickedCategory = false;
                        binding.recyclerView.scrollToPosition(0);
                    }
                    break;
                default:
                    break;
            }
        }));

        // The first element of the pair is the page number handed to loadMore.
        stopDisposables.add(endlessRVScrollListener.getLoadMoreObservable().subscribe(new Consumer<Pair<Integer, Integer>>() {
            @Override
            public void accept(Pair<Integer, Integer> currentPage) throws Exception {
                Log.d(TAG, "loadMore");
                viewModel.loadMore(currentPage.first);
            }
        }));


        // Added on every start; onStop removes it with clearOnScrollListeners, so it is never
        // registered twice.
        binding.recyclerView.addOnScrollListener(endlessRVScrollListener);

        // Each change to the adapter's category list is pushed into the view model.
        stopDisposables.add(RxObservable.dataBindingObservable(adapter.articleCategories).subscribe(new Consumer<ArrayList<ArticleCategory>>() {
            @Override
            public void accept(final ArrayList<ArticleCategory> articleCategories) throws Exception {
                    viewModel.updateCategory(articleCategories);
            }
        }));

        // A chip tap logs the category name, reloads with the current sort and centres the tapped
        // chip in the strip.
        stopDisposables.add(categoryEventPublisher.observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            // Lets the next GO_TO_TOP event scroll the article list back to the top.
            clickedCategory = true;
            ArticleCategory category = pair.first;
            TextView textView = pair.second;
            DIUsabilityLogKt.eventLog("SNT1", "ENT18", Util.getJson("category", category.getName()));
            viewModel.setCategory(category, SORT.get(articleSort));
            startSmoothSnapToPosition(textView);
        }));

        // Set again on every start because onStop unbinds the binding.
        binding.setAdapterViewModel(adapter);
        binding.setViewModel(viewModel);
        binding.setSaLogin(isSALogin);

        // Runs pending bindings at once so the views reflect the new variables before the next
        // frame.
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SNT1");
        // Re-read on every resume, so a sign-in made on another screen updates everything bound to
        // isSALogin.
        isSALogin.set(SamsungAccountUtil.isSignIn(getActivity().getApplicationContext()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The adapter may return a different layout manager for the new configuration; saving the
        // old state and restoring it into the new manager keeps the scroll position.
        Parcelable parcelable = binding.recyclerView.getLayoutManager().onSaveInstanceState();
        binding.recyclerView.setLayoutManager(adapter.getLayoutManager(binding.getRoot().getContext()));
        binding.recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);

        // Re-points the endless listener at the new manager so it measures the list that is
        // actually attached.
        endlessRVScrollListener.setUpLayoutManager(binding.recyclerView.getLayoutManager());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes paging state, scroll state, categories and sort under the keys that
        // onActivityCreated reads back.
        if (endlessRVScrollListener != null) {
            endlessRVScrollListener.saveInstance(outState);
        }
        outState.putParcelable(TAG_RECYCLER_VIEW, binding.recyclerView.getLayoutManager().onSaveInstanceState());
        outState.putSerializable("CATEGORY", adapter.articleCategories.get());
        outState.putInt("ARTICLE_SORT", articleSort);
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear disposes every subscription but leaves the composite reusable for the next
        // onStart.
        stopDisposables.clear();
        binding.unbind();
        binding.recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter releases the list's views before the view hierarchy is destroyed;
        // any sort dialog is dismissed and dropped.
        binding.recyclerView.setAdapter(null);
        if (sortDialog != null) {
            if (sortDialog.isShowing()) {
                sortDialog.dismiss();
            }
            sortDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, any open sort dialog is closed.
        if (!isVisibleToUser) {
            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                sortDialog = null;
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Log.d(TAG, "Prepare");
        // Clearing first means each prepare shows only this fragment's search menu, without
        // duplicated items.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_news_and_tips_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.search) {
            if (getActivity() instanceof SearchableActivity) {
                ((SearchableActivity) getActivity()).openSearchView();
            }
        } else if (id == R.id.sort) {
            DIUsabilityLogKt.eventLog("SNT1", "ENT28");
            // The sort popup is anchored to the search action view, and its checked item mirrors
            // articleSort.
            View view = getActivity().findViewById(R.id.search);
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_news_and_tips_popup, popupMenu.getMenu());
            if (articleSort == 0) {
                popupMenu.getMenu().findItem(R.id.recentsContent).setChecked(true);
            } else {
                popupMenu.getMenu().findItem(R.id.likeContent).setChecked(true);
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.recentsContent:
                            DIUsabilityLogKt.eventLog("SNT1", "ENT15");
                            // Choosing a sort reloads the current category with it and stores the
                            // new index for later category changes.
                            viewModel.setCategory(viewModel.curCategory.get(), SORT.get(0));
                            articleSort = 0;
                            break;
                        case R.id.likeContent:
                            DIUsabilityLogKt.eventLog("SNT1", "ENT16");
                            viewModel.setCategory(viewModel.curCategory.get(), SORT.get(1));
                            articleSort = 1;
                            break;
                    }
                    return false;
                }
            });
            popupMenu.show();
        }
        // The result always comes from the superclass, for both handled and unhandled items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Smoothly scrolls the category strip so the tapped chip ends up centred.
     */
    public void startSmoothSnapToPosition(final TextView textView) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Multiplying the per-pixel time by 5 makes the scroll five times slower than the
                // default.
                return super.calculateSpeedPerPixel(displayMetrics) * 5;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns box centre minus view centre, ignoring snapPreference; e.g. box 0..1000
                // (centre 500) and chip 800..1000 (centre 900) give -400, moving the chip left
                // into the centre.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target is the chip's adapter layout position, taken from the TextView that was
        // tapped.
        smoothScroller.setTargetPosition(binding.categoryRecyclerView.getChildLayoutPosition(textView));
        binding.categoryRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }
}
