/*
 * Shows a row of recommended banners inside a RecyclerView. bindData copies the given HeaderBean
 * list, sizes the banner from the screen width, and attaches a click delegate and an image adapter
 * to MyBGABanner before handing it the data. A click may log an analytics event, then either opens
 * a survey link for signed-in users or routes the item's URL through the fragment. The tag field
 * lets the owning adapter skip rebinding when the same data object comes back.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StarBannerHolder extends RecyclerView.ViewHolder {
    private MyBGABanner banner;
    /**
     * Private copy of the last non-empty list, cleared and refilled on each bindData, so later
     * changes to the caller's list do not reach the banner.
     */
    private List<HeaderBean> mList = new ArrayList<>();
    /**
     * The width and height pairs are aspect ratios for phone and big-screen layouts. The padding
     * values are in dp and are subtracted from the screen width before it is split into columns.
     */
    private final int BANNER_NORMAL_WIDTH;
    private final int BANNER_NORMAL_HEIGHT;
    private final int TOTAL_NORMAL_PADDING;

    private final int BANNER_FOLD_WIDTH ;
    private final int BANNER_FOLD_HEIGHT;
    private final int TOTAL_FOLD_PADDING;
    /**
     * Holds whatever the adapter last bound. The adapter compares it with equals to decide whether
     * bindData is needed.
     */
    private Object tagObject;
    private Context mContext;

    public StarBannerHolder(@NonNull View itemView, Context context) {
        super(itemView);
        BANNER_NORMAL_WIDTH = 169;
        BANNER_NORMAL_HEIGHT = 248;
        TOTAL_NORMAL_PADDING = 37;

        BANNER_FOLD_WIDTH = 276;
        BANNER_FOLD_HEIGHT = 408;
        TOTAL_FOLD_PADDING = 56;

        banner = itemView.findViewById(R.id.banner_zircle);

        mContext = context;
    }

    public void setTag(Object object) {
        tagObject = object;
    }

    public Object getTag() {
        return tagObject;
    }

    /**
     * Overwrites the banner's existing layout params so it is one column wide: a third of the
     * screen minus 56 dp on big screens, or half minus 37 dp otherwise, with the height taken from
     * the aspect ratio. On a phone, a 1080 px screen with 111 px of padding gives a width of
     * (1080-111)/2 = 484 and a height of 484*248/169 = 710, because integer division truncates.
     */
    private void initBanner(Context context, MyBGABanner banner) {

        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();

        if (ScreenUtil.isBigScreen(context)) {
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_FOLD_PADDING))/3;
            layoutParams.height = (layoutParams.width * BANNER_FOLD_HEIGHT)/BANNER_FOLD_WIDTH;
        } else {
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, TOTAL_NORMAL_PADDING))/2;
            layoutParams.height = (layoutParams.width * BANNER_NORMAL_HEIGHT)/BANNER_NORMAL_WIDTH;
        }
        banner.setLayoutParams(layoutParams);
    }

    public void bindData(StarSpaceFragment mStarSpaceFragment, List<HeaderBean> listBean) {
        // A null or empty list returns before anything changes, so the banner keeps its previous
        // contents.
        if (listBean == null || listBean.size() == 0) return;
        mList.clear();
        mList.addAll(listBean);
        initBanner(mContext, banner);
        banner.setImgRLBackground(R.drawable.club_banner_bottom_shadow);

        // Auto-play is enabled only when there is more than one page to cycle through.
        banner.setAutoPlayAble(mList.size() > 1);

        banner.setDelegate(new MyBGABanner.Delegate<View, HeaderBean>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, HeaderBean bean, int position) {
                // Clicks on a null item are ignored. An analytics event is sent only for items
                // with a monitoring code, before any navigation, and the holder's context is cast
                // to Activity for it.
                if (bean == null) return;

                String monitoringCode = bean.getMonitoringCode();
                if (!StringUtil.isEmpty(monitoringCode)) {
                    EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext,
                            "盖乐世社区:APP:首页KV", monitoringCode));
                }

                // Items of target type 99991110 open the survey link and pass the monitoring code
                // as surveyCode. Without a signed-in account, a dialog with the permission-denied
                // title and sign-in request message is shown instead. Every other type is routed
                // by its URL.
                if (bean.getTargetType() == 99991110) {
                    if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                        final Bundle signInBundle = new Bundle();
                        signInBundle.putString("surveyCode", bean.getMonitoringCode());
                        LinkCenter.getInstance().performLink(mContext, "voc://view/survey", signInBundle);
                    } else {
                        DialogsCommon.showNetworkErrorDialog(mContext, mContext.getString(R.string.permission_denied_title), mContext.getString(R.string.sa_register_request_message));
                    }
                } else {
                    RouterManager.get(mContext).routeAll(mContext, mStarSpaceFragment, bean.getUrl());
                }
            }
        });

        banner.setAdapter(new MyBGABanner.Adapter<ImageView, HeaderBean>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, HeaderBean model, int position) {
                // Items without a picture leave the recycled ImageView as it was. Otherwise the
                // image is stretched to fill the view and loaded with rounded corners and one
                // placeholder for loading and error.
                if (model != null && !TextUtils.isEmpty(model.getPicture())) {
                    itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtils.loadCornersPic(mContext, model.getPicture(), R.mipmap.club_home_default_384x480, R.mipmap.club_home_default_384x480, itemView, 5);
                }
            }
        });
        banner.setData(mList, null);
    }
}
