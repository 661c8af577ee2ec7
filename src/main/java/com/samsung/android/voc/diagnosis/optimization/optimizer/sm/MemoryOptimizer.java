/*
 * Asks the external component's service to free memory and reports the result. initialize points
 * the service intent at the chosen component with the ram action. optimize registers the result
 * receiver and starts the service. It then either waits for a "ram" broadcast or, if starting
 * throws, reports an empty bundle immediately. The receiver unregisters itself on the first ram
 * result, so one optimize call gives one onOptimized when a result arrives.
 */
package com.samsung.android.voc.diagnosis.optimization.optimizer.sm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

@SuppressLint("LongLogTag")
public class MemoryOptimizer extends SmartManagerOptimizerBase {
    private static final String _TAG = MemoryOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();

    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A null extras bundle gives a null type, so the broadcast is ignored instead of
            // failing.
            String type = bundle == null ? null : bundle.getString("type");
            if ("ram".equals(type)) {
                // Unregistering first stops a duplicate ram broadcast from reporting twice.
                _context.unregisterReceiver(_smBroadcastReceiver);

                long availableSize = bundle.getLong("value");
                // The reported figure is the received value times 1024. For example, 512 becomes
                // 524,288. A missing extra stays 0.
                availableSize = availableSize * 1024;

                Bundle resultBundle = new Bundle();
                resultBundle.putLong("availableSize", availableSize);
                _listener.onOptimized(_type, resultBundle);
            }
        }
    };

    public MemoryOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.MEMORY);
    }

    @Override
    public boolean initialize() {
        // A null component means no candidate was found.
        if (null != _componentName) {
            _smServiceIntent.setComponent(_componentName);
            _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_RAM");
            return true;
        }

        Log.e(_TAG, "SmartManager or MemoryManager not installed");
        return false;
    }

    @Override
    public void optimize() {
        if (null != _context && null != _componentName) {
            // Registered before the service starts so an immediate reply is not lost.
            _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));

            try {
                _context.startService(_smServiceIntent);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
                _context.unregisterReceiver(_smBroadcastReceiver);
                // Reports an empty bundle so callers waiting on onOptimized still get a callback
                // when the service cannot start.
                _listener.onOptimized(_type, new Bundle());
            }
        }
    }
}
