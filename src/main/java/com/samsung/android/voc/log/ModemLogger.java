/*
 * Sends logging start or stop commands to the com.sec.phone SecPhoneService over a bound
 * connection. sendLogging wraps each command in a CpTask; while the service is not connected the
 * task waits in mBindQueue and a bind is requested, and once onServiceConnected fires the queue is
 * drained onto a single-thread executor, so commands run in the order they were issued.
 * mIsServiceConnected and mServiceMessenger carry the connection state between the binder
 * callbacks and the tasks.
 */
package com.samsung.android.voc.log;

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
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class ModemLogger {
    Messenger mServiceMessenger;
    Messenger mReceivingMessenger;
    private Context mContext;
    Handler mReceivingHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message){
            return;
        }
    };
    ConcurrentLinkedQueue<Runnable> mBindQueue = new ConcurrentLinkedQueue<>();
    private ExecutorService mExecutor;
    private AtomicBoolean mIsServiceConnected = new AtomicBoolean(false);

    ModemLogger(Context context){
        mReceivingMessenger = new Messenger(mReceivingHandler);
        mContext = context;
        // One worker thread keeps submitted tasks serialized, so a stop never overtakes an earlier
        // start.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    public void sendLogging(boolean isStart){
        // If service is connected, submit the task, else bindService and queue it until connected
        CpTask task = new CpTask(this, isStart? Command.LOGGING_START: Command.LOGGING_STOP);
        if(!isServiceConnected()){
            // bindService is called again for every command sent while disconnected, not just for
            // the first one.
            bindService();
            mBindQueue.add(task);
        }else{
            mExecutor.submit(task);
        }
    }

    private boolean isServiceConnected(){
        return mIsServiceConnected.get();
    }

    private void bindService(){
        Intent bindServiceIntent = new Intent();
        bindServiceIntent.setClassName("com.sec.phone","com.sec.phone.SecPhoneService");
        mContext.bindService(bindServiceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mIsServiceConnected.set(true);
            mServiceMessenger = new Messenger(service);
            while(!mBindQueue.isEmpty()){
                mExecutor.submit(mBindQueue.remove());
            }
        }

        // Pending commands are discarded on disconnect rather than kept for the next connection,
        // and the messenger is cleared so it is not used after the service is gone.
        @Override
        public void onServiceDisconnected(ComponentName className) {
            mIsServiceConnected.set(false);
            mServiceMessenger = null;
            while(!mBindQueue.isEmpty()){
                mBindQueue.remove();
            }
        }
    };
}
