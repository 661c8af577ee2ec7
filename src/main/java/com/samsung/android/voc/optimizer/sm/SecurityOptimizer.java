/*
 * Asks an external device-care service for a malware count and passes it to the listener.
 * initialize accepts a component from only two package names and sets up the service intent. check
 * then registers a one-shot receiver for the result broadcast and starts the service with that
 * intent, so initialize must run first. optimize does no service work and answers on a new thread.
 */
package com.samsung.android.voc.optimizer.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.optimizer.OptimizerBase;

public class SecurityOptimizer extends SmartManagerOptimizerBase {
    private static final String _TAG = SecurityOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();
    /**
     * Ignores any broadcast whose extras are missing or whose "type" is not "security", and stays
     * registered until a matching one arrives. A match unregisters the receiver before calling the
     * listener, so each check reports once.
     */
    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            if (bundle != null && "security".equals(bundle.getString("type"))) {
                _context.unregisterReceiver(_smBroadcastReceiver);

                // getInt yields 0 when "value" is absent.
                int malwareCount = bundle.getInt("value");

                Bundle result = new Bundle();
                result.putInt("malwareCount", malwareCount);

                _listener.onChecked(_type, result);
            }
        }
    };

    public SecurityOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.SECURITY);
    }

    @Override
    public boolean initialize() {
        boolean ok = true;

        // A component from any other package fails here and leaves the intent without a component,
        // for example the memory-manager candidate in the module manager's list.
        if (_componentName == null ||
                !("com.samsung.android.sm".equals(_componentName.getPackageName()) ||
                        "com.samsung.android.lool".equals(_componentName.getPackageName()))) {
            Log.e(_TAG, "SmartManager not installed");
            ok = false;
        } else {
            _smServiceIntent.setComponent(_componentName);
            _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_SECURITY");
        }

        return ok;
    }

    @Override
    public void check() {
        if (_context == null || _componentName == null) {
            return;
        }

        // The receiver is registered before the service starts, so a result broadcast sent right
        // away is not missed.
        _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));
        try {
            _context.startService(_smServiceIntent);
        } catch (Exception e) {
            Log.e(_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void optimize() {
        // The listener is called on this background thread, not on the caller's thread. A status
        // other than READY gets a null result; otherwise it gets an empty bundle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (_status != Status.READY) {
                    _listener.onOptimized(_type, null);
                } else {
                    _status = Status.OPTIMIZING;

                    _status = Status.READY;

                    Bundle result = new Bundle();

                    _listener.onOptimized(_type, result);
                }
            }
        }).start();
    }
}
