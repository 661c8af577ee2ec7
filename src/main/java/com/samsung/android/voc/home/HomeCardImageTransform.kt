/*
 * Fits an image to a fixed card size for Glide. The image is first scaled to the requested height
 * with its aspect ratio kept. If it is then narrower than the requested width, its edge pixel
 * columns are stretched across both sides, with the image centered between them. The size comes
 * from the constructor rather than outWidth and outHeight, and it also defines cache equality.
 */
package com.samsung.android.voc.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.samsung.android.voc.data.util.Logger
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest

class HomeCardImageTransform(private val requestWidth: Int, private val requestHeight: Int): BitmapTransformation() {
    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        Log.i(logger.tagInfo, logger.preLog + "transform(out:$outWidth,$outHeight | view:$requestWidth,$requestHeight) is called")

        val scaled = scaleByHeight(pool, toTransform)
        // Images already as wide as the view or wider are returned after scaling only, without
        // cropping.
        return if(scaled.width < requestWidth) {
            stretch(pool, requestWidth, scaled)
        } else {
            scaled
        }
    }

    /**
     * To fill empty to imageView
     * Resize original image to same height of imageView
     */
    fun scaleByHeight(pool: BitmapPool, src: Bitmap): Bitmap {
        val targetHeight = requestHeight
        // Example: with requestHeight 400 and a 1080x379 source, the ratio is about 1.055 and the
        // scaled width is 1139.
        val ratio = targetHeight.toFloat() / src.height.toFloat()
        val scaledWidth = (src.width.toFloat() * ratio).toInt()
        val scaledBitmap = pool.get(scaledWidth, targetHeight, src.config)
        scaledBitmap.density = src.density
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Scaled bitmap width:$scaledWidth, height:$targetHeight, density:${scaledBitmap.density}")
        Canvas(scaledBitmap).drawBitmap(src, null, Rect(0, 0, scaledWidth, targetHeight), null)

        return scaledBitmap
    }

    /**
     * To fill empty area, fill by pixel.
     * 1. Stretch pixels as result image's side
     * 2. Fill original image
     */
    fun stretch(pool: BitmapPool, viewWidth: Int, src: Bitmap): Bitmap {
        val height = src.height
        val viewOverWidth = viewWidth - src.width
        // Example: viewWidth 1000 and a source 799 wide leave 201 spare pixels, which is odd, so
        // startX is 100. The left strip covers 0 to 101, the image 101 to 900 and the right strip
        // 900 to 1000, so the odd pixel goes to the left.
        val isOdd = viewOverWidth and 1 == 1
        val startX = viewOverWidth / 2

        val dest = pool.get(viewWidth, height, src.config)
        dest.density = src.density
        fillStretchedPixels(dest, src, startX, isOdd)
        fillOriginImage(dest, src, startX, isOdd)

        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Target image width:${dest.width}, height:${dest.height}, density:${dest.density}, config:${dest.config}")
        return dest
    }

    /**
     * Stretching pixels.
     */
    private fun fillStretchedPixels(target: Bitmap, src: Bitmap, startX: Int, isOdd: Boolean) {
        val canvas = Canvas(target)
        // Each side copies a single one-pixel column of the source, drawn stretched to the strip's
        // width.
        canvas.drawBitmap(src, Rect(0, 0, 1, src.height), Rect(0, 0, startX + if (isOdd) 1 else 0, src.height), null)
        canvas.drawBitmap(src, Rect(src.width - 1, 0, src.width, src.height), Rect(target.width - startX, 0, target.width, src.height), null)
    }

    private fun fillOriginImage(target: Bitmap, src: Bitmap, startX: Int, isOdd: Boolean) {
        val canvas = Canvas(target)
        canvas.drawBitmap(src, startX + if(isOdd) 1f else 0f, 0f, null)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("HomeCardImageTransform$requestWidth$requestHeight".toByteArray(CHARSET))
    }

    /**
     * Equality and hash depend on both requested dimensions, like the disk cache key, so Glide
     * reuses a result only for the same target size.
     */
    override fun equals(other: Any?) = other is HomeCardImageTransform && requestWidth == other.requestWidth && requestHeight == other.requestHeight

    override fun hashCode() = (2127259360 + requestWidth * 10000) + requestHeight

    companion object
}
