/*
 * Feeds a list of State objects to a spinner-style widget, drawing both the closed selection and
 * each drop-down row through one builder that differs only in the layout it inflates. Rows reuse
 * recycled views through a holder kept in the view's tag, show the state's toString text, and
 * colour the first position with its own colour state list. The list can be replaced later, but a
 * null replacement is ignored.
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
import br.org.elmetec.butler.communication.model.response.galaxylab.State;

import java.util.List;

public class StateAdapter extends BaseAdapter {

    private Context mContext;
    private List<State> mStateList;

    public StateAdapter(List<State> stateList, Context context) {
        this.mContext = context;
        this.mStateList = stateList;
    }


    @Override
    public int getCount() {
        return mStateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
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

    private View buildViewItem(int position, View convertView, ViewGroup parent, int layoutResId) {
        View view = convertView;

        State state = (State) getItem(position);

        ViewHolder holder;
        // A fresh view is inflated and given a holder only when there is nothing to recycle; a
        // recycled view already carries its holder in its tag from an earlier call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, null);
            holder = createViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (state != null) {
            holder.txtPlace.setText(state.toString());
        }

        // Position 0 uses a separate colour state list from every other row, in both the selected
        // view and the drop-down.
        if(position == 0){
            holder.txtPlace.
                    setTextColor(ResourcesCompat.getColorStateList(mContext.getResources(), R.color.butler_first_item_state_list, null));
        }
        else{
            holder.txtPlace.
                    setTextColor(ResourcesCompat.getColorStateList(mContext.getResources(), R.color.butler_item_state_list, null));
        }
        holder.txtPlace.setTag(mContext.getString(R.string.butler_control_network_state));
        return view;
    }

    private ViewHolder createViewHolder(View view) {

        ViewHolder holder;
        holder = new ViewHolder();
        holder.txtPlace = (TextView) view.findViewById(R.id.butler_txtPlace);
        return holder;
    }

    public void setStateList(List<State> stateList) {
        // A null list is ignored and the old list is kept; no change notification is sent here.
        if(stateList != null) {
            this.mStateList = stateList;
        }
    }

    private static class ViewHolder {
        public TextView txtPlace;
    }
}
