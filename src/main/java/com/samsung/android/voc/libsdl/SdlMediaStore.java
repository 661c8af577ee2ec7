/*
 * Holds the media store column name that flags DRM-protected content.
 */
package com.samsung.android.voc.libsdl;

public class SdlMediaStore {

	public static final String IS_DRM = "is_drm";
}
