/*
 * Debounces a runnable on the crop view's handler: each finished layout cancels any pending run
 * and reposts it 1000 ms later.
 */
package com.samsung.android.voc.community.myprofile

internal class DelayedRunnableOnLayoutFinish(
    private val cropView: CustomImageCropView,
    private val runnable: Runnable
) : CustomImageCropView.OnLayoutFinishListener {

    override fun onFinish() {
        cropView.handler.removeCallbacks(runnable)
        cropView.handler.postDelayed(runnable, 1000)
    }
}
