/*
 * Shows the bundled "Announcement.txt" asset as the open source license screen, inside a zoomable
 * WebView under a toolbar titled with the license string. The asset is read into one string on an
 * IO thread through an Rx Single, and the result is delivered on the main thread. There, night
 * mode and the SDK level decide whether the text is loaded as night-mode HTML or as plain text
 * with forced dark. A read failure logs a warning and closes the screen. The subscription is kept
 * in a CompositeDisposable that onDestroy clears, so no callback runs after the activity is gone.
 */
package com.samsung.android.rewards.ui.setting.about

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.util.RewardsUiUtils
import com.samsung.android.rewards.ui.web.RewardsWebActivity
import com.samsung.android.voc.common.util.Utility
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class RewardsAboutOpenSourceLicenseActivity : RewardsWebActivity() {

    companion object {
        private val TAG = RewardsAboutOpenSourceLicenseActivity::class.java.simpleName
    }

    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rewards_web_view_layout)

        val toolbar: Toolbar = findViewById(R.id.srs_web_toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.let {
            it.setTitle(R.string.srs_open_source_license)
            it.setDisplayHomeAsUpEnabled(true)
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this,
                R.color.srs_list_bg_color)))
        }

        val webView: WebView = findViewById(R.id.srs_web_view)
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        // textZoom is a percentage, so 50 renders the text at half its default size.
        webView.settings.textZoom = 50

        // set transparent background
        if (Utility.isNightMode(this))
            webView.setBackgroundColor(Color.TRANSPARENT)

        mCompositeDisposable.add(Single.create(SingleOnSubscribe<String> {
            val assets = assets
            var input: InputStream? = null
            try {
                input = assets.open("Announcement.txt")
                val reader = BufferedReader(InputStreamReader(input))
                val sb = StringBuffer()
                var aStr: String? = ""
                // The use block closes the reader when the loop ends or throws; each line gets a
                // trailing '\n' back, so lines "a" and "b" become "a\nb\n".
                reader.use { _ ->
                    while (true) {
                        aStr = reader.readLine()
                        if (aStr != null) {
                            sb.append(aStr)
                            sb.append('\n')
                        } else {
                            break
                        }
                    }
                }
                it.onSuccess(sb.toString())
            } catch (e: Exception) {
                // Any failure, including a missing asset from open, goes to the error Consumer
                // below rather than crashing the stream.
                it.onError(e)
            } finally {
                try {
                    input?.close()
                } catch (ignored: Exception) {
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            // Below Android Q in night mode, the text is wrapped by getNightModeHtml and loaded as
            // UTF-8 HTML against the asset base URL.
            if (Utility.isNightMode(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                webView.loadDataWithBaseURL("file:///android_asset", RewardsUiUtils.getNightModeHtml(it, true),
                        "text/html; charset=UTF-8", null, null)
            else {

                // On Q and later, night mode uses the WebView force-dark setting instead; in day
                // mode the text loads unchanged.
                if (Utility.isNightMode(this)) {
                    webView.settings.setForceDark(WebSettings.FORCE_DARK_ON)
                }

                webView.loadDataWithBaseURL(null, it, "text/plain", "UTF-8", null)
            }
        }, Consumer {
            LogUtil.w(TAG, "Error is occurred during getting asset. $it")
            // Without the asset there is nothing to show, so the screen closes instead of staying
            // blank.
            finish()
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }
}
