/*
 * Binds each SettingItem in a list to a view that already exists in the root layout, found through
 * a fixed type-to-ID table, and wraps it in a ViewHolder whose position is the item's list index.
 * Views for types not in the list are hidden. Later calls reach a row either through the View's
 * tag or through its index into mTypeViews, which follows list order.
 */
package com.samsung.android.voc.setting;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class ListAdapter {
    /**
     * Each list item's type is looked up here to find its view, so every type that can appear in
     * the list needs an entry.
     */
    static final ArrayMap<SettingManager.SettingType, Integer> SETTING_TYPE_TO_ID = new ArrayMap<>();

    static {
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.BRIGHTNESS, 2131887786);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.SCREEN_TIMEOUT, 2131887787);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.BLUETOOTH, 2131887788);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.WIFI, 2131887789);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.WIFI_AP, 2131887790);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.SMART_STAY, 2131887791);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.NFC, 2131887792);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.AUTO_SYNC, 2131887793);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.AUTO_ROTATE, 2131887794);
    }

    private RecommendedSettingsFragment mFragmentRef;

    private ArrayList<RecommendedSettingsFragment.ViewHolder> mTypeViews = new ArrayList<>();

    ListAdapter(View rootView, List<SettingItem> list, RecommendedSettingsFragment fragment) {
        mFragmentRef = fragment;

        mTypeViews.clear();

        // Works on a copy, so removing the shown types leaves the static table intact; whatever
        // remains afterwards gets hidden.
        ArrayMap<SettingManager.SettingType, Integer> removeMap = new ArrayMap<>(SETTING_TYPE_TO_ID);


        ListIterator<SettingItem> iter = list.listIterator();
        while (iter.hasNext()) {
            // The index is read before next(), so it equals the item's position; for three items
            // the holders get 0, 1 and 2, matching their slots in mTypeViews.
            int idx = iter.nextIndex();
            SettingItem item = iter.next();

            View itemView = rootView.findViewById(SETTING_TYPE_TO_ID.get(item.mType));
            RecommendedSettingsFragment.ViewHolder viewHolder = setView(item, idx, itemView);
            mTypeViews.add(viewHolder);
            removeMap.remove(item.mType);
        }

        // hide the views of types that are not in the list
        for (Map.Entry<SettingManager.SettingType, Integer> entry : removeMap.entrySet()) {
            rootView.findViewById(entry.getValue()).setVisibility(View.GONE);
        }

    }

    int getPosition(View v) {
        // Expects the view's tag to be a ViewHolder; setChecked and getChecked rely on the same
        // tag.
        RecommendedSettingsFragment.ViewHolder vh = (RecommendedSettingsFragment.ViewHolder) v.getTag();
        return vh.mPos;
    }

    void setChecked(View v, boolean enabled) {
        RecommendedSettingsFragment.ViewHolder vh = (RecommendedSettingsFragment.ViewHolder) v.getTag();
        vh.checked.set(enabled);
    }

    boolean getChecked(View v) {
        RecommendedSettingsFragment.ViewHolder vh = (RecommendedSettingsFragment.ViewHolder) v.getTag();
        return vh.checked.get();
    }

    void enableUI(int position, boolean enable) {
        // Positions out of range, such as -1 or the list size, are ignored and do not throw.
        if (position >= 0 && position < mTypeViews.size()) {
            RecommendedSettingsFragment.ViewHolder holder = mTypeViews.get(position);
            holder.enabled.set(enable);
        }
    }

    void updateUI(int position, boolean enable) {
        if (position >= 0 && position < mTypeViews.size()) {
            RecommendedSettingsFragment.ViewHolder holder = mTypeViews.get(position);
            holder.updateUI(enable);
        }
    }

    RecommendedSettingsFragment.ViewHolder setView(SettingItem type, int position, View convertView) {
        RecommendedSettingsFragment.ViewHolder viewHolder = new RecommendedSettingsFragment.ViewHolder(
                type, position, convertView, mFragmentRef);

        // Draws the row once from the item's stored state when the holder is created.
        viewHolder.updateUI(viewHolder.mItem.mState);
        return viewHolder;
    }
}
