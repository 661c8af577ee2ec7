/*
 * Holds the single button of the "go to benefits" list cell, looked up once from the row view so
 * binding code can attach its click handler.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.samsung.android.loyalty.R;

public class BenefitsGotoTabViewHolder extends RecyclerView.ViewHolder {
    public Button button;
    public BenefitsGotoTabViewHolder(View itemView) {
        super(itemView);
        button = (Button)itemView.findViewById(R.id.button_goto_tab);
    }
}
