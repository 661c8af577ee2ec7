/*
 * Feeds the club home page's RecyclerView from a list of HomeIndex entries, each of which carries
 * a show type and a data object. getItemViewType turns each entry into a view type. It hides
 * entries as type 20, and on big screens it switches the notice and tips rows to the folded types
 * 11 and 12 when both are unread. onCreateViewHolder inflates one layout per type and sets its
 * staggered-grid span and margins, and onBindViewHolder casts the entry's data to whatever each
 * holder class expects. Read state for notices and tips lives in SharedPreferences: the click
 * handlers write it, and the next type pass reads it back.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.HomeMsgBean;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.club.common.ConstantKey;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.msg.NotificationDetailActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Positions 2 and 3 are treated as the notice and tips slots. When position 2 holds data,
 * getItemViewType also reads position 3, so the list must reach that index.
 */
public class HomeRecycleAdapter1 extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private HomeFrament mHostFrament;
    private List<HomeIndex> mHomeIndexList;
    /**
     * Copied into each new CategoryAdapter when the category row binds, so a change shows only
     * after that row is bound again.
     */
    private boolean isShowDot = false;
    /**
     * Handed through to every ItemOneHolder binding.
     */
    private LikeClickListener mLikeClickListener;
    private final Context mContext;
    /**
     * 10dp in pixels, computed once and used as the gap above most full-width rows.
     */
    private int mTopMargin;
    /**
     * Scratch value that getItemViewType writes and then returns; it holds only the last type
     * computed.
     */
    private int mViewType;

    public HomeRecycleAdapter1(Context context, HomeFrament hostFragment, LikeClickListener likeClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mHostFrament = hostFragment;
        mLikeClickListener=likeClickListener;
        mTopMargin = ScreenUtil.dip2px(context,10);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no types or bindings until
        // setDataList supplies one.
        return mHomeIndexList == null ? 0 : mHomeIndexList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Side margin for most full-width rows: 6dp on big screens, 2.5dp otherwise.
        int  margin = ScreenUtil.dip2px(mContext,ScreenUtil.isBigScreen(mContext)?6:2.5F);
        // Each branch casts the inflated params to StaggeredGridLayoutManager.LayoutParams.
        // Inflating with the parent lets the RecyclerView's layout manager create those params, so
        // the host must use a StaggeredGridLayoutManager or the cast throws.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.club_home_recycle_item_top_banner, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A full-span row stretches across every column of the staggered grid.
            params.setFullSpan(true);
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            // The type is stored twice on the view, as the plain tag and under club_holder_type,
            // so code that holds only the View can read it back.
            view.setTag(0);
            view.setTag(R.id.club_holder_type, 0);
            return new TypeTopsHolder(view);
        } else if(viewType==1){
            View view = mLayoutInflater.inflate(R.layout.club_carditem_explore_beta_card_layout, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.topMargin = mTopMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(1);
            view.setTag(R.id.club_holder_type, 1);
            return new ItemOSBetaHolder(view);
        } else if (viewType == 2) {
            // Type 2 inflates the same layout as type 3; only the holder class and the bind method
            // differ.
            View view = mLayoutInflater.inflate(R.layout.club_home_tips, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.topMargin = mTopMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(2);
            view.setTag(R.id.club_holder_type, 2);
            return new TypeNoticeHolder(view);
        }else if (viewType == 3) {
            View view = mLayoutInflater.inflate(R.layout.club_home_tips, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.topMargin = mTopMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(3);
            view.setTag(R.id.club_holder_type, 3);
            return new TypeTipsHolder(view);
        } else if (viewType == 11) {
            // Type 11 is chosen only by getItemViewType, on big screens when the notice and the
            // tips are both unread; it still binds through initNotice.
            View view = mLayoutInflater.inflate(R.layout.club_home_notice_fold, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.topMargin = mTopMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(11);
            view.setTag(R.id.club_holder_type, 11);
            return new TypeNoticeHolder(view);
        } else if (viewType == 12) {
            View view = mLayoutInflater.inflate(R.layout.club_home_tips_fold, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            // folded tips sit beside the notice on the same row
            params.topMargin = -ScreenUtil.dip2px(mContext, 45);
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(12);
            view.setTag(R.id.club_holder_type, 12);
            // Type 12 binds through initTips exactly like type 3.
            return new TypeTipsHolder(view);
        } else if (viewType == 4) {
            View view = mLayoutInflater.inflate(R.layout.club_home_pager_adapter_category, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(4);
            view.setTag(R.id.club_holder_type, 4);
            return new TypeCategoryHolder(view);
        } else if (viewType == 5) {
            View view = mLayoutInflater.inflate(R.layout.club_home_pager_adapter_evaluation, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.leftMargin = margin;
            // The negative right margin pushes the row past the right edge by 10dp on big screens
            // or 13.5dp otherwise, so the horizontal list runs out to the side.
            params.rightMargin = -(ScreenUtil.isBigScreen(mContext)?ScreenUtil.dip2px(mContext,10):ScreenUtil.dip2px(mContext, 13.5F));
            view.setLayoutParams(params);
            view.setTag(5);
            view.setTag(R.id.club_holder_type, 5);
            return new TypeEvaluationHolder(view);
        } else if (viewType == 6) {
            View view = mLayoutInflater.inflate(R.layout.club_home_news, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.topMargin = mTopMargin;
            params.setFullSpan(true);
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(6);
            view.setTag(R.id.club_holder_type, 6);
            return new ItemCenterBannerHolder(view);
        } else if (viewType == 8) {
            View view = mLayoutInflater.inflate(R.layout.club_home_recycle_list_itemtitle, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            // Header titles get 16dp above and below on big screens, and 11dp above and 10dp below
            // otherwise; they have no side margins.
            params.topMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext)?16:11);
            params.bottomMargin = ScreenUtil.dip2px(mContext, ScreenUtil.isBigScreen(mContext)?16:10);
            view.setLayoutParams(params);
            view.setTag(8);
            view.setTag(R.id.club_holder_type, 8);
            return new TypeheadTitleHolder(view);
        } else if (viewType == 9) {
            View view = mLayoutInflater.inflate(R.layout.club_home_recycle_item_photography_banner, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Types 9 and 10 are not full span, so each one fills a single column of the grid.
            params.setFullSpan(false);
            view.setLayoutParams(params);
            view.setTag(9);
            view.setTag(R.id.club_holder_type, 9);
            return new TypePhotographyBannerHolder(view);
        } else if (viewType == 10) {
            View view = mLayoutInflater.inflate(R.layout.club_home_recycle_list_item_one, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(false);
            view.setLayoutParams(params);
            view.setTag(10);
            view.setTag(R.id.club_holder_type, 10);
            return new ItemOneHolder(view);
        } else if (viewType == 7) {
            View view = mLayoutInflater.inflate(R.layout.club_home_list_item_galaxy_shop_card, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            params.topMargin = mTopMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;
            view.setLayoutParams(params);
            view.setTag(7);
            view.setTag(R.id.club_holder_type, 7);
            return new ItemShopHolder(view);
        } else {
            // Every type without a branch of its own lands here, including 20, which
            // getItemViewType uses to hide entries. onBindViewHolder has no branch for
            // ItemNoDataHolder, so this row is shown as inflated.
            View view = mLayoutInflater.inflate(R.layout.club_home_notlogin_userinfo, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            view.setLayoutParams(params);
            view.setTag(10011);
            view.setTag(R.id.club_holder_type, 10011);
            return new ItemNoDataHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, so notice types 2 and 11 share one path
        // and tips types 3 and 12 share another. Where a branch requires non-null data and finds
        // null, the holder is left as it was.
        if (holder instanceof TypeTopsHolder && mHomeIndexList.get(position).getData() != null) {
            initslider((TypeTopsHolder) holder, (List<HeaderBean>) mHomeIndexList.get(position).getData());

        } else if (holder instanceof TypeCategoryHolder) {
            // There is no null check here; initcategory needs a non-null, non-empty list.
            initcategory((TypeCategoryHolder) holder, (List<MainIconDataResultBean>) mHomeIndexList.get(position).getData());

        } else if (holder instanceof TypeNoticeHolder && mHomeIndexList.get(position).getData() != null) {
            initNotice((TypeNoticeHolder) holder, (HomeCenterBean1.NotieBean) mHomeIndexList.get(position).getData(), position);
        } else if (holder instanceof TypeTipsHolder) {
            // initTips dereferences the bean, so this entry's data must be non-null. For position
            // 3, the null check in isShouldNotShowTips turns null data into type 20 before this
            // point.
            initTips((TypeTipsHolder) holder, (HomeCenterBean1.TipsBean) mHomeIndexList.get(position).getData(), position);
        } else if (holder instanceof TypeEvaluationHolder&&mHomeIndexList.get(position).getData()!=null) {
            initEvaluationItem((TypeEvaluationHolder) holder, (List<HomeCenterBean1.ListBean.ItemsBean.DatasBean>) mHomeIndexList.get(position).getData());
        } else if ( holder instanceof TypePhotographyBannerHolder &&mHomeIndexList.get(position).getData()!=null) {
                initPhotographyBanner((TypePhotographyBannerHolder) holder,(List<HomeCenterBean1.ListBean.ItemsBean.DatasBean>) mHomeIndexList.get(position).getData());
        }else if ( holder instanceof ItemOneHolder &&mHomeIndexList.get(position).getData()!=null) {
            ((ItemOneHolder)holder).bindData((HomeCenterBean1.ListBean.ItemsBean.DatasBean) mHomeIndexList.get(position).getData(),mContext,(ItemOneHolder)holder, mHostFrament, position, mLikeClickListener);
        }else if ( holder instanceof ItemCenterBannerHolder &&mHomeIndexList.get(position).getData()!=null) {
            ((ItemCenterBannerHolder)holder).bindData((List) mHomeIndexList.get(position).getData(),mContext,(ItemCenterBannerHolder)holder, mHostFrament,mHomeIndexList.get(position).getBg());
        }else if ( holder instanceof TypeheadTitleHolder &&mHomeIndexList.get(position).getData()!=null) {
            initTypeHeaderTitle((TypeheadTitleHolder) holder,(String) mHomeIndexList.get(position).getData(),position);
        }else if(holder instanceof ItemOSBetaHolder){
            ((ItemOSBetaHolder)holder).bindData(mContext, (ItemOSBetaHolder)holder, mHostFrament);
        }else if(holder instanceof ItemShopHolder){
            ((ItemShopHolder)holder).bindShopCardData(R.id.shop_card_image,(ItemShopHolder)holder,(ShopCardItem)mHomeIndexList.get(position).getData(),mHostFrament);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Null data hides the entry as type 20, except at position 0, which keeps its own show
        // type. The TypeTopsHolder branch in onBindViewHolder then skips binding because the data
        // is null.
        if(mHomeIndexList.get(position).getData()==null){
            if(position==0){
                mViewType = mHomeIndexList.get(position).getShowType();
            }else{
                mViewType = 20;
            }
        }else{
            // Example with saved msgNotifiId 5 and tipsId 3, a notice nid of 7 and a tips tid of 4
            // on a big Samsung screen: both are unread, so position 2 becomes 11 and position 3
            // becomes 12. If the tid were 3 instead, the tips row would become 20 and the notice
            // would keep its own show type.
            if(position==2){
                if(!PlatformUtils.isSamsungDevice()){
                    mViewType =20;
                }else if(isShouldNotShowNotice(position)){
                    mViewType =20;
                }else if(!isShouldNotShowTips(position+1)&&ScreenUtil.isBigScreen(mContext)){
                    mViewType =11;
                }else{
                    mViewType = mHomeIndexList.get(position).getShowType();
                }
            }else if(position==3){
                if(!PlatformUtils.isSamsungDevice()){
                    mViewType =20;
                }else if(isShouldNotShowTips(position)){
                    mViewType =20;
                }else if(!isShouldNotShowNotice(position-1)&&ScreenUtil.isBigScreen(mContext)){
                    mViewType =12;
                }else{
                    mViewType = mHomeIndexList.get(position).getShowType();
                }
            }else{
                mViewType = mHomeIndexList.get(position).getShowType();
                // Type 7 with data equal to the empty string counts as an empty shop card and is
                // hidden as 20.
                if(mViewType==7){
                    if (mHomeIndexList.get(position).getData().equals("")){
                        mViewType = 20;
                    }
                }
            }
        }
        return mViewType;
    }
    /**
     * Returns false, meaning show the notice, only when its nid is greater than the last saved id
     * and differs from KEY_HOME_MINE_ID. The saved id defaults to -1, so before any save any nid
     * of 0 or more shows. A content-type "1" click saves the nid, and the next type pass hides
     * that notice. The data must be a NotieBean or the cast throws.
     */
    private boolean isShouldNotShowNotice(int position) {
        if(mHomeIndexList.get(position).getData()==null){
            return true;
        }
        int lastIndexId = SharedPreferencesUtils.getData(mContext, "msg", "msgNotifiId", -1);
        if ((((HomeCenterBean1.NotieBean) mHomeIndexList.get(position).getData()).getNid() > lastIndexId)&&(ConstantKey.KEY_HOME_MINE_ID!=((HomeCenterBean1.NotieBean) mHomeIndexList.get(position).getData()).getNid())) {
            return false;
        }
        return true;
    }
    /**
     * Same rule for tips without the excluded id. With a saved tipsId of 4, a tid of 5 shows and a
     * tid of 4 or lower is hidden; each tips click saves its tid.
     */
    private boolean isShouldNotShowTips(int position) {
        if(mHomeIndexList.get(position).getData()==null){
            return true;
        }
        int lastIndexId = SharedPreferencesUtils.getData(mContext, "tips", "tipsId", -1);
        if (((HomeCenterBean1.TipsBean) mHomeIndexList.get(position).getData()).getTid() > lastIndexId) {
            return false;
        }
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }
    /**
     * Returns early when the layout has no banner view or there is no image list; an empty list
     * still gets bound.
     */
    private void initslider(TypeTopsHolder holder, final List<HeaderBean> images) {
        if (holder.bgaBanner == null || images == null) {
            return;
        }

        // Auto-play is on only when there are at least two images to cycle through.
        if (images.size() <= 1) {
            holder.bgaBanner.setAutoPlayAble(false);
        } else {
            holder.bgaBanner.setAutoPlayAble(true);
        }
        ViewGroup.LayoutParams layoutParams =  holder.bgaBanner.getLayoutParams();
        // Worked example: a 1080px screen where 32dp is 96px gives a width of 984. Integer
        // division then gives a height of 984*375/343 = 1075 on a normal screen, or 984*382/852 =
        // 441 on a big screen.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext,32);
        layoutParams.height = ScreenUtil.isBigScreen(mContext) ? layoutParams.width *382/852 :layoutParams.width*375/343;
        holder.bgaBanner.setLayoutParams(layoutParams);
        holder.bgaBanner.setImgRLBackground(R.color.transparent);
        // A new delegate is set on every bind, so clicks always see the current images.
        holder.bgaBanner.setDelegate(new MyBGABanner.Delegate<View, HeaderBean>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, HeaderBean model, int position) {
                if(model == null){
                    return;
                }
                String monitoringCode  = model.getMonitoringCode();
                if(!StringUtil.isEmpty(monitoringCode)){
                    // The ad event is sent only when the model has a monitoring code.
                    EventApi.get().onAD(AnalyticsData.createByAD((Activity)mContext,"盖乐世社区:APP:首页KV",monitoringCode));
                }
                // Target type 99991110 opens the survey link, passing the monitoring code as
                // surveyCode, but only for a signed-in account; otherwise a dialog asks the user
                // to sign in. Every other target type logs a usability event and routes by the
                // model's URL.
                if(model.getTargetType()==99991110){
                    if(SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())){
                        Bundle bundle = new Bundle();
                        bundle.putString("surveyCode",model.getMonitoringCode());
                        LinkCenter.getInstance().performLink(mContext, "voc://view/survey",bundle);
                    }else{
                        DialogsCommon.showNetworkErrorDialog(mContext,mContext.getString(R.string.permission_denied_title),mContext.getString(R.string.sa_register_request_message));

                    }
                }else{
                    UsabilityLogger.eventLog("SEP1", "EEP3");
                    RouterManager.get(mContext).routeAll(mContext,mHostFrament, model.getUrl());
                }
            }
        });
        holder.bgaBanner.setAdapter(new MyBGABanner.Adapter<ImageView, HeaderBean>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, HeaderBean model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Big screens load the fold picture with the fold placeholder; other screens load
                // the normal picture and placeholder, with a 12px corner value.
                ImageUtils.loadCornersPic(mContext,ScreenUtil.isBigScreen(mContext)?model.getFoldPicture():model.getPicture(),ScreenUtil.isBigScreen(mContext)?R.mipmap.club_home_kv_default_fold:R.mipmap.club_home_kv_default, ScreenUtil.isBigScreen(mContext)?R.mipmap.club_home_kv_default_fold:R.mipmap.club_home_kv_default,itemView,12);
            }

        });
        holder.bgaBanner.setData(images, null);
    }

    public void setShowDot(boolean show) {
        this.isShowDot = show;
    }

    /**
     * The span count equals the number of icons, so all of them share one row. An empty list would
     * give a span count of 0, which GridLayoutManager rejects.
     */
    private void initcategory(TypeCategoryHolder holder, List<MainIconDataResultBean> mainIconDataResultBeans) {
        holder.rv_type.setLayoutManager(new GridLayoutManager(mContext, mainIconDataResultBeans.size()));
        CategoryAdapter categoryAdapter = new CategoryAdapter(mContext, mainIconDataResultBeans, mHostFrament);
        categoryAdapter.updateDot(this.isShowDot);
        holder.rv_type.setAdapter(categoryAdapter);
    }

    /**
     * Each bind builds a fresh horizontal layout manager and adapter around the given items.
     */
    private void initEvaluationItem(TypeEvaluationHolder holder, List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> evaluationDatas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_type_evaluation.setLayoutManager(linearLayoutManager);
        EvaluationAdapter evaluationAdapter = new EvaluationAdapter(mContext,evaluationDatas,mHostFrament);
        holder.rv_type_evaluation.setAdapter(evaluationAdapter);
    }

    /**
     * Auto-play follows the same rule as the top banner: only when there are two or more items.
     */
    private void initPhotographyBanner(TypePhotographyBannerHolder holder, final List<HomeCenterBean1.ListBean.ItemsBean.DatasBean> datas) {
        if (holder.photographyBanner == null || datas == null) {
            return;
        }
        if (datas.size() <= 1) {
            holder.photographyBanner.setAutoPlayAble(false);
        } else {
            holder.photographyBanner.setAutoPlayAble(true);
        }
        ViewGroup.LayoutParams layoutParams =  holder.photographyBanner.getLayoutParams();
        if(ScreenUtil.isBigScreen(mContext)){
            // Worked example: a 1080px screen where 37dp is 111px gives a width of 969/2 = 484 on
            // a normal screen, and integer division gives a height of 484*406/276 = 711. Big
            // screens split the width left after 56dp into three.
            layoutParams.width = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dip2px(mContext,28*2))/3;
            layoutParams.height = layoutParams.width*248/169;
        }else{
            layoutParams.width =  (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dip2px(mContext,15+22))/2;
            layoutParams.height = layoutParams.width*406/276;
        }
        holder.photographyBanner.setLayoutParams(layoutParams);
        // Unlike the top banner, this banner gets a bottom shadow background behind its images.
        holder.photographyBanner.setImgRLBackground(R.drawable.club_banner_bottom_shadow);
        holder.photographyBanner.setDelegate(new MyBGABanner.Delegate<View, HomeCenterBean1.ListBean.ItemsBean.DatasBean>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, HomeCenterBean1.ListBean.ItemsBean.DatasBean model, int position) {
                if(model == null){
                    return;
                }
                String monitoringCode = model.getMonitoringCode();
                if(!StringUtil.isEmpty(monitoringCode)){
                    EventApi.get().onAD(AnalyticsData.createByAD((Activity)mContext,"盖乐世社区:APP:首页KV",monitoringCode));
                }
                UsabilityLogger.eventLog("SEP1", "EEP8");
                // Routes on the clicked bean itself rather than on a URL string.
                RouterManager.get(mContext).routeBy(mHostFrament,model);
            }
        });
        holder.photographyBanner.setAdapter(new MyBGABanner.Adapter<ImageView, HomeCenterBean1.ListBean.ItemsBean.DatasBean>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, HomeCenterBean1.ListBean.ItemsBean.DatasBean model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Uses one fixed placeholder for loading and error, with a 5px corner value.
                ImageUtils.loadCornersPic(mContext,model.getPicture(),R.mipmap.club_home_default_338x418, R.mipmap.club_home_default_338x418, itemView, 5);
            }

        });
        holder.photographyBanner.setData(datas, null);
    }
    /**
     * Reports only when the title is non-null. The type label picks between the notice and the
     * tips click events, any other label reports nothing, and path is not read.
     */
    public void sendAnalyticsData(String type,String path,int nid, String title) {
        if(title!=null){
            if(type=="通知"){
                EventApi.onClickHomeNotifi(mContext,title,nid);
            }else if(type=="提示"){
                EventApi.onClickHomeTips(mContext,title,nid);
            }
        }
    }
    /**
     * A null notice hides the whole row. The third argument receives the adapter position.
     */
    private void initNotice(TypeNoticeHolder holder, final HomeCenterBean1.NotieBean notice, int viewType) {
        if(notice==null){
            holder.club_home_tips_ly.setVisibility(View.GONE);
        }else{
            holder.club_home_tips_ly.setVisibility(View.VISIBLE);
            holder.club_home_tips_content.setText(notice.getTitle());
            holder.club_home_title_icon.setImageResource(R.drawable.club_icon_notice2);
            // throttleFirst lets through only the first click in each one-second window, so double
            // taps don't route twice.
            RxView.clicks(holder.club_home_tips_ly).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    sendAnalyticsData("通知", "Notices",notice.getNid(), notice.getTitle());
                    if (notice.getContentType().equals("1")) {
                        // The nid is saved before routing, so the next getItemViewType pass treats
                        // this notice as read and hides it.
                        SharedPreferencesUtils.saveData(mContext, "msg", "msgNotifiId", notice.getNid());
                        if(notice.getLinkType().equals("2")){
                            // For link type "2" the URL is rewritten through RouterUtil.ronterUrl
                            // and stored back on the bean before routing.
                            notice.setUrl(RouterUtil.ronterUrl(notice.getUrl()));
                        }
                        RouterManager.get(mContext).routeBy(mHostFrament, notice);
                        HomeMsgBean bean = new HomeMsgBean();
                        // After routing, a HomeMsgBean with nid -2 is posted on the RxBus, but
                        // only while the network is available.
                        bean.setNid(-2);
                        if(NetworkUtil.isNetworkAvailable()){
                            RxBus.getDefault().post(bean);
                        }

                    } else {
                        // For other content types the notice opens NotificationDetailActivity with
                        // HomeNId and HomeTitle extras. This path saves no id, and offline it
                        // shows a toast instead.
                        if(NetworkUtil.isNetworkAvailable()){
                            Intent intent = new Intent(mContext, NotificationDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("HomeNId", notice.getNid());
                            bundle.putString("HomeTitle", notice.getTitle());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else{
                            ToastUtil.toastS(ClubController.getContext(), R.string.club_network_no);
                        }
                    }
                }
            });
        }


    }

    /**
     * Passed to each ItemOneHolder binding together with the item's data and adapter position.
     */
    public interface LikeClickListener{
        void onLikeClick(HomeCenterBean1.ListBean.ItemsBean.DatasBean data,int position);
    }

    private void initTypeHeaderTitle(TypeheadTitleHolder holder, String name, int viewType) {
        holder.club_home_tv_header_name.setText(name);
    }

    /**
     * Always shows the tips icon and title; tipsBeans must be non-null.
     */
    private void initTips(TypeTipsHolder holder, final HomeCenterBean1.TipsBean tipsBeans, int viewType) {
        holder.club_home_title_icon.setImageResource(R.drawable.club_icon_tips2);
        holder.club_home_tips_content.setText(tipsBeans.getTitle());
        RxView.clicks(holder.club_home_tips_ly).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sendAnalyticsData("提示", "Tips", tipsBeans.getTid(), tipsBeans.getTitle());

                if (tipsBeans.getLinkType().equals("2")) {
                    tipsBeans.setUrl(RouterUtil.ronterUrl(tipsBeans.getUrl()));
                }
                RouterManager.get(mContext).routeBy(mHostFrament, tipsBeans);
                int id = tipsBeans.getTid();
                // The tid is saved after routing, which hides this tips entry on the next type
                // pass.
                SharedPreferencesUtils.saveData(mContext, "tips", "tipsId", id);
            }
        });
    }
    /**
     * Keeps the caller's list reference without notifying the RecyclerView, so the caller must
     * trigger a refresh.
     */
    public void setDataList(List<HomeIndex> indexList) {
        mHomeIndexList = indexList;
    }

    /**
     * Returns the same list instance the adapter reads from, not a copy.
     */
    public List<HomeIndex> getDataList() {
        return mHomeIndexList;
    }

    public static class TypeTopsHolder extends RecyclerView.ViewHolder {
        MyBGABanner bgaBanner;

        public TypeTopsHolder(View item) {
            super(item);
            bgaBanner = item.findViewById(R.id.poitBanner);
        }
    }

    public static class TypeCategoryHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_type;

        public TypeCategoryHolder(View item) {
            super(item);
            rv_type = item.findViewById(R.id.club_homepageradapter_category);
        }
    }
    public static class TypeEvaluationHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_type_evaluation;

        public TypeEvaluationHolder(View item) {
            super(item);
            rv_type_evaluation = item.findViewById(R.id.club_homepageradapter_evaluation);
        }
    }
    public static class TypePhotographyBannerHolder extends RecyclerView.ViewHolder {
        MyBGABanner photographyBanner;

        public TypePhotographyBannerHolder(View item) {
            super(item);
            photographyBanner = item.findViewById(R.id.photographyBanner);
        }
    }
    /**
     * Holds the rows for view types 3 and 12.
     */
    public static class TypeTipsHolder extends RecyclerView.ViewHolder {
        LinearLayout club_home_tips_ly;
        ImageView club_home_title_icon;
        TextView club_home_tips_content;
        View mView;
        public TypeTipsHolder(View item) {
            super(item);
            mView = item;
            club_home_tips_ly = item.findViewById(R.id.club_home_tips_ly);
            club_home_title_icon = item.findViewById(R.id.club_home_title_icon);
            club_home_tips_content = item.findViewById(R.id.club_home_tips_content);
        }
    }

    /**
     * Holds the rows for view types 2 and 11.
     */
    public static class TypeNoticeHolder extends RecyclerView.ViewHolder {
        LinearLayout club_home_tips_ly;
        ImageView club_home_title_icon;
        TextView club_home_tips_content;
        public TypeNoticeHolder(View item) {
            super(item);
            club_home_tips_ly = item.findViewById(R.id.club_home_tips_ly);
            club_home_tips_content = item.findViewById(R.id.club_home_tips_content);
            club_home_title_icon = item.findViewById(R.id.club_home_title_icon);
        }
    }

    public static class TypeheadTitleHolder extends RecyclerView.ViewHolder {
        TextView club_home_tv_header_name;

        public TypeheadTitleHolder(View item) {
            super(item);
            club_home_tv_header_name = item.findViewById(R.id.club_home_tv_header_name);
        }
    }

    /**
     * Holds the row for every type that onCreateViewHolder does not match, including 20; it has
     * nothing to bind.
     */
    public static class ItemNoDataHolder extends RecyclerView.ViewHolder {

        public ItemNoDataHolder(View item) {
            super(item);

        }
    }
}
