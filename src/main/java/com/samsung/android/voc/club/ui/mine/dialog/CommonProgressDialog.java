/*
 * Shows a full-screen progress dialog whose layout holds one text label, built on
 * FullScreenDialog. The constructor inflates the layout and creates the dialog at once, so the
 * setters can be chained before show(). show(), dismiss() and isShowing() all pass straight to the
 * same FullScreenDialog instance.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;

public class CommonProgressDialog implements View.OnClickListener {
    private FragmentActivity activity;
    private FullScreenDialog dialog;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private FullScreenDialog.DoBackEvent backEvent;
    private boolean isCanBack = false;
    private View rootView;
    private LayoutInflater inflater;
    private TextView tvContent;

    public CommonProgressDialog(FragmentActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        initView();
    }

    /**
     * Installs a new back handler each time it is called, replacing the last one; the flag is
     * captured in the handler, not read from the isCanBack field.
     */
    public CommonProgressDialog setCanBack(final boolean isCanBack) {
        backEvent = new FullScreenDialog.DoBackEvent() {
            @Override
            public boolean getBooean() {
                // True consumes the back key, so the dialog stays unless back is allowed.
                return !isCanBack;
            }
        };
        dialog.setEvent(backEvent);
        return this;
    }

    /**
     * Hands the listener straight to the dialog; a null listener is passed through as is.
     */
    public CommonProgressDialog setOndissmissListener(DialogInterface.OnDismissListener ondissmissListener) {
        if (dialog != null)
            dialog.setOnDismissListener(ondissmissListener);
        return this;
    }

    /**
     * Concatenating with an empty string turns a null argument into the text "null".
     */
    public CommonProgressDialog setTvContent(String tvContent) {
        if (this.tvContent != null)
            this.tvContent.setText(""+tvContent);
        return this;
    }

    public FragmentActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void initView() {
        dialog = new FullScreenDialog();
        // Inflated with no parent, so the root view's layout params come from FullScreenDialog
        // when it is shown.
        rootView = inflater.inflate(R.layout.club_common_progress_dialog, null);
        tvContent = (TextView) rootView.findViewById(R.id.club_common_dialog__tv);

    }
    public void dismiss (){
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void show() {
        // Shows the dialog against the activity given to the constructor, so that activity must
        // still be usable at this point.
        dialog.show(activity, rootView);
    }
}
