/*
 * Wraps a CenterDialog around one of several inflated layouts, chosen by a button-set type and a
 * placement code, and routes its confirm, cancel and close clicks to caller listeners. The
 * constructor inflates and wires the views at once, so the text and listener setters work right
 * after construction and before show. Each click dismisses the dialog first and then calls the
 * listeners that fit the type. The setters return the underlying CenterDialog rather than this
 * wrapper, so further calls on the result go to CenterDialog.
 */
package com.samsung.android.voc.club.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.CenterDialog;

public class ClubDialog implements View.OnClickListener {
    /**
     * Type codes choose which buttons exist: types 0, 3 and 4 have a cancel button, type 2 shows
     * the close area, and type 4 adds a checkbox.
     */
    public final static int ALL_TYPE = 0;
    public final static int CONFIRM_TYPE = 1;
    public final static int CONFIRM_CLOSE_TYPE = 2;
    public final static int CONFIRM_CANCEL_TYPE = 3;
    public final static int CONFIRM_CANCEL_CHECKBOX_TYPE = 4;
    /**
     * Placement codes for locationType; the two-argument constructor leaves mLocationType at 0,
     * which equals GRAVITBOTTOM.
     */
    public static final int GRAVITBOTTOM = 0;
    public static final int GRAVITCENTER = 1;
    public final static int GRAVITCENTERSINGLE = 2;
    private TextView tvTitle;
    private FragmentActivity activity;
    private TextView tvContent;
    private TextView btn_confirm;
    private LinearLayout ll_confirm;
    private LinearLayout ll_cencel;
    private TextView btn_cencel;
    private ImageView iv_dismiss;
    private LinearLayout ll_common_dialog_dismiss;
    private CheckBox mCheckBox;
    private int type;
    private View rootView;
    private LayoutInflater inflater;
    private ConfirmAndCloselListener confirmAndCloselListener;
    private ConfirmAndDismissListener confirmAndDismissLitener;
    private ConfirmAndCancelListener confirmAndCancelListener;
    private ConfirmListener confirmListener;
    private CenterDialog dialog;
    private int mLocationType;
    //暴露给外部的 确认事件
    public CenterDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return dialog;
    }
    /**
     * Listener fields are read only when a click arrives, so setting them at any time before the
     * user taps is enough.
     */
    public CenterDialog setConfirmAndCancelListener(ConfirmAndCancelListener confirmAndCancelListener) {
        this.confirmAndCancelListener = confirmAndCancelListener;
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

    /**
     * findViewById leaves a view field null when the chosen layout lacks that view, and the text
     * is then dropped without error.
     */
    public CenterDialog setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
        return dialog;
    }

    public CenterDialog setContent(String content) {
        if (tvContent != null)
            tvContent.setText(content);
        return dialog;
    }

    public CenterDialog setConfirmBtnText(String content) {
        if (btn_confirm != null)
            btn_confirm.setText(content);
        return dialog;
    }

    /**
     * btn_cencel is looked up only for types 0, 3 and 4, so for types 1 and 2 this call does
     * nothing.
     */
    public CenterDialog setCancelBtnText(String content) {
        if (btn_cencel != null)
            btn_cencel.setText(content);
        return dialog;
    }

    public ClubDialog(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public ClubDialog(FragmentActivity activity, int type, int locationType) {
        this.activity = activity;
        this.type = type;
        // Must be assigned before initView, because initView reads mLocationType to pick the
        // layout.
        mLocationType = locationType;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public FragmentActivity getOwnerFragmentActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Picks the layout and caches its views. For example, type 3 with GRAVITCENTER inflates
     * club_zircle_common_dialog, type 3 with the default placement inflates club_common_dialog,
     * and type 1 with the default placement inflates club_common_single_confirm_dialog.
     */
    private void initView(int type) {
        dialog = new CenterDialog();
        if (mLocationType == GRAVITCENTER)
            dialog.setType(GRAVITCENTER);
        if (type == ALL_TYPE || type == CONFIRM_CANCEL_TYPE) {
            if (mLocationType == GRAVITCENTER) {
                rootView = inflater.inflate(R.layout.club_zircle_common_dialog, null);
            } else {
                rootView = inflater.inflate(R.layout.club_common_dialog, null);
            }
        } else {
            // Placement is tested before type here, so type 4 with GRAVITCENTERSINGLE gets the
            // zircle single-confirm layout instead of the club_zpremier_dialog checkbox layout.
            if (mLocationType == GRAVITCENTERSINGLE) {
                    dialog.setType(GRAVITCENTERSINGLE);
                    rootView = inflater.inflate(R.layout.club_zircle_common_single_confirm_dialog, null);
            } else if (type == ClubDialog.CONFIRM_CANCEL_CHECKBOX_TYPE) {
                rootView = inflater.inflate(R.layout.club_zpremier_dialog, null);
            } else {
                rootView = inflater.inflate(R.layout.club_common_single_confirm_dialog, null);
            }
        }
        // Every layout must contain the confirm container and the dismiss icon, because both get
        // click listeners without a null check.
        tvTitle = rootView.findViewById(R.id.tv_common_dialog_title);
        tvContent = rootView.findViewById(R.id.tv_common_dialog_content);
        btn_confirm = rootView.findViewById(R.id.bt_common_dialog_confirm);
        ll_confirm = rootView.findViewById(R.id.ll_common_dialog_confirm);
        iv_dismiss = rootView.findViewById(R.id.iv_common_dialog_dismiss);
        ll_common_dialog_dismiss = rootView.findViewById(R.id.ll_common_dialog_dismiss);
        ll_confirm.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
        // Cancel views are looked up and wired only for the types that own a cancel button.
        if (type == ALL_TYPE || type == CONFIRM_CANCEL_TYPE || type == ClubDialog.CONFIRM_CANCEL_CHECKBOX_TYPE) {
            btn_cencel = rootView.findViewById(R.id.bt_common_dialog_cancel);
            ll_cencel = rootView.findViewById(R.id.ll_common_dialog_cancel);
            ll_cencel.setOnClickListener(this);
        }
        // Only type 2 makes the close area visible; type 3 hides it with INVISIBLE, which keeps
        // its space in the layout.
        if (type == CONFIRM_CLOSE_TYPE) {
            ll_common_dialog_dismiss.setVisibility(View.VISIBLE);
        }
        if (type == CONFIRM_CANCEL_TYPE) {
            if (ll_common_dialog_dismiss != null)
                ll_common_dialog_dismiss.setVisibility(View.INVISIBLE);
        }
        if (type == ClubDialog.CONFIRM_CANCEL_CHECKBOX_TYPE) {
            mCheckBox = rootView.findViewById(R.id.cb_not_show_anymore);
        }
    }

    /**
     * Returns false for every type other than 4, because the checkbox is only looked up for that
     * type.
     */
    public boolean isChecked() {
        if (mCheckBox != null)
            return mCheckBox.isChecked();
        else
            return false;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // In every branch the dialog is dismissed before any listener runs.
        int id = v.getId();
        if (id == R.id.ll_common_dialog_confirm) {
            dismiss();
            // For types 0, 3 and 4, both the confirm-cancel and the all-events listener fire if
            // set. Type 1 calls only ConfirmListener, and type 2 calls only
            // ConfirmAndDismissListener.
            if (type == ALL_TYPE || type == CONFIRM_CANCEL_TYPE || type == ClubDialog.CONFIRM_CANCEL_CHECKBOX_TYPE) {
                if (confirmAndCancelListener != null) {
                    confirmAndCancelListener.doAterConfirm();
                }

                if (confirmAndCloselListener != null) {
                    confirmAndCloselListener.doAterConfirm();
                }

            } else if (type == CONFIRM_TYPE) {
                if (confirmListener != null) {
                    confirmListener.doAterConfirm();
                }
            } else if (type == CONFIRM_CLOSE_TYPE) {
                if (confirmAndDismissLitener != null) {
                    confirmAndDismissLitener.doAterConfirm();
                }

            }
        } else if (id == R.id.ll_common_dialog_cancel) {
            // Cancel notifies both cancel-capable listeners whatever the type, so one object set
            // as both would be called twice.
            dismiss();

            if (confirmAndCancelListener != null) {
                confirmAndCancelListener.doAterCencel();
            }

            if (confirmAndCloselListener != null) {
                confirmAndCloselListener.doAterCencel();
            }


        } else if (id == R.id.iv_common_dialog_dismiss) {
            // The close icon notifies both dismiss-capable listeners whatever the type.
            dismiss();
            if (confirmAndDismissLitener != null) {
                confirmAndDismissLitener.doAfterDismiss();
            }

            if (confirmAndCloselListener != null) {
                confirmAndCloselListener.doAfterDismiss();
            }
        }
    }

    /**
     * Hands the already wired rootView to CenterDialog for this activity; text and listeners set
     * earlier are already on the views.
     */
    public void show() {
        dialog.show(activity, rootView);
    }

    public void setCancelable(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
        }
    }


    /**
     * 全部的监听事件
     */
    public interface ConfirmAndCloselListener {

        void doAterConfirm();

        void doAterCencel();

        void doAfterDismiss();
    }

    /**
     * confirm+dismiss 的监听事件
     */
    public interface ConfirmAndDismissListener {

        void doAterConfirm();

        void doAfterDismiss();
    }

    public interface ConfirmAndCancelListener {

        void doAterConfirm();

        void doAterCencel();
    }

    public interface ConfirmListener {

        /**
         * Called after the confirm button is clicked.
         */
        void doAterConfirm();

    }
}
