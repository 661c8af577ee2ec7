/*
 * Holds the state of a contest-entry composer and sends the entry to the community server in two
 * network steps. The screen sets the title, contest id and device info, and in edit mode an
 * existing post, then calls uploadBitmap with the image file. That method checks the input,
 * uploads the image as multipart form data, and on success wraps the returned image id in an HTML
 * img tag that becomes the post body. The body then goes to requestPost for a new message, or to
 * requestEdit when isEdit is set. Progress, success and failure are published through result, with
 * the reason for a failure in error, both LiveData the screen can observe.
 */
package com.samsung.android.community.ui.contest.composer

import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.community.network.model.community.DeviceInfoVO
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.lithium.auth.LithiumAuthDataManager
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadImageResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ContestPostingViewModel : ViewModel() {
    companion object {
        private val TAG = ContestPostingViewModel::class.java.canonicalName
    }

    /**
     * States posted to result: PREGRESS while an upload or post request runs, then SUCCESS or
     * FAIL.
     */
    enum class POST_RESULT {
        PREGRESS, SUCCESS, FAIL
    }

    /**
     * Reason for a FAIL, posted to error; a failed image upload posts FAIL without setting any
     * error type.
     */
    enum class ERROR_TYPE {
        EMPTY_TITLE,
        NO_IMAGE,
        SERVER_ERROR,
    }

    /**
     * Decides which request follows a successful image upload: requestEdit when true, requestPost
     * otherwise.
     */
    var isEdit = false

    /**
     * Subject sent with both create and edit; set by textChanged and setPost, and checked to be
     * non-blank before any request.
     */
    var title: String? = null
    var body: String? = null
        private set

    /**
     * Id of the message being edited, passed to editMessage; replaced by the id returned from a
     * successful create or edit.
     */
    var postId = 0

    /**
     * Board id the entry is posted into; uploadBitmap fails with SERVER_ERROR when it is null or
     * empty.
     */
    var contestId: String? = null
    var post: Post? = null
        private set

    // Only the first post handed in is taken over.
    fun setPost(post: Post) {
        // Because of this check, a title the user changed after the first call is not reset by
        // later calls.
        if (this.post == null) {
            this.post = post
            postId = post.id
            title = post.subject
            body = post.body
        }
    }

    var bitmap: Bitmap? = null
        set(bitmap) {
            field = bitmap
        }

    var imageFile: File? = null
        set(image) {
            field = image
        }

    private var imagePath: String? = null

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
    }

    private var deviceInfo: DeviceInfoVO? = null

    fun setDeviceInfo(deviceInfo: DeviceInfoVO?) {
        this.deviceInfo = deviceInfo
    }

    fun textChanged(editable: Editable) {
        MLog.debug(TAG, "Subject is changed. -> $editable")
        title = editable.toString()
    }

    val result = MutableLiveData<POST_RESULT>()

    /**
     * Id returned by the image upload and embedded in the body; clearBitmap resets it to an empty
     * string.
     */
    private var imageId: String? = null

    val error = MutableLiveData<ERROR_TYPE>()

    /**
     * Resets the bitmap, image id and body, but leaves imageFile and imagePath as they are.
     */
    fun clearBitmap() {
        bitmap = null
        imageId = ""
        body = ""
    }

    fun uploadBitmap(file: File?) {
        // Drops leading and trailing characters at or below a space, so a title of "  \n" becomes
        // empty and fails the EMPTY_TITLE check.
        val subject = title?.trim { it <= ' ' }
        // Checks run in order: contest id, then title, then file; the first that fails sets FAIL
        // and its error type, and no request is sent.
        if (TextUtils.isEmpty(contestId)) {
            MLog.debug(TAG, "Contest id is null.")
            result.value = POST_RESULT.FAIL
            error.setValue(ERROR_TYPE.SERVER_ERROR)
            return
        } else if (TextUtils.isEmpty(title) || TextUtils.isEmpty(subject)) {
            MLog.debug(TAG, "Subject and board id cannot be empty.")
            result.value = POST_RESULT.FAIL
            error.setValue(ERROR_TYPE.EMPTY_TITLE)
            return
        } else if (file == null) {
            MLog.debug(TAG, "Bitmap is null.")
            result.value = POST_RESULT.FAIL
            error.setValue(ERROR_TYPE.NO_IMAGE)
            return
        }

        // Set here so that requestPost and requestEdit find PREGRESS already in place and do not
        // post it a second time.
        result.value = POST_RESULT.PREGRESS

        val fileName = file.name
        val headers = LithiumHeaderHelper.getPostHeaders()
        // Content-Type is taken out of the shared post headers so that it does not replace the
        // multipart type carried by the request body.
        headers.remove("Content-Type")

        val dataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.LITHIUM_AUTH_DATA)
        val authDataManager = dataManager as LithiumAuthDataManager
        // Without auth data there is no user id for the upload, and the method throws
        // NullPointerException instead of posting FAIL.
        if (authDataManager.data != null) {
            val service = LithiumAPIClient.getService()
            service.uploadImageForEmbedded(
                authDataManager.data!!.userId,
                MultipartBody.Part.createFormData(
                    "image.content",
                    Uri.encode(fileName),
                    RequestBody.create("image/*".toMediaTypeOrNull(), file)
                ),
                "image",
                fileName,
                headers
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SingleObserver<UploadImageResp> {
                    // Callbacks run on an io thread because of observeOn(Schedulers.io()), which
                    // is why the failure below uses postValue.
                    override fun onSubscribe(d: Disposable) {}
                    override fun onSuccess(uploadImageResp: UploadImageResp) {
                        MLog.debug(TAG, """[SUCCESS] Image is uploaded.${'\n'}$uploadImageResp""")
                        imageId = uploadImageResp.imageId
                        // The body is only an img element that refers to the uploaded image, so
                        // image id "abc" gives <div><img data-lithium-id="abc"/></div>.
                        val body = """<div><img data-lithium-id="$imageId"/></div>"""
                        if (isEdit) {
                            requestEdit(body)
                        } else {
                            requestPost(body)
                        }
                    }

                    override fun onError(e: Throwable) {
                        MLog.debug(TAG, "[ERROR] Fail to upload image.")
                        result.postValue(POST_RESULT.FAIL)
                    }
                })
        } else throw NullPointerException("no auth data")
    }

    private fun requestPost(body: String?) {
        // The body comes from the image tag, so an empty body is reported as NO_IMAGE rather than
        // as a text error.
        if (TextUtils.isEmpty(body)) {
            MLog.debug(TAG, "Body text cannot be empty.")
            result.value = POST_RESULT.FAIL
            error.setValue(ERROR_TYPE.NO_IMAGE)
            return
        }
        if (result.value != POST_RESULT.PREGRESS) {
            result.value = POST_RESULT.PREGRESS
        }
        // A missing device info is replaced by a default DeviceInfoVO, so the map below can always
        // be filled.
        if (deviceInfo == null) {
            deviceInfo = DeviceInfoVO()
        }
        MLog.debug(this, deviceInfo.toString())
        val additionalDvcInfoMap = HashMap<String, String>()
        additionalDvcInfoMap["dvcBuildNo"] = deviceInfo!!.buildId
        additionalDvcInfoMap["dvcModelNo"] = deviceInfo!!.model
        additionalDvcInfoMap["dvcName"] = deviceInfo!!.name
        additionalDvcInfoMap["dvcNetwork"] = deviceInfo!!.networkOperator
        additionalDvcInfoMap["devRelNo"] = deviceInfo!!.androidVersion
        // Package.toString gives "package " followed by the package name, and that whole string is
        // what is sent.
        additionalDvcInfoMap["callerPackageName"] =
            ContestPostingActivity::class.java.getPackage().toString()
        additionalDvcInfoMap["dvcUid"] = deviceInfo!!.dvcUid
        val service = LithiumAPIClient.getService()
        service.createMessageWithEmbeddedImage(
            LithiumNetworkData.communityId,
            additionalDvcInfoMap,
            LithiumHeaderHelper.getPostHeaders(),
            contestId,
            body,
            title,
            ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CreateMessageResp> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(createMessageResp: CreateMessageResp) {
                    MLog.debug(TAG, """[SUCCESS] Post is uploaded.${'\n'}$createMessageResp""")
                    // Keeps the created message id, so a later edit refers to this post.
                    postId = createMessageResp.id
                    result.value = POST_RESULT.SUCCESS
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_CONTEST_POST_COMPOSER,
                        UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_SEND
                    )
                }

                override fun onError(e: Throwable) {
                    MLog.debug(TAG, "[ERROR] Fail to upload post.")
                    result.value = POST_RESULT.FAIL
                    error.setValue(ERROR_TYPE.SERVER_ERROR)
                }
            })
    }

    /**
     * Public and callable directly, so it checks title and body itself; when both are empty, body
     * wins and the error is NO_IMAGE.
     */
    fun requestEdit(body: String?) {
        val subject = title?.trim { it <= ' ' }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body) || TextUtils.isEmpty(subject)) {
            MLog.debug(TAG, "Body text cannot be empty.")
            result.value = POST_RESULT.FAIL
            if (TextUtils.isEmpty(body)) {
                error.setValue(ERROR_TYPE.NO_IMAGE)
            } else {
                error.setValue(ERROR_TYPE.EMPTY_TITLE)
            }
            return
        }
        if (result.value != POST_RESULT.PREGRESS) {
            result.value = POST_RESULT.PREGRESS
        }
        // Unlike create, the edit request sends an empty device info map.
        val additionalDvcInfoMap = HashMap<String, String>()
        val service = LithiumAPIClient.getService()
        service.editMessage(
            LithiumNetworkData.communityId,
            additionalDvcInfoMap,
            LithiumHeaderHelper.getPostHeaders(),
            postId,
            body,
            title,
            null,
            contestId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<EditMessageResp> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(editMessageResp: EditMessageResp) {
                    MLog.debug(TAG, "[SUCCCESS] Post is edited.\n$editMessageResp")
                    // Replaces postId with the id the server returns, then reports SUCCESS and
                    // logs an edit event instead of a send event.
                    postId = editMessageResp.id()
                    result.value = POST_RESULT.SUCCESS
                    UserEventLog.getInstance().addUserEventLog(
                        UserEventLog.ScreenID.COMMUNITY_CONTEST_POST_COMPOSER,
                        UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_POST_COMPOSER_EDIT
                    )
                }

                override fun onError(e: Throwable) {
                    MLog.debug(TAG, "[ERROR] Fail to upload post.")
                    result.value = POST_RESULT.FAIL
                    error.setValue(ERROR_TYPE.SERVER_ERROR)
                }
            })
    }
}
