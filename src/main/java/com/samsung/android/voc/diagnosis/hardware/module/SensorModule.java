/*
 * Runs a sensor check that tests each sensor the device has, one at a time. isSupported builds the
 * list of sensor types that have a default sensor, and start copies that list into a work queue.
 * checkSensor then registers a listener and a five-second timeout for the sensor at the head of
 * the queue. Whichever comes first, an event or the timeout, unregisters the listener, records
 * pass or fail in mSensorResultMap, sends that sensor's outcome to the view and starts the next
 * queued sensor. isSupported must run before start, because start reads mSensorTypeList.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager.ResultType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SensorModule extends DiagnosisModuleBase {
    private static final String TAG = SensorModule.class.getSimpleName();

    /**
     * The sensor kinds under test; each one carries the string resource id of its title.
     */
    public enum SensorType {
        ACCELEROMETER(2131361871),
        BAROMETER(2131361901),
        LIGHT(2131362399),
        GYROSCOPE(2131361879),
        MAGNETIC(2131361880);

        private int titleRes;

        SensorType(@StringRes int titleRes) {
            this.titleRes = titleRes;
        }

        @StringRes
        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * These hold the manager and the sensor currently under test; each check replaces mSensor, and
     * cancelling or destroying the module nulls both.
     */
    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;
    /**
     * Holds true for a sensor that sent an event and false for one that timed out; checking the
     * same type again overwrites its entry, because start never clears the map.
     */
    private Map<SensorType, Boolean> mSensorResultMap = new HashMap<>();

    /**
     * Filled by initList and null until isSupported has run; its order sets the order in which
     * sensors are tested.
     */
    private List<SensorType> mSensorTypeList;
    /**
     * Holds the types still to test in the current run; entries are removed from the front, one
     * per finished check.
     */
    private List<SensorType> mSensorTypeTempList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the module; timeout
     * outcomes are posted here instead of running on the Timer thread.
     */
    private Handler mHandler = new Handler();
    /**
     * At most one Timer and task pair is live, for the sensor now under test; clearTimer cancels
     * both and nulls them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Clearing first nulls mTimerTask, so a timeout runnable that was already posted sees
            // a mismatch and reports nothing for this sensor.
            clearTimer();

            Sensor sensor = sensorEvent.sensor;
            // The first event is enough to count the sensor as working, so further events from it
            // are stopped.
            if (mSensorManager != null && mSensor != null) {
                try {
                    mSensorManager.unregisterListener(mSensorEventListener, mSensor);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            int type = sensor.getType();

            // Maps the platform type back to SensorType; an event of any other type is ignored and
            // does not start the next check.
            SensorType sensorType = null;
            if (type == Sensor.TYPE_ACCELEROMETER) {
                sensorType = SensorType.ACCELEROMETER;
            } else if (type == Sensor.TYPE_PRESSURE) {
                sensorType = SensorType.BAROMETER;
            } else if (type == Sensor.TYPE_LIGHT) {
                sensorType = SensorType.LIGHT;
            } else if (type == Sensor.TYPE_GYROSCOPE) {
                sensorType = SensorType.GYROSCOPE;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                sensorType = SensorType.MAGNETIC;
            }
            if (sensorType == null) {
                return;
            }
            saveSensorResult(sensorType, true);
            // The view gets code 1 for a sensor that sent an event; the timeout path sends 2.
            updateView(sensorType, 1);

            // The next sensor starts only here or after a timeout, so checks never overlap.
            if (mSensorTypeTempList.size() > 0) {
                checkSensor(mSensorTypeTempList.remove(0));
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean isSupported() {
        // The list is rebuilt on every call; this returns false when the sensor service is
        // unavailable or none of the five sensors exists.
        initList();
        return (mSensorTypeList != null && mSensorTypeList.size() > 0);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void start() {
        super.start();

        // addAll throws a NullPointerException while mSensorTypeList is still null, so isSupported
        // must come first; results from an earlier run stay in mSensorResultMap until they are
        // overwritten.
        mSensorTypeTempList.clear();
        mSensorTypeTempList.addAll(mSensorTypeList);

        if (mSensorTypeTempList.size() > 0) {
            checkSensor(mSensorTypeTempList.remove(0));
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // The live map object is stored rather than a snapshot, so later checks change what was
        // saved.
        getDiagnosisResultMap().put("diagnosisResultDetail", mSensorResultMap);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();

        // With the listener unregistered and the timer cleared, nothing calls checkSensor again,
        // so the sensors left in the queue are never started.
        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        clearTimer();
        // Nulling the manager makes the next checkSensor fetch it again from the context.
        mSensorManager = null;
        mSensor = null;
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();

        if (mSensorManager != null && mSensor != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        clearTimer();
        mSensorManager = null;
        mSensor = null;
    }

    private void saveSensorResult(SensorType sensorType, boolean normal) {
        mSensorResultMap.put(sensorType, normal);
    }

    /**
     * Clears and refills the list in place, so a list already returned by
     * getSupportedSensorTypeList changes as well.
     */
    private void initList() {
        if (mSensorTypeList == null) {
            mSensorTypeList = new ArrayList<>();
        } else {
            mSensorTypeList.clear();
        }

        Object sensorObj = getContext().getSystemService(Context.SENSOR_SERVICE);
        // The instanceof test also rejects null, which leaves the list empty and makes isSupported
        // return false.
        if (sensorObj instanceof SensorManager) {
            SensorManager sensorManager = (SensorManager) sensorObj;

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                mSensorTypeList.add(SensorType.ACCELEROMETER);
            }

            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            if (sensor != null) {
                mSensorTypeList.add(SensorType.BAROMETER);
            }

            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor != null) {
                mSensorTypeList.add(SensorType.LIGHT);
            }

            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor != null) {
                mSensorTypeList.add(SensorType.GYROSCOPE);
            }

            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensor != null) {
                mSensorTypeList.add(SensorType.MAGNETIC);
            }
        }
    }

    private void checkSensor(@NonNull final SensorType sensorType) {
        // Fetched lazily, because onCancelled and onDestroyed null the manager.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager == null) {
            return;
        }

        // Releases the previous sensor's listener and timeout before mSensor is reused for the new
        // type.
        if (mSensor != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            clearTimer();
        }

        if (sensorType == SensorType.ACCELEROMETER) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else if (sensorType == SensorType.BAROMETER) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        } else if (sensorType == SensorType.LIGHT) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        } else if (sensorType == SensorType.GYROSCOPE) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        } else if (sensorType == SensorType.MAGNETIC) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        // The sensor counts as failed if no event arrives within five seconds
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Captures this task so the posted runnable can tell whether it is still the
                // active timeout once it runs on the handler thread.
                final TimerTask task = this;

                // The timeout task runs on the Timer's own thread. The result, the view update and
                // the next check are posted to mHandler so they run on the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skip when this timeout was already cleared, e.g. by the sensor's event.
                        if (mTimerTask != task) {
                            return;
                        }
                        if (mSensorManager != null && mSensor != null) {
                            try {
                                mSensorManager.unregisterListener(mSensorEventListener, mSensor);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage(), e);
                            }
                        }
                        clearTimer();
                        // A timeout marks the sensor as failed, and the view gets code 2.
                        saveSensorResult(sensorType, false);
                        updateView(sensorType, 2);
                        if (mSensorTypeTempList.size() > 0) {
                            checkSensor(mSensorTypeTempList.remove(0));
                        }
                    }
                });
            }
        };
        // The timeout fires 5000 ms after scheduling and is armed before the listener is
        // registered.
        mTimer.schedule(mTimerTask, 5000);

        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Cancelling the Timer ends its thread; nulling mTimerTask is what makes an already-posted
     * timeout runnable return without reporting.
     */
    private void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Returns the live list, which is null before isSupported has run.
     */
    public List<SensorType> getSupportedSensorTypeList() {
        return mSensorTypeList;
    }

    /**
     * While the queue still has entries, the overall result sent is 0 and setResult is not called.
     * Once the queue is empty, the result is 1 unless any stored entry is false, and then it is 2.
     * For example, if the accelerometer passes and the light sensor times out as the last one, the
     * result is 2.
     */
    private void updateView(@NonNull SensorType sensorType, @ResultType int sensorResult) {
        if (getDiagnosisView() != null) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("currentSensorResult", sensorResult);
            resultMap.put("sensorType", sensorType);

            if (!mSensorTypeTempList.isEmpty()) {
                resultMap.put("diagnosisResult", 0);
            } else {
                resultMap.put("diagnosisResult", 1);
                setResult(1);
                // The loop continues after the first failure, so setResult(2) can run more than
                // once with the same value.
                for (boolean isNormal : mSensorResultMap.values()) {
                    if (!isNormal) {
                        resultMap.put("diagnosisResult", 2);
                        setResult(2);
                    }
                }
            }
            getDiagnosisView().onUpdated(resultMap);
        }
    }

}
