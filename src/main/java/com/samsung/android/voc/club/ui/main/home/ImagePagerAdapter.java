/*
 * Supplies full-size image views for a pager of header items and reuses each recycled view through
 * a holder kept in its tag. With infinite loop on, it reports Integer.MAX_VALUE items and maps any
 * position back into the list with a modulo, so paging can go on past the last image. Each click
 * opens the in-app browser activity and shows a toast with the mapped index.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;

import java.util.List;

public class ImagePagerAdapter extends BaseAdapter {
    private Context mContext;
    private List<HeaderBean> mDatas;
    // 是否无限循环
    private boolean isInfiniteLoop;
    /**
     * The item count is taken once in the constructor, so later changes to the list do not reach
     * it; it stays 0 when the list is null.
     */
    private int size;
    public ImagePagerAdapter(Context context, List<HeaderBean> data){
        this.mContext = context;
        this.mDatas = data;
        if(mDatas != null){
            this.size = mDatas.size();
        }
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //获得图片索引号
    private int getPosition(int position) {
        // Maps a pager position to a list index; for example, with 4 items, position 10 gives 10 %
        // 4 = 2. When looping is off, or size is 0, the position passes through unchanged, which
        // also avoids a modulo by zero.
        return isInfiniteLoop && size > 0 ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new ImageView(mContext);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, InsideBrowserActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                Toast.makeText(mContext,"点击了第"+getPosition(position)+"个",Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}
