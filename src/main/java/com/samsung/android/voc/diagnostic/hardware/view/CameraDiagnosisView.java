/*
 * Shows a camera preview on a SurfaceView and keeps the static safeToTakePicture flag true only
 * while a preview it started is running. The preview starts only in portrait; surfaceChanged stops
 * it first and restarts it only in portrait, so in landscape it stays stopped.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;

public class CameraDiagnosisView extends SurfaceView implements SurfaceHolder.Callback {
	private String _TAG = CameraDiagnosisView.class.getSimpleName();

	private SurfaceHolder mHolder;

	private Camera mCamera;
	/**
	 * Static, so it is shared by every instance; it is cleared before each stop or reattach.
	 */
	public static boolean safeToTakePicture = false;

	public CameraDiagnosisView(Context context, Camera camera) {
		super(context);
		mCamera = camera;

		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
			return;
		
		// The Surface has been created, now tell the camera where to draw the preview.
		try {
			mCamera.stopPreview();
			safeToTakePicture = false;
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
			safeToTakePicture = true;
		} catch (IOException e) {
			SCareLog.d( _TAG, "Error setting camera preview: " + e.getMessage());
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (mHolder.getSurface() == null) {
			// preview surface does not exist
			return;
		}
		// stop preview before making changes
		try {
			mCamera.stopPreview();
			safeToTakePicture = false;
		} catch (Exception e) {
			SCareLog.d( _TAG,"Error stop camera preview: " + e.getMessage());
		}

		// Checked after stopping, so a change to landscape leaves the preview stopped with the
		// flag false.
		if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
			return;

		// start preview
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
			safeToTakePicture = true;
		} catch (Exception e){
			SCareLog.d( _TAG,"Error start camera preview: " + e.getMessage());
		}
	}
}
