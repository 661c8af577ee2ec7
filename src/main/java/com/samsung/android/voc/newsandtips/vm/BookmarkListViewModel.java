/*
 * Adapter and view model in one class for a list of bookmarked articles, with an edit mode for
 * selecting posts. A single shared Subject carries events both ways: UI clicks and load results
 * come in through the subscription made in started(), and counts, edit-mode changes and navigation
 * requests go back out through the same subject. New lists go through setList, which diffs them
 * off the main thread, swaps showingList, and prunes the selection in listChanged.
 * setEventPublisher must come before started(), and setRequestManager before binding, because both
 * fields are dereferenced without null checks.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.databinding.ObservableArrayMap;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.lifecycle.ViewModel;
import com.samsung.android.voc.databinding.ListitemArticleBookmarkBinding;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.ui.BookmarkEvent;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.newsandtips.vo.Bookmark;
import com.samsung.android.voc.newsandtips.vo.DefaultArticleCategory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BookmarkListViewModel extends RecyclerView.Adapter<BookmarkListViewModel.BookmarkViewHolder> implements ViewModel {
	/**
	 * Shared placeholder value, so selectedItems works as a set of selected post ids.
	 */
	private static final Object EMPTY = new Object();
	public final ObservableBoolean isEditMode = new ObservableBoolean(false);
	public final ObservableBoolean isAllSelected = new ObservableBoolean(false);
    public final AtomicBoolean deleteDialogShown = new AtomicBoolean(false);
	//input
	private Subject<Pair<BookmarkEvent, Object>> uiEventSubject;

	//internal
	private RequestManager requestManager;
	@NonNull private final ArrayList<ArticlePost> showingList = new ArrayList<>();
	/**
	 * Starts as an alias of showingList. After any setList call it holds the latest requested
	 * list, even while the diff for it is still pending.
	 */
	@NonNull private List<ArticlePost> requestedList = showingList;
	/**
	 * Cleared in stopped() so that a later started() can subscribe again; disposed only in
	 * cleared().
	 */
	private final CompositeDisposable startDisposables = new CompositeDisposable();
	/**
	 * Holds at most the one pending diff, which setList cancels by clearing this.
	 */
	private final CompositeDisposable createDisposables = new CompositeDisposable();
	/**
	 * An observable map, so bindings given it through setSelectedItems can react to selection
	 * changes.
	 */
	private final ObservableArrayMap<Long, Object> selectedItems = new ObservableArrayMap<>();
	/**
	 * Set by a successful delete and consumed by the next refresh, so edit mode ends only once the
	 * refreshed list arrives.
	 */
	private boolean finishEditMode = false;
	/**
	 * Filled by updateCategory, which adds or overwrites entries by type and never removes them.
	 */
	private final ArrayMap<String, ArticleCategory> categoryMap = new ArrayMap<>();

	public void setEventPublisher(Subject<Pair<BookmarkEvent, Object>> uiEventSubject) {
		this.uiEventSubject = uiEventSubject;
	}

	public void setRequestManager(RequestManager requestManager) {
		this.requestManager = requestManager;
	}

	public int getSelectedBookmarksSize() {
		return selectedItems.size();
	}

	@NonNull
	public List<Long> getSelectedBookmarks() {
		// Returns a copy, so later selection changes do not affect the returned list.
		return new ArrayList<>(selectedItems.keySet());
	}

	public void started() {
		// Publishes the current count, the all-selected flag and the empty state before any events
		// are handled.
		listChanged();

		startDisposables.add(uiEventSubject
				.subscribe((eventPair) -> {
					switch (eventPair.first) {
						case ON_ALL_CLICKED:
							final Boolean checked = (Boolean) eventPair.second;
							if (checked) {
								// Select-all covers only the posts currently shown, not a pending
								// requested list.
								selectedItems.ensureCapacity(showingList.size());
								for (ArticlePost post : showingList) {
									selectedItems.put(post.getId(), EMPTY);
								}
							} else {
								selectedItems.clear();
							}
							uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SET_ITEMS_COUNT, selectedItems.size()));
							break;
						case ON_ITEM_CLICKED:
							ArticlePost post = (ArticlePost) eventPair.second;
							if (isEditMode.get()) {
								if (selectedItems.containsKey(post.getId())) {
									selectedItems.remove(Long.valueOf(post.getId()));
								} else {
									selectedItems.put(post.getId(), EMPTY);
								}
								uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SET_ITEMS_COUNT, selectedItems.size()));
								// True when every shown post is selected, for example 3 selected
								// out of 3 shown.
								uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SET_ALL_ITEMS, selectedItems.size() == showingList.size()));
							} else {
								uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SHOW_POST, post));
							}
							break;
						case ON_ITEM_LONG_CLICKED:
							if (!isEditMode.get()) {
								// Entering edit mode clears the selection, so a long click from
								// normal mode leaves exactly the pressed post selected.
								setEditMode(true);
							}
							// Re-publishes the event as a click on the same subject, so the
							// ON_ITEM_CLICKED branch toggles the post's selection now that edit
							// mode is on.
							uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.ON_ITEM_CLICKED, eventPair.second));
							break;
						case ON_BACK_KEY_PRESSED:
							Log.d("ArticleBookmarkList", "BackPressed");
							if (isEditMode.get()) {
								setEditMode(false);
							} else {
								uiEventSubject.onNext(BookmarkEvent.justEvent(BookmarkEvent.FINISH_ACTIVITY));
							}
							break;
						// Appends the loaded page to the most recently requested items.
						case BOOKMARK_LOADED:
							Bookmark loadedBookmark = (Bookmark) eventPair.second;
							// Builds on requestedList rather than showingList, so a page that
							// arrives while an earlier diff is pending is not lost. For example,
							// 20 requested items plus 10 loaded ones gives 30.
							ArrayList<ArticlePost> list = new ArrayList<>(requestedList);
							list.addAll(loadedBookmark.bookmarkList);
							setList(list, loadedBookmark.categoryList);
							break;
						case BOOKMARK_REFRESHED:
							Bookmark refreshedBookmark = (Bookmark) eventPair.second;
							List<ArticlePost> newList = refreshedBookmark.bookmarkList;
							setList(newList, refreshedBookmark.categoryList);
							if (finishEditMode) {
								setEditMode(false);
								finishEditMode = false;
							}
							break;
						case DELETE_BOOKMARK_SUCCESS:
							finishEditMode = true;
							break;
						case BOOKMARK_ERROR:
							ArticleAPI.VocHttpException ex = (ArticleAPI.VocHttpException) eventPair.second;
							// Loading errors are surfaced only when nothing is on screen;
							// otherwise the existing list stays visible.
							if (showingList.isEmpty()) {
								uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SHOW_ITEM, ex));
							}
							break;
						default:
							break;
					}
				}));
	}

	private void listChanged() {
		// Keeps only ids that are still shown. For example, selection {1, 5} with shown ids {1, 2}
		// becomes {1}.
		Map<Long, Object> newSet = new ArrayMap<>(selectedItems.size());
		for (ArticlePost post : showingList) {
			if (selectedItems.containsKey(post.getId())) {
				newSet.put(post.getId(), EMPTY);
			}
		}
		selectedItems.clear();
		selectedItems.putAll(newSet);
		uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SET_ITEMS_COUNT, selectedItems.size()));
		uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SET_ALL_ITEMS, showingList.size() == selectedItems.size()));
		if (showingList.isEmpty()) {
			uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SHOW_ITEM, ArticleAPI.ERROR_NO_CONTENTS));
			// An empty list also leaves edit mode, since there is nothing left to select.
			setEditMode(false);
		} else {
			uiEventSubject.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.SHOW_ITEM, null));
		}
	}

	private void setEditMode(boolean editMode) {
		if (editMode) {
			// Each branch publishes its event before clearing the selection and flipping
			// isEditMode.
			uiEventSubject.onNext(BookmarkEvent.justEvent(BookmarkEvent.EDIT_MODE_START));
			selectedItems.clear();
			isEditMode.set(true);
		} else {
			uiEventSubject.onNext(BookmarkEvent.justEvent(BookmarkEvent.EDIT_MODE_END));
			selectedItems.clear();
			isEditMode.set(false);
		}
	}


	public void stopped() {
		// Uses clear rather than dispose so that started() can add a new subscription later.
		startDisposables.clear();
	}

	@Override
	public void cleared() {
		// Disposes both containers; after this, any later additions to them are disposed at once.
		startDisposables.dispose();
		createDisposables.dispose();
	}

	@Override
	public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return BookmarkViewHolder.create(parent);
	}

	@Override
	public void onBindViewHolder(BookmarkViewHolder holder, int position) {
		holder.bind(requestManager, showingList.get(position), selectedItems, isEditMode, uiEventSubject, categoryMap);
	}

	@Override
	public int getItemCount() {
		return showingList.size();
	}

	/**
	 * The diff runs on a computation thread. Updates, the list swap and the selection reconcile
	 * all run on the main thread. oldList is a snapshot of showingList; a newer call replaces a
	 * pending diff.
	 */
	void setList(@NonNull List<ArticlePost> newList, List<ArticleCategory> categoryList) {
		// Cancels any diff still in flight, so only the newest list is applied.
		createDisposables.clear();
		requestedList = newList;
		// Takes a snapshot because showingList is changed on the main thread while the diff runs
		// on another thread.
		final List<ArticlePost> oldList = new ArrayList<>(this.showingList);

		createDisposables.add(Observable.fromCallable(new ArticleViewTypeDiffCallable(oldList, newList))
						.subscribeOn(Schedulers.computation())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<DiffUtil.DiffResult>() {
							@Override
							public void accept(DiffUtil.DiffResult diffResult) throws Exception {
								// The change notifications and the list swap happen in the same
								// main-thread callback. listChanged then reconciles the selection
								// against the new contents.
								diffResult.dispatchUpdatesTo(BookmarkListViewModel.this);
								BookmarkListViewModel.this.showingList.clear();
								BookmarkListViewModel.this.showingList.ensureCapacity(newList.size());
								BookmarkListViewModel.this.showingList.addAll(newList);
								updateCategory(categoryList);
								listChanged();
							}
						}));
	}

	void updateCategory(List<ArticleCategory> categoryList) {
		// A null or empty category list leaves the earlier categories in place.
		if (categoryList == null || categoryList.isEmpty())
			return;

		for (ArticleCategory category : categoryList) {
			categoryMap.put(category.type, category);
		}
	}

	public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
		ListitemArticleBookmarkBinding binding;
		ArticlePost post;
		Observer<Pair<BookmarkEvent, Object>> uiEventObserver;

		static BookmarkViewHolder create(@NonNull ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			ListitemArticleBookmarkBinding binding = ListitemArticleBookmarkBinding.inflate(inflater, parent, false);
			return new BookmarkViewHolder(binding);
		}

		BookmarkViewHolder(@NonNull ListitemArticleBookmarkBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bind(RequestManager requestManager,
							@NonNull ArticlePost post,
							@NonNull ObservableArrayMap<Long, Object> selectedItems,
							@NonNull ObservableBoolean editMode,
							@NonNull Observer<Pair<BookmarkEvent, Object>> uiEventObserver,
							@NonNull ArrayMap<String, ArticleCategory> categoryMap) {
			this.post = post;
			this.uiEventObserver = uiEventObserver;
			binding.setArticle(post);
			binding.setEditMode(editMode);
			binding.setViewHolder(this);
			binding.setSelectedItems(selectedItems);
			// The checkbox is only set to checked here; unchecked state is left to the binding.
			if (selectedItems.containsKey(post.getId())) {
				binding.checkBox.setChecked(true);
			}
			ArticleCategory category = categoryMap.get(post.getCategoryType());
			if (category == null) {
				// If the server sent no category for this type, a built-in default is looked up
				// instead.
				category = DefaultArticleCategory.find(post.getCategoryType());
			}
			binding.setCategory(category);
			// The thumbnail is loaded with Glide, caching both original and transformed images on
			// disk.
			requestManager.load(post.getThumbnailUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(binding.image);
			category.loadIcon(requestManager, binding.categoryIcon);
			// Applies pending binding changes right away so a recycled view shows the new post
			// before it is drawn.
			if (binding.hasPendingBindings()) {
				binding.executePendingBindings();
			}
		}

		public void onClick() {
			// Publishes the post from the most recent bind together with a click event.
			uiEventObserver.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.ON_ITEM_CLICKED, post));
		}

		public boolean onLongClick() {
			uiEventObserver.onNext(BookmarkEvent.payloadEvent(BookmarkEvent.ON_ITEM_LONG_CLICKED, post));
			// Returning true marks the long click as consumed, so no normal click follows it.
			return true;
		}
	}
}
