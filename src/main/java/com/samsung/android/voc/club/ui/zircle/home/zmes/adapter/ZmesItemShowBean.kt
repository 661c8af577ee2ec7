/*
 * Works out pixel sizes for Zmes grid items and splits post text into at most three display lines.
 * The companion factory derives a square item size from the screen width, and lazily built values
 * then give image heights for three height-to-width ratios, content block heights and the text
 * width left inside an item. getContentSegments estimates how many characters fit on a line by
 * dividing the available width by the text size. On the first line it leaves room for a tag label
 * taken from the tags markup. The two overloads run the same algorithm on ZmesListBean and
 * StarSpaceBean.StarItem. The lazy values read the global context from CommonData, so that context
 * must be ready before first access.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.adapter

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import com.samsung.android.voc.club.ui.main.star.recommend.StarSpaceBean
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ContentSegments
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean
import com.samsung.android.voc.club.utils.ScreenUtil
import com.samsung.android.voc.common.data.CommonData

/**
 * Both sizes are in pixels, and the factory always makes them equal.
 */
data class ZmesItemShowBean(val itemWidth: Int, val itemHeight: Int) {
    companion object {
        @JvmStatic
        fun getZmesItemShowBean(context: Context): ZmesItemShowBean {
            // Example: on a normal screen 1080 px wide where dip2px turns 20 dp into 60 px, each
            // column is (1080 - 60) / 2 = 510 px. Big screens use three columns and 36 dp of total
            // padding.
            var dividePadding: Float
            var padding = IMAGE_TOTAL_PADDING
            var itemWidth: Float
            dividePadding = 2.0f
            if (ScreenUtil.isBigScreen(context)) {
                dividePadding = 3.0f
                padding = IMAGE_TOTAL_PADDING_FOLD
            }

            itemWidth =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, padding.toFloat())) / dividePadding
            // Multiplying by 1 keeps items square, and minHeight, maxHeight and listIconHeight all
            // scale from this height.
            return ZmesItemShowBean(itemWidth.toInt(), (itemWidth * 1).toInt())
        }

        /**
         * These are height-to-width ratios, and the order in scaleList (max, default, min) fixes
         * the index order of listIconHeight.
         */
        const val maxH2WScale = 1.332f

        const val minH2WScale = 0.748f

        const val defaultRatio = 1.0f

        private val IMAGE_TOTAL_PADDING_FOLD = 36

        private val IMAGE_TOTAL_PADDING = 20

        @JvmField
        val scaleList = listOf(maxH2WScale, defaultRatio, minH2WScale)

    }

    var scaleCount = scaleList.size

    /**
     * Copying scaleList only sizes the list, and every entry is then overwritten with ratio ×
     * itemHeight. For itemHeight 510 the list is 679.32, 510, 381.48.
     */
    val listIconHeight: List<Float> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val listTemp = ArrayList<Float>(scaleList)
        for (i in listTemp.indices) {
            listTemp[i] = scaleList[i] / defaultRatio * itemHeight
        }

        listTemp
    }

    /**
     * The indexes follow the same small-to-large order on both screen types, with big screens 5 dp
     * taller at each step.
     */
    val listContentHeight by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val context: Context = CommonData.getGlobalContext()
        if (ScreenUtil.isBigScreen(CommonData.getGlobalContext())) {
            listOf(
                ScreenUtil.dip2px(context, 95f),
                ScreenUtil.dip2px(context, 110f),
                ScreenUtil.dip2px(context, 125f)
            )
        } else {
            listOf(
                ScreenUtil.dip2px(context, 90f),
                ScreenUtil.dip2px(context, 105f),
                ScreenUtil.dip2px(context, 120f)
            )
        }
    }

    val defaultTextSize = 10.5f

    /**
     * Used only to measure text, at 10.5 dp converted to pixels.
     */
    val textPaint by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        TextPaint().apply {
            textSize =
                ScreenUtil.dip2px(CommonData.getGlobalContext(), defaultTextSize).toFloat()
        }
    }

    /**
     * The text width inside one item, which is itemWidth minus 23.25 dp of insets.
     */
    private val defaultContentWidth by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val context: Context = CommonData.getGlobalContext()
        itemWidth - ScreenUtil.dip2px(context, 23.25f)
    }

    val commonContentHeight by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ScreenUtil.dip2px(
            CommonData.getGlobalContext(), 62f
        )
    }

    val contentTotalPadding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ScreenUtil.dip2px(CommonData.getGlobalContext(), 5f)
    }

    /**
     * Always returns at least one line: null or blank content gives lineCount 1 with an empty
     * firstLine.
     */
    fun getContentSegments(bean: ZmesListBean): ContentSegments {
        val contentSegments = ContentSegments()
        contentSegments.lineCount = 1

        var content = ""
        contentSegments.firstLine = content
        if (null == bean.content) {
            return contentSegments
        }

        // 资讯类空格解析
        content = bean.content.trim()

        if (TextUtils.isEmpty(content)) {
            return contentSegments
        }
        // Each whitespace character becomes a single space, so line breaks don't start new display
        // lines.
        content = content.replace("[\\s\\t\\n\\r]".toRegex(), " ")
        if (TextUtils.isEmpty(content)) {
            return contentSegments
        }

        // 动态调整标签后面文字行数
        val topics = bean.tags
        // Keeps the markup before the first "</a>" and splits it on ">", so the second piece is
        // the label text. For example, "<a href=x>Phones</a>" gives "Phones". That label's width,
        // plus 5 dp of padding, is taken off the first line.
        val extraArray = topics?.split("</a>")?.get(0)?.split(">")
        extraArray.let {
            val extraText = if (extraArray != null && extraArray.size > 1) extraArray[1] else ""
            val extraWidth =
                if ("" == extraText) 0F else textPaint.measureText(extraText) + contentTotalPadding
            // Treats every character as textSize wide, an estimate that suits full-width glyphs.
            // Example: 450 px of width at a text size of 31.5 gives 14 characters, and a 100 px
            // label cuts that to 11.
            val firstLineLimit = ((defaultContentWidth - extraWidth) / textPaint.textSize)
            // Clamped at zero so substring stays valid when the label is wider than the line.
            val limitLength = firstLineLimit.toInt().coerceAtLeast(0)
            contentSegments.firstLine = if (content.length <= limitLength) content else
                content.substring(0, limitLength)
            if (content.length <= limitLength) return contentSegments
            val secondLineText = content.substring(limitLength)
            // A real measurement is tried first, so a remainder that fits goes whole onto line
            // two.
            if (textPaint.measureText(secondLineText) < defaultContentWidth) {
                contentSegments.secondLine = secondLineText
                contentSegments.lineCount = 2
            } else {
                // Otherwise the character estimate is used again; the third line gets all the text
                // that is left, untrimmed, and the view must clip it.
                val secondLimit = defaultContentWidth / textPaint.textSize
                val secondLimitLength = secondLimit.toInt()
                if (secondLimitLength >= secondLineText.length) {
                    contentSegments.secondLine = secondLineText
                    contentSegments.lineCount = 2
                } else {
                    contentSegments.secondLine = secondLineText.substring(0, secondLimitLength)
                    contentSegments.thirdLine = secondLineText.substring(secondLimitLength)
                    contentSegments.thirdLine?.let {
                        // Flags more text when the third line is at least one full line long,
                        // meaning it may overflow.
                        if (it.length >= secondLimitLength) {
                            contentSegments.isLoadMoreShow = true
                        }
                    }
                    contentSegments.lineCount = 3
                }
            }
        }

        return contentSegments
    }

    /**
     * A copy of the ZmesListBean version for StarItem; a change to one should be made to both so
     * that layouts stay the same.
     */
    fun getContentSegments(bean: StarSpaceBean.StarItem): ContentSegments {
        val contentSegments = ContentSegments()
        contentSegments.lineCount = 1

        var content = ""
        contentSegments.firstLine = content
        if (null == bean.content) {
            return contentSegments
        }

        // 资讯类空格解析
        content = bean.content.trim()

        if (TextUtils.isEmpty(content)) {
            return contentSegments
        }
        content = content.replace("[\\s\\t\\n\\r]".toRegex(), " ")
        if (TextUtils.isEmpty(content)) {
            return contentSegments
        }

        // 动态调整标签后面文字行数
        val topics = bean.tags
        val extraArray = topics?.split("</a>")?.get(0)?.split(">")
        extraArray.let {
            val extraText = if (extraArray != null && extraArray.size > 1) extraArray[1] else ""
            val extraWidth =
                if ("" == extraText) 0F else textPaint.measureText(extraText) + contentTotalPadding
            val firstLineLimit = ((defaultContentWidth - extraWidth) / textPaint.textSize)
            val limitLength = firstLineLimit.toInt().coerceAtLeast(0)
            contentSegments.firstLine = if (content.length <= limitLength) content else
                content.substring(0, limitLength)
            if (content.length <= limitLength) return contentSegments
            val secondLineText = content.substring(limitLength)
            if (textPaint.measureText(secondLineText) < defaultContentWidth) {
                contentSegments.secondLine = secondLineText
                contentSegments.lineCount = 2
            } else {
                val secondLimit = defaultContentWidth / textPaint.textSize
                val secondLimitLength = secondLimit.toInt()
                if (secondLimitLength >= secondLineText.length) {
                    contentSegments.secondLine = secondLineText
                    contentSegments.lineCount = 2
                } else {
                    contentSegments.secondLine = secondLineText.substring(0, secondLimitLength)
                    contentSegments.thirdLine = secondLineText.substring(secondLimitLength)
                    contentSegments.thirdLine?.let {
                        if (it.length >= secondLimitLength) {
                            contentSegments.isLoadMoreShow = true
                        }
                    }
                    contentSegments.lineCount = 3
                }
            }
        }

        return contentSegments
    }

    /**
     * Zero means not yet computed, so a computed value of 0 is recalculated on every read.
     */
    private var cachedMinHeight = 0

    val minHeight: Int
        get() {
            if (cachedMinHeight <= 0) {
                // Dividing by defaultRatio (1.0) changes nothing. For itemHeight 510 this gives
                // 381, and the max getter gives 679.
                cachedMinHeight = (itemHeight * minH2WScale / defaultRatio).toInt()
            }
            return cachedMinHeight
        }

    private var cachedMaxHeight = 0

    val maxHeight: Int
        get() {
            if (cachedMaxHeight <= 0) {
                cachedMaxHeight = (itemHeight * maxH2WScale / defaultRatio).toInt()
            }
            return cachedMaxHeight
        }
}
