/*
 * Shows image thumbnails from a list of URLs, each with a delete button. Each bound item is sized
 * from the screen width and loaded through ImageUtils. Tapping delete removes that entry from
 * images and refreshes the list. When the last entry is gone, the ImgDeleteListener passed to the
 * constructor is told through onAllRemoved.
 */
package com.samsung.android.voc.club.ui.zircle.zmes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AtUserImgAdapter extends RecyclerView.Adapter {
    public ArrayList<String> images=new ArrayList<>();
    public final Context context;
    public final ImgDeleteListener listener;
    /**
     * The given list is stored as it is, not copied, so deletions made here also change the
     * caller's list.
     */
    public AtUserImgAdapter(ArrayList<String> images, Context context, ImgDeleteListener listener) {
        this.context=context;
        this.listener = listener;
        this.images=images;
        notifyItemRangeChanged(0,images.size());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /*容器*/
        public final RelativeLayout container;
        /*图片框*/
        public final ImageView image;
        /*删除按钮*/
        public final ImageView deleteButton;

        public Holder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.rl_atuserlist);
            image = (ImageView) v.findViewById(R.id.iv_atuserimg);
            deleteButton = (ImageView) v.findViewById(R.id.iv_deleteimg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each thumbnail is a square of widthPixels * 109 / 375 in integer pixels; on a screen
        // 1080 pixels wide that is 117720 / 375 = 313. The same params object is given to both the
        // container and the image.
        Holder viewHolder = (Holder) holder;
        /*动态计算图片大小*/
        // 获取图片框控件布局
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        // 修改宽
        params.width = context.getResources().getDisplayMetrics().widthPixels * 109 / 375;
        // 修改高
        params.height = context.getResources().getDisplayMetrics().widthPixels * 109 / 375;
        //设置父容器大小
        viewHolder.container.setLayoutParams(params);
        // 设置图片框大小
        viewHolder.image.setLayoutParams(params);

        /*正常图片展示*/
        // 设置图片删除框为可见
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        // 设置图片展示框为可见
        viewHolder.image.setVisibility(View.VISIBLE);
        // 从URL集合中获取下标为Position的图片链接
        String url = images.get(position);
        ImageUtils.loadCornersPic(context, url, R.drawable.samsung_logo, R.drawable.samsung_logo, viewHolder.image, 5);
        // 设置图片控件不可点击
        viewHolder.image.setClickable(false);
        // 为image_delete设置点击监听器
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 删除position位置的图片
                images.remove(position);
                // After the removal, notifyItemRangeChanged over the remaining range rebinds the
                // other items, so their positions stay in step with images.
                notifyItemRemoved(position);
                // 刷新剩余图片
                notifyItemRangeChanged(0, images.size());
                // onAllRemoved fires only when this deletion empties the list, not on every
                // removal.
                if (images.size() == 0) {
                    listener.onAllRemoved();
                }
                // Each delete tap is also reported to the analytics tracker, after the list has
                // been updated.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item view is inflated with attachToRoot set to false, so the RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atuser_list, parent, false);
        return new Holder(view);
    }

    /**
     * Implemented by the owner to react once the user has deleted every image.
     */
    public interface ImgDeleteListener{
        void onAllRemoved();
    }
}
