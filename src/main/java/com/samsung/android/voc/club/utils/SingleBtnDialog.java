/*
 * Builds a CenterDialog with one or two buttons, an optional close icon and an optional checkbox,
 * and routes clicks to listener interfaces. The constructor records the type and location, then
 * initView inflates a layout chosen from both and looks up its views. The setters change text or
 * store listeners and return the underlying CenterDialog. On a click onClick first dismisses the
 * dialog, then calls whichever stored listeners apply to that button and type, so text and
 * listeners belong before show.
 */
package com.samsung.android.voc.club.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.CenterDialog;

public class SingleBtnDialog implements View.OnClickListener {
    /**
     * onClick checks these four fields independently, so every applicable listener that has been
     * set fires, not just one.
     */
    private ConfirmListener confirmListener;
    private ConfirmAndCancelListener confirmAndCancelListener;
    private ConfirmAndDismissListener confirmAndDismissLitener;
    private ConfirmAndCloselListener confirmAndCloselListener;
    private BaseActivity activity;
    private View rootView;
    private TextView tvTitle;
    private TextView tvContent;
    private CenterDialog dialog;
    private TextView btn_confirm;
    private TextView btn_cencel;
    private LinearLayout ll_confirm;
    private LinearLayout ll_cencel;
    private ImageView iv_dismiss;
    private LinearLayout ll_common_dialog_dismiss;
    private CheckBox mCheckBox;
    /**
     * Dialog kind, one of the *_TYPE constants; it fixes the layout, which views are looked up and
     * which listeners a confirm click reaches.
     */
    private int type;
    private LayoutInflater inflater;
    public static final int ALL_TYPE = 0;
    public static final int CONFIRM_TYPE = 1;
    public static final int CONFIRM_CLOSE_TYPE = 2;
    public static final int CONFIRM_CANCEL_TYPE = 3;
    public static final int CONFIRM_CANCEL_CHECKBOX_TYPE = 4;

    /**
     * set the ui position
     */
    private int mLocationType;

    // 以下三种属性为展示UI位置
    public static final int GRAVITBOTTOM = 0;
    public static final int GRAVITCENTER = 1;
    public static final int GRAVITCENTERSINGLE = 2;

    /**
     * Used only by CONFIRM_TYPE: its callback runs on a confirm click for that type alone.
     */
    public interface ConfirmListener {
        void doAterConfirm();
    }

    /**
     * Its confirm callback runs for ALL_TYPE, CONFIRM_CANCEL_TYPE and
     * CONFIRM_CANCEL_CHECKBOX_TYPE; its cancel callback runs on any cancel click.
     */
    public interface ConfirmAndCancelListener {
         void doAterConfirm();
         void doAterCencel();
    }

    /**
     * Its confirm callback runs only for CONFIRM_CLOSE_TYPE, while doAfterDismiss runs on a
     * close-icon click for any type.
     */
    public interface ConfirmAndDismissListener {
        void doAterConfirm();
        void doAfterDismiss();
    }
    /**
     * Receives confirm for ALL_TYPE, CONFIRM_CANCEL_TYPE and CONFIRM_CANCEL_CHECKBOX_TYPE, plus
     * every cancel and close-icon click, alongside the other listeners.
     */
    public interface ConfirmAndCloselListener {
        void doAterConfirm();
        void doAterCencel();
        void doAfterDismiss();
    }

    /**
     * Returns the wrapped CenterDialog rather than this object, so further SingleBtnDialog setters
     * cannot be chained on the result.
     */
    public CenterDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return dialog;
    }

    public CenterDialog setConfirmAndCancelListener(ConfirmAndCancelListener confirmListener) {
        this.confirmAndCancelListener = confirmListener;
        return dialog;
    }
    public CenterDialog setConfirmAndDismissListener(ConfirmAndDismissListener confirmAndDismissLitener) {
        this.confirmAndDismissLitener = confirmAndDismissLitener;
        return dialog;
    }

    public CenterDialog setConfirmAndCloselListener(ConfirmAndCloselListener confirmAndCloselListener) {
        this.confirmAndCloselListener = confirmAndCloselListener;
        return dialog;
    }


    public CenterDialog setTitle(String str) {
        // The view can be absent from the inflated layout, in which case the text is silently
        // ignored.
        if (tvTitle != null)
            tvTitle.setText(str);
        return dialog;
    }

    public CenterDialog setContent(String str) {
        if (tvContent != null)
            tvContent.setText(str);
        return dialog;
    }
    public CenterDialog setConfirmBtnText(String str){
        if (btn_confirm != null)
            btn_confirm.setText(str);
        return dialog;
    }
    public CenterDialog setCancelBtnText(String str){
        // btn_cencel is looked up only for ALL_TYPE, CONFIRM_CANCEL_TYPE and
        // CONFIRM_CANCEL_CHECKBOX_TYPE, so for other types this does nothing.
        if (btn_cencel != null){
            btn_cencel.setText(str);
        }
        return dialog;
    }

    /**
     * mLocationType keeps its default 0, GRAVITBOTTOM, so the non-centered layouts are chosen.
     */
    public SingleBtnDialog(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public SingleBtnDialog(BaseActivity activity,  int type,int locationType) {
        this.activity = activity;
        this.type = type;
         // Has to be set before initView, which reads it to pick the layout and the CenterDialog
         // type.
         mLocationType = locationType;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public BaseActivity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void initView(  int type) {
        dialog = new CenterDialog();
        // Only GRAVITCENTER is handed to CenterDialog here; GRAVITCENTERSINGLE is handed over only
        // in the single-button branch below, and GRAVITBOTTOM leaves the CenterDialog default.
        if (mLocationType == GRAVITCENTER){
            dialog.setType(GRAVITCENTER);
        }

        // Two-button types pick the centered or the common layout; the others prefer the centered
        // single-confirm layout when the location asks for it, then the checkbox layout for
        // CONFIRM_CANCEL_CHECKBOX_TYPE, else the common single-confirm layout. So type 4 with
        // GRAVITCENTERSINGLE gets the single-confirm layout, not the checkbox one.
        if (type ==ALL_TYPE||type ==CONFIRM_CANCEL_TYPE){
            if (mLocationType == GRAVITCENTER) {
                rootView = inflater.inflate(R.layout.club_zircle_common_dialog, null);
            }else{
                rootView = inflater.inflate(R.layout.club_common_dialog, null);
            }

        }else{
            if (mLocationType == GRAVITCENTERSINGLE) {
                dialog.setType(GRAVITCENTERSINGLE);
                rootView = inflater.inflate(R.layout.club_zircle_common_single_confirm_dialog, null);
            } else if (type ==CONFIRM_CANCEL_CHECKBOX_TYPE){
                rootView = inflater.inflate(R.layout.club_zpremier_dialog, null);
            }else {
                rootView = inflater.inflate(R.layout.club_common_single_confirm_dialog, null);
            }
        }
        tvTitle = (TextView) rootView
                .findViewById(R.id.tv_common_dialog_title);
        tvContent = (TextView) rootView
                .findViewById(R.id.tv_common_dialog_content);
        btn_confirm = (TextView) rootView
                .findViewById(R.id.bt_common_dialog_confirm);
        ll_confirm = (LinearLayout) rootView
                .findViewById(R.id.ll_common_dialog_confirm);
        iv_dismiss = (ImageView) rootView
                .findViewById(R.id.iv_common_dialog_dismiss);
        ll_common_dialog_dismiss = (LinearLayout) rootView
                .findViewById(R.id.ll_common_dialog_dismiss);
        // These two views are used without a null check, so every layout chosen above needs
        // ll_common_dialog_confirm and iv_common_dialog_dismiss.
        ll_confirm.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
        if (type ==ALL_TYPE||type ==CONFIRM_CANCEL_TYPE||type ==CONFIRM_CANCEL_CHECKBOX_TYPE) {

            btn_cencel = (TextView) rootView
                    .findViewById(R.id.bt_common_dialog_cancel);
            ll_cencel = (LinearLayout) rootView
                    .findViewById(R.id.ll_common_dialog_cancel);
            ll_cencel.setOnClickListener(this);
        }
        // Only CONFIRM_CLOSE_TYPE makes the close row visible; CONFIRM_CANCEL_TYPE hides it with
        // INVISIBLE, which keeps its space, and other types keep the layout's own setting.
        if (type==CONFIRM_CLOSE_TYPE){
            ll_common_dialog_dismiss.setVisibility(View.VISIBLE);

        }
        if (type==CONFIRM_CANCEL_TYPE){
            if (ll_common_dialog_dismiss!=null) {
                ll_common_dialog_dismiss.setVisibility(View.INVISIBLE);
            }

        }

        if (type ==CONFIRM_CANCEL_CHECKBOX_TYPE){
            // Only the checkbox type looks up the box, so isChecked reports false for every other
            // type.
            mCheckBox = (CheckBox) rootView.findViewById(R.id.cb_not_show_anymore);
        }
    }

    public boolean isChecked() {
        boolean isChecked = false;
        if(mCheckBox != null){
            isChecked = mCheckBox.isChecked();
        }
        return isChecked;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch dismisses before calling listeners, so each callback runs with the dialog
        // already closed.
        if (id == R.id.ll_common_dialog_confirm) {
            dismiss();
            // ALL_TYPE, CONFIRM_CANCEL_TYPE and the checkbox type reach the same two listeners;
            // the checkbox state is not passed, so listeners read it through isChecked.
            if (type==ALL_TYPE||type ==CONFIRM_CANCEL_TYPE) {
                if (confirmAndCancelListener != null) {
                    confirmAndCancelListener.doAterConfirm();
                }
                if (confirmAndCloselListener != null) {
                    confirmAndCloselListener.doAterConfirm();
                }
            }else if(type==CONFIRM_CANCEL_CHECKBOX_TYPE) {
                if (confirmAndCancelListener != null) {
                    confirmAndCancelListener.doAterConfirm();
                }
                if (confirmAndCloselListener != null) {
                    confirmAndCloselListener.doAterConfirm();
                }
            } else if (type==CONFIRM_TYPE){
                if (confirmListener != null) {
                    confirmListener.doAterConfirm();
                }
            }else if (type==CONFIRM_CLOSE_TYPE){
                if (confirmAndDismissLitener != null) {
                    confirmAndDismissLitener.doAterConfirm();
                }
            }
        } else if (id == R.id.ll_common_dialog_cancel) {
            dismiss();
            if (confirmAndCancelListener != null) {
                confirmAndCancelListener.doAterCencel();
            }
            if (confirmAndCloselListener != null) {
                confirmAndCloselListener.doAterCencel();
            }
        }else if (id == R.id.iv_common_dialog_dismiss) {
            dismiss();
            if (confirmAndDismissLitener != null) {
                confirmAndDismissLitener.doAfterDismiss();
            }
            if (confirmAndCloselListener != null) {
                confirmAndCloselListener.doAfterDismiss();
            }
        }
    }

    public void show() {
        // Shows the inflated rootView inside CenterDialog on the owning activity.
        dialog.show(activity,rootView);
    }

    public void setCancleable(boolean cancle){
        if(dialog != null){
            dialog.setCancelable(cancle);
        }
    }
}
