/*
 * Routes clipboard paste, drag-and-drop and attachment-popup callbacks into one ContentReceiver,
 * so the composer gets pasted images, dropped items and chosen pictures as file paths or URIs.
 * Each nested class wraps an Activity and forwards to the receiver. The receiver also decides
 * through `canAddFile` whether another attachment fits, and supplies a temp path for pasted
 * images. DragAndDropEventListener keeps at most one registered BroadcastReceiver, and `deinit`
 * unregisters it.
 */
package com.samsung.android.voc.feedback.askandreport

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.IntentFilter
import android.net.Uri
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ClipboardHelper
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.permission.PermissionUtil
import com.samsung.android.voc.common.util.sm.DragAndDropUtil

import java.io.FileDescriptor

class FeedbackContentHandler {

    /**
     * Implemented by the composer; every handler below delivers its results through it.
     */
    interface ContentReceiver {
        fun onFilePathList(pathList: List<String>)
        fun onFilePath(path: String)
        fun onFileUri(uri: Uri)
        fun canAddFile(showErrorMsg: Boolean): Boolean
        fun getTempFilePath(): String
    }

    class ClipboardPasteHandler(private val activity: Activity, private val targetView: EditText, private val receiver: ContentReceiver) : ClipboardHelper.PasteEventHandler {
        override fun onPasteText(text: String?) {
            ClipboardHelper.insert(targetView, text)
        }

        /**
         * Only the plain-text form is inserted; the HTML markup is dropped.
         */
        override fun onPasteHtml(html: String?, plainText: String?) {
            ClipboardHelper.insert(targetView, plainText)
        }

        override fun onPasteImage(fd: FileDescriptor?) {
            // Checked before anything is written; passing true lets the receiver show its own
            // error.
            if (!receiver.canAddFile(true)) return

            // The image bytes are written to the path the receiver supplies, and that path is then
            // handed back as an attachment.
            val filePath = receiver.getTempFilePath()
            FileUtil.saveFile(fd, filePath)
            MLog.debug(filePath)
            receiver.onFilePath(filePath)
        }

        override fun onPasteUri(clipData: ClipData?) {
            if (clipData?.description == null) {
                MLog.error("no clipData $clipData")
                return
            }
            MLog.info("clipData: $clipData")

            // A clip with this label goes through the broadcast exchange, and the receiver is
            // started only if the response broadcast succeeds; any other clip goes to
            // `handleClipData`.
            if (clipData.description?.label?.toString() == "startDoPDrag") {
                if (DragAndDropUtil.sendResponseBroadcast(activity, clipData, true)) {
                    DragAndDropUtil.runBroadcastReceiver(activity, clipData, true)
                }
            } else {
                DragAndDropUtil.handleClipData(activity, clipData)
            }
        }
    }

    class DragAndDropEventListener(private val activity: Activity, private val fragment: Fragment, private val receiver: ContentReceiver) : DragAndDropUtil.EventCallback {

        private var mDragAndDropReceiver: BroadcastReceiver? = null

        override fun onItemDrop(item: FileProviderItem) {
            // Prefers the file path and falls back to the URI when the path is null.
            item.path?.let {
                MLog.debug("path: $it")
                receiver.onFilePath(it)
            } ?: run {
                MLog.debug("uri: ${item.uri}")
                receiver.onFileUri(item.uri)
            }
        }

        override fun canAddItem(): Boolean {
            // Without storage permission the drop is refused before the receiver is asked; the
            // receiver is then asked quietly, with no error message.
            if (!PermissionUtil.isStoragePermissionAllowed(activity, fragment, activity.getString(R.string.app_name), 7001)) {
                return false
            }
            return receiver.canAddFile(false)
        }

        override fun isSupportedType(mime: String?): Boolean {
            // Accepts only image and video MIME types; a null type is rejected.
            return mime != null && (mime.startsWith("image/") || mime.startsWith("video/"))
        }

        /**
         * Unregisters any previously registered receiver before registering the new one.
         */
        override fun registerReceiver(br: BroadcastReceiver, filter: IntentFilter) {
            MLog.debug("")
            mDragAndDropReceiver?.let {
                activity.unregisterReceiver(it)
            }
            mDragAndDropReceiver = br
            // Delivery requires the sender to hold the named permission.
            activity.registerReceiver(br, filter,"dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null)
        }

        override fun unregisterReceiver() {
            MLog.debug("")
            // Clearing the field makes repeat calls do nothing, which avoids a second
            // `unregisterReceiver`, since Android throws IllegalArgumentException for a receiver
            // that is not registered.
            mDragAndDropReceiver?.let {
                activity.unregisterReceiver(it)
                mDragAndDropReceiver = null
            }
        }

        /**
         * Must be called on teardown so the Activity does not keep the drag receiver registered.
         */
        fun deinit() {
            unregisterReceiver()
        }
    }

    class AttachPopupListener(
        private val activity: Activity,
        private val receiver: ContentReceiver,
    ) : AttachmentItemsPopup.OnAttachListener {
        /**
         * The camera URI is passed on unconverted.
         */
        override fun onPictureTaken(uri: Uri) {
            MLog.debug(uri)
            receiver.onFileUri(uri)
        }

        override fun onGallerySelected(uriList: List<Uri>?) {
            MLog.debug(uriList?.joinToString())
            // A null list is ignored. URIs with no convertible path are dropped silently, so the
            // delivered list can be shorter than the selection, or empty.
            uriList?.let { list ->
                val pathList = mutableListOf<String>()
                list.forEach {
                    FileUtil.convertUriToPath(activity, it)?.let { path ->
                        pathList.add(path)
                    }
                }
                receiver.onFilePathList(pathList)
            }
        }
    }
}
