/*
 * Contract for recording one user event: group key, UI type, feature value.
 */
package com.samsung.android.voc.common.util;

public interface IUserEventLog {
    public void addUserEventLog (String groupKey, int uiType, String featureValue);
}
