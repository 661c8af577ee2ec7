/*
 * Supplies list rows for store entries, using a header layout for entries that report themselves
 * as headers and a store layout for the rest. getView asks getItemViewType for the row kind and
 * inflates through getTypeView only when no recycled view is passed in. It caches the looked-up
 * text views in a ViewHolder kept as the view's tag, so recycled rows skip the lookups. Header
 * rows show the name with a left margin; store rows show the name and a city line.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.util.Util;

import java.util.List;

public class BrandshopAdapter extends BaseAdapter {

    /**
     * Kept as passed in, not copied, so getCount and getItem always read the caller's current
     * list.
     */
    private List<BrandshopStore> mBrandShopList;

    public BrandshopAdapter(List<BrandshopStore> brandShopList) {
        mBrandShopList = brandShopList;
    }

    @Override
    public Object getItem(int position) {
        return mBrandShopList.get(position);
    }

    @Override
    public int getCount() {
        return mBrandShopList.size();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default is one type, so this yields two, matching the values 0 and 1 from
        // getItemViewType. The list view keeps one recycle pool per type, so a header view is not
        // handed back for a store row.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the header layout and 1 the store layout; getView and getTypeView switch on
        // these same values.
        return mBrandShopList.get(position).isHeader() ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BrandshopStore brandshop = (BrandshopStore) getItem(position);
        String suggestedLocations = parent.getContext().getResources().getString(R.string.butler_suggested_locations);

        int type = getItemViewType(position);
        ViewHolder viewHolder;

        // A recycled view already carries its ViewHolder in its tag; only new views are inflated
        // and looked up.
        if (convertView == null) {
            convertView = getTypeView(parent, type);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (brandshop != null) {
            switch (type) {
                case 0: {

                    viewHolder.txtName.setText(brandshop.getName());

                    // New params on each bind, so the margins set here replace whatever a recycled
                    // header view carried.
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Taken only when the header's name equals the suggested-locations string and
                    // the row is not the first; both branches end with an 18 dp left margin.
                    if (viewHolder.txtName.getText().equals(suggestedLocations) && position != 0) {

                        suggestedLocations = parent.getContext().getResources().getString(R.string.butler_suggested_locations);
                        viewHolder.txtName.setText(suggestedLocations);
                        layoutParam.setMargins((int) Util.parserDpToPx(convertView.getContext(), 18),
                                (int) Util.parserDpToPx(convertView.getContext(), 0), 0, 0);

                        viewHolder.txtName.setLayoutParams(layoutParam);

                    } else {
                        layoutParam.setMargins((int) Util.parserDpToPx(convertView.getContext(), 18), 0, 0, 0);

                        viewHolder.txtName.setLayoutParams(layoutParam);
                    }

                    break;
                }
                case 1: {
                    viewHolder.txtName.setText(brandshop.getName());
                    // Shows the city's toString, then " - ", then the state acronym; a city whose
                    // text is Campinas in state SP gives "Campinas - SP". getCity() and getState()
                    // must be non-null here.
                    viewHolder.txtCity.setText(brandshop.getCity().toString() + " - " + brandshop.getCity().getState().getAcronym());
                    break;
                }
            }
        }

        return convertView;
    }

    private View getTypeView(ViewGroup parent, int type) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (type) {
            case 0: {
                // Inflated with no parent, so layout params declared on the item layout's root are
                // not applied.
                return inflater.inflate(R.layout.butler_brand_shop_header_item, null);
            }
            case 1: {
                return inflater.inflate(R.layout.butler_brand_shop_item, null);
            }
            default: {
                return inflater.inflate(R.layout.butler_brand_shop_item, null);
            }
        }
    }

    private ViewHolder createViewHolder(View view) {

        ViewHolder viewHolder = new ViewHolder();
        // The header branch of getView reads only txtName; txtCity is used only on store rows.
        viewHolder.txtName = view.findViewById(R.id.butler_brandshop_item_name);
        viewHolder.txtCity = view.findViewById(R.id.butler_brandshop_item_city_text);
        viewHolder.lnlRoot = view.findViewById(R.id.butler_lnl_parent);

        return viewHolder;
    }

    private static class ViewHolder {

        public TextView txtName;
        public TextView txtCity;
        public LinearLayout lnlRoot;
    }
}
