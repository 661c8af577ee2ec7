/*
 * Passes attachments picked in the attach popup to the posting fragment: a camera picture is
 * attached at once, while gallery picks are deferred to GallerySelectedRunnable.
 */
package com.samsung.android.voc.community.ui.posting

import android.net.Uri

import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource

/**
 * 첨부 버튼 클릭으로 표시되는 팝업창에서 사진을 첨부하는 동작을 프래그먼트로 넘겨준다.
 *
 */
internal class AttachPopupListener(val fragment: PostingFragment) : AttachmentItemsPopup.OnAttachListener{
    override fun onPictureTaken(uri: Uri) {
        // A camera result is dropped if the fragment is no longer attached to an activity.
        if (fragment.activity != null) {
            fragment.setAttachedFile(uri, null, null)
        }
    }

    override fun onGallerySelected(list: List<Uri>?) {
        provideUriIdlingResource()?.beginLoad("")
        // Posting with zero delay on the editor view runs the attach on a later pass of the UI
        // queue, and the idling load begun above is ended in GallerySelectedRunnable.
        fragment.mRichEditor.postDelayed(GallerySelectedRunnable(this, list), 0)
    }
}
