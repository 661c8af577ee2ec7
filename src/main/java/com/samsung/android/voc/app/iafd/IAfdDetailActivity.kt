/*
 * Hosts the detail page of a repair flow: a browser fragment whose URL comes from the view model,
 * plus views the view model builds in binding.llIfad. The launch extras go to
 * IAfdViewModel.initArgs, then loadRootFragment attaches or reuses IAfdInsideBrowserFragment, and
 * the model builds its views around that fragment. Later bundles arrive through
 * updateProgressResult, either as a repair result or as a new request that reloads the page. When
 * the page finishes loading, the fragment calls back so that the page's header gets hidden.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ActivityIafdDetailBinding
import com.samsung.android.voc.club.common.RouterUtil
import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.common.base.IBaseView
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity
import com.samsung.android.voc.club.ui.hybird.InsideBrowserFragment
import com.samsung.android.voc.club.utils.ShareUtil
import com.samsung.android.voc.club.weidget.web.ProgressWebView

class IAfdDetailActivity :
    BaseBindingActivity<ActivityIafdDetailBinding, IAfdDetailActivity.IAfdDetailPresenter>() {
    companion object {
        @JvmStatic
        fun open(context: Context?, args: Bundle) {
            context ?: return
            val intent = Intent(context, IAfdDetailActivity::class.java)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: IAfdViewModel
    override fun getPresenter(): IAfdDetailPresenter {
        return IAfdDetailPresenter()
    }
    private var browserFragment: IAfdInsideBrowserFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_iafd_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView reads viewModel, so it is assigned before super.onCreate hands control to the
        // base class.
        viewModel = IAfdViewModel.get(this)
        setAutoLogin(true)
        super.onCreate(savedInstanceState)
    }

    override fun showLoading() {
    }

    override fun showLoading(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun onClick(v: View?) {
    }

    override fun initVariableId(): Int {
        return 80
    }

    override fun initView() {
        intent?.extras?.let { viewModel.initArgs(it) }

        IAfdAnalysis.onEvent(this, intent, IAfdEventType.PAGE_DETAIL_SHOW)

        loadRootFragment(intent.extras)
        viewModel.initView(browserFragment, binding.llIfad)
    }

    override fun initData() {
    }

    override fun registerRxBus() {
    }

    override fun removeRxBus() {
    }

    override fun initListener() {
    }

    override fun initStatusBar() {}

    private fun loadRootFragment(bundle: Bundle?) {
        // An existing fragment, such as one restored after recreation, is reused untouched; only a
        // new one gets the spliced URL under "key_url" and the bundle as its arguments.
        browserFragment = findFragment(IAfdInsideBrowserFragment::class.java)
        if (browserFragment == null) {
            browserFragment = IAfdInsideBrowserFragment()
            val url = viewModel.tempMap["url"]
            if (url != null && bundle != null) {
                bundle.putString("key_url", RouterUtil.splicingUrl(url as String?))
            }
            browserFragment?.arguments = bundle
            // The literal number is the id of the container the fragment is placed into.
            browserFragment?.let { loadRootFragment(2131363317, it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        com.samsung.android.voc.common.util.Log.error("onNewIntent------>")
        ShareUtil.getInstance().onNewIntent(intent)
    }

    fun updateProgressResult(intent: Bundle?) {
        intent ?: return

        // A bundle carrying a fix result only updates the shown outcome; otherwise a one-key
        // repair mode above zero restarts the page, and a mode of zero or less is ignored.
        if (IAfdInteraction.Request.isContainFixResult(intent)) {
            val result = IAfdInteraction.Request.getRepairResult(intent)
            updateProcessResult(result)
        } else {
            val mode = IAfdInteraction.Request.getOneKeyRepairMode(intent)

            if (mode > 0) {
                viewModel.initArgs(intent)
                // putExtras merges the new bundle into the activity's own intent, so the show
                // event carries the new fields.
                IAfdAnalysis.onEvent(this, getIntent().putExtras(intent), IAfdEventType.PAGE_DETAIL_SHOW)
                loadRootFragment(intent)
                val url = viewModel.tempMap["url"]

                if (url != null) {
                    intent.putString("key_url", RouterUtil.splicingUrl(url as String?))
                    // loadRootFragment does nothing when the fragment already exists, so this
                    // explicit load is what moves an open page to the new URL.
                    browserFragment?.loadUrl(intent.getString("key_url"))
                }
                browserFragment?.arguments = intent
                viewModel.initView(browserFragment, binding.llIfad)
            }
        }
    }

    fun updateProcessResult(processResult: Boolean) {
        browserFragment?.let {
            viewModel.updateProcessResult(it, binding.llIfad, processResult)
        }
    }

    private fun onPageFinished(wv_browser: ProgressWebView) {
        wv_browser.post {
            try {
                // Hides and then removes the first header element of the loaded page; the script
                // runs in a task posted to the web view, and any failure is only printed.
                wv_browser.loadUrl("javascript:(function() {document.getElementsByTagName('header')[0].style.display='none';document.getElementsByTagName('header')[0].remove();})()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    class IAfdInsideBrowserFragment : InsideBrowserFragment() {
        override fun onHYLoadingFinished() {
            super.onHYLoadingFinished()
            (activity as IAfdDetailActivity?)?.onPageFinished(wv_browser)
        }
    }

    class IAfdDetailPresenter : BasePresenter<IBaseView>()
}
