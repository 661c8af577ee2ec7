/*
 * Handles the outcome of a login that may need phone binding. After login succeeds, onLoginSuccess
 * asks PostPermissionUtil whether posting is allowed. Its callback dismisses the progress dialog,
 * then shows an error message as a toast, shows a retry toast on refusal, or opens the club post
 * screen on approval. onBindingRequired builds an intent for PhoneBindingActivity.
 */
package com.samsung.android.voc.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.utils.PostPermissionUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.widget.SMToast;

class AskAndReportUtil$1 implements LoginUtils.PhoneBindingListener {

    public AskAndReportUtil$1() {
        throw null;
    }

    @Override
    public final void onLoginSuccess() {

        PostPermissionUtil.getInstance().checkPostPermission(null, new HttpEntity<ResponseData>() {
            private final Activity activity = null;

            @Override
            public final void onError(String s) {
                ProgressDialogUtils.dismissProgressDialog();
                SMToast.showText(s);
            }

            // Nothing happens on finish; onError and onSuccess each dismiss the progress dialog
            // themselves.
            @Override
            public final void onFinish() {
            }

            @Override
            public final void onSuccess(ResponseData responseData) {
                ProgressDialogUtils.dismissProgressDialog();
                // A null response or null status only dismisses the dialog, with no toast and no
                // navigation.
                if (responseData != null && responseData.getStatus() != null) {
                    if (responseData.getStatus()) {
                        Activity activity = this.activity;
                        // Navigation happens only when an activity is held; otherwise an approved
                        // status shows nothing.
                        if (activity != null) {
                            Bundle bundle = new Bundle();
                            // The domain array holds a label and two empty entries. It goes under
                            // key_domain, alongside ENTRY_CODE 3, to the post screen opened
                            // through LinkCenter.
                            String[] domain = {"社区BUG反馈", "", ""};
                            bundle.putStringArray("key_domain", domain);
                            bundle.putInt("ENTRY_CODE", 3);
                            LinkCenter.openLink(activity, "voc://club/PostMainActivity3", bundle);
                        }
                    } else {
                        SMToast.showTextRes(R.string.club_login_faild_please_retry);
                    }
                }
            }
        });
        throw null;
    }

    @Override
    public final void onBindingRequired() {
        final Intent intent = new Intent(null, PhoneBindingActivity.class);
        throw null;
    }
}
