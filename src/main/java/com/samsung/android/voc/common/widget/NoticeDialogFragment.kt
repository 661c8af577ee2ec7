package com.samsung.android.voc.common.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.samsung.android.voc.R

/**
 * Notice dialog with a title, a message and up to two buttons. Call the setters before show(); the
 * dialog reads the fields when it is built.
 */
class NoticeDialogFragment : DialogFragment() {
    /**
     * 양수단 버튼 문자열.
     */
    private var mPositiveString: String? = null

    /**
     * 음수단 버튼 문자열.
     */
    private var mNegativeString: String? = null

    /**
     * 타이틀 문자열
     */
    private var mTitle: String? = null

    /**
     * 메세지 문자열
     */
    private var mMessage: String? = null

    /**
     * 양수단 버튼 OnClickListener
     */
    private var mOnPositiveListener: DialogInterface.OnClickListener? = null

    /**
     * 음수단 버튼 OnClickListener
     */
    private var mOnNegativeListener: DialogInterface.OnClickListener? = null

    /**
     * 양수단 텍스트와 함께 클릭 리스너를 지정한다.
     *
     * @param positiveDismissListener 양수 버튼 클릭 이벤트 다이얼로그 종료 리스너
     */
    fun setPositiveListener(
        positiveString: String?, positiveDismissListener: DialogInterface.OnClickListener?
    ): NoticeDialogFragment {
        mPositiveString = positiveString
        mOnPositiveListener = positiveDismissListener

        return this
    }

    /**
     * 음수단 텍스트와 함께 클릭 리스너를 지정한다.
     *
     * @param negativeDismissListener 음수 버튼 클릭 이벤트 다이얼로그 종료 리스너
     */
    fun setNegativeListener(
        negativeString: String?, negativeDismissListener: DialogInterface.OnClickListener?
    ): NoticeDialogFragment {
        mNegativeString = negativeString
        mOnNegativeListener = negativeDismissListener

        return this
    }

    /**
     * 다이얼로그 타이틀 지정.
     *
     * @param title
     * @return NoticeDialog
     */
    fun setTitle(title: String?): NoticeDialogFragment {
        mTitle = title

        return this
    }

    /**
     * 다이얼로그 메세지 지정.
     *
     * @param message
     * @return NoticeDialog
     */
    fun setMessage(message: String?): NoticeDialogFragment {
        mMessage = message

        return this
    }

    /**
     * AlertDialog 를 표시한다.
     *
     * @param manager
     * @return
     */
    fun show(manager: FragmentManager?): NoticeDialogFragment {
        // A null manager is ignored and no dialog appears.
        if (manager == null) {
            return this
        }
        // State loss is allowed, so a show() after the activity saved its state does not throw,
        // but the dialog may not come back on restore.
        manager.beginTransaction()?.add(this, TAG)?.commitAllowingStateLoss()

        return this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, and super.onActivityCreated
        // may set the dialog's content, so this goes first.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme_AppCompat_Light_Dialog_MinWidth 적용.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
        // The dialog closes only through its buttons, not by back press or outside touch.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null button string leaves that button out. A null listener makes the button just close
        // the dialog.
        return AlertDialog.Builder(activity).setTitle(mTitle).setMessage(mMessage)
            .setPositiveButton(mPositiveString, mOnPositiveListener)
            .setNegativeButton(mNegativeString, mOnNegativeListener)
            .setCancelable(false)
            .create()
    }

    companion object {
        private const val TAG = "NoticeDialogFragment"
        private var mFmTag: String? = null
    }
}
