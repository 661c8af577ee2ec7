/*
 * Manages the attachment area of a feedback form: it adds files as thumbnail views, keeps the
 * count and size status line up to date, and drives the screen-gathering popup used to pick new
 * attachments. Files come in through attachItems, attachPath, attachUri or attachPaths and all go
 * through addAttachments. There, each file is checked against the view model, and a thumbnail is
 * added for it. The view model holds the attached paths, limits and dirty flag, while the binding
 * holds the views. The popup is created lazily by attachToToolbar and cleared by release.
 */
package com.samsung.android.voc.feedback.askandreport

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.attach.screengathering.ScreenGathering

import java.io.File

import unnamed.AppContext
import unnamed.AttachItem
import unnamed.AttachmentCallbacks
import unnamed.FeedbackAttachBinding
import unnamed.FeedbackAttachViewModel
import unnamed.HtmlUtils
import unnamed.KeyboardCallback
import unnamed.KeyboardUtils
import unnamed.Logger
import unnamed.MimeTypes
import unnamed.PopupCallback
import unnamed.ScreenGatheringPopup
import unnamed.SnackbarUtils
import unnamed.TimeSignature
import unnamed.ToolbarAttachListener
import unnamed.ViewClickListener
import unnamed.ViewHelper
import unnamed.uw1

/**
 * Acts as the callback target for the popup, toolbar and keyboard helpers, and as a lifecycle
 * observer that toggles the keyboard listener.
 */
internal class AttachmentHelper(
    private val viewModel: FeedbackAttachViewModel,
    private val binding: FeedbackAttachBinding
) : AttachmentCallbacks, DefaultLifecycleObserver {
    /**
     * Null until attachToToolbar finds the toolbar attach menu, and null again after destroyPopup.
     */
    private var popup: ScreenGatheringPopup? = null


    /**
     * Detaches the toolbar attachment listener and tears down the popup; after this,
     * popup-dependent calls fall back to their null-popup results.
     */
    fun release() {
        ViewHelper.setAttachmentListener(null)
        destroyPopup()
    }


    /**
     * Reports false when no popup exists yet, so the caller handles the request itself.
     */
    fun handleRequest(requestCode: Int): Boolean {
        return popup?.isRequestHandled(requestCode) ?: false
    }

    /**
     * Items with a file path take precedence; the URI is used only when the path is null.
     */
    fun attachItems(items: List<AttachItem>) {
        for (item in items) {
            Logger.debug(item)
            if (item.path != null) {
                attachPath(item.path!!)
            } else {
                attachUri(item.uri)
            }
        }
    }

    /**
     * Saves the popup's showing flag under KEY_ATTACH_POPUP alongside the popup's own state.
     */
    fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_ATTACH_POPUP, isPopupShowing())
        popup?.saveState(outState)
    }


    fun showError(limitError: FeedbackAttachError) {
        val ctx = binding.root.context
        SnackbarUtils.show(binding.root, limitError.getMessage(ctx, viewModel.getRule()))
    }


    /**
     * Returns silently if the fragment has no view, or the activity has no toolbar or attach menu;
     * the popup is created only once all three are found.
     */
    fun attachToToolbar(fragment: Fragment, activity: Activity) {
        val fragmentContainer = fragment.view as? ViewGroup ?: return
        val toolbar = activity.findViewById<View>(R.id.toolbar) ?: return
        val attachMenu = toolbar.findViewById<View>(R.id.action_attach) ?: return

        initPopup(fragment, activity)
        popup?.attachToToolbar(attachMenu, fragmentContainer)
    }


    /**
     * Rebuilds the status line after refreshing the view model; with zero attachments the
     * thumbnails are cleared and the whole area is hidden, so the color and text below are
     * skipped.
     */
    fun updateStatus() {
        viewModel.refreshAttachments()
        if (viewModel.getAttachmentCount() == 0) {
            binding.attachThumbnailList.removeAllViews()
            binding.attachThumbnailLayout.visibility = View.GONE
            return
        } else {
            binding.attachThumbnailLayout.visibility = View.VISIBLE
        }


        // Any pending attach error turns the count text red until a later refresh reports NONE.
        if (viewModel.getAttachError() != FeedbackAttachError.NONE) {
            binding.attachCountText.setTextColor(Color.RED)
        } else {
            binding.attachCountText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.tbl
                )
            )
        }

        val totalAttachSizeMb = viewModel.getAttachSummary()
        val totalAttachCount = viewModel.getRule().maxCount
        val maxAttachSizeMb = viewModel.getRule().maxSize
        // The format takes, in order, the current count, the maximum count, the size summary and
        // the maximum size, e.g. 2, 10, summary, limit for two files against a ten-file rule.
        val format = String.format(
            AppContext.getString(R.string.composer_screenshot_attachment_status),
            viewModel.getAttachmentCount(),
            totalAttachCount,
            totalAttachSizeMb,
            maxAttachSizeMb
        )
        binding.attachCountText.text = HtmlUtils.fromHtml(format)
    }


    /**
     * Installs a keyboard callback tied to the body text field, or clears it; onResume and onPause
     * call this so the listener lives only while resumed.
     */
    fun updateKeyboardListener(doInstall: Boolean) {
        if (doInstall) {
            KeyboardUtils.setListener(
                AppContext.context(), KeyboardCallback(
                    binding.editTextBody, this
                )
            )
        } else {
            KeyboardUtils.setListener(AppContext.context(), null)
        }
    }


    /**
     * Re-adds a thumbnail for each stored path that still exists on disk; paths with no file are
     * skipped without being removed from the view model.
     */
    fun restoreThumbnails() {
        viewModel.getAttachedPaths().forEach { path ->
            File(path).takeIf { f -> f.exists() }?.also {
                if (addThumbnail(path, binding.attachThumbnailList, viewModel.getAttachedPaths())) viewModel.markDirty(true)
            }
        }

        // The status is refreshed only when at least one thumbnail was added and marked dirty.
        if (viewModel.isThumbnailsDirty) {
            updateStatus()
        }
    }


    fun hidePopup() {
        popup?.hide()
    }


    override fun attachPath(path: String) {
        addAttachments(viewModel.createAttachItems(uri = null, path = path))
    }


    override fun getAttachmentTitle(): String = viewModel.getAttachTitle(AppContext.context())


    /**
     * Count is checked before size, so when both limits are reached only the count message is
     * shown.
     */
    override fun canAttach(showErrorMsg: Boolean): Boolean {
        if (viewModel.isCountLimitReached()) {
            if (showErrorMsg) showError(FeedbackAttachError.MAX_COUNT_EXCEEDED)
            return false
        }
        if (viewModel.isSizeLimitReached()) {
            if (showErrorMsg) showError(FeedbackAttachError.MAX_SIZE_EXCEEDED)
            return false
        }
        return true
    }


    override fun attachPaths(pathList: List<String>) = addAttachments(pathList)


    override fun attachUri(uri: Uri) {
        addAttachments(viewModel.createAttachItems(uri = uri, path = null))
    }

    /**
     * A null list does nothing; otherwise the error starts from the view model's current state and
     * is overwritten by each existing file's validation.
     */
    private fun addAttachments(pathList: List<String>?): Unit {
        if (pathList == null) return
        var validationError = viewModel.getAttachError()

        // Missing files are skipped before validation, and files that fail validation get no
        // thumbnail and are not recorded.
        pathList.forEach { path ->
            val attachFile = File(path).takeIf { f -> f.exists() } ?: return@forEach
            validationError = viewModel.validateAdd(path, attachFile.length())

            if (validationError != FeedbackAttachError.NONE) return@forEach
            // A path is recorded only when its MIME type produced a thumbnail.
            if (addThumbnail(path, binding.attachThumbnailList, viewModel.getAttachedPaths())) {
                viewModel.recordAdded(path)
                viewModel.markDirty(true)
            }
        }
        if (viewModel.isThumbnailsDirty) {
            updateStatus()
        }

        // Because each existing file overwrites the error, only the last validated file's result
        // decides whether a snackbar is shown.
        if (validationError != FeedbackAttachError.NONE) {
            showError(validationError)
        }
    }

    /**
     * Builds one thumbnail view for the path and appends it to the parent. The MIME type is
     * derived from the file extension. Returns true only for video, image or audio types; any
     * other type logs a warning, adds no view and returns false.
     */
    private fun addThumbnail(
        path: String,
        parent: LinearLayout,
        attachList: ArrayList<String>
    ): Boolean {
        val fileExtension = MimeTypes.getFileExtension(path)
        val mine = MimeTypes.getMimeType(fileExtension)
        Logger.info("$path, $mine")

        if (mine.startsWith("video") || mine.startsWith("image") || mine.startsWith("audio")) {
            val inflater = LayoutInflater.from(parent.context)
            val layout = inflater.inflate(
                R.layout.listitem_screenshot_thumbnail,
                parent, false
            ) as ViewGroup

            val imageView = layout.findViewById<View>(R.id.thumbnailImageView) as ImageView

            if (mine.startsWith("video")) {
                val onVideoRunClickListener =
                    View.OnClickListener { view -> openVideo(path, parent, view) }
                // The thumbnail click is wired only when a video frame could be extracted, whereas
                // the play button below is always shown and clickable.
                val thumb: Bitmap? = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                thumb?.let {
                    imageView.setImageBitmap(it)
                    layout.setOnClickListener(onVideoRunClickListener)
                }

                val playButton = layout.findViewById<View>(R.id.playButton) as Button
                playButton.isFocusable = true
                playButton.contentDescription = parent.context.getString(R.string.play)
                playButton.setOnClickListener(onVideoRunClickListener)
                playButton.visibility = View.VISIBLE

            } else if (mine.startsWith("image")) {
                val onImageClickListener =
                    View.OnClickListener { view -> openScreenShot(path, attachList, parent, view) }
                // A signature built from the current time gives each load a new cache key, so a
                // file replaced at the same path is not shown from a stale cache.
                Glide.with(parent.context)
                    .load(path)
                    .fitCenter()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(uw1.c)
                    .signature(TimeSignature(System.currentTimeMillis()))
                    .into(imageView)
                layout.setOnClickListener(onImageClickListener)

            } else if (mine.startsWith("audio")) {
                // Audio files get a fixed record drawable instead of a content preview.
                Glide.with(parent.context)
                    .load(R.drawable.attachments_thumbnail_record)
                    .fitCenter()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(uw1.c)
                    .into(imageView)
                val listener = object : ViewClickListener() {
                    // Resolves a media-store URI at click time and opens it in a viewer with read
                    // permission, typed with the file's MIME type.
                    override fun onViewClick(view: View?) {
                        val uri = getMediaUri(parent.context, path)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(uri, mine)
                        parent.context.startActivity(intent)
                    }
                }
                layout.setOnClickListener(listener)
            }

            val removeButton = layout.findViewById<View>(R.id.removeButton) as ImageView
            // Removing drops this view and the path from the view model, then refreshes the
            // status.
            removeButton.setOnClickListener { view ->
                removeThumbnail(
                    parent,
                    layout,
                    path,
                    view
                )
            }
            val desc = AppContext.getString(R.string.one_on_one_screenshot_thumbnail_remove_button_contents_description)
            removeButton.contentDescription = desc
            removeButton.tooltipText = desc
            layout.contentDescription = parent.context.resources.getString(
                R.string.one_on_one_add_screenshot
            )
            parent.addView(layout)
            return true
        }

        Logger.warn("unknown mime type: $mine, $path")
        return false
    }

    // Looks up the audio file in the media store, inserting it there if it is not yet known.
    private fun getMediaUri(context: Context, filePath: String): Uri {
        // When the cursor query itself returns null, the plain parsed file path is returned; a
        // matching row yields a content URI built from its ID.
        var audioId: Int
        val file = File(filePath)
        var data = Uri.parse(filePath)
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DATA}=? ",
            arrayOf(filePath),
            null
        ) ?: return data

        cursor.use {
            if (cursor.moveToFirst()) {
                audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                data = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + audioId)
            } else {
                if (file.exists()) {
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DATA, filePath)
                    data = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                }
            }
        }

        return data
    }

    /**
     * Opens the file path directly with a generic video type and logs the view event first.
     */
    private fun openVideo(currentFilePath: String, parent: LinearLayout, view: View) {
        logViewAttach()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(currentFilePath), "video/*")
        parent.context.startActivity(intent)
    }

    /**
     * Hands the current path and the full attached-path list to ScreenShotActivity, so the viewer
     * can show the chosen image among the others.
     */
    private fun openScreenShot(
        currentFilePath: String,
        attachList: ArrayList<String>,
        parent: LinearLayout,
        view: View
    ) {
        logViewAttach()
        val bundle = Bundle()
        bundle.putString("currentPath", currentFilePath)
        bundle.putStringArrayList("attachedFilePathArrayList", attachList)
        val intent = Intent(parent.context, ScreenShotActivity::class.java)
        intent.putExtras(bundle)
        parent.context.startActivity(intent)
    }

    private fun removeThumbnail(
        parent: LinearLayout,
        thumbLayout: ViewGroup,
        currentFilePath: String,
        view: View
    ) {
        // The view is removed before the data, so the status refresh in removeAttachment runs with
        // the thumbnail already gone.
        parent.removeView(thumbLayout)
        removeAttachment(currentFilePath)
    }

    override fun onResume(owner: LifecycleOwner) {
        updateKeyboardListener(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        updateKeyboardListener(false)
    }

    /**
     * The popup is built once with the current count, rule and attach data; later calls reuse it
     * and only restore state and sync the count. If the saved state says the popup was showing, it
     * is re-attached after DURATION_500MS. The toolbar listener is reinstalled on every call.
     */
    private fun initPopup(
        fragment: Fragment,
        activity: Activity,
        savedInstanceState: Bundle? = null
    ) {
        if (popup == null) {
            popup = ScreenGatheringPopup(
                fragment,
                ActionUri.ASK_AND_REPORT_NO_ACTION,
                ScreenGatheringPopup.Params(
                    screenId = viewModel.typeUtil.eventLog.screen,
                    cameraId = viewModel.typeUtil.eventLog.camera,
                    galleryId = viewModel.typeUtil.eventLog.gallery,
                    captureId = viewModel.typeUtil.eventLog.capture,
                    audioId = viewModel.typeUtil.eventLog.voiceRecording
                ),
                viewModel.getAttachmentCount(),
                viewModel.getRule(),
                PopupCallback(activity, this),
                viewModel.getAttachData(),
                isImportantNoticePage = false,
                isOneOnOneChat = true
            )
        }

        popup?.restoreState(savedInstanceState)
        popup?.updateCount(viewModel.getAttachmentCount())
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_ATTACH_POPUP)) {
            fragment.view?.postDelayed({ attachToToolbar(fragment, activity) }, DURATION_500MS)
        }

        ViewHelper.setAttachmentListener(
            ToolbarAttachListener(activity, fragment, this),
            binding.attachArea,
            binding.editTextBody
        )
    }

    /**
     * Dismisses before destroying, then clears the reference so the next initPopup builds a fresh
     * popup.
     */
    private fun destroyPopup() {
        popup?.dismiss()
        popup?.destroy()
        popup = null
    }

    fun updateScreenGathering() {
        // Refreshes only when a popup exists and screen gathering is active.
        if (popup != null && ScreenGathering.isActive()) {
            popup?.refreshScreenGathering()
        }
    }

    fun isPopupShowing(): Boolean {
        return popup?.isShowing() ?: false
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        popup?.onActivityResult(requestCode, resultCode, data)
    }

    private fun logViewAttach() {
        viewModel.typeUtil.log(viewModel.typeUtil.eventLog.viewAttach)
    }


    /**
     * Logs the delete event, removes the path, refreshes the status, then marks the thumbnails
     * dirty.
     */
    private fun removeAttachment(path: String) {
        viewModel.typeUtil.log(viewModel.typeUtil.eventLog.deleteAttach)
        viewModel.deleteAttachment(path)
        updateStatus()
        viewModel.markDirty(true)
    }

    companion object {
        private const val DURATION_500MS = 500L
        private const val KEY_ATTACH_POPUP = "attachPopup"
    }
}
