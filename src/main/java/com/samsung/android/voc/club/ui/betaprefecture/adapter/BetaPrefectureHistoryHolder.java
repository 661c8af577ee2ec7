/*
 * Binds one history cell: an image sized to the screen at a fixed aspect ratio that opens its URL
 * through the router when tapped. The adapter uses the tag field to skip rebinding the same
 * payload.
 */
package com.samsung.android.voc.club.ui.betaprefecture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class BetaPrefectureHistoryHolder extends RecyclerView.ViewHolder{
    private ImageView mIv;
    private Context mContext;
    /**
     * Padding in dp and the width-to-height ratio for normal screens; the fold constants below
     * apply on big screens.
     */
    private final int TOTAL_NORMAL_PADDING = 32;
    private final int IMAGE_NORMAL_WIDTH = 343;
    private final int IMAGE_NORMAL_HEIGHT = 180;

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

    public BetaPrefectureHistoryHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mIv = itemView.findViewById(R.id.club_iv_history);
        mContext = context;
    }

    /**
     * On a big screen the width is half of (screen width minus 44 dp), so two cells share a row.
     * Otherwise it is the full width minus 32 dp. Heights truncate: a remainder of 1800 px gives
     * width 900 and height 900*220/420 = 471, and a normal width of 984 px gives 984*180/343 =
     * 516.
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
    public void bindData(BetaPrefectureActivity betaPrefectureActivity, BetaPrefectureBean.History history) {
        setWidth(mContext, mIv);
        // An empty picture URL skips loading and leaves whatever image the view showed before.
        if (!TextUtils.isEmpty(history.getPicture())) {
            ImageUtils.loadCornersPic(mContext, history.getPicture(), R.mipmap.club_home_default_338x204, R.mipmap.club_home_default_338x204, mIv, 5);
        }
        // Each bind adds a click subscription, and throttleFirst lets at most one tap per second
        // through to the router.
        RxView.clicks(mIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        RouterManager.get(mContext).routeAll(mContext, betaPrefectureActivity, history.getUrl());
                    }
                });
    }
}
