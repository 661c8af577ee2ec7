/*
 * Binds the recommended setting items to fixed rows already present in the root view and hides the
 * rows that have no item. Each item gets a ViewHolder built with its list index, and the holders
 * are stored in that same order, so enableUI and updateUI take the index the item had in the list.
 * Position and checked state are read back from the holder kept as a row's tag.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.view.View;

import androidx.collection.ArrayMap;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class ListAdapter {
    /**
     * Fixed mapping from each supported setting type to its row id in the layout; an item whose
     * type is missing here gets a null id in the constructor.
     */
    static final ArrayMap<SettingType, Integer> SETTING_TYPE_TO_ID = new ArrayMap<>();
    static {
        SETTING_TYPE_TO_ID.put(SettingType.BRIGHTNESS, R.id.optimize_brightness);
        SETTING_TYPE_TO_ID.put(SettingType.SCREEN_TIMEOUT, R.id.optimize_screen_timeout);
        SETTING_TYPE_TO_ID.put(SettingType.BLUETOOTH, R.id.optimize_bluetooth);
        SETTING_TYPE_TO_ID.put(SettingType.SMART_STAY, R.id.optimize_smart_stay);
        SETTING_TYPE_TO_ID.put(SettingType.NFC, R.id.optimize_nfc);
        SETTING_TYPE_TO_ID.put(SettingType.AUTO_SYNC, R.id.optimize_auto_sync);
        SETTING_TYPE_TO_ID.put(SettingType.AUTO_ROTATE, R.id.optimize_auto_rotate);
    }

    private RecommendedSettingsFragment mFragmentRef;
    private ArrayList<RecommendedSettingsFragment.ViewHolder> mTypeViews = new ArrayList<>();

    ListAdapter(View root, List<SettingItem> items, RecommendedSettingsFragment fragment) {
        mFragmentRef = fragment;

        mTypeViews.clear();
        // Working copy of the map: each matched type is removed, so the entries left after the
        // loop are rows that have no item.
        ArrayMap<SettingType, Integer> tempMap = new ArrayMap<>(SETTING_TYPE_TO_ID);
        for (ListIterator<SettingItem> iterator = items.listIterator(); iterator.hasNext(); ) {
            // nextIndex before next gives the index of the item about to be returned, e.g. 0 for
            // the first item.
            final int idx = iterator.nextIndex();
            SettingItem item = iterator.next();
            View view = root.findViewById(SETTING_TYPE_TO_ID.get(item.mType));
            mTypeViews.add(setView(item, idx, view));
            tempMap.remove(item.mType);
        }
        //remove views which cannot be optimized
        for (Map.Entry<SettingType, Integer> entry : tempMap.entrySet()) {
           // E.g. with items only for BRIGHTNESS and NFC, the other five rows are hidden.
           root.findViewById(entry.getValue()).setVisibility(View.GONE);
        }
    }

    /**
     * Expects the view's tag to be the ViewHolder set up for that row.
     */
    int getPosition(View view) {
        return ((RecommendedSettingsFragment.ViewHolder)view.getTag()).mPos;
    }

    void setChecked(View view, boolean checked) {
        ((RecommendedSettingsFragment.ViewHolder)view.getTag()).checked.set(checked);
    }

    boolean getChecked(View view) {
        return ((RecommendedSettingsFragment.ViewHolder)view.getTag()).checked.get();
    }

    void enableUI(int index, boolean enable) {
        // Indices outside the stored holders are ignored without any effect.
        if (index < 0 || index >= mTypeViews.size()) {
            return ;
        }
        RecommendedSettingsFragment.ViewHolder holder = mTypeViews.get(index);
        holder.enabled.set(enable);
    }

    void updateUI(int index, boolean enable) {
        if (index < 0 || index >= mTypeViews.size()) {
            return ;
        }
        RecommendedSettingsFragment.ViewHolder holder = mTypeViews.get(index);
        holder.updateUI(enable);
        // The content description becomes the holder title followed by the localized on or off
        // text, so accessibility services read the row's current value.
        String onOff = enable ? CommonData.getInstance().getAppContext().getString(R.string.on) : CommonData.getInstance().getAppContext().getString(R.string.off);
        holder.mBinding.getRoot().setContentDescription(holder.title + " " + onOff);
    }

    RecommendedSettingsFragment.ViewHolder setView(SettingItem item, int index, View v) {
        RecommendedSettingsFragment.ViewHolder holder = new RecommendedSettingsFragment.ViewHolder(item, index, v, mFragmentRef);
        // The row starts out showing the state stored in the item.
        holder.updateUI(holder.mItem.mState);
        return holder;
    }
}
