/*
 * Shows the signed-in user's own comments in a pull-to-refresh list, fetched a page at a time from
 * CommunityClient. onCreateView finds the views and calls initRecyclerView, whose refresh installs
 * a new MyCommentListRecyclerAdapter; the adapter's constructor picks a category id and requests
 * page 1, and its callbacks fill the shared data list, set mTotalCount and call updateUI. updateUI
 * decides whether more pages exist, redraws the list and retitles the toolbar with the count. When
 * the trailing footer row is bound, loadMore fetches and appends the next page. Tapping a row
 * opens that comment's post in DetailFragment.
 */
package com.samsung.android.community.ui.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.network.http.community.CommunityClient;
import com.samsung.android.community.network.model.community.MyCommentVO;
import com.samsung.android.community.network.model.community.MyMessageListResponseVO;
import com.samsung.android.community.category.Category;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.community.ui.detail.DetailFragment;
import com.samsung.android.voc.community.util.CountDisplayUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Also acts as the swipe-refresh listener. The adapter, an inner class, writes straight into this
 * fragment's views and mTotalCount.
 */
public class MyCommentFrameFragment extends CommunityBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mNoContentTextView;
    private ImageView mGoToTopIcon;
    /**
     * Total number of the user's comments as reported by the server, or 0 after an empty response;
     * shown in the toolbar title by updateActionbar.
     */
    int mTotalCount = 0;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance on every refresh, so paging state and loaded rows live only as
     * long as one adapter.
     */
    private RecyclerView.Adapter mRecyclerViewAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Log.debug("onCreateView");

        View view = inflater.inflate(R.layout.board_fragment, container, false);

        mGoToTopIcon = (ImageView) view.findViewById(R.id.community_go_to_top);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.community_recycler_view_refresh);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2);

        mNoContentTextView = (TextView) view.findViewById(R.id.community_no_content);
        mNoContentTextView.setText(R.string.community_no_comments);

        // The adapter built in initRecyclerView uses mGoToTopIcon, mNoContentTextView and
        // mRefreshLayout at once, so they must be assigned before the call below.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.community_recycler_view);
        // The shared board layout holds a forum chooser that this screen does not use.
        view.findViewById(R.id.forum_chooser_view).setVisibility(View.GONE);
        initRecyclerView();
        initGoToTopButton();

        setHasOptionsMenu(true);
        return view;
    }

    /**
     * True when the list is empty or its first row is fully on screen.
     * findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, which gives
     * false. The cast depends on the LinearLayoutManager set in initRecyclerView.
     */
    private boolean isFirstItemDisplaying() {
        int firstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (mRecyclerViewAdapter.getItemCount() == 0 || firstVisibleItemPosition == 0) {
            return true;
        }
        return false;
    }

    private void initRecyclerView() {
        // improve performance if you know that changes in content
        // do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        refresh();

        // Only scroll state changes update the icon, so its visibility is rechecked when a drag or
        // fling starts or stops, not on each scrolled pixel.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mGoToTopIcon.setVisibility(isFirstItemDisplaying() ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * A new adapter starts again from page 1 with an empty list and sends its own request. The old
     * adapter and its rows are dropped.
     */
    private void refresh() {
        mRecyclerViewAdapter = new MyCommentListRecyclerAdapter();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Called by the swipe gesture. The spinner is stopped in the adapter's updateUI once a
     * response, a failure or cached data arrives.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    public void initGoToTopButton() {

        mGoToTopIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_COMMENT_TOP_LIST);
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_COMMENT_BACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionbar();
    }

    @Override
    protected void updateActionbar() {
        // The adapter's callbacks may arrive after the fragment is detached or hidden, so the
        // title is set only when an activity exists and the fragment is visible.
        if (getActivity() != null && isVisible()) {
            getBaseActivityManager().setToolbarAsActionBar();
            // The title string is formatted with the current count, e.g. 12 comments gives the
            // resource text filled with 12.
            getBaseActivityManager().setTitle(getString(R.string.communityMyPageListComments, mTotalCount));
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_MY_COMMENT;
    }

    /**
     * Caches one row's text views. Rows are reused, so setupUi must reset every view it touches on
     * each bind.
     */
    private class MyCommentHolder extends RecyclerView.ViewHolder {
        private final TextView tvComment;
        private final TextView tvBoardTitle;
        private final TextView tvSubCategory;
        private final TextView tvMainCategory;

        private final TextView tvDateTime;
        private final TextView tvAuthorName;

        private final TextView tvViewCount;

        public MyCommentHolder(View itemView) {
            super(itemView);
            tvComment = (TextView) itemView.findViewById(R.id.my_comment_text);
            tvBoardTitle = (TextView) itemView.findViewById(R.id.my_comment_title);
            tvSubCategory = (TextView) itemView.findViewById(R.id.my_comment_question_category);
            tvMainCategory = (TextView) itemView.findViewById(R.id.comment_item_device_category);
            tvDateTime = (TextView) itemView.findViewById(R.id.comment_item_date);
            tvAuthorName = (TextView) itemView.findViewById(R.id.comment_item_user_id);
            tvViewCount = (TextView) itemView.findViewById(R.id.comment_item_read_count);

        }

        /**
         * Builds one row from two states. The comment's own state decides the body and deleted
         * notice. The parent post's state decides the title, date line and metadata. Deleted or
         * frozen content replaces text with notices instead of hiding the row.
         */
        private void setupUi(final MyCommentVO comment) {
            final Category category = CategoryManager.getInstance().getCategory(String.valueOf(comment.post.categoryId));

            // A flag of 1 marks the comment as frozen under GDPR. Any non-zero delete code counts
            // as deleted.
            boolean isGdprFreezingComment = (comment.gdprFreezingFlag == 1) ? true : false;
            boolean isDeletedComment = (comment.deleteCode != 0) ? true : false;

            // These three visibilities are set before the branches below so that a reused row
            // never keeps a prior row's state. The branches may still hide the time view when no
            // timestamp exists.
            itemView.findViewById(R.id.my_comment_text).setVisibility((isDeletedComment || isGdprFreezingComment) ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.my_comment_deleted_by).setVisibility((isDeletedComment || isGdprFreezingComment) ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.my_comment_deleted_time).setVisibility((isDeletedComment || isGdprFreezingComment) ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.my_comment_attach).setVisibility((comment.files == null || comment.files.size() == 0) ? View.GONE : View.VISIBLE);

            // Setup UI
            // Set comment text
            tvComment.setText(comment.body);

            // The freezing notice takes priority over any delete code. Timestamps arrive in
            // seconds and are multiplied by 1000 for milliseconds, e.g. 90 becomes 90000. A value
            // of 0 or less hides the time view.
            if (comment.gdprFreezingFlag == 1) {
                // GDPR Freezing
                itemView.setEnabled(false);

                ((TextView) itemView.findViewById(R.id.my_comment_deleted_by)).setText(R.string.can_not_access_gdpr_freezing_contents);
                if (comment.gdprFreezingDate > 0) {
                    ((TextView) itemView.findViewById(R.id.my_comment_deleted_time)).setText(DateUtil.getFullDisplayTime(comment.gdprFreezingDate * 1000L));
                } else {
                    itemView.findViewById(R.id.my_comment_deleted_time).setVisibility(View.GONE);
                }
            } else {
                // Not GDPR Freezing
                itemView.setEnabled(true);

                // delete codes 1 and 4: deleted by poster, 2: deleted by administrator
                if (comment.deleteCode == 1 || comment.deleteCode == 4) {
                    ((TextView) itemView.findViewById(R.id.my_comment_deleted_by)).setText(R.string.community_comment_deleted_by_poster);
                    if (comment.deletedTime > 0) {
                        ((TextView) itemView.findViewById(R.id.my_comment_deleted_time)).setText(DateUtil.getFullDisplayTime(comment.deletedTime * 1000L));
                    } else {
                        itemView.findViewById(R.id.my_comment_deleted_time).setVisibility(View.GONE);
                    }
                } else if (comment.deleteCode == 2) {
                    int deletedByResId = R.string.community_comment_deleted_by_administrator;
                    if (comment.isReply()) {
                        deletedByResId = R.string.community_reply_deleted_by_administrator;
                    }
                    ((TextView) itemView.findViewById(R.id.my_comment_deleted_by)).setText(deletedByResId);
                    if (comment.deletedTime > 0) {
                        ((TextView) itemView.findViewById(R.id.my_comment_deleted_time)).setText(DateUtil.getFullDisplayTime(comment.deletedTime * 1000L));
                    } else {
                        itemView.findViewById(R.id.my_comment_deleted_time).setVisibility(View.GONE);
                    }
                }
            }

            // This block calls setEnabled again, so the row's final enabled state follows the
            // post's freezing flag, whatever was set for the comment above.
            if (comment.post.gdprFreezingFlag == 1) {
                // GDPR Freezing
                itemView.setEnabled(false);
                tvBoardTitle.setText(R.string.can_not_access_gdpr_freezing_contents);
            } else {
                // Not GDPR Freezing
                itemView.setEnabled(true);

                // The post title is replaced by a notice for codes 1, 2 and 4. Any other code,
                // including 0, shows the real subject.
                if (comment.post.deleteCode == 1 || comment.post.deleteCode == 4) {
                    tvBoardTitle.setText(R.string.post_deleted_by_poster);
                } else if (comment.post.deleteCode == 2) {
                    tvBoardTitle.setText(R.string.post_deleted_by_administrator);
                } else {
                    tvBoardTitle.setText(comment.post.subject);
                }
            }

            // Notices and polls get fixed labels. Other posts use their category's name, and if
            // the category is unknown the tag shows as "[] ".
            String questionCategoryTag = "";
            // notice type 1: notice, 2: poll
            switch (comment.post.noticeTypeCode) {
                case 1:
                    questionCategoryTag = getString(R.string.communityItemNotice);
                    break;
                case 2:
                    questionCategoryTag = getString(R.string.communityItemPoll);
                    break;
                default:
                    if (category != null) {
                        questionCategoryTag = category.getVo().getName();
                    }
                    break;
            }

            tvSubCategory.setText("[" + questionCategoryTag + "] ");
            // The main category is the parent of the post's category. It is blanked when either is
            // missing so a reused row shows no stale name.
            if (category != null && category.getParent() != null) {
                tvMainCategory.setText(category.getParent().getVo().getName());
            } else {
                tvMainCategory.setText("");
            }
            tvAuthorName.setText(comment.post.name);

            boolean isGdprFreezingBoard = (comment.post.gdprFreezingFlag == 1) ? true : false;
            boolean isDeletedBoard = (comment.post.deleteCode != 0) ? true : false;

            // The date line is first made visible again, because an earlier bind may have hidden
            // it.
            itemView.findViewById(R.id.community_item_line2_layout).setVisibility(View.VISIBLE);
            // Frozen and deleted posts show when that happened, in seconds times 1000, and hide
            // the line when the time is 0 or less. Live posts show their creation time, passed
            // unscaled to getSimpleDisplayTime.
            if (isGdprFreezingBoard) {
                if (comment.post.gdprFreezingDate > 0) {
                    tvDateTime.setText(DateUtil.getFullDisplayTime(comment.post.gdprFreezingDate * 1000L));
                } else {
                    itemView.findViewById(R.id.community_item_line2_layout).setVisibility(View.GONE);
                }
            } else if (isDeletedBoard) {
                if (comment.post.deleted > 0) {
                    tvDateTime.setText(DateUtil.getFullDisplayTime(comment.post.deleted * 1000L));
                } else {
                    itemView.findViewById(R.id.community_item_line2_layout).setVisibility(View.GONE);
                }
            } else {
                tvDateTime.setText(DateUtil.getSimpleDisplayTime(comment.post.created, false));
            }

            String viewsMsg = CountDisplayUtil.getViewCountText(getActivity(), comment.post.readCount);
            tvViewCount.setText(viewsMsg);

            // For deleted or frozen posts, views, author, main category and both dividers are
            // hidden, leaving only the notice and its time.
            tvViewCount.setVisibility((isDeletedBoard || isGdprFreezingBoard) ? View.GONE : View.VISIBLE);
            tvAuthorName.setVisibility((isDeletedBoard || isGdprFreezingBoard) ? View.GONE : View.VISIBLE);
            tvMainCategory.setVisibility((isDeletedBoard || isGdprFreezingBoard) ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.community_item_divider1).setVisibility((isDeletedBoard || isGdprFreezingBoard) ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.community_item_divider2).setVisibility((isDeletedBoard || isGdprFreezingBoard) ? View.GONE : View.VISIBLE);

            // View item on click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DetailFragment receives only the post id under the key "postId". The usage
                    // log records that id and the category name, or an empty type when the
                    // category is unknown.
                    int topicId = comment.post.id;
                    Bundle args = new Bundle();
                    args.putInt("postId", topicId);
                    DetailFragment detailFragment = DetailFragment.newInstance(args);
                    getBaseActivityManager().replaceFragment(R.id.community_container, detailFragment);

                    String type = "";
                    if (category != null) {
                        type = category.getVo().getName();
                    }

                    usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_MY_COMMENT_DETAIL
                            , new String[]{"id", "type"}
                            , new String[]{String.valueOf(topicId), type});
                }
            });
        }
    }

    /**
     * Holds the loaded comments and the paging state. Its last position is a load-more footer
     * whose binding triggers the next page request.
     */
    public class MyCommentListRecyclerAdapter extends RecyclerView.Adapter<MyCommentHolder> {
        ArrayList<MyCommentVO> data = new ArrayList<MyCommentVO>();
        /**
         * Pages count from 1 with 30 comments each. page is the last page requested, including one
         * still in flight or one that failed.
         */
        int page = 1;
        int countPerPage = 30;
        //  At the end, there is the Progress Bar.
        private ProgressBar mLoadMoreProgress;

        /**
         * Recomputed in updateUI from whether the list holds exactly page × countPerPage rows.
         */
        private boolean hasMore = false;

        /**
         * Set while a next-page request is in flight, so repeated footer binds do not request the
         * same page twice.
         */
        private boolean mLoadingMore = false;

        /**
         * Category id as a string: that of the "BOARD" category, or of a category matched to a
         * package name when launched with launchType 2.
         */
        private String mCategory;

        /**
         * Runs inside the fragment's refresh, so getActivity() is expected to be non-null here.
         * When no "BOARD" category exists, no request is made and mCategory stays null.
         */
        public MyCommentListRecyclerAdapter() {
            Category boardCategory = CategoryManager.getInstance().getCategoryByMeta("BOARD");
            if (boardCategory == null) {
                Log.error("Free Board Category is Null");
            } else {
                mCategory = "" + boardCategory.getVo().getId();

                Bundle bundle = getActivity().getIntent().getExtras();
                if (bundle != null) {
                    int launchType = bundle.getInt("launchType", -1);
                    // With launchType 2, the intent's package name is looked up as category
                    // metadata. If there is no match, the board category id chosen above is kept.
                    if (launchType == 2) {

                        String packageName = bundle.getString("packageName", "");
                        Category cat = CategoryManager.getInstance().getCategoryByMeta(packageName);
                        if (cat != null) {
                            mCategory = "" + cat.getVo().getId();
                        } else {
                            Log.info("PackageName:" + packageName + " is not existed on CategoryManager.");
                        }
                    }
                }

                refresh();
            }
        }

        /**
         * Shows the footer spinner if one exists, hides the top icon, then requests page 1. The
         * cache listener may deliver stored rows first; onSuccess clears the list, so live rows
         * replace cached ones instead of doubling them.
         */
        private void refresh() {
            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.VISIBLE);
            }
            mGoToTopIcon.setVisibility(View.INVISIBLE);
            CommunityClient.getInstance().getMyCommentList(mCategory, countPerPage, page, new BaseListener<MyMessageListResponseVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, MyMessageListResponseVO myMessageListResponseVO) {
                    data.clear();
                    // A missing response or comment list shows the empty-state text and resets the
                    // count to 0.
                    if (myMessageListResponseVO == null || myMessageListResponseVO.comments == null) {
                        mNoContentTextView.setVisibility(View.VISIBLE);
                        mTotalCount = 0;
                    } else {
                        mNoContentTextView.setVisibility(View.GONE);

                        // Comments without a post are removed because setupUi reads comment.post
                        // unconditionally. The removal edits the response's own list before it is
                        // copied into data.
                        Iterator<MyCommentVO> itr = myMessageListResponseVO.comments.iterator();
                        int countNull = 0;
                        while (itr.hasNext()) {
                            MyCommentVO vo = itr.next();
                            if (vo.post == null) {
                                countNull++;
                                itr.remove();
                            }
                        }

                        if (countNull > 0) {
                            Log.error("null:" + countNull);
                        }

                        data.addAll(myMessageListResponseVO.comments);
                        mTotalCount = myMessageListResponseVO.getTotalCount();
                        Log.info("" + mTotalCount);
                    }
                    updateUI();

                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    // On failure the list keeps what it had, including any cached rows, and
                    // updateUI still runs to stop the refresh spinner.
                    updateUI();
                }
            }, new NetworkCacheListener<MyMessageListResponseVO>() {
                @Override
                public void onCache(MyMessageListResponseVO cachedResponse) {
                    // A cached response with no comment list shows the empty text but does not
                    // call updateUI. A null cached response changes nothing.
                    if (cachedResponse != null) {
                        if (cachedResponse.comments == null) {
                            mNoContentTextView.setVisibility(View.VISIBLE);
                        } else {
                            mNoContentTextView.setVisibility(View.GONE);

                            // Cached rows are appended without clearing data first. Rows with no
                            // post are skipped for the same reason as in onSuccess.
                            for (MyCommentVO vo : cachedResponse.comments) {
                                if (vo.post != null) {
                                    data.add(vo);
                                }
                            }
                            mTotalCount = cachedResponse.getTotalCount();

                            updateUI();
                        }

                    }

                }
            });
        }

        /**
         * Called when the footer row is bound. Without more pages it only hides the spinner;
         * otherwise it shows it and requests the next page unless one is already loading.
         */
        void loadMore() {
            if (!hasMore) {
                if (mLoadMoreProgress != null) {
                    mLoadMoreProgress.setVisibility(View.GONE);
                }
                return;
            } else {
                if (mLoadMoreProgress != null) {
                    mLoadMoreProgress.setVisibility(View.VISIBLE);
                }
            }
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // page is raised before the request and stays raised on failure. Example: with 30 rows
            // loaded, a failed page-2 request leaves page 2, so 2 × 30 = 60 does not equal 30 and
            // hasMore becomes false.
            page++;

            CommunityClient.getInstance().getMyCommentList(mCategory, countPerPage, page, new BaseListener<MyMessageListResponseVO>() {
                @Override
                public void onSuccess(BaseResponseVO.Result result, MyMessageListResponseVO myMessageListResponseVO) {
                    // New rows are appended after the existing ones. Posts that are null are
                    // stripped first, as for page 1.
                    if (myMessageListResponseVO != null && myMessageListResponseVO.comments != null) {
                        Iterator<MyCommentVO> itr = myMessageListResponseVO.comments.iterator();
                        int countNull = 0;
                        while (itr.hasNext()) {
                            MyCommentVO vo = itr.next();
                            if (vo.post == null) {
                                countNull++;
                                itr.remove();
                            }
                        }

                        if (countNull > 0) {
                            Log.error("null:" + countNull);
                        }

                        data.addAll(myMessageListResponseVO.comments);
                    }
                    mLoadingMore = false;
                    updateUI();
                }

                @Override
                public void onFail(ErrorCode errorCode, String detail) {
                    mLoadingMore = false;
                    updateUI();
                }
            }, null);
        }

        /**
         * Every response path ends here. It does nothing once the activity is gone or finishing,
         * since the callbacks can outlive the screen.
         */
        private void updateUI() {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            mRefreshLayout.setRefreshing(false);

            // A full last page suggests more may follow. Example: page 2 with 60 rows gives true;
            // with 45 rows gives false. A page that lost a null-post row also counts as short,
            // e.g. 59 rows after page 2 gives false.
            if (page * countPerPage == data.size()) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            if (mLoadMoreProgress != null) {
                mLoadMoreProgress.setVisibility(View.GONE);
            }
            // Redraws every row and the footer, then retitles the toolbar with the latest
            // mTotalCount.
            notifyDataSetChanged();
            MyCommentFrameFragment.this.updateActionbar();
        }

        /**
         * viewType is itself a layout resource id (see getItemViewType), so it is inflated
         * directly. The comment row and the footer both use this holder type.
         */
        @Override
        public MyCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View mainItemView = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);

            return new MyCommentHolder(mainItemView);
        }

        @Override
        public void onBindViewHolder(MyCommentHolder holder, int position) {

            // The footer is the only place the progress bar reference is captured, for loadMore
            // and updateUI to toggle later.
            if (holder.getItemViewType() == R.layout.board_item_load_more) {
                // Load More item only needs its progress bar.
                mLoadMoreProgress = (ProgressBar) holder.itemView.findViewById(R.id.main_item_load_more_progress);
            }
            // Any position past the last comment is the footer, so binding it asks loadMore for
            // the next page instead of filling a row.
            if (position > (data.size() - 1)) {
                loadMore();
            } else {
                holder.setupUi(data.get(position));
            }

        }

        @Override
        public int getItemCount() {
            // An empty list reports no rows at all, so the footer is never bound and loadMore
            // never runs. The empty-state text is shown instead.
            if (data == null || data.size() == 0) {
                return 0;
            }
            // one extra item for the load-more progress bar at the bottom
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to size−1 are comment rows; position size is the footer. E.g. with 30
            // comments, position 30 uses the load-more layout.
            return (position < data.size()) ? R.layout.my_comment_list_item : R.layout.board_item_load_more;
        }

    }
}
