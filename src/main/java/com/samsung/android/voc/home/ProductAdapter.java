/*
 * Binds a product list to RecyclerView items, each showing the product's category icon twice, as a
 * tinted back copy and a foreground copy, plus a circular progress bar. Binding resets the
 * progress to zero and makes the foreground icon fully transparent, so only the back icon shows at
 * first. Tapping an item smooth-scrolls the attached RecyclerView to that item. setData only swaps
 * the list reference and sends no change notification.
 */
package com.samsung.android.voc.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.community.R;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private List<ProductData> data;
    private RecyclerView parentRecycler;

    public ProductAdapter(List<ProductData> data) {
        this.data = data;
    }

    public void setData(List<ProductData> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that ViewHolder clicks can scroll the RecyclerView this adapter is attached to.
        parentRecycler = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_get_help_product_device_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductData product = data.get(position);
        // A null entry leaves the holder showing whatever an earlier binding put there.
        if (product == null) {
            return;
        }
        ProductCategory category = product.getProductCategory();
        // Both images load the same category icon, and the tint colours below tell them apart.
        Glide.with(holder.itemView.getContext()).load(category.mIconRes).into(holder.productIcon);
        Glide.with(holder.itemView.getContext()).load(category.mIconRes).into(holder.productIconBack);

        holder.productIcon.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.text_color_common_1));
        holder.productIconBack.setColorFilter(holder.itemView.getContext().getResources().getColor(com.samsung.android.loyalty.R.color.text_color_common_3));
        // Every bind starts from zero progress and an invisible foreground icon, so a recycled
        // holder does not keep a previous item's state.
        holder.progressBar.setProgress(0f);
        holder.productIcon.setAlpha(0f);
        // The model name serves as the accessibility label for the whole item.
        holder.container.setContentDescription(product.getModelName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView productIcon;
        protected ImageView productIconBack;
        protected GetHelpCircleProgressBar progressBar;
        protected View container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productIcon = (ImageView) itemView.findViewById(R.id.product_icon);
            productIconBack = (ImageView) itemView.findViewById(R.id.product_icon_back);
            progressBar = (GetHelpCircleProgressBar) itemView.findViewById(com.samsung.android.loyalty.R.id.progress_bar);
            container = itemView.findViewById(br.org.elmetec.butler.R.id.container);
            // The click listener sits on the container view rather than on the whole item view.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the parent RecyclerView so that the tapped item's current adapter position
            // becomes the target.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
