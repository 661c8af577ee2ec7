/*
 * Contract that requires each implementer to return its active page name as a String.
 */
package com.samsung.android.voc.common.analytics

interface ScreenProperties {
    fun activePageName(): String
}
