/*
 * Frees storage through an external service and reports free and total space. initialize sets the
 * service intent's component and action, so it must succeed before optimize. optimize registers a
 * result receiver and starts the service, and the receiver turns the "storage" broadcast into
 * onOptimized. check reads storage stats on a new thread and reports through onChecked.
 */
package com.samsung.android.voc.diagnostic.optimization.optimizer.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.optimization.optimizer.base.OptimizerBase;

/**
 * 此类用于扩充磁盘空间
 * <p>
 * 此实现基于 Samsung SmartManager & Samsung MemoryManager
 * <p>
 */
public class DiskOptimizer extends SmartManagerOptimizerBase {
    private static final String TAG = DiskOptimizer.class.getSimpleName();

    /**
     * Configured only by initialize; before that it has no component or action.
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
            // The same result action also carries other types, which this receiver ignores while
            // staying registered.
            if ("storage".equals(type)) {
                _context.unregisterReceiver(_smBroadcastReceiver);
                // The value is passed on unscaled as availableSize.
                long value = extras.getLong("value");
                Bundle bundle = new Bundle();
                bundle.putLong("availableSize", value);
                _listener.onOptimized(_type, bundle);
            }
        }
    };

    public DiskOptimizer(Context context, ComponentName componentName, IListener listener) {
        super(context, componentName, listener, Type.DISK);
    }

    @Override
    public boolean initialize() {
        if (_componentName == null) {
            SCareLog.e(TAG, "SmartManager or MemoryManager not installed");
            return false;
        }

        _smServiceIntent.setComponent(_componentName);
        _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_STORAGE");
        return true;
    }

    @Override
    public void optimize() {
        // Returns without any callback when the context or component is missing.
        if (_context == null || _componentName == null) {
            return;
        }
        // Registered before the service starts, so a fast result broadcast is not missed.
        _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));

        try {
            _context.startService(_smServiceIntent);
        } catch (Exception e) {
            // If the service cannot be started, the receiver is removed and the listener gets an
            // empty bundle.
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
                // A call made while busy gets onChecked with a null bundle.
                if(_status != Status.READY){
                    _listener.onChecked(_type, null);
                    return;
                }
                _status = Status.CHECKING;

                // Sizes are byte counts for the primary external storage volume.
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long availableSize = statFs.getAvailableBytes();
                long totalSize = statFs.getTotalBytes();

                _status = Status.READY;

                Bundle bundle = new Bundle();
                bundle.putLong("availableSize", availableSize);
                bundle.putLong("totalSize", totalSize);
                _listener.onChecked(_type, bundle);
            }
        });
        thread.start();
    }
}
