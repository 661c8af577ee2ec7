/*
 * Binds one hot-item card: a title, an image sized like the history cells, and a status badge. A
 * tap anywhere on the card opens the item's URL through the router. The adapter stores the payload
 * string in the tag field and rebinds only when it changes.
 */
package com.samsung.android.voc.club.ui.betaprefecture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class BetaPrefectureHotHolder extends RecyclerView.ViewHolder {
    private ImageView mIv;
    private Context mContext;
    /**
     * Padding in dp and the width-to-height ratio for normal screens; the fold constants below
     * apply on big screens.
     */
    private final int TOTAL_NORMAL_PADDING = 32;
    private final int IMAGE_NORMAL_WIDTH = 343;
    private final int IMAGE_NORMAL_HEIGHT = 180;
    private TextView mTvContent;
    private ImageView mIvStatus;
    private RelativeLayout mRlContent;

    private final int TOTAL_FOLD_PADDING = 44;
    private final int IMAGE_FOLD_WIDTH = 420;
    private final int IMAGE_FOLD_HEIGHT = 220;
    private Object tagObject;

    public void setTag(Object object) {
        tagObject = object;
    }

    public Object getTag() {
        return tagObject;
    }

    public BetaPrefectureHotHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mRlContent = itemView.findViewById(R.id.rl_hot_content);
        mIv = itemView.findViewById(R.id.club_iv_hot);
        mIvStatus = itemView.findViewById(R.id.club_iv_status);
        mTvContent = itemView.findViewById(R.id.club_tv_title);
        mContext = context;
    }

    /**
     * Sizes the image the same way as the history cell: half of (screen width minus 44 dp) on big
     * screens, the full width minus 32 dp otherwise. For example, a normal width of 984 px gives a
     * height of 984*180/343 = 516 after integer division.
     */
    private void setWidth(Context context, ImageView iv) {
        ViewGroup.LayoutParams layout = iv.getLayoutParams();
        if (ScreenUtil.isBigScreen(context)) {
            layout.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_FOLD_PADDING)) / 2;
            layout.height = layout.width * IMAGE_FOLD_HEIGHT / IMAGE_FOLD_WIDTH;
        } else {
            layout.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_NORMAL_PADDING);
            layout.height = layout.width * IMAGE_NORMAL_HEIGHT / IMAGE_NORMAL_WIDTH;
        }
        iv.setLayoutParams(layout);
    }

    @SuppressLint("CheckResult")
    public void bindData(BetaPrefectureActivity betaPrefectureActivity, BetaPrefectureBean.Hot hot) {
        setWidth(mContext, mIv);
        // The title is set before the image, so it updates even when no picture URL is given.
        mTvContent.setText(hot.getTitle());
        // An empty picture URL skips loading and leaves the previous image in place.
        if (!TextUtils.isEmpty(hot.getPicture())) {
            ImageUtils.loadCornersPic(mContext, hot.getPicture(), R.mipmap.club_home_default_338x204, R.mipmap.club_home_default_338x204, mIv, 5);
        }
        // State 1 selects the notice badge. Every other value, including unknown ones, shows the
        // recruiting badge.
        if (hot.getState() == 1) {
            mIvStatus.setBackground(mContext.getDrawable(R.mipmap.club_iv_beta_perfecture_notice));
        } else {
            mIvStatus.setBackground(mContext.getDrawable(R.mipmap.club_iv_beta_perfecture_recruiting));
        }
        // The click target is the whole content layout, not just the image, and throttleFirst
        // passes at most one tap per second.
        RxView.clicks(mRlContent)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        RouterManager.get(mContext).routeAll(mContext,betaPrefectureActivity,hot.getUrl());
                    }
                });
    }
}
