package com.samsung.android.community.ui.posting

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.samsung.android.community.R
import com.samsung.android.community.category.Category
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.network.model.community.DeviceInfoVO
import com.samsung.android.community.network.model.community.PostingBoardVO
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.editor.ComposingData
import com.samsung.android.community.ui.editor.RichWebTextEditor
import com.samsung.android.community.util.ImageFileCompressionThread
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.sm.DragAndDropUtil
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumApiException
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.FileDescriptor
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale

class PostingFragment : CommunityBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener, PostingDraftDialog.DraftDialogContainer, ImageFileCompressionThread.Listener {
    private var mTagList: String? = null

    private lateinit var model: PostingViewModel

    inner class DefaultDataReadyListener : RichWebTextEditor.OnDataReadyListener {
        override fun onDataReady(data: ComposingData) {
            if (!updateData(data.text, data.serverAttach, data. localAttach, data.isForUpload, data.isMediaInsert, data.coverImage)) {
                return
            }

            updateAttachedFileInfoView()
            // Set only after updateData succeeded, so a rejected data callback never marks edit
            // data as loaded.
            mIsEditModeDataLoaded = true
        }
    }

    inner class AttachEventListener : RichWebTextEditor.OnAttachEventListener {
        override fun onAttachEvent(type: String) {
            when (type) {
                "image_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_IMAGE_DESC)
                "video_desc" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_VIDEO_DESC)
                "delete" -> usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_ATTACHMENT_DELETE)
            }
        }

        override fun onAttachPasteKey(event: KeyEvent): Boolean {
            return DragAndDropUtil.onKeyUp(activity, event.keyCode, event)
        }

        override fun onAttachPasted(fd: FileDescriptor) {
            startImageCompression(null, null, fd, null)
        }

        override fun onAttachInserted(uri: Uri?, mime: String) {
            setAttachedFile(uri, null, mime)
        }

        override fun insertHtmlWithImages(html: String) {
            val paths = PostingUtils.getImgPathFromHtml(html)
            val listener = InsertHtmlImageListener(this, paths, html)

            MLog.info("image list size: ${paths.size}")

            // Without images the HTML goes straight into the editor. Otherwise every image shares
            // one listener built from the full HTML.
            if (paths.isEmpty()) {
                insertHtml(html)
            } else {
                for (path in paths) {
                    // Content URIs are passed as a Uri, and any other path as a file path. The
                    // scheme check ignores case.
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

    /**
     * Holds the fragment only weakly, so a pending upload does not keep a closed fragment alive.
     * Each callback stops if it has been collected.
     */
    private class FileUploadHandler(private val mFragment: WeakReference<PostingFragment>) : Handler(Looper.getMainLooper()) {
        lateinit var postingDialog: AlertDialog
        private var progressBar: ProgressBar? = null

        private lateinit var postingBoardVO: PostingBoardVO
        private lateinit var mTags: String
        private lateinit var mLabels: String
        private fun notifyPostingFail(fragment: PostingFragment, errorCode: ErrorCode) {
            // Failure is shown only while the hosting activity is alive and not finishing.
            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                if (postingDialog.isShowing) {
                    postingDialog.dismiss()
                }
                fragment.handlePostingFail(errorCode)
            }
        }

        private fun edit(fragment: PostingFragment, body: String, url: String?) {
            val searchDo = object : SingleObserver<EditMessageResp> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(editMessageResp: EditMessageResp) {
                    val fragment = mFragment.get() ?: return
                    // A null status counts as success. Only a present status other than "success"
                    // is a failure.
                    if (editMessageResp.status() != null && editMessageResp.status() != "success") {
                        MLog.error("$editMessageResp")
                        notifyPostingFail(fragment, ErrorCode.UNKNOWN_ERROR)
                        return
                    }

                    MLog.debug("post id: request ${fragment.getMBoardPostId()}, response ${editMessageResp.id()}")

                    // Success is not reported once the activity is gone or finishing.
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
                        // Only LithiumApiException carries a server error code. Every other error
                        // is reported as UNKNOWN_ERROR.
                        errorCode = (e as LithiumApiException).errorCode
                    }
                    notifyPostingFail(fragment, errorCode)
                }
            }

            // Empty labels are sent as ",", so the edit request always carries a label value.
            // Empty tags are handled the same way below.
            val msgLabels = if (mLabels.isNotEmpty()) mLabels else ","

            val request = mapOf( "msgLabels" to msgLabels, "cover_image" to url)
            MLog.info("body length: ${body.length}")

            LithiumAPIClient.getService().editMessage(LithiumNetworkData.getCommunityId(), request,
                LithiumHeaderHelper.getPostHeaders(), fragment.getMBoardPostId(), body, postingBoardVO.subject,
                if (TextUtils.isEmpty(mTags)) "," else mTags, fragment.model.categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchDo)
        }

        private fun send(fragment: PostingFragment, body: String, url: String) {
            // Without an activity, the device info is built with the no-argument constructor.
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
            val isContestBoard = category?.isContestType() ?: false
            // Labels are sent only when present, and never for a contest-type category.
            if (!TextUtils.isEmpty(mLabels) && !isContestBoard) {
                request["msgLabels"] = mLabels
            }

            val searchDo = object : SingleObserver<CreateMessageResp> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(createMessageResp: CreateMessageResp) {
                    val fragment = mFragment.get() ?: return
                    if (createMessageResp.status() != null && createMessageResp.status() != "success") {
                        MLog.error("${createMessageResp}")
                        notifyPostingFail(fragment, ErrorCode.UNKNOWN_ERROR)
                        return
                    }

                    MLog.debug("post id:${createMessageResp.id()}")
                    // The tag log is written before the activity check, so it is recorded even if
                    // the screen is already finishing.
                    if (!TextUtils.isEmpty(fragment.mTagList)) {
                        fragment.usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_POSTING_TAG, arrayOf("postId", "tag", "referer"), arrayOf(createMessageResp.id().toString(), fragment.mTagList, UserEventLog.ScreenID.COMMUNITY_POSTING.getScreenId()))
                    }
                    // The posting dialog is dismissed and success reported only while the activity
                    // is alive.
                    if (fragment.activity == null || fragment.activity!!.isFinishing) {
                        return
                    }
                    if (postingDialog.isShowing) {
                        postingDialog.dismiss()
                    }
                    fragment.notifyPostingSuccessed(createMessageResp.id(), fragment.model.categoryId)
                }

                override fun onError(e: Throwable) {
                    val fragment = mFragment.get() ?: return
                    MLog.debug("error: $e")
                    var errorCode = ErrorCode.UNKNOWN_ERROR
                    if (e is LithiumApiException) {
                        errorCode = (e as LithiumApiException).errorCode
                    }
                    notifyPostingFail(fragment, errorCode)
                }
            }

            MLog.info("body length: ${body.length}")

            LithiumAPIClient.getService().createMessageWithEmbeddedImage(LithiumNetworkData.getCommunityId(), request,
                LithiumHeaderHelper.getPostHeaders(), fragment.model.categoryId, body,
                postingBoardVO.subject, mTags).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchDo)
        }

        private fun showProgressDialog(activity: Activity) {
            val dialogView = activity.layoutInflater.inflate(R.layout.view_custom_progress_dialog_body, null) as ViewGroup
            val progressRate = dialogView.findViewById<View>(R.id.progressRate)
            // The percentage view is hidden, so only the progress bar is shown.
            progressRate.visibility = View.GONE
            progressBar = dialogView.findViewById(R.id.progressBar)

            // Not cancelable, so only the Cancel button, which cancels the posting, closes the
            // dialog.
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

    private var mIsEditModeDataLoaded = false

    override fun usabilityLogScreen() {
        if (isEditMode()) {
            usabilityLogPrev(UserEventLog.ScreenID.COMMUNITY_POSTING_EDIT, isEditMode())
        } else {
            usabilityLogPrev(UserEventLog.ScreenID.COMMUNITY_POSTING, isEditMode())
        }
    }

    override fun onResume() {
        super.onResume()
        // The editor is resumed and paused only when AboveICSUtil.isAboveICS() holds.
        if (AboveICSUtil.isAboveICS()) {
            mRichEditor.resume()
        }
        checkDraft()
    }

    override fun onPause() {
        super.onPause()
        if (AboveICSUtil.isAboveICS()) {
            mRichEditor.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The editor is destroyed together with the fragment and must not be used after this.
        mRichEditor.destroy()
    }

    private fun checkDraft() {
        if (updateDraftMenu()) {
            // The options menu is rebuilt only when updateDraftMenu reports true.
            this.invalidateOptionsMenu()
        }
    }

    internal fun updateData(text: String?, serverAttach: List<ComposingAttach>?, localAttach: List<ComposingAttach>?, forUpload: Boolean, mediaInsert: Boolean, coverImage: String?) : Boolean {
        // Returns false only when text and both attachment lists are all null. Callers then skip
        // the view update and leave the loaded flag unset.
        if (text == null && serverAttach == null && localAttach == null) {
            MLog.error("data is null")
            return false
        }
        if (forUpload) {
            // The checked tags are saved for the tag usability log, which is written after a new
            // post succeeds.
            mTagList = mTagFlexboxLayout!!.checkedTagList
        }
        mPostTitle!!.setText(composingData!!.subject)
        if (mediaInsert) {
            MLog.debug("media insert mode")
            mRichEditor.isReady = false
            val mediaList = createAttachList(composingData!!.serverAttach, composingData!!.localAttach)
            setInnerBody(addImgClosingTag(composingData!!.text), mediaList, forUpload, coverImage)
            val rect = Rect()
            mRichEditor.getWindowVisibleDisplayFrame(rect)
            val inputMethodHeight = dpToPixelForDefaultDisplay(activity!!, 106)
            val displayHeight = rect.height()
            // Leaves room for two 106dp blocks: with a 2000px visible frame at density 3, 2000 - 2
            // * 318 = 1364px for the editor.
            var availableHeight = displayHeight - inputMethodHeight * 2
            // With no subject, the title height is also taken off the editor height.
            if (TextUtils.isEmpty(composingData!!.subject)) {
                val messageHeight = mPostTitle!!.height
                availableHeight -= messageHeight
            }
            ViewUtil.resizeHeightPx(mRichEditor, availableHeight)
            ViewUtil.resizeWidthPx(mRichEditor, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            setHeaderText(composingData!!.subject)
            val mediaList = createAttachList(composingData!!.serverAttach, composingData!!.localAttach)
            setInnerBody(addImgClosingTag(composingData!!.text), mediaList, forUpload, coverImage)
        }
        return true
    }

    companion object {
        fun newInstance() : PostingFragment {
            val fragment = PostingFragment()
            val args = Bundle()
            // Arguments start as an empty bundle, so later code can add to them without a null
            // check.
            fragment.arguments = args

            return fragment
        }
        /*
        * dp size를 현재 단말에 맞는 pixel size로 변환
        * */
        fun dpToPixelForDefaultDisplay(context: Context, dp: Int): Int {
            val metrics = DisplayMetrics()
            val display: Display? = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            if (display != null) {
                display.getMetrics(metrics)
            }
            // If no default display is found, the metrics are never filled, and the result follows
            // from their default values. toInt() truncates, so 106dp at density 2.75 gives 291,
            // not 292.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
        }

        /**
         * Makes every tag carrying data-lithium-id self-closing, so <img data-lithium-id="7">
         * becomes <img data-lithium-id="7" />, while an already closed tag is copied unchanged.
         * Null or empty input gives "".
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

                if (end == -1) {
                    MLog.error("cannot find end tag")
                    // With no '>' after the attribute, the loop stops and the rest of the text is
                    // copied unchanged after the loop.
                    break
                }

                outputTag.append(htmlText, lastPos, end)
                // The closing '>' was not copied, since the slice stops before end, so one of the
                // two closings is always appended in its place.
                if (htmlText[end - 1] != '/') {
                    outputTag.append(" />") //end tag 가 없는 경우 붙여준다.
                } else {
                    outputTag.append('>')
                }
                // Resume after the '>' so the next search cannot match the same attribute again.
                lastPos = end + 1
            }
            outputTag.append(htmlText, lastPos, htmlText!!.length)
            return outputTag.toString()
        }
        const val TAG = "PostingFragment"
    }
}
