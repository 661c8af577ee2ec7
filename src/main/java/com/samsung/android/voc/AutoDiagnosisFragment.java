/*
 * Runs a queue of device hardware checks chosen on an earlier screen, one at a time, and shows
 * each one's progress and pass or fail result before moving on to a results screen. Each check
 * method updates the labels and usually starts a worker thread that waits on a shared flag, which
 * a sensor listener or broadcast receiver sets when data arrives. The worker then calls
 * sendMessage, which posts to resultHandler, so handleMessage runs on the looper of the thread
 * that built the handler. handleMessage records the outcome, advances the progress ring and, 2
 * seconds later, removes the next type from the head of the queue or ends the run. The queue, the
 * current type and the results are saved to the instance state and restored when the fragment is
 * recreated.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import com.samsung.android.voc.common.CircleProgressBar;

/**
 * Fragment screen driving the check sequence; only one check runs at a time, since the next one
 * starts only from handleMessage after the previous result arrives.
 */
public class AutoDiagnosisFragment extends FragmentBase {
	
	private static  final String _TAG = AutoDiagnosisFragment.class.getName();

	/**
	 * Holds the fragment only weakly, so queued results do not keep it reachable; a message that
	 * arrives after the fragment has been collected is dropped. Created with the no-argument
	 * Handler constructor in onCreateView, it binds to that thread's looper, which is why worker
	 * threads report through it instead of touching views directly.
	 */
	protected static class resultHandler extends Handler {
		
		private final WeakReference<AutoDiagnosisFragment> autoDiagnosisFragmentWeakReference;
		
		public resultHandler(AutoDiagnosisFragment autoDiagnosisFragment) {
			autoDiagnosisFragmentWeakReference = new WeakReference<>(autoDiagnosisFragment);
		}
	
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			AutoDiagnosisFragment mainActivity = autoDiagnosisFragmentWeakReference.get();
			if(mainActivity != null) {
				mainActivity.handleMessage(msg);
			}
		}
	}

	/**
	 * Bundle keys shared by sendMessage (which writes them) and handleMessage (which reads them);
	 * TYPE carries the enum ordinal, not the enum value.
	 */
	protected static final String TYPE = "type";

	protected static final String RESULT = "result";

	protected static final String RESULT_TEXT = "resultText";

	protected static final String DETAIL_TEXT_ID = "detailTextId";

	/**
	 * Types still waiting to run. The head is removed just before a check starts, so while a check
	 * is running its type is held only in _currentType and is absent from this list.
	 */
	protected final List<AutoDiagnosisListFragment.SubDiagnosisType> _subDiagnosisTypeList = new ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>();

	protected View _rootView = null;

	protected CircleProgressBar _diagnosisProgressBar = null;

	protected TextView _progressTextView = null;

	protected TextView _categoryTextView = null;

	protected TextView _checkTextView = null;

	protected TextView _cancelTextView = null;

	protected ImageView _iconContentImageView = null;

	protected ImageView _checkIconImageView = null;

	protected SensorManager _sensorManager = null;

	protected Sensor _sensor = null;

	protected Thread _diagnosisThread = null;

	protected AudioManager _audioManager = null;

	protected MediaPlayer _mediaPlayer = null;

	protected WifiManager _wifiManager = null;

	/**
	 * Number of types requested in the arguments, fixed at creation; it is the denominator of the
	 * progress text and the target that the result counts must reach.
	 */
	protected int _diagnosisTotalSize = 0;

	/**
	 * Type being checked now; saved by ordinal so a recreated fragment can run it again.
	 */
	protected AutoDiagnosisListFragment.SubDiagnosisType _currentType = null;

	/**
	 * Receiver registered by the battery, AP or Bluetooth check; it is set back to null once
	 * unregistered, so onDestroy only unregisters one that is still active.
	 */
	protected BroadcastReceiver _currentReceiver = null;

	protected resultHandler _resultHandler = null;

	/**
	 * Set once the results screen has been opened, so onResume does not open it again.
	 */
	protected boolean _isJumped = false;

	/**
	 * True between onPause and onResume; the delayed jump to results is skipped while it is set
	 * and onResume performs the jump instead.
	 */
	protected boolean _isStopped = false;

	/**
	 * Set first thing in onDestroy; startAutoDiagnosis and handleMessage do nothing afterwards,
	 * and the audio checks do not start playback.
	 */
	protected boolean _isDestroyed = false;

	/**
	 * Completion flag shared between the main thread and the worker threads: every check clears
	 * it, a listener, a receiver or the worker sets it, and the worker's poll loop ends when it is
	 * true.
	 */
	protected boolean _isUpdated = false;

	/**
	 * Set only after Bluetooth discovery has started; the Bluetooth worker counts toward its
	 * timeout only while this is true.
	 */
	protected boolean _isBluetoothFoundingStarted = false;

	/**
	 * Set by jumpToResultFragment; when it is still false in onDestroy, a cancel toast is shown.
	 */
	protected boolean _isTestCompleted = false;

	/**
	 * Types that passed, in the order their results arrived; passed to the results screen and
	 * saved across recreation.
	 */
	protected ArrayList<AutoDiagnosisListFragment.SubDiagnosisType> _successTypeList = null;

	/**
	 * Failed types, each mapped to the string resource that explains the failure; only failures
	 * that carry a detail id are put here.
	 */
	protected HashMap<AutoDiagnosisListFragment.SubDiagnosisType, Integer> _failStringIdByTypeMap = null;

	/**
	 * Last health value from the battery broadcast; it stays UNKNOWN if no broadcast has arrived,
	 * which the battery check reports as a failure.
	 */
	protected int _batteryHealth = BatteryManager.BATTERY_HEALTH_UNKNOWN;

	// Orientation, Magnetic, Proximity, Gyroscope, Accelerometer
	protected float _sensorDataX = -1; // sensor data x

	protected float _sensorDataY = -1; // Orientation, Magnetic, Gyroscope, Accelerometer

	protected float _sensorDataZ = -1; // Orientation, Magnetic, Gyroscope, Accelerometer

	/**
	 * Music stream volume saved before an audio check changes it, or -1 when there is nothing to
	 * restore; onDestroy restores it only when it is not -1.
	 */
	protected int _currentVolume = -1;

	/**
	 * Recorder used only inside the record check's worker thread; released and set back to null
	 * there.
	 */
	protected MediaRecorder _mediaRecorder = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up once here and reused by every check method and by handleMessage.
		_rootView = inflater.inflate( R.layout.fragment_auto_diagnosis, container, false);

		_diagnosisProgressBar = (CircleProgressBar)_rootView.findViewById(R.id.diagnosisProgressBar);
		_progressTextView = (TextView)_rootView.findViewById(R.id.progressTextView);
		_categoryTextView = (TextView)_rootView.findViewById(R.id.categoryTextView);
		_checkTextView = (TextView)_rootView.findViewById(R.id.checkTextView);
		_cancelTextView = (TextView)_rootView.findViewById(R.id.cancelTextView);
		_iconContentImageView = (ImageView)_rootView.findViewById(R.id.iconContentImageView);
		_checkIconImageView = (ImageView)_rootView.findViewById(R.id.checkIconImageView);

		// Result containers start empty and may be refilled from saved state below.
		_successTypeList = new ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>();
		_failStringIdByTypeMap = new HashMap<AutoDiagnosisListFragment.SubDiagnosisType, Integer>();

		// Cancel leaves this screen the same way as the back key.
		_cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_mainActivity.popFragment();
			}
		});

		Bundle bundle = getArguments();

		if ( bundle != null ) {
			// The type is checked before the unchecked cast, so a missing key or a value of
			// another type leaves the queue empty.
			if ( bundle.containsKey("checkedSubDiagnosisTypeList") && bundle.getSerializable("checkedSubDiagnosisTypeList") instanceof ArrayList ) {
				@SuppressWarnings({ "unchecked" })
				// we just checked it as ArrayList
				ArrayList<AutoDiagnosisListFragment.SubDiagnosisType> checkedSubDiagnosisTypeList = (ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>)bundle.getSerializable("checkedSubDiagnosisTypeList");
				
				if (checkedSubDiagnosisTypeList != null) {
					_subDiagnosisTypeList.addAll(checkedSubDiagnosisTypeList);
				}
			}
		}

		// Built here so it binds to the thread running onCreateView; every later sendMessage call
		// goes through it.
		_resultHandler = new resultHandler(this);

		_sensorManager = (SensorManager)_mainActivity.getSystemService(Context.SENSOR_SERVICE);

		setHasOptionsMenu(false);

		// Taken from the arguments before any restore. Arguments are delivered again on
		// recreation, so the total stays the full count requested even when the saved queue is
		// shorter.
		_diagnosisTotalSize = _subDiagnosisTypeList.size();
		_diagnosisProgressBar.setProgress(0);
		_diagnosisProgressBar.setMax(_diagnosisTotalSize);
		_progressTextView.setText("0/" + _diagnosisTotalSize);

		// Replace the queue from the arguments with the saved remaining queue, so finished checks
		// are not run again.
		if ( savedInstanceState != null ) { // recreate when screen rotation.
			_subDiagnosisTypeList.clear();

			AutoDiagnosisListFragment.SubDiagnosisType savedCurrentType = null;
			
			// restore saved states
			if ( savedInstanceState.containsKey("currentTypeOrdinal") ) {
				
				// The ordinal indexes values(), so it stays valid only while the enum order
				// matches the one that was saved.
				savedCurrentType = AutoDiagnosisListFragment.SubDiagnosisType.values()[savedInstanceState.getInt("currentTypeOrdinal")];
			}

			if ( savedInstanceState.containsKey("subDiagnosisTypeList") ) {
				
				ArrayList<AutoDiagnosisListFragment.SubDiagnosisType> subDiagnosisTypeList = (ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>)savedInstanceState.getSerializable("subDiagnosisTypeList");
				
				if (subDiagnosisTypeList != null) {
					_subDiagnosisTypeList.addAll(subDiagnosisTypeList);
				}
			}

			if ( savedInstanceState.containsKey("failStringIdByTypeMap") ) {
				
				HashMap<AutoDiagnosisListFragment.SubDiagnosisType, Integer> failStringIdByTypeMap = (HashMap<AutoDiagnosisListFragment.SubDiagnosisType, Integer>)savedInstanceState.getSerializable("failStringIdByTypeMap");
				
				if (failStringIdByTypeMap != null) {
					_failStringIdByTypeMap.putAll(failStringIdByTypeMap);
				}
			}

			if ( savedInstanceState.containsKey("successTypeList") ) {
				
				ArrayList<AutoDiagnosisListFragment.SubDiagnosisType> successTypeList = (ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>)savedInstanceState.getSerializable("successTypeList");
				
				if (successTypeList != null) {
					_successTypeList.addAll(successTypeList);
				}
			}
			
			// restore current diagnosis state.
			if ( (savedCurrentType != null) && (_diagnosisTotalSize > _subDiagnosisTypeList.size() + _successTypeList.size() + _failStringIdByTypeMap.size()) ) {
				
				_subDiagnosisTypeList.add(0, savedCurrentType);
			}
			
			// Progress counts every type no longer queued; in the first example above it shows
			// 2/5.
			_progressTextView.setText((_diagnosisTotalSize - _subDiagnosisTypeList.size()) + "/" + _diagnosisTotalSize);
			_diagnosisProgressBar.setProgress(_diagnosisTotalSize - _subDiagnosisTypeList.size());
		}

		// The first check starts 100 ms later on the base class _handler; if _handler is null,
		// nothing starts.
		if ( _handler != null ) {
			
			_handler.postDelayed(new Runnable() {

				public void run() {
					if ( _subDiagnosisTypeList.size() > 0 ) {
						
						// Removing before starting keeps the invariant that the queue holds only
						// checks that have not started.
						_currentType = _subDiagnosisTypeList.remove(0);
						startAutoDiagnosis(_currentType);
					}
				}
			}, 100);
		}
		
		return _rootView;
	}

	/**
	 * Sets the spinning loading icon, which handleMessage clears, then dispatches to the check for
	 * the type. A type without a case starts nothing and posts no result.
	 */
	protected void startAutoDiagnosis(AutoDiagnosisListFragment.SubDiagnosisType type) {
		
		if ( !_isDestroyed ) {
			// set image and start animation.
			_checkIconImageView.setImageResource(R.drawable.home_optimization_loading);
			_checkIconImageView.startAnimation(AnimationUtils.loadAnimation(_mainActivity, R.anim.linear_interpolator));
			
			switch (type) {
				case BATTERY_HEALTH:
					checkBattery();
					break;
					
				case ACCELEROMETER:
					checkAccelerometer();
					break;
					
				case GYROSCOPE:
					checkGyroscope();
					break;
					
				case MAGNETIC:
					checkMagnetic();
					break;
					
				case ORIENTATION:
					checkOrientation();
					break;
					
				case PROXIMITY:
					checkProximity();
					break;
					
				case VOLUME:
					checkVolume();
					break;
					
				case RECORD:
					checkRecord();
					break;
					
				case VIBRATION:
					checkVibration();
					break;
					
				case AP:
					checkAP();
					break;
					
				case BLUETOOTH:
					checkBluetooth();
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Registers for the battery broadcast and starts a worker that waits up to 6 polls of 500 ms,
	 * about 3 seconds, for it. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering
	 * normally delivers the current state at once. The worker maps the health value to a result:
	 * GOOD passes, and each other value fails with its own message.
	 */
	protected boolean checkBattery() {
		Log.d(_TAG, "start checkBattery");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_battery));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_battery);

		// battery health check.
		_isUpdated = false;
		// Interrupt a worker from an earlier check that is still alive before the field is
		// replaced.
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		// The receiver is kept in _currentReceiver so the worker and onDestroy can unregister it.
		_currentReceiver = _batteryInfoReceiver;
		_mainActivity.registerReceiver(_currentReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
					
					if ( ++cnt >= 6 ) {
						// On timeout the flag is set only to end the loop; the result still
						// depends on _batteryHealth, which stays UNKNOWN if no broadcast came, and
						// UNKNOWN reaches the final else branch.
						_isUpdated = true; // for timeout
						break;
					}
				}

				if ( _batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), true, null);
				}
				else if ( _batteryHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), false, R.string.auto_diagnosis_overheat);
				}
				else if ( _batteryHealth == BatteryManager.BATTERY_HEALTH_DEAD ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), false, R.string.auto_diagnosis_dead);
				}
				else if ( _batteryHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), false, R.string.auto_diagnosis_overvoltage);
				}
				else if ( _batteryHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), false, R.string.auto_diagnosis_fail);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BATTERY_HEALTH.ordinal(), false, R.string.auto_diagnosis_unknown);
				}
				
				// Unregisters from the worker thread once the result is sent; an exception, for
				// example if onDestroy already unregistered the receiver, is only logged.
				try {
					_mainActivity.unregisterReceiver(_currentReceiver);
					_currentReceiver = null;
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Copies the health extra, which defaults to UNKNOWN if it is absent, and sets the flag that
	 * ends the battery worker's wait.
	 */
	protected final BroadcastReceiver _batteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if ( Objects.equals(Intent.ACTION_BATTERY_CHANGED, action) ) {
				Log.d(_TAG, "_batteryInfoReceiver : ACTION_BATTERY_CHANGED");
				_batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
				_isUpdated = true;
			}
		}
	};

	/**
	 * Passes if the listener gets at least one event within 6 polls of 500 ms, about 3 seconds.
	 * The reported values are not checked, and the timeout leaves the flag false, so the flag
	 * alone tells the two outcomes apart.
	 */
	protected boolean checkAccelerometer() {
		Log.d(_TAG, "start checkAccelerometer");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_accelerometer));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sensor);

		// sensor data x, y, z check.
		_sensorDataX = -1;
		_sensorDataY = -1;
		_sensorDataZ = -1;
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		// getDefaultSensor returns null when the device has no such sensor; the worker checks that
		// case first and reports it as not available.
		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		_sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}

					if ( ++cnt >= 6 ) {
						break;
					}
				}

				if ( _sensor == null) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ACCELEROMETER.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
				else if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ACCELEROMETER.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ACCELEROMETER.ordinal(), false, R.string.auto_diagnosis_receive_sensor_data_fail_message);
				}

				// The listener is unregistered once the worker finishes, so events from this
				// sensor do not set the flag during a later check.
				_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * One listener serves all five sensor checks. Axis values are copied by sensor type, and any
	 * event sets the completion flag, including events from types the switch does not list.
	 */
	protected final SensorEventListener _sensorEventListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			switch (sensorEvent.sensor.getType()) {
				case Sensor.TYPE_ACCELEROMETER:
				case Sensor.TYPE_MAGNETIC_FIELD:
				case Sensor.TYPE_ORIENTATION:
				case Sensor.TYPE_GYROSCOPE:
					_sensorDataX = sensorEvent.values[0];
					_sensorDataY = sensorEvent.values[1];
					_sensorDataZ = sensorEvent.values[2];
					break;

				case Sensor.TYPE_PROXIMITY:
					// Proximity reports a single value, so only X is written for it.
					_sensorDataX = sensorEvent.values[0];
					break;
			}

			_isUpdated = true;
		}
	};

	/**
	 * Same wait-and-report pattern as the accelerometer check, applied to the default gyroscope.
	 */
	protected boolean checkGyroscope() {
		Log.d(_TAG, "start checkGyroscope");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_gyroscope));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sensor);

		// sensor data x, y, z check.
		_sensorDataX = -1;
		_sensorDataY = -1;
		_sensorDataZ = -1;
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		_sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}

					if ( ++cnt >= 6 ) {
						break;
					}
				}

				if ( _sensor == null ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.GYROSCOPE.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
				else if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.GYROSCOPE.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.GYROSCOPE.ordinal(), false, R.string.auto_diagnosis_receive_sensor_data_fail_message);
				}

				_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Same wait-and-report pattern as the accelerometer check, applied to the default magnetic
	 * field sensor.
	 */
	protected boolean checkMagnetic() {
		Log.d(_TAG, "start checkMagnetic");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_magnetic));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sensor);

		// sensor data x, y, z check
		_sensorDataX = -1;
		_sensorDataY = -1;
		_sensorDataZ = -1;
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		_sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}

					if ( ++cnt >= 6 ) {
						break;
					}
				}

				if ( _sensor == null ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.MAGNETIC.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
				else if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.MAGNETIC.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.MAGNETIC.ordinal(), false, R.string.auto_diagnosis_receive_sensor_data_fail_message);
				}

				_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Same wait-and-report pattern as the accelerometer check, applied to the orientation sensor
	 * type.
	 */
	protected boolean checkOrientation() {
		Log.d(_TAG, "start checkOrientation");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_orientation));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sensor);

		// sensor data x, y, z check.
		_sensorDataX = -1;
		_sensorDataY = -1;
		_sensorDataZ = -1;
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		_sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}

					if ( ++cnt >= 6 ) {
						break;
					}
				}

				if ( _sensor == null ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ORIENTATION.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
				else if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ORIENTATION.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.ORIENTATION.ordinal(), false, R.string.auto_diagnosis_receive_sensor_data_fail_message);
				}

				_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Same wait-and-report pattern as the accelerometer check, applied to the proximity sensor;
	 * only X is reset because the listener writes only X for this type.
	 */
	protected boolean checkProximity() {
		Log.d(_TAG, "start checkProximity");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_proximity));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sensor);

		// sensor data check
		_sensorDataX = -1;
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		_sensorManager.registerListener(_sensorEventListener, _sensor, SensorManager.SENSOR_DELAY_NORMAL);

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				int cnt = 0;
				while ( !_isUpdated ) {
					try {
						Thread.sleep(500);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}

					if ( ++cnt >= 6 ) {
						break;
					}
				}

				if ( _sensor == null ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.PROXIMITY.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
				else if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.PROXIMITY.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.PROXIMITY.ordinal(), false, R.string.auto_diagnosis_receive_sensor_data_fail_message);
				}

				_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Plays the default ringtone while the worker steps the music stream through 25%, 50% and 75%
	 * of its maximum, one second each, then restores the saved level. Example: maximum 15 gives
	 * (int) 3.75 = 3, then 7, then 11. The result is always a pass; the check gives no measured
	 * outcome.
	 */
	protected boolean checkVolume() {
		Log.d(_TAG, "start checkVolume");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_volume));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_sound);

		// sound level check (increase, decrease)
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_audioManager = (AudioManager)_mainActivity.getSystemService(Context.AUDIO_SERVICE);
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		// MediaPlayer.create returns null when the sound cannot be loaded; the worker then changes
		// the volume without playing anything.
		_mediaPlayer = MediaPlayer.create(_mainActivity, soundUri);
		if (_mediaPlayer != null) {
			_mediaPlayer.setLooping(false);
		}

		_diagnosisThread = new Thread() {
			@Override
			public void run() {
				int maxVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				_currentVolume = _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

				// Flag 0 changes the level without showing the system volume UI or playing a
				// sound.
				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume * 0.25), 0);
				if ( (_mediaPlayer != null) && (!_isDestroyed) ) {
					_mediaPlayer.start();
				}
				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}

				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume * 0.5), 0);

				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}

				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume * 0.75), 0);

				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}

				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _currentVolume, 0);
				// Cleared right after the restore so onDestroy does not set the volume a second
				// time.
				_currentVolume = -1;
				if ( _mediaPlayer != null ) {
					try {
						if ( _mediaPlayer.isPlaying() ) {
							_mediaPlayer.stop();
						}
						
						_mediaPlayer.release();
						_mediaPlayer = null;
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
				}
				
				sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.VOLUME.ordinal(), true, null);
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Records one second from the microphone into the app files directory, then plays that file
	 * back for one second at 75% of the music stream's maximum. The result depends only on whether
	 * recording started; playback is not checked.
	 */
	protected boolean checkRecord() {
		Log.d(_TAG, "start checkRecord");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_record));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_record);

		// record
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		if ( !_mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE) ) {
			// This failure is posted from the main thread before any worker starts, so
			// handleMessage still advances the queue.
			sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.RECORD.ordinal(), false, R.string.auto_diagnosis_not_available);
			return false;
		}

		_diagnosisThread = new Thread() {

			@Override
			public void run() {
				_mediaRecorder = new MediaRecorder();
				_mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				_mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				_mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				_mediaRecorder.setOutputFile(_mainActivity.getFilesDir() + "/recordTest.mp4");
				try {
					_mediaRecorder.prepare();
					_mediaRecorder.start();
					// The flag is set only after prepare and start succeed, so it records whether
					// recording began.
					_isUpdated = true;
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
					_isUpdated = false;
				}

				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}
				
				try {
					// stop may throw, for example when recording never started or captured no
					// data; the exception is only logged so that release below still runs.
					_mediaRecorder.stop();
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}
				_mediaRecorder.release();
				_mediaRecorder = null;

				Uri recordUri = Uri.parse("file://" + _mainActivity.getFilesDir() + "/recordTest.mp4");
				// The audio manager is fetched again here because the volume check may not have
				// run first.
				_audioManager = (AudioManager)_mainActivity.getSystemService(Context.AUDIO_SERVICE);
				int maxVolume = _audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				_currentVolume = _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVolume * 0.75), 0);
				_mediaPlayer = MediaPlayer.create(_mainActivity, recordUri);
				if ( (_mediaPlayer != null) && (!_isDestroyed) ) {
					_mediaPlayer.setLooping(false);
					_mediaPlayer.start();
				}
				
				try {
					Thread.sleep(1000);
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}

				_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _currentVolume, 0);
				_currentVolume = -1;

				if ( _mediaPlayer != null ) {
					try {
						if ( _mediaPlayer.isPlaying() ) {
							_mediaPlayer.stop();
						}
						
						_mediaPlayer.release();
						_mediaPlayer = null;
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
				}

				// The test file is removed before the result is sent, on success and on failure
				// alike.
				Utility.removeFile(new File(_mainActivity.getFilesDir() + "/recordTest.mp4"));
				if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.RECORD.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.RECORD.ordinal(), false, R.string.auto_diagnosis_fail);
				}
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * Passes when the vibrator service is present: the flag is set before a 1000 ms vibration, and
	 * the worker sleeps for the same time so the next check does not start while the device is
	 * still vibrating.
	 */
	protected boolean checkVibration() {
		Log.d(_TAG, "start checkVibration");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_vibration));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_vibration);

		// vibration
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		_diagnosisThread = new Thread() {
			
			@Override
			public void run() {
				Vibrator vibrator = (Vibrator)_mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
				
				if ( vibrator != null ) {
					_isUpdated = true;
					vibrator.vibrate(1000);
					
					try {
						Thread.sleep(1000);
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
				}

				if ( _isUpdated ) {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.VIBRATION.ordinal(), true, null);
				}
				else {
					sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.VIBRATION.ordinal(), false, R.string.auto_diagnosis_not_available);
				}
			}
		};
		_diagnosisThread.start();

		return true;
	}

	/**
	 * If Wi-Fi is already connected, the check passes at once without a scan or a worker.
	 * Otherwise the Wi-Fi service must be present and enabled, a scan must start, and a scan
	 * results broadcast must arrive within 20 polls of 500 ms. Each early failure posts its own
	 * message and returns false.
	 */
	protected boolean checkAP() {
		Log.d(_TAG, "start checkAP");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_ap));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_wlan);

		// scanning
		_isUpdated = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		ConnectivityManager connectivityManager = (ConnectivityManager)_mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if ( wifiNetworkInfo.isConnected() ) {
			sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), true, null);
		}
		else {
			_wifiManager = (WifiManager)_mainActivity.getSystemService(Context.WIFI_SERVICE);
			if ( _wifiManager == null ) {
				sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), false, R.string.auto_diagnosis_not_available);
				return false;
			}
			
			if ( !_wifiManager.isWifiEnabled() ) {
				sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), false, R.string.auto_diagnosis_deactive);
				return false;
			}
			
			// Registered before startScan so a results broadcast cannot arrive before there is a
			// receiver to see it.
			_currentReceiver = _wifiReceiver;
			_mainActivity.registerReceiver(_currentReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			
			if ( !_wifiManager.startScan() ) {
				sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), false, R.string.auto_diagnosis_scan_fail_message);
				
				try {
					_mainActivity.unregisterReceiver(_currentReceiver);
					_currentReceiver = null;
				}
				catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e); 
				}
				
				return false;
			}

			_diagnosisThread = new Thread() {

				@Override
				public void run() {
					int cnt = 0;
					while ( !_isUpdated ) {
						try {
							Thread.sleep(500);
						}
						catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e); 
						}

						if ( ++cnt >= 20 ) { // continue to scan for 10 seconds.
							break;
						}
					}

					// Any scan results broadcast counts as a pass; the number of networks found is
					// not read.
					if ( _isUpdated ) { // discovered
						sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), true, null);
					}
					else {
						sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.AP.ordinal(), false, R.string.auto_diagnosis_scan_no_device_message);
					}

					try {
						_mainActivity.unregisterReceiver(_currentReceiver);
						_currentReceiver = null;
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
				}
			};
			_diagnosisThread.start();
		}

		return true;
	}

	/**
	 * Sets the AP worker's flag on the scan results broadcast; other actions are ignored.
	 */
	protected final BroadcastReceiver _wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ( Objects.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, action) ) {
				Log.d(_TAG, "_wifiReceiver : SCAN_RESULTS_AVAILABLE_ACTION");
				_isUpdated = true;
			}
		}
	};

	/**
	 * Requires the Bluetooth feature, an adapter and Bluetooth turned on, then runs discovery and
	 * passes if any device is found within 20 counted polls of 500 ms, about 10 seconds.
	 */
	protected boolean checkBluetooth() {
		Log.d(_TAG, "start checkBluetooth");
		
		_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_bluetooth));
		_checkTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_check));
		_iconContentImageView.setImageResource(R.drawable.self_diagnose_bluetooth);

		// scanning
		_isUpdated = false;
		// Reset with the completion flag so a previous run's started state does not carry into
		// this check.
		_isBluetoothFoundingStarted = false;
		if ( (_diagnosisThread != null) && (_diagnosisThread.isAlive()) ) {
			_diagnosisThread.interrupt();
		}

		PackageManager packageManager = _mainActivity.getPackageManager();
		if ( packageManager != null ) {
			if ( !packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) ) {
				sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), false, R.string.auto_diagnosis_not_available);
				return false;
			}
		}

		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if ( bluetoothAdapter == null ) {
			sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), false, R.string.auto_diagnosis_not_available);
			return false;
		}
		
		if ( !bluetoothAdapter.isEnabled() ) {
			sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), false, R.string.auto_diagnosis_deactive);
			return false;
		}

		// Registered before discovery starts so the first ACTION_FOUND broadcast is not missed.
		_currentReceiver = _bluetoothFoundReceiver;
		_mainActivity.registerReceiver(_currentReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		
		// A discovery already in progress is cancelled first, with a 50 ms pause on the calling
		// thread, before a new one is started.
		if ( bluetoothAdapter.isDiscovering() ) {
			bluetoothAdapter.cancelDiscovery();
			try {
				Thread.sleep(50);
			}
			catch (InterruptedException e) {
				Log.e(_TAG, e.getMessage(), e); 
			}
		}

		if ( !bluetoothAdapter.startDiscovery() ) {
			sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), false, R.string.auto_diagnosis_scan_fail_message);
			
			try {
				_mainActivity.unregisterReceiver(_currentReceiver);
				_currentReceiver = null;
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e); 
			}

			return false;
		}
		else {
			// Set before the worker starts, so every one of its polls counts toward the limit.
			_isBluetoothFoundingStarted = true;
			
			_diagnosisThread = new Thread() {

				@Override
				public void run() {
					int cnt = 0;
	
					while ( !_isUpdated ) {
						
						try {
							Thread.sleep(500);
						}
						catch (Exception e) {
							Log.e(_TAG, e.getMessage(), e); 
						}
	
						if ( _isBluetoothFoundingStarted ) {
							cnt++;
						}
	
						if ( cnt >= 20 ) { // continue to scan for 10 seconds.
							break;
						}
					}
	
					if ( _isUpdated ) { // Device is found
						sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), true, null);
					}
					else { // No Device
						sendMessage(AutoDiagnosisListFragment.SubDiagnosisType.BLUETOOTH.ordinal(), false, R.string.auto_diagnosis_scan_no_device_message);
					}
					
					try {
						_mainActivity.unregisterReceiver(_currentReceiver);
						_currentReceiver = null;
					}
					catch (Exception e) {
						Log.e(_TAG, e.getMessage(), e); 
					}
				}
			};
			_diagnosisThread.start();
		}

		return true;
	}

	/**
	 * Any ACTION_FOUND broadcast sets the flag; the device itself is not read.
	 */
	protected final BroadcastReceiver _bluetoothFoundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if ( Objects.equals(BluetoothDevice.ACTION_FOUND, action) ) {
				Log.d(_TAG, "_bluetoothFoundReceiver : ACTION_FOUND");
				_isUpdated = true;
			}
		}
	};

	/**
	 * Marks the run complete so onDestroy shows no cancel toast, then hands both result
	 * collections to the results fragment under the same keys used for saved state. A failure to
	 * replace the fragment is only logged.
	 */
	protected void jumpToResultFragment() {
		_isTestCompleted = true;
		Bundle bundle = new Bundle();
		bundle.putSerializable("successTypeList", _successTypeList);
		bundle.putSerializable("failStringIdByTypeMap", _failStringIdByTypeMap);

		AutoDiagnosisResultFragment fragment = new AutoDiagnosisResultFragment();
		fragment.setArguments(bundle);

		try {
			_mainActivity.replaceTopFragment(fragment);
		}
		catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e); 
		}
	}

	/**
	 * Shows the up arrow and title, assigning _title before the base implementation runs.
	 */
	@Override
	public void updateActionBar() {
		ActionBar actionBar = _mainActivity.getActionBar();
		
		if ( actionBar != null ) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
			_title = _mainActivity.getString(R.string.auto_diagnosis_title);
			super.updateActionBar();
		}
	}

	@Override
	public void updateContents() {
		super.updateContents();
	}

	/**
	 * Sets _isDestroyed before the cleanup so that results still queued or in flight are ignored
	 * by handleMessage. It then interrupts the worker, unregisters the sensor listener and any
	 * active receiver, and drops pending result messages.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if ( !_isTestCompleted ) {
			Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.auto_diagnosis_cancel_toast), Toast.LENGTH_SHORT).show();
		}
		
		_isDestroyed = true;

		if ( _diagnosisThread != null ) {
			_diagnosisThread.interrupt();
		}

		try {
			_sensorManager.unregisterListener(_sensorEventListener, _sensor);
			if ( _currentReceiver != null ) {
				_mainActivity.unregisterReceiver(_currentReceiver);
				_currentReceiver = null;
			}
			
			// Removes queued results for this handler only; runnables already posted on _handler
			// are left in place.
			_resultHandler.removeCallbacksAndMessages(null);
		}
		catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e); 
		}

		// A saved level other than -1 means an audio check was stopped before it restored the
		// volume.
		if ( (_audioManager != null) && (_currentVolume != -1) ) {
			_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _currentVolume, 0);
		}
		
		if ( _mediaPlayer != null ) {
			try {
				if ( _mediaPlayer.isPlaying() ) {
					_mediaPlayer.stop();
				}
				
				_mediaPlayer.release();
				_mediaPlayer = null;
			}
			catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e); 
			}
		}
	}

	/**
	 * Clears the paused state and, if every result arrived while paused (when the delayed jump was
	 * skipped), opens the results screen now. Example: total 3, an empty queue, 2 passes and 1
	 * failure gives 2 + 1 == 3, so the jump happens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		_isStopped = false;

		if ( (_subDiagnosisTypeList != null) && (_subDiagnosisTypeList.size() == 0) && (!_isJumped) && (_successTypeList.size() + _failStringIdByTypeMap.size() == _diagnosisTotalSize) ) {
			jumpToResultFragment();
			_isJumped = true;
		}
	}

	@Override
	public void onPause() {
		// Set before the base call so a delayed jump that runs during pausing sees it.
		_isStopped = true;
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The ordinal is written even when the current check has finished; onCreateView uses the
		// result counts to decide whether to run it again.
		if ( _currentType != null ) {
			outState.putInt("currentTypeOrdinal", _currentType.ordinal());
		}

		if ( _subDiagnosisTypeList != null ) {
			// The field is declared as List but always holds an ArrayList, so this cast holds and
			// the list can be stored as Serializable.
			outState.putSerializable("subDiagnosisTypeList", (ArrayList<AutoDiagnosisListFragment.SubDiagnosisType>)_subDiagnosisTypeList);
		}

		if ( _failStringIdByTypeMap != null ) {
			outState.putSerializable("failStringIdByTypeMap", _failStringIdByTypeMap);
		}

		if ( _successTypeList != null ) {
			outState.putSerializable("successTypeList", _successTypeList);
		}
	}

	/**
	 * Called from worker threads and from the main thread. Packs the type ordinal, the outcome, a
	 * localized OK or fail label and an optional detail string id into the message data, then
	 * queues it on resultHandler so all view updates happen on its looper.
	 */
	protected void sendMessage(int type, boolean result, Integer detailTextId) {
		Message msg = _resultHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, type);
		bundle.putBoolean(RESULT, result);
		
		// The detail id is added only when one is given; handleMessage records a failure only when
		// it has one.
		if ( result ) {
			bundle.putString(RESULT_TEXT, _mainActivity.getString(R.string.auto_diagnosis_ok));
		}
		else {
			bundle.putString(RESULT_TEXT, _mainActivity.getString(R.string.auto_diagnosis_fail));
		}

		if ( detailTextId != null ) {
			bundle.putInt(DETAIL_TEXT_ID, detailTextId);
		}

		msg.setData(bundle);
		
		_resultHandler.sendMessage(msg);
	}

	/**
	 * Handles one check result: updates the progress, records the outcome, then 2 seconds later
	 * either starts the next queued type or shows the end state and jumps to results a second
	 * after that. Progress is total minus queued, so the check just finished is counted; for
	 * example, with total 4 and 3 still queued, it shows 1/4.
	 */
	protected void handleMessage(Message message) {
		if ( !_isDestroyed ) {
			if ( _subDiagnosisTypeList != null ) {
				_diagnosisProgressBar.setProgressWithAnimation(_diagnosisTotalSize - _subDiagnosisTypeList.size());
				_progressTextView.setText((_diagnosisTotalSize - _subDiagnosisTypeList.size()) + "/" + _diagnosisTotalSize);
			}

			Bundle bundle = message.getData();
			if ( bundle != null ) {
				if ( bundle.containsKey(RESULT_TEXT) ) {
					_checkTextView.setText(bundle.getString(RESULT_TEXT));
				}

				// Stops the spinning loading icon that startAutoDiagnosis started.
				_checkIconImageView.clearAnimation();

				if ( bundle.containsKey(RESULT) && bundle.containsKey(TYPE) ) {
					if ( bundle.getBoolean(RESULT) ) {
						_checkIconImageView.setImageResource(R.drawable.self_diagnose_check);
						// The ordinal from sendMessage is turned back into the enum; the enum
						// order must match on both sides.
						_successTypeList.add(AutoDiagnosisListFragment.SubDiagnosisType.values()[bundle.getInt(TYPE)]);
					}
					else {
						_checkIconImageView.setImageResource(R.drawable.self_diagnose_fail);

						if ( bundle.containsKey(DETAIL_TEXT_ID) ) {
							_failStringIdByTypeMap.put(AutoDiagnosisListFragment.SubDiagnosisType.values()[bundle.getInt(TYPE)], bundle.getInt(DETAIL_TEXT_ID));
						}
					}
				}
			}

			if ( _handler != null ) {

				// The 2 second delay leaves the result visible before the next check replaces the
				// labels.
				_handler.postDelayed(new Runnable() {

					public void run() {
						if ( _subDiagnosisTypeList.size() == 0 ) {
							_categoryTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_end));
							_checkTextView.setText("");
							_iconContentImageView.setImageResource(R.drawable.self_diagnose_complete);
							_checkIconImageView.clearAnimation();
							_checkIconImageView.setVisibility(View.GONE);

							_handler.postDelayed(new Runnable() {

								public void run() {
									// While paused the jump is skipped; onResume makes it once the
									// result counts add up to the total.
									if ( !_isStopped ) { // for home or back button.
										jumpToResultFragment();
										_isJumped = true;
									}
								}
							}, 1000);
						}
						else {
							// Remove the next type before starting it, as onCreateView does, so
							// the queue keeps only unstarted checks.
							_currentType = _subDiagnosisTypeList.remove(0);
							startAutoDiagnosis(_currentType);
						}
					}
				}, 2000);
			}
		}
	}

	/**
	 * Back leaves this screen the same way as the cancel label; onDestroy then shows the cancel
	 * toast if the run has not finished.
	 */
	@Override
	public void onBackPressed() {
		_mainActivity.popFragment();
	}
}
