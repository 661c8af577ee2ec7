/*
 * Lays out news-and-tips posts as cards inside a given LinearLayout. The constructor copies the
 * response's postList, setData swaps in another response's posts, and fill passes the list and
 * parent layout to the inherited grid fill. Each item view gets an Rx click stream when it is
 * created. Binding subscribes to that stream, so a tap opens the post's detail deep link when some
 * activity can handle it and also sends an analytics event.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.samsungmembers.MembersNewsAndTipsResp;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.utils.vas.payload.VasLogUtil;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.Observable;

import java.util.ArrayList;

public class RewardsHomeNewsAndTipsRecyclerAdapter extends RewardsHomeGridAdapter<RewardsHomeNewsAndTipsRecyclerAdapter.NewsAndTipsViewHolder> {

    static class NewsAndTipsViewHolder extends RewardsHomeGridViewHolder {
        private CardView mCardView;
        private ImageView mImageView;
        private TextView mTitleView;
        private TextView mContentsView;
        /**
         * Click stream built in onCreateViewHolder; it is null when the one-argument constructor
         * is used, yet onBindViewHolder subscribes to it.
         */
        private Observable<View> mClick;

        public NewsAndTipsViewHolder(View itemView, Observable<View> mClick) {
            this(itemView);
            this.mClick = mClick;
        }

        /**
         * Leaves mClick unset; onBindViewHolder needs holders made by the two-argument
         * constructor.
         */
        public NewsAndTipsViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.home_newstips_item_card_view);
            mImageView = itemView.findViewById(R.id.home_newsandtips_item_image);
            mTitleView = itemView.findViewById(R.id.home_newsandtips_item_title);
            mContentsView = itemView.findViewById(R.id.home_newstips_item_description);
        }

        @Override
        public View getMainCardView() {
            return mCardView;
        }
    }

    private ArrayList<MembersNewsAndTipsResp.PostList> mList;

    private LinearLayout mParentLayout;

    public RewardsHomeNewsAndTipsRecyclerAdapter(@NonNull MembersNewsAndTipsResp membersNewsAndTipsResp, LinearLayout parentLayout) {
        // new ArrayList copies postList, which must be non-null or the constructor throws
        // NullPointerException.
        mList = new ArrayList<>(membersNewsAndTipsResp.postList);
        mParentLayout = parentLayout;
    }

    /**
     * Clears and refills mList in place; nothing here redraws the cards, and postList must be
     * non-null for addAll.
     */
    public void setData(MembersNewsAndTipsResp nextMembersNewsAndTipsResp) {
        mList.clear();
        mList.addAll(nextMembersNewsAndTipsResp.postList);
    }

    public void fill() {
        fill(mParentLayout, mList);
    }

    @Override
    protected int getRow() {
        return RewardsUiUtils.isLandscape(mParentLayout.getContext()) ? 4 : 2;
    }

    @Override
    protected int getHorizontalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected int getVerticalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_new_and_tips_top_margin);
    }

    @Override
    protected int getSideMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.reward_default_side_margin);
    }


    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public NewsAndTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.srs_home_newstips_item, null);
        // Clicks pass through preventContinouslyClickEvent and are then mapped to the item view
        // itself, so subscribers receive the clicked view.
        Observable<View> map = RxView.clicks(view).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).map(aVoid -> view);
        return new NewsAndTipsViewHolder(view, map);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final @NonNull NewsAndTipsViewHolder holder, final int position) {
        MembersNewsAndTipsResp.PostList membersNewsTips = mList.get(position);

        // The title view shows the post type, and the contents view shows the post title.
        holder.mTitleView.setText(membersNewsTips.type);
        holder.mContentsView.setText(membersNewsTips.title);

        Glide.with(holder.itemView.getContext()).load(membersNewsTips.thumbnail).into(holder.mImageView);

        holder.mClick.subscribe(aVoid -> {
            Context context = holder.itemView.getContext();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/newsAndTipsDetail?id=" + membersNewsTips.id));
            // NEW_TASK lets the intent start from any context, including one that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity starts, and the out-link is logged, only when at least one activity
            // resolves the intent; otherwise the tap only sends the analytics event below.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                VasLogUtil.sendOutLinkLog(context, "com.samsung.android.voc");
                context.startActivity(intent);
            }

            // Logged on every tap, whether the link resolved or not, with a 1-based position.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0027", position + 1L, 0);
        });

    }
}
