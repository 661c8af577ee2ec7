/*
 * Builds a centred dialog whose layout and buttons depend on a type code and a location code, and
 * sends button taps to the listeners the caller has set. initView runs from the constructor. It
 * picks one of four layouts, finds the title, content and button views, and wires confirm, close
 * and, for two-button types, cancel to onClick. For each of those three views, onClick dismisses
 * the dialog first and then calls the matching listener methods, choosing by type for confirm. The
 * setters return the CenterDialog and skip any view that was not found.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.CenterDialog;

public class SingleBtnCommonDialog implements View.OnClickListener {
    /**
     * ALL_TYPE and CONFIRM_CANCLE_TYPE use the two-button layouts with cancel wired. CONFIRM_TYPE
     * and CONFIRM_CLOSE_TYPE use the single-confirm layouts, and CONFIRM_CLOSE_TYPE also shows the
     * close strip.
     */
    public static final int ALL_TYPE = 0;
    public static final int CONFIRM_TYPE = 1;
    public static final int CONFIRM_CLOSE_TYPE = 2;
    public static final int CONFIRM_CANCLE_TYPE = 3;
    private FragmentActivity activity;
    private CenterDialog dialog;
    private View _rootView;
    private LayoutInflater inflater;
    private LinearLayout _ll_confirm, _ll_cencel, _ll_common_dialog_dismiss;
    private TextView tvTitle, tvContent, btn_confirm, btn_cencel;
    private ImageView iv_dismiss;
    private int type;
    private ConfirmListener confirmListener;

    /**
     * Called on confirm only when type is CONFIRM_TYPE.
     */
    public CenterDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return dialog;
    }

    public interface ConfirmListener {
        void doAterConfirm();
    }

    private ConfirmAndCancelListener _confirmAndCancelListener;

    /**
     * Called on confirm for ALL_TYPE and CONFIRM_CANCLE_TYPE, and on cancel, which only those two
     * types wire.
     */
    public CenterDialog setConfirmAndCancelListener(ConfirmAndCancelListener confirmAndCancelListener) {
        this._confirmAndCancelListener = confirmAndCancelListener;
        return dialog;
    }

    public interface ConfirmAndCancelListener {
        void doAterCencel();

        void doAterConfirm();
    }

    private ConfirmAndDismissListener _confirmAndDismissListener;

    /**
     * doAterConfirm is called only for CONFIRM_CLOSE_TYPE; doAfterDismiss is called when the close
     * icon is tapped, for any type.
     */
    public CenterDialog setConfirmAndDismissListener(ConfirmAndDismissListener confirmAndDismissListener) {
        this._confirmAndDismissListener = confirmAndDismissListener;
        return dialog;
    }

    public interface ConfirmAndDismissListener {
        void doAterConfirm();

        void doAfterDismiss();
    }

    private ConfirmAndCloselListener _confirmAndCloseListener;

    /**
     * Confirm reaches it for ALL_TYPE and CONFIRM_CANCLE_TYPE, and cancel and close reach it
     * whatever the type. It can fire alongside the other listeners when more than one is set.
     */
    public CenterDialog setConfirmAndCloselListener(ConfirmAndCloselListener confirmAndCloseListener) {
        this._confirmAndCloseListener = confirmAndCloseListener;
        return dialog;
    }

    public interface ConfirmAndCloselListener {
        void doAterCencel();

        void doAfterDismiss();

        void doAterConfirm();
    }

    public CenterDialog setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return dialog;
    }

    public CenterDialog setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
        return dialog;
    }

    public CenterDialog setContentColor(int color) {
        if (tvContent != null) {
            tvContent.setTextColor(color);
        }
        return dialog;
    }

    public CenterDialog setConfirmBtnText(String text) {
        if (btn_confirm != null) {
            btn_confirm.setText(text);
        }
        return dialog;
    }

    /**
     * btn_cencel is looked up only for two-button types, so for the single-confirm types this call
     * changes nothing.
     */
    public CenterDialog setCancelBtnText(String text) {
        if (btn_cencel != null) {
            btn_cencel.setText(text);
        }
        return dialog;
    }

    public static final int GRAVITBOTTOM=0;//底部
    public static final int GRAVITCENTER=1;//中间
    public static final int GRAVITCENTERSINGLE=2;//中间单键
    /**
     * Left at 0 (GRAVITBOTTOM) by the two-argument constructor.
     */
    private int mLocationType;


    /**
     * The location stays GRAVITBOTTOM, so this constructor always gets the non-centred layouts.
     */
    public SingleBtnCommonDialog(FragmentActivity owner, int type) {
        activity = owner;
        this.type = type;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public SingleBtnCommonDialog(BaseActivity owner, int type,int locationType) {
        activity = owner;
        this.type = type;
        // Set before initView, which reads it to choose the layout and the CenterDialog type.
        mLocationType = locationType;
        inflater = LayoutInflater.from(activity);
        initView(type);
    }

    public Activity getOwnerBaseActivity() {
        return activity;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void initView(int type) {
        dialog = new CenterDialog();
        if (mLocationType==GRAVITCENTER){
            dialog.setType(1);
        }

        // For example, CONFIRM_CANCLE_TYPE with GRAVITCENTER inflates club_zircle_common_dialog.
        // CONFIRM_TYPE with GRAVITCENTERSINGLE sets the dialog type to 2 and inflates
        // club_zircle_common_single_confirm_dialog.
        if (type == ALL_TYPE || type == CONFIRM_CANCLE_TYPE) {
            if(mLocationType==GRAVITCENTER){
                _rootView = inflater.inflate(R.layout.club_zircle_common_dialog, null);
            }else{
                _rootView = inflater.inflate(R.layout.club_star_disagreement_dialog, null);
            }
        }  else {
            if (mLocationType==GRAVITCENTERSINGLE){
                this.dialog.setType(2);
                _rootView = inflater.inflate(R.layout.club_zircle_common_single_confirm_dialog, null);
            }else{
                _rootView = inflater.inflate(R.layout.club_common_single_confirm_dialog, null);
            }

        }

        tvTitle = (TextView) _rootView.findViewById(R.id.tv_common_dialog_title);//标题
        tvContent = (TextView) _rootView.findViewById(R.id.tv_common_dialog_content);//内容文本
        btn_confirm = (TextView) _rootView.findViewById(R.id.bt_common_dialog_confirm);//确认按钮文本
        _ll_confirm = (LinearLayout) _rootView.findViewById(R.id.ll_common_dialog_confirm);
        iv_dismiss = (ImageView) _rootView.findViewById(R.id.iv_common_dialog_dismiss);//关闭按钮
        _ll_common_dialog_dismiss = (LinearLayout) _rootView.findViewById(R.id.ll_common_dialog_dismiss);

        // These two listeners are set without null checks, so every chosen layout must contain the
        // confirm and dismiss ids.
        _ll_confirm.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);

        // Only the two-button layouts are searched for cancel views; for other types the cancel
        // fields stay null.
        if (type == ALL_TYPE || type == CONFIRM_CANCLE_TYPE) {
            btn_cencel = (TextView) _rootView.findViewById(R.id.bt_common_dialog_cancel);//取消按钮
            _ll_cencel = (LinearLayout) _rootView.findViewById(R.id.ll_common_dialog_cancel);
            _ll_cencel.setOnClickListener(this);
        }
        // The close strip is made visible only for CONFIRM_CLOSE_TYPE.
        if (type == CONFIRM_CLOSE_TYPE) {
            _ll_common_dialog_dismiss.setVisibility(View.VISIBLE);
        }
        if(type == CONFIRM_CANCLE_TYPE) {
            if(_ll_common_dialog_dismiss != null) {
                _ll_common_dialog_dismiss.setVisibility(View.INVISIBLE);
            }

        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_common_dialog_confirm) {
            // The dialog closes before any callback runs, for every handled button.
            dismiss();
            switch (type){
                case CONFIRM_TYPE:
                    if (confirmListener != null) {
                        confirmListener.doAterConfirm();
                    }
                    break;
                case CONFIRM_CLOSE_TYPE:
                    if (_confirmAndDismissListener != null) {
                        _confirmAndDismissListener.doAterConfirm();
                    }
                    break;
                // Both listeners are called in turn if both are set.
                case ALL_TYPE:
                case CONFIRM_CANCLE_TYPE:
                    if (null != _confirmAndCancelListener) {
                        _confirmAndCancelListener.doAterConfirm();
                    }
                    if (null != _confirmAndCloseListener) {
                        _confirmAndCloseListener.doAterConfirm();
                    }
                    break;
            }
        } else if (id == R.id.ll_common_dialog_cancel) {
            dismiss();
            if (null != _confirmAndCancelListener) {
                _confirmAndCancelListener.doAterCencel();
            }
            if (null != _confirmAndCloseListener) {
                _confirmAndCloseListener.doAterCencel();
            }
        } else if (id == R.id.iv_common_dialog_dismiss) {
            dismiss();
            if (_confirmAndDismissListener != null) {
                _confirmAndDismissListener.doAfterDismiss();
            }
            if (null != _confirmAndCloseListener) {
                _confirmAndCloseListener.doAfterDismiss();
            }
        }
    }

    public void show() {
        dialog.show(activity, _rootView);
    }


}
