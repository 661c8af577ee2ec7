/*
 * A read-only view of the app state, the preview flag, feature support checks and the beta project
 * id.
 */
package com.samsung.android.voc.common.util;

public interface StateData {
	int getState();

	boolean isPreview();

	boolean isSupported(int supportedFunctions);

	int getOsBetaProjectId();
}
