/*
 * Lets callers send typed, listener-based requests with a parameter map and read device
 * information.
 */
package com.samsung.android.voc.engine;

import java.util.Map;

public interface IVocEngine {
    VocEngine getRealEngine();
    int request(VocEngine.IListener listener, VocEngine.RequestType type, Map<String, Object> params);
    DeviceInfo getDeviceInfo();
}
