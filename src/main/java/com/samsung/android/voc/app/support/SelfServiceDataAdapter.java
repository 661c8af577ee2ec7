/*
 * Binds a list of maps to rows that show an icon and a name. Each row reads the optional "icon"
 * key as a drawable resource id and the optional "name" key as its text. Rows are recycled through
 * a ViewHolder stored in the view tag. A click on a row is forwarded, with its position, to the
 * listener set through setOnItemClickListener, if one is set.
 */
package com.samsung.android.voc.app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.VocApplication;

import java.util.List;
import java.util.Map;

public class SelfServiceDataAdapter extends BaseAdapter {
    private static final String TAG = SelfServiceDataAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Held by reference as passed in; getCount and getItem read it on every call, so it must not
     * be null.
     */
    private List<Map<String, Object>> mSelfServiceItemMap;

    public SelfServiceDataAdapter(Context Context, List<Map<String, Object>> selfServiceItemMap) {
        mContext = Context;
        mSelfServiceItemMap = selfServiceItemMap;
    }

    @Override
    public int getCount() {
        return mSelfServiceItemMap.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return mSelfServiceItemMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Map<String, Object> supportItem = getItem(position);

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_selfservice, parent, false);

            holder = new ViewHolder();
            holder.imageIcon = (ImageView) convertView.findViewById(R.id.icon);
            holder.itemName = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder made when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // set on every bind so recycled views report their current position
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        // When a key is missing, the view keeps whatever a recycled row last showed, e.g. a reused
        // row bound to a map with no "icon" key still shows the previous icon.
        if (supportItem != null && supportItem.containsKey("icon")) {
            // The value must be an Integer resource id; the drawable is loaded through the
            // application object.
            int iconId = (Integer) supportItem.get("icon");
            holder.imageIcon.setImageDrawable(VocApplication.getVocApplication().getDrawable(iconId));
        }

        if (supportItem != null && supportItem.containsKey("name")) {
            String title = (String) supportItem.get("name");
            holder.itemName.setText(title);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageIcon;
        TextView itemName;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
