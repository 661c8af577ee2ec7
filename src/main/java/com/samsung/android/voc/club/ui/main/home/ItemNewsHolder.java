/*
 * Binds the first entry of a home data list into a recycler row. It sizes the image from the
 * screen width, picks a background by style, loads a rounded picture and shows a video icon when
 * the entry's post has video. It also wires a throttled click that may send analytics, logs an
 * event and routes to the entry's URL. bindData needs a non-empty list, because every one of these
 * steps reads index 0.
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

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ItemNewsHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    LinearLayout ly_news;
    private ImageView ivNewPlayer;
    private Context mContext;
    /**
     * Set on each bind. The click handler reads this field at tap time, so it uses the list from
     * the latest bindData call.
     */
    private List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> datasBeans;

    public ItemNewsHolder(View itemView){
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.club_home_item_img);
        ly_news = (LinearLayout) itemView.findViewById(R.id.ly_news);
        ivNewPlayer = itemView.findViewById(R.id.club_home_iv_new_player);
    }


    public void bindData(final List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> itemsBeans, Context mContext, ItemNewsHolder holder,HomeFrament fragment,String style) {
        this.datasBeans =itemsBeans;
        this.mContext =mContext;

        //调整高度
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Keeps a 360:128 shape, so a 1080-pixel-wide screen gives 1080 * 128 / 360 = 384.
        // Multiplying first matters, because integer 128 / 360 alone would be 0.
        layoutParams.height = ScreenUtil.getScreenWidth(mContext) * 128 / 360;
        holder.imageView.setLayoutParams(layoutParams);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // trim accepts padded values such as " center ", but the match is case-sensitive; null or
        // any other value falls to club_home_f2f2f2.
        if(style!=null && style.trim().equals("center")){
            holder.ly_news.setBackgroundColor(mContext.getResources().getColor(R.color.club_home_center_white));
        }else{
            holder.ly_news.setBackgroundColor(mContext.getResources().getColor(R.color.club_home_f2f2f2));
        }

        ImageUtils.loadCornersPic(mContext,datasBeans.get(0).getPicture(),R.mipmap.club_ic_home_noimg00,R.mipmap.club_ic_home_noimg00, holder.imageView);
        // Ignore repeated taps within one second
        RxView.clicks(holder.imageView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            String monitoringCode = datasBeans.get(0).getMonitoringCode();
            // Analytics is sent only when a monitoring code is present, and in that case the cast
            // needs mContext to be an Activity, or a ClassCastException is thrown.
            if(!StringUtil.isEmpty(monitoringCode)){
                EventApi.get().onAD(AnalyticsData.createByAD((Activity)mContext, "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u9996\u9875:\u63a8\u8350",monitoringCode));
            }
            UsabilityLogger.eventLog("SEP1", "EEP8");
            // Routing runs whether or not analytics was sent, using the fragment and context
            // passed to this bind.
            RouterManager.get(mContext).routeBy(fragment,datasBeans.get(0).getUrl());
        });

        adjustmentsRate(holder.ivNewPlayer);
        // Visible only when the entry has a post and that post reports video; a null post hides
        // the icon.
        ivNewPlayer.setVisibility(datasBeans.get(0).getPost()!=null && datasBeans.get(0).getPost().isHaveVideo() ?View.VISIBLE:View.GONE);
    }
    private void adjustmentsRate(ImageView ivNewPlayer) {
    }
}
