/*
 * Feeds a list of City objects into a spinner and builds the same single-TextView row for the
 * closed spinner and for its drop-down, which differ only in the layout inflated. Rows are
 * recycled through a ViewHolder kept in the view's tag. The entry at position 0 is coloured with
 * its own state list, apart from the rest.
 */
package br.org.elmetec.butler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    /**
     * Used to read the colour state lists and the tag string; inflation uses the parent's context
     * instead.
     */
    private Context mContext;
    private List<City> mCities;


    public CityAdapter(List<City> cities, Context context) {
        this.mContext = context;
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildViewItem(position, convertView, parent, R.layout.butler_spinner_item_selected);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildViewItem(position, convertView, parent, R.layout.butler_spinner_item_drop_down);
    }

    /**
     * Inflates only when no recycled view is given; otherwise it reuses the holder saved in the
     * tag, so any recycled view passed in must have been built by this method. The layout argument
     * picks the closed or the drop-down look.
     */
    private View buildViewItem(int position, View v, ViewGroup parent, int layout) {

        City item = (City) getItem(position);
        ViewHolder viewHolder;

        if (v == null) {
            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(layout, null);

            viewHolder = createViewHolder(v);

            v.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) v.getTag();
        }

        if (item != null) {
            viewHolder.txtPlace.setText(item.toString());
            // The text follows the parent's enabled state, so a disabled spinner's rows take the
            // disabled colours of the state list.
            viewHolder.txtPlace.setEnabled(parent.isEnabled());

            // Position 0 gets a separate colour list, and every other position gets the regular
            // one. Both branches set a colour because a recycled row may still carry the other
            // list.
            if (position == 0) {
                viewHolder.txtPlace.setTextColor(ResourcesCompat.getColorStateList(
                        mContext.getResources(), R.color.butler_first_item_state_list, null));
            } else {
                viewHolder.txtPlace.setTextColor(
                        ResourcesCompat.getColorStateList(
                                mContext.getResources(), R.color.butler_item_state_list, null));
            }

            // The label is tagged with a string from resources, for whatever code later looks up
            // views by tag.
            viewHolder.txtPlace.setTag(mContext.getString(R.string.butler_control_network_state));
        }

        return v;
    }

    private ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.txtPlace = (TextView) view.findViewById(R.id.butler_txtPlace);

        return viewHolder;
    }

    private static class ViewHolder {
        public TextView txtPlace;
    }
}
