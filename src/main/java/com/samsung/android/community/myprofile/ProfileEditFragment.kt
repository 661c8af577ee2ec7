/*
 * Lets the user edit a community profile's avatar and nickname on one screen. The fragment acts as
 * the view and ProfileEditViewModel holds the state. User actions are pushed into
 * viewModel.viewEventSubject. The view model answers through LiveData (avatar list, preview state,
 * nickname state, save progress) and through viewModelEventObservable, which the fragment turns
 * into gallery intents, camera calls and activity results. The avatar image can come from the
 * avatar grid, from CameraHelper, from a gallery pick, or from the account profile provider at
 * AUTHORITY, and it is shown in imageEdit. On save, the image is written to a cache file and
 * handed to the view model.
 */
package com.samsung.android.community.myprofile

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Fade
import android.transition.TransitionSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.community.R
import com.samsung.android.community.databinding.MyCommunityProfileEditBinding
import com.samsung.android.community.signin.CommunitySignIn
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LengthFilter
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.FileUtil
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.permission.isPermissionAllowed
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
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
 * onCreateView must run before onActivityCreated, because the latter reads binding. If the user
 * info argument is missing, the activity finishes before viewModel or cameraHelper are set, which
 * is why the lifecycle callbacks test isInitialized first.
 */
class ProfileEditFragment : CommunityBaseFragment() {

    private val REQUEST_CAMERA_PERM = 2
    /**
     * Request code shared by the gallery pick intent in onStart and the check in onActivityResult.
     */
    val REQUEST_IMAGE_PICK = 1

    companion object {
        /**
         * Always attaches an empty arguments Bundle, so callers can add KEY_USER_INFO to it
         * afterwards. onActivityCreated finishes the activity when that entry is absent.
         */
        fun newInstance(): ProfileEditFragment {
            val fragment = ProfileEditFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        private const val SAMSUNG_ACCOUNT_PACKAGE_NAME = "com.sybebex.app.signin"
        private const val PROFILE_PROVIDER_VERSION = "ProfileProviderVersion"
        private const val AUTHORITY = "com.samsung.android.mobileservice.profileProvider"
        /**
         * Row query target used by setSamsungAccountAvatar. setSamsungAccountNickname instead uses
         * a provider call on AUTHORITY with GET_PROFILE.
         */
        private val SA_URI = Uri.parse("content://" + AUTHORITY + "/new_profile_single")
        private const val COLUMN_NAME_SA_AVATAR_URL = "account_photo"
        private const val COLUMN_NAME_SA_NICKNAME = "account_nickname"
        private const val GET_PROFILE = "getProfile"
        private const val IS_SINGLE_DATA_EMPTY = "isSingleDataEmpty"
        private const val SINGLE_DATA = "singleData"

        /**
         * Limit in whole megabytes, compared against an integer-divided file size in
         * onActivityResult.
         */
        private const val AVATAR_GIF_FILE_MAX_SIZE = 5    // 5MB

        /**
         * Column count of both avatar grids. It also decides how many avatars the short list shows
         * before the More item.
         */
        val SPAN_COUNT = 5
        /**
         * Upper bound on nickname length, used by the input filter, the account nickname import
         * and the length/error texts.
         */
        val MAX_LENGTH_NICKNAME = 20
    }

    lateinit var userInfo: UserInfo

    lateinit var viewModel: ProfileEditViewModel
    lateinit var binding: MyCommunityProfileEditBinding
    lateinit var glide: RequestManager
    lateinit var simpleAvatarListAdapter: AvatarListAdapter
    lateinit var fullAvatarListAdapter: AvatarListAdapter
    /**
     * Created in initView around cameraPreview. It is closed in onPause and onDestroyView and
     * reopened in onResume while the preview state is CAMERA_PREVIEW.
     */
    lateinit var cameraHelper: CameraHelper

    /**
     * Cleared in onPause. Together with the other two it is disposed in onDestroy.
     */
    private val resumeDisposable = CompositeDisposable()
    /**
     * Holds the subscriptions made in onStart and is cleared in onStop, so view model events and
     * camera pictures are handled only while the fragment is started.
     */
    private val stopDisposable = CompositeDisposable()
    private val createDisposable = CompositeDisposable()
    /**
     * True when the fragment is rebuilt from saved state. It stops the account profile from being
     * re-imported and mutes the first replayed server-result toast, then nicknameState's observer
     * resets it to false.
     */
    var isRecreated = false

    /**
     * UI & Variable listener 초기화 후 관찰(observe) 역할
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.getSerializable(ProfileEditActivity.KEY_USER_INFO)?.let {
            userInfo = it as UserInfo
            userInfo.nickname = if (userInfo.autoGeneratedFlag) "" else userInfo.nickname
        } ?: run {
            MLog.debug("null userinfo")
            activity?.finish()
            return
        }
        // The factory receives userInfo, so the view model can only be built after the argument
        // check above has passed.
        viewModel = ViewModelHelper.of(this, ProfileEditViewModel.Factory(userInfo)).get(ProfileEditViewModel::class.java)
        // Save stays disabled until a nicknameState emission runs checkSaveEnable.
        binding.bottomBar.findViewById<View>(R.id.save).isEnabled = false
        isRecreated = savedInstanceState != null
        glide = Glide.with(context!!) // init Glide for Gallery and gif
        // Portrait is locked while editing. onDestroyView restores sensor orientation.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The order matters: initView creates the adapters and cameraHelper that the listeners and
        // observers use afterwards.
        initView(userInfo)
        initListener()
        initObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MyCommunityProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * UI 설정 (view 관련된 모든 연산)
     */
    fun initView(userInfo: UserInfo) {
        Utility.setListWidth(binding.scrollView)
        Utility.setListWidth(binding.bottomBar)

        // Both adapters share viewModel.viewEventSubject, so a tap in either grid reaches the view
        // model on the same stream.
        binding.avatarListSimple.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        binding.avatarListFull.layoutManager = GridLayoutManager(activity, SPAN_COUNT)

        var glide = Glide.with(context!!)
        simpleAvatarListAdapter = AvatarListAdapter(glide, viewModel.viewEventSubject)
        binding.avatarListSimple.apply {
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            adapter = simpleAvatarListAdapter
            addItemDecoration(AvatarListDecoration())
        }
        fullAvatarListAdapter = AvatarListAdapter(glide, viewModel.viewEventSubject)
        binding.avatarListFull.apply {
            layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            adapter = fullAvatarListAdapter
            // The full grid scrolls with the outer scrollView instead of on its own.
            isNestedScrollingEnabled = false
            addItemDecoration(AvatarListDecoration())
        }

        binding.imageEdit.apply {
            // imageEdit is set to a 1:1 aspect ratio.
            setAspectRatio(1, 1)
            setGridInnerMode(0)
        }
        binding.cameraPreview.run {
            cameraHelper = CameraHelper(this)
        }

        val nickname = userInfo.nickname
        binding.nickname.setText(nickname)
        showNicknameLength(nickname)

        // The root must be focusable and focused to receive key events, so the volume-key shutter
        // below works even when no input field has focus.
        binding.root.run {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // During camera preview, either volume key takes a picture. Returning true
                    // consumes the key so the volume does not change. In any other state the key
                    // passes through.
                    if (viewModel.previewState.value == PreviewState.CAMERA_PREVIEW
                        && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                    ) {
                        viewModel.viewModelEventSubject.onNext(ViewModelEvent.CAMERA_CAPTURE)
                        return true
                    }
                    return false
                }
            })
        }

        setSamsungAccountProfileInfo(userInfo.autoGeneratedFlag)
    }

    /**
     * Imports the account avatar and nickname only on API 29 (Q) or newer. It does nothing after
     * recreation, so values the user already changed are not overwritten by the provider's values.
     */
    private fun setSamsungAccountProfileInfo(autoGeneratedFlag: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return

        // auto-generated profile: take avatar & nickname from Samsung account
        if (autoGeneratedFlag && !isRecreated) {
            setSamsungAccountAvatar()
            setSamsungAccountNickname()
        }
    }

    // Just for check profileProvider version
    private fun checkProfileProviderVersion() {
        try {
            val appInfo = context!!.packageManager.getApplicationInfo(SAMSUNG_ACCOUNT_PACKAGE_NAME, PackageManager.GET_META_DATA)
            val info = appInfo.metaData
            val profileProviderVersion = info.getFloat(PROFILE_PROVIDER_VERSION, 0.0f)
            MLog.info("Profile Provider version $profileProviderVersion")
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * Reads the nickname through a provider call. An IllegalArgumentException from the resolver is
     * treated like no result. An empty profile stops here.
     */
    private fun setSamsungAccountNickname() {
        val resolver = context!!.contentResolver
        val result = try {
            resolver.call(AUTHORITY, GET_PROFILE, null, null)
        } catch (e: IllegalArgumentException) {
            null
        }
        val profileEmpty = result?.getBoolean(IS_SINGLE_DATA_EMPTY) ?: false
        if (result == null)
            checkProfileProviderVersion()
        if (profileEmpty)
            return
        // A missing bundle, parcel or column gives "", which the next check rejects.
        var nickname = result?.getParcelable<ContentValues>(SINGLE_DATA)?.getAsString(COLUMN_NAME_SA_NICKNAME) ?: ""
        MLog.debug("SA nickname : $nickname")
        // Rejects names longer than MAX_LENGTH_NICKNAME before the leading space is removed. For
        // example, a 21-character name that starts with a space is rejected even though 20
        // characters would remain.
        if (nickname.length > MAX_LENGTH_NICKNAME || nickname.isEmpty() || nickname == " ")
            return

        // Only one leading space is dropped: "  ab" becomes " ab".
        if (nickname[0] == ' ') {
            MLog.debug("SA nickname has space at the first.")
            nickname = nickname.substring(1, nickname.length)
        }
        // One surrogate unit (such as half of an emoji pair) or an OTHER_SYMBOL character anywhere
        // makes the whole nickname be skipped, leaving the field empty.
        for (i in 0 until nickname.length) {
            val c = nickname[i]
            // surrogate check
            if (Character.getType(c) == Character.SURROGATE.toInt() || Character.getType(c) == Character.OTHER_SYMBOL.toInt())
                return
        }
        binding.nickname.setText(nickname)
        binding.nickname.setSelection(nickname.length)
        // Setting the text also fires the TextWatcher. The explicit push still sends the final
        // value to the view model.
        viewModel.nickNameObserver.onNext(nickname)
    }

    /**
     * Reads the first row's account_photo URL from SA_URI. When the URL is not empty, Glide loads
     * it as a bitmap into imageEdit.
     */
    private fun setSamsungAccountAvatar() {
        val resolver = context!!.contentResolver
        val projections = arrayOf(COLUMN_NAME_SA_AVATAR_URL)
        val cursor: Cursor? = resolver.query(SA_URI, projections, null, null, null)

        // use closes the cursor on every path. A null cursor or zero rows leaves the avatar
        // unchanged.
        cursor?.use { c ->
            if (c.count != 0 && c.moveToFirst()) {
                val avatarUrl = c.getString(c.getColumnIndex(COLUMN_NAME_SA_AVATAR_URL))
                if (!avatarUrl.isNullOrEmpty()) {
                    MLog.debug("SA avatar url : $avatarUrl")
                    Glide.with(this).asBitmap().load(avatarUrl).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure itself. No avatar is
                            // set and the view model is not told.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The crop display is reset before the new bitmap arrives. The view
                            // model keeps the same image as a drawable and is told through
                            // BITMAP_SET. Returning false lets Glide still place the bitmap into
                            // imageEdit.
                            binding.imageEdit.resetDisplay()
                            viewModel.capturedImage = BitmapDrawable(resources, resource)

                            viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                            return false
                        }
                    }).into(binding.imageEdit)
                }
            }
        }
    }

    /**
     * Clicklistener 초기화
     */
    fun initListener() {
        // The bottom bar acts as a Save/Cancel pair. The listener always returns true, so either
        // item counts as handled.
        binding.bottomBar.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.save) {
                UserEventLog.getInstance().addUserEventLog(
                    UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                    UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_SAVE)
                hideKeyboard(activity, binding.nickname)
                // Offline, nothing is saved. The dialog cannot be cancelled, and its OK button
                // uses FinishActivityOnClickListener.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showNetworkErrorDialog()
                    return@setOnNavigationItemSelectedListener true
                }

                val avatarInfo = viewModel.modifiedAvatarInfo
                // The nickname is copied from the field at click time, which may differ from what
                // the view model last received.
                viewModel.modifiedAvatarInfo = avatarInfo.copy(nickname = binding.nickname.text.toString())
                binding.nickname.clearFocus() // clear focus for hide soft input

                // When imageCancel is hidden, no own image was picked, so the default avatar is
                // applied before the file is built. An avatar file may still be produced from
                // whatever imageEdit shows.
                if (!profileImageChoosed()) // 이미지 업데이트 없이 닉네임만 업데이트 했을 때도 default 이미지가 등록되어야함. 이미지 변경한 경우에는 기존 이미지 유지.
                    viewModel.setDefaultAvatar()
                // The file may be null (empty imageEdit, no crop, or a GIF that ran out of
                // memory). SaveClick is sent either way.
                getAvatarFile().let { file ->
                    viewModel.viewEventSubject.onNext(ViewEvent.SaveClick(file))
                }
            } else if (item.itemId == R.id.cancel) {
                UserEventLog.getInstance().addUserEventLog(
                    UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                    UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_CANCEL)
                // Cancel asks for confirmation only when the avatar or nickname differs from the
                // original. Otherwise it closes at once through the same CANCEL_CLICK event.
                if (discardDialogAvailable()) {
                    showDiscardDialog()
                } else {
                    viewModel.viewEventSubject.onNext(ViewEvent.CANCEL_CLICK)
                }
            }
            true
        }
        binding.avatarListFullCancel.setOnClickListener { viewModel.viewEventSubject.onNext(ViewEvent.AVATAR_FULL_LIST_CLOSE) }
        binding.imageCancel.setOnClickListener {
            UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT,
                UserEventLog.InteractionObjectID.COMMUNITY_MY_PAGE_EDIT_CANCEL_SELECT_IMAGE)
            viewModel.viewEventSubject.onNext(ViewEvent.IMAGE_CANCEL)
        }
        binding.camera.setOnClickListener { viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_START) }
        binding.cameraShutterBtn.setOnClickListener { viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_SHUTTER) }
        binding.cameraChangeBtn.setOnClickListener {
            // Disabled until cameraChange finishes. This blocks repeated taps while the camera
            // switches, and cameraChange always re-enables it.
            binding.cameraChangeBtn.isEnabled = false
            viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_CHANGE)
        }
        binding.gallery.setOnClickListener {
            viewModel.viewEventSubject.onNext(ViewEvent.GALLERY_CLICK)
        }

        // LengthFilter receives MAX_LENGTH_NICKNAME and the view model's nicknameState LiveData.
        binding.nickname.setFilters(arrayOf<InputFilter>(LengthFilter(MAX_LENGTH_NICKNAME, viewModel.nicknameState)))
        binding.nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit refreshes the counter and sends the full current text to the view
                // model, which answers through nicknameState.
                showNicknameLength(s!!)
                viewModel.nickNameObserver.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * For a GIF, the original encoded bytes are saved. Otherwise the cropped bitmap is saved as
     * JPEG. Without a drawable or a crop, the result is null.
     */
    private fun getAvatarFile(): File? {
        val avatarDrawable = binding.imageEdit.drawable
        return avatarDrawable?.let {
            if (it is GifDrawable) {
                try {
                    createGifFile(it)
                } catch (e: OutOfMemoryError) {
                    null
                }
            } else {
                binding.imageEdit.croppedImage?.let {
                    MLog.info("Avatar bitmap count : ${it.allocationByteCount}")
                    try {
                        createBitmapFile(it)
                    } catch (e: java.lang.OutOfMemoryError) {
                        MLog.error("Fail to create avatar image. Resize Bitmap. ${it.width} ${it.height} ${it.allocationByteCount}")
                        val halfBitmap = Bitmap.createScaledBitmap(it, it.width / 2, it.height / 2, false)
                        createBitmapFile(halfBitmap)
                    }
                }
            }
        }
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory, then writes it to the fixed cacheDir
     * name profileImage.jpg. Because the name is fixed, each save replaces the previous file's
     * content.
     */
    private fun createBitmapFile(bitmap: Bitmap): File {
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()
        val file = File(activity?.cacheDir, "profileImage.jpg")
        file.createNewFile()
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return file
    }

    /**
     * Copies the GIF's source bytes to profileImage.gif in cacheDir, so the animation is saved
     * without re-encoding.
     */
    private fun createGifFile(gif: GifDrawable): File {
        val file = File(activity?.cacheDir, "profileImage.gif")
        file.createNewFile()
        try {
            val byteBuffer = gif.buffer
            val bufferSize = byteBuffer.capacity()
            val byteArray = ByteArray(bufferSize)
            (byteBuffer.duplicate().clear() as ByteBuffer).get(byteArray)

            val fos = FileOutputStream(file)
            fos.write(byteArray, 0, byteArray.size)
            fos.close()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            // Rethrown after logging, so getAvatarFile can turn it into a null file.
            throw e
        }
        return file
    }

    /**
     * The visible text is the plural string for the current length wrapped in parentheses. The
     * content description states both the current length and MAX_LENGTH_NICKNAME.
     */
    private fun showNicknameLength(nickname: CharSequence) {
        val nickname_length = nickname.length
        val disp = TextUtils.concat("(",
            resources.getQuantityString(R.plurals.nicknameLengthInfo, nickname_length, nickname_length),
                        ")")
        binding.nicknameMaximum.text = disp
        binding.nicknameMaximum.contentDescription = getString(R.string.nicknameLength, nickname_length, MAX_LENGTH_NICKNAME)
    }

    fun showDiscardDialog() {
        ProfileEditDiscardDialogFragment.show(activity as AppCompatActivity, object : ProfileEditDiscardDialogFragment.DiscardListener {
            override fun onDiscard() {
                // Discarding sends the same CANCEL_CLICK as a cancel without changes, so the view
                // model handles both the same way.
                viewModel.viewEventSubject.onNext(ViewEvent.CANCEL_CLICK)
            }
        })
    }

    fun showNetworkErrorDialog() {
        activity?.let {
            AlertDialog.Builder(it).run {
                setTitle(R.string.network_error_dialog_title)
                setMessage(R.string.network_error_dialog_body)
                setPositiveButton(R.string.dialog_ok_button, FinishActivityOnClickListener(it))
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * True when the avatar changed or when the field text differs from the original nickname. For
     * example, an unchanged avatar with text "ab" against original "ab" gives false.
     */
    fun discardDialogAvailable(): Boolean {
        if (viewModel.isAvatarChanged())
            return true
        if (TextUtils.equals(binding.nickname.text, viewModel.originalAvatarInfo.nickname))
            return false
        return true
    }

    /**
     * Viewmodel observe
     */
    fun initObserver() {
        viewModel.apply {
            // The short grid gets the first SPAN_COUNT-1 avatars. With SPAN_COUNT or more avatars,
            // it gets a More item built from the avatar at index SPAN_COUNT-1, and the full grid
            // gets all of them. With 7 avatars, the short list shows 4 plus More (the 5th) and the
            // full list shows 7. With 3, it shows 3 and the full list is not updated.
            avatarImages.observe(this@ProfileEditFragment, object : Observer<List<Avatar>> {
                override fun onChanged(avatarList: List<Avatar>) {
                    avatarList?.let {
                        val avatars = ArrayList<AvatarItem>()
                        val firstAvatarList = it.take(SPAN_COUNT - 1).map { AvatarItem.NetworkAvatar(it) }
                        avatars.addAll(firstAvatarList)
                        if (it.size >= SPAN_COUNT) {
                            avatars.add(AvatarItem.More(avatarList[SPAN_COUNT - 1]))
                            fullAvatarListAdapter.submitList(it.map { AvatarItem.NetworkAvatar(it) })
                        }
                        simpleAvatarListAdapter.submitList(avatars)
                    }
                }
            })

            // One fade-out/fade-in set is built here and shared by every preview-state change.
            val enterAnim = TransitionSet()
                .addTransition(Fade(Fade.OUT))
                .addTransition(Fade(Fade.IN))

            // Both observers receive the fragment itself, so they can call back into its internal
            // camera and selection helpers.
            previewState.observe(this@ProfileEditFragment, PreviewStateObserver<PreviewState>(this@ProfileEditFragment, enterAnim))
            avatarSelectionState.observe(this@ProfileEditFragment, AvatarSelectionObserver(this@ProfileEditFragment))

            // Every state, even a silent one, ends by resetting isRecreated, recomputing Save,
            // scrolling down and focusing the nickname field.
            nicknameState.observe(this@ProfileEditFragment, object : Observer<NicknameState> {
                override fun onChanged(t: NicknameState) {
                    t?.let {
                        when (t) {
                            is NicknameState.LengthError -> {
                                binding.nicknameErrorText.run {
                                    visibility = View.VISIBLE
                                    text = this@ProfileEditFragment.resources.getQuantityString(R.plurals.communityNicknameMaximum, MAX_LENGTH_NICKNAME, MAX_LENGTH_NICKNAME)
                                }
                            }
                            is NicknameState.EmptyError -> {
                                binding.nicknameErrorText.run {
                                    visibility = View.VISIBLE
                                    text = getString(R.string.communityNicknameNoText)
                                }
                            }
                            is NicknameState.SpecialCharacterError -> {
                                binding.nicknameErrorText.run {
                                    visibility = View.VISIBLE
                                    text = getString(R.string.communityNicknameSpecial)
                                }
                            }
                            is NicknameState.LocalNormal -> {
                                binding.nicknameErrorText.visibility = View.GONE
                            }
                            is NicknameState.DuplicatedError -> {
                                // After recreation, LiveData delivers the last state again. The
                                // flag makes sure a server-result toast seen before recreation is
                                // not shown a second time.
                                if (!isRecreated)
                                    Toast.makeText(activity, R.string.communityNicknameInUse, Toast.LENGTH_SHORT).show()
                            }
                            is NicknameState.NotAllowedError -> {
                                if (!isRecreated)
                                    Toast.makeText(activity, R.string.communityNicknameNotAvailable, Toast.LENGTH_SHORT).show()
                            }
                            is NicknameState.ServerFail -> {
                                if (!isRecreated)
                                    Toast.makeText(activity, R.string.community_server_error_occurred, Toast.LENGTH_SHORT).show()
                            }
                        }
                        isRecreated = false

                        checkSaveEnable()
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        binding.nickname.requestFocus()
                    }
                }
            })

            // While a profile update is loading, the progress bar is shown and
            // ConsumeTouchListener is set on it. Any other state hides the bar.
            profileUpdateNetworkState.observe(this@ProfileEditFragment, Observer<NetworkState> {
                if (it == NetworkState.LOADING) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.setOnTouchListener(ConsumeTouchListener)
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            })
        }
    }

    internal fun checkSaveEnable() {
        val menuSave = binding.bottomBar.findViewById<View>(R.id.save)
        menuSave.isEnabled = checkNicknameEnabled()
    }

    /**
     * A non-empty text equal to the original nickname always allows saving. Otherwise only a
     * LocalNormal or LengthError state does, and every other error state disables Save.
     */
    private fun checkNicknameEnabled(): Boolean {
        if (binding.nickname.text.length != 0) {
            val curNicknameText = binding.nickname.text.toString()
            if (curNicknameText == viewModel.originalAvatarInfo.nickname)
                return true
        }
        return viewModel.nicknameState.value is NicknameState.LocalNormal || viewModel.nicknameState.value is NicknameState.LengthError
    }

    /**
     * The visibility of imageCancel is used as the marker that the user chose an image.
     */
    private fun profileImageChoosed(): Boolean {
        return binding.imageCancel.visibility == View.VISIBLE
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY_EDIT
    }

    override fun updateActionbar() {
        // nothing to do
    }

    /**
     * Restores sensor orientation, undoing the portrait lock from onActivityCreated. The camera is
     * closed when it was ever created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        if (::cameraHelper.isInitialized) cameraHelper.close()
    }

    ////////////////////////////////////////// Activity lifecycle ///////////////////////////////////////
    override fun onResume() {
        super.onResume()
        // Returns early when onActivityCreated finished the activity before creating the view
        // model.
        if (!::viewModel.isInitialized) return
        // The camera is reopened only if it was previewing before the pause and permission is
        // already granted, so onResume never triggers a permission request on its own.
        if (viewModel.previewState.value == PreviewState.CAMERA_PREVIEW && activity?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } == PackageManager.PERMISSION_GRANTED) {
            openCameraOnResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released on every pause and reopened by onResume.
        if (::cameraHelper.isInitialized) cameraHelper.close()
        resumeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        if (!::viewModel.isInitialized) return
        // Subscribed on each start and cleared in onStop. Events are handled on the main thread,
        // because each branch touches views or the activity.
        stopDisposable.add(
            viewModel.viewModelEventObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ViewModelEvent> {
                    override fun accept(t: ViewModelEvent) {
                        when (t) {
                            ViewModelEvent.SHOW_GALLERY -> {
                                val intent = Intent(Intent.ACTION_PICK)
                                intent.type = "image/*"
                                // The pick is limited to the package set here and to JPEG, PNG and
                                // GIF MIME types. The answer arrives in onActivityResult with
                                // REQUEST_IMAGE_PICK.
                                intent.setPackage("com.sec.android.gallery3d")
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/gif"))
                                startActivityForResult(intent, REQUEST_IMAGE_PICK)
                            }
                            ViewModelEvent.FINISH -> {
                                // Each finish sets a result code first, so the caller can tell
                                // whether the avatar changed. Only the changed case also sends
                                // ACTION_PROFILE_CHANGED locally.
                                activity!!.setResult(ProfileEditActivity.RESULT_AVATAR_UNCHANGED)
                                activity!!.finish()
                            }
                            ViewModelEvent.FINISH_AVATAR_CHANGED -> {
                                // notify user avatar changed
                                LocalBroadcastHelper.broadcast(activity!!, CommunityActions.ACTION_PROFILE_CHANGED)
                                activity!!.setResult(ProfileEditActivity.RESULT_AVATAR_CHANGED)
                                activity!!.finish()
                            }
                            ViewModelEvent.CAMERA_CAPTURE -> takePicture()
                            ViewModelEvent.CAMERA_CHANGE -> cameraChange()
                            ViewModelEvent.CAMERA_MDM_RESTRICTED -> Toast.makeText(activity, R.string.camera_restricted_by_mdm, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
        )
        stopDisposable.add(
            cameraHelper.pictureObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Bitmap> {
                override fun accept(t: Bitmap?) {
                    viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                    binding.imageEdit.resetDisplay()
                    binding.imageEdit.setImageBitmap(t)
                    viewModel.capturedImage = BitmapDrawable(resources, t)
                }
            }))
    }

    ///////////////////////////////////// Gallery result ////////////////////////////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Nothing is done once the fragment has no activity.
        val activity = safeActivity ?: return
        if (REQUEST_IMAGE_PICK == requestCode && intent != null && intent.getData() != null) {
            val imagePath = FileUtil.convertUriToPath(activity.getApplicationContext(), intent.getData())
            val fileType = FileUtil.getFileExtension(imagePath)

            // only jpg, jpeg, png and gif can be used as avatar
            if (!imagePath.isNullOrEmpty()
                && !"jpg".equals(fileType, true)
                && !"jpeg".equals(fileType, true)
                && !"png".equals(fileType, true)
                && !"gif".equals(fileType, true)
            ) {
                Toast.makeText(activity, activity.getString(R.string.can_not_support_image_type_avatar), Toast.LENGTH_SHORT).show()
                return
            }

            if ("gif".equals(fileType, true)) {
                val selectedImage = intent.data
                selectedImage?.let {
                    // Check file size
                    val file = File(imagePath)
                    // Integer megabytes: a 5.9 MB file gives 5 and is accepted. A 6.2 MB file
                    // gives 6, which is more than 5, so it is rejected with a toast.
                    if (file.length() / (1024 * 1024) > AVATAR_GIF_FILE_MAX_SIZE) {
                        MLog.debug("GIF file size ${file.length() / (1024 * 1024)}")

                        var errorMsg = getString(R.string.community_attachment_error_file_size)
                        errorMsg = String.format(errorMsg, AVATAR_GIF_FILE_MAX_SIZE)
                        ToastUtil.show(activity, errorMsg, Toast.LENGTH_SHORT)
                        return
                    }

                    // The GIF is decoded at an override size of 500. The listener stores the
                    // GifDrawable in the view model and returns false, so Glide still puts it into
                    // imageEdit.
                    glide.asGif().load(selectedImage).override(500).listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.imageEdit.resetDisplay()
                            viewModel.capturedImage = resource
                            return false
                        }
                    }).into(binding.imageEdit)
                    // Sent as soon as the load starts, before the image arrives.
                    viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                }
            } else {
                val selectedImage = intent.data
                selectedImage?.let { uri ->
                    glide.asBitmap().load(uri).override(1000).into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.imageEdit.resetDisplay()
                            binding.imageEdit.setImageBitmap(resource)
                            viewModel.capturedImage = BitmapDrawable(resources, resource)
                        }
                    })
                    viewModel.viewEventSubject.onNext(ViewEvent.BITMAP_SET)
                }
            }
        }
    }

    ///////// Camera /////////////
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked. For request code 4004 (the code passed in
        // checkCameraPermission), a grant switches the preview state to CAMERA_PREVIEW.
        if (!grantResults.isNullOrEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            if (requestCode == 4004) {
                viewModel.previewState.postValue(PreviewState.CAMERA_PREVIEW)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        stopDisposable.clear()
    }

    /**
     * Disposes all three disposables and reports FRAG_NICKNAME_DETACH to CommunitySignIn.
     */
    override fun onDestroy() {
        super.onDestroy()
        resumeDisposable.dispose()
        stopDisposable.dispose()
        createDisposable.dispose()

        CommunitySignIn.getInstance().onEvent(CommunitySignIn.Event.FRAG_NICKNAME_DETACH)
    }

    /**
     * Both open paths run through the device-policy and permission checks. Here
     * cameraHelper.onResume is used instead of a full open.
     */
    private fun openCameraOnResume() {
        checkCameraPermission {
            cameraHelper.onResume()
        }
    }

    internal fun openCamera() {
        checkCameraPermission {
            cameraHelper.open(true)
        }
    }

    private fun takePicture() {
        cameraHelper.takePicture()
    }

    internal fun closeCamera() {
        cameraHelper.close()
    }

    /**
     * The finally block re-enables the change button even when the policy check fails, the
     * permission is missing, or change throws.
     */
    private fun cameraChange() {
        try {
            checkCameraPermission {
                cameraHelper.change()
            }
        } finally {
            binding.cameraChangeBtn.isEnabled = true
        }
    }

    /**
     * The device-policy camera check comes first and reports CAMERA_OPEN_FAILED_MDM to the view
     * model. The action runs only when isPermissionAllowed reports the camera permission as
     * granted, using request code 4004. Otherwise it is dropped, and the grant is handled in
     * onRequestPermissionsResult.
     */
    internal fun checkCameraPermission(function: () -> Any) {
        if (!SecUtilityWrapper.isMdmCameraEnabled(activity!!)) {
            viewModel.viewEventSubject.onNext(ViewEvent.CAMERA_OPEN_FAILED_MDM)
            return
        }
        if (isPermissionAllowed(
                getActivity(), this,
                getString(R.string.permission_dialog_msg, getString(R.string.camera)),
                4004,
                Manifest.permission.CAMERA)) {
            function.invoke()
        }
    }

    /**
     * Does nothing when the context or the view is null.
     */
    internal fun hideKeyboard(context: Context?, view: View?) {
        if (context != null && view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Clears the selection in both grids, so the short and full lists agree.
     */
    internal fun clearSelectedItem(){
        simpleAvatarListAdapter.clearSelectedItem()
        fullAvatarListAdapter.clearSelectedItem()
    }
}
