/*
 * Binds the FAQ category list held by FaqCategoryViewModel into a RecyclerView of icon buttons.
 * The adapter keeps no copy of the data: the item count and every bound row are read from
 * viewModel.getCategoryList() at call time. Each row stores its category id as the view tag, shows
 * the name as text and content description, and loads its icon through Glide, while clicks go back
 * to the view model with the row's view.
 */
package com.samsung.android.voc.faq;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.faq.model.FaqCategory;
import com.samsung.android.voc.faq.vm.FaqCategoryViewModel;

public class FaqCategoryAdapter extends RecyclerView.Adapter<FaqCategoryAdapter.ViewHolder> {

    private FaqCategoryViewModel viewModel;

    FaqCategoryAdapter(FaqCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.listitem_gate_screen_category_type, parent, false);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The range and null check guard only the tag write. The tag holds the category id, so the
        // clicked view carries that id.
        if (position >= 0 && position <= viewModel.getCategoryList().size() - 1) {
            FaqCategory data = viewModel.getCategoryList().get(position);

            if (data != null) {
                holder.categoryItemView.setTag(viewModel.getCategoryList().get(position).getId());
            }
        }

        holder.categoryItemView.setContentDescription(viewModel.getCategoryList().get(position).getName());
        AccessibilityUtil.setAccessibilityElementTypeToButton(holder.categoryItemView);
        holder.mTextView.setText(viewModel.getCategoryList().get(position).getName());
        if (viewModel.getCategoryList().get(position) != null) {
            String iconUrl = viewModel.getCategoryList().get(position).getIcon();
            // Glide is given the application context, so the load is not tied to a fragment's
            // lifecycle. DiskCacheStrategy.DATA keeps the fetched image data on disk, and loading
            // into a recycled ImageView replaces its earlier request.
            Glide.with(CommonData.getInstance().getAppContext())
                    .load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.mImageView);
        }

        // The tint is reapplied on every bind. SRC_IN keeps only the icon's shape and fills it
        // with the feedback_icon_normal color.
        holder.mImageView.setColorFilter(CommonData.getInstance().getAppContext().getResources().getColor(R.color.feedback_icon_normal),
                PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {

        return viewModel.getCategoryList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View categoryItemView;
        ImageView mImageView;
        TextView mTextView;

        ViewHolder(View itemView) {
            super(itemView);
            categoryItemView = itemView;
            mImageView = itemView.findViewById(R.id.keyIcon);
            mTextView = itemView.findViewById(R.id.buttonName);
            // The listener passes the item view, not a position, so the view model receives
            // whatever tag the most recent bind set.
            itemView.setOnClickListener(v -> viewModel.categoryItemClick(itemView));
        }

    }

}
