/*
 * Blocks certain characters in tag input, limits a tag field to 10 distinct tags, and turns free
 * text into a comma-joined tag string. The input filter and the watcher act on an EditText while
 * the user types, and parseTagList works on the final text. The watcher and parseTagList split
 * text on the same separator pattern: runs of whitespace, the listed punctuation, and '#'.
 */
package com.samsung.android.voc.community.ui.posting

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.Toast
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil

fun getTagInputFilter(context: Context) : InputFilter = object : InputFilter {
    override fun filter(source: CharSequence?,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int): CharSequence? {
        // Returning "" drops the whole inserted chunk, not only the bad character. For example,
        // pasting "a/b" inserts nothing and shows one toast. Returning null keeps the input
        // unchanged.
        for (i in start until end) {
            val char = source?.get(i)
            when (char) {
                '/', '\\', '?', ';' -> {
                    ToastUtil.show(context, R.string.community_posting_invalid_tag, Toast.LENGTH_SHORT)
                    return ""
                }
            }
        }
        return null
    }
}

fun getTagTextLimitWatcher(context: Context, editText: EditText): TextLimitWatcher {
    return object : TextLimitWatcher(context, 300, editText) {
        /**
         * Holds the last text and change start seen while the field was still under the limit, so
         * an edit that goes over the limit can be undone.
         */
        private var mBeforeText: String? = null
        private var mStart: Int = 0
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
            if (!isTagLimitReached(s.toString())) {
                mBeforeText = s.toString()
                mStart  = start
            } else {
                MLog.debug("beforeTextChanged. text limit reached. s - $s")
            }
        }

        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            if (isTagLimitReached(s.toString())) {
                MLog.debug("afterTextChanged. s - $s")
                // The restored text was captured under the limit, so the change that setText fires
                // does not trip the limit again.
                editText.setText(mBeforeText)
                editText.setSelection(mStart)
                ToastUtil.show(context, R.string.community_posting_tag_maximum_number_reached, Toast.LENGTH_SHORT)
            }
        }

        private fun isTagLimitReached(text: String): Boolean {
            val separatorRegexp = """\s+|，|,|、|،|◌̦|#""".toRegex()
            val tags = text.split(separatorRegexp).filter { it.isNotBlank() }
            // Blank pieces and duplicates are not counted. Re-entering an existing tag never
            // triggers the limit, but an 11th distinct tag does.
            return tags.toSet().size > 10
        }
    }
}

fun parseTagList(text: String): String {
    val separatorRegexp = """\s+|，|,|、|،|◌̦|#""".toRegex()
    // Empty pieces from adjacent separators are dropped and tags are cut to 255 characters. The
    // set then removes duplicates while keeping first-occurrence order, so "#a, b #a" gives "a,b".
    return text
        .split(separatorRegexp)
        .filter { it.isNotEmpty() }
        .map { tag -> if (tag.length > 255) tag.substring(0, 255) else tag }
        .toSet()
        .joinToString(",")
}
