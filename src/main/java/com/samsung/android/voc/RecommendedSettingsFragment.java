/*
 * Shows the recommended settings (Bluetooth, Wi-Fi, WIFI_AP, SMART_STAY, brightness) as a list
 * with one row each, where a switch or button lets the user turn a setting off through
 * SettingManager. A broadcast receiver and a Settings.System content observer keep visible rows in
 * step with changes made outside the list, both routing through updateSettingListItem. That method
 * records each setting seen turning off in _removedSettingSet, and onDestroyView strips those
 * entries from the list obtained from the activity. The receiver and observer are registered in
 * onCreateView and must be unregistered in onDestroyView before the view goes away.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.voc.optimizer.SettingManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendedSettingsFragment extends FragmentBase
{
    static private final String _TAG = RecommendedSettingsFragment.class.getSimpleName();

    //region Member Variables
    // widget
    protected ViewGroup _rootView;
    /**
     * Reads _settingList directly, so its count and items always mirror that list's current
     * contents.
     */
    protected ListAdapter _listAdapter;
    protected TextView _emptyTextView;
    protected ListView _listView;

    // data
    protected SettingManager _settingManager;
    /**
     * Rows map index-for-index to this list after the single header row; it is pruned of removed
     * settings in onDestroyView.
     */
    protected List<SettingManager.SettingType> _settingList;
    /**
     * Settings observed turning off while the view is shown; a set, so repeated off events for one
     * setting are stored once.
     */
    protected final Set<SettingManager.SettingType> _removedSettingSet = new HashSet<>();
    //endregion

    //region listeners
    protected void updateSettingListItem(SettingManager.SettingType settingType, boolean on)
    {
        // update internal data
        if (on)
        {
            // Turning a setting back on withdraws it from removal, so a setting switched off and
            // then on again stays in the list.
            _removedSettingSet.remove(settingType);
        }
        else
        {
            _removedSettingSet.add(settingType);
        }

        // update list item
        int position = _settingList.indexOf(settingType) + _listView.getHeaderViewsCount() - _listView.getFirstVisiblePosition();
        View view = _listView.getChildAt(position);
        if ( view != null )
        {
            // Each control is updated only if the row contains it, so one path serves switch rows
            // and button rows.
            CompoundButton settingSwitch = (CompoundButton) view.findViewById(R.id.settingSwitch);
            if ( settingSwitch != null)
            {
                settingSwitch.setChecked(on);
            }

            Button settingButton = (Button) view.findViewById(R.id.settingButton);
            if ( settingButton != null )
            {
                settingButton.setEnabled(on);
                // Same alpha values as getView, so a row updated here looks the same as one
                // freshly bound.
                settingButton.setAlpha(on ? 1 : 0.28f);
            }
        }
    }

    /**
     * Maps Wi-Fi, Bluetooth and WIFI_AP state broadcasts to a setting type and an on/off value;
     * any other state leaves doUpdate false and the row untouched.
     */
    protected final BroadcastReceiver _wifiBluetoothBroadcasterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // check update
            SettingManager.SettingType settingType = null;
            boolean doUpdate = false;
            boolean on = false;
            switch (intent.getAction()) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // check status
                    settingType = SettingManager.SettingType.WIFI;
                    // Only the final enabled and disabled states update the row; transitional
                    // states and a missing extra (default 0) match neither case.
                    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                        case WifiManager.WIFI_STATE_ENABLED:
                            doUpdate = true;
                            on = true;
                            break;

                        case WifiManager.WIFI_STATE_DISABLED:
                            doUpdate = true;
                            on = false;
                            break;
                    }

                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // check status
                    settingType = SettingManager.SettingType.BLUETOOTH;
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:
                            doUpdate = true;
                            on = true;
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            doUpdate = true;
                            on = false;
                            break;
                    }
                    break;

                // This action is named by a literal string and its state extra by raw numbers;
                // only 13 (treated as on) and 11 (treated as off) trigger an update.
                case "android.net.wifi.WIFI_AP_STATE_CHANGED":
                    // check status
                    settingType = SettingManager.SettingType.WIFI_AP;
                    switch (intent.getIntExtra("wifi_state", 0)) {
                        case 13:
                            doUpdate = true;
                            on = true;
                            break;
                        case 11:
                            doUpdate = true;
                            on = false;
                            break;
                    }
                    break;
            }

            // update list item
            if (doUpdate) {
                updateSettingListItem(settingType, on);
            }
        }
    };

    /**
     * Runs its callbacks on _handler. Unlike the receiver, it does not take on/off from the event
     * but re-queries SettingManager for the setting named in the changed URI.
     */
    protected final ContentObserver _settingContentObserver = new ContentObserver(_handler) {

        @Override
        public boolean deliverSelfNotifications()
        {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange)
        {
            // The one-argument form adds nothing; all the work is in the URI overload below.
            super.onChange(selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            List<String> pathSegmentLlist = uri.getPathSegments();
            if ( pathSegmentLlist.size() >= 2 )
            {
                // check update
                SettingManager.SettingType settingType = null;
                boolean doUpdate = false;
                boolean on = false;

                switch (pathSegmentLlist.get(0))
                {
                    case "system":
                        switch (pathSegmentLlist.get(1))
                        {
                            case "intelligent_sleep_mode":
                                settingType = SettingManager.SettingType.SMART_STAY;
                                doUpdate = true;
                                // The row counts as on exactly while SettingManager reports the
                                // recommendation still applicable, matching how getView binds it.
                                on = _settingManager.isRecommendedSettingApplicable(settingType);
                                break;

                            case "screen_brightness":
                                settingType = SettingManager.SettingType.BRIGHTNESS;
                                doUpdate = true;
                                on = _settingManager.isRecommendedSettingApplicable(settingType);
                                break;
                        }
                        break;
                }

                // update list item
                if ( doUpdate)
                {
                    updateSettingListItem(settingType, on);
                }
            }
        }
    };
    //endregion

    public RecommendedSettingsFragment()
    {
    }

    /**
     * Builds the list, loads the recommended settings, wires the empty-text toggle and header,
     * then registers the receiver and observer that onDestroyView must unregister.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // inflate root view
        _rootView = (ViewGroup)inflater.inflate(R.layout.fragment_recommended_settings, container, false);

        setHasOptionsMenu(true);

        // store general items
        _title = _mainActivity.getString(R.string.detail_setting);

        // init
        VocApplication application = (VocApplication) _mainActivity.getApplication();
        _settingManager = application.getSettingManager();

        // update data
        _mainActivity.detectRecommendedSettings();
        // Detection runs first so the fetched list reflects the current device state.
        _settingList = _mainActivity.getRecommendedSettingList();

        // init adapter
        _listAdapter = new ListAdapter();

        // store common view items
        _emptyTextView = (TextView)_rootView.findViewById(R.id.emptyTextView);

        // configure list view
        _listView = (ListView)_rootView.findViewById(R.id.listView);
        _listView.setAdapter(_listAdapter);
        // Row add and remove events toggle the empty text by adapter count, which excludes the
        // header; with an empty list the header alone still leaves the empty text visible.
        _listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                _emptyTextView.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                _emptyTextView.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });

        // add header
        View headerView = inflater.inflate(R.layout.view_category_setting_header, _listView, false);
        TextView titleTextView = (TextView)headerView.findViewById(R.id.titleTextView);
        titleTextView.setText(R.string.turn_off_settings_you_do_not_need);
        // The header shifts every row's list position by one, which updateSettingListItem offsets
        // via getHeaderViewsCount.
        _listView.addHeaderView(headerView);
        _listView.setHeaderDividersEnabled(false);

        // register broadcast receivers
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        // Registered on the activity, so it has to be unregistered on the same activity in
        // onDestroyView.
        _mainActivity.registerReceiver(_wifiBluetoothBroadcasterReceiver, intentFilter);

        // register content observers
        _mainActivity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, _settingContentObserver);

        return _rootView;
    }

    /**
     * Display options are set only when the activity has an action bar, and they are set before
     * the base class call.
     */
    @Override
    public void updateActionBar()
    {
        // update action bar
        ActionBar actionBar = _mainActivity.getActionBar();
        if ( actionBar != null)
        {
            // always show UP button
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            super.updateActionBar();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // No menu for this fragment
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Commits removals before unregistering; e.g. list [WIFI, BLUETOOTH, BRIGHTNESS] with
     * BLUETOOTH turned off becomes [WIFI, BRIGHTNESS]. The set is cleared because the field
     * outlives the view, so a recreated view starts empty.
     */
    @Override
    public void onDestroyView()
    {
        // store result - removed settings
        if ( _settingList != null )
        {
            // Guards against a destroy before onCreateView assigned the list.
            _settingList.removeAll(_removedSettingSet);
        }
        _removedSettingSet.clear();

        // unregister content observers
        _mainActivity.getContentResolver().unregisterContentObserver(_settingContentObserver);

        // unregister broadcast receivers
        _mainActivity.unregisterReceiver(_wifiBluetoothBroadcasterReceiver);

        super.onDestroyView();
    }

    //region classes
    protected class ListAdapter extends BaseAdapter
    {
        //region classes : implements BaseAdapter
        protected class ViewHolder
        {
            /**
             * Holds the row's child views so recycled rows skip repeated findViewById lookups.
             */
            protected TextView _titleTextView;
            protected Switch _settingSwitch;
            protected TextView _settingButton;
        }
        //endregion

        @Override
        public int getCount() {
            return _settingList.size();
        }

        @Override
        public Object getItem(int position) {
            return _settingList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when the list is pruned.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // inflate view if necessary
            View itemView = convertView;
            ViewHolder viewHolder;

            // A recycled row keeps its last binding, which is why visibility, state and listeners
            // are all reset below on every call.
            if ( itemView == null )
            {
                // create holder
                LayoutInflater layoutInflater = (LayoutInflater)_mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = layoutInflater.inflate(R.layout.listitem_recommended_setting, _listView, false);

                viewHolder = new ViewHolder();
                viewHolder._titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
                viewHolder._settingButton = (Button)itemView.findViewById(R.id.settingButton);
                viewHolder._settingSwitch = (Switch)itemView.findViewById(R.id.settingSwitch);

                // set tag
                itemView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder)itemView.getTag();
            }

            // store setting type
            final SettingManager.SettingType settingType = (SettingManager.SettingType)getItem(position);

            // store setting name
            int settingNameResId = 0;
            // Every type is a switch row except BRIGHTNESS, which gets a turn-off button.
            boolean isSwitch = true;
            switch (settingType)
            {
                case BLUETOOTH:
                    settingNameResId = R.string.bluetooth;
                    break;

                case BRIGHTNESS:
                    settingNameResId = R.string.brightness;
                    isSwitch = false;
                    break;

                case WIFI_AP:
                    settingNameResId = R.string.wifi_ap;
                    break;

                case SMART_STAY:
                    settingNameResId = R.string.smart_stay;
                    break;

                case WIFI:
                    settingNameResId = R.string.wifi;
                    break;
            }

            String settingName = _mainActivity.getString(settingNameResId);
            viewHolder._titleTextView.setText(settingName);

            // update switch/button
            viewHolder._settingSwitch.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
            viewHolder._settingButton.setVisibility(isSwitch ? View.GONE : View.VISIBLE);

            // update setting status
            boolean settingOn = _settingManager.isRecommendedSettingApplicable(settingType);

            if ( isSwitch)
            {
                // The old listener is detached before setChecked so binding a recycled row does
                // not fire the previous row's listener and change the wrong setting.
                viewHolder._settingSwitch.setOnCheckedChangeListener(null);
                viewHolder._settingSwitch.setChecked(settingOn);
                viewHolder._settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // update setting
                        _settingManager.setSettingEnabled(settingType, checked);
                    }
                });

                // Clears any click listener a recycled button row left behind.
                viewHolder._settingButton.setOnClickListener(null);
            }
            else // button
            {
                // Clears any listener a recycled switch row left behind.
                viewHolder._settingSwitch.setOnCheckedChangeListener(null);
                viewHolder._settingButton.setEnabled(settingOn);
                viewHolder._settingButton.setAlpha(settingOn ? 1 : 0.28f);

                // The button can only turn the setting off; once the observer sees the change, the
                // row is disabled.
                viewHolder._settingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // update setting - always turn-off
                        _settingManager.setSettingEnabled(settingType, false);
                    }
                });
            }

            return itemView;
        }
    }
    //endregion
}
