/*
 * Camera test steps, listed rear before front and ending in ALL_COMPLETE or TEST_FAILED.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

public enum CameraTestStep {
   INITIALIZATION,
   REAR_TESTING,
   REAR_TEST_CONFIRM,
   REAR_TEST_COMPLETE,
   FRONT_TESTING,
   FRONT_TEST_CONFIRM,
   FRONT_TEST_COMPLETE,
   ALL_COMPLETE,
   TEST_FAILED;
}
