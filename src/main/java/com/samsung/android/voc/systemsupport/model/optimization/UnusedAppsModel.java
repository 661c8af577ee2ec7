/*
 * Asks the optimization manager for an app check and, when the result arrives in onChecked,
 * reports the inactive app list to the delegator without this code's own package name and with
 * duplicates removed.
 */
package com.samsung.android.voc.systemsupport.model.optimization;

import android.os.Bundle;

import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;
import com.samsung.android.voc.systemsupport.connector.InterestType;
import com.samsung.android.voc.systemsupport.connector.Type;
import com.samsung.android.voc.systemsupport.model.SystemSupportModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class UnusedAppsModel extends SystemSupportModel implements OptimizationManager.IListener {
    private UnusedAppsModel mThis;
    private OptimizationManager _optimizationManager;

    public void startDataGathering(boolean on) {
        // The request only starts the check, and the data comes back asynchronously through
        // onChecked; nothing is requested if the APP optimizer is unavailable.
        if (_optimizationManager.isOptimizerAvailable(OptimizerBase.Type.APP)) {
            _optimizationManager.check(OptimizerBase.Type.APP);
        }
    }

    @Override
    public InterestType getType() {
        return super.getType();
    }

    @Override
    public void onChecked(OptimizerBase.Type type, Bundle result) {
        switch(type) {
            case APP:
                ArrayList<String> applist = (ArrayList<String>)result.getSerializable("inactiveAppList");
                if (applist != null) {
                    // ArrayList.remove(Object) drops only the first entry equal to this class's
                    // Java package name.
                    applist.remove(this.getClass().getPackage().getName());
                    // Duplicates are collapsed through a HashSet and written back into the same
                    // list, so the order follows the hash order: ["a","b","a"] becomes "a" and "b"
                    // in some order.
                    Set<String> hashset = new HashSet<String>();
                    hashset.addAll(applist);
                    applist.clear();
                    applist.addAll(hashset);
                    HashMap<Type, Object> data = new HashMap<Type, Object>();
                    data.put(Type.UNUSED_APP_LIST, applist);

                    callbackTarget.onDataUpdated(this, data);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptimized(OptimizerBase.Type type, Bundle result) {

    }

}
