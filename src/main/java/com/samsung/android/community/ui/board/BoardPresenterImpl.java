/*
 * Drives a community board screen: it loads pages of posts for the current forum, keeps them in a
 * list that backs a RecyclerView adapter, and pushes state changes to a weakly held view. A
 * refresh and, for signed-in users, a favorite-forum lookup start together, and the first screen
 * is built only once both have finished. Local broadcasts about reads, posts, comments, likes and
 * bookmarks patch or reload the cached list in place. A forum or label the user switches to is
 * saved in shared preferences under the original forum id and restored on the next create. Adapter
 * positions sit one ahead of list indices throughout.
 */
package com.samsung.android.community.ui.board;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.constant.FilterType;
import com.samsung.android.community.constant.SortType;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.image.cache.ImageCache;
import com.samsung.android.voc.common.lifecycle.ViewModel;
import com.samsung.android.voc.common.lifecycle.ViewModelHelper;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.lithium.category.CategoryVO;
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.FavoriteForumListResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostListResp;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter held as a lifecycle view model, so its list and flags can outlive one view; every view
 * call goes through getView, which may return null.
 */
class BoardPresenterImpl implements BoardPresenter, ViewModel {
	private static final String TAG = BoardPresenter.class.getSimpleName();

	/**
	 * Switched to the gallery page type in onCreate when the current forum is a gallery category;
	 * also supplies the usability-log screen ids.
	 */
	private PageType mPageType = PageType.POST_LIST;
	private boolean mIsGallery = false;
	private SortType mSort = SortType.RECENT;
	private FilterType mFilter = FilterType.ALL;
	/**
	 * The forum the screen was opened with, which keys the saved preferences; the current forum
	 * below is what is shown and may be a favorite chosen later.
	 */
	private String mOriginalForumId = "";
	private String mCurrentForumId = "";
	private String mLabel;
	private String mTagName;
	private String mReferer;
	/**
	 * Only one refresh and one load-more may run at a time; each request method returns early
	 * while its flag is set, and success, error and forum changes clear them.
	 */
	private AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
	private AtomicBoolean mIsLoadingMore = new AtomicBoolean(false);
	/**
	 * Off for tag pages and for categories that show pinned posts; when off, no favorite lookup is
	 * made and no saved forum is restored.
	 */
	private boolean mIsFavoriteForumSupported;
	/**
	 * These two flags make makeFirstView run once, after whichever of the first favorite load and
	 * the first post load finishes last.
	 */
	private boolean mFirstFavoriteForumLoaded = false;
	private boolean mFirstPostListLoaded = false;
	/**
	 * Disposable of the most recent post-list request, written by both post observers in
	 * onSubscribe so it can be cancelled on refresh or forum change.
	 */
	private Disposable mApiCall;
	/**
	 * Post at index i is shown at adapter position i + 1.
	 */
	private List<Post> mPostList = new ArrayList<>();
	/**
	 * Insertion-ordered without duplicates: board ids first, then category ids, from the favorite
	 * response.
	 */
	private Set<String> mFavoriteForumIdList = new LinkedHashSet<String>();
	/**
	 * Weak so that the retained presenter does not keep a destroyed fragment or activity alive.
	 */
	private WeakReference<BoardView> mViewRef;
	private BoardListAdapter mAdapter;
	/**
	 * Holds the broadcast subscription; disposed in cleared.
	 */
	private CompositeDisposable mDisposable = new CompositeDisposable();

	/**
	 * Instances are made only through the factory passed in create.
	 */
	private BoardPresenterImpl() {
	}

	/**
	 * Maps any failure to an error code and shows it. The network check comes first, so an API
	 * error with no connection reports a network error; an API exception maps to "category or
	 * board does not exist" for that code and to an internal server error for every other code;
	 * anything else stays unknown. The code is logged even when no view is left to show it.
	 */
	private void handleError(Throwable throwable) {
		ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;

		if (!NetworkUtil.isNetworkAvailable()) {
			errorCode = ErrorCode.NETWORK_ERROR;
		} else if (throwable instanceof LithiumApiException) {
			switch (((LithiumApiException) throwable).getErrorCode()) {
				case CATEGORY_OR_BOARD_DOES_NOT_EXIST:
					errorCode = ErrorCode.CATEGORY_OR_BOARD_DOES_NOT_EXIST;
					break;
				default:
					errorCode = ErrorCode.INTERNAL_SERVER_ERROR;
					break;
			}
		}

		Log.e(TAG, "error: " + errorCode);
		if (isViewDestroyed() || this.getView() == null) {
			return;
		}

		this.getView().showErrorPopup(errorCode);
	}

	/**
	 * Gets the presenter from the fragment's view-model store, creating it through the factory
	 * when needed, then binds it to the given view. If the helper returns null, null is returned
	 * and no view is bound.
	 */
	static BoardPresenter create(BoardView boardView) {
		ViewModel viewModel = ViewModelHelper.getViewModel(boardView.getCurrentFragment(), BoardPresenterImpl.class, new ViewModelHelper.Factory() {
			@Override
			public ViewModel create() {
				return new BoardPresenterImpl();
			}
		});
		BoardPresenter boardPresenter = null;

		if (viewModel != null) {
			boardPresenter = (BoardPresenter) viewModel;
			((BoardPresenterImpl) viewModel).bind(boardView);
		}

		return boardPresenter;
	}

	@Override
	public void onCreate(final Bundle bundle) {
		setTagName(bundle.getString("tagName", ""));
		// Both ids start as the bundle's category id; the current one may be replaced by a saved
		// forum below.
		mCurrentForumId = mOriginalForumId = bundle.getString("categoryId", "");
		mReferer = bundle.getString("referer", "");

		if (!TextUtils.isEmpty(mTagName)) {
			mIsFavoriteForumSupported = false;
		}else {
			Category category = CategoryManager.getInstance().getCategory(mOriginalForumId);
			// Needs a known category; a missing category id disables favorites.
			mIsFavoriteForumSupported = (category != null) && (!category.canShowPinnedPost());
		}

		// Fetching board data currently saved.
		if (CommunitySignIn.getInstance().isSignedIn() && mIsFavoriteForumSupported) {
			// Preferences map original forum id to the saved forum id, and original id plus
			// "label" to the saved label; the saved forum defaults to the original id.
			SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE);
			String savedForumId = prefs.getString(mOriginalForumId, mOriginalForumId);
			String savedForumLabel = prefs.getString(mOriginalForumId + "label", null);
			// A saved forum that no longer exists in the category tree is dropped, and the
			// original forum is kept.
			if (CategoryManager.getInstance().getCategory(savedForumId) != null) {
				mCurrentForumId = savedForumId;
				Log.d(TAG, "Saved forum id = " + mCurrentForumId);
				if (CategoryManager.hasLabel(savedForumId, savedForumLabel)) {
					mLabel = savedForumLabel;
					Log.d(TAG, "Saved label id = " + mLabel);
				} else {
					// A label that the saved forum no longer has is removed so it is not sent with
					// later requests.
					prefs.edit().remove(mOriginalForumId + "label").apply();
				}
			} else {
				prefs.edit().remove(mOriginalForumId).apply();
			}
		}


		// Decided from the current forum, which may be the restored one, so the adapter layout
		// follows what is actually shown.
		mIsGallery = CategoryManager.isGalleryCategory(mCurrentForumId);
		if (mIsGallery) {
			mPageType = PageType.GALLERY_LIST;
		}

		// Both registrations run on every create; loading itself starts later in onViewCreated.
		registerBR();
		observeMyUserInfo();
	}

	private void bind(BoardView boardView) {
		mViewRef = new WeakReference<>(boardView);
	}

	/**
	 * Keeps author info in the shown posts in sync with the signed-in user's profile. The
	 * observation is bound to the fragment's lifecycle; nothing is observed if the data manager or
	 * the view is missing at create time.
	 */
	private void observeMyUserInfo() {
		LithiumUserInfoDataManager dataManager = (LithiumUserInfoDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO);
		if (dataManager == null || getView() == null) {
			return;
		}

		dataManager.getLiveData().observe(getView().getCurrentFragment(), userInfo -> {
			if (isViewDestroyed()) {
				return;
			}

			if (userInfo == null) {
				return;
			}
			for (int i = 0; i < mPostList.size(); i++) {
				Post post = mPostList.get(i);
				// Every post whose author has the same user id gets the new object, so several
				// rows can change from one update.
				if (post.userInfo != null && post.userInfo.userId == userInfo.userId) {
					post.userInfo = userInfo;
					mAdapter.notifyItemChanged(i + 1);
				}
			}
		});
	}

	/**
	 * Listens for the five post-related local broadcasts and sends each to its handler by action
	 * name; intents with no action are ignored.
	 */
	private void registerBR() {
		mDisposable.add(LocalBroadcastHelper.INSTANCE.register(CommonData.getInstance().getAppContext(),
				CommunityActions.ACTION_READ_CHANGED, CommunityActions.ACTION_POST_CHANGED, CommunityActions.ACTION_COMMENT_CHANGED,
				CommunityActions.ACTION_LIKE_CHANGED, CommunityActions.ACTION_BOOKMARK_CHANGED)
				.subscribe(intent -> {
					if (intent == null || intent.getAction() == null) {
						return;
					}

					if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_READ_CHANGED.getActionName())) {
						onReadChanged(intent.getExtras());
					} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_POST_CHANGED.getActionName())) {
						onPostChanged(intent.getExtras());
					} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMENT_CHANGED.getActionName())) {
						onCommentChanged(intent.getExtras());
					} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())) {
						onLikeChanged(intent.getExtras());
					} else if (TextUtils.equals(intent.getAction(), CommunityActions.ACTION_BOOKMARK_CHANGED.getActionName())) {
						onBookmarkChanged(intent.getExtras());
					}
				}));
	}

	/**
	 * Applies a new read count to one cached post. A missing post id or count defaults to -1 and
	 * is ignored.
	 */
	private void onReadChanged(final Bundle bundle) {
		Log.d(TAG, "[onReadChanged]");
		if (bundle == null || bundle.isEmpty()) {
			Log.d(TAG, "[onReadChanged] bundle is empty");
			return;
		}

		final int postId = bundle.getInt("postId", -1);
		final int readCount = bundle.getInt("readCount", -1);

		Log.d(TAG, "[onReadChanged] postId = " + postId);
		Log.d(TAG, "[onReadChanged] readCount = " + readCount);

		if (postId < 0 || readCount < 0) {
			return;
		}

		// The adapter resolves a post id to a position; position minus one is the list index, and
		// the range check drops ids not in the list.
		final int position = mAdapter.getItemPosition(postId);
		final int index = position - 1;

		if (index >= 0 && index < mPostList.size()) {
			final Post post = mPostList.get(index);
			if (post != null) {
				post.readCount = readCount;
				mAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * "add" and "change" reload the list when the post's category is the current forum or lies
	 * beneath it; "delete" removes the post locally without a request. Other states are ignored.
	 */
	private void onPostChanged(final Bundle bundle) {
		Log.d(TAG, "[onPostChanged]");
		if (bundle == null || bundle.isEmpty()) {
			Log.d(TAG, "[onPostChanged] bundle is empty");
			return;
		}

		final String state = bundle.getString("contentState", null);
		if (state == null) {
			return;
		}

		Log.d(TAG, "[onPostChanged] state = " + state);
		if (TextUtils.equals(state, "add") || TextUtils.equals(state, "change")) {
			final String categoryId = bundle.getString("categoryId", CategoryVO.NONE_CATEGORY_ID);

			Log.d(TAG, "[onPostChanged] current categoryId = " + mCurrentForumId);
			Log.d(TAG, "[onPostChanged] categoryId = " + categoryId);

			// An empty category id cannot be placed in the tree, so nothing is reloaded.
			if (categoryId == null || TextUtils.equals(categoryId, "")) {
				return;
			}

			boolean contains = TextUtils.equals(mCurrentForumId, categoryId);
			if (!contains) {
				Category category = CategoryManager.getInstance().getCategory(categoryId);
				if (category == null) {
					return;
				}

				// Walks up the parent chain: with current forum F and a post in board B whose
				// parent is F, the loop finds F and the list is refreshed.
				Category parent = category.getParent();
				while (parent != null) {
					if (TextUtils.equals(mCurrentForumId, parent.getVO().getId())) {
						contains = true;
						break;
					}

					parent = parent.getParent();
				}
			}

			if (contains) {
				refreshPostList();
			}
		} else if (TextUtils.equals(state, "delete")) {
			final int postId = bundle.getInt("postId", -1);

			Log.d(TAG, "[onPostChanged] postId = " + postId);

			// A missing post id defaults to -1, which the range check below rejects unless the
			// adapter maps it to a position.
			final int position = mAdapter.getItemPosition(postId);
			final int index = position - 1;

			if (index >= 0 && index < mPostList.size()) {
				mPostList.remove(index);
				mAdapter.notifyItemRemoved(position);
				if (getView() != null) {
					// Deleting the last post switches the screen to its no-content view.
					getView().setNoContentViewVisibility(mPostList.isEmpty());
				}
			}
		}
	}

	/**
	 * Same lookup as onReadChanged, updating the comment count; negative or missing values are
	 * ignored.
	 */
	private void onCommentChanged(final Bundle bundle) {
		Log.d(TAG, "[onCommentChanged]");
		if (bundle == null || bundle.isEmpty()) {
			Log.d(TAG, "[onCommentChanged] bundle is empty");
			return;
		}

		final int postId = bundle.getInt("postId", -1);
		final int commentCount = bundle.getInt("commentCount", -1);

		Log.d(TAG, "[onCommentChanged] postId = " + postId);
		Log.d(TAG, "[onCommentChanged] commentCount = " + commentCount);

		if (postId < 0 || commentCount < 0) {
			return;
		}

		final int position = mAdapter.getItemPosition(postId);
		final int index = position - 1;
		if (index >= 0 && index < mPostList.size()) {
			final Post post = mPostList.get(index);
			if (post != null) {
				post.commentCount = commentCount;
				mAdapter.notifyItemChanged(position);
			}
		}
	}

	private void onLikeChanged(final Bundle bundle) {
		Log.d(TAG, "[onLikeChanged]");
		if (bundle == null || bundle.isEmpty()) {
			Log.d(TAG, "[onLikeChanged] bundle is empty");
			return;
		}

		final int postId = bundle.getInt("postId", -1);
		final int likeCount = bundle.getInt("likeCount", -1);
		// A missing flag reads as not liked; only the post id and count are checked.
		final boolean likeFlag = bundle.getBoolean("myLikeFlag", false);

		Log.d(TAG, "[onLikeChanged] postId = " + postId);
		Log.d(TAG, "[onLikeChanged] likeCount = " + likeCount);
		Log.d(TAG, "[onLikeChanged] likeFlag = " + likeFlag);

		if (postId < 0 || likeCount < 0) {
			return;
		}

		final int position = mAdapter.getItemPosition(postId);
		final int index = position - 1;
		if (index >= 0 && index < mPostList.size()) {
			final Post post = mPostList.get(index);
			if (post != null) {
				post.likeCount = likeCount;
				post.myLikeFlag = likeFlag;
				mAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * Only the post id is checked; a missing flag clears the bookmark.
	 */
	private void onBookmarkChanged(final Bundle bundle) {
		Log.d(TAG, "[onBookmarkChanged]");
		if (bundle == null || bundle.isEmpty()) {
			Log.d(TAG, "[onBookmarkChanged] bundle is empty");
			return;
		}

		final int postId = bundle.getInt("postId", -1);
		final boolean bookmarkFlag = bundle.getBoolean("bookmarkFlag", false);

		Log.d(TAG, "[onBookmarkChanged] postId = " + postId);
		Log.d(TAG, "[onBookmarkChanged] bookmarkFlag = " + bookmarkFlag);

		if (postId < 0) {
			return;
		}

		final int position = mAdapter.getItemPosition(postId);
		final int index = position - 1;
		if (index >= 0 && index < mPostList.size()) {
			final Post post = mPostList.get(index);
			if (post != null) {
				post.favoriteFlag = bookmarkFlag;
				mAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * Runs once both first loads are done. A restored forum is shown only if it is the original or
	 * still a favorite; otherwise its saved entries are removed and the screen falls back to the
	 * original forum, which starts a new refresh.
	 */
	private void makeFirstView() {
		if (getView() == null) {
			return;
		}

		if (TextUtils.equals(mCurrentForumId, mOriginalForumId) || mFavoriteForumIdList.contains(mCurrentForumId)) {
			addFirstPagePostList();
		} else {
			SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE);
			prefs.edit().remove(mOriginalForumId).remove(mOriginalForumId + "label").apply();
			changeCurrentForum(mOriginalForumId, null);
		}

		getView().updateFavoriteForumLayout();
	}

	/**
	 * Decides how pinned posts appear in a page. If the category shows pinned posts they arrive
	 * separately and are prepended, so pinned items in the regular list are removed; otherwise
	 * they stay as ordinary posts with the flag cleared.
	 */
	private void controlPinnedPost(List<Post> postList) {
		Category category = CategoryManager.getInstance().getCategory(mCurrentForumId);
		boolean excludePinnedPost = (category != null) && category.canShowPinnedPost();
		for (int i = 0; i < postList.size(); i++) {
			if (postList.get(i).pinnedFlag) {
				if (excludePinnedPost) {
					// Stepping back keeps the next item from being skipped: removing index 0 of
					// [A, B, C] moves B to 0, and i returns to 0.
					postList.remove(i);
					i--;
				} else {
					postList.get(i).pinnedFlag = false;
				}
			}
		}
	}

	/**
	 * Hands the whole list to the adapter on the RecyclerView's message queue, then clears both
	 * busy flags and re-enables the controls the refresh disabled.
	 */
	private void addFirstPagePostList() {
		if (isViewDestroyed()) {
			return;
		}

		getView().getRecyclerView().post(() -> {
			mAdapter.submitList(mPostList);
			mIsRefreshing.set(false);
			mIsLoadingMore.set(false);
			getView().enableSortFilterBookmarkLayout(true);
			getView().enableFavoriteForumLayout(true);
			getView().setNoContentViewVisibility(mPostList.isEmpty());
			getView().onRefreshCompleted();
		});
	}

	/**
	 * Appends a load-more page after dropping posts already cached. Deduplication and pinned-post
	 * handling run on an io thread against a copy of the list, so the live list is only changed
	 * later on the main thread; an empty or missing page just ends the load-more.
	 */
	private void addNextPagePostList(final PostListResp resp) {
		Log.d(TAG, "[addNextPagePostList]");
		if (isViewDestroyed() || getView() == null || resp == null || resp.posts == null || resp.posts.isEmpty()) {
			mIsLoadingMore.set(false);
			if (!isViewDestroyed()) {
				getView().onLoadMoreCompleted();
			}
			return;
		}

		// The copy is taken here, on the calling thread, before any background work starts.
		Single.just(Pair.create(new ArrayList<Post>(mPostList), resp.posts))
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(pair -> {
					ArrayList<Post> postList = pair.first;
					List<Post> respPosts = pair.second;
					ArrayList<Post> resultList = new ArrayList<>();
					boolean contains;

					Log.d(TAG, "[addNextPagePostList] current post list size : " + postList.size());

					// Only the last page worth of posts is checked for duplicates
					int start = postList.size() - 10;
					if (start < 0) {
						start = 0;
					}
					int end = postList.size();

					Log.d(TAG, "[addNextPagePostList] start index : " + start);
					Log.d(TAG, "[addNextPagePostList] end index : " + end);

					// With 25 cached posts the window is indices 15 to 25; a new post is dropped
					// if its topic id matches any post in that window.
					List<Post> subList = postList.subList(start, end);
					for (Post post : respPosts) {
						contains = false;
						for (Post cachedPost : subList) {
							if (post.topicId == cachedPost.topicId) {
								contains = true;
								Log.d(TAG, "[addNextPagePostList] duplicated post id : " + post.topicId);
								break;
							}
						}

						if (!contains) {
							resultList.add(post);
						}
					}
					// Called on the io thread, but only on the new result list, which nothing else
					// shares.
					controlPinnedPost(resultList);
					Log.d(TAG, "[addNextPagePostList] resultList size : " + resultList.size());

					return Single.just(resultList);
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<ArrayList<Post>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(final ArrayList<Post> postList) {
						if (isViewDestroyed() || getView() == null) {
							return;
						}

						// Example: 20 cached posts and 8 new ones give an insert at position 21
						// with count 8.
						getView().getRecyclerView().post(() -> {
							// The second argument is the number of inserted posts, not an end
							// index. Adapter positions are one ahead of list indices.
							int start = mPostList.size();
							int end = postList.size();

							mPostList.addAll(postList);
							mAdapter.notifyItemRangeInserted(start + 1, end);
							mIsLoadingMore.set(false);
							getView().onLoadMoreCompleted();
						});
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, e.getMessage(), e);
						if (isViewDestroyed() || getView() == null) {
							return;
						}

						mIsLoadingMore.set(false);
						getView().onLoadMoreCompleted();
					}
				});
	}

	/**
	 * Chooses between a fresh load and rebuilding the view from cached state after the view is
	 * recreated.
	 */
	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		if (getView() == null) {
			return;
		}

		// Load when no refresh is running and the first post and favorite loads have not both
		// finished.
		boolean needToLoad = !(mIsRefreshing.get())
				&& !(mFirstFavoriteForumLoaded && mFirstPostListLoaded);
		// A missing saved state, or a signature from another presenter instance, forces a reload
		// so the cached list is not trusted across instances.
		boolean presenterChanged = !(savedInstanceState != null
				&& TextUtils.equals(savedInstanceState.getString("presenterSignature"), getPresenterSignature()));

		if (needToLoad || presenterChanged) {
			refreshPostList();
			loadFavoriteForum();
		} else {
			mAdapter.submitList(mPostList);
			// The no-content view shows only when the list is empty and no refresh is running.
			getView().setNoContentViewVisibility(!mPostList.isEmpty() || mIsRefreshing.get() ? false : true);
			if (mIsFavoriteForumSupported) {
				getView().updateFavoriteForumLayout();
			}

			if (mIsRefreshing.get()) {
				getView().enableSortFilterBookmarkLayout(false);
				getView().enableFavoriteForumLayout(false);
				getView().showProgress();
			}
		}

	}

	/**
	 * Must run before any list update, since the broadcast handlers and observers use the adapter
	 * directly.
	 */
	@Override
	public void initAdapter(final RecyclerView recyclerView) {
		mAdapter = new BoardListAdapter(this.isGallery(), this);
		recyclerView.setAdapter(mAdapter);
	}

	/**
	 * Starts from the app title (beta or regular); a tag name wins, otherwise the original forum's
	 * sub-root category name is used when it has one.
	 */
	@Override
	public String getTitle() {
		if (isViewDestroyed() || getView() == null) {
			return null;
		}

		String title = getView().getCurrentActivity().getString(CategoryManager.getInstance().isBeta() ?
				R.string.community_title_beta : R.string.community_title);
		if (!TextUtils.isEmpty(mTagName)) {
			title = mTagName;
		} else {
			Category category = CategoryManager.getInstance().getCategory(mOriginalForumId);
			Category subRoot = CategoryManager.getInstance().getSubRootCategory(category);
			if (subRoot != null && subRoot.getVO() != null && !TextUtils.isEmpty(subRoot.getVO().getName())) {
				title = subRoot.getVO().getName();
			}
		}

		return title;
	}

	@Override
	public String getReferer() {
		return mReferer;
	}

	private void setTagName(String tagName) {
		mTagName = tagName;
	}

	@Override
	public String getOriginalForumId() {
		return mOriginalForumId;
	}

	@Override
	public String getCurrentForumId() {
		return mCurrentForumId;
	}

	/**
	 * Switches the shown forum and label, saves the choice for signed-in users (the original forum
	 * clears the saved entries), cancels any running request, and refreshes.
	 */
	@Override
	public void changeCurrentForum(String forumId, String labelId) {
		if (!TextUtils.equals(mCurrentForumId, forumId) || mLabel != null) {
			mCurrentForumId = forumId;
			mLabel = labelId;
			if (CommunitySignIn.getInstance().isSignedIn()) {
				SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE);
				// Only a forum different from the original is saved; the label is kept only if
				// that forum has it.
				if (!TextUtils.equals(mCurrentForumId, mOriginalForumId)) {
					prefs.edit().putString(mOriginalForumId, mCurrentForumId).apply();
					Log.d(TAG, "Forum id : " + mCurrentForumId + " is Saving");
					if (CategoryManager.hasLabel(forumId, labelId)) {
						prefs.edit().putString(mOriginalForumId + "label", mLabel).apply();
					} else {
						prefs.edit().remove(mOriginalForumId + "label").apply();
					}
				} else {
					prefs.edit().remove(mOriginalForumId).apply();
					prefs.edit().remove(mOriginalForumId + "label").apply();
				}
			}
			// Resetting the flags lets refreshPostList below start; without it, a running refresh
			// would make it return early.
			if (mIsRefreshing.get() || mIsLoadingMore.get()) {
				mApiCall.dispose();
				mIsRefreshing.set(false);
				mIsLoadingMore.set(false);
			}
			refreshPostList();
		}
	}

	@Override
	public String getLabel() {
		return mLabel;
	}

	/**
	 * Saves or clears the label under the original forum id, without checking sign-in and without
	 * reloading the list.
	 */
	@Override
	public void setLabel(String labelId) {
		mLabel = labelId;
		SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("boardSavedCategory", Context.MODE_PRIVATE);
		if (labelId == null)
			prefs.edit().remove(mOriginalForumId + "label").apply();
		else
			prefs.edit().putString(mOriginalForumId + "label", mLabel).apply();
	}

	@Override
	public SortType getSort() {
		return mSort;
	}

	@Override
	public FilterType getFilter() {
		return mFilter;
	}

	/**
	 * Always starts a refresh, unless one is already running.
	 */
	@Override
	public void setSortFilter(SortType sort, FilterType filter) {
		mSort = sort;
		mFilter = filter;

		refreshPostList();
	}

	/**
	 * Opens the composer for the current forum after the account precheck. A signed-in moderator
	 * also gets a warning toast; a user who is not signed in is sent to sign-in, and a failed
	 * sign-in shows a server error toast.
	 */
	@Override
	public void clickFAB() {
		if (isViewDestroyed() || getView() == null) {
			return;
		}

		Log.d(TAG, "onFabClick called");
		UsabilityLogUtil.usabilityLog(mPageType.screenId, mPageType.compose);
		if (SamsungAccountHelper2.precheckAccountState(getView().getCurrentActivity())) {
			if (CommunitySignIn.getInstance().isSignedIn()) {
				Bundle param = new Bundle();
				param.putString("categoryId", getCurrentForumId());
				CommunityPerformerFactory.action(getView().getCurrentActivity(), "voc://activity/community/composer", param);
				// Reads the cached user info from the global data manager.
				UserInfo userInfo = (UserInfo) GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_USER_INFO).getData();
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
						if (isViewDestroyed()) {
							return;
						}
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

	/**
	 * Shows a long toast using the app's custom toast layout instead of the default toast view.
	 */
	private void showToastMsg(int id) {
		if (getView() == null) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(getView().getCurrentActivity());
		View layout = inflater.inflate(R.layout.hero_toast_view, null, false);
		TextView text = layout.findViewById(R.id.toastText);
		Toast toast = new Toast(getView().getCurrentActivity());
		text.setText(getView().getCurrentActivity().getString(id));
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Reloads page 1 for the current forum, sort, filter and label. Ignored while a refresh is
	 * running or with no view; the controls are disabled until the result arrives.
	 */
	@Override
	public void refreshPostList() {
		if (mIsRefreshing.get() || getView() == null) {
			return;
		}
		// A running load-more is cancelled so its page cannot be appended to the new list.
		if (mApiCall != null && mIsLoadingMore.get()) {
			mApiCall.dispose();
		}

		mIsRefreshing.set(true);
		getView().enableSortFilterBookmarkLayout(false);
		getView().enableFavoriteForumLayout(false);
		getView().showProgress();

		requestPostList(mRefreshPostListObserver, 1);
	}

	/**
	 * Receives load-more pages; on error it clears its flag and ends the footer before reporting.
	 */
	private SingleObserver<PostListResp> mLoadMoreObserver = new SingleObserver<PostListResp>() {
		@Override
		public void onSubscribe(Disposable d) {
			mApiCall = d;
		}

		@Override
		public void onSuccess(PostListResp postListResp) {
			addNextPagePostList(postListResp);
		}

		@Override
		public void onError(Throwable e) {
			mIsLoadingMore.set(false);
			if (!isViewDestroyed()) {
				getView().onLoadMoreCompleted();
			}
			handleError(e);
		}
	};

	/**
	 * Receives page 1. On success the response list replaces the cache, pinned posts are handled,
	 * and the first-view handshake is advanced; a null response keeps the old list.
	 */
	private SingleObserver<PostListResp> mRefreshPostListObserver = new SingleObserver<PostListResp>() {
		@Override
		public void onSubscribe(Disposable d) {
			mApiCall = d;
		}

		@Override
		public void onSuccess(PostListResp postListResp) {
			if (isViewDestroyed() || getView() == null) {
				mIsRefreshing.set(false);
				return;
			}

			if (postListResp != null && postListResp.posts != null) {
				// The response's own list object becomes the cache, so pinned handling and the
				// prepend below change it directly.
				mPostList = postListResp.posts;
				controlPinnedPost(mPostList);
				Category category = CategoryManager.getInstance().getCategory(mCurrentForumId);
				boolean showPinnedPost = category != null && category.canShowPinnedPost();
				// Pinned posts are prepended only when the current category shows them, matching
				// what controlPinnedPost removed.
				if (showPinnedPost && postListResp.pinnedPosts != null) {
					mPostList.addAll(0, postListResp.pinnedPosts);
				}
			}
			// After the first load, every refresh just redisplays the list; the first one waits
			// for the favorite load and lets makeFirstView decide what to show.
			if (mFirstPostListLoaded) {
				addFirstPagePostList();
			} else {
				mFirstPostListLoaded = true;
				if (mFirstFavoriteForumLoaded) {
					makeFirstView();
				}
			}
		}

		// A failed refresh empties the adapter and shows the no-content view; the cached list
		// itself is not cleared.
		@Override
		public void onError(Throwable e) {
			mIsRefreshing.set(false);
			mIsLoadingMore.set(false);
			if (getView() != null) {
				getView().setNoContentViewVisibility(true);
				getView().onRefreshCompleted();
				mAdapter.submitList(new ArrayList<>());
			}
			handleError(e);
		}
	};

	/**
	 * Final teardown: disposes the broadcast subscription, empties the caches, drops the view
	 * reference, and clears the shared image cache.
	 */
	@Override
	public void cleared() {
		mDisposable.dispose();
		mPostList.clear();
		mFavoriteForumIdList.clear();
		if (mViewRef != null) {
			mViewRef.clear();
			mViewRef = null;
		}

		ImageCache.getInstance().clear();
	}

	@Override
	public PageType getPageType() {
		return mPageType;
	}

	@Override
	public void onDestroy() {

	}

	public boolean isGallery() {
		return mIsGallery;
	}

	/**
	 * Fetches the user's favorite boards and categories. When favorites do not apply, the load
	 * counts as done at once so makeFirstView can still run.
	 */
	private void loadFavoriteForum() {
		if (!CommunitySignIn.getInstance().isSignedIn() || !mIsFavoriteForumSupported) {
			mFirstFavoriteForumLoaded = true;
			return;
		}

		final String communityId = LithiumNetworkData.INSTANCE.getCommunityId();
		final String topLevelCategoryId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();

		LithiumAPIClient.getService().getFavoriteForumList(
				communityId, topLevelCategoryId, LithiumHeaderHelper.getHeaders())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mGetFavoriteForumListObserver);
	}

	/**
	 * Its result replaces the favorite set and completes the favorite half of the first-view
	 * handshake.
	 */
	private SingleObserver<FavoriteForumListResp> mGetFavoriteForumListObserver =
			new SingleObserver<FavoriteForumListResp>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onSuccess(FavoriteForumListResp favoriteForumListResp) {
					if (isViewDestroyed()) {
						return;
					}

					if (favoriteForumListResp != null) {
						// A non-null response replaces the set even if both id lists are null,
						// leaving it empty.
						mFavoriteForumIdList.clear();
						if (favoriteForumListResp.boardids != null) {
							mFavoriteForumIdList.addAll(favoriteForumListResp.boardids);
						}
						if (favoriteForumListResp.categoryids != null) {
							mFavoriteForumIdList.addAll(favoriteForumListResp.categoryids);
						}
					}
					// Set even when the response is null, so a missing response does not stall the
					// first view.
					mFirstFavoriteForumLoaded = true;

					if (mFirstPostListLoaded) {
						makeFirstView();
					}
				}

				// A favorite failure resets the same flags and view state as a failed refresh,
				// even though the post request may still be running.
				@Override
				public void onError(Throwable e) {
					mIsRefreshing.set(false);
					mIsLoadingMore.set(false);
					if (getView() != null) {
						getView().setNoContentViewVisibility(true);
						getView().onRefreshCompleted();
						mAdapter.submitList(new ArrayList<>());
					}
					handleError(e);
				}
			};

	/**
	 * Requests one page of ten posts for the current forum with the current sort, filter, tag and
	 * label; the result goes to the given observer on the main thread.
	 */
	private void requestPostList(SingleObserver<PostListResp> observer, int pageNumber) {
		String forumId = null;
		String boardId = null;
		// A board id and a forum id go in separate parameters; exactly one of them is set.
		if (CategoryManager.isBoard(mCurrentForumId)) {
			boardId = mCurrentForumId;
		} else {
			forumId = mCurrentForumId;
		}

		final String communityId = LithiumNetworkData.INSTANCE.getCommunityId();
		final String topLevelCategoryId = LithiumNetworkData.INSTANCE.getTopLevelCategoryId();

		final String pageSize = Integer.toString(10);
		final String pageIndex = String.valueOf(pageNumber);
		final String sort = mSort.getType();
		final String scope = "all";
		final String tagName = mTagName;
		final String label = mLabel;
		final String filter = mFilter.getType();

		LithiumAPIClient.getService().getPostList(communityId, forumId, boardId,
				null, pageSize, pageIndex, sort, scope, tagName, label, topLevelCategoryId, filter, LithiumHeaderHelper.getHeaders())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	/**
	 * Requests the given page; ignored with no network, with no view, or while a refresh or
	 * another load-more is running.
	 */
	@Override
	public void loadMore(int page) {
		if (!NetworkUtil.isNetworkAvailable()) {
			return;
		}

		if (mIsLoadingMore.get() || mIsRefreshing.get() || getView() == null) {
			return;
		}

		mIsLoadingMore.set(true);
		requestPostList(mLoadMoreObserver, page);
	}

	@Override
	public boolean isRefreshing() {
		return mIsRefreshing.get();
	}

	@Override
	public Set<String> getFavoriteForumIdSet() {
		return mFavoriteForumIdList;
	}

	/**
	 * Replaces the favorite set with the given ids. If the shown forum was removed and is not the
	 * original, the screen returns to the original forum; null ids leave the set empty with no
	 * fallback.
	 */
	@Override
	public void updateFavoriteForumIdSet(final Collection<String> ids) {
		if (getView() == null) {
			return;
		}

		mFavoriteForumIdList.clear();

		if (ids != null) {
			mFavoriteForumIdList.addAll(ids);
			if (!ids.contains(mCurrentForumId) && !TextUtils.equals(mCurrentForumId, mOriginalForumId)) {
				changeCurrentForum(mOriginalForumId, null);
			}
		}

		getView().updateFavoriteForumLayout();
	}

	@Override
	public boolean isFavoriteForumSupported() {
		return mIsFavoriteForumSupported;
	}

	/**
	 * Built from toString and hashCode, which this class does not override, so it identifies this
	 * instance; onViewCreated compares it with the saved state.
	 */
	@Override
	public String getPresenterSignature() {
		return toString() + hashCode();
	}

	/**
	 * Treats a missing view as destroyed, so callers can stop before any view call.
	 */
	private boolean isViewDestroyed() {
		return (getView() == null) || getView().isViewDestroyed();
	}

	/**
	 * Null after cleared or once the view has been collected.
	 */
	private BoardView getView() {
		return ((mViewRef != null) ? mViewRef.get() : null);
	}
}
