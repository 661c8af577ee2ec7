/*
 * Backs the chat list with a list of MsgBean rows. Each row is shown as an incoming (left) or own
 * (right) message by comparing its sender id with the logged-in user's id. setDateList replaces
 * the list, and addData appends one sent message, refreshes the row before it and scrolls down to
 * it.
 */
package com.samsung.android.voc.club.ui.msg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信详情Adapter
 */

public class PrivateChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty. After setDateList it is the caller's own list object, and addData adds to that
     * list.
     */
    private List<MsgBean> mDataList;

    public PrivateChatAdapter() {
        mDataList=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only view types 0 and 1 are produced by getItemViewType.
        if (viewType == 0) {//左边：对方的消息
            View mView = inflater.inflate(R.layout.club_item_private_chat_left, parent, false);
            viewHolder = new LeftViewHolder(mView);
        } else if (1 == viewType) {//右边：自己的消息
            View mView = inflater.inflate(R.layout.club_item_private_chat_right, parent, false);
            viewHolder = new RightViewHolder(mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgBean dataItem = mDataList.get(position);
        if (holder instanceof LeftViewHolder) {//绑定数据
            // An empty content clears both the text and the time, so a recycled holder never shows
            // the last row's values.
            if (!TextUtils.isEmpty(dataItem.getContent())) {
                ((LeftViewHolder) holder).tv_msg_left_content.setText(dataItem.getContent());
                ((LeftViewHolder) holder).tv_msg_left_time.setText(DateUtil.TimeStampDate(dataItem.getAddTime(), "MM月dd日HH:mm"));
            } else {
                ((LeftViewHolder) holder).tv_msg_left_content.setText("");
                ((LeftViewHolder) holder).tv_msg_left_time.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(dataItem.getContent())) {
                ((RightViewHolder) holder).tv_msg_right_content.setText(dataItem.getContent());
                ((RightViewHolder) holder).tv_msg_right_time.setText(DateUtil.TimeStampDate(dataItem.getAddTime(), "MM月dd日HH:mm"));
            } else {
                ((RightViewHolder) holder).tv_msg_right_content.setText("");
                ((RightViewHolder) holder).tv_msg_right_time.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 类型接口：0为对方消息，1为自己的消息
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is chosen when the sender id equals the logged-in user's id. Any other sender
        // gives type 0.
        return mDataList.get(position).getMsgFromId() != LoginUtils.getmUserBean().getUserinfo().getUId() ? 0 : 1;
    }

    /**
     * 设置数据集
     */
    public void setDateList(List list) {
        // The data is swapped without any change notification here.
        mDataList = list;
    }

    /**
     * 自己发送一条信息后，更新RecyclerView
     *
     * @param sendSuccessItem 发送成功的数据项
     * @param recyclerView    刷新的RV
     */
    public void addData(MsgBean sendSuccessItem, RecyclerView recyclerView) {
        // Appends at the end. With 5 rows the new row goes to position 5, row 4 is rebound, and
        // the list scrolls to 5. On an empty list only row 0 is inserted.
        int insertPosition = mDataList.size();
        mDataList.add(insertPosition, sendSuccessItem);
        notifyItemInserted(insertPosition);//刷新被插入的数据
        if (insertPosition > 0) {
            notifyItemRangeChanged(insertPosition - 1, 1);
        }
        recyclerView.smoothScrollToPosition(insertPosition);
    }

    /**
     * 左边
     */
    public class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg_left_time;
        TextView tv_msg_left_content;

        public LeftViewHolder(View itemView) {
            super(itemView);
            tv_msg_left_content = itemView.findViewById(R.id.tv_msg_left_content);
            tv_msg_left_time = itemView.findViewById(R.id.tv_msg_left_time);
        }
    }

    /**
     * 右边
     */
    public class RightViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg_right_time;
        TextView tv_msg_right_content;

        public RightViewHolder(View itemView) {
            super(itemView);
            tv_msg_right_content = itemView.findViewById(R.id.tv_msg_right_content);
            tv_msg_right_time = itemView.findViewById(R.id.tv_msg_right_time);
        }
    }
}
