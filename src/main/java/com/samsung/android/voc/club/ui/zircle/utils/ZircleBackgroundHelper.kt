/*
 * Builds a placeholder bitmap for list items. getZmesPlaceHolder sizes each item from the screen
 * width minus padding: two columns on big screens and one otherwise, keeping the given
 * width-to-height ratio. drawableToBitmap then paints a flat background with a centred loading
 * icon scaled to a quarter of the item height. If drawing throws, a packaged background drawable
 * is decoded instead.
 */
package com.samsung.android.voc.club.ui.zircle.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.Glide
import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.log.SCareLog

object ZircleBackgroundHelper {
    private const val IMAGE_WIDTH_FOLD_GUI = 209
    private const val IMAGE_HEIGHT_FOLD_GUI = 140
    private const val IMAGE_WIDTH_GUI = 340
    private const val IMAGE_HEIGHT_GUI = 300
    private const val IMAGE_TOTAL_PADDING_FOLD = 24
    private const val IMAGE_TOTAL_PADDING = 20

    fun getZmesPlaceHolder(context: Context, widthFold: Int, heightFold: Int, widthNormal: Int, heightNormal: Int,
                           paddingFold: Int, paddingNormal: Int): BackgroundBean {
        val itemWidth: Int
        val itemHeight: Int
        if (ScreenUtil.isBigScreen(context)) {
            // Integer division splits the remaining width into two columns and drops any odd
            // pixel; with a 1080 px screen and padding converting to 40 px, each column is (1080 -
            // 40) / 2 = 520 px.
            itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, paddingFold.toFloat())) / 2
            // Multiplying before dividing keeps the heightFold:widthFold ratio in integer math;
            // e.g. 140 * 520 / 209 = 348. A zero widthFold would throw.
            itemHeight = heightFold * itemWidth / widthFold
        } else {
            itemWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, paddingNormal.toFloat())
            itemHeight = heightNormal * itemWidth / widthNormal
        }
        // Any exception while drawing falls back to the resource bitmap, whose pixel size need not
        // match itemWidth and itemHeight.
        val bitmap: Bitmap = try {
            drawableToBitmap(context, itemWidth, itemHeight)
        } catch (e: Exception) {
            BitmapFactory.decodeResource(context.resources, R.drawable.club_z_layer_bg)
        }
        return BackgroundBean(bitmap, itemWidth, itemHeight)
    }

    private fun drawableToBitmap(context: Context, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap = try {
            // Takes a bitmap from Glide's pool when possible and allocates a new one if that call
            // throws. The whole canvas is filled next, so leftover pixels in a reused bitmap are
            // covered.
            Glide.get(context).bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            SCareLog.d("通过 glide poolBitmap 获取 bitmap 失败")
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#EAE7E6"))
        val paint = Paint()
        val loadingBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.club_z_loading)
        // Scales so the icon's width becomes a quarter of the item height; e.g. height 348 and a
        // 58 px wide icon give 87 / 58 = 1.5. The pivot is the canvas centre, so the icon stays
        // centred.
        if (height / 4f != loadingBitmap.width.toFloat()) {
            val scale = height / 4f / loadingBitmap.width
            canvas.scale(scale, scale, width / 2f, height / 2f)
        }
        // The offsets centre the unscaled icon, and scaling about the canvas centre keeps that
        // rectangle centred.
        canvas.drawBitmap(loadingBitmap, (width - loadingBitmap.width) / 2f, (height - loadingBitmap.height) / 2f, paint)
        canvas.setBitmap(null)
        return bitmap
    }

}
