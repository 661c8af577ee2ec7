/*
 * Shows a product model's specifications as a flat list of text rows. newInstance stores the list
 * as JSON in the arguments. onCreateView sets the toolbar and title, inflates the layout and reads
 * the list back. addRows then adds one TextView per entry to tech_list, recursing into each
 * entry's children so they follow their parent with a deeper indent.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.products.ProductsModelVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;

/**
 * The specifications of a product's model: each entry's name and value, the entries it holds
 * indented below it.
 */
public class ProductsDetailTechFragment extends LoyaltyBaseFragment {

    public static ProductsDetailTechFragment newInstance(ArrayList<ProductsModelVO.NameValueList> specs) {
        ProductsDetailTechFragment fragment = new ProductsDetailTechFragment();
        Bundle bundle = new Bundle();
        // Storing the list as a JSON string means its element type need not be Parcelable. The
        // TypeToken in onCreateView reads it back.
        bundle.putString("productsSpecList", new Gson().toJson(specs));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_DETAIL_SPECIFICATION;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(R.string.products_specifications_title);
        View rootView = inflater.inflate(R.layout.products_detail_tech_fragment, container, false);
        Bundle args = getArguments();
        // Missing arguments or a missing key leave the list empty.
        if (args != null && args.containsKey("productsSpecList")) {
            ArrayList<ProductsModelVO.NameValueList> specs = new Gson().fromJson(args.getString("productsSpecList"),
                    new TypeToken<ArrayList<ProductsModelVO.NameValueList>>() {}.getType());
            addRows((LinearLayout) rootView.findViewById(R.id.tech_list), specs, 0);
        }
        return rootView;
    }

    private void addRows(LinearLayout list, ArrayList<ProductsModelVO.NameValueList> specs, int depth) {
        if (specs == null) {
            return;
        }
        // Converts 16dp to pixels before multiplying by depth. With a density of 2.625, 16dp is 42
        // px, so depth 2 indents 84 px and depth 0 indents nothing.
        int indent = (int) (16 * getResources().getDisplayMetrics().density) * depth;
        for (ProductsModelVO.NameValueList spec : specs) {
            TextView row = new TextView(list.getContext());
            // The top and bottom padding of 8 are raw pixels, not dp.
            row.setPaddingRelative(indent, 8, 0, 8);
            // An empty or null value shows the name alone, for example "Weight". Otherwise the row
            // joins name and value, as in "Weight: 180 g".
            row.setText(TextUtils.isEmpty(spec.value) ? spec.name : spec.name + ": " + spec.value);
            list.addView(row);
            // Children are added right after their parent, depth first. A null listValues ends
            // that branch at the null check.
            addRows(list, spec.listValues, depth + 1);
        }
    }
}
