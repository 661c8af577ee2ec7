/*
 * Reports to the delegator, as a single synchronous update, how many recommended settings the
 * setting manager reports as ON.
 */
package com.samsung.android.voc.systemsupport.model.optimization;

import com.samsung.android.voc.diagnosis.recommended.SettingManager;
import com.samsung.android.voc.diagnosis.recommended.State;
import com.samsung.android.voc.systemsupport.connector.InterestType;
import com.samsung.android.voc.systemsupport.connector.Type;
import com.samsung.android.voc.systemsupport.model.SystemSupportModel;

import java.util.HashMap;

public class SettingOptimizeModel extends SystemSupportModel {

    private SettingManager mSettingManager;
    private SettingOptimizeModel mThis;

    public void startDataGathering(boolean on) {

        HashMap<Type, Object> data = new HashMap<>();

        // Counts every setting type whose state is State.ON; with three types of which two are ON,
        // the value sent is 2. The count is computed fresh on each call.
        int offCnt = 0;
        for (SettingManager.SettingType type : SettingManager.SettingType.values()) {
            State state = mSettingManager.getState(type);
            if (state == State.ON) {
                offCnt++;
            }
        }
        data.put(Type.RECOMMENDED_SETTING_NEED_OR_NOT, offCnt);
        callbackTarget.onDataUpdated(this, data);

    }

    @Override
    public InterestType getType() {
        return super.getType();
    }
}
