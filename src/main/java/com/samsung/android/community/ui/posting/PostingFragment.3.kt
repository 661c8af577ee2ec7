package com.samsung.android.community.ui.posting

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.lifecycle.Observer
import com.samsung.android.community.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.PostingFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.Util
import com.samsung.android.community.ui.detail.FullscreenableChromeClient
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.ui.forumchooser.forum.CategoryLabels
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.FileProviderItem
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class PostingFragment : CommunityBaseFragment(),
    ViewTreeObserver.OnGlobalLayoutListener,
    PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {
    internal lateinit var mBinding: PostingFragmentBinding
    private lateinit var mRichEditor: RichWebTextEditor
    private lateinit var model: PostingViewModel
    /**
     * Stays at -1 until the editor asks for a positive scroll offset.
     */
    internal var mScrollToOffset = -1

    private var isStoryContest = false

    /**
     * Reads the category from the fragment arguments; the bundle parameter is only the saved state
     * used to tell a first launch from a recreation.
     */
    private fun setUpCategoryFromExtras(bundle: Bundle?) {
        val categoryId = arguments?.getString("categoryId") ?: ""
        if (categoryId.isEmpty()) {
            return // category id must not be empty
        }

        var selectedCategoryId: String? = ""
        val category = CategoryManager.getInstance().getCategory(categoryId)
        // Preselects a category only on first creation, so a recreated fragment keeps the model's
        // current selection. A read-only category, or one that is neither a board nor has exactly
        // one child board, leaves the id empty.
        if (bundle == null && category != null) {
            if (!category.isReadOnlyType) {
                if (category.isBoard) {
                    selectedCategoryId = categoryId
                } else if (category.hasOneChildBoard()) {
                    selectedCategoryId = (category.childList[0])!!.vo.id
                }
            }
            // This is skipped only when the single child board's id is null; the empty starting
            // value still passes.
            if (selectedCategoryId != null) {
                val categoryLabels = arguments?.getStringArrayList("categoryLabels") ?: emptyList<String>()
                model.setCategory(CategoryLabels(selectedCategoryId, categoryLabels))
            }
        }
        // Set even on recreation, so the contest placeholder survives a configuration change.
        isStoryContest = category?.isContestType ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.category.observe(viewLifecycleOwner, object : Observer<CategoryLabels> {
            override fun onChanged(labels: CategoryLabels) {
                MLog.debug("selected category: ${labels.categoryId}")
                setForumTitle()
                setEditorPlaceHolder()
            }
        })

        // Restores the attach popup before observing, so its results reach the observer below.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasAttachPopup")) {
            initAttachPopup(savedInstanceState)
        }

        model.attachPopupLiveData.observe(viewLifecycleOwner, object : Observer<List<FileProviderItem?>> {
            override fun onChanged(list: List<FileProviderItem?>) {
                // The reset to an empty list re-triggers this observer; the empty check stops that
                // from looping. The reset also keeps files from being attached again when the view
                // is recreated.
                if (list.isNotEmpty()) {
                    for (item in list) {
                        setAttachedFile(item!!.uri, item.path, item.mime)
                    }
                    model.attachPopupLiveData.value = emptyList()
                }
            }
        })
    }

    private fun initRichEditor() {
        val editor = RichWebTextEditor(
            ContextThemeWrapper(context, R.style.VocAppTheme_EditableWebView)
        )

        mRichEditor = editor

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
            // While content is selected or long-pressed, the outer scroll view is locked so
            // dragging inside the editor does not scroll the page.
            override fun onContentSeleted(selected: Boolean) {
                MLog.info("selected: $selected")
                mBinding.postingScrollView.setEnableScroll(!selected)
            }
        })
        editor.setOnLongClickListener(object : RichWebTextEditor.OnLongClickListener {
            override fun onLongClick(active: Boolean) {
                MLog.info("setEnableScroll: ${!active}")
                mBinding.postingScrollView.setEnableScroll(!active)
            }
        })
        // The formatting toolbar shows only while the editor has focus.
        editor.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    mBinding.richEditorToolbarContainer.visibility = View.GONE
                } else {
                    mBinding.richEditorToolbarContainer.visibility = View.VISIBLE
                }
            }
        })

        editor.setElementChangeListener(mBinding.richEditorToolbar as RichWebTextEditor.OnElementChangeListener)
        editor.setOnTextChangeListener(InitRichEditorTextChangeListener(editor, this))

        editor.setOnCursorChangeListener(object : RichWebTextEditor.OnCursorChangeListener {
            override fun onCursorPosition(top: Int, bottom: Int) {
                scrollToCurCursorPosition(top, bottom)
            }
        })
        setResizeListener()
    }

    internal fun showMaxLengthExceededPopup() {
        val bodyMaxChars = resources.getInteger(R.integer.communityPostingServerBodyMaxChars)
        ToastUtil.show(
            activity,
            getString(R.string.common_characters_limit_reached, bodyMaxChars),
            Toast.LENGTH_SHORT
        )
    }

    private fun isSupportedType(mimeType: String?): Boolean {
        // A null MIME type is never supported.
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

    private inner class DefaultDataReadyListener : RichWebTextEditor.OnDataReadyListener {
        override fun onDataReady(data: ComposingData) {
            // When updateData rejects the data, the attachment view is not refreshed and edit-mode
            // data is not marked as loaded.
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
            override fun onScrollTo(offset: Int) {
                MLog.info("offset: $offset")
                // Zero and negative offsets are ignored; mScrollToOffset keeps the last offset
                // actually scrolled to.
                if (offset > 0) {
                    mBinding.postingScrollView.smoothScrollTo(0, offset)
                    mScrollToOffset = offset
                }
            }

            override fun onResize(height: Int) {
                MLog.info("height: $height")
                // A zero height would collapse the editor, so only positive heights are applied.
                if (height > 0) {
                    val layoutParams: ViewGroup.LayoutParams = mRichEditor.layoutParams
                    layoutParams.height = height
                    mRichEditor.layoutParams = layoutParams
                }
            }

            override fun onDragMedia(pos: Int) {
                val scrollView = mBinding.postingScrollView
                // top is how far the scroll view has moved past the editor's top edge, in editor
                // coordinates. For scrollY 500 and editor top 200, top is 300; with a height of
                // 1000, bottom is 1300, or 1200 if the toolbar is 100 high.
                val top = scrollView.scrollY - getTop(mRichEditor)
                var bottom: Int = top + scrollView.height
                if (mBinding.richEditorToolbarContainer.visibility == View.VISIBLE) {
                    bottom -= mBinding.richEditorToolbarContainer.height
                }
                MLog.debug("pos: $pos, $top, $bottom")
                // The view scrolls 30 px per drag event while the dragged item is outside the
                // visible band. It moves up only once the editor's top has scrolled out of sight.
                if (top > 0 && pos < top) {
                    mBinding.postingScrollView.smoothScrollBy(0, -30)
                } else if (pos > bottom) {
                    mBinding.postingScrollView.smoothScrollBy(0, 30)
                }
            }

            // The editor's top edge in scroll view coordinates, independent of the current scroll.
            private fun getTop(view: View): Int {
                val rect = Rect()
                view.getDrawingRect(rect)
                mBinding.postingScrollView.offsetDescendantRectToMyCoords(view, rect)
                return rect.top
            }
        })
    }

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
        // A beta suggestion category takes precedence over the gallery hints; otherwise the
        // contest or regional default applies.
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
}
