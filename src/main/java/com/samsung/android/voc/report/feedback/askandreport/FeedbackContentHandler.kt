/*
 * Turns clipboard pastes, drag-and-drop drops and attachment-popup results into calls on one
 * ContentReceiver. Each nested class implements a callback interface from another utility. Each
 * callback either inserts text into an EditText or hands the receiver a file path, a path list or
 * a content Uri. DragAndDropEventListener holds at most one registered BroadcastReceiver,
 * unregistering the previous one on each registration; deinit releases it.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.IntentFilter
import android.net.Uri
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.report.util.ClipboardHelper
import com.samsung.android.voc.report.util.DragAndDropUtil
import com.samsung.android.voc.report.util.ui.attach.AttachmentItemsPopup

import java.io.FileDescriptor

class FeedbackContentHandler {
    /**
     * tempFilePath is read once per pasted image as the save target, and isAttachLimitReached
     * decides whether drops are accepted.
     */
    interface ContentReceiver {
        val tempFilePath: String
        val isAttachLimitReached: Boolean
        fun onFilePath(path: String)
        fun onFilePathList(paths: List<String>)
        fun onFileUri(contentUri: Uri)
    }

    class ClipboardPasteHandler(
        private val activity: Activity,
        private val targetView: EditText,
        private val receiver: ContentReceiver
    ) : ClipboardHelper.PasteEventHandler {

        override fun onPasteText(text: String?) {
            ClipboardHelper.insert(targetView, text)
        }

        /**
         * Only the plain-text form of pasted HTML is inserted, so the markup is dropped.
         */
        override fun onPasteHtml(html: String?, plainText: String?) {
            ClipboardHelper.insert(targetView, plainText)
        }

        /**
         * Writes the pasted stream to the receiver's temp path, then reports that path as a single
         * file.
         */
        override fun onPasteImage(fileDescriptor: FileDescriptor?) {
            val filePath = receiver.tempFilePath
            FileUtil.saveFile(fileDescriptor, filePath)
            SCareLog.d(filePath)
            receiver.onFilePath(filePath)
        }

        override fun onPasteUri(clipData: ClipData?) {
            // A null clipData and a clipData without a description both stop here.
            if (clipData?.description == null) {
                SCareLog.e("no clipData $clipData")
                return
            }
            SCareLog.i("FeedbackContentHandler", "clipData: $clipData")
            val label = clipData.description?.label?.toString()
            // A clip with this label first gets a response broadcast, and the receiver runs only
            // when that send returns true; any other label goes through the generic clip handling.
            if (label == "startDoPDrag") {
                if (DragAndDropUtil.sendResponseBroadcast(activity, clipData, true)) {
                    DragAndDropUtil.runBroadcastReceiver(activity, clipData, true)
                }
            } else {
                DragAndDropUtil.handleClipData(activity, clipData)
            }
        }
    }

    class DragAndDropEventListener(
        private val activity: Activity,
        private val fragment: Fragment,
        private val receiver: ContentReceiver
    ) : DragAndDropUtil.EventCallback {

        private var mDragAndDropReceiver: BroadcastReceiver? = null

        /**
         * When the Uri and the path are both non-null, one drop produces two receiver calls, with
         * the Uri first.
         */
        override fun onItemDrop(contentUri: Uri?, path: String?, mime: String?) {
            SCareLog.d("uri: $contentUri, path: $path")
            contentUri?.let {
                receiver.onFileUri(it)
            }
            path?.let {
                receiver.onFilePath(it)
            }
        }

        /**
         * The permission is checked before the attach limit. If WRITE_EXTERNAL_STORAGE is not
         * allowed, isPermissionAllowed gets request code 7001 and a message naming the app, and
         * the drop is refused.
         */
        override fun canAddItem(): Boolean {
            if (!isPermissionAllowed(
                    activity, fragment, activity.getString(
                        R.string.permission_dialog_msg, activity.getString(
                            R.string.app_name
                        )
                    ), 7001,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                return false
            }
            return !receiver.isAttachLimitReached
        }

        /**
         * A null mime is unsupported. For example, "image/png" and "video/mp4" pass but
         * "application/pdf" does not. Unlike AttachmentHelper, the slash is required.
         */
        override fun isSupportedType(mime: String?): Boolean {
            return mime?.let {
                it.startsWith("image/") ||
                    it.startsWith("video/")
            } ?: false
        }

        override fun registerReceiver(br: BroadcastReceiver, filter: IntentFilter) {
            SCareLog.d("")
            // Unregistering the previous receiver first keeps at most one registration alive
            // across repeated calls.
            mDragAndDropReceiver?.let {
                activity.unregisterReceiver(it)
            }
            mDragAndDropReceiver = br
            // Only senders holding the named permission can deliver to this receiver; the null
            // scheduler means delivery on the main thread.
            activity.registerReceiver(
                br, filter,
                "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null
            )
        }

        override fun unregisterReceiver() {
            SCareLog.d("")
            // Once the field is cleared, further calls do nothing.
            mDragAndDropReceiver?.let {
                activity.unregisterReceiver(it)
                mDragAndDropReceiver = null
            }
        }

        fun deinit() {
            unregisterReceiver()
        }
    }

    class AttachPopupListener(private val activity: Activity, private val receiver: ContentReceiver) :
        AttachmentItemsPopup.OnAttachListener {
        /**
         * The single camera path is wrapped in a one-element list, so every popup result reaches
         * the receiver through onFilePathList.
         */
        override fun onPictureTaken(filePath: String?) {
            SCareLog.d(filePath)
            filePath?.let {
                receiver.onFilePathList(listOf(it))
            }
        }

        override fun onScreenCaptured(paths: MutableList<String>?) {
            SCareLog.d(paths?.joinToString(", "))
            paths?.let {
                // toList makes a copy, so later changes to the popup's mutable list do not reach
                // the receiver.
                receiver.onFilePathList(it.toList())
            }
        }

        override fun onGallerySelected(uriList: List<Uri>?) {
            SCareLog.d(uriList?.joinToString(", "))
            uriList?.let { uris ->
                val paths = ArrayList<String>()
                // Uris that FileUtil cannot convert are skipped, so the list may be shorter than
                // uriList or empty, and onFilePathList is still called.
                uris.forEach { uri ->
                    FileUtil.convertUriToPath(activity, uri)?.let {
                        paths.add(it)
                    }
                }
                receiver.onFilePathList(paths)
            }
        }
    }
}
