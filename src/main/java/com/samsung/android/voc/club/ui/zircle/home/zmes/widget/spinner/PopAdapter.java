/*
 * Backs a RecyclerView whose rows are built in code. onCreateViewHolder makes a padded,
 * wrap-content TextView. onBindViewHolder sets the string at that index and installs a click
 * handler. The handler passes the tapped view and its current adapter position to the listener.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.widget.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of Spinner's pop-up menu (a post's actions such as hide, delete, report): one text a
 * row; a tap tells the listener which row.
 */
public class PopAdapter extends RecyclerView.Adapter<PopAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * May be null; taps are then ignored rather than failing.
     */
    private final MyItemClickListener mListener;
    /**
     * Held as passed, not copied; a null list gives zero rows through getItemCount.
     */
    private final List<String> mData;

    public interface MyItemClickListener {
        void onClick(View view, int position);
    }

    public PopAdapter(Context context, MyItemClickListener listener, List<String> data) {
        mContext = context;
        mListener = listener;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout is inflated, so the holder has no fields and binding casts itemView back to
        // TextView.
        TextView textView = new TextView(mContext);
        // Converts 16dp to pixels for the screen density; at density 2.0 this gives 32px left and
        // right and 16px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at tap time instead of capturing the bound index, so a row
                // that moved since binding reports its current place; it can be NO_POSITION (-1)
                // while the row is being removed.
                mListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
