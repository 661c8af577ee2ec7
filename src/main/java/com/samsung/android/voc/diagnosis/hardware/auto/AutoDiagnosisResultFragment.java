/*
 * Shows the results of an automatic hardware diagnosis as an expandable list, one group per tested
 * item. After the view is created, initData reads a serialized map keyed by DiagnosisType from the
 * fragment arguments and turns each entry into a display map with a title, a diagnosisResult code,
 * an optional description and an optional button text and action link. Each display map goes into
 * a fixed slot of a sparse array. initList then compacts that array into mResultList, which the
 * inner adapter reads. Both steps must finish before the adapter is attached, because the adapter
 * keeps no copy of its own.
 */
package com.samsung.android.voc.diagnosis.hardware.auto;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.module.SensorModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its list data once per view creation and shows it through an inner adapter that reads the
 * fragment's list directly.
 */
public class AutoDiagnosisResultFragment extends BaseFragment {
    private static final String TAG = AutoDiagnosisResultFragment.class.getSimpleName();

    private ViewGroup mRootView;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdaptor mExpandableListAdaptor;

    /**
     * Holds the display maps in their final on-screen order. Group positions in the adapter are
     * indexes into this list.
     */
    private List<Map<String, Object>> mResultList = new ArrayList<>();
    /**
     * Serves only as a temporary sparse array between initData and initList. It is null before
     * initData runs and again after initList.
     */
    private Map[] mResultMapArray;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = (ViewGroup) inflater.inflate(R.layout.auto_diagnosis_result_fragment, container, false);
        mExpandableListView = mRootView.findViewById(R.id.result_list_view);

        // Sets the base class's title field before asking it to refresh the action bar, so the bar
        // shows the auto diagnostics title.
        _title = getString(R.string.auto_diagnostics);
        updateActionBar();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first keeps a recreated view from appending a second copy of every result to
        // the list kept from the previous view.
        mResultList.clear();
        initData();
        initList();

        // The adapter gets the application context and uses it only for inflating rows and looking
        // up strings and colors.
        mExpandableListAdaptor = new ExpandableListAdaptor(getActivity().getApplicationContext());
        mExpandableListView.setAdapter(mExpandableListAdaptor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts raw diagnosis values into display maps. Each map's "title" and "description" are
     * already resolved strings, so the adapter never has to look up resources for them.
     */
    private void initData() {
        // Bails out before any resource lookups, because every branch below calls getActivity().
        // mResultMapArray stays null, and initList then adds nothing.
        if (getActivity() == null || getActivity().isFinishing() || getArguments() == null) {
            return;
        }

        // Expects the argument under "autoTestResultMap" to be a serializable map from
        // DiagnosisType to a HashMap of raw values. A missing argument leaves the list empty.
        Map<DiagnosisType, HashMap<String, Object>> resultMap = (Map<DiagnosisType, HashMap<String, Object>>) getArguments().getSerializable("autoTestResultMap");
        if (resultMap == null) {
            return;
        }

        // Fixed slots set the display order: battery 0, Bluetooth 1, Wi-Fi 2, sensors from 3, SIM 10
        mResultMapArray = new Map[20];

        // The map's iteration order does not matter, because each type writes into its own slot of
        // the array.
        for (DiagnosisType type : resultMap.keySet()) {
            Map<String, Object> argsMap = resultMap.get(type);
            Map<String, Object> map = new HashMap<>();

            // The diagnosisResult code is copied as is. The adapter reads 1 as normal and 2 as
            // abnormal.
            if (argsMap.containsKey("diagnosisResult")) {
                map.put("diagnosisResult", argsMap.get("diagnosisResult"));
            }

            switch (type) {
                case BATTERY:
                    // Unboxes the result directly, so a battery entry is expected to carry
                    // "diagnosisResult". Only an abnormal battery (code 2) gets a button text.
                    if ((Integer) argsMap.get("diagnosisResult") == 2) {
                        map.put("buttonText", getActivity().getString(R.string.recommend_bad_battery_life_solution_title));
                    }

                    // Builds one line per value that is present, and every line after the first
                    // starts with a newline. For example, a battery at 80% alone gives "Battery :
                    // 80%" with no extra newline. A missing first value leaves a leading newline
                    // before the next line.
                    StringBuilder builder = new StringBuilder();

                    if (argsMap.containsKey("remainingBatteryPercentage")) {
                        builder.append(getActivity().getString(R.string.dashboard_battery))
                                .append(" : ").append(argsMap.get("remainingBatteryPercentage")).append("%");
                    }

                    if (argsMap.containsKey("batteryHealthStringRes")) {
                        builder.append("\n").append(getActivity().getString(R.string.battery_health))
                                .append(" : ").append(getActivity().getString((Integer) argsMap.get("batteryHealthStringRes")));
                    }

                    if (argsMap.containsKey("batteryLifeStringRes")) {
                        builder.append("\n").append(getActivity().getString(R.string.battery_life))
                                .append(" : ").append(getActivity().getString((Integer) argsMap.get("batteryLifeStringRes")));
                    }

                    if (argsMap.containsKey("capacity")) {
                        builder.append("\n").append(getActivity().getString(R.string.battery_capacity_title))
                                .append(" : ").append(String.format(getActivity().getString(R.string.battery_capacity_description), (Integer) argsMap.get("capacity")));
                    }

                    if (argsMap.containsKey("batteryPlugStringRes")) {
                        builder.append("\n").append(getActivity().getString(R.string.battery_charging))
                                .append(" : ").append(getActivity().getString((Integer) argsMap.get("batteryPlugStringRes")));
                    }

                    map.put("description", builder.toString());
                    map.put("title", getActivity().getString(DiagnosisType.BATTERY.titleRes));
                    // With a null link, getChildView hides the button for the battery row even
                    // when a button text was set.
                    map.put("buttonActionLink", null);
                    mResultMapArray[0] = map;
                    break;
                case BLUETOOTH:
                    // Bluetooth always gets a button text and a settings link, so its expanded row
                    // always shows the settings button.
                    map.put("buttonText", getActivity().getString(R.string.recommend_bad_connectivity_solution_button_title));

                    StringBuilder builder2 = new StringBuilder();

                    // An abnormal result shows the error message resource. Any other result shows
                    // the formatted count of connectable devices instead.
                    if ((Integer) argsMap.get("diagnosisResult") == 2) {
                        if (argsMap.containsKey("errorMessageRes")) {
                            builder2.append(getActivity().getString((Integer) argsMap.get("errorMessageRes")));
                        }
                    } else {
                        if (argsMap.containsKey("connectableDeviceCount")) {
                            builder2.append(String.format(getActivity().getString(R.string.automatic_diagnosis_connected_devices_count), (Integer) argsMap.get("connectableDeviceCount")));
                        }
                    }

                    map.put("description", builder2.toString());
                    map.put("title", getActivity().getString(DiagnosisType.BLUETOOTH.titleRes));
                    // The link is handed to performActionLink when the button is tapped.
                    map.put("buttonActionLink", "voc://activity/setting?type=BLUETOOTH");
                    mResultMapArray[1] = map;
                    break;
                case WI_FI:
                    map.put("buttonText", getActivity().getString(R.string.recommend_bad_connectivity_solution_button_title));

                    StringBuilder builder3 = new StringBuilder();

                    // Same split as Bluetooth: the error text when abnormal, otherwise the
                    // connected access point name followed by the count of detectable access
                    // points.
                    if ((Integer) argsMap.get("diagnosisResult") == 2) {
                        if (argsMap.containsKey("errorMessageRes")) {
                            builder3.append(getActivity().getString((Integer) argsMap.get("errorMessageRes")));
                        }
                    } else {
                        if (argsMap.containsKey("connectedAPName")) {
                            builder3.append(getActivity().getString(R.string.connected_to)).append(" : ").append(argsMap.get("connectedAPName"));
                        }

                        if (argsMap.containsKey("apCount")) {
                            builder3.append(String.format(getActivity().getString(R.string.automatic_diagnosis_detectable_aps_count), (Integer) argsMap.get("apCount")));
                        }
                    }

                    map.put("description", builder3.toString());
                    map.put("title", getActivity().getString(DiagnosisType.WI_FI.titleRes));
                    map.put("buttonActionLink", "voc://activity/setting?type=WIFI");
                    mResultMapArray[2] = map;
                    break;
                case SENSORS:
                    // Each sensor found in the raw map becomes its own group. Sensors take
                    // consecutive slots from 3 in the declaration order of SensorType, not in the
                    // map's order.
                    SensorModule.SensorType[] sensorTypes = SensorModule.SensorType.values();
                    int index = 3;
                    for (SensorModule.SensorType sensorType : sensorTypes) {
                        if (argsMap.containsKey(sensorType.name())) {
                            // A fresh map per sensor. Sensor rows have no description, so they get
                            // no child row and their expand arrow is hidden.
                            map = new HashMap<>();
                            map.put(sensorType.name(), argsMap.get(sensorType.name()));
                            map.put("title", getActivity().getString(sensorType.getTitleRes()));
                            // The sensor's own value doubles as its diagnosisResult code, which
                            // the group view turns into the normal or abnormal label.
                            map.put("diagnosisResult", argsMap.get(sensorType.name()));
                            mResultMapArray[index++] = map;
                        }
                    }
                    break;
                case SIM:
                    StringBuilder builder4 = new StringBuilder();

                    // The description is built the same way as the battery one: labelled lines
                    // joined by newlines, one per value present.
                    if (argsMap.containsKey("simCardStateTextRes")) {
                        builder4.append(getActivity().getString(R.string.sim_card)).append(" : ").append(getActivity().getString((Integer) argsMap.get("simCardStateTextRes")));
                    }

                    if (argsMap.containsKey("country")) {
                        builder4.append("\n").append(getActivity().getString(R.string.country)).append(" : ").append(argsMap.get("country"));
                    }

                    if (argsMap.containsKey("provider")) {
                        builder4.append("\n").append(getActivity().getString(R.string.network_provider)).append(" : ").append(argsMap.get("provider"));
                    }

                    if (argsMap.containsKey("phoneNumber")) {
                        builder4.append("\n").append(getActivity().getString(R.string.phone_number)).append(" : ").append(argsMap.get("phoneNumber"));
                    }

                    map.put("description", builder4.toString());
                    map.put("title", getActivity().getString(DiagnosisType.SIM.titleRes));
                    // SIM rows have no button text, so their child view hides the settings button.
                    mResultMapArray[10] = map;
                    break;
            }
        }
    }

    /**
     * Copies the non-null slots in index order, which sets the list order. For example, if only
     * battery and SIM ran, slots 0 and 10 give the list [battery, SIM].
     */
    private void initList() {
        if (mResultMapArray != null) {
            for (Map map : mResultMapArray) {
                if (map != null) {
                    mResultList.add(map);
                }
            }

            // Drops the sparse array once it has been copied, so a later call adds nothing until
            // initData runs again.
            mResultMapArray = null;
        }
    }

    /**
     * Caches the group row's child views in the row's tag, so a recycled row skips findViewById.
     */
    class GroupViewHolder {
        TextView mTitleTextView;
        TextView mResultTextView;
        ImageView mExpandImageView;
        View mDivider;
    }

    class ChildViewHolder {
        TextView mDescriptionTextView;
        Button mSettingButton;
    }

    /**
     * Backs the list with mResultList. Each group is one result map and has at most one child,
     * which reuses that same map.
     */
    class ExpandableListAdaptor extends BaseExpandableListAdapter {

        private Context mContext;
        private LayoutInflater mInflater;

        public ExpandableListAdaptor(@NonNull Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return mResultList.size();
        }

        /**
         * A group has a child row only when its map has a description. Sensor rows therefore
         * cannot expand.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            if (mResultList.get(groupPosition).containsKey("description")) {
                return 1;
            }

            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns null for an out-of-range position instead of letting List.get throw.
            if (groupPosition >= 0 && mResultList.size() > groupPosition) {
                return mResultList.get(groupPosition);
            }

            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // There is only ever one child, so the child object is the whole group map.
            if (groupPosition >= 0 && mResultList.size() > groupPosition) {
                return mResultList.get(groupPosition);
            }

            return null;
        }

        /**
         * Every id is 0, which is why hasStableIds reports false.
         */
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
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            GroupViewHolder viewHolder;
            final Map<String, Object> dataMap = mResultList.get(groupPosition);

            // Inflates and caches the holder only for a new row. A recycled row gets its holder
            // back from the tag.
            if (view == null) {
                viewHolder = new GroupViewHolder();
                view = mInflater.inflate(R.layout.result_list_group_item, viewGroup, false);

                viewHolder.mTitleTextView = view.findViewById(R.id.title_text_view);
                viewHolder.mResultTextView = view.findViewById(R.id.result_text_view);
                viewHolder.mExpandImageView = view.findViewById(R.id.expand_image_view);
                viewHolder.mDivider = view.findViewById(R.id.divider);

                view.setTag(viewHolder);

            } else {
                viewHolder = (GroupViewHolder) view.getTag();
            }

            if (dataMap.containsKey("title")) {
                viewHolder.mTitleTextView.setText((String) dataMap.get("title"));
            }

            // The arrow and divider follow the expanded state only for rows that can expand. Rows
            // without a description keep their space but hide the arrow.
            if (dataMap.containsKey("description")) {
                if (isExpanded) {
                    viewHolder.mExpandImageView.setImageResource(R.drawable.list_expand_down);
                    viewHolder.mDivider.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mExpandImageView.setImageResource(R.drawable.list_expand_up);
                    viewHolder.mDivider.setVisibility(View.VISIBLE);
                }

                viewHolder.mExpandImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mExpandImageView.setVisibility(View.INVISIBLE);
            }

            // Unboxes the code directly, so every group map is expected to hold a diagnosisResult.
            int result = (int) dataMap.get("diagnosisResult");

            // Code 1 gives the normal label with a lighter alpha, and code 2 gives the abnormal
            // label in the tcj color with a stronger alpha. Other codes leave the label unchanged.
            switch (result) {
                case 1:
                    viewHolder.mResultTextView.setText(mContext.getString(R.string.main_check_result_normal));
                    viewHolder.mResultTextView.setTextColor(mContext.getResources().getColor(R.color.main_check_normal_color));
                    viewHolder.mResultTextView.setAlpha(0.47f);
                    break;
                case 2:
                    viewHolder.mResultTextView.setText(mContext.getString(R.string.service_expandable_list_abnormal_title));
                    viewHolder.mResultTextView.setTextColor(mContext.getResources().getColor(com.samsung.android.loyalty.R.color.tcj));
                    viewHolder.mResultTextView.setAlpha(0.7f);
                    break;
            }

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            ChildViewHolder viewHolder;
            final Map<String, Object> dataMap = mResultList.get(groupPosition);

            if (view == null) {
                viewHolder = new ChildViewHolder();
                view = mInflater.inflate(R.layout.result_list_child_item, viewGroup, false);

                viewHolder.mDescriptionTextView = view.findViewById(R.id.description_text_view);
                viewHolder.mSettingButton = view.findViewById(R.id.setting_button);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ChildViewHolder) view.getTag();
            }

            // Fills the description and decides whether the settings button shows, using the same
            // map as the parent group.
            if (dataMap != null) {
                if (dataMap.containsKey("description")) {
                    viewHolder.mDescriptionTextView.setText((String) dataMap.get("description"));
                }

                // The button needs both a text and a non-null link. Bluetooth and Wi-Fi always
                // meet this, and battery and SIM never do.
                if (dataMap.containsKey("buttonText") && dataMap.get("buttonActionLink") != null) {
                    viewHolder.mSettingButton.setText((String) dataMap.get("buttonText"));
                    viewHolder.mSettingButton.setVisibility(View.VISIBLE);
                    // A new listener is set on every bind, so a recycled child view always acts on
                    // the map of the group it currently shows.
                    viewHolder.mSettingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performActionLink((String) dataMap.get("buttonActionLink"));
                        }
                    });

                } else {
                    // GONE rather than INVISIBLE, so rows without a button do not keep its space.
                    viewHolder.mSettingButton.setVisibility(View.GONE);
                }
            }

            return view;
        }

        /**
         * Child rows are not selectable themselves. Only the settings button inside them reacts to
         * taps.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
