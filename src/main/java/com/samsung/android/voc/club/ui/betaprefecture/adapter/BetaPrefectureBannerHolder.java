/*
 * Shows a row of image slides in a MyBGABanner sized to the screen width. bindData sizes the
 * banner, enables autoplay by slide count, installs a click delegate and an image adapter, then
 * passes the slides to the banner. The adapter stores the payload string in the tag field to skip
 * repeat binds. A tap either opens a survey when an account is signed in or sends the slide's URL
 * to the router.
 */
package com.samsung.android.voc.club.ui.betaprefecture.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BetaPrefectureBannerHolder extends RecyclerView.ViewHolder {
    private MyBGABanner banner;
    private List<BetaPrefectureBean.Kv> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Horizontal padding in dp that is subtracted from the screen width before the banner is
     * sized.
     */
    private final int TOTAL_PADDING = 32;

    /**
     * Width and height pairs that set the aspect ratio. Only their ratio matters, since the height
     * is derived from the width.
     */
    private final int BANNER_NORMAL_WIDTH = 343;
    private final int BANNER_NORMAL_HEIGHT = 90;

    private final int BANNER_FOLD_WIDTH = 852;
    private final int BANNER_FOLD_HEIGHT = 180;
    /**
     * Last bound payload string, compared by the adapter. It is separate from the View's own tag.
     */
    private Object tagObject;

    public void setTag(Object object) {
        tagObject = object;
    }

    public Object getTag() {
        return tagObject;
    }

    public BetaPrefectureBannerHolder(@NonNull View itemView, Context context) {
        super(itemView);
        banner = itemView.findViewById(R.id.poitBanner);
        mContext = context;
    }

    /**
     * Both branches use the screen width minus the padding; only the aspect ratio differs. Integer
     * math truncates: if the width comes to 984 px, a normal screen gives 984*90/343 = 258 px, and
     * on a big screen a width of 1800 px gives 1800*180/852 = 380 px.
     */
    private void initBanner(Context context, MyBGABanner bgaBanner) {
        ViewGroup.LayoutParams layout = bgaBanner.getLayoutParams();
        if (ScreenUtil.isBigScreen(context)) {
            layout.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_PADDING);
            layout.height = layout.width * BANNER_FOLD_HEIGHT / BANNER_FOLD_WIDTH;
        } else {
            layout.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_PADDING);
            layout.height = layout.width * BANNER_NORMAL_HEIGHT / BANNER_NORMAL_WIDTH;
        }
        SCareLog.d("BetaPrefectureBannerHolder","width----"+layout.width+"height----"+layout.height);
        bgaBanner.setLayoutParams(layout);
    }

    public void bindData(BetaPrefectureActivity betaPrefectureActivity, List<BetaPrefectureBean.Kv> list) {
        // A null or empty list leaves the banner exactly as it was.
        if (list == null || list.size() == 0) {
            return;
        }
        mList.clear();
        mList = list;
        initBanner(mContext, banner);
        banner.setImgRLBackground(R.drawable.club_banner_bottom_shadow);
        // Autoplay runs only with more than one slide, so a single slide stays still.
        if (mList.size() > 1) {
            banner.setAutoPlayAble(true);
        } else {
            banner.setAutoPlayAble(false);
        }
        banner.setDelegate(new MyBGABanner.Delegate<View, BetaPrefectureBean.Kv>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, BetaPrefectureBean.Kv model, int position) {
                if (model == null) {
                    return;
                }
                // Target type 99991110 opens the survey screen with the slide's monitoring code
                // under the surveyCode key, but only when an account is signed in. Otherwise a
                // dialog is shown, built from the permission-denied and sign-in request strings.
                if (model.getTargetType() == 99991110) {
                    if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("surveyCode", model.getMonitoringCode());
                        LinkCenter.getInstance().performLink(mContext, "voc://view/survey", bundle);
                    } else {
                        DialogsCommon.showNetworkErrorDialog(mContext,
                                mContext.getString(R.string.permission_denied_title),
                                mContext.getString(R.string.sa_register_request_message));
                    }
                } else {
                    // Every other target type hands the slide's URL to the router.
                    RouterManager.get(mContext).routeAll(mContext, betaPrefectureActivity, model.getUrl());
                }
            }
        });
        banner.setAdapter(new MyBGABanner.Adapter<ImageView, BetaPrefectureBean.Kv>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, BetaPrefectureBean.Kv model, int position) {
                // Slides without an image URL are left unfilled. The others are center-cropped and
                // loaded with corner radius 5, with the default image resource passed in both
                // fallback slots.
                if (model != null && !TextUtils.isEmpty(model.getOrdinaryModelImg())) {
                    itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageUtils.loadCornersPic(
                            mContext,
                            model.getOrdinaryModelImg(),
                            R.mipmap.club_home_default_1276x360,
                            R.mipmap.club_home_default_1276x360,
                            itemView, 5);

                }

            }
        });
        // Called last, after the delegate and the adapter are in place.
        banner.setData(mList, null);
    }
}
