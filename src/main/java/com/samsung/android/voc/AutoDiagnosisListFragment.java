/*
 * Lets the user choose which automatic device checks to run from an expandable list of groups
 * (battery, sensors, sound, recording, vibration, Wi-Fi, Bluetooth), then passes the chosen
 * SubDiagnosisType values to AutoDiagnosisFragment. initList builds two parallel title lists,
 * indexed by group position, plus title-to-enum maps, and the click handlers, broadcast receivers
 * and adapter methods all read them. The selection lives only in _checkedSubDiagnosisTypeList, and
 * the checkboxes are redrawn from it. After each change the code redraws the list, then updates
 * the select-all box, the action bar count and the start button. Wi-Fi and Bluetooth state is read
 * at registration and then followed through broadcasts; while either is off, its group is greyed
 * out and dropped from the selection.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AutoDiagnosisListFragment extends FragmentBase
{
	private static final String _TAG = AutoDiagnosisListFragment.class.getSimpleName();

	/**
	 * Group kinds. getGroupView switches on each constant's name string to pick the icon, so a
	 * constant's name must match its case label there.
	 */
	protected enum DiagnosisType { BATTERY, SENSOR, SOUND, RECORD, VIBRATION, AP, BLUETOOTH }
	/**
	 * Individual checks. These are the values collected in the selection and handed on. RECORD,
	 * VIBRATION, AP and BLUETOOTH use the same title string as the group of the same name.
	 */
	protected enum SubDiagnosisType { BATTERY_HEALTH, ACCELEROMETER, GYROSCOPE, MAGNETIC, ORIENTATION, PROXIMITY, VOLUME, RECORD, VIBRATION, AP, BLUETOOTH}

	/**
	 * Select-all box, which sits in the custom action bar view rather than in the list. Its state
	 * is set by updateAllCheckBox and by its own clicks.
	 */
	protected CheckBox _allCheckBox;
	protected ViewGroup _rootView;
	protected ExpandableListView _diagnosisExpandableListView;
	protected DiagnosisListAdapter _diagnosisListAdapter;

	/**
	 * Maps a group title to its kind. SENSOR is added only when at least one sensor exists, and
	 * getGroupView looks titles up here to choose the icon.
	 */
	protected final Map<String, DiagnosisType> _diagnosisTypeByTitleMap = new HashMap<>();
	/**
	 * Maps a sub-check title to its kind. It holds only the sensors the device has, so its size is
	 * the number of selectable sub-checks before Wi-Fi and Bluetooth are subtracted.
	 */
	protected final Map<String, SubDiagnosisType> _subDiagnosisTypeByTitleMap = new HashMap<>();
	/**
	 * Selected sub-checks in click order. Each add is preceded by a contains check, so there are
	 * no duplicates. It is an ArrayList so it can go into the Bundle as a Serializable.
	 */
	protected final ArrayList<SubDiagnosisType> _checkedSubDiagnosisTypeList = new ArrayList<>();

	/**
	 * Group titles. Position i here belongs to the same group as position i in
	 * _subDiagnosisTitleList.
	 */
	protected final List<String> _diagnosisTitleList = new ArrayList<>();
	/**
	 * Child titles per group, in the same order as _diagnosisTitleList. Each group has one child,
	 * except the sensor group, which has one per sensor present.
	 */
	protected final List<List<String>> _subDiagnosisTitleList = new ArrayList<>();

	protected TextView _startTextView;
	/**
	 * Radio on-states. registerReceiver sets them first and the two receivers update them
	 * afterwards. Rows, click handlers and the select-all total all read them.
	 */
	protected boolean _isBluetoothEnabled = false;
	protected boolean _isAPEnabled = false;
	/**
	 * Number of sub-checks that can be selected right now, recomputed by updateAllCheckBox.
	 */
	protected int _diagnosisTotalSize;

	/**
	 * Follows Wi-Fi state. WIFI_STATE_UNKNOWN is also the default for a missing extra, so an
	 * intent without a state counts as off. Going off drops AP from the selection; otherwise it
	 * would stay selected while its row is disabled and its click ignored. Going on only
	 * re-enables the row and selects nothing. Other states, such as enabling, change no flag but
	 * still refresh the views.
	 */
	protected final BroadcastReceiver _wifiReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Objects.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, intent.getAction())) {
				switch(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
					case WifiManager.WIFI_STATE_ENABLED:
						_isAPEnabled = true;
						break;
					case WifiManager.WIFI_STATE_DISABLING:
					case WifiManager.WIFI_STATE_DISABLED:
					case WifiManager.WIFI_STATE_UNKNOWN:
						_isAPEnabled = false;
						// remove(Object) drops the single AP entry and does nothing if AP was not
						// selected.
						_checkedSubDiagnosisTypeList.remove(_subDiagnosisTypeByTitleMap.get(_mainActivity.getString(R.string.auto_diagnosis_ap)));
						refreshStartButton();
						break;
				}

				// Redraw first so the rows pick up the new flag, then compare the select-all box
				// with the new total and update the title count.
				_diagnosisListAdapter.notifyDataSetChanged();
				updateAllCheckBox();
				updateTitleText();
			}
		}
	};
	/**
	 * Same handling as the Wi-Fi receiver, applied to Bluetooth. ERROR is the default for a
	 * missing extra, so an intent without a state counts as off.
	 */
	protected final BroadcastReceiver _bluetoothChangedReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (Objects.equals(BluetoothAdapter.ACTION_STATE_CHANGED, intent.getAction()))
			{
				switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR))
				{
					case BluetoothAdapter.STATE_ON:
						_isBluetoothEnabled = true;
						break;
					case BluetoothAdapter.STATE_OFF:
					case BluetoothAdapter.STATE_TURNING_OFF:
					case BluetoothAdapter.ERROR:
						_isBluetoothEnabled = false;
						_checkedSubDiagnosisTypeList.remove(_subDiagnosisTypeByTitleMap.get(_mainActivity.getString(R.string.auto_diagnosis_bluetooth)));
						refreshStartButton();
						break;
				}

				_diagnosisListAdapter.notifyDataSetChanged();
				updateAllCheckBox();
				updateTitleText();
			}
		}
	};

	/**
	 * Logs the run as the page's detail action, with no category.
	 */
	protected void addDiagnosisLogSet() {
		addLog(0, "detail_action", "run", "category_id", -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_rootView = (ViewGroup) inflater.inflate(R.layout.fragment_auto_diagnosis_list, container, false);

		_startTextView = (TextView) _rootView.findViewById(R.id.startTextView);
		_startTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows a prompt, using the header text, when the click arrives with nothing
				// selected.
				if (_checkedSubDiagnosisTypeList == null || _checkedSubDiagnosisTypeList.size() == 0) {
					Toast.makeText(_mainActivity, _mainActivity.getString(R.string.auto_diagnosis_header_text), Toast.LENGTH_SHORT).show();
					return;
				}
				addDiagnosisLogSet();
				Bundle bundle = new Bundle();
				// The list itself goes in as a Serializable under this key; any reader must use
				// the same key.
				bundle.putSerializable("checkedSubDiagnosisTypeList", _checkedSubDiagnosisTypeList);

				FragmentBase fragment = new AutoDiagnosisFragment();
				fragment.setArguments(bundle);

				_mainActivity.pushFragment(fragment);
			}
		});

		// initList must run before the adapter is created and before the select-all click below,
		// because both read the title lists and maps.
		setHasOptionsMenu(true);
		initList();

		// Action bar layout that holds the select-all box and the title text that updateTitleText
		// writes.
		_customActionBarView = _mainActivity.getLayoutInflater().inflate(R.layout.menu_auto_diagnosis, _diagnosisExpandableListView, false);

		_diagnosisListAdapter = new DiagnosisListAdapter();
		_diagnosisExpandableListView = (ExpandableListView) _rootView.findViewById(R.id.expandableListView);
		_diagnosisExpandableListView.setAdapter(_diagnosisListAdapter);

		View headerView = inflater.inflate(R.layout.view_diagnosis_list_header, _diagnosisExpandableListView, false);

		TextView titleTextView = (TextView) headerView.findViewById(R.id.titleTextView);
		titleTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_header_text));
		// The header shows the prompt above the groups. The divider and the default group arrow
		// are turned off because each row draws its own expand control.
		_diagnosisExpandableListView.addHeaderView(headerView);
		_diagnosisExpandableListView.setHeaderDividersEnabled(false);
		_diagnosisExpandableListView.setGroupIndicator(null);
		// Group clicks toggle selection, not expansion. Returning true consumes the click, so the
		// list never expands a group here; expansion happens only through the expand control wired
		// in getGroupView. Clicks on a disabled Wi-Fi or Bluetooth group are swallowed without any
		// change.
		_diagnosisExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
				v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				if (_subDiagnosisTitleList.get(groupPosition) == null || (Objects.equals(_diagnosisTitleList.get(groupPosition), _mainActivity.getString(R.string.auto_diagnosis_bluetooth)) && !_isBluetoothEnabled) || (Objects.equals(_diagnosisTitleList.get(groupPosition), _mainActivity.getString(R.string.auto_diagnosis_ap)) && !_isAPEnabled))
					return true;

				// getGroupView sets this tag; without it there is no checkbox to flip.
				DiagnosisListAdapter.ViewHolder viewHolder = (DiagnosisListAdapter.ViewHolder) v.getTag();
				if (viewHolder == null)
					return true;

				List<String> subDiagnosisTitles = _subDiagnosisTitleList.get(groupPosition);
				// The box is flipped first, and its new state decides whether all the group's
				// children are added or removed. For example, checking a sensor group with three
				// sensors adds whichever of the three types are missing.
				viewHolder._checkBox.setChecked(!viewHolder._checkBox.isChecked());
				if (viewHolder._checkBox.isChecked()) {
					if (subDiagnosisTitles != null && subDiagnosisTitles.size() > 0)
					{
						for(String subTitle : subDiagnosisTitles)
						{
							if (!_checkedSubDiagnosisTypeList.contains(_subDiagnosisTypeByTitleMap.get(subTitle)))
								_checkedSubDiagnosisTypeList.add(_subDiagnosisTypeByTitleMap.get(subTitle));
						}
					}
				} else {
					if (subDiagnosisTitles != null && subDiagnosisTitles.size() > 0)
					{
						for (String subTitle : subDiagnosisTitles)
							_checkedSubDiagnosisTypeList.remove(_subDiagnosisTypeByTitleMap.get(subTitle));
					}
				}
				// Same refresh order as the receivers, plus the start button, since the selection
				// size may have crossed zero.
				_diagnosisListAdapter.notifyDataSetChanged();
				updateAllCheckBox();
				updateTitleText();
				refreshStartButton();

				return true;
			}
		});

		_diagnosisExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Toggles a single sub-check. The row box's new state decides add or remove, and
				// the redraw then recomputes the parent group's box.
				DiagnosisListAdapter.ViewHolder viewHolder = (DiagnosisListAdapter.ViewHolder) v.getTag();
				String title = null;
				if (_subDiagnosisTitleList.get(groupPosition) != null) {
					title = _subDiagnosisTitleList.get(groupPosition).get(childPosition);
				}

				if (viewHolder == null)
					return true;

				viewHolder._checkBox.setChecked(!viewHolder._checkBox.isChecked());
				if (viewHolder._checkBox.isChecked()) {
					if (!_checkedSubDiagnosisTypeList.contains(_subDiagnosisTypeByTitleMap.get(title))) {
						_checkedSubDiagnosisTypeList.add(_subDiagnosisTypeByTitleMap.get(title));
					}
				} else {
					_checkedSubDiagnosisTypeList.remove(_subDiagnosisTypeByTitleMap.get(title));
				}

				_diagnosisListAdapter.notifyDataSetChanged();
				updateAllCheckBox();
				updateTitleText();
				refreshStartButton();
				return true;
			}
		});

		_allCheckBox = (CheckBox) _customActionBarView.findViewById(R.id.allCheckBox);
		// Checking selects every sub-check except AP or Bluetooth while its radio is off, which
		// matches the total in updateAllCheckBox. Unchecking clears the whole selection.
		// updateAllCheckBox is not called, because the box already holds the state that was
		// clicked.
		_allCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox) v;
				if (checkBox.isChecked()) {
					if (_subDiagnosisTitleList != null && _subDiagnosisTitleList.size() > 0) {
						for(List<String> subDiagnosisTitles : _subDiagnosisTitleList)
						{
							if (subDiagnosisTitles != null && subDiagnosisTitles.size() > 0)
							{
								for(String subTitle : subDiagnosisTitles)
								{
									// A sub-check title can be compared with the AP or Bluetooth
									// string because those groups share their title with their
									// only child.
									if((_isAPEnabled || !Objects.equals(subTitle, _mainActivity.getString(R.string.auto_diagnosis_ap))) && (_isBluetoothEnabled || !Objects.equals(subTitle, _mainActivity.getString(R.string.auto_diagnosis_bluetooth))))
									{
										if(subTitle != null && !_checkedSubDiagnosisTypeList.contains(_subDiagnosisTypeByTitleMap.get(subTitle)))
										{
											_checkedSubDiagnosisTypeList.add(_subDiagnosisTypeByTitleMap.get(subTitle));
										}
									}
								}
							}
						}
					}
				} else {
					_checkedSubDiagnosisTypeList.clear();
				}
				_diagnosisListAdapter.notifyDataSetChanged();
				updateTitleText();
				refreshStartButton();
			}
		});
		// The radio flags must be read before the click below, so the select-all pass knows which
		// radios are off.
		registerReceiver();

		// performClick on a CheckBox toggles it and then runs the listener. A box that starts
		// unchecked therefore ends checked with every available sub-check selected, and the title
		// and start button get updated too.
		_allCheckBox.performClick();

		return _rootView;
	}

	@Override
	public void updateActionBar() {
		ActionBar actionBar = _mainActivity.getActionBar();
		// Without an action bar there is nothing to configure, and the base update is skipped as
		// well.
		if (actionBar == null)
			return;

		// Shows the up arrow and the custom view that holds the select-all box and title.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);

		super.updateActionBar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Drops any existing items before the base class fills the menu.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Each receiver is unregistered in its own try block. registerReceiver skips a receiver
		// when its adapter or manager is null, and unregistering a receiver that was never
		// registered throws. A failure on the first call must not stop the second.
		try {
			_mainActivity.unregisterReceiver(_bluetoothChangedReceiver);
		}catch (Exception e){
			Log.e(_TAG, e.getMessage(),e);
		}
		try {
			_mainActivity.unregisterReceiver(_wifiReceiver);
		}catch (Exception e){
			Log.e(_TAG, e.getMessage(),e);
		}
	}

	/**
	 * Builds the group titles, the child title lists and the title maps. Groups and child lists
	 * are appended in the same fixed order, so index i in both lists refers to one group. Clearing
	 * the lists first lets them be rebuilt when the view is created again.
	 */
	protected void initList()
	{
		_diagnosisTitleList.clear();
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_battery));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_sensor));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_sound));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_record));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_vibration));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_ap));
		_diagnosisTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_bluetooth));

		_subDiagnosisTitleList.clear();

		List<String> batteryTitleList = new ArrayList<>();
		batteryTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_battery_health));
		_subDiagnosisTitleList.add(batteryTitleList);

		// Each of the five sensor types found by getDefaultSensor adds one child title and one map
		// entry. A missing sensor adds neither, so the select-all total shrinks with it.
		SensorManager sensorManager = (SensorManager) _mainActivity.getSystemService(Context.SENSOR_SERVICE);
		List<String> sensorTitleList = new ArrayList<>();

		Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(accelerometerSensor != null) {
			sensorTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_accelerometer));
			_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_accelerometer), SubDiagnosisType.ACCELEROMETER);
		}

		Sensor gyroscopeSensor =sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		if(gyroscopeSensor != null) {
			sensorTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_gyroscope));
			_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_gyroscope), SubDiagnosisType.GYROSCOPE);
		}

		Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		if(magneticSensor != null) {
			sensorTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_magnetic));
			_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_magnetic), SubDiagnosisType.MAGNETIC);
		}

		Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if(orientationSensor != null) {
			sensorTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_orientation));
			_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_orientation), SubDiagnosisType.ORIENTATION);
		}

		Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		if(proximitySensor != null) {
			sensorTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_proximity));
			_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_proximity), SubDiagnosisType.PROXIMITY);
		}

		// With no sensors at all, the sensor title is removed and no child list is added, which
		// keeps the two lists aligned. The later groups each move up one position.
		if(sensorTitleList.size() > 0) {
			_subDiagnosisTitleList.add(sensorTitleList);
			_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_sensor), DiagnosisType.SENSOR);
		} else {
			_diagnosisTitleList.remove(_mainActivity.getString(R.string.auto_diagnosis_sensor));
		}

		List<String> volumeTitleList = new ArrayList<>();
		volumeTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_volume));
		_subDiagnosisTitleList.add(volumeTitleList);

		List<String> recordTitleList = new ArrayList<>();
		recordTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_record));
		_subDiagnosisTitleList.add(recordTitleList);

		List<String> vibrationTitleList = new ArrayList<>();
		vibrationTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_vibration));
		_subDiagnosisTitleList.add(vibrationTitleList);

		List<String> apTitleList = new ArrayList<>();
		apTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_ap));
		_subDiagnosisTitleList.add(apTitleList);

		List<String> bluetoothTitleList = new ArrayList<>();
		bluetoothTitleList.add(_mainActivity.getString(R.string.auto_diagnosis_bluetooth));
		_subDiagnosisTitleList.add(bluetoothTitleList);

		// Group kinds for the fixed groups; SENSOR was added above only when sensors exist.
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_battery), DiagnosisType.BATTERY);
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_sound), DiagnosisType.SOUND);
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_record), DiagnosisType.RECORD);
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_vibration), DiagnosisType.VIBRATION);
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_ap), DiagnosisType.AP);
		_diagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_bluetooth), DiagnosisType.BLUETOOTH);

		// Six fixed sub-checks, so the map size is six plus the number of sensors present.
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_battery_health), SubDiagnosisType.BATTERY_HEALTH);
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_volume), SubDiagnosisType.VOLUME);
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_record), SubDiagnosisType.RECORD);
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_vibration), SubDiagnosisType.VIBRATION);
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_ap), SubDiagnosisType.AP);
		_subDiagnosisTypeByTitleMap.put(_mainActivity.getString(R.string.auto_diagnosis_bluetooth), SubDiagnosisType.BLUETOOTH);
	}

	/**
	 * Reads the current Bluetooth and Wi-Fi on-state and registers a receiver only when the
	 * adapter or manager exists. A missing one is treated as off for the life of the fragment.
	 */
	protected void registerReceiver() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			_isBluetoothEnabled = false;
		} else {
			_isBluetoothEnabled = bluetoothAdapter.isEnabled();
			_mainActivity.registerReceiver(_bluetoothChangedReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}

		WifiManager wifiManager = (WifiManager) _mainActivity.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			_isAPEnabled = false;
		} else {
			_isAPEnabled = wifiManager.isWifiEnabled();
			_mainActivity.registerReceiver(_wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
		}
	}

	protected void updateAllCheckBox() {
		// Disabled Wi-Fi or Bluetooth items cannot be checked, so they do not count toward "all"
		_diagnosisTotalSize = _subDiagnosisTypeByTitleMap.size();
		_diagnosisTotalSize = _isAPEnabled ? _diagnosisTotalSize : _diagnosisTotalSize - 1;
		_diagnosisTotalSize = _isBluetoothEnabled ? _diagnosisTotalSize : _diagnosisTotalSize - 1;

		// Example: five sensors give 11 map entries. With Wi-Fi off and Bluetooth on the total is
		// 10, so the box shows checked only when exactly 10 types are selected.
		_allCheckBox.setChecked(_checkedSubDiagnosisTypeList.size() == _diagnosisTotalSize);
	}

	protected void updateTitleText() {
		// Shows the selection count, for example "3" when three sub-checks are selected, or the
		// default title when none are.
		if (_checkedSubDiagnosisTypeList.size() > 0)
			_title = String.valueOf(_checkedSubDiagnosisTypeList.size());
		else
			_title = _mainActivity.getString(R.string.auto_diagnosis_title);

		TextView titleTextView = (TextView) _customActionBarView.findViewById(R.id.titleTextView);
		titleTextView.setText(_title);
	}

	protected void refreshStartButton() {
		// Start is disabled and dimmed to 0.28 alpha while nothing is selected, and enabled and
		// opaque otherwise.
		if (_checkedSubDiagnosisTypeList == null || _checkedSubDiagnosisTypeList.size() == 0) {
			_startTextView.setEnabled(false);
			_startTextView.setAlpha(0.28f);
		} else {
			_startTextView.setEnabled(true);
			_startTextView.setAlpha(1.0f);
		}
	}

	/**
	 * Draws directly from the fragment's title lists and selection and keeps no data of its own,
	 * so the fragment calls notifyDataSetChanged after each change.
	 */
	protected class DiagnosisListAdapter extends BaseExpandableListAdapter
	{
		@Override
		public int getGroupCount() {
			return _diagnosisTitleList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Relies on initList keeping the child lists aligned with the group titles.
			return _subDiagnosisTitleList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return _diagnosisTitleList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return _subDiagnosisTitleList.get(groupPosition).get(childPosition);
		}

		/**
		 * Ids are plain positions, which is why hasStableIds reports false.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Builds or reuses a group row, then resets every state-dependent part on each call,
		 * because a recycled row still carries the previous group's look.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, final View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder viewHolder;
			final String title = _diagnosisTitleList.get(groupPosition);

			if (view == null)
			{
				LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = listItemLayoutInflater.inflate(R.layout.listitem_auto_diagnosis, _diagnosisExpandableListView, false);
				viewHolder = new ViewHolder();

				viewHolder._iconImageFrameLayout = (FrameLayout) view.findViewById(R.id.iconImageFrameLayout);
				viewHolder._iconContentImageView = (ImageView) viewHolder._iconImageFrameLayout.findViewById(R.id.iconContentImageView);
				viewHolder._iconBackgroundImageView = (ImageView) viewHolder._iconImageFrameLayout.findViewById(R.id.iconBackgroundImageView);
				viewHolder._expandImageViewFrameLayout = (FrameLayout) view.findViewById(R.id.expandImageViewFrameLayout);
				viewHolder._expandImageView = (ImageView) view.findViewById(R.id.expandImageView);
				viewHolder._titleTextView = (TextView) view.findViewById(R.id.titleTextView);
				viewHolder._noticeTextView = (TextView) view.findViewById(R.id.noticeTextView);
				viewHolder._checkBox = (CheckBox) view.findViewById(R.id.checkBox);

				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) view.getTag();;
			}

			// The icon is set only for a title present in the list when there are at least six
			// groups, which holds with or without the sensor group. The name of the group kind
			// picks the drawable.
			if (_diagnosisTitleList.indexOf(title) != -1 && _diagnosisTitleList.size() >= 6) {
				viewHolder._iconBackgroundImageView.setColorFilter(_mainActivity.getResources().getColor(R.color.i));
				switch (_diagnosisTypeByTitleMap.get(title).toString()) {
					case "BATTERY":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_battery);
						break;
					case "SENSOR":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_sensor);
						break;
					case "SOUND":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_sound);
						break;
					case "RECORD":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_record);
						break;
					case "VIBRATION":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_vibration);
						break;
					case "AP":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_wlan);
						break;
					case "BLUETOOTH":
						viewHolder._iconContentImageView.setImageResource(R.drawable.list_self_diagnose_bluetooth);
						break;
				}
			}
			viewHolder._expandImageView.setColorFilter(_mainActivity.getResources().getColor(R.color.b));
			// The expand control and notice start hidden and are shown again below only where they
			// apply, so a recycled row does not keep them.
			viewHolder._expandImageViewFrameLayout.setVisibility(View.GONE);
			viewHolder._noticeTextView.setVisibility(View.GONE);
			viewHolder._titleTextView.setText(title);

			// While Bluetooth is off, the icon background and title are dimmed to 0.37, the box is
			// dimmed to 0.4 and disabled, and the turn-on notice is shown. The group is also
			// collapsed so its children cannot be reached.
			if (Objects.equals(title, _mainActivity.getString(R.string.auto_diagnosis_bluetooth)))
			{
				if(_isBluetoothEnabled)
				{
					viewHolder._iconBackgroundImageView.setAlpha(1.0f);
					viewHolder._titleTextView.setAlpha(1.0f);
					viewHolder._checkBox.setAlpha(1.0f);
					viewHolder._checkBox.setEnabled(true);
				}
				else
				{
					viewHolder._iconBackgroundImageView.setAlpha(0.37f);
					viewHolder._titleTextView.setAlpha(0.37f);
					viewHolder._checkBox.setAlpha(0.4f);
					viewHolder._checkBox.setEnabled(false);
					viewHolder._noticeTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_bluetooth_turn_off_message));
					viewHolder._noticeTextView.setAlpha(0.37f);
					viewHolder._noticeTextView.setVisibility(View.VISIBLE);
					_diagnosisExpandableListView.collapseGroup(groupPosition);
				}
			}
			else if (Objects.equals(title, _mainActivity.getString(R.string.auto_diagnosis_ap)))
			{
				if(_isAPEnabled)
				{
					viewHolder._iconBackgroundImageView.setAlpha(1.0f);
					viewHolder._titleTextView.setAlpha(1.0f);
					viewHolder._checkBox.setAlpha(1.0f);
					viewHolder._checkBox.setEnabled(true);
				}
				else
				{
					viewHolder._iconBackgroundImageView.setAlpha(0.37f);
					viewHolder._titleTextView.setAlpha(0.37f);
					viewHolder._checkBox.setAlpha(0.4f);
					viewHolder._checkBox.setEnabled(false);
					viewHolder._noticeTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_ap_turn_off_message));
					viewHolder._noticeTextView.setAlpha(0.37f);
					viewHolder._noticeTextView.setVisibility(View.VISIBLE);
					_diagnosisExpandableListView.collapseGroup(groupPosition);
				}
			}
			else
			{
				viewHolder._iconBackgroundImageView.setAlpha(1.0f);
				viewHolder._titleTextView.setAlpha(1.0f);
				viewHolder._checkBox.setAlpha(1.0f);
				viewHolder._checkBox.setEnabled(true);
			}

			// The expand control appears only for groups with more than one child; for Wi-Fi or
			// Bluetooth it also needs that radio to be on. With the lists from initList, only the
			// sensor group with two or more sensors qualifies.
			if (_subDiagnosisTitleList.get(groupPosition).size() > 1)
			{
				if (Objects.equals(title, _mainActivity.getString(R.string.auto_diagnosis_bluetooth)))
				{
					if(_isBluetoothEnabled)
					{
						viewHolder._expandImageViewFrameLayout.setVisibility(View.VISIBLE);
						viewHolder._expandImageView.setVisibility(View.VISIBLE);
					}
				}
				else if (Objects.equals(title, _mainActivity.getString(R.string.auto_diagnosis_ap)))
				{
					if(_isAPEnabled)
					{
						viewHolder._expandImageViewFrameLayout.setVisibility(View.VISIBLE);
						viewHolder._expandImageView.setVisibility(View.VISIBLE);
					}
				}
				else {
					viewHolder._expandImageViewFrameLayout.setVisibility(View.VISIBLE);
					viewHolder._expandImageView.setVisibility(View.VISIBLE);
				}
			}

			final ViewHolder holder = viewHolder;
			// Toggles expansion and swaps the arrow image. The groupPosition captured here is
			// refreshed on every redraw, since the listener is replaced each time the row is
			// bound.
			viewHolder._expandImageViewFrameLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(_diagnosisExpandableListView.isGroupExpanded(groupPosition))
					{
						_diagnosisExpandableListView.collapseGroup(groupPosition);
						holder._expandImageView.setImageResource(R.drawable.tw_expander_open_mtrl_alpha);
					}
					else
					{
						_diagnosisExpandableListView.expandGroup(groupPosition);
						holder._expandImageView.setImageResource(R.drawable.tw_expander_close_mtrl_alpha);
					}

					notifyDataSetChanged();
				}
			});

			// The group box is derived, not stored: it is checked when every child type is
			// selected, and an empty child list leaves it checked. For example, a sensor group
			// with three children and two selected shows unchecked.
			boolean checked = true;
			List<String> subDiagnosisTitles = _subDiagnosisTitleList.get(groupPosition);
			if (subDiagnosisTitles != null && subDiagnosisTitles.size() > 0)
			{
				for(String subTitle : subDiagnosisTitles)
				{
					if (!_checkedSubDiagnosisTypeList.contains(_subDiagnosisTypeByTitleMap.get(subTitle)))
					{
						checked = false;
						break;
					}
				}
			}
			viewHolder._checkBox.setChecked(checked);

			return view;
		}

		/**
		 * Child rows use a lighter layout and fill only the title and checkbox of the shared
		 * holder. The box shows whether that child's type is in the selection.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder viewHolder;
			String title = null;
			if (_subDiagnosisTitleList.get(groupPosition) != null)
			{
				title = _subDiagnosisTitleList.get(groupPosition).get(childPosition);
			}

			if (view == null)
			{
				LayoutInflater listItemLayoutInflater = (LayoutInflater) _mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = listItemLayoutInflater.inflate(R.layout.listitem_auto_sub_diagnosis, _diagnosisExpandableListView, false);
				viewHolder = new ViewHolder();

				viewHolder._titleTextView = (TextView) view.findViewById(R.id.titleTextView);
				viewHolder._checkBox = (CheckBox) view.findViewById(R.id.checkBox);

				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) view.getTag();;
			}

			viewHolder._titleTextView.setText(title);
			viewHolder._checkBox.setChecked(_checkedSubDiagnosisTypeList.contains(_subDiagnosisTypeByTitleMap.get(title)));

			return view;
		}

		/**
		 * Keeps looked-up views in the row's tag. Group rows fill every field; child rows fill
		 * only the title and checkbox.
		 */
		protected class ViewHolder
		{
			protected FrameLayout _iconImageFrameLayout;
			protected ImageView _iconContentImageView;
			protected ImageView _iconBackgroundImageView;
			protected FrameLayout _expandImageViewFrameLayout;
			protected ImageView _expandImageView;
			protected TextView _titleTextView;
			protected TextView _noticeTextView;
			protected CheckBox _checkBox;
		}
	}
}
