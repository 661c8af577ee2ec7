/*
 * Drives a legacy android.hardware.Camera preview on a SurfaceView and turns each still capture
 * into a rotated, and for the front camera mirrored, Bitmap. Opening a camera applies its
 * parameters, binds it to the surface and registers a SurfaceCallback that keeps the preview
 * running as the surface changes; closing releases the camera and drops that callback. A capture
 * is decoded and transformed on the computation scheduler, then published through
 * pictureObservable. The cameraTaking flag, currentCamera and frontCamera are shared across these
 * calls.
 */
package com.samsung.android.voc.community.myprofile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.samsung.android.voc.common.util.CommonUtils
import com.samsung.android.voc.common.util.MLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class CameraHelper(private val surfaceView: SurfaceView) {

    private val TAG = "CameraHelper"

    /**
     * Serialized so that bitmaps emitted from computation threads reach subscribers one at a time.
     */
    private val pictureSubject: Subject<Bitmap> = PublishSubject.create<Bitmap>().toSerialized()
    /**
     * hide() lets callers subscribe without being able to push bitmaps into the subject.
     */
    val pictureObservable: Observable<Bitmap> get() = pictureSubject.hide()

    private var currentCamera: Camera? = null
    /**
     * Remembers the last requested facing so that onResume and change reopen or flip relative to
     * it.
     */
    private var frontCamera: Boolean = true
    private var surfaceCallback: SurfaceHolder.Callback? = null
    private val cameraTaking = AtomicBoolean(false)

    private val MAX_RE_SCALE_COUNT = 10

    /**
     * Reopens only after close has cleared currentCamera, using the last facing.
     */
    fun onResume() {
        if (currentCamera == null) open(frontCamera)
    }

    /**
     * Any camera already held is released first. currentCamera is assigned only after the
     * parameters and preview succeed, and open failures are logged rather than thrown.
     */
    fun open(frontCamera: Boolean) {
        this.frontCamera = frontCamera
        try {
            currentCamera?.release()

            val camera = Camera.open(if (frontCamera) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK)
            if (camera != null) {
                try {
                    setCameraParam(camera)
                    setPreview(camera)
                } catch (e: Exception) {
                    surfaceView.holder.removeCallback(surfaceCallback)
                    camera.release()
                    throw e
                }
                currentCamera = camera
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, "can't open camera")
        } catch (e: IOException) {
            Log.e(TAG, "can't open camera")
        }
    }

    /**
     * After this call onResume will open the camera again, because currentCamera is now null.
     */
    fun close() {
        currentCamera?.let {
            it.release()
            surfaceView.holder.removeCallback(surfaceCallback)
        }
        currentCamera = null
    }

    /**
     * close must run first so that the held camera is released before the other facing is opened.
     */
    fun change() {
        close()
        open(!frontCamera)
    }

    fun getCameraTaking(): AtomicBoolean {
        return cameraTaking
    }

    fun takePicture() {
        try {
            // compareAndSet allows one capture in flight; the flag clears after the bitmap is
            // emitted, or when takePicture or the capture pipeline fails.
            if (currentCamera != null && cameraTaking.compareAndSet(false, true)) {
                cameraTaking.set(true)
                // Only the third callback is passed, so this code receives only the compressed
                // image bytes.
                currentCamera?.takePicture(null, null, object : Camera.PictureCallback {
                    override fun onPictureTaken(bs: ByteArray, camera: Camera) {

                        Single.defer(Callable {
                                 // For the front camera the image is flipped on the x axis first,
                                 // then rotated by the same angle the preview uses.
                                 var matrix = Matrix().apply {
                                     if (frontCamera) {
                                         setScale(-1.0f, 1.0f)
                                     }
                                     postRotate(getImageRotation())
                                 }
                                 var bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                                 // Starts at attempt 0, with the decoded size as the source
                                 // region.
                                 Single.just(recreateBitmap(bitmap, matrix, bitmap.width, bitmap.height, 0))
                            })
                                .subscribeOn(Schedulers.computation())
                                .subscribe(Consumer<Bitmap?> {
                                    pictureSubject.onNext(it)
                                    getCameraTaking().set(false)
                                }, Consumer<Throwable> {
                                    Log.e("CAMERA", "takePicture failed", it)
                                    getCameraTaking().set(false)
                                })
                    }
                })
            }
        } catch (e: RuntimeException) {
            Log.e("CAMERA", "takePicture failed", e)
            cameraTaking.set(false)
        }
    }

    /**
     * Maps the current display rotation to degrees: ROTATION_0 gives 90, ROTATION_180 gives 270
     * and ROTATION_270 gives 180. ROTATION_90, or no current activity, gives 0. Both the preview
     * orientation and the captured bitmap use this value.
     */
    internal fun getImageRotation(): Float {
        val rotation = CommonUtils.getCurrentActivity()?.windowManager?.defaultDisplay?.rotation
        return when (rotation) {
            Surface.ROTATION_0 -> 90f
            Surface.ROTATION_180 -> 270f
            Surface.ROTATION_270 -> 180f
            else -> 0f
        }
    }

    /**
     * Each OutOfMemoryError post-scales the shared matrix by 0.8, so the shrinkage compounds.
     * After three failures the output is 0.8^3 = 0.512 of full size. Once count reaches 10 after
     * repeated failures, the function returns null.
     */
    internal fun recreateBitmap(bitmap: Bitmap, matrix: Matrix, width: Int, height: Int, count: Int): Bitmap? {
        if (count == MAX_RE_SCALE_COUNT) return null

        return try {
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            MLog.debug("OutOfMemoryError - rescale bitmap.")
            matrix.postScale(0.8f, 0.8f)
            recreateBitmap(bitmap, matrix, width, height, count + 1)
        }
    }


    /**
     * Asks for continuous autofocus when supported, and for preview and picture sizes closest to
     * 360x360.
     */
    private fun setCameraParam(camera: Camera) {
        camera.setDisplayOrientation(getImageRotation().toInt())
        camera.parameters?.let { parameters ->
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            getOptimalPreviewSize(parameters.supportedPreviewSizes, 360, 360)?.let {
                parameters.setPreviewSize(it.width, it.height)
            }
            getOptimalPreviewSize(parameters.supportedPictureSizes, 360, 360)?.let {
                parameters.setPictureSize(it.width, it.height)
            }
            // Keeps the JPEG itself unrotated, since the rotation is applied later through the
            // bitmap matrix.
            parameters.setRotation(0)
            camera.parameters = parameters
        }
    }

    private fun setPreview(camera: Camera) {
        camera.setPreviewDisplay(surfaceView.holder)
        surfaceView.holder.apply {
            // Drops the callback bound to the previous camera so that only one SurfaceCallback is
            // registered at a time.
            removeCallback(surfaceCallback)
            surfaceCallback = SurfaceCallback(camera, surfaceView).also{ addCallback(it) }
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        camera.startPreview()
    }

    /**
     * Stops the preview when the surface is destroyed. When the surface changes, it rebinds the
     * display before restarting the preview.
     */
    private class SurfaceCallback(private val camera: Camera, private val surfaceView: SurfaceView) : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            camera.stopPreview()
            camera.setPreviewDisplay(surfaceView.holder)
            camera.startPreview()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            camera.stopPreview()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            camera.startPreview()
        }
    }
}
