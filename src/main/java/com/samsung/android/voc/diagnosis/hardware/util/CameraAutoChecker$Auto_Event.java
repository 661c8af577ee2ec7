/*
 * Result of an automatic camera check: success, or the stage that failed.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

public enum CameraAutoChecker$Auto_Event {
   SUCCESS,
   OPEN_ERROR,
   SESSION_ERROR,
   PREVIEW_ERROR,
   IMAGE_ERROR;

}
