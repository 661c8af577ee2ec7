/*
 * Binds one article card in the home list from a single data entry. The image width is half of the
 * screen width minus margins, or a third on big screens, and its height depends on whether the row
 * position is even or odd. It fills the picture, title, author avatar and name, the like state and
 * count, and shows a play badge when the post has video. Taps on the card, the like area, the
 * avatar and the author name are each throttled to one per second. The card routes to the entry,
 * the like area calls back with the entry and position, and the avatar and name open the author's
 * community page.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ItemOneHolder extends RecyclerView.ViewHolder {
    /**
     * Width-to-height ratios: even positions divide by 1 and get a square image, odd positions
     * divide by bigScale and get a taller one, so neighbouring cards differ in height.
     */
    private double smallScale = 1 / 1d;
    private double bigScale = 0.7897196261682243;
    LinearLayout club_home_list_item_ly;
    //标题
    TextView home_item_content_title;
    //图片
    ImageView club_home_list_img;
    //用户名
    TextView home_item_name;
    //用户图标
    AvatarView home_item_name_icon;
    //阅读量图标
    ImageView home_item_read_icon;
    //阅读量
    TextView home_item_read;

    LinearLayout ly_home_item_name;
    ImageView tvPlayer;
    private Context mContext;
    private HomeCenterBean1.ListBean.ItemsBean.DatasBean datasBean;
    LinearLayout ll_like;
    TextView tv_like_count;
    ImageView iv_like;

    public ItemOneHolder(View view) {
        super(view);
        club_home_list_item_ly = (LinearLayout) view.findViewById(R.id.club_home_list_item_ly);
        home_item_content_title = (TextView) view.findViewById(R.id.home_item_content_title);
        club_home_list_img = (ImageView) view.findViewById(R.id.club_home_list_img);
        home_item_name = (TextView) view.findViewById(R.id.home_item_name);
        home_item_name_icon = (AvatarView) view.findViewById(R.id.home_item_name_icon);
        home_item_read_icon = (ImageView) view.findViewById(R.id.home_item_read_icon);
        home_item_read = (TextView) view.findViewById(R.id.home_item_read);
        ly_home_item_name = (LinearLayout) view.findViewById(R.id.ly_home_item_name);
        tvPlayer = (ImageView) view.findViewById(R.id.tvplayer);
        ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
        tv_like_count = (TextView) view.findViewById(R.id.tv_like_count);
        iv_like = (ImageView) view.findViewById(R.id.iv_like);
    }

    @SuppressLint("CheckResult")
    public void bindData(HomeCenterBean1.ListBean.ItemsBean.DatasBean bean,
                         Context context,
                         final ItemOneHolder holder,
                         final HomeFrament homeFrament, final int position, HomeRecycleAdapter1.LikeClickListener mLikeClickListener) {
        this.datasBean = bean;
        this.mContext = context;
        ViewGroup.LayoutParams layoutParams = holder.club_home_list_img.getLayoutParams();
        //设置图片宽、高
        if (ScreenUtil.isBigScreen(mContext)) {
            // For example, a normal 1080 px screen at 3x density gives (1080 - 111) / 2 = 484 px
            // wide. Position 4 is then 484 px high and position 5 is (int)(484 / 0.78972) = 612
            // px.
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 56)) / 3;
        } else {
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 37)) / 2;
        }
        if (position % 2 == 0) {
            layoutParams.height = (int) (layoutParams.width / smallScale);
        } else {
            layoutParams.height = (int) (layoutParams.width / bigScale);
        }
        holder.club_home_list_img.setLayoutParams(layoutParams);
        holder.club_home_list_img.setScaleType(ImageView.ScaleType.FIT_XY);
        adjustmentsRate(holder.tvPlayer);

        // The image, title, avatar and author are set only when non-empty. An empty image, title
        // or author is reset to the default picture or empty text.
        if (!TextUtils.isEmpty(datasBean.getPicture())) {
            ImageUtils.loadCornersPic(mContext, datasBean.getPicture(), R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, holder.club_home_list_img, 5);
        } else {
            holder.club_home_list_img.setImageResource(R.mipmap.club_home_default_338x418);
        }
        //文章标题
        if (!TextUtils.isEmpty(datasBean.getTitle())) {
            holder.home_item_content_title.setText(datasBean.getTitle());
        } else {
            holder.home_item_content_title.setText("");
        }
        //作者头像
        if (!TextUtils.isEmpty(datasBean.getPost().getAvatar()) && !TextUtils.isEmpty(datasBean.getPost().getAvatarBg())) {
            holder.home_item_name_icon.show(datasBean.getPost().getAvatar(), datasBean.getPost().getAvatarBg());
        }
        //作者名称
        if (!TextUtils.isEmpty(datasBean.getPost().getAuthor())) {
            holder.home_item_name.setText(datasBean.getPost().getAuthor());
        } else {
            holder.home_item_name.setText("");
        }

        //点赞
        iv_like.setImageResource(datasBean.getPost().isIsPraise() ? R.mipmap.club_ic_zme_detail_like_on : R.mipmap.club_ic_zme_detail_like_off);
        // The icon above and this count come only from the bound entry; parseNum2Str turns the
        // praise count into display text.
        tv_like_count.setText(StringUtils.parseNum2Str(datasBean.getPost().getPraiseTimes()));
        //点赞
        RxView.clicks(holder.ll_like).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only reports the tap with this entry and its adapter position. The
                        // holder does not change the icon or count itself, so they change only on
                        // the next bind.
                        mLikeClickListener.onLikeClick(datasBean,position);
                    }
                });
        //item整条点击
        RxView.clicks(holder.club_home_list_item_ly).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // The ad event needs a non-empty monitoring code, and mContext is cast to
                        // Activity, so the holder must be bound with an Activity context.
                        String monitoringCode = datasBean.getMonitoringCode();
                        if(!StringUtil.isEmpty(monitoringCode)){
                            EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext, "盖乐世社区:APP:首页:推荐", monitoringCode));
                        }
                        UsabilityLogger.eventLog("SEP1", "EEP8");
                        // Routes using the whole entry, not only its url as the banner holder
                        // does.
                        RouterManager.get(mContext).routeBy(homeFrament, datasBean);
                    }
                });
        //作者头像点击
        RxView.clicks(holder.home_item_name_icon).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The author id is a string. A null id ignores the tap, and a non-numeric
                        // one makes Integer.valueOf throw NumberFormatException, which is printed,
                        // and the tap then does nothing more.
                        if (datasBean.getPost().getAuthorId() != null) {
                            try {
                                RouterManager.get(mContext).gotoOtherCommunity(mContext, Integer.valueOf(datasBean.getPost().getAuthorId()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        //作者名称点击
        RxView.clicks(holder.home_item_name).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same handling as the avatar tap, so tapping the name or the avatar opens
                        // the same page.
                        if (datasBean.getPost().getAuthorId() != null) {
                            try {
                                RouterManager.get(mContext).gotoOtherCommunity(mContext, Integer.valueOf(datasBean.getPost().getAuthorId()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // bean is the same object as datasBean, so the video flag comes from the entry bound
        // above.
        if(bean.getPost().isHaveVideo()){
            tvPlayer.setVisibility(View.VISIBLE);
        }else {
            tvPlayer.setVisibility(View.GONE);
        }
    }

    private void adjustmentsRate(ImageView iv) {
    }
}
