/*
 * A two-button confirmation dialog with a title, built from a fixed layout when it is constructed.
 * Callers chain setTitle and setOnDialogClickListener and then call show. show also widens the
 * window to the screen width minus a margin. A button tap dismisses the dialog and reports the tap
 * to the listener as cancel or confirm.
 */
package com.samsung.android.voc.club.weidget.mycommunity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.util.DeviceUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private TextView mCancel, mConfirm;

    private OnDialogClickListener onDialogClickListener;
    private Context mContext;

    public CommonDialog(Context context) {
        // Uses the community dialog style unless a theme is given.
        this(context, R.style.club_community_dialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = View.inflate(mContext, R.layout.club_dialog_common, null);
        mTitle = contentView.findViewById(R.id.tv_dialog_title);

        mCancel = contentView.findViewById(R.id.tv_cancel);
        mConfirm = contentView.findViewById(R.id.tv_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        setContentView(contentView);
    }

    private void setSize() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide screen at 3x density gives 1080 - 300 = 780 px.
        params.width = DeviceUtil.getScreenWidth() - DeviceUtil.dp2px(mContext, 100);
        window.setAttributes(params);
    }

    public CommonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The window is resized after the base show, and again on every later call to show.
        setSize();
    }

    public CommonDialog setTitle(String title) {
        // A null title keeps the text that comes from the layout.
        if (null != title) {
            mTitle.setText(title);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (onDialogClickListener != null) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closing.
                this.dismiss();
                onDialogClickListener.onCancelClick(this);
            }
        } else {
            if (onDialogClickListener != null) {
                this.dismiss();
                onDialogClickListener.onConfirmClick(this);
            }
        }
    }

    public interface OnDialogClickListener {
        void onCancelClick(CommonDialog dialog);

        void onConfirmClick(CommonDialog dialog);
    }
}
