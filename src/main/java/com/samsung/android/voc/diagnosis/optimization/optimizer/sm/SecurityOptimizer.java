/*
 * Handles the security type for the external component. initialize accepts the component only from
 * two specific packages. The receiver turns a "security" broadcast's integer value into
 * malwareCount and reports it through onChecked. optimize does not contact the component: it
 * reports completion from a new thread, guarded by the READY status.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer.sm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

@SuppressLint("LongLogTag")
public class SecurityOptimizer extends SmartManagerOptimizerBase {
    private static final String _TAG = SecurityOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();

    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String type = bundle == null ? null : bundle.getString("type");
            // Only security results are handled. A missing value extra gives a count of 0.
            if ("security".equals(type)) {
                _context.unregisterReceiver(_smBroadcastReceiver);

                int malwareCount = bundle.getInt("value");

                Bundle resultBundle = new Bundle();
                resultBundle.putInt("malwareCount", malwareCount);
                _listener.onChecked(_type, resultBundle);
            }
        }
    };

    public SecurityOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.SECURITY);
    }

    @Override
    public boolean initialize() {
        // Components from other packages, such as the memory manager candidate, are rejected. This
        // leaves the security slot null while disk and memory may still be set.
        if (null != _componentName && ("com.samsung.android.sm".equals(_componentName.getPackageName()) || "com.samsung.android.lool".equals(_componentName.getPackageName()))) {
            _smServiceIntent.setComponent(_componentName);
            _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_SECURITY");
            return true;
        }

        Log.e(_TAG, "SmartManager not installed");
        return false;
    }

    @Override
    public void optimize() {

        // not implemented

        new Thread(new Runnable() {
            @Override
            public void run() {
                // If a run is not READY, the listener gets a null bundle, so onOptimized handlers
                // must accept both null and empty bundles.
                if (_status != Status.READY) {
                    _listener.onOptimized(_type, null);
                    return;
                }
                _status = Status.OPTIMIZING;
                _status = Status.READY;
                // Normal completion reports an empty bundle with no keys.
                Bundle resultBundle = new Bundle();
                _listener.onOptimized(_type, resultBundle);
            }
        }).start();
    }
}
