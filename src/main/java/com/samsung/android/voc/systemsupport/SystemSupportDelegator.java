/*
 * Fans model data updates out to registered consumers and switches data gathering on or off in the
 * battery, RAM/storage, unused-apps and setting models. A model calls onDataUpdated with itself
 * and a key-value map. The delegator reads the model's interest type and, on the main thread,
 * calls every consumer whose interest list holds that type. That dispatch reads the
 * consumer-to-interest map when it runs, so the map's contents at dispatch time, not at call time,
 * decide who is notified.
 */
package com.samsung.android.voc.systemsupport;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.voc.systemsupport.connector.IDataConsumer;
import com.samsung.android.voc.systemsupport.connector.ISystemSupportDelegator;
import com.samsung.android.voc.systemsupport.connector.InterestType;
import com.samsung.android.voc.systemsupport.connector.Type;
import com.samsung.android.voc.systemsupport.model.SystemSupportModel;
import com.samsung.android.voc.systemsupport.model.diagnosis.BatteryModel;
import com.samsung.android.voc.systemsupport.model.optimization.RamStorageModel;
import com.samsung.android.voc.systemsupport.model.optimization.SettingOptimizeModel;
import com.samsung.android.voc.systemsupport.model.optimization.UnusedAppsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SystemSupportDelegator implements ISystemSupportDelegator{

    /**
     * Maps each consumer to the interest types it wants; a consumer listed with the same type
     * twice is notified twice for each update of that type.
     */
    private HashMap<IDataConsumer, ArrayList<InterestType>> mapListener2InterestType;

    private BatteryModel batteryModel;
    private RamStorageModel ramStorageModel;
    private UnusedAppsModel unusedAppsModel;
    private SettingOptimizeModel settingOptimizeModel;

    @Override
    public void onDataUpdated(SystemSupportModel model, final HashMap<Type, Object> data) {
        // With no consumers nothing is scheduled and the update is dropped.
        if(mapListener2InterestType != null && mapListener2InterestType.size() > 0){
            final InterestType type = model.getType();
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread only posts to the main looper, so each consumer callback
                    // runs on the main thread, and all consumers receive the same data map
                    // instance.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Set<Map.Entry<IDataConsumer,ArrayList<InterestType>>> entrySet = mapListener2InterestType.entrySet();
                            for (Map.Entry<IDataConsumer,ArrayList<InterestType>> entry : entrySet) {
                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    ArrayList<InterestType> arType = entry.getValue();
                                    for (int i = 0; i < arType.size(); i++) {
                                        if (arType.get(i) == type) {
                                            entry.getKey().onDataUpdated(type, data);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Passes the same flag to each model that is set; a null model is skipped.
     */
    public void setStatus(boolean on) {

        if (batteryModel != null) {
            batteryModel.startDataGathering(on);
        }
        if (ramStorageModel != null) {
            ramStorageModel.startDataGathering(on);
        }
        if (unusedAppsModel != null) {
            unusedAppsModel.startDataGathering(on);
        }

        if (settingOptimizeModel != null) {
            settingOptimizeModel.startDataGathering(on);
        }

    }

}
