/*
 * Feeds a RecyclerView with received gift transactions and tracks which ones the user has
 * selected. An empty list is shown as one full-size placeholder row (view type 1). Otherwise each
 * row shows the points, sender and time, plus a new badge for gifts newer than the box-open
 * timestamp and a checkbox that is visible only in selection mode. Row clicks, long presses and
 * checkbox changes are reported through onItemClickListener, while setSelectionMode and
 * handleCheckAll change mSelectedItem and rebind every row.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.gift.GiftTransactionResp;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;

import java.util.ArrayList;

public class GiftBoxAdapter extends RecyclerView.Adapter<GiftBoxAdapter.GiftItemViewHolder> {
    private onItemClickListener mListener;
    private ArrayList<GiftTransactionResp> mGiftTransactionData;
    /**
     * Gifts whose transaction timestamp is strictly greater than this value get the new badge.
     */
    private long mGiftOpenTimeStamp = 0;
    private boolean isSelectionMode;
    /**
     * Selection membership is decided by List.contains and remove, so it follows
     * GiftTransactionResp's equals.
     */
    private ArrayList<GiftTransactionResp> mSelectedItem = new ArrayList<>();

    GiftBoxAdapter(ArrayList<GiftTransactionResp> giftTransactionData, onItemClickListener listener, long timeStamp) {
        this.mGiftTransactionData = giftTransactionData;
        this.mListener = listener;
        mGiftOpenTimeStamp = timeStamp;
    }

    @NonNull
    @Override
    public GiftItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = View.inflate(parent.getContext(), R.layout.rewards_recyclerview_no_item, null);
            // The placeholder fills the whole list area, unlike normal rows, which wrap their
            // content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.srs_gift_box_list_item, parent, false);
            view.setLayoutParams(lp);
        }
        return new GiftItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftItemViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            GiftTransactionResp data = (mGiftTransactionData.get(position));
            // A long press outside selection mode pre-adds this item before notifying the
            // listener. If selection mode is turned on afterwards, the item shows as checked,
            // because enabling the mode does not clear the list. Returning false leaves the event
            // unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                if(!isSelectionMode) {
                    mSelectedItem.add(data);
                    mListener.onLongClick();
                }
                return false;
            });
            // Example: with an open timestamp of 900, a gift stamped 1000 shows the badge, while
            // one stamped exactly 900 does not.
            boolean isNewMessage = (data.transactionTimestamp > mGiftOpenTimeStamp) ? true : false;
            if(isNewMessage) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }else {
                holder.newBadge.setVisibility(View.GONE);
            }
            View.OnClickListener listener = v -> {
                if(isSelectionMode) {
                    // performClick toggles the checkbox and runs its click listener below, so a
                    // row tap in selection mode updates mSelectedItem exactly like a direct
                    // checkbox tap.
                    holder.checkBox.performClick();
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW026", "RW0091", -1L, 0);
                }else {
                    mListener.onClick(data, isNewMessage);
                }
            };
            holder.itemView.setOnClickListener(listener);
            int Gift_point = data.point;
            holder.pointView.setText(RewardsUtils.getFormattedPoint(Gift_point));
            String sender = data.name;
            holder.fromView.setText(sender);
            long stamp = data.transactionTimestamp;
            holder.timeView.setText(DateUtil.getDateTimeUsingTimeStamp(stamp));
            if(isSelectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checked state is recomputed on every bind, so recycled holders do not carry
                // over an old row's check.
                holder.checkBox.setChecked(mSelectedItem.contains(data));
            }else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // The contains check keeps the list free of duplicates when an item is checked again.
            // Unchecking removes one matching entry.
            holder.checkBox.setOnClickListener(v -> {
                if(((CheckBox)v).isChecked()) {
                    if(!mSelectedItem.contains(data)) {
                        mSelectedItem.add(data);
                    }
                }else {
                    mSelectedItem.remove(data);
                }
                mListener.onCheckChange();
            });
        } else {
            holder.noItem.setText(R.string.srs_no_items);
        }
    }

    @Override
    public int getItemCount() {
        // When the list is empty the count is 1, so that the placeholder row is still shown.
        return mGiftTransactionData.isEmpty() ? 1 : mGiftTransactionData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on emptiness, not on position: either every row is the placeholder
        // or none is.
        return mGiftTransactionData.isEmpty() ? 1 : 0;
    }

    public boolean isSelectionMode() {
        return isSelectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        // Turning the mode off discards the selection, while turning it on keeps whatever the long
        // press already added.
        if(!selectionMode) {
            mSelectedItem.clear();
        }
        isSelectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void handleCheckAll(boolean checked) {
        mSelectedItem.clear();
        if(checked) {
            // Select-all copies every transaction, so afterwards the selection size equals the
            // data size.
            mSelectedItem.addAll(mGiftTransactionData);
        }
        notifyDataSetChanged();
    }

    public ArrayList<GiftTransactionResp> getSelectedItem() {
        // This returns the live list, so a caller that changes it changes the adapter's selection
        // directly.
        return mSelectedItem;
    }

    /**
     * Holder for list items.
     */
    class GiftItemViewHolder extends RecyclerView.ViewHolder {
        TextView pointView;
        TextView fromView;
        TextView timeView;
        TextView noItem;
        CheckBox checkBox;
        RewardsMaxSizeTextView newBadge;

        GiftItemViewHolder(View itemView) {
            super(itemView);
            noItem = itemView.findViewById(R.id.srs_list_no_item);
            pointView = itemView.findViewById(R.id.gift_box_item_point);
            fromView = itemView.findViewById(R.id.gift_box_item_sender);
            timeView = itemView.findViewById(R.id.gift_box_item_time);
            checkBox = itemView.findViewById(R.id.gift_box_item_checkbox);
            newBadge = itemView.findViewById(R.id.gift_newbadge);
        }
    }

    public interface onItemClickListener {
        public void onCheckChange();

        public void onClick(GiftTransactionResp resp, boolean isNewMessge);

        public void onLongClick();
    }
}
