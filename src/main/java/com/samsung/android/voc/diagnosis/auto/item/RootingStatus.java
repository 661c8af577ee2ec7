/*
 * Runs an automatic-checkup item that reports whether the device looks unmodified, returning true
 * when no tampering is seen and false otherwise. check picks one of three paths: a flash-lock
 * property on SEP Lite devices, a SysScope broadcast on SDK levels below 28, or an ICDVerification
 * call on newer ones. The broadcast path is asynchronous, so check blocks and polls the shared
 * mReturnValue and bEndProgress fields that the receiver sets through the synchronized SendResult.
 * Both the broadcast and ICD paths AND their own verdict with the warranty-bit check, and unknown
 * or error readings count as a pass.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.diagnosis.auto.Utils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.sec.icdverification.ICDVerification;

public class RootingStatus implements AutoCheckup.Item {
    private static final String TAG = "RootingStatus";
    /**
     * Verdict handed from the receiver to the polling loop; if polling is interrupted before any
     * result, check returns whatever this already holds, false on a fresh instance.
     */
    private boolean mReturnValue;
    /**
     * Completion flag read under the instance lock in check and set under the same lock by
     * SendResult.
     */
    private boolean bEndProgress;
    private Context mContext;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.ROOTING_STATUS;
    }

    @Override
    public boolean isSupportDevice(@NonNull Context context) {
        return true;
    }

    @Override
    public boolean check(@NonNull Context context) {
        mContext = context;
        if (DeviceInfo.isSepLiteAvailable(context)) {
            return checkRizeModelLockCheck();
        }
        // Below SDK 28 the result arrives by broadcast, so the flag is cleared before registering
        // the receiver; otherwise a stale true from an earlier run would end the loop at once.
        if (Build.VERSION.SDK_INT < 28) {
            bEndProgress = false;
            StartDiagnosis();
            // Poll until the SysScope receiver delivers a result
            while (true) {
                synchronized (this) {
                    if (bEndProgress) {
                        break;
                    }
                }
                // Polls once per second with no upper bound, so check returns only after a
                // matching broadcast or an interrupt.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    // On interrupt the receiver may not have been registered yet by the helper
                    // thread, hence the guarded unregister.
                    try {
                        mContext.unregisterReceiver(mSysScopeReceiver);
                    } catch (IllegalArgumentException ignored) {
                        // receiver was not registered
                    }
                    break;
                }
            }
            return mReturnValue;
        } else {
            return CheckDEFEX();
        }
    }

    /**
     * Registers the receiver from a new thread and returns at once; check relies on the polling
     * loop to wait for the result.
     */
    public void StartDiagnosis() {
        Log.d(TAG, "StartDiagnosis()");
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mContext.registerReceiver(mSysScopeReceiver, new IntentFilter(
                        "com.sec.intent.action.SYSSCOPESTATUS"));
            }
        });
        myThread.start();
    }

    private BroadcastReceiver mSysScopeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Stays -1 for any other action, which falls into the error branch below and counts as
            // a pass.
            int isSysScopeStatus = -1;
            if ("com.sec.intent.action.SYSSCOPESTATUS".equals(intent.getAction())) {
                // Only the final "scanning finished" status settles the result; other status
                // broadcasts return and leave the receiver registered for the next one.
                if (intent.getStringExtra("status").compareTo("SysScope scanning finished") == 0) {
                    isSysScopeStatus = intent.getIntExtra("Result", 0);
                } else {
                    return;
                }
            }
            boolean bSeResult;
            boolean bResultKnoxWarranty;
            bResultKnoxWarranty = checkKnoxWarranty();

            // Result 1 passes, 2 fails, and any other value (including the default 0 when the
            // extra is missing) passes.
            if (isSysScopeStatus == 1) {
                Log.e(TAG, "SysScopeStatus OK");
                bSeResult = true;
            } else if (isSysScopeStatus == 2) {
                Log.e(TAG, "SysScopeStatus NOK");
                bSeResult = false;
            } else {
                Log.e(TAG, "SysScopeStatus ERROR");
                bSeResult = true;
            }

            // The receiver unregisters itself before publishing, so the loop sees the result only
            // after no further broadcasts can arrive.
            if (mSysScopeReceiver != null) {
                mContext.unregisterReceiver(mSysScopeReceiver);
            }
            SendResult(bSeResult & bResultKnoxWarranty);
        }
    };

    protected synchronized void SendResult(boolean result) {
        mReturnValue = result;
        bEndProgress = true;
    }

    private boolean CheckDEFEX() {
        new ICDVerification();
        // Return value 1 passes, 2 fails, anything else is logged as an error and passes.
        int retval = ICDVerification.check();
        boolean bDEFEXResult;
        boolean bResultKnoxWarranty;
        bResultKnoxWarranty = checkKnoxWarranty();

        if (retval == 1) {
            Log.e(TAG, "ICD_TEST Official");
            bDEFEXResult = true;
        } else if (retval == 2) {
            Log.e(TAG, "ICD_TEST Custom");
            bDEFEXResult = false;
        } else {
            Log.e(TAG, "ICD_TEST ERROR");
            bDEFEXResult = true;
        }

        return bResultKnoxWarranty & bDEFEXResult;
    }

    private boolean checkKnoxWarranty() {
        // Only the first character of the shell output is inspected, e.g. "1\n" gives "1" and a
        // false result, while "0\n" passes.
        String output = Utils.shellCommand("getprop ro.warranty_bit");
        boolean bResultKnoxWarranty;

        try {
            String knoxwarrantybit = output.substring(0, 1);

            if (knoxwarrantybit.contains("0")) {
                Log.e(TAG, "knoxwarrantybit 0");
                bResultKnoxWarranty = true;
            } else if (knoxwarrantybit.contains("1")) {
                Log.e(TAG, "knoxwarrantybit 1");
                bResultKnoxWarranty = false;
            } else {
                Log.e(TAG, "knoxwarrantybit " + knoxwarrantybit);
                bResultKnoxWarranty = true;
            }
        } catch (StringIndexOutOfBoundsException e) {
            Log.e(TAG, e.getMessage(), e);
            bResultKnoxWarranty = true;
        }
        return bResultKnoxWarranty;
    }

    private boolean checkRizeModelLockCheck() {
        String locked = SecUtilityWrapper.getSystemProperties("ro.boot.flash.locked", "");
        boolean bResultKnoxWarranty;
        // The "1" test runs first, so a value holding both digits counts as locked; the empty
        // default from a missing property falls to the error branch and passes.
        if (locked.contains("1")) {
            Log.e(TAG, "RizeModel FLASH_LOCK_LOCKED");
            bResultKnoxWarranty = true;
        } else if (locked.contains("0")) {
            Log.e(TAG, "RizeModel FLASH_LOCK_UNLOCKED");
            bResultKnoxWarranty = false;
        } else {
            Log.e(TAG, "RizeModel ERROR");
            bResultKnoxWarranty = true;
        }
        return bResultKnoxWarranty;
    }

}
