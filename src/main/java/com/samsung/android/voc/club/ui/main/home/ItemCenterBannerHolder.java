/*
 * Binds one full-width banner row in the home list from the first entry of a list of items. It
 * sizes the image from the screen width, picks a row background from the bg key, loads the picture
 * with rounded corners and shows a play badge when the entry's post has video. A click, throttled
 * to one per second, logs an ad event when the entry has a monitoring code, writes a usability log
 * and routes to the entry's url through the fragment.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ItemCenterBannerHolder extends RecyclerView.ViewHolder {
    //头部广告图
    ImageView imageView;
    LinearLayout ly_news;
    private ImageView ivNewPlayer;
    private List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> datasBeans;
    private Context mContext;

    public ItemCenterBannerHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.club_home_item_img);
        ly_news = (LinearLayout) view.findViewById(R.id.ly_news);
        ivNewPlayer = view.findViewById(R.id.club_home_iv_new_player);
    }

    /**
     * Only element 0 of bean is read, so the list must hold at least one entry. The context is
     * cast to Activity when a click is handled, so it must be one.
     */
    public void bindData(List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> bean, Context context, ItemCenterBannerHolder holder, final HomeFrament homeFrament, String bg) {
        this.datasBeans = bean;
        this.mContext = context;
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            // The height keeps the banner's aspect ratio over the screen width minus 32 dp. For
            // example, a 1080 px screen at 3x density leaves 984 px, giving 984*180/852 = 207 px
            // on a big screen and 984*90/343 = 258 px otherwise, with integer division truncating.
            layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32)) * 180 / 852;
        } else {
            layoutParams.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32)) * 90 / 343;
        }
        holder.imageView.setLayoutParams(layoutParams);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only a bg of "center", ignoring surrounding whitespace, gives the white background; null
        // or any other value gives the grey one.
        if(bg!=null&&bg.trim().equals("center")){
            holder.ly_news.setBackgroundColor(mContext.getResources().getColor(R.color.club_home_center_white));
        }else {
            holder.ly_news.setBackgroundColor(mContext.getResources().getColor(R.color.club_home_f2f2f2));
        }
        ImageUtils.loadCornersPic(mContext, datasBeans.get(0).getPicture(), R.mipmap.club_home_default_1276x360, R.mipmap.club_home_default_1276x360, holder.imageView, 5);
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap routes only once.
        RxView.clicks(holder.imageView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The ad event is sent only when the first entry carries a non-empty
                        // monitoring code; the usability log and the routing happen on every
                        // accepted click.
                        String monitoringCode = datasBeans.get(0).getMonitoringCode();
                        if(!StringUtil.isEmpty(monitoringCode)){
                            EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext, "盖乐世社区:APP:首页:推荐", monitoringCode));
                        }
                        UsabilityLogger.eventLog("SEP1", "EEP8");
                        RouterManager.get(mContext).routeBy(homeFrament, datasBeans.get(0).getUrl());
                    }
                });
        adjustmentsRate(holder.ivNewPlayer);
        // A missing post counts as no video, so the play badge is hidden; the visibility is set on
        // this holder's own field, while sizing uses the holder argument.
        if(datasBeans.get(0).getPost() != null && datasBeans.get(0).getPost().isHaveVideo()){
            ivNewPlayer.setVisibility(View.VISIBLE);
        }else {
            ivNewPlayer.setVisibility(View.GONE);
        }
    }


    private void adjustmentsRate(ImageView iv) {
    }

}
