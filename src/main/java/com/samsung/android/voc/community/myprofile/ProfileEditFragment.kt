/*
 * Drives the profile edit screen, where a user picks an avatar and edits a nickname.
 * onActivityCreated builds the view model from the UserInfo argument, then initView, initListener
 * and initObserver wire views, clicks and LiveData observers in that order. Clicks reach the view
 * model as ViewEvents on viewEventSubject. It answers on viewModelEventObservable, subscribed from
 * onStart to onStop, to start camera or gallery activities or to finish. Images returned in
 * onActivityResult are loaded by Glide into the imageEdit crop view and passed to
 * viewModel.setCapturedImage, while isAvatarBitmapChanging keeps save disabled. Save writes the
 * edited image to a cache file and sends it in SaveClick.
 */
package com.samsung.android.voc.community.myprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.extension.getDateModifiedForImage
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LengthFilter
import com.samsung.android.voc.community.util.LocalBroadcastHelper
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.databinding.MyCommunityProfileEditBinding
import com.samsung.android.voc.extension.snack
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Avatar
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * True for a null array or one of length zero.
 */
fun IntArray?.isNullOrEmpty(): Boolean = this == null || size == 0

@Suppress("UNCHECKED_CAST", "SameParameterValue", "unused")
class ProfileEditFragment : CommunityBaseFragment() {
    /**
     * Assigned in onActivityCreated; used for every image load except the account avatar.
     */
    lateinit var glide: RequestManager
    /**
     * True when the fragment was restored from saved state. It suppresses the server nickname
     * snackbars and the account profile prefill, and the nickname observer resets it after its
     * first delivery.
     */
    var isRecreated = false
    /**
     * Set to true when an avatar image starts loading, and back to false when the load fails or
     * the crop view has laid the image out. The private setter also toggles the progress bar and
     * recomputes the save button. Because the setter touches binding, it may only be assigned
     * after onCreateView.
     */
    var isAvatarBitmapChanging = false
        private set(value) {
            field = value
            binding.progressBar.visibility = if (field) {
                View.VISIBLE
            } else {
                View.GONE
            }
            enableSaveButton()
        }
    lateinit var binding: MyCommunityProfileEditBinding
    lateinit var userInfo: UserInfo
    lateinit var viewModel: ProfileEditViewModel
    /**
     * Both adapters send clicks to the same viewEventSubject. The simple one lists the first four
     * avatars plus a More item, and the full one lists all avatars.
     */
    lateinit var fullAvatarListAdapter: AvatarListAdapter
    lateinit var simpleAvatarListAdapter: AvatarListAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MyCommunityProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a UserInfo under KEY_USER_INFO, the activity is finished and the lateinit fields
        // stay unset. onStart checks viewModel.isInitialized for that case.
        val userInfo = this.arguments?.getSerializable(ProfileEditActivity.KEY_USER_INFO) as? UserInfo
        if (userInfo == null) {
            MLog.debug("The user info is null.")
            activity?.finish()
            return
        }
        this.userInfo = userInfo
        if (this.userInfo.autoGeneratedFlag) this.userInfo.nickname = "" else this.userInfo.nickname =
                this.userInfo.nickname
        viewModel = ViewModelHelper.of(this, ProfileEditViewModel.Factory(this.userInfo))[ProfileEditViewModel::class.java]
        val saveBtn: View = binding.bottomBar.findViewById(R.id.save)
        // Save stays disabled until enableSaveButton first runs from an observer or the loading
        // flag.
        saveBtn.isEnabled = false
        // Set before initView, so setSamsungAccountProfileInfo already sees whether this is a
        // restored instance.
        this.isRecreated = savedInstanceState != null
        this.glide = Glide.with(context!!)
        // Portrait is locked while the screen is shown; onDestroyView sets the orientation back to
        // sensor.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // initView must run before initObserver, because the avatar list observer submits lists to
        // the adapters created there.
        initView(this.userInfo)
        initListener()
        initObserver()
    }

    fun initView(userInfo: UserInfo) {
        Utility.setListWidth(binding.scrollView)
        Utility.setListWidth(binding.bottomBar)
        binding.avatarListFull.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        binding.avatarListSimple.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        simpleAvatarListAdapter = AvatarListAdapter(Glide.with(context!!), viewModel.viewEventSubject)

        binding.avatarListSimple.apply {
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            adapter = simpleAvatarListAdapter
            addItemDecoration(AvatarListDecoration())
        }

        fullAvatarListAdapter = AvatarListAdapter(Glide.with(context!!), viewModel.viewEventSubject)
        binding.avatarListFull.apply {
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            adapter = this@ProfileEditFragment.fullAvatarListAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(AvatarListDecoration())
        }
        // A 1:1 aspect ratio makes the crop square, matching the square crop that createCropIntent
        // requests.
        binding.imageEdit.apply {
            setAspectRatio(1, 1)
            setGridInnerMode(0)
            // Ends the avatar loading state once the crop view has been laid out.
            val runnable = Runnable {
                // The check keeps the setter, with its progress bar and save button updates, from
                // running on every later layout.
                if (isAvatarBitmapChanging) {
                    this@ProfileEditFragment.isAvatarBitmapChanging = false
                }
            }
            // Each finished layout posts the runnable to the view's queue, so the flag changes
            // after the current layout callback has returned.
            setLayoutFinishListener { post(runnable) }
        }

        val text = userInfo.nickname
        // The TextWatcher is only added in initListener, so this setText does not update the
        // counter; showNicknameLength is called directly instead.
        binding.nickname.setText(text)
        showNicknameLength(text)

        binding.root.apply {
            // Giving focus to the root, which is made focusable in touch mode, keeps the first
            // focus off the nickname field.
            isFocusableInTouchMode = true
            requestFocus()
        }
        setAREmojiButtonVisibility()
        setSamsungAccountProfileInfo(userInfo.autoGeneratedFlag)
    }

    /**
     * Returns the boolean meta-data flag AR_EMOJI_PROFILE_MAKER_SUPPORT of the app named by
     * AR_EMOJI_PACKAGE_NAME. The result is false when that app is not installed, has no meta-data,
     * or lacks the key, since getBoolean defaults to false.
     */
    private fun isSupportProfileMaker(): Boolean {
        var applicationInfo: ApplicationInfo? = null
        try {
            val manager = context?.packageManager
            applicationInfo = manager?.getApplicationInfo(AR_EMOJI_PACKAGE_NAME, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            MLog.info("AR Emoji does not support profile maker.")
        }
        applicationInfo?.metaData?.let {
            return it.getBoolean(AR_EMOJI_PROFILE_MAKER_SUPPORT)
        }
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the portrait lock set in onActivityCreated.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID =
            UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT

    /**
     * Request codes that onActivityResult uses to tell the started activities apart; camera
     * permission requests use CAMERA_PERMISSION_REQ_CODE instead.
     */
    val REQUEST_IMAGE_PICK = 1
    val REQUEST_CAMERA_CAPTURE = 2
    private val REQUEST_CROP_IMAGE = 3
    val REQUEST_AR_EMOJI = 4

    /**
     * resumeDisposable is cleared in onPause and stopDisposable in onStop; all three are disposed
     * in onDestroy.
     */
    private val resumeDisposable = CompositeDisposable()
    private val stopDisposable = CompositeDisposable()
    private val createDisposable = CompositeDisposable()
    override fun updateActionbar() {}
    override fun onPause() {
        super.onPause()
        resumeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        // onActivityCreated may have returned early without creating the view model.
        if (!::viewModel.isInitialized) return
        // Events are observed on the main thread because the handlers show snackbars and start or
        // finish activities. The subscription goes into stopDisposable, so it lives from each
        // onStart to the next onStop and is recreated on the following start.
        val disposable = viewModel.viewModelEventObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ViewModelEvent> { it?.apply {
                    when (this) {
                        ViewModelEvent.AR_EMOJI -> {
                            val changeAvatarIntent = Intent()
                            // Explicit component launch. Its result comes back under
                            // REQUEST_AR_EMOJI and is handled like a gallery pick.
                            changeAvatarIntent.setClassName(AR_EMOJI_PACKAGE_NAME, AR_EMOJI_PROFILE_MAKER_CLASS_NAME)
                            changeAvatarIntent.putExtra("from", "samsung_members")
                            startActivityForResult(changeAvatarIntent, REQUEST_AR_EMOJI)
                        }

                        ViewModelEvent.OPEN_CAMERA -> openCamera()
                        ViewModelEvent.SHOW_GALLERY -> {
                            // The picker is pinned to GALLERY_PACKAGE and limited to JPEG, PNG and
                            // GIF, the same types that onActivityResult accepts by extension.
                            val intent = Intent(Intent.ACTION_PICK, null).apply {
                                type = "image/*"
                                setPackage(GALLERY_PACKAGE)
                                putExtra(
                                        Intent.EXTRA_MIME_TYPES,
                                        arrayOf("image/jpeg", "image/png", "image/gif")
                                )
                            }
                            startActivityForResult(intent, REQUEST_IMAGE_PICK)
                        }

                        ViewModelEvent.CAMERA_MDM_RESTRICTED -> {
                            activity?.snack(R.string.camera_restricted_by_mdm)
                        }
                        ViewModelEvent.FINISH -> {
                            // The activity result tells the caller whether the avatar changed.
                            activity!!.setResult(ProfileEditActivity.RESULT_AVATAR_UNCHANGED)
                            activity!!.finish()
                        }

                        ViewModelEvent.FINISH_AVATAR_CHANGED -> {
                            // The local broadcast goes out before the activity finishes with
                            // RESULT_AVATAR_CHANGED.
                            LocalBroadcastHelper.broadcast(
                                    activity!!,
                                    CommunityActions.ACTION_PROFILE_CHANGED
                            )
                            activity!!.setResult(ProfileEditActivity.RESULT_AVATAR_CHANGED)
                            activity!!.finish()
                        }

                        else -> {
                        }
                    }
                } })
        stopDisposable.add(disposable)
    }

    /**
     * Runs only after checkCameraPermission passes. When permission has to be requested,
     * onRequestPermissionsResult calls this method again once it is granted. If no activity in
     * CAMERA_PACKAGE can capture an image, nothing happens. Otherwise the camera writes into
     * createImageFile's file through a FileProvider URI.
     */
    private fun openCamera() {
        checkCameraPermission {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                setPackage(CAMERA_PACKAGE)
            }
            if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                val photoFile: File? = createImageFile()
                if (photoFile != null) {
                    intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(context!!, PROVIDER_AUTHOR, photoFile)
                    )
                    startActivityForResult(intent, REQUEST_CAMERA_CAPTURE)
                } else {
                    MLog.error("Fail to create image file.")
                }
            }
        }
    }

    /**
     * Returns the fixed file profile/profileImage.jpg in the app cache dir, creating the folder if
     * needed. Every call gives the same path, so the camera result handler reopens the file the
     * camera wrote. createNewFile leaves an existing file as it is.
     */
    private fun createImageFile(): File {
        val dirFile = File(appContext().cacheDir?.absolutePath, "/profile")
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        return File(dirFile, "profileImage.jpg").apply { createNewFile() }
    }

    /**
     * Asks GALLERY_PACKAGE to crop the image at inputUri to a 720 x 720 square. The output goes
     * back to the same URI, overwriting the input, and the crop app is granted read and write
     * access to it.
     */
    fun createCropIntent(inputUri: Uri): Intent =
            Intent(CROP_ACTION).apply {
                setPackage(GALLERY_PACKAGE)
                setDataAndType(inputUri, "image/*")
                putExtra("output", inputUri)
                putExtra("scale", true)
                putExtra("crop", true)
                putExtra("scaleUpIfNeeded", true)
                putExtra("set-as-contactphoto", false)
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                putExtra("outputX", 720)
                putExtra("outputY", 720)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

            }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results are ignored, and nothing is handled while safeActivity is
        // null.
        if (resultCode != Activity.RESULT_OK) return
        safeActivity?.let {
            when (requestCode) {
                REQUEST_AR_EMOJI, REQUEST_IMAGE_PICK -> {
                    // An AR emoji or gallery result without a data URI is ignored.
                    if (intent == null || intent.data == null) return
                    val path = FileUtil.convertUriToPath(it.applicationContext, intent.data)
                    val extension = FileUtil.getFileExtension(path)
                    // When the path cannot be resolved, the extension check is skipped and the
                    // image is loaded as a non-GIF.
                    if (!path.isNullOrEmpty()) {
                        if (!"jpg".equals(extension, true)
                            && !"jpeg".equals(extension, true)
                            && !"png".equals(extension, true)
                            && !"gif".equals(extension, true)
                        ) {
                            activity?.snack(R.string.can_not_support_image_type_avatar)
                            return
                        }
                    }
                    if ("gif".equals(extension, true)) {
                        val uri = intent.data ?: return
                        val file = File(path)
                        // Sizes are compared in whole megabytes after integer division. With
                        // AVATAR_GIF_FILE_MAX_SIZE 5, a 5.9 MB file counts as 5 and is accepted,
                        // while a 6 MB file counts as 6 and is rejected.
                        if ((file.length() / (1024L * 1024L)) > AVATAR_GIF_FILE_MAX_SIZE) {
                            MLog.debug("GIF file size " + file.length() / (1024L * 1024L))
                            activity?.snack(
                                String.format(
                                    getString(R.string.community_attachment_error_file_size),
                                    AVATAR_GIF_FILE_MAX_SIZE
                                )
                            )
                            return
                        }
                        // Only failure clears the flag here; on success the crop view's layout
                        // runnable from initView clears it.
                        isAvatarBitmapChanging = true
                        // The GIF is decoded at most 500 px, and returning false from the
                        // listeners lets Glide still place the drawable into imageEdit.
                        glide.asGif()
                            .load(uri)
                            .override(500)
                            .listener(object : RequestListener<GifDrawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<GifDrawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    isAvatarBitmapChanging = false
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: GifDrawable,
                                    model: Any,
                                    target: Target<GifDrawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.imageEdit.resetDisplay()
                                    viewModel.setCapturedImage(resource)
                                    return false
                                }
                            })
                            .into(binding.imageEdit as ImageView)
                        // Sent as soon as the request starts, before the resource is ready.
                        viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                    } else {
                        isAvatarBitmapChanging = true
                        intent.data?.apply {
                            glide.asBitmap()
                                    .load(this)
                                    .override(1000)
                                    .signature(ObjectKey(this.getDateModifiedForImage()))
                                    .listener(object : RequestListener<Bitmap> {
                                        override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Bitmap>?,
                                                isFirstResource: Boolean
                                        ): Boolean {
                                            isAvatarBitmapChanging = false
                                            return false
                                        }

                                        override fun onResourceReady(
                                                resource: Bitmap?,
                                                model: Any,
                                                target: Target<Bitmap>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                        ): Boolean {
                                            binding.imageEdit.resetDisplay()
                                            // The view model gets its own copy of the bitmap
                                            // rather than the one Glide put into the view.
                                            viewModel.setCapturedImage(BitmapDrawable(
                                                    resources,
                                                    resource?.copy(
                                                            resource.config,
                                                            resource.isMutable
                                                    )
                                            ))
                                            return false
                                        }
                                    })
                                    .into(binding.imageEdit as ImageView)
                            viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                        }
                    }
                }

                REQUEST_CAMERA_CAPTURE -> {
                    // Recomputes the same path the camera wrote to in openCamera.
                    val photoFile: File = createImageFile()
                            ?: let {
                                MLog.error("Image file from camera is null.")
                                return
                            }
                    val uri = FileProvider.getUriForFile(appContext(), PROVIDER_AUTHOR, photoFile)
                    // The crop runs in GALLERY_PACKAGE's app, which needs read and write access to
                    // the file URI.
                    appContext().grantUriPermission(
                            GALLERY_PACKAGE,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val cropIntent = createCropIntent(uri)
                    // When no activity resolves the crop intent, a chooser is started with the
                    // same intent.
                    if (cropIntent.resolveActivity(appContext().packageManager) != null) {
                        startActivityForResult(cropIntent, REQUEST_CROP_IMAGE)
                    } else {
                        startActivityForResult(
                                Intent.createChooser(cropIntent, ""),
                                REQUEST_CROP_IMAGE
                        )
                    }
                }

                REQUEST_CROP_IMAGE -> {
                    isAvatarBitmapChanging = true
                    // The crop writes back into the same file and URI, so disk and memory caching
                    // are both turned off; a cached copy would show the image from before the
                    // crop.
                    glide.asBitmap()
                            .load(intent?.data)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .override(1000)
                            .signature(ObjectKey(intent?.data.getDateModifiedForImage()))
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Bitmap>?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    isAvatarBitmapChanging = false
                                    return false
                                }

                                override fun onResourceReady(
                                        resource: Bitmap?,
                                        model: Any,
                                        target: Target<Bitmap>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    binding.imageEdit.resetDisplay()
                                    viewModel.setCapturedImage(BitmapDrawable(
                                            resources,
                                            resource?.copy(resource.config, resource.isMutable)
                                    ))
                                    return false
                                }
                            })
                            .into(binding.imageEdit as ImageView)
                    viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked, and only the camera request is acted on by
        // opening the camera again.
        if (!isNullOrEmpty(grantResults) && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            if (requestCode == CAMERA_PERMISSION_REQ_CODE) {
                openCamera()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Ends the view model event subscription made in onStart.
        stopDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        resumeDisposable.dispose()
        stopDisposable.dispose()
        createDisposable.dispose()
        // Tells CommunitySignIn that this fragment is going away, after the subscriptions are
        // disposed.
        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.FRAG_NICKNAME_DETACH)
    }

    @SuppressLint("SetTextI18n")
    private fun showNicknameLength(text: CharSequence) {
        val length = text.length
        val info = TextUtils.concat("(", resources.getQuantityString(
                R.plurals.nicknameLengthInfo,
                length,
                length
        ), ")")
        binding.nicknameMaximum.text = info
        binding.nicknameMaximum.contentDescription = getString(R.string.nicknameLength, length, MAX_LENGTH_NICKNAME)
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory, then writes it to
     * cacheDir/profileImage.jpg. This is not the profile subfolder that createImageFile uses. An
     * OutOfMemoryError from the encode or copy reaches getAvatarFile.
     */
    private fun createBitmapFile(croppedBitmap: Bitmap): File {
        val bytes = ByteArrayOutputStream()
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val byteArray = bytes.toByteArray()
        val imageFile = File(activity?.cacheDir, "profileImage.jpg")
        imageFile.createNewFile()
        val fileOutputStream = FileOutputStream(imageFile)
        fileOutputStream.write(byteArray)
        fileOutputStream.flush()
        fileOutputStream.close()
        return imageFile
    }

    /**
     * Writes the GIF's raw bytes, not a decoded frame, so the saved avatar stays animated. An
     * OutOfMemoryError is rethrown, so no empty or partly written file is returned.
     */
    private fun createGifFile(drawable: GifDrawable): File {
        val gifFile = File(activity?.cacheDir, "profileImage.gif")
        gifFile.createNewFile()
        try {
            val gifBuffer = drawable.buffer
            val outDataSize = gifBuffer.capacity()
            val outGifData = ByteArray(outDataSize)
            (gifBuffer.duplicate().clear() as ByteBuffer).get(outGifData)
            val fileOutputStream = FileOutputStream(gifFile)
            fileOutputStream.write(outGifData, 0, outDataSize)
            fileOutputStream.close()
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
            throw oom
        }
        return gifFile
    }

    fun showDiscardDialog() {
        // Confirming the discard sends CANCEL_CLICK, the same event a cancel with no changes
        // sends.
        ProfileEditDiscardDialogFragment.show(activity as AppCompatActivity, object : ProfileEditDiscardDialogFragment.DiscardListener {
            override fun onDiscard() {
                viewModel.viewEventSubject.onNext(ViewEvent.CANCEL_CLICK)
            }
        })
    }

    fun showNetworkErrorDialog() {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.network_error_dialog_title)
                setMessage(R.string.network_error_dialog_body)
                setPositiveButton(R.string.dialog_ok_button) { _, _ -> it.finish() }
                // Not cancelable, so the dialog only closes through its OK button.
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * True when the view model reports an avatar change or the field differs from the original
     * nickname. For an original "abc", a field holding "abc" and an unchanged avatar, it is false
     * and cancel proceeds without the dialog.
     */
    fun discardDialogAvailable() =
            viewModel.isAvatarChanged() || !TextUtils.equals(
                    binding.nickname.text,
                    viewModel.originalAvatarInfo.nickname
            )

    fun initObserver() {
        initAvatarImagesObserver()
        initPreviewStateObserver()
        initAvatarSelectionStateObserver()
        initNicknameState()
        initProfileUpdateNetworkState()
    }

    /**
     * The simple list gets up to the first four avatars. With at least SPAN_COUNT (5) avatars, the
     * fifth becomes the More item and the full list gets all of them. For 12 avatars that gives 4
     * + More in the simple list and 12 in the full list. For 3 avatars the simple list gets 3 and
     * the full list is not submitted.
     */
    private fun initAvatarImagesObserver() {
        viewModel.avatarImages.observe(this, androidx.lifecycle.Observer<List<Avatar>> {
            it?.let {
                val simpleItemList = mutableListOf<AvatarItem>()
                simpleItemList.addAll(it.take(4).map { AvatarItem.NetworkAvatar(it) })
                if (it.size >= SPAN_COUNT) {
                    simpleItemList.add(AvatarItem.More(it[4]))
                    fullAvatarListAdapter.submitList(it.map { AvatarItem.NetworkAvatar(it) })
                }
                simpleAvatarListAdapter.submitList(simpleItemList)
            }
        })
    }

    /**
     * Each preview state fades in one preview view and hides the others, then recomputes the save
     * button. Every state except BITMAP_EDIT empties imageEdit, which getAvatarFile then reports
     * as no image. Every state except AvatarPresetShow clears both adapters' selection.
     */
    fun initPreviewStateObserver() {
        val transitionSet = TransitionSet().addTransition(Fade(Fade.MODE_OUT)).addTransition(Fade(Fade.MODE_IN)) as Transition
        viewModel.previewState.observe(this, androidx.lifecycle.Observer<PreviewState> {
            it?.let {
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transitionSet)
                when {
                    it is PreviewState.AvatarPresetShow -> {
                        binding.avatarPresetView.visibility = View.VISIBLE
                        binding.imageCancel.visibility = View.VISIBLE
                        binding.savedImageLayout.visibility = View.GONE
                        binding.avatarDefaultTextLayout.visibility = View.GONE
                        binding.cameraPreview.visibility = View.GONE
                        binding.imageEdit.visibility = View.GONE
                        binding.imageEdit.setImageBitmap(null)
                        // Loads the preset avatar with a 0.1 size thumbnail shown first.
                        glide.load(it.avatar.imageUrl)
                                .thumbnail(0.1f)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(binding.avatarPresetView)
                    }

                    it == PreviewState.DEFAULT_TEXT -> {
                        binding.avatarDefaultTextLayout.visibility = View.VISIBLE
                        binding.savedImageLayout.visibility = View.GONE
                        binding.imageCancel.visibility = View.GONE
                        binding.avatarPresetView.visibility = View.GONE
                        binding.cameraPreview.visibility = View.GONE
                        binding.imageEdit.visibility = View.GONE
                        binding.imageEdit.setImageBitmap(null)
                        clearSelectedItem()
                    }

                    it == PreviewState.SAVED_IMAGE -> {
                        binding.savedImageLayout.visibility = View.VISIBLE
                        binding.imageCancel.visibility = View.VISIBLE
                        binding.avatarDefaultTextLayout.visibility = View.GONE
                        binding.avatarPresetView.visibility = View.GONE
                        binding.cameraPreview.visibility = View.GONE
                        binding.imageEdit.visibility = View.GONE
                        binding.imageEdit.setImageBitmap(null)
                        // Shows the avatar already saved on the profile.
                        glide.load(userInfo.avatarUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(binding.savedImage as ImageView)
                        clearSelectedItem()
                    }

                    it == PreviewState.BITMAP_EDIT -> {
                        binding.avatarPresetView.visibility = View.GONE
                        binding.imageCancel.visibility = View.VISIBLE
                        binding.cameraPreview.visibility = View.GONE
                        binding.savedImageLayout.visibility = View.GONE
                        binding.avatarDefaultTextLayout.visibility = View.GONE
                        // Only an empty crop view is refilled from the view model's image, so an
                        // image loaded by Glide is not replaced.
                        if (binding.imageEdit.drawable == null && viewModel.capturedImage != null) {
                            binding.imageEdit.setImageDrawable(viewModel.capturedImage)
                        }
                        binding.imageEdit.visibility = View.VISIBLE
                        clearSelectedItem()
                    }
                }
                enableSaveButton()
            }
        })
    }

    private fun initAvatarSelectionStateObserver() {
        viewModel.avatarSelectionState.observe(this, androidx.lifecycle.Observer {
            // Only recomputes the save button.
            it?.let { enableSaveButton() }
        })
    }

    /**
     * Asks the package manager again on every call through isSupportProfileMaker.
     */
    internal fun setAREmojiButtonVisibility() {
        if (isSupportProfileMaker()) {
            binding.arEmoji.visibility = View.VISIBLE
        } else {
            binding.arEmoji.visibility = View.GONE
        }
    }

    private fun initNicknameState() {
        viewModel.nicknameState.observe(this, androidx.lifecycle.Observer<NicknameState> {
            it?.let {
                when (it) {
                    is NicknameState.LengthError -> {
                        binding.nicknameErrorText.visibility = View.VISIBLE
                        binding.nicknameErrorText.text = resources.getQuantityString(
                                R.plurals.communityNicknameMaximum, MAX_LENGTH_NICKNAME,
                                MAX_LENGTH_NICKNAME
                        )
                    }

                    is NicknameState.EmptyError -> {
                        binding.nicknameErrorText.visibility = View.VISIBLE
                        binding.nicknameErrorText.text = getString(R.string.communityNicknameNoText)
                    }

                    is NicknameState.SpecialCharacterError -> {
                        binding.nicknameErrorText.visibility = View.VISIBLE
                        binding.nicknameErrorText.text = getString(R.string.communityNicknameSpecial)
                    }

                    is NicknameState.LocalNormal -> binding.nicknameErrorText.visibility = View.GONE
                    is NicknameState.DuplicatedError -> if (!isRecreated) {
                        activity?.snack(R.string.communityNicknameInUse)
                    }

                    is NicknameState.NotAllowedError -> if (!isRecreated) {
                        activity?.snack(R.string.communityNicknameNotAvailable)
                    }

                    is NicknameState.ServerFail -> if (!isRecreated) {
                        activity?.snack(R.string.community_server_error_occurred)
                    }

                    else -> {
                    }
                }
                // Only the first delivery after recreation is affected.
                isRecreated = false
                enableSaveButton()
                // After any nickname state, the screen scrolls to the bottom and the nickname
                // field takes focus.
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
                binding.nickname.requestFocus()
            }
        })
    }

    private fun initProfileUpdateNetworkState() =
            viewModel.profileUpdateNetworkState.observe(this, androidx.lifecycle.Observer<NetworkState> {
                binding.progressBar.apply {
                    // Every state except LOADING hides the progress bar.
                    visibility = View.GONE
                    when (it) {
                        NetworkState.LOADING -> {
                            visibility = View.VISIBLE
                            // Blocks touches while the profile is being updated.
                            setOnTouchListener { _, _ -> true }
                        }

                        else -> {
                        }
                    }
                }
            })

    private fun enableSaveButton() {
        // The save item is looked up again on every call.
        val saveButton: View = binding.bottomBar.findViewById(R.id.save)
        saveButton.isEnabled = checkSaveEnabled()
    }

    /**
     * False while an image is loading. If the field is non-empty and equal to the original
     * nickname, only an avatar change enables save. Otherwise the nickname state must be
     * LocalNormal or LengthError. For an original "abc", typing "abc" with no avatar change gives
     * false, and typing "abcd" with state LocalNormal gives true.
     */
    private fun checkSaveEnabled() =
            !isAvatarBitmapChanging && if (binding.nickname.text.isNotEmpty() && binding.nickname.text.toString() == viewModel.originalAvatarInfo.nickname) {
                viewModel.isAvatarChanged()
            } else viewModel.nicknameState.value is NicknameState.LocalNormal || viewModel.nicknameState.value is NicknameState.LengthError

    /**
     * imageCancel is visible in every preview state except DEFAULT_TEXT, so this tells whether any
     * avatar image or preset is in place.
     */
    private fun profileImageChoosed() = binding.imageCancel.visibility == View.VISIBLE

    fun initListener() {
        binding.bottomBar.setOnNavigationItemSelectedListener {
            if (it.itemId == R.id.save) {
                UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                        UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_SAVE
                )
                hideKeyboard(activity, binding.nickname)
                // The dialog's OK finishes the activity. Without a network no save event is sent.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showNetworkErrorDialog()
                    return@setOnNavigationItemSelectedListener true
                }
                // The field's current text becomes the nickname that is saved.
                viewModel.modifiedAvatarInfo = viewModel.modifiedAvatarInfo.copy(nickname = binding.nickname.text.toString())
                binding.nickname.clearFocus()
                // With no image chosen, the view model is told to use its default avatar.
                if (!profileImageChoosed()) {
                    viewModel.setDefaultAvatar()
                }
                // getAvatarFile writes the image file on this thread before the event is sent.
                viewModel.viewEventSubject.onNext(ViewEvent.SaveClick(getAvatarFile()))
            } else if (it.itemId == R.id.cancel) {
                UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                        UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_CANCEL
                )

                if (discardDialogAvailable()) {
                    showDiscardDialog()
                } else {
                    viewModel.viewEventSubject.onNext(ViewEvent.CANCEL_CLICK)
                }
            }
            // Both buttons are reported as handled.
            true
        }
        binding.avatarListFullCancel.setOnClickListener {
            viewModel.viewEventSubject.onNext(ViewEvent.AVATAR_FULL_LIST_CLOSE)
        }

        binding.imageCancel.setOnClickListener {
            UserEventLog.getInstance().addUserEventLog(
                    UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                    UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_CANCEL_SELECT_IMAGE
            )
            viewModel.viewEventSubject.onNext(ViewEvent.IMAGE_CANCEL)
        }
        binding.camera.setOnClickListener {
            viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_START)
        }
        binding.gallery.setOnClickListener {
            viewModel.viewEventSubject.onNext(ViewEvent.GALLERY_CLICK)
        }
        binding.arEmoji.setOnClickListener {
            viewModel.viewEventSubject.onNext(ViewEvent.AR_EMOJI_CLICK)
        }
        // LengthFilter receives MAX_LENGTH_NICKNAME and the nicknameState LiveData.
        binding.nickname.filters = arrayOf(LengthFilter(MAX_LENGTH_NICKNAME, viewModel.nicknameState))
        binding.nickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs for typing and for every setText after this point, updating the counter and
            // pushing the text to the view model.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                showNicknameLength(s)
                viewModel.nickNameObserver.onNext(s.toString())
            }
        })
    }

    /**
     * Returns null when imageEdit has no drawable. A GIF is written as raw bytes, and null is
     * returned if that runs out of memory. Any other image is taken from croppedImage and written
     * as JPEG; on OutOfMemoryError it is retried once at half the width and height, for example
     * 1000 x 1000 to 500 x 500. An error in that retry propagates.
     */
    private fun getAvatarFile(): File? {
        val drawable = binding.imageEdit.drawable ?: return null
        return if (drawable is GifDrawable) {
            try {
                createGifFile(drawable)
            } catch (e: OutOfMemoryError) {
                null
            }
        } else {
            binding.imageEdit.croppedImage?.let {
                MLog.info("Avatar bitmap count : " + it.allocationByteCount)
                try {
                    createBitmapFile(it)
                } catch (e: OutOfMemoryError) {
                    MLog.error("Fail to create avatar image. Resize Bitmap. " + it.width + " " + it.height + " " + it.allocationByteCount)
                    val resizedBitmap =
                        Bitmap.createScaledBitmap(it, it.width / 2, it.height / 2, false)
                    createBitmapFile(resizedBitmap)
                }
            }
        }
    }

    /**
     * When isMdmCameraEnabled returns false, CAMERA_OPEN_FAILED_MDM is sent and runner never runs.
     * Otherwise runner runs only if isPermissionAllowed returns true. The request code
     * CAMERA_PERMISSION_REQ_CODE is the one onRequestPermissionsResult checks.
     */
    private fun checkCameraPermission(runner: () -> Unit) {
        if (!SecUtilityWrapper.isMdmCameraEnabled(activity!!)) {
            viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_OPEN_FAILED_MDM)
            return
        }
        with(this) {
            if (isPermissionAllowed(activity, this, getString(R.string.permission_dialog_msg, getString(R.string.camera)), CAMERA_PERMISSION_REQ_CODE, "android.permission.CAMERA")) {
                runner()
            }
        }
    }

    internal fun hideKeyboard(context: Context?, view: View?) {
        // Does nothing when either argument is null; the keyboard is closed through the view's
        // window token.
        if (context != null && view != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0)
        }
    }

    private fun clearSelectedItem() {
        simpleAvatarListAdapter.clearSelectedItem()
        fullAvatarListAdapter.clearSelectedItem()
    }

    private fun setSamsungAccountProfileInfo(autoGeneratedFlag: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        if (!SamsungAccountUtil.isSignIn(appContext())) return
        if (autoGeneratedFlag && !isRecreated) {
            setSamsungAccountAvatar()
            setSamsungAccountNickname()
        }
    }

    /**
     * Logs the PROFILE_PROVIDER_VERSION meta-data float of SAMSUNG_ACCOUNT_PACKAGE_NAME,
     * defaulting to 0.0; a missing package is ignored.
     */
    private fun checkProfileProviderVersion() {
        try {
            context!!.packageManager.getApplicationInfo(
                    SAMSUNG_ACCOUNT_PACKAGE_NAME,
                    PackageManager.GET_META_DATA
            ).metaData.apply {
                MLog.info("Profile Provider version ${getFloat(PROFILE_PROVIDER_VERSION, 0.0f)}")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Do nothing.
        }
    }

    private fun setSamsungAccountNickname() {
        // Rejects nicknames containing surrogate or other-symbol characters.
        fun isNicknameValid(nickname: String): Boolean {
            for (idx in nickname.indices) {
                // Each UTF-16 char is checked, so any character outside the basic plane shows up
                // as surrogate chars and is rejected.
                val type = Character.getType(nickname[idx])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt())
                    return false
            }
            return true
        }

        try {
            // An IllegalArgumentException from the provider call is turned into a null bundle.
            context!!.contentResolver.call(AUTHORITY, GET_PROFILE, null, null)
        } catch (e: IllegalArgumentException) {
            null
        }.apply {
            // A null bundle counts as not empty, but its nickname becomes "" and is rejected
            // below.
            val isEmpty = this?.getBoolean(IS_SINGLE_DATA_EMPTY) ?: false
            if (this == null) checkProfileProviderVersion()
            if (!isEmpty) {
                var nickname = this?.getParcelable<ContentValues>(SINGLE_DATA)?.getAsString(COLUMN_NAME_SA_NICKNAME) ?: ""
                MLog.debug("SA nickname : $nickname")
                // Nicknames longer than 20, empty, or a single space are rejected. The length is
                // checked before the leading space is stripped.
                if (nickname.length > MAX_LENGTH_NICKNAME ||
                        nickname.isEmpty() ||
                        nickname == " ") return

                // Only one leading space is removed, so " abc" becomes "abc".
                if (nickname[0] == ' ') {
                    MLog.debug("SA nickname has space at the first.")
                    nickname = nickname.substring(1, nickname.length)
                }
                if (!isNicknameValid(nickname)) return

                // The cursor is placed at the end. The TextWatcher and the calls after it both
                // push the nickname and update the counter.
                binding.nickname.setText(nickname)
                binding.nickname.setSelection(nickname.length)
                viewModel.nickNameObserver.onNext(nickname)
                showNicknameLength(nickname)
            }
        }
    }

    /**
     * Queries SA_URI for the avatar URL column; use closes the cursor on every return. An empty
     * cursor or a null or empty URL changes nothing. Otherwise the image is loaded into imageEdit.
     * Unlike the gallery path, BITMAP_SET is sent only once the bitmap is ready. The loading flag
     * is cleared on failure here and on success by the crop view's layout runnable.
     */
    private fun setSamsungAccountAvatar() {
        context!!.contentResolver.query(SA_URI, arrayOf(COLUMN_NAME_SA_AVATAR_URL), null, null, null)?.apply {
            use {
                if (count == 0) return
                if (moveToFirst()) {
                    val avatarUrl = getString(getColumnIndex(COLUMN_NAME_SA_AVATAR_URL))
                    if (avatarUrl.isNullOrEmpty()) return
                    isAvatarBitmapChanging = true
                    MLog.debug("SA avatar url : $avatarUrl")
                    Glide.with(this@ProfileEditFragment).asBitmap().load(avatarUrl)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Bitmap>?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    isAvatarBitmapChanging = false
                                    return false
                                }

                                override fun onResourceReady(
                                        resource: Bitmap,
                                        model: Any,
                                        target: Target<Bitmap>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    binding.imageEdit.resetDisplay()
                                    viewModel.setCapturedImage(BitmapDrawable(resources, resource))
                                    viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                                    return false
                                }
                            }).into(binding.imageEdit as ImageView)
                }
            }
        }
    }

    companion object {
        /**
         * The arguments start empty; KEY_USER_INFO must be added before onActivityCreated, or the
         * activity is finished.
         */
        fun newInstance() = ProfileEditFragment().apply { arguments = Bundle() }

        /**
         * Column count of both avatar grids, and the list size at which a More item and the full
         * list appear.
         */
        val SPAN_COUNT = 5
        val MAX_LENGTH_NICKNAME = 20
        /**
         * Limit in whole megabytes for picked GIFs.
         */
        private val AVATAR_GIF_FILE_MAX_SIZE = 5
        private const val CAMERA_PERMISSION_REQ_CODE = 4004

        /**
         * Camera and gallery intents are pinned to these packages with setPackage.
         */
        private val CAMERA_PACKAGE = "com.sec.android.app.camera"
        private val GALLERY_PACKAGE = "com.sec.android.gallery3d"
        private val SAMSUNG_ACCOUNT_PACKAGE_NAME = "com.sybebex.app.signin"
        private val PROFILE_PROVIDER_VERSION = "ProfileProviderVersion"
        /**
         * Component started for the AR_EMOJI event; AR_EMOJI_PROFILE_MAKER_SUPPORT is the
         * meta-data flag isSupportProfileMaker reads.
         */
        val AR_EMOJI_PACKAGE_NAME = "com.samsung.android.aremoji"
        private val AR_EMOJI_PROFILE_MAKER_SUPPORT = "support.studio.Profile"
        val AR_EMOJI_PROFILE_MAKER_CLASS_NAME =
                "com.samsung.android.aremoji.home.profile.ProfileActivity"
        /**
         * Authority passed to FileProvider.getUriForFile for the camera and crop URIs.
         */
        val PROVIDER_AUTHOR = appContext().packageName + ".provider"

        /**
         * AUTHORITY is called with GET_PROFILE to get the nickname bundle, and SA_URI is queried
         * for the avatar URL column.
         */
        private val AUTHORITY = "com.samsung.android.mobileservice.profileProvider"
        private val SA_URI = Uri.parse("content://" + AUTHORITY + "/new_profile_single")
        private val COLUMN_NAME_SA_AVATAR_URL = "account_photo"
        private val COLUMN_NAME_SA_NICKNAME = "account_nickname"
        private val GET_PROFILE = "getProfile"
        private val IS_SINGLE_DATA_EMPTY = "isSingleDataEmpty"
        private val SINGLE_DATA = "singleData"
        private val CROP_ACTION = "com.android.camera.action.CROP"
    }
}

/**
 * Function-call form used by onRequestPermissionsResult; it gives the same result as the extension
 * at the top.
 */
private fun isNullOrEmpty(value: IntArray?): Boolean {
    return value == null || value.isEmpty()
}
