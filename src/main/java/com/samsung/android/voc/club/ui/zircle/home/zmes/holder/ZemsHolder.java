/*
 * Binds one post card in the main list: author name and avatar, tags with content limited to three
 * lines, like and reply counts, a one-image cover and an admin menu button. bindData fills the
 * views and routes taps to the ZmeListJumpUrlAction it receives with the bound position, and one
 * Consumer handles the cover, content, reply and load-more taps alike. The cover height is derived
 * from the post's stored width and height, bounded by the ZmesItemShowBean given at construction.
 * When the post has no size, the loaded bitmap's size is written back into the bean and the cover
 * is resized. updatePraiseOnly refreshes only the counts and the like icon.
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
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.adapter.ZmesItemShowBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ContentSegments;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.PopAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner;
import com.samsung.android.voc.club.ui.zircle.topic.TopicTextSpan;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZemsHolder extends RecyclerView.ViewHolder {
    private final FrameLayout mFlZmesCover;
    private final AvatarView mIvZemsAvatar;
    private final TextView mTvZmesSign;
    private final LinearLayout mLlZmesLike;
    private final LinearLayout mLlZmesReply;
    private final ImageView mIvZmesExpand;
    private final LinearLayout mRlZmesAvater;
    private final MyBGABanner mMyBGABanner;
    private final LinearLayout mLlContent;
    private final TextView mTvZmesLikeCount;
    private final TextView mTvReplyCount;
    private final ImageView mIvZmesLike;
    private final ImageView mIvZmesWaterBg;
    private final LinearLayout mLlZmesShare;
    private TopicTextSpan mTextSpan;
    private Context mContext;
    /**
     * Supplies the item width, the default item height and the min and max cover heights used when
     * sizing the cover.
     */
    private ZmesItemShowBean itemShowBean;

    public ZemsHolder(@NonNull View itemView, Context context, ZmesItemShowBean itemShowBean) {
        super(itemView);
        this.mContext = context;
        this.itemShowBean = itemShowBean;
        mFlZmesCover = itemView.findViewById(R.id.fl_zmes_cover);
        mIvZemsAvatar = itemView.findViewById(R.id.iv_zmes_avatar);
        mTvZmesSign = itemView.findViewById(R.id.tv_zmes_sign);
        mLlZmesLike = itemView.findViewById(R.id.ll_zmes_like);
        mLlZmesReply = itemView.findViewById(R.id.ll_zmes_reply);
        mIvZmesExpand = itemView.findViewById(R.id.iv_zmes_expand);
        mRlZmesAvater = itemView.findViewById(R.id.rl_zmes_avater);
        mMyBGABanner = itemView.findViewById(R.id.iv_zmes_cover);
        mTextSpan = itemView.findViewById(R.id.ll_zmes_linear);
        mLlZmesShare = itemView.findViewById(R.id.ll_zmes_share);
        mLlContent = itemView.findViewById(R.id.ll_topic_content);
        mTvZmesLikeCount = itemView.findViewById(R.id.tv_zmes_like_count);
        mTvReplyCount = itemView.findViewById(R.id.tv_zmes_reply_count);
        mIvZmesLike = itemView.findViewById(R.id.iv_zmes_like);
        mIvZmesWaterBg = itemView.findViewById(R.id.iv_zmes_water_pg);
    }

    /**
     * Shows the first image of the post in the banner. A null or empty image list empties the
     * banner and leaves the frame size as it was. The banner tag is reset to "false" and becomes
     * "true" once the cover has loaded.
     */
    private void setCoverImage(final MyBGABanner banner, final ZmesListBean bean, final Consumer<Object> consumer) {
        if (bean.getImgList() != null && bean.getImgList().size() > 0) {
            List<String> stringList = new ArrayList<>();
            stringList.add(bean.getImgList().get(0));
            banner.setAutoPlayAble(false);
            // The stored size sets the frame by aspect ratio. Without a positive width and height
            // the item size applies.
            fixBannerHeight(bean);
            final WeakReference<MyBGABanner> view = new WeakReference<>(banner);
            // Resetting the tag to "false" marks the cover as not yet loaded for this bind, and
            // onResourceReady sets it to "true".
            view.get().setTag("false");
            view.get().setAdapter(new MyBGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(MyBGABanner itemBanner, ImageView itemView, String imageUrl, int position) {
                    // Tagging the view with its URL lets onResourceReady drop a result that
                    // arrives after the view was rebound to another URL.
                    itemView.setTag(imageUrl);
                    // The shared consumer opens this post's detail, and repeat taps within one
                    // second are dropped.
                    RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
                    // Glide's in-memory cache is emptied before each cover load.
                    Glide.get(mContext).clearMemory();
                    // A SimpleTarget built without a size requests the original image size, so the
                    // bitmap's width and height below are the image's own.
                    Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // The layer drawable is shown while loading and stays if the load
                            // fails.
                            itemView.setImageResource(R.drawable.club_z_layer_bg);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            itemView.setImageResource(R.drawable.club_z_layer_bg);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (imageUrl.equals(itemView.getTag())) {
                                itemView.setImageBitmap(resource);
                                mIvZmesWaterBg.setVisibility(View.VISIBLE);
                                banner.setTag("true");
                                // The bitmap's size is stored in the bean only when the post had
                                // no usable size. Because the bean keeps it, a later bind of the
                                // same post can size the cover before its image loads.
                                if (bean.getWidth() <= 0 || bean.getHeight() <= 0.0f) {
                                    bean.setWidth(resource.getWidth());
                                    bean.setHeight(resource.getHeight());
                                    fixBannerHeight(bean);
                                }
                            }
                        }
                    });
                }
            });
            banner.setData(stringList, null, true);
        } else {
            banner.setData(null, null);
        }
    }

    /**
     * The height-to-width ratio picks the cover height, and the width is always the item width.
     * With a max height H, an 800 by 1200 image has ratio 1.5, which is at least 1.332, so it gets
     * H. A 1000 by 500 image has ratio 0.5, which is at most 0.748, so it gets the min height.
     * Callers here pass only positive sizes, so the ratio is finite.
     */
    private void calcBannerHeight(float width, float height) {
        int itemHeight = 0;
        float ratio = height / width;
        if (ratio >= 1.332F) {//4:3
            itemHeight = itemShowBean.getMaxHeight();
        } else {
            if (ratio <= 0.748F) {//3:4
                itemHeight = itemShowBean.getMinHeight();
            } else {
                // The cast truncates. For example, a 1000 by 1200 image gives ratio 1.2, and an
                // item width of 900 yields a height of 1080.
                itemHeight = (int) (itemShowBean.getItemWidth() * ratio);
            }
        }
        // A zero height, such as from a min or max height of 0, falls back to the default item
        // height in the overload below.
        fixBannerHeight(itemShowBean.getItemWidth(), itemHeight);
    }

    /**
     * Uses the post's stored size only when both width and height are positive. Otherwise the
     * frame and the banner take the default item width and height.
     */
    private void fixBannerHeight(ZmesListBean bean) {
        if (bean.getWidth() > 0 && bean.getHeight() > 0f) {
            calcBannerHeight(bean.getWidth(), bean.getHeight());
        } else {
            fixBannerHeight(0, 0);
        }
    }

    /**
     * Non-positive values are replaced by the item defaults, so (0, 0) gives item width by item
     * height. The frame and the banner always end up the same size.
     */
    private void fixBannerHeight(int width, int height) {
        if (width <= 0) width = itemShowBean.getItemWidth();
        if (height <= 0) height = itemShowBean.getItemHeight();

        ViewGroup.LayoutParams layoutParams = mFlZmesCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mFlZmesCover.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = mMyBGABanner.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        mMyBGABanner.setLayoutParams(layoutParams1);
    }

    /**
     * Refreshes only the like count, the reply count and the like icon, leaving the cover, the
     * text and the tap handlers untouched.
     */
    public void updatePraiseOnly(final ZmesListBean zmesListBean) {
        mTvZmesLikeCount.setText(zmesListBean.getPraises() + "");
        if (zmesListBean.checkIsPraised()) {
            mIvZmesLike.setImageResource(R.drawable.iv_zmes_topic_like_on);
        } else {
            mIvZmesLike.setImageResource(R.drawable.iv_zmes_topic_like_off);
        }
        mTvReplyCount.setText(stringEmpty(zmesListBean.getReplies() + ""));
    }

    /**
     * Sets the texts, avatar and counts, hides the watermark and requests it, builds the cover,
     * shows the admin button when applicable, then subscribes the tap handlers. The
     * ContentSegments argument supplies the three-line content.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(final ZmesListBean zmesListBean, final ZmeListJumpUrlAction action, final int position, ContentSegments contentSegments) {
        mTvZmesSign.setText(stringEmpty(zmesListBean.getAuthor()));
        mTextSpan.setMaxLines(3);
        mTextSpan.setTopicTitle(zmesListBean.getTags());
        mTextSpan.setContentThreeLine(contentSegments);
        mIvZemsAvatar.show(stringEmpty(zmesListBean.getAvatar()), stringEmpty(zmesListBean.getAvatarBg()));
        updatePraiseOnly(zmesListBean);
        // Hidden on every bind, and shown only when the cover bitmap for the current URL finishes
        // loading.
        mIvZmesWaterBg.setVisibility(View.GONE);
        Glide.with(mContext).load(zmesListBean.getWatermarkImg()).into(mIvZmesWaterBg);
        // One consumer opens the detail page for the cover, content, reply and load-more taps.
        Consumer consumer = o -> action.jumpDetail(zmesListBean, position);
        setCoverImage(mMyBGABanner, zmesListBean, consumer);

        // The user bean is read once at bind time, and the avatar tap uses this snapshot rather
        // than the login state at tap time.
        final UserLoginBean userBean = LoginUtils.getmUserBean();
        // With no user bean, the expand button keeps whatever visibility it had from the layout or
        // the last bind.
        if (userBean != null) {
            mIvZmesExpand.setVisibility(userBean.getUserinfo().isAdmin() ? View.VISIBLE : View.GONE);
        }

        // A logged-out user goes to login. An already-liked post shows a long toast, and otherwise
        // a praise action is requested. Only the first tap per second counts.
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

        RxView.clicks(mLlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
        RxView.clicks(mLlZmesReply).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
        RxView.clicks(mTextSpan.gettVLoadMore()).throttleFirst(1, TimeUnit.SECONDS).subscribe(consumer);
        RxView.clicks(mIvZmesExpand).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // The menu order must match the switch below: index 0 deletes the post, index 1 hides
            // it, and any other index does nothing.
            List<String> spinnerList = Arrays.asList(
                    BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_delete),
                    BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_hide));

            Spinner spinner = new Spinner(mContext, mIvZmesExpand, spinnerList);
            spinner.showPopupWindow(new PopAdapter.MyItemClickListener() {
                @Override
                public void onClick(View view, int postion) {
                    switch (postion) {
                        case 0:
                            action.itemAction(ItemActionType.ITEM_ACTION_DELETE_POST, position, zmesListBean);
                            break;
                        case 1:
                            action.itemAction(ItemActionType.ITEM_ACTION_HIDE_POST, position, zmesListBean);
                            break;
                    }
                }
            });
        });

        // If the bound user's id matches the author id, the user's own page opens with the post's
        // PId. Otherwise, including when no user was logged in at bind time, the author's center
        // opens.
        RxView.clicks(mRlZmesAvater).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            if (userBean != null) {
                // Prefixing with "" turns the id into text for the string comparison, e.g. 42
                // becomes "42".
                String uId = "" + userBean.getUserinfo().getUId();
                if (uId.equals(zmesListBean.getAuthorId())) {
                    action.jumpMineAction(zmesListBean.getPId());
                } else {
                    action.jumpZmesCenterAction(zmesListBean, position);
                }
            } else {
                action.jumpZmesCenterAction(zmesListBean, position);
            }
        });
        RxView.clicks(mLlZmesShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> action.jumpShareAction(zmesListBean, position));
    }

    /**
     * Maps null and "" to "", so the name and avatar strings passed on are never null.
     */
    private String stringEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
