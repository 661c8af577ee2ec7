/*
 * Runs a screen for composing a new contest entry, or editing an existing one, made of a title and
 * one image. A picked or captured image is copied into a single private file, contest.jpg, and
 * shown through Glide; resizeImageView then hands the bitmap to the view model, which uploads that
 * file when the user sends. For new entries a draft is kept in default shared preferences: the
 * title, plus a flag saying whether the image file exists. A self-reposting Handler timer writes
 * it once a minute and on pause, and a fresh start offers to reload it. The view model's result
 * and error LiveData drive the progress dialog, the toasts, the change broadcast and finishing the
 * activity, and the open dialog's name is stored in instance state so it can be shown again after
 * recreation.
 */
package com.samsung.android.voc.community.ui.contest.composer

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.getDateModifiedForImage
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.community.network.model.community.DeviceInfoVO
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.databinding.FragmentContestPostingBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList

class ContestPostingFragment : CommunityBaseFragment() {
    /**
     * Content Uri given to the camera as EXTRA_OUTPUT; it is stored in instance state so
     * getCameraPic can still find the captured file if the fragment is recreated while the camera
     * is open.
     */
    private var imageUri: Uri? = null
    private lateinit var viewModel: ContestPostingViewModel
    private var progressDialog: ProgressDialog? = null
    /**
     * Cleared when the user leaves through discard, save or a successful post, so that onPause
     * does not start an immediate auto-save that rewrites a draft just cleared or saved.
     */
    private var isNeedToSave = true
    /**
     * Names the dialog that is open, so it can be rebuilt after recreation; each dialog's dismiss
     * listener sets dialog_type back to null.
     */
    private enum class DIALOG_TYPE {
        DRAFT,
        DISCARD_POST,
        DISCARD_EDIT
    }
    private lateinit var binding: FragmentContestPostingBinding
    private var dialog_type: DIALOG_TYPE? = null
    /**
     * Null means the timer is stopped; stopAutoSaveTimer nulls it and startAutoSaveTimer builds a
     * new handler and runnable when it finds it null.
     */
    private var autoSaveHandler: Handler? = null
    private var autoSaveRunnable: Runnable? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContestPostingBinding.inflate(inflater, container, false)
        Utility.setListWidth(binding.parent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // initViewModel must run before initView, because loadEditPost reads isEdit and post, and
        // the image file must be set before any draft or bitmap is loaded.
        initViewModel()
        initView()
        initGalleryButton()
        initCameraButton()
        initProgressDialog()
        // A fresh start offers the draft. On recreation, if no dialog was saved or it was a
        // discard dialog, the image file is shown again. If the draft prompt was open,
        // checkDialogState shows it again and the user's choice decides whether the image loads.
        if (savedInstanceState == null) {
            loadDraftMessage()
        } else {
            val dialogType = savedInstanceState.getString(KEY_DIALOG_TYPE)
            checkDialogState(savedInstanceState)
            if (DIALOG_TYPE.DRAFT.name != dialogType) {
                loadBitmap()
                // loadBitmap reads viewModel.imageFile, not imageUri, so restoring the Uri after
                // it changes nothing in that load.
                imageUri = savedInstanceState.getParcelable(KEY_IMAGE_URI)
            }
        }
        // The first auto-save comes one full period after the view is created; in edit mode the
        // call returns at once.
        startAutoSaveTimer(false)
    }

    override fun onPause() {
        super.onPause()
        // Posting with no delay writes the draft right away, so it survives if the process is
        // ended while in the background; the timer keeps repeating after that.
        if (isNeedToSave) {
            startAutoSaveTimer(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending runnable so no save fires after the fragment is destroyed.
        stopAutoSaveTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_IMAGE_URI, imageUri)
        // The key is written only while a dialog is open; otherwise getString returns null on
        // restore and no dialog is shown again.
        dialog_type?.let {
            outState.putString(KEY_DIALOG_TYPE, it.name)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.posting_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override val userEventLogScreenID: UserEventLog.ScreenID
        get() = UserEventLog.ScreenID.COMMUNITY_CONTEST_POST_COMPOSER

    override fun updateActionbar() {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_send) {
            val anchorView = item.actionView
            hideKeyboard(anchorView!!)
            send()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Maps the saved name back to a dialog; null or any other value shows nothing. DRAFT goes
     * through loadDraftMessage, which shows the prompt only if a draft is still stored and the
     * screen is not editing.
     */
    private fun checkDialogState(savedInstanceState: Bundle) {
        val savedDialog = savedInstanceState.getString(KEY_DIALOG_TYPE)
        if (TextUtils.equals(savedDialog, DIALOG_TYPE.DRAFT.name)) {
            loadDraftMessage()
        } else if (TextUtils.equals(savedDialog, DIALOG_TYPE.DISCARD_POST.name)) {
            showPostDiscardDialog()
        } else if (TextUtils.equals(savedDialog, DIALOG_TYPE.DISCARD_EDIT.name)) {
            showEditDiacardDialog()
        }
    }

    private fun initView() {
        loadEditPost()
        binding.title.addTextChangedListener(TextLimitWatcher(activity, 80, binding.title))
        binding.title.requestFocus()
        // Deletes the image file and the view model's bitmap; setting the binding's viewModel
        // again refreshes the views bound to it.
        binding.remove.setOnClickListener {
            removeImage()
            binding.viewModel = viewModel
        }
        showBottomButton()
    }

    /**
     * The layout holds two copies of the gallery and camera buttons, and exactly one of them is
     * visible for the current orientation; onConfigurationChanged runs this again.
     */
    private fun showBottomButton() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bottomButtonLayout.visibility = View.GONE
            binding.bottomButtonLayoutLand.visibility = View.VISIBLE
        } else {
            binding.bottomButtonLayout.visibility = View.VISIBLE
            binding.bottomButtonLayoutLand.visibility = View.GONE
        }
    }

    /**
     * Non-cancelable and indeterminate; it is shown on PREGRESS and dismissed on FAIL, and on
     * SUCCESS it goes away with the finishing activity.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(activity)
        progressDialog?.setMessage(resources.getString(R.string.postring_new_entry))
        progressDialog?.isIndeterminate = true
        progressDialog?.setCancelable(false)
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ContestPostingViewModel::class.java)
        // A Post under KEY_POST switches the screen to edit mode; newInstance may store null
        // there, which means a new entry.
        val edit_post = arguments?.getSerializable(KEY_POST) as Post?
        edit_post?.let {
            viewModel.setPost(it)
            viewModel.isEdit = true
        }
        // The default "" covers a missing key; with no arguments bundle at all, contestId is null.
        viewModel.contestId = arguments?.getString("contestId", "")
        // One fixed file in the app's private "contestImage" directory holds the current image.
        // Each gallery or camera copy overwrites it, the draft flag checks it, and uploadBitmap
        // sends it.
        val contextWrapper = ContextWrapper(context)
        val mypath = contextWrapper.getDir("contestImage", Context.MODE_PRIVATE)
        val filePath = mypath.absolutePath
        val imageFile = File(filePath, "contest.jpg")
        viewModel.setImageFile(imageFile)
        viewModel.setImagePath(imageFile.absolutePath)
        viewModel.setDeviceInfo(DeviceInfoVO(context))
        // Observers are bound to the fragment's own lifecycle, not its view's.
        viewModel.result.observe(this, Observer<ContestPostingViewModel.POST_RESULT?> {
            when (it) {
                ContestPostingViewModel.POST_RESULT.PREGRESS -> {
                    // The isShowing check keeps a repeated PREGRESS from calling show again while
                    // the dialog is up.
                    if (progressDialog != null && progressDialog?.isShowing == false) {
                        progressDialog?.show()
                    }
                }
                ContestPostingViewModel.POST_RESULT.SUCCESS -> {
                    // The broadcast carries contentState ("change" when editing, "add" otherwise),
                    // categoryId set to the contest id, and the view model's postId.
                    val resultData = Bundle()
                    if (viewModel.isEdit) {
                        ToastUtil.show(activity, R.string.community_editing_completed, Toast.LENGTH_SHORT)
                        resultData.putString("contentState", "change")
                    } else {
                        ToastUtil.show(activity, R.string.community_posting_completed, Toast.LENGTH_SHORT)
                        resultData.putString("contentState", "add")
                    }
                    resultData.putString("categoryId", viewModel.contestId)
                    resultData.putInt("postId", viewModel.postId)
                    LocalBroadcastHelper.broadcast(context!!, CommunityActions.ACTION_POST_CHANGED, resultData)
                    // These run before finish so that the onPause during finishing neither
                    // restarts the timer nor writes back the draft that clearDraft removes.
                    isNeedToSave = false
                    stopAutoSaveTimer()
                    clearDraft()
                    activity?.finish()
                }
                ContestPostingViewModel.POST_RESULT.FAIL -> {
                    // send stopped the timer, so a failure restarts it with a full period and
                    // dismisses the progress dialog to let the user try again.
                    startAutoSaveTimer(false)
                    progressDialog?.dismiss()
                }
                else -> {
                }
            }
        })
        viewModel.error.observe(this, Observer<ContestPostingViewModel.ERROR_TYPE?> {
            // The reset to null below notifies again; ignore it
            if (it == null) {
                return@Observer
            }
            when (it) {
                ContestPostingViewModel.ERROR_TYPE.EMPTY_TITLE -> Toast.makeText(context, R.string.community_posting_no_text_in_title, Toast.LENGTH_SHORT).show()
                ContestPostingViewModel.ERROR_TYPE.NO_IMAGE -> Toast.makeText(context, R.string.contest_no_image_message, Toast.LENGTH_SHORT).show()
                ContestPostingViewModel.ERROR_TYPE.SERVER_ERROR -> ToastUtil.show(activity, R.string.community_server_error_occurred, Toast.LENGTH_SHORT)
                else -> {
                }
            }
            // Clearing the value means a new observer, such as one after recreation, receives null
            // rather than the old error, so the toast is not shown twice.
            viewModel.error.postValue(null)
        })
        binding.viewModel = viewModel
    }

    private fun initCameraButton() {
        binding.camera.setOnClickListener { getCameraImage() }
        binding.cameraLand.setOnClickListener { getCameraImage() }
    }

    private fun getCameraImage() {
        // 5000 is the request code that onRequestPermissionsResult checks before it starts the
        // camera.
        if (isPermissionAllowed(activity, this, getString(R.string.permission_dialog_msg, getString(R.string.camera)), 5000, Manifest.permission.CAMERA)) {
            startCamera()
        }
    }

    private fun initGalleryButton() {
        binding.gallery.setOnClickListener { getGalleryImage() }
        binding.galleryLand.setOnClickListener { getGalleryImage() }
    }

    private fun getGalleryImage() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        // setPackage limits the pick intent to that one app, and EXTRA_MIME_TYPES narrows it to
        // JPEG and PNG; onActivityResult checks the extension again.
        intent.setPackage("com.sec.android.gallery3d")
        val list = ArrayList<String>()
        list.add("image/jpeg")
        list.add("image/png")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, list.toTypedArray())
        // Request code 1 selects the gallery branch of onActivityResult.
        startActivityForResult(intent, 1)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_GALLERY)
    }

    /**
     * Shows the post's first attached thumbnail from its URL. It does not give the view model a
     * bitmap, so send still treats the entry as having no new image and takes the edit path.
     */
    private fun loadEditPost() {
        if (viewModel.isEdit && viewModel.post != null) {
            viewModel.post?.let {
                if (it.thumbnailInfo.files.size > 0) {
                    val imageInfo = it.thumbnailInfo.files[0]
                    imageInfo?.let {
                        val requestBuilder = Glide.with(context!!).load(it.fileUrl)
                        // Uses widthPixels in landscape and heightPixels otherwise; Glide's
                        // single-value override uses that number for both target width and height.
                        val screenWidth = if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            activity!!.resources.displayMetrics.widthPixels
                        } else {
                            activity!!.resources.displayMetrics.heightPixels
                        }
                        // thumbnail(0.1f) first shows a copy at one tenth of the size while the
                        // full image loads.
                        requestBuilder.override(screenWidth).apply(RequestOptions().fitCenter()).placeholder(R.color.bp)
                                .thumbnail(0.1f)
                                .listener(object : RequestListener<Drawable?> {
                                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                        // With a zero width or height the drawable is set directly
                                        // and the ratio is skipped. Otherwise ratio = height /
                                        // width; for example, 1200 wide by 800 high gives
                                        // 0.6666667, set as "1:0.6666667".
                                        val ratio = if (resource != null && resource.intrinsicHeight == 0 || resource != null && resource.intrinsicWidth == 0) {
                                            binding.image.setImageDrawable(resource)
                                            return false
                                        } else {
                                            resource?.intrinsicHeight?.toFloat()?.div(resource.intrinsicWidth)
                                        }
                                        (binding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:$ratio"
                                        // Returning false lets Glide put the drawable into
                                        // binding.image as well.
                                        return false
                                    }
                                }).into(binding.image)
                    }
                }
            }
        }
    }

    private fun loadDraftMessage() {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // save always writes both keys, so any earlier save or auto-save brings up this prompt,
        // even one whose title was empty.
        if (!viewModel.isEdit && (pref.contains(PREF_CONTEST_TITLE) || pref.contains(PREF_CONTEST_BITMAP_SAVED))) {
            dialog_type = DIALOG_TYPE.DRAFT
            // Loading is optional; "create new" dismisses and deletes the draft image, so send
            // cannot pick it up.
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.load_draft_header)
                    .setMessage(R.string.load_saved_draft_msg)
                    .setNegativeButton(R.string.create_new_btn) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        clearBitmap()
                    }
                    .setPositiveButton(R.string.load_btn) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        loadDraft()
                    }
                    .setOnCancelListener { }
                    .setOnDismissListener { dialog_type = null }
                    .show()
        }
    }

    private fun loadDraft() {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The title comes back from preferences, with "" as default; the image itself is never
        // stored there, only the flag saying contest.jpg existed when saved.
        viewModel.title = pref.getString(PREF_CONTEST_TITLE, "")
        if (pref.getBoolean(PREF_CONTEST_BITMAP_SAVED, false)) {
            loadBitmap()
        }
        binding.viewModel = viewModel
    }

    private fun loadBitmap() {
        // If no file was left from an earlier session, nothing is loaded and the image view stays
        // as it is.
        if (viewModel.imageFile != null && viewModel.imageFile!!.exists()) {
            val uri = Uri.fromFile(viewModel.imageFile!!)
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context!!)
                    .asBitmap()
            val deviceWidth = if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity!!.resources.displayMetrics.widthPixels
            } else {
                activity!!.resources.displayMetrics.heightPixels
            }
            // Every image is written to the same path, so Glide's caches keyed by this Uri could
            // return an earlier picture; skipping both caches forces the current file to be read.
            requestBuilder.override(deviceWidth)
                    .load(uri).apply(RequestOptions().fitCenter()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                            MLog.error("Fail to load image. " + e?.message)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            MLog.error("onResourceReady loadBitmap")
                            resource?.let {
                                resizeImageView(it)
                            }
                            return false
                        }
                    }).into(binding.image)
        }
    }

    private fun startCamera() {
        // The camera writes to contest.jpg in the external cache dir, shared through the
        // FileProvider authority packageName + ".provider"; getCameraPic then copies it into the
        // private image file.
        val outFile = File(activity?.externalCacheDir, "contest.jpg")
        imageUri = FileProvider.getUriForFile(context!!, CommonData.getInstance().appContext!!.packageName + ".provider", outFile)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // Request code 2 selects the camera branch of onActivityResult, which also needs
        // RESULT_OK.
        startActivityForResult(cameraIntent, 2)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_CAMERA)
    }

    private fun hideKeyboard(anchorView: View) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(anchorView.windowToken, 0)
    }

    /**
     * Editing counts as changed when a new bitmap was picked or the title differs from the post's
     * subject; a new entry counts when the title is not empty or a bitmap is set. For example, a
     * new entry with an empty title and no image returns false, so showDiscardDialog finishes
     * without asking.
     */
    private fun isContentChanged(): Boolean {
        if (viewModel.isEdit) {
            if (viewModel.bitmap != null) {
                return true
            }
            // isEdit is set only together with setPost, so post is expected to be present here.
            with(viewModel.post!!) {
                if (!TextUtils.equals(subject, viewModel.title)) {
                    return true
                }
            }
        }
        if (!viewModel.isEdit) {
            if (binding.title.text.isNotEmpty()) {
                return true
            }
            if (viewModel.bitmap != null) {
                return true
            }
        }
        return false
    }

    /**
     * Writes the title and whether the image file exists right now, not whether a bitmap is set;
     * only a manual save shows the toast.
     */
    private fun save(isAutoSave: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(PREF_CONTEST_TITLE, binding.title.text.toString())
                .putBoolean(PREF_CONTEST_BITMAP_SAVED, viewModel.imageFile?.exists()!!)
                .apply()
        if (!isAutoSave) {
            ToastUtil.show(activity, R.string.community_posting_save_in_draft, Toast.LENGTH_SHORT)
        }
    }

    // isDelay == true saves right away instead of after one period
    private fun startAutoSaveTimer(isDelay: Boolean) {
        // Drafts belong only to new entries, so edit mode never starts the timer.
        if (viewModel.isEdit) {
            return
        }
        // Stopping first keeps a single runnable pending; two pending runnables would each keep
        // rescheduling themselves.
        stopAutoSaveTimer()
        // After stopAutoSaveTimer the handler is always null, so every call builds a new Handler
        // on the calling thread's looper and a new runnable.
        if (autoSaveHandler == null) {
            autoSaveHandler = Handler()
            autoSaveRunnable = Runnable {
                MLog.info("auto saving...")
                if (isContentChanged()) {
                    save(true)
                }
                // Reposts itself every AUTO_SAVE_PERIOD_MILLIS until stopAutoSaveTimer removes it;
                // saving happens only when isContentChanged is true.
                autoSaveRunnable?.let {
                    autoSaveHandler!!.postDelayed(it, AUTO_SAVE_PERIOD_MILLIS)
                }
            }
        }
        autoSaveRunnable?.let {
            autoSaveHandler!!.postDelayed(it, if (isDelay) 0L else AUTO_SAVE_PERIOD_MILLIS)
        }
    }

    private fun stopAutoSaveTimer() {
        if (autoSaveHandler != null) {
            autoSaveRunnable?.let {
                autoSaveHandler?.removeCallbacks(it)
            }
            // Setting the handler to null is the sign startAutoSaveTimer checks to build a new
            // handler and runnable.
            autoSaveHandler = null
        }
    }

    /**
     * Checks run in order: network, then title, then a new image to upload, then an edit that
     * keeps its shown image; anything else ends with the no-image toast.
     */
    private fun send() {
        if (!Utility.isNetworkAvailable(context!!)) {
            ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_SHORT)
        } else if (TextUtils.isEmpty(binding.title.text)) {
            Toast.makeText(context, R.string.community_posting_no_text_in_title, Toast.LENGTH_SHORT).show()
        } else if (viewModel.bitmap != null && viewModel.imageFile?.exists()!!) {
            stopAutoSaveTimer()
            viewModel.uploadBitmap(viewModel.imageFile)
        } else if (viewModel.isEdit && binding.image.visibility == View.VISIBLE) {
            // Editing without a new image keeps the already attached one
            stopAutoSaveTimer()
            val post = viewModel.post
            post?.let {
                var img = ""
                // If the title is unchanged and no new image was picked, the screen closes without
                // a request.
                if (binding.title.text.toString() == post.subject) {
                    activity?.finish()
                    return
                }
                // Builds the body part that points at the existing attachment by id, `<div><img
                // data-lithium-id="…"/></div>`; with no thumbnail files, img stays "".
                if (post.thumbnailInfo?.files?.size!! > 0) {
                    val imageInfo = post.thumbnailInfo.files[0]
                    img = "<div>" + "<img data-lithium-id=\"" + imageInfo?.id + "\"/>" + "</div>"
                }
                viewModel.requestEdit(img)
            }
        } else {
            Toast.makeText(context, R.string.contest_no_image_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stops the timer first so no auto-save runs while the user decides; if nothing changed the
     * screen closes at once.
     */
    fun showDiscardDialog() {
        stopAutoSaveTimer()
        if (isContentChanged()) {
            if (viewModel.isEdit) {
                showEditDiacardDialog()
            } else {
                showPostDiscardDialog()
            }
        } else {
            // Cleared before finish so the onPause that follows does not write a draft.
            isNeedToSave = false
            activity!!.finish()
        }
    }

    /**
     * Offers Cancel, Discard (clears the draft and image file) and Save (writes the draft with a
     * toast). The dismiss listener clears dialog_type and restarts the timer with a full period,
     * which is how Cancel resumes auto-save.
     */
    private fun showPostDiscardDialog() {
        dialog_type = DIALOG_TYPE.DISCARD_POST
        AlertDialog.Builder(activity!!)
                .setMessage(R.string.community_posting_warning_message)
                .setOnDismissListener { startAutoSaveTimer(false) }
                .setNeutralButton(R.string.dialog_cancel_button, null)
                .setNegativeButton(R.string.dialog_discard_button) { dialog, _ ->
                    isNeedToSave = false
                    dialog.dismiss()
                    clearDraft()
                    activity!!.finish()
                }
                .setPositiveButton(R.string.community_posting_save) { dialog, _ ->
                    isNeedToSave = false
                    dialog.dismiss()
                    save(false)
                    activity!!.finish()
                }
                .setOnDismissListener {
                    dialog_type = null
                    startAutoSaveTimer(false)
                }
                .show()
    }

    /**
     * Edit mode keeps no drafts, so this dialog has only Cancel and Discard, and Discard just
     * finishes.
     */
    private fun showEditDiacardDialog() {
        dialog_type = DIALOG_TYPE.DISCARD_EDIT
        AlertDialog.Builder(activity!!)
                .setMessage(R.string.discard_changes)
                .setNegativeButton(R.string.dialog_cancel_button, null)
                .setPositiveButton(R.string.dialog_discard_button) { dialog, _ ->
                    isNeedToSave = false
                    dialog.dismiss()
                    activity!!.finish()
                }
                .setOnDismissListener { dialog_type = null }
                .show()
    }

    private fun removeImage() {
        binding.image.setImageDrawable(null)
        clearBitmap()
    }

    /**
     * Removes both draft keys and then deletes the image file, so neither the prompt nor a later
     * send finds the old entry.
     */
    private fun clearDraft() {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().remove(PREF_CONTEST_TITLE)
                .remove(PREF_CONTEST_BITMAP_SAVED)
                .apply()
        clearBitmap()
    }

    /**
     * Deletes the shared file and clears the view model's bitmap; send needs both, so afterwards
     * it reports no image.
     */
    private fun clearBitmap() {
        viewModel.imageFile?.delete()
        viewModel.clearBitmap()
    }

    /**
     * Copies the picked content into the private file before display, then loads from the source
     * Uri. The date-modified signature makes a changed image at the same Uri miss Glide's cache.
     */
    private fun getGalleryPic(data: Intent) {
        val data1 = data.data
        if (data1 != null) {
            saveImageUsingUri(data1)
            Glide.with(context!!)
                    .asBitmap()
                    .load(data1)
                    .signature(ObjectKey(data1.getDateModifiedForImage()))
                    .override(if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity!!.resources.displayMetrics.widthPixels
                    } else {
                        activity!!.resources.displayMetrics.heightPixels
                    }).apply(RequestOptions().fitCenter())
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                            MLog.error("Fail to load image. " + e?.message)
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            resource?.let {
                                resizeImageView(it)
                            }
                            return false
                        }
                    }).into(binding.image)
            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_VIEW_ATTACH)
        }
    }

    /**
     * Copies the captured file into the private file, then shows it from imageUri with both caches
     * skipped, because each capture overwrites the same cache file.
     */
    private fun getCameraPic() {
        imageUri?.let {
            saveImageUsingUri(it)
        }
        Glide.with(context!!)
                .asBitmap()
                .override(if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity!!.resources.displayMetrics.widthPixels
                } else {
                    activity!!.resources.displayMetrics.heightPixels
                })
                .load(imageUri).apply(RequestOptions().fitCenter())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        resource?.let { bitmap ->
                            resizeImageView(bitmap)
                        }
                        return false
                    }

                }).into(binding.image)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_VIEW_ATTACH)
    }

    /**
     * For example, a 4000 by 3000 bitmap gives 3000 / 4000 = 0.75, set as "1:0.75"; a zero side
     * skips the ratio. Giving the bitmap to the view model marks a new image for send and
     * isContentChanged.
     */
    private fun resizeImageView(bitmap: Bitmap) {
        if (bitmap.width != 0 && bitmap.height != 0) {
            val ratio: Float = bitmap.height.toFloat() / bitmap.width.toFloat()
            (binding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:$ratio"
        }
        viewModel.setBitmap(bitmap)
        binding.viewModel = viewModel
    }

    @Throws(IOException::class)
    private fun copyStream(input: InputStream?, output: OutputStream) {
        val buf = ByteArray(1024)
        var readBytes: Int
        while (input?.read(buf).also { readBytes = it!! } != -1) output.write(buf, 0, readBytes)
    }

    /**
     * Nothing is written if the stream or the target file is null; an IOException is logged and
     * not rethrown. use closes the output, and finally closes the input.
     */
    private fun saveImageUsingUri(data: Uri) {
        val imageStream = activity?.contentResolver?.openInputStream(data)
        try {
            if (imageStream != null && viewModel.imageFile != null) {
                FileOutputStream(viewModel.imageFile!!).use { copyStream(imageStream, it) }
            }
        } catch (e: IOException) {
            MLog.error("Fail to save image. " + e.message)
        } finally {
            imageStream?.close()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery branch does not check resultCode; a result Uri must be present. A resolvable
        // path with an extension other than jpg, jpeg or png is rejected with a toast. If no path
        // can be resolved, the check is skipped and the image is accepted.
        if (1 == requestCode && data != null && data.data != null) {
            data.let {
                val filePath = FileUtil.convertUriToPath(activity!!.applicationContext, it.data)
                if (!TextUtils.isEmpty(filePath)) {
                    val extension = FileUtil.getFileExtension(filePath)
                    if ("jpg" != extension && "jpeg" != extension && "png" != extension) {
                        Toast.makeText(context, getString(R.string.can_not_support_image_type), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
            }
            getGalleryPic(data)
        } else if (2 == requestCode && resultCode == Activity.RESULT_OK) {
            getCameraPic()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied result ends here; when every result is granted, the camera starts, completing
        // the request from getCameraImage.
        if (requestCode == 5000) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            startCamera()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout width and the choice of button bar are applied again for the new orientation
        // without rebuilding the view.
        Utility.setListWidth(binding.parent)
        showBottomButton()
    }

    companion object {
        private const val KEY_POST = "post"
        private const val KEY_IMAGE_URI = "key_image_uri"
        private const val KEY_DIALOG_TYPE = "key_dialog_type"
        private const val PREF_CONTEST_TITLE = "contest_title"
        private const val PREF_CONTEST_BITMAP_SAVED = "contest_bitmap_saved"
        /**
         * 60000 ms, one minute between auto-saves.
         */
        private const val AUTO_SAVE_PERIOD_MILLIS = 60000L
        /**
         * A null post opens a new entry; contestId is stored under "contestId", which
         * initViewModel reads back.
         */
        fun newInstance(contestId: String?, post: Post?): ContestPostingFragment {
            val fragment = ContestPostingFragment()
            val args = Bundle()
            args.putString("contestId", contestId)
            args.putSerializable(KEY_POST, post)
            fragment.arguments = args
            return fragment
        }
    }
}
