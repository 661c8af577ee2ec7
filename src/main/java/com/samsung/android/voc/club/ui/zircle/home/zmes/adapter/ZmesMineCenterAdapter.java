/*
 * Drives the personal-center list, where each element's getType picks a header holder or a post
 * holder. A single placeholder background is built in the constructor and shared by every post
 * holder. When a grid manager is passed in, a span lookup makes the header take 2 spans and every
 * post take 1. setListBeanList replaces the data and refreshes the whole list.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.holder.ZemsCenterHolder;
import com.samsung.android.voc.club.ui.zircle.home.zmes.holder.ZmesCenterHeaderHolder;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesMineGridLayoutMananger;
import com.samsung.android.voc.club.ui.zircle.utils.BackgroundBean;
import com.samsung.android.voc.club.ui.zircle.utils.ZircleBackgroundHelper;

import java.util.ArrayList;
import java.util.List;

public class ZmesMineCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZmesMultiItem> listBeanList = new ArrayList<>();
    private ZmeListJumpUrlAction jumpUrlAction;

    private BackgroundBean backgroundBean;

    public ZmesMineCenterAdapter(Context context) {
        // Built once per adapter and handed to every post holder. This constructor sets no span
        // lookup, so the header keeps the grid's default span.
        backgroundBean = ZircleBackgroundHelper.INSTANCE.getZmesPlaceHolder(context,
                205,144,340, 182,  32, 20);
    }

    public ZmesMineCenterAdapter(Context context,ZmesMineGridLayoutMananger layoutMananger) {
        backgroundBean = ZircleBackgroundHelper.INSTANCE.getZmesPlaceHolder(context,
                205,144,340, 182,  32, 20);
        // The lookup keeps a reference to this adapter and reads the current list on each call, so
        // spans follow later setListBeanList calls.
        layoutMananger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemSpan(position);
            }
        });
    }

    public void bindJumpUrlAction(ZmeListJumpUrlAction jumpUrlAction) {
        this.jumpUrlAction = jumpUrlAction;
    }

    private int getItemSpan(int position) {
        if (getItemViewType(position) == ZmesMultiItem.HEADER) {
            // The header spans 2 columns and every other row spans 1.
            return 2;
        }
        return 1;
    }

    public void setListBeanList(List<ZmesMultiItem> listBeanList) {
        this.listBeanList = listBeanList;
        // A full refresh, because the new list can differ in any row.
        notifyDataSetChanged();
    }

    public List<ZmesMultiItem> getListBeanList() {
        return listBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType comes from getItemViewType, meaning the element's own getType.
        switch (viewType) {
            case ZmesMultiItem.HEADER:
                View viewHeader = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zmes_list_center_header_item, viewGroup, false);
                return new ZmesCenterHeaderHolder(viewHeader);
            case ZmesMultiItem.NORMAL:
                View viewNormal = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zmes_mine_center_list_item, viewGroup, false);
                return new ZemsCenterHolder(viewNormal, viewGroup.getContext(), backgroundBean);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class and casts the element to the matching bean, so each
        // element's getType must agree with its class.
        if (viewHolder instanceof ZmesCenterHeaderHolder) {
            ZmesCenterHeaderHolder holder = (ZmesCenterHeaderHolder)viewHolder;
            holder.bindData((ZmesHeaderBean) listBeanList.get(position), jumpUrlAction);
        }else if (viewHolder instanceof ZemsCenterHolder) {
            ZemsCenterHolder holder = (ZemsCenterHolder)viewHolder;
            holder.bindData((ZmesListBean)listBeanList.get(position), jumpUrlAction, position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Row type is whatever the element reports, so HEADER and NORMAL rows can be mixed in any
        // order.
        return listBeanList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeanList == null ? 0 : listBeanList.size();
    }

}
