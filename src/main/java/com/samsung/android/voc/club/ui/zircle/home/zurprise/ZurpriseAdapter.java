/*
 * Renders a mixed list of ZurpriseIndex rows in a RecyclerView and picks the holder from each
 * row's type code: 0 builds a banner carousel of hot activities, 1 builds a selector tab, and any
 * other value builds an activity card. setData swaps in a new list and redraws everything, while
 * setStatus only stores the selected state that labels the tab on its next bind. When built with a
 * ZmesMineGridLayoutMananger, the adapter installs a span lookup driven by the same type codes.
 * Banner items and cards log a usability event and open ZurpriseDetailActivity with a Bundle of
 * url, image, id and title, whereas tab and certification clicks go to the ZurpriseClickListener.
 * Every size is derived from the screen width, with separate ratios when ScreenUtil.isBigScreen is
 * true.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.ZurpriseFragment;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesMineGridLayoutMananger;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZurpriseAdapter extends RecyclerView.Adapter {
    /**
     * Rows supplied by setData, held by reference rather than copied, and null until setData is
     * first called; each row's getmData is cast according to its getmType, so the payload must
     * match the code.
     */
    private List<ZurpriseIndex> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Receives tab and certification clicks, so it must be non-null by the time either view is
     * tapped.
     */
    private ZurpriseClickListener mZurpriseClickListener;
    /**
     * Selected state whose key labels the tab; written by setStatus and read only in
     * onBindViewHolder.
     */
    private ZurpriseIndexBean.Zfoldactivitylist.State mState;
    private ZurpriseFragment mZurpriseFragment;

    public interface ZurpriseClickListener {
        /**
         * Called with the tab's TextView and the type-1 row's payload cast to an ArrayList of
         * State.
         */
        void onSpannerClick(TextView tv, ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> list);

        /**
         * Reached at most once per second per bound view, because certification clicks pass
         * through throttleFirst.
         */
        void onCertificationClick();
    }

    /**
     * Leaves any layout manager untouched, so cards get no special span unless the caller invokes
     * initLayoutManagerSpanSize itself.
     */
    public ZurpriseAdapter(Context context, ZurpriseClickListener listener, ZurpriseFragment fragment) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mZurpriseClickListener = listener;
        mZurpriseFragment = fragment;
    }

    /**
     * Same as the three-argument constructor, but also installs the type-based span lookup on the
     * given manager.
     */
    public ZurpriseAdapter(Context context, ZurpriseClickListener listener, ZurpriseFragment fragment, ZmesMineGridLayoutMananger layoutMananger) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mZurpriseClickListener = listener;
        mZurpriseFragment = fragment;
        initLayoutManagerSpanSize(layoutMananger);
    }

    /**
     * The lookup calls getItemViewType at layout time, so it always reflects the list that setData
     * supplied most recently.
     */
    public void initLayoutManagerSpanSize(ZmesMineGridLayoutMananger mZmesMineGridLayoutManager) {
        mZmesMineGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemSpan(position);
            }
        });
    }

    // Fold activity items (type 2) take one column, all other items span the whole row
    private int getItemSpan(int postion) {
        if (getItemViewType(postion) == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Calls notifyDataSetChanged, so every visible holder is rebound and spans are looked up
     * again; passing null empties the view because getItemCount then returns 0.
     */
    public void setData(List<ZurpriseIndex> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; the new key shows only when the tab row is bound again, for
     * example after a later setData.
     */
    public void setStatus(ZurpriseIndexBean.Zfoldactivitylist.State mState) {
        this.mState = mState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any code other than 0 or 1 falls through to the card layout, so an unknown type still
        // gets a ZFoldActivityHolder.
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.club_z_item_zprise_hot, viewGroup, false);
            return new HotActivityHolder(view);
        } else if (viewType == 1) {
            View view = mLayoutInflater.inflate(R.layout.club_z_item_zprise_tab, viewGroup, false);
            return new ZFoldSelectTabHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.club_z_item_zprise_fold, viewGroup, false);
            return new ZFoldActivityHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // A missing list, row or payload skips binding entirely, and a recycled holder keeps the
        // content it showed before.
        if (mList != null && mList.get(position) != null && mList.get(position).getmData() != null) {
            if (viewHolder instanceof HotActivityHolder) {
                // Unchecked cast: a type-0 row must carry a List of Hotactivity.
                initHotActivityView((HotActivityHolder) viewHolder, (List<ZurpriseIndexBean.Hotactivity>) mList.get(position).getmData());
            } else if (viewHolder instanceof ZFoldSelectTabHolder) {
                // With mState null the tab text is left as it was; a null or empty key shows a
                // blank label.
                if (mState != null) {
                    ((ZFoldSelectTabHolder) viewHolder).tv_z_fold_select_tab.setText(TextUtils.isEmpty(mState.getKey()) ? "" : mState.getKey());
                }
                ((ZFoldSelectTabHolder) viewHolder).tv_z_fold_select_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time; the payload must be a real
                        // ArrayList instance, or this cast throws ClassCastException.
                        mZurpriseClickListener.onSpannerClick(((ZFoldSelectTabHolder) viewHolder).tv_z_fold_select_tab, (ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State>
                                ) mList.get(position).getmData());
                    }
                });

            } else if (viewHolder instanceof ZFoldActivityHolder) {
                // A type-2 row carries a single Data object rather than a list.
                initMoreActivityView((ZFoldActivityHolder) viewHolder, (ZurpriseIndexBean.Zfoldactivitylist.Data) mList.get(position).getmData());


            }
        }
    }

    @SuppressLint("CheckResult")
    private void initHotActivityView(final HotActivityHolder holder, final List<ZurpriseIndexBean.Hotactivity> rankingList) {
        int margin_bt = 0;
        int margin_top = 0;
        int x0 = 0;
        int x1 = 0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mMyBGABanner.getLayoutParams();
        MyCardViewPageTransformer cardViewPageTransformer;
        if (ScreenUtil.isBigScreen(mContext)) {
            // The transformer's last argument is capped at 3: a list of 2 gives 2, and a list of 5
            // gives 3.
            if (rankingList.size() < 3) {
                cardViewPageTransformer = new MyCardViewPageTransformer(120, 95, rankingList.size());
            } else {
                cardViewPageTransformer = new MyCardViewPageTransformer(120, 95, 3);

            }
            // Offsets and banner height scale linearly with screen width through integer division;
            // at width 1326 this gives bottom 46, top 16, x0 124, x1 184 and height 466.
            margin_bt = ScreenUtil.getScreenWidth(mContext) * 23 / 663;
            margin_top = ScreenUtil.getScreenWidth(mContext) * 8 / 663;
            x0 = ScreenUtil.getScreenWidth(mContext) * 62 / 663;
            x1 = ScreenUtil.getScreenWidth(mContext) * 92 / 663;
            params.height = ScreenUtil.getScreenWidth(mContext) * 233 / 663;
        } else {
            if (rankingList.size() < 3) {
                cardViewPageTransformer = new MyCardViewPageTransformer(70, 70, rankingList.size());
            } else {
                cardViewPageTransformer = new MyCardViewPageTransformer(70, 70, 3);
            }
            // Same scaling with other ratios; at width 1080 the truncating division gives bottom
            // 50, top 24, x0 101, x1 181 and height 480.
            margin_bt = ScreenUtil.getScreenWidth(mContext) * 19 / 405;
            margin_top = ScreenUtil.getScreenWidth(mContext) * 9 / 405;
            x0 = ScreenUtil.getScreenWidth(mContext) * 38 / 405;
            x1 = ScreenUtil.getScreenWidth(mContext) * 68 / 405;
            params.height = ScreenUtil.getScreenWidth(mContext) * 180 / 405;
        }
        // Only the vertical margins change; left and right stay zero.
        params.setMargins(0, margin_top, 0, margin_bt);
        holder.mMyBGABanner.setLayoutParams(params);
        WeakReference<MyBGABanner> bannerRef = new WeakReference<>(holder.mMyBGABanner);
        // The holder still holds the banner strongly at this point, so get returns the same view.
        MyBGABanner banner = bannerRef.get();
        banner.setAutoPlayAble(false);
        banner.setImgRLBackground(R.color.transparent);
        banner.setAdapter(new MyBGABanner.Adapter<ImageView, ZurpriseIndexBean.Hotactivity>() {
            @Override
            public void fillBannerItem(MyBGABanner banner, ImageView itemView, ZurpriseIndexBean.Hotactivity model, int position) {
                if (model != null) {
                    // The image follows the same big-screen test as the layout, so FoldModelImg is
                    // used only where the larger ratios apply; a null model leaves the ImageView
                    // unchanged.
                    ImageUtils.loadCornersPic(mContext, (ScreenUtil.isBigScreen(mContext) ? model.getFoldModelImg() : model.getOrdinaryModelImg()), R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, itemView, 15);


                }
            }
        });


        banner.setDelegate(new MyBGABanner.Delegate<View, ZurpriseIndexBean.Hotactivity>() {
            @Override
            public void onBannerItemClick(MyBGABanner banner, View itemView, ZurpriseIndexBean.Hotactivity model, int position) {
                UsabilityLogger.eventLog("SBSC26", "ECMC65");
                // A null Url becomes an empty string, but the ID string goes through
                // Integer.parseInt, so a null or non-numeric ID throws NumberFormatException when
                // the item is tapped.
                jumpToZurpriseDetailActivity((model.getUrl() == null ? "" : model.getUrl()),(ScreenUtil.isBigScreen(mContext) ? model.getFoldModelImg() : model.getOrdinaryModelImg()),Integer.parseInt(model.getID()),model.getActivityName());


            }
        });
        // Receives the transformer, the item count and the offsets x0 and x1 computed above, so
        // those calculations must run before this call.
        banner.setData(rankingList, null, true, true, cardViewPageTransformer, rankingList.size(), x0, x1);
        // throttleFirst forwards the first click in each one-second window and drops the rest, so
        // rapid taps reach onCertificationClick only once.
        RxView.clicks(holder.tvPhoneCertification).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mZurpriseClickListener.onCertificationClick();
            }
        });

    }

    /**
     * Sizes the card's image, title and container from the screen width, loads the image, fills in
     * the time, title and status text, and sends throttled taps on vShadows to the detail screen.
     */
    private void initMoreActivityView(ZFoldActivityHolder holder, final ZurpriseIndexBean.Zfoldactivitylist.Data data) {
        ViewGroup.LayoutParams img_layoutparams = holder.imgFold.getLayoutParams();
        ViewGroup.LayoutParams tv_layoutparams = holder.tvZFoldTitle.getLayoutParams();
        ViewGroup.LayoutParams rl_layoutparams = holder.rlZFoldMainLyaout.getLayoutParams();
        if (ScreenUtil.isBigScreen(mContext)) {
            // The image height is half the width left after a 33 dp inset, scaled by 150/315, and
            // the title and container are fixed fractions of it; at width 1326, with dip2px(33)
            // returning 66, this gives image 300, title 76 and container 382.
            img_layoutparams.height = (((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 33)) / 2) * 150) / 315;
            tv_layoutparams.height = (img_layoutparams.height * 38) / 150;
            rl_layoutparams.height = (img_layoutparams.height * 191) / 150;
        } else {
            // Here the image uses the full width minus a 22 dp inset, scaled by 185/382; at width
            // 1080, with dip2px(22) returning 44, this gives image 501, title 102 and container
            // 636 after truncation.
            img_layoutparams.height = ((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 22)) * 185) / 382;
            tv_layoutparams.height = (img_layoutparams.height * 38) / 185;
            rl_layoutparams.height = (img_layoutparams.height * 235) / 185;
        }
        holder.imgFold.setLayoutParams(img_layoutparams);
        holder.tvZFoldTitle.setLayoutParams(tv_layoutparams);
        holder.rlZFoldMainLyaout.setLayoutParams(rl_layoutparams);
        // TextUtils.isEmpty treats null as empty, so a missing image URL is passed on as an empty
        // string.
        ImageUtils.loadCornersPic(mContext, (ScreenUtil.isBigScreen(mContext) ? (TextUtils.isEmpty(data.getFoldModelImg()) ? "" : data.getFoldModelImg()) : (TextUtils.isEmpty(data.getOrdinaryModelImg()) ? "" : data.getOrdinaryModelImg())), R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg, holder.imgFold, 22);
        holder.tvZFoldTime.setText(data.getActivityTime());
        holder.tvZFoldTitle.setText(data.getTitle());
        // The Integer state is unboxed for the switch; values other than 1, 2 and 3 leave the
        // status text as the recycled holder had it.
        switch (data.getState()) {
            case 1:
                holder.tvZFfoldStatus.setText(mContext.getString(R.string.club_z_zurprise_ongoing));
                break;
            case 2:
                holder.tvZFfoldStatus.setText(mContext.getString(R.string.club_z_zurprise_tobegin));
                break;
            case 3:
                holder.tvZFfoldStatus.setText(mContext.getString(R.string.club_z_zurprise_closed));
                break;
        }

        // Taps are taken on vShadows, not on the card root, and at most one per second opens the
        // detail screen.
        RxView.clicks(holder.vShadows).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UsabilityLogger.eventLog("SBSC26", "ECMC66");
                // Here the ID is already an Integer and is unboxed directly; a null Url again
                // becomes an empty string, while the image string is passed through unchecked.
                jumpToZurpriseDetailActivity((data.getUrl() == null ? "" : data.getUrl()),(ScreenUtil.isBigScreen(mContext) ? data.getFoldModelImg() : data.getOrdinaryModelImg()),data.getID(),data.getTitle());
            }
        });

    }

    /**
     * Both click paths end here: the four values are packed under key_url, key_image_url, key_id
     * and key_title, and ZurpriseDetailActivity is started through ActivityUtils with the
     * adapter's context.
     */
    private void jumpToZurpriseDetailActivity(String url,String img,int id,String activityName){
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_image_url", img);
        bundle.putInt("key_id",id);
        bundle.putString("key_title",activityName);
        ActivityUtils.callupActivity(mContext, ZurpriseDetailActivity.class, bundle);
    }
    @Override
    public int getItemCount() {
        // Returns zero before the first setData or after setData(null), so RecyclerView asks for
        // no view types or bindings in that state.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's Integer type is unboxed, so it must be set; the same value drives
        // onCreateViewHolder and the span lookup.
        return mList.get(position).getmType();
    }

    /**
     * Views are looked up once per inflation and reused across binds.
     */
    public class HotActivityHolder extends RecyclerView.ViewHolder {
        MyBGABanner mMyBGABanner;
        RelativeLayout mMainLayout;
        TextView tvPhoneCertification;

        public HotActivityHolder(@NonNull View itemView) {
            super(itemView);
            mMyBGABanner = itemView.findViewById(R.id.banner);
            mMainLayout = itemView.findViewById(R.id.mainLayout);
            tvPhoneCertification = itemView.findViewById(R.id.tv_phone_certification);
        }
    }

    public class ZFoldSelectTabHolder extends RecyclerView.ViewHolder {
        public TextView tv_z_fold_select_tab;


        public ZFoldSelectTabHolder(@NonNull View itemView) {
            super(itemView);
            tv_z_fold_select_tab = itemView.findViewById(R.id.tv_z_fold_select_tab);
        }
    }

    /**
     * Holds the card views whose heights initMoreActivityView recomputes on each bind.
     */
    public class ZFoldActivityHolder extends RecyclerView.ViewHolder {
        public TextView tvZFoldTitle;
        public ImageView imgFold;
        public TextView tvZFoldTime;
        public TextView tvZFfoldStatus;
        public RelativeLayout rlZFoldMainLyaout;
        public View vShadows;


        public ZFoldActivityHolder(@NonNull View itemView) {
            super(itemView);
            rlZFoldMainLyaout = itemView.findViewById(R.id.rl_z_fold_mainLyaout);
            imgFold = itemView.findViewById(R.id.img_fold);
            tvZFoldTitle = itemView.findViewById(R.id.tv_z_fold_title);
            tvZFoldTime = itemView.findViewById(R.id.tv_z_fold_time);
            tvZFfoldStatus = itemView.findViewById(R.id.tv_z_fold_status);
            vShadows = itemView.findViewById(R.id.v_shadows);
        }
    }

}
