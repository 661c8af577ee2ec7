/*
 * Binds recommendation cards, each an image sized from the screen width, and routes a tap on a
 * card by passing its whole data bean to the router, with the home fragment. The spacing between
 * items and the card width both depend on whether ScreenUtil reports a big screen. A tap first
 * reports an ad event when the bean has a monitoring code, then writes a usability log entry, and
 * then routes.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.Holder> {

    private List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> listBeans;
    private Context mContext;
    private LayoutInflater mInflater;
    private HomeFrament mHomeFrament;

    /**
     * The context is cast to Activity when an ad event is reported, so it must be an Activity for
     * any card that has a monitoring code.
     */
    public EvaluationAdapter(Context context, List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> list, HomeFrament homeFrament) {
        mContext = context;
        listBeans = list;
        mInflater = LayoutInflater.from(context);
        mHomeFrament = homeFrament;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the view RecyclerView.LayoutParams without
        // attaching it, which the cast that follows relies on.
        View view = mInflater.inflate(R.layout.club_home_evaluation_item, parent, false);
        // 调整item右间距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The margin is 12 dp on big screens and 10 dp otherwise, converted to pixels.
        params.rightMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext) ? 12 : 10);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, @SuppressLint("RecyclerView") final int position) {
        // Example with a screen width of 1080 px: a normal screen gives 1080*160/375 = 460 with
        // integer division, and a big screen gives 1080*192/884 = 234.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            // w / h =  160 / 200
            params.width = ScreenUtil.getScreenWidth(mContext) * 192 / 884;
        } else {
            // w / h =  160 / 200
            params.width = ScreenUtil.getScreenWidth(mContext) * 160 / 375;
        }
        // The height keeps a 4:5 shape, so a width of 460 gives 460*200/160 = 575, and a width of
        // 234 gives 292.
        params.height = params.width * 200 / 160;
        holder.imageView.setLayoutParams(params);

        final HomeCenterBean1.ListBean.ItemsBean.DatasBean data = listBeans.get(position);
        // An empty picture address skips loading. Otherwise the default mipmap is passed for both
        // drawable arguments, with 5 as the final argument.
        if (!TextUtils.isEmpty(data.getPicture())) {
            ImageUtils.loadCornersPic(mContext, data.getPicture(), R.mipmap.club_home_default_384x480, R.mipmap.club_home_default_384x480, holder.imageView, 5);
        }

        // throttleFirst keeps the first click and drops any others for one second, so a double tap
        // routes once.
        RxView.clicks(holder.mMainLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String sss = data.getMonitoringCode();
                // The ad event is sent only when the card has a monitoring code. The usability log
                // and the routing always run.
                if (!StringUtil.isEmpty(sss)) {
                    EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext, "盖乐世社区:APP:首页:推荐", sss));
                }
                UsabilityLogger.eventLog("SEP1", "EEP8");
                RouterManager.get(mContext).routeBy(mHomeFrament, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * This holder is static, so it keeps no reference to the adapter. It caches the clickable root
     * layout and the image view for binding.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        RelativeLayout mMainLayout;
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            mMainLayout = itemView.findViewById(R.id.mainLayout);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
