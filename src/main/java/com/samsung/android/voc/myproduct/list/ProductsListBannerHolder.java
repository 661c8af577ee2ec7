/*
 * Holds the banner row's description text, button label and button container, looked up once by
 * resource id when the holder is created so binding code can reuse them without repeated lookups.
 */
package com.samsung.android.voc.myproduct.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductsListBannerHolder extends RecyclerView.ViewHolder{

    protected TextView mBannerDescitpion;
    protected TextView mBannerButtonText;

    protected ViewGroup mBannerButton;

    public ProductsListBannerHolder(View itemView) {
        super(itemView);

        mBannerDescitpion = (TextView) itemView.findViewById(R.id.banner_description);
        mBannerButtonText = (TextView) itemView.findViewById(R.id.banner_button_textview);

        mBannerButton = (ViewGroup) itemView.findViewById(R.id.banner_button_layout);
    }
}
