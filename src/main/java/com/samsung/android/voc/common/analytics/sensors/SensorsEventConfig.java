/*
 * Declares a public class with no members, fields or behaviour.
 */
package com.samsung.android.voc.common.analytics.sensors;

public class SensorsEventConfig {
}
