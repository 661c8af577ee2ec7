/*
 * Holds the state of a community post composer that either creates a new post or edits an existing
 * one. The post stored in the local database is read through the repository, and each value it
 * emits is copied by loadPost into the subject, body, category, cover image and attachment list.
 * Edit mode is true only once that post has arrived. Change detection compares the current
 * composing state against baselines captured at load time, and drafts are saved through the DAO in
 * viewModelScope. Submission is handed to the repository, and its postingState LiveData is exposed
 * directly for the result.
 */
package com.samsung.android.voc.community.ui.posting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.CommunityDraftDao
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.attach.AttachmentFileList
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.repository.PostRepository
import com.samsung.android.voc.community.ui.editor.UiComposingData
import com.samsung.android.voc.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostingMessageResp
import com.samsung.android.voc.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * The DAO is internal, like _draft, so other code in the module can reach the draft storage
 * directly.
 */
class PostingViewModel(
    internal val draftDao: CommunityDraftDao,
    state: SavedStateHandle,
    private val repository: PostRepository
) : ViewModel() {

    // --- Post Identity ---
    val postId: Int = state.get<Int>("BoardPostId") ?: -1
    /**
     * postId is -1 when the saved state has no "BoardPostId", and this same id is passed to
     * loadPostFromDb. Because Transformations.map only runs while originalPost has an active
     * observer, loadPost only fills the composing fields while the UI observes originalPost.
     */
    val hasPostId: Boolean = postId != -1

    // --- Original Post (DB) ---
    val originalPost: LiveData<Post> = Transformations.map(repository.loadPostFromDb(postId)) { post ->
        post?.also { loadPost(it) }
    }
    private var originalCoverImage: String = ""
    /**
     * Tags from the saved state are joined with single spaces, so ["a","b"] becomes "a b".
     * composingTag starts from this value, and edit-mode detection compares the trimmed
     * composingTagText against it.
     */
    private val originalTagText = state.get<List<String>?>("tagArrayList")?.joinToString(" ") ?: ""
    /**
     * This stays null until setOriginalBodyIfAbsent is called, so in edit mode a non-null
     * composing body counts as changed until the baseline has been recorded.
     */
    private var originalBodyTextOnEdit: String? = null
    /**
     * Set by removeAttach and never cleared in this class, so any removal keeps edit mode
     * reporting a change.
     */
    private var mFileRemoved: Boolean = false

    // --- Composing State ---
    val composingSubject: MutableLiveData<String> = MutableLiveData()
    val composingSubjectText: String get() = composingSubject.value ?: ""
    val composingTag: MutableLiveData<String> = MutableLiveData(originalTagText)
    val composingTagText: String get() = composingTag.value ?: ""
    /**
     * Unlike the subject and tag, the body is a plain property, so setting it notifies no
     * observer.
     */
    var composingBodyText: String? = null

    // --- Category ---
    private val _category: MutableLiveData<CategoryLabels> = MutableLiveData()
    val category: LiveData<CategoryLabels> = _category
    val categoryId: String get() = category.value?.categoryId ?: ""
    val labels: List<String> get() = category.value?.labels ?: emptyList()
    val isLabelSelected: Boolean get() = (category.value?.labels?.size ?: 0) > 0
    /**
     * The category id is resolved through CategoryManager and null results are filtered out, so
     * the non-null assertion only ever receives non-null values. distinctUntilChanged stops the
     * same Category from being re-emitted when the labels change but the category does not.
     */
    val selectedCategory: LiveData<Category> = Transformations.distinctUntilChanged(
        Transformations.map(
            Transformations.map(category) { cat -> CategoryManager.getInstance().getCategory(cat.categoryId) }
                .filter { it != null }
        ) { it!! }
    )
    /**
     * Shows the selected category's title, with R.string.select_forums as the fallback passed to
     * getSelectedCategoryTitle.
     */
    val categoryText: LiveData<String> = Transformations.map(category) { cat ->
        CategoryManager.getSelectedCategoryTitle(cat.categoryId, R.string.select_forums)
    }

    fun setCategory(value: CategoryLabels) {
        _category.value = value
    }

    fun addLabel(label: String) {
        val current = _category.value ?: return
        // Converting to a set drops duplicates, so adding "x" to labels [x] still gives [x]. The
        // comma-joined set is then normalised by Category.getMsgLabels for the current category,
        // and that result replaces the labels. If no category is set, the call does nothing.
        val newLabels = current.labels.toMutableSet().also { it.add(label) }
        val newLabelingString = Category.getMsgLabels(current.categoryId, newLabels.joinToString(","))
        _category.value = current.copy(labels = newLabelingString)
    }

    fun removeLabel(label: String) {
        val current = _category.value ?: return
        // Mirrors addLabel: removing a label that is absent leaves the set unchanged, but the
        // labels are still normalised again and a new value is emitted.
        val newLabels = current.labels.toMutableSet().also { it.remove(label) }
        val newLabelingString = Category.getMsgLabels(current.categoryId, newLabels.joinToString(","))
        _category.value = current.copy(labels = newLabelingString)
    }

    // --- Composing Data (editor events) ---
    private val _composingData: MutableLiveData<Event<UiComposingData>> = MutableLiveData()
    val composingData: LiveData<Event<UiComposingData>> = _composingData

    fun setComposingData(data: UiComposingData) {
        // postValue lets this be called from a background thread, and the Event wrapper lets the
        // editor consume each payload once.
        _composingData.postValue(Event(data))
    }

    // --- Cover Image ---
    private var isOriginalCoverImageSet = false
    var mCoverImage: String = ""
        set(value) {
            field = value
            // The first value assigned becomes the baseline for change detection and is never
            // replaced afterwards. This is why loadPost assigns through this setter.
            if (!isOriginalCoverImageSet) {
                originalCoverImage = value
                isOriginalCoverImageSet = true
            }
        }

    /**
     * When this is set, both createPost and editPost send it instead of mCoverImage.
     */
    var uploadedCoverImage: String? = null

    // --- Attachments ---
    val mAttachedFileList = AttachmentFileList()

    fun getFilePathByContentUri(contentUri: String): String {
        // Finds the attachment whose uri matches and returns its resized path. It returns an empty
        // string when nothing matches or the resized path is null.
        val result = mAttachedFileList.find { it is AttachmentFile && it.uri == contentUri }
        return if (result is AttachmentFile) result.resizedPathIfExists?: "" else ""
    }

    private var attachPopupLiveData: MutableLiveData<List<FileProviderItem>> = MutableLiveData()

    fun getAttachPopupLiveData(): MutableLiveData<List<FileProviderItem>> {
        return attachPopupLiveData
    }

    fun removeAttach(uris: List<String>) {
        uris.forEach {
            // removeAttach removes the attachment by the resized path returned above. The flag is
            // set for every uri, even one that matched no attachment.
            mAttachedFileList.remove(getFilePathByContentUri(it))
            mFileRemoved = true
        }
    }

    /**
     * The checks run in a fixed order and the first failure wins. An attachment with no resized
     * path is UNSUPPORTED. Next comes a duplicate check by original path, falling back to the
     * resized path. Then the size check adds the resized file length in whole kilobytes (integer
     * division, so 1500 bytes counts as 1) to totalSize() and compares the sum against 100*1024.
     * Then the count check rejects a file once 30 are already attached. Only after all of these is
     * add attempted.
     */
    fun addAttach(attach: AttachmentFile): PostingAttachError {
        val resizedPath = attach.resizedPathIfExists
        if (resizedPath.isNullOrEmpty()) {
            return PostingAttachError.UNSUPPORTED
        } else {
            val size = File(resizedPath).length()/1024
            return when {
                mAttachedFileList.findByOriginalPath(attach.path ?: resizedPath) -> PostingAttachError.ALREADY_EXISTS
                (mAttachedFileList.totalSize() + size > 100*1024) -> {
                    PostingAttachError.MAX_SIZE_EXCEEDED
                }
                (mAttachedFileList.size >= 30) -> {
                    PostingAttachError.MAX_COUNT_EXCEEDED
                }
                !mAttachedFileList.add(attach) -> {
                    MLog.error("failed to add file")

                    PostingAttachError.UNKNOWN
                }
                else -> {
                    PostingAttachError.NONE
                }
            }
        }
    }

    // --- Draft ---
    internal val _draft: MutableLiveData<CommunityDraft?> = MutableLiveData()
    val draft: LiveData<CommunityDraft?> = _draft

    /**
     * An id of 0 marks an unsaved draft. After an insert, the newest draft of the same post type
     * is read back so that _draft holds the stored row. The returned Job lets the caller wait
     * until the save has finished.
     */
    fun saveDraft(draft: CommunityDraft): Job {
        return viewModelScope.launch {
            if (draft.id != 0) {
                draftDao.update(draft)
                _draft.value = draft
            } else {
                draftDao.insert(draft)
                _draft.value = draftDao.getLatestDraft(draft.postType?.name)
            }
        }
    }

    fun loadDraft(postType: PostType) {
        viewModelScope.launch {
            _draft.value = draftDao.getLatestDraft(postType.name)
        }
    }

    /**
     * Returns null without touching the database when no draft is loaded.
     */
    fun clearDraft(): Job? {
        val draft = _draft.value ?: return null
        return viewModelScope.launch {
            draftDao.delete(draft)
            _draft.value = null
        }
    }

    // --- State Checks ---
    val isEditMode: Boolean get() = originalPost.value != null
    val isContentChanged: Boolean get() = if (isEditMode) isChangedInEditMode else isChangedInCreateMode
    /**
     * The body is checked again with every "&nbsp;" removed, so a body of only "&nbsp;&nbsp;"
     * counts as blank.
     */
    val isComposingBodyBlank: Boolean
        get() = composingBodyText.isNullOrBlank() || composingBodyText?.replace("&nbsp;", "").isNullOrBlank()

    /**
     * In create mode, any non-empty field or any attachment counts as a change.
     */
    private val isChangedInCreateMode: Boolean
        get() = composingSubjectText.isNotEmpty() || !composingBodyText.isNullOrEmpty() || composingTagText.isNotEmpty() || mAttachedFileList.isNotEmpty()

    /**
     * The checks run in order, and the first difference is logged and returns true. Without an
     * original post the result is false.
     */
    val isChangedInEditMode: Boolean
        get() {
            val originalPostValue = originalPost.value ?: return false
            if (originalPostValue.subject != composingSubjectText) {
                MLog.info("subject is changed in edit mode")
                return true
            }
            if (composingTagText.trim() != originalTagText) {
                MLog.info("tag content is changed in edit mode")
                return true
            }
            if (originalBodyTextOnEdit != composingBodyText) {
                MLog.info("body changed")
                return true
            }
            if (originalCoverImage != mCoverImage) {
                MLog.info("cover image changed")
                return true
            }

            if (originalPostValue.boardId != categoryId) {
                MLog.info("categoryId is changed in edit mode - $categoryId")
                return true
            }

            if (mFileRemoved) {
                MLog.info("attachments is changed (removed some file)")
                return true
            }

            // attachment count must match the original post's files
            val thumbnailInfo = originalPostValue.thumbnailInfo
            if (thumbnailInfo == null || thumbnailInfo.files == null ||
                thumbnailInfo.files.size != mAttachedFileList.size) {
                MLog.info("attachments is changed (attached file size is different)")
                return true
            }

            // a local file is an attachment added after loading the post
            val isNewFileAdded = mAttachedFileList.any { it.isLocalFile }
            if (isNewFileAdded) {
                MLog.info("attachments is changed (attachment is added)")
                return true
            }

            // Both sides are normalised through getMsgLabels, and a null msglabels is treated as
            // an empty string before the comparison.
            val originalLabels = Category.getMsgLabels(originalPostValue.boardId, originalPostValue.msglabels ?: "")
            if (originalLabels != labels) {
                MLog.info("label is changed in edit mode - ${labels.joinToString(",")}")
                return true
            }

            return false
        }

    /**
     * Only the first body given is kept, so later editor updates do not move the edit-mode
     * baseline.
     */
    fun setOriginalBodyIfAbsent(body: String) {
        if (originalBodyTextOnEdit == null) {
            originalBodyTextOnEdit = body
        }
    }

    // --- Posting State ---
    val postingState: MutableLiveData<Event<SingleDataResponse<PostingMessageResp>>> = repository.postingState

    /**
     * The coroutine only starts the request. The outcome arrives through postingState, not through
     * a return value.
     */
    fun createPost(body: String, callerPackage: String?) {
        viewModelScope.launch {
            val coverImage = uploadedCoverImage ?: mCoverImage
            repository.createPost(
                body,
                composingSubjectText,
                categoryId,
                labels.joinToString(","),
                composingTagText,
                coverImage,
                callerPackage
            )
        }
    }

    /**
     * Sends the same composed fields as createPost, plus postId, but no caller package.
     */
    fun editPost(body: String) {
        viewModelScope.launch {
            val coverImage = uploadedCoverImage ?: mCoverImage
            repository.editPost(
                postId,
                body,
                composingSubjectText,
                categoryId,
                labels.joinToString(","),
                composingTagText,
                coverImage
            )
        }
    }

    // --- Private Helpers ---
    private fun loadPost(post: Post) {
        // The subject goes through LiveData so observers refresh, and the body is truncated by
        // PostingUtils before it is stored.
        composingSubject.value = post.subject
        composingBodyText = PostingUtils.truncateBodyIfMaxExceeded(post.body)
        setCategory(
            CategoryLabels(
                categoryId = post.boardId,
                labels = Category.getMsgLabels(post.boardId, post.msglabels)
            )
        )
        // Assigning through the setter means the first loaded cover id becomes originalCoverImage,
        // the baseline for change detection.
        mCoverImage = post.coverImage?.id ?: ""
        // Server files are wrapped as AttachmentFile. The edit-mode check later counts these and
        // treats any local file as newly added.
        post.thumbnailInfo?.files?.forEach {
            mAttachedFileList.add(AttachmentFile(it))
        }
    }
}
