package com.samsung.android.community.ui.posting

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import com.samsung.android.community.R
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.community.util.VideoThumbnailExtractor
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.NumberDisplayUtil
import com.samsung.android.voc.common.util.Utility
import java.io.File
import java.io.FileDescriptor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor

/**
 * The Posting fragment
 */
class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener,
     PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {

    lateinit var mBinding: PostingFragmentBinding

    private var isStoryContest: Boolean = false

    private var mAttachPopup: AttachmentItemsPopup? = null

    private var mIsPosting: Boolean = false

    lateinit var mRichEditor: RichWebTextEditor
        private set

    private lateinit var mResizeDirectory: String

    private lateinit var mThreadPoolExecutor: ThreadPoolExecutor

    lateinit var model: PostingViewModel

    override fun onDestroy() {
        super.onDestroy()

        activity?.let {
            // Below Android N the landscape status bar flag is reset and visibility reapplied on
            // leaving.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                baseActivityManager.setIsStatusBarVisibleOnLandscape(false)
                Utility.setStatusBarVisibility(it)
            }
        }

        if (!mThreadPoolExecutor.isShutdown) {
            MLog.debug("shutdown ThreadPoolExecutor")
            mThreadPoolExecutor.shutdown()
        }
        // The editor may never have been created, so destroy runs only once it is initialized.
        if (this::mRichEditor.isInitialized) {
            MLog.debug("destroy mRichEditor")
            mRichEditor.destroy()
        }
    }

    override fun onBackPressed() {
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_BACK)
        // Until the editor is ready there is no body to read back, so back proceeds at once;
        // otherwise the back step is left to BackPressedDataListener when the editor returns its
        // data.
        if (mRichEditor.isReady.not()) {
            MLog.info("document not ready, but back key pressed")
            pressBack()
            return
        }
        // The callback is set before requestData so the data reply is not missed.
        mRichEditor.setOnDataUpdateCallback(BackPressedDataListener(this))
        mRichEditor.requestData(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        MLog.debug(this, "onSaveInstanceState: mIsPosting $mIsPosting")
        outState.putBoolean("mIsPosting", mIsPosting)
        // Records whether the attach popup was open so it can be restored with its own saved
        // state.
        outState.putBoolean("hasAttachPopup", mAttachPopup != null)
        mAttachPopup?.saveInstanceState(outState)
    }

    internal fun showKeyBoard(context: Context?, view: View?) {
        context?.let {
            view?.let {
                MLog.info("showKeyBoard. target view - $it")
                it.requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
                    showSoftInput(it, 0)
                }
            }
        }
    }

    private fun hideSoftInput(activity: Activity?) {
        if(activity == null) return
        val view = activity.currentFocus
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
            view?.apply {
                hideSoftInputFromWindow(windowToken, 0)
            } ?: run {
                this@PostingFragment.view?.apply {
                    hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    private fun updateAttachedFileInfoView() {
        // Sizes under 10 KB get two decimals, larger ones one; for example 5120 bytes shows "5.00"
        // and 20480 bytes shows "20.0".
        val totalKBSize = if (model.mAttachedFileList.fileSize() == 0L) {
            "0"
        } else if (model.mAttachedFileList.fileSize() < 10 * 1024) {
            String.format("%.2f", model.mAttachedFileList.fileSize() / 1024f)
        } else {
            String.format("%.1f", model.mAttachedFileList.fileSize() / 1024f)
        }


        // The info line is hidden while nothing is attached.
        mBinding.attachedFileInfo.visibility = if (model.mAttachedFileList.size() > 0) View.VISIBLE else View.GONE
        val infoText = getString(R.string.community_posting_attached_file2, model.mAttachedFileList.size(),
            30,
            totalKBSize,
            NumberDisplayUtil.convertNumberAsLocale(activity, 100)
        )

        mBinding.attachedFileInfo.text = infoText
        mBinding.attachedFileInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MLog.info("attachInfo clicked")
                mRichEditor.focusEditor(true)
            }
        })
    }

    private fun startImageCompression(
        uri: Uri?,
        path: String?,
        fileDescriptor: FileDescriptor?,
        listener: ImageFileCompressionThread.Listener?
    ) {
        try {
            // onDestroy shuts this pool down, and a shut-down pool rejects new tasks, so a fresh
            // one is created first.
            if (mThreadPoolExecutor.isShutdown) {
                mThreadPoolExecutor = createThreadPool()
            }
            // A null listener means this fragment receives the compression results.
            mThreadPoolExecutor.execute(
                ImageFileCompressionThread(
                    this,
                    listener ?: this,
                    mResizeDirectory,
                    uri,
                    path,
                    fileDescriptor
                )
            )
        } catch (e: RejectedExecutionException) {
            // A rejected task is only logged, so that image is not attached.
            MLog.error("error occured while attaching images. ", e)
        }
    }

    private fun startVideoThumbnailExtractor(mediaPath: String?) {
        try {
            // Same as for image compression: a shut-down pool is replaced before submitting.
            if (mThreadPoolExecutor.isShutdown) {
                mThreadPoolExecutor = createThreadPool()
            }
            mThreadPoolExecutor.execute(
                VideoThumbnailExtractor(activity,
                    mResizeDirectory,
                    mediaPath,
                    object : VideoThumbnailExtractor.OnThumbnailExtractedListener {
                        override fun onThumbnailExtracted(
                            realPath: String?,
                            resizedPath: String?
                        ) {
                            mRichEditor.updateVideoThumbnail(realPath, resizedPath)
                        }
                    })
            )
        } catch (e: RejectedExecutionException) {
            MLog.error("error occurred while attaching images. ", e)
        }
    }

    private fun addAttachment(path: String?, type: Int, url: Uri?) {
        // A null path inserts nothing.
        path?.apply {
            MLog.warning(path)
            insertVideoOrImageToWebView(AttachmentFile().apply {
                this.type = type
                this.path = path
                resizePath = null
                // Size in KB by integer division, so 1536 bytes gives 1 and files under 1024 bytes
                // give 0.
                size = File(path).length().toInt() / 1024
                contentUri = url?.toString()
            })
        }
    }

    private fun setAttachedFile(uri: Uri?, path: String?, mimeType: String?) {
        if (uri == null) {
            MLog.error("can not attach file. Hence uri is null.")
            return
        }
        // An explicit mimeType wins over the content resolver lookup.
        val type = mimeType ?: activity?.contentResolver?.getType(uri)
        MLog.info("uri: $uri, mime: $type")

        val isImage: Boolean
        val isVideo: Boolean
        if (type != null) {
            isImage = type.startsWith("image")
            isVideo = type.startsWith("video")
        } else if (uri.path != null) {
            isImage = uri.path!!.contains("images")
            isVideo = uri.path!!.contains("video")
        } else {
            isImage = false
            isVideo = false
        }

        if (isImage) {
            startImageCompression(uri, path, null, null)
        } else if (isVideo && activity != null) {
            // Without a given path, resolve the video's file path from the content provider
            val videoPath = path ?: run {
                var filePath: String? = null
                try {
                    val proj = arrayOf(MediaStore.Video.Media.DATA)
                    // Only the first row's DATA column is read; any failure is logged and the path
                    // stays null.
                    activity!!.contentResolver
                        .query(uri, proj, null, null, null)
                        ?.use {cursor ->
                            if (cursor.moveToFirst()) {
                                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                                filePath = cursor.getString(column_index)
                            }
                        }

                } catch (e: Exception) {
                    MLog.info(e.toString())
                }
                filePath
            }
            addAttachment(videoPath, 10, uri)
        } else {
            addAttachment(null, 0, uri)
        }
    }

    private fun makeDraft(): CommunityDraft {
        // Starts from the current draft's copy so fields not assigned below carry over; with no
        // draft a new CommunityDraft is used.
        val draft = (model.draft.value?.copy() ?: CommunityDraft()).apply {
            subject = mBinding.titleEdittext.text.toString()
            body = model.composingBodyText
            tags = mBinding.tagsEdittext.text.toString()
            categoryId = model.categoryId
            labels = model.labels.joinToString(",")
            attachedFileList = model.mAttachedFileList.copyToList()
            coverImage = model.mCoverImage
            postType = if (isStoryContest) PostType.STORY_CONTEST else PostType.COMMUNITY_POST
        }
        return draft
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (activity == null) return
        // List width and soft-input resize mode depend on orientation, so both are reapplied here.
        Utility.setListWidth(mBinding.postingScrollView)
        Utility.updateResizeFullScreenOnSoftInput(activity!!.window, newConfig.orientation)
        updateToolbarForLegacy(newConfig.orientation)
    }
}
