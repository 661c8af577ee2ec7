/*
 * Holds the text view of a benefit list sub header, looked up once when the holder is created so
 * binding code can set its text directly.
 */
package com.samsung.android.loyalty.ui.benefit.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

/**
 * Viewholder for sub header in each Benefit list
 */
public class SubheaderViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public SubheaderViewHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text_subheader);
    }
}
