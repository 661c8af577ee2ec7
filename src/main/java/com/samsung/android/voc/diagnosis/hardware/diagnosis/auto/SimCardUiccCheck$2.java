package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Timeout task: if a check is still running, it ends that check with 9998.
 */
class SimCardUiccCheck$2 implements Runnable {
    public SimCardUiccCheck$2() {
    }

    @Override
    public final void run() {
        SCareLog.e("SIMCardDiagnosis", "TimeOut!!!");
        if (SimCardUiccCheck.instance != null) {
            SimCardUiccCheck.instance.finish(9998);
        }

    }
}
