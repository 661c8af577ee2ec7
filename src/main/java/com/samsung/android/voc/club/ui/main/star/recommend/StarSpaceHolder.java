/*
 * Binds one star-space post to a cell in a staggered grid. The cover width splits the screen into
 * two columns, or three on big screens, and cover height alternates by position. The cell also
 * shows the author, like count, avatar and tag-and-content text with clickable links, and every
 * click is sent to a StarSpaceAction callback. bindData is the entry point: it fills text and
 * icons, then calls setImage to size and load the cover and rxViewBinding to attach click streams.
 * Each click stream is throttled to one event per second.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.main.star.weidget.TailTextView;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.PopAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner.Spinner;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.GCUrlSpan;
import com.samsung.android.voc.club.ui.zircle.weidget.atuser.TextViewSpanClickableMovementMethod;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class StarSpaceHolder extends RecyclerView.ViewHolder {
    private Object tagObject;
    /**
     * Divisor applied to the cover width at even positions; 1.0 makes those covers square.
     */
    private double smallScale = 1.0;
    /**
     * Divisor for odd positions; being below 1 it makes those covers taller than wide, so
     * neighbouring items sit at different heights, e.g. width 484 gives height 612.
     */
    private double bigScale = 0.7897196261682243;
    private Context mContext;

    /**
     * 图片展示宽度
     */
    private int itemWidth;

    /**
     * 主布局
     */
    private final LinearLayout mLlContent;
    /**
     * zme 封面的 Frameleyout
     */
    private final FrameLayout mFlZmesCover;
    /**
     * zme 头像
     */
    private final AvatarView mIvZemsAvatar;
    /**
     * 头像部分 父布局
     */
    private final RelativeLayout mRlAvatar;
    /**
     * zme 签名
     */
    private final TextView mTvZmesSign;
    /**
     * zme 点赞的 线性布局
     */
    private final LinearLayout mLlZmesLike;
    /**
     * zme 的箭头
     */
    private final ImageView mIvZmesExpand;
    /**
     * ZME cover
     */
    private final ImageView mIvZemsCover;
    /**
     * 带#话题内容的 TailTextView
     */
    private TailTextView mTextSpan;
    /**
     * zme 点赞人数
     */
    private final TextView mTvZmesLikeCount;
    /**
     * ZME点赞的图标
     */
    private final ImageView mIvZmesLike;

    public void setTag(Object o) {
        this.tagObject = o;
    }

    /**
     * Caches the cell's child views by id and computes itemWidth with the same column formula that
     * setImage uses. On a big screen it takes the screen width minus 56dp and splits it into
     * three, otherwise minus 37dp split into two. For a 1080px screen at 3px per dp that is
     * (1080-168)/3 = 304 or (1080-111)/2 = 484.
     */
    public StarSpaceHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        //1. 计算图片展示的 大小
        if (ScreenUtil.isBigScreen(mContext)) {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 23 + 16 + 17)) / 3;
        } else {
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 23 + 14)) / 2;
        }
        //2. 获取对应的 view
        mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_topic_content);
        mFlZmesCover = (FrameLayout) itemView.findViewById(R.id.fl_zmes_cover);
        mIvZemsAvatar = (AvatarView) itemView.findViewById(R.id.iv_zmes_avatar);
        mRlAvatar = (RelativeLayout) itemView.findViewById(R.id.rl_zmes_avater);
        mTvZmesSign = (TextView) itemView.findViewById(R.id.tv_zmes_sign);
        mLlZmesLike = (LinearLayout) itemView.findViewById(R.id.ll_zmes_like);
        mIvZmesExpand = (ImageView) itemView.findViewById(R.id.iv_zmes_expand);
        mIvZemsCover = (ImageView) itemView.findViewById(R.id.iv_zmes_cover);
        mTextSpan = (TailTextView) itemView.findViewById(R.id.ll_zmes_linear);
        mTvZmesLikeCount = (TextView) itemView.findViewById(R.id.tv_zmes_like_count);
        mIvZmesLike = (ImageView) itemView.findViewById(R.id.iv_zmes_like);

    }

    /**
     * 设置图片，根据 item 加载图片，或者 错开显示
     *
     * @param coverFrame 图片的父布局
     * @param ivCover    展示的图片
     * @param action     zme 操作回调
     * @param position   当前展示的位置
     */
    private void setImage(FrameLayout coverFrame, ImageView ivCover, StarSpaceBean.StarItem starItem, StarSpaceAction action, int position) {
        // Without at least one image URL, the cover is sized as usual and shows the placeholder.
        if (ivCover == null || starItem == null) {
            return;
        }

        // The width is recomputed on every bind with the same formula as the constructor, so each
        // cover matches its column even when the holder is reused.
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 23 + 16 + 17)) / 3;
        } else {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 23 + 14)) / 2;
        }

        //错开显示
        if (position % 2 == 0) {
            layoutParams.height = (int) (layoutParams.width / smallScale);
        } else {
            layoutParams.height = (int) (layoutParams.width / bigScale);
        }

        ivCover.setLayoutParams(layoutParams);

        //frameLayout
        ViewGroup.LayoutParams params = coverFrame.getLayoutParams();
        params.height = layoutParams.height;
        params.width = layoutParams.width;
        coverFrame.setLayoutParams(params);

        // FIT_XY stretches the bitmap into the computed box, so the chosen aspect ratio wins over
        // the image's own.
        ivCover.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the first image is shown. A missing or empty first URL shows the placeholder
        // instead.
        if (starItem.getImgList() != null && starItem.getImgList().size() > 0 && !TextUtils.isEmpty(starItem.getImgList().get(0))) {
            // Loads with corner radius argument 5, using the default cover as both the loading and
            // the error placeholder.
            ImageUtils.loadCornersPic(mContext, starItem.getImgList().get(0), R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, ivCover, 5);
        } else {
            ivCover.setImageResource(R.mipmap.club_home_default_338x418);
        }
        ivCover.setTag("true");

    }

    /**
     * 绑定数据及点击事件
     */
    @SuppressLint("CheckResult")
    public void bindData(StarSpaceBean.StarItem zmesListBean, StarSpaceAction action, int position) {
        //确定中间展示的 内容
        mTvZmesSign.setText(stringEmpty(zmesListBean.getAuthor()));
        mTvZmesLikeCount.setText(StringUtils.parseNum2Str(zmesListBean.getPraises()));

        //显示内容，包括 标签
        mTextSpan.setTextSize(ScreenUtil.isBigScreen(mContext) ? 16 : 12);
        mTextSpan.setMaxLines(3);// 设置显示最大行数
        // Tags and content are joined with two spaces after null or empty parts become empty
        // strings, so a post without tags starts with the separator. The joined string is parsed
        // as HTML in setTextData.
        mTextSpan.setText(setTextData(stringEmpty(stringEmpty(zmesListBean.getTags()) + "  " + stringEmpty(zmesListBean.getContent()))));
        // Installs the movement method that routes touches on the link spans built by setTextData.
        mTextSpan.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());

        // Avatar image and its background are passed as empty strings instead of null.
        mIvZemsAvatar.show(stringEmpty(zmesListBean.getAvatar()), stringEmpty(zmesListBean.getAvatarBg()));

        //如果 点过赞，显示点赞过的图标，否则 显示没有点赞的图标
        if (zmesListBean.checkIsPraised()) {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_on);
        } else {
            mIvZmesLike.setImageResource(R.mipmap.club_ic_zme_detail_like_off);
        }

        //根据 item 展示不同图片的位置
        SCareLog.d("StarSpaceHolder-----position------", "------" + position);
        // Cover sizing and click handling are redone on each bind because both depend on the item
        // and its position.
        setImage(mFlZmesCover, mIvZemsCover, zmesListBean, action, position);
        rxViewBinding(zmesListBean, action, position);


    }

    /**
     * 绑定点击事件数据
     */
    @SuppressLint("CheckResult")
    private void rxViewBinding(StarSpaceBean.StarItem zmesListBean, StarSpaceAction action, int position) {
        // Login state is read once per bind. The avatar click later uses this snapshot, while the
        // like click checks LoginUtils.isLogin() again at click time.
        UserLoginBean doUserLoginBean = LoginUtils.getmUserBean();
        //已登录时隐藏展开的箭头
        if (doUserLoginBean != null) {
            // This is the only place the arrow's visibility is set, and only to GONE, so a reused
            // holder keeps it hidden.
            mIvZmesExpand.setVisibility(View.GONE);
        }

        //布局点击
        RxView.clicks(mLlContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(vd -> action.jumpDetail(zmesListBean, position));

        //点赞
        RxView.clicks(mLlZmesLike).throttleFirst(1, TimeUnit.SECONDS).subscribe(vd -> {
            // For a logged-in user the praised flag is read at click time, so the action sent
            // toggles the current state: cancel if already praised, praise otherwise. Guests are
            // sent to login instead.
            if (LoginUtils.isLogin()) {
                if (zmesListBean.checkIsPraised()) {
                    //取消点赞
                    action.itemAction(ItemActionType.ITEM_ACTION_CANCEL_PRAISE, position, zmesListBean);
                } else {
                    //点赞
                    action.itemAction(ItemActionType.ITEM_ACTION_PRAISE, position, zmesListBean);
                }
            } else {
                action.jumpLoginAction();
            }
        });

        //textView 也需要可以点击
        RxView.clicks(mTextSpan).throttleFirst(1, TimeUnit.SECONDS).subscribe(vd -> action.jumpDetail(zmesListBean, position));

        // 弹出 删除/隐藏 pop
        RxView.clicks(mIvZmesExpand).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Unit>() {

                    @Override
                    public void accept(Unit unit) {
                        // The order of this list defines the popup indices handled below: 0 is
                        // delete and 1 is hide. The strings come from the application context.
                        List<String> stringList = Arrays.asList(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_delete),
                                BaseApplication.Companion.getInstance().getString(R.string.club_zmes_pop_hide));
                        Spinner spinner = new Spinner(mContext, mIvZmesExpand, stringList);
                        spinner.showPopupWindow(new PopAdapter.MyItemClickListener() {

                            @Override
                            public void onClick(View view, int postionPop) {
                                // Any index other than 0 or 1 does nothing.
                                switch (postionPop) {
                                    case 0:
                                        //删除
                                        action.itemAction(ItemActionType.ITEM_ACTION_DELETE_POST, position, zmesListBean);
                                        break;

                                    case 1:
                                        //隐藏
                                        action.itemAction(ItemActionType.ITEM_ACTION_HIDE_POST, position, zmesListBean);

                                        break;
                                }
                            }
                        });

                    }
                });

        //头像点击：自己的跳转到我的，别人的跳转到对方主页
        RxView.clicks(mRlAvatar).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The user id is converted to a string and compared with the author id
                        // string. A match opens the user's own page with the author id parsed as
                        // an int; a mismatch opens the author's community page. With no logged-in
                        // user, the own-page action is called with the author id.
                        if (doUserLoginBean != null) {
                            //当前item 是自己的 id
                            if ((doUserLoginBean.getUserinfo().getUId() + "").equals(zmesListBean.getAuthorId())) {
                                //跳转到 我的
                                action.jumpMineAction(Integer.parseInt(zmesListBean.getAuthorId()));
                            } else {
                                //跳转到 别人的
                                action.jumpFriendCommunityAction(zmesListBean, position);
                            }
                        } else {
                            //跳转到 我的
                            action.jumpMineAction(Integer.parseInt(zmesListBean.getAuthorId()));
                        }
                    }
                });
    }

    /**
     * 设置带 网址链接的  文本
     */
    private SpannableStringBuilder setTextData(String str) {
        // The string is first passed through GCUrlSpan.htmlReplace, then parsed as HTML in compact
        // mode, which turns anchor tags into URLSpan ranges.
        Spanned spanned = Html.fromHtml(GCUrlSpan.htmlReplace(str), Html.FROM_HTML_MODE_COMPACT);
        if (spanned instanceof Spannable) {
            int end = spanned.length();
            Spannable sp = (Spannable) spanned;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The parsed text is copied and all spans are cleared, so other formatting from the
            // HTML is dropped. Only the URL ranges are restored below, each as a GCUrlSpan with
            // the original URL and the same start and end.
            SpannableStringBuilder style = new SpannableStringBuilder(spanned);
            style.clearSpans();
            for (URLSpan url : urls) {
                GCUrlSpan myURLSpan = new GCUrlSpan(url.getURL(), mContext);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return style;
        }
        // When the parsed result is not Spannable, null is returned and the text view shows
        // nothing.
        return null;
    }

    /**
     * 判断空字符串
     */
    private String stringEmpty(String string) {
        // Maps both null and "" to "", so the tag-and-content join never contains the text "null"
        // and views never receive null.
        return TextUtils.isEmpty(string) ? "" : string;
    }

}
