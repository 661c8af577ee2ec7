/*
 * Caches the title view of a section header row so bound header items can set its text without
 * another lookup.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

public class BenefitsCommonHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public BenefitsCommonHeaderViewHolder(View v) {
        super(v);
        // The title view is found inside the common_header_name child, not directly in the row's
        // root view.
        titleText = v.findViewById(R.id.common_header_name).findViewById(R.id.text_header_name);
    }
}
