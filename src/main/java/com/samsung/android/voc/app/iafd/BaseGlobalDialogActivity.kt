/*
 * Shows a view supplied by a subclass inside a non-cancelable AlertDialog drawn over an otherwise
 * empty activity. onCreate fixes the order: initArg lets a subclass read saved state, then the
 * status bar is styled, an empty full-screen root is set, and initView asks getContentView for the
 * dialog body. The dialog is kept in alertDialog, which subclasses may dismiss and which onDestroy
 * dismisses and clears. The back key never reaches the activity, so only code closes the dialog.
 */
package com.samsung.android.voc.app.iafd

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity

abstract class BaseGlobalDialogActivity : AppCompatActivity() {
    protected abstract fun getContentView(): View
    protected var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArg(savedInstanceState)
        initStatusBar()
        setContentView(generateRoot())
        initView()
    }

    /**
     * Runs before getContentView, so state restored here is already set when the dialog body is
     * built; the default does nothing.
     */
    protected open fun initArg(savedInstanceState: Bundle?) {

    }

    private fun generateRoot(): RelativeLayout {
        val rlRoot = RelativeLayout(this)
        val params =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rlRoot.layoutParams = params
        return rlRoot
    }

    private fun initView() {
        val contentView = getContentView()
        val theme = 2131953142
        val builder = AlertDialog.Builder(this, theme)
        builder.setView(contentView)

        alertDialog = builder.create().apply {
            // Together with setCancelable(false) below, neither outside taps nor back dismiss the
            // dialog; it closes only when code calls dismiss.
            setCanceledOnTouchOutside(false)
        }
        alertDialog?.setCancelable(false)
        alertDialog?.show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back events return false without reaching super, so the activity's own back handling
        // never runs for them.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return false
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        // Dismissing before the window goes away keeps the dialog from outliving the activity;
        // clearing the reference makes later alertDialog calls do nothing.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    /** 初始化状态栏 */
    protected fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES picks DARK, and before
            // Android Q every device gets LIGHT.
            val nightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (nightMode) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    initStatusBar(StatusType.DARK)
                }
                else -> {
                    initStatusBar(StatusType.LIGHT)
                }
            }
        } else {
            initStatusBar(StatusType.LIGHT)
        }
    }

    protected fun initStatusBar(statusType: StatusType) {
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //内容延伸到状态栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // DARK leaves out the light-status-bar flag, so status icons draw light over the
        // transparent bar, and it paints the navigation bar black; LIGHT adds that flag for dark
        // icons and leaves the navigation bar colour as it was.
        if (statusType == StatusType.DARK) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.BLACK
        } else if (statusType == StatusType.LIGHT) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context?): Boolean {
        // Stays false unless an active network reports connected or connecting; a null context, a
        // missing service or any thrown exception also gives false, and the exception is only
        // logged.
        var isNetworkConnected = false
        if (context == null) {
            return false
        }
        try {
            val connectivityManager =
                context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                isNetworkConnected = true
            }
        } catch (e: Exception) {
            Log.e("NetworkAvailable", "e: " + e.message)
        }
        return isNetworkConnected
    }

    enum class StatusType {
        LIGHT,
        DARK
    }
}
