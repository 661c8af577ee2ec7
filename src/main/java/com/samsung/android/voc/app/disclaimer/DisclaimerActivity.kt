/*
 * Shows disclaimer and permission pages in a ViewPager2 with swiping disabled, so pages change
 * only through the view model's current-index stream, which the activity observes and applies. The
 * secondary disclaimer page is included only when Get Help is supported. Back steps to the
 * previous page through the view model, or finishes on the first page. proceedToNextActivity hands
 * the newest intent to either the secondary disclaimer screen or initialization, then finishes.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.voc.R
import com.samsung.android.voc.app.initialize.datainitialize.InitializeActivity
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.deepCloneFrom
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ConfigUtils

class DisclaimerActivity : AppCompatActivity() {
    private lateinit var viewModel: DisclaimerViewModel
    private var viewPager: ViewPager2? = null
    private var fragmentList: MutableList<Fragment>? = null
    /**
     * Intent from onNewIntent; when set it takes precedence over the launch intent in
     * proceedToNextActivity.
     */
    private var tmpIntent: Intent? = null

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        SCareLog.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)
        // Short-edges mode lets content extend into the display cutout on API 28 and later; the
        // changed attributes are reassigned to the window to apply them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.apply {
                attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = this
                }
            }
        }
        registerViewModel()
        fragmentList = arrayListOf<Fragment>().apply {
            add(DisclaimerFragment())
            if (ConfigUtils.isSupportGetHelp()) {
                add(DisclaimerSecondaryFragment())
            }
            add(PermissionFragment())
        }
        findViewById<ViewPager2>(R.id.disclaimer_viewpager).apply {
            // The user cannot swipe past a page; only setCurrentItem in the index observer moves
            // the pager.
            isUserInputEnabled = false
            fragmentList?.let {
                adapter = DisclaimerAdapter(this@DisclaimerActivity, it)
            }
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            viewPager = this
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewPager?.let {
                    if (it.currentItem > 0) {
                        // The page change goes through the view model, and the observer in
                        // registerViewModel applies it to the pager.
                        viewModel.setViewPageCurrentIndex(it.currentItem - 1)
                        return
                    }
                }
                finish()
            }
        })
    }

    private fun registerViewModel() {
        val factory = DisclaimerViewModel.DisclaimerViewModelFactory()
        viewModel =
            ViewModelProvider(this, factory).get(DisclaimerViewModel::class.java)

        // fromPublisher turns the view model's stream into LiveData tied to this activity's
        // lifecycle, so indexes are applied only while it is started.
        LiveDataReactiveStreams.fromPublisher(viewModel.viewPageCurrentIndex).observe(
            this,
            Observer { index ->
                viewPager?.let {
                    // Out-of-range indexes are ignored: with three pages, index 3 or -1 leaves the
                    // pager where it is.
                    if (fragmentList == null || index >= fragmentList!!.size || index < 0) return@Observer
                    // false jumps straight to the page without a scroll animation.
                    it.setCurrentItem(index, false)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentList!!.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tmpIntent = intent
    }

    fun proceedToNextActivity() {
        val retIntent = tmpIntent ?: intent
        val commonData = CommonData.getInstance()
        // A Get Help deep link whose secondary intro is not yet checked goes through
        // DisclaimerSecondaryActivity with a deep copy of the intent; anything else starts
        // initialization directly.
        if (commonData.isGetHelpDeepLink(retIntent) &&
            !commonData.isSecondaryIntroChecked
        ) {
            val intent = Intent(this, DisclaimerSecondaryActivity::class.java)
            intent.deepCloneFrom(retIntent)
            startActivity(intent)
        } else {
            InitializeActivity.startWithInitBundle(this, retIntent, true)
        }
        // Finishing in both branches keeps the disclaimer out of the back stack.
        finish()
    }

    companion object {
        private const val TAG = "DisclaimerActivity"
    }
}
