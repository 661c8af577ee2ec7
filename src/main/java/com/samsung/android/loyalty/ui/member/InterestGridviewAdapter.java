/*
 * Grid adapter of interest checkboxes that caps the selection at three. setItem loads the interest
 * strings into an ordered array used for positions and into a map of checked flags keyed by text.
 * getView binds each checkbox from the map, and its click handler writes back through
 * setItemCheck, which refreshes the grid. getmInterestMap hands callers the live map of results.
 */
package com.samsung.android.loyalty.ui.member;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.samsung.android.loyalty.R;

import java.util.LinkedHashMap;

public class InterestGridviewAdapter extends BaseAdapter {
    private static final String TAG = InterestGridviewAdapter.class.getSimpleName();

    private Context mContext;
    private String[] mInterests;

    /**
     * Insertion order follows setItem. Duplicate interest strings collapse to one entry, so the
     * count can fall below the array length.
     */
    private LinkedHashMap<String, Boolean> mInterestMap = new LinkedHashMap<>();

    public InterestGridviewAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public LinkedHashMap<String, Boolean> getmInterestMap() {
        return mInterestMap;
    }

    public void setItem(String[] interests) {
        mInterests = interests;
        // Clearing first drops the checks from any previous list, and every new interest starts
        // unchecked.
        mInterestMap.clear();
        for (String interest : interests) {
            mInterestMap.put(interest, false);
        }
        notifyDataSetChanged();
    }

    public void setItemCheck(String interest, boolean isCheck) {
        // Text that is not in the map is ignored, with no refresh.
        if (mInterestMap.containsKey(interest)) {
            mInterestMap.put(interest, isCheck);
            notifyDataSetChanged();
        }
    }

    public void setItemCheck(int position, boolean isCheck) {
        // A position of -1 is skipped, so it never reaches getItem.
        if (position != -1) {
            String interest = getItem(position);
            setItemCheck(interest, isCheck);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the map, not the array.
        return mInterestMap.size();
    }

    @Override
    public String getItem(int position) {
        return mInterests[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.interest_checkbox_item, parent, false);
        }

        final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.interest_checkbox);

        final String interest = mInterests[position];
        checkBox.setText(interest);
        // Unboxing the map value needs interest to be a key, and setItem puts every array entry in
        // the map.
        checkBox.setChecked(mInterestMap.get(interest));
        checkBox.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled, so this is the new
                // state.
                boolean isChecked = checkBox.isChecked();
                if (isChecked) {
                    // At most 3 interests may be selected at once
                    int totalChecked = 0;
                    // The map does not yet include this click. With three interests already
                    // checked, the count is 3, so the box is unchecked again and a toast names the
                    // limit.
                    for(String interest : mInterests) {
                        boolean isInterestChecked = mInterestMap.get(interest);
                        if (isInterestChecked) {
                            totalChecked++;
                        }
                    }
                    if (totalChecked >= 3) {
                        Log.d(TAG, "totalChecked - " + totalChecked);
                        checkBox.setChecked(false);
                        Toast.makeText(mContext, mContext.getString(R.string.interest_title, 3), Toast.LENGTH_LONG).show();
                    } else {
                        setItemCheck(interest, checkBox.isChecked());
                        Log.d(TAG, "checkBox - " + checkBox.isChecked());
                    }
                } else {
                    // Unchecking is always allowed.
                    setItemCheck(interest, false);
                }
            }
        });
        return rowView;
    }
}
