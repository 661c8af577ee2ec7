/*
 * Holds the product detail rows and maps each row class to a view type: 0 for common, 1 for
 * header, 2 for proof of purchase and 3 for link. onCreateViewHolder inflates the matching layout
 * and holder. onBindViewHolder hands the holder to the row's own display, along with the context
 * and Glide manager given at construction.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.samsung.android.loyalty.R;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ProductDetailItem> mItems;
    private RequestManager mGlideRequestManager;

    public ProductDetailRecyclerViewAdapter(Context context, RequestManager glideRequestManager) {
        this.mItems = new ArrayList();
        this.mContext = context;
        this.mGlideRequestManager = glideRequestManager;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any view type outside 0 to 3, such as the -1 that getItemViewType returns
        // for an unknown row class.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        switch(viewType) {
            case 0:
                view = inflater.inflate(R.layout.product_detail_common_item, viewGroup, false);
                viewHolder = new ProductDetailCommonViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.product_subheader, viewGroup, false);
                viewHolder = new ProductDetailCommonHeaderViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.product_detail_proof_of_purchase_item, viewGroup, false);
                viewHolder = new ProductDetailProofOfPurchaseViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.product_detail_link_item, viewGroup, false);
                viewHolder = new ProductDetailLinkViewHolder(view);
        }

        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductDetailItem item = (ProductDetailItem)this.mItems.get(position);
        // The row casts the holder to its own type. This works because getItemViewType and
        // onCreateViewHolder pair each row class with that holder.
        item.display(this, viewHolder, position, this.mContext, this.mGlideRequestManager);
    }

    public int getItemCount() {
        return this.mItems.size();
    }

    public int getItemViewType(int position) {
        ProductDetailItem item = (ProductDetailItem)this.mItems.get(position);
        // For example, a ProductDetailItemLink at position 4 yields 3, so the holder created for
        // it is a ProductDetailLinkViewHolder.
        return item instanceof ProductDetailItemCommon?0:(item instanceof ProductDetailItemCommonHeader?1:(item instanceof ProductDetailItemProofOfPurchase?2:(item instanceof ProductDetailItemLink?3:-1)));
    }

    /**
     * clear and addAll each signal a full data set change, so the whole list is redrawn instead of
     * individual rows being animated.
     */
    public void clear() {
        this.mItems.clear();
        this.notifyDataSetChanged();
    }

    public void addAll(List<ProductDetailItem> items) {
        this.mItems.addAll(items);
        this.notifyDataSetChanged();
    }
}
