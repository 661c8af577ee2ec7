/*
 * Holds the sign-in view of a benefits row, looked up once by id so item binding code can attach a
 * click handler.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;

public class BenefitsAccountSigninViewHolder extends RecyclerView.ViewHolder {
    public View signin;
    public BenefitsAccountSigninViewHolder(View itemView) {
        super(itemView);
        signin = itemView.findViewById(R.id.account_signin);
    }
}
