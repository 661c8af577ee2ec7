/*
 * Manages a row of attachment thumbnails in a LinearLayout with a trailing add icon, and owns a
 * lazily created AttachmentItemsPopup. addAttachThumbnail inflates an image or video thumbnail,
 * inserts it before the last child, then calls resetOrRemoveAttachIcon. That method keeps, drops
 * or appends the add icon, based on the view model's attach limit and on countLimit, taken from
 * attachRule.maxSubmitFileCount. The popup must be created by initAttachPopup or showAttachPopup
 * first; until then, forwarded activity results, permission results and capture-tool finishing do
 * nothing. destroyAttachPopup releases it only while it is showing.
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
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.Log
import com.samsung.android.voc.common.util.RxObservable
import com.samsung.android.voc.common.util.SemUtil
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.util.screengathering.ScreenGathering
import com.samsung.android.voc.report.util.ui.attach.AttachmentItemsPopup

class AttachmentHelper2
/**
 * Constructor with FeedbackViewModel instance.
 * @param viewModel ViewModel in Feedback
 */(private val viewModel: FeedbackViewModel,
    /**
     * This listener is used in onClick method of the thumbIcon view.
     */
    private val attachListener: View.OnClickListener
) {
    // Null until initAttachPopup runs; set back to null by destroyAttachPopup only if the popup
    // was showing, so a hidden popup is kept.
    private var mAttachPopup: AttachmentItemsPopup?
    private var thumbIcon //  Add attach layout
            : View?
    private var countLimit: Int
    // Returns true only when the MIME type derived from the path's extension starts with video or
    // image; any other type is logged and nothing is added. attachList is read when an image
    // thumbnail is clicked, not when it is added, so the viewer gets the list's contents at click
    // time.
    fun addAttachThumbnail(
        currentFilePath: String, parent: LinearLayout,
        listener: AttachEvent, attachList: ArrayList<String>
    ): Boolean {
        val mimeType = FileUtil.getMimeType(FileUtil.getFileExtension(currentFilePath))
        Log.debug("$currentFilePath, $mimeType")
        if (mimeType.startsWith("video") || mimeType.startsWith("image")) {
            val tnParent = LayoutInflater.from(parent.context)
                .inflate(R.layout.report_listitem_screenshot_thumbnail, parent, false) as ViewGroup
            val thumbnail = tnParent.findViewById<ImageView>(R.id.thumbnailImageView)
            if (mimeType.startsWith("video")) {
                val playListener = View.OnClickListener {
                    listener.onAttachClicked(currentFilePath)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(currentFilePath), "video/*")
                    parent.context.startActivity(intent)
                }
                // If no frame can be extracted, the thumbnail stays blank and the row item gets no
                // click listener, so only the play button opens the video.
                val videokBitmap =
                    ThumbnailUtils.createVideoThumbnail(currentFilePath, MediaStore.Images.Thumbnails.MINI_KIND)
                if (videokBitmap != null) {
                    thumbnail.setImageBitmap(videokBitmap)
                    tnParent.setOnClickListener(playListener)
                }
                val playButton = tnParent.findViewById<Button>(R.id.playButton)
                playButton.isFocusable = true
                playButton.contentDescription = parent.context.getString(R.string.report_play)
                playButton.setOnClickListener(playListener)
                playButton.visibility = View.VISIBLE
            } else if (mimeType.startsWith("image")) {
                val clickListener = View.OnClickListener { v: View? ->
                    listener.onAttachClicked(currentFilePath)
                    val extras = Bundle()
                    extras.putString("currentPath", currentFilePath)
                    extras.putStringArrayList("attachedFilePathArrayList", attachList)
                    val intent = Intent(parent.context, ScreenShotActivity::class.java)
                    intent.putExtras(extras)
                    parent.context.startActivity(intent)
                }
                // A half-size thumbnail request is shown first, and the source data is cached on
                // disk for later loads of the same path.
                Glide.with(parent.context).load(currentFilePath)
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                    )
                    .thumbnail(0.5f)
                    .into(thumbnail)
                tnParent.setOnClickListener(clickListener)
            }
            val removeButton = tnParent.findViewById<ImageView>(R.id.removeButton)
            // The listener is told about the removal before the limit is rechecked, so anything
            // the view model updates in that callback is current when resetOrRemoveAttachIcon
            // runs.
            removeButton.setOnClickListener {
                parent.removeView(tnParent)
                listener.onAttachRemoved(currentFilePath)

                // reset or remove add attach icon
                resetOrRemoveAttachIcon(parent)
            }
            SemUtil.setToolTip(removeButton)
            removeButton.contentDescription =
                parent.context.resources.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description)
            tnParent.contentDescription =
                parent.context.resources.getString(R.string.report_one_on_one_add_screenshot)
            // An empty row first gets the add icon, so the insert index childCount - 1 is never
            // negative. For example, [t1, t2, add] has 3 children, so the new thumbnail goes to
            // index 2, giving [t1, t2, t3, add].
            val childCount = parent.childCount
            if (childCount == 0) {
                addAttachIcon(parent)
            }
            parent.addView(tnParent, parent.childCount - 1)

            // reset or remove add attach icon
            resetOrRemoveAttachIcon(parent)
            return true
        } else {
            Log.info("unknown mime type: $mimeType, $currentFilePath")
        }
        return false
    }

    // The icon view is inflated once and reused, and its clicks are throttled by
    // RxObservable.throttleEvents and forwarded to attachListener. Adding a view that already has
    // a parent throws, so the icon must have been removed before it is added again.
    private fun addAttachIcon(parent: LinearLayout, index: Int = 0) {
        if (thumbIcon == null) {
            // Add attach icon
            thumbIcon = LayoutInflater.from(parent.context)
                .inflate(R.layout.report_listitem_screenshot_thumbnail_add, parent, false)
            RxObservable.throttleEvents(thumbIcon!!.clicks())
                .subscribe { v: Unit? -> thumbIcon?.let { attachListener.onClick(it) } }
        }
        parent.addView(thumbIcon, index)
    }

    // The last child counts as the add icon only when its id is imgAddAttach. Example with
    // countLimit 3: [t1, t2, t3, add] has 4 children, so the icon is removed. After t3 is removed
    // from [t1, t2, t3], 2 children remain, which is below 3, so the icon is appended, giving [t1,
    // t2, add]. [t1, t2, t3] alone has 3 children, which is not below 3, so no icon is appended.
    fun resetOrRemoveAttachIcon(parent: LinearLayout) {
        // An empty row is left as it is; addAttachThumbnail adds the icon itself in that case.
        if (parent.childCount <= 0) {
            return
        }
        val isAttachLimitExceeded = viewModel.isAttachLimitExceeded()
        // This is an exact comparison, so only a row of countLimit thumbnails plus one more child
        // matches here.
        val isChildCountLimitExceeded = parent.childCount == countLimit + 1
        val hasAddAttachImage = parent.getChildAt(parent.childCount - 1).id == R.id.imgAddAttach
        if (isAttachLimitExceeded) {
            if (hasAddAttachImage) {
                parent.removeViewAt(parent.childCount - 1)
            }
        } else if (isChildCountLimitExceeded) {
            if (hasAddAttachImage) {
                parent.removeViewAt(parent.childCount - 1)
            }
        } else {
            if (!hasAddAttachImage && parent.childCount < countLimit) {
                addAttachIcon(parent, parent.childCount)
            }
        }
    }

    /**
     * Show the AttachPopup
     * @param contentReceiver a interface for providing server dependent methods to this helper.
     */
    fun showAttachPopup(
        fragment: Fragment,
        activity: Activity,
        contentReceiver: FeedbackContentHandler.ContentReceiver
    ) {
        // A reused popup gets the current attach count before showing, not only the count passed
        // in when it was built.
        initAttachPopup(fragment, activity, contentReceiver)
        mAttachPopup?.updateAttachCount(viewModel.attachCount)
        mAttachPopup?.show()
    }

    // Init mAttachPopup if null
    fun initAttachPopup(
        fragment: Fragment,
        activity: Activity,
        contentReceiver: FeedbackContentHandler.ContentReceiver
    ) {
        // Later calls keep the first popup with its original fragment, activity and receiver; new
        // arguments take effect only after destroyAttachPopup clears it.
        if (mAttachPopup == null) {
            mAttachPopup = AttachmentItemsPopup(
                fragment,
                AttachmentItemsPopup.LogType(
                    viewModel.typeUtil.eventLog.screen,
                    viewModel.typeUtil.eventLog.camera,
                    viewModel.typeUtil.eventLog.gallery,
                    viewModel.typeUtil.eventLog.capture
                ),
                viewModel.attachCount,
                viewModel.attachRule,
                FeedbackContentHandler.AttachPopupListener(activity, contentReceiver)
            )
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results that arrive before the popup exists are dropped.
        if (mAttachPopup != null) {
            mAttachPopup?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handle to destroy the popup when activity is destroyed.
     */
    fun destroyAttachPopup() {
        // A popup that exists but is not showing is neither dismissed nor released.
        if (mAttachPopup != null && mAttachPopup?.isShowing == true) {
            mAttachPopup?.removeScreenCaptureTools()
            mAttachPopup?.dismiss()
            mAttachPopup = null
        }
    }

    /**
     * Handle to destroy the screen recorder when activity is paused.
     */
    fun finishScreenCaptureTool() {
        // Capture tools are finished only when ScreenGathering reports that stopping the recording
        // was requested.
        if (mAttachPopup != null && ScreenGathering.isStopRecordingRequested()) {
            mAttachPopup?.finishScreenCaptureTools()
        }
    }

    /**
     * Handle the permission result.
     * @param requestCode the request code of the permission request.
     * @return whether the permission result is handled.
     */
    fun onRequestPermissionResult(requestCode: Int): Boolean {
        // False when no popup exists or when the popup does not handle the request code.
        return if (mAttachPopup != null) mAttachPopup?.onRequestPermissionsResult(requestCode) == true else false
    }

    /**
     * Whether the attach popup is showing.
     */
    val isAttachPopupShowing: Boolean
        get() = mAttachPopup != null && mAttachPopup?.isShowing == true

    /**
     * Event callback for attach buttons and popup.
     */
    interface AttachEvent {
        /**
         * Called on a thumbnail tap, before the viewer activity is started.
         */
        fun onAttachClicked(path: String?)
        /**
         * Called after the thumbnail view has left the row, before the add icon is rechecked.
         */
        fun onAttachRemoved(path: String?)
    }

    // countLimit is copied once here, so later changes to maxSubmitFileCount do not affect the
    // icon logic.
    init {
        mAttachPopup = null
        thumbIcon = null
        countLimit = viewModel.attachRule.maxSubmitFileCount
    }
}
