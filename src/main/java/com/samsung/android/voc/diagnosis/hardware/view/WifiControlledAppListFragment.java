/*
 * Fills a list with one row per entry in the Wi-Fi controlled-app history from WifiUtil.
 * onCreateView inflates the data-binding layout first, then updateHistory adds rows into it. Each
 * row shows the app name, an icon loaded through Glide, and text of the form "<enabled or disabled
 * label>: <time>". An entry whose package cannot be resolved is skipped. When no rows end up in
 * the list, the list is hidden and the empty view is shown.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentWifiControlledAppListBinding;
import com.samsung.android.voc.diagnosis.hardware.util.WifiUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

public class WifiControlledAppListFragment extends Fragment{

    private static final String TAG = WifiControlledAppListFragment.class.getSimpleName();

    /**
     * This is set in onCreateView. updateHistory dereferences it, so it must run only after
     * inflation.
     */
    private DiagnosisFragmentWifiControlledAppListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UsabilityLogger.pageLog("SDG5");

        binding = DataBindingUtil.inflate(inflater, R.layout.diagnosis_fragment_wifi_controlled_app_list, container, false);
        // This must come after the inflate above, because rows are added to binding.appItemList.
        updateHistory();
        return binding.getRoot();
    }

    private void updateHistory() {
        List<WifiUtil.WifiControlledAppItem> items = WifiUtil.getWifiControlledAppHistory(getActivity());

        // A null or empty history skips the loop. The list then has no children, and the
        // empty-state check below shows the no-content view.
        if(items != null && items.size()>0){
            for(WifiUtil.WifiControlledAppItem item : items){
                // The row is inflated with no parent and is attached only at the end of the try
                // block, once the icon lookup has succeeded.
                View appItem = getActivity().getLayoutInflater().inflate(R.layout.diagnosis_layout_wifi_controlled_app_item, null);

                TextView appName = appItem.findViewById(R.id.app_name);
                appName.setText(Utility.getApplicationName(getActivity(), item.packageName));

                // The name is already set above, but if getApplicationIcon throws
                // NameNotFoundException, the whole row is dropped and only a debug log remains.
                try {
                    Drawable icon = getActivity().getPackageManager().getApplicationIcon(item.packageName);
                    ImageView iconView = appItem.findViewById(R.id.app_icon);
                    Glide.with(getActivity()).load(icon).into(iconView);

                    String controlledHistory = "";
                    // Only a lastEvent of exactly 1 counts as disabled. Every other value,
                    // including 0, is shown as enabled.
                    if(item.lastEvent == 1) {
                        //Disable
                        controlledHistory = controlledHistory + getActivity().getString(R.string.diagnosis_wifi_controlled_app_history_disabled);
                    } else {
                        //Enable
                        controlledHistory = controlledHistory + getActivity().getString(R.string.diagnosis_wifi_controlled_app_history_enabled);
                    }
                    controlledHistory = controlledHistory + ": ";
                    // The timestamp is appended after the label and colon, using the yy/MM/dd a
                    // hh:mm pattern.
                    controlledHistory = controlledHistory + millToDate(item.lastEventTime);

                    TextView controlledHistoryView = appItem.findViewById(R.id.app_description);
                    controlledHistoryView.setText(controlledHistory);

                    binding.appItemList.addView(appItem);

                } catch (PackageManager.NameNotFoundException e) {
                    Log.d(TAG, "packageName " + item.packageName + "is not found");
                }
            }
        }

        // This tests the rows actually added, not the history size, so a history whose packages
        // all failed lookup also shows the empty state.
        if(binding.appItemList.getChildCount()==0) {
            binding.appListLayout.setVisibility(View.GONE);
            binding.noContent.setVisibility(View.VISIBLE);
        }
    }

    public String millToDate (long millis) {
        // A two-digit year, an AM/PM marker, and a 12-hour hour from 01 to 12 are formatted in the
        // default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd a hh:mm");
        // Timestamp extends java.util.Date, so format accepts it directly as epoch milliseconds.
        Timestamp date = new Timestamp(millis);
        return formatter.format(date);
    }
}
