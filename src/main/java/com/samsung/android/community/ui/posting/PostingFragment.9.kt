package com.samsung.android.community.ui.posting

import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.ValueCallback
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.samsung.android.community.R
import com.samsung.android.community.network.model.community.PostingBoardVO
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import java.io.File
import java.lang.ref.WeakReference
import java.text.BreakIterator

// This file shows one part of the PostingFragment class: the auto-save timer, attachment
// handling, keyboard tracking, body truncation, and the upload progress handler.
// Members used here but declared in other parts of the class:
//   private fun updateAttachedFileInfoView()
//   private fun startVideoThumbnailExtractor(s: String)
//   private fun makeDraft(): CommunityDraft
//   fun handlePostingFail(code: ErrorCode, z: Boolean) (the second parameter has a default)
//   fun isContentChanged(): Boolean
//   companion object (Companion), with newInstance() and addImgClosingTag()
// Members of FileUploadHandler declared in other parts:
//   private fun edit(fragment: PostingFragment, body: String, coverImage: String)
//   private fun send(fragment: PostingFragment, body: String, coverImage: String)
//   private fun showProgressDialog(activity: Activity)
class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener, PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {

    private lateinit var mRichEditor: RichWebTextEditor
    private lateinit var mAutoSaveRunnable: Runnable
    private lateinit var mAutoSaveUpdateBodyRunnable: Runnable
    private var mAutoSaveHandler: Handler? = null
    private var mIsKeyboardShown: Boolean = false
    private var mAfterShowKeyboardRunnable: Runnable? = null
    private lateinit var model: PostingViewModel

    internal fun startAutoSaveTimer(immediately: Boolean) {
        stopAutoSaveTimer()
        if (mAutoSaveHandler == null) {
            mAutoSaveHandler = Handler()
            mAutoSaveRunnable = Runnable {
                MLog.info("auto saving...")
                if (isContentChanged()) {
                    // A draft is written only when the content differs; the cycle keeps going
                    // either way.
                    model.saveDraft(makeDraft())
                }
                mAutoSaveHandler!!.postDelayed(mAutoSaveUpdateBodyRunnable, 60000L)
            }
            // fetches the current body from the editor first, then saves 10 seconds later
            mAutoSaveUpdateBodyRunnable = Runnable {
                mRichEditor.requestData(false)
                mAutoSaveHandler!!.postDelayed(mAutoSaveRunnable, 10000L)
            }
        }

        // The cycle is fetch body, save 10 seconds later, fetch again 60 seconds after that, so a
        // running timer saves about every 70 seconds. Passing true starts the first fetch at once.
        // The previous cycle is always cancelled first, so calling this twice never runs two
        // cycles.
        mAutoSaveHandler!!.postDelayed(mAutoSaveUpdateBodyRunnable, if (immediately) 0L else 60000L)
    }

    private fun stopAutoSaveTimer() {
        if (mAutoSaveHandler != null) {
            mAutoSaveHandler!!.removeCallbacks(mAutoSaveUpdateBodyRunnable)
            mAutoSaveHandler!!.removeCallbacks(mAutoSaveRunnable)
            // Clearing the handler makes the next start build fresh runnables on the calling
            // thread's looper.
            mAutoSaveHandler = null
        }
    }

    internal fun addAttach(file: AttachmentFile): Boolean {
        var text: String? = null
        val path = file.resizedPathIfExists
        if (!TextUtils.isEmpty(path)) {
            val newSize = File(path).length()
            val attachedFileList = model.mAttachedFileList
            // Duplicates are matched on the original path, or on the resized path when there is no
            // original.
            if (attachedFileList.findByOriginalPath(file.path ?: path)) {
                text = getString(R.string.community_attachment_error_file_exist)
            } else if (attachedFileList.fileSize() + newSize / 1024 > 102400) { // sizes in KB, limit is 100 MB
                text = String.format(getString(R.string.community_attachment_error_file_size), 100)
            } else if (attachedFileList.size() >= 30) {
                text = String.format(getString(R.string.community_attachment_error_file_number), "30")
            } else if (!model.mAttachedFileList.add(file)) {
                text = CommonData.getInstance().appContext.resources.getString(R.string.community_attachment_error_file_exist)
                MLog.error("failed to add file")
            }
        } else {
            // An empty resized path is reported as an unsupported format.
            text = getString(R.string.community_attachment_error_file_format_not_supported)
        }
        if (text != null) {
            ToastUtil.show(activity, text, Toast.LENGTH_SHORT)
            MLog.error(text)
            return false
        }
        updateAttachedFileInfoView()
        // Type 10 is treated as video: it also gets a thumbnail extracted.
        if (file.type == 10) {
            startVideoThumbnailExtractor(file.uri)
        }
        return true
    }

    override fun onCompressCompleted(attach: AttachmentFile) {
        // This may be called off the UI thread. The result is dropped when the fragment is no
        // longer attached.
        if (activity != null) {
            activity!!.runOnUiThread {
                insertVideoOrImageToWebView(attach)
            }
        }
    }

    private fun insertVideoOrImageToWebView(attach: AttachmentFile) {
        val mToWebViewRunnable = Runnable {
            // Nothing goes into the editor unless the attachment passed the size, count and
            // duplicate checks.
            if (addAttach(attach)) {
                if (attach.type == 10) {
                    val extension = FileUtil.getFileExtension(attach.resizedPathIfExists)
                    mRichEditor.insertVideo(attach.uri, extension)
                } else if (attach.type == 0) {
                    mRichEditor.insertImage(attach.uri, "")
                }
                // Padding is added after any accepted attachment, including types that are neither
                // 10 nor 0.
                mRichEditor.addBottomPadding()
            }
        }
        if (mRichEditor.isReady) {
            mToWebViewRunnable.run()
        } else { //mToWebViewRunnable will be executed one second from now
            // There is only one retry. After a second the insert runs whether or not the editor
            // has become ready.
            mRichEditor.postDelayed({
                mRichEditor.requestFocus()
                mRichEditor.focusEditor(true)
                mToWebViewRunnable.run()
            }, 1000L)
        }
    }

    override fun onGlobalLayout() {
        if (view != null) {
            val screenHeight = view!!.rootView.height

            val keypadHeight = screenHeight - view!!.height

            // The keyboard is taken as shown when the root view is more than 200dp taller than
            // this fragment's view.
            if (keypadHeight > Utility.pxFromDp(200F)) {
                onShowKeyboard()
            } else {
                onHideKeyboard()
            }
        }
    }

    private fun onShowKeyboard() {
        MLog.info("")
        mIsKeyboardShown = true
        if (mAfterShowKeyboardRunnable != null) {
            // Cleared after running, so a pending action runs once even though layout callbacks
            // repeat.
            mAfterShowKeyboardRunnable!!.run()
            mAfterShowKeyboardRunnable = null
        }
    }

    private fun onHideKeyboard() {
        MLog.info("")
        mIsKeyboardShown = false
    }

    private fun truncateBodyIfMaxExceeded(body: String): String {
        val bodyMaxSize = resources.getInteger(R.integer.communityPostingServerBodyMaxChars)
        if (body.length > bodyMaxSize) {
            MLog.info("body length: " + body.length + ", max: " + bodyMaxSize)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Cuts at a plain char index.
                return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
            } else {
                val iter = BreakIterator.getCharacterInstance()
                iter.setText(body)

                // On N and above the cut is moved back to a character boundary, then back out of
                // any tag. For example, with a max of 10 and a two-char character at 9–10, the cut
                // falls at 9.
                if (iter.isBoundary(bodyMaxSize)) {
                    // means no truncation in middle of 2-byte+ character
                    MLog.info("boundary: " + bodyMaxSize)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
                }

                val preceding = iter.preceding(bodyMaxSize)
                if (preceding != BreakIterator.DONE) {
                    MLog.info("preceding: " + preceding)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, preceding))
                } else {
                    // means no boundary exists (something went wrong)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
                }
            }
        } else {
            return body
        }
    }

    private fun getPrecedingCharIndexNotInTag(body: String, index1: Int): Int {
        var index = index1
        // The index is clamped to the length, so an index past the end is safe to pass.
        if (index > body.length) {
            index = body.length
        }
        val tagStartIndex = body.lastIndexOf('<', index - 1) // exclusive
        val tagEndIndex = body.lastIndexOf('>', index - 1) // exclusive
        // The index stays where it is when no '<' comes before it, or when the last '>' comes
        // after the last '<'. For "ab<img src>" with index 6, the '<' at 2 has no '>' after it, so
        // 2 is returned. An index of 0 finds nothing and stays 0.
        return if (tagStartIndex == -1 ||
                tagEndIndex != -1 && Math.max(tagStartIndex, tagEndIndex) != tagStartIndex) {
            index
        } else {
            // index is in a middle of a tag, so put the index in front of the tag (includes multi-line tag)
            tagStartIndex
        }
    }

    private fun updateToolbarForLegacy(type: Int) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val toolbar = activity!!.findViewById<View>(R.id.toolbar)
                if (toolbar != null) {
                    // Only type 2 hides the toolbar, and only below N.
                    if (type == 2) {
                        toolbar.visibility = View.GONE
                    } else {
                        toolbar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    private class FileUploadHandler(f: PostingFragment, postingVO: PostingBoardVO, mTags: String?, labels: String, coverImage: String) : Handler() {
        var coverImage: String = coverImage
            private set
        /**
         * Held weakly so queued messages do not keep a closed fragment alive. Messages are dropped
         * once it is gone or its activity is finishing.
         */
        private val mFragment: WeakReference<PostingFragment> = WeakReference(f)
        private var postingBoardVO: PostingBoardVO = postingVO
        private var mTags: String? = mTags
        private var mLabels: String = labels
        private lateinit var progressBar: ProgressBar

        lateinit var postingDialog: AlertDialog

        init {
            showProgressDialog(f.requireActivity())
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            if (fragment != null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                if (msg.what == 1) {
                    // arg2 of arg1 as a percentage, for example 50 of 200 gives 25.
                    val progress = msg.arg2.toFloat() / msg.arg1 * 100

                    progressBar.progress = progress.toInt()
                    MLog.info("progress: $progress")
                } else if (msg.what == 6) {
                    // Here arg1 is already a percentage.
                    val prog = msg.arg1
                    progressBar.progress = prog
                    if (prog > 90F) {
                        // the upload is nearly done, so it can no longer be cancelled
                        postingDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = false
                    }
                } else if (msg.what == 2) {
                    // register the uploaded file's placeholder, and its id if it is the cover image
                    val contentUri = msg.data.getString("contentUri")
                    val fetchUrl = msg.data.getString("serverUrl")
                    val imageId = msg.data.getString("id")
                    if (msg.data.getInt("type") == 10) {
                        val videoAccountId = msg.data.getString("videoAccountId")
                        fragment.mRichEditor.addVideoPlaceHolder(contentUri, imageId, fetchUrl, videoAccountId)
                    } else {
                        fragment.mRichEditor.addImagePlaceHolder(contentUri, imageId, fetchUrl)
                        // coverImage keeps its constructor value unless an uploaded image's
                        // content URI matches the chosen cover. A null id becomes "".
                        if (contentUri == fragment.model.mCoverImage) {
                            MLog.info("cover image: " + imageId)
                            coverImage = imageId ?: ""
                        }
                    }
                } else if (msg.what == 4) {
                    MLog.info("uploading body...")
                    fragment.mRichEditor.getTextForUpload(ValueCallback<String> { value ->
                        progressBar.progress = 100
                        // Sending uses whatever cover id has been collected from earlier type 2
                        // messages.
                        val body = addImgClosingTag(value)
                        if (fragment.model.isEditMode) {
                            edit(fragment, body, coverImage)
                        } else {
                            send(fragment, body, coverImage)
                        }
                    })
                } else if (msg.what == 3) {
                    if (postingDialog.isShowing) {
                        postingDialog.dismiss()
                    }

                    // The dialog is always closed, but the failure handler runs only when obj is
                    // an ErrorCode.
                    if (msg.obj is ErrorCode)
                        fragment.handlePostingFail(msg.obj as ErrorCode)
                }
            }
        }

    }

}
