/*
 * Holds the state of a post being written or edited: chosen category and labels, body text, cover
 * image and attached files, and saves drafts through the DAO. Setting mPostToEdit turns on edit
 * mode, where isChangedInEditMode compares the current state against baselines. Those baselines
 * are the body passed first to setOriginalBodyIfAbsent, the first cover image assigned, and the
 * post's board id, labels and files. Baselines should be set before the user edits, since later
 * calls never move them. Draft work runs on viewModelScope and publishes its result through the
 * draft LiveData, which clearDraft then deletes.
 */
package com.samsung.android.community.ui.posting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.android.community.category.Category
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.CommunityDraftDao
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.ui.attach.AttachmentFileList
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostingViewModel(private val draftDao: CommunityDraftDao) : ViewModel() {
    /**
     * isChangedInEditMode reads this post's board id, message labels and thumbnail files.
     */
    var mPostToEdit: Post? = null
    val isEditMode: Boolean
        get() = mPostToEdit != null

    private val _category = MutableLiveData<CategoryLabels>()
    val category: LiveData<CategoryLabels>
        get() = _category

    fun setCategory(labels: CategoryLabels) {
        _category.value = labels
    }

    /**
     * Empty when no category has been chosen yet.
     */
    val categoryId: String
        get() = category.value?.categoryId ?: ""

    val labels: List<String>
        get() = category.value?.labels ?: listOf()

    val isLabelSelected: Boolean
        get() = (category.value?.labels?.size ?: 0) > 0

    var composingBodyText: String? = null

    /**
     * Only the first call records a baseline, so calling again after the user has typed keeps the
     * original body.
     */
    fun setOriginalBodyIfAbsent(body: String) {
        if (originalBodyTextOnEdit == null) {
            originalBodyTextOnEdit = body
        }
    }

    private var originalBodyTextOnEdit: String? = null

    private var originalCoverImage: String = ""
    private var isOriginalCoverImageSet = false
    var mCoverImage: String = ""
        set(value) {
            field = value
            // The first value assigned becomes the baseline that isChangedInEditMode
            // compares against, and later assignments never move it.
            if (!isOriginalCoverImageSet) {
                originalCoverImage = value
                isOriginalCoverImageSet = true
            }
        }

    val mAttachedFileList = AttachmentFileList()

    /**
     * Scans from last to first, so the most recently added entry with a matching uri wins. Returns
     * that entry's resized path if one exists, or an empty string when nothing matches.
     */
    fun getFilePathByContentUri(contentUri: String): String {
        if (mAttachedFileList.size > 0) {
            for (i in mAttachedFileList.size - 1 downTo 0) {
                if (mAttachedFileList[i].uri == contentUri) {
                    return mAttachedFileList[i].resizedPathIfExists
                }
            }
        }
        return ""
    }

    fun removeAttach(uri: String) {
        mAttachedFileList.remove(getFilePathByContentUri(uri))
        // Set even when no entry matched the uri, and never reset, so isChangedInEditMode reports
        // a change from then on.
        mFileRemoved = true
    }

    private var mFileRemoved = false

    /**
     * Checks body, cover image, category, removals, file count, newly added local files and then
     * labels, returning true at the first difference. For example, a post with 2 files whose list
     * still holds 2 entries, one of them local, returns true.
     */
    fun isChangedInEditMode(): Boolean {
        if (originalBodyTextOnEdit != composingBodyText) {
            MLog.info("body changed")
            return true
        }
        if (originalCoverImage != mCoverImage) {
            MLog.info("cover image changed")
            return true
        }
        if (mPostToEdit?.boardId != categoryId) {
            MLog.info("categoryId is changed in edit mode - $categoryId")
            return true
        }
        if (mFileRemoved) {
            MLog.info("attachments is changed (removed some file)")
            return true
        }
        // A post with no file list counts as changed even when nothing is attached.
        val attachments = mPostToEdit?.thumbnailInfo?.files
        return if (attachments == null || attachments.size != mAttachedFileList.size) {
            MLog.info("attachments is changed (attached file size is different)")
            true
        } else {
            if (mAttachedFileList.size > 0) {
                for (i in mAttachedFileList.size - 1 downTo 0) {
                    if (mAttachedFileList[i].isLocalFile) {
                        MLog.info("attachments is changed (attachment is added)")
                        return true
                    }
                }
            }
            // mPostToEdit is non-null here, because a null post leaves attachments null and
            // returns earlier.
            if (Category.getMsgLabels(
                    mPostToEdit!!.boardId,
                    mPostToEdit!!.msglabels ?: ""
                ) != labels
            ) {
                MLog.info("label is changed in edit mode - ${labels.joinToString(",")}")
                return true
            }
            false
        }
    }

    val attachPopupLiveData = MutableLiveData<List<FileProviderItem>>()

    /**
     * A draft with a non-zero id is updated and republished as it is. A draft with id 0 is
     * inserted and then read back.
     */
    fun saveDraft(draft: CommunityDraft) = viewModelScope.launch {
        if (draft.id != 0) {
            draftDao.update(draft)
            _draft.value = draft
        } else {
            draftDao.insert(draft)
            // reload so the stored draft carries its generated id
            _draft.value = draftDao.getLatestDraft(draft.postType?.name)
        }
    }

    fun loadDraft(postType: PostType) {
        viewModelScope.launch {
            _draft.value = draftDao.getLatestDraft(postType.name)
        }
    }

    /**
     * Returns null without launching anything when no draft is loaded.
     */
    fun clearDraft(): Job? = _draft.value?.let { draft ->
        viewModelScope.launch {
            draftDao.delete(draft)
            _draft.value = null
        }
    }

    private val _draft: MutableLiveData<CommunityDraft> = MutableLiveData()
    val draft: LiveData<CommunityDraft>
        get() = _draft
}
