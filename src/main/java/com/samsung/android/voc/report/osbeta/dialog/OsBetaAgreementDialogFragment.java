/*
 * Builds the OS beta sign-up consent dialog. onCreateDialog inflates the layout into fields,
 * builds the AlertDialog around it, fills in the description and the linked legal text, then wires
 * up the consent checkboxes. The three consent boxes in checkBoxList gate the positive button, and
 * the all box mirrors them, so every check change recomputes both. The positive button checks the
 * network and runs an account precheck before asking the view model to register. The legal and
 * detail links open web pages whose URLs are either supplied by the view model or written into
 * this file.
 */
package com.samsung.android.voc.report.osbeta.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.osbeta.vm.OsBetaSignUpIntroViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Agreement dialog fragment.
 */
public class OsBetaAgreementDialogFragment extends DialogFragment {
    /**
     * Obtained in onCreate; it supplies the terms, privacy and diagnostics URLs and performs the
     * registration request.
     */
    private OsBetaSignUpIntroViewModel viewModel;
    private TextView descriptionTextView;
    private CheckBox personalInfoCheckBox;
    private CheckBox overSeaInfoShare;
    private CheckBox diagnosticsDataChickBox;

    private CheckBox allCheckBox;

    private AlertDialog disclaimerDialog;
    private View innerView;

    /**
     * Holds the consent boxes that must all be checked to enable the positive button and that the
     * all box toggles together. initVars fills it in the order personal data, diagnostics,
     * third-party sharing.
     */
    private List<CheckBox> checkBoxList;
    /**
     * Read once in initVars from the configuration; it chooses between the linked GDPR description
     * and the plain one.
     */
    private boolean isGDPR;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog runs, so the button and link handlers built there can call it.
        viewModel = OsBetaSignUpIntroViewModel.fetchInstance(getActivity(), BaseApplication.Companion.getInstance());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an attached activity there is nothing to inflate or build with, so the default
        // dialog is returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // The order matters: initVars sets the views and the list, initDialogBuilder creates
        // disclaimerDialog around innerView, and initView and initListener then use both.
        initVars();
        initDialogBuilder();
        initView();
        initListener();

        return disclaimerDialog;
    }

    private void initVars() {
        // Inflated with no parent because the AlertDialog builder takes this view as its content
        // in initDialogBuilder.
        innerView = getActivity().getLayoutInflater().inflate(R.layout.dialog_agree, null);

        descriptionTextView = innerView.findViewById(R.id.description);
        personalInfoCheckBox = innerView.findViewById(R.id.personalDataCollectionCheckBox);
        overSeaInfoShare = innerView.findViewById(R.id.thirdPartyDataSharingCheckBox);
        diagnosticsDataChickBox = innerView.findViewById(R.id.diagnosticsDataCheckBox);
        allCheckBox = innerView.findViewById(R.id.allCheckBox);

        checkBoxList = new ArrayList<>();
        checkBoxList.add(personalInfoCheckBox);
        checkBoxList.add(diagnosticsDataChickBox);
        checkBoxList.add(overSeaInfoShare);

        isGDPR = ConfigurationDataManager.getInstance().isGDPR();
    }

    private void initDialogBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.service_argreement));
        builder.setView(innerView);
        // Registration is requested only when the network is up and the account precheck returns
        // true. Offline, the network error dialog is shown instead, and a failed precheck requests
        // nothing.
        builder.setPositiveButton(getString(R.string.agreement), (dialog, id) -> {
            if (!NetworkUtil.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(getActivity());
            } else {
                if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
                    viewModel.requestRegistration();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());

        disclaimerDialog = builder.create();
    }

    private void initView() {
        initGDPRInfo();
        initTermAndPrivacyLayout();
        // The positive button only exists once the dialog is shown. Its initial enabled state,
        // disabled while any box is unchecked, is therefore set in the show listener rather than
        // here.
        disclaimerDialog.setOnShowListener(dialogInterface -> updatePositiveButtonEnable());
    }

    private void initTermAndPrivacyLayout() {
        TextView textView = innerView.findViewById(R.id.tv_eula_and_pp);
        SpannableString spannableString = getSpannableString();
        if (textView != null) {
            textView.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpans in the text to receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        ViewGroup privacyPolicyLayout = innerView.findViewById(R.id.privacyPolicyLayout);
        privacyPolicyLayout.setVisibility(View.VISIBLE);
    }

    private void initGDPRInfo() {
        if (isGDPR) {
            // Both placeholders are filled with '/' as markers so the bounds of the linked text
            // can be found after formatting. For example, "Read the /Privacy Notice/ now." gives a
            // start of 9 and an end of 24.
            String sourceString = String.format(getString(R.string.explain_agreement_GDPR_1), "/", "/");
            int psPositionStart = sourceString.indexOf('/');
            int psPositionEnd = sourceString.lastIndexOf('/');
            // The link is applied only when both markers sit after index 0; otherwise the
            // description keeps the text it has from the layout.
            if (psPositionStart > 0 && psPositionEnd > 0) {
                StringBuilder stringBuilder = new StringBuilder(sourceString);
                // Removing the first marker shifts every later character left by one, so the
                // second marker moves to psPositionEnd - 1. In the example, deleting index 9 and
                // then index 23 leaves "Read the Privacy Notice now.", and the span from 9 to 23
                // covers "Privacy Notice".
                stringBuilder.deleteCharAt(psPositionStart);
                stringBuilder.deleteCharAt(psPositionEnd - 1);
                SpannableStringBuilder spannableStringBuilder
                        = SpannableStringBuilder.valueOf(stringBuilder.toString());
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The marked text opens the beta privacy URL from the view model, or shows
                        // the network error dialog when offline.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(getActivity());
                        } else {
                            Utility.openWebPage(
                                    getActivity(), viewModel.getBetaPpUrl(),
                                    getString(R.string.privacy_agreement), false);
                        }
                    }
                }, psPositionStart, psPositionEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The color, bold and typeface spans cover the same range as the click span, so
                // the link stands out from the plain description.
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.winset_hyper_link_text_color)),
                        psPositionStart, psPositionEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), psPositionStart, psPositionEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new TypefaceSpan("sec-roboto-condensed"), psPositionStart, psPositionEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionTextView.setText(spannableStringBuilder);
            }
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // The divider and the extra GDPR description appear only in the GDPR branch and are
            // hidden in the other.
            innerView.findViewById(R.id.descriptionDivider).setVisibility(View.VISIBLE);
            innerView.findViewById(R.id.descriptionGDPR).setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setText(R.string.explain_agreement);

            innerView.findViewById(R.id.descriptionDivider).setVisibility(View.GONE);
            innerView.findViewById(R.id.descriptionGDPR).setVisibility(View.GONE);
        }
    }

    private void initListener() {
        initCheckedChangeListener();
        initClickListener();
    }

    private void initCheckedChangeListener() {
        // Any change to a consent box re-evaluates the positive button and syncs the all box.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> {
            updatePositiveButtonEnable();
            updateAllButtonChecked();
        };

        if (checkBoxList.contains(overSeaInfoShare)) {
            overSeaInfoShare.setOnCheckedChangeListener(checkedChangeListener);
        }
        if (checkBoxList.contains(diagnosticsDataChickBox)) {
            diagnosticsDataChickBox.setOnCheckedChangeListener(checkedChangeListener);
        }
        if (checkBoxList.contains(personalInfoCheckBox)) {
            personalInfoCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    private void initClickListener() {
        // An OnClickListener is used here instead of a checked-change listener.
        // updateAllButtonChecked calls allCheckBox.setChecked, which fires checked-change
        // callbacks but not clicks, so syncing the all box never fans back out to the individual
        // boxes. Each setChecked below in turn triggers the listener from
        // initCheckedChangeListener.
        allCheckBox.setOnClickListener(view -> {
            boolean checkBoxChecked = allCheckBox.isChecked();
            for (CheckBox checkBox : checkBoxList) {
                if (checkBox != null) {
                    checkBox.setChecked(checkBoxChecked);
                }
            }
        });


        // Each detail row is made visible, and its link label is underlined through the paint
        // flags.
        if (checkBoxList.contains(personalInfoCheckBox)) {
            innerView.findViewById(R.id.personalDataCollectionLayout).setVisibility(View.VISIBLE);

            TextView textView = innerView.findViewById(R.id.personalDataCollectionDetailsTextView);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this detail link checks connectivity first; the diagnostics and
                    // third-party links open their pages directly.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(getActivity());
                    } else {
                        Utility.openWebPage(
                                getActivity(), "https://h5.vendor.example/terms/personal_data_osbeta.html#personal",
                                getString(R.string.personal_data_collection), false);
                    }
                }
            });
        }

        if (checkBoxList.contains(diagnosticsDataChickBox)) {
            innerView.findViewById(R.id.diagnosticsDataLayout).setVisibility(View.VISIBLE);

            TextView textView = innerView.findViewById(R.id.diagnosticsDataDetailsTextView);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // This URL comes from the view model rather than a fixed address.
            textView.setOnClickListener(view ->
                    Utility.openWebPage(getActivity(), viewModel.getBetaDiagnosticsDataUrl(),
                            getString(R.string.diagnostics_data_collection), true));
        }

        if (checkBoxList.contains(overSeaInfoShare)) {
            innerView.findViewById(R.id.thirdPartyDataSharingLayout).setVisibility(View.VISIBLE);

            TextView textView = innerView.findViewById(R.id.thirdPartyDataSharingDetailsTextView);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openWebPage(getActivity(), "https://h5.vendor.example/terms/personal_data_osbeta.html#overseas",
                            getString(R.string.personal_data_general_policies_new), true);
                }
            });
        }
    }

    @NonNull
    private SpannableString getSpannableString() {
        // Both linked titles are located in eula_and_privacy with indexOf, so that string must
        // contain the terms and privacy title strings verbatim for the spans to land on them.
        String description = getString(R.string.eula_and_privacy);
        final SpannableString spannableString = new SpannableString(description);

        final String eulaString = getString(R.string.terms_and_conditions_agreement);
        int eulaIndex = description.indexOf(eulaString);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                } else {
                    Utility.openWebPage(getActivity(), viewModel.getBetaEulaUrl(),
                            getString(R.string.terms_and_conditions_agreement), false);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getResources().getColor(R.color.privacy_policy_clickable_text));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        }, eulaIndex, eulaIndex + eulaString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String privacyStr = getString(R.string.app_info_fragment_privacy_policy_new);
        int privacyNoticeIndex = description.indexOf(privacyStr);
        // Follows the same pattern as the terms link, but opens the beta privacy URL.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                } else {
                    Utility.openWebPage(getActivity(), viewModel.getBetaPpUrl(),
                            getString(R.string.app_info_fragment_privacy_policy_new), false);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getResources().getColor(R.color.privacy_policy_clickable_text));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        }, privacyNoticeIndex, privacyNoticeIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void updatePositiveButtonEnable() {
        // A box blocks the button only if it is unchecked and is in checkBoxList, so the button is
        // enabled only when every listed box is checked.
        if ((!overSeaInfoShare.isChecked() && checkBoxList.contains(overSeaInfoShare)) ||
                (!diagnosticsDataChickBox.isChecked() && checkBoxList.contains(diagnosticsDataChickBox)) ||
                (!personalInfoCheckBox.isChecked() && checkBoxList.contains(personalInfoCheckBox))) {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } else {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    private void updateAllButtonChecked() {
        boolean allChecked = true;
        // The all box ends up checked exactly when every non-null listed box is checked; the first
        // unchecked box ends the scan early.
        for (CheckBox checkBox : checkBoxList) {
            if (checkBox != null && !checkBox.isChecked()) {
                allChecked = false;
                break;
            }
        }

        // Because this is set programmatically, the all box's click listener does not run again.
        allCheckBox.setChecked(allChecked);
    }
}
