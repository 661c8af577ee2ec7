/*
 * Contract for a component that takes over back-press handling through onDoBackPress.
 */
package com.samsung.android.voc.common.web

interface IBackAction {
    fun onDoBackPress()
}
