/*
 * Callbacks through which ZmesFrameViewModel pushes fetched results to its view.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.action

interface IZmesHeaderView {
    fun setZircleModels(models: List<String>)
    fun refreshMsgDotVisible(newsFlag: Boolean)
}
