/*
 * Shows the bundled Announcement.txt asset as the open source license text in a zoomable WebView.
 * onCreate sets up the toolbar and the WebView, then reads the asset on an IO thread with an
 * RxJava Single and loads the result on the main thread. In night mode the text is either wrapped
 * in night-mode HTML or shown with forced dark rendering, depending on the API level. The
 * subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.samsung.android.rewards.setting.about

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.ui.web.RewardsWebActivity
import com.samsung.android.voc.common.util.Utility
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * An activity for showing Open Source License.
 */
class RewardsAboutOpenSourceLicenseActivity : RewardsWebActivity() {

    private val mCompositeDisposable = CompositeDisposable()
    
    /* For debugging purpose */
    companion object {
        private val TAG = RewardsAboutOpenSourceLicenseActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.rewards_web_view_layout)
        setSupportActionBar(findViewById(R.id.srs_web_toolbar))

        supportActionBar?.apply {
            setTitle(R.string.srs_open_source_license)
            setDisplayHomeAsUpEnabled(true)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(
                    this@RewardsAboutOpenSourceLicenseActivity, R.color.srs_list_bg_color)))
        }

        val webView = findViewById<WebView>(R.id.srs_web_view)
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.textZoom = 50 // 50 percent

        // A transparent background lets the dark layout show through in night mode instead of the
        // WebView's own background.
        if (Utility.isNightMode(this)) {
            webView.setBackgroundColor(Color.TRANSPARENT)
        }

        mCompositeDisposable.add(Single.create { emitter: SingleEmitter<String> ->
            var inputstream: InputStream? = null
            try {
                val assetManager = assets
                inputstream = assetManager.open("Announcement.txt")

                val bufferedReader = BufferedReader(InputStreamReader(inputstream))

                var line: String?
                val everything = StringBuffer()
                // Reads line by line and adds back the newline that readLine strips, so the text
                // keeps its line breaks; an empty asset yields an empty string.
                do {
                    line = bufferedReader.readLine()
                    if (line != null) {
                        everything.append(line)
                        everything.append('\n')
                    }
                } while (line != null)
                emitter.onSuccess(everything.toString())
            } catch (e: Exception) {
                // Any failure, such as a missing asset, goes to the error handler below.
                emitter.onError(e)
            } finally {
                // Close errors are ignored so they cannot replace the result already emitted.
                try {
                    inputstream?.close()
                } catch (ignored: Exception) {
                }
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ html ->
                    if (Utility.isNightMode(this)) {
                        // From Q on, forced dark is turned on and the same plain-text load as in
                        // day mode follows.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Below Q the text is wrapped in night-mode HTML instead of forcing dark
                            webView.loadDataWithBaseURL("file:///android_asset",
                                    RewardsUiUtils.getNightModeHtml(html, true),
                                    "text/html; charset=UTF-8", null, null)
                            // Returning here skips the plain-text load, so the HTML version is not
                            // overwritten.
                            return@subscribe
                        } else {
                            webView.settings.forceDark = WebSettings.FORCE_DARK_ON
                        }
                    }
                    // Loaded as text/plain, so the license text is shown literally rather than
                    // parsed as HTML.
                    webView.loadDataWithBaseURL(null, html, "text/plain", "UTF-8", null)
                }, { throwable ->
                    LogUtil.w(TAG, "Error is occurred during getting asset. $throwable")
                    // Without the license text there is nothing to show, so the screen closes
                    // after logging.
                    finish() // Finish this activity
                }))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing disposes the pending read, so the subscriber does not touch the WebView after
        // the activity is destroyed.
        mCompositeDisposable.clear()
    }
}
