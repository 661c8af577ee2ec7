// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented (Sensors Analytics
// SDK, not served): the mark its build plugin puts on instrumented click handlers.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SensorsDataInstrumented {
}
