/*
 * Holds the "is_drm" column name as a shared string constant.
 */
package com.samsung.android.voc.libsep;

public class SepMediaStore {
    public static final String IS_DRM = "is_drm";
}
