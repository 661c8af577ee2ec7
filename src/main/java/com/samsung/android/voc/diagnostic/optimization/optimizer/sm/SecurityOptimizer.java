/*
 * Runs a security scan through an external service and reports the malware count. Unlike the disk
 * and memory optimizers, the asynchronous service round trip sits in check. initialize sets the
 * component and scan action, check registers the receiver and starts the service, and the receiver
 * delivers the "security" result through onChecked. optimize only reports an empty bundle on a new
 * thread.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

/**
 * 此类用于安全扫描
 * <p>
 * 此实现基于 Samsung SmartManager
 * <p>
 */
public class SecurityOptimizer extends SmartManagerOptimizerBase {
    private static final String _TAG = SecurityOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();

    /**
     * SM扫描结束后发出的广播，使用完毕后必须解除注册
     */
    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String type = extras == null ? null : extras.getString("type");
            if ("security".equals(type)) {
                _context.unregisterReceiver(_smBroadcastReceiver);
                int value = extras.getInt("value");
                Bundle bundle = new Bundle();
                bundle.putInt("malwareCount", value);
                _listener.onChecked(_type, bundle);
            }
        }
    };

    public SecurityOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.SECURITY);
    }

    @Override
    public boolean initialize() {
        // Requires a non-null component whose package is one of the three accepted names.
        if (_componentName == null || !("com.samsung.android.sm".equals(_componentName.getPackageName()) ||
                        "com.samsung.android.lool".equals(_componentName.getPackageName()) ||
                        "com.samsung.android.sm_cn".equals(_componentName.getPackageName()))
                ) {
            SCareLog.e(_TAG, "SmartManager not installed");
            return false;
        }

        _smServiceIntent.setComponent(_componentName);
        _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_SECURITY");
        return true;
    }

    @Override
    public void check() {
        // Returns without a callback if the context or component is missing.
        if (_context == null || _componentName == null) {
            return;
        }
        // Registered before the service starts, so the result broadcast is not missed.
        _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));

        try {
            _context.startService(_smServiceIntent);
        } catch (Exception e) {
            // A failed start removes the receiver and reports an empty bundle through onChecked.
            SCareLog.e(_TAG, e.getMessage(), e);
            _context.unregisterReceiver(_smBroadcastReceiver);
            _listener.onChecked(_type, new Bundle());
        }
    }

    @Override
    public void optimize() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A call made while the status is not READY gets onOptimized with null.
                if(_status != Status.READY){
                    _listener.onOptimized(_type, null);
                    return;
                }
                _status = Status.OPTIMIZING;
                _status = Status.READY;
                Bundle bundle = new Bundle();
                _listener.onOptimized(_type, bundle);
            }
        });
        thread.start();
    }
}
