/*
 * Holds the image view of a proof-of-purchase row. The adapter creates it for view type 2, and
 * ProductDetailItemProofOfPurchase loads the downloaded image into it.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.loyalty.R;

public class ProductDetailProofOfPurchaseViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ProductDetailProofOfPurchaseViewHolder(View view) {
        super(view);
        image = (ImageView) view.findViewById(R.id.img_product_detail_proof_of_purchase);
    }

}
