package com.samsung.android.community.ui.posting

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.samsung.android.community.R
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.Util
import com.samsung.android.community.ui.editor.ComposingAttach
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import java.io.File

class PostingFragment : CommunityBaseFragment(),
    ViewTreeObserver.OnGlobalLayoutListener,
    PostingDraftDialog.DraftDialogContainer,
    ImageFileCompressionThread.Listener {
    internal var draftLoaded = false
    internal lateinit var mBinding: PostingFragmentBinding
    private var mIsBack = false
    private var mIsPosting = false
    internal var mMaxLengthExceeded = false
    private var mRequestDataCount = 0
    internal lateinit var mRichEditor: RichWebTextEditor
    internal lateinit var model: PostingViewModel
    private var mCaptionList: List<ComposingAttach> = ArrayList()

    /**
     * Runs the checks in order and stops at the first failure, returning false; true only when
     * send() was called. The category lookup goes first so the usability log is written even when
     * a later check fails.
     */
    internal fun handleSend(): Boolean {
        var category: Category? = null
        try {
            category = CategoryManager.getInstance().getCategory(model.categoryId)
            if (category != null) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_POST,
                        arrayOf("type"),
                        arrayOf(category.vo.name))
            }
        } catch (e: Exception) {
            // A failed lookup leaves category null, which also skips the label-required check
            // below.
            MLog.error("null")
        }
        MLog.info("enter")
        val isGallery = CategoryManager.isGalleryCategory(model.categoryId)


        //Check whether an attached file is of type 0 or 10
        var hasImage = false
        val total = model.mAttachedFileList.size
        // hasImage becomes true as soon as any attachment has type 0 or 10; with no attachments it
        // stays false.
        for (i in 0..total - 1) {
            val item = model.mAttachedFileList[i]
            if (item.type == 0 || item.type
                    == 10) {
                hasImage = true
                break
            }
        }

        if (mMaxLengthExceeded) {
            showMaxLengthExceededPopup()
            return false
        }
        val title = mBinding.titleEdittext.text.toString()
        // trim() makes a title of only whitespace count as empty.
        if (title.trim().isEmpty()) {
            mBinding.titleEdittext.requestFocus()
            val im = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.showSoftInput(mBinding.titleEdittext, 0)
            val warn = Toast.makeText(activity,
                    getString(R.string.community_posting_no_text_in_title), Toast.LENGTH_SHORT)
            warn.setGravity(Gravity.CENTER, 0, 0)
            warn.show()
            return false
        }
        if (model.categoryId.isEmpty()) {
            ToastUtil.show(activity, R.string.community_posting_no_forum, Toast.LENGTH_SHORT)
            startForumChooser()
            return false
        }
        // The label rule is applied only when the category was resolved above.
        if (category != null && category.isLabelRequired) {
            if (!model.isLabelSelected) {
                ToastUtil.show(activity, R.string.community_posting_no_label, Toast.LENGTH_SHORT)
                startForumChooser()
                return false
            }
        }
        val body = model.composingBodyText
        if (TextUtils.isEmpty(body)) {
            mRichEditor.requestFocus()
            val im = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.showSoftInput(mRichEditor, 0)
            val warn = Toast.makeText(activity,
                    getString(R.string.community_posting_no_text), Toast.LENGTH_SHORT)
            warn.setGravity(Gravity.CENTER, 0, 0)
            warn.show()
            return false
        }
        if (isGallery && !hasImage) {
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.no_image_popup_header)
                    .setMessage(R.string.gallery_category_not_attached_file)
                    .setNegativeButton(R.string.dialog_cancel_button, null)
                    .setPositiveButton(R.string.gallery) { _, _ ->
                        initAttachPopup(null)
                        AttachmentItemsPopup.launchGallery(this@PostingFragment,
                                30, 4000,
                                LithiumNetworkData.isUsCountry())
                    }
                    .show()
            return false
        }

        //post
        if (mIsPosting) {
            return false
        }
        // In edit mode with nothing changed, leave the screen instead of sending. If popping fails
        // with IllegalStateException, mIsBack records the pending back.
        if (model.isEditMode && !isChangedInEditMode()) {
            try {
                pressBack()
            } catch (e: IllegalStateException) {
                mIsBack = true
                MLog.warning(this, e)
            }
            return false
        }
        send()
        return true
    }

    /**
     * Returns false when a new data request was issued because some attached files no longer
     * exist, and true once the data is accepted.
     */
    internal fun updateData(requester: String?,
                            localAttachedData: List<ComposingAttach>,
                            serverAttachedData: List<ComposingAttach>,
                            isVideoCallback: Boolean,
                            isCover: Boolean,
                            coverImage: String): Boolean {
        MLog.info("data received")
        var isSomeFileRemoved = false
        for (serverAttach in serverAttachedData) {
            val localPath = model.getFilePathByContentUri(serverAttach.id)
            val localFile = File(localPath)
            // Each missing local file is dropped from the editor before the data is requested
            // again.
            if (!localFile.isFile || !localFile.exists()) {
                MLog.debug("file removed: $localPath")
                mRichEditor.removeFile(localPath, isVideoCallback)
                isSomeFileRemoved = true
            }
        }
        if (isSomeFileRemoved) {
            MLog.info("some file removed. request data again")
            // The counter starts at 0 and allows re-requests at 0 through 10, so 11 retries happen
            // before the data is accepted with files missing.
            if (mRequestDataCount <= 10) {
                mRequestDataCount += 1
                mRichEditor.requestData(isVideoCallback)
                return false
            }
            MLog.error("too many request. continue anyway.")
        }
        // Reset so the next round of requests gets the full retry budget.
        mRequestDataCount = 0
        // Video callbacks leave the body text and the original body untouched.
        if (!isVideoCallback) {
            model.composingBodyText = requester
            model.setOriginalBodyIfAbsent(requester)
        }

        model.mCoverImage = coverImage

        val preLoaded = localAttachedData
                .map { it.id }
        val newlyAdded = serverAttachedData
                .map { it.id }
        // Server items come before local ones, and only items with a non-empty caption are kept.
        mCaptionList = (serverAttachedData + localAttachedData)
                .filter { it.caption.isNotEmpty() }
        MLog.info("attach count: " + model.mAttachedFileList.size + ", serverAttach: " + preLoaded.size + ", " +
                "localAttach: " + newlyAdded.size + ", caption: " + mCaptionList.size + ", cover: " + model.mCoverImage)
        // Cover callbacks change only mCoverImage and keep the attached file list.
        if (!isCover) {
            updateAttachedFileList(preLoaded, newlyAdded)
        }
        return true
    }

    fun loadDraft() {
        // Throws if no draft value is present, so call this only after a draft was loaded.
        val draft = model.draft.value!!
        mBinding.titleEdittext.setText(draft.subject)
        model.composingBodyText = draft.body
        model.mCoverImage = draft.coverImage ?: ""
        val quillContent = model.composingBodyText
        val context = activity as Context?
        mRichEditor.setForEditMode(quillContent, Util.makeJson(context,
                model.mAttachedFileList, model.mCoverImage))
        mBinding.tagsEdittext.setText(draft.tags)
        model.category = CategoryLabels(draft.categoryId?:"", Category.getMsgLabels(draft.categoryId,
                draft.labels?:""))
        // A null list in the draft adds nothing. Type 10 entries also start thumbnail extraction.
        for (attachedFile in draft.attachedFileList
                ?: emptyList<AttachmentFile>()) {
            model.mAttachedFileList.add(attachedFile)
            if (attachedFile.type == 10) {
                startVideoThumbnailExtractor(attachedFile.uri)
            }
        }
        MLog.info("attach count: " + model
                .mAttachedFileList.size)
        // Set last, so an exception above leaves draftLoaded false.
        draftLoaded = true
    }

    fun clearDraft() {
        model.clearDraft()
    }

    fun setInitialData() {
        setForumTitle()
        setEditorPlaceHolder()
        updateAttachedFileInfoView()
        setFocusToEmptyEdittext()
    }

    internal val isContentChanged: Boolean
        get() {
            // In edit mode only changes against the original count; the field checks below apply
            // to new posts.
            if (model.isEditMode && isChangedInEditMode()) {
                return true
            }
            if (model.isEditMode) {
                return false
            }
            // Any non-empty field counts as a change, including a title of only whitespace.
            if (mBinding.titleEdittext.text.length > 0
                    || !TextUtils.isEmpty(model.composingBodyText)
                    || mBinding.tagsEdittext.text.length > 0
                    || model.mAttachedFileList.size != 0) {
                return true
            }
            return false
        }
}
