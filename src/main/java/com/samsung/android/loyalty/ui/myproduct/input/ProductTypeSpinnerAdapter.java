/*
 * Adapts a list of product type names to a Spinner styled as an app bar title. The closed spinner
 * always shows the currently selected name, greyed out when disabled, while the drop-down shows
 * one row per name. The last name in the list is never offered.
 */
package com.samsung.android.loyalty.ui.myproduct.input;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.util.ArrayList;

public class ProductTypeSpinnerAdapter extends ArrayAdapter<String> {
    private ArrayList<String> mItems;
    private Spinner mParent;
    /**
     * Read by getView; change it through setEnabled so the views refresh.
     */
    boolean mEnabled = true;

    public ProductTypeSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> types, Spinner parent) {
        super(context, textViewResourceId, types);
        mItems = types;
        mParent = parent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.product_type_spinner_appbar, parent, false);
        } else {
            view = convertView;
        }

        // The text comes from the spinner's selection, not from position, so the closed view
        // always matches the chosen type.
        int selection = ((AdapterView) parent).getSelectedItemPosition();
        TextView appbarText = (TextView) view.findViewById(R.id.text_product_type_spinner_appbar);
        appbarText.setEnabled(mEnabled);
        appbarText.setText(mItems.get(selection));
        appbarText.setPadding(0, 0, (int) DeviceUtil.pxFromDp(2.0F), 0);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // Drop-down rows are inflated fresh on each call, without reusing convertView.
        View view = inflater.inflate(R.layout.product_type_spinner_item, parent, false);
        TextView appbarText = (TextView) view.findViewById(R.id.text_product_type_spinner_item);
        appbarText.setText(mItems.get(position));
        return view;
    }

    @Override
    public int getCount() {
        // One less than the list size, so with names [A, B, C] the spinner offers only A and B.
        return super.getCount() - 1;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // Refreshes the spinner so getView applies the new enabled state.
        notifyDataSetChanged();
    }
}
