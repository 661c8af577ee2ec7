/*
 * Runs a camera preview on the given SurfaceView and turns captured JPEG frames into portrait
 * bitmaps. open releases any held camera, opens the front or back one, applies parameters, binds
 * the preview and registers a SurfaceCallback on the holder; close undoes both, and change closes
 * then reopens with the other facing. takePicture is gated by cameraTaking, so only one capture
 * runs at a time. The JPEG is decoded, mirrored for the front camera and rotated on the
 * computation scheduler, then emitted to subscribers of pictureObservable.
 */
package com.samsung.android.community.myprofile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.samsung.android.voc.common.util.MLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.samsung.android.voc.community.myprofile.getOptimalPreviewSize
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.atomic.AtomicBoolean
import java.io.IOException

class CameraHelper(private val surfaceView: SurfaceView) {

    private val TAG = "CameraHelper"
    /**
     * Upper bound on recreateBitmap retries; the attempt with this scaleCount is never made and
     * null is returned.
     */
    private val MAX_RE_SCALE_COUNT = 10

    private var currentCamera: Camera? = null
    /**
     * Remembers the last facing so onResume reopens the same camera and change can flip it; starts
     * as front.
     */
    private var frontCamera = true
    /**
     * Serialized because emissions come from computation-scheduler threads; as a PublishSubject it
     * only delivers bitmaps emitted after a subscriber attaches.
     */
    private val pictureSubject: Subject<Bitmap> = PublishSubject.create<Bitmap>().toSerialized()

    /**
     * The callback currently registered on the holder, kept so it can be removed before a new one
     * is added or when the camera closes.
     */
    private var surfaceCallback: SurfaceCallback? = null

    /**
     * True while a capture is in progress. It is cleared after the bitmap is emitted, or when
     * takePicture or the capture pipeline fails.
     */
    val cameraTaking = AtomicBoolean(false)

    /**
     * hide() exposes only the Observable side, so callers cannot push values into the subject.
     */
    val pictureObservable: Observable<Bitmap>
        get() = pictureSubject.hide()

    /**
     * Opens only when nothing is held, so repeated resumes do not release a working camera.
     */
    fun onResume() {
        if (currentCamera == null) {
            open(frontCamera)
        }
    }

    fun open(frontCamera: Boolean) {
        this.frontCamera = frontCamera
        try {
            // Any previously held instance is freed before the device is opened again.
            currentCamera?.release()

            // Camera.open reports failure by throwing RuntimeException, which the outer catch
            // logs.
            val camera = Camera.open(if (frontCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK)

            if (camera != null) {
                // If parameter or preview setup fails, this camera's callback is unregistered and
                // the camera released, then the exception is rethrown for logging.
                try {
                    setCameraParam(camera)
                    setPreview(camera)
                } catch (exception: Exception) {
                    surfaceView.holder.removeCallback(surfaceCallback)
                    camera.release()
                    throw exception
                }

                // Assigned only after setup succeeded.
                currentCamera = camera
            }
        } catch (exception: RuntimeException) {
            Log.e(TAG, "can't open camera")
        } catch (exception: IOException) {
            Log.e(TAG, "can't open camera")
        }

    }

    fun close() {
        currentCamera?.apply {
            release()
            surfaceView.holder.removeCallback(surfaceCallback)
        }
        currentCamera = null
    }

    fun change() {
        close()
        open(!frontCamera)
    }

    fun takePicture() {
        try {
            // compareAndSet is the gate: a call made while a capture is in flight, or with no open
            // camera, returns at once.
            if (currentCamera == null || !cameraTaking.compareAndSet(false, true)) {
                return
            }
            cameraTaking.set(true)
            currentCamera?.apply {
                // Shutter and raw callbacks are null; only the JPEG data callback is used.
                this.takePicture(null, null, Camera.PictureCallback { data, camera ->
                    Single.defer {
                        val rotateMatrix = Matrix()

                        if (frontCamera) {
                            // The front image is mirrored horizontally first, then rotated 90
                            // degrees to match the display orientation set in setCameraParam; a
                            // 640x480 capture comes out 480x640.
                            rotateMatrix.setScale(-1f, 1f)
                        }

                        rotateMatrix.postRotate(90f)
                        val originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                        val rotatedBitmap = recreateBitmap(originalBitmap, rotateMatrix, originalBitmap.width, originalBitmap.height, 0)
                        Single.just(rotatedBitmap)
                    }
                            .subscribeOn(Schedulers.computation())
                            .subscribe(Consumer { scaledBitmap ->
                                pictureSubject.onNext(scaledBitmap!!)
                                cameraTaking.set(false)
                            }, Consumer<Throwable> { error ->
                                Log.e("CAMERA", "takePicture failed", error)
                                cameraTaking.set(false)
                            })
                })
            }
        } catch (exception: RuntimeException) {
            Log.e("CAMERA", "takePicture failed", exception)
            cameraTaking.set(false)
        }

    }

    /**
     * Creates a transformed copy of the whole source. On OutOfMemoryError it multiplies the
     * matrix's scale by 0.8 in place and retries, so attempt n uses 0.8^n: 1, 0.8, 0.64 and so on,
     * ten attempts in all (scaleCount 0 to 9).
     */
    internal fun recreateBitmap(bitmap: Bitmap, matrix: Matrix, width: Int, height: Int, scaleCount: Int): Bitmap? {
        if (scaleCount == MAX_RE_SCALE_COUNT) {
            return null
        }
        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        } catch (outOfMemoryError: OutOfMemoryError) {
            outOfMemoryError.printStackTrace()
            MLog.debug("OutOfMemoryError - rescale bitmap.")
            matrix.postScale(0.8f, 0.8f)
            scaledBitmap = recreateBitmap(bitmap, matrix, width, height, scaleCount + 1)

        }

        return scaledBitmap
    }

    /**
     * Sets a 90-degree display orientation for the preview. Continuous focus is used only if
     * supported. Preview and picture sizes come from getOptimalPreviewSize with a 360x360 target
     * and are skipped when it returns null. Rotation 0 leaves turning the JPEG to takePicture's
     * matrix. The parameters are written back once, at the end.
     */
    private fun setCameraParam(camera: Camera) {
        camera.setDisplayOrientation(90)

        val param = camera.parameters
        if (param != null) {

            // focus mode
            if (param.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                param.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }

            // preview size
            val previewSize = getOptimalPreviewSize(param.supportedPreviewSizes, 360, 360)
            if (previewSize != null) {
                param.setPreviewSize(previewSize.width, previewSize.height)
            }

            // picture size
            val pictureSize = getOptimalPreviewSize(param.supportedPictureSizes, 360, 360)
            if (pictureSize != null) {
                param.setPictureSize(pictureSize.width, pictureSize.height)
            }

            // rotation
            param.setRotation(0)

            camera.parameters = param
        }
    }

    /**
     * Removes the previous callback before adding one bound to this camera, so the holder never
     * carries two; the preview starts at once.
     */
    private fun setPreview(camera: Camera) {
        // set preview
        camera.setPreviewDisplay(surfaceView.holder)
        with(surfaceView.holder) {
            removeCallback(surfaceCallback)
            surfaceCallback = SurfaceCallback(camera, surfaceView)
            addCallback(surfaceCallback)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        camera.startPreview()
    }

    /**
     * Keeps the preview in step with the surface: it restarts when the surface is created, rebinds
     * when it changes and stops when it is destroyed.
     */
    private class SurfaceCallback(private val camera: Camera, private val surfaceView: SurfaceView) : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            camera.startPreview()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            // The preview is stopped before the display is rebound and restarted after a size or
            // format change.
            camera.stopPreview()
            camera.setPreviewDisplay(surfaceView.holder)
            camera.startPreview()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            camera.stopPreview()
        }
    }

}
