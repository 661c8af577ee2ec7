/*
 * Caches the views of a banner row: a description text, the button's label text and the button
 * container. All three are found by id once, at construction, so that later code can set them
 * directly.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class ProductsListBannerHolder extends RecyclerView.ViewHolder {

    protected TextView mBannerDescitpion;
    protected TextView mBannerButtonText;
    protected ViewGroup mBannerButton;

    public ProductsListBannerHolder(View itemView) {
        super(itemView);
        mBannerDescitpion = (TextView)itemView.findViewById(R.id.banner_description);
        mBannerButtonText = (TextView)itemView.findViewById(R.id.banner_button_textview);
        mBannerButton = (ViewGroup) itemView.findViewById(R.id.banner_button_layout);
    }

}
