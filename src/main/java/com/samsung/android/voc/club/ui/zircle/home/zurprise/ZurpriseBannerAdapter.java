/*
 * Binds a list of Hotactivity items to a RecyclerView, with one banner image per row. setListData
 * replaces the whole list. Each bind sizes the image for big screens, picks the fold or the
 * ordinary image URL, and attaches a throttled click that logs a usability event and routes
 * through the fragment to the item's URL. A null list gives zero rows.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.zircle.home.ZurpriseFragment;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZurpriseBannerAdapter extends RecyclerView.Adapter<ZurpriseBannerAdapter.ViewHolder> {

    private Context mContext;
    private ZurpriseFragment mZurpriseFragment;
    /**
     * Stays null until setListData is called, and getItemCount treats null as empty.
     */
    private List<ZurpriseIndexBean.Hotactivity> mListData;

    public ZurpriseBannerAdapter(Context mContext, ZurpriseFragment fragment) {
        this.mContext = mContext;
        this.mZurpriseFragment = fragment;
    }

    public void setListData(List<ZurpriseIndexBean.Hotactivity> mListData) {
        this.mListData = mListData;
        // Redraws every row on each change, with no diffing.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_z_item_zprise_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list or null entry skips binding and clears the holder's previous image and click
        // handler.
        if (mListData == null || mListData.get(position) == null) {
            ImageUtils.loadZircleImg(mContext, "", holder.img_banner);
            holder.img_banner.setOnClickListener(null);
            return;
        }
        ZurpriseIndexBean.Hotactivity mData = mListData.get(position);
        initImg(holder, mData);

        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap routes once.
        RxView.clicks(holder.img_banner)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UsabilityLogger.eventLog("SBSC26", "ECMC65");
                        // A null URL goes to the router as an empty string.
                        RouterManager.get(mContext).routeBy(mZurpriseFragment, (mData.getUrl() == null ? "" : mData.getUrl()));
                    }
                });
    }

    /**
     * Resizes only on big screens, and elsewhere the layout's own size stands. If the chosen image
     * field is empty, the URL stays an empty string and the other field is not tried.
     */
    private void initImg(ViewHolder holder, ZurpriseIndexBean.Hotactivity hotactivity) {
        ViewGroup.LayoutParams lp = holder.img_banner.getLayoutParams();
        boolean bigScreen = ScreenUtil.isBigScreen(mContext);
        if (bigScreen) {
            // The width is the screen width times the pixel ratio of 222 dp to 442 dp. For
            // example, with 444 and 884 pixels, 1768 * 444 / 884 = 888. Multiplying before
            // dividing keeps integer precision.
            lp.width = ScreenUtil.getScreenWidth(mContext) * ScreenUtil.dip2px(mContext, 222) / ScreenUtil.dip2px(mContext, 442);
            // The height keeps a 135:222 ratio to the width. With pixel values of 270 and 444, a
            // width of 888 gives 888 * 270 / 444 = 540.
            lp.height = lp.width * ScreenUtil.dip2px(mContext, 135) / ScreenUtil.dip2px(mContext, 222);
            holder.img_banner.setLayoutParams(lp);
        }
        String url = "";
        if (bigScreen) {
            if (!TextUtils.isEmpty(hotactivity.getFoldModelImg())) {
                url = hotactivity.getFoldModelImg();
            }
        } else {
            if (!TextUtils.isEmpty(hotactivity.getOrdinaryModelImg())) {
                url = hotactivity.getOrdinaryModelImg();
            }
        }
        ImageUtils.loadZircleImg(mContext, url, holder.img_banner);
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_banner;

        public ViewHolder(View itemView) {
            super(itemView);
            img_banner = itemView.findViewById(R.id.img_banner);
        }
    }

}
