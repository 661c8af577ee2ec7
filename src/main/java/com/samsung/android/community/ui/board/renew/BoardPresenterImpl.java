/*
 * Presenter for a community board list: it holds the post list, paging cursor and favorite-forum
 * ids, loads pages through CommunityClient, and patches single rows when local broadcasts report
 * read, post, comment, like or bookmark changes. create obtains the instance from ViewModelHelper
 * and binds the view weakly; onCreate reads the arguments bundle and subscribes to broadcasts,
 * initAdapter hands mPostList to the adapter, and onViewCreated starts the first refresh and the
 * favorite-forum load. Network callbacks post their work onto the RecyclerView so list changes and
 * adapter notifications run together. mIsRefreshing and mIsLoadingMore keep the two kinds of
 * request from overlapping, and cleared releases the list, view and image cache.
 */
package com.samsung.android.community.ui.board.renew;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.member.CommunityMemberData;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.BoardListResVO;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.network.model.community.FavoriteCategoryResVO;
import com.samsung.android.community.signin.CommunitySignIn;
import com.samsung.android.community.signin.ICommunitySignInListener;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.util.CommunityActions;
import com.samsung.android.community.util.LocalBroadcastHelper;
import com.samsung.android.community.util.UsabilityLogUtil;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.image.cache.ImageCache;
import com.samsung.android.voc.common.lifecycle.ViewModel;
import com.samsung.android.voc.common.lifecycle.ViewModelHelper;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

/**
 * Implements ViewModel so it can be built through the factory in create, and the private
 * constructor keeps other code from making an instance directly.
 */
class BoardPresenterImpl implements BoardPresenter, ViewModel{
    private static final String TAG = BoardPresenter.class.getSimpleName();
    /**
     * Next page number to request: it starts at 1, is reset to 1 by refreshPostList, and is
     * incremented after each page that returns posts.
     */
    private AtomicInteger mCurrentPage = new AtomicInteger(1);
    /**
     * Id of the last post in mPostList, sent as the cursor when sorting by RECENT; 0 asks for the
     * first page.
     */
    private AtomicInteger mLastPostId = new AtomicInteger(0);

    /**
     * Integer.MAX_VALUE means no forum was given, which makes getCategoryList fall back to the ids
     * for mMeta.
     */
    private int mOriginalForumId = Integer.MAX_VALUE;
    /**
     * Forum whose posts are shown; it can differ from mOriginalForumId once changeCurrentForum
     * picks another one.
     */
    private int mCurrentForumId = Integer.MAX_VALUE;
    private SortType mSortType = SortType.RECENT;
    /**
     * Set from the moment refreshPostList sends a request until its listener finishes, and blocks
     * new refreshes in the meantime.
     */
    private AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
    /**
     * Set while a next-page request is in flight; refreshPostList cancels that request instead of
     * waiting for it.
     */
    private AtomicBoolean mIsLoadingMore = new AtomicBoolean(false);

    /**
     * Same list object the adapter reads, so every change here must be followed by an adapter
     * notification; during loadMore its last entry is a null placeholder row.
     */
    private List<BoardListVO> mPostList = new ArrayList<>();
    /**
     * LinkedHashSet keeps the ids in the order the server sent them and drops duplicates.
     */
    private Set<Integer> mFavoriteForumIdList = new LinkedHashSet<>();

    private BoardListAdapter mAdapter;

    private int mTagId;
    private String mMeta;
    private String mTagName;
    private boolean mIsBetaMode;
    private boolean mIsFavoriteForumSupported;

    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Most recent post-list request, kept so refreshPostList can cancel a pending loadMore.
     */
    private Call mApiCall;

    private BoardPresenterImpl(){}

    /**
     * Weak reference so the presenter does not keep the view alive; getView returns null once it
     * is gone.
     */
    private WeakReference<BoardView> mViewRef;

    @NonNull
    static BoardPresenter create(@NonNull BoardView view){
        // The factory only constructs the instance; whichever instance getViewModel returns is
        // then bound to the new view.
        BoardPresenter presenter = ViewModelHelper.getViewModel(view.getCurrentFragment(), BoardPresenterImpl.class, new ViewModelHelper.Factory() {
            @Override
            @NonNull
            public ViewModel create() {
                return new BoardPresenterImpl();
            }
        });
        ((BoardPresenterImpl)presenter).bind(view);
        return presenter;
    }

    @Override
    public void onCreate(Bundle bundle){
        if(bundle != null){
            mOriginalForumId = bundle.getInt("categoryId", Integer.MAX_VALUE);
            // An instance that already has a current forum keeps it, so a forum picked earlier
            // survives a new onCreate; otherwise it starts at the original forum. Example:
            // original 12, current already 15, so current stays 15.
            mCurrentForumId = mCurrentForumId == Integer.MAX_VALUE ? mOriginalForumId : mCurrentForumId;

            setTagId(bundle.getInt("tagId", 0));
            setMeta(bundle.getString("packageName", null));
            setTagName(bundle.getString("tagName", ""));
            mIsBetaMode = bundle.getBoolean("osBetaMode", false);

            // Tag boards never show favorite forums; other boards show them only when the category
            // has children and its depth is 2.
            mIsFavoriteForumSupported = true;
            if(mTagId > 0 && !TextUtils.isEmpty(mTagName)){
                mIsFavoriteForumSupported = false;
            }else{
                Category category = CategoryManager.getInstance().getCategory(String.valueOf(mOriginalForumId));
                if(category != null){
                    mIsFavoriteForumSupported = category.getChildList() != null && !category.getChildList().isEmpty() && category.getVo().getDepth() == 2;
                }
            }
        }
        // Runs on every onCreate; onDestroy clears the subscriptions so a later onCreate does not
        // leave two receivers active.
        registerBR();
    }

    private void bind(@NonNull BoardView view){
        mViewRef = new WeakReference<>(view);
    }

    private void registerBR(){
        // The subscription goes into mDisposable, which is what onDestroy clears.
        mDisposable.add(LocalBroadcastHelper.INSTANCE.register(CommonData.getInstance().getAppContext(),
                CommunityActions.ACTION_READ_CHANGED,
                CommunityActions.ACTION_POST_CHANGED,
                CommunityActions.ACTION_COMMENT_CHANGED,
                CommunityActions.ACTION_LIKE_CHANGED,
                CommunityActions.ACTION_BOOKMARK_CHANGED).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                // Sends each action to its handler by comparing action names; unknown actions and
                // intents without an action are ignored.
                if(intent != null && intent.getAction() != null) {
                    if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_READ_CHANGED.getActionName())){
                        onReadChanged(intent.getExtras());
                    }else if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_POST_CHANGED.getActionName())){
                        onPostChanged(intent.getExtras());
                    }else if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_COMMENT_CHANGED.getActionName())){
                        onCommentChanged(intent.getExtras());
                    }else if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_LIKE_CHANGED.getActionName())){
                        onLikeChanged(intent.getExtras());
                    }else if(TextUtils.equals(intent.getAction(), CommunityActions.ACTION_BOOKMARK_CHANGED.getActionName())){
                        onBookmarkChanged(intent.getExtras());
                    }
                }
            }
        }));
    }

    private void onReadChanged(Bundle bundle){
        Log.d(TAG, "[onReadChanged]");
        // Each handler ignores an empty bundle, and uses -1 defaults so that missing extras fail
        // the range check below.
        if(bundle == null || bundle.isEmpty()){
            Log.d(TAG, "[onReadChanged] bundle is empty");
            return;
        }
        int postId = bundle.getInt("postId", -1);
        int readCount = bundle.getInt("readCount", -1);
        Log.d(TAG, "[onReadChanged] postId = " + postId);
        Log.d(TAG, "[onReadChanged] readCount = " + readCount);
        if(postId <0 || readCount < 0)
            return;
        // The adapter position is used directly as an index into mPostList, which only holds
        // because the adapter was built on this list; initAdapter must have run first or mAdapter
        // is null.
        int position= mAdapter.getItemPosition(postId);
        if(position >= 0) {
            BoardListVO vo = mPostList.get(position);
            if (vo != null) {
                vo.readCount = readCount;
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void onPostChanged(Bundle bundle){
        Log.d(TAG, "[onPostChanged]");
        if(bundle == null || bundle.isEmpty()){
            Log.d(TAG, "[onPostChanged] bundle is empty");
            return;
        }

        String state = bundle.getString("contentState", null);
        if(state == null) return;
        Log.d(TAG, "[onPostChanged] state = " + state);

        // "add" and "change" reload the list when they touch the shown forum, while "delete"
        // removes the row in place without a network call.
        switch(state){
            case "add":
            case "change":
                boolean changed;
                int categoryId = bundle.getInt("categoryId", -1);
                Log.d(TAG, "[onPostChanged] current categoryId = " + mCurrentForumId);
                Log.d(TAG, "[onPostChanged] categoryId = " + categoryId);
                if(categoryId < 0)
                    return;
                // A post in exactly the shown forum needs a reload.
                changed = mCurrentForumId == categoryId;

                // a post in a sub-forum of the current forum also updates the list
                if(!changed){
                    Category category = CategoryManager.getInstance().getCategory(String.valueOf(categoryId));
                    if(category == null)
                        return;
                    category = category.getParent();
                    // Climbs the ancestors of the post's category and stops at depth 0 or at the
                    // top. Example: current forum 20, post in category 31 whose parent is 20, so
                    // changed becomes true on the first step.
                    while(category != null && category.getVo().getDepth() > 0){
                        if(String.valueOf(mCurrentForumId).equals(category.getVo().getId())) {
                            changed = true;
                            break;
                        }
                        category = category.getParent();
                    }
                }

                // refreshPostList returns at once if a refresh is already running, so a burst of
                // broadcasts leads to one request.
                if(changed)
                    refreshPostList();
                break;
            case "delete":
                final int postId = bundle.getInt("postId", -1);
                Log.d(TAG, "[onPostChanged] postId = " + postId);
                int position = mAdapter.getItemPosition(postId);
                if(position >= 0) {
                    // Removing from the shared list and then notifying the same position keeps the
                    // adapter consistent with it.
                    mPostList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                break;
        }
    }

    private void onCommentChanged(Bundle bundle){
        Log.d(TAG, "[onCommentChanged]");
        if(bundle == null || bundle.isEmpty()){
            Log.d(TAG, "[onCommentChanged] bundle is empty");
            return;
        }

        int postId = bundle.getInt("postId", -1);
        int commentCount = bundle.getInt("commentCount", -1);
        Log.d(TAG, "[onCommentChanged] postId = " + postId);
        Log.d(TAG, "[onCommentChanged] commentCount = " + commentCount);
        if(postId < 0 || commentCount < 0)
            return;
        int position= mAdapter.getItemPosition(postId);
        if(position >= 0) {
            BoardListVO vo = mPostList.get(position);
            if(vo != null) {
                // Only the count field is changed in the existing item and the one row is redrawn;
                // nothing is fetched.
                vo.commentCount = commentCount;
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void onLikeChanged(Bundle bundle){
        Log.d(TAG, "[onLikeChanged]");
        if(bundle == null || bundle.isEmpty()){
            Log.d(TAG, "[onLikeChanged] bundle is empty");
            return;
        }

        final int postId = bundle.getInt("postId", -1);
        int likeCount = bundle.getInt("likeCount", -1);
        final int likeFlag = bundle.getInt("myLikeFlag", -1);
        Log.d(TAG, "[onLikeChanged] postId = " + postId);
        Log.d(TAG, "[onLikeChanged] likeCount = " + likeCount);
        Log.d(TAG, "[onLikeChanged] likeFlag = " + likeFlag);
        if(postId < 0 || likeCount < 0 || likeFlag < 0)
            return;
        int position= mAdapter.getItemPosition(postId);
        if(position >= 0){
            BoardListVO vo = mPostList.get(position);
            if(vo != null){
                // Count and the user's own like flag are both replaced, and both must be
                // non-negative for the update to apply.
                vo.likeCount = likeCount;
                vo.myLikeFlag = likeFlag;
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void onBookmarkChanged(Bundle bundle){
        Log.d(TAG, "[onBookmarkChanged]");
        if(bundle == null || bundle.isEmpty()){
            Log.d(TAG, "[onBookmarkChanged] bundle is empty");
            return;
        }

        final int postId = bundle.getInt("postId", -1);
        final int bookmarkFlag = bundle.getInt("bookmarkFlag", -1);
        Log.d(TAG, "[onBookmarkChanged] postId = " + postId);
        Log.d(TAG, "[onBookmarkChanged] bookmarkFlag = " + bookmarkFlag);
        if(postId < 0 || bookmarkFlag < 0)
            return;
        int position= mAdapter.getItemPosition(postId);
        if(position >= 0) {
            BoardListVO vo = mPostList.get(position);
            if(vo != null) {
                // The bookmark extra is stored in the item's favoriteFlag field.
                vo.favoriteFlag = bookmarkFlag;
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDestroy(){
        // Clearing disposes the current subscriptions but keeps the composite usable for the next onCreate.
        mDisposable.clear();
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState){
        // A fresh view with no saved state always loads posts and favorite forums.
        if(savedInstanceState == null){
            refreshPostList();
            loadFavoriteForum();
        }else{
            // The signature is built from this instance's identity, so a match means this same
            // presenter still holds its list and nothing needs loading; a mismatch means new
            // state, so everything is reloaded.
            if(!TextUtils.equals(savedInstanceState.getString("presenterSignature"), getPresenterSignature())){
                refreshPostList();
                loadFavoriteForum();
            }else{
                // If a refresh is still running for the kept list, the controls it disabled and
                // its progress are shown again on the new view.
                if(mIsRefreshing.get()){
                    getView().enableSortSpinner(false);
                    getView().enableFavoriteForumLayout(false);
                    getView().showProgress();
                }
                getView().setNoContentViewVisibility(mPostList.isEmpty());
            }
        }
    }

    @Override
    public void initAdapter(RecyclerView recyclerView){
        // The adapter gets mPostList itself, not a copy, which is what lets the broadcast handlers
        // and listeners edit the list and then only notify.
        mAdapter = new BoardListAdapter(mPostList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public String getTitle(){
        if(isViewDestroyed())
            return null;

        // Default title is the app community title, with the beta variant in OS beta mode.
        String title = getView().getCurrentActivity().getString(mIsBetaMode ? R.string.community_title_beta : R.string.community_title);
        if(mTagId > 0 && !TextUtils.isEmpty(mTagName)){
            title = mTagName;
        }else{
            // the title is the name of the top-level category under the root
            Category category = CategoryManager.getInstance().getCategory(String.valueOf(mOriginalForumId));
            if(category != null){
                // Climbs to the category whose parent is the root, so any nested forum shows the
                // name of its top-level category. Example: original forum three levels deep gives
                // the name of the level just under the root.
                while(category.getParent() != null && category.getParent() != CategoryManager.getInstance().getRootCategory()){
                    category = category.getParent();
                }
            }
            if(category != null && category.getVo() != null && !TextUtils.isEmpty(category.getVo().getName())){
                title = category.getVo().getName();
            }
        }

        return title;
    }

    public void setMeta(String meta) {
        this.mMeta = meta;
    }

    public void setTagId(int tagId) {
        this.mTagId = tagId;
    }

    public void setTagName(String tagName) {
        this.mTagName = tagName;
    }

    @Override
    public int getOriginalForumId() {
        return mOriginalForumId;
    }

    @Override
    public int getCurrentForumId() {
        return mCurrentForumId;
    }

    @Override
    public void changeCurrentForum(int id){
        // Selecting the forum already shown does nothing; any other id starts a reload, unless a
        // refresh is already running.
        if(mCurrentForumId != id){
            mCurrentForumId = id;
            refreshPostList();
        }
    }

    @Override
    public void clickFAB(){
        if(!isViewDestroyed()) {
            Log.d(TAG, "onFabClick called");
            UsabilityLogUtil.usabilityLog(SCREEN_ID, UserEventLog.InteractionObjectID.COMMUNITY_LIST_COMPOSE);
            // The composer opens only when the account precheck passes and the user is signed in,
            // and it receives the current forum, not the original one.
            if(SamsungAccountManager.precheckAccountState(getView().getCurrentActivity())) {
                if (CommunitySignIn.getInstance().isSignedIn()) {
                    String openEditorUri = "voc://activity/community/composer";
                    Bundle bundle = new Bundle();
                    bundle.putInt("categoryId", getCurrentForumId());
                    CommunityPerformerFactory.action(getView().getCurrentActivity(), openEditorUri, bundle);

                    if(CommunityMemberData.getInstance().getUserType() == 1){
                        showToastMsg(R.string.moderator_warning);
                    }
                }
                else {
                    // Success of sign-in does not open the composer here; only a failure shows a
                    // toast, and only while the view exists.
                    CommunitySignIn.getInstance().startSignIn(new ICommunitySignInListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                            Log.d(TAG, "Posting Signin Fail");
                            if(!isViewDestroyed()){
                                showToastMsg(R.string.community_network_error_detail);
                            }
                        }

                        @Override
                        public void onAbort() {
                            Log.d(TAG, "Posting Signin Abort");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a custom long toast from the hero_toast_view layout; it dereferences the view, so
     * callers check isViewDestroyed first.
     */
    private void showToastMsg(int stringId) {
        LayoutInflater inflater = LayoutInflater.from(getView().getCurrentActivity());
        View toastView = inflater.inflate(R.layout.hero_toast_view, null, false);
        TextView toastTV = (TextView) toastView.findViewById(R.id.toastText);
        Toast toast = new Toast(getView().getCurrentActivity());
        String toastMsg = getView().getCurrentActivity().getString(stringId);
        toastTV.setText(toastMsg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }


    @Override
    public void refreshPostList(){
        // Only one refresh runs at a time; a call during a refresh is dropped, not queued.
        if(mIsRefreshing.get())
            return;

        ArrayList<Integer> catList = getCategoryList();
        // With no categories to query, the view is told the refresh finished so a pull-to-refresh
        // indicator does not hang.
        if(catList == null || catList.size() == 0){
            getView().onRefreshCompleted();
            return;
        }

        // A pending next page would belong to the old list, so it is cancelled before the list is
        // replaced.
        if(mApiCall != null && mIsLoadingMore.get()){
            mApiCall.cancel();
        }

        mIsRefreshing.set(true);
        // Resets the cursor so the request below asks for page 1 with no last-post id; the page
        // size is 10.
        mLastPostId.set(0);
        mCurrentPage.set(1);
        getView().enableSortSpinner(false);
        getView().enableFavoriteForumLayout(false);
        getView().showProgress();
        mApiCall = CommunityClient.getInstance().getPostList(catList, 10, mCurrentPage.get(), mSortType.sortType, "all", mLastPostId.get(), mTagId, mTagName, 0, mRefreshListener, null);
    }

    private void loadFavoriteForum(){
        // Favorite forums are always looked up under the original forum, not the current one.
        CommunityClient.getInstance().getFavoriteCategoryList(mOriginalForumId, mGetFavoriteForumListener);
    }

    @Override
    public void loadMore(){
        // Without a network no placeholder is added and no request is made.
        if(!NetworkUtil.isNetworkAvailable()){
            return;
        }

        if(mIsLoadingMore.get()){
            return;
        }

        ArrayList<Integer> catList = getCategoryList();
        if(catList == null || catList.size() == 0){
            getView().onLoadMoreCompleted();
            return;
        }

        // a partial last page means there is nothing more to load
        if(!mPostList.isEmpty() && mPostList.size() % 10 > 0){
            return;
        }

        mIsLoadingMore.set(true);
        // The null entry is the loading row; both listeners remove the last element to take it out
        // again.
        mPostList.add(null);
        mAdapter.notifyItemInserted(mPostList.size()-1);

        // RECENT continues after the last post id; other sort types send 0 and rely on the page
        // number alone.
        if(mSortType == SortType.RECENT){
            mApiCall = CommunityClient.getInstance().getPostList(catList, 10, mCurrentPage.get(), mSortType.sortType, "all", mLastPostId.get(), mTagId, mTagName, 0, mLoadMoreListener, null);
        }else{
            mApiCall = CommunityClient.getInstance().getPostList(catList, 10, mCurrentPage.get(), mSortType.sortType, "all", 0, mTagId, mTagName, 0, mLoadMoreListener, null);
        }
    }

    private BaseListener<BoardListResVO> mLoadMoreListener = new BaseListener<BoardListResVO>() {
        @Override
        public void onSuccess(BaseResponseVO.Result result, @Nullable final BoardListResVO boardListResVO) {
            if(isViewDestroyed()){
                return;
            }

            // Posting to the RecyclerView runs the list edits and adapter notifications on its
            // thread, one after another.
            getView().getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    if(!mPostList.isEmpty()){
                        // Removes the placeholder, then notifies at the new size, which is the
                        // index it had. Example: 21 entries with the null last leaves 20, and
                        // position 20 is removed.
                        mPostList.remove(mPostList.size()-1);
                        mAdapter.notifyItemRemoved(mPostList.size());
                    }

                    // An empty or missing page leaves the list as it is, and the size check in
                    // loadMore then decides whether another request is made.
                    if(boardListResVO != null && boardListResVO.posts != null && !boardListResVO.posts.isEmpty()){
                        mPostList.addAll(boardListResVO.posts);
                        mCurrentPage.set(mCurrentPage.get()+1);
                        mLastPostId.set(mPostList.get(mPostList.size() -1).id);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The flag is cleared last, after the list is updated, so a new loadMore
                    // cannot start against a half-changed list.
                    mIsLoadingMore.set(false);
                    getView().onLoadMoreCompleted();
                }
            });
        }

        @Override
        public void onFail(final ErrorCode errCode, String errorMsg) {
            if(isViewDestroyed()){
                return;
            }

            getView().getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    if(!mPostList.isEmpty()) {
                        mPostList.remove(mPostList.size() - 1);
                        mAdapter.notifyItemRemoved(mPostList.size());
                    }
                    mIsLoadingMore.set(false);
                    getView().onLoadMoreCompleted();
                    getView().showErrorPopup(errCode);
                }
            });
        }
    };

    private BaseListener<BoardListResVO> mRefreshListener = new BaseListener<BoardListResVO>() {
        @Override
        public void onSuccess(BaseResponseVO.Result result, @Nullable final BoardListResVO boardListResVO) {
            if(isViewDestroyed()){
                // The flag is cleared even when the view is gone, or every later refreshPostList
                // would return early.
                mIsRefreshing.set(false);
                return;
            }

            getView().getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    // The list is cleared before the check below, so an empty or missing response
                    // leaves the board empty.
                    mPostList.clear();

                    if(boardListResVO != null && boardListResVO.posts != null && !boardListResVO.posts.isEmpty()){
                        mPostList.addAll(boardListResVO.posts);
                    }
                    mAdapter.notifyDataSetChanged();

                    // After page 1 the next request is page 2 with the last post's id. Example: 10
                    // posts, last id 4812, so page 2 and cursor 4812; no posts resets to page 1
                    // and cursor 0.
                    if(!mPostList.isEmpty()){
                        mCurrentPage.set(mCurrentPage.get()+1);
                        mLastPostId.set(mPostList.get(mPostList.size() -1).id);
                    }else{
                        mCurrentPage.set(1);
                        mLastPostId.set(0);
                    }

                    mIsRefreshing.set(false);
                    getView().enableSortSpinner(true);
                    getView().enableFavoriteForumLayout(true);
                    getView().setNoContentViewVisibility(mPostList.isEmpty());
                    getView().onRefreshCompleted();
                }
            });
        }

        @Override
        public void onFail(final ErrorCode errCode, String errorMsg) {
            if(isViewDestroyed()){
                mIsRefreshing.set(false);
                return;
            }

            getView().getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    // A failed refresh keeps the old posts and shows the empty view only when
                    // there were none.
                    if(mPostList.isEmpty()){
                        getView().setNoContentViewVisibility(true);
                    }
                    mIsRefreshing.set(false);
                    getView().enableSortSpinner(true);
                    getView().enableFavoriteForumLayout(true);
                    getView().onRefreshCompleted();
                    getView().showErrorPopup(errCode);
                }
            });
        }
    };

    private BaseListener<FavoriteCategoryResVO> mGetFavoriteForumListener = new BaseListener<FavoriteCategoryResVO>() {
        @Override
        public void onSuccess(BaseResponseVO.Result result, FavoriteCategoryResVO favoriteCategoryResVO) {
            // Results that arrive after the view is gone are dropped.
            if(!isViewDestroyed() && favoriteCategoryResVO != null){
                updateFavoriteForumIdSet(favoriteCategoryResVO.categories);
            }
        }

        // A failure leaves the favorite set as it was.
        @Override
        public void onFail(ErrorCode errCode, String errorMsg) {

        }
    };


    @Override
    public void changeSortType(@NonNull SortType sortType) {
        if(mSortType != sortType){
            mSortType = sortType;
            refreshPostList();
        }
    }

    @Override
    public boolean isLoading(){
        // True while either kind of request is in flight.
        return mIsRefreshing.get() || mIsLoadingMore.get();
    }

    @Override
    public boolean isRefreshing(){
        return mIsRefreshing.get();
    }

    @NonNull
    @Override
    public Set<Integer> getFavoriteForumIdSet() {
        // Returns the live set, so later updates show through it.
        return mFavoriteForumIdList;
    }

    @Override
    public void updateFavoriteForumIdSet(Collection<Integer> idSet) {
        // The set is replaced, not merged. If the current forum is not among the new favorites, it
        // falls back to the original forum, without starting a reload; a null collection empties
        // the set and keeps the current forum.
        mFavoriteForumIdList.clear();
        if(idSet != null){
            mFavoriteForumIdList.addAll(idSet);
            if(!idSet.contains(mCurrentForumId))
                mCurrentForumId = mOriginalForumId;
        }
        // Asks the view to rebuild its favorite-forum row from the updated set.
        getView().initFavoriteForumLayout();
    }

    @Override
    public boolean isFavoriteForumSupported(){
        return mIsFavoriteForumSupported;
    }

    @Override
    public String getPresenterSignature(){
        // Object.toString already contains the identity hash code, so the string differs between
        // instances and onViewCreated can tell whether it is talking to the same presenter.
        return toString() + hashCode();
    }

    private ArrayList<Integer> getCategoryList(){
        ArrayList<Integer> catList;
        // Tag boards query every BOARD category, a chosen forum queries just itself, and otherwise
        // the ids for mMeta are used; a null or empty result stops both refresh and loadMore.
        if(mTagId > 0){
            catList = CategoryManager.getInstance().getCategoryIds("BOARD");
        }else if(mCurrentForumId != Integer.MAX_VALUE){
            catList = new ArrayList<>();
            catList.add(mCurrentForumId);
        }else{
            catList = CategoryManager.getInstance().getCategoryIds(mMeta);
        }
        return catList;
    }

    private boolean isViewDestroyed(){
        // Treats a collected view and a view that reports itself destroyed the same way.
        return getView() == null || getView().isViewDestroyed();
    }

    @Nullable
    private BoardView getView(){
        return mViewRef != null ? mViewRef.get() : null;
    }

    @Override
    public void cleared(){
        // Called when the ViewModel is dropped: it empties the shared list and favorites, drops
        // the view reference, and clears the shared ImageCache.
        mPostList.clear();
        mFavoriteForumIdList.clear();
        if(mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
        ImageCache.getInstance().clear();
    }
}
