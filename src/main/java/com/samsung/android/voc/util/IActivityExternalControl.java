/*
 * Callback an object implements so it can be told to finish, given an id.
 */
package com.samsung.android.voc.util;

public interface IActivityExternalControl {
    void finishActivity(String id);
}
