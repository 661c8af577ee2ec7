/*
 * Flattens a list of (key, city list) pairs into one list of cities and shows them as the groups
 * of an ExpandableListView, with each city's centers as its children. When more than one pair is
 * given, each city name is shown with its country in brackets. A group row shows a progress bar
 * while its city's centers are loading. A child row's map icon opens a Google Maps search for the
 * center's coordinates. getGroupPosition finds a city again by name and country code after the
 * list has been rebuilt.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.loyalty.R;

import java.util.ArrayList;
import java.util.List;

public class AvailableCentersAdapter extends BaseExpandableListAdapter {
    /**
     * Flat group list: the cities of the first pair in order, then those of the second pair, and
     * so on.
     */
    private List<CityData> mCityDatas = new ArrayList<>();
    /**
     * Set by updateCityData when more than one pair is given. getGroupView reads it to add the
     * country prefix.
     */
    private boolean isMultipleCountry = false;

    AvailableCentersAdapter(List<Pair<String, List<CityData>>> cityDatas) {
        updateCityData(cityDatas);
    }

    void updateCityData(List<Pair<String, List<CityData>>> cityDatas) {
        // Null or empty input keeps the current list and flag, so the constructor call with null
        // starts with no groups. Example: two pairs holding 3 and 2 cities give 5 groups, shown
        // with country prefixes.
        if (cityDatas != null && !cityDatas.isEmpty()) {
            mCityDatas.clear();

            if (cityDatas.size() > 1) {
                isMultipleCountry = true;

                for (Pair<String, List<CityData>> data : cityDatas) {
                    mCityDatas.addAll(data.second);
                }

            } else {
                isMultipleCountry = false;
                mCityDatas.addAll(cityDatas.get(0).second);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return mCityDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        // List.get throws for a groupPosition outside the list. A null city counts as having 0
        // children.
        CityData cityData = mCityDatas.get(groupPosition);
        if (cityData != null) {
            List<CenterData> centerDatas = cityData.getCenterDataList();
            childCount = centerDatas.size();
        }
        return childCount;
    }

    @Override
    public CityData getGroup(int groupPosition) {
        return mCityDatas.get(groupPosition);
    }

    @Override
    public CenterData getChild(int groupPosition, int childPosition) {
        CenterData data = null;
        CityData cityData = mCityDatas.get(groupPosition);
        if (cityData != null) {
            List<CenterData> centerDatas = cityData.getCenterDataList();
            // A childPosition past the end returns null instead of throwing.
            if (centerDatas.size() > childPosition) {
                data = centerDatas.get(childPosition);
            }
        }
        return data;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group id and child id is 0, and hasStableIds reports false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // A new row is inflated only when there is no recycled one. The holder is stored in the
        // view tag, so a reused row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_city_list_item, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.cityNameTextView = convertView.findViewById(R.id.city_name);
            viewHolder.expandImageView = convertView.findViewById(R.id.expand_group_image);
            viewHolder.progressBar = convertView.findViewById(R.id.progressBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        if (mCityDatas.size() > groupPosition) {
            CityData data = mCityDatas.get(groupPosition);
            if (data != null) {
                String name;
                // For a city "B" in country "A", a multi-country list shows "[A] B" and a
                // single-country list shows "B".
                if (isMultipleCountry) {
                    name = "[" + data.getCountryName() + "] " + data.getCityName();
                } else {
                    name = data.getCityName();
                }
                viewHolder.cityNameTextView.setText(name);
                // The loading flag on CityData is set by the view model while that city's center
                // request is running.
                viewHolder.progressBar.setVisibility(data.isCenterDataLoading() ? View.VISIBLE : View.GONE);
            }
        }

        // The indicator and text colour follow the expanded state even when no city data was found
        // for the row.
        if (isExpanded) {
            viewHolder.expandImageView.setImageResource(R.drawable.expanded_indicator);
            viewHolder.cityNameTextView.setTextColor(parent.getContext().getResources().getColor(R.color.tby));
        } else {
            viewHolder.expandImageView.setImageResource(R.drawable.collapsed_indicator);
            viewHolder.cityNameTextView.setTextColor(parent.getContext().getResources().getColor(com.samsung.android.community.R.color.tar));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_center_list_item, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.centerNameTextView = (TextView)convertView.findViewById(R.id.center_name);
            viewHolder.mapIconImageView = convertView.findViewById(R.id.google_map_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        CenterData centerData = null;
        if (mCityDatas.size() > groupPosition) {
            CityData data = mCityDatas.get(groupPosition);
            if (data != null) {
                List<CenterData> centerDataList = data.getCenterDataList();
                if (centerDataList.size() > childPosition) {
                    centerData = centerDataList.get(childPosition);
                }
            }
        }

        // The click listener is attached only when a center is found for this position.
        if (centerData != null) {
            CenterData finalCenterData = centerData;
            viewHolder.centerNameTextView.setText(centerData.getCenterName());
            viewHolder.mapIconImageView.setOnClickListener(v -> {
                Context context = v.getContext();
                if (context != null) {
                    // For latitude 1.5 and longitude 2.5 the query part ends in "query=1.5,2.5".
                    String url = "https://www.google.com/maps/search/?api=1&query=" + finalCenterData.getLatitude() + "," + finalCenterData.getLongitude();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed because the view's context may not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the fragment's child click listener receive taps on center rows.
        return true;
    }

    static class GroupViewHolder {
        TextView cityNameTextView;
        ImageView expandImageView;
        ProgressBar progressBar;
    }

    static class ChildViewHolder {
        public TextView centerNameTextView;
        public ImageView mapIconImageView;
    }

    /**
     * Matches by city name and country code instead of object identity, so a CityData from an
     * earlier response still finds its row in a rebuilt list. The first match wins, and -1 means
     * no match.
     */
    int getGroupPosition(CityData data) {
        int pos = -1;
        for (int i = 0; i < mCityDatas.size(); i++) {
            CityData group = mCityDatas.get(i);
            if (TextUtils.equals(group.getCityName(), data.getCityName())
                    && TextUtils.equals(group.getCountryCode(), data.getCountryCode())) {
                pos = i;
                break;
            }
        }
        return pos;
    }
}
