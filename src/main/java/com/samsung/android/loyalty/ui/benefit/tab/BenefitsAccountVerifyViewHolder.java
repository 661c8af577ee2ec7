/*
 * Holds the verify view of a benefits row, looked up once by id so item binding code can attach a
 * click handler.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

public class BenefitsAccountVerifyViewHolder extends RecyclerView.ViewHolder {
    public View verify;
    public BenefitsAccountVerifyViewHolder(View itemView) {
        super(itemView);
        verify = itemView.findViewById(R.id.account_verify);
    }
}
