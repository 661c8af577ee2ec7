/*
 * Callback through which a model hands its latest key-value data, tagged with the model itself, to
 * the delegator.
 */
package com.samsung.android.voc.systemsupport.connector;

import com.samsung.android.voc.systemsupport.model.SystemSupportModel;

import java.util.HashMap;

public interface ISystemSupportDelegator {
    void onDataUpdated(SystemSupportModel model, HashMap<Type, Object> data);
}
