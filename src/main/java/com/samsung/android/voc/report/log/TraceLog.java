/*
 * Starts and stops a trace through IIAFTManagerService, bound from the com.sec.android.iaft
 * package. startTraceLog deletes the old trace directory on an io thread, then requests the
 * binding on the main thread. The trace itself starts only when the connection callback fires, and
 * that callback also sets the running flag. stopTraceLog stops the trace if a service reference is
 * held, unbinds and clears the flag. The service reference and running flag are shared between
 * these calls and the connection callbacks.
 */
package com.samsung.android.voc.report.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.log.collector.FileUtil;
import com.sec.android.iaft.IIAFTManagerService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class TraceLog {
    private static final String TAG = "TraceLog";
    private IIAFTManagerService mIIAFTManagerService = null;
    private final Context mContext;
    /**
     * Set true in onServiceConnected and false on stop or disconnection. It is still false in the
     * gap between startTraceLog's success and the connection.
     */
    private boolean mTraceIsRunning = false;

    public TraceLog(Context context) {
        mContext = context;
    }

    /**
     * Emits true once the bind request has been made, ignoring the boolean removeOldTraceLog
     * reported and without waiting for the service to connect.
     */
    public Single<Boolean> startTraceLog() {
        return Single.create(emitter ->
            removeOldTraceLog()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    (b)->{
                        bindTraceService();
                        emitter.onSuccess(true);
                    }
                )
        );
    }

    public Single<Boolean> stopTraceLog() {
        return Single.create(emitter->{
            if (mIIAFTManagerService != null) {
                try {
                    mIIAFTManagerService.stopTrace();
                } catch (RemoteException e) {
                    SCareLog.e(TAG, "stopTrace() fail with RemoteException");
                }
            }

            // Unbinding runs even when the service never connected. Any exception it throws is
            // caught and logged in unbindTraceService.
            unbindTraceService();

            mTraceIsRunning = false;
            emitter.onSuccess(true);
        });
    }

    private void bindTraceService() {
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.iaft", "com.sec.android.iaft.IAFTManagerService");

        try {
            if (mContext != null)
                mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e) {
            SCareLog.e(TAG, "bindService failed. e = " + e.getMessage());
        }
    }

    private void unbindTraceService() {
        if (mContext != null) {
            try {
                mContext.unbindService(mServiceConnection);
            } catch (Exception e) {
                SCareLog.e(TAG, "unbindService() fail: " + e.getMessage());
            }
        }
        // Cleared whether or not unbinding succeeded, so a later stop skips stopTrace.
        mIIAFTManagerService = null;
    }
    public boolean isTraceLogRunning() {
        return mTraceIsRunning;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {

            mIIAFTManagerService = IIAFTManagerService.Stub.asInterface(iBinder);

            try {
                mIIAFTManagerService.startAtrace();
            } catch (RemoteException e) {
                SCareLog.e(TAG, "startAtrace fail: " + e.getMessage());
            }

            mTraceIsRunning = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A lost connection releases the binding too, so the next start binds afresh.
            unbindTraceService();
            mTraceIsRunning = false;
        }
    };

    private static Single<Boolean> removeOldTraceLog()
    {
        return Single.create(emitter -> {
            // Passes the deletion result on as true or false through onSuccess.
            if (FileUtil.remove(new File("/data/local/traces/")))
                emitter.onSuccess(true);
            else
                emitter.onSuccess(false);
        });
    }
}
