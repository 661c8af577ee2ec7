/*
 * Lists option groups with one PublishOptionView per row and owns the expand toggling. A header
 * tap flips the group's flag and refreshes the list, so the row is rebound with the new state.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.ui.post.PostMainContract;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;

import java.util.List;

//版块
public class SelectSectionAdapter extends RecyclerView.Adapter<SelectSectionAdapter.ViewHolder> {

    List<OptionBean> dataList;
    Context mContext;
    PostMainContract.OptionChildItemClick itemClick;

    public SelectSectionAdapter(Context context, List<OptionBean> list, PostMainContract.OptionChildItemClick itemClick) {
        this.mContext = context;
        this.dataList = list;
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Each holder gets a new option view built in code, with no layout params taken from the
        // parent.
        PublishOptionView pv = new PublishOptionView(mContext);
        return new ViewHolder(pv);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final OptionBean bean = dataList.get(position);
        viewHolder.pv.setOptionList(mContext, bean, itemClick, new PublishOptionView.ItemExpandListener() {
            @Override
            public void onItemExpandClick() {
                // The flag lives on the data object, so it survives rebinding.
                // notifyDataSetChanged rebinds every row, and setOptionList then rebuilds the grid
                // and the arrow from the flipped flag.
                bean.setItemExpanded(!bean.isItemExpanded());
                dataList.set(position, bean);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PublishOptionView pv;
        public ViewHolder(PublishOptionView pv) {
            super(pv);
            this.pv = pv;
        }
    }


}
