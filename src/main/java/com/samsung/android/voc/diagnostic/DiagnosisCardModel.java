/*
 * Receives device diagnostic data from a SystemSupportDelegator, reduces it to the few values a
 * diagnosis card shows, and passes them on to IDiagnosisCardModel listeners. The constructor
 * subscribes this object to the requested interest types. onDataUpdated picks each type's values
 * out of the type-keyed map and hands them, with the interest type, to notifyToListener, which
 * calls each non-null listener in list order. The latest RAM, storage and battery figures are also
 * kept in fields.
 */
package com.samsung.android.voc.diagnostic;

import android.content.Context;

import com.samsung.android.voc.diagnostic.systemsupport.SystemSupportDelegator;
import com.samsung.android.voc.diagnostic.systemsupport.connector.IDataConsumer;
import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;
import com.samsung.android.voc.diagnostic.systemsupport.connector.Type;

import java.util.ArrayList;
import java.util.HashMap;

public class DiagnosisCardModel implements IDataConsumer {

    private SystemSupportDelegator systemSupportDelegator = null;
    /**
     * Listeners receive data in insertion order, and null slots are skipped during notification.
     */
    private ArrayList<IDiagnosisCardModel> arListener = null;

    private int batteryRemained = 0;
    private float ramAvailableRate = 0f;
    private float storageAvailableRate = 0f;

    public DiagnosisCardModel(Context context) {
        // Without explicit types, the card listens for RAM/storage and quick-check data.
        this(context, InterestType.RAM_STORAGE, InterestType.QUICK_CHECKS);
    }

    public DiagnosisCardModel(Context context, InterestType... interestTypes) {
        super();

        systemSupportDelegator = new SystemSupportDelegator(context);
        // The listener list is created only after attaching, so an update delivered before the
        // next line runs finds arListener null and notifyToListener drops it.
        systemSupportDelegator.attachListener(this, interestTypes);

        arListener = new ArrayList<>();
    }

    public interface IDiagnosisCardModel {
        void dataUpdated(InterestType interestType, Object... values);
    }

    @Override
    public void onDataUpdated(InterestType interestType, HashMap<Type, Object> typeObjectHashMap) {

        if (interestType == InterestType.NONE) {
            return;
        }

        // A null or empty map produces no notification.
        if(typeObjectHashMap == null || typeObjectHashMap.size()<=0){
            return;
        }

        switch (interestType) {

            // Quick-check data is accepted but produces no notification.
            case QUICK_CHECKS:
                break;

            case RAM_STORAGE:

                long ramTotal = -1L;
                long ramAvailable = -1L;
                long storageTotal = -1L;
                long storageAvailable = -1L;

                if(typeObjectHashMap.containsKey(Type.RAM_STORAGE_RAM_TOTAL)) {
                    // The stored value must be a boxed Long for this cast to succeed; the same
                    // holds for the other three sizes.
                    ramTotal = (long) typeObjectHashMap.get(Type.RAM_STORAGE_RAM_TOTAL);
                }
                if(typeObjectHashMap.containsKey(Type.RAM_STORAGE_RAM_AVAILABLE)) {
                    ramAvailable = (long)typeObjectHashMap.get(Type.RAM_STORAGE_RAM_AVAILABLE);
                }
                // Rates are percentages computed in float: 2,000 available out of 8,000 total
                // gives 2000f / 8000f * 100 = 25.0.
                ramAvailableRate = (float)ramAvailable / (float)ramTotal * 100;

                if(typeObjectHashMap.containsKey(Type.RAM_STORAGE_STORAGE_TOTAL)) {
                    storageTotal = (long) typeObjectHashMap.get(Type.RAM_STORAGE_STORAGE_TOTAL);
                }
                if(typeObjectHashMap.containsKey(Type.RAM_STORAGE_STORAGE_AVAILABLE)) {
                    storageAvailable = (long) typeObjectHashMap.get(Type.RAM_STORAGE_STORAGE_AVAILABLE);
                }
                storageAvailableRate = (float)storageAvailable / (float)storageTotal * 100;
                // Listeners receive two floats, the RAM rate first and then the storage rate.
                notifyToListener(interestType, ramAvailableRate, storageAvailableRate);

                break;

            case BATTERY:
                if(typeObjectHashMap.containsKey(Type.BATTERY_INFO_LAST_REMAINED)) {
                    // The last battery level is kept in batteryRemained and sent as a single boxed
                    // int; without this key nothing is sent.
                    batteryRemained = (int) typeObjectHashMap.get(Type.BATTERY_INFO_LAST_REMAINED);
                    notifyToListener(interestType, (Object) batteryRemained);
                }
                break;

            case UNUSED_APPS:
                // Without the list key the update is dropped entirely rather than reported as 0.
                if(!typeObjectHashMap.containsKey(Type.UNUSED_APP_LIST)) {
                    return;
                }

                ArrayList<?> unusedAppList = (ArrayList<?>) typeObjectHashMap.get(Type.UNUSED_APP_LIST);
                if(unusedAppList != null && unusedAppList.size() > 0) {
                    // Only the list's size is forwarded, so three unused apps send 3, and a null
                    // or empty list sends 0.
                    notifyToListener(interestType, unusedAppList.size());
                } else{
                    notifyToListener(interestType, 0);
                }
                break;

            case SETTING_OPTIMIZE:
                if(!typeObjectHashMap.containsKey(Type.RECOMMENDED_SETTING_NEED_OR_NOT)) {
                    return;
                }

                // The value is read as an int count and forwarded unchanged.
                int settingsNotOptimizedCount = (int)typeObjectHashMap.get(Type.RECOMMENDED_SETTING_NEED_OR_NOT);
                notifyToListener(interestType, settingsNotOptimizedCount);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when there are no listeners, the type is NONE or values is null; otherwise
     * every listener gets the same values array.
     */
    private void notifyToListener(InterestType interestType, Object... values) {

        if(arListener==null || arListener.size()<=0){
            return;
        }

        if(interestType == InterestType.NONE) {
            return;
        }

        if(values == null) {
            return;
        }

        for (int i = 0; i < arListener.size() ; i++) {
            if(arListener.get(i)!=null) {
                arListener.get(i).dataUpdated(interestType, values);
            }
        }
    }
}
