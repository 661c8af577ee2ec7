/*
 * Stand-in for the Sensors Analytics SDK's callback that gives the properties added to every event.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
