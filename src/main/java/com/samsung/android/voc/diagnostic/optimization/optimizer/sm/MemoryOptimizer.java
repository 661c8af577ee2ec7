/*
 * Frees RAM through an external service and reports available and total memory. initialize points
 * the service intent at the component with the RAM action. optimize registers the result receiver
 * before starting that service, and the receiver converts the "ram" broadcast into onOptimized.
 * check reads ActivityManager memory info on a new thread each call and reports through onChecked.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

/**
 * 此类用于加速内存
 * <p>
 * 此实现基于 Samsung SmartManager & Samsung MemoryManager
 * <p>
 */
public class MemoryOptimizer extends SmartManagerOptimizerBase {
    private static final String TAG = MemoryOptimizer.class.getSimpleName();

    /**
     * Set up only in initialize, which must succeed before optimize.
     */
    protected final Intent _smServiceIntent = new Intent();

    /**
     * SM清理结束后发出的广播，使用完毕后必须解除注册
     */
    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String type = extras == null ? null : extras.getString("type");
            // Result broadcasts of other types are ignored and leave the receiver registered.
            if ("ram".equals(type)) {
                _context.unregisterReceiver(_smBroadcastReceiver);
                // The reported value is multiplied by 1024; for example, 2048 becomes 2,097,152 in
                // availableSize.
                long value = extras.getLong("value") * 1024;
                Bundle bundle = new Bundle();
                bundle.putLong("availableSize", value);
                _listener.onOptimized(_type, bundle);
            }
        }
    };

    public MemoryOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.MEMORY);
    }

    @Override
    public void optimize() {
        // Returns with no callback when the context or component is missing, so the listener hears
        // nothing.
        if (_context == null || _componentName == null) {
            return;
        }
        // Registration comes before startService, so the result cannot arrive before the receiver
        // exists.
        _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));

        try {
            _context.startService(_smServiceIntent);
        } catch (Exception e) {
            // On start failure the receiver is removed and an empty bundle is reported.
            SCareLog.e(TAG, e.getMessage(), e);
            _context.unregisterReceiver(_smBroadcastReceiver);
            _listener.onOptimized(_type, new Bundle());
        }
    }

    @Override
    public void check() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A check arriving while the status is not READY gets a null bundle.
                if(_status != Status.READY){
                    _listener.onChecked(_type, null);
                    return;
                }

                _status = Status.CHECKING;

                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(memoryInfo);

                _status = Status.READY;

                Bundle bundle = new Bundle();
                // availMem and totalMem are byte counts.
                bundle.putLong("availableSize", memoryInfo.availMem);
                bundle.putLong("totalSize", memoryInfo.totalMem);
                _listener.onChecked(_type, bundle);
            }
        });
        thread.start();
    }

    @Override
    public boolean initialize() {
        if (_componentName == null) {
            SCareLog.e(TAG, "SmartManager or MemoryManager not installed");
            return false;
        }
        _smServiceIntent.setComponent(_componentName);
        _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_RAM");
        return true;
    }

}
