/*
 * Shows a list of strings as RecyclerView rows and passes the tapped row's string to a listener
 * given at construction. The constructor also fixes one of two row layouts for every row.
 * onCreateViewHolder inflates that layout, ItemViewHolder finds its TextView, and onBindViewHolder
 * fills the TextView and attaches the click handler.
 */
package com.samsung.android.voc.club.ui.zircle.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.List;

public class ZircleSpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the string of the tapped row. It is called from the click handler that
     * onBindViewHolder sets.
     */
    private MyItemClickListener mMyItemClickListener;
    private List<String> mList;
    /**
     * Picks the row layout for the whole adapter. There is a single view type, so the layout
     * cannot differ between rows.
     */
    private boolean mIsShowArrow;
    public interface MyItemClickListener {
        void onClick(String str);
    }

    public ZircleSpinnerAdapter(MyItemClickListener listener, List<String> list, boolean isShowArrow) {
        this.mMyItemClickListener = listener;
        this.mList = list;
        this.mIsShowArrow = isShowArrow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (mIsShowArrow) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_z_item_spinner_zircle, null);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_z_item_spinner_skill_choose, null);
        }
        // The view is inflated with a null parent, so layout params from the XML root are not
        // applied. -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full-width rows as tall as
        // their content.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int position) {
        // A row is left unbound when the list is null or its element is null.
        if (viewHolder instanceof ItemViewHolder && this.mList != null && this.mList.get(position) != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.textView.setText(this.mList.get(position));
            // The listener is replaced on every bind, so a recycled holder reports the position it
            // was last bound to.
            itemViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read again at tap time, so the string sent is whatever is at
                    // that index when the row is tapped.
                    mMyItemClickListener.onClick(mList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return this.mList == null ? 0 : this.mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            // Either row layout can be passed here, so both need a TextView with id choose_item.
            this.textView = (TextView) view.findViewById(R.id.choose_item);
        }
    }
}
