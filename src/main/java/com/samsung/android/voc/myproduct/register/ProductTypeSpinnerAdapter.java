/*
 * Adapts a list of ProductCategory values for a spinner, using one layout for the collapsed view
 * and another for drop-down rows, with icons optional. getView always draws the spinner's selected
 * item and records its position. getDropDownView uses that position to show the check mark, and
 * getCurrentProductCategory reads it back. NONE is labelled with the generic product-type string
 * and can be removed from the list.
 */
package com.samsung.android.voc.myproduct.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.R;

import java.util.List;

public class ProductTypeSpinnerAdapter extends ArrayAdapter<ProductCategory> {
    private List<ProductCategory> mItems;
    /**
     * Stays -1 until getView first runs, and getCurrentProductCategory returns null until then.
     */
    private int mCurrentPosition = -1;
    private int mAppbarRes;
    private int mItemRes;
    private boolean mIconVisible;

    /**
     * @param appbar   layout of the selected item view
     * @param resource layout of the drop-down items
     * @param address  categories to show
     */
    public ProductTypeSpinnerAdapter(@NonNull Context context, @LayoutRes int appbar, @LayoutRes int resource, @NonNull List<ProductCategory> address, boolean iconVisible) {
        // The drop-down layout is passed to the superclass, and the same list reference is kept in
        // mItems for lookups.
        super(context, resource, address);
        mItems = address;
        mIconVisible = iconVisible;
        mAppbarRes = appbar;
        mItemRes = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(mAppbarRes, parent, false);
        } else {
            view = convertView;
        }

        ProductCategory category;
        AdapterView<?> spinner = (AdapterView<?>) parent;
        // The spinner's selected position is used instead of the position argument, so the
        // collapsed view always shows the current selection; parent must be an AdapterView.
        int pos = spinner.getSelectedItemPosition();
        TextView textView = view.findViewById(R.id.titleTextView);

        if (mIconVisible) {
            view.findViewById(R.id.productIconLayout).setVisibility(View.VISIBLE);
            ImageView imageView = view.findViewById(R.id.productIconImageView);
            imageView.setImageResource(mItems.get(pos).mIconRes);
        } else {
            view.findViewById(R.id.productIconLayout).setVisibility(View.GONE);
        }
        category = mItems.get(pos);
        if (category == ProductCategory.NONE) {
            textView.setText(R.string.product_type);
        } else {
            textView.setText(category.mCategoryNameRes);
        }
        textView.setPaddingRelative(0, 0, DeviceUtils.dpToPx(2.0f), 0);

        // Recorded here so that getDropDownView can mark the selected row.
        mCurrentPosition = pos;
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call and convertView is not reused.
        View itemView = layoutInflater.inflate(mItemRes, parent, false);
        TextView txtView = itemView.findViewById(R.id.titleTextView);

        if (mItems.get(position) == ProductCategory.NONE) {
            txtView.setText(R.string.product_type);
        } else {
            txtView.setText(mItems.get(position).mCategoryNameRes);
        }

        if (mIconVisible) {
            itemView.findViewById(R.id.productIconLayout).setVisibility(View.VISIBLE);
            ImageView imageView = itemView.findViewById(R.id.productIconImageView);
            imageView.setImageResource(mItems.get(position).mIconRes);
        } else {
            itemView.findViewById(R.id.productIconLayout).setVisibility(View.GONE);
        }

        ImageView selectView = itemView.findViewById(R.id.productionSelected);
        // The check mark shows only on the row whose position matches the last position drawn by
        // getView.
        selectView.setVisibility(position == mCurrentPosition ? View.VISIBLE : View.GONE);
        return itemView;
    }

    public ProductCategory getCurrentProductCategory() {
        if (mCurrentPosition < 0) {
            return null;
        } else {
            return mItems.get(mCurrentPosition);
        }
    }

    /**
     * Compares by identity and returns 0 when the category is absent, which is the same index as
     * the first item.
     */
    public int getCategoryIndex(ProductCategory category) {

        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) == category) {
                return i;
            }
        }
        return 0;
    }

    public boolean containsNoneCategory() {
        return mItems.contains(ProductCategory.NONE);
    }

    public void removeNoneCategory() {
        // Removes NONE from mItems, which is the same list object the constructor received, so the
        // caller's list changes too.
        mItems.remove(ProductCategory.NONE);
    }
}
