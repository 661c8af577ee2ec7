/*
 * Binds the recommended setting items to the fixed rows already present in the root view. The
 * constructor creates one entry per list item, in list order, so a position in mTypeViews equals
 * the item's index in recommendedSettings; rows whose type is absent from the list are hidden.
 * Later calls address rows either by position (enableUI, updateUI) or through the ViewHolder read
 * from the view's tag (getPosition, setChecked, getChecked).
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.view.View;

import androidx.collection.ArrayMap;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class ListAdapter
{
    /**
     * Fixed mapping from setting type to its row view id; types absent from this map have no row
     * and cannot be shown.
     */
    static final ArrayMap<SettingManager.SettingType, Integer> SETTING_TYPE_TO_ID = new ArrayMap<>();

    static
    {
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.BRIGHTNESS, R.id.setting_item_brightness);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.SCREEN_TIMEOUT, R.id.setting_item_screen_time_out);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.BLUETOOTH, R.id.setting_item_blue_tooth);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.SMART_STAY, R.id.setting_item_smart_stay);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.NFC, R.id.setting_item_nfc);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.AUTO_SYNC, R.id.setting_item_auto_sync);
        SETTING_TYPE_TO_ID.put(SettingManager.SettingType.AUTO_ROTATE, R.id.setting_item_auto_rotate);
    }

    private ArrayList<RecommendedSettingsFragment.ViewHolder> mTypeViews = new ArrayList<>();

    private RecommendedSettingsFragment mFragmentRef;

    ListAdapter(View rootView, List<SettingItem> recommendedSettings, RecommendedSettingsFragment fragment)
    {
        mFragmentRef = fragment;

        mTypeViews.clear();

        // Starts with every mapped type; each type found in the list is removed, and whatever is
        // left is hidden below.
        ArrayMap<SettingManager.SettingType, Integer> exceptions = new ArrayMap<>(SETTING_TYPE_TO_ID);

        for (ListIterator<SettingItem> iter = recommendedSettings.listIterator(); iter.hasNext();)
        {
            int i = iter.nextIndex();
            SettingItem st = iter.next();

            Integer vId = SETTING_TYPE_TO_ID.get(st.mType);
            if (vId == null)
            {
                // A null placeholder keeps later indices aligned with the list; for example, if
                // item 1 has no row, item 2 still lands at index 2.
                mTypeViews.add(null);
                continue;
            }

            View v = rootView.findViewById(vId);
            mTypeViews.add(setView(st, i, v));

            exceptions.remove(st.mType);
        }

        for (Map.Entry<SettingManager.SettingType, Integer> entry : exceptions.entrySet())
        {
            View v = rootView.findViewById(entry.getValue());
            v.setVisibility(View.GONE);
        }
    }

    /**
     * These three helpers cast the view's tag to ViewHolder, so they only work on views whose tag
     * holds one.
     */
    int getPosition(View view)
    {
        RecommendedSettingsFragment.ViewHolder viewHolder = (RecommendedSettingsFragment.ViewHolder) view.getTag();
        return viewHolder.mPos;
    }

    void setChecked(View view, boolean checked)
    {
        RecommendedSettingsFragment.ViewHolder viewHolder = (RecommendedSettingsFragment.ViewHolder) view.getTag();
        viewHolder.checked.set(checked);
    }

    boolean getChecked(View view)
    {
        RecommendedSettingsFragment.ViewHolder viewHolder = (RecommendedSettingsFragment.ViewHolder) view.getTag();
        return viewHolder.checked.get();
    }

    void enableUI(int pos, boolean enabled)
    {
        // Out-of-range positions and skipped items are ignored.
        if (pos < 0 || pos >= mTypeViews.size() || mTypeViews.get(pos) == null)
        {
            return;
        }

        RecommendedSettingsFragment.ViewHolder viewHolder = mTypeViews.get(pos);
        viewHolder.enabled.set(enabled);
    }

    /**
     * Unlike enableUI, this redraws the row and also refreshes its content description, for
     * example the title plus the localised on or off text, for accessibility.
     */
    void updateUI(int pos, boolean enabled)
    {
        if (pos < 0 || pos >= mTypeViews.size() || mTypeViews.get(pos) == null)
        {
            return;
        }

        RecommendedSettingsFragment.ViewHolder viewHolder = mTypeViews.get(pos);
        viewHolder.updateUI(enabled);

        String state = enabled ?
                CommonData.getInstance().getAppContext().getString(R.string.on)
                : CommonData.getInstance().getAppContext().getString(R.string.off);

        viewHolder.mBinding.getRoot().setContentDescription(viewHolder.title + " " + state);
    }

    /**
     * Creates the row's holder and draws it immediately from the item's stored state, so the row
     * matches the setting before any click.
     */
    RecommendedSettingsFragment.ViewHolder setView(SettingItem st, int pos, View v)
    {
        RecommendedSettingsFragment.ViewHolder viewHolder = new RecommendedSettingsFragment.ViewHolder(st, pos, v, mFragmentRef);

        viewHolder.updateUI(viewHolder.mItem.mState);

        return viewHolder;
    }
}
