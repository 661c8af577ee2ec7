/*
 * Shows a dialog with a captcha where the user clicks on words, fetched from the server, and tells
 * a listener when the answer is accepted. show() starts loadCaptcha, which requests an image code
 * for the encrypted type on an IO thread and decodes its Base64 image through a per-dialog LRU
 * cache. It then hands the image to WordImageView and arms initEvent to wait for the user's
 * selected coordinates. checkCaptcha submits those coordinates with the captcha id; a failure
 * shows a hint chosen from the server's code and error count, then reloads after one second. Every
 * delayed step goes through one main-looper Handler, which dismiss clears.
 */
package com.samsung.android.voc.club.ui.wordcaptcha

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.LruCache
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.samsung.android.voc.club.R
import com.samsung.android.voc.club.common.SecretKeyManager
import com.samsung.android.voc.club.common.bean.ImageCodeBodyBean
import com.samsung.android.voc.club.common.bean.ImageCodeResultBean
import com.samsung.android.voc.club.common.bean.ImageCodeValidateBean
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.club.common.http.ImageCodeModel
import com.samsung.android.voc.club.databinding.ClubDialogWordCaptchaBinding
import com.samsung.android.voc.common.log.SCareLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

class WordCaptchaDialog @JvmOverloads constructor(
    context: Context,
    private var imageCodeType: String = TYPE_IMEI_VERIFY
) : Dialog(context, R.style.MyAnimDialog) {
    private val dialogWordCaptchaBinding: ClubDialogWordCaptchaBinding
    /**
     * Zero means the cache budget has not been computed yet; base64ToBitmap fills it in on first
     * use.
     */
    private var cacheSize = 0
    /**
     * Created lazily by base64ToBitmap and emptied when the window detaches.
     */
    private var memoryCache: LruCache<String?, Bitmap?>? = null
    private val normalColor: Int
    /**
     * Holds the id of the most recently loaded captcha; it is sent with the clicks and passed to
     * the listener on success.
     */
    private var imageCodeId = ""
    /**
     * Set from the server's count after a failed validation, forced to 5 on an expired code -1,
     * and reset to 0 by a successful check or by a fresh load once it exceeds 4.
     */
    private var errorTimes = 0
    /**
     * Created on first use by runUIDelayed so that all delayed posts share it and dismiss can
     * cancel them together.
     */
    private var handler: Handler? = null
    private var resultsListener: OnResultsListener? = null

    fun interface OnResultsListener {
        fun onResult(result: String)
    }

    /**
     * Dropping the cached bitmaps here means a dialog shown again refills the cache from decoded
     * data.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        memoryCache?.evictAll()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogWordCaptchaBinding.root)
        // The plain image view acts as a close button.
        dialogWordCaptchaBinding.imageView.setOnClickListener {
            this.dismiss()
        }
        // WordImageView is reset before fetching a new captcha, so earlier selections do not carry
        // over.
        dialogWordCaptchaBinding.refreshImageView.setOnClickListener {
            dialogWordCaptchaBinding.wordImageView.reset()
            loadCaptcha()
        }
    }

    /**
     * The window is centered and sized to its content on each start, and touches outside do not
     * close the dialog.
     */
    override fun onStart() {
        super.onStart()
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Every show fetches a new captcha, so the image is never reused across shows.
     */
    override fun show() {
        super.show()
        loadCaptcha()
    }

    /**
     * Puts the UI into its loading state, then requests a captcha; exceptions thrown while setting
     * up the request go to getImageCodeFail.
     */
    private fun loadCaptcha() {
        try {
            dialogWordCaptchaBinding.textView.text = context.getString(R.string.text_captcha_loading)
            dialogWordCaptchaBinding.textView.setTextColor(normalColor)
            dialogWordCaptchaBinding.wordImageView.visibility = View.INVISIBLE
            dialogWordCaptchaBinding.progressBar.visibility = View.VISIBLE
            // WordImageView is given -1 while loading and 2 once an image arrives.
            dialogWordCaptchaBinding.wordImageView.setSize(-1)
            imageCodeType.run {
                // Only the encrypted type is sent when fetching, while checkCaptcha sends the raw
                // type.
                val encodeType = SecretKeyManager.encrypt(this)
                // The request runs on the IO scheduler and its callbacks on the main thread, so
                // they can touch views directly.
                ImageCodeModel.apiService
                    .getImageCode(encodeType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : HttpResultObserver<Any>() {
                        override fun onSuccess(dataBean: Any?) {
                            val responseData =
                                dataBean as ResponseData<ImageCodeResultBean?>?
                            if (responseData?.status == false) {
                                getImageCodeFail(responseData)
                                return
                            }
                            // Once the count has passed 4 (for example the forced 5 of an expired
                            // code), a fresh captcha starts it again from 0.
                            if (errorTimes > 4) {
                                errorTimes = 0
                            }
                            val imageCodeResultBean = responseData?.data
                            // If the response has no data, nothing changes here and the progress
                            // bar stays visible.
                            if (imageCodeResultBean != null) {
                                imageCodeId = imageCodeResultBean.id
                                val hintText = SecretKeyManager.decrypt(imageCodeResultBean.hintText)
                                val bitmap = base64ToBitmap(imageCodeResultBean.imageData)
                                dialogWordCaptchaBinding.wordImageView.setSize(2)
                                dialogWordCaptchaBinding.textView.text = hintText
                                dialogWordCaptchaBinding.textView.setTextColor(normalColor)
                                // If decoding fails, the hint text still updates and the view is
                                // shown without a new image.
                                if (bitmap != null) {
                                    dialogWordCaptchaBinding.wordImageView.setUp(bitmap)
                                }
                                // Re-arms clicking and the coordinate listener for this captcha,
                                // since a submission turns clicking off.
                                initEvent()
                                dialogWordCaptchaBinding.wordImageView.visibility = View.VISIBLE
                                dialogWordCaptchaBinding.progressBar.visibility = View.GONE
                            }
                        }

                        override fun onFinish() {}
                        override fun onError(error: String?) {
                            SCareLog.error("getImageCode onError $error")
                            getImageCodeFail()
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            getImageCodeFail()
        }
    }

    /**
     * Runs one second later on the main thread. Only a response with code -1 changes the text and
     * count; otherwise the text set by loadCaptcha stays, and the word view is shown again without
     * the progress bar.
     */
    private fun getImageCodeFail(responseData: ResponseData<ImageCodeResultBean?>? = null) {
        runUIDelayed({
            responseData?.run {
                if (code == -1) {
                    errorTimes = 5
                    dialogWordCaptchaBinding.textView.text =
                        context.getString(R.string.text_captcha_expired)
                    dialogWordCaptchaBinding.textView.setTextColor(context.resources.getColor(R.color.samsung_miracast_error))
                }
            }
            dialogWordCaptchaBinding.wordImageView.setSize(-1)
            dialogWordCaptchaBinding.wordImageView.visibility = View.VISIBLE
            dialogWordCaptchaBinding.progressBar.visibility = View.GONE
        }, 1000)
    }

    /**
     * Shows a generic error, refines it from the server's data when present, then plays the
     * failure state and loads a new captcha one second later.
     */
    private fun validateClicksFail(responseData: ResponseData<ImageCodeValidateBean?>? = null) {
        dialogWordCaptchaBinding.textView.text = context.getString(R.string.text_captcha_error)
        responseData?.run {
            val bean = data
            if (bean != null) {
                errorTimes = bean.errorTimes
                // For codes -2 to -4, more than 4 errors shows expiry, and 2 to 4 errors shows the
                // attempts left; for example, 3 errors gives "2". 0 or 1 errors keeps the generic
                // text.
                when (code) {
                    -2, -3, -4 -> if (errorTimes > 4) {
                        dialogWordCaptchaBinding.textView.text =
                            context.getString(R.string.text_captcha_expired)
                    } else if (errorTimes > 1) {
                        dialogWordCaptchaBinding.textView.text =
                            context.getString(R.string.text_captcha_error_limit,
                                (5 - errorTimes).toString()
                            )
                    }
                    -1 -> dialogWordCaptchaBinding.textView.text =
                        context.getString(R.string.text_captcha_expired)
                }
            }
        }
        dialogWordCaptchaBinding.textView.setTextColor(
            context.resources.getColor(R.color.samsung_miracast_error)
        )
        dialogWordCaptchaBinding.wordImageView.fail()
        runUIDelayed({ this.loadCaptcha() }, 1000)
    }

    /**
     * Sends the selected coordinates with the current captcha id and type; a synchronous exception
     * from building the request takes the plain failure path.
     */
    private fun checkCaptcha(coordinatesBean: List<ImageCodeBodyBean.CoordinatesBean>) {
        try {
            imageCodeType.also { imageCodeType ->
                ImageCodeModel
                    .submitCaptchaClicks(imageCodeId, coordinatesBean, imageCodeType,
                        object : HttpResultObserver<Any>() {
                            override fun onError(error: String?) {
                                SCareLog.error("validateClicks onError $error")
                                validateClicksFail()
                            }

                            override fun onFinish() {}
                            override fun onSuccess(dataBean: Any?) {
                                // The check passes only when data is present and isValid is not
                                // false; anything else, including a missing response, counts as a
                                // failed attempt.
                                val responseData = dataBean as ResponseData<ImageCodeValidateBean?>?
                                if (responseData?.data == null || responseData.data?.isValid == false) {
                                    validateClicksFail(responseData)
                                } else {
                                    // A passing check clears the error count.
                                    errorTimes = 0
                                    if (responseData.data != null) {
                                        dialogWordCaptchaBinding.textView.text =
                                            context.getString(R.string.text_captcha_correct)
                                        dialogWordCaptchaBinding.textView.setTextColor(
                                            context.resources.getColor(R.color.samsung_miracast_font)
                                        )
                                        dialogWordCaptchaBinding.wordImageView.ok()

                                        // Success also moves on to a fresh captcha after one
                                        // second; posted first, so a listener that dismisses the
                                        // dialog cancels it.
                                        runUIDelayed({ this@WordCaptchaDialog.loadCaptcha() }, 1000)
                                        resultsListener?.onResult(imageCodeId)
                                    }
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            validateClicksFail()
        }
    }

    /**
     * Posts to the main looper through the shared handler, so dismiss can remove every pending
     * reload or delayed failure update at once.
     */
    fun runUIDelayed(run: Runnable, delayMillis: Int) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler!!.postDelayed(run, delayMillis.toLong())
    }

    /**
     * Decodes a captcha image, keyed in the LRU cache by its whole Base64 string. Undecodable
     * input is caught, leaving the result null.
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        if (cacheSize == 0) {
            // The budget is one eighth of the heap limit in kilobytes; for example, a 256 MB limit
            // gives 262144 KB / 8 = 32768 KB.
            cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        }
        if (memoryCache == null) {
            memoryCache = object : LruCache<String?, Bitmap?>(cacheSize) {
                // Measured in kilobytes to match cacheSize's unit.
                override fun sizeOf(key: String?, bitmap: Bitmap?): Int {
                    return bitmap!!.byteCount / 1024
                }
            }
        }
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            bitmap = memoryCache?.get(base64Data)
            if (bitmap == null) {
                // NO_WRAP decoding matches data without line breaks.
                val bytes = Base64.decode(base64Data, Base64.NO_WRAP)
                val options = BitmapFactory.Options()
                // A 5 MB scratch buffer is lent to the decoder for this call.
                options.inTempStorage = ByteArray(5 * 1024 * 1024)
                inputStream = ByteArrayInputStream(bytes)
                val bitmapSoftReference =
                    SoftReference(BitmapFactory.decodeStream(inputStream, null, options))
                // The local variable keeps a strong reference, so clearing the SoftReference on
                // the next line does not free the bitmap.
                bitmap = bitmapSoftReference.get()
                bitmapSoftReference.clear()
                // android.util.LruCache.put throws on a null value, so a failed decode ends in the
                // catch and the method returns null.
                memoryCache?.put(base64Data, bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and then as Base64 with the DEFAULT flag, which
     * inserts line breaks, unlike the NO_WRAP decoding above. If compressing throws, result keeps
     * its initial value.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        var result = ""
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            result = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                outputStream?.flush()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Only affects later loads and checks, because the type is read each time a request is built.
     */
    fun setImageCodeType(type: String) {
        this.imageCodeType = type
    }

    fun setOnResultsListener(mOnResultsListener: OnResultsListener) {
        this.resultsListener = mOnResultsListener
    }

    /**
     * Removing all pending posts stops any delayed reload or failure update from running after the
     * dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        handler?.removeCallbacksAndMessages(null)
        dialogWordCaptchaBinding.wordImageView.reset()
    }

    /**
     * Opens the raw resource only to fill TypedValue with its density, then decodes at that
     * density with scaling off, so the bitmap keeps the resource's own pixel size.
     */
    fun getBitmap(context: Context, resId: Int): Bitmap {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        context.resources.openRawResource(resId, value).close()
        options.inTargetDensity = value.density
        options.inScaled = false
        return BitmapFactory.decodeResource(context.resources, resId, options)
    }

    /**
     * Called after each successful load. It replaces the listener, and the first selection turns
     * clicking off so only one submission is made until the next captcha arrives.
     */
    fun initEvent() {
        dialogWordCaptchaBinding.wordImageView.setCanClick(true)
        dialogWordCaptchaBinding.wordImageView.setWordListener(object : WordImageView.WordListener {
            override fun onCoordinatesSelected(coorDinatesBean: List<ImageCodeBodyBean.CoordinatesBean>) {
                dialogWordCaptchaBinding.wordImageView.setCanClick(false)
                checkCaptcha(coorDinatesBean)
            }
        })
    }

    /**
     * Builds the binding by hand from the inflated layout, whose root must be a LinearLayout, and
     * reads the normal hint color once for every later reset.
     */
    init {
        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(context).inflate(R.layout.club_dialog_word_captcha, null, false)
        // Every child view is required; a missing one fails with its resource name
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        val root = view as LinearLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
        val refreshImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.refreshImageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refreshImageView))
        val wordImageView = ViewBindings.findChildViewById<WordImageView>(view, R.id.wordImageView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.wordImageView))
        dialogWordCaptchaBinding = ClubDialogWordCaptchaBinding(
            root,
            textView,
            progressBar,
            imageView,
            refreshImageView,
            wordImageView
        )
        normalColor = context.resources.getColor(R.color.samsung_miracast_tip)
    }

    companion object {
        /**
         * These values are passed as imageCodeType, encrypted before fetching and sent as they are
         * with the clicks.
         */
        const val TYPE_REGISTER = "1" //注册
        const val TYPE_BINDING = "2" //绑定
        const val TYPE_IMEI_VERIFY = "3"
    }
}
