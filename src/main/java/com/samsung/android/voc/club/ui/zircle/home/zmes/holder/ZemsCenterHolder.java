/*
 * Binds one post card in a RecyclerView list: tags and text, like and reply counts, publish time,
 * like icon and a one-image cover banner. bindData fills the views from a ZmesListBean and sends
 * every tap to the ZmeListJumpUrlAction it receives, together with the position it was bound at.
 * The cover size comes from the BackgroundBean given at construction, and that bean's bitmap also
 * stands in while the cover loads and when it fails. Each bind hides the watermark first, and it
 * is shown again only when the cover bitmap for the current URL arrives.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicTextSpan;
import com.samsung.android.voc.club.ui.zircle.utils.BackgroundBean;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZemsCenterHolder extends RecyclerView.ViewHolder {
    private final FrameLayout mFlZmesCover;
    private final TextView mTvZmesLikeCount;
    private final MyBGABanner myBGABanner;
    private final TextView mTvReplyCount;
    private final ImageView mIvZmesLike;
    private final ImageView mIvZmesWaterBg;
    private final TextView mTvZmesTime;
    private Context mContext;
    private TopicTextSpan mTextLinerLayout;
    private final LinearLayout mLlZmesLike;
    private final LinearLayout mLlZmesShare;
    private final LinearLayout mLlZmesContent;
    private final LinearLayout mLlZmesReply;
    /**
     * Supplies the cover width and height and the fallback bitmap used by every cover load of this
     * holder.
     */
    private BackgroundBean backgroundBean;

    public ZemsCenterHolder(@NonNull View itemView, Context context, BackgroundBean backgroundBean) {
        super(itemView);
        this.mContext = context;
        this.backgroundBean = backgroundBean;
        mLlZmesContent = itemView.findViewById(R.id.ll_topic_content);
        mFlZmesCover = itemView.findViewById(R.id.fl_zmes_cover);
        mTvZmesLikeCount = itemView.findViewById(R.id.tv_zmes_like_count);
        myBGABanner = itemView.findViewById(R.id.iv_zmes_cover);
        mTvReplyCount = itemView.findViewById(R.id.tv_zmes_reply_count);
        mIvZmesLike = itemView.findViewById(R.id.iv_zmes_like);
        mTextLinerLayout = itemView.findViewById(R.id.ll_zmes_linear);
        mLlZmesLike = itemView.findViewById(R.id.ll_zmes_like);
        mLlZmesReply = itemView.findViewById(R.id.ll_zmes_reply);
        mLlZmesShare = itemView.findViewById(R.id.ll_zmes_share);
        mIvZmesWaterBg = itemView.findViewById(R.id.iv_zmes_water_pg);
        mTvZmesTime = itemView.findViewById(R.id.tv_zmes_time);
    }

    /**
     * Sizes the cover frame and banner to the BackgroundBean size and shows only the first image
     * of the post. A post without images empties the banner, so a reused card shows no earlier
     * post's cover; it returns before sizing anything, so the views keep the size from their last
     * bind.
     */
    private void setBannerImage(FrameLayout frameLayout, final MyBGABanner banner, final ZmesListBean zmesListBean, final ZmeListJumpUrlAction action) {
        if (banner == null || zmesListBean == null || zmesListBean.getImgList() == null || zmesListBean.getImgList().size() <= 0) {
            if (banner != null) {
                banner.setData(null, null);
            }
            return;
        }
        // Auto-play is off because the banner is only ever given one page, the post's first image.
        banner.setAutoPlayAble(false);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
        // The frame and the banner get the same width and height, so the cover fills its frame
        // exactly.
        layoutParams.width = backgroundBean.getItemWidth();
        layoutParams.height = backgroundBean.getItemHeight();
        layoutParams1.width = backgroundBean.getItemWidth();
        layoutParams1.height = backgroundBean.getItemHeight();
        frameLayout.setLayoutParams(layoutParams);
        banner.setLayoutParams(layoutParams1);
        // The banner parameter still holds a strong reference here, so get() cannot return null at
        // this point.
        final WeakReference<MyBGABanner> view = new WeakReference<>(banner);
        view.get().setAdapter(new MyBGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, String bgUrl, int position) {
                // An empty URL leaves the item view untouched: no click handler, no cover load and
                // no watermark request.
                if (!TextUtils.isEmpty(bgUrl)) {
                    itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    itemView.setTag(bgUrl);
                    // The position passed to jumpDetail is the banner page index from
                    // fillBannerItem, not the list position. Repeat taps within one second are
                    // dropped.
                    RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpDetail(zmesListBean, position));
                    // Glide's in-memory cache is emptied before each cover load, so this bitmap is
                    // not served from memory.
                    Glide.get(mContext).clearMemory();
                    // The target asks Glide for a bitmap at the item width and height from
                    // BackgroundBean.
                    Glide.with(mContext).asBitmap().load(bgUrl).into(new SimpleTarget<Bitmap>(backgroundBean.getItemWidth(), backgroundBean.getItemHeight()) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load leaves the BackgroundBean bitmap in place, the same
                            // one shown while loading.
                            itemView.setImageBitmap(backgroundBean.getBitmap());
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The cover, the watermark and the "true" banner tag are set only when
                            // the finished load still matches the URL tagged on this view.
                            if (bgUrl.equals(itemView.getTag())) {
                                // A recycled item view may already be tagged with a newer URL, and
                                // a late result for an older URL is then dropped instead of
                                // overwriting it.
                                itemView.setImageBitmap(resource);
                                mIvZmesWaterBg.setVisibility(View.VISIBLE);
                                banner.setTag("true");
                            }
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            itemView.setImageBitmap(backgroundBean.getBitmap());
                        }
                    });
                    // The watermark is requested here but stays hidden until the matching cover
                    // result sets it visible.
                    Glide.with(mContext).load(zmesListBean.getWatermarkImg()).into(mIvZmesWaterBg);
                }
            }
        });
        // Only index 0 is used, whatever the list length, so a post with three images still gives
        // a one-page banner.
        List<String> stringList = new ArrayList<>();
        stringList.add(zmesListBean.getImgList().get(0));
        banner.setData(stringList, null, true);
    }

    /**
     * Fills the texts and the like icon, hides the watermark, rebuilds the cover, then subscribes
     * the tap handlers, each capturing this post and this list position.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(final ZmesListBean zmesListBean, final ZmeListJumpUrlAction action, final int position) {
        // Concatenating with an empty string turns the count into text, e.g. 12 becomes "12".
        mTvZmesLikeCount.setText(zmesListBean.getPraises() + "");
        mTextLinerLayout.setTopicTitle(zmesListBean.getTags());
        mTextLinerLayout.setTextContent(stringEmpty(zmesListBean.getContent()));
        // getReplies() + "" is never empty, so stringEmpty passes it through unchanged.
        mTvReplyCount.setText(stringEmpty(zmesListBean.getReplies() + ""));
        mTvZmesTime.setText(DateUtil.checkTimeMun(zmesListBean.getPuhlishTime()));
        if (zmesListBean.checkIsPraised()) {
            mIvZmesLike.setImageResource(R.drawable.iv_zmes_topic_like_on);
        } else {
            mIvZmesLike.setImageResource(R.drawable.iv_zmes_topic_like_off);
        }
        // Hidden on every bind so a reused card does not show the previous post's watermark before
        // the new cover loads.
        mIvZmesWaterBg.setVisibility(View.GONE);
        setBannerImage(mFlZmesCover, myBGABanner, zmesListBean, action);
        // A logged-out user is sent to login. A logged-in user who already liked the post gets a
        // long toast, and otherwise a praise action is requested. Only the first tap in each
        // second counts.
        RxView.clicks(mLlZmesLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (LoginUtils.isLogin()) {
                if (zmesListBean.checkIsPraised()) {
                    ToastUtil.show(BaseApplication.Companion.getInstance(), BaseApplication.Companion.getInstance().getResources().getString(R.string.club_zmes_priased), Toast.LENGTH_LONG);
                } else {
                    action.itemAction(ItemActionType.ITEM_ACTION_PRAISE, position, zmesListBean);
                }
            } else {
                action.jumpLoginAction();
            }
        });
        // Taps on the content, the reply area and the load-more view all open the detail page at
        // the bound list position.
        RxView.clicks(mLlZmesContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpDetail(zmesListBean, position));
        RxView.clicks(mLlZmesReply).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpDetail(zmesListBean, position));
        RxView.clicks(mTextLinerLayout.gettVLoadMore()).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpDetail(zmesListBean, position));
        // Share taps pass the post and the bound list position to jumpShareAction.
        RxView.clicks(mLlZmesShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpShareAction(zmesListBean, position));

    }

    /**
     * Maps null and "" to "", so setText never receives null from this helper.
     */
    private String stringEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
