/*
 * Sends logging start or stop commands to a phone service by binding to it and running CpTask jobs
 * on the supplied executor. Commands issued before the binding completes wait in mBindQueue, and
 * they are submitted once onServiceConnected fires. A disconnect clears the connection state and
 * drops anything still queued.
 */
package com.samsung.android.voc.report.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/* For Modem Logging */
class ModemLogger {
    /**
     * Set when the service connects and cleared when it disconnects.
     */
    Messenger mServiceMessenger;
    /**
     * A concurrent queue, because tasks are added in sendLogging and removed in the connection
     * callbacks, which may run on different threads.
     */
    ConcurrentLinkedQueue<Runnable> mBindQueue = new ConcurrentLinkedQueue<>();
    private AtomicBoolean mIsServiceConnected = new AtomicBoolean(false);
    private final ExecutorService mExecutor;

    ModemLogger(ExecutorService ex) {
        mExecutor = ex;
    }
    /**
     * While the service is unbound, every call issues bindService again and appends its task to
     * the queue. The executor is used directly only after the connected flag has been set.
     */
    public void sendLogging(Context context, boolean isStart) {
        final CpTask cpTask = new CpTask(this, isStart ? Command.LOGGING_START : Command.LOGGING_STOP);
        if (!isServiceConnected()) {
            bindService(context);
            mBindQueue.add(cpTask);
        } else {
            mExecutor.submit(cpTask);
        }
    }

    private boolean isServiceConnected() {
        return mIsServiceConnected.get();
    }

    private void bindService(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName("com.sec.phone", "com.sec.phone.SecPhoneService");
        // BIND_AUTO_CREATE starts the service if it is not already running, for as long as the
        // binding exists.
        context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mIsServiceConnected.set(true);
            mServiceMessenger = new Messenger(service);
            // Queued commands are submitted in the same order they were issued.
            while (!mBindQueue.isEmpty()) {
                mExecutor.submit(mBindQueue.remove());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mIsServiceConnected.set(false);
            mServiceMessenger = null;
            while (!mBindQueue.isEmpty()) {
                mBindQueue.remove();
            }
        }
    };

    Handler mReceivingHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // receive message from service
        }
    };

    /**
     * A Messenger backed by mReceivingHandler, whose handleMessage runs on the main looper.
     */
    Messenger mReceivingMessenger = new Messenger(mReceivingHandler);
};
