package com.samsung.android.community.ui.posting

import android.content.BroadcastReceiver
import android.os.Handler
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.editor.ComposingAttach
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.CommunityFileUploader
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import java.util.concurrent.ThreadPoolExecutor

/**
 * This fragment is its own global layout listener, draft dialog container and image compression
 * listener, so all three kinds of callback arrive on this instance.
 */
class PostingFragment : CommunityBaseFragment(),
        ViewTreeObserver.OnGlobalLayoutListener,
        PostingDraftDialog.DraftDialogContainer,
        ImageFileCompressionThread.Listener {
    /**
     * Both runnables are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException. The handler that runs them is nullable instead.
     */
    private lateinit var mAutoSaveRunnable: Runnable
    private lateinit var mAutoSaveUpdateBodyRunnable: Runnable
    private var mAutoSaveHandler: Handler? = null

    /**
     * Other classes can read this id, but only this fragment can change it. It stays -1 until a
     * value is assigned.
     */
    var mBoardPostId = -1
        private set

    private lateinit var model: PostingViewModel
    private var mDragAndDropReceiver: BroadcastReceiver? = null
    private var isStoryContest = false

    private var mAttachPopup: AttachmentItemsPopup? = null

    private var mAfterShowKeyboardRunnable: Runnable? = null

    private var mScrollToOffset = -1

    private var mTagsArgument: String? = null
    private var mIsKeyboardShown = false
    private var savedRoundedCorner: Int = 0
    private var mMaxLengthExceeded = false
    private var mIsPosting = false
    private var mTagList: String? = null
    private lateinit var mBinding: PostingFragmentBinding
    private lateinit var mRichEditor: RichWebTextEditor
    private var fileUploader: CommunityFileUploader? = null
    private var mRequestDataCount = 0
    private var mIsEditModeDataLoaded = false
    private var saveDraftDialog: DialogFragment? = null
    private var mResizeDirectory: String? = null
    private var mThreadPoolExecutor: ThreadPoolExecutor? = null
    private var mCaptionList: MutableList<ComposingAttach> = ArrayList()
    private var draftObserverCalled = false
    private var draftLoaded = false
    private var mIsBack = false
}
