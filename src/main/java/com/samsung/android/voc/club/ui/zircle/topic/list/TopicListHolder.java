/*
 * Binds one topic post card in a recycler list: author name, like count, up to three lines of
 * tag-plus-content text with tappable links, avatar, like icon and a cover image. The constructor
 * works out the column width once from the screen, and setBannerImage uses it to size and clamp
 * the cover. bindData fills the views first and then calls rxViewBinding, which attaches throttled
 * click handlers. Each handler hands the bean and adapter position to the ZmeListJumpUrlAction
 * callback, which does the navigation or network work.
 */
package com.samsung.android.voc.club.ui.zircle.topic.list;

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
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopicListHolder extends RecyclerView.ViewHolder {

    private final LinearLayout mLlContent;
    private final FrameLayout mFlZmesCover;
    private final AvatarView mIvZemsAvatar;
    private final TextView mTvZmesSign;
    private final LinearLayout mLlZmesLike;
    private final ImageView mIvZmesExpand;
    private final ImageView mIvZemsCover;
    private TailTextView mTextSpan;    //新的内容显示文本框
    private final TextView mTvZmesLikeCount;
    private final ImageView mIvZmesLike;
    private Context mContext;
    /**
     * Column width in pixels, fixed at construction: three columns on big screens and two
     * otherwise, with a dp gutter subtracted before dividing.
     */
    private int itemWidth;

    public TopicListHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        if (ScreenUtil.isBigScreen(mContext)) {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 36)) / 3;
        } else {
            // Example: on a 1080px-wide screen where dip2px(20) gives 60, the width is (1080 - 60)
            // / 2 = 510.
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

    /**
     * Does nothing unless the bean has at least one image entry, so in that case the views keep
     * their previous size and drawable. The frame is given the same width and height as the image
     * so the container matches the cover.
     */
    private void setBannerImage(FrameLayout fl_mFrameLayout, ImageView imageView, ZmesListBean
            postsBean, ZmeListJumpUrlAction action) {
        if (imageView != null && postsBean != null && postsBean.getImgList() != null &&
                postsBean.getImgList().size() > 0) {
            ViewGroup.LayoutParams fllayoutParams = fl_mFrameLayout.getLayoutParams();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height is itemWidth times the image scale, held between 187/250 and 333/250 of
            // the width. With itemWidth 510, max is 679 and min is 381 in integer maths, so a
            // scale of 0.5 (255) is raised to 381 and a scale of 1.0 stays at 510.
            int maxHeight = itemWidth * 333 / 250;
            int minHeight = itemWidth * 187 / 250;
            layoutParams.height = (int) (itemWidth * postsBean.getScale4Image());
            if (layoutParams.height <= minHeight) {
                layoutParams.height = minHeight;
            }
            if (layoutParams.height >= maxHeight) {
                layoutParams.height = maxHeight;
            }
            layoutParams.width = itemWidth;
            fllayoutParams.height = layoutParams.height;
            fllayoutParams.width = layoutParams.width;
            imageView.setLayoutParams(layoutParams);
            fl_mFrameLayout.setLayoutParams(fllayoutParams);
            // The tall placeholder is the default, and only a scale exactly equal to 0.748
            // switches to the wide one, since the check is an equality test on a double.
            int defaultImage = R.mipmap.club_home_default_338x418;
            if (postsBean.getScale4Image() == 0.748) {
                defaultImage = R.mipmap.club_home_default_338x204;
            }
            ImageView mImageView = new WeakReference<>(imageView).get();
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first image URL is loaded, with corner radius 5. An empty URL starts no
            // load at all.
            if (!TextUtils.isEmpty(postsBean.getImgList().get(0))) {
                ImageUtils.loadCornersPic(mContext, postsBean.getImgList().get(0), defaultImage, defaultImage,
                        mImageView, 5);
            }
            mImageView.setTag("true");
        }
    }


    /**
     * Null or empty author, tags, content and avatar strings become "" before use. Tags and
     * content are joined with two spaces and parsed as HTML. Text size follows the same big-screen
     * test as the column count. The current praised flag picks the like icon. The cover is set
     * before the click handlers are attached.
     */
    @SuppressLint("CheckResult")
    public void bindData(ZmesListBean mZmesListBean, ZmeListJumpUrlAction action, int position) {
        mTvZmesSign.setText(stringEmpty(mZmesListBean.getAuthor()));
        mTvZmesLikeCount.setText(StringUtils.parseNum2Str(mZmesListBean.getPraises()));
        mTextSpan.setTextSize(ScreenUtil.isBigScreen(mContext) ? 16 : 12);
        mTextSpan.setMaxLines(3);
        // This movement method is what lets the GCUrlSpan links built in setTextData react to taps
        // inside the text.
        mTextSpan.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        mTextSpan.setText(setTextData(stringEmpty(mZmesListBean.getTags()) + "  " + stringEmpty(mZmesListBean.getContent())));

        mIvZemsAvatar.show(stringEmpty(mZmesListBean.getAvatar()), stringEmpty(mZmesListBean.getAvatarBg()));
        if (mZmesListBean.checkIsPraised()) {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_on);
        } else {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_off);
        }
        setBannerImage(mFlZmesCover, mIvZemsCover, mZmesListBean, action);
        rxViewBinding(mZmesListBean, action, position);
    }


    /**
     * Reads the logged-in user once, and every handler below closes over that snapshot. The expand
     * button is shown only for admins. With no user, its visibility is left as it was. Each click
     * stream keeps only the first click per second, so rapid repeat taps fire one action.
     */
    private void rxViewBinding(ZmesListBean mZmesListBean, ZmeListJumpUrlAction action, int position) {
        UserLoginBean data = LoginUtils.getmUserBean();
        if (data != null) {
            mIvZmesExpand.setVisibility(data.getUserinfo().isAdmin() ? View.VISIBLE : View.GONE);
        }

        RxView.clicks(mLlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> action.jumpDetail(mZmesListBean, position));

        // When logged in, liking toggles from the bean's current praised state: cancel if already
        // praised, praise otherwise. When logged out, the login flow is opened instead.
        RxView.clicks(mLlZmesLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (LoginUtils.isLogin()) {
                if (mZmesListBean.checkIsPraised()) {
                    action.itemAction(ItemActionType.ITEM_ACTION_CANCEL_PRAISE, position, mZmesListBean);
                } else {
                    action.itemAction(ItemActionType.ITEM_ACTION_PRAISE, position, mZmesListBean);
                }
            } else {
                action.jumpLoginAction();
            }
        });


        // Tapping the text opens the detail page, the same as tapping the content area.
        RxView.clicks(mTextSpan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> action.jumpDetail(mZmesListBean, position));

        RxView.clicks(mIvZmesExpand).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The position in this list decides the action: index 0 deletes and index 1 hides. Any
            // other index falls through the switch and does nothing.
            List<String> contents = Arrays.asList(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_delete), BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_hide));
            Spinner mSpinner = new Spinner(mContext, mIvZmesExpand, contents);
            mSpinner.showPopupWindow(new PopAdapter.MyItemClickListener() {
                @Override
                public void onClick(View view, int postion) {
                    switch (postion) {
                        case 0:
                            action.itemAction(ItemActionType.ITEM_ACTION_DELETE_POST, position, mZmesListBean);
                            break;
                        case 1:
                            action.itemAction(ItemActionType.ITEM_ACTION_HIDE_POST, position, mZmesListBean);
                            break;
                    }
                }
            });
        });

        // Avatar and name clicks share one rule. If the post's author is the current user, the
        // user's own page opens with the post id. For another author, or with no user logged in,
        // the author's center opens.
        RxView.clicks(mIvZemsAvatar).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (data != null) {
                // The numeric user id is turned into a string by appending "" so it can be
                // compared with equals against the author id.
                if ((data.getUserinfo().getUId() + "").equals(mZmesListBean.getAuthorId())) {
                    action.jumpMineAction(mZmesListBean.getPId());
                } else {
                    action.jumpZmesCenterAction(mZmesListBean, position);
                }
            } else {
                action.jumpZmesCenterAction(mZmesListBean, position);
            }
        });

        RxView.clicks(mTvZmesSign).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (data != null) {
                if ((data.getUserinfo().getUId() + "").equals(mZmesListBean.getAuthorId())) {
                    action.jumpMineAction(mZmesListBean.getPId());
                } else {
                    action.jumpZmesCenterAction(mZmesListBean, position);
                }
            } else {
                action.jumpZmesCenterAction(mZmesListBean, position);
            }
        });
    }


    /**
     * Runs htmlReplace first and then parses the result as compact HTML. The parsed text is
     * copied, and every span is cleared, which drops bold, colour and the like. Only the link
     * ranges get new spans, as GCUrlSpan objects over the same start and end. If the parse result
     * is not Spannable, null is returned.
     */
    private SpannableStringBuilder setTextData(String str) {
        final String text = GCUrlSpan.htmlReplace(str);
        SpannableStringBuilder style = null;//需要将里面的a标签进行转换
        CharSequence mCharSequence = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT | Html
                .FROM_HTML_SEPARATOR_LINE_BREAK_LIST);
        //取出所有的a标签内容,替换为自定义点击事件
        if (mCharSequence instanceof Spannable) {
            int end = mCharSequence.length();
            Spannable spannable = (Spannable) mCharSequence;
            URLSpan[] urlSpan = spannable.getSpans(0, end, URLSpan.class);
            style = new SpannableStringBuilder(mCharSequence);
            style.clearSpans();
            for (URLSpan span : urlSpan) {
                GCUrlSpan myURLSpan = new GCUrlSpan(span.getURL(), mContext);
                style.setSpan(myURLSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * Treats null and "" alike, so string concatenation in bindData never produces the text
     * "null".
     */
    private String stringEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
