/*
 * Joins string resources, looked up through the Context, into one String: chained add calls append
 * text, then build returns it.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context

class TextBuilder(private val context: Context) {

    private val sb: StringBuilder = StringBuilder()

    @JvmOverloads
    fun add(strResId: Int, newLine: Boolean = false): TextBuilder {
        sb.append(context.getString(strResId))
        // Only this adds a separator, so without newLine the strings run together with no space.
        if (newLine) sb.append('\n')
        return this
    }

    /**
     * Does not clear the buffer, so later add calls extend the same text.
     */
    fun build(): String {
        return sb.toString()
    }
}
