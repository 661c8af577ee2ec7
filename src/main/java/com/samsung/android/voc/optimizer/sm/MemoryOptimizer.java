/*
 * Reports device memory and asks an external service to free RAM. check reads available and total
 * memory from ActivityManager.MemoryInfo on a new thread and is guarded by _status. optimize
 * registers a receiver for the shared result action and starts the service component prepared in
 * initialize. The receiver ignores results whose type extra is not "ram", unregisters itself on
 * the first matching one, and forwards the scaled value as availableSize.
 */
package com.samsung.android.voc.optimizer.sm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.optimizer.OptimizerBase;

public class MemoryOptimizer extends SmartManagerOptimizerBase
{
    private static final String _TAG = MemoryOptimizer.class.getSimpleName();

    protected final Intent _smServiceIntent = new Intent();
    protected final BroadcastReceiver _smBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle data = intent.getExtras();
            // Storage results from the disk optimizer arrive on the same action with type
            // "storage"; they are passed over and this receiver stays registered.
            if(data == null || !"ram".equals(data.getString("type")))
            {
                return;
            }

            // Unregistering before reporting keeps each optimize call to at most one onOptimized
            // from this receiver.
            _context.unregisterReceiver(_smBroadcastReceiver);

            // The service value is multiplied by 1024 before being reported, whereas check puts
            // MemoryInfo.availMem in availableSize unchanged.
            long availableSize = data.getLong("value") * 1024;

            data = new Bundle();

            data.putLong("availableSize", availableSize);

            _listener.onOptimized(_type, data);
        }
    };

    public MemoryOptimizer(Context context, ComponentName componentName, OptimizerBase.IListener listener)
    {
        super(context, componentName, listener, Type.MEMORY);
    }

    @Override
    public boolean initialize()
    {
        boolean initialized = false;

        // Only a non-null component is required; the service intent is prepared here once, so
        // optimize depends on initialize having succeeded.
        if(_componentName != null)
        {
            _smServiceIntent.setComponent(_componentName);
            _smServiceIntent.setAction("com.samsung.android.sm.ACTION_VOC_RAM");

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

                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
                    // getMemoryInfo fills memInfo in place; availMem and totalMem are read from it
                    // below.
                    am.getMemoryInfo(memInfo);

                    _status = Status.READY;

                    Bundle data = new Bundle();

                    data.putLong("availableSize", memInfo.availMem);
                    data.putLong("totalSize", memInfo.totalMem);

                    _listener.onChecked(_type, data);
                }
            }
        }).start();
    }

    @Override
    public void optimize()
    {
        // Returning here sends no callback, so the caller gets no onOptimized for this request.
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
