/*
 * Settings row for leaving the OS beta program, built only in OS beta mode. A tap first requires a
 * signed-in account, then branches on the tester type held by the OS beta data provider. Certified
 * devices get an explanatory dialog, expired accounts get a denial dialog, and current or
 * withdrawn testers go to the beta sign-up intro screen for the current project. mListener handles
 * a withdrawal reply: on success it marks the tester withdrawn and broadcasts the withdrawal, and
 * on failure it shows the server code.
 */
package com.samsung.android.voc.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.View;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.osbeta.OSBetaDataProvider;

import java.util.List;
import java.util.Map;

class DeregisterBetaConfig extends ConfigItem {

        /**
         * Dismissed on withdrawal success, on failure, and in onDestroyView while still showing.
         */
        private ProgressDialog mUnregisterProgressDialog;

        public DeregisterBetaConfig() {
            setupTitleDescLayout(3, R.id.preference_beta_deregister,  R.string.pref_beta_deregister_title,  R.string.pref_beta_deregister_summary);
        }

        @Override
        public boolean isSupport() {
            return Utility.isOsBetaMode();
        }

        @Override
        public void onClick(View v) {
            if (getSafeActivity() == null) return;

            // A signed-out user only sees a prompt to sign in; nothing else happens.
            if (!SamsungAccountManager.getInstance().isSignIn()) {
                showLogInDialog(getSafeActivity());
                return;
            }

            // With no provider or no tester type yet, the tap is ignored.
            if (GlobalData.getInstance().getOSBetaDataProvider() == null ||
                    GlobalData.getInstance().getOSBetaDataProvider().getOsBetaTesterType() == null) {
                return;
            }

            OSBetaDataProvider.OSBetaTesterType osBetaTesterType = GlobalData.getInstance().getOSBetaDataProvider().getOsBetaTesterType();

            switch (osBetaTesterType) {
                case NORMAL:
                    AlertDialog.Builder builder = new AlertDialog.Builder(getSafeActivity());
                    builder.setTitle(getSafeActivity().getString(R.string.popup_title_certified_device));
                    // The message wording depends on whether the device is a tablet or a phone.
                    String normalAccount = getSafeActivity().getString(SecUtilityWrapper.isTabletDevice() ? R.string.popup_message_certified_device_tablet : R.string.popup_message_certified_device_phone);
                    builder.setMessage(normalAccount);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    break;
                case EXPIRED:
                    showExpiredAccountDialog(getSafeActivity());
                    break;
                // BETA_TESTER and WITHDRAWAL open the same link with the project ID as the
                // projectId query value; for example, a project ID of 7 ends the link with
                // ?projectId=7.
                case BETA_TESTER:
                    ActionLinkManager.performActionLink(getSafeActivity(), "voc://view/osBetaSignUpIntroFragment?projectId=" + GlobalData.getInstance().getOsBetaProjectId ());
                    break;
                case WITHDRAWAL:
                    ActionLinkManager.performActionLink(getSafeActivity(), "voc://view/osBetaSignUpIntroFragment?projectId=" + GlobalData.getInstance().getOsBetaProjectId ());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDestroyView() {
            // Dismisses only a dialog that exists and is showing, so leaving the screen with no
            // withdrawal in progress does nothing here.
            if (mUnregisterProgressDialog != null && mUnregisterProgressDialog.isShowing()) {
                mUnregisterProgressDialog.dismiss();
            }
        }

        private void showLogInDialog(@NonNull Activity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.popup_settings_login_oss);
            // A null listener means OK just closes the dialog.
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }

        private void showExpiredAccountDialog(@NonNull Activity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.popup_title_account_denied);
            builder.setMessage(R.string.popup_message_account_denied);
            builder.setPositiveButton(R.string.ok, null);
            builder.show();
        }


        /**
         * Interface class to listen VOC Server response for OSS Beta membership withdrawal
         */
        private VocEngine.IListener mListener = new VocEngine.IListener() {

            @Override
            public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int requestId, List<Map<String, Object>> parameterMapList) {
                // Replies that arrive after the activity is gone are dropped, so neither the
                // tester type nor the UI is updated.
                if (getSafeActivity() == null) return;

                OSBetaDataProvider osBetaDataProvider = GlobalData.getInstance().getOSBetaDataProvider();
                if (osBetaDataProvider != null) {
                    // The local tester type becomes WITHDRAWAL before the UI reacts, so a later
                    // tap opens the sign-up intro link.
                    osBetaDataProvider.setOsBetaTesterType(OSBetaDataProvider.OSBetaTesterType.WITHDRAWAL);
                }

                onWithdrawSuccess();
            }

            @Override
            public void onException(int transactionId, VocEngine.RequestType requestType, int serverRespCode, int exceptionId, String message) {
                if (getSafeActivity() == null) return;

                onWithdrawFail(serverRespCode);
            }

            @Override
            public void onUploadProgress(int transactionId, long uploadProgress, long uploadSize) {
                // Do nothing
            }

            @Override
            public void onDownloadProgress(int transactionId, long downloadProgress, long downloadSize) {
                // Do nothing
            }

        };

        /**
         * Runs on the UI thread and needs the progress dialog to exist. It broadcasts the
         * com.samsung.betaservice.withdraw action so its receivers learn of the withdrawal.
         */
        @UiThread
        private void onWithdrawSuccess() {
            mUnregisterProgressDialog.dismiss();
            Intent intent = new Intent("com.samsung.betaservice.withdraw");
            getSafeActivity().sendBroadcast(intent);
        }

        @UiThread
        private void onWithdrawFail(int serverRespCode) {
            mUnregisterProgressDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(getSafeActivity());
            builder.setTitle(R.string.popup_title_withdraw_fail);
            // The server response code is appended in parentheses; for example, code 500 gives the
            // fail message followed by (500).
            String msg = getSafeActivity().getString(R.string.popup_message_withdraw_fail) + "(" + serverRespCode + ")";
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.ok, null);
            builder.setCancelable(true);
            builder.show();
        }

    }
