/*
 * Builds a confirm dialog in one of two layouts, picked by a type value. The constructor sets the
 * type before initView runs, and initView uses it to choose a two-button or single-confirm layout
 * and to look up the views. Confirm and cancel clicks go to a listener set by the caller, and the
 * close icon only dismisses. updateDarkModeUI reapplies backgrounds and colours from resources.
 */
package com.samsung.android.voc.club.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    public static final int CONFIRM_CANCEL_TYPE = 0;
    public static final int CONFIRM_TYPE = 1;
    private TextView mTvConfirm,mTvTitle,mTvContent,mTvCancel;
    private ImageView mIvDismiss;
    private LinearLayout mllConfirm,mllCancel,mMainLayout;
    private CustomDialogListener mCustomDialogListener;
    /**
     * Stays CONFIRM_CANCEL_TYPE for the one- and two-argument constructors, so only the
     * three-argument form can pick the single-button layout.
     */
    private int mType = CONFIRM_CANCEL_TYPE;

    public CustomDialog(Context context) {
        super(context);
        initView(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * The type is assigned before initView because initView reads it to pick the layout; setting
     * it afterwards would have no effect on the views.
     */
    public CustomDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        mType = type;
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        if (mType == CONFIRM_CANCEL_TYPE) {
            setContentView(R.layout.club_common_dialog);
            // The cancel views exist only in the two-button layout; in CONFIRM_TYPE, mTvCancel and
            // mllCancel stay null.
            mTvCancel = (TextView) findViewById(R.id.bt_common_dialog_cancel);
            mllCancel = (LinearLayout) findViewById(R.id.ll_common_dialog_cancel);
            mllCancel.setOnClickListener(this);
        } else {
            setContentView(R.layout.club_common_single_confirm_dialog);
        }
        // These ids are looked up in whichever layout was set, so both layouts must define them
        // for the listener setup below to work.
        mTvTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        mTvContent = (TextView) findViewById(R.id.tv_common_dialog_content);
        mTvConfirm = (TextView) findViewById(R.id.bt_common_dialog_confirm);
        mllConfirm = (LinearLayout) findViewById(R.id.ll_common_dialog_confirm);
        mIvDismiss = (ImageView) findViewById(R.id.iv_common_dialog_dismiss);
        mMainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mllConfirm.setOnClickListener(this);
        mIvDismiss.setOnClickListener(this);
        // Touches outside do not close the dialog, so it closes only through dismiss() or the
        // usual back handling of Dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Must be set before the user taps confirm or cancel, since onClick calls the listener without
     * checking for null.
     */
    public void setmCustomDialogListener(CustomDialogListener mCustomDialogListener) {
        this.mCustomDialogListener = mCustomDialogListener;
    }

    /**
     * This overload takes a String and writes to the layout's title view, not the window title
     * that Dialog.setTitle(CharSequence) sets.
     */
    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    /**
     * Rereads the drawables and colours from the current resources, so calling it after a theme
     * change applies the colours of that theme.
     */
    public void updateDarkModeUI() {
        if (mContext == null) {
            return;
        }
        mMainLayout.setBackground(mContext.getResources().getDrawable(R.drawable.club_shape_publish_insert_background));
        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.club_mine_colorBlack));
        mTvContent.setTextColor(mContext.getResources().getColor(R.color.club_mine_text_black));
        mIvDismiss.getDrawable().setTint(mContext.getResources().getColor(R.color.club_tint_color));
        mTvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.club_dialog_confirm_background));
        mTvConfirm.setTextColor(mContext.getResources().getColor(R.color.club_mine_colorWhite));
        // The cancel button is styled only in the two-button layout, where mTvCancel exists.
        if (mType == CONFIRM_CANCEL_TYPE) {
            mTvCancel.setBackground(mContext.getResources().getDrawable(R.drawable.club_dialog_cancel_background));
            mTvCancel.setTextColor(mContext.getResources().getColor(R.color.club_mine_notchange_color_252525));
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm and cancel only notify the listener and do not close the dialog, so the listener
        // must call dismiss; the close icon dismisses without notifying.
        int id = view.getId();
        if (id == R.id.ll_common_dialog_confirm) {
            mCustomDialogListener.onConfirmed();
        } else if (id == R.id.ll_common_dialog_cancel) {
            mCustomDialogListener.onCancelled();
        } else if (id == R.id.iv_common_dialog_dismiss) {
            dismiss();
        }
    }

    /**
     * Callbacks for the two buttons; the close icon has no callback here.
     */
    public interface CustomDialogListener {
        void onConfirmed();

        void onCancelled();
    }
}
