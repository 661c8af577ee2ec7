package com.samsung.android.community.ui.posting

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import com.samsung.android.community.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.MainActivity
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.ui.forumchooser.ForumChooserActivity
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.util.CommunityFileUploader
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.account.SamsungAccountHelper2
import com.samsung.android.voc.common.ui.BaseActivityManager
import com.samsung.android.voc.common.ui.attach.AttachmentItemsPopup
import com.samsung.android.voc.common.ui.attach.screengathering.ScreenGathering
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import java.util.concurrent.ThreadPoolExecutor

class PostingFragment : CommunityBaseFragment(), PostingDraftDialog.DraftDialogContainer, ViewTreeObserver.OnGlobalLayoutListener, ImageFileCompressionThread.Listener {

    // View Binding
    private lateinit var mBinding: PostingFragmentBinding

    private lateinit var model: PostingViewModel
    private lateinit var mRichEditor: RichWebTextEditor

    private var mIsBack = false
    private var mIsPosting = false
    private var isStoryContest = false
    private var mThreadPoolExecutor: ThreadPoolExecutor? = null
    private var mDragAndDropReceiver: BroadcastReceiver? = null
    private var mAttachPopup: AttachmentItemsPopup? = null
    private var mTagsArgument: String? = null
    private var mIsEditModeDataLoaded = false
    private var fileUploader: CommunityFileUploader? = null
    private var savedRoundedCorner = 0

    private fun setForumTitle() {
        val forumTitle: String = CategoryManager.getSelectedCategoryTitle(model.categoryId, R.string.select_forums)
        val labels: CharSequence = model.labels.joinToString(",")
        // With forum "Tips" and labels [a, b], this shows "Tips/a,b". With no labels it shows just
        // "Tips".
        val postForumText = if (labels.isNotEmpty()) "$forumTitle/$labels" else forumTitle
        mBinding.communityForumChooser.text = postForumText
    }

    private fun startForumChooser() {
        ForumChooserActivity.startForumChooser(
            this, true, arrayListOf(model.categoryId), ArrayList(model.labels), false,
            arguments?.getString("rootCategoryId"), true
        )
    }

    private fun initForumChooserLayout() {
        if (isStoryContest) {
            mBinding.forumChooserContainer.visibility = View.GONE
        } else if (PostingUtils.isForumSelectable(arguments?.getString("categoryId"), arguments?.getString("rootCategoryId"))) {
            // The icon forwards its click to the container, so both share one handler and one
            // usage log.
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
        hideSoftInput(activity)
        BaseActivityManager.pressBack(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (activity == null) {
            return false
        }

        // In edit mode the menu does nothing until the post being edited has loaded, so a send
        // cannot go out with the editor not yet filled.
        if (model.isEditMode && !mIsEditModeDataLoaded) {
            return false
        }

        // Sending needs the account precheck to pass. A user who is not signed in is sent to
        // sign-in, and the post is not sent.
        if (item.itemId == R.id.action_send && SamsungAccountHelper2.precheckAccountState(requireActivity())) {
            if (CommunitySignIn.getInstance().isSignedIn) {
                MLog.info("request data to webview")
                // Auto-save is stopped before the editor content is requested. The content comes
                // back later, through the callback set on the next line.
                stopAutoSaveTimer()
                mRichEditor.setOnDataUpdateCallback(OptionsItemSelectedDataListener(this))
                mRichEditor.requestData(true)
            } else {
                CommunitySignIn.getInstance().startSignIn(SignInListener())
            }
        }

        // This runs even after the send is handled, so the base class still sees every item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Check if the subject and tag content are changed in edit mode
     * @return Whether post content is changed
     */
    private fun isChangedInEditMode(): Boolean {
        // The flag on the model is checked first. Subject and tags are then compared against the
        // loaded post. Both mPostToEdit and mTagsArgument must be non-null in edit mode, or the !!
        // throws.
        if (model.isChangedInEditMode) {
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
        // An empty result, as when the request is interrupted, is ignored. A single denied
        // permission also stops handling.
        if (grantResults.isEmpty()) {
            return
        }

        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // The attach popup may claim the request code first. Only codes it does not consume fall
        // through.
        if (mAttachPopup != null) {
            if (mAttachPopup!!.onRequestPermissionsResult(requestCode)) {
                return
            }
        }

        MLog.info("requestCode: $requestCode")

        when (requestCode) {
            4000 -> {
                // Relaunches the gallery with request code 4000, so its result arrives back here.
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

        if (mAttachPopup != null) {
            // This runs before the activity null check, so capture tools are finished even when
            // the fragment has no activity.
            if (ScreenGathering.isStopRecordingRequested()) {
                mAttachPopup!!.finishScreenCaptureTools()
            }
        }

        if (activity == null) {
            return
        }

        // A pending back press ends resume at once. Nothing else is refreshed.
        if (mIsBack) {
            pressBack()
            return
        }

        updateAttachedFileInfoView()

        val focused = activity!!.currentFocus
        MLog.info("focused: $focused")
        // While a post is in progress, focus is not restored.
        if (mIsPosting) {
            return
        }

        if (focused === mBinding.titleEdittext || focused === mRichEditor) {
            // Focus is given back after a 300 ms delay, and only to the title field or the editor.
            Handler().postDelayed(ResumeFocusRunnable(this, focused), 300)
        }
    }

    override fun updateActionbar() {
        if (activity == null) {
            return
        }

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
                        // Only the first category id is used. If the list is missing, the id is ""
                        // and the labels are empty.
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
        // Below Android N the status bar stays visible in landscape.
        if (activity != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            baseActivityManager.setIsStatusBarVisibleOnLandscape(true)
            Utility.setStatusBarVisibility(activity!!.window, true)
        }

        if (activity != null) {
            Utility.addResizeFullscreenOnSoftInput(activity!!.window)
        }

        updateToolbarForLegacy(resources.configuration.orientation)

        mThreadPoolExecutor = createThreadPool()
    }

    override fun onDestroyView() {
        fileUploader?.cancel()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        stopAutoSaveTimer()
        hideSoftInput(activity)
        DragAndDropUtil.setDragAndDropListener(null)
        // The receiver is unregistered only if it was registered. It is then set to null, because
        // unregistering twice throws IllegalArgumentException.
        if(mDragAndDropReceiver != null) {
            activity?.unregisterReceiver(mDragAndDropReceiver)
            mDragAndDropReceiver = null
        }

        // The view may be torn down before the editor was ever assigned.
        if (this::mRichEditor.isInitialized) {
            mRichEditor.onDestroy()
        }

        mAttachPopup?.removeScreenCaptureTools()
        mAttachPopup?.dismiss()
        mAttachPopup = null

        //Restore rounded corners to previous value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Puts back the corner value saved in savedRoundedCorner. This runs only on Android P
            // and above.
            requireActivity().run { window.decorView.semSetRoundedCorners(savedRoundedCorner) }
        }
        super.onDestroyView()
    }
}
