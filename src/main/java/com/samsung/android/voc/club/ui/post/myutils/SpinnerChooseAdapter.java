/*
 * Backs a RecyclerView with a list of strings, binding each string into one inflated row. All rows
 * share a single listener, which receives the tapped row view and reads its index from the tag set
 * when the row was bound.
 */
package com.samsung.android.voc.club.ui.post.myutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;

import java.util.List;

/**
 * The rows of SpinnerUtils' drop-down: one text a row; a tap hands the row to the listener with
 * its position as the view's tag.
 */
public class SpinnerChooseAdapter extends RecyclerView.Adapter<SpinnerChooseAdapter.ViewHolder> {

    public interface MyItemClickListener {
        void onClick(View v);
    }

    private final Context mContext;
    private final MyItemClickListener mListener;
    private final List<String> mData;

    /**
     * The data list is kept as given, so later changes to it show after the adapter is notified.
     */
    public SpinnerChooseAdapter(Context context, MyItemClickListener listener, List<String> data) {
        this.mContext = context;
        this.mListener = listener;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.club_z_item_spinner_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(mData.get(position));
        // The tag is rewritten on every bind, so a recycled row reports its current position,
        // boxed as an Integer.
        holder.itemView.setTag(position);
        // The method reference is evaluated here, so a null listener throws NullPointerException
        // at bind time rather than at the tap.
        holder.itemView.setOnClickListener(mListener::onClick);
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows, so onBindViewHolder never reads mData.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            text = itemView.findViewById(R.id.choose_item);
        }
    }
}
