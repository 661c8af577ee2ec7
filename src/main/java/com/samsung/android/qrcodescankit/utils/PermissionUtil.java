/*
 * Holds one-entry maps from a key to the permission array for camera, image media and external
 * storage reads, filled once in the static initializer.
 */
package com.samsung.android.qrcodescankit.utils;

import java.util.HashMap;

public class PermissionUtil {
    /**
     * A key not put below returns null, e.g. cameraPermissions.get(1) or mediaPermissions.get(0).
     */
    public static final HashMap<Integer, String[]> cameraPermissions;
    public static final HashMap<Integer, String[]> mediaPermissions;
    public static final HashMap<Integer, String[]> storagePermissions;

    static {
        HashMap<Integer, String[]> cameraMap = new HashMap<>();
        cameraPermissions = cameraMap;
        cameraMap.put(0, new String[]{"android.permission.CAMERA"});
        HashMap<Integer, String[]> mediaMap = new HashMap<>();
        mediaPermissions = mediaMap;
        mediaMap.put(1, new String[]{"android.permission.READ_MEDIA_IMAGES"});
        HashMap<Integer, String[]> storageMap = new HashMap<>();
        storagePermissions = storageMap;
        storageMap.put(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }
}
