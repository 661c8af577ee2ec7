/*
 * Holds the sales-info text and the FlowLayout that receives one inflated link view per seller
 * link during binding.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

import org.apmem.tools.layouts.FlowLayout;

public class BenefitsSalesInfoViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public FlowLayout links;

    public BenefitsSalesInfoViewHolder(View itemView) {
        super(itemView);
        text = (TextView)itemView.findViewById(R.id.text_sales_info);
        links = (FlowLayout)itemView.findViewById(R.id.layout_sales_link);
    }
}
