/*
 * Binds a list of forum post beans to two kinds of RecyclerView rows. getItemViewType picks the
 * top layout for pinned or recommended posts and the normal layout for the rest. Rows are filled
 * from the bean, and throttled click handlers either route through RouterManager or hand like,
 * collect and show-more clicks to the TipsListAdapterListener. Top rows can be collapsed: while
 * isHiddenMorePost is set, positions past 2 are shrunk to zero size. The last visible top row
 * shows the expand bar, and its arrow appears only when there are more than three top posts.
 * Collapse logic compares positions with mTopPostCount, so it treats top posts as the first items
 * in the list. The setters only store values, so the caller must refresh the adapter after calling
 * setData, setTopPostCount or setHiddenMorePost.
 */
package com.samsung.android.voc.club.ui.main.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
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

public class TipsActivityAdapter extends RecyclerView.Adapter {
    /**
     * Starts collapsed. Only setHiddenMorePost changes it, and that setter does not rebind any
     * rows.
     */
    private boolean isHiddenMorePost = true;

    /**
     * Replaced by reference in setData and may become null there. getItemCount then reports 0.
     */
    private List<ForumListBean.ListBean> mList = new ArrayList<>();

    /**
     * Every use calls get(). The click handlers cast the result to TipsActivity, so the context
     * passed in must be that activity.
     */
    private WeakReference<Context> mContext;

    private TipsListAdapterListener mTipsListAdapterListener;

    /**
     * mViewType is kept between calls. When the list or the item at a position is null,
     * getItemViewType returns the type computed for the previous position.
     */
    private int mTopPostCount, mViewType;

    public TipsActivityAdapter(Context context, TipsListAdapterListener tipsListAdapterListener) {
        this.mContext = new WeakReference<>(context);
        this.mTipsListAdapterListener = tipsListAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 rows span every column, and the cast assumes a StaggeredGridLayoutManager parent.
        // The view is tagged with type 1 under club_holder_type.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_forum_top, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.setFullSpan(true);
            view.setTag(R.id.club_holder_type, 1);
            return new TopPostViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_forum_normal, parent, false);
            return new NormalPostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopPostViewHolder) {
            initTopPost((TopPostViewHolder) holder, mList, position);
        } else if (holder instanceof NormalPostViewHolder) {
            initNormalPost((NormalPostViewHolder) holder, mList, position);
        }

    }

    /**
     * Fills a normal post row and subscribes its four click handlers. It does nothing if the list
     * is null or empty or the item is null.
     */
    private void initNormalPost(NormalPostViewHolder vh, List<ForumListBean.ListBean> mList, final int position) {
        if (mList == null || mList.isEmpty() || null == mList.get(position)) {
            return;
        }

        final ForumListBean.ListBean mData = mList.get(position);
        vh.tvTitle.setText(mData.getTitle());

        ImageUtils.load(mContext.get(), StringUtil.isEmpty(mData.getAvatarBg()) ? "" : mData.getAvatarBg(), vh.imgHeaderBg);

        if (mData.getAvatar() == null) {
            ImageUtils.loadCirclePic(mContext.get(), "", R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, vh.imgHeader);
        } else {
            ImageUtils.loadCirclePic(mContext.get(), mData.getAvatar(), R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, vh.imgHeader);
        }

        vh.tvAuthorName.setText(mData.getAuthor());
        // Multiplying by 1000L turns the stored seconds into milliseconds in long arithmetic
        // before the value is formatted.
        vh.tvCreateTime.setText(DateUtil.getFormatDateStr(mData.getAddTime() * 1000L, "yyyy-MM-dd HH:mm"));

        vh.ivPicture.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);

        // The picture's size is set from the image count. The picture itself is hidden when the
        // count is 0.
        ImageSizeUtil.setForumListImageSize(mContext.get(), vh.ivPicture, mData.getImgNum());
        if (mData.getImg() == null) {
            ImageUtils.loadPic(mContext.get(), "", R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, vh.ivPicture);
        } else {
            ImageUtils.loadPic(mContext.get(), mData.getImg(), R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, vh.ivPicture);
        }

        vh.tvScanTimes.setText(StringUtils.parseNum2Str(mData.getIScanTimes()));
        vh.tvCollections.setText(StringUtils.parseNum2Str(mData.getCollections()));
        vh.tvReply.setText(StringUtils.parseNum2Str(mData.getIReplyTimes()));
        vh.tvLike.setText(StringUtils.parseNum2Str(mData.getPraiseTimes()));

        vh.ivCollected.setImageResource(mData.isCollected() ? R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
        vh.ivLike.setImageResource(mData.isIsPraise() ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);

        // throttleFirst(1, SECONDS) passes the first tap and drops any further taps within the
        // next second, which prevents double navigation.
        RxView.clicks(vh.rlHeaderLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                RouterManager.get(mContext.get()).gotoOtherCommunity(mContext.get(), Integer.valueOf(mData.getAuthorId()));
            }
        });

        RxView.clicks(vh.mItemLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                RouterManager.get(mContext.get()).routeBy((TipsActivity) mContext.get(), StringUtil.isEmpty(mData.getUrl()) ? "" : mData.getUrl());
            }
        });

        RxView.clicks(vh.ivLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The position is the one captured when the row was bound, not the holder's
                // current adapter position.
                mTipsListAdapterListener.onLikeClick(mData, position);
            }
        });

        RxView.clicks(vh.ivCollected).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mTipsListAdapterListener.onCollectionClick(mData, position);
            }
        });
    }

    /**
     * Fills a top post row, collapsing it first when needed. It then decides whether this row is
     * the last visible top row, which carries the expand bar.
     */
    private void initTopPost(final TopPostViewHolder vh, List<ForumListBean.ListBean> mList, final int position) {
        if (mList == null || mList.isEmpty() || null == mList.get(position)) {
            return;
        }
        final ForumListBean.ListBean mData = mList.get(position);

        setTopItemViewVisibility(vh.itemView, position);

        vh.tvTitle.setText(mData.getTitle());
        if (mData.getTags() != null && !mData.getTags().isEmpty()) {
            vh.tvTag.setText(mData.getTags().get(0));
        } else {
            vh.tvTag.setText("");
        }

        // Example: collapsed with 5 top posts, position 2 is last. Collapsed with 2 top posts,
        // position 1 is last. Expanded with 5 top posts, position 4 is last.
        boolean isLastItem;
        if (isHiddenMorePost) {
            if (mTopPostCount <= 3) {
                isLastItem = position + 1 == mTopPostCount;
            } else {
                isLastItem = position == 2;
            }
        } else {
            isLastItem = position + 1 == mTopPostCount;
        }

        vh.llBottomLineView.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        // The arrow appears only when there are more than three top posts. It points one way while
        // collapsed (rotation 0) and is flipped 180 degrees while expanded.
        vh.ivArrow.setVisibility(mTopPostCount <= 3 ? View.GONE : View.VISIBLE);
        vh.ivArrow.setRotation(isHiddenMorePost ? 0 : 180);

        RxView.clicks(vh.llBottomLineView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the opposite of the current state. The adapter does not change
                // isHiddenMorePost here, so the new state applies only after setHiddenMorePost is
                // called and the rows are bound again.
                mTipsListAdapterListener.onShowMoreTopPost(!isHiddenMorePost);
            }
        });

        RxView.clicks(vh.mItemLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                RouterManager.get(mContext.get()).routeBy((TipsActivity) mContext.get(), StringUtil.isEmpty(mData.getPostUrl()) ? "" : mData.getPostUrl());
            }
        });

    }

    /**
     * Hides a top row by giving it zero size rather than removing it, so positions and the item
     * count stay the same. The else branch restores full width and wrapped height, which a
     * recycled holder needs after it was shrunk.
     */
    private void setTopItemViewVisibility(View view, int mCurrentPosition) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (isHiddenMorePost && mCurrentPosition > 2) {
            layoutParams.width = ScreenUtil.dip2px(mContext.get(), 0);
            layoutParams.height = ScreenUtil.dip2px(mContext.get(), 0);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(layoutParams);
    }

    public void setHiddenMorePost(boolean hiddenMorePost) {
        this.isHiddenMorePost = hiddenMorePost;
    }

    @Override
    public int getItemViewType(int position) {
        // A post is treated as a top row if it is pinned or recommended. get(position) is not
        // range-checked here; it relies on RecyclerView passing positions below getItemCount.
        if (mList != null && null != mList.get(position)) {
            ForumListBean.ListBean listBean = mList.get(position);
            if (listBean.isISPlacedTop() || listBean.isIsRemmend()) {
                mViewType = 1;
            } else {
                mViewType = 0;
            }
        }
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the views of club_item_forum_top, which initTopPost fills.
     */
    static class TopPostViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag, tvTitle;
        ImageView ivArrow;
        LinearLayout llBottomLineView;
        RelativeLayout mItemLayout;

        public TopPostViewHolder(View view) {
            super(view);

            // 置顶帖部分
            tvTag = view.findViewById(R.id.tv_club_forumlist_tag);
            tvTitle = view.findViewById(R.id.tv_title);
            ivArrow = view.findViewById(R.id.iv_arrow);
            mItemLayout = view.findViewById(R.id.club_commonforum_item);
            llBottomLineView = view.findViewById(R.id.ll_bottom_line_view);
        }
    }

    /**
     * Holds the views of club_item_forum_normal, which initNormalPost fills.
     */
    static class NormalPostViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHeader, imgHeaderBg, ivPicture, ivLike, ivCollected;
        TextView tvAuthorName, tvCreateTime, tvTags, tvTitle, tvLike, tvScanTimes, tvReply, tvCollections;
        RelativeLayout rlHeaderLayout;
        LinearLayout mItemLayout;

        public NormalPostViewHolder(View view) {
            super(view);

            // 普通帖部分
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
     * Receives the post bean and its bound position for likes and collections. For the expand bar,
     * it receives the requested hidden state.
     */
    public interface TipsListAdapterListener {
        void onLikeClick(ForumListBean.ListBean mData, int position);

        void onCollectionClick(ForumListBean.ListBean mData, int position);

        void onShowMoreTopPost(boolean isHiddenMorePost);
    }

    /**
     * Used by initTopPost to choose the last visible top row and to decide whether to show the
     * arrow.
     */
    public void setTopPostCount(int mTopPostCount) {
        this.mTopPostCount = mTopPostCount;
    }

    public void setData(List<ForumListBean.ListBean> listData) {
        this.mList = listData;
    }
}
