/*
 * Base for full-screen dialog fragments: subclasses supply a layout id and may fill the inflated
 * view, while this class applies the full-screen style, inset handling, window animation and
 * back-key handling. onCreate sets the style, onCreateView wires the key listener, inflates and
 * configures the window, and onStart makes the window immersive on every start. Back releases are
 * routed to comeBack, which by default dismisses the dialog and can be overridden.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.common.extension.applyWindowInsets
import com.samsung.android.voc.common.extension.makeWindowImmersive
import com.samsung.android.voc.common.util.WindowInsetsUtils
import com.samsung.android.voc.report.R

abstract class FullScreenDialogFragment : DialogFragment() {

    companion object {
        const val TAG: String = "TutorialDialogFragment"
    }

    private var windowInsetsController: WindowInsetsControllerCompat? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply a full screen dialog style.
        setStyle(STYLE_NORMAL, R.style.Report_dialog_fullScreen);
    }

    override fun onStart() {
        super.onStart()
        dialog?.also { it.makeWindowImmersive() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a host activity there is no inflater to use, so the base view is returned and no
        // dialog setup happens.
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        dialog?.also {
            initDialogListener(it)
            it.setCanceledOnTouchOutside(true)
        }

        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        val viewRoot: View = activity!!.layoutInflater.inflate(generateLayoutId(), null)
        initView(viewRoot)
        windowInsetsController = ViewCompat.getWindowInsetsController(viewRoot)
        dialog?.window?.also {
            // With window insets enabled the window extends into the display cutout and fits only
            // status and navigation bar insets; otherwise the root view fits system windows
            // itself.
            if (WindowInsetsUtils.windowInsetsEnabled()) {
                (it.attributes)?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                it.attributes?.setFitInsetsTypes(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            } else {
                viewRoot.fitsSystemWindows = true
            }
            it.attributes?.windowAnimations = R.style.AnimationForDimPopupWindow
            it.applyWindowInsets(viewRoot)
        }
        return viewRoot
    }

    protected abstract fun generateLayoutId(): Int

    protected open fun initView(viewRoot: View) {
    }

    /**
     * Starts at construction time, so a back release within 200 ms of creation does not call
     * comeBack.
     */
    private var lastKeyBackTime: Long = System.currentTimeMillis()

    private fun initDialogListener(dialog: Dialog) {
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                var handle = true
                if (event != null && keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_UP && 0 == event.repeatCount
                ) {
                    // Debounce: two releases 150 ms apart call comeBack once; the timestamp still
                    // updates on every release, so a rapid series keeps being skipped.
                    if (System.currentTimeMillis() - lastKeyBackTime > 200L) {
                        comeBack()
                    }
                    lastKeyBackTime = System.currentTimeMillis()
                    // Back releases are not consumed, so the dialog's own back handling also runs;
                    // every other key event returns true and is consumed.
                    handle = false
                }
                return handle
            }
        })
    }

    protected open fun comeBack() {
        dialog?.also { it.dismiss() }
    }

}
