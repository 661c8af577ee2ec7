/*
 * Shows the user's bookmarked articles in a paged RecyclerView. Data flows from
 * BookmarkDataViewModel streams, turned into LiveData bound to the view lifecycle, into the list
 * adapter, the progress bar and the error text. User actions flow back the other way: the adapter
 * publishes click events into a PublishSubject, and the scroll listener emits load-more requests,
 * both subscribed in onStart through bindTo with Lifecycle.State.STARTED. onActivityCreated must
 * run before onStart, because it creates the view model, adapter and scroll listener that onStart
 * uses.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LiveDataReactiveStreams;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.samsung.android.community.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.EndlessRecyclerViewScrollListener;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.databinding.FragmentBookmarkBinding;
import com.samsung.android.voc.newsandtips.vm.BookmarkDataViewModel;
import com.samsung.android.voc.newsandtips.vm.BookmarkListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.newsandtips.vo.Articles;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class BookmarkFragment extends BaseFragment {
  /**
   * Bundle key for the layout manager's saved scroll position, prefixed with the class name to
   * keep it apart from other keys in the same state bundle.
   */
  private static final String TAG_RECYCLER_VIEW = BookmarkFragment.class.getName() + ":RECYCLERVIEW";

  FragmentBookmarkBinding fragmentBinding;

  BookmarkListAdapter listAdapter;
  BookmarkDataViewModel viewModel;
  EndlessRecyclerViewScrollListener endlessScrollListener;


  /**
   * Shared with the adapter, which pushes click events into it, while the fragment subscribes in
   * onStart.
   */
  final PublishSubject<BookmarkEvent.Ui> uiEventPublishSubject = PublishSubject.create();
  private boolean mIncludedMyPage = false;


  /**
   * The flag is stored in the arguments so it survives recreation; onActivityCreated reads it back
   * before the adapter is built.
   */
  public static BookmarkFragment newInstance(boolean includedMyPage) {
    Bundle args = new Bundle();
    BookmarkFragment fragment = new BookmarkFragment();

    args.putBoolean("key_included_my_page", includedMyPage);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    fragmentBinding = FragmentBookmarkBinding.inflate(inflater, container, false);
    return fragmentBinding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Turning off change animations keeps rows from cross-fading when the adapter rebinds an item
    // in place.
    if(fragmentBinding.recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) fragmentBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    if(getArguments() != null) {
      mIncludedMyPage = getArguments().getBoolean("key_included_my_page", false);
      // NESTED_SCROLLABLE defaults to true. When a host sets it to false, the list stops nested
      // scrolling and wraps its content height so that an outer scrolling container can size it.
      boolean nestedScrollable = getArguments().getBoolean("NESTED_SCROLLABLE", true);
      fragmentBinding.recyclerView.setNestedScrollingEnabled(nestedScrollable);
      if (!nestedScrollable) {
        fragmentBinding.recyclerView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
      }
    }
    viewModel = ViewModelProviders.of(this).get(BookmarkDataViewModel.class);
    listAdapter = new BookmarkListAdapter(Glide.with(this), uiEventPublishSubject, mIncludedMyPage);

    final RecyclerView.ItemDecoration itemDecoration = new ArticleDividerItem(getActivity());
    fragmentBinding.recyclerView.addItemDecoration(itemDecoration);

    fragmentBinding.recyclerView.setAdapter(listAdapter);
    fragmentBinding.recyclerView.seslSetGoToTopEnabled(true);
    // The listener is built from the RecyclerView's layout manager, and savedInstanceState is
    // passed to restoreInstance even when it is null on first creation.
    endlessScrollListener = new EndlessRecyclerViewScrollListener(fragmentBinding.recyclerView.getLayoutManager());
    endlessScrollListener.restoreInstance(savedInstanceState);

    // The scroll position is restored only when onSaveInstanceState stored it earlier.
    if (savedInstanceState != null && savedInstanceState.containsKey(TAG_RECYCLER_VIEW))
      fragmentBinding.recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable(TAG_RECYCLER_VIEW));

    //Data stream from view model to ui
    LiveDataReactiveStreams.fromPublisher(viewModel.getBookmarkList()).observe(getViewLifecycleOwner(), postList -> {
      // Null emissions are skipped, so the adapter keeps its current list.
      if (postList != null) {
        listAdapter.submitList(postList);
      }
    });
    LiveDataReactiveStreams.fromPublisher(viewModel.getApiLoadingState()).observe(getViewLifecycleOwner(), isLoading-> {
      if (isLoading != null) {
        fragmentBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
      }
    });
    LiveDataReactiveStreams.fromPublisher(viewModel.getState()).observe(getViewLifecycleOwner(), state -> {
      if(state != null) {
        // EMPTY and ERROR both keep the list visible and show the error text view, differing only
        // in the message, while STABLE hides the message.
        switch(state) {
          case STABLE:
            fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
            fragmentBinding.errorView.setVisibility(View.GONE);
            break;
          case EMPTY:
            fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
            fragmentBinding.errorView.setVisibility(View.VISIBLE);
            fragmentBinding.errorView.setText(R.string.communityNoFavourites);
            break;
          case ERROR:
            fragmentBinding.recyclerView.setVisibility(View.VISIBLE);
            fragmentBinding.errorView.setVisibility(View.VISIBLE);
            fragmentBinding.errorView.setText(com.samsung.android.loyalty.R.string.server_error);
            break;
        }
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();

    // The listener is added here and removed in onStop, so load-more requests only fire while the
    // fragment is started.
    fragmentBinding.recyclerView.addOnScrollListener(endlessScrollListener);
    // pair.first is cast to Integer and handed to viewModel.loadMore on the main thread.
    bindTo(Lifecycle.State.STARTED, endlessScrollListener.getLoadMoreObservable()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> viewModel.loadMore((Integer) pair.first)));
    // Click events are moved to the main thread and then passed through
    // RxObservable.throttleEvents before dispatch.
    bindTo(Lifecycle.State.STARTED, RxObservable.throttleEvents(uiEventPublishSubject.observeOn(AndroidSchedulers.mainThread())).subscribe(event -> {
            // Events arriving after the fragment has left its activity are dropped, since
            // Articles.show needs one.
            if (getActivity() == null)
              return;
            if (event instanceof BookmarkEvent.Ui.ItemClick) {
              final ArticlePost articlePost = ((BookmarkEvent.Ui.ItemClick) event).post();
                Articles.show(getActivity(), articlePost.contentType(), articlePost.viewType(), articlePost.id(), articlePost.url(), articlePost.type(), "SMP1");
              VocApplication.eventLog("SMP1", "EMP24", Utility.getJson("id", String.valueOf(articlePost.id()))); // Event Detail
            } else if (event instanceof BookmarkEvent.Ui.FavoriteClick) {
              final BookmarkEvent.Ui.FavoriteClick favoriteEvent = (BookmarkEvent.Ui.FavoriteClick) event;
              // The enabled flag is not read, so on this screen a favorite click always removes
              // the bookmark by post id.
              viewModel.deleteBookmark(favoriteEvent.post().id());
              VocApplication.eventLog("SMP1", "EMP25", "0"); // Event Detail
            } else if (event instanceof BookmarkEvent.Ui.LikeClick) {
              final BookmarkEvent.Ui.LikeClick likeEvent = ((BookmarkEvent.Ui.LikeClick) event);
              viewModel.setLike(likeEvent.post());
              // Logs "0" when the event's post reports like() as true and "1" otherwise.
              VocApplication.eventLog("SMP1", "EMP26", likeEvent.post().like() ? "0" : "1"); // Event Detail
            }
        }));
  }

  @Override
  public void onStop() {
    // Pairs with the addOnScrollListener call in onStart.
    fragmentBinding.recyclerView.removeOnScrollListener(endlessScrollListener);
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the paging state alongside the layout manager's scroll state so that onActivityCreated
    // can restore both.
    endlessScrollListener.saveInstance(outState);
    outState.putParcelable(TAG_RECYCLER_VIEW, fragmentBinding.recyclerView.getLayoutManager().onSaveInstanceState());
  }

  @Override
  public void onDestroyView() {
    // Detaching the adapter before the view is destroyed lets the RecyclerView release its
    // attached view holders.
    fragmentBinding.recyclerView.setAdapter(null);

    super.onDestroyView();
  }
}
