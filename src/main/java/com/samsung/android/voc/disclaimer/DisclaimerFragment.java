/*
 * Shows the first-run agreement screen in either general or rewards mode, chosen by the boolean
 * "rewards" fragment argument. onActivityCreated sets up the views, picks and configures the
 * matching view model, and subscribes to its streams; those streams decide which views are
 * visible, which disclaimer text with tappable links appears, the checkbox states and the progress
 * bar. User input goes back to the view model through click listeners, throttled click streams and
 * uiEventSubject, which carries taps on link spans. One-off view-model events are collected in
 * onStart and open dialogs, web pages or the next activity. In rewards mode a local broadcast
 * receiver is registered in onResume and removed in onPause, and account results arrive through
 * onActivityResult.
 */
package com.samsung.android.voc.disclaimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.loyalty.R;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.web.RewardsWebActivity;
import com.samsung.android.rewards.utils.RewardsApiErrorUtils;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.DisclaimerLink;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.databinding.FragmentDisclaimerBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.web.WebLinkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DisclaimerFragment extends BaseFragment {
    /**
     * Argument keys: REWARDS selects rewards mode and is read as false when absent;
     * REWARDS_COUNTRY is handed to the rewards view model and may be null.
     */
    private static final String REWARDS = "rewards";
    private static final String REWARDS_COUNTRY = "rewardsCountry";

    /**
     * Set in onCreateView; every other method reads it without a null check, so they all depend on
     * the view already existing.
     */
    private FragmentDisclaimerBinding binding;

    /**
     * Assigned in registerViewModel during onActivityCreated. onResume and handleRewardsSAState
     * check it for null; the other callbacks assume it is set.
     */
    private DisclaimerViewModel viewModel;
    /**
     * Receives the link behind each tapped span built by getClickableText. onStart throttles it to
     * one link per second and forwards it to the view model, so spans can be built before that
     * subscription exists.
     */
    private PublishSubject<DisclaimerLink> uiEventSubject = PublishSubject.create();
    private RewardsApiErrorUtils mRewardsErrorUtils;
    /**
     * Kept so that a second call to showUninstallUSMembersDialog while it is showing dismisses it
     * instead of opening another.
     */
    private AlertDialog mDisableDialog;
    /**
     * Set true when the user confirms the uninstall or disable dialog. If it is still true on the
     * next onResume, that resume submits the agreement once and clears it. The uninstall
     * completion callback clears it itself.
     */
    private boolean isShowUninstallDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view.
        binding = FragmentDisclaimerBinding.inflate(inflater, parent, false);
        Utility.setListWidth(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset on every activity creation so that a stale flag cannot submit the agreement in the
        // next onResume.
        isShowUninstallDialog = false;
        // The error helper is built per activity and told to finish that activity after it handles
        // an API error.
        mRewardsErrorUtils = RewardsApiErrorUtils.Companion.newInstance(getActivity());
        mRewardsErrorUtils.setFinishActivity(true);
        // initViews and registerViewEvent install handlers that read viewModel only when they
        // fire, so they tolerate running around registerViewModel. The view model must be assigned
        // here before onStart subscribes to its UI events.
        initViews();
        registerViewModel();
        registerViewEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only rewards mode starts the account activities whose results are handled here.
        if(isRewards()) {
            handleRewardsSAResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isRewards()) {
            // The page log id depends on the mode.
            DIUsabilityLogKt.pageLog("RW001", null, true);
        }else {
            DIUsabilityLogKt.pageLog("SBS2", null, true);
        }
        // Covers the return from the disable flow, which starts another screen without a
        // completion callback. Example: status 2 sets the flag, the user disables the package and
        // comes back, and this resume calls onAgreeClicked once.
        if(isShowUninstallDialog && viewModel != null) {
            viewModel.onAgreeClicked();
            isShowUninstallDialog = false;
        }
        if(isRewards()) {
            // Registers the session receiver on every resume; onPause unregisters it, so the two
            // calls stay paired.
            handleRewardsSAState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isRewards()) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRewardsLocalBroadCastReceiver);
        }
    }

    /**
     * With no arguments the fragment is in general mode.
     */
    private boolean isRewards() {
        if(getArguments() != null) {
            return getArguments().getBoolean(REWARDS, false);
        }
        return false;
    }

    final private static String TAG = "Disclaimer";
    /**
     * Registered only in rewards mode and only for the SA_SESSION_EXPIRED action. It asks the user
     * to confirm their password and ignores broadcasts once the activity is finishing.
     */
    private BroadcastReceiver mRewardsLocalBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(getActivity().isFinishing()) {
                    return;
                }
                String action = intent.getAction();

                if ("com.samsung.android.rewards.SA_SESSION_EXPIRED".equals(action)) {
                    Log.i(TAG, "SA Session Expired. request password confirmation");
                    SamsungAccountHelper.getInstance(context).requestConfirmPasswordforSessionExpired(getActivity());
                }
            }
    };

    private void handleRewardsSAState() {
        Log.i(TAG, "handleRewardsSAState()");

        // The receiver is registered before the sign-in check so that session expiry is still
        // caught if no restart happens.
        IntentFilter tncTokenExpiredIntentFilter = new IntentFilter();
        tncTokenExpiredIntentFilter.addAction("com.samsung.android.rewards.SA_SESSION_EXPIRED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mRewardsLocalBroadCastReceiver, tncTokenExpiredIntentFilter);

        // REWARDS_LOGOUT is the mode for a signed-out user. A user who is signed in while in that
        // mode, or signed out while in any other mode, causes a full restart so that the screen is
        // rebuilt for the current account.
        if( viewModel != null) {
            // sign-in state no longer matches the agreement mode
            if (SamsungAccountUtil.isSignIn(getActivity()) == viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_LOGOUT)) {
                restartApplication();
            }
        }
    }

    /**
     * Request 104 handles the account check result. For result 1 with name verification required:
     * if CI verification is supported, it sets recheck to 1 and requests an access token, without
     * submitting here. Otherwise it sets recheck to 0 and submits. Result 1 without that extra,
     * and RESULT_OK (-1), both set recheck to 1 and submit. Any other result does nothing. Request
     * 103 stores the returned account data only on RESULT_OK, but submits the agreement whatever
     * the result.
     */
    private void handleRewardsSAResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 104:
                if(resultCode == 1) {
                    if(data.getBooleanExtra("name_verification_required", false)) {
                        if (RewardsUtils.isSupportCIVerification(getContext())) {
                            viewModel.setRecheckCiExist(1);
                            final String accessToken = PropertyUtil.getInstance().getAccessToken(getContext());
                            SamsungAccountHelper.getInstance(getActivity().getApplicationContext()).requestAccessTokenUsingFragment(this, accessToken, true);
                        }else {
                            viewModel.setRecheckCiExist(0);
                            viewModel.onAgreeClicked();
                        }
                    }else {
                        viewModel.setRecheckCiExist(1);
                        viewModel.onAgreeClicked();
                    }
                }else if(resultCode == Activity.RESULT_OK) {
                    viewModel.setRecheckCiExist(1);
                    viewModel.onAgreeClicked();
                }
                break;
            case 103:
                if(resultCode == Activity.RESULT_OK) {
                    RewardsUtils.handleSAResultData(getActivity().getApplicationContext(), data);
                }
                viewModel.onAgreeClicked();
                break;
            default:
                break;
        }
    }

    /**
     * ActionUri.restartApp relaunches the app from the current activity, so the screen is rebuilt
     * from a fresh start.
     */
    private void restartApplication() {
        Log.i(TAG, "Account changed. restartApplication");

        ActionUri.restartApp(requireActivity());
    }

    private void initViews() {
        // Each of the four text views emitted by the Observable is passed to
        // TextUtility.setFontScaleLarge on the main thread.
        bindTo(Lifecycle.State.CREATED, Observable.just(binding.description, binding.textDisclaimer, binding.textDisclaimerForRewardsGDPR, binding.chkMarketing)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TextUtility::setFontScaleLarge));

        // The underline flag is ORed into the existing flags so that other paint flags on these
        // views are kept.
        binding.termsDetail.setPaintFlags(binding.termsDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.privacyDetail.setPaintFlags(binding.privacyDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.dataShareDetail.setPaintFlags(binding.dataShareDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.dataTransferDetail.setPaintFlags(binding.dataTransferDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // throttleFirst drops any further taps within one second of the first, so a burst of taps
        // opens one page. Each row logs its own event id.
        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.termsDetail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    viewModel.onTermsClicked(DisclaimerLink.TERMS_CONDITIONS);
                    DIUsabilityLogKt.eventLog("SBS2", "EBS12", null, true);
                }));

        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.privacyDetail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    viewModel.onTermsClicked(DisclaimerLink.PP);
                    DIUsabilityLogKt.eventLog("SBS2", "EBS13", null, true);
                }));

        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.dataShareDetail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    viewModel.onTermsClicked(DisclaimerLink.THIRD_PARTY_DATA_SHARING);
                    DIUsabilityLogKt.eventLog("SBS2", "EBS14", null, true);
                }));
        bindTo(Lifecycle.State.CREATED, RxView.clicks(binding.dataTransferDetail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    viewModel.onTermsClicked(DisclaimerLink.DATA_TRANSFER);
                    DIUsabilityLogKt.eventLog("SBS2", "EBS15", null, true);
                }));
        // Runs once at setup; the marketing label does not depend on the mode.
        updateCheckMarketingText();
    }

    private void registerViewModel() {
        // The rewards subclass gets its mode and country before loadConfiguration runs, so loading
        // sees them. getArguments() is non-null here because isRewards returned true.
        if (isRewards()) {
            viewModel = ViewModelProviders.of(this).get(DisclaimerRewardsViewModel.class);
            ((DisclaimerRewardsViewModel)viewModel).setRewardsMode();
            ((DisclaimerRewardsViewModel)viewModel).setRewardsCountry(getArguments().getString(REWARDS_COUNTRY,null));
        }else {
            viewModel = ViewModelProviders.of(this).get(DisclaimerViewModel.class);
        }
        viewModel.loadConfiguration();

        // Sets the title for each device mode. Null values are skipped, and an unlisted mode
        // leaves the title unchanged.
        LiveDataReactiveStreams.fromPublisher(viewModel.getDeviceMode())
                .observe(this, deviceMode -> {
                    if (deviceMode == null) {
                        return;
                    }
                    switch (deviceMode) {
                        case GALAXY:
                            binding.title.setText(2131823297);
                            break;
                        case SAMSUNG:
                            binding.title.setText(2131823298);
                            break;
                        case REWARDS:
                            binding.title.setText(getString(R.string.srs_welcome_rewards, getString(R.string.app_name_rewards)));
                            break;
                    }
                });

        // While loading, the progress bar shows and the agree button and marketing box are
        // disabled. In TUR mode the button stays disabled even after loading, and only
        // checkAllAgreement enables it once the required boxes are checked.
        LiveDataReactiveStreams.fromPublisher(viewModel.getApiLoadingState()).observe(this,
                isLoading -> {
                    if (isLoading == null) {
                        return;
                    }
                    Log.i(TAG, "Loading: " + isLoading);
                    binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    if(viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.TUR)) {
                        setAgreementButton(false);
                    }else {
                        setAgreementButton(!isLoading);
                    }
                    binding.chkMarketing.setEnabled(!isLoading);
                });

        // View groups for each agreement mode; all is their union and is used to hide everything.
        // For example, tur shows nine views, while rewardsNonGdpr shows only the description and
        // the button.
        View[] gdpr = new View[]{binding.description, binding.chkMarketing, binding.textDisclaimer, binding.btnAgree};
        View[] nonGdpr = new View[]{binding.description, binding.textDisclaimer, binding.btnAgree};
        View[] rewardsGdpr = new View[]{binding.description, binding.textDisclaimer, binding.textDisclaimerForRewardsGDPR, binding.btnAgree};
        View[] rewardsNonGdpr = new View[]{binding.description, binding.btnAgree};
        View[] tur = new View[]{binding.description, binding.termsLayout, binding.privacyLayout, binding.dataShareLayout, binding.dataTransferLayout, binding.chkMarketing, binding.agreeToAllLayout, binding.textDisclaimer, binding.btnAgree};
        View[] all = new View[]{binding.description, binding.termsLayout, binding.privacyLayout, binding.dataShareLayout, binding.dataTransferLayout, binding.chkMarketing, binding.agreeToAllLayout, binding.textDisclaimer, binding.textDisclaimerForRewardsGDPR, binding.btnAgree};

        // Everything starts hidden, so nothing appears until the first CHECK_AGREEMENT state.
        for (View v : all) {
            v.setVisibility(View.GONE);
        }

        // distinctUntilChanged stops a repeated state from showing the views again or calling
        // proceedToNextActivity twice for DONE_AGREEMENT.
        Transformations.distinctUntilChanged(LiveDataReactiveStreams.fromPublisher(viewModel.getState())).observe(this, state -> {
            if (state == null) {
                return;
            }
            Log.i(TAG, "State : " + state.name());
            switch(state) {
                case CHECK_AGREEMENT:
                    binding.description.setText(getDescriptionText());
                    // The modes are tested in order: TUR, then REWARDS_LOGOUT, then the three
                    // rewards modes that share nonGdpr, then REWARDS_GDPR; any other mode falls to
                    // gdpr. showViews only reveals views, so hiding depends on a preceding ERROR
                    // or LOADING state.
                    if(viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.TUR)) {
                        showViews(tur);

                        // On API 26 and above with a signed-in account, the terms row is hidden;
                        // checkAllAgreement then enables the button without the terms checkbox.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtil.isSignIn(getActivity())) {
                            binding.termsLayout.setVisibility(View.GONE);
                        }
                    }else if(viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_LOGOUT)) {
                        showViews(rewardsNonGdpr);
                    }else if(viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_NON_GDPR) ||
                            viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_KOR) ||
                            viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_TUR)) {
                        showViews(nonGdpr);
                    }else if(viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.REWARDS_GDPR)) {
                        showViews(rewardsGdpr);
                    }else {
                        showViews(gdpr);
                    }
                    break;
                case DONE_AGREEMENT:
                    // Only a DisclaimerActivity host is told to proceed; with any other host
                    // nothing happens.
                    if (getActivity() instanceof DisclaimerActivity) {
                        String appName = getString(SecUtilityWrapper.isJPDevice() ? 2131820625 : com.adobe.marketing.mobile.R.string.app_name);
                        // Takes the best localized pattern for month, day and year, passes it
                        // through Util.removeDateSeparatorChar, and formats today's date with the
                        // result.
                        String sdf = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"))
                                .toPattern();
                        String date = new SimpleDateFormat(Util.removeDateSeparatorChar(sdf))
                                .format(new Date(System.currentTimeMillis()));
                        String settings = getString(R.string.settings);
                        
                        final String toastString;
                        // The two messages differ only by the marketing choice and take the
                        // arguments in the order app name, date, settings. Rewards mode skips the
                        // toast but still proceeds.
                        if(binding.chkMarketing.isChecked()) {
                            toastString = String.format(getString(2131823166), appName, date, settings);
                        }else {
                            toastString = String.format(getString(2131823169), appName, date, settings);
                        }
                        if(!isRewards()) {
                            ToastUtil.show(getActivity(), toastString, Toast.LENGTH_SHORT);
                            Log.i(TAG, toastString);
                        }
                        ((DisclaimerActivity) getActivity()).proceedToNextActivity();
                    }
                    break;
                // Error and loading hide every view, so the next CHECK_AGREEMENT starts from an
                // empty screen.
                case ERROR:
                case LOADING:
                    for(View v : all) {
                        v.setVisibility(View.GONE);
                    }
                    break;
            }
        });
        // Sets the disclaimer text and button label for the current mode; distinctUntilChanged
        // skips repeats of the same mode. The label is reset to the default first and some modes
        // override it. The links passed to getClickableText must follow the order of the
        // placeholder pairs in each string.
        LiveDataReactiveStreams.fromPublisher(viewModel.getAgreementMode().distinctUntilChanged()).observe(this, agreementMode -> {
            if (agreementMode == null) {
                return;
            }
            Log.i(TAG, agreementMode.name());
            binding.btnAgree.setText(getString(2131821295));
            switch(agreementMode) {
                case GDPR:
                    // On API 26 and above with a signed-in account, only the privacy link is
                    // shown, together with the divider; otherwise the text links privacy and
                    // terms.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtil.isSignIn(getActivity())) {
                        binding.textDisclaimer.setText(getClickableText(2131821304, DisclaimerLink.PP));
                        binding.divider.setVisibility(View.VISIBLE);
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821292, DisclaimerLink.PP, DisclaimerLink.TERMS_CONDITIONS));
                    }
                    break;
                case KOR:
                    // On API 28 and above the text has no permissions link. Between API 26 and 27,
                    // a signed-in user gets privacy and permissions links, and a signed-out user
                    // on any API below 28 gets terms, privacy and permissions.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if(SamsungAccountUtil.isSignIn(getActivity())) {
                            binding.textDisclaimer.setText(getClickableText(2131821305, DisclaimerLink.PP));
                            binding.divider.setVisibility(View.VISIBLE);
                        }else {
                            binding.textDisclaimer.setText(getClickableText(2131821293, DisclaimerLink.TERMS_CONDITIONS, DisclaimerLink.PP));
                        }
                    }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtil.isSignIn(getActivity())) {
                        binding.textDisclaimer.setText(getClickableText(2131821306, DisclaimerLink.PP, DisclaimerLink.PERMISSIONS));
                        binding.divider.setVisibility(View.VISIBLE);
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821294, DisclaimerLink.TERMS_CONDITIONS, DisclaimerLink.PP, DisclaimerLink.PERMISSIONS));
                    }
                    binding.btnAgree.setText(getString(2131820608));
                    break;
                case NON_GDPR:
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtil.isSignIn(getActivity())) {
                        binding.textDisclaimer.setText(getClickableText(2131821305, DisclaimerLink.PP));
                        binding.divider.setVisibility(View.VISIBLE);
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821293, DisclaimerLink.TERMS_CONDITIONS, DisclaimerLink.PP));
                    }
                    binding.btnAgree.setText(getString(2131820608));
                    break;
                case TUR:
                    binding.textDisclaimer.setText(getString(2131823154));
                    break;
                case REWARDS_GDPR:
                    // A user who has already joined rewards sees only the members privacy link
                    // plus a plain second text. A new user gets members and rewards privacy links
                    // plus a rewards terms link in the second text view, which needs its own
                    // LinkMovementMethod.
                    binding.divider.setVisibility(View.VISIBLE);

                    if(viewModel.isRewardsJoined()) {
                        binding.textDisclaimer.setText(getClickableText(2131821307, DisclaimerLink.MEMBERS_PP));
                        binding.textDisclaimerForRewardsGDPR.setText(getString(2131821310));
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821311, DisclaimerLink.MEMBERS_PP, DisclaimerLink.REWARDS_PP));
                        binding.textDisclaimerForRewardsGDPR.setText(getClickableText(2131821314, DisclaimerLink.REWARDS_TERMS_CONDITIONS));
                    }
                    binding.textDisclaimerForRewardsGDPR.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case REWARDS_NON_GDPR:
                    if(viewModel.isRewardsJoined()) {
                        binding.textDisclaimer.setText(getClickableText(2131821309, DisclaimerLink.MEMBERS_PP));
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821313, DisclaimerLink.MEMBERS_PP, DisclaimerLink.REWARDS_TERMS_CONDITIONS, DisclaimerLink.REWARDS_PP));
                    }
                    binding.btnAgree.setText(getString(2131820608));
                    break;
                case REWARDS_KOR:
                    if(viewModel.isRewardsJoined()) {
                        // Below API 28 the members permission link is added; this mirrors the KOR
                        // case.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            binding.textDisclaimer.setText(getClickableText(2131821309, DisclaimerLink.MEMBERS_PP));
                        }else {
                            binding.textDisclaimer.setText(getClickableText(2131821308, DisclaimerLink.MEMBERS_PP, DisclaimerLink.MEMBERS_PERMISSION));
                        }
                    }else {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            binding.textDisclaimer.setText(getClickableText(2131821313, DisclaimerLink.MEMBERS_PP, DisclaimerLink.REWARDS_TERMS_CONDITIONS, DisclaimerLink.REWARDS_PP));
                        }else {
                            binding.textDisclaimer.setText(getClickableText(2131821312, DisclaimerLink.MEMBERS_PP, DisclaimerLink.REWARDS_TERMS_CONDITIONS, DisclaimerLink.REWARDS_PP, DisclaimerLink.MEMBERS_PERMISSION));
                        }
                    }
                    binding.btnAgree.setText(getString(2131820608));
                    break;
                case REWARDS_TUR:
                    if(viewModel.isRewardsJoined()) {
                        binding.textDisclaimer.setText(getString(2131823154));
                    }else {
                        binding.textDisclaimer.setText(getClickableText(2131821313, DisclaimerLink.MEMBERS_PP, DisclaimerLink.REWARDS_TERMS_CONDITIONS, DisclaimerLink.REWARDS_PP));
                    }
                    break;
                case REWARDS_TOKEN:
                    // This mode first fetches a token, and loadConfigAfterGetSAToken reloads the
                    // configuration on success.
                    loadConfigAfterGetSAToken();
                    break;
                case REWARDS_CI:
                    final Context applicationContext = getActivity().getApplicationContext();
                    // Starts the account check-list activity; its result comes back as request 104
                    // in handleRewardsSAResult.
                    SamsungAccountHelper.getInstance(applicationContext).requestCheckListValidationUsingFragment(this);
                    binding.btnAgree.setText(getString(2131820608));
                    break;
            }
            // Without a movement method, the ClickableSpans in the text would not receive taps.
            binding.textDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        });
        // Each checkbox observer copies the view model's value to the box and then re-evaluates
        // the TUR button. The allChk observer only copies its value; checkAllAgreement derives
        // allChk from the other boxes and pushes it back through onAllChecked.
        LiveDataReactiveStreams.fromPublisher(viewModel.getTermsChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.termsChk.setChecked(value);
            checkAllAgreement();
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getPrivacyChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.privacyChk.setChecked(value);
            checkAllAgreement();
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getDataShareChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.dataShareChk.setChecked(value);
            checkAllAgreement();
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getDataTransferChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.dataTransferChk.setChecked(value);
            checkAllAgreement();
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getAllChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.allChk.setChecked(value);
        });
        LiveDataReactiveStreams.fromPublisher(viewModel.getMarketingChecked()).observe(this, value -> {
            if (value == null) {
                return;
            }
            binding.chkMarketing.setChecked(value);
            checkAllAgreement();
        });
        // The isPermission binding variable switches the layout to the permission view. The list
        // and the close button are set up each time the value becomes true.
        LiveDataReactiveStreams.fromPublisher(viewModel.getKorPermissionLaunched()).observe(this, value -> {
            if (value == null) {
                return;
            }
            if(value) {
                binding.setIsPermission(true);
                initPermissionViews();
            }else {
                binding.setIsPermission(false);
            }
        });

    }

    /**
     * On success the configuration is reloaded with the token in place. On failure, code RWD1N3005
     * leads to the duplicated-CI dialog, and any other failure, including a null response, is
     * reported as an SA_01 error from source SA.
     */
    private void loadConfigAfterGetSAToken(){
        final Context applicationContext = getActivity().getApplicationContext();
        RewardsRequestManager.getInstance(applicationContext).requestSATokenUsingAidlWithCallback(applicationContext, new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                viewModel.loadConfiguration();
            }
            @Override
            public void onFail(ErrorResponse errorResponse) {
                Log.i(TAG, "get rewards token failed");
                if((errorResponse != null) && "RWD1N3005".equals(errorResponse.errorCode)){
                    showDuplicatedCIDialog();
                } else{
                    mRewardsErrorUtils.handleApiError(new ErrorResponse("SA", "SA_01"));
                }
            }
        });
    }

    /**
     * Tolerates a null array and only sets views to VISIBLE; it never hides any.
     */
    private void showViews(View[] views) {
        if(views != null) {
            for(View v : views) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called when the agree button is tapped while the package is present. Status 1 uninstalls the
     * package and, on completion, submits the agreement if the network is up. Status 2 starts
     * disabling it, and onResume submits later through isShowUninstallDialog. Any other status
     * returns without a dialog, so that tap submits nothing.
     */
    private void showUninstallUSMembersDialog(final Context context) {
        if (mDisableDialog != null && mDisableDialog.isShowing()) {
            mDisableDialog.dismiss();
            mDisableDialog = null;
            return;
        }
        final DialogInterface.OnClickListener positiveButtonClickListener;
        int status = USMembersUninstaller.getStatus(context);
        switch (status) {
            case 1: // installed and enabled
                positiveButtonClickListener = (dialog, which) -> {
                    isShowUninstallDialog = true;
                    DIUsabilityLogKt.eventLog("SBS2", "EBS19", null, true);
                    USMembersUninstaller.uninstallUSMembers(context, () -> {
                        isShowUninstallDialog = false;
                        if(NetworkUtil.isNetworkAvailable()) {
                            viewModel.onAgreeClicked();
                        }else {
                            DialogsCommon.showNetworkErrorDialog(getActivity());
                        }
                    });
                };
                break;

            case 2: // needs to be disabled
                positiveButtonClickListener = (dialog, which) -> {
                    isShowUninstallDialog = true;
                    DIUsabilityLogKt.eventLog("SBS2", "EBS19", null, true);
                    USMembersUninstaller.startDisable(context);
                };
                break;

            default:
                return;
        }
        // The dialog cannot be cancelled, so the user has to press the positive button to
        // continue.
        mDisableDialog = new AlertDialog.Builder(getSafeActivity())
                .setMessage(2131823250)
                .setCancelable(false)
                .setPositiveButton(com.prolificinteractive.materialcalendarview.R.string.next, positiveButtonClickListener)
                .show();
    }

    /**
     * Applies only in TUR mode. The button is enabled when all four required boxes are checked,
     * or, on API 26 and above when signed in, when the three boxes other than terms are checked.
     * Marketing is optional and only decides allChk. Example: four required boxes checked with
     * marketing off gives an enabled button and an unchecked allChk.
     */
    private void checkAllAgreement() {
        if(!viewModel.checkAgreementMode(DisclaimerViewModel.AgreementMode.TUR)) {
            return;
        }

        if(binding.termsChk.isChecked()
                && binding.privacyChk.isChecked()
                && binding.dataShareChk.isChecked()
                && binding.dataTransferChk.isChecked()) {
            setAgreementButton(true);

            if(binding.chkMarketing.isChecked()) {
                binding.allChk.setChecked(true);
                viewModel.onAllChecked(true);
            }else {
                binding.allChk.setChecked(false);
                viewModel.onAllChecked(false);
            }
        }else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtil.isSignIn(getActivity())
                    && binding.privacyChk.isChecked()
                    && binding.dataShareChk.isChecked()
                    && binding.dataTransferChk.isChecked()) {
                setAgreementButton(true);

                if(binding.chkMarketing.isChecked()) {
                    binding.allChk.setChecked(true);
                    viewModel.onAllChecked(true);
                }else {
                    binding.allChk.setChecked(false);
                    viewModel.onAllChecked(false);
                }
            }else {
                binding.allChk.setChecked(false);
                viewModel.onAllChecked(false);
                setAgreementButton(false);
            }
        }
    }

    /**
     * A disabled button is dimmed to 40% opacity as well as made non-clickable.
     */
    private void setAgreementButton(boolean enable) {
        binding.btnAgree.setEnabled(enable);
        if (enable) {
            binding.btnAgree.setAlpha(1.0f);
        } else {
            binding.btnAgree.setAlpha(0.4f);
        }
    }

    /**
     * Turns marker pairs in the string into bold clickable spans, one per link: %1$s…%2$s for the
     * first link, %3$s…%4$s for the second, up to four links. Example: "See %1$sPrivacy%2$s." with
     * PP gives "See Privacy." where "Privacy" is bold and tapping it emits PP. With no links it
     * returns an empty string.
     */
    private CharSequence getClickableText(@StringRes int resId, DisclaimerLink ... disclaimerLink) {
        if (disclaimerLink == null || disclaimerLink.length == 0) {
            return "";
        }
        final String[][] FORMAT_ARG = {
                { "%1$s", "%2$s" },
                { "%3$s", "%4$s" },
                { "%5$s", "%6$s" },
                { "%7$s", "%8$s" }
        };

        // Every marker is four characters long, so this one length is used to step over both the
        // opening and the closing marker.
        int argLen = FORMAT_ARG[0][0].length();
        String rawString = getString(resId);
        int sPos = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for(int i=0;i<disclaimerLink.length;i++) {
            final int curIdx = i;

            // curIdx captures the loop index so that each span emits its own link when tapped.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Log.d("Disclaimer", "CLICK");
                    uiEventSubject.onNext(disclaimerLink[curIdx]);
                }
            };

            // Fresh span objects are created on each pass, so each link range gets its own click
            // and bold styles.
            CharacterStyle styles[] = { clickableSpan, new StyleSpan(Typeface.BOLD) };
            String argPair[] = FORMAT_ARG[i];
            int fPos = rawString.indexOf(argPair[0], sPos);
            int ePos = rawString.indexOf(argPair[1]);
            // If a pair is missing, the loop stops; any later links get no span, and the rest of
            // the string is appended as it is.
            if (fPos < 0 || ePos < 0) break;
            builder.append(rawString.substring(sPos, fPos));
            // The next search starts after the closing marker, so text between pairs is copied
            // once.
            sPos = ePos + argLen;
            String argument = rawString.substring(fPos + argLen, ePos);

            int startPos = builder.length();
            builder.append(argument);
            for (CharacterStyle style: styles) {
                builder.setSpan(style, startPos, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Appends the text after the last processed marker; if no pair was found, this is the
        // whole string.
        builder.append(rawString.substring(sPos));
        return builder;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Link taps are throttled to one per second and logged with the link's own logId under the
        // page id for the current mode.
        bindTo(Lifecycle.State.STARTED, uiEventSubject
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(it -> {
                    viewModel.onTermsClicked(it);
                    if(isRewards()) {
                        DIUsabilityLogKt.eventLog("RW001", it.logId, null, true);
                    }else {
                        DIUsabilityLogKt.eventLog("SBS2", it.logId, null, true);
                    }
                }));

        // One-off view-model events are handled on the main thread. Events that arrive after the
        // fragment has detached are dropped.
        bindTo(Lifecycle.State.STARTED, viewModel.getUiEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (getActivity() == null) return;

                    if (it instanceof DisclaimerEvent.VM.ServerError) {
                        DisclaimerEvent.VM.ServerError event = (DisclaimerEvent.VM.ServerError)it;
                        // Error code -10 shows the server error dialog without a retry option;
                        // every other code allows retry.
                        boolean retryDialog = event.code() != -10;
                        DialogsCommon.showServerErrorDialog(getActivity(), event.code(), retryDialog);
                    } else if (it instanceof DisclaimerEvent.VM.DstFailed) {
                        // Settings opens the date and time settings screen, and the negative
                        // button finishes the activity; the dialog cannot be dismissed in any
                        // other way.
                        new AlertDialog.Builder(getActivity())
                                .setMessage(SecUtilityWrapper.isTabletDevice() ? 2131821322 : 2131821321)
                                .setPositiveButton(R.string.settings, (dialog, which) -> {
                                    ActionUri.GENERAL.perform(getActivity(), "voc://activity/setting?type=DATE_TIME&guideText=", null);
                                })
                                .setNegativeButton(2131820887, (dialog, which) -> getActivity().finish())
                                .setCancelable(false)
                                .show();
                    } else if (it instanceof DisclaimerEvent.VM.NoNetwork) {
                        DialogsCommon.showNetworkErrorDialog(
                                getActivity(),
                                getString(R.string.network_error_dialog_title),
                                getString(R.string.network_error_dialog_body),
                                false,
                                true,
                                false
                        );
                    } else if (it instanceof DisclaimerEvent.VM.NoTermsConditions) {
                        DialogsCommon.showNoTermsAndConditionDialog(getActivity());
                    } else if (it instanceof DisclaimerEvent.VM.ShowURL) {
                        final String title = SecUtilityWrapper.isJPDevice() ? getString(2131820625) : getString(com.adobe.marketing.mobile.R.string.app_name);
                        WebLinkUtil.openTermsPage(getActivity(), ((DisclaimerEvent.VM.ShowURL)it).url(), title, false);
                    } else if (it instanceof DisclaimerEvent.VM.ShowRewardsTerms) {
                        DisclaimerEvent.VM.ShowRewardsTerms event = (DisclaimerEvent.VM.ShowRewardsTerms)it;
                        Intent intent = new Intent(getContext(), RewardsWebActivity.class);
                        // The activity is started from a context rather than from the fragment, so
                        // it is launched as a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("web_view_title_string", event.termsTitle());
                        intent.putExtra("web_view_tnc_id", event.termsId());
                        getContext().startActivity(intent);
                    } else if (it instanceof DisclaimerEvent.VM.RewardsError) {
                        final DisclaimerEvent.VM.RewardsError event = (DisclaimerEvent.VM.RewardsError)it;
                        // RWD1N3005 gets the same duplicated-CI handling as a failed token
                        // request; other codes go to the shared API error helper.
                        if("RWD1N3005".equals(event.code())) {
                            showDuplicatedCIDialog();
                        }else {
                            mRewardsErrorUtils.handleApiError(new ErrorResponse(event.code(), null));
                        }
                    }else {
                        Log.i(TAG, "Unknown class : " + it);
                    }
                }));
    }

    /**
     * Skipped when the binding has no permission view. The list shows every Permission value in
     * declaration order. The close button submits the agreement, or shows the network error dialog
     * when offline.
     */
    private void initPermissionViews() {
        if(binding.viewPermission != null) {
            final RecyclerView list = binding.viewPermission.findViewById(R.id.permission_list);
            KorPermissionListAdapter mPermissionListAdapter = new KorPermissionListAdapter();
            list.setAdapter(mPermissionListAdapter);
            list.seslSetGoToTopEnabled(true);

            List<Permission> mList = new ArrayList<>();
            mList.addAll(Arrays.asList(Permission.values()));
            mPermissionListAdapter.submitList(mList);

            binding.viewPermission.findViewById(R.id.permission_close_btn).setOnClickListener(v -> {
                if(!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                }else {
                    viewModel.onAgreeClicked();
                }
            });
        }
    }

    /**
     * Use marks the CI as active and resubmits the agreement; Cancel finishes the activity unless
     * it is already finishing. Both buttons log their choice, and the dialog sits at the bottom of
     * the window.
     */
    private void showDuplicatedCIDialog() {
        RewardsDialogBuilder duplicatedCIDialog = new RewardsDialogBuilder(getActivity());
        duplicatedCIDialog.setTitle(R.string.srs_error_duplicated_ci_title);
        duplicatedCIDialog.setMessage(R.string.srs_error_duplicated_ci_message);
        duplicatedCIDialog.setCancelable(false);
        duplicatedCIDialog.setPositiveButton(R.string.srs_use, (dialog, which) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0142", -1L, 0);
            viewModel.setActiveCi(true);
            viewModel.onAgreeClicked();
            dialog.dismiss();
        });
        duplicatedCIDialog.setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0141", -1L, 0);
            dialog.dismiss();
            if(!getActivity().isFinishing()) {
                getActivity().finish();
            }
        });

        androidx.appcompat.app.AlertDialog alertDialog = duplicatedCIDialog.create();
        if(alertDialog.getWindow() != null) {
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        alertDialog.show();
    }

    /**
     * The button's behaviour is fixed when this runs. For a signed-out user in rewards mode it
     * opens the add-account dialog, and a later sign-in is handled by the restart check in
     * handleRewardsSAState. In every other case it checks the network and the uninstall package
     * before submitting.
     */
    private void registerViewEvent() {
        if(isRewards() && !SamsungAccountUtil.isSignIn(getActivity())) {
            binding.btnAgree.setOnClickListener(v -> {
                DIUsabilityLogKt.eventLog("RW001", "RW0006", null, true);
                if(!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                }else {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(getActivity());
                }
            });
        }else {
            binding.btnAgree.setOnClickListener(v -> {
                if(isRewards()) {
                    DIUsabilityLogKt.eventLog("RW001", "RW0005", null, true);
                }else {
                    DIUsabilityLogKt.eventLog("SBS2", "EBS5", null, true);
                }
                if(!NetworkUtil.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(getActivity());
                }else {
                    if(USMembersUninstaller.containsPackage(getActivity())) {
                        showUninstallUSMembersDialog(getActivity());
                    }else {
                        viewModel.onAgreeClicked();
                    }
                }
            });
        }

        // Checkbox clicks push the new value to the view model. The text rows toggle their box and
        // then call callOnClick, because setChecked alone does not run the click listener.
        binding.termsChk.setOnClickListener(v -> {
            final boolean value = binding.termsChk.isChecked();
            viewModel.onTermsChecked(value);
        });
        binding.termsText.setOnClickListener(v -> {
            binding.termsChk.setChecked(!binding.termsChk.isChecked());
            binding.termsChk.callOnClick();
        });

        binding.privacyChk.setOnClickListener(v -> {
            final boolean value = binding.privacyChk.isChecked();
            viewModel.onPrivacyChecked(value);
        });
        binding.privacyText.setOnClickListener(v -> {
            binding.privacyChk.setChecked(!binding.privacyChk.isChecked());
            binding.privacyChk.callOnClick();
        });

        binding.dataShareChk.setOnClickListener(v -> {
            final boolean value = binding.dataShareChk.isChecked();
            viewModel.onDataShareChecked(value);
        });
        binding.dataShareText.setOnClickListener(v -> {
            binding.dataShareChk.setChecked(!binding.dataShareChk.isChecked());
            binding.dataShareChk.callOnClick();
        });

        binding.dataTransferChk.setOnClickListener(v -> {
            final boolean value = binding.dataTransferChk.isChecked();
            viewModel.onDataTransferChecked(value);
        });
        binding.dataTransferText.setOnClickListener(v -> {
            binding.dataTransferChk.setChecked(!binding.dataTransferChk.isChecked());
            binding.dataTransferChk.callOnClick();
        });

        // Sets all five boxes, including marketing, and pushes each value to the view model. The
        // observers then echo the values back and run checkAllAgreement.
        binding.allChk.setOnClickListener(v -> {
            final boolean value = binding.allChk.isChecked();
            viewModel.onAllChecked(value);

            binding.termsChk.setChecked(value);
            binding.privacyChk.setChecked(value);
            binding.dataShareChk.setChecked(value);
            binding.dataTransferChk.setChecked(value);
            binding.chkMarketing.setChecked(value);
            viewModel.onTermsChecked(value);
            viewModel.onPrivacyChecked(value);
            viewModel.onDataShareChecked(value);
            viewModel.onDataTransferChecked(value);
            viewModel.onMarketingChecked(value);
        });

        binding.chkMarketing.setOnClickListener(v -> {
            final boolean value = binding.chkMarketing.isChecked();
            viewModel.onMarketingChecked(value);
        });
    }

    /**
     * Rewards mode always uses one description. Otherwise the string is chosen by three flags:
     * benefits feature, phone or tablet, and Japan device. Example: benefits on, tablet, not Japan
     * gives 2131821299. The default of 0 is always replaced.
     */
    private int getDescriptionText() {
        boolean isBenefitServiceSupported = DIAppKt.getConfigDataManager().hasFeature(Feature.BENEFITS);
        boolean isPhone = !SecUtilityWrapper.isTabletDevice();
        boolean isJapan = SecUtilityWrapper.isJPDevice();

        Log.i(TAG, "isBenefitsSupported: " + isBenefitServiceSupported + ", isPhone: " + isPhone + ", isJPDevice: " + isJapan);

        int res = 0;
        if(isRewards()) {
            res = R.string.srs_welcome_description;
        }else {
            if (isBenefitServiceSupported) {
                if (isPhone) {
                    res = isJapan ? 2131821296 : 2131821298;
                } else {
                    res = isJapan ? 2131821297 : 2131821299;
                }
            } else {
                if (isPhone) {
                    res = isJapan ? 2131821300 : 2131821302;
                } else {
                    res = isJapan ? 2131821301 : 2131821303;
                }
            }
        }
        return res;
    }

    /**
     * Splits the label at its first "(": the text before it gets one color, and the rest, starting
     * at the parenthesis, gets another. The string must contain "(". The text is cleared and the
     * spanned text appended, so the colors stay on the box.
     */
    private void updateCheckMarketingText() {
        String title = getString(2131821757);
        int idx = title.indexOf("(");
        String msg1 = title.substring(0, idx);
        String msg2 = title.substring(idx);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(msg1);

        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.samsung.android.rewards.R.color.text_color_common_2));
        ssb.setSpan(fcs, 0, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(msg2);

        fcs = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_common_3));
        ssb.setSpan(fcs, msg1.length(),( msg1.length() + msg2.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.chkMarketing.setText(null);
        binding.chkMarketing.append(ssb);
    }
}
