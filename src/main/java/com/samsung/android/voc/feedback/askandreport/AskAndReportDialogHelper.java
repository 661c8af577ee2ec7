/*
 * Groups the dialogs used while asking or reporting: one progress dialog at a time, a ban notice,
 * a supported-language prompt and a network error. The progress dialog lives in a field.
 * createProgressDialog makes and shows it only when none exists, updateProgressDialogRate forwards
 * progress to it, and dismissProgressDialog closes it and clears the field so the next create
 * starts fresh.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.dialog.BanUserDialogFragment;
import com.samsung.android.voc.common.dialog.DialogsCommon;

import java.util.ArrayList;
import java.util.Locale;

public class AskAndReportDialogHelper {

    private AskAndReportProgressDialog progressDialog = null;

    AskAndReportDialogHelper() {
    }

    void createProgressDialog(Activity activity, int titleId, View.OnClickListener onClickListener) {
        // A second create while one dialog is open is ignored, so the first dialog and its cancel
        // listener stay in place.
        if (progressDialog == null) {
            progressDialog = new AskAndReportProgressDialog();
            progressDialog.create(activity, titleId, onClickListener);
            progressDialog.updateRate(0);
            progressDialog.show();
        }
    }

    void updateProgressDialogRate(Integer progress) {
        if (progressDialog != null) {
            progressDialog.updateRate(progress);
        }
    }

    void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes later update calls do nothing and lets a new dialog be
            // created afterwards.
            progressDialog = null;
        }
    }

    void showBanUserDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        BanUserDialogFragment banUserDialogFragment = new BanUserDialogFragment(true);
        banUserDialogFragment.show(fm, BanUserDialogFragment.class.getName());
    }

    void showSupportLanguageDialogIfNeeded(Context context) {
        SupportLanguageDialog.showDialogIfNeeded(context, getSupportedLanguageCodeSet(context));
    }

    void showNetworkErrorDialog(Activity activity, int titleId) {
        if (activity == null) {
            return;
        }

        DialogsCommon.showNetworkErrorDialog(activity, activity.getString(titleId), activity.getString(R.string.network_error_dialog_body));
    }

    /**
     * Collects language codes for the support-language check. The current keyboard subtype's
     * locale comes first, when the input method service and subtype provide one, followed by the
     * default locale's language. The two entries can overlap, for example "en_US" and "en", and
     * the list always holds at least the default language.
     */
    private ArrayList<String> getSupportedLanguageCodeSet(Context context) {
        ArrayList<String> languageCodeSet = new ArrayList<>();

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            InputMethodSubtype ims = inputMethodManager.getCurrentInputMethodSubtype();
            if (ims != null) {
                String currentInputMethodLanguageCode = ims.getLocale();
                if (!TextUtils.isEmpty(currentInputMethodLanguageCode)) {
                    languageCodeSet.add(currentInputMethodLanguageCode);
                }
            }
        }

        languageCodeSet.add(Locale.getDefault().getLanguage());

        return languageCodeSet;
    }
}
