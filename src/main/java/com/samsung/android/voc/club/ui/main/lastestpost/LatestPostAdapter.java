/*
 * Shows a list of forum post entries as rows of one layout: title, avatar and its background,
 * author, post time, an optional picture, view, collection, reply and like counts, and the liked
 * and collected icons. Tapping the author header opens the author's community page, tapping the
 * row routes by the post URL, and taps on the like or collect icon go to the listener along with
 * the entry and its position. setData keeps the list it is given and does not notify the adapter,
 * so the caller must refresh the RecyclerView afterwards.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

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

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageSizeUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LatestPostAdapter extends RecyclerView.Adapter<LatestPostAdapter.Holder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData may
     * later set it to null, which the null checks below handle.
     */
    private List<ForumListBean.ListBean> mList = new ArrayList<>();
    /**
     * Held weakly, so get() can return null once the context is gone; every image load and route
     * below uses that value unchecked.
     */
    private WeakReference<Context> mContext;
    /**
     * Gets the like and collect taps; it is called without a null check, so the constructor must
     * receive a listener.
     */
    private LatestPostAdapterListener mLatestPostAdapterListener;

    public LatestPostAdapter(Context context, LatestPostAdapterListener latestPostAdapterListener) {
        this.mContext = new WeakReference<>(context);
        this.mLatestPostAdapterListener = latestPostAdapterListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_item_forum_normal, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // A null list, an empty list or a null entry skips binding entirely, so the holder keeps
        // whatever a previous bind left in it.
        if (null != mList && !mList.isEmpty() && null != mList.get(position)) {
            final ForumListBean.ListBean mData = mList.get(position);
            holder.tvTitle.setText(mData.getTitle());
            // A missing background URL is passed as an empty string rather than null.
            ImageUtils.load(mContext.get(), StringUtil.isEmpty(mData.getAvatarBg()) ? "" : mData.getAvatarBg(), holder.imgHeaderBg);
            ImageUtils.loadCirclePic(mContext.get(), mData.getAvatar() == null ? "" : mData.getAvatar(), R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, holder.imgHeader);
            holder.tvAuthorName.setText(mData.getAuthor());
            // addTime is in seconds and the formatter takes milliseconds, e.g. 1600000000 s
            // becomes 1600000000000 ms; the 1000L literal makes the product long, so large second
            // values do not overflow int.
            holder.tvCreateTime.setText(DateUtil.getFormatDateStr(mData.getAddTime() * 1000L, "yyyy-MM-dd HH:mm"));

            // The picture is hidden when the image count is 0 or less, but its size is still set
            // and the load still runs.
            holder.ivPicture.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);
            ImageSizeUtil.setForumListImageSize(mContext.get(), holder.ivPicture, mData.getImgNum());
            ImageUtils.loadPic(mContext.get(), mData.getImg() != null ? mData.getImg() : "",
                    R.mipmap.club_home_default_338x418,
                    R.mipmap.club_home_default_338x418,
                    holder.ivPicture);
            holder.tvScanTimes.setText(StringUtils.parseNum2Str(mData.getIScanTimes()));
            holder.tvCollections.setText(StringUtils.parseNum2Str(mData.getCollections()));

            holder.tvReply.setText(StringUtils.parseNum2Str(mData.getIReplyTimes()));
            holder.tvLike.setText(StringUtils.parseNum2Str(mData.getPraiseTimes()));

            // The on states use mipmap resources and the off states use drawables; both icons are
            // set on every bind, so a recycled row never shows another entry's state.
            holder.ivCollected.setImageResource(mData.isCollected() ? R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
            holder.ivLike.setImageResource(mData.isIsPraise() ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);

            // Each click stream uses throttleFirst of one second: the first tap passes and further
            // taps within that second are dropped. Each handler captures mData and position from
            // this bind.
            RxView.clicks(holder.rlHeaderLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The author id is parsed with Integer.valueOf, so it must be a numeric
                    // string.
                    RouterManager.get(mContext.get()).gotoOtherCommunity(mContext.get(), Integer.valueOf(mData.getAuthorId()));
                }
            });
            RxView.clicks(holder.mItemLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The context is cast to LatestPostActivity, so the adapter must be built with
                    // that activity. A missing URL is routed as an empty string.
                    RouterManager.get(mContext.get()).routeBy((LatestPostActivity) mContext.get(), StringUtil.isEmpty(mData.getUrl()) ? "" : mData.getUrl());
                }
            });
            RxView.clicks(holder.ivLike).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Only the entry and position are passed; the listener decides whether this is
                    // a like or an unlike.
                    mLatestPostAdapterListener.onLikeClick(mData, position);
                }
            });
            RxView.clicks(holder.ivCollected).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mLatestPostAdapterListener.onCollectionClick(mData, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == mList ? 0 : mList.size();
    }

    /**
     * The reference is stored as given and not copied, so later changes to that list show up on
     * the next bind.
     */
    public void setData(List<ForumListBean.ListBean> listData) {
        this.mList = listData;
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        LinearLayout mItemLayout;
        TextView tvTitle;
        TextView tvTags;
        RelativeLayout rlHeaderLayout;
        ImageView imgHeader, imgHeaderBg;
        TextView tvAuthorName;
        TextView tvCreateTime;

        ImageView ivPicture, ivLike;
        TextView tvLike, tvScanTimes, tvReply;
        ImageView ivCollected;
        TextView tvCollections;

        public Holder(View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.club_commonforum_item);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTags = itemView.findViewById(R.id.tv_tag);
            rlHeaderLayout = itemView.findViewById(R.id.rl_header_layout);
            imgHeader = itemView.findViewById(R.id.iv_headImage);
            imgHeaderBg = itemView.findViewById(R.id.iv_headImage_bg);
            tvAuthorName = itemView.findViewById(R.id.tv_author_name);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);

            ivPicture = itemView.findViewById(R.id.iv_picture);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_club_forum_like);
            tvScanTimes = itemView.findViewById(R.id.tv_scanTimes);
            tvReply = itemView.findViewById(R.id.tv_replyTimes);

            ivCollected = itemView.findViewById(R.id.iv_collected);
            tvCollections = itemView.findViewById(R.id.tv_collections);

        }

    }

    /**
     * Implemented by the screen that owns the adapter; the position lets it update the matching
     * row after its request returns.
     */
    public interface LatestPostAdapterListener {

        void onLikeClick(ForumListBean.ListBean entity, int position);

        void onCollectionClick(ForumListBean.ListBean entity, int position);
    }
}
