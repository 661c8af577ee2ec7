/*
 * Provides helpers for posting HTML: collecting local image sources, deciding whether a forum can
 * be chosen, cutting an overlong body without splitting a character or a tag, and making tags that
 * contain data-lithium-id self-closing. truncateBodyIfMaxExceeded relies on
 * getPrecedingCharIndexNotInTag to pull the cut back before an unfinished tag. The other functions
 * stand alone.
 */
package com.samsung.android.voc.community.ui.posting

import android.os.Build
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.CategoryManager
import java.text.BreakIterator
import java.util.regex.Pattern

object PostingUtils {
    /**
     * File path format:
     * file:///storage/something
     */
    @JvmStatic
    fun getImgPathFromHtml(s: String): List<String> {
        val srcs = ArrayList<String>()
        val pm = Pattern.compile("<img[^>]*src[\\s\"'=]*((file://)?/[^\"'>]+)[\"']?>",
                Pattern.CASE_INSENSITIVE)
        val mr = pm.matcher(s)
        while (mr.find()) {
            val src = mr.group(1) ?: ""
            srcs.add(src)
        }
        val pattern = Pattern.compile("<img[^>]*src[\\s\"'=]*(content://[^\"'>]+)[\"']",
                Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(s)
        while (matcher.find()) {
            val src = matcher.group(1) ?: ""
            srcs.add(src)
        }
        return srcs
    }

    fun isForumSelectable(categoryId: String?, rootCategory: String?): Boolean {
        // A forum is selectable unless the id equals the root category and that category is known
        // to be a board. An unknown category also counts as selectable.
        if (categoryId.isNullOrEmpty() || categoryId != rootCategory) {
            return true
        }

        val category = CategoryManager.getInstance().getCategory(categoryId)
        return category?.isBoard != true
    }

    /**
     * Truncates [body] to at most [max] characters without splitting a character
     * or leaving a tag open.
     * @see BreakIterator
     */
    fun truncateBodyIfMaxExceeded(body: String, max: Int = 60000): String {
        if (body.length > max) {
            MLog.info("body length: ${body.length}, max: $max")
            // Below Android N the cut is made at max without a character-boundary check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return body.substring(
                        0,
                        getPrecedingCharIndexNotInTag(body, max)
                )
            }

            // preceding() may return DONE when no boundary is found.
            val iterator = BreakIterator.getCharacterInstance()
            iterator.setText(body)
            // The cut point is max if max is a character boundary, otherwise the preceding
            // boundary, and max again if there is no preceding boundary.
            if (iterator.isBoundary(max)) {
                MLog.info("boundary: $max")
                return body.substring(
                        0,
                        getPrecedingCharIndexNotInTag(body, max)
                )
            }
            val start = iterator.preceding(max)
            if (start != BreakIterator.DONE) {
                MLog.info("preceding: $start")
                return body.substring(
                        0,
                        getPrecedingCharIndexNotInTag(body, start)
                )
            }
            return body.substring(
                    0,
                    getPrecedingCharIndexNotInTag(body, max)
            )
        }
        return body
    }

    /**
     * Returns the index of the `<` of a tag that is still open before `offset`,
     * or `offset` (capped at the string length) if `offset` is not inside a tag.
     */
    private fun getPrecedingCharIndexNotInTag(str: String, offset: Int): Int {
        val start = if (offset > str.length) str.length else offset
        val preceding = start - 1
        val lh = str.lastIndexOf('<', preceding)
        val gt = str.lastIndexOf('>', preceding)
        // The '<' index wins when no '>' follows it before the offset. For "abc<img src=x>def"
        // with offset 10, '<' is at 3 and there is no '>' before index 9, so the result is 3. An
        // offset of 0 gives 0.
        return if (lh != -1 && (gt == -1 || lh.coerceAtLeast(gt) == lh)) lh else start
    }

    fun addImgClosingTag(text: String?): String {
        if (text.isNullOrEmpty()) {
            return ""
        }

        val tag = "data-lithium-id"

        val sb = StringBuilder()

        var prev = 0
        var i = 0
        while (true) {
            // Each pass finds the next '>' after the attribute name and copies the text up to it.
            // It then closes the tag with " />" unless the tag already ends in '/', so <img
            // data-lithium-id="1"> becomes <img data-lithium-id="1" />.
            i = text.indexOf(tag, i)
            if (i == -1) {
                break
            }

            // tag.length == 15
            // prefix is `data-lithium-id`
            val end = text.indexOf('>', i + 15)
            if (end == -1) {
                // If no closing '>' is found, the loop stops and the rest of the text is copied
                // unchanged.
                MLog.error("cannot find end tag")
                break
            }
            sb.append(text, prev, end)
            if (text[end - 1] != '/') {
                sb.append(" />")
            } else {
                sb.append('>')
            }

            prev = end + 1
            i = end + 1
        }

        // put the remaining string
        sb.append(text, prev, text.length)

        return sb.toString()
    }
}
