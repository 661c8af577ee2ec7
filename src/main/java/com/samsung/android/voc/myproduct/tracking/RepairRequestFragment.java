/*
 * Shows a repair request form for one product, submits it through RepairRequestViewModel, and
 * reacts to the outcomes that the view model reports. The form is prefilled with the modelNumber
 * argument, the user's full name from configuration data, and the name of an account of one type.
 * Send opens a confirmation dialog, and its OK button calls repairRequest, which passes the
 * description and the digits-only phone number to the view model. The view model's result LiveData
 * then drives the UI: a progress dialog while the request runs, toasts or dialogs for validation,
 * network and server errors, and on success a jump to service history followed by finishing the
 * activity. A privacy policy notice with a tappable link is also built.
 */
package com.samsung.android.voc.myproduct.tracking;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.TextUtility;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.databinding.LayoutRepairRequestNewBinding;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.zdata.GlobalData;

public class RepairRequestFragment extends BaseFragment {
    private static final String TAG = RepairRequestFragment.class.getCanonicalName();
    private RepairRequestViewModel mViewModel;
    private ProgressDialog mProgressDialog;

    private LayoutRepairRequestNewBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, and onActivityCreated depends on it, so the two must run in
        // this order.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_repair_request_new, container, false);
        _title = getContext().getString(R.string.sr_repair_request);
        updateActionBar();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its result LiveData survive
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(RepairRequestViewModel.class);
        mBinding.setViewModel(mViewModel);
        // With no arguments, or no modelNumber key, the model name is null.
        mViewModel.setModelName(getArguments() != null ? getArguments().getString("modelNumber") : null);

        ConfigurationData config = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // The name stays null when there is no configuration data or no user in it.
        mViewModel.setName((config == null || config.getUser() == null) ? null : config.getUser().getFullUserName());
        mViewModel.setEmail(getEmail());

        setPrivacyPolicyMessage();
        initLiveDateObserver();

        mBinding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocApplication.eventLog("SQH26", "EQH252");
                showSendDialog();
            }
        });

    }

    /**
     * The string resource is formatted with "<" and ">" to mark the link text, and the text
     * between them becomes the link. For example, "Read our <policy>." yields the link text
     * "policy" and the display "Read our policy.". Every "<" and ">" is then stripped from the
     * message.
     */
    public void setPrivacyPolicyMessage() {
        // LinkMovementMethod is needed for the clickable span to receive taps.
        mBinding.privacyPolicyMsg.setMovementMethod(LinkMovementMethod.getInstance());
        String strMessage = getString(R.string.tracking_your_personal_information, "<", ">");
        String strJustLink = strMessage.substring(strMessage.indexOf("<") + 1, strMessage.indexOf(">"));
        strMessage = strMessage.replace("<", "").replace(">", "");
        Spannable display = new SpannableStringBuilder(strMessage);
        setPrivacyPolicyLink(strJustLink, display);
        // The cast works because display was created as a SpannableStringBuilder.
        TextUtility.highlight(getActivity(), (SpannableStringBuilder) display, strJustLink, R.color.color_blue_link);
        mBinding.privacyPolicyMsg.setText(display);
    }


    /**
     * Tapping the link logs an event. It then shows the network error dialog when offline, and
     * otherwise opens the privacy policy URL under the privacy policy title.
     */
    public void setPrivacyPolicyLink(String strJustLink, Spannable display) {
        TextUtility.makeClickableSpan(display, strJustLink, new Runnable() {
                    @Override
                    public void run() {
                        VocApplication.eventLog("SQH26", "EQH254");
                        if (!Utility.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(getActivity());
                        } else {
                            Utility.openWebPage(getActivity(), GlobalData.getPrivacyPolicyUrl(), getActivity().getString(R.string.privacy_policy), false);
                        }
                    }
                }
        );
    }

    private void initLiveDateObserver() {
        mViewModel.getResultData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(@Nullable Bundle data) {
                // The view model stores RESULT ordinals as ints, so each branch compares against
                // ordinal() of the same enum.
                int result = data.getInt("result");

                if (result == RepairRequestViewModel.RESULT.ON_PROGRESS.ordinal()) {
                    // The ON_PROGRESS branch only shows the dialog, and each server outcome hides
                    // it again.
                    showProgress(true);
                } else if (result == RepairRequestViewModel.RESULT.SERVER_SUCCESS.ordinal()) {
                    showProgress(false);
                    Toast.makeText(getActivity(), R.string.showroom_submitted, Toast.LENGTH_SHORT).show();

                    Bundle bundle = new Bundle();
                    // The productId argument is forwarded to service history, falling back to -1
                    // when there are no arguments.
                    bundle.putLong("productId", getArguments() != null ? getArguments().getLong("productId") : -1);
                    bundle.putString("modelNumber", getArguments() != null ? getArguments().getString("modelNumber") : null);
                    ActionLinkManager.performActionLink(getActivity(), ActionLink.SERVICE_HISTORY.toString(), bundle);

                    // Service history is launched before finishing, so the user lands there
                    // instead of returning to the form.
                    getActivity().finish();
                } else if (result == RepairRequestViewModel.RESULT.SERVER_FAIL.ordinal()) {
                    showProgress(false);

                    int errorCode = data.getInt("errorCode");
                    String errorMessage = data.getString("errorMessage");
                    Log.error(TAG, "Error Code : " + errorCode + " Error Message : " + errorMessage);

                    // Each recognised server error code gets its own toast, and any other code
                    // falls to the generic server error dialog, which also receives the code.
                    switch (errorCode) {
                        case 4082:
                            Toast.makeText(getActivity(), R.string.name_includes_invalid_characters, Toast.LENGTH_SHORT).show();
                            break;
                        case 4085:
                            Toast.makeText(getActivity(), R.string.error_1440, Toast.LENGTH_SHORT).show();
                            break;
                        case 4092:
                            Toast.makeText(getActivity(), "Already registered product. Duplicate registrations are not supported.", Toast.LENGTH_SHORT).show();
                            break;
                        case 4097:
                            Toast.makeText(getActivity(), "The service of this product is not supported in this country.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            DialogsCommon.showServerErrorDialog(getActivity(), errorCode);
                            break;
                    }
                } else if (result == RepairRequestViewModel.RESULT.EMPTY_DESCRIPTION.ordinal()) {
                    Toast.makeText(getActivity(), R.string.enter_request_details, Toast.LENGTH_SHORT).show();
                } else if (result == RepairRequestViewModel.RESULT.LONG_DESCRIPTION.ordinal()) {
                    // The maximum length in the message comes from the oor_max_len integer
                    // resource.
                    Toast.makeText(getActivity(), getString(R.string.oor_less_pd_self_resol_input_record_max_len, getResources().getInteger(R.integer.oor_max_len)), Toast.LENGTH_SHORT).show();
                } else if (result == RepairRequestViewModel.RESULT.EMPTY_PHONE_NUMBER.ordinal()) {
                    Toast.makeText(getActivity(), R.string.enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (result == RepairRequestViewModel.RESULT.LONG_PHONE_NUMBER.ordinal()) {
                    Toast.makeText(getActivity(), R.string.phone_number_too_long, Toast.LENGTH_SHORT).show();
                } else if (result == RepairRequestViewModel.RESULT.INVALID_NETWORK.ordinal()) {
                    // Only this result shows a dialog built in this fragment; the other validation
                    // results show a toast.
                    showNetworkErrorDialog();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes observers owned by this fragment and dismisses a still-visible progress dialog,
        // so it does not outlive the fragment.
        mViewModel.getResultData().removeObservers(this);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns the name of the first account of the given type, or an empty string when there is
     * none.
     */
    private String getEmail() {
        String possibleEmail = "";
        AccountManager manager = AccountManager.get(getActivity());
        if (manager != null) {
            Account[] accounts = manager.getAccountsByType("com.sybebex.app.signin");
            if (accounts.length > 0) {
                possibleEmail = accounts[0].name;
            }
        }

        return possibleEmail;
    }

    /**
     * The OK button has no listener, so it only closes the dialog.
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.network_error)
                .setMessage(R.string.oor_less_sr_input_sr_info_invalid_network)
                .setPositiveButton(R.string.oor_btn_ok, null);
        dialog.show();
    }

    /**
     * OK submits the request, the neutral button moves focus to the phone field so the user can
     * recheck it, and Cancel just closes the dialog.
     */
    public void showSendDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.dialog_are_you_sure_you_want_to_send)
                .setMessage(R.string.dialog_make_sure_info_is_correct)
                .setPositiveButton(R.string.oor_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        repairRequest();
                    }
                })
                .setNeutralButton(R.string.show_description_check_information, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBinding.phoneNumber.requestFocus();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel_button, null);

        dialog.show();
    }

    private void repairRequest() {
        String description = mBinding.description.getText().toString();
        // Every non-digit is removed. For example, "+12 (345) 678-90" becomes "1234567890", and
        // this stripped length is what the view model checks against its 30-character limit.
        String phoneNumber = mBinding.phoneNumber.getText().toString().replaceAll("[^\\d]", "");

        Bundle bundle = new Bundle();
        // -1 is sent as productId when the fragment has no arguments.
        bundle.putLong("productId", getArguments() != null ? getArguments().getLong("productId") : -1);
        bundle.putString("description", description);
        bundle.putString("phoneNumber", phoneNumber);

        mViewModel.request(bundle);
    }

    /**
     * One dialog is created lazily and then reused. Nothing happens once isActivityFinished
     * reports true, and the show/dismiss calls are skipped when the dialog is already in the
     * wanted state.
     */
    private void showProgress(boolean show) {
        if (isActivityFinished()) {
            return;
        }
        if (mProgressDialog == null) {
            ProgressDialog progressDlg = new ProgressDialog(getActivity());
            progressDlg.setMessage(getResources().getString(R.string.loading));
            progressDlg.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it while the request is in flight; only a
            // server result hides it.
            progressDlg.setCancelable(false);
            mProgressDialog = progressDlg;
        }

        if (show) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


}
