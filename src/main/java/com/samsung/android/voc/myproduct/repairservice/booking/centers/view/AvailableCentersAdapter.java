/*
 * Backs an expandable list in which each group row is a city and each child row is one of that
 * city's service centers. updateItems replaces the adapter's own list and refreshes every row. The
 * two view methods inflate a binding only for a new row, keep its holder in the view tag and
 * rebind on reuse. One CompositeDisposable is handed to every child holder and ended by destroy,
 * and getGroupPosition finds a city by value rather than by reference.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.centers.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.ui.list.BaseExpandableListViewAdapter;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityChildBinding;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemAvailableCityGroupBinding;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.view.viewholder.ChildViewHolder;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.view.viewholder.GroupViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

class AvailableCentersAdapter extends BaseExpandableListViewAdapter<CityData> {

    /**
     * The adapter's own list, so later changes to the list passed to updateItems do not show until
     * updateItems is called again.
     */
    private final List<CityData> cityDataList = new ArrayList<>();
    /**
     * Passed to each group holder on bind, which is why changing it refreshes every row.
     */
    private boolean isMultipleCountry = false;
    /**
     * One instance shared by all child rows, so a single destroy call ends them all.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public void setMultipleCountry(boolean multipleCountry) {
        isMultipleCountry = multipleCountry;
        notifyDataSetChanged();
    }

    @Override
    public void updateItems(List<CityData> items) {
        // A null argument leaves the list empty, giving zero groups.
        cityDataList.clear();
        if(items != null) {
            cityDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return cityDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A city whose center list is empty has no child rows; the fragment relies on this to
        // detect cities whose centers are not loaded yet.
        return cityDataList.get(groupPosition).getCenterDataList().size();
    }

    @Override
    public CityData getGroup(int groupPosition) {
        return cityDataList.get(groupPosition);
    }

    @Override
    public CenterData getChild(int groupPosition, int childPosition) {
        return cityDataList.get(groupPosition).getCenterDataList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GroupViewHolder groupViewHolder;
        // Only a new row inflates its layout; a reused row gets its holder back from the tag set
        // here.
        if(convertView == null) {
            MyproductListitemAvailableCityGroupBinding binding = MyproductListitemAvailableCityGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            groupViewHolder = new GroupViewHolder(binding);
            convertView.setTag(groupViewHolder);
        }
        else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The expanded flag is passed so the group row can show its open or closed state.
        groupViewHolder.bind(cityDataList.get(groupPosition), isMultipleCountry, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if(convertView == null) {
            MyproductListitemAvailableCityChildBinding binding = MyproductListitemAvailableCityChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            childViewHolder = new ChildViewHolder(binding);
            convertView.setTag(childViewHolder);
        }
        else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The shared disposable is passed so that work a child holder starts ends with this
        // adapter's destroy call.
        childViewHolder.bind(cityDataList.get(groupPosition).getCenterDataList().get(childPosition), disposable);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Compares city name and country code instead of references, so a CityData from another list
     * with the same values still matches; TextUtils.equals also treats two nulls as equal. With
     * groups [Seoul/KR, Busan/KR] and a target of Busan/KR the loop returns 1, and an unknown city
     * returns -1.
     */
    public int getGroupPosition(CityData targetCityData) {
        for (int groupPosition = 0; groupPosition < cityDataList.size(); groupPosition++) {
            CityData cityData = cityDataList.get(groupPosition);
            if(TextUtils.equals(cityData.getCityName(), targetCityData.getCityName()) &&
                    TextUtils.equals(cityData.getCountryCode(), targetCityData.getCountryCode())) {
                return groupPosition;
            }
        }

        return -1;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards right away, so this
     * belongs at the end of the adapter's use.
     */
    public void destroy() {
        disposable.dispose();
    }
}
