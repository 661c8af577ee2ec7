/*
 * Declares one no-argument action, goToTop, for implementers to supply.
 */
package com.samsung.android.voc.common.util.ui

interface GoToTopManager {
    fun goToTop()
}
