/*
 * Settings item that shows the signed-in user's name and lets them edit first and last name in a
 * dialog. A click inflates a fresh dialog view, fills it from GlobalData, attaches a character
 * filter and a length and empty watcher to each field, shows the dialog and posts a request to
 * focus the upper field and open the keyboard. Save reads both fields and classifies them with
 * checkUserName; only a NORMAL result sends the update to the server and shows a progress dialog.
 * The server listener then stores the names in GlobalData, rewrites the summary in the language's
 * name order and dismisses the progress dialog. mNewFirstName and mNewLastName carry the submitted
 * values from the save click to that callback, so they are set before requestUpdateUserName runs.
 */
package com.samsung.android.voc.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.api.UpdateUserProfile;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.engine.VocEngine;

import java.util.List;
import java.util.Map;

class UserNameConfig extends ConfigItem {
    /**
     * These always refer to the fields holding the first and last name, whichever position
     * initDialogView mapped them to on screen.
     */
    private EditText mFirstNameEditText, mLastNameEditText;
    private TextView mFirstNameErrorTextView, mLastNameErrorTextView;
    private ProgressDialog mProgressDialog;
    /**
     * Untrimmed text read on save; the success callback writes these to GlobalData, so they are
     * what gets stored.
     */
    private String mNewFirstName;
    private String mNewLastName;
    private View mDialogView;
    private Dialog mNameEditDialog;

    /**
     * Assigned in showKeyPad and set back to null by the runnable itself once it has run.
     */
    private Runnable mShowKeypadRunnable;
    /**
     * Result of checkUserName; each value selects one branch of the save button handler.
     */
    private enum CheckType {
        NORMAL, ALL_NAME_EMPTY, FIRST_NAME_EMPTY, LAST_NAME_EMPTY, SAME, NO_ACCOUNT

    }

    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int initTransId, VocEngine.RequestType apiType, int httpCode, List<Map<String, Object>> recvDataList) {
            // When the activity is gone nothing is touched, including the progress dialog, which
            // onDestroyView dismisses instead.
            if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
                return;
            }
            // Names are stored only if the account is still signed in; the progress dialog is
            // dismissed either way.
            if (SamsungAccountManager.getInstance().isSignIn()) {
                GlobalData.setFirstName(mNewFirstName);
                GlobalData.setLastName(mNewLastName);
                String fullUserName = GlobalData.getFullUserName();
                if (fullUserName != null) {
                    GlobalData.setFullUserName(fullUserName);
                }
                // The summary follows the language order: with first name "A" and last name "B" it
                // reads "B A" in last-name-first languages and "A B" otherwise.
                if (Utility.isLastNameFirstLang()) {
                    getSummaryView().setText(mNewLastName + " " + mNewFirstName);
                } else {
                    getSummaryView().setText(mNewFirstName + " " + mNewLastName);
                }

            }

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        }

        @Override
        public void onException(int initTransId, VocEngine.RequestType apiType, int serverStatus, int type, String errorCode) {
            if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
                return;
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            DialogsCommon.showServerErrorDialog(getSafeActivity());


        }

        @Override
        public void onUploadProgress(int initTransId, long currentProgress, long totalProgress) {}

        @Override
        public void onDownloadProgress(int initTransId, long currentProgress, long totalProgress) {}
    };

    public UserNameConfig() {
        setupTitleDescLayout(1, 2131887551, R.string.gs_name_vc, 2131362921);

    }

    @Override
    public void onCreateView(@NonNull View rootView) {
        super.onCreateView(rootView);
        setEnable(false);
    }

    /**
     * The item exists only for a signed-in account that has a non-empty full name in GlobalData.
     */
    @Override
    public boolean isSupport() {
        return SamsungAccountManager.getInstance().isSignIn() && !TextUtils.isEmpty(GlobalData.getFullUserName());
    }

    /**
     * Ignored once the activity is finishing; otherwise the click is logged and the edit dialog
     * opens.
     */
    @Override
    public void onClick(View view) {
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }
        VocApplication.eventLog("S000P202", "S000E2043");
        showNameEditDialog(getSafeActivity());
    }

    /**
     * Re-reads the full name on every resume so a name changed elsewhere appears; when unsupported
     * the summary text is left as it was.
     */
    @Override
    public void onResume() {
        if (isSupport()) {
            getSummaryView().setText(GlobalData.getFullUserName());
        }
    }

    /**
     * Closes both dialogs so neither outlives the item's view.
     */
    @Override
    public void onDestroyView() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mNameEditDialog != null && mNameEditDialog.isShowing()) {
            mNameEditDialog.dismiss();
        }
    }

    /**
     * A new view is inflated on each opening, so errors, tints and text from an earlier dialog do
     * not carry over.
     */
    private void initDialogView() {
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }

        mDialogView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.dialog_name, null);

        TextView firstNameLabel, lastNameLabel;

        // The upper field holds the last name in languages that write it first
        if (Utility.isLastNameFirstLang()) {
            mFirstNameEditText = (EditText) mDialogView.findViewById(R.id.last_name_edit_text);
            mFirstNameErrorTextView = (TextView) mDialogView.findViewById(R.id.last_name_error);
            firstNameLabel = (TextView) mDialogView.findViewById(R.id.last_name_label);

            mLastNameEditText = (EditText) mDialogView.findViewById(R.id.first_name_edit_text);
            mLastNameErrorTextView = (TextView) mDialogView.findViewById(R.id.first_name_error);
            lastNameLabel = (TextView) mDialogView.findViewById(R.id.first_name_label);

        } else {
            mFirstNameEditText = (EditText) mDialogView.findViewById(R.id.first_name_edit_text);
            mFirstNameErrorTextView = (TextView) mDialogView.findViewById(R.id.first_name_error);
            firstNameLabel = (TextView) mDialogView.findViewById(R.id.first_name_label);

            mLastNameEditText = (EditText) mDialogView.findViewById(R.id.last_name_edit_text);
            mLastNameErrorTextView = (TextView) mDialogView.findViewById(R.id.last_name_error);
            lastNameLabel = (TextView) mDialogView.findViewById(R.id.last_name_label);
        }

        // The labels are set through the possibly swapped references, so each label names the
        // value its own field holds.
        firstNameLabel.setText("First name");
        lastNameLabel.setText("Last name");

        // Both fields get the same character filter and 50-character watcher.
        initEditText(mFirstNameEditText, mFirstNameErrorTextView);
        initEditText(mLastNameEditText, mLastNameErrorTextView);

        String firstName = GlobalData.getFirstName();
        String lastName = GlobalData.getLastName();
        // setText passes through the filter and watcher just attached, so a prefilled name is
        // checked like typed text; a missing stored value leaves the field empty.
        if (!TextUtils.isEmpty(firstName)) {
            mFirstNameEditText.setText(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            mLastNameEditText.setText(lastName);
        }

        ((EditText)mDialogView.findViewById(R.id.first_name_edit_text)).setSelection(0, ((EditText) mDialogView.findViewById(R.id.first_name_edit_text)).length());
    }

    private void initEditText(final @NonNull EditText editText, final @NonNull TextView errorTextView) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks every inserted character; one that is not a letter, digit or space
                // rejects the whole insertion, so pasting "ab-c" inserts nothing and shows the
                // validation error.
                for (int index = start; index < end; index++) {

                    if (!(Character.isLetterOrDigit(source.charAt(index)) || Character.isSpaceChar(source.charAt(index)))) {
                        editText.getBackground().setColorFilter(getSafeActivity().getResources().getColor(R.color.bi), PorterDuff.Mode.SRC_ATOP);
                        errorTextView.setText(R.string.profile_value_validation_alert);
                        errorTextView.setVisibility(View.VISIBLE);
                        return "";
                    }
                }
                // Returning null keeps the inserted text unchanged.
                return null;
            }
        }});

        editText.addTextChangedListener(new TextWatcher() {
            // Last text of at most 50 characters, restored when an edit pushes the field over the
            // limit.
            private String mBeforeText = null;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Text is saved only while within the limit, so the restored text is never over 50
                // characters.
                if (s.toString().length() <= 50) {
                    mBeforeText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the field holds 50 characters and one more is typed, giving 51; the
                // saved 50-character text is put back and the cursor moved to the end. That
                // setText runs this watcher again on 50 characters, hiding the error first, so the
                // error set by the lines below is what remains.
                if (s.toString().length() > 50) {
                    editText.setText(mBeforeText);
                    editText.setSelection(editText.length());
                    editText.getBackground().setColorFilter(getSafeActivity().getResources().getColor(R.color.bi), PorterDuff.Mode.SRC_ATOP);
                    String errorMessagePattern = getSafeActivity().getResources().getString(R.string.name_length_alert);
                    String errorMessage = String.format(errorMessagePattern, 50);
                    errorTextView.setText(errorMessage);
                    errorTextView.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    editText.getBackground().setColorFilter(getSafeActivity().getResources().getColor(R.color.bi), PorterDuff.Mode.SRC_ATOP);
                    errorTextView.setText(R.string.name_null_alert);
                    errorTextView.setVisibility(View.VISIBLE);
                } else {
                    editText.getBackground().setColorFilter(getSafeActivity().getResources().getColor(R.color.font_orange), PorterDuff.Mode.SRC_ATOP);
                    errorTextView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * The buttons get null listeners here and their real handlers in onShow, so a rejected save
     * can keep the dialog open instead of it closing on every click.
     */
    private void showNameEditDialog(final @NonNull Activity activity) {
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }
        initDialogView();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(R.string.gs_name_vc);
        alertDialog.setView(mDialogView);
        alertDialog.setPositiveButton(R.string.res_save, null);
        alertDialog.setNegativeButton(R.string.res_cancel, null);
        final Dialog dialog = alertDialog.create();
        // Kept so onDestroyView can dismiss it.
        mNameEditDialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // AlertDialog buttons exist only once the dialog is shown, which is why the
                // handlers are attached in this listener.
                Button btnSave = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                btnSave.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VocApplication.eventLog("S000P202", "S000E2050");

                        // Raw text is kept; checkUserName trims only to test for emptiness.
                        mNewFirstName = mFirstNameEditText.getText().toString();
                        mNewLastName = mLastNameEditText.getText().toString();

                        // Only NORMAL sends a request; empty results keep the dialog open with
                        // errors, while SAME and NO_ACCOUNT close it without contacting the
                        // server.
                        switch (checkUserName(mNewFirstName, mNewLastName)) {
                            case NORMAL:
                                requestUpdateUserName(mNewFirstName, mNewLastName);
                                dialog.dismiss();
                                break;
                            case ALL_NAME_EMPTY:
                                mFirstNameErrorTextView.setText(R.string.name_null_alert);
                                mFirstNameErrorTextView.setVisibility(View.VISIBLE);
                                mLastNameErrorTextView.setText(R.string.name_null_alert);
                                mLastNameErrorTextView.setVisibility(View.VISIBLE);
                                break;
                            case FIRST_NAME_EMPTY:
                                mFirstNameErrorTextView.setText(R.string.name_null_alert);
                                mFirstNameErrorTextView.setVisibility(View.VISIBLE);
                                break;
                            case LAST_NAME_EMPTY:
                                mLastNameErrorTextView.setText(R.string.name_null_alert);
                                mLastNameErrorTextView.setVisibility(View.VISIBLE);
                                break;
                            case NO_ACCOUNT:
                                dialog.dismiss();
                                Toast.makeText(getSafeActivity(), R.string.no_account_toast, Toast.LENGTH_SHORT).show();
                                break;

                            case SAME:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                Button btnCancel = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        VocApplication.eventLog("S000P202", "S000E2049");
                        dialog.dismiss();
                    }
                });
            }

        });
        dialog.show();
        // Called after show so the keyboard request targets a dialog whose window exists.
        showKeyPad((EditText) mDialogView.findViewById(R.id.first_name_edit_text));
    }

    /**
     * Focus and showSoftInput are posted to the field's message queue so they run after the dialog
     * window is attached, not during show.
     */
    private void showKeyPad(final @NonNull EditText editText) {
        if (getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSafeActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mShowKeypadRunnable = new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, 0);
                mShowKeypadRunnable = null;
            }
        };
        editText.post(mShowKeypadRunnable);
    }


    /**
     * Order matters: sign-in is checked first, then emptiness after trimming, then equality with
     * the stored names. Example: "  " and "B" gives FIRST_NAME_EMPTY. The equality test uses
     * untrimmed text, so " A" against a stored "A" is not SAME and is sent as NORMAL.
     */
    private CheckType checkUserName(@NonNull String newFirstName, @NonNull String newLastName) {
        if (!SamsungAccountManager.getInstance().isSignIn()) {
            return CheckType.NO_ACCOUNT;
        }

        String firstName = newFirstName.trim();
        String lastName = newLastName.trim();

        if (TextUtils.isEmpty(firstName)) {
            if (TextUtils.isEmpty(lastName)) {
                return CheckType.ALL_NAME_EMPTY;
            } else {
                return CheckType.FIRST_NAME_EMPTY;
            }
        } else {
            if (TextUtils.isEmpty(lastName)) {
                return CheckType.LAST_NAME_EMPTY;
            } else {
                //same
                if (TextUtils.equals(newFirstName, GlobalData.getFirstName()) && TextUtils.equals(newLastName,
                        GlobalData.getLastName())) {
                    return CheckType.SAME;
                }
            }
        }

        return CheckType.NORMAL;

    }

    /**
     * The request goes out first, then an indeterminate progress dialog blocks the screen until a
     * listener callback or onDestroyView dismisses it.
     */
    private void requestUpdateUserName(String firstName, String lastName) {
        UpdateUserProfile.sendToServer(getSafeActivity(), SamsungAccountManager.getInstance().getInfo(),
                firstName, lastName, mListener);

        String title = getSafeActivity().getString(R.string.please_wait_dialog_title);
        String message = getSafeActivity().getString(R.string.please_wait_dialog_msg);
        mProgressDialog = ProgressDialog.show(getSafeActivity(), title, message, true);
    }
}
