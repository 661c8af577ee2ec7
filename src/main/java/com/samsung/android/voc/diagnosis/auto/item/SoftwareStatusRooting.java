/*
 * Decides whether the device software looks unmodified, choosing one of three checks by device.
 * Where isSepLiteAvailable is true, it reads the boot flash-lock property. On Android P and later,
 * it combines an ICDVerification result with the warranty-bit property. On earlier versions, it
 * waits for a scan-status broadcast, and the receiver built in the constructor turns that
 * broadcast into a verdict through sendResult. In each check, an unrecognised reading counts as a
 * pass.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.sec.icdverification.ICDVerification;

public class SoftwareStatusRooting {

    private BroadcastReceiver mSysScopeReceiver;
    private boolean mReturnValue;
    /**
     * Written by sendResult on the receiver's thread and polled by check's wait loop, hence
     * volatile.
     */
    private volatile boolean bEndProgress;
    private Context mContext;

    public SoftwareStatusRooting() {
        mSysScopeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) { // scan 결과 받음.
                int preResult = -1;
                boolean result = true;
                if ("com.sec.intent.action.SYSSCOPESTATUS".equals(intent.getAction())) {
                    // Status broadcasts sent before the scan has finished are ignored, which
                    // leaves check waiting for the next one.
                    if (intent.getStringExtra("status").compareTo("SysScope scanning finished") != 0) {
                        return;
                    }
                    // 1 is OK and 2 fails. A missing extra reads as 0 and, like any other value or
                    // a different action, counts as a pass.
                    preResult = intent.getIntExtra("Result", 0);
                }

                // The warranty bit is combined with the scan result, so either one can fail the
                // check; for example, result 1 with bit 1 gives false.
                result = checkKnoxWarranty();

                if (preResult == 1) {
                    Log.i("SoftwareStatusRooting", "SysScopeStatus OK");
                    result = result && true;
                } else if (preResult == 2) {
                    result = result && false;
                    Log.i("SoftwareStatusRooting", "SysScopeStatus NOK");
                } else {
                    result = result && true;
                    Log.i("SoftwareStatusRooting", "SysScopeStatus ERROR");
                }

                // The receiver unregisters itself through mContext, which check set before
                // registering it.
                if (mSysScopeReceiver != null)
                    mContext.unregisterReceiver(mSysScopeReceiver);

                sendResult(result);
            }
        };
    }

    public boolean isSupportDevice(Context context) {
        return true; // for All Devices
    }

    public boolean check(Context context) {

        mContext = context;

        // 1. 보안성 1차 스캔 결과 확인
        if (DeviceInfo.isSepLiteAvailable(mContext)) {
            return checkRizeModelLockCheck();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android P or newer than P
                return checkDEFEX();
            } else {
                // SysScope 스캔 결과 broadcast를 받을 때까지 대기
                IntentFilter intentFilter = new IntentFilter("com.sec.intent.action.SYSSCOPESTATUS");
                // Cleared before registering, so a flag left from a previous run does not end this
                // wait at once.
                bEndProgress = false;
                context.registerReceiver(mSysScopeReceiver, intentFilter);

                while(true) {
                    synchronized (this) {
                        // sendResult sets the flag without calling notify, so the loop only sees
                        // it at the next one-second wait timeout. The loop keeps waiting until
                        // then, or until the thread is interrupted.
                        if (bEndProgress == true) {
                            break;
                        }

                        try {

                            wait(1 * 1000);

                        } catch (InterruptedException e) {
                            Log.e("SoftwareStatusRooting", e.getMessage(), e);
                            Thread.currentThread().interrupt();
                            // The receiver may already have unregistered itself, in which case
                            // this call throws IllegalArgumentException; that case is ignored.
                            try {
                                context.unregisterReceiver(mSysScopeReceiver);
                            } catch (IllegalArgumentException ignored) {
                                // already unregistered by the receiver
                            }
                            break;
                        }
                    }
                }
                // After an interrupt, this is whatever value was stored last, or false if
                // sendResult never ran on this instance.
                return mReturnValue;
            }
        }
    }

    protected void sendResult(boolean result) {
        mReturnValue = result;
        bEndProgress = true;
    }

    private boolean checkDEFEX() {
        // ICDVerification을 이용한 Rooting 체크
        ICDVerification mICDVerification = new ICDVerification();
        // 1 marks an official build and passes, and 2 marks a custom one and fails. Any other
        // value is logged as an error and passes.
        int resultICD = mICDVerification.check();
        boolean result = true;
        // Read before the ICD branch, and the final & needs both results; for example, ICD 1 with
        // warranty bit 1 gives false.
        boolean resultFRP = checkKnoxWarranty();

        if (resultICD == 1) {
            Log.i("SoftwareStatusRooting", "ICD_TEST Official");
            result = result & true;
        } else if (resultICD == 2) {
            Log.i("SoftwareStatusRooting", "ICD_TEST Custom");
            result = result & false;
        } else {
            Log.i("SoftwareStatusRooting", "ICD_TEST ERROR");
            result = result & true;
        }

        result = result & resultFRP;

        return result;
    }

    private boolean checkKnoxWarranty() {

        boolean resultBit = true;
        String knoxwarrantybit = DeviceUtil.shellCommand("getprop ro.warranty_bit");
        try {
            // Only the first character is read: 0 passes, 1 fails and anything else passes. Empty
            // output throws StringIndexOutOfBoundsException, which is caught, leaving the result
            // true.
            String curBit = knoxwarrantybit.substring(0, 1);
            if (curBit.contains("0")) {
                Log.i("SoftwareStatusRooting", "knoxwarrantybit 0");
                resultBit = true;
            } else if (curBit.contains("1")) {
                Log.i("SoftwareStatusRooting", "knoxwarrantybit 1");
                resultBit = false;
            } else {
                Log.i("SoftwareStatusRooting", "knoxwarrantybit " + curBit);
                resultBit = true;
            }
        } catch (StringIndexOutOfBoundsException e) {
            Log.e("SoftwareStatusRooting", e.getMessage(), e);
        }

        return resultBit;

    }

    private boolean checkRizeModelLockCheck() {


        boolean result = true;

        // An absent property gives an empty string, which falls to the error branch and passes.
        String knoxwarrantybit = SecUtilityWrapper.getSystemProperties("ro.boot.flash.locked", "");

        // The 1 test runs first, so a value containing both digits passes.
        if (knoxwarrantybit.contains("1")) {
            result = true;
            Log.i("SoftwareStatusRooting", "RizeModel FLASH_LOCK_LOCKED");
        } else if (knoxwarrantybit.contains("0")) {
            result = false;
            Log.e("SoftwareStatusRooting", "RizeModel FLASH_LOCK_UNLOCKED");
        } else {
            Log.i("SoftwareStatusRooting", "RizeModel ERROR");
            result = true;
        }

        return result;
    }
}
