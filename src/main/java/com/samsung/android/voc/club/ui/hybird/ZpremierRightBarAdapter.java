/*
 * Shows right-bar items in a RecyclerView. Each row is inflated from club_zpremier_right_bar_item
 * and filled by ZpremierRightBarHolder, which also receives the click listener so that a tapped
 * row can report its item.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;

import java.util.ArrayList;
import java.util.List;

public class ZpremierRightBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced as a whole by setListBeanList. The fragment passes its own list, so later changes
     * to that list appear once the fragment notifies the adapter.
     */
    List<ZircleHomeBean1.PgclistBean.DatalistBean> listBeanList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,
                         ZircleHomeBean1.PgclistBean.DatalistBean listBean);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.club_zpremier_right_bar_item, parent, false);
        // The listener is captured when the holder is created, so setClickListener must be called
        // before any rows are created.
        return new ZpremierRightBarHolder(view,mClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZpremierRightBarHolder mHolder = (ZpremierRightBarHolder) holder;
        mHolder.bindData(listBeanList.get(position));
    }

    @Override
    public int getItemCount() {
        // Guards against null because setListBeanList can store null.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    public void setListBeanList(List<ZircleHomeBean1.PgclistBean.DatalistBean> listBeanList){
        this.listBeanList = listBeanList;
    }
}
