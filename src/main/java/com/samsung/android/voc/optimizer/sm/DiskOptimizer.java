/*
 * Reports space on the external storage directory and asks an external service to free storage.
 * check reads free and total bytes through StatFs on a new thread and is guarded by _status.
 * optimize registers a receiver for the result action and starts the service component prepared in
 * initialize. The receiver ignores results whose type extra is not "storage", unregisters itself
 * on the first matching one, and forwards the reported value as availableSize.
 */
package com.samsung.android.voc.optimizer.sm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.samsung.android.voc.optimizer.OptimizerBase;

public class DiskOptimizer extends SmartManagerOptimizerBase
{
    private static final String _TAG = DiskOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();
    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle data = intent.getExtras();
            // The memory optimizer listens on the same result action with type "ram"; filtering
            // here leaves those results to it and keeps this receiver registered until a storage
            // result arrives.
            if(data == null || !"storage".equals(data.getString("type")))
            {
                return;
            }

            // Unregistering before reporting makes each optimize call deliver at most one
            // onOptimized from this receiver.
            _context.unregisterReceiver(_smBroadcastReceiver);

            long availableSize = data.getLong("value");

            data = new Bundle();

            data.putLong("availableSize", availableSize);

            _listener.onOptimized(_type, data);
        }
    };

    public DiskOptimizer(Context context, ComponentName componentName, OptimizerBase.IListener listener)
    {
        super(context, componentName, listener, Type.DISK);
    }

    @Override
    public boolean initialize()
    {
        boolean initialized = false;

        // Only a non-null component is required here; unlike AppOptimizer, the package name is not
        // checked.
        if(_componentName != null)
        {
            _smServiceIntent.setComponent(_componentName);
            // The service intent is built once here, so optimize relies on initialize having
            // succeeded first.
            _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_STORAGE");

            initialized = true;
        }
        else
        {
            Log.e(_TAG, "SmartManager or MemoryManager not installed");
        }

        return initialized;
    }

    @Override
    public void check()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // A check requested while one is marked in progress gets a null bundle instead of
                // a second reading.
                if(_status != Status.READY)
                {
                    _listener.onChecked(_type, null);
                }
                else
                {
                    _status = Status.CHECKING;

                    StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long availSize = fs.getAvailableBytes();
                    long totalSize = fs.getTotalBytes();

                    _status = Status.READY;

                    Bundle data = new Bundle();

                    data.putLong("availableSize", availSize);
                    data.putLong("totalSize", totalSize);

                    _listener.onChecked(_type, data);
                }
            }
        }).start();
    }

    @Override
    public void optimize()
    {
        // Returning here sends no callback at all, so the caller gets no onOptimized for this
        // request.
        if(_context == null || _componentName == null)
        {
            return;
        }

        // Registered before startService so a quick result is not missed. If startService throws,
        // the receiver is unregistered and onOptimized gets an empty bundle.
        _context.registerReceiver(_smBroadcastReceiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));

        try
        {
            _context.startService(_smServiceIntent);
        }
        catch(Exception e)
        {
            Log.e(_TAG, e.getMessage(), e);

            _context.unregisterReceiver(_smBroadcastReceiver);
            _listener.onOptimized(_type, new Bundle());
        }
    }
}
