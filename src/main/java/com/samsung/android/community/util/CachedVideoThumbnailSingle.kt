/*
 * An RxJava Single that emits a PNG thumbnail file for a video, reusing a cached file when one
 * already exists in the cache folder. On subscription, a Listener is given to the observer as its
 * Disposable, and then getThumbnail runs on the subscribing thread. The cache file name is derived
 * from the URL's hash code. New thumbnails are written to a temporary file and then renamed into
 * place. Disposal only suppresses the callbacks and does not stop work already in progress.
 */
package com.samsung.android.community.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.samsung.android.voc.common.util.BitmapUtil
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class CachedVideoThumbnailSingle(private val videoUrl: String, private val cacheFolder: File) : Single<File>() {

    override fun subscribeActual(observer: SingleObserver<in File>) {
        val listener = Listener(videoUrl, observer, cacheFolder).also {
            // The observer must receive its Disposable before any result, as the Single contract
            // requires.
            observer.onSubscribe(it)
        }
        listener.getThumbnail()
    }

    class Listener(
        private val videoURL: String,
        private val observer: SingleObserver<in File>,
        private val cacheFolder: File
    ) : Disposable {
        private val disposed: AtomicBoolean = AtomicBoolean(false)

        override fun isDisposed(): Boolean = disposed.get()

        override fun dispose() {
            disposed.compareAndSet(false, true)
        }

        fun getThumbnail() {
            try {
                val file = File(cacheFolder, getFileName(videoURL))
                // An existing file is trusted as complete, because partial writes only ever go to
                // the temporary name.
                if (file.exists()) {
                    if (!isDisposed) {
                        observer.onSuccess(file)
                    }
                } else {
                    // Write into a temporary file, then rename it once the thumbnail is complete
                    val downloadingFile = File(cacheFolder, getFileName(videoURL) + "_downloading")
                    // If a leftover temporary file exists, this does nothing, and FileOutputStream
                    // then truncates it.
                    downloadingFile.createNewFile()
                    downloadingFile.setWritable(true)
                    downloadingFile.setReadable(true)
                    FileOutputStream(downloadingFile).use { fos ->
                        val bitmap = BitmapUtil.createVideoThumbnail(videoURL)
                        // When BitmapUtil returns null, the code falls back to the platform
                        // MICRO_KIND thumbnail. PNG is lossless, so the quality value 80 is
                        // ignored.
                        bitmap?.compress(Bitmap.CompressFormat.PNG, 80, fos) ?: run {
                            val thumbnail = ThumbnailUtils.createVideoThumbnail(videoURL, MediaStore.Video.Thumbnails.MICRO_KIND)
                                ?: throw RuntimeException("Can`t create video thumbnail")
                            thumbnail.compress(Bitmap.CompressFormat.PNG, 80, fos)
                        }
                    }
                    downloadingFile.renameTo(file)
                    if (!isDisposed) {
                        observer.onSuccess(file)
                    }
                }
            } catch (e: Exception) {
                if (!isDisposed) {
                    observer.onError(e)
                }
            }
        }
    }

    companion object {
        /**
         * A negative hash stays in the name, for example -42 gives video_thumbnail_-42.png.
         */
        fun getFileName(videoURL: String) = "video_thumbnail_${videoURL.hashCode()}.png"
    }
}
