package com.samsung.android.community.ui.posting

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.samsung.android.community.R
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.Util
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.CommunityFileUploader
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener, PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {

	internal lateinit var mBinding: PostingFragmentBinding

	internal lateinit var model: PostingViewModel
	private var mAttachPopup: AttachmentItemsPopup? = null

	internal lateinit var mRichEditor: RichWebTextEditor

	private var mAfterShowKeyboardRunnable: Runnable? = null
	private var mIsKeyboardShown: Boolean = false
	private var mIsPosting: Boolean = false
	internal var mMaxLengthExceeded: Boolean = false

	inner class DefaultDataReadyListener() : RichWebTextEditor.OnDataReadyListener {
		override fun onDataReady(dataParam: ComposingData) {
			// When updateData refuses the data, the view is not refreshed and edit mode is not
			// marked as loaded.
			if (!updateData(dataParam.text, dataParam.serverAttach, dataParam.localAttach, dataParam.isForUpload, dataParam.isMediaInsert, dataParam.coverImage)) {
				return
			}
			updateAttachedFileInfoView()
			mIsEditModeDataLoaded = true
		}
	}

	private var fileUploader: CommunityFileUploader? = null

	private fun initAttachPopup(bundle: Bundle?) {
		// The popup is built once, so saved state is restored only on first creation.
		if (mAttachPopup != null) {
			return
		}
		val onAttachListener = object : AttachmentItemsPopup.OnAttachListener {
			override fun onGallerySelected(list: List<Uri>?) {
				if (activity != null && list != null) {
					for (uri in list) {
						setAttachedFile(uri, null, null)
					}
				}
			}
			override fun onPictureTaken(uri: Uri) {
				if (activity != null) {
					setAttachedFile(uri, null, null)
				}
			}
		}
		val eventLog: AttachmentItemsPopup.LogType = AttachmentItemsPopup.LogType(
			UserEventLog.ScreenID.COMMUNITY_POSTING,
			UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_CAMERA,
			UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_GALLERY,
			UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_CAPTURE)
		val popup: AttachmentItemsPopup = AttachmentItemsPopup(this@PostingFragment, ActionUri.COMMUNITY_NO_ACTION, eventLog, model.mAttachedFileList.size(), PostingAttachmentRule(activity, "/screenshot/temp_members"), onAttachListener, model.getAttachPopupLiveData(), LithiumNetworkData.isUsCountry())
		mAttachPopup = popup
		popup.restoreInstanceState(bundle)
	}

	private fun handlePostingFail(code: ErrorCode = ErrorCode.UNKNOWN_ERROR, silent: Boolean = false) {
		if (!silent) {
			MLog.error("errorCode: $code")
			if (code == ErrorCode.UNKNOWN_ERROR) {
				if (this.activity != null) {
					val messageRes: Int = R.string.community_network_error_detail
					AlertDialog.Builder(this.activity!!).setMessage(messageRes).setPositiveButton(R.string.dialog_ok_button, null).show()
				}
			} else if (code == ErrorCode.SUBJECT_OR_BODY_EXCEEDS_MAX_LENGTH) {
				showErrorDialog(R.string.common_characters_limit_reached2)
			} else if (code == ErrorCode.NETWORK_ERROR) {
				showErrorDialog(R.string.network_error_dialog_body)
			} else if (code == ErrorCode.FLOOD_PROTECTION_THRESHOLD) {
				ToastUtil.show(this@PostingFragment.activity, R.string.flood_protection_error_message, 1)
			} else if (code == ErrorCode.INVALID_HTML) {
				showErrorDialog(R.string.invalid_html_error)
			} else {
				showErrorDialog(R.string.community_server_error_occurred)
			}
		}
		// Restores the default data listener and reloads the body and attachments into the editor,
		// so the draft can be edited and posted again.
		mIsPosting = false
		mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
		var json = model.composingBodyText
		val makeJson: String = Util.makeJson(this.activity,
			model.mAttachedFileList,
			model.mCoverImage)
		mRichEditor.setForEditMode(json, makeJson)
		startAutoSaveTimer(false)
	}

	// Removes attachments that are no longer referenced by the server or local attach lists.
	private fun updateAttachedFileList(list: List<String>, list2: List<String>) {
		MLog.info("attach count: ${model.mAttachedFileList.size()}, serverAttach: ${list.size}, localAttach: ${list2.size}")
		val attachedFileList: List<AttachmentFile> = model.mAttachedFileList.attachedFiles
		val iterator: Iterator<*> = attachedFileList.iterator()
		while (iterator.hasNext()) {
			val file: AttachmentFile = iterator.next() as AttachmentFile
			val serverId: String? = file.serverId
			MLog.debug("id: $serverId, path: ${file.getUri()}")
			val isServerIdEmpty: Boolean = TextUtils.isEmpty(serverId)
			var localRemoved: Boolean = true
			var serverRemoved: Boolean = false
			if (!isServerIdEmpty) {
				// A file with a server id is dropped when the server list no longer holds that id;
				// the xor with true negates the contains check.
				serverRemoved = (list.contains(serverId)) xor true
				localRemoved = false
			} else if (TextUtils.isEmpty(file.getUri()) || list2.contains(file.getUri())) {
				localRemoved = false
			}
			if (serverRemoved || localRemoved) {
				MLog.info("file removed: " + if (serverRemoved) "server: " + file.getServerId() else "local: " + file.getUri())
				model.removeAttach(file.getUri())
			}
		}
		MLog.info("updated count: ${model.mAttachedFileList.size()}")
	}

	private fun scrollToCurCursorPosition(top: Int, bottom: Int) {
		if (!mIsKeyboardShown) {
			// Until the keyboard is shown, only the latest request is kept and replayed later;
			// earlier pending requests are overwritten.
			mAfterShowKeyboardRunnable = object : Runnable {
				override fun run() {
					scrollToCurCursorPosition(top, bottom)
				}
			}
			return
		}
		MLog.info("top: $top bottom: $bottom")
		// A value of -1 means the editor reported no cursor position, so nothing is scrolled.
		if (top == -1 || bottom == -1) {
			return
		}
		if (!mRichEditor.hasFocus()) {
			return
		}
		val rect: Rect = Rect()
		mBinding.postingScrollView.getLocalVisibleRect(rect)
		val context: Context = CommonData.getInstance().appContext
		val dpToPixelForDefaultDisplay: Int = dpToPixelForDefaultDisplay(context, top)
		val dpToPixelForDefaultDisplay2: Int = dpToPixelForDefaultDisplay(context, bottom)
		val height: Int = mBinding.headerLayout.height
		if (height == -1) {
			return
		}
		// Cursor offsets are relative to the editor, so the header height is added to get scroll
		// view coordinates.
		val dpToPixelForDefaultDisplay3: Int = dpToPixelForDefaultDisplay + height
		// If the cursor top is above the visible area, scroll so it sits at the top.
		if (dpToPixelForDefaultDisplay3 < mBinding.postingScrollView.scrollY) {
			mBinding.postingScrollView.smoothScrollTo(0, dpToPixelForDefaultDisplay3)
		} else {
			val itemHeight: Int = dpToPixelForDefaultDisplay2 + height
			if (itemHeight > rect.bottom) {
				// Otherwise, if the cursor bottom is below the visible area, scroll just enough to
				// line it up with the visible bottom edge.
				mBinding.postingScrollView.smoothScrollTo(0, itemHeight - rect.height())
			}
		}
	}

	private fun createThreadPool(): ThreadPoolExecutor {
		// One core and one maximum thread run tasks one at a time in submission order; the
		// unbounded queue never rejects a task for lack of room.
		return ThreadPoolExecutor(
			1,
			1,
			10L,
			TimeUnit.SECONDS,
			LinkedBlockingQueue<Runnable>())
	}

	fun onAttachButtonClick() {
		if (mMaxLengthExceeded) {
			showMaxLengthExceededPopup()
		} else if (model.mAttachedFileList.size() >= 30) {
			ToastUtil.show(this@PostingFragment.activity, String.format(getString(R.string.community_attachment_error_file_number), "30"), 0)
		} else {
			showAttachPopup(this@PostingFragment.view)
		}
	}

	private fun cancelPosting() {
		MLog.info("")
		val fileUploader = this.fileUploader
		fileUploader?.cancel()
		// Cancels any upload, then resets state without showing an error.
		handlePostingFail(silent = true)
	}

	companion object {
		fun dpToPixelForDefaultDisplay(context: Context, value: Int): Int {
			// Negative values become 0 and the result is rounded, e.g. 10 dp at density 2.75 gives
			// 27.5 + 0.5 = 28 px.
			return (Math.max(0, value) * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
		}
	}
}
