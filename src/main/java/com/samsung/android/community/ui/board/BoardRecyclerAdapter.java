/*
 * Pages a community board's post list into a RecyclerView, with the adapter itself issuing the
 * network requests. refresh() resets paging state and requests page 1. A cached copy may be shown
 * first, and the network result then replaces the list and sets the total count. Binding a row
 * near or past the end of the list calls loadMore(), which requests the next page and appends it.
 * Each load-more response carries the refresh generation it was sent under, so results from before
 * a newer refresh are dropped.
 */
package com.samsung.android.community.ui.board;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.BoardListResVO;
import com.samsung.android.community.network.model.community.BoardListVO;
import com.samsung.android.community.ui.BaseRecyclerAdapter;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

public class BoardRecyclerAdapter extends BaseRecyclerAdapter {

    private static final int COUNT_PER_PAGE = 30;
    /**
     * Next page number to request, starting at 1; each response that returns posts (and each
     * non-null load-more response) moves it forward.
     */
    private int mPageCount = 1;
    /**
     * Integer.MAX_VALUE means no single forum category is chosen, so getCategoryList() gathers
     * every numeric category under the root meta.
     */
    private int mSelectedForumCategoryId = Integer.MAX_VALUE;
    /**
     * Id of the last post received, sent with getPostList as a cursor; it is reset to 0 on
     * refresh, on cached results and, for search types other than "all", before each load-more.
     */
    private int mLastPostId = 0;
    private String mSearchType;
    private String mSortType;
    private int mTagId = 0;
    private String mTagName = "";
    private int mTotalCount = 0;

    private BoardItemHelper mBoardItemHelper;

    private Context mContext;

    private ProgressBar mLoadMoreProgress;

    private boolean isLoadMoreFinished = true;

    /**
     * Starts false, so loadMore() does nothing until a refresh has succeeded.
     */
    private boolean isRefreshFinished;

    /**
     * Bumped by refresh(); load-more listeners capture it at send time and drop replies whose
     * captured value no longer matches.
     */
    private int mRefreshGeneration = 0;

    private CategoryManager mCategoryManager;

    private String mCategoryRootMeta;

    private BoardFragment mBoardFragment;

    private BoardRecyclerAdapterCallback mBoardRecyclerAdapterCallback;

    /**
     * Does the real load-more handling, reached only through the generation check in
     * loadMoreListenerFor().
     */
    BaseListener<BoardListResVO> mLoadMoreListener = new BaseListener<BoardListResVO>() {

        @Override
        public void onSuccess(BaseResponseVO.Result result, BoardListResVO response) {
            if (response != null) {
                // The page is advanced for any non-null response, even one with no posts.
                mPageCount++;
                if (response.posts != null && response.posts.size() > 0) {
                    addBoardList(response.posts);
                    try {
                        mLastPostId = response.posts.get(response.posts.size() - 1).id;
                    } catch (IndexOutOfBoundsException e){
                        Log.error(e);
                    }
                    notifyDataSetChanged();
                }
            }
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.GONE);
            }
            // Success and failure both hide the progress bar, notify the callback and allow the
            // next load-more.
            mBoardRecyclerAdapterCallback.onBoardRecyclerLoadFinish();
            isLoadMoreFinished = true;
        }

        @Override
        public void onFail(ErrorCode errorCode, String msg) {
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.GONE);
            }
            mBoardRecyclerAdapterCallback.onBoardRecyclerLoadFinish();
            isLoadMoreFinished = true;
        }
    };

    BaseListener<BoardListResVO> mRefreshListner = new BaseListener<BoardListResVO>() {

        @Override
        public void onSuccess(BaseResponseVO.Result result, BoardListResVO response) {
            // A refresh counts as non-empty only when it has posts and a positive total; otherwise
            // the list and total are cleared.
            if (response != null && response.posts != null
                    && response.posts.size() > 0 && response.totalCount > 0) {

                setTotalCount(response.totalCount);

                // Increase page count after total count changed
                mPageCount++;

                setBoardList(response.posts);

                try {
                    mLastPostId = response.posts.get(response.posts.size() - 1).id;
                } catch (IndexOutOfBoundsException e){
                    Log.error(e);
                }

                Log.info(mTotalCount + "");
            } else {
                setTotalCount(0);
                setBoardList(null);
            }
            notifyDataSetChanged();
            mBoardRecyclerAdapterCallback.onBoardRecyclerLoadFinish();
            isRefreshFinished = true;
            // notify observers that the board list was refreshed
            mBoardFragment.notifyObservers(new BoardListRefreshedEvent());
        }

        @Override
        public void onFail(ErrorCode errorCode, String msg) {
            // Only the callback is told here; isRefreshFinished stays as refresh() left it.
            mBoardRecyclerAdapterCallback.onBoardRecyclerLoadFinish();
        }
    };

    /**
     * Shows a cached first page while the network refresh is pending; it leaves mPageCount and
     * isRefreshFinished untouched.
     */
    NetworkCacheListener<BoardListResVO> mRefreshCacheListner = new NetworkCacheListener<BoardListResVO>() {
        @Override
        public void onCache(BoardListResVO boardListResVO) {
            if (boardListResVO != null && boardListResVO.totalCount > 0) {
                setTotalCount(boardListResVO.totalCount);
                setBoardList(boardListResVO.posts);
                mLastPostId = 0;
                notifyDataSetChanged();
            }
        }
    };

    public BoardRecyclerAdapter(BoardFragment boardFragment, BoardRecyclerAdapterCallback callback, String categoryRootMeta, final String searchType) {
        super(boardFragment, categoryRootMeta);
        mBoardFragment = boardFragment;
        mSearchType = searchType;
        mCategoryRootMeta = categoryRootMeta;
        mCategoryManager = CategoryManager.getInstance();

        mBoardRecyclerAdapterCallback = callback;
    }

    /**
     * Every total change, including the reset to 0 in refresh(), is forwarded to the callback when
     * one is set.
     */
    private void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
        if (mBoardRecyclerAdapterCallback != null) {
            mBoardRecyclerAdapterCallback.onTotalItemChanged(mTotalCount);
        }
    }

    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    public void setTag(final int tagId, final String tagName) {
        this.mTagId = tagId;
        this.mTagName = tagName;
    }

    public interface BoardRecyclerAdapterCallback {
        void onBoardRecyclerLoadFinish();

        void onTotalItemChanged(int totalItem);
    }

    public void setForumCategory(int category) {
        mSelectedForumCategoryId = category;
    }

    private void loadMore() {
        Log.debug("LoadMore =>  mTotalCount : " + mTotalCount + " mPageCount: " + mPageCount + " Count per Page: " + COUNT_PER_PAGE);
        // Loads only when no refresh or load-more is in flight and more posts remain, which
        // reduces to mTotalCount > (mPageCount - 1) * 30. With a total of 75 it fetches at page
        // counts 2 and 3, then stops at 4 because 105 is not greater than 120.
        if (isRefreshFinished && isLoadMoreFinished && mTotalCount + COUNT_PER_PAGE > mPageCount *COUNT_PER_PAGE) {
            isLoadMoreFinished = false;
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.VISIBLE);
            }
            // The last-post cursor is carried across pages only when the search type is "all"
            // (case-insensitive).
            if (!mSearchType.equalsIgnoreCase("all")) {
                mLastPostId = 0;
            }

            ArrayList<Integer> categories = getCategoryList();
            if (categories == null || categories.size() == 0) {
                return;
            }

            // A first category id of 2147483646 routes the request to the best-post list, which
            // takes no categories, sort, tag or cursor.
            if (categories.get(0) == 2147483646) {
                // The listener is tagged with the current generation so a later refresh() makes
                // this reply a no-op.
                CommunityClient.getInstance().getBestPostList(COUNT_PER_PAGE, mPageCount, loadMoreListenerFor(mRefreshGeneration), null);
            } else {
                CommunityClient.getInstance().getPostList(categories, COUNT_PER_PAGE, mPageCount, mSortType, mSearchType, mLastPostId, mTagId, mTagName, loadMoreListenerFor(mRefreshGeneration), null);
            }

        } else {
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps mLoadMoreListener so a reply is forwarded only when the generation captured at send
     * time still equals mRefreshGeneration.
     */
    private BaseListener<BoardListResVO> loadMoreListenerFor(final int generation) {
        return new BaseListener<BoardListResVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, BoardListResVO response) {
                if (generation == mRefreshGeneration) {
                    mLoadMoreListener.onSuccess(result, response);
                }
            }

            @Override
            public void onFail(ErrorCode errorCode, String msg) {
                if (generation == mRefreshGeneration) {
                    mLoadMoreListener.onFail(errorCode, msg);
                }
            }
        };
    }

    /**
     * The order matters: flags and counters are reset before the request so loadMore() is blocked
     * until the new first page arrives.
     */
    public void refresh() {
        isRefreshFinished = false;
        // Responses to load-more requests sent before this refresh are ignored.
        mRefreshGeneration++;
        // Marked finished so a load-more still outstanding from before cannot block loading after
        // this refresh.
        isLoadMoreFinished = true;
        mPageCount = 1;
        mLastPostId = 0;
        setTotalCount(0);

        ArrayList<Integer> categories = getCategoryList();
        if (categories == null || categories.size() == 0) {
            return;
        }

        if (categories.get(0) == 2147483646) {
            // The refresh also passes the cache listener, so a cached page can fill the list
            // before the network reply.
            CommunityClient.getInstance().getBestPostList(COUNT_PER_PAGE, mPageCount, mRefreshListner, mRefreshCacheListner);
        } else {
            CommunityClient.getInstance().getPostList(categories, COUNT_PER_PAGE, mPageCount, mSortType, mSearchType, mLastPostId, mTagId, mTagName, mRefreshListner, mRefreshCacheListner);
        }
    }

    /**
     * Returns a one-element list for a selected forum category; otherwise it walks every category
     * from CategoryManager. The list may be empty, and callers then send no request.
     */
    private ArrayList<Integer> getCategoryList() {
        ArrayList<Integer> categories;
        if (mSelectedForumCategoryId != Integer.MAX_VALUE) {
            categories = new ArrayList<>();
            categories.add(mSelectedForumCategoryId);
        } else {
            // The post list takes number ids: the categories under the root meta whose ids are numbers.
            categories = new ArrayList<>();
            for (Category category : mCategoryManager.getCategories()) {
                if (category.hasMeta(mCategoryRootMeta) && TextUtils.isDigitsOnly(category.getVo().getId())) {
                    categories.add(Integer.valueOf(category.getVo().getId()));
                }
            }
        }
        Log.debug("getCategoryList categories : " + categories);
        return categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id and is inflated directly.
        View mainItemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BoardViewHolder holder = new BoardViewHolder(mainItemView);
        // Kept for colour lookups in onBindViewHolder.
        mContext = parent.getContext();

        if (viewType == R.layout.board_item_load_more) {
            // Keeps the load-more row's progress bar so the listeners can show and hide it.
            mLoadMoreProgress = (ProgressBar) mainItemView.findViewById(R.id.main_item_load_more_progress);
        } else if (viewType == R.layout.board_list_item) {
            // The item helper is fetched only when a post row is first created, and
            // onBindViewHolder depends on it for post rows.
            mBoardItemHelper = BoardItemHelper.getInstance();
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        BoardViewHolder holder = (BoardViewHolder) h;
        // A position past the last post triggers loading the next page and binds no post data.
        if (position > getBoardList().size() - 1) {
            loadMore();
        } else {
            // Prefetch fires when the row 20 from the end is bound: with 60 posts that is position
            // 40, with 30 posts position 10.
            if (position == getBoardList().size() - COUNT_PER_PAGE + 10) {
                // load the next page before the end of the list is reached
                loadMore();
            }

            BoardListVO boardListVO = (BoardListVO) getBoardList().get(position);

            // Resets to the default look first because holders are recycled, then applies the read
            // style if the post is read.
            mBoardItemHelper.makeDefaultView(holder);
            if (boardListVO.readFlag == 1) {
                mBoardItemHelper.makeReadView(holder);
            }

            if(boardListVO.noticeTypeCode == 0) { // highlight the selected item in split mode
                if (mBoardFragment.isSplitMode()) {
                    // Only rows with notice type code 0 are coloured, and the fragment's selected
                    // position is compared with the holder's adapter position.
                    int color = (mBoardFragment.getSelectedPosition() == holder.getAdapterPosition()) ? R.color.communityItemBackgroundSelected : R.color.communityItemBackground;
                    holder.getItemMainLayout().setBackgroundColor(ContextCompat.getColor(mContext, color));
                }
            }

            mBoardItemHelper.setData(holder, boardListVO);
            mBoardItemHelper.setOnClickListener(mBoardFragment, holder, boardListVO);
            if(boardListVO.isNewPost) {
                // The flag is cleared before the click so a later rebind of this post does not
                // click it again.
                boardListVO.isNewPost = false;
                holder.itemView.performClick();
            }
            mBoardItemHelper.setOnCreateContextMenu(holder, boardListVO);
        }
    }


    /**
     * Last total reported by a refresh or cache result; it is 0 after refresh() starts or after an
     * empty result.
     */
    public int getTotalCount() {
        return mTotalCount;
    }
}
