/*
 * Holds the views of one product row, looked up once when the holder is created so that binding
 * does not search the layout again. Both a checkbox and a radio button are kept, and the adapter
 * shows one per mode. mItemView is the inner container the adapter colors and makes clickable, not
 * the root view.
 */
package com.samsung.android.loyalty.ui.myproduct.select;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

public class SelectProductsListViewHolder extends RecyclerView.ViewHolder {

    protected ViewGroup mItemView;
    protected CheckBox mCheckBox;
    protected RadioButton mRadioButton;
    protected ImageView mDeviceImageView;
    protected TextView mDeviceName;
    protected TextView mDeviceDate;

    public SelectProductsListViewHolder(View view) {
        super(view);
        mItemView = (ViewGroup) view.findViewById(R.id.select_products_item_container);
        mCheckBox = (CheckBox) view.findViewById(R.id.product_checkbox);
        mRadioButton = (RadioButton) view.findViewById(R.id.product_radiobutton);
        mDeviceImageView = (ImageView) view.findViewById(R.id.product_image);
        mDeviceName = (TextView) view.findViewById(R.id.device_name);
        mDeviceDate = (TextView) view.findViewById(R.id.device_date);

    }

}
