/*
 * Picks the DRM media column name once at class load: the platform constant on SEM devices,
 * otherwise the literal "is_drm".
 */
package com.samsung.android.voc.libwrapper;

import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class MediaStoreWrapper {

    public static String IS_DRM;

    static {
        if (PlatformUtils.isSemDevice()) {
            IS_DRM = android.provider.MediaStore.MediaColumns.IS_DRM;
        } else {
            IS_DRM = "is_drm";
        }
    }
}
