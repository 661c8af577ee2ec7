/*
 * Shows posts in a RecyclerView grid, with every row drawn by a ZemsHolder. ZmesItemShowBean
 * supplies the row width, a cycle of image heights and a text height for each line count. Each
 * bind fills in a missing image size on the bean, adds the text height for its cached content
 * segments, and hands the bean, the jump action and the segments to the holder. A payload of
 * "KEY_UPDATE_PRAISE" refreshes only the praise state. bindJumpUrlAction should be called before
 * rows bind, or holders receive a null action.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ContentSegments;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.holder.ZemsHolder;

import java.util.ArrayList;
import java.util.List;

public class ZmesAdapter extends RecyclerView.Adapter<ZemsHolder> {

    /**
     * Shared by reference: getListBeanList returns this live list, and setListBeanList swaps it
     * without notifying, so callers must notify themselves.
     */
    private List<ZmesMultiItem> listBeanList = new ArrayList<>();
    private ZmeListJumpUrlAction mJumpUrlAction;
    private ZmesItemShowBean itemShowBean;

    public ZmesAdapter(Context context) {
        // Stable ids come from each element's hashCode, so a row keeps its id only while the same
        // object stays in the list.
        setHasStableIds(true);
        itemShowBean = ZmesItemShowBean.getZmesItemShowBean(context);
    }

    public void bindJumpUrlAction(ZmeListJumpUrlAction jumpUrlAction) {
        this.mJumpUrlAction = jumpUrlAction;
    }

    public List<ZmesMultiItem> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(List<ZmesMultiItem> listBeanList) {
        this.listBeanList = listBeanList;
    }

    @Override
    public long getItemId(int position) {
        // A null element falls back to its position as the id.
        if (listBeanList.get(position) != null) {
            return listBeanList.get(position).hashCode();
        }
        return position;
    }

    @NonNull
    @Override
    public ZemsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_topiclist_item, viewGroup, false);
        // Forces every row to the computed column width, overriding the layout's own width.
        view.getLayoutParams().width = itemShowBean.getItemWidth();
        return new ZemsHolder(view, viewGroup.getContext(), itemShowBean);
    }

    @Override
    public void onBindViewHolder(@NonNull ZemsHolder viewHolder, int position) {
        // The cast assumes every element is a ZmesListBean, which matches getItemViewType always
        // reporting NORMAL.
        ZmesListBean bean = (ZmesListBean)listBeanList.get(position);
        // Runs only while the size is uncomputed, for example after clearWidthContentCalc. Heights
        // cycle by position, so with a scale count of 3, position 4 takes entry 1.
        if (bean.getWidth() <= 0 || bean.getHeight() <= 0) {
            bean.setWidth(itemShowBean.getItemWidth());
            bean.setHeight(itemShowBean.getListIconHeight().get(position % itemShowBean.getScaleCount()));
        }
        // Segments are computed once and then cached on the bean.
        ContentSegments contentSegments = bean.getContentSegments(itemShowBean);
        int lineCount = contentSegments.getLineCount();
        // With zero lines the row height is left as it is.
        if (lineCount >= 1) {
            //text line count
            if (lineCount > itemShowBean.getListContentHeight().size()) {
                lineCount = itemShowBean.getListContentHeight().size();
            }
            int contentHeight = itemShowBean.getListContentHeight().get(lineCount-1);
            // Row height is the image height plus the text block height, and it is written only
            // when it changes, to avoid a needless relayout.
            int itemHeight = (int) (bean.getHeight() + contentHeight);
            if (viewHolder.itemView.getLayoutParams().height != itemHeight) {
                viewHolder.itemView.getLayoutParams().height = itemHeight;
            }
        }
        viewHolder.bindData(bean, mJumpUrlAction, position, contentSegments);
    }

    @Override
    public void onBindViewHolder(@NonNull ZemsHolder holder, int position, @NonNull List<Object> payloads) {
        //点赞状态有变化时只执行局部刷新
        if (payloads.size() > 0 && payloads.get(0).equals("KEY_UPDATE_PRAISE")) {
            holder.updatePraiseOnly((ZmesListBean) listBeanList.get(position));
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ZmesMultiItem.NORMAL;
    }
}
