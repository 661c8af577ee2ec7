/*
 * Shows the help for retrieving the child mode password, where one phrase inside the description
 * text is a link that opens a dialog showing the device Android ID. The dialog offers a copy
 * action, which puts the ID on the clipboard, and a dismiss action. The dialog is built on the
 * first tap and kept in the alertDialog field, so later taps reuse it. The anonymous listeners
 * call static helpers that take the activity and forward to its private members.
 */
package com.samsung.android.voc.club.ui.childmodel;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChildModelRetrievePwdActivity extends BaseMvpActivity {

    private TextView tvDescription;
    private AlertDialog alertDialog;

    @Override
    public BasePresenter<? extends IBaseView> getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558487;
    }

    @Override
    public void initView() {
        mHeadTitle.setText(getString(2131951927));
        tvDescription = (TextView) findViewById(R.id.tv_child_model_retrieve_description);
        initSpannableString();
    }

    /**
     * Finds the link phrase with indexOf in the full text and spans exactly its characters; the
     * phrase must occur in that text, because a start of -1 makes setSpan throw. Example: a phrase
     * of 4 characters starting at index 10 gets a span from 10 to 14.
     */
    private void initSpannableString() {
        String forgetPasswordInfo = getString(2131951928);
        SpannableString ss = new SpannableString(forgetPasswordInfo);
        String developer = getString(2131951915);
        int start_index = forgetPasswordInfo.indexOf(developer);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                showAndroidIdDialog(ChildModelRetrievePwdActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.club_child_model_link));
                ds.setUnderlineText(true);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase outside the
        // link.
        ss.setSpan(clickSpan, start_index, start_index + developer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The highlight color is what the link shows while it is pressed and LinkMovementMethod
        // handles the touch.
        tvDescription.setHighlightColor(getResources().getColor(R.color.club_child_model_link_highlight, getTheme()));
        tvDescription.setText(ss);
        //setMovementMethod()必须加，否则点击无响应
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the dialog field, which stays null until showGetAndroidIdDialog has run once.
     */
    public static AlertDialog getAlertDialog(ChildModelRetrievePwdActivity activity) {
        return activity.alertDialog;
    }

    public static void copyToClipboard(ChildModelRetrievePwdActivity activity, String data) {
        activity.copy(data);
    }

    /**
     * Copies the content as a plain-text clip labeled "Label"; when the clipboard service is not
     * returned, nothing is copied.
     */
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

    public static void showAndroidIdDialog(ChildModelRetrievePwdActivity activity) {
        activity.showGetAndroidIdDialog();
    }

    private void showGetAndroidIdDialog() {
        // The dialog is built only on the first call, so the Android ID in its message is read
        // once here, while the copy button reads the ID again on each tap.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(2131951900));
            builder.setMessage(SystemUtil.getAndroidId());
             builder.setPositiveButton(getString(2131951902), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    // AlertDialog closes itself after either builder button is pressed, so the
                    // copy button needs no dismiss call.
                    copyToClipboard(ChildModelRetrievePwdActivity.this, SystemUtil.getAndroidId());
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setNegativeButton(getString(2131951901), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses through the stored field rather than the dialog argument; both
                    // refer to the same dialog created below.
                    getAlertDialog(ChildModelRetrievePwdActivity.this).dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
