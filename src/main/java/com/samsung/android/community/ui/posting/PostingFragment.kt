/*
 * Lets a user write a new community post or edit an existing one, with a title, space-separated
 * tags and a web-based rich editor that holds the body and inline media. Picked, pasted or dropped
 * files are compressed or have thumbnails extracted on a one-thread pool, checked against count,
 * size and duplicate rules, and then inserted into the editor. The editor's body and attachment
 * ids come back only through a data callback, so sending, going back and auto-saving each register
 * a callback or timer first and then ask the editor for data. Sending hands the files to an
 * uploader whose progress messages drive a nested handler, which then calls the create or edit
 * message API. On success the draft is cleared and a local broadcast announces the change; on
 * failure the editor is reloaded from the view model.
 */
package com.samsung.android.community.ui.posting

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.samsung.android.community.R
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.network.model.community.DeviceInfoVO
import com.samsung.android.community.network.model.community.PostingBoardVO
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.ui.Util
import com.samsung.android.voc.community.ui.detail.FullscreenableChromeClient
import com.samsung.android.community.ui.editor.ComposingAttach
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.ui.forumchooser.ForumChooserActivity
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.CommunityFileUploader
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.community.util.VideoThumbnailExtractor
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.report.util.screengathering.ScreenGathering
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.NumberDisplayUtil
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileDescriptor
import java.lang.ref.WeakReference
import java.text.BreakIterator
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import stubs.platform.SemView

/**
 * Also acts as the global layout listener that detects the soft keyboard, the container that
 * receives the draft dialog's save, discard and dismiss choices, and the default listener for
 * finished image compressions.
 */
class PostingFragment : CommunityBaseFragment(),
        ViewTreeObserver.OnGlobalLayoutListener,
        PostingDraftDialog.DraftDialogContainer,
        ImageFileCompressionThread.Listener {
    /**
     * Created together with mAutoSaveUpdateBodyRunnable the first time startAutoSaveTimer runs
     * with no handler; the two runnables post each other to form the auto-save cycle.
     */
    private lateinit var mAutoSaveRunnable: Runnable
    private lateinit var mAutoSaveUpdateBodyRunnable: Runnable
    /**
     * Null means the auto-save timer is stopped; stopAutoSaveTimer drops the handler and
     * startAutoSaveTimer builds a new one along with new runnables.
     */
    private var mAutoSaveHandler: Handler? = null

    /**
     * Read from the arguments only in edit mode and sent as the message id of the edit request; it
     * stays -1 for a new post.
     */
    var mBoardPostId = -1
        private set

    /**
     * Scoped to the activity rather than the fragment, so the body, attachments, category and post
     * being edited survive recreation of this fragment.
     */
    internal lateinit var model: PostingViewModel
    /**
     * Holds the drag-and-drop receiver so that at most one is registered; it is unregistered when
     * replaced, on request, and in onDestroyView.
     */
    private var mDragAndDropReceiver: BroadcastReceiver? = null
    private var isStoryContest = false

    private var mAttachPopup: AttachmentItemsPopup? = null

    /**
     * A cursor scroll that arrived while the keyboard was hidden; onShowKeyboard runs it once and
     * clears it.
     */
    private var mAfterShowKeyboardRunnable: Runnable? = null

    /**
     * Last positive offset the editor asked the scroll view to move to.
     */
    internal var mScrollToOffset = -1

    /**
     * Tag text built from the arguments in edit mode; isChangedInEditMode compares the current tag
     * field with it to decide whether an edit changed anything.
     */
    private var mTagsArgument: String? = null
    private var mIsKeyboardShown = false
    /**
     * Rounded-corner value read from the window in onCreateView and written back in onDestroyView.
     */
    private var savedRoundedCorner: Int = 0
    /**
     * While true, the attach button and handleSend show the body length limit toast instead of
     * going on.
     */
    internal var mMaxLengthExceeded = false
    /**
     * True from send until handlePostingFail; while set, handleSend refuses a second send, onPause
     * skips the immediate auto-save and onResume skips restoring focus.
     */
    private var mIsPosting = false
    /**
     * Comma-joined distinct tags built by parseTagList just before upload; also used for the tag
     * usage log after a successful create.
     */
    private var mTagList: String? = null
    internal lateinit var mBinding: PostingFragmentBinding
    internal lateinit var mRichEditor: RichWebTextEditor
    /**
     * The running uploader, kept so that cancelPosting and onDestroyView can cancel it.
     */
    private var fileUploader: CommunityFileUploader? = null
    /**
     * Number of back-to-back re-requests updateData has made after finding missing files; reset to
     * 0 once data is accepted.
     */
    private var mRequestDataCount = 0
    /**
     * In edit mode, onOptionsItemSelected ignores every item until DefaultDataReadyListener has
     * accepted the editor's first data and set this flag.
     */
    private var mIsEditModeDataLoaded = false
    /**
     * The draft dialog currently shown, so showDiscardDialog does not open a second one;
     * onDraftDismiss clears it.
     */
    private var saveDraftDialog: DialogFragment? = null
    /**
     * Folder under the app's files directory where resized images and thumbnails are written;
     * notifyPostingSuccessed deletes it recursively.
     */
    private var mResizeDirectory: String? = null
    /**
     * Single-worker pool for image compression and video thumbnail jobs, created in onCreate and
     * shut down in onDestroy; the start methods build a new one if it was shut down.
     */
    private lateinit var mThreadPoolExecutor: ThreadPoolExecutor
    /**
     * Attachments whose caption is not empty, refreshed by updateData and given to the uploader.
     */
    private var mCaptionList: List<ComposingAttach> = ArrayList()
    /**
     * Makes the draft observer act only on its first value, so later draft saves do not show the
     * load-draft dialog again.
     */
    private var draftObserverCalled = false
    internal var draftLoaded = false
    /**
     * Set when pressBack throws IllegalStateException in handleSend, so that onResume performs the
     * back press instead.
     */
    private var mIsBack = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.debug("")
        // Without an activity or arguments no layout is inflated, and the container is handed back
        // in place of a view.
        val activity = activity ?: return container
        val arguments = arguments ?: return container
        val communityDraftDao = AppDatabase.getInstance(appContext()).communityDraftDao
        // The factory passes the draft DAO so the view model can load, save and clear drafts.
        model = ViewModelProvider(requireActivity(), PostingViewModelFactory(communityDraftDao))
            .get(PostingViewModel::class.java)
        // Must run before the title, the forum chooser layout and the tag views are set up,
        // because it is what sets isStoryContest.
        setUpCategoryFromExtras(savedInstanceState)
        title = if (isStoryContest) getString(R.string.enter_contest) else getString(R.string.community_posting_title_bulletin)
        mBinding = PostingFragmentBinding.inflate(inflater)
        Utility.setListWidth(mBinding.postingScrollView)
        val view = mBinding.root
        setHasOptionsMenu(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Keep the window's rounded corners value and turn them off while posting
            savedRoundedCorner = SemView.semGetRoundedCorners(requireActivity().window.decorView)
            SemView.semSetRoundedCorners(requireActivity().window.decorView, 0)
        }
        mResizeDirectory =
            activity.filesDir.toString() + "/posting_resize/"
        initForumChooserLayout()
        // Title input is limited to 80 characters by the watcher.
        mBinding.titleEdittext.addTextChangedListener(TextLimitWatcher(activity, 80, mBinding.titleEdittext))
        // The editor is created here and must exist before it is added to the body container and
        // tied to the toolbar just below.
        initRichEditor()
        mBinding.richEditorBodyContainer.addView(mRichEditor)
        mBinding.richEditorToolbar.setRichTextEditor(mRichEditor)
        if (isStoryContest) {
            mBinding.tagSubheader.root.visibility = View.GONE
            mBinding.tagsEdittext.visibility = View.GONE
        } else {
            mBinding.tagSubheader.subheaderTitle.text = getString(R.string.community_board_detail_tag)
            // Returning null keeps the typed text and returning an empty string drops it. Only an
            // input that is exactly one space is refused as a space, so a pasted "a b" passes; any
            // input containing '#' is refused, for example a pasted "x#y".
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
                    if (messageId == 0) {
                        null
                    } else {
                        ToastUtil.show(activity, messageId, Toast.LENGTH_SHORT)
                        ""
                    }
                }
            )
            // Before each change the text and cursor are remembered only while under the tag
            // limit; after a change that goes over the limit the last accepted text and cursor are
            // put back. Example: with ten tags "a b c d e f g h i j", typing " k" makes eleven
            // distinct tags, so the field reverts to the ten-tag text.
            mBinding.tagsEdittext.addTextChangedListener(
                object : TextLimitWatcher(activity, TAGS_CHAR_LIMIT, mBinding.tagsEdittext) {
                    private var mBeforeText: String? = null
                    private var mStart = 0
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        super.beforeTextChanged(s, start, count, after)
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
                            mBinding.tagsEdittext.setText(mBeforeText)
                            mBinding.tagsEdittext.setSelection(mStart)
                            ToastUtil.show(
                                activity, R.string.community_posting_tag_maximum_number_reached, Toast.LENGTH_SHORT
                            )
                        }
                    }

                    // Counts distinct non-blank tags split on whitespace, commas and '#'
                    private fun isTagLimitReached(s: String): Boolean {
                        // Duplicates count once because of the set, so "a a a" is one tag; the
                        // limit is reached only when there are more than TAGS_LIMIT distinct tags.
                        return s.split("\\s+|，|,|、|،|◌̦|#".toRegex()).filter { it.isNotBlank() }.toSet().size > TAGS_LIMIT
                    }
                })
        }
        // The post to edit is handed over through a static field on the activity; it is copied
        // into the view model once and the static is cleared, so a later posting screen does not
        // pick it up again.
        if (model.mPostToEdit == null) {
            model.mPostToEdit = MainActivity.sPostToEdit
        }
        MainActivity.sPostToEdit = null
        if (model.mPostToEdit != null) {
            mIsEditModeDataLoaded = false
            title = getString(R.string.community_posting_title_edition)
            // An absent KEY_EDITING_POST_ID argument reads as 0 through getInt.
            mBoardPostId = arguments.getInt(KEY_EDITING_POST_ID)
            // Fields are filled from the post only on first creation; after recreation the view
            // model already holds the body, category, cover and attachments.
            savedInstanceState ?: run {
                val post = model.mPostToEdit
                mBinding.titleEdittext.setText(post!!.subject)
                val categoryLabels = CategoryLabels(
                    post.boardId ?: "",
                    Category.getMsgLabels(post.boardId, post.msglabels ?: "")
                )
                model.setCategory(categoryLabels)
                // A body longer than the server limit is cut to fit, without splitting a tag or a
                // multi-unit character.
                model.composingBodyText = truncateBodyIfMaxExceeded(post.body ?: "")
                val coverImage = post.coverImage
                // The cover image id stays an empty string when the post has no cover image or the
                // cover has no id.
                var id = ""
                if (coverImage != null) {
                    val coverImageId = coverImage.id
                    if (coverImageId != null) {
                        id = coverImageId
                    }
                }
                model.mCoverImage = id
                // Each file the server lists for the post becomes an AttachmentFile, so edit-mode
                // attachments start out with server data.
                post.thumbnailInfo?.files?.forEach {
                    model.mAttachedFileList.add(AttachmentFile(it))
                }
            }
            // Runs on recreation too, reloading the editor from the view model's body, attachments
            // and cover.
            mRichEditor.setForEditMode(
                model.composingBodyText, Util.makeJson(
                    activity,
                    model.mAttachedFileList,
                    model.mCoverImage
                )
            )
            // Tags from the arguments are joined with single spaces, for example ["a", "b", "c"]
            // gives "a b c". mTagsArgument is set only when the list is present.
            val tagArrayList = arguments.getStringArrayList(ARGUMENT_TAG_ARRAY_LIST)
            if (tagArrayList != null) {
                val tagsString = StringBuilder()
                tagArrayList.forEachIndexed { index, tag ->
                    tagsString.append(tag)
                    if (index != tagArrayList.size - 1) {
                        tagsString.append(' ')
                    }
                }
                mBinding.tagsEdittext.setText(tagsString.toString())
                mTagsArgument = tagsString.toString()

            }
            setInitialData()
        } else if (savedInstanceState == null) {
            // A new post on first creation: the draft for this post type is loaded, and the first
            // value seen either offers to restore the draft or starts an empty editor.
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
            // A new post being recreated: the editor is restored from the view model rather than
            // from a draft.
            initEditMode()
        }
        DragAndDropUtil.setDragAndDropListener(object : DragAndDropUtil.EventCallback {
            override fun canAddItem(): Boolean {
                // A dropped item is accepted only with storage permission (requested with code
                // 7001), fewer than 30 attachments and a total below 102400, the same KB limit
                // addAttach applies.
                return isPermissionAllowed(
                    activity, this@PostingFragment, getString(
                        R.string.permission_dialog_msg,
                        getString(R.string.app_name)
                    ), 7001, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) && model.mAttachedFileList.size < 30 && model.mAttachedFileList.totalSize() < 102400
            }

            override fun isSupportedType(mime: String): Boolean {
                return this@PostingFragment.isSupportedType(mime)
            }

            override fun registerReceiver(br: BroadcastReceiver, filter: IntentFilter) {
                if (mDragAndDropReceiver != null) {
                    activity.unregisterReceiver(mDragAndDropReceiver)
                }
                mDragAndDropReceiver = br
                // Registering with a broadcast permission means only senders that hold that
                // permission can deliver to this receiver.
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
        // First auto-save cycle starts after 60 seconds.
        startAutoSaveTimer(false)
        // Needed for keyboard detection in onGlobalLayout; removed again in onDestroyView.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        return view
    }

    private fun setUpCategoryFromExtras(bundle: Bundle?) {
        // With no categoryId argument the method returns at once, leaving isStoryContest false and
        // the category unset.
        val categoryId = arguments?.getString("categoryId") ?: ""
        if (categoryId.isEmpty()) {
            return // category id must not be empty
        }

        var selectedCategoryId: String? = ""
        val category = CategoryManager.getInstance().getCategory(categoryId)
        // The category is set only on first creation; after recreation the view model already has
        // it. A board is used as is, a category with exactly one child board uses that child, and
        // a read-only category or one with several children leaves the id as an empty string.
        if (bundle == null && category != null) {
            if (!category.isReadOnlyType) {
                if (category.isBoard) {
                    selectedCategoryId = categoryId
                } else if (category.hasOneChildBoard()) {
                    selectedCategoryId = (category.childList[0])!!.vo.id
                }
            }
            if (selectedCategoryId != null) {
                val categoryLabels = arguments?.getStringArrayList("categoryLabels") ?: emptyList<String>()
                model.setCategory(CategoryLabels(selectedCategoryId, categoryLabels))
            }
        }
        // Worked out on every creation, so contest mode is kept after recreation.
        isStoryContest = category?.isContestType ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every category change, from the arguments, a draft, an edited post or the forum chooser,
        // updates the chooser text and the editor placeholder.
        model.category.observe(viewLifecycleOwner, object : Observer<CategoryLabels> {
            override fun onChanged(labels: CategoryLabels) {
                MLog.debug("selected category: ${labels.categoryId}")
                setForumTitle()
                setEditorPlaceHolder()
            }
        })

        // The attach popup is rebuilt only when onSaveInstanceState recorded that one existed.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasAttachPopup")) {
            initAttachPopup(savedInstanceState)
        }

        model.attachPopupLiveData.observe(viewLifecycleOwner, object : Observer<List<FileProviderItem?>> {
            override fun onChanged(list: List<FileProviderItem?>) {
                if (list.isNotEmpty()) {
                    for (item in list) {
                        setAttachedFile(item!!.uri, item.path, item.mime)
                    }
                    // Resetting to an empty list after attaching keeps the same items from being
                    // attached again when the observer receives the value once more.
                    model.attachPopupLiveData.value = emptyList()
                }
            }
        })
    }

    private fun initRichEditor() {
        // Built with an editable web view theme so the editor gets its own styling.
        val editor = RichWebTextEditor(
            ContextThemeWrapper(context, R.style.VocAppTheme_EditableWebView)
        )

        mRichEditor = editor

        // The default callback stores the editor's data in the view model; send and back press
        // swap in their own callbacks, and onDraftDismiss and handlePostingFail put this one back.
        editor.setOnDataUpdateCallback(DefaultDataReadyListener())
        editor.setWebChromeClient(FullscreenableChromeClient(activity, null))
        editor.init(activity)
        editor.setMediaDescription(Util.makeJson(activity, model.mAttachedFileList, null))
        editor.setOnButtonClickListener(object : RichWebTextEditor.OnButtonClickListener {
            override fun onVideoButtonClicked(url: String?) {
                mRichEditor.requestFocus()
                url?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(it), "video/*")
                    startActivity(intent)
                }
            }
        })
        editor.setOnImageClickListener(object : RichWebTextEditor.OnImageClickListener {
            override fun onImageClicked(currImagePath: String?, otherImgagePaths: Array<String>?) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_VIEW)
            }
        })
        editor.setOnAttachEvent(AttachEventListener())
        editor.setOnChildListChanged(object : RichWebTextEditor.OnChildListChanged {
            override fun onContentSeleted(selected: Boolean) {
                MLog.info("selected: $selected")
                // Scrolling of the outer view is turned off while editor content is selected, so
                // dragging inside the editor does not move the page.
                mBinding.postingScrollView.setEnableScroll(!selected)
            }
        })
        editor.setOnLongClickListener(object : RichWebTextEditor.OnLongClickListener {
            override fun onLongClick(active: Boolean) {
                MLog.info("setEnableScroll: ${!active}")
                mBinding.postingScrollView.setEnableScroll(!active)
            }
        })
        editor.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The formatting toolbar is visible only while the editor has focus.
                if (!hasFocus) {
                    mBinding.richEditorToolbarContainer.visibility = View.GONE
                } else {
                    mBinding.richEditorToolbarContainer.visibility = View.VISIBLE
                }
            }
        })

        // The toolbar view is cast to the editor's element-change listener so it can follow the
        // formatting at the cursor.
        editor.setElementChangeListener(mBinding.richEditorToolbar as RichWebTextEditor.OnElementChangeListener)
        editor.setOnTextChangeListener(RichEditorTextChangeListener(editor, this))

        editor.setOnCursorChangeListener(object : RichWebTextEditor.OnCursorChangeListener {
            override fun onCursorPosition(top: Int, bottom: Int) {
                scrollToCurCursorPosition(top, bottom)
            }
        })
        setResizeListener()
    }

    internal fun showMaxLengthExceededPopup() {
        // The limit shown is the same server body limit that truncateBodyIfMaxExceeded uses.
        val bodyMaxChars = resources.getInteger(R.integer.communityPostingServerBodyMaxChars)
        ToastUtil.show(
            activity,
            getString(R.string.common_characters_limit_reached, bodyMaxChars),
            Toast.LENGTH_SHORT
        )
    }

    private fun isSupportedType(mimeType: String?): Boolean {
        // A null MIME type counts as unsupported in both branches.
        return if (LithiumNetworkData.isUsCountry()) {
            // supported: image only
            // not-supported: video, audio, document, compressed file
            mimeType != null && mimeType.startsWith("image/")
        } else {
            // supported: image, video
            // not-supported: audio, document, compressed file
            mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/"))
        }
    }

    /**
     * Default editor data callback: when updateData returns false a fresh request is already on
     * its way, so the info view and the edit-mode loaded flag wait for that reply.
     */
    internal inner class DefaultDataReadyListener : RichWebTextEditor.OnDataReadyListener {
        override fun onDataReady(data: ComposingData) {
            if (!updateData(
                    data.text, data.serverAttach, data.localAttach, data.isForUpload,
                    data.isMediaInsert, data.coverImage
                )
            ) {
                return
            }
            updateAttachedFileInfoView()
            mIsEditModeDataLoaded = true
        }
    }

    /**
     * The editor is reloaded only when the view model has a body; attachments go in without a
     * cover image here.
     */
    private fun initEditMode() {
        if (model.composingBodyText != null) {
            mRichEditor.setForEditMode(
                model.composingBodyText,
                Util.makeJson(requireContext(), model.mAttachedFileList, null)
            )
        }
        setInitialData()
    }

    private fun setResizeListener() {
        mRichEditor.setOnLayoutChangeListener(object : RichWebTextEditor.OnLayoutChangeListener {
            // Only positive offsets scroll; the last one is remembered in mScrollToOffset.
            override fun onScrollTo(offset: Int) {
                MLog.info("offset: $offset")
                if (offset > 0) {
                    mBinding.postingScrollView.smoothScrollTo(0, offset)
                    mScrollToOffset = offset
                }
            }

            // The editor reports its content height and the view is resized to match, so the outer
            // scroll view does the scrolling.
            override fun onResize(height: Int) {
                MLog.info("height: $height")
                if (height > 0) {
                    val layoutParams: ViewGroup.LayoutParams = mRichEditor.layoutParams
                    layoutParams.height = height
                    mRichEditor.layoutParams = layoutParams
                }
            }

            // Auto-scrolls by 30 px while media is dragged outside the editor's visible band.
            // Example: scrollY 500 and editor top 200 give top 300; a 800 px view gives bottom
            // 1100, or 1000 with a 100 px toolbar; pos 250 scrolls up and pos 1050 scrolls down.
            override fun onDragMedia(pos: Int) {
                val scrollView = mBinding.postingScrollView
                val top = scrollView.scrollY - getTop(mRichEditor)
                var bottom: Int = top + scrollView.height
                if (mBinding.richEditorToolbarContainer.visibility == View.VISIBLE) {
                    bottom -= mBinding.richEditorToolbarContainer.height
                }
                MLog.debug("pos: $pos, $top, $bottom")
                if (top > 0 && pos < top) {
                    mBinding.postingScrollView.smoothScrollBy(0, -30)
                } else if (pos > bottom) {
                    mBinding.postingScrollView.smoothScrollBy(0, 30)
                }
            }

            // Top of the view in the scroll view's coordinates, found by mapping its drawing rect.
            private fun getTop(view: View): Int {
                val rect = Rect()
                view.getDrawingRect(rect)
                mBinding.postingScrollView.offsetDescendantRectToMyCoords(view, rect)
                return rect.top
            }
        })
    }

    /**
     * Picks the first empty field: an empty title gets focus; an empty body shows the keyboard on
     * the title and moves focus to the editor 100 ms later; empty tags get focus; otherwise the
     * title does.
     */
    private fun setFocusToEmptyEdittext() {
        if (mBinding.titleEdittext.length() == 0) {
            showKeyBoard(activity, mBinding.titleEdittext)

        } else if (model.composingBodyText.isNullOrEmpty()) {
            showKeyBoard(activity, mBinding.titleEdittext)
            mRichEditor.postDelayed({ showKeyBoard(activity, mRichEditor) }, 100)

        } else if (mBinding.tagsEdittext.text.isEmpty()) {
            showKeyBoard(activity, mBinding.tagsEdittext)

        } else {
            showKeyBoard(activity, mBinding.titleEdittext)
        }
    }

    private fun setEditorPlaceHolder() {
        // A base hint is picked by contest mode and region device; a beta category with
        // "suggestion" metadata, or a gallery category, replaces it with its own hint, chosen by
        // region and tablet or phone.
        val placeHolderResId: Int = if (isStoryContest) {
            R.string.contest_no_post_message
        } else if (SecUtilityWrapper.isJPDevice()) {
            R.string.community_posting_body_hint_not_gallery_jpn
        } else {
            R.string.community_posting_body_hint_not_gallery
        }

        var selectedResId = placeHolderResId

        val categoryManager = CategoryManager.getInstance()
        val category = categoryManager.getCategory(model.categoryId)
        if (categoryManager.isBeta && category != null && category.hasMeta("suggestion")) {
            selectedResId = R.string.community_posting_body_hint_beta_suggestion
        } else if (CategoryManager.isGalleryCategory(model.categoryId)) {
            if (SecUtilityWrapper.isJPDevice()) {
                if (SecUtilityWrapper.isTabletDevice()) {
                    selectedResId = R.string.community_posting_body_hint_gallery_tablet_jpn
                } else {
                    selectedResId = R.string.community_posting_body_hint_gallery_phone_jpn
                }
            } else {
                if (SecUtilityWrapper.isTabletDevice()) {
                    selectedResId = R.string.community_posting_body_hint_gallery_tablet
                } else {
                    selectedResId = R.string.community_posting_body_hint_gallery_phone
                }
            }
        }

        mRichEditor.setPlaceholder(getString(selectedResId))
    }

    private fun setForumTitle() {
        // Example: title "Phones" with labels ["Tips", "News"] shows "Phones/Tips,News"; with no
        // labels just the title.
        val forumTitle: String = CategoryManager.getSelectedCategoryTitle(model.categoryId, R.string.select_forums)
        val labels: CharSequence = model.labels.joinToString(",")
        val postForumText = if (labels.isNotEmpty()) "$forumTitle/$labels" else forumTitle
        mBinding.communityForumChooser.text = postForumText
    }

    private fun startForumChooser() {
        // Opens the chooser with the current category and labels; the selection comes back in
        // onActivityResult.
        ForumChooserActivity.startForumChooser(
            this, true, arrayListOf(model.categoryId), ArrayList(model.labels), false,
            arguments?.getString("rootCategoryId"), true
        )
    }

    private fun initForumChooserLayout() {
        // Contest posts hide the chooser; a selectable forum makes the row and its icon open the
        // chooser; otherwise only the icon is hidden and the row stays as plain text.
        if (isStoryContest) {
            mBinding.forumChooserContainer.visibility = View.GONE
        } else if (PostingUtils.isForumSelectable(arguments?.getString("categoryId"), arguments?.getString("rootCategoryId"))) {
            mBinding.selectForumIcon.setOnClickListener { mBinding.forumChooserContainer.performClick() }
            mBinding.forumChooserContainer.setOnClickListener {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_FORUM)
                startForumChooser()
            }
            AccessibilityUtil.setAccessibilityView(activity, mBinding.communityForumChooser)
            AccessibilityUtil.setAccessibilityElementTypeToButton(mBinding.forumChooserContainer)
        } else {
            mBinding.selectForumIcon.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.posting_menu, menu)

        val actionSend = menu.findItem(R.id.action_send)
        actionSend?.actionView?.apply {
            contentDescription = getString(R.string.community_posting_post)
            AccessibilityUtil.setAccessibilityElementTypeToButton(this)
        }
    }

    fun pressBack() {
        // The keyboard is hidden before going back so it does not stay on the previous screen.
        hideSoftInput(activity)
        BaseActivityManager.pressBack(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (activity == null) {
            return false
        }

        // In edit mode nothing is handled until the editor's first data has arrived, so a send
        // cannot go out before the post content is loaded.
        if (model.isEditMode && !mIsEditModeDataLoaded) {
            return false
        }

        if (item.itemId == R.id.action_send && SamsungAccountHelper2.precheckAccountState(requireActivity())) {
            // Auto-save is stopped and the send callback is installed before requesting upload
            // data, so the reply goes to the send path instead of being saved as a draft. When not
            // signed in, sign-in starts with empty callbacks and nothing is retried afterwards.
            if (CommunitySignIn.getInstance().isSignedIn) {
                MLog.info("request data to webview")
                stopAutoSaveTimer()
                mRichEditor.setOnDataUpdateCallback(OptionsSendDataReadyListener(this))
                mRichEditor.requestData(true)
            } else {
                CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                    override fun onSuccess() {}
                    override fun onFail() {}
                    override fun onAbort() {}
                })
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Check if the subject and tag content are changed in edit mode
     * @return Whether post content is changed
     */
    private fun isChangedInEditMode(): Boolean {
        if (model.isChangedInEditMode()) {
            return true
        }

        // check if subject is changed
        if (model.mPostToEdit!!.subject != mBinding.titleEdittext.text.toString()) {
            MLog.info("subject is changed in edit mode")
            return true
        }

        // check if tag content is changed
        if (mBinding.tagsEdittext.text.toString().trim() != mTagsArgument!!.trim()) {
            MLog.info("tag content is changed in edit mode")
            return true
        }

        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, or any denied permission, ends the handling with nothing done.
        if (grantResults.isEmpty()) {
            return
        }

        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // The attach popup gets the first chance at the result; a true return means it was its
        // request.
        if (mAttachPopup != null) {
            if (mAttachPopup!!.onRequestPermissionsResult(requestCode)) {
                return
            }
        }

        MLog.info("requestCode: $requestCode")

        when (requestCode) {
            // Request code 4000 opens the gallery for up to 30 items; code 8001 pastes an image
            // into the editor.
            4000 -> {
                AttachmentItemsPopup.launchGallery(this, 30, 4000, LithiumNetworkData.isUsCountry())
                return
            }
            8001 -> {
                mRichEditor.pasteImage()
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Screen capture tools are closed when a stop of recording was requested while away.
        if (mAttachPopup != null) {
            if (ScreenGathering.isStopRecordingRequested()) {
                mAttachPopup!!.finishScreenCaptureTools()
            }
        }

        if (activity == null) {
            return
        }

        // Finishes a back press that handleSend could not perform earlier.
        if (mIsBack) {
            pressBack()
            return
        }

        updateAttachedFileInfoView()

        val focused = activity!!.currentFocus
        MLog.info("focused: $focused")
        if (mIsPosting) {
            return
        }

        // Focus and the keyboard come back on the title or editor after 300 ms, unless a post is
        // being sent.
        if (focused === mBinding.titleEdittext || focused === mRichEditor) {
            Handler().postDelayed(ResumeFocusRunnable(this, focused), 300)
        }
    }

    override fun updateActionbar() {
        if (activity == null) {
            return
        }

        // Assumes the host activity is MainActivity, whose toolbar becomes the action bar with
        // this fragment's title.
        val toolbar = (activity as MainActivity).toolbar
        baseActivityManager.run {
            setToolbar(toolbar)
            setToolbarAsActionBar()
            setTitle(title)
        }
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_POSTING
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The attach popup handles its own results first; request code 10110 then carries the
        // chosen category.
        if (mAttachPopup != null) {
            if (mAttachPopup!!.onActivityResult(requestCode, resultCode, data)) {
                return
            }
        }

        MLog.info("requestCode: $requestCode")
        when (requestCode) {
            10110 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.extras?.let {
                        MLog.debug(it)
                        // The first id in the returned categoryId list is used, or an empty string
                        // when the list is missing.
                        val categoryId = it.getStringArrayList("categoryId")?.get(0) ?: ""
                        val labels = it.getStringArrayList("labels") ?: emptyList()
                        model.setCategory(CategoryLabels(categoryId, labels))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Below Android N the status bar stays visible in landscape; onDestroy undoes this.
        if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            baseActivityManager.setIsStatusBarVisibleOnLandscape(true)
            Utility.setStatusBarVisibility(activity!!.window, true)
        }

        if (activity != null) {
            Utility.addResizeFullscreenOnSoftInput(activity!!.window)
        }

        updateToolbarForLegacy(resources.configuration.orientation)

        // Created here, before onCreateView, so attachment jobs can be submitted as soon as the
        // view exists.
        mThreadPoolExecutor = createThreadPool()
    }

    override fun onDestroyView() {
        // The upload is cancelled and timers, receivers and the editor are torn down before the
        // view goes, so no callback reaches a destroyed view; rounded corners are restored last,
        // before super.
        fileUploader?.cancel()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        stopAutoSaveTimer()
        hideSoftInput(activity)
        DragAndDropUtil.setDragAndDropListener(null)
        if(mDragAndDropReceiver != null) {
            activity?.unregisterReceiver(mDragAndDropReceiver)
            mDragAndDropReceiver = null
        }

        if (this::mRichEditor.isInitialized) {
            mRichEditor.onDestroy()
        }

        mAttachPopup?.removeScreenCaptureTools()
        mAttachPopup?.dismiss()
        mAttachPopup = null

        //Restore rounded corners to previous value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SemView.semSetRoundedCorners(requireActivity().window.decorView, savedRoundedCorner)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        activity?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                baseActivityManager.setIsStatusBarVisibleOnLandscape(false)
                Utility.setStatusBarVisibility(it)
            }
        }

        // shutdown lets queued compression and thumbnail jobs finish but takes no new ones; later
        // submissions build a new pool.
        if (!mThreadPoolExecutor.isShutdown) {
            MLog.debug("shutdown ThreadPoolExecutor")
            mThreadPoolExecutor.shutdown()
        }
        if (this::mRichEditor.isInitialized) {
            MLog.debug("destroy mRichEditor")
            mRichEditor.destroy()
        }
    }

    override fun onBackPressed() {
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_BACK)
        // If the editor document is not ready there is no data to check, so the screen just
        // closes; otherwise the back callback gets the current data without upload.
        if (mRichEditor.isReady.not()) {
            MLog.info("document not ready, but back key pressed")
            pressBack()
            return
        }
        mRichEditor.setOnDataUpdateCallback(BackPressedDataReadyListener(this))
        mRichEditor.requestData(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        MLog.debug(this, "onSaveInstanceState: mIsPosting $mIsPosting")
        // Records posting and attach popup state; the popup also writes its own state into the
        // same bundle.
        outState.putBoolean("mIsPosting", mIsPosting)
        outState.putBoolean("hasAttachPopup", mAttachPopup != null)
        mAttachPopup?.saveInstanceState(outState)
    }

    /**
     * Does nothing when either the context or the view is null; the view gets focus before the
     * keyboard is requested for it.
     */
    internal fun showKeyBoard(context: Context?, view: View?) {
        context?.let {
            view?.let {
                MLog.info("showKeyBoard. target view - $it")
                it.requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
                    showSoftInput(it, 0)
                }
            }
        }
    }

    /**
     * Uses the window token of the focused view, or of this fragment's view when nothing has
     * focus.
     */
    private fun hideSoftInput(activity: Activity?) {
        if(activity == null) return
        val view = activity.currentFocus
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)?.apply {
            view?.apply {
                hideSoftInputFromWindow(windowToken, 0)
            } ?: run {
                this@PostingFragment.view?.apply {
                    hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    private fun updateAttachedFileInfoView() {
        // Sizes are in KB and shown divided by 1024 with the default locale. Example: 0 shows "0",
        // 5120 shows "5.00", 20480 shows "20.0". Below 10240 two decimals are used, otherwise one.
        val totalKBSize = if (model.mAttachedFileList.totalSize() == 0L) {
            "0"
        } else if (model.mAttachedFileList.totalSize() < 10 * 1024) {
            String.format("%.2f", model.mAttachedFileList.totalSize() / 1024f)
        } else {
            String.format("%.1f", model.mAttachedFileList.totalSize() / 1024f)
        }


        mBinding.attachedFileInfo.visibility = if (model.mAttachedFileList.size > 0) View.VISIBLE else View.GONE
        // Shows the count against the limit of 30 and the size against 100 in the locale's number
        // format.
        val infoText = getString(R.string.community_posting_attached_file2, model.mAttachedFileList.size,
            30,
            totalKBSize,
            NumberDisplayUtil.convertNumberAsLocale(activity, 100)
        )

        mBinding.attachedFileInfo.text = infoText
        mBinding.attachedFileInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MLog.info("attachInfo clicked")
                mRichEditor.focusEditor(true)
            }
        })
    }

    private fun startImageCompression(
        uri: Uri?,
        path: String?,
        fileDescriptor: FileDescriptor?,
        listener: ImageFileCompressionThread.Listener?
    ) {
        // A shut-down pool is replaced first; a job rejected anyway is logged and dropped.
        try {
            if (mThreadPoolExecutor.isShutdown) {
                mThreadPoolExecutor = createThreadPool()
            }
            mThreadPoolExecutor.execute(
                ImageFileCompressionThread(
                    this,
                    listener ?: this,
                    mResizeDirectory,
                    uri,
                    path,
                    fileDescriptor
                )
            )
        } catch (e: RejectedExecutionException) {
            MLog.error("error occured while attaching images. ", e)
        }
    }

    private fun startVideoThumbnailExtractor(mediaPath: String?) {
        try {
            if (mThreadPoolExecutor.isShutdown) {
                mThreadPoolExecutor = createThreadPool()
            }
            // Thumbnails go through the same one-thread pool, so they queue behind any image
            // compressions.
            mThreadPoolExecutor.execute(
                VideoThumbnailExtractor(activity,
                    mResizeDirectory,
                    mediaPath,
                    object : VideoThumbnailExtractor.OnThumbnailExtractedListener {
                        override fun onThumbnailExtracted(
                            realPath: String?,
                            resizedPath: String?
                        ) {
                            mRichEditor.updateVideoThumbnail(realPath, resizedPath)
                        }
                    })
            )
        } catch (e: RejectedExecutionException) {
            MLog.error("error occurred while attaching images. ", e)
        }
    }

    /**
     * With a null path nothing is inserted. Size is stored in whole KB, for example 1,500,000
     * bytes gives 1464.
     */
    private fun addAttachment(path: String?, type: Int, url: Uri?) {
        path?.apply {
            MLog.warning(path)
            insertVideoOrImageToWebView(AttachmentFile().apply {
                this.type = type
                this.path = path
                resizePath = null
                size = (File(path).length() / 1024).toInt()
                contentUri = url?.toString()
            })
        }
    }

    private fun setAttachedFile(uri: Uri?, path: String?, mimeType: String?) {
        if (uri == null) {
            MLog.error("can not attach file. Hence uri is null.")
            return
        }
        // The given MIME type wins; otherwise the content resolver is asked.
        val type = mimeType ?: activity?.contentResolver?.getType(uri)
        MLog.info("uri: $uri, mime: $type")

        val isImage: Boolean
        val isVideo: Boolean
        if (type != null) {
            isImage = type.startsWith("image")
            isVideo = type.startsWith("video")
        } else if (uri.path != null) {
            isImage = uri.path!!.contains("images")
            isVideo = uri.path!!.contains("video")
        } else {
            isImage = false
            isVideo = false
        }

        // Images go through compression; videos are added as type 10 with the original file;
        // anything else reaches addAttachment with a null path and is dropped.
        if (isImage) {
            startImageCompression(uri, path, null, null)
        } else if (isVideo && activity != null) {
            // Without a given path, resolve the video's file path from the content provider
            val videoPath = path ?: run {
                var filePath: String? = null
                try {
                    val proj = arrayOf(MediaStore.Video.Media.DATA)
                    // Query failures are logged and leave the path null, which addAttachment then
                    // ignores.
                    activity!!.contentResolver
                        .query(uri, proj, null, null, null)
                        ?.use {cursor ->
                            if (cursor.moveToFirst()) {
                                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                                filePath = cursor.getString(column_index)
                            }
                        }

                } catch (e: Exception) {
                    MLog.info(e.toString())
                }
                filePath
            }
            addAttachment(videoPath, 10, uri)
        } else {
            addAttachment(null, 0, uri)
        }
    }

    private fun makeDraft(): CommunityDraft {
        // Copies the loaded draft when there is one, so its other fields are kept and only the
        // composed content is replaced; the attachment list is copied so later changes do not
        // alter the draft.
        val draft = (model.draft.value ?: CommunityDraft()).copy(
            subject = mBinding.titleEdittext.text.toString(),
            body = model.composingBodyText,
            tags = mBinding.tagsEdittext.text.toString(),
            categoryId = model.categoryId,
            labels = model.labels.joinToString(","),
            attachedFileList = ArrayList(model.mAttachedFileList),
            coverImage = model.mCoverImage,
            postType = if (isStoryContest) PostType.STORY_CONTEST else PostType.COMMUNITY_POST
        )
        return draft
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (activity == null) return
        // Width and soft-input resizing are recomputed because they depend on the new orientation.
        Utility.setListWidth(mBinding.postingScrollView)
        Utility.updateResizeFullScreenOnSoftInput(activity!!.window, newConfig.orientation)
        updateToolbarForLegacy(newConfig.orientation)
    }

    override fun onPause() {
        super.onPause()
        mRichEditor.stopAudioplay()
        if (!mIsPosting) {
            // Leaving the screen starts a cycle at once: the body is requested now and saved 10
            // seconds later; skipped while posting.
            startAutoSaveTimer(true)
        }
        mAttachPopup?.updateCaptureTool()
    }

    private fun send() {
        if (activity == null) return

        MLog.info("enter")
        // Set before anything else so a second send attempt is refused while this one runs.
        mIsPosting = true

        val postingBoardVO = PostingBoardVO().apply {
            categoryId = model.categoryId
            subject = mBinding.titleEdittext.text.toString()
            // Inline image tags are made self-closing before upload.
            body = addImgClosingTag(model.composingBodyText)
        }
        // Must run before the uploader is built, because mTagList is passed to its handler.
        parseTagList()
        // Content remove buttons are turned off while uploading; handlePostingFail reloads the
        // editor afterwards.
        mRichEditor.setContentRemoveButton(false)
        hideSoftInput(activity)
        fileUploader = CommunityFileUploader(
            model.mAttachedFileList,
            mCaptionList,
            FileUploadHandler(this, postingBoardVO, mTagList, model.labels.joinToString(","), model.mCoverImage)
        )
        fileUploader?.start()
    }

    /**
     * Splits on the same separators as the tag limit check, drops empty pieces, cuts each tag to
     * 255 characters and removes duplicates in first-seen order. Example: "a, b #c a" gives
     * "a,b,c"; an empty field gives an empty string.
     */
    private fun parseTagList() {
        mTagList = mBinding.tagsEdittext.text.toString()
            .split("\\s+|，|,|、|،|◌̦|#".toRegex())
            .filter { it.isNotEmpty() }
            .map{
                if (it.length > 255) it.substring(0, 255) else it
            }
            .toSet()
            .joinToString(",")
    }

    private fun notifyPostingSuccessed(postId:Int, categoryId: String) {
        // delete temp resized dir.
        File(mResizeDirectory).deleteRecursively()
        val bundle = Bundle().apply {
            // Receivers are told whether a post was changed or added, plus its category and id.
            if (model.isEditMode) {
                ToastUtil.show(activity, R.string.community_editing_completed, Toast.LENGTH_SHORT)
                putString("contentState", "change")
            } else {
                ToastUtil.show(activity, R.string.community_posting_completed, Toast.LENGTH_SHORT)
                putString("contentState", "add")
            }
            putString("categoryId", categoryId)
            putInt("postId", postId)
        }
        LocalBroadcastHelper.broadcast(CommonData.getInstance().appContext, CommunityActions.ACTION_POST_CHANGED, bundle)

        // Waits for the draft to be cleared, when clearDraft returns a job, before closing the
        // screen.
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
        // Auto-save stays stopped while the dialog is open; onDraftDismiss restarts it.
        stopAutoSaveTimer()
        // A second dialog is not opened while one is showing or without an activity.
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
            // The save is awaited so the toast and back press happen only after the draft is
            // stored.
            model.saveDraft(makeDraft()).join()
            ToastUtil.show(activity, R.string.community_posting_save_in_draft, Toast.LENGTH_SHORT)
            pressBack()
        }
    }

    override fun onDraftDismiss() {
        // Puts back the default data callback, which the back press had replaced, and restarts
        // auto-save.
        mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
        startAutoSaveTimer(false)
        saveDraftDialog = null
    }

    private fun showAttachPopup(anchor: View?) {
        if (anchor == null) return
        hideSoftInput(activity)

        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH)

        // Reuses an existing popup, and its count is refreshed before showing.
        initAttachPopup(null)
        mAttachPopup!!.updateAttachCount(model.mAttachedFileList.size)
        mAttachPopup!!.show()
    }

	private fun initAttachPopup(bundle: Bundle?) {
		// At most one popup exists; a call while one exists does nothing, even with a bundle.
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
		// The popup gets the current attachment count and reports picked items both through this
		// listener and through the shared attachPopupLiveData.
		val popup: AttachmentItemsPopup = AttachmentItemsPopup(this@PostingFragment, ActionUri.COMMUNITY_NO_ACTION, eventLog, model.mAttachedFileList.size, PostingAttachmentRule(activity, "/screenshot/temp_members"), onAttachListener, model.attachPopupLiveData, LithiumNetworkData.isUsCountry())
		mAttachPopup = popup
		popup.restoreInstanceState(bundle)
	}

	/**
	 * The silent path is used when the user cancels, so no error is shown. Each known code has its
	 * own dialog or toast; unknown codes get a general server error dialog.
	 */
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
				ToastUtil.show(this@PostingFragment.activity, R.string.flood_protection_error_message, Toast.LENGTH_LONG)
			} else if (code == ErrorCode.INVALID_HTML) {
				showErrorDialog(R.string.invalid_html_error)
			} else {
				showErrorDialog(R.string.community_server_error_occurred)
			}
		}
		// Resets posting state: the default callback comes back, the editor is reloaded from the
		// view model so placeholders from the upload are replaced, and auto-save, stopped at send
		// time, restarts.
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
	private fun updateAttachedFileList(serverIds: List<String>, localUris: List<String>) {
		MLog.info("attach count: ${model.mAttachedFileList.size}, serverAttach: ${serverIds.size}, localAttach: ${localUris.size}")
		val attachedFileList: List<AttachmentFile> = model.mAttachedFileList
		val iterator: Iterator<*> = attachedFileList.iterator()
		while (iterator.hasNext()) {
			val file: AttachmentFile = iterator.next() as AttachmentFile
			val serverId: String? = file.serverId
			MLog.debug("id: $serverId, path: ${file.uri}")
			val isServerIdEmpty: Boolean = TextUtils.isEmpty(serverId)
			var localRemoved: Boolean = true
			var serverRemoved: Boolean = false
			if (!isServerIdEmpty) {
				serverRemoved = (serverIds.contains(serverId)) xor true
				localRemoved = false
			} else if (TextUtils.isEmpty(file.uri) || localUris.contains(file.uri)) {
				localRemoved = false
			}
			if (serverRemoved || localRemoved) {
				MLog.info("file removed: " + if (serverRemoved) "server: " + file.serverId else "local: " + file.uri)
				model.removeAttach(file.uri)
			}
		}
		MLog.info("updated count: ${model.mAttachedFileList.size}")
	}

	private fun scrollToCurCursorPosition(top: Int, bottom: Int) {
		// While the keyboard is hidden the request is stored and replayed from onShowKeyboard,
		// since the visible area is about to shrink.
		if (!mIsKeyboardShown) {
			mAfterShowKeyboardRunnable = object : Runnable {
				override fun run() {
					scrollToCurCursorPosition(top, bottom)
				}
			}
			return
		}
		MLog.info("top: $top bottom: $bottom")
		// A position of -1 means the editor could not report the cursor.
		if (top == -1 || bottom == -1) {
			return
		}
		if (!mRichEditor.hasFocus()) {
			return
		}
		val rect: Rect = Rect()
		mBinding.postingScrollView.getLocalVisibleRect(rect)
		val context: Context = CommonData.getInstance().appContext
		// Cursor positions are in dp and converted with the display density; the header height is
		// then added because the editor sits below it.
		val dpToPixelForDefaultDisplay: Int = dpToPixelForDefaultDisplay(context, top)
		val dpToPixelForDefaultDisplay2: Int = dpToPixelForDefaultDisplay(context, bottom)
		val height: Int = mBinding.headerLayout.height
		if (height == -1) {
			return
		}
		val dpToPixelForDefaultDisplay3: Int = dpToPixelForDefaultDisplay + height
		// Scrolls up when the cursor top is above the scrolled area, or down when its bottom is
		// below the visible bottom. Example: top 100 dp at density 2 gives 200 px, plus a 300 px
		// header gives 500; with scrollY 600 it scrolls to 500.
		if (dpToPixelForDefaultDisplay3 < mBinding.postingScrollView.scrollY) {
			mBinding.postingScrollView.smoothScrollTo(0, dpToPixelForDefaultDisplay3)
		} else {
			val itemHeight: Int = dpToPixelForDefaultDisplay2 + height
			if (itemHeight > rect.bottom) {
				mBinding.postingScrollView.smoothScrollTo(0, itemHeight - rect.height())
			}
		}
	}

	/**
	 * One core and one maximum thread with an unbounded queue, so jobs run one at a time in order;
	 * the 10 second keep-alive does not end the core thread.
	 */
	private fun createThreadPool(): ThreadPoolExecutor {
		return ThreadPoolExecutor(
			1,
			1,
			10L,
			TimeUnit.SECONDS,
			LinkedBlockingQueue<Runnable>())
	}

	fun onAttachButtonClick() {
		// The length limit is checked first, then the 30 file limit, before the popup opens.
		if (mMaxLengthExceeded) {
			showMaxLengthExceededPopup()
		} else if (model.mAttachedFileList.size >= 30) {
			ToastUtil.show(this@PostingFragment.activity, String.format(getString(R.string.community_attachment_error_file_number), "30"), Toast.LENGTH_SHORT)
		} else {
			showAttachPopup(this@PostingFragment.view)
		}
	}

	private fun cancelPosting() {
		MLog.info("")
		// The uploader is cancelled first, then editor and state are reset with no error message.
		val fileUploader = this.fileUploader
		fileUploader?.cancel()
		handlePostingFail(silent = true)
	}

    internal fun handleSend(): Boolean {
        var category: Category? = null
        // Only a usage log with the category name; a failure here is logged and does not stop the
        // send.
        try {
            category = CategoryManager.getInstance().getCategory(model.categoryId)
            if (category != null) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_POST,
                        arrayOf("type"),
                        arrayOf(category.vo.name))
            }
        } catch (e: Exception) {
            MLog.error("null")
        }
        MLog.info("enter")
        val isGallery = CategoryManager.isGalleryCategory(model.categoryId)


        //Check whether an attached file is of type 0 or 10
        var hasImage = false
        val total = model.mAttachedFileList.size
        // Attachments of type 0 or type 10, the type used for videos, both count for the gallery
        // check.
        for (i in 0..total - 1) {
            val item = model.mAttachedFileList[i]
            if (item.type == 0 || item.type
                    == 10) {
                hasImage = true
                break
            }
        }

        // Checks run in order and the first failure returns false: length limit, empty title, no
        // category, missing required label, empty body, gallery without media, already posting,
        // unchanged edit.
        if (mMaxLengthExceeded) {
            showMaxLengthExceededPopup()
            return false
        }
        val title = mBinding.titleEdittext.text.toString()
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
        // The popup is created before launching the gallery so that the result in onActivityResult
        // can be handled by it.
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
        // An edit with no changes just closes the screen; if that throws IllegalStateException,
        // onResume closes it instead.
        if (model.isEditMode && !isChangedInEditMode()) {
            try {
                pressBack()
            } catch (e: IllegalStateException) {
                mIsBack = true
                MLog.warning(this, e)
            }
            return false
        }
        // True only when the upload has started.
        send()
        return true
    }

    /**
     * Returns false when a re-request was sent. Each id in serverAttachedData is mapped to a local
     * path, and a path that is not an existing file is removed from the editor. Up to 11
     * re-requests are made in a row (count 0 through 10), after which data is accepted anyway.
     */
    internal fun updateData(requester: String,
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
            if (!localFile.isFile || !localFile.exists()) {
                MLog.debug("file removed: $localPath")
                mRichEditor.removeFile(localPath, isVideoCallback)
                isSomeFileRemoved = true
            }
        }
        if (isSomeFileRemoved) {
            MLog.info("some file removed. request data again")
            if (mRequestDataCount <= 10) {
                mRequestDataCount += 1
                mRichEditor.requestData(isVideoCallback)
                return false
            }
            MLog.error("too many request. continue anyway.")
        }
        mRequestDataCount = 0
        // Video callbacks do not replace the body; the first body seen is also recorded as the
        // original for edit change checks.
        if (!isVideoCallback) {
            model.composingBodyText = requester
            model.setOriginalBodyIfAbsent(requester)
        }

        model.mCoverImage = coverImage

        val preLoaded = localAttachedData
                .map { it.id }
        val newlyAdded = serverAttachedData
                .map { it.id }
        // Captions from both lists are kept for the uploader.
        mCaptionList = (serverAttachedData + localAttachedData)
                .filter { it.caption.isNotEmpty() }
        MLog.info("attach count: " + model.mAttachedFileList.size + ", serverAttach: " + preLoaded.size + ", " +
                "localAttach: " + newlyAdded.size + ", caption: " + mCaptionList.size + ", cover: " + model.mCoverImage)
        // The ids of localAttachedData are passed as server ids and those of serverAttachedData as
        // local uris; the pruning is skipped for cover-only updates.
        if (!isCover) {
            updateAttachedFileList(preLoaded, newlyAdded)
        }
        return true
    }

    fun loadDraft() {
        // Requires a loaded draft; the draft dialog calls this after the observer saw a non-null
        // draft.
        val draft = model.draft.value!!
        mBinding.titleEdittext.setText(draft.subject)
        model.composingBodyText = draft.body
        model.mCoverImage = draft.coverImage ?: ""
        mBinding.tagsEdittext.setText(draft.tags)
        model.setCategory(CategoryLabels(draft.categoryId?:"", Category.getMsgLabels(draft.categoryId,
                draft.labels?:"")))
        // Draft attachments are restored as they were, and video thumbnails, being derived files,
        // are extracted again.
        for (attachedFile in draft.attachedFileList
                ?: emptyList<AttachmentFile>()) {
            model.mAttachedFileList.add(attachedFile)
            if (attachedFile.type == 10) {
                startVideoThumbnailExtractor(attachedFile.uri)
            }
        }
        val quillContent = model.composingBodyText
        val context = activity as Context?
        mRichEditor.setForEditMode(quillContent, Util.makeJson(context,
                model.mAttachedFileList, model.mCoverImage))
        MLog.info("attach count: " + model
                .mAttachedFileList.size)
        // Marks that a draft has filled the screen.
        draftLoaded = true
    }

    fun clearDraft() {
        model.clearDraft()
    }

    /**
     * Refreshes the forum title, placeholder and attachment info, then focuses the first empty
     * field.
     */
    fun setInitialData() {
        setForumTitle()
        setEditorPlaceHolder()
        updateAttachedFileInfoView()
        setFocusToEmptyEdittext()
    }

    /**
     * An edit counts as changed only when it differs from the original post; a new post counts as
     * changed when the title, body or tags are non-empty or any file is attached.
     */
    internal val isContentChanged: Boolean
        get() {
            if (model.isEditMode && isChangedInEditMode()) {
                return true
            }
            if (model.isEditMode) {
                return false
            }
            if (mBinding.titleEdittext.text.length > 0
                    || !TextUtils.isEmpty(model.composingBodyText)
                    || mBinding.tagsEdittext.text.length > 0
                    || model.mAttachedFileList.size != 0) {
                return true
            }
            return false
        }

    /**
     * Cycle: the body-update runnable asks the editor for data, which the default callback writes
     * to the view model; 10 seconds later the draft is saved if content changed, and the next
     * request is 60 seconds after that. Example, not immediate: request at 60 s, save at 70 s,
     * request at 130 s, save at 140 s.
     */
    internal fun startAutoSaveTimer(immediately: Boolean) {
        // Any earlier cycle is cancelled so only one runs.
        stopAutoSaveTimer()
        if (mAutoSaveHandler == null) {
            mAutoSaveHandler = Handler()
            mAutoSaveRunnable = Runnable {
                MLog.info("auto saving...")
                if (isContentChanged) {
                    model.saveDraft(makeDraft())
                }
                mAutoSaveHandler!!.postDelayed(mAutoSaveUpdateBodyRunnable, 60000L)
            }
            // fetches the current body from the editor first, then saves 10 seconds later
            mAutoSaveUpdateBodyRunnable = Runnable {
                mRichEditor.requestData(false)
                mAutoSaveHandler!!.postDelayed(mAutoSaveRunnable, 10000L)
            }
        }

        mAutoSaveHandler!!.postDelayed(mAutoSaveUpdateBodyRunnable, if (immediately) 0L else 60000L)
    }

    private fun stopAutoSaveTimer() {
        if (mAutoSaveHandler != null) {
            // Both runnables are removed, because either one may be pending at any point in the
            // cycle.
            mAutoSaveHandler!!.removeCallbacks(mAutoSaveUpdateBodyRunnable)
            mAutoSaveHandler!!.removeCallbacks(mAutoSaveRunnable)
            mAutoSaveHandler = null
        }
    }

    /**
     * Checks, in order, that the file has a path (resized if present), that its original path is
     * not attached yet, that the total stays within the limit, that fewer than 30 files are
     * attached, and that the list accepts it. Example: total 102000 KB plus a 600,000 byte file
     * (585 KB) is 102585, over the limit, so it is rejected.
     */
    internal fun addAttach(file: AttachmentFile): Boolean {
        var text: String? = null
        val path = file.resizedPathIfExists
        if (!TextUtils.isEmpty(path)) {
            val newSize = File(path).length()
            val attachedFileList = model.mAttachedFileList
            if (attachedFileList.findByOriginalPath(file.path ?: path)) {
                text = getString(R.string.community_attachment_error_file_exist)
            } else if (attachedFileList.totalSize() + newSize / 1024 > 102400) { // sizes in KB, limit is 100 MB
                text = String.format(getString(R.string.community_attachment_error_file_size), 100)
            } else if (attachedFileList.size >= 30) {
                text = String.format(getString(R.string.community_attachment_error_file_number), "30")
            } else if (!model.mAttachedFileList.add(file)) {
                text = CommonData.getInstance().appContext.resources.getString(R.string.community_attachment_error_file_exist)
                MLog.error("failed to add file")
            }
        } else {
            text = getString(R.string.community_attachment_error_file_format_not_supported)
        }
        if (text != null) {
            ToastUtil.show(activity, text, Toast.LENGTH_SHORT)
            MLog.error(text)
            return false
        }
        // Only an accepted file refreshes the info view and, for type 10, starts a thumbnail job.
        updateAttachedFileInfoView()
        if (file.type == 10) {
            startVideoThumbnailExtractor(file.uri)
        }
        return true
    }

    override fun onCompressCompleted(attach: AttachmentFile) {
        if (activity != null) {
            // The compression job reports here, so the insert is posted to the UI thread before
            // touching the editor.
            activity!!.runOnUiThread {
                insertVideoOrImageToWebView(attach)
            }
        }
    }

    private fun insertVideoOrImageToWebView(attach: AttachmentFile) {
        // The file goes into the editor only when addAttach accepts it; videos pass the extension
        // of the resized path.
        val mToWebViewRunnable = Runnable {
            if (addAttach(attach)) {
                if (attach.type == 10) {
                    val extension = FileUtil.getFileExtension(attach.resizedPathIfExists)
                    mRichEditor.insertVideo(attach.uri, extension)
                } else if (attach.type == 0) {
                    mRichEditor.insertImage(attach.uri, "")
                }
                mRichEditor.addBottomPadding()
            }
        }
        if (mRichEditor.isReady) {
            mToWebViewRunnable.run()
        } else { //mToWebViewRunnable will be executed one second from now
            mRichEditor.postDelayed({
                mRichEditor.requestFocus()
                mRichEditor.focusEditor(true)
                mToWebViewRunnable.run()
            }, 1000L)
        }
    }

    /**
     * The keyboard counts as shown when the root view is more than 200 dp taller than this
     * fragment's view. Example: root 2400 px, view 1400 px gives 1000 px; at density 3 the limit
     * is 600 px, so it is shown.
     */
    override fun onGlobalLayout() {
        if (view != null) {
            val screenHeight = view!!.rootView.height

            val keypadHeight = screenHeight - view!!.height

            if (keypadHeight > Utility.pxFromDp(200F)) {
                onShowKeyboard()
            } else {
                onHideKeyboard()
            }
        }
    }

    private fun onShowKeyboard() {
        MLog.info("")
        mIsKeyboardShown = true
        if (mAfterShowKeyboardRunnable != null) {
            mAfterShowKeyboardRunnable!!.run()
            mAfterShowKeyboardRunnable = null
        }
    }

    private fun onHideKeyboard() {
        MLog.info("")
        mIsKeyboardShown = false
    }

    private fun truncateBodyIfMaxExceeded(body: String): String {
        val bodyMaxSize = resources.getInteger(R.integer.communityPostingServerBodyMaxChars)
        if (body.length > bodyMaxSize) {
            MLog.info("body length: " + body.length + ", max: " + bodyMaxSize)
            // Below Android N only tags are protected; from N on, the cut is moved back to a
            // character boundary so a character made of several code units is not split.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
            } else {
                val iter = BreakIterator.getCharacterInstance()
                iter.setText(body)

                if (iter.isBoundary(bodyMaxSize)) {
                    // means no truncation in middle of 2-byte+ character
                    MLog.info("boundary: " + bodyMaxSize)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
                }

                val preceding = iter.preceding(bodyMaxSize)
                if (preceding != BreakIterator.DONE) {
                    MLog.info("preceding: " + preceding)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, preceding))
                } else {
                    // means no boundary exists (something went wrong)
                    return body.substring(0, getPrecedingCharIndexNotInTag(body, bodyMaxSize))
                }
            }
        } else {
            return body
        }
    }

    /**
     * Moves the cut before the tag when index falls inside one. Example: in "ab<img src>cd", index
     * 6 has a '<' at 2 and no '>' before it, so 2 is returned; index 12 has '>' at 10 after the
     * '<', so 12 stays. Indexes beyond the length are clamped, and index 0 returns 0.
     */
    private fun getPrecedingCharIndexNotInTag(body: String, index1: Int): Int {
        var index = index1
        if (index > body.length) {
            index = body.length
        }
        val tagStartIndex = body.lastIndexOf('<', index - 1) // exclusive
        val tagEndIndex = body.lastIndexOf('>', index - 1) // exclusive
        return if (tagStartIndex == -1 ||
                tagEndIndex != -1 && Math.max(tagStartIndex, tagEndIndex) != tagStartIndex) {
            index
        } else {
            // index is in a middle of a tag, so put the index in front of the tag (includes multi-line tag)
            tagStartIndex
        }
    }

    /**
     * Below Android N the toolbar is hidden in orientation 2, which is
     * Configuration.ORIENTATION_LANDSCAPE, and shown otherwise.
     */
    private fun updateToolbarForLegacy(type: Int) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val toolbar = activity!!.findViewById<View>(R.id.toolbar)
                if (toolbar != null) {
                    if (type == 2) {
                        toolbar.visibility = View.GONE
                    } else {
                        toolbar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Receives the uploader's messages on the main thread and holds the fragment only weakly;
     * building it opens the progress dialog. Messages are ignored once the fragment or its
     * activity is gone or finishing.
     */
    private class FileUploadHandler(f: PostingFragment, postingVO: PostingBoardVO, mTags: String?, labels: String, coverImage: String) : Handler() {
        /**
         * Starts as the view model's cover value and is replaced by the server id when the
         * uploaded file's content URI matches it, so the request sends the uploaded id.
         */
        var coverImage: String = coverImage
            private set
        private val mFragment: WeakReference<PostingFragment> = WeakReference(f)
        private var postingBoardVO: PostingBoardVO = postingVO
        private var mTags: String? = mTags
        private var mLabels: String = labels
        private lateinit var progressBar: ProgressBar

        lateinit var postingDialog: AlertDialog

        init {
            showProgressDialog(f.requireActivity())
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mFragment.get()
            if (fragment != null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                if (msg.what == 1) {
                    // A message of this kind carries a ratio, arg2 out of arg1. Example: arg1 4
                    // and arg2 1 give 25.
                    val progress = msg.arg2.toFloat() / msg.arg1 * 100

                    progressBar.progress = progress.toInt()
                    MLog.info("progress: $progress")
                } else if (msg.what == 6) {
                    // A message of this kind carries the percentage directly in arg1.
                    val prog = msg.arg1
                    progressBar.progress = prog
                    if (prog > 90F) {
                        // the upload is nearly done, so it can no longer be cancelled
                        postingDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = false
                    }
                } else if (msg.what == 2) {
                    // register the uploaded file's placeholder, and its id if it is the cover image
                    val contentUri = msg.data.getString("contentUri")
                    val fetchUrl = msg.data.getString("serverUrl")
                    val imageId = msg.data.getString("id")
                    if (msg.data.getInt("type") == 10) {
                        val videoAccountId = msg.data.getString("videoAccountId")
                        fragment.mRichEditor.addVideoPlaceHolder(contentUri, imageId, fetchUrl, videoAccountId)
                    } else {
                        fragment.mRichEditor.addImagePlaceHolder(contentUri, imageId, fetchUrl)
                        if (contentUri == fragment.model.mCoverImage) {
                            MLog.info("cover image: " + imageId)
                            coverImage = imageId ?: ""
                        }
                    }
                } else if (msg.what == 4) {
                    MLog.info("uploading body...")
                    // Once every file is done, the editor returns its upload text with the server
                    // placeholders; then either the edit or the create request is sent.
                    fragment.mRichEditor.getTextForUpload(ValueCallback<String> { value ->
                        progressBar.progress = 100
                        val body = addImgClosingTag(value)
                        if (fragment.model.isEditMode) {
                            edit(fragment, body, coverImage)
                        } else {
                            send(fragment, body, coverImage)
                        }
                    })
                } else if (msg.what == 3) {
                    if (postingDialog.isShowing) {
                        postingDialog.dismiss()
                    }

                    // A failure message reports an error only when obj is an ErrorCode; otherwise
                    // the dialog just closes.
                    if (msg.obj is ErrorCode)
                        fragment.handlePostingFail(msg.obj as ErrorCode)
                }
            }
        }

        /**
         * Closes the progress dialog and resets the editor, but only while the activity is alive.
         */
        private fun notifyPostingFail(fragment: PostingFragment, errorCode: ErrorCode) {
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                if (postingDialog.isShowing) {
                    postingDialog.dismiss()
                }
                fragment.handlePostingFail(errorCode)
            }
        }

        private fun edit(fragment: PostingFragment, body: String, url: String) {
            val searchDo = object : SingleObserver<EditMessageResp> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(editMessageResp: EditMessageResp) {
                    val fragment = mFragment.get() ?: return
                    // A missing status counts as success; only a status other than "success"
                    // fails.
                    if (editMessageResp.status() != null && editMessageResp.status() != "success") {
                        MLog.error("$editMessageResp")
                        notifyPostingFail(fragment, ErrorCode.UNKNOWN_ERROR)
                        return
                    }

                    MLog.debug("post id: request ${fragment.mBoardPostId}, response ${editMessageResp.id()}")

                    if (fragment.activity == null || fragment.activity!!.isFinishing) {
                        return
                    }

                    if (postingDialog.isShowing) {
                        postingDialog.dismiss()
                    }

                    fragment.notifyPostingSuccessed(editMessageResp.id(), fragment.model.categoryId)
                }

                override fun onError(e: Throwable) {
                    val fragment = mFragment.get() ?: return
                    MLog.debug("error: $e")
                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = e.errorCode
                    }
                    notifyPostingFail(fragment, errorCode)
                }
            }

            // An empty label or tag value is sent as ",".
            val msgLabels = if (mLabels.isNotEmpty()) mLabels else ","

            val request = mapOf( "msgLabels" to msgLabels, "cover_image" to url)
            MLog.info("body length: ${body.length}")

            LithiumAPIClient.getService().editMessage(LithiumNetworkData.getCommunityId(), request,
                LithiumHeaderHelper.getPostHeaders(), fragment.mBoardPostId, body, postingBoardVO.subject,
                if (TextUtils.isEmpty(mTags)) "," else mTags!!, fragment.model.categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchDo)
        }

        /**
         * Sends device details, caller package and cover image with the new message; labels are
         * left out for contest boards or when empty.
         */
        private fun send(fragment: PostingFragment, body: String, url: String) {
            val deviceInfo = if (fragment.activity != null)
                DeviceInfoVO(fragment.activity)
            else
                DeviceInfoVO()
            MLog.debug(this, deviceInfo.toString())

            val request = HashMap<String, String>()
            request["dvcBuildNo"] = deviceInfo.buildId
            request["dvcModelNo"] = deviceInfo.model
            request["dvcName"] = deviceInfo.name
            request["dvcNetwork"] = deviceInfo.networkOperator
            request["devRelNo"] = deviceInfo.androidVersion
            request["callerPackageName"] = fragment.callerPackage
            request["dvcUid"] = deviceInfo.dvcUid
            request["cover_image"] = url
            val category: Category? = CategoryManager.getInstance().getCategory(fragment.model.categoryId)
            val isContestBoard = category?.isContestType ?: false
            if (!TextUtils.isEmpty(mLabels) && !isContestBoard) {
                request["msgLabels"] = mLabels
            }

            val searchDo = object : SingleObserver<CreateMessageResp> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(createMessageResp: CreateMessageResp) {
                    val fragment = mFragment.get() ?: return
                    // As with edits, a null status counts as success.
                    if (createMessageResp.status != null && createMessageResp.status != "success") {
                        MLog.error("${createMessageResp}")
                        notifyPostingFail(fragment, ErrorCode.UNKNOWN_ERROR)
                        return
                    }

                    MLog.debug("post id:${createMessageResp.id}")
                    if (!TextUtils.isEmpty(fragment.mTagList)) {
                        fragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TAG, arrayOf("postId", "tag", "referer"), arrayOf(createMessageResp.id.toString(), fragment.mTagList, UserEventLog.ScreenID.COMMUNITY_POSTING.getScreenId()))
                    }
                    if (fragment.activity == null || fragment.activity!!.isFinishing) {
                        return
                    }
                    if (postingDialog.isShowing) {
                        postingDialog.dismiss()
                    }
                    fragment.notifyPostingSuccessed(createMessageResp.id, fragment.model.categoryId)
                }

                override fun onError(e: Throwable) {
                    val fragment = mFragment.get() ?: return
                    MLog.debug("error: $e")
                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = e.errorCode
                    }
                    notifyPostingFail(fragment, errorCode)
                }
            }

            MLog.info("body length: ${body.length}")

            LithiumAPIClient.getService().createMessageWithEmbeddedImage(LithiumNetworkData.getCommunityId(), request,
                LithiumHeaderHelper.getPostHeaders(), fragment.model.categoryId, body,
                postingBoardVO.subject, mTags.orEmpty()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchDo)
        }

        private fun showProgressDialog(activity: Activity) {
            val dialogView = activity.layoutInflater.inflate(R.layout.view_custom_progress_dialog_body, null) as ViewGroup
            // The percentage text is hidden, leaving only the bar.
            val progressRate = dialogView.findViewById<View>(R.id.progressRate)!!
            progressRate.visibility = View.GONE
            progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)!!

            postingDialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.community_posting_uploading)
                    .setView(dialogView)
                    .setNegativeButton(R.string.dialog_cancel_button) { dialog, which ->
                        val fragment = mFragment.get() ?: return@setNegativeButton
                        fragment.cancelPosting()
                    }
                    .setCancelable(false)
                    .show()
        }
    }


    /**
     * Bridges editor attachment events to usage logs, paste handling and the fragment's attach
     * paths.
     */
    inner class AttachEventListener : RichWebTextEditor.OnAttachEventListener {
        val fragment get() = this@PostingFragment

        override fun onAttachEvent(type: String) {
            when (type) {
                "image_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_IMAGE_DESC)
                "video_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_VIDEO_DESC)
                "delete" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_DELETE)
            }
        }

        override fun onAttachPasteKey(event: KeyEvent): Boolean {
            // Paste keys are handed to the drag-and-drop helper, which can attach clipboard files.
            return DragAndDropUtil.onKeyUp(activity, event.keyCode, event)
        }

        override fun onAttachPasted(fd: FileDescriptor) {
            startImageCompression(null, null, fd, null)
        }

        override fun onAttachInserted(uri: Uri?, mime: String) {
            setAttachedFile(uri, null, mime)
        }

        override fun insertHtmlWithImages(html: String) {
            // Each image path found in the HTML is compressed with a listener that also gets the
            // HTML; HTML without images is inserted directly.
            val paths = PostingUtils.getImgPathFromHtml(html)
            val listener = AttachInsertHtmlListener(this, paths, html)

            MLog.info("image list size: ${paths.size}")

            if (paths.isEmpty()) {
                insertHtml(html)
            } else {
                for (path in paths) {
                    // Paths starting with "content", in any case, are passed as URIs; others as
                    // file paths.
                    if (path?.toLowerCase(Locale.getDefault())?.startsWith("content") == true) {
                        startImageCompression(Uri.parse(path), null, null, listener)
                    } else {
                        startImageCompression(null, path, null, listener)
                    }
                }
            }
        }

        fun insertHtml(str: String) {
            mRichEditor.insertHtml(str, true, true)
        }
    }


    companion object {
        const val KEY_EDITING_POST_ID = "BoardPostId"
        private const val ARGUMENT_TAG_ARRAY_LIST = "tagArrayList"
        private const val TAGS_LIMIT = 10
        private const val TAGS_CHAR_LIMIT = 300

        @JvmStatic
        fun newInstance() : PostingFragment {
            val fragment = PostingFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
        /**
         * Negative values count as 0, and the result is rounded to the nearest pixel. Example: 10
         * dp at density 2.75 gives 27.5 + 0.5 = 28.
         */
        fun dpToPixelForDefaultDisplay(context: Context, value: Int): Int {
            return (Math.max(0, value) * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
        }

        /**
         * For each "data-lithium-id", finds the next '>' and makes that tag self-closing if it is
         * not already. Example: <img data-lithium-id="5"> becomes <img data-lithium-id="5" />. An
         * empty or null input gives "".
         */
        fun addImgClosingTag(htmlText: String?) : String {
            if (TextUtils.isEmpty(htmlText)) {
                return ""
            }

            val outputTag = StringBuilder()
            var lastPos = 0
            while (true) {
                val start = htmlText!!.indexOf("data-lithium-id", lastPos)
                if (start == -1) {
                    break
                }
                val end = htmlText.indexOf('>', start + "data-lithium-id".length)

                // Without a closing '>', scanning stops and the rest of the text is copied
                // unchanged.
                if (end == -1) {
                    MLog.error("cannot find end tag")
                    break
                }

                outputTag.append(htmlText, lastPos, end)
                if (htmlText[end - 1] != '/') {
                    outputTag.append(" />") //end tag 가 없는 경우 붙여준다.
                } else {
                    outputTag.append('>')
                }
                lastPos = end + 1
            }
            outputTag.append(htmlText, lastPos, htmlText!!.length)
            return outputTag.toString()
        }
        const val TAG = "PostingFragment"
    }
}
