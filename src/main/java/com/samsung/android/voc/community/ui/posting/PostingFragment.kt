/*
 * Runs the screen where a user writes a new community post or edits an existing one, with a title,
 * a WebView rich body editor, tags, a forum and label chooser, and image or video attachments. The
 * body is never read directly: each read calls requestData on the editor, and whichever
 * OnDataReadyListener is installed pushes a ComposingData into PostingViewModel.
 * onComposingDataChanged then treats that snapshot as a send, a back press or a plain refresh.
 * Attachments arrive from a popup, drag and drop, paste or HTML insertion, are compressed or
 * thumbnailed by AttachmentAsyncWorker, checked by the model and inserted into the editor. Sending
 * uploads files through CommunityFileUploader, whose FileUploadHandler messages drive progress and
 * then post the body, while a Handler timer saves drafts.
 */
package com.samsung.android.voc.community.ui.posting

import android.annotation.SuppressLint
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
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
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
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.database.AppDatabase
import com.samsung.android.voc.common.database.model.AttachmentFile
import com.samsung.android.voc.common.database.model.CommunityDraft
import com.samsung.android.voc.common.database.model.PostType
import com.samsung.android.voc.common.lifecycle.EventObserver
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.ui.MembersProgressBar
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.report.util.screengathering.ScreenGathering
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.NumberDisplayUtil
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isStoragePermissionAllowed
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.signin.ICommunitySignInListener
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.MainActivity
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.voc.community.ui.detail.FullscreenableChromeClient
import com.samsung.android.voc.community.ui.editor.ComposingAttach
import com.samsung.android.voc.community.ui.editor.ComposingData
import com.samsung.android.voc.community.ui.editor.RichWebTextEditor
import com.samsung.android.voc.community.ui.editor.UiComposingData
import com.samsung.android.voc.community.ui.editor.listener.OnAttachEventListener
import com.samsung.android.voc.community.ui.editor.listener.OnButtonClickListener
import com.samsung.android.voc.community.ui.editor.listener.OnCursorChangeListener
import com.samsung.android.voc.community.ui.editor.listener.OnDataReadyListener
import com.samsung.android.voc.community.ui.editor.listener.OnImageClickListener
import com.samsung.android.voc.community.ui.editor.listener.OnLayoutChangeListener
import com.samsung.android.voc.community.ui.editor.listener.OnLongClickListener
import com.samsung.android.voc.community.ui.editor.listener.OnTextChangeListener
import com.samsung.android.voc.community.ui.forumchooser.ForumChooserActivity
import com.samsung.android.voc.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.voc.community.ui.util.LabelAccessibilityDelegate
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.CommunityFileUploader
import com.samsung.android.voc.community.util.ImageFileCompressionThread
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.community.util.VideoThumbnailExtractor
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.common.di.extension.provideUriIdlingResource
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.databinding.PostingFragmentBinding
import com.samsung.android.voc.extension.snack
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.PostingMessageResp
import java.io.File
import java.io.FileDescriptor
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The global layout callback is used to detect the soft keyboard, the draft dialog callbacks
 * decide how the screen is left, and the compression listener receives compressed images to
 * insert.
 */
class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener, PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {

    /**
     * Non-null only while the autosave timer runs; stopAutoSaveTimer sets it to null and
     * startAutoSaveTimer creates it again together with both runnables.
     */
    private var mAutoSaveHandler: Handler? = null
    /**
     * The two runnables call each other: this one asks the editor for fresh data and schedules the
     * save 10 s later, and the save schedules this one again 60 s after that.
     */
    private lateinit var mAutoSaveUpdateBodyRunnable: Runnable
    private lateinit var mAutoSaveRunnable: Runnable

    private lateinit var mRichEditor: RichWebTextEditor
    /**
     * At most one drag-and-drop receiver is registered at a time; a new registration first
     * unregisters the previous one, and onDestroyView unregisters whatever is left.
     */
    private var mDragAndDropReceiver: BroadcastReceiver? = null
    /**
     * Holds a cursor scroll request made while the keyboard was hidden; onShowKeyboard runs it
     * once and then clears it.
     */
    private var mAfterShowKeyboardRunnable: Runnable? = null

    private val attachAsyncWorker = AttachmentAsyncWorker()
    /**
     * Captions taken from the latest data snapshot; send hands them to the uploader together with
     * the attachment list.
     */
    private var mCaptionList: List<ComposingAttach> = ArrayList()
    /**
     * Counts back-to-back data re-requests made by updateData after it finds missing local files;
     * it goes back to 0 whenever a snapshot is accepted.
     */
    private var mRequestDataCount = 0
    /**
     * Folder under the app files dir that holds compressed images and video thumbnails; it is
     * deleted recursively after a post succeeds.
     */
    private lateinit var mResizeDirectory: String
    private var mAttachPopup: AttachmentItemsPopup? = null
    private var postingDialog: AlertDialog? = null
    var postingProgressBar: MembersProgressBar? = null

    /**
     * The uploader reports each stage as a Message handled on the main looper by
     * FileUploadHandler.
     */
    private val fileUploader = CommunityFileUploader(FileUploadHandler())

    /**
     * Set when pressBack throws IllegalStateException inside handleSend; onResume then tries
     * pressBack again.
     */
    private var mIsBack = false
    /**
     * True from send until a failure or a cancel; it blocks autosave on pause, keyboard restore on
     * resume and a second send.
     */
    private var mIsPosting = false
    private var mIsKeyboardShown = false
    private var isStoryContest = false

    /**
     * Set by loadDraft; if the user then leaves without changes, the loaded draft is cleared
     * instead of being kept.
     */
    private var draftLoaded = false
    /**
     * Makes the draft observer act only on its first emission, so later draft saves do not open
     * the load prompt again.
     */
    private var draftObserverCalled = false

    /**
     * Reset on each send press, so at most one error dialog or snackbar is shown per attempt.
     */
    private var isErrorDialogShown = false

    /**
     * True only when the body was changed and is longer than 60000 characters; it blocks sending
     * and attaching.
     */
    private var mMaxLengthExceeded = false

    lateinit var model: PostingViewModel

    /**
     * In edit mode, menu items are ignored until the first plain data snapshot has come back from
     * the editor.
     */
    private var mIsEditModeDataLoaded = false

    lateinit var mBinding: PostingFragmentBinding

    /**
     * A non-null referent means the draft dialog is showing; this suppresses the keyboard and
     * stops a second dialog from opening.
     */
    private var saveDraftDialog: WeakReference<DialogFragment>? = null

    /**
     * Window corner value read before it is set to 0, and put back in onDestroyView.
     */
    private var savedRoundedCorner = 0

    /**
     * Last positive scroll offset the editor asked for in onScrollTo.
     */
    var mScrollToOffset = -1

    /**
     * setUpCategoryFromExtras has to run before the title is set and the layout is built, because
     * it sets isStoryContest, which those steps read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.debug("")

        val activity = activity ?: return container
        val arguments = arguments ?: return container

        val draftDao = AppDatabase.getInstance(appContext()).communityDraftDao
        val factory: ViewModelProvider.Factory = PostingViewModelFactory(this, arguments, draftDao)
        // The view model belongs to the activity, so composing state and attachments survive when
        // the fragment view is recreated.
        model = ViewModelProvider(requireActivity(), factory).get(PostingViewModel::class.java)

        setUpCategoryFromExtras(savedInstanceState)

        title = if (isStoryContest) getString(R.string.enter_contest) else getString(R.string.community_posting_title_bulletin)

        mBinding = PostingFragmentBinding.inflate(inflater)
        mBinding.lifecycleOwner = this

        Utility.setListWidth(mBinding.postingScrollView)

        val view = mBinding.root
        setHasOptionsMenu(true)

        // Rounded window corners are turned off while this screen is shown and put back in
        // onDestroyView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            savedRoundedCorner = requireActivity().window.decorView.semGetRoundedCorners()
            requireActivity().window.decorView.semSetRoundedCorners(0)
        }

        val window = activity.window
        val mainContent = activity.findViewById<View>(R.id.main_content)
        Utility.setWindowInsetsCallback(window, mainContent, mBinding.richEditorToolbarContainer)

        // Trailing slash included, so callers can append file names directly.
        mResizeDirectory = activity.filesDir.toString() + "/posting_resize/"

        initForumChooserLayout()

        // The title is limited to 80 characters.
        mBinding.titleEdittext.addTextChangedListener(TextLimitWatcher(activity, 80, mBinding.titleEdittext))
        initRichEditor()
        mBinding.richEditorBodyContainer.addView(mRichEditor)
        mBinding.richEditorToolbar.setRichTextEditor(mRichEditor)

        // Story contest posts have no tags, so both the tag subheader and the tag field are
        // hidden.
        if (isStoryContest) {
            mBinding.tagSubheader.root.visibility = View.GONE
            mBinding.tagsEdittext.visibility = View.GONE
        } else {
            mBinding.tagSubheader.subheaderTitle.text = getString(R.string.community_board_detail_tag)
            mBinding.tagsEdittext.filters = arrayOf(getTagInputFilter(activity))
            mBinding.tagsEdittext.addTextChangedListener(getTagTextLimitWatcher(activity, mBinding.tagsEdittext))
        }

        // True only on first creation, which is the only time a stored draft is offered.
        initCreatePostView(savedInstanceState == null)

        // Connects drag-and-drop drops to the same attach path that the picker uses.
        val callback: DragAndDropUtil.EventCallback = object : DragAndDropUtil.EventCallback {
            override fun onItemDrop(item: FileProviderItem) {
                MLog.info(item.uri.toString())
                setAttachedFile(item.uri, item.path, item.mime)
            }

            // A drop is accepted only when storage permission is granted (checked with request
            // code 7001), fewer than 30 files are attached and the total attachment size is below
            // 102400.
            override fun canAddItem(): Boolean {
                return activity.isStoragePermissionAllowed(this@PostingFragment, getString(R.string.app_name), 7001)
                        && model.mAttachedFileList.size() < 30 && model.mAttachedFileList.totalSize() < 102400
            }

            override fun isSupportedType(mime: String): Boolean {
                return this@PostingFragment.isSupportedType(mime)
            }

            // Registers with a permission string, so only broadcasters holding that permission can
            // deliver to the receiver.
            override fun registerReceiver(br: BroadcastReceiver, filter: IntentFilter) {
                mDragAndDropReceiver?.let { activity.unregisterReceiver(it) }

                mDragAndDropReceiver = br
                activity.registerReceiver(br, filter, "dexonpc.app.action.permission.KMS_FILETRANSFER_DRAG_FILEINFO", null)
            }

            override fun unregisterReceiver() {
                mDragAndDropReceiver?.let {
                    activity.unregisterReceiver(it)
                    mDragAndDropReceiver = null
                }
            }

            override fun getTempDirectory(): String? {
                return requireContext().getExternalFilesDir(null)?.absolutePath
            }
        }

        // Drops are accepted on the root view, the title, the editor and the tag field.
        DragAndDropUtil.setDragAndDropListener(callback, view, mBinding.titleEdittext, mRichEditor, mBinding.tagsEdittext)

        // The first autosave data request runs 60 s after the view is created.
        startAutoSaveTimer(false)
        // Used to detect when the keyboard shows or hides; onDestroyView removes it.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        return view
    }

    /**
     * Runs when the original post has loaded: it fills the editor with the body, attachments and
     * cover image, and resets the loaded flag so the menu waits for the editor's first snapshot.
     */
    private fun initEditPostView() {
        mIsEditModeDataLoaded = false

        title = getString(R.string.community_posting_title_edition)
        mRichEditor.setForEditMode(model.composingBodyText, Util.makeJson(activity, model.mAttachedFileList, model.mCoverImage))
        setInitialData()
    }

    /**
     * Existing posts are set up by the getOriginalPost observer instead. On first creation a
     * stored draft of the matching post type is looked up; if one exists the user is asked whether
     * to load it, otherwise the editor starts normally. On recreation the prompt is skipped.
     */
    private fun initCreatePostView(isFirstCreate: Boolean) {
        if (model.hasPostId) {
            return
        }

        if (isFirstCreate) {
            model.draft.observe(viewLifecycleOwner, { draft: CommunityDraft? ->
                if (!draftObserverCalled) {
                    draftObserverCalled = true
                    if (draft != null) {
                        PostingLoadDraftDialogFragment.show(this)
                    } else {
                        initEditMode()
                    }
                }
            })
            model.loadDraft(if (isStoryContest) PostType.STORY_CONTEST else PostType.COMMUNITY_POST)
        } else {
            initEditMode()
        }
    }

    /**
     * Restores a body already held by the model, for example after recreation, together with its
     * attachments but without a cover image.
     */
    private fun initEditMode() {
        if (model.composingBodyText != null) {
            mRichEditor.setForEditMode(model.composingBodyText, Util.makeJson(requireContext(), model.mAttachedFileList, null))
        }
        setInitialData()
    }

    /**
     * Resolves which category the post goes to from the categoryId argument. A board is used as
     * is, a category with exactly one child board uses that child's id, and a read-only category
     * keeps the empty id. This only happens on a fresh start, so a restored selection is not
     * overwritten, but isStoryContest is set every time.
     */
    private fun setUpCategoryFromExtras(savedInstanceState: Bundle?) {
        val categoryId: String? = arguments?.getString("categoryId") ?: ""
        val categoryManager = CategoryManager.getInstance()

        if (categoryId.isNullOrEmpty()) {
            return
        }

        val category = categoryManager.getCategory(categoryId)

        if (savedInstanceState == null && category != null) {
            var postingCategoryId: String? = ""
            when {
                category.isReadOnlyType -> Unit
                category.isBoard -> postingCategoryId = categoryId
                category.hasOneChildBoard() -> postingCategoryId = (category.childList[0] as Category).vo.id
            }

            // postingCategoryId always holds at least an empty string here, so setCategory is
            // called for every non-null category on a fresh start.
            if (postingCategoryId != null) {
                val labels: List<String> = arguments?.getStringArrayList("categoryLabels") ?: emptyList()

                model.setCategory(CategoryLabels(postingCategoryId, labels))
            }
        }

        isStoryContest = category?.isContestType ?: false
    }

    /**
     * The attach popup is rebuilt from saved state before the observers start, so results that
     * come back after recreation reach the popup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasAttachPopup")) {
            initAttachPopup(savedInstanceState)
        }
        mBinding.model = model
        setupObservers()
    }

    private fun setupObservers() {
        model.getComposingData().observe(viewLifecycleOwner, EventObserver { onComposingDataChanged(it) })

        model.getCategory().observe(viewLifecycleOwner, { labels: CategoryLabels ->
            MLog.debug("selected category: ${labels.categoryId}")
            setEditorPlaceHolder()
        })

        model.getSelectedCategory().observe(viewLifecycleOwner, { category: Category ->
            MLog.debug("selected category: ${category.id} hasLabel: ${category.hasLabel()}")
            updateCategoryLabel(category)
        })

        // Each batch of picked items is attached once and the LiveData is then reset to an empty
        // list; the empty emission is ignored.
        model.getAttachPopupLiveData().observe(viewLifecycleOwner, { list: List<FileProviderItem> ->
            if (list.isNotEmpty()) {
                for (item in list) {
                    setAttachedFile(item.uri, item.path, item.mime)
                }
                model.getAttachPopupLiveData().setValue(emptyList())
            }
        })

        // In edit mode the screen cannot work without the original post, so a null result finishes
        // the activity.
        if (model.hasPostId) {
            model.getOriginalPost().observe(viewLifecycleOwner, { post: Post? ->
                if (post != null) {
                    initEditPostView()
                } else {
                    MLog.error("failed to load post ${model.postId}")
                    requireActivity().finish()
                }
            })
        }

        // Results of model.post arrive here; only SUCCESS and ERROR are handled, and other
        // statuses are ignored.
        model.getPostingState().observe(viewLifecycleOwner, EventObserver { resp: SingleDataResponse<PostingMessageResp> ->
            when (resp.status) {
                SingleDataStatus.SUCCESS -> resp.data?.let { onPostingSuccess(it) }
                SingleDataStatus.ERROR -> resp.error?.let { onPostingError(it) }
                else -> Unit
            }
        })
    }

    /**
     * Single dispatcher for every editor snapshot. If updateData returns false, the editor was
     * asked for data again and the next snapshot takes over. A send press that does not start a
     * post restores the default listener and autosave; a back press shows the discard dialog when
     * content changed, clears a loaded draft when it did not, or simply leaves; a plain snapshot
     * refreshes the attachment info and marks edit data as loaded.
     */
    private fun onComposingDataChanged(od: UiComposingData) {
        val cd = od.data
        val allReceived = updateData(cd.text, cd.serverAttach, cd.localAttach, cd.isForUpload, cd.isMediaInsert, cd.coverImage)
        if (!allReceived) return

        if (od.isSendPressed) {
            if (!handleSend()) {
                Handler().post {
                    mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
                    startAutoSaveTimer(false)
                }
            }
        } else if (od.isBackKeyPressed) {
            when {
                model.isContentChanged -> showDiscardDialog()
                draftLoaded -> {
                    lifecycleScope.launch {
                        // The draft is removed before going back, so an untouched loaded draft
                        // does not stay in storage.
                        model.clearDraft()?.join()
                        pressBack()
                    }
                }
                else -> pressBack()
            }
        } else {
            updateAttachedFileInfoView()
            mIsEditModeDataLoaded = true
        }
    }

    /**
     * Creates the editor with an editable WebView theme and connects its callbacks. Any snapshot
     * not requested by send or back goes through DefaultDataReadyListener.
     */
    private fun initRichEditor() {
        mRichEditor = RichWebTextEditor(ContextThemeWrapper(context, R.style.VocAppTheme_EditableWebView))
        mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
        mRichEditor.webChromeClient = FullscreenableChromeClient(activity, null)
        mRichEditor.init(activity)
        // Gives the editor descriptions of attachments already in the model, without a cover
        // image.
        mRichEditor.setMediaDescription(Util.makeJson(activity, model.mAttachedFileList, null))
        mRichEditor.setOnButtonClickListener(object : OnButtonClickListener {
            override fun onVideoButtonClicked(source: String?) {
                mRichEditor.requestFocus()
                if (source != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(source), "video/*")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }
            }
        })
        mRichEditor.setOnImageClickListener(object : OnImageClickListener {
            override fun onImageClicked(id: String, srcList: Array<String>) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_VIEW)
            }
        })
        mRichEditor.setOnAttachEvent(AttachEventListener())
        // Scrolling is turned off while an item in the editor is selected, so dragging that item
        // does not also scroll the page.
        mRichEditor.setOnChildListChanged { selected ->
            MLog.info("selected: $selected")
            mBinding.postingScrollView.setEnableScroll(!selected)
        }
        mRichEditor.setOnLongClickListener(object : OnLongClickListener {
            override fun onLongClick(selected: Boolean) {
                MLog.info("setEnableScroll: ${!selected}")
                mBinding.postingScrollView.setEnableScroll(!selected)
            }
        })
        // The formatting toolbar is shown only while the editor has focus.
        mRichEditor.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> mBinding.richEditorToolbarContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE }
        mRichEditor.setElementChangeListener(mBinding.richEditorToolbar)
        mRichEditor.setOnTextChangeListener(object : OnTextChangeListener {

            override fun onTextChange(text: String) {
                model.composingBodyText = text
            }

            // The popup is shown whenever the length goes above 60000, but the blocking flag is
            // set only if the body changed. For example, loaded content of 60001 characters with
            // isBodyChanged false shows the popup and leaves sending allowed.
            override fun onBodyLengthChanged(length: Int, isBodyChanged: Boolean) {
                val isExceeded = length > 60000
                if (isExceeded) {
                    showMaxLengthExceededPopup()
                }
                mMaxLengthExceeded = isBodyChanged && isExceeded
            }
        })
        mRichEditor.setOnCursorChangeListener(object : OnCursorChangeListener {
            override fun onCursorPosition(top: Int, bottom: Int) {
                scrollToCurCursorPosition(top, bottom)
            }
        })

        setResizeListener()
    }

    private fun showMaxLengthExceededPopup() {
        view?.snack(getString(R.string.common_characters_limit_reached, 60000))
    }

    /**
     * In the US only images are supported; elsewhere images and videos are. A null mime type is
     * never supported.
     */
    private fun isSupportedType(mime: String?): Boolean {
        return if (LithiumNetworkData.isUsCountry()) {
            mime != null && mime.startsWith("image/")
        } else {
            mime != null && (mime.startsWith("image/") || mime.startsWith("video/"))
        }
    }

    /**
     * Keeps the outer scroll view in step with the editor's content size, its scroll requests and
     * media drags.
     */
    private fun setResizeListener() {
        mRichEditor.setOnLayoutChangeListener(object : OnLayoutChangeListener {

            override fun onScrollTo(offset: Int) {
                MLog.info("offset: $offset")
                if (offset > 0) {
                    mBinding.postingScrollView.smoothScrollTo(0, offset)
                    mScrollToOffset = offset
                }
            }

            // The editor's height follows the height it reports; zero or negative values are
            // ignored.
            override fun onResize(height: Int) {
                MLog.info("height: $height")
                if (height > 0) {
                    val layoutParams = mRichEditor.layoutParams
                    layoutParams.height = height
                    mRichEditor.layoutParams = layoutParams
                }
            }

            // Gives the top of v in the scroll view's coordinates, found by offsetting its drawing
            // rect.
            private fun getTop(v: View): Int {
                val rect = Rect()
                v.getDrawingRect(rect)
                mBinding.postingScrollView.offsetDescendantRectToMyCoords(v, rect)
                return rect.top
            }

            // Scrolls the page while media is dragged near an edge. For example, with scrollY 800
            // and the editor top at 300, offsetY is 500; with a view height of 1000, maxY is 1500;
            // with a visible 100 px toolbar, endY is 1400. A pos of 450 scrolls up 30 px, a pos of
            // 1450 scrolls down 30 px, and each callback moves one step.
            override fun onDragMedia(pos: Int) {
                val offsetY = mBinding.postingScrollView.scrollY - getTop(mRichEditor)
                val maxY = offsetY + mBinding.postingScrollView.height
                val endY = maxY - if (mBinding.richEditorToolbarContainer.visibility == View.VISIBLE) mBinding.richEditorToolbarContainer.height else 0
                MLog.debug("pos: $pos, $offsetY, $endY")

                if (offsetY > 0 && pos < offsetY) {
                    mBinding.postingScrollView.smoothScrollBy(0, -30)
                } else if (pos > endY) {
                    mBinding.postingScrollView.smoothScrollBy(0, 30)
                }
            }
        })
    }

    /**
     * Does nothing while the draft dialog is showing, so the keyboard does not rise behind it.
     */
    fun showKeyBoard(context: Context?, view: View?) {
        if (saveDraftDialog?.get() != null) {
            return
        }
        if (context == null || view == null) {
            return
        }

        MLog.info("showKeyBoard. target view - $view")
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    /**
     * Focuses the first empty field. If the title is filled but the body is empty, the title is
     * focused first and the editor is focused 100 ms later.
     */
    private fun setFocusToEmptyEdittext() {
        when {
            model.composingSubjectText.isNullOrEmpty() -> showKeyBoard(activity, mBinding.titleEdittext)
            model.composingBodyText.isNullOrEmpty() -> {
                showKeyBoard(activity, mBinding.titleEdittext)
                mRichEditor.postDelayed({ showKeyBoard(activity, mRichEditor) }, 100)
            }
            model.composingTagText.isNullOrEmpty() -> showKeyBoard(activity, mBinding.tagsEdittext)
            else -> showKeyBoard(activity, mBinding.titleEdittext)
        }
    }

    /**
     * Priority order: the beta suggestion hint, then the gallery hints chosen by Japan device and
     * tablet, then the base hint, which is the contest message for story contests.
     */
    private fun setEditorPlaceHolder() {
        @StringRes var placeHolderResId = if (isStoryContest) R.string.contest_no_post_message
        else if (DeviceInfo.isJapanDevice()) R.string.community_posting_body_hint_not_gallery_jpn else R.string.community_posting_body_hint_not_gallery
        val selectedCategory = CategoryManager.getInstance().getCategory(model.categoryId)
        if (CategoryManager.getInstance().isBeta && selectedCategory != null && selectedCategory.hasMeta("suggestion")) {
            placeHolderResId = R.string.community_posting_body_hint_beta_suggestion
        } else if (CategoryManager.isGalleryCategory(model.categoryId)) {
            placeHolderResId = if (DeviceInfo.isJapanDevice()) {
                if (DeviceInfo.isTabletDevice()) R.string.community_posting_body_hint_gallery_tablet_jpn else R.string.community_posting_body_hint_gallery_phone_jpn
            } else {
                if (DeviceInfo.isTabletDevice()) R.string.community_posting_body_hint_gallery_tablet else R.string.community_posting_body_hint_gallery_phone
            }
        }
        mRichEditor.setPlaceholder(getString(placeHolderResId))
    }

    /**
     * Opens the chooser with the current category and labels already selected.
     */
    private fun startForumChooser() {
        val paths: ArrayList<String?> = arrayListOf(model.categoryId)
        val forumLabels: ArrayList<String> = ArrayList(model.labels)
        ForumChooserActivity.startForumChooser(this, true, paths, forumLabels, arguments?.getString("rootCategoryId"), true)
    }

    /**
     * Story contests never show the chooser. Otherwise a click opens it only when PostingUtils
     * allows choosing a forum; if not, only the icon is hidden.
     */
    private fun initForumChooserLayout() {
        if (isStoryContest) {
            mBinding.forumChooserContainer.visibility = View.GONE
            return
        }

        val categoryId = arguments?.getString("categoryId")
        val rootCategoryId = arguments?.getString("rootCategoryId")

        if (PostingUtils.isForumSelectable(categoryId, rootCategoryId)) {
            // The icon forwards its click to the container, so both share the single-click guard
            // and the usage log.
            mBinding.selectForumIcon.setOnClickListener { mBinding.forumChooserContainer.performClick() }
            mBinding.forumChooserContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_FORUM)
                    startForumChooser()
                }
            })
            AccessibilityUtil.setAccessibilityView(activity, mBinding.communityForumChooser)

            AccessibilityUtil.setAccessibilityElementTypeToButton(mBinding.forumChooserContainer)
        } else {
            mBinding.selectForumIcon.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.posting_menu, menu)

        // The send action view gets its own description and button role for accessibility.
        menu.findItem(R.id.action_send)?.actionView?.let {
            it.contentDescription = getString(R.string.community_posting_post)
            AccessibilityUtil.setAccessibilityElementTypeToButton(it)
        }
    }

    private fun pressBack() {
        hideSoftInput(activity)
        BaseActivityManager.pressBack(activity)
    }

    /**
     * Send does not post directly. After the account precheck and sign-in, the autosave timer is
     * stopped so a timed request does not come back through the send listener, and the editor is
     * asked for upload data, which arrives flagged isSendPressed. If the user is not signed in,
     * sign-in is started and send is not retried on success. Edit mode ignores items until data
     * has loaded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (activity == null) {
            return false
        }

        if (model.isEditMode && !mIsEditModeDataLoaded) {
            return false
        }

        if (item.itemId == R.id.action_send) {
            isErrorDialogShown = false

            if (SamsungAccountHelper2.precheckAccountState(requireActivity())) {
                if (CommunitySignIn.getInstance().isSignedIn) {
                    MLog.info("request data to webview")
                    stopAutoSaveTimer()
                    mRichEditor.setOnDataUpdateCallback(object : OnDataReadyListener {
                        override fun onDataReady(data: ComposingData) {
                            model.setComposingData(UiComposingData(data, isSendPressed = true))
                        }
                    })
                    mRichEditor.requestData(true)
                } else {
                    CommunitySignIn.getInstance().startSignIn(object : ICommunitySignInListener {
                        override fun onSignInSuccess() {
                            MLog.info("signed in")
                        }

                        override fun onSignInFailed() {
                            MLog.error("sign in failed")
                        }
                    })
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing happens unless every permission was granted. The attach popup handles the request
     * first; request code 4000 then opens the gallery with a limit of 30 items, and 8001 pastes an
     * image into the editor.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (grantResults.isEmpty()) {
            return
        }

        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        if (mAttachPopup != null) {
            if (mAttachPopup!!.onRequestPermissionsResult(requestCode)) return
        }

        MLog.info("requestCode: $requestCode")
        when (requestCode) {
            4000 ->
                AttachmentItemsPopup.launchGallery(this, 30, 4000, LithiumNetworkData.isUsCountry())
            8001 -> mRichEditor.pasteImage()
        }
    }

    /**
     * A back press that failed earlier is retried here. If the title or the editor had focus and
     * no post is in progress, the keyboard is shown again after 300 ms.
     */
    override fun onResume() {
        super.onResume()

        if (mAttachPopup != null && ScreenGathering.isStopRecordingRequested()) {
            mAttachPopup!!.finishScreenCaptureTools()
        }

        if (activity == null) {
            return
        }

        if (mIsBack) {
            pressBack()
            return
        }

        updateAttachedFileInfoView()

        val focused = activity!!.currentFocus
        MLog.info("focused: $focused")

        if (!mIsPosting && (focused === mBinding.titleEdittext || focused === mRichEditor)) {
            Handler().postDelayed({ showKeyBoard(activity, focused) }, 300)
        }
    }

    override fun updateActionbar() {
        if (activity == null) {
            return
        }

        val mainActivity = activity as MainActivity?
        baseActivityManager.setToolbar(mainActivity!!.toolbar)
        baseActivityManager.setToolbarAsActionBar()
        baseActivityManager.setTitle(title)
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_POSTING
    }

    /**
     * The attach popup gets the first chance at every result. For request code 10110 with
     * RESULT_OK, the first entry of the returned categoryId list becomes the forum id (empty if
     * missing), and the returned labels are stored with it.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (mAttachPopup != null && mAttachPopup!!.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        MLog.info("requestCode: $requestCode")
        if (requestCode == 10110) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val extras = data.extras
                if (extras != null) {
                    MLog.debug(extras)
                    val path = extras.getStringArrayList("categoryId")
                    val forumId = path?.get(0) ?: ""
                    val labels: List<String> = extras.getStringArrayList("labels")
                            ?: emptyList()
                    model.setCategory(CategoryLabels(forumId, labels))
                }
            }
        }
    }

    /**
     * Before Android N, the status bar stays visible in landscape and the toolbar is hidden in
     * landscape.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            baseActivityManager.setIsStatusBarVisibleOnLandscape(true)
            Utility.setStatusBarVisibility(requireActivity().window, true)
        }

        if (activity != null) {
            Utility.addResizeFullscreenOnSoftInput(requireActivity().window)
        }

        updateToolbarForLegacy(resources.configuration.orientation)
    }

    /**
     * Teardown order: pending uploads are cancelled, the layout listener and autosave are stopped,
     * the keyboard is hidden, drag and drop is detached, the editor view and the attach popup are
     * released, and the window corners are put back before super runs.
     */
    override fun onDestroyView() {
        fileUploader.cancel()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        stopAutoSaveTimer()
        hideSoftInput(activity)
        DragAndDropUtil.setDragAndDropListener(null)
        mDragAndDropReceiver?.let {
            activity?.unregisterReceiver(it)
            mDragAndDropReceiver = null
        }
        if (::mRichEditor.isInitialized) {
            mRichEditor.onDestroy()
        }

        if (mAttachPopup != null) {
            mAttachPopup!!.removeScreenCaptureTools()
            mAttachPopup!!.dismiss()
            mAttachPopup = null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requireActivity().window.decorView.semSetRoundedCorners(savedRoundedCorner)
        }

        super.onDestroyView()
    }

    /**
     * The editor is destroyed fully here, after its view-side cleanup in onDestroyView, and the
     * async worker is shut down.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            baseActivityManager.setIsStatusBarVisibleOnLandscape(false)
            Utility.setStatusBarVisibility(requireActivity())
        }

        attachAsyncWorker.shutdown()
        if (::mRichEditor.isInitialized) {
            MLog.debug("destroy mRichEditor")
            mRichEditor.destroy()
        }
    }

    /**
     * If the document is not ready yet, the screen is left at once without asking about a draft.
     * Otherwise the current content is requested with a listener that marks it as a back press,
     * and onComposingDataChanged decides what happens.
     */
    override fun onBackPressed() {
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_BACK)

        if (!mRichEditor.isReady) {
            MLog.info("document not ready, but back key pressed")
            pressBack()
            return
        }

        mRichEditor.setOnDataUpdateCallback(object : OnDataReadyListener {
            override fun onDataReady(data: ComposingData) {
                model.setComposingData(UiComposingData(data, isBackKeyPressed = true))
            }
        })
        mRichEditor.requestData(false)
    }

    /**
     * hasAttachPopup tells onViewCreated whether to rebuild the popup, which then restores its own
     * state from the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        MLog.debug(this, "onSaveInstanceState: mIsPosting $mIsPosting")
        outState.putBoolean("mIsPosting", mIsPosting)
        outState.putBoolean("hasAttachPopup", mAttachPopup != null)
        mAttachPopup?.saveInstanceState(outState)
    }

    /**
     * Uses the focused view's window token, or the fragment root's token if nothing has focus.
     */
    private fun hideSoftInput(activity: Activity?) {
        if (activity == null) {
            return
        }

        val currentFocus = activity.currentFocus
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (currentFocus != null) imm?.hideSoftInputFromWindow(currentFocus.windowToken, 0) else view?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Shows the count and size of attachments. For example, a total of 0 shows "0", 5000 is below
     * 10240 and shows "4.88", and 20480 shows "20.0". The label is hidden when no files are
     * attached, and the limits 30 and 100 appear in the text.
     */
    private fun updateAttachedFileInfoView() {
        val totalAttachedSize: Long = model.mAttachedFileList.totalSize()
        val attachedSize = if (totalAttachedSize == 0L) {
            "0"
        } else if (totalAttachedSize < 10 * 1024) {
            String.format("%.2f", totalAttachedSize / 1024f)
        } else {
            String.format("%.1f", totalAttachedSize / 1024f)
        }

        mBinding.attachedFileInfo.visibility = if (model.mAttachedFileList.size() > 0) View.VISIBLE else View.GONE
        val format = getString(R.string.community_posting_attached_file2, model.mAttachedFileList.size(), 30, attachedSize, NumberDisplayUtil.convertNumberAsLocale(activity, 100))
        mBinding.attachedFileInfo.text = format
        mBinding.attachedFileInfo.setOnClickListener {
            MLog.info("attachInfo clicked")
            mRichEditor.focusEditor(true)
        }
    }

    /**
     * A null path, such as an unresolved video or a type that is neither image nor video, is
     * dropped. The size is stored as length divided by 1024 with integer division, so a 1500-byte
     * file records 1.
     */
    private fun addAttachment(originalPath: String?, type: Int, uri: Uri?) {
        if (originalPath == null) return
        MLog.warning(originalPath)
        val attach = AttachmentFile().apply {
            this.type = type
            this.path = originalPath
            this.resizePath = null
            this.size = (File(originalPath).length() / 1024).toInt()
            this.contentUri = uri?.toString()
        }
        insertVideoOrImageToWebView(attach)
    }

    /**
     * The mime type comes from the caller or from the content resolver; if there is none, the URI
     * path is checked for "images" or "video". Images go to async compression, whose callback
     * inserts them. Videos get type 10 and a path from the caller or the MediaStore DATA column.
     * Anything else gets type 0 and a null path, which addAttachment ignores.
     */
    internal fun setAttachedFile(uri: Uri?, path: String?, mime: String?) {
        if (uri == null) {
            MLog.error("can not attach file. Hence uri is null.")
            return
        }

        @Suppress("NAME_SHADOWING")
        val mime = mime ?: activity?.contentResolver?.getType(uri)
        MLog.info("uri: $uri, mime: $mime")

        val isImage: Boolean
        val isVideo: Boolean
        if (mime != null) {
            isImage = mime.startsWith("image")
            isVideo = mime.startsWith("video")
        } else {
            if (uri.path != null) {
                isImage = uri.path!!.contains("images")
                isVideo = uri.path!!.contains("video")
            } else {
                isImage = false
                isVideo = false
            }
        }


        if (isImage) {
            attachAsyncWorker.startImageCompression(this, mResizeDirectory, uri, path, null, this)
            return
        }

        val type: Int
        @Suppress("NAME_SHADOWING")
        val path = if (isVideo && activity != null) {
            type = 10
            // If the query fails or returns no row, the path is null and the video is not
            // attached.
            path ?: try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                activity!!.contentResolver.query(uri, projection, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                MLog.info(e.toString())
                null
            }
        } else {
            type = 0
            null
        }

        addAttachment(path, type, uri)
    }

    /**
     * Starts from the currently loaded draft, if there is one, so fields not listed here are kept.
     * Labels are joined with commas, for example ["a","b"] becomes "a,b", and loadDraft splits
     * them back through Category.getMsgLabels.
     */
    private fun makeDraft(): CommunityDraft {
        return ((model.draft.value as CommunityDraft?)
                ?: CommunityDraft())
                .copy(
                        subject = model.composingSubjectText,
                        body = model.composingBodyText,
                        tags = model.composingTagText,
                        categoryId = model.categoryId,
                        labels = model.labels.joinToString(","),
                        attachedFileList = model.mAttachedFileList,
                        coverImage = model.mCoverImage,
                        postType = if (isStoryContest) PostType.STORY_CONTEST else PostType.COMMUNITY_POST
                )
    }

    /**
     * Recomputes the list width, the soft-input resize behaviour and the legacy toolbar for the
     * new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (activity == null) return

        Utility.setListWidth(mBinding.postingScrollView)
        Utility.updateResizeFullScreenOnSoftInput(requireActivity().window, newConfig.orientation)
        updateToolbarForLegacy(newConfig.orientation)
    }

    /**
     * Unless a post is in progress, the timer restarts with saveNow, so fresh data is requested at
     * once and saved 10 s later.
     */
    override fun onPause() {
        super.onPause()
        mRichEditor.stopAudioplay()
        if (!mIsPosting) {
            startAutoSaveTimer(true)
        }

        if (mAttachPopup != null) {
            mAttachPopup!!.updateCaptureTool()
        }
    }

    /**
     * Turns off the content remove buttons, hides the keyboard and shows the progress dialog; from
     * then on the flow is driven by FileUploadHandler messages.
     */
    private fun send() {
        activity ?: return
        MLog.info("enter")
        mIsPosting = true
        mRichEditor.setContentRemoveButton(false)
        hideSoftInput(activity)
        showProgressDialog(requireActivity())
        fileUploader.start(model.mAttachedFileList, mCaptionList)
    }

    /**
     * Deletes the resize folder, shows a completion snackbar and broadcasts ACTION_POST_CHANGED
     * with contentState "change" for edits or "add" for new posts. It then clears the draft and
     * waits one second before leaving.
     */
    private fun notifyPostingSucceeded(postId: Int, categoryId: String?, postTitle: String?) {
        File(mResizeDirectory).deleteRecursively()

        val arg = Bundle().apply {
            if (model.isEditMode) {
                view?.snack(R.string.community_editing_completed)
                putString("contentState", "change")
            } else {
                view?.snack(R.string.community_posting_completed)
                putString("contentState", "add")
            }
            putString("categoryId", categoryId)
            putInt("postId", postId)
            putString("subject", postTitle ?: "")
        }
        val appContext = CommonData.getInstance().appContext
        LocalBroadcastHelper.broadcast(appContext, CommunityActions.ACTION_POST_CHANGED, arg)

        lifecycleScope.launch {
            model.clearDraft()?.join()
            delay(1000)
            pressBack()
        }
    }

    private fun showErrorDialog(messageId: Int) {
        val activity = activity ?: return
        AlertDialogBuilder.alertDialog(activity, messageId.toString()) {
            setMessage(messageId)
            setPositiveButton(R.string.dialog_ok_button, null)
        }
    }

    /**
     * Autosave is stopped first so a timed snapshot cannot change state while the dialog is open.
     * If the activity is gone or a dialog is already showing, nothing more happens.
     */
    private fun showDiscardDialog() {
        stopAutoSaveTimer()
        val activity = activity
        if (activity == null || saveDraftDialog?.get() != null) {
            MLog.info("null activity or dialog is showing")
            return
        }

        hideSoftInput(requireActivity())
        val dialog = PostingDraftDialog.newInstance(model.isEditMode)
        dialog.show(childFragmentManager, PostingDraftDialog::class.simpleName)
        saveDraftDialog = WeakReference(dialog)
    }

    /**
     * The draft is fully cleared before the screen is left.
     */
    override fun onDraftDiscard() {
        lifecycleScope.launch {
            model.clearDraft()?.join()
            pressBack()
        }
    }

    /**
     * Waits for the save job to finish, shows a confirmation and leaves after one second.
     */
    override fun onDraftSave() {
        lifecycleScope.launch {
            model.saveDraft(makeDraft()).join()
            view?.snack(R.string.community_posting_save_in_draft)
            delay(1000)
            pressBack()
        }
    }

    /**
     * The back listener installed by onBackPressed is replaced with the default one and autosave
     * restarts, so the user can keep editing.
     */
    override fun onDraftDismiss() {
        mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
        startAutoSaveTimer(false)
        saveDraftDialog = null
    }

    /**
     * The popup shows the current attachment count so it can keep within the limit.
     */
    private fun showAttachPopup(anchorView: View?) {
        if (anchorView == null) {
            return
        }
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH)
        initAttachPopup(null)
        mAttachPopup!!.updateAttachCount(model.mAttachedFileList.size())
        mAttachPopup!!.show(anchorView)
    }

    /**
     * Created only once and reused afterwards; a null savedState means a fresh popup. Attached
     * items arrive through onAttach or the shared LiveData.
     */
    private fun initAttachPopup(savedState: Bundle?) {
        if (mAttachPopup != null) return

        mAttachPopup = AttachmentItemsPopup(
                this,
                ActionUri.COMMUNITY_NO_ACTION,
                AttachmentItemsPopup.LogType(
                        UserEventLog.ScreenID.COMMUNITY_POSTING,
                        UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_CAMERA,
                        UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_GALLERY,
                        UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACH_CAPTURE
                ), model.mAttachedFileList.size(),
                PostingAttachmentRule(activity, "/screenshot/temp_members"),
                object : AttachmentItemsPopup.OnAttachListener {
                    override fun onAttach(uri: Uri?, path: String?, mime: String?) {
                        setAttachedFile(uri, path, mime)
                    }
                },
                model.getAttachPopupLiveData(),
                LithiumNetworkData.isUsCountry()
        )
        mAttachPopup!!.restoreInstanceState(savedState)
    }

    /**
     * Resets posting state and reloads the editor from the model's body, attachments and cover,
     * replacing whatever the upload steps put into it. The error is shown only when the user did
     * not cancel.
     */
    private fun handlePostingFail(errorCode: ErrorCode = ErrorCode.UNKNOWN_ERROR, canceled: Boolean = false) {
        if (!canceled) {
            showErrorDialog(errorCode)
        }
        mIsPosting = false
        mRichEditor.setOnDataUpdateCallback(DefaultDataReadyListener())
        mRichEditor.setForEditMode(model.composingBodyText, Util.makeJson(activity, model.mAttachedFileList, model.mCoverImage))
        startAutoSaveTimer(false)
    }

    /**
     * Shown once per send attempt. Unknown errors open a network error dialog, flood protection
     * shows a snackbar, and the other codes map to a message dialog.
     */
    private fun showErrorDialog(errorCode: ErrorCode) {
        MLog.error("errorCode: $errorCode")
        if (isErrorDialogShown) {
            return
        }

        @StringRes val resId: Int
        when (errorCode) {
            ErrorCode.UNKNOWN_ERROR -> {
                activity?.let {
                    AlertDialog.Builder(it)
                            .setMessage(R.string.community_network_error_detail)
                            .setPositiveButton(R.string.dialog_ok_button, null)
                            .show()
                }
                isErrorDialogShown = true
                return
            }
            ErrorCode.SUBJECT_OR_BODY_EXCEEDS_MAX_LENGTH -> resId = R.string.common_characters_limit_reached2
            ErrorCode.NETWORK_ERROR -> resId = R.string.network_error_dialog_body
            ErrorCode.FLOOD_PROTECTION_THRESHOLD -> {
                view?.snack(R.string.flood_protection_error_message, 0)
                isErrorDialogShown = true
                return
            }
            ErrorCode.INVALID_HTML -> resId = R.string.invalid_html_error
            else -> resId = R.string.community_server_error_occurred
        }
        showErrorDialog(resId)
        isErrorDialogShown = true
    }

    /**
     * Removes attachments that the editor no longer contains. For example, an attachment with
     * server id "s1" is removed when serverAttach lacks "s1", and a local one is removed when its
     * uri is missing from localAttach. One with neither id nor uri is never removed. Removal goes
     * by uri.
     */
    private fun updateAttachedFileList(serverAttach: List<String>, localAttach: List<String>) {
        MLog.info("attach count: ${model.mAttachedFileList.size()}, serverAttach: ${serverAttach.size}, localAttach: ${localAttach.size}")

        val removedFile: MutableList<String?> = ArrayList()
        for (attach in model.mAttachedFileList) {
            val id = attach.serverId
            MLog.debug("id: $id, path: ${attach.uri}")
            val removed = if (!TextUtils.isEmpty(id)) {
                !serverAttach.contains(id)
            } else {
                !TextUtils.isEmpty(attach.uri) && !localAttach.contains(attach.uri)
            }

            if (removed) {
                val filePath = if (!TextUtils.isEmpty(id)) "server: " + attach.serverId else "local: " + attach.uri
                MLog.info("file removed: $filePath")
                removedFile.add(attach.uri)
            }
        }

        model.removeAttach(removedFile)
        MLog.info("updated count: ${model.mAttachedFileList.size()}")
    }

    /**
     * Waits until the keyboard is shown and ignores unknown (-1) positions or an unfocused editor.
     * For example, with a 400 px header and top 100 dp at density 2, the cursor top is 600; if
     * scrollY is 700, the page scrolls to 600. Otherwise, with bottom 120 dp, the cursor bottom is
     * 640; if the visible bottom is 620 and the height is 500, the page scrolls to 140.
     */
    private fun scrollToCurCursorPosition(top: Int, bottom: Int) {
        if (!mIsKeyboardShown) {
            mAfterShowKeyboardRunnable = Runnable { scrollToCurCursorPosition(top, bottom) }
            return
        }

        MLog.info("top: $top bottom: $bottom")
        if (top == -1 || bottom == -1) {
            return
        }

        if (!mRichEditor.hasFocus()) {
            return
        }

        val rect = Rect()
        mBinding.postingScrollView.getLocalVisibleRect(rect)
        val context = CommonData.getInstance().appContext
        val cursorTopInPixels = dpToPixelForDefaultDisplay(context, top)
        val cursorBottomInPixels = dpToPixelForDefaultDisplay(context, bottom)
        val headerHeight = mBinding.headerLayout.height
        if (headerHeight == -1) {
            return
        }

        val cursorAbsTopPosition = headerHeight + cursorTopInPixels
        if (cursorAbsTopPosition < mBinding.postingScrollView.scrollY) {
            mBinding.postingScrollView.smoothScrollTo(0, cursorAbsTopPosition)
        } else {
            val cursorAbsBottomPosition = headerHeight + cursorBottomInPixels
            if (cursorAbsBottomPosition > rect.bottom) {
                val scrollHeight = cursorAbsBottomPosition - rect.height()
                mBinding.postingScrollView.smoothScrollTo(0, scrollHeight)
            }
        }
    }

    /**
     * Length and count limits are checked before the popup opens, with 30 files as the maximum.
     */
    fun onAttachButtonClick(anchorView: View?) {
        if (mMaxLengthExceeded) {
            showMaxLengthExceededPopup()
            return
        }

        if (model.mAttachedFileList.size() >= 30) {
            val format = getString(R.string.community_attachment_error_file_number)
            view?.snack(String.format(format, "30"))
            return
        }

        showAttachPopup(anchorView)
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only its cancel button stops
     * posting, and the rate text is hidden.
     */
    private fun showProgressDialog(activity: Activity) {
        @SuppressLint("InflateParams") val dialogLayout = activity.layoutInflater.inflate(R.layout.view_custom_progress_dialog_body, null) as ViewGroup
        dialogLayout.findViewById<View>(R.id.progressRate).visibility = View.GONE
        postingProgressBar = dialogLayout.findViewById(R.id.progressBar)
        postingDialog = AlertDialog.Builder(activity).setTitle(R.string.community_posting_uploading).setView(dialogLayout).setNegativeButton(R.string.dialog_cancel_button) { _: DialogInterface?, _: Int -> cancelPosting() }.setCancelable(false).show()
    }

    /**
     * Any status other than "success" is handled as an unknown error. Tags are logged only for new
     * posts, and nothing more happens if the activity is finishing.
     */
    private fun onPostingSuccess(resp: PostingMessageResp) {
        MLog.info("resp: $resp")
        if (resp.status != "success") {
            notifyPostingFail(ErrorCode.UNKNOWN_ERROR)
            return
        }

        if (!model.isEditMode) {
            val tag = parseTagList(model.composingTagText)
            if (tag.isNotEmpty()) {
                val logRefererId = UserEventLog.ScreenID.COMMUNITY_POSTING
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TAG, arrayOf("postId", "tag", "referer"), arrayOf(resp.id.toString(), tag, logRefererId.screenId))
            }
        }

        val acty = activity
        if (acty == null || acty.isFinishing) {
            return
        }

        if (postingDialog?.isShowing == true) {
            postingDialog?.dismiss()
        }

        notifyPostingSucceeded(resp.id, model.categoryId, model.composingSubjectText)
    }

    /**
     * Only LithiumApiException carries a specific code; every other error is reported as
     * UNKNOWN_ERROR.
     */
    private fun onPostingError(e: Throwable) {
        MLog.error("error: $e")
        var errorCode = ErrorCode.UNKNOWN_ERROR

        if (e is LithiumApiException) {
            errorCode = e.errorCode
        }

        notifyPostingFail(errorCode)
    }

    private fun notifyPostingFail(error: ErrorCode) {
        val acty = activity
        if (acty == null || acty.isFinishing) {
            return
        }

        if (postingDialog?.isShowing == true) {
            postingDialog?.dismiss()
        }

        handlePostingFail(error, false)
    }

    /**
     * Stops the uploader and resets state without an error dialog.
     */
    private fun cancelPosting() {
        MLog.info("")
        fileUploader.cancel()
        handlePostingFail(canceled = true)
    }

    /**
     * Checks run in this order and the first failure shows its hint: length, title, forum,
     * required label, body, gallery image, then post in progress. It returns true only when send
     * has started; every other path returns false, so the caller restores the default listener and
     * autosave. Unchanged edits just leave the screen.
     */
    private fun handleSend(): Boolean {
        var selectedCategory: Category? = null
        try {
            selectedCategory = CategoryManager.getInstance().getCategory(model.categoryId)
            if (selectedCategory != null) {
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_POST, arrayOf("type"), arrayOf(selectedCategory.vo.name))
            }
        } catch (e: Exception) {
            MLog.error("null")
        }
        MLog.info("enter")

        val isGalleryCategory = CategoryManager.isGalleryCategory(model.categoryId)
        // Videos count as well, since type 10 is included along with 0.
        val hasAttachedImage = model.mAttachedFileList.any { it.type == 0 || it.type == 10 }
        when {
            mMaxLengthExceeded -> showMaxLengthExceededPopup()
            model.composingSubjectText.trim().isEmpty() -> {
                mBinding.titleEdittext.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(mBinding.titleEdittext, 0)
                view?.snack(R.string.community_posting_no_text_in_title)
            }
            model.categoryId.isEmpty() -> {
                view?.snack(R.string.community_posting_no_forum)
                // The forum chooser opens one second after the hint appears.
                view?.postDelayed({ startForumChooser() }, 1000)
            }
            selectedCategory != null && selectedCategory.isLabelRequired && !model.isLabelSelected -> {
                view?.snack(R.string.community_posting_no_label)
                mBinding.postingScrollView.smoothScrollTo(0, 0)
                return false
            }
            model.isComposingBodyBlank -> {
                mRichEditor.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(mRichEditor, 0)
                view?.snack(R.string.community_posting_no_text)
            }
            isGalleryCategory && !hasAttachedImage -> {
                AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.no_image_popup_header)
                        .setMessage(R.string.gallery_category_not_attached_file)
                        .setNegativeButton(R.string.dialog_cancel_button, null)
                        .setPositiveButton(R.string.gallery) { _: DialogInterface?, _: Int ->
                            initAttachPopup(null)
                            AttachmentItemsPopup.launchGallery(this, 30, 4000, LithiumNetworkData.isUsCountry())
                        }
                        .show()
            }
            mIsPosting -> {
            }
            model.isEditMode.not() || model.isChangedInEditMode -> {
                send()
                return true
            }
            else -> {
                try {
                    pressBack()
                } catch (e: IllegalStateException) {
                    // Saves the back press so onResume can do it once the state allows.
                    mIsBack = true
                    MLog.warning(this, e)
                    return false
                }
            }
        }
        return false
    }

    /**
     * Local attachment ids are content URIs mapped to file paths. A file that no longer exists is
     * removed from the editor and the data is requested again; the check allows up to 11
     * back-to-back re-requests and then continues anyway. Upload snapshots do not overwrite the
     * composing body. Pruning is skipped while media is being inserted.
     */
    private fun updateData(body: String?, serverAttach: List<ComposingAttach>, localAttach: List<ComposingAttach>, isForUpload: Boolean, isMediaInsert: Boolean, coverImage: String?): Boolean {
        MLog.info("data received. isForUpload:  $isForUpload")
        var needRequestData = false

        for (attach in localAttach) {
            val filePath = model.getFilePathByContentUri(attach.id)
            val needRemove = File(filePath).run { !isFile || !exists() }
            if (needRemove) {
                MLog.debug("file removed: $filePath")
                mRichEditor.removeFile(filePath, isForUpload)
                needRequestData = true
            }
        }

        if (needRequestData) {
            MLog.info("some file removed. request data again")
            if (mRequestDataCount <= 10) {
                mRequestDataCount++
                mRichEditor.requestData(isForUpload)
                return false
            } else {
                MLog.error("too many request. continue anyway.")
            }
        }
        mRequestDataCount = 0

        if (!isForUpload) {
            model.composingBodyText = body
            model.setOriginalBodyIfAbsent(body)
        }

        model.mCoverImage = coverImage
        val serverAttachIdList = serverAttach.map { it.id }
        val localAttachIdList = localAttach.map { it.id }
        // Captions come from both local and server attachments; only non-empty ones are kept.
        mCaptionList = (localAttach + serverAttach).filter { it.caption.isNotEmpty() }
        MLog.info("attach count: ${model.mAttachedFileList.size()}, serverAttach: ${serverAttachIdList.size}, localAttach: ${localAttachIdList.size}, caption: ${mCaptionList.size}, cover: ${model.mCoverImage}")

        if (!isMediaInsert) {
            updateAttachedFileList(serverAttachIdList, localAttachIdList)
        }
        return true
    }

    /**
     * Requires a loaded draft value. It fills the title, body, tags, category, labels and
     * attachments, starts thumbnail extraction again for videos, and sets draftLoaded.
     */
    fun loadDraft() {
        val draft: CommunityDraft = model.draft.value!!
        mBinding.titleEdittext.setText(draft.subject)
        model.composingBodyText = draft.body
        model.mCoverImage = draft.coverImage ?: ""
        mBinding.tagsEdittext.setText(draft.tags)

        model.setCategory(CategoryLabels(draft.categoryId ?: "", Category.getMsgLabels(draft.categoryId, draft.labels ?: "")))

        (draft.attachedFileList ?: emptyList()).forEach { attach ->
            model.mAttachedFileList.add(attach)
            if (attach.type == 10) {
                attachAsyncWorker.startVideoThumbnailExtractor(activity, mResizeDirectory, attach.uri, updateVideoThumbnail())
            }
        }

        mRichEditor.setForEditMode(model.composingBodyText, Util.makeJson(activity, model.mAttachedFileList, model.mCoverImage))
        MLog.info("attach count: ${model.mAttachedFileList.size()}")
        draftLoaded = true
    }

    /**
     * Sends each extracted thumbnail to the editor, matched by the video's original path.
     */
    private fun updateVideoThumbnail(): VideoThumbnailExtractor.OnThumbnailExtractedListener {
        return object : VideoThumbnailExtractor.OnThumbnailExtractedListener {
            override fun onThumbnailExtracted(originalPath: String?, destinationPath: String?) {
                mRichEditor.updateVideoThumbnail(originalPath, destinationPath)
            }
        }
    }

    fun clearDraft() {
        model.clearDraft()
    }

    /**
     * Focus and keyboard are skipped while TalkBack is active.
     */
    fun setInitialData() {
        setEditorPlaceHolder()
        updateAttachedFileInfoView()

        if (!com.samsung.android.voc.common.util.Util.isTalkbackActivated(requireContext())) {
            setFocusToEmptyEdittext()
        }
    }

    /**
     * With saveNow false, data is requested at 60 s, saved at 70 s, requested again at 130 s and
     * so on; with saveNow true the first request comes at once. The request's result reaches the
     * model through whichever data listener is installed, and makeDraft reads from the model. A
     * draft is written only if the content changed.
     */
    private fun startAutoSaveTimer(saveNow: Boolean) {
        stopAutoSaveTimer()

        if (mAutoSaveHandler == null) {
            mAutoSaveHandler = Handler().also {
                mAutoSaveRunnable = Runnable {
                    MLog.info("auto saving...")
                    if (model.isContentChanged) {
                        model.saveDraft(makeDraft())
                    }
                    it.postDelayed(mAutoSaveUpdateBodyRunnable, 60000L)
                }
                mAutoSaveUpdateBodyRunnable = Runnable {
                    mRichEditor.requestData(false)
                    it.postDelayed(mAutoSaveRunnable, 10000L)
                }
            }
        }

        mAutoSaveHandler?.postDelayed(mAutoSaveUpdateBodyRunnable, if (saveNow) 0L else 60000L)
    }

    /**
     * Removing both runnables and setting the handler to null makes the next start build a new
     * pair.
     */
    private fun stopAutoSaveTimer() {
        mAutoSaveHandler?.let {
            it.removeCallbacks(mAutoSaveUpdateBodyRunnable)
            it.removeCallbacks(mAutoSaveRunnable)
            mAutoSaveHandler = null
        }
    }

    /**
     * The model checks the attachment; if it is refused, its message is shown and false is
     * returned. Accepted videos start thumbnail extraction.
     */
    internal fun addAttach(attach: AttachmentFile): Boolean {
        val errorMessage = model.addAttach(attach).getMessage(requireContext())
        if (errorMessage != null) {
            view?.snack(errorMessage)
            MLog.error(errorMessage)
            return false
        }
        updateAttachedFileInfoView()

        if (attach.type == 10) {
            attachAsyncWorker.startVideoThumbnailExtractor(activity, mResizeDirectory, attach.uri, updateVideoThumbnail())
        }

        return true
    }

    /**
     * Compression finishes off the UI thread, so insertion is moved to the UI thread.
     */
    override fun onCompressCompleted(attach: AttachmentFile) {
        activity ?: return
        requireActivity().runOnUiThread { insertVideoOrImageToWebView(attach) }
    }

    /**
     * If the editor is not ready, one attempt is made a second later after focusing it. The item
     * is inserted only when the model accepted it, and padding is added below it.
     */
    private fun insertVideoOrImageToWebView(attach: AttachmentFile) {
        val r = Runnable {
            if (addAttach(attach)) {
                when {
                    attach.type == 10 -> mRichEditor.insertVideo(attach.uri, FileUtil.getFileExtension(attach.resizedPathIfExists))
                    attach.type == 0 -> mRichEditor.insertImage(attach.uri, "")
                }
                mRichEditor.addBottomPadding()
            }
        }

        if (mRichEditor.isReady) {
            r.run()
        } else {
            mRichEditor.postDelayed({
                mRichEditor.requestFocus()
                mRichEditor.focusEditor(true)
                r.run()
            }, 1000)
        }
    }

    /**
     * The keyboard counts as shown when the root is more than 200 dp taller than this view. For
     * example, a 2400 px root and a 1500 px view give 900, which is above 600 px at density 3. An
     * open attach popup is anchored to the toolbar again on each layout.
     */
    override fun onGlobalLayout() {
        view?.let {
            val diff = it.rootView.height - it.height
            if (diff > Utility.pxFromDp(200f)) {
                onShowKeyboard()
            } else {
                onHideKeyboard()
            }
        }
        if (mAttachPopup != null && mAttachPopup!!.isShowing) {
            mAttachPopup!!.show(mBinding.richEditorToolbar)
        }
    }

    /**
     * Runs any cursor scroll that was waiting for the keyboard, exactly once.
     */
    private fun onShowKeyboard() {
        MLog.info("")
        mIsKeyboardShown = true
        mAfterShowKeyboardRunnable?.run()
        mAfterShowKeyboardRunnable = null
    }

    private fun onHideKeyboard() {
        MLog.info("")
        mIsKeyboardShown = false
    }

    /**
     * Before Android N only, the toolbar is hidden in landscape and shown otherwise.
     */
    private fun updateToolbarForLegacy(orientation: Int) {
        if (activity != null && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val findViewById = requireActivity().findViewById<View>(R.id.toolbar)
            if (findViewById != null) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                    findViewById.visibility = View.GONE
                else
                    findViewById.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the label chips for the category, marks the ones already in the model as selected,
     * and keeps the model in sync on each tap.
     */
    private fun updateCategoryLabel(selectedCategory: Category) {
        mBinding.label.let { flexboxLayout: FlexboxLayout ->
            flexboxLayout.removeAllViews()
            val inflater = LayoutInflater.from(flexboxLayout.context)
            for (labelText in selectedCategory.labels) {
                val wrapper = inflater.inflate(R.layout.category_label_item, flexboxLayout, false)
                val label = wrapper.findViewById<TextView>(R.id.text)
                label.text = labelText
                label.isSelected = model.labels.contains(labelText)
                label.setOnClickListener { v: View ->
                    v.isSelected = !v.isSelected
                    if (v.isSelected) {
                        model.addLabel(labelText!!)
                    } else {
                        model.removeLabel(labelText!!)
                    }
                }
                wrapper.accessibilityDelegate = LabelAccessibilityDelegate(labelText!!) { label.isSelected }
                flexboxLayout.addView(wrapper)
            }
        }
    }

    /**
     * Handles editor attachment events: it logs description and delete actions and sends pasted or
     * inserted media into the normal attach path.
     */
    private inner class AttachEventListener : OnAttachEventListener {
        override fun onAttachEvent(type: String) {
            when (type) {
                "video_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_VIDEO_DESC)
                "image_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_IMAGE_DESC)
                "delete" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_DELETE)
            }
        }

        override fun onAttachPasteKey(event: KeyEvent): Boolean {
            return DragAndDropUtil.onKeyUp(activity, event.keyCode, event)
        }

        /**
         * A pasted file descriptor is compressed with this fragment as the listener, so it is
         * inserted like a picked image.
         */
        override fun onAttachPasted(fd: FileDescriptor) {
            attachAsyncWorker.startImageCompression(this@PostingFragment, mResizeDirectory, null, null, fd, this@PostingFragment)
        }

        override fun onAttachInserted(uri: Uri?, mime: String) {
            setAttachedFile(uri, null, mime)
        }

        fun insertHtml(html: String) {
            mRichEditor.insertHtml(html, true, true)
        }

        /**
         * Images in the pasted HTML are compressed first. Paths starting with "content" are parsed
         * as URIs and other entries are passed as paths. Each completion counts down on the UI
         * thread whether or not addAttach accepted it, and HTML with no images is inserted at
         * once.
         */
        override fun insertHtmlWithImages(html: String) {
            val filePaths = PostingUtils.getImgPathFromHtml(html)
            // inserts the html once every image in it has been compressed and attached
            val listener = object : ImageFileCompressionThread.Listener {
                private var remainCount = filePaths.size

                override fun onCompressCompleted(attach: AttachmentFile) {
                    activity?.runOnUiThread {
                        addAttach(attach)
                        remainCount--
                        if (remainCount == 0) {
                            insertHtml(html)
                        }
                    }
                }
            }

            MLog.info("image list size: ${filePaths.size}")
            if (filePaths.isEmpty()) {
                insertHtml(html)
            } else {
                for (filePath in filePaths) {
                    if (filePath == null || !filePath.lowercase(Locale.getDefault()).startsWith("content")) {
                        attachAsyncWorker.startImageCompression(this@PostingFragment, mResizeDirectory, null, filePath, null, listener)
                    } else {
                        attachAsyncWorker.startImageCompression(this@PostingFragment, mResizeDirectory, Uri.parse(filePath), null, null, listener)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main looper, so all of its editor and dialog updates happen on the UI thread.
     */
    inner class FileUploadHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // upload started
                1 -> {
                    provideUriIdlingResource()?.beginLoad("")
                    postingProgressBar?.setProgress(0)
                }
                // a file has been uploaded
                2 -> {
                    val contentUriString = msg.data.getString("contentUri")
                    val serverUrl = msg.data.getString("serverUrl")
                    val id = msg.data.getString("id")
                    // Videos get a placeholder that includes the video account id. For images, a
                    // matching content URI also records the uploaded cover image id.
                    if (msg.data.getInt("type") == 10) {
                        mRichEditor.addVideoPlaceHolder(contentUriString, id, serverUrl, msg.data.getString("videoAccountId"))
                    } else {
                        mRichEditor.addImagePlaceHolder(contentUriString, id, serverUrl)

                        if (contentUriString == model.mCoverImage) {
                            MLog.info("cover image: $id")
                            model.setUploadedCoverImage(id)
                        }
                    }
                }
                // upload finished
                3 -> {
                    provideUriIdlingResource()?.endLoad("")
                    postingDialog?.let { if (it.isShowing) it.dismiss() }
                    // Only an ErrorCode object means failure; success continues through the body
                    // upload and the posting state observer.
                    if (msg.obj is ErrorCode) {
                        handlePostingFail(msg.obj as ErrorCode, false)
                    }
                }
                // files are done, upload the body
                4 -> {
                    MLog.info("uploading body...")
                    mRichEditor.getTextForUpload(ValueCallback<String> { text -> model.post(text) })
                }
                // progress update
                6 -> {
                    val percent = msg.arg1
                    postingProgressBar?.setProgress(percent)
                    // The percent is an Int compared with 90.0f, so 91 and above disables cancel
                    // near the end of the upload.
                    if (percent > 90.0f) {
                        val b = postingDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                        b?.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Sends snapshots without send or back flags, which take the plain refresh path in
     * onComposingDataChanged.
     */
    private inner class DefaultDataReadyListener : OnDataReadyListener {
        override fun onDataReady(data: ComposingData) {
            model.setComposingData(UiComposingData(data))
        }
    }

    companion object {

        /**
         * Arguments are set to an empty bundle because onCreateView returns early without them;
         * with no categoryId, category setup is skipped.
         */
        @JvmStatic
        fun newInstance(): PostingFragment {
            return PostingFragment().also {
                it.arguments = Bundle()
            }
        }

        /**
         * Converts using the default display's metrics. For example, 100 dp at density 2.0 gives
         * 200 px.
         */
        fun dpToPixelForDefaultDisplay(context: Context, dpSize: Int): Int {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display?.getMetrics(metrics)
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize.toFloat(), metrics).toInt()
        }
    }
}
