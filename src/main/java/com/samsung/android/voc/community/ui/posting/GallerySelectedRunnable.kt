/*
 * Ends the idling load begun in AttachPopupListener.onGallerySelected, then attaches each gallery
 * URI to the posting fragment in list order.
 */
package com.samsung.android.voc.community.ui.posting

import android.net.Uri

import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource

internal class GallerySelectedRunnable(private val listener: AttachPopupListener, private val list: List<Uri>?) : Runnable {
    override fun run() {
        provideUriIdlingResource()?.endLoad("")
        // If the fragment has lost its activity, or the list is null, nothing is attached, but the
        // idling load above is still ended.
        if (listener.fragment.activity != null) {
            if (list != null) {
                for (uri in list) {
                    listener.fragment.setAttachedFile(uri, null, null)
                }
            }
        }
    }
}
