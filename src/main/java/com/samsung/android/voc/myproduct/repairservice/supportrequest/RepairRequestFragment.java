/*
 * Screen for sending a repair support request for one product: the user picks a symptom and enters
 * a description and phone number, while the name and account email are filled in beforehand.
 * Pressing send opens a confirmation dialog; confirming packs the product id, the description and
 * a digits-only phone number into a Bundle and passes it to RepairRequestViewModel.request. The
 * view model answers through getResultData with Bundles whose "result" holds an enum ordinal, and
 * the observer turns each one into a progress dialog, a toast or an error dialog. On success the
 * fragment broadcasts the tracking refresh action, opens the service tracking page and finishes
 * the activity. onActivityCreated must set up the view model first, because every later setup step
 * reads it.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.TextUtility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductLayoutRepairRequestNewBinding;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.view.SymptomSelectDialogManager;

public class RepairRequestFragment extends BaseFragment {
    private static final String TAG = RepairRequestFragment.class.getCanonicalName();
    /**
     * Saved-state key that records whether the symptom dialog was open, so that it can be shown
     * again after recreation.
     */
    private static final String IS_SYMPTOM_SELECT_DIALOG = "is_symptom_select_dialog";

    private RepairRequestViewModel viewModel;
    private MyproductLayoutRepairRequestNewBinding binding;
    /**
     * Created lazily by showProgress and dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays 0 when the fragment has no arguments or the "productId" key is missing.
     */
    private long prodctId;
    private String modelName;

    /**
     * Built on first show and reused after that; onSaveInstanceState and onDestroy check whether
     * it is showing.
     */
    private AlertDialog symptomSelectDialog;
    private SymptomSelectDialogManager symptomSelectDialogManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.myproduct_layout_repair_request_new, container, false);

        setTitle(getSafeContext().getString(R.string.request_support_title));
        updateActionBar();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the other steps, since they all use viewModel and the binding it is set
        // on.
        initViewModel();

        setPrivacyPolicyMessage();
        initLiveDateObserver();
        initSymptomLayout(savedInstanceState);
        initSendButton();

        Utility.setListWidth(binding.scrollView);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a true value is ever stored; when the key is absent, getBoolean falls back to false
        // on restore.
        if (symptomSelectDialog != null && symptomSelectDialog.isShowing()) {
            outState.putBoolean(IS_SYMPTOM_SELECT_DIALOG, symptomSelectDialog.isShowing());
        }
    }

    public void initViewModel() {
        // Scoped to this fragment, so the same view model and its pending result survive a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(RepairRequestViewModel.class);
        if (getArguments() != null) {
            modelName = getArguments().getString("modelName");
            prodctId = getArguments().getLong("productId");
        }
        viewModel.setModelName(modelName);
        viewModel.setProductId(prodctId);

        ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // The name is null when either the configuration data or its user is missing.
        String userName = (configurationData != null && configurationData.getUser() != null) ? configurationData.getUser().getFullUserName() : null;
        viewModel.setName(userName);
        // getEmail returns an empty string when no matching account exists.
        viewModel.setEmail(getEmail());

        binding.setViewModel(viewModel);
    }

    public void initSendButton() {
        binding.send.setOnClickListener(eachView -> {
            UsabilityLogger.eventLog("SQH26", "EQH252");
            showSendDialog(eachView);
        });
    }

    private void initSymptomLayout(Bundle savedInstanceState) {
        binding.symptomLayout.setOnClickListener(it -> showSymptomSelectDialog(it));

        symptomSelectDialogManager = new SymptomSelectDialogManager();

        bindTo(Lifecycle.State.CREATED, symptomSelectDialogManager.getSelectedSymptomObservable()
                .subscribe(
                        symptom -> {
                            // A selection closes the dialog, stores the symptom in the view model
                            // and rebinds it so the symptom field shows the new choice.
                            if (symptomSelectDialog != null && symptomSelectDialog.isShowing()) {
                                symptomSelectDialog.dismiss();
                            }

                            viewModel.updateSymptom(symptom);
                            binding.setViewModel(viewModel);
                        }
                ));

        // Reopens the dialog after recreation only if the saved flag says it was open, anchored to
        // the same symptom layout.
        if (savedInstanceState != null) {
            boolean isSymptomSelectDialog = savedInstanceState.getBoolean(IS_SYMPTOM_SELECT_DIALOG, false);
            if (isSymptomSelectDialog) {
                showSymptomSelectDialog(binding.symptomLayout);
            }
        }
    }

    private void showSymptomSelectDialog(View anchorView) {
        if (isActivityFinished()) {
            return;
        }

        // The symptom list is read from the view model once, when the dialog is first built.
        if (symptomSelectDialog == null) {
            symptomSelectDialog = symptomSelectDialogManager.createSymptomSelectDialog(
                    requireActivity()
                    , viewModel.getSymptoms()
            );
        }

        AnchorViewKt.showAnchorView(symptomSelectDialog, anchorView);
    }

    private void setPrivacyPolicyMessage() {
        binding.privacyPolicyMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // The string resource is formatted with "<" and ">" around the link text, and both markers
        // are then stripped. For example, "See our <privacy policy>." gives linkText "privacy
        // policy" and the message "See our privacy policy.". The resource must contain both
        // markers, with "<" first, or substring throws.
        String PPString = getString(R.string.request_repair_pp_msg, "<", ">");
        String linkText = PPString.substring(PPString.indexOf('<') + 1, PPString.indexOf('>'));
        String pp_msg = PPString.replace("<", "").replace(">", "");
        SpannableStringBuilder spannable = new SpannableStringBuilder(pp_msg);

        // The clickable span and the highlight are applied to the marker-free text, so linkText
        // has to match that text exactly.
        setPrivacyPolicyLink(linkText, spannable);
        TextUtility.highlight(getActivity(), spannable, linkText, R.style.myproduct_privacy_policy_highlight);
        binding.privacyPolicyMsg.setText(spannable);
    }

    public void setPrivacyPolicyLink(String linkText, Spannable spannable) {
        TextUtility.makeClickableSpan(spannable, linkText, new Runnable() {
            @Override
            public void run() {
                // The click can arrive after the fragment is detached, and every branch below
                // needs an activity.
                if (getActivity() == null) {
                    return;
                }
                UsabilityLogger.eventLog("SQH26", "EQH254");

                // Checks the network first and shows an error dialog instead of opening a page
                // that cannot load.
                if (!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                } else {
                    Utility.openWebPage(getActivity(), GlobalData.getPrivacyPolicyUrl(), getActivity().getString(R.string.privacy_agreement), false);
                }
            }
        });
    }

    private void initLiveDateObserver() {
        // The fragment is the lifecycle owner, so delivery stops when it is destroyed; onDestroy
        // also removes the observer explicitly.
        viewModel.getResultData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle data) {
                if (data == null) {
                    return;
                }

                // "result" carries the ordinal of a RESULT constant; getInt returns 0 when the key
                // is missing.
                int resultValue = data.getInt("result");
                if (getActivity() == null) {
                    return;
                }

                if (resultValue == ServiceHistoryDetailViewModel.RESULT.ON_PROGRESS.ordinal()) {
                    showProgress(true);
                } else if (resultValue == ServiceHistoryDetailViewModel.RESULT.SERVER_SUCCESS.ordinal()) {
                    showProgress(false);

                    // Uses the same action as
                    // ServiceTrackingViewModel.ACTION_REFRESH_SERVICE_TRACKING_HISTORY, which
                    // makes an open tracking list reload page 1.
                    Intent intent = new Intent("com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY");
                    LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);

                    SMToast.makeText(getActivity(), R.string.request_repair_sent_msg, Toast.LENGTH_SHORT).show();
                    Bundle args = new Bundle();
                    // The tracking page receives this product's id through
                    // ServiceTrackingPageParam, and finishing the activity means Back does not
                    // return to the submitted form.
                    args.putParcelable(ServiceTrackingPageParam.KEY_PARAMETER, ServiceTrackingPageParam.createFromProductId(prodctId));
                    LinkCenter.getInstance().performLink(getActivity(), ActionLink.SERVICE_TRACKING.toString(), args);
                    getActivity().finish();
                } else if (resultValue == ServiceHistoryDetailViewModel.RESULT.SERVER_FAIL.ordinal()) {
                    showProgress(false);

                    int errorCode = data.getInt("errorCode");
                    String errorMessage = data.getString("errorMessage");
                    Log.error(TAG, "Error Code : " + errorCode + " Error Message : " + errorMessage);
                    // The listed server codes each map to a toast; any other code opens the
                    // generic server error dialog, which is given the code.
                    switch (errorCode) {
                        case 4082:
                            SMToast.makeText(getActivity(), R.string.product_registration_is_being_processed, Toast.LENGTH_SHORT).show();
                            break;
                        case 4085:
                            SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                            break;
                        case 4092:
                            SMToast.makeText(getActivity(), "Already registered product. Duplicate registrations are not supported.", Toast.LENGTH_SHORT).show();
                            break;
                        case 4097:
                            SMToast.makeText(getActivity(), "The service of this product is not supported in this country.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            DialogsCommon.showServerErrorDialog(getActivity(), errorCode);
                            break;
                    }
                } else if (resultValue == RepairRequestViewModel.RESULT.EMPTY_DESCRIPTION.ordinal()) {
                    // The remaining branches handle validation results from the view model, so no
                    // request was sent and the progress dialog was never opened.
                    SMToast.makeText(getActivity(), R.string.request_repair_error_no_text_entered, Toast.LENGTH_SHORT).show();
                } else if (resultValue == RepairRequestViewModel.RESULT.LONG_DESCRIPTION.ordinal()) {
                    // The limit quoted in the message comes from the same integer resource used
                    // for the maximum description length.
                    SMToast.makeText(getActivity(), getString(R.string.request_repair_error_length, getResources().getInteger(R.integer.myproduct_repair_request_description_max)), Toast.LENGTH_SHORT).show();
                } else if (resultValue == RepairRequestViewModel.RESULT.EMPTY_PHONE_NUMBER.ordinal()) {
                    SMToast.makeText(getActivity(), R.string.request_repair_error_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (resultValue == RepairRequestViewModel.RESULT.LONG_PHONE_NUMBER.ordinal()) {
                    SMToast.makeText(getActivity(), R.string.request_repair_error_invalid_phone_number, Toast.LENGTH_SHORT).show();
                } else if (resultValue == RepairRequestViewModel.RESULT.INVALID_NETWORK.ordinal()) {
                    showNetworkErrorDialog(binding.send);
                } else if (resultValue == RepairRequestViewModel.RESULT.EMPTY_SYMPTOM.ordinal()) {
                    SMToast.makeText(getActivity(), R.string.request_repair_error_empty_symptom, Toast.LENGTH_SHORT).show();
                } else if (resultValue == RepairRequestViewModel.RESULT.INVALID_PRODUCT_ID.ordinal()) {
                    SMToast.makeText(getActivity(), R.string.product_has_been_removed_massage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed here so that no window stays attached to the finished
        // activity.
        viewModel.getResultData().removeObservers(this);

        symptomSelectDialogManager.destroy();
        if (symptomSelectDialog != null && symptomSelectDialog.isShowing()) {
            symptomSelectDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /*********************************************************************************************************
     * Private methods
     *********************************************************************************************************/
    private String getEmail() {
        AccountManager accMan = AccountManager.get(getActivity());
        if (accMan != null) {
            // Only accounts of this one type are read, and the first one found supplies the email;
            // an empty string is returned when there is none.
            Account[] all_accounts = accMan.getAccountsByType("com.sybebex.app.signin");
            if (all_accounts.length > 0) {
                Account samsung_account = all_accounts[0]; // get the first samsung account
                return samsung_account.name;
            }
        }
        return "";
    }

    private void showNetworkErrorDialog(View anchorView) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(R.string.request_repair_check_pp_dialog_title)
                .setMessage(R.string.request_repair_network_error_msg)
                .setPositiveButton(R.string.device_dialog_ok_button, null);
        AnchorViewKt.showAnchorDialog(dialog, anchorView);
    }

    private void showSendDialog(View anchorView) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        // OK submits the request, the neutral button moves focus to the phone number field so the
        // number can be edited before sending, and Cancel just closes the dialog.
        dialog.setTitle(R.string.request_repair_send_dialog_title)
                .setMessage(R.string.request_repair_send_dialog_msg)
                .setPositiveButton(R.string.device_dialog_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repairRequest();
                    }
                })
                .setNeutralButton(R.string.request_repair_send_dialog_change_number_button, (dialogInterface, which) -> binding.phoneNumber.requestFocus())
                .setNegativeButton(R.string.dialog_cancel_button, null);
        AnchorViewKt.showAnchorDialog(dialog, anchorView);
    }

    private void repairRequest() {
        String description = binding.description.getText().toString();
        // Every non-digit character is removed, so "+1 (555) 010-2000" becomes "15550102000"; the
        // length and emptiness checks happen in the view model.
        String phoneNumber = binding.phoneNumber.getText().toString().replaceAll("[^\\d]", "");

        Bundle data = new Bundle();
        data.putLong("productId", prodctId);
        data.putString("description", description);
        data.putString("phoneNumber", phoneNumber);

        // The outcome comes back asynchronously through getResultData, starting with ON_PROGRESS
        // when the request is under way.
        viewModel.request(data);
    }

    private void showProgress(boolean show) {
        if (isActivityFinished()) {
            return;
        }

        // The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss it while
        // a request is in flight.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        // isShowing is checked so that repeated results neither show the dialog twice nor dismiss
        // a dialog that is not showing.
        if (show) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
