/*
 * Fills one row of a followed-posts list from a StarFollowsBean.DynamicItem. bindData writes the
 * author, time, counters, tag-and-content text, like and collect icons and an optional square
 * cover image, then calls rxViewBinding to wire each tappable view to the StarFollowsAction passed
 * in. Clicks on each view are throttled to one per second. Like, collect and the popup menu pass
 * the row position and item back to the action and do not change the row themselves. The content
 * text is rebuilt from HTML so that each link becomes a GCUrlSpan.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.main.star.weidget.TailTextView;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.PopAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All child views are looked up once in the constructor, so binding a reused row only updates
 * their contents.
 */
public class StarFollowsHolder extends RecyclerView.ViewHolder {

    /**
     * Used for screen measurements, image loading, the popup menu and the link spans.
     */
    private  Context mContext;
    /*----text func---*/
    private TailTextView mTextSpan;
    /*--info---*/
    private final LinearLayout mLlContent;
    private final AvatarView mIvAvatar;
    private final TextView mTvSign;
    private final TextView mTvTime;
    private final ImageView mIvExpand;
    /*---img func---*/
    private final FrameLayout mFlCover;
    private final ImageView mIvCover;
    private final ImageView mIvShare;
    /*---data opt---*/
    private final LinearLayout mLlLike;
    private final LinearLayout mLlCollect;
    private final TextView mTvLikeCount;
    private final TextView mTvCollectCount;
    private final TextView mTvCommentCount;
    private final ImageView mIvLike;
    private final ImageView mIvCollect;

    /**
     * Pattern handed to DateUtil for the post time: year/month/day, then hours (24-hour clock) and
     * minutes.
     */
    private final String DATE_FORMAT = "yyyy/MM/dd HH:mm";

    public StarFollowsHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        /*info*/
        mTextSpan = itemView.findViewById(R.id.club_tv_content);
        mLlContent = itemView.findViewById(R.id.club_ll_content);
        mIvAvatar = itemView.findViewById(R.id.club_iv_avatar);
        mTvSign = itemView.findViewById(R.id.club_tv_sign);
        mTvTime = itemView.findViewById(R.id.club_tv_Time);
        mIvExpand = itemView.findViewById(R.id.ivMore);
        /*img Func*/
        mFlCover = itemView.findViewById(R.id.fl_cover);
        mIvCover = itemView.findViewById(R.id.iv_zmes_cover);
        mIvShare = itemView.findViewById(R.id.club_iv_share);
        /*data Opt*/
        mLlLike = itemView.findViewById(R.id.club_ll_praise);
        mLlCollect = itemView.findViewById(R.id.club_ll_collect);
        mTvLikeCount = itemView.findViewById(R.id.club_tv_praise_count);
        mTvCollectCount = itemView.findViewById(R.id.club_tv_collect_count);
        mTvCommentCount = itemView.findViewById(R.id.club_tv_comment_count);
        mIvLike = itemView.findViewById(R.id.club_iv_praise);
        mIvCollect = itemView.findViewById(R.id.club_iv_collect);
    }


    /**
     * Shows the item's first image as a square cover, or hides the cover frame when the item has
     * no images, and does nothing when imageView is null. On a big screen the side is (screen
     * width − 44 dp) / 2, otherwise screen width − 31 dp. For example, with a 1080 px screen where
     * 44 dp is 132 px, the side is (1080 − 132) / 2 = 474 px. The frame gets the same width and
     * height as the image.
     */
    private void setImage(FrameLayout frameLayout, ImageView imageView, StarFollowsBean.DynamicItem starItem) {
        if (imageView != null) {
            if (starItem != null && starItem.getImgList() != null && starItem.getImgList().size() > 0) {
                frameLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                if (ScreenUtil.isBigScreen(mContext)) {
                    lp.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 44)) / 2;
                } else {
                    lp.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 31);
                }
                lp.height = lp.width;
                imageView.setLayoutParams(lp);

                ViewGroup.LayoutParams flLp = frameLayout.getLayoutParams();
                flLp.height = lp.height;
                flLp.width = lp.width;
                frameLayout.setLayoutParams(flLp);

                // Only the first list entry is loaded, and an empty URL skips the load call; the
                // same default mipmap is passed as both placeholder and error image.
                if (!TextUtils.isEmpty(starItem.getImgList().get(0)))
                    ImageUtils.load(mContext, starItem.getImgList().get(0), R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, imageView);
                imageView.setTag("true");
            } else {
                // Clearing the drawable and hiding the frame keeps a reused row from showing an
                // earlier item's picture.
                imageView.setImageDrawable(null);
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void bindData(StarFollowsBean.DynamicItem starItem, StarFollowsAction action, int position) {
        mIvAvatar.show(stringEmpty(starItem.getAvatar()), stringEmpty(starItem.getAvatarBg()));
        mTvSign.setText(stringEmpty(starItem.getAuthor()));
        mTvTime.setText(DateUtil.getFormatDateStr(starItem.getTimeStamp(), DATE_FORMAT));
        mTvLikeCount.setText(StringUtils.parseNum2Str(starItem.getPraises()));
        mTvCollectCount.setText(StringUtils.parseNum2Str(starItem.getCollections()));
        mTvCommentCount.setText(StringUtils.parseNum2Str(starItem.getReplys()));
        mTextSpan.setTextSize(ScreenUtil.isBigScreen(mContext) ? 16 : 13);
        mTextSpan.setMaxLines(2);
        mTextSpan.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        // Tags and content are joined with two spaces, with each null or empty part turned into
        // "". For example, null tags and content "hi" give "  hi". The result then goes through
        // setTextData to turn links into GCUrlSpans.
        mTextSpan.setText(setTextData(stringEmpty(stringEmpty(starItem.getTags()) + "  " + stringEmpty(starItem.getContent()))));

        // The icon shows the praised state at bind time; the click handler reads the state again
        // when tapped.
        if (starItem.checkIsPraised())
            mIvLike.setImageResource(R.mipmap.club_ic_zme_detail_like_on);
        else
            mIvLike.setImageResource(R.drawable.iv_star_follows_like_off);

        if (starItem.IsCollected())
            mIvCollect.setImageResource(R.mipmap.club_ic_zme_detail_star_on);
        else
            mIvCollect.setImageResource(R.drawable.iv_star_follows_collect_off);

        setImage(mFlCover, mIvCover, starItem);
        rxViewBinding(starItem, action, position);
    }

    @SuppressLint("CheckResult")
    private void rxViewBinding(StarFollowsBean.DynamicItem starItem, StarFollowsAction action, int position){
        // When a user bean is present the overflow button is hidden; otherwise its visibility is
        // left unchanged here.
        if (LoginUtils.getmUserBean()!=null)  mIvExpand.setVisibility(View.GONE);
        RxView.clicks(mLlContent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    action.jumpDetail(starItem.getUrl());
                });

        RxView.clicks(mLlLike)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Liking needs a login. When logged in, the current praised flag chooses
                    // between cancel and praise; otherwise the action is asked to start login.
                    if (LoginUtils.isLogin()){
                        if (starItem.checkIsPraised())
                            action.itemAction(ItemActionType.ITEM_ACTION_CANCEL_PRAISE, position, starItem);
                        else
                            action.itemAction(ItemActionType.ITEM_ACTION_PRAISE, position, starItem);
                    }else{
                        action.jumpLoginAction();
                    }

                });

        RxView.clicks(mLlCollect)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Same pattern as like: the current collected flag chooses between cancel and
                    // collect, and a logged-out user is sent to login.
                    if (LoginUtils.isLogin()){
                        if (starItem.IsCollected())
                            action.itemAction(ItemActionType.ITEM_ACTION_CANCEL_COLLECT, position, starItem);
                        else
                            action.itemAction(ItemActionType.ITEM_ACTION_COLLECT, position, starItem);
                    }else{
                        action.jumpLoginAction();
                    }

                });

        RxView.clicks(mTextSpan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    action.jumpDetail(starItem.getUrl());
                });

        RxView.clicks(mIvExpand)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Menu labels are read from string resources at tap time. Their order must
                    // match the switch below: index 0 is delete, index 1 is hide.
                    List<String> data = Arrays.asList(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_delete),
                            BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_hide));
                    new Spinner(mContext,mIvExpand, data).showPopupWindow(new PopAdapter.MyItemClickListener() {

                        @Override
                        public void onClick(View view, int postionPop) {
                            switch (postionPop) {
                                case 0://删除
                                    action.itemAction(ItemActionType.ITEM_ACTION_DELETE_POST, position, starItem);
                                    break;
                                case 1:
                                    action.itemAction(ItemActionType.ITEM_ACTION_HIDE_POST, position, starItem);
                                    break;
                                // Any other menu index is ignored.
                                default:
                                    break;
                            }
                        }
                    });
                });

        RxView.clicks(mIvAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The author id is stored as a string and parsed to an int for the
                    // community-page action.
                    action.jumpFriendCommunityAction(Integer.parseInt(starItem.getAuthorId()), position);
                });

        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Sharing hands the whole item and its position to the action.
                    action.jumpShareAction(starItem,position);
                });
    }

    //set span执行网页跳转功能
    private SpannableStringBuilder setTextData(String content) {

        // The content is first passed through GCUrlSpan.htmlReplace, then parsed in compact mode,
        // and the URLSpans created by the parser are collected.
        String htmlReplace = GCUrlSpan.htmlReplace(content);
        Spanned  htmlContent = Html.fromHtml(htmlReplace, Html.FROM_HTML_MODE_COMPACT);

        if (htmlContent instanceof Spannable) {
            int end = htmlContent.length();
            URLSpan[] urlSpans = ((Spannable) htmlContent).getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(htmlContent);
            // clearSpans removes every span copied from htmlContent, not only links, so only the
            // re-added GCUrlSpans remain. Start and end positions are therefore read from
            // htmlContent, which still holds the original spans.
            style.clearSpans();//should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                GCUrlSpan gcUrlSpan = new GCUrlSpan(urlSpan.getURL(), mContext);
                style.setSpan(gcUrlSpan, ((Spannable) htmlContent).getSpanStart(urlSpan), ((Spannable) htmlContent).getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return style;
        }
        // When the parsed result is not Spannable, null is returned and no linked text is built.
        return null;
    }


    /**
     * Null to "" processing
     */
    private String stringEmpty(String str) {
        // Returns "" for null or empty input and the same string otherwise.
        return TextUtils.isEmpty(str) ? "" : str;
    }




}
