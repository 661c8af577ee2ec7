/*
 * Binds one ZmesListBean to a card showing author name and avatar, like count and state, a cover
 * image, and tag-plus-content text with tappable links. The constructor works out the card width
 * once from the screen, and setBannerImage sizes the cover from that width and the item's scale,
 * clamped to a fixed range. bindData fills the views and then rxViewBinding subscribes throttled
 * click streams that route taps to the ZmeListJumpUrlAction: details, like or unlike, login, the
 * delete/hide menu, and the author's own or another user's page.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.main.star.weidget.TailTextView;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.PopAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ZSpaceHolder extends RecyclerView.ViewHolder {

    private final LinearLayout mLlContent;
    private final FrameLayout mFlZmesCover;
    private final AvatarView mIvZemsAvatar;
    private final TextView mTvZmesSign;
    private final LinearLayout mLlZmesLike;
    private final ImageView mIvZmesExpand;
    private final ImageView mIvZemsCover;
    private final TextView mTvZmesLikeCount;

    private TailTextView mTextSpan;
    private final ImageView mIvZmesLike;
    private Context mContext;

    /**
     * Card width in pixels, computed once with the same formula ZSpaceAdapter uses for the row
     * width, so the cover matches the row.
     */
    private int itemWidth;

    public ZSpaceHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        if (ScreenUtil.isBigScreen(context)) {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 36)) / 3;
        } else {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 20)) / 2;
        }

        mLlContent = itemView.findViewById(R.id.ll_topic_content);
        mFlZmesCover = itemView.findViewById(R.id.fl_zmes_cover);
        mIvZemsAvatar = itemView.findViewById(R.id.iv_zmes_avatar);
        mTvZmesSign = itemView.findViewById(R.id.tv_zmes_sign);
        mLlZmesLike = itemView.findViewById(R.id.ll_zmes_like);
        mIvZmesExpand = itemView.findViewById(R.id.iv_zmes_expand);
        mIvZemsCover = itemView.findViewById(R.id.iv_zmes_cover);
        mTextSpan = itemView.findViewById(R.id.ll_zmes_linear);
        mTvZmesLikeCount = itemView.findViewById(R.id.tv_zmes_like_count);
        mIvZmesLike = itemView.findViewById(R.id.iv_zmes_like);

    }

    private void setBannerImage(FrameLayout frameLayout, ImageView view, ZmesListBean zmes, ZmeListJumpUrlAction mJumpUrlAction) {

        // When the view or item is missing or the item has no images, nothing is resized or loaded
        // and the cover keeps its current layout size.
        if (null == view || null == zmes) {
            return;
        }
        if (null == zmes.getImgList() || zmes.getImgList().size() <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Height bounds from the card width: with a 510 px card, big is 510*333/250 = 679 and
        // small is 510*187/250 = 381 after integer division.
        int big_height = itemWidth * 333 / 250;
        int small_height = itemWidth * 187 / 250;

        // With a 510 px card, scale 1.332 gives 679 and meets the upper bound, 1 gives 510, 0.748
        // gives 381 and meets the lower bound, and a scale of 0 is raised to 381.
        params.height = (int) (itemWidth * zmes.getScale4Image());

        // keep the height between 187/250 and 333/250 of the width
        if (params.height <= small_height) {
            params.height = small_height;
        }

        if (params.height >= big_height) {
            params.height = big_height;
        }
        params.width = this.itemWidth;
        // The surrounding frame takes the same size as the image so the card fits the cover.
        layoutParams.height = params.height;
        layoutParams.width = params.width;
        view.setLayoutParams(params);
        frameLayout.setLayoutParams(layoutParams);


        int defaultErrorPic = R.mipmap.club_home_default_338x418;
        // Only an exact match with the adapter's smallest scale picks the short placeholder; every
        // other scale uses the tall one.
        if (zmes.getScale4Image() == 0.748) {
            defaultErrorPic = R.mipmap.club_home_default_338x204;
        }
        WeakReference<ImageView> ivBannerReference = new WeakReference<>(view);
        ImageView finalImageView = ivBannerReference.get();
        finalImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the first image in the list is loaded, and only if its URL is non-empty.
        if (!TextUtils.isEmpty(zmes.getImgList().get(0))) {
            ImageUtils.loadCornersPic(mContext, zmes.getImgList().get(0), defaultErrorPic, defaultErrorPic, finalImageView, 5);
        }
        view.setTag("true");
    }

    @SuppressLint("CheckResult")
    public void bindData(ZmesListBean zmes, ZmeListJumpUrlAction action, final int position) {
        // A null or empty author shows as an empty string.
        mTvZmesSign.setText(stringEmpty(zmes.getAuthor()));
        mTvZmesLikeCount.setText(StringUtils.parseNum2Str(zmes.getPraises()));
        // Text size is 16 on big screens and 12 otherwise, capped at three lines; the movement
        // method lets the link spans receive taps.
        mTextSpan.setTextSize(ScreenUtil.isBigScreen(mContext) ? 16 : 12);
        mTextSpan.setMaxLines(3);
        mTextSpan.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        // Tags and content are joined with two spaces and parsed as one HTML string, so both parts
        // share the same text view.
        mTextSpan.setText(setTextData(stringEmpty(zmes.getTags()) + "  " + stringEmpty(zmes.getContent())));


        String userAvatar = stringEmpty(zmes.getAvatar());
        String userAvatarBg = stringEmpty(zmes.getAvatarBg());

        mIvZemsAvatar.show(userAvatar, userAvatarBg);

        // The like icon shows the item's praised state at bind time.
        if (zmes.checkIsPraised()) {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_on);
        } else {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_off);
        }
        setBannerImage(mFlZmesCover, mIvZemsCover, zmes, action);

        // Click streams are attached after the views are filled, on every bind.
        rxViewBinding(zmes, action, position);
    }

    private void rxViewBinding(ZmesListBean zmes, ZmeListJumpUrlAction action, final int position) {


        // The logged-in user is read once per bind; the avatar and name handlers use this captured
        // value, not the login state at click time.
        UserLoginBean bean = LoginUtils.getmUserBean();
        if (null != bean) {
            // The expand menu is hidden whenever a user bean exists.
            mIvZmesExpand.setVisibility(View.GONE);
        }
        RxView.clicks(mLlContent)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            action.jumpDetail(zmes, position);
        });

        RxView.clicks(mLlZmesLike)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Login is checked at click time; the current praised flag chooses between
                    // unlike and like, and a logged-out user is sent to login instead.
                    if (LoginUtils.isLogin()) {
                        if (zmes.checkIsPraised()) {
                            action.itemAction(ItemActionType.ITEM_ACTION_CANCEL_PRAISE, position, zmes);
                        } else {
                            action.itemAction(ItemActionType.ITEM_ACTION_PRAISE, position, zmes);
                        }

                    } else {
                        action.jumpLoginAction();
                    }


                });

        RxView.clicks(mTextSpan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    action.jumpDetail(zmes, position);
                });

        RxView.clicks(mIvZmesExpand)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {

                    // Menu entries are delete then hide, so popup index 0 maps to delete and 1 to
                    // hide; any other index does nothing.
                    final Spinner spinner = new Spinner(mContext, mIvZmesExpand,
                            Arrays.asList(
                                    BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_delete),
                                    BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_hide)
                            ));
                    spinner.showPopupWindow(new PopAdapter.MyItemClickListener() {
                        @Override
                        public void onClick(View view, int postion) {
                            switch (postion) {
                                case 0:
                                    action.itemAction(ItemActionType.ITEM_ACTION_DELETE_POST, position, zmes);
                                    break;
                                case 1:
                                    action.itemAction(ItemActionType.ITEM_ACTION_HIDE_POST, position, zmes);
                                    break;
                                default:

                            }
                        }
                    });
                });

        RxView.clicks(mIvZemsAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The user id is turned into a string to compare with the author id: a match
                    // opens the user's own page with the item's PId, while another author, or no
                    // user at bind time, opens that author's space.
                    if (bean != null) {
                        String userID = bean.getUserinfo().getUId() + "";
                        if (userID.equals(zmes.getAuthorId())) {
                            action.jumpMineAction(zmes.getPId());
                        } else {
                            action.jumpZmesCenterAction(zmes, position);
                        }
                    } else {
                        action.jumpZmesCenterAction(zmes, position);
                    }
                });
        RxView.clicks(mTvZmesSign)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Same routing as the avatar tap, for the author name.
                    if (bean != null) {
                        String userID = bean.getUserinfo().getUId() + "";
                        if (userID.equals(zmes.getAuthorId())) {
                            action.jumpMineAction(zmes.getPId());
                        } else {
                            action.jumpZmesCenterAction(zmes, position);
                        }
                    } else {
                        action.jumpZmesCenterAction(zmes, position);
                    }
                });
    }


    private SpannableStringBuilder setTextData(String intro) {
        // After GCUrlSpan.htmlReplace the text is parsed as compact HTML; every URLSpan is read, a
        // copy is stripped of all spans, and each link is re-added as a GCUrlSpan over the same
        // range so taps go through GCUrlSpan.
        String string = GCUrlSpan.htmlReplace(intro);
        CharSequence text = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT);
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // This also drops styling spans from the HTML, so only the links remain.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                GCUrlSpan gcUrlSpan = new GCUrlSpan(url.getURL(), mContext);
                style.setSpan(gcUrlSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return style;
        }
        // Null is returned when parsing gives no Spannable, which leaves the text view empty.
        return null;
    }

    private String stringEmpty(String param) {
        return TextUtils.isEmpty(param) ? "" : param;
    }
}
