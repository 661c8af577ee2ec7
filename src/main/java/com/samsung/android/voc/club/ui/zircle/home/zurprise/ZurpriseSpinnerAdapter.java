/*
 * Binds fold activity states to single-text rows in the spinner popup. Each row shows the state's
 * key and passes the tapped state to the click listener. A null list yields no rows.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.ArrayList;

public class ZurpriseSpinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MyItemClickListener mMyItemClickListener;
    private ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> mList;
    public ZurpriseSpinnerAdapter(MyItemClickListener mItemClickListener,ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> list) {
        mMyItemClickListener= mItemClickListener;
        mList=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, the row gets no layout params from its XML root, so
        // full-width, wrap-content params are set here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_z_item_spinner_choose, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            // Null entries are skipped, with no text or click listener bound.
            if (mList==null || mList.get(position) == null) {
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ((ItemViewHolder) holder).textView.setText(mList.get(position).getKey());
            itemViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time selects which state is reported.
                    mMyItemClickListener.onClick(mList.get(position));
                }
            });
        }
    }

    public interface MyItemClickListener {
        void onClick(ZurpriseIndexBean.Zfoldactivitylist.State  state);
    }

    @Override
    public int getItemCount() {
        return mList==null? 0:mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.choose_item);
        }
    }

}
