/*
 * Shows fold activities as cards with a title and a rounded image whose height follows the screen
 * width. Data is replaced with setData or appended with addData, and either call redraws the whole
 * list. Image taps are throttled, a usability event is logged, and the item is forwarded to the
 * click listener.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZurpriseDetailAdapter extends RecyclerView.Adapter<ZurpriseDetailAdapter.ViewHolder> {

    /**
     * setData stores the caller's list object itself, so a later addData appends into that same
     * list.
     */
    private List<ZurpriseIndexBean.Zfoldactivitylist.Data> mListData;
    private Context mContext;
    private ZurpriseDetailItemClickListener mZurpriseDetailItemClickListener;

    public ZurpriseDetailAdapter(Context mContext , ZurpriseDetailItemClickListener mZurpriseDetailItemClickListener) {
        this.mContext=mContext;
        this.mZurpriseDetailItemClickListener=mZurpriseDetailItemClickListener;
    }

    public void setData(List<ZurpriseIndexBean.Zfoldactivitylist.Data> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public void addData(List<ZurpriseIndexBean.Zfoldactivitylist.Data> listData){
        // addData before any setData starts a new list.
        if(null==mListData){
            mListData=new ArrayList<>();
        }
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_z_item_zprise_detail, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        if (mListData == null || mListData.get(position) == null) {
            return;
        }
        final ZurpriseIndexBean.Zfoldactivitylist.Data mData = mListData.get(position);
        viewHolder.tvTitle.setText(mData.getTitle());
        initImg(viewHolder, mData);

        // throttleFirst passes the first tap and ignores further taps for one second. The item is
        // read from the list at tap time, using the bind position.
        RxView.clicks(viewHolder.img).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UsabilityLogger.eventLog("SBSC26", "ECMC65");
                mZurpriseDetailItemClickListener.onZurpriseDetailItemClick(mListData.get(position));
            }
        });
    }

    private void initImg(ViewHolder holder,ZurpriseIndexBean.Zfoldactivitylist.Data mData) {
        ViewGroup.LayoutParams imgParams = holder.img.getLayoutParams();
        // Subtracted as raw pixels, not converted from dp.
        int margin = 21;//图片两侧的间隔
        // 按卡片宽度比例 203/663 及图片宽高比 182:110 计算高度
        imgParams.height = (ScreenUtil.getScreenWidth(mContext) * 203 / 663 - margin) * 110 / 182;
        holder.img.setLayoutParams(imgParams);

        // Null and empty image URLs are both normalized to the same empty value before loading.
        String img = TextUtils.isEmpty(mData.getFoldModelImg()) ? "" : mData.getFoldModelImg();
        ImageUtils.loadCornersPic(mContext, img, R.drawable.club_z_layer_bg, R.drawable.club_z_layer_bg,holder.img,15);
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
            tvTitle=itemView.findViewById(R.id.title);
        }
    }

    /**
     * Package-private, so only code in this package can supply the listener.
     */
    interface ZurpriseDetailItemClickListener{
        void onZurpriseDetailItemClick(ZurpriseIndexBean.Zfoldactivitylist.Data data);
    }
}
