/*
 * Builds removable thumbnail views for attached image and video files, and manages one
 * attachment-source popup that is created lazily. addAttachThumbnail picks a MIME type from the
 * file extension and inflates a thumbnail view. It then wires the open and remove actions back
 * through AttachEvent and appends the view to the given LinearLayout. The popup is created by the
 * first showAttachPopup call and stored in mAttachPopup. Activity results, permission results and
 * capture-tool shutdown are forwarded to it only while it exists.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.app.Activity
import android.content.Intent
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.voc.common.util.AttachmentRule
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.SemUtil
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.util.screengathering.ScreenGathering
import com.samsung.android.voc.report.util.ui.attach.AttachmentItemsPopup

class AttachmentHelper(private val viewModel: FeedbackViewModel) {

    /**
     * Null until the first showAttachPopup call, and null again after destroyAttachPopup; while it
     * is null, every forwarding method below does nothing or returns false.
     */
    private var mAttachPopup: AttachmentItemsPopup? = null

    /**
     * onAttachClicked fires before the viewer activity starts, and onAttachRemoved fires after the
     * thumbnail has already left its parent.
     */
    interface AttachEvent {
        fun onAttachClicked(path: String)
        fun onAttachRemoved(path: String)
    }

    /**
     * Returns false and adds nothing when the type is neither image nor video; otherwise appends
     * exactly one view and returns true. attachList is read when an image thumbnail is clicked,
     * not when it is added.
     */
    fun addAttachThumbnail(
        currentFilePath: String,
        parent: LinearLayout,
        listener: AttachEvent,
        attachList: java.util.ArrayList<String>
    ): Boolean {
        val mimeType = FileUtil.getMimeType(FileUtil.getFileExtension(currentFilePath))
        Log.debug("$currentFilePath, $mimeType")
        // The type comes only from the extension, not from the file contents, so a misnamed file
        // is classified by its name.
        if (!mimeType.startsWith("video") && !mimeType.startsWith("image")) {
            Log.info("unknown mime type: $mimeType, $currentFilePath")
            return false
        }

        val inflater = LayoutInflater.from(parent.context)
        val thumbnailView =
            inflater.inflate(R.layout.report_listitem_screenshot_thumbnail, parent, false) as ViewGroup
        val imageView = thumbnailView.findViewById<ImageView>(R.id.thumbnailImageView)
        if (mimeType.startsWith("video")) {
            val OnClickListener = View.OnClickListener {
                listener.onAttachClicked(currentFilePath)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(currentFilePath), "video/*")
                parent.context.startActivity(intent)
            }
            // Frame extraction can return null; the thumbnail body then stays unclickable and only
            // the play button opens the video.
            val bitmap = ThumbnailUtils.createVideoThumbnail(
                currentFilePath, MediaStore.Images.Thumbnails.MINI_KIND
            )
            if (null != bitmap) {
                imageView.setImageBitmap(bitmap)
                thumbnailView.setOnClickListener(OnClickListener)
            }
            val playButton = thumbnailView.findViewById<Button>(R.id.playButton)
            playButton.isFocusable = true
            playButton.contentDescription = parent.context.getString(R.string.report_play)
            playButton.setOnClickListener(OnClickListener)
            playButton.visibility = View.VISIBLE
        } else if (mimeType.startsWith("image")) {
            val OnClickListener = View.OnClickListener {
                listener.onAttachClicked(currentFilePath)
                val bundle = Bundle()
                bundle.putString("currentPath", currentFilePath)
                bundle.putStringArrayList("attachedFilePathArrayList", attachList)
                val intent: Intent = Intent(parent.context, ScreenShotActivity::class.java)
                intent.putExtras(bundle)
                parent.context.startActivity(intent)
            }
            // Glide loads asynchronously: thumbnail(0.5f) shows a half-size preview first, and
            // DATA caching keeps the unmodified source on disk.
            Glide.with(parent.context).load(currentFilePath).apply(
                RequestOptions().fitCenter().diskCacheStrategy(
                    DiskCacheStrategy.DATA
                )
            ).thumbnail(0.5f).into(imageView)
            thumbnailView.setOnClickListener(OnClickListener)
        }
        val removeButton = thumbnailView.findViewById<ImageView>(R.id.removeButton)
        // The view leaves parent before the listener is notified; this helper never edits
        // attachList itself.
        removeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                parent.removeView(thumbnailView)
                listener.onAttachRemoved(currentFilePath)
            }
        })
        SemUtil.setToolTip(removeButton)
        removeButton.contentDescription =
            parent.context.resources.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description)
        thumbnailView.contentDescription =
            parent.context.resources.getString(R.string.report_one_on_one_add_screenshot)
        parent.addView(thumbnailView)
        return true
    }

    fun showAttachPopup(
        fragment: Fragment,
        activity: Activity,
        contentReceiver: FeedbackContentHandler.ContentReceiver
    ) {
        // Built once with the attach count and rule of that moment. Each show refreshes the count,
        // but the log types, rule and listener stay those of the first call until the popup is
        // destroyed.
        if (mAttachPopup == null) {
            mAttachPopup = AttachmentItemsPopup(
                fragment, AttachmentItemsPopup.LogType(
                    viewModel.typeUtil.eventLog.screen,
                    viewModel.typeUtil.eventLog.camera,
                    viewModel.typeUtil.eventLog.gallery,
                    viewModel.typeUtil.eventLog.capture
                ), viewModel.attachCount, viewModel.attachRule as AttachmentRule,
                FeedbackContentHandler.AttachPopupListener(activity, contentReceiver)
            )
        }
        mAttachPopup?.updateAttachCount(viewModel.attachCount)
        mAttachPopup?.show()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mAttachPopup?.onActivityResult(requestCode, resultCode, data)
    }

    fun destroyAttachPopup() {
        // Only a popup that is showing is torn down; a hidden one is kept and reused by the next
        // showAttachPopup.
        if (mAttachPopup != null && mAttachPopup!!.isShowing) {
            mAttachPopup?.removeScreenCaptureTools()
            mAttachPopup?.dismiss()
            mAttachPopup = null
        }
    }

    fun finishScreenCaptureTool() {
        if (mAttachPopup != null) {
            if (ScreenGathering.isStopRecordingRequested()) {
                mAttachPopup?.finishScreenCaptureTools()
            }
        }
    }

    fun onRequestPermissionResult(requestCode: Int): Boolean {
        // False when no popup exists or the popup returns false for this request code.
        return mAttachPopup?.onRequestPermissionsResult(requestCode) ?: false
    }

    fun isAttachPopupShowing(): Boolean {
        return mAttachPopup?.isShowing ?: false
    }
}
