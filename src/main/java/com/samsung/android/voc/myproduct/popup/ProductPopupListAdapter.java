/*
 * Supplies the rows of the product popup list. Each row shows the product category's icon and name
 * plus the product's own name, and a tap passes that row's product to the IProductChangeListener.
 * The adapter keeps its own copy of the list, so later changes to the caller's list don't reach
 * it.
 */
package com.samsung.android.voc.myproduct.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.R;

import java.util.ArrayList;
import java.util.List;

public class ProductPopupListAdapter extends RecyclerView.Adapter<ProductPopupListAdapter.ProductViewHolder> {
    private List<ProductData> mProductList = new ArrayList<>();
    private IProductChangeListener mListener;

    /**
     * A null or empty list leaves the adapter with zero rows rather than failing.
     */
    public ProductPopupListAdapter(List<ProductData> list, IProductChangeListener listener) {
        if (null != list && !list.isEmpty()) {
            mProductList.addAll(list);
        }
        mListener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myproduct_listitem_product_spinner_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int finalPosition) {
        ProductData productData = mProductList.get(finalPosition);

        holder.mIconImageView.setImageResource(productData.getProductCategory().mIconRes);
        holder.mTitleTextView.setText(productData.getProductCategory().mCategoryNameRes);
        holder.mDescriptionTextView.setText(productData.getProductName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Looks the product up again through the bounds-checked getter, so an out-of-range
                // position yields null instead of an exception.
                mListener.changeProduct(getProductData(finalPosition));
            }
        });
    }


    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Returns null for a negative position or for one at or past the item count.
     */
    public ProductData getProductData(int position) {
        if (0 <= position && mProductList.size() > position) {
            return mProductList.get(position);
        }
        return null;
    }

    /**
     * Empties the copied list and releases the listener reference once the list is no longer
     * shown.
     */
    public void onDestroy() {
        mProductList.clear();
        mListener = null;
    }

    /**
     * Looks up the three row views once per inflated item, so binding only sets their content.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconImageView;
        TextView mTitleTextView, mDescriptionTextView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconImageView = itemView.findViewById(R.id.iconImageView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);
            mDescriptionTextView = itemView.findViewById(R.id.descriptionTextView);
        }
    }
}
