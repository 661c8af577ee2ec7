/*
 * Declares one callback method, invoke, taking no arguments and returning nothing.
 */
package com.samsung.android.voc.initialize.datainitialize;

public interface ActivityResultCallback {
    void invoke();
}
