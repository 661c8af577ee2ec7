/*
 * Callbacks through which a request task reports cancellation, exceptions or the server reply,
 * tagged with its id and type.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

interface TaskDelegate
{
	void onCancelled(int id, VocEngine.RequestType requestType, String message);

	void onException(int id, VocEngine.RequestType requestType, int errorCode, String message);

	void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, String response, boolean succeeded);

	/**
	 * This is a no-op by default, so implementers override it only if they track upload progress.
	 */
	default void onUploadProgress(int id, long uploadedBytes, long totalBytes) {}
}
