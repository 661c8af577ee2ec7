/*
 * Shows a supplied view as a dialog and adjusts the dialog window by the chosen type when it
 * starts. On start, the window is dimmed to half strength if dimming is not already on. Types 1
 * and 2 make the dialog full width and centered, with a transparent background, and block both
 * outside touches and the back key. Any other type, including the default 0, only widens the
 * dialog to full width. A listener set through setOnDismissListener is called after the base
 * dismiss handling.
 */
package com.samsung.android.voc.club.common.base;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.common.base.dialog.BaseDialog;

public class CenterDialog extends BaseDialog
{
    private int mType;
    public static final String TAG="CenterDialog";
    /**
     * Both type values lead to the same centered, non-cancelable layout in onStart; they are
     * instance constants, so callers need an instance to read them.
     */
    public final int GRAVITYCENTER = 1;
    public final int GRAVITCENTERSINGLE = 2;
    private DialogInterface.OnDismissListener mOnDismissListener;
    public CenterDialog(){
    }

    /**
     * The content view is set first so it is in place before show runs.
     */
    public void show(FragmentActivity activity, View view) {
      setContentView(view);
      show(activity);
    }

    public void setType(int type){
        mType = type;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mOnDismissListener != null){
            Log.d(TAG, "onDismiss: mOnDismissListener != null");
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        Log.d(TAG, "setOnDismissListener: action set dialog");
        mOnDismissListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the dialog is detached, since the display metrics and window below
        // need the host activity.
        if (getActivity() == null) return;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams windowLayoutParams = getDialog().getWindow().getAttributes();
        // The flag check leaves an existing dim setting and its amount untouched; only a window
        // without dimming is dimmed to 0.5.
        if ((windowLayoutParams != null) && (windowLayoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == 0){
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().setDimAmount(0.5f);
        }
        if (mType == GRAVITYCENTER || mType == GRAVITCENTERSINGLE){
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.gravity = Gravity.CENTER; // 这里可以控制dialog显示的位置
            getDialog().getWindow().setAttributes(wmlp);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0)); // for remove bottom white squarecorner.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(mDialogOnKeylistener);
        } else {
            // stretch the dialog to full width, keeping its current height
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialog().getWindow().getAttributes().height);
        }
    }

    DialogInterface.OnKeyListener mDialogOnKeylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes the back key so it cannot close the dialog; other keys fall
            // through to default handling.
            if(KeyEvent.KEYCODE_BACK == keyCode) {
                return true;
            } else {
                return false;
            }
        }
    };
}
