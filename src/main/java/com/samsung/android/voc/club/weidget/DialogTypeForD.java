/*
 * Shows a modal message dialog with one button: the constructor inflates the layout, puts the
 * given text into its tip view and wires the button to close the dialog.
 */
package com.samsung.android.voc.club.weidget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

public class DialogTypeForD extends Dialog {
    private Context mContext;
    private TextView mTips;
    private Button mPositive;

    public DialogTypeForD(Context context, String msg) {
        super(context, R.style.club_Dialog_validation_code);
        mContext = context;
        init(msg);
    }

    private void init(String msg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.club_dialog_type_d, null);
        mTips = view.findViewById(R.id.et_club_dialog_type_d_tips);
        mTips.setText(msg);
        mPositive = view.findViewById(R.id.btn_club_dialog_type_d);

        setContentView(view);
        // Touches outside the window are ignored, so the dialog stays up until the button or
        // another cancel path closes it.
        setCanceledOnTouchOutside(false);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so a cancel listener set by the caller also runs
                // before the dialog is dismissed.
                cancel();
            }
        });
    }
}
