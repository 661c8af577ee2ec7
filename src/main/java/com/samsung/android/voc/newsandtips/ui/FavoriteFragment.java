/*
 * Displays the user's bookmarked articles in a paged list and turns taps in that list into
 * navigation, bookmark removal or like toggling. onCreateView inflates the binding.
 * onActivityCreated wires the adapter and the scroll listener, restores saved scroll and paging
 * state, and observes three view-model streams (list, loading flag, screen state) against the view
 * lifecycle. onStart subscribes to load-more requests and to the click events the adapter
 * publishes into uiEventPublishSubject, dispatching each one to the view model or to article
 * navigation.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.databinding.FragmentFavoriteBinding;
import com.samsung.android.voc.newsandtips.util.Articles;
import com.samsung.android.voc.newsandtips.vm.BookmarkDataViewModel;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import stubs.platform.SeslRecyclerView;

public class FavoriteFragment extends BaseFragment {

    /**
     * Prefixing the key with the class name keeps the layout manager state from colliding with
     * other entries in the same bundle.
     */
    private static final String TAG_RECYCLER_VIEW = FavoriteFragment.class.getName() + ":RECYCLERVIEW";

    FragmentFavoriteBinding fragmentBinding;
    BookmarkDataViewModel viewModel;
    FavoriteListAdapter listAdapter;
    EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * Created once per fragment instance and handed to each adapter built in onActivityCreated, so
     * clicks from a recreated view still reach the subscription made in onStart.
     */
    final PublishSubject<BookmarkEvent.Ui> uiEventPublishSubject = PublishSubject.create();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBinding = FragmentFavoriteBinding.inflate(inflater, container, false);
        Utility.setListWidth(fragmentBinding.recyclerView);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Disabling change animations stops a row from flashing when a like or bookmark update
        // rebinds an item whose id is unchanged.
        if (fragmentBinding.recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) fragmentBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        if (getArguments() != null) {
            // Without arguments nested scrolling keeps the view's default; with arguments that
            // lack the key it is enabled.
            boolean nestedScroll = getArguments().getBoolean("NESTED_SCROLLABLE", true);
            fragmentBinding.recyclerView.setNestedScrollingEnabled(nestedScroll);
            if (!nestedScroll) {
                // When nested scrolling is off, the list is sized to its content so an enclosing
                // scrolling parent does the scrolling.
                fragmentBinding.recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        viewModel = ViewModelProviders.of(this).get(BookmarkDataViewModel.class);
        listAdapter = new FavoriteListAdapter(Glide.with(this), uiEventPublishSubject);
        ArticleDividerItem itemDecoration = new ArticleDividerItem(getActivity());
        fragmentBinding.recyclerView.addItemDecoration(itemDecoration);
        fragmentBinding.recyclerView.setAdapter(listAdapter);
        SeslRecyclerView.seslSetGoToTopEnabled(fragmentBinding.recyclerView, true);
        // The listener is built here but attached only in onStart, where it is removed first so
        // repeated start cycles never register it twice.
        endlessScrollListener = new EndlessRecyclerViewScrollListener(fragmentBinding.recyclerView.getLayoutManager());
        endlessScrollListener.restoreInstance(savedInstanceState);

        // Layout manager state is applied before any list is submitted; the containsKey check
        // covers a first launch where nothing was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey(TAG_RECYCLER_VIEW)) {
            fragmentBinding.recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(TAG_RECYCLER_VIEW));
        }

        // fromPublisher turns each stream into LiveData bound to the view lifecycle, so these
        // observers stop with the view; null emissions are ignored.
        LiveDataReactiveStreams.fromPublisher(viewModel.getBookmarkList()).observe(getViewLifecycleOwner(), articles -> {
            if (articles != null) {
                listAdapter.submitList(articles);
            }
        });

        LiveDataReactiveStreams.fromPublisher(viewModel.getApiLoadingState()).observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                fragmentBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });

        LiveDataReactiveStreams.fromPublisher(viewModel.getState()).observe(getViewLifecycleOwner(), state -> {
            if (state != null) {

                switch (state) {
                    case ERROR:
                        fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
                        // With a connection the failure shows inline as a server error; without
                        // one a dialog is shown instead and the error view keeps whatever
                        // visibility it had.
                        if (Util.isNetworkAvailable()) {
                            fragmentBinding.errorView.setVisibility(View.VISIBLE);
                            fragmentBinding.errorView.setText(R.string.server_error);
                        } else {
                            Util.errorDialog(getContext(), 12);
                        }
                        break;

                    // Only ERROR, EMPTY and STABLE are handled, and in every one of them the list
                    // itself stays visible.
                    case EMPTY:
                        fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
                        fragmentBinding.errorView.setVisibility(View.VISIBLE);
                        fragmentBinding.errorView.setText(R.string.communityNoFavourites);
                        break;

                    case STABLE:
                        fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
                        fragmentBinding.errorView.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        fragmentBinding.recyclerView.removeOnScrollListener(endlessScrollListener);
        fragmentBinding.recyclerView.addOnScrollListener(endlessScrollListener);
        // The Integer in pair.first of each load-more emission is passed to the view model on the
        // main thread.
        bindTo(Lifecycle.State.STARTED, endlessScrollListener.getLoadMoreObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> viewModel.loadMore((Integer) pair.first)));

        // Events are moved to the main thread and throttled through RxObservable.throttleEvents
        // before dispatch; the null-activity check drops events that arrive once the fragment has
        // no activity.
        bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(uiEventPublishSubject.observeOn(AndroidSchedulers.mainThread()))
                .subscribe(event -> {
                    if (getActivity() == null) {
                        return;
                    }
                    if (event instanceof BookmarkEvent.Ui.ItemClick) {
                    ArticlePost post = ((BookmarkEvent.Ui.ItemClick) event).post();
                    // Opening an article passes the fixed code "SNT3" along with the post's own
                    // fields.
                    Articles.show(getActivity(), post.contentType(), post.viewType(), post.id(), post.url(), post.type(), "SNT3", post.title());
                    } else if (event instanceof BookmarkEvent.Ui.FavoriteClick) {
                    BookmarkEvent.Ui.FavoriteClick click = (BookmarkEvent.Ui.FavoriteClick) event;
                    // The bookmark is deleted by post id through the view model; nothing is
                    // removed from the adapter here.
                    viewModel.deleteBookmark(click.post().id());
                    } else if (event instanceof BookmarkEvent.Ui.LikeClick) {
                        BookmarkEvent.Ui.LikeClick click = (BookmarkEvent.Ui.LikeClick) event;
                        viewModel.setLike(click.post());
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both saves are null-guarded because state can be saved when the listener or the view
        // binding was never created.
        if (endlessScrollListener != null) {
            endlessScrollListener.saveInstance(outState);
        }

        if (fragmentBinding != null && fragmentBinding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(TAG_RECYCLER_VIEW,
                    fragmentBinding.recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before the view is destroyed lets the RecyclerView detach its view
        // holders from the adapter.
        fragmentBinding.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

}
