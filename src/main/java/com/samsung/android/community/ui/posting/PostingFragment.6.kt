package com.samsung.android.community.ui.posting

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.samsung.android.community.R
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.network.model.community.PostingBoardVO
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.editor.ComposingAttach
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.CommunityFileUploader
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.config.CommonData
import kotlinx.coroutines.launch
import java.io.File

// Members of this class used below that are declared elsewhere in it:
//   private var mIsEditModeDataLoaded: Boolean
//   fun pressBack()
//   private fun hideSoftInput(activity: Activity?)
//   private fun updateAttachedFileInfoView()
//   private fun makeDraft(): CommunityDraft
//   private fun initAttachPopup(bundle: Bundle?)
//   fun updateData(text: String?, serverAttach: List<ComposingAttach>, localAttach: List<ComposingAttach>, forUpload: Boolean, mediaInsert: Boolean, coverImage: String?): Boolean
//   fun clearDraft()
//   fun startAutoSaveTimer(start: Boolean)
//   private fun stopAutoSaveTimer()
//   private class FileUploadHandler : Handler
//   companion object
class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener,
    PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {

    lateinit var mBinding: PostingFragmentBinding

    lateinit var mRichEditor: RichWebTextEditor

    lateinit var model: PostingViewModel

    private var mAttachPopup: AttachmentItemsPopup? = null

    private var fileUploader: CommunityFileUploader? = null

    private var mCaptionList = mutableListOf<ComposingAttach>()

    private var mTagList: String? = null

    private var mIsPosting = false

    private lateinit var mResizeDirectory: String

    private var saveDraftDialog: DialogFragment? = null

    override fun onPause() {
        super.onPause()
        mRichEditor.stopAudioplay()
        // Auto-save resumes only when no post is being sent.
        if (!mIsPosting) {
            startAutoSaveTimer(true)
        }
        mAttachPopup?.updateCaptureTool()
    }

    private fun send() {
        if (activity == null) return

        MLog.info("enter")
        // While this flag is set, onPause does not restart the auto-save timer, so no draft is
        // written during the upload.
        mIsPosting = true

        val postingBoardVO = PostingBoardVO().apply {
            categoryId = model.categoryId
            subject = mBinding.titleEdittext.text.toString()
            body = model.composingBodyText.addImgClosingTag()
        }
        // Must run before the FileUploadHandler is built, because mTagList is passed into it by
        // value here.
        parseTagList()
        mRichEditor.setContentRemoveButton(false)
        hideSoftInput(activity)
        fileUploader = CommunityFileUploader(
            model.mAttachedFileList,
            mCaptionList,
            FileUploadHandler(this, postingBoardVO, mTagList, model.labels.joinToString(","), model.mCoverImage)
        )
        fileUploader?.start()
    }

    private fun parseTagList() {
        // Splits on whitespace and the listed comma-like marks or '#', drops empty tokens and
        // removes duplicates, keeping first-seen order. For example, "cat, dog #cat" becomes
        // "cat,dog", and blank input gives "".
        mTagList = mBinding.tagsEdittext.text.toString()
            .split("\\s+|，|,|、|،|◌̦|#".toRegex())
            .filter { it.isNotEmpty() }
            .map{
                // Truncation runs before toSet, so two tags that share their first 255 characters
                // collapse into one.
                if (it.length > 255) it.substring(0, 255) else it
            }
            .toSet()
            .joinToString(",")
    }

    private fun notifyPostingSuccessed(postId:Int, categoryId: String) {
        // delete temp resized dir.
        File(mResizeDirectory).deleteRecursively()
        val bundle = Bundle().apply {
            if (model.isEditMode) {
                ToastUtil.show(activity, R.string.community_editing_completed, 0)
                // Receivers tell an edit ("change") from a new post ("add") by this value.
                putString("contentState", "change")
            } else {
                ToastUtil.show(activity, R.string.community_posting_completed, 0)
                putString("contentState", "add")
            }
            putString("categoryId", categoryId)
            putInt("postId", postId)
        }
        LocalBroadcastHelper.broadcast(CommonData.getInstance().appContext, CommunityActions.ACTION_POST_CHANGED, bundle)

        // The draft is cleared before pressBack, so leaving the screen cannot cancel the clear
        // partway. If clearDraft returns null, the fragment goes back at once.
        lifecycleScope.launch {
            model.clearDraft()?.join()
            pressBack()
        }
    }

    private fun showErrorDialog(errorCode: Int) {
        if (activity == null) return
        activity!!.run {
            AlertDialog.Builder(this)
                .setMessage(errorCode)
                .setPositiveButton(R.string.dialog_ok_button, null)
                .show()
        }
    }

    fun showDiscardDialog() {
        // Auto-save stays stopped while the dialog is up. onDraftDismiss restarts it.
        stopAutoSaveTimer()
        // `&&` binds tighter than `||`. The call is skipped when the activity is gone or a draft
        // dialog is already showing, which stops the dialog from stacking.
        if (activity == null ||
            saveDraftDialog?.dialog != null && saveDraftDialog?.dialog?.isShowing == true
        ) {
            MLog.info("null activity or dialog is showing")
        } else {
            (PostingDraftDialog.newInstance(model.isEditMode)).apply{
                show(childFragmentManager, PostingDraftDialog::class.simpleName)
                saveDraftDialog = this
            }
        }
    }

    override fun onDraftDiscard() {
        lifecycleScope.launch {
            model.clearDraft()?.join()
            pressBack()
        }
    }

    override fun onDraftSave() {
        lifecycleScope.launch {
            // Waits for the save to finish before the toast and back navigation, so the draft is
            // stored before the fragment leaves.
            model.saveDraft(makeDraft()).join()
            ToastUtil.show(activity, R.string.community_posting_save_in_draft, 0)
            pressBack()
        }
    }

    override fun onDraftDismiss() {
        // Sends editor data back to updateData through the default listener.
        mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
        startAutoSaveTimer(false)
        saveDraftDialog = null
    }

    private inner class DefaultDataReadyListener : RichWebTextEditor.OnDataReadyListener {
        override fun onDataReady(data: ComposingData) {
            if (updateData(
                    data.text,
                    data.serverAttach,
                    data.localAttach,
                    data.isForUpload,
                    data.isMediaInsert,
                    data.coverImage
                )
            ) {
                updateAttachedFileInfoView()
                // Marked loaded only when updateData reports success.
                mIsEditModeDataLoaded = true
            }
        }
    }

    private fun showAttachPopup(anchor: View?) {
        if (anchor == null) return
        hideSoftInput(activity)

        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH)

        initAttachPopup(null)
        mAttachPopup!!.updateAttachCount(model.mAttachedFileList.size)
        mAttachPopup!!.show()
    }
}
