/*
 * Binds a list of Kv beans to a MyBGABanner carousel. It sizes the banner from the screen width
 * and enables auto-play only when there is more than one page. It then installs a click delegate
 * and a fill adapter, and hands over the data.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.List;

public class ClanNavigationKvHolder extends RecyclerView.ViewHolder {
    private MyBGABanner mIvBg;

    public ClanNavigationKvHolder(View view) {
        super(view);
        mIvBg = (MyBGABanner) view.findViewById(R.id.club_iv_top);
    }

    @SuppressLint("CheckResult")
    public void bindData(List<ClanIndexBean.Kv> data, ClanNavigationActivity activity) {
        ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
        // Keeps a 375:150 width-to-height ratio. Multiplying before dividing avoids integer
        // truncation: a width of 1080 gives 1080 * 150 / 375 = 432 pixels.
        layoutParams.height = ScreenUtil.getScreenWidth(activity) * 150 / 375;
        mIvBg.setLayoutParams(layoutParams);
        mIvBg.setImgRLBackground(R.color.transparent);
        // A single page or an empty list does not auto-play. data must be non-null because size()
        // is called on it.
        mIvBg.setAutoPlayAble(data.size() > 1);
        mIvBg.setDelegate(new MyBGABanner.Delegate<View,ClanIndexBean.Kv>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, ClanIndexBean.Kv headerBean, int position) {
                // A null bean is ignored rather than routed.
                if(headerBean == null){
                    return;
                }
                RouterManager.get(activity).routeAll(activity, activity,headerBean.getUrl());
            }
        });
        mIvBg.setAdapter(new MyBGABanner.Adapter<ImageView,ClanIndexBean.Kv>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, ClanIndexBean.Kv headerBean, int position) {
                // Both image URLs must be present even though only one is loaded; otherwise the
                // page keeps whatever image view state it had.
                if(headerBean == null || TextUtils.isEmpty(headerBean.getOrdinaryModelImg()) || TextUtils.isEmpty(headerBean.getFoldModelImg())){
                    return;
                }
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Big screens get the fold image and all others the ordinary one. The same default
                // resource is passed for both fallback image arguments.
                ImageUtils.load(activity, ScreenUtil.isBigScreen(activity) ? headerBean.getFoldModelImg() : headerBean.getOrdinaryModelImg(),R.mipmap.club_home_default_1276x360, R.mipmap.club_home_default_1276x360,itemView);
            }
        });
        mIvBg.setData(data, null);
    }
}
