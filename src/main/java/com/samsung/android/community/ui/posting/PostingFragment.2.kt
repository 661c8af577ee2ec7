package com.samsung.android.community.ui.posting

import android.Manifest
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.community.R
import com.samsung.android.community.category.Category
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.ui.Util
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.PermissionUtil
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.voc.data.common.di.extension.appContext

/**
 * Creates the posting screen: inflates the layout, wires the title, body and tag fields,
 * restores edit or draft state, and registers the drag-and-drop callback.
 */
class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener, PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {
    private var draftObserverCalled = false
    private var isStoryContest = false
    lateinit var mBinding: PostingFragmentBinding
    private var mBoardPostId = -1
    lateinit var mRichEditor: RichWebTextEditor
    private var mDragAndDropReceiver: BroadcastReceiver? = null
    private var mIsEditModeDataLoaded = false
    private var mTagsArgument: String? = null
    lateinit var model: PostingViewModel
    private var mResizeDirectory = ""
    private var savedRoundedCorner = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.debug("")
        val activity = activity ?: return container
        val arguments = arguments ?: return container
        val communityDraftDao = AppDatabase.getInstance(appContext()).communityDraftDao
        model = ViewModelProvider(requireActivity(), PostingViewModelFactory(communityDraftDao))
            .get(PostingViewModel::class.java)
        setUpCategoryFromExtras(savedInstanceState)
        setTitle(if (isStoryContest) getString(R.string.enter_contest) else getString(R.string.community_posting_title_bulletin))
        mBinding = PostingFragmentBinding.inflate(inflater)
        Utility.setListWidth(mBinding.postingScrollView)
        val view = mBinding.root
        setHasOptionsMenu(true)
        if (Build.VERSION.SDK_INT >= 28) {
            // Keep the window's rounded corners value and turn them off while posting
            savedRoundedCorner = requireActivity().window.decorView.semGetRoundedCorners()
            requireActivity().window.decorView.semSetRoundedCorners(0)
        }
        mResizeDirectory =
            activity.filesDir.toString() + "/posting_resize/"
        initForumChooserLayout()
        mBinding.titleEdittext.addTextChangedListener(TextLimitWatcher(activity, 80, mBinding.titleEdittext))
        initRichEditor()
        mBinding.richEditorBodyContainer.addView(mRichEditor)
        mBinding.richEditorToolbar.setRichTextEditor(mRichEditor)
        if (isStoryContest) {
            mBinding.tagSubheader.root.visibility = View.GONE
            mBinding.tagsEdittext.visibility = View.GONE
        } else {
            mBinding.tagSubheader.subheaderTitle.text = getString(R.string.community_board_detail_tag)
            mBinding.tagsEdittext.filters = arrayOf(
                InputFilter { source, start, end, _, _, _ ->
                    val newInput = source.subSequence(start, end).toString()
                    // Rejected input is dropped and the reason is shown
                    val messageId = if (newInput == " ") {
                        R.string.community_posting_tag_space_not_allowed
                    } else if (newInput.contains("#")) {
                        R.string.community_posting_tag_hashtag_not_allowed
                    } else {
                        0
                    }
                    // Per InputFilter, null keeps the typed text and "" drops it.
                    if (messageId == 0) {
                        null
                    } else {
                        ToastUtil.show(activity, messageId, 0)
                        ""
                    }
                }
            )
            mBinding.tagsEdittext.addTextChangedListener(
                object : TextLimitWatcher(activity, TAGS_CHAR_LIMIT, mBinding.tagsEdittext) {
                    private var mBeforeText: String? = null
                    private var mStart = 0
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        super.beforeTextChanged(s, start, count, after)
                        // Remembers the text and cursor only while under the limit, so a later
                        // rollback restores the last accepted state, not an over-limit one.
                        if (!isTagLimitReached(s.toString())) {
                            mBeforeText = s.toString()
                            mStart = start
                        } else {
                            MLog.debug("beforeTextChanged. text limit reached. s - $s")
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                        super.afterTextChanged(s)
                        if (isTagLimitReached(s.toString())) {
                            MLog.debug("afterTextChanged. s - $s")
                            // This setText re-enters this watcher. The restored text is under the
                            // limit, so the rollback does not repeat.
                            mBinding.tagsEdittext.setText(mBeforeText)
                            mBinding.tagsEdittext.setSelection(mStart)
                            ToastUtil.show(
                                activity, R.string.community_posting_tag_maximum_number_reached, 0
                            )
                        }
                    }

                    // Counts distinct non-blank tags split on whitespace, commas and '#'
                    private fun isTagLimitReached(s: String): Boolean {
                        // Splits on whitespace, ASCII and full-width commas, other comma marks and
                        // '#', then counts distinct non-blank tags. For example "a, b #a" gives
                        // {a, b}, a count of 2. The limit is reached only above TAGS_LIMIT, so 10
                        // distinct tags are allowed and an 11th triggers it.
                        return s.split("\\s+|，|,|、|،|◌̦|#".toRegex()).filter { it.isNotBlank() }.toSet().size > TAGS_LIMIT
                    }
                })
        }
        // The post to edit is taken from the static field once and kept in the activity-scoped
        // model. The static field is then cleared, so a recreated fragment still finds the post
        // through the model.
        if (model.mPostToEdit == null) {
            model.mPostToEdit = MainActivity.sPostToEdit
        }
        MainActivity.sPostToEdit = null
        if (model.mPostToEdit != null) {
            mIsEditModeDataLoaded = false
            setTitle(getString(R.string.community_posting_title_edition))
            mBoardPostId = arguments.getInt(KEY_EDITING_POST_ID)
            // Fields are filled from the post only on a fresh creation. On recreation, the saved
            // state is kept and existing attachments are not added again.
            savedInstanceState ?: run {
                val post = model.mPostToEdit
                mBinding.titleEdittext.setText(post!!.subject)
                val categoryLabels = CategoryLabels(
                    post.boardId,
                    Category.getMsgLabels(post.boardId, post.msglabels)
                )
                model.setCategory(categoryLabels)
                model.setComposingBodyText(truncateBodyIfMaxExceeded(post.body))
                val coverImage = post.coverImage
                // The cover id stays an empty string when the post has no cover image or the image
                // has no id.
                var id: String? = ""
                if (coverImage != null) {
                    val coverImageId = coverImage.id
                    if (coverImageId != null) {
                        id = coverImageId
                    }
                }
                model.mCoverImage = id
                post.thumbnailInfo?.files?.forEach {
                    model.mAttachedFileList.add(AttachmentFile(it))
                }
            }
            // Runs for both fresh and restored edit sessions, so the editor is always rebuilt from
            // the model's body, attachments and cover.
            mRichEditor.setForEditMode(
                model.composingBodyText, Util.makeJson(
                    activity,
                    model.mAttachedFileList,
                    model.mCoverImage
                )
            )
            val tagArrayList = arguments.getStringArrayList(ARGUMENT_TAG_ARRAY_LIST)
            if (tagArrayList != null) {
                val tagsString = StringBuilder()
                // Joins tags with single spaces, e.g. ["x", "y", "z"] becomes "x y z". The filter
                // does not reject this, since the source is not a lone space.
                tagArrayList.forEachIndexed { index, tag ->
                    tagsString.append(tag)
                    if (index != tagArrayList.size - 1) {
                        tagsString.append(' ')
                    }
                }
                mBinding.tagsEdittext.setText(tagsString.toString())
                // Kept alongside the field so the initial tags stay available after the user edits
                // them.
                mTagsArgument = tagsString.toString()

            }
            setInitialData()
        } else if (savedInstanceState == null) {
            model.draft.observe(
                viewLifecycleOwner
            ) { draft: CommunityDraft? ->
                if (draftObserverCalled) {
                    return@observe
                }
                draftObserverCalled = true
                if (draft != null) {
                    PostingLoadDraftDialogFragment.show(this)
                } else {
                    initEditMode()
                }
            }
            model.loadDraft(if (isStoryContest) PostType.STORY_CONTEST else PostType.COMMUNITY_POST)
        } else {
            initEditMode()
        }
        DragAndDropUtil.setDragAndDropListener(object : DragAndDropUtil.EventCallback {
            override fun canAddItem(): Boolean {
                return PermissionUtil.isPermissionAllowed(
                    activity, this@PostingFragment, getString(
                        R.string.permission_dialog_msg,
                        getString(R.string.app_name)
                    ), 7001, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && model.mAttachedFileList.size() < 30 && model.mAttachedFileList.fileSize() < 102400
            }

            override fun isSupportedType(mime: String): Boolean {
                return this@PostingFragment.isSupportedType(mime)
            }

            override fun registerReceiver(br: BroadcastReceiver, filter: IntentFilter) {
                // Any previously registered receiver is unregistered first, so repeated
                // registrations never leave a receiver registered twice.
                if (mDragAndDropReceiver != null) {
                    activity.unregisterReceiver(mDragAndDropReceiver)
                }
                mDragAndDropReceiver = br
                // Only broadcasters holding this permission can deliver drag file info to the
                // receiver.
                activity.registerReceiver(br, filter, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null)
            }

            override fun unregisterReceiver() {
                if (mDragAndDropReceiver != null) {
                    activity.unregisterReceiver(mDragAndDropReceiver)
                    mDragAndDropReceiver = null
                }
            }

            override fun onItemDrop(item: FileProviderItem) {
                MLog.info(item.uri.toString())
                setAttachedFile(item.uri, item.path, item.mime)
            }
        }, view, mBinding.titleEdittext, mRichEditor, mBinding.tagsEdittext)
        startAutoSaveTimer(false)
        // Registers this fragment's onGlobalLayout to run on every layout pass of the root view.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        return view
    }

    companion object {
        const val KEY_EDITING_POST_ID = "BoardPostId"
        private const val ARGUMENT_TAG_ARRAY_LIST = "tagArrayList"
        private const val TAGS_LIMIT = 10
        private const val TAGS_CHAR_LIMIT = 300
    }
}
