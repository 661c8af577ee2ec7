/*
 * Polls the optimization manager for disk and memory sizes every ten seconds while gathering is
 * on, and reports both to the delegator as one update. Results arrive through onChecked, which
 * stores them in four fields. flushData sends only once all four hold values and then clears them,
 * so each update pairs a disk result with a memory result.
 */
package com.samsung.android.voc.systemsupport.model.optimization;

import android.os.Bundle;

import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;
import com.samsung.android.voc.systemsupport.connector.InterestType;
import com.samsung.android.voc.systemsupport.connector.Type;
import com.samsung.android.voc.systemsupport.model.SystemSupportModel;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RamStorageModel extends SystemSupportModel implements OptimizationManager.IListener{
    private RamStorageModel mThis = this;

    private Timer timer;
    private TimerTask timerTask;

    private OptimizationManager _optimizationManager;

    private long ramTotal = -1;
    private long ramAvailable = -1;
    private long storageTotal = -1;
    private long storageAvailable = -1;

    public void startDataGathering(boolean on) {
        if (on) {
            // A daemon timer does not keep the process alive; the task first runs at once and then
            // every 10000 ms.
            timer = new Timer(true);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.DISK))
                        _optimizationManager.check(OptimizerBase.Type.DISK);
                    if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.MEMORY))
                        _optimizationManager.check(OptimizerBase.Type.MEMORY);
                }
            };
            // Without a manager the timer exists but nothing is scheduled.
            if (_optimizationManager != null)
                timer.schedule(timerTask, 0, 10000);
        } else {
            // cancel stops future runs and purge drops the cancelled task; calling off before on
            // does nothing.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    @Override
    public InterestType getType() {
        return super.getType();
    }

    @Override
    public void onChecked(OptimizerBase.Type type, Bundle result) {
        if (result != null) {
            switch(type) {
                case DISK:
                    // Bundle.getLong returns 0 for a missing key, so an absent size still counts
                    // as received in flushData.
                    storageTotal = result.getLong("totalSize");
                    storageAvailable = result.getLong("availableSize");
                    break;
                case MEMORY:
                    ramTotal = result.getLong("totalSize");
                    ramAvailable = result.getLong("availableSize");
                    break;
                default:
                    break;
            }
            flushData();
        }
    }

    @Override
    public void onOptimized(OptimizerBase.Type type, Bundle result) {

    }

    private void flushData() {
        // -1 marks a size not yet received. Example: DISK arrives while the RAM fields are still
        // -1, so nothing is sent; MEMORY arrives next, all four are set, one update goes out and
        // the fields return to -1.
        if (ramTotal >= 0 &&
                ramAvailable >= 0 &&
                storageTotal >= 0 &&
                storageAvailable >= 0) {
            HashMap<Type, Object> data = new HashMap<Type, Object>();
            data.put(Type.RAM_STORAGE_RAM_TOTAL, ramTotal);
            data.put(Type.RAM_STORAGE_RAM_AVAILABLE, ramAvailable);
            data.put(Type.RAM_STORAGE_STORAGE_TOTAL, storageTotal);
            data.put(Type.RAM_STORAGE_STORAGE_AVAILABLE, storageAvailable);
            callbackTarget.onDataUpdated(mThis, data);
            ramTotal = -1;
            ramAvailable = -1;
            storageTotal = -1;
            storageAvailable = -1;
        }
    }
}
