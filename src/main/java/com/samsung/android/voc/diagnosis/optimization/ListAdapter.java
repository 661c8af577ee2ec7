/*
 * Backs a list of unused apps held by UnusedAppsFragment: the fragment owns the ordered
 * package-name list, the name-to-AppData map and the set of checked package names, and this
 * adapter only reads the first two and edits the set. Each row shows the app icon, name, size and
 * unused-days text plus a checkbox. Toggling a checkbox adds or removes the package in the checked
 * set, tints the row through its ViewHolder and asks the fragment to refresh its select-all box,
 * count and menu. Icons are cached in memory by package name until clearCache is called.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.ui.IImageCache;
import com.samsung.android.voc.common.util.ui.ImageMemoryCache;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

class ListAdapter extends BaseAdapter {
    UnusedAppsFragment unusedFrag;
    int itemSelectedBackground;
    IImageCache mImageCache;
    PackageManager mPackageManager;
    PackageManagerWrapper mWrapper;

    /**
     * Resources, package manager and wrapper all come from the application context held by
     * CommonData, so the adapter does not hold an activity context.
     */
    ListAdapter(UnusedAppsFragment unusedFrag) {
        this.unusedFrag = unusedFrag;
        itemSelectedBackground = CommonData.getInstance().getAppContext().getResources().getColor(R.color.tar);
        mImageCache = new ImageMemoryCache();
        mPackageManager = CommonData.getInstance().getAppContext().getPackageManager();
        mWrapper = new PackageManagerWrapper(CommonData.getInstance().getAppContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are only reached once the fragment
        // has set a list.
        return (unusedFrag._unusedAppList == null) ? 0 : unusedFrag._unusedAppList.size();
    }

    @Override
    public Object getItem(int position) {
        return unusedFrag._unusedAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled: the listener and ViewHolder are created once per inflated view, and every
     * bind must reset all fields so no data from a previous app remains.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.optimization_unused_apps_row_layout,
                    unusedFrag._listView, false);
            viewHolder = new ViewHolder();
            viewHolder._rootView = convertView;
            viewHolder._rootBackground = convertView.getBackground();
            viewHolder._iconImageView = (ImageView) convertView.findViewById(R.id.imageview);
            viewHolder._titleTextView = (TextView) convertView.findViewById(R.id.title_textview);
            viewHolder._subTitleTextView = (TextView) convertView.findViewById(R.id.subtitle_textview);
            viewHolder._daysTextView = (TextView) convertView.findViewById(R.id.days_textview);
            viewHolder._checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            // The listener reads the package name and holder from the checkbox tags, which are set
            // on every bind, so the same listener serves whatever app the row currently shows.
            viewHolder._checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String packageName = (String) buttonView.getTag(R.id.checkbox);
                    ViewHolder holder = (ViewHolder) buttonView.getTag(com.samsung.android.loyalty.R.id.view);
                    if (packageName != null) {
                        if (isChecked) {
                            ListAdapter.this.unusedFrag._checkedAppSet.add(packageName);
                        } else {
                            ListAdapter.this.unusedFrag._checkedAppSet.remove(packageName);
                        }
                    }
                    if (holder != null) {
                        holder.setChecked(isChecked, itemSelectedBackground);
                    }
                    ListAdapter.this.unusedFrag.updateDeleteAllCheckBox();
                    ListAdapter.this.unusedFrag.updateSelectedCount();
                    ListAdapter.this.unusedFrag.updateOptionsMenu();
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String key = (String) getItem(position);
        UnusedAppsFragment.AppData data = unusedFrag._packageNameAppDataMap.get(key);
        // A package with no app data is shown as an empty, unselectable-by-package row.
        if (data == null) {
            viewHolder._iconImageView.setImageDrawable(null);
            viewHolder._titleTextView.setText("");
            viewHolder._subTitleTextView.setText("");
            viewHolder._daysTextView.setText("");
            // Clearing the package tag means that if setChecked(false) fires the listener, the
            // checked set is left unchanged, though the fragment's counts and menu are still
            // refreshed.
            viewHolder._checkBox.setTag(R.id.checkbox, null);
            viewHolder._checkBox.setChecked(false);
            return convertView;
        }
        UnusedAppsFragment.AppData appData = data;
        // Clears the previous app's icon first, because a drawable that is not a bitmap is set
        // directly and no later call overwrites the old image.
        viewHolder._iconImageView.setImageDrawable(null);
        Bitmap bitmap = mImageCache.getBitmap(appData._packageName);
        Bitmap iconBitmap = bitmap;
        if (bitmap == null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = mPackageManager.getPackageInfo(appData._packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(UnusedAppsFragment.class.getSimpleName(), e.getMessage(), e);
            }
            if (packageInfo != null) {
                // Only BitmapDrawable icons are cached; other drawables are shown directly and
                // fetched from the package manager again on each bind.
                Drawable iconDrawable = mWrapper.getApplicationIconForIconTray(packageInfo.applicationInfo);
                if (iconDrawable != null) {
                    if (iconDrawable instanceof BitmapDrawable) {
                        iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                    } else {
                        viewHolder._iconImageView.setImageDrawable(iconDrawable);
                    }
                }
            }
            if (iconBitmap != null) {
                mImageCache.addBitmap(appData._packageName, iconBitmap);
            }
        }
        if (iconBitmap != null) {
            viewHolder._iconImageView.setImageBitmap(iconBitmap);
        }
        viewHolder._titleTextView.setText(appData._name);
        // A negative size shows an empty subtitle.
        if (appData._size >= 0) {
            viewHolder._subTitleTextView.setText(Util.getHumanFriendlySizeString(appData._size));
        } else {
            viewHolder._subTitleTextView.setText("");
        }
        // An unused-days value of -1 shows the fixed last-month text; any other value picks the
        // plural form for that count, e.g. 5 formats the quantity string for 5 with 5.
        if (appData._unusedDays == -1) {
            viewHolder._daysTextView.setText(R.string.optimization_unused_apps_last_month);
        } else {
            viewHolder._daysTextView.setText(String.format(CommonData.getInstance().getAppContext().getResources().getQuantityString(R.plurals.Nd, appData._unusedDays), appData._unusedDays));
        }
        // The checkbox carries its package name and holder so the listener can update the selection
        CheckBox cb = viewHolder._checkBox;
        cb.setTag(key);
        cb.setTag(com.samsung.android.loyalty.R.id.view, viewHolder);
        cb.setTag(R.id.checkbox, key);
        // The tags must be set before this call: if the checked state changes, the listener fires
        // and uses them. Because the new state matches the set, add or remove leaves the set as it
        // was, and only the background and fragment counters update.
        cb.setChecked(unusedFrag._checkedAppSet.contains(key));
        return convertView;
    }

    /**
     * Drops every cached icon, so the next bind of each row reloads it from the package manager.
     */
    public void clearCache() {
        mImageCache.clear();
    }

    static class ViewHolder {
        protected View _rootView;
        protected ImageView _iconImageView;
        protected TextView _titleTextView;
        protected TextView _subTitleTextView;
        protected TextView _daysTextView;
        protected CheckBox _checkBox;
        protected Drawable _rootBackground;

        /**
         * A checked row gets the given color as a new background at alpha 8 of 255, so the tint is
         * very faint; unchecking restores the background captured when the row was inflated.
         */
        void setChecked(boolean isChecked, int backgroundColor) {
            if (isChecked) {
                _rootView.setBackgroundColor(backgroundColor);
                _rootView.getBackground().setAlpha(8);
            } else {
                _rootView.setBackground(_rootBackground);
            }
        }
    }
}
