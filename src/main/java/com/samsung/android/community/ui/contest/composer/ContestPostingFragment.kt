/*
 * Lets the user compose a new contest entry or edit an existing one, made of a title and one
 * image. A picture comes from a gallery pick (request 1) or a camera capture (request 2, after
 * permission request 5000). It is copied into one private file that the view model holds, shown
 * with Glide, and its decoded bitmap is stored on the view model. For new entries a Handler timer
 * saves the title and an image flag to default shared preferences, and onViewCreated offers to
 * restore them. Sending hands off to the view model, whose result and error LiveData drive the
 * progress dialog, toasts, a local broadcast and finishing the activity; the open dialog's type
 * goes into saved state so it can be shown again after recreation.
 */
package com.samsung.android.community.ui.contest.composer

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.samsung.android.community.R
import com.samsung.android.voc.databinding.FragmentContestPostingBinding
import com.samsung.android.community.network.model.community.DeviceInfoVO
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.contest.composer.ContestPostingViewModel.ERROR_TYPE
import com.samsung.android.community.ui.contest.composer.ContestPostingViewModel.POST_RESULT
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.TextLimitWatcher
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Works as the composer screen: fields hold the auto-save timer, the camera output uri and which
 * dialog is open, while the title, bitmap, image file and post live in the view model.
 */
class ContestPostingFragment : CommunityBaseFragment() {
    /**
     * Created in initProgressDialog, shown on the PREGRESS result and dismissed on FAIL; stays
     * null until onViewCreated runs.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * A null handler means the timer is stopped; stopAutoSaveTimer sets it to null and
     * startAutoSaveTimer builds a new one.
     */
    private var autoSaveHandler: Handler? = null
    /**
     * Re-posts itself every 60 seconds through autoSaveHandler, saving only when isContentChanged
     * is true.
     */
    private var autoSaveRunnable: Runnable? = null
    /**
     * Cleared whenever the screen is left on purpose (success, discard or save choices, or nothing
     * changed), so onPause does not write a draft that was just cleared or declined.
     */
    private var isNeedToSave = true

    private lateinit var binding: FragmentContestPostingBinding
    private lateinit var viewModel: ContestPostingViewModel
    /**
     * FileProvider uri of the camera output file; kept in saved state so a capture result that
     * arrives after recreation can still be copied and shown.
     */
    private var imageUri: Uri? = null

    /**
     * The dialog currently open, written to saved state by name; each dialog's dismiss listener
     * resets it to null.
     */
    private var dialog_type: DIALOG_TYPE? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here but its viewModel is assigned later in initViewModel, which
        // onViewCreated calls.
        binding = FragmentContestPostingBinding.inflate(inflater, container, false)

        Utility.setListWidth(binding.parent)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initViewModel()
        initView()
        initGalleryButton()
        initCameraButton()
        initProgressDialog()

        // On first creation the draft prompt may appear. After recreation the saved dialog is
        // shown again; if that was the draft prompt, the image waits for the user's choice,
        // otherwise the private file is shown straight away.
        if (savedInstanceState == null) {
            loadDraftMessage()
        } else {
            // This local shadows the dialog_type field and is read only for the comparison below.
            val dialog_type = savedInstanceState.getString("key_dialog_type")
            checkDialogState(savedInstanceState)
            if (DIALOG_TYPE.DRAFT.name != dialog_type) {
                loadBitmap()
                imageUri = savedInstanceState.getParcelable("key_image_uri")
            }
        }
        // Waits 60 seconds before the first save; for edits startAutoSaveTimer returns at once.
        startAutoSaveTimer(false)
    }

    override fun onPause() {
        super.onPause()
        if (isNeedToSave) {
            // A zero delay posts a save that runs as soon as the main looper gets to it; the
            // runnable then keeps rescheduling itself until stopped.
            startAutoSaveTimer(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending runnable so no save runs against the view after the fragment is
        // destroyed.
        stopAutoSaveTimer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("key_image_uri", imageUri)
        dialog_type?.let {
            outState.putString("key_dialog_type", it.name)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.posting_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                hideKeyboard(item.actionView!!)
                send()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 1 is the gallery pick. When the uri resolves to a path, only the exact lowercase
        // extensions jpg, jpeg and png pass; "photo.gif" shows a toast and returns. When no path
        // is found, the check is skipped and the image is taken.
        if (1 == requestCode && intent != null && intent.data != null) {
            val selectedImagePath =
                FileUtil.convertUriToPath(activity!!.applicationContext, intent.data)

            if (!TextUtils.isEmpty(selectedImagePath)) {
                val fileExtesion = FileUtil.getFileExtension(selectedImagePath)
                if ("jpg" != fileExtesion
                    && "jpeg" != fileExtesion
                    && "png" != fileExtesion
                ) {
                    Toast.makeText(
                        context,
                        getString(R.string.can_not_support_image_type),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            getGalleryPic(intent)
        } else if (2 == requestCode && Activity.RESULT_OK == resultCode) {
            getCameraPic()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Matches the request code in getCameraImage. Any denied entry returns without starting
        // the camera; an empty grantResults array passes the loop and starts it.
        if (5000 == requestCode) {
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            startCamera()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Width and the bottom bar choice depend on orientation, so both are applied again on each
        // configuration change.
        Utility.setListWidth(binding.parent)
        showBottomButton()
    }

    /**
     * Shows the dialog named in saved state again; an absent or unknown name does nothing.
     */
    private fun checkDialogState(savedInstanceState: Bundle) {
        val dialog_type = savedInstanceState.getString("key_dialog_type")
        if (TextUtils.equals(dialog_type, DIALOG_TYPE.DRAFT.name)) {
            loadDraftMessage()
        } else if (TextUtils.equals(dialog_type, DIALOG_TYPE.DISCARD_POST.name)) {
            showPostDiscardDialog()
        } else if (TextUtils.equals(dialog_type, DIALOG_TYPE.DISCARD_EDIT.name)) {
            showEditDiacardDialog()
        }
    }

    private fun initView() {
        loadEditPost()
        binding.title.addTextChangedListener(TextLimitWatcher(activity, 80, binding.title))
        binding.title.requestFocus()

        // Deletes the image file and clears the bitmap, then assigns the view model again so the
        // binding picks up the cleared state.
        binding.remove.setOnClickListener {
            removeImage()
            binding.viewModel = viewModel
        }
        showBottomButton()
    }

    private fun showBottomButton() {
        // Landscape and portrait each have their own bottom bar with gallery and camera buttons;
        // only one is visible at a time.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bottomButtonLayout.visibility = View.GONE
            binding.bottomButtonLayoutLand.visibility = View.VISIBLE
        } else {
            binding.bottomButtonLayout.visibility = View.VISIBLE
            binding.bottomButtonLayoutLand.visibility = View.GONE
        }
    }

    private fun initProgressDialog() {
        // Indeterminate and not cancelable, so the user waits until the view model reports
        // SUCCESS, which finishes the activity, or FAIL, which dismisses it.
        progressDialog = ProgressDialog(activity)
        progressDialog?.apply {
            setMessage(
                resources
                    .getString(R.string.postring_new_entry)
            )
            isIndeterminate = true
            setCancelable(false)
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the title, bitmap and post survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(ContestPostingViewModel::class.java)

        // A non-null "post" argument switches to edit mode; newInstance always writes the key, but
        // its value may be null for a new entry.
        if (arguments?.getSerializable("post") != null) {
            viewModel.setPost(arguments?.getSerializable("post") as Post)
            viewModel.isEdit = true
        }
        viewModel.contestId = arguments?.getString("contestId", "")

        val cw = ContextWrapper(context)
        // The same app-private path, contestImage/contest.jpg, is used every time, so drafts,
        // recreation and upload all find the current picture there.
        val directory: File = cw.getDir("contestImage", Context.MODE_PRIVATE)
        viewModel.imageFile = File(directory.absolutePath, "contest.jpg")
        viewModel.setImagePath(viewModel.imageFile?.absolutePath)
        viewModel.setDeviceInfo(DeviceInfoVO(context))

        viewModel.result.observe(this, Observer<ContestPostingViewModel.POST_RESULT> { object_result ->
            if(object_result == null){
                return@Observer
            }
            when(object_result){
                // Shows the dialog only if it is not already showing, so repeated progress values
                // do not stack.
                POST_RESULT.PREGRESS -> if(progressDialog != null && !progressDialog!!.isShowing){
                    progressDialog!!.show()
                }
                // Example: a successful edit broadcasts contentState "change" with categoryId and
                // postId, while a new entry sends "add". After that, saving stops, the draft and
                // image file are removed and the activity finishes.
                POST_RESULT.SUCCESS ->{
                    val changeBundle = Bundle().apply {
                        if (viewModel.isEdit) {
                            ToastUtil.show(
                                activity,
                                R.string.community_editing_completed,
                                Toast.LENGTH_SHORT
                            )
                            putString("contentState", "change")
                        } else {
                            ToastUtil.show(
                                activity,
                                R.string.community_posting_completed,
                                Toast.LENGTH_SHORT
                            )
                            putString("contentState", "add")
                        }

                        putString("categoryId", viewModel.contestId)
                        putInt("postId", viewModel.postId)

                    }
                    LocalBroadcastHelper.broadcast(context!!, CommunityActions.ACTION_POST_CHANGED, changeBundle)
                    // Must come before finish, because finishing triggers onPause, which would
                    // otherwise save the draft again.
                    isNeedToSave = false
                    stopAutoSaveTimer()
                    clearDraft()
                    activity?.finish()
                }
                POST_RESULT.FAIL ->{
                    // send stopped the timer before uploading, so a failure restarts the normal
                    // 60-second cycle and hides the progress dialog.
                    startAutoSaveTimer(false)
                    progressDialog?.dismiss()
                }
                else -> {
                }
            }
        })

        viewModel.error.observe(this, Observer<ContestPostingViewModel.ERROR_TYPE> { error ->
            if(error == null){
                return@Observer
            }
            // Each error type maps to one toast; other values show nothing.
            when (error) {
                ERROR_TYPE.EMPTY_TITLE -> Toast.makeText(
                    context,
                    R.string.community_posting_no_text_in_title,
                    Toast.LENGTH_SHORT
                ).show()
                ERROR_TYPE.NO_IMAGE -> Toast.makeText(
                    context,
                    R.string.contest_no_image_message,
                    Toast.LENGTH_SHORT
                ).show()
                ERROR_TYPE.SERVER_ERROR -> ToastUtil.show(
                    activity,
                    R.string.community_server_error_occurred,
                    Toast.LENGTH_SHORT
                )
                else -> {
                }
            }
            // Resets the value to null, which the early return ignores, so a later observer does
            // not replay the same toast.
            viewModel.error.postValue(null)
        })

        binding.viewModel = viewModel

    }

    private fun initCameraButton() {
        binding.camera.setOnClickListener {
            getCameraImage()
        }
        binding.cameraLand.setOnClickListener {
            getCameraImage()
        }
    }

    private fun getCameraImage() {
        // Runs startCamera only when the check returns true; otherwise the camera is started from
        // onRequestPermissionsResult under request code 5000.
        if (isPermissionAllowed(
                activity,
                this,
                getString(
                    com.samsung.android.voc.common.R.string.permission_dialog_msg,
                    getString(com.samsung.android.voc.common.R.string.camera)
                ),
                5000,
                "android.permission.CAMERA"
            )
        ) {
            startCamera()
        }
    }

    private fun initGalleryButton() {
        binding.gallery.setOnClickListener {
            getGalleryImage()
        }
        binding.galleryLand.setOnClickListener {
            getGalleryImage()
        }
    }

    private fun getGalleryImage() {
        // Asks for a single image through ACTION_PICK, narrowed to JPEG and PNG through
        // EXTRA_MIME_TYPES and sent to one gallery package; the result comes back to
        // onActivityResult as request 1.
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        intent.setPackage("com.sec.android.gallery3d")
        val list = ArrayList<String>()
        list.add("image/jpeg")
        list.add("image/png")

        intent.putExtra(Intent.EXTRA_MIME_TYPES, list.toTypedArray())

        startActivityForResult(intent, 1)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_GALLERY)

    }

    private fun loadEditPost() {
        // Only in edit mode with at least one thumbnail file is the post's first thumbnail URL
        // shown; new entries leave the image empty here.
        if (viewModel.isEdit && viewModel.post != null && viewModel.post?.thumbnailInfo!!.files.size > 0) {
            val fileUrl = viewModel.post?.thumbnailInfo!!.files[0]
            if (fileUrl != null) {
                // Override with the longer side of the screen
                val displayWidth: Int =
                    if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity!!.resources.displayMetrics.widthPixels
                    } else {
                        activity!!.resources.displayMetrics.heightPixels
                    }
                // Loads a 10% thumbnail first with a placeholder color; the listener returns
                // false, so Glide still places the drawable into the image view itself.
                Glide.with(context!!)
                    .load(fileUrl.fileUrl)
                    .override(displayWidth)
                    .apply(RequestOptions().fitCenter())
                    .placeholder(R.color.bp)
                    .thumbnail(0.1f)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A zero size would make the ratio below divide by zero, so the
                            // drawable is set without changing the aspect ratio.
                            if (resource?.intrinsicHeight == 0 || resource?.intrinsicWidth == 0) {
                                binding.image.setImageDrawable(resource)
                                return false
                            }
                            var bitmapRatio: Float? = null
                            if (resource != null) {
                                // Example: a 600x800 drawable gives 800/600, so dimensionRatio
                                // becomes "1:1.3333334" and the view's height is 1.33 times its
                                // width.
                                bitmapRatio =
                                    resource.intrinsicHeight.toFloat() / resource.intrinsicWidth.toFloat()
                            }
                            (binding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                                "1:$bitmapRatio"
                            return false
                        }

                    })
                    .into(binding.image)
            }
        }
    }

    private fun loadDraftMessage() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Offers a draft only for new entries, and only when a saved title key or an image flag
        // key exists.
        if (!viewModel.isEdit) {
            if (sharedPreferences.contains("contest_title") || sharedPreferences.contains(
                    "contest_bitmap_saved"
                )
            ) {
                dialog_type = DIALOG_TYPE.DRAFT
                AlertDialog.Builder(activity!!)
                    .setTitle(R.string.load_draft_header)
                    .setMessage(R.string.load_saved_draft_msg)
                    .setNegativeButton(
                        R.string.create_new_btn,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            // Starting fresh deletes the image file and clears the bitmap; the
                            // preference keys remain until the timer overwrites them or clearDraft
                            // removes them.
                            clearBitmap()
                        })
                    .setPositiveButton(
                        R.string.load_btn,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            loadDraft()
                        }
                    )
                    .setOnCancelListener(DialogInterface.OnCancelListener { dialog -> })
                    .setOnDismissListener {
                        dialog_type = null
                    }
                    .show()
            }
        }
    }

    private fun loadDraft() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The title comes from preferences, but the image only when the saved flag says the
        // private file existed at save time.
        viewModel.title = sharedPreferences.getString("contest_title", "")
        if (sharedPreferences.getBoolean("contest_bitmap_saved", false)) {
            loadBitmap()
        }
        // Assigning the view model again makes the binding show the restored title.
        binding.viewModel = viewModel
    }

    private fun loadBitmap() {
        val file = viewModel.imageFile
        if(file != null){
            // A missing file (never saved, deleted or cleared) leaves the image view as it is.
            if (file.exists()) {
                val uriForFile = Uri.fromFile(file)

                val displayWidth: Int =
                    if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity!!.resources.displayMetrics.widthPixels
                    } else {
                        activity!!.resources.displayMetrics.heightPixels
                    }
                Glide.with(context!!)
                    .asBitmap()
                    .override(displayWidth)
                    .load(uriForFile)  //to load from uri instead of path
                    .apply(RequestOptions().fitCenter())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            MLog.error("Fail to load image. " + e?.message)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                                MLog.error("onResourceReady loadBitmap")
                            // Sets the view's aspect ratio and stores the bitmap on the view
                            // model, which marks the content as changed for saving and sending.
                            resource?.let { resizeImageView(it) }
                            return false
                        }
                    })
                    .into(binding.image)
            }
        }
    }

    private fun startCamera() {
        // The camera writes the full photo to the external cache; getCameraPic then copies it into
        // the private image file.
        val file = File(activity?.externalCacheDir, "contest.jpg")
        // The authority is the app package name plus ".provider", which FileProvider needs in
        // order to grant the camera app write access to the file.
        imageUri = FileProvider.getUriForFile(
            context!!,
            CommonData.getInstance().appContext.packageName + ".provider",
            file
        )

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, 2)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_CAMERA)
    }

    override fun updateActionbar() {

    }

    private fun hideKeyboard(view: View) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Edit mode counts a new bitmap or a title that differs from the post's subject as changed. A
     * new entry counts a non-empty title field or any bitmap. Example: a new entry with no picture
     * and the title "Hi" is changed.
     */
    private val isContentChanged: Boolean
        private get() {
            if (viewModel.isEdit) {
                if (viewModel.bitmap != null) {
                    return true
                }
                val subject: String? = viewModel.post!!.subject
                if (!TextUtils.equals(subject, viewModel.title)) {
                    return true
                }
            }
            if (!viewModel.isEdit) {
                if (binding.title.text.length != 0) {
                    return true
                }

                if (viewModel.bitmap != null) {
                    return true
                }
            }
        return false
        }

    private fun save(silent: Boolean) {
        // Only the title text and a flag saying whether the private image file exists are stored;
        // the picture itself stays in the file. apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("contest_title", binding.title.text.toString())
            .putBoolean("contest_bitmap_saved", viewModel.imageFile!!.exists())
            .apply()
        // Silent saves come from the timer; the toast appears only when the user picks Save in the
        // discard dialog.
        if (!silent) {
            ToastUtil.show(activity, R.string.community_posting_save_in_draft, Toast.LENGTH_SHORT)
        }
    }

    private fun startAutoSaveTimer(immediately: Boolean) {
        // Edits never write drafts, so the timer never starts for them.
        if (viewModel.isEdit) {
            return
        }
        // Stopping first sets the handler to null, so every call builds a fresh Handler and
        // Runnable and only one runnable is ever pending.
        stopAutoSaveTimer()
        if (autoSaveHandler == null) {
            autoSaveHandler = Handler()
            autoSaveRunnable = object : Runnable {
                override fun run() {
                    MLog.info("auto saving...")

                    if (isContentChanged) {
                        // Skips the save when nothing has changed, so an empty composer never
                        // creates a draft that would trigger the restore prompt.
                        save(true)
                    }

                    if (autoSaveRunnable != null) {
                        autoSaveHandler!!.postDelayed(autoSaveRunnable!!, 60000L)
                    }
                }
            }
        }
        if (autoSaveRunnable != null) {
            // Example: onPause passes true for a zero delay; onViewCreated and FAIL pass false for
            // 60000 ms. Either way the runnable then repeats every 60 seconds.
            autoSaveHandler!!.postDelayed(
                autoSaveRunnable!!,
                (if (immediately) 0 else 60000).toLong()
            )
        }
    }

    /**
     * Removes the pending runnable and drops the handler; the runnable itself is kept but replaced
     * on the next start.
     */
    private fun stopAutoSaveTimer() {
        if (autoSaveHandler != null) {
            if (autoSaveRunnable != null) {
                autoSaveHandler!!.removeCallbacks(autoSaveRunnable!!)
            }
            autoSaveHandler = null
        }
    }

    private fun send() {
        if (!Utility.isNetworkAvailable(context!!)) {
            ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_SHORT)
        } else if (TextUtils.isEmpty(binding.title.text)) {
            Toast.makeText(
                context,
                R.string.community_posting_no_text_in_title,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // An image file with a shown bitmap means a new picture or a loaded draft picture, and
            // it takes priority over the post's current thumbnail.
            if(viewModel.bitmap != null && viewModel.imageFile!!.exists()){
                stopAutoSaveTimer()
                viewModel.uploadBitmap(viewModel.imageFile)
            }else{
                // A visible image while editing with no new bitmap means the post's existing
                // thumbnail is still shown.
                if (viewModel.isEdit && binding.image.visibility == View.VISIBLE) {
                    stopAutoSaveTimer()
                    viewModel.post?.let{
                        val attachFile = StringBuilder()
                        if ((it.thumbnailInfo?.files?.size ?: 0) > 0) {
                            val info = it.thumbnailInfo!!.files[0]
                            // Refers to the existing attachment by its id, so the edit keeps the
                            // current image; with no thumbnail files an empty string is passed.
                            attachFile.append("<div><img data-lithium-id=\"")
                                .append(info?.id)
                                .append("\"/></div>")
                        }
                        viewModel.requestEdit(attachFile.toString())
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.contest_no_image_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Stops the timer before deciding. Unchanged content finishes at once without a draft; changed
     * content opens the dialog that matches the mode.
     */
    fun showDiscardDialog() {
        stopAutoSaveTimer()
        if (isContentChanged) {
            if (viewModel.isEdit) {
                showEditDiacardDialog()
            } else {
                showPostDiscardDialog()
            }
        } else {
            isNeedToSave = false
            activity!!.finish()
        }
    }

    private fun showPostDiscardDialog() {
        // Cancel only closes the dialog, Discard removes the draft and image and finishes, and
        // Save writes the draft with a toast and finishes.
        dialog_type = DIALOG_TYPE.DISCARD_POST
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.community_posting_warning_message)
            .setOnDismissListener { startAutoSaveTimer(false) }
            .setNeutralButton(R.string.dialog_cancel_button, null)
            .setNegativeButton(
                R.string.dialog_discard_button,
                DialogInterface.OnClickListener { dialog, i ->
                    isNeedToSave = false
                    dialog.dismiss()
                    clearDraft()
                    activity!!.finish()
                }
            )
            .setPositiveButton(
                R.string.community_posting_save,
                DialogInterface.OnClickListener { dialog, i ->
                    isNeedToSave = false
                    dialog.dismiss()
                    save(false)
                    activity!!.finish()
                }
            )
            .setOnDismissListener {
                // Also restarts the timer that showDiscardDialog stopped, so the user who stays
                // keeps auto-saving.
                dialog_type = null
                startAutoSaveTimer(false)
            }
            .show()
    }


    private fun showEditDiacardDialog() {
        // Edits keep no drafts, so only discard or cancel is offered and the timer is not
        // restarted on dismiss.
        dialog_type = DIALOG_TYPE.DISCARD_EDIT
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.discard_changes)
            .setNegativeButton(R.string.dialog_cancel_button, null)
            .setPositiveButton(
                R.string.dialog_discard_button,
                DialogInterface.OnClickListener { dialog, i ->
                    isNeedToSave = false
                    dialog.dismiss()
                    activity!!.finish()
                }
            )
            .setOnDismissListener {
                dialog_type = null
            }
            .show()
    }

    private fun removeImage() {
        // Clears the displayed picture before deleting the file and clearing the bitmap.
        binding.image.setImageDrawable(null)
        clearBitmap()
    }

    private fun clearDraft() {
        // Removes both keys so the restore prompt will not appear next time, then deletes the
        // image file too.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .remove("contest_title")
            .remove("contest_bitmap_saved")
            .apply()
        clearBitmap()
    }

    private fun clearBitmap() {
        // A missing file makes delete return false, which is ignored.
        viewModel.imageFile?.delete()
        viewModel.clearBitmap()
    }

    private fun getGalleryPic(intent: Intent) {
        if (intent.data != null) {
            // Copies the picked content into the private file first, since upload and drafts read
            // that file rather than the gallery uri.
            saveImageUsingUri(intent.data)

            val displayWidth: Int =
                if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity!!.resources.displayMetrics.widthPixels
                } else {
                    activity!!.resources.displayMetrics.heightPixels
                }
            // Displays from the gallery uri, not from the copy, using Glide's default caching.
            Glide.with(context!!)
                .asBitmap()
                .load(intent.data)
                .override(displayWidth)
                .apply(RequestOptions().fitCenter())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        MLog.error("Fail to load image. " + e?.message)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource?.let { resizeImageView(it) }
                        return false
                    }

                })
                .into(binding.image)

            usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_VIEW_ATTACH)
        }
    }


    private fun getCameraPic() {
        // Copies the camera output into the private file, then displays the camera file with
        // caching off, because the same cache path is reused for every capture.
        saveImageUsingUri(imageUri)

        val displayWidth: Int =
            if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity!!.resources.displayMetrics.widthPixels
            } else {
                activity!!.resources.displayMetrics.heightPixels
            }
        Glide.with(context!!)
            .asBitmap()
            .override(displayWidth)
            .load(imageUri) //to load from uri instead of path
            .apply(RequestOptions().fitCenter())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let { resizeImageView(it) }
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
            .into(binding.image)
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_VIEW_ATTACH)
    }


    private fun resizeImageView(resource: Bitmap) {
        var bitmapRatio: Float?
        if (resource.width == 0 || resource.height == 0) {
        } else {
            // Example: a 1080x1920 bitmap gives ratio 1.7777778, so dimensionRatio is
            // "1:1.7777778".
            bitmapRatio = resource.height.toFloat() / resource.width.toFloat()
            (binding.image
                .layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:$bitmapRatio"
        }
        viewModel.bitmap = resource
        // Assigning the view model again lets the binding react to the new bitmap.
        binding.viewModel = viewModel
    }
    @Throws(IOException::class)
    private fun copyStream(input: InputStream?, output: OutputStream) {
        // Copies in 1 KB chunks until read returns -1 at end of stream; callers pass a non-null
        // input.
        val buffer = ByteArray(1024)
        var size: Int
        while (input!!.read(buffer).also { size = it } != -1) {
            output.write(buffer, 0, size)
        }
    }

    private fun saveImageUsingUri(uri: Uri?) {
        var inputStream: InputStream? = null
        // With no activity the stream stays null and nothing is written.
        activity?.contentResolver?.run {
            inputStream = openInputStream(uri!!)
        }
        try {
            if (inputStream != null) {
                if (viewModel.imageFile != null) {
                    // FileOutputStream truncates the existing file, so each new picture replaces
                    // the previous one; use closes the output stream even on error.
                    FileOutputStream(viewModel.imageFile!!).use { fos ->
                        copyStream(inputStream, fos)
                    }
                }
            }
        } catch (e: IOException) {
            // Errors are only logged, so the caller still goes on to display the image from its
            // source uri.
            MLog.error("Fail to save image. " + e.message)
        } finally {
            try {
                // The input stream is closed here because it was opened outside the use block.
                inputStream?.close()
            } catch (e: IOException) {
                MLog.error("Fail to close image stream. " + e.message)
            }
        }
    }

    public override fun getUserEventLogScreenID(): UserEventLog.ScreenID? {
        // Screen identifier used by the base fragment's usability logging.
        return UserEventLog.ScreenID.COMMUNITY_CONTEST_POST_COMPOSER
    }



    /**
     * The names are stored in saved state and compared as strings in checkDialogState.
     */
    private enum class DIALOG_TYPE {
        DRAFT, DISCARD_POST, DISCARD_EDIT
    }

    companion object {
        /**
         * Both arguments may be null; a null post makes the fragment compose a new entry.
         */
        fun newInstance(contestId: String?, post: Post?): ContestPostingFragment {
            val fragment = ContestPostingFragment()
            val arg = Bundle()
            arg.putString("contestId", contestId)
            arg.putSerializable("post", post)
            fragment.arguments = arg
            return fragment
        }
    }
}
