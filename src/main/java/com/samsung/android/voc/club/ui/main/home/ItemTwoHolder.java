/*
 * Binds up to two post cards side by side in one home-feed row, taking the first two entries of a
 * list of beans. bindData sizes each card image from the screen width, loads the picture, author
 * avatar and name, and sets the row background from a position tag. It also subscribes throttled
 * click streams that log analytics and route either to the post or to the author's community page.
 * The list and context are kept in fields that the click handlers read only when they fire, so
 * each call to bindData changes what earlier subscriptions see. The second card is filled only
 * when the list holds at least two entries.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the views of one two-card row: fields without a suffix belong to the first card and fields
 * ending in _2 belong to the second card.
 */
public class ItemTwoHolder extends RecyclerView.ViewHolder {
    LinearLayout club_home_ly_type;
    RelativeLayout club_home_list_item_ly;
    TextView home_item_content_title;
    ImageView club_home_list_img;
    TextView home_item_name;
    AvatarView home_item_name_icon;
    LinearLayout ly_home_item_name;
    LinearLayout ly_home_item_name_icon;

    RelativeLayout club_home_list_item_ly_2;
    TextView home_item_content_title_2;
    ImageView club_home_list_img_2;
    TextView home_item_name_2;
    AvatarView home_item_name_icon_2;
    LinearLayout ly_home_item_name_icon_2;

    private final ImageView tvPlayLeft;
    private final ImageView tvPlayRight;

    /**
     * Set by bindData and read inside every click handler at click time, so handlers subscribed
     * during an earlier bind act on the most recent list.
     */
    private List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> datasBeans;
    /**
     * Indexes of the first and second card in datasBeans; DATA_SIZE is the number of cards that
     * share the screen width.
     */
    private final int DATA_ONE = 0;
    private final int DATA_TWO = 1;
    private final int DATA_SIZE = 2;
    /**
     * Must be an Activity when a card with a monitoring code is clicked, because the click
     * handlers cast it for the analytics call.
     */
    private Context mContext;

    /**
     * Looks up every child view once here, so bindData only has to set content.
     */
    public ItemTwoHolder(View itemView){
        super(itemView);

        club_home_ly_type = (LinearLayout) itemView.findViewById(R.id.club_home_ly_type);
        club_home_list_item_ly = (RelativeLayout) itemView.findViewById(R.id.club_home_list_item_ly);
        home_item_content_title = (TextView) itemView.findViewById(R.id.home_item_content_title);
        club_home_list_img = (ImageView) itemView.findViewById(R.id.club_home_list_img);
        home_item_name = (TextView) itemView.findViewById(R.id.home_item_name);
        home_item_name_icon = (AvatarView) itemView.findViewById(R.id.home_item_name_icon);
        ly_home_item_name = (LinearLayout) itemView.findViewById(R.id.ly_home_item_name);
        ly_home_item_name_icon = (LinearLayout) itemView.findViewById(R.id.ly_home_item_name_icon);

        club_home_list_item_ly_2 = (RelativeLayout) itemView.findViewById(R.id.club_home_list_item_ly_2);
        home_item_content_title_2 = (TextView) itemView.findViewById(R.id.home_item_content_title_2);
        club_home_list_img_2 = (ImageView) itemView.findViewById(R.id.club_home_list_img_2);
        home_item_name_2 = (TextView) itemView.findViewById(R.id.home_item_name_2);
        home_item_name_icon_2 = (AvatarView) itemView.findViewById(R.id.home_item_name_icon_2);
        ly_home_item_name_icon_2 = (LinearLayout) itemView.findViewById(R.id.ly_home_item_name_icon_2);
        tvPlayLeft = itemView.findViewById(R.id.tvplayer_left);
        tvPlayRight = itemView.findViewById(R.id.tvplayer_right);
    }

    /**
     * Precondition: datasBeans1 holds at least one entry, and each bound entry has a non-null post
     * and title, since entry 0 is read without checks. The holder argument supplies the card
     * views, while the two play icons are taken from this instance.
     */
    public void bindData(final List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> datasBeans1, final Context context, final ItemTwoHolder holder, final HomeFrament homeFrament,String position) {

        datasBeans = datasBeans1;
        mContext = context;
        //图片高度按 156:108 的宽高比计算
        ViewGroup.LayoutParams layoutParams = holder.club_home_list_img.getLayoutParams();
        // Each card is half the screen width minus 30 dp wide, and its height is 108/156 of that
        // in integer math. For example, a 1080 px screen at 3x density gives (540 - 90) * 108 /
        // 156 = 48600 / 156 = 311 px.
        layoutParams.height = (ScreenUtil.getScreenWidth(mContext) / DATA_SIZE - ScreenUtil.dip2px(mContext, 30)) * 108 / 156;
        holder.club_home_list_img.setLayoutParams(layoutParams);

        adjustmentsRate(holder.tvPlayLeft);
        adjustmentsRate(holder.tvPlayRight);
        holder.club_home_list_img.setScaleType(ImageView.ScaleType.FIT_XY); //这个属性选择自己保证图片质量
        // When the picture URL is empty nothing is loaded, so the view keeps whatever drawable it
        // already had.
        if (!TextUtils.isEmpty(datasBeans.get(DATA_ONE).getPicture())) {
            ImageUtils.loadCornersPic(mContext, datasBeans.get(DATA_ONE).getPicture(), R.mipmap.club_ic_home_noimg01, R.mipmap.club_ic_home_noimg01, holder.club_home_list_img);
        }

        // Only the exact tags top and bottom (after trimming) select a rounded background. A null
        // tag or any other value gives a 16 dp top padding and a plain white background.
        if(position!=null && position.trim().equals("top")){
            holder.club_home_ly_type.setBackgroundResource(R.drawable.club_base_bg_round_top);
        }else if(position!=null && position.trim().equals("bottom")){
            holder.club_home_ly_type.setBackgroundResource(R.drawable.club_base_bg_round_home_bottom);
        }else{
            holder.club_home_ly_type.setPadding(0,ScreenUtil.dip2px(mContext, 16),0,0);
            holder.club_home_ly_type.requestLayout();
            holder.club_home_ly_type.setBackgroundColor(mContext.getResources().getColor(R.color.club_home_center_white));
        }

        holder.home_item_content_title.setText(datasBeans.get(DATA_ONE).getTitle().trim());
        holder.home_item_name_icon.show(datasBeans.get(DATA_ONE).getPost().getAvatar(), datasBeans.get(DATA_ONE).getPost().getAvatarBg());
        holder.home_item_name.setText(datasBeans.get(DATA_ONE).getPost().getAuthor());

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // fast double tap opens the target only once. The analytics event is sent only when the
        // entry has a monitoring code, while usage logging and routing happen on every click that
        // passes.
        RxView.clicks(holder.club_home_list_item_ly)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String monitoringCode = datasBeans.get(DATA_ONE).getMonitoringCode();
                        if (!StringUtil.isEmpty(monitoringCode)) {
                            EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext, "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u9996\u9875:\u63a8\u8350", monitoringCode));
                        }
                        UsabilityLogger.eventLog("SEP1", "EEP8");
                        RouterManager.get(mContext).routeBy(homeFrament, datasBeans.get(DATA_ONE));
                    }
                });

        // Tapping the author area opens that author's community page; the tap does nothing when
        // the author id is null.
        RxView.clicks(holder.ly_home_item_name_icon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (datasBeans.get(DATA_ONE).getPost().getAuthorId() != null) {
                    RouterManager.get(mContext).gotoOtherCommunity(mContext, Integer.valueOf(datasBeans.get(DATA_ONE).getPost().getAuthorId()));
                }
            }
        });

        // The play icon shows only for posts that have a video; GONE also removes it from the
        // layout.
        tvPlayLeft.setVisibility(datasBeans.get(DATA_ONE).getPost().isHaveVideo() ? View.VISIBLE : View.GONE);

        // With a single entry, the second card's views are left exactly as they were.
        if (datasBeans.size() < 2) return;
        ViewGroup.LayoutParams layoutParams_binglv = holder.club_home_list_img_2.getLayoutParams();
        // Uses the same sizing as the first card, so both cards in the row have the same image
        // height.
        layoutParams_binglv.height = (ScreenUtil.getScreenWidth(mContext) / DATA_SIZE - ScreenUtil.dip2px(mContext, 30)) * 108 / 156;
        holder.club_home_list_img_2.setLayoutParams(layoutParams_binglv);
        holder.club_home_list_img_2.setScaleType(ImageView.ScaleType.FIT_XY); //这个属性选择自己保证图片质量
        if (!TextUtils.isEmpty(datasBeans.get(DATA_TWO).getPicture())) {
            ImageUtils.loadCornersPic(mContext, datasBeans.get(DATA_TWO).getPicture(), R.mipmap.club_ic_home_noimg01, R.mipmap.club_ic_home_noimg01, holder.club_home_list_img_2);
        }

        holder.home_item_content_title_2.setText("" + datasBeans.get(DATA_TWO).getTitle());
        holder.home_item_name_icon_2.show(datasBeans.get(DATA_TWO).getPost().getAvatar(), datasBeans.get(DATA_TWO).getPost().getAvatarBg());
        holder.home_item_name_2.setText("" + datasBeans.get(DATA_TWO).getPost().getAuthor());
        RxView.clicks(holder.club_home_list_item_ly_2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Checks the size again at click time, because a later bind may have
                        // replaced datasBeans with a shorter list.
                        if (datasBeans.size() <= DATA_TWO) return;
                        String monitoringCode = datasBeans.get(DATA_TWO).getMonitoringCode();
                        if (!StringUtil.isEmpty(monitoringCode)) {
                            EventApi.get().onAD(AnalyticsData.createByAD((Activity) mContext, "\u76d6\u4e50\u4e16\u793e\u533a:APP:\u9996\u9875:\u63a8\u8350", monitoringCode));
                        }
                        RouterManager.get(mContext).routeBy(homeFrament, datasBeans.get(DATA_TWO));
                    }
                });

        RxView.clicks(holder.ly_home_item_name_icon_2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (datasBeans.size() <= DATA_TWO) return;
                        if (datasBeans.get(DATA_TWO).getPost().getAuthorId() != null) {
                            RouterManager.get(mContext).gotoOtherCommunity(mContext, Integer.valueOf(datasBeans.get(DATA_TWO).getPost().getAuthorId()));
                        }
                    }
                });

        tvPlayRight.setVisibility(datasBeans.get(1).getPost().isHaveVideo() ? View.VISIBLE : View.GONE);

    }

    private void adjustmentsRate(ImageView tvPlayLeft1) {
    }
}
