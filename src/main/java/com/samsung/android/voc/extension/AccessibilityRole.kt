/*
 * Pairs each accessibility role constant with the string value it carries.
 */
package com.samsung.android.voc.extension

internal enum class AccessibilityRole(val role: String) {
    Button("button"),
    Null("null")
}
