/*
 * Takes the editor's content string once uploads finish, ends the idling load and fills the
 * progress bar, then submits the content as an edit or as a new post.
 */
package com.samsung.android.voc.community.ui.posting

import android.webkit.ValueCallback

import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource

internal class UploadValueCallback(private val handler: PostingFragment.FileUploadHandler) : ValueCallback<String?> {
    override fun onReceiveValue(s: String?) {
        provideUriIdlingResource()?.endLoad("")
        handler.fragment.postingProgressBar?.setProgress(100)
        val nonGifResult = PostingUtils.addImgClosingTag(s)
        // Edit mode updates the existing post; otherwise a new post is created along with the
        // caller package.
        if (handler.fragment.model.isEditMode) {
            handler.fragment.model.editPost(nonGifResult)
        } else {
            handler.fragment.model
                    .createPost(nonGifResult, handler.fragment.callerPackage)
        }
    }
}
