/*
 * Feeds a forum list shown in a staggered grid, with two kinds of rows: full-width top posts and
 * one-column post cards. getItemViewType returns 1 for pinned or recommended beans and 0 for
 * others. onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder
 * to initTopPost or initNormalPost. The caller sets the shared state through setListData,
 * setTopPostCount and setHiddenMorePost, which decide what each bind draws. None of these setters
 * refreshes the list, so the caller must notify the adapter afterwards. Taps are throttled and go
 * either to RouterManager or to the ForumAdapterListener.
 */
package com.samsung.android.voc.club.ui.main.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.EvaluationOrDiscussionActivity;
import com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForumAdapter  extends RecyclerView.Adapter {
    /**
     * Keeps the last computed type between calls; when the bean at a position is null,
     * getItemViewType returns whatever the previous call stored, starting at 0.
     */
    private int mViewType;
    /**
     * Held weakly, so every use reads it through get() at the moment the view is bound or clicked.
     */
    private WeakReference<Context> mContext;
    /**
     * Number of top posts supplied by the caller; the binding code assumes they occupy positions 0
     * to mTopPostCount - 1.
     */
    private int mTopPostCount;
    /**
     * Replaced wholesale by setListData and may then be null, which getItemCount treats as an
     * empty list.
     */
    private List<ListBean> mListData = new ArrayList<>();
    private ForumAdapterListener mForumAdapterListener;
    /**
     * Starts true, so the list first shows at most three top posts until the listener asks for
     * expansion.
     */
    private boolean isHiddenMorePost = true;

    public ForumAdapter(Context context, ForumAdapterListener forumAdapterListener) {
        mContext = new WeakReference<>(context);
        mForumAdapterListener = forumAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Type 1 comes from getItemViewType for pinned or recommended posts; full span makes the
        // row cross every grid column, and the tag records the row type on the view itself.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_forum_top, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
            itemView.setTag(R.id.club_holder_type,1);
            return new TopPostViewHolder(itemView);
        }

        // Every other type becomes a normal card that fills a single column.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_forum_normal, parent, false);
        itemView.setTag(R.id.club_holder_type,0);
        return new NormalPostViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class rather than on viewType, so each holder only ever reaches
        // the binder for its own layout.
        if (holder instanceof TopPostViewHolder) {
            initTopPost((TopPostViewHolder) holder, mListData, position);
        } else if (holder instanceof NormalPostViewHolder) {
            initNormalPost((NormalPostViewHolder) holder, mListData, position);
        }
    }

    private void initTopPost(TopPostViewHolder holder,  List<ListBean> mList, int position) {
        // Skips binding for an empty list or a null entry, leaving the recycled view as it was.
        if (mList == null || mList.isEmpty() || mList.get(position) == null) {
            return;
        }
        final ListBean mData = mList.get(position);

        // Size is fixed before the content is bound, so hidden rows collapse even when their data
        // is unchanged.
        setTopItemViewVisibility(holder.itemView,position);

        holder.tvTitle.setText(mData.getTitle());

        List<String> tags = mData.getTags();
        if (tags != null && !tags.isEmpty()) {
            holder.tvTag.setText(tags.get(0));
        } else {
            holder.tvTag.setText("");
        }

        int bottomLineVisibility;

        // The expand/collapse line sits under the last visible top post
        if(isHiddenMorePost){
            // Example: with 5 top posts while collapsed, only position 2, the last one still
            // visible, gets the line; with 2 top posts the line goes under position 1; when
            // expanded with 5, it goes under position 4.
            if(mTopPostCount > 3){
                bottomLineVisibility = (position == 2)?View.VISIBLE:View.GONE;
            }else{
                bottomLineVisibility = (position + 1 == mTopPostCount)?View.VISIBLE:View.GONE;
            }
        }else{
            bottomLineVisibility = (position + 1 == mTopPostCount)?View.VISIBLE:View.GONE;
        }
        holder.llBottomLineView.setVisibility(bottomLineVisibility);
        // The arrow appears only when there are more than three top posts to hide; it points down
        // at 0 degrees when collapsed and is turned 180 degrees when expanded.
        holder.ivArrow.setVisibility(mTopPostCount > 3 ? View.VISIBLE : View.GONE);
        holder.ivArrow.setRotation(isHiddenMorePost ? 0 :180f);

        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a double tap does not toggle twice.
        RxView.clicks(holder.llBottomLineView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                            // Sends the opposite of the current state; the adapter's own flag
                            // changes only if the listener calls setHiddenMorePost.
                            mForumAdapterListener.onShowMoreTopPost(!isHiddenMorePost);
                    }
                });

        RxView.clicks(holder.mItemLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The held context is cast to EvaluationOrDiscussionActivity, so this
                        // adapter must be created with that activity; a missing post URL is routed
                        // as an empty string.
                        RouterManager.get(mContext.get()).routeBy((EvaluationOrDiscussionActivity)mContext.get(),
                                StringUtil.isEmpty(mData.getPostUrl()) ? "" : mData.getPostUrl());
                    }
                });
    }


    // Collapses top posts beyond the third one while more posts are hidden
    private void setTopItemViewVisibility(View view,int mCurrentPosition){
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Rows past the third are shrunk to zero size instead of removed, so the item count and
        // positions stay the same whether collapsed or expanded.
        if(isHiddenMorePost && mCurrentPosition > 2){
            layoutParams.width = ScreenUtil.dip2px(mContext.get(),0);
            layoutParams.height = ScreenUtil.dip2px(mContext.get(),0);
        }else{
            // Restoring full size is needed because recycled views may still carry the zero size
            // from an earlier collapsed bind.
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(layoutParams);
    }

    private void initNormalPost(NormalPostViewHolder holder, List<ListBean> mList, int position) {
        // Unlike initTopPost, a null entry is not checked here, so every normal position must hold
        // a bean.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        final ListBean mData = mList.get(position);

        holder.tvTitle.setText(mData.getTitle());

        // Null or empty image URLs become empty strings before being handed to the image loaders.
        ImageUtils.load(mContext.get(),StringUtil.isEmpty(mData.getAvatarBg()) ? "" : mData.getAvatarBg(),holder.imgHeaderBg);
        ImageUtils.loadCirclePic(mContext.get(),
                mData.getAvatar() == null ? "" : mData.getAvatar(),
                R.mipmap.club_ic_user_mygalaxy,
                R.mipmap.club_ic_user_mygalaxy,
                holder.imgHeader);


        holder.tvAuthorName.setText(mData.getAuthor());
        // addTime is converted from seconds to milliseconds with a long multiplier; 1,600,000,000
        // × 1000 would overflow an int.
        holder.tvCreateTime.setText(DateUtil.getFormatDateStr(mData.getAddTime() * 1000L,"yyyy-MM-dd HH:mm"));
        // The picture is hidden when the post has no images; the size helper then adjusts the view
        // according to the image count.
        holder.ivPicture.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);
        ImageSizeUtil.setForumListImageSize(mContext.get(),holder.ivPicture,mData.getImgNum());
        ImageUtils.loadPic(mContext.get(),
                mData.getImg() != null ? mData.getImg() : "",
                R.mipmap.club_home_default_338x418,
                R.mipmap.club_home_default_338x418,
                holder.ivPicture);
        // Counters are formatted with parseNum2Str before display.
        holder.tvScanTimes.setText(StringUtils.parseNum2Str(mData.getIScanTimes()));
        holder.tvCollections.setText(StringUtils.parseNum2Str(mData.getCollections()));
        holder.tvReply.setText(StringUtils.parseNum2Str(mData.getIReplyTimes()));
        holder.tvLike.setText(StringUtils.parseNum2Str(mData.getPraiseTimes()));
        // Collected and liked states choose between the on and off icons every bind, so recycled
        // cards never keep a previous post's state.
        holder.ivCollected.setImageResource(mData.isCollected() ? R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
        holder.ivLike.setImageResource(mData.isIsPraise() ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);

        RxView.clicks(holder.rlHeaderLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tapping the author header opens that author's community page by author
                        // id.
                        RouterManager.get(mContext.get()).gotoOtherCommunity(mContext.get(),mData.getAuthorId());

                    }
                });
        RxView.clicks(holder.mItemLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RouterManager.get(mContext.get()).routeBy((EvaluationOrDiscussionActivity)mContext.get(),
                                StringUtil.isEmpty(mData.getPostUrl()) ? "" : mData.getPostUrl());
                    }
                });

        RxView.clicks(holder.ivLike)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                            // Like and collect taps pass both the bean and its position, so the
                            // listener can update the data and refresh that single row.
                            mForumAdapterListener.onLikeClick(mData,position);
                    }
                });

        RxView.clicks(holder.ivCollected)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                            mForumAdapterListener.onCollectionClick(mData,position);
                    }
                });
    }


    /**
     * Holds the views of the full-width top post row; the bottom line view doubles as the
     * expand/collapse toggle.
     */
    static class TopPostViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mItemLayout;
        TextView tvTag;
        TextView tvTitle;
        ImageView ivArrow;
        LinearLayout llBottomLineView;

        public TopPostViewHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tv_club_forumlist_tag);
            tvTitle = view.findViewById(R.id.tv_title);
            ivArrow = view.findViewById(R.id.iv_arrow);
            mItemLayout = view.findViewById(R.id.club_commonforum_item);
            llBottomLineView = view.findViewById(R.id.ll_bottom_line_view);
        }
    }

    /**
     * Holds the views of a one-column post card, found once when the holder is created and reused
     * on every bind.
     */
    static class NormalPostViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mItemLayout;
        TextView tvTitle;
        TextView tvTags;
        RelativeLayout rlHeaderLayout;
        ImageView imgHeader;
        ImageView imgHeaderBg;
        TextView tvAuthorName;
        TextView tvCreateTime;
        ImageView ivPicture;
        ImageView ivLike;
        TextView tvLike;
        TextView tvScanTimes;
        TextView tvReply;
        ImageView ivCollected;
        TextView tvCollections;

        public NormalPostViewHolder(View view) {
            super(view);
            mItemLayout = view.findViewById(R.id.club_commonforum_item);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTags = view.findViewById(R.id.tv_tag);
            rlHeaderLayout = view.findViewById(R.id.rl_header_layout);
            imgHeader = view.findViewById(R.id.iv_headImage);
            imgHeaderBg = view.findViewById(R.id.iv_headImage_bg);
            tvAuthorName = view.findViewById(R.id.tv_author_name);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
            ivPicture = view.findViewById(R.id.iv_picture);

            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_club_forum_like);
            tvScanTimes = view.findViewById(R.id.tv_scanTimes);
            tvReply = view.findViewById(R.id.tv_replyTimes);
            ivCollected = view.findViewById(R.id.iv_collected);
            tvCollections = view.findViewById(R.id.tv_collections);
        }
    }

    /**
     * Only stores the flag; the caller must rebind the top rows for the collapsed sizes and arrow
     * rotation to change.
     */
    public void setHiddenMorePost(boolean hidden){
        isHiddenMorePost = hidden;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null entry leaves mViewType unchanged; a position outside the list range
        // would still throw from get.
        if (mListData != null && mListData.get(position) != null) {
            ListBean bean = mListData.get(position);
            // Pinned and recommended posts both use the top post layout.
            if (bean.isISPlacedTop() || bean.isIsRemmend()) {
                mViewType = 1;
            } else {
                mViewType = 0;
            }
        }
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Read at bind time for the arrow and bottom line, so it should match the number of top posts
     * in the current list.
     */
    public void setTopPostCount(int topPostCount) {
        mTopPostCount = topPostCount;
    }


    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear on the
     * next bind.
     */
    public void setListData(List<ListBean> mListData) {
        this.mListData = mListData;
    }

    /**
     * Callbacks for expand/collapse requests and for like and collect taps; the adapter changes no
     * data in response to them itself.
     */
    public interface ForumAdapterListener{
        void onShowMoreTopPost(boolean isExpand);
        void onLikeClick(ListBean bean,int position);
        void onCollectionClick(ListBean bean,int position);
    }

}
