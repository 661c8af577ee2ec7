/*
 * Drives the clan home header banner. The constructor keeps the header list and precomputes a
 * scaled height. The layout then calls onReplyCurrentViewCommand with the banner view once it is
 * laid out. That command sizes the view and turns off auto-play for a single entry. It then
 * installs a click delegate that routes to the tapped entry's URL and reports an ad event, plus an
 * adapter that loads each entry's picture, and finally hands the list to the banner.
 */
package com.samsung.android.voc.club.ui.clan.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.ClanActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ClanHomeBannerViewModel extends BaseViewModel {
    /**
     * Binds each banner item view model to the viewModel variable of the single-image banner item
     * layout.
     */
    public ItemBinding<ClanHomeBannerItemViewModel> mItemBinding = ItemBinding.of(BR.viewModel, R.layout.club_clan_bga_banner_item_image);
    //头布局数据
    public List<HeaderBean> mHeaderDatas;

    public ClanHomeBannerViewModel(Context context, List<HeaderBean> data) {
        super(context);
        this.mHeaderDatas = data;
        this.context = context;
        // Stores width times 211 and divides by 360 only when the height is applied, so the
        // 211:360 ratio is kept without truncating early; a 1080-pixel-wide screen gives 227880,
        // then 633 pixels.
        maxHeight = ScreenUtil.getScreenWidth(context) * 211;
    }

    private int maxHeight = 0;
    /**
     * 头布局banner布局完成
     */
    public BindingCommand<View> onReplyCurrentViewCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            if (view == null) {
                return;
            }
            // The view's context must be an Activity; once that activity is destroyed the banner
            // is left untouched.
            if (((Activity) view.getContext()).isDestroyed()) return;
            //设置头布局Banner高度
            view.getLayoutParams().height = maxHeight / 360;

            MyBGABanner banner = (MyBGABanner) view;
            // A null list skips this check, so the banner keeps its default auto-play setting.
            if (mHeaderDatas != null && mHeaderDatas.size() <= 1) {
                banner.setAutoPlayAble(false);
            }
            //banner 集合点击事件
            banner.setDelegate(new MyBGABanner.Delegate<View, HeaderBean>() {
                @Override
                public void onBannerItemClick(MyBGABanner myBGABanner, View view, HeaderBean headerBean, int position) {
                    if (headerBean == null) return;

                    // Both the router and the ad report cast the stored context to ClanActivity,
                    // so this view model must be built with that activity as its context.
                    RouterManager.get(context).routeBy((ClanActivity) context, headerBean.getUrl());
                    EventApi.get().onAD(AnalyticsData.createByAD((ClanActivity) context, "盖乐世社区:APP:摄影KV", headerBean.getMonitoringCode()));
                    UsabilityLogger.eventLog("SCMC6", "ECMC16");
                }
            });
            //设置Banner的适配器
            banner.setAdapter(new MyBGABanner.Adapter<ImageView, HeaderBean>() {
                @Override
                public void fillBannerItem(MyBGABanner banner, ImageView itemView, HeaderBean model, int position) {
                    itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The same placeholder image is shown while loading and on failure; FIT_XY
                    // stretches the picture to fill the whole item.
                    ImageUtils.load(context, model.getPicture(), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, itemView);
                }
            });
            banner.setData(mHeaderDatas, null);
        }
    });
}
