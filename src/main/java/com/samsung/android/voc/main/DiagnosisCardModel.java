/*
 * Receives data updates from the system-support layer and pulls the values for the battery,
 * recommended-settings, RAM/storage and unused-apps interests out of the map. It forwards them to
 * registered listeners as varargs. Battery level and the RAM and storage availability percentages
 * are also kept in fields. setStatus passes the process flag on to the delegator when one is set.
 */
package com.samsung.android.voc.main;

import android.content.Context;

import com.samsung.android.voc.diagnosis.optimization.optimizer.sm.SmartManagerModuleManager;
import com.samsung.android.voc.systemsupport.SystemSupportDelegator;
import com.samsung.android.voc.systemsupport.connector.IDataConsumer;
import com.samsung.android.voc.systemsupport.connector.InterestType;
import com.samsung.android.voc.systemsupport.connector.Type;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model class to provide health-related data, processed at {@link SystemSupportDelegator}.
 */
public class DiagnosisCardModel implements IDataConsumer {

    private SystemSupportDelegator systemSupportDelegator;
    /**
     * Listeners are notified in list order, and null entries are skipped.
     */
    private ArrayList<IDiagnosisCardModel> arListener;
    private int batteryRemained;
    private float ramAvailableRate;
    private float storageAvailableRate;

    /**
     * For battery, setting count and unused-app count, params carry one Integer. For RAM_STORAGE
     * they carry two Float percentages, RAM first, then storage.
     */
    public interface IDiagnosisCardModel {
        void dataUpdated(InterestType interestType, Object ... params);
    }

    /**
     * Card types; the flag marks the cards whose support depends on the SM module check in
     * isSupportedFeature.
     */
    public enum CardViewType {
        QUICK_CHECKS(true),
        HW_DIAGNOSIS(false),
        RAM_STORAGE(true),
        RECOMMENDED_SETTING(false);

        // Dependency with SM(SmartManager)
        private final boolean dependencySM;

        CardViewType(boolean isDep) {
            this.dependencySM = isDep;
        }

        /**
         * QUICK_CHECKS and RAM_STORAGE return the device support check, and HW_DIAGNOSIS and
         * RECOMMENDED_SETTING return true.
         */
        public boolean isSupportedFeature(Context context) {
            if (this.dependencySM)
                return SmartManagerModuleManager.isSupportedDevice(context);
            else
                return true;
        }
    }

    @Override
    public void onDataUpdated(InterestType interestType, HashMap<Type,Object> hmData) {
        // NONE and null or empty maps are dropped before any value is cast.
        if (interestType == InterestType.NONE)
            return;

        if (hmData == null || hmData.size() <= 0)
            return;

        switch (interestType) {
            case BATTERY:
                if (hmData.containsKey(Type.BATTERY_INFO_LAST_REMAINED)) {
                    // The cast unboxes the map value, so it must be an Integer; any other type
                    // throws ClassCastException.
                    batteryRemained = (int) hmData.get(Type.BATTERY_INFO_LAST_REMAINED);
                    notifyToListener(interestType, batteryRemained);
                }
                break;
            case SETTING_OPTIMIZE:
                if (hmData.containsKey(Type.RECOMMENDED_SETTING_NEED_OR_NOT)) {
                    int numOfRecommendedSetting = (int) hmData.get(Type.RECOMMENDED_SETTING_NEED_OR_NOT);
                    notifyToListener(interestType, numOfRecommendedSetting);
                }
                break;
            case RAM_STORAGE:
                long ramTotal = -1;
                long ramAvailable = -1;
                long storageTotal = -1;
                long storageAvailable = -1;

                if (hmData.containsKey(Type.RAM_STORAGE_RAM_TOTAL)) {
                    ramTotal = (long) hmData.get(Type.RAM_STORAGE_RAM_TOTAL);
                }
                if (hmData.containsKey(Type.RAM_STORAGE_RAM_AVAILABLE)) {
                    ramAvailable = (long) hmData.get(Type.RAM_STORAGE_RAM_AVAILABLE);
                }
                // Percentage of RAM available: 1,024 of 4,096 gives 25.0, and with both keys
                // missing the -1 initial values give 100.0.
                ramAvailableRate = (float) ramAvailable / ramTotal * 100f;

                if (hmData.containsKey(Type.RAM_STORAGE_STORAGE_TOTAL)) {
                    storageTotal = (long) hmData.get(Type.RAM_STORAGE_STORAGE_TOTAL);
                }
                if (hmData.containsKey(Type.RAM_STORAGE_STORAGE_AVAILABLE)) {
                    storageAvailable = (long) hmData.get(Type.RAM_STORAGE_STORAGE_AVAILABLE);
                }
                // Computed the same way as the RAM rate, and both rates are sent together in one
                // notification, whichever of the four keys were present.
                storageAvailableRate = (float) storageAvailable / storageTotal * 100f;
                notifyToListener(interestType, ramAvailableRate, storageAvailableRate);
                break;
            case UNUSED_APPS:
                if (hmData.containsKey(Type.UNUSED_APP_LIST)) {
                    ArrayList<String> arAppList = (ArrayList<String>) hmData.get(Type.UNUSED_APP_LIST);
                    // A null or empty list reports 0; without the key, no notification is sent at
                    // all.
                    if (arAppList != null && arAppList.size() > 0) {
                        notifyToListener(interestType, arAppList.size());
                    }
                    else {
                        notifyToListener(interestType, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Drops the notification when there are no listeners, the type is NONE or params is null.
     */
    private void notifyToListener(InterestType interestType, Object ... params) {
        if (arListener == null)
            return;

        if (arListener.size() <= 0)
            return;

        if (interestType == InterestType.NONE)
            return;

        if (params == null)
            return;

        for (int i = 0; i < arListener.size(); i++) {
            if (arListener.get(i) == null)
                continue;

            arListener.get(i).dataUpdated(interestType, params);
        }
    }

    /**
     * Set status of systemSupportDelegator.
     * This is used to break or continue to process data.
     * @param doProcess mean processing data at systemSupportDelegator or not.
     */
    public void setStatus(boolean doProcess) {
        // Without a delegator the call does nothing.
        if (systemSupportDelegator != null) {
            systemSupportDelegator.setStatus(doProcess);
        }
    }
}
