/*
 * Renders beta-test posts in a RecyclerView, inflating one club_item_forum_normal row per
 * ListBean. Each row shows the title, the author's avatar and background, the publish time, an
 * optional picture, counters, and the praise and collection icons. Tapping the author header or
 * the row navigates through RouterManager. Like and collect taps are handed to the
 * MyBetaTestAdapterListener supplied by the caller. The list comes from setData, and the context
 * is held weakly and read with mContext.get() at each use.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest.adapter;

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
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.MyBetaTestActivity;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;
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

public class MyBetaTestAdapter extends RecyclerView.Adapter<MyBetaTestAdapter.Holder> {
    /**
     * Starts empty so getItemCount returns 0 before setData; setData may replace it with null,
     * which getItemCount and onBindViewHolder both tolerate.
     */
    private List<MyBetaTestBean.ListBean> mList = new ArrayList<>();
    private MyBetaTestAdapterListener mMyBetaTestAdapterListener;
    /**
     * Held through a WeakReference so the adapter does not keep the context alive; get() returns
     * null once the context has been collected.
     */
    private WeakReference<Context> mContext;

    public MyBetaTestAdapter(Context context, MyBetaTestAdapterListener mForumAdapterListener) {
        this.mContext = new WeakReference<>(context);
        this.mMyBetaTestAdapterListener = mForumAdapterListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_item_forum_normal, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // Skips binding when the list is null or empty or the entry is null, leaving a recycled
        // row showing its previous contents.
        if (mList == null || mList.isEmpty() || mList.get(position) == null) {
            return;
        }

        final MyBetaTestBean.ListBean mData = mList.get(position);

        holder.tvTitle.setText(mData.getTitle());
        ImageUtils.load(mContext.get(), StringUtil.isEmpty(mData.getAvatarBg()) ? "" : mData.getAvatarBg(), holder.imgHeaderBg);
        ImageUtils.loadCirclePic(mContext.get(), mData.getAvatar() == null ? "" : mData.getAvatar(), R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, holder.imgHeader);
        holder.tvAuthorName.setText(mData.getAuthor());
        // Publish time is scaled from seconds to milliseconds before formatting, e.g. 90 becomes
        // 90000; the long literal keeps the multiplication in long arithmetic.
        holder.tvCreateTime.setText(DateUtil.getFormatDateStr(mData.getPuhlishTime() * 1000L, "yyyy-MM-dd HH:mm"));
        // The picture is hidden when imgNum is zero or less, yet its size is still set and a load
        // still issued for it.
        holder.ivPicture.setVisibility(mData.getImgNum() > 0 ? View.VISIBLE : View.GONE);
        ImageSizeUtil.setForumListImageSize(this.mContext.get(), holder.ivPicture, mData.getImgNum());
        ImageUtils.loadPic(mContext.get(), mData.getImg() != null ? mData.getImg() : "", R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, holder.ivPicture);
        holder.tvScanTimes.setText(StringUtils.parseNum2Str(mData.getScanTimes()));
        holder.tvCollections.setText(StringUtils.parseNum2Str(mData.getCollections()));
        holder.tvReply.setText(StringUtils.parseNum2Str(mData.getReplys()));
        holder.tvLike.setText(StringUtils.parseNum2Str(mData.getPraises()));
        // The filled icons follow only the bean's flags, so a successful praise or collect changes
        // the icon only once the bean is updated and the row rebound.
        holder.ivCollected.setImageResource(mData.getIsCollected() ? R.mipmap.club_ic_zme_detail_star_on : R.drawable.iv_star_follows_collect_off);
        holder.ivLike.setImageResource(mData.getIsPraised() ? R.mipmap.club_ic_zme_detail_like_on : R.drawable.iv_star_follows_like_off);

        // throttleFirst handles only the first tap in each one-second window, so two taps 300 ms
        // apart fire once. Every bind adds a new subscription on the view.
        RxView.clicks(holder.rlHeaderLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The author id goes through Integer.valueOf, so it must hold an integer
                    // value.
                    RouterManager.get(mContext.get()).gotoOtherCommunity(mContext.get(), Integer.valueOf(mData.getAuthorId()));
                }
            });

        RxView.clicks(holder.mItemLayout)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The context is cast to MyBetaTestActivity, so the adapter must be built with
                    // that activity; an empty string is passed when the post has no URL.
                    RouterManager.get(mContext.get()).routeBy((MyBetaTestActivity) mContext.get(), StringUtil.isEmpty(mData.getUrl()) ? "" : mData.getUrl());
                }
            });

        RxView.clicks(holder.ivLike)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // position is the value captured at bind time, passed with the bean to the
                    // listener.
                    mMyBetaTestAdapterListener.onLikeClick(mData, position);
                }
            });

        RxView.clicks(holder.ivCollected)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mMyBetaTestAdapterListener.onCollectionClick(mData, position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only swaps the list reference and raises no change notification, so the caller refreshes the
     * adapter afterwards.
     */
    public void setData(List<MyBetaTestBean.ListBean> listData) {
        this.mList = listData;
    }


    /**
     * Looks up the row's views once at creation so binding avoids repeated findViewById; tvTags is
     * found but never set during binding.
     */
    static class Holder extends RecyclerView.ViewHolder {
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

    public interface MyBetaTestAdapterListener {
        /**
         * 点赞
         *
         * @param subject:Club帖子信息
         * @param position:点赞的Club帖子条目俯标
         */
        void onLikeClick(MyBetaTestBean.ListBean subject, int position);

        /**
         * 收藏
         *
         * @param subject:收藏的Club帖子信息
         * @param position:收藏的Club帖子条目俯标
         */
        void onCollectionClick(MyBetaTestBean.ListBean subject, int position);
    }
}
