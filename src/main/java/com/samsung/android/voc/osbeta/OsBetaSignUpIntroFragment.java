/*
 * Runs the sign-up screen for an OS beta project: a web view shows the FAQ page from the shared
 * view model, and a registration button either opens the agreement dialog or, for someone already
 * signed up, moves to the withdrawal screen. onCreate reads the project id from the arguments and
 * hands it to the activity-scoped view model. onResume loads the page and calls requestCheck,
 * whose result arrives through the check-result processor subscribed in onViewCreated and wires
 * the button. Registration results come through a second processor: success finishes the activity
 * after a one-second delay and records the tester status, and failures map response codes to
 * dialogs.
 */
package com.samsung.android.voc.osbeta;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.databinding.FragmentOsBetaSignUpIntroBinding;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.osbeta.dialog.OsBetaAgreementDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaAppUpdateGuideDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationErrorDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;
import com.samsung.android.voc.osbeta.vm.OsBetaSignUpIntroViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OsBetaSignUpIntroFragment extends BaseFragment implements VocEngine.IListener {

    // Registration error code that asks the user to update the app
    private static final int BETA_APP_LOWER_VERSION = 4104;

    /**
     * Shared configuration source: it supplies the beta data when the view is set up and receives
     * the tester status update after a successful registration.
     */
    private final ConfigurationDataManager configManager = DIAppKt.getConfigDataManager();

    /**
     * Holds both processor subscriptions. It is cleared in onDestroyView and disposed in
     * onDestroy.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private static final String _TAG = "OsBetaSignUpIntroFragment";

    private FragmentOsBetaSignUpIntroBinding binding;

    private OsBetaSignUpIntroViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity there is no scope for the view model, so viewModel stays unset; the
        // later lifecycle methods use it without a check.
        if (getActivity() == null) {
            return;
        }

        // -1 marks a missing id, both when the arguments are absent and as getInt's default when
        // the key is missing.
        int projectId = -1;
        if (getArguments() != null) {
            projectId = getArguments().getInt("projectId", -1);
        }

        // finish() only schedules teardown, so the lines below still run and the view model
        // receives -1 as the project id.
        if (projectId == -1) {
            Log.e(_TAG, "projectId is not set");
            getActivity().finish();
        }

        // The view model is scoped to the activity, so other fragments or dialogs of the same
        // activity that ask for this class get this same instance and its project id.
        viewModel = ViewModelProviders.of(getActivity()).get(OsBetaSignUpIntroViewModel.class);
        viewModel.setData(projectId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOsBetaSignUpIntroBinding.inflate(inflater, container, false);

        // onPrepareOptionsMenu clears the menu, so enabling the options menu here leaves no items
        // from this fragment.
        setHasOptionsMenu(true);
        _title = getString(R.string.os_beta_status_title);

        initView();

        return binding.getRoot();
    }

    private void initView() {
        Utility.setListWidth(binding.getRoot());

        final OsBetaData betaData = configManager.getBetaData();

        // The binding gets only whether beta data exists; the data itself is not used further
        // here.
        binding.setHasBetaData(betaData != null);

        // onResume shows progressLayout and hides viewLayout before loading; onPageFinished
        // reverses that once the page is done.
        binding.descriptionWebView.setWebViewClient(
            new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    binding.progressLayout.setVisibility(View.GONE);
                    binding.viewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ActionUri.GENERAL.perform(getActivity(), url, null);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The handler and error go to Utility.handleSslError; the WebView waits until
                    // proceed or cancel is called on that handler.
                    Utility.handleSslError(handler, error);
                }
            }
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each emission replaces the button's click listener, so the latest check result decides
        // what a click does; before the first result this code sets no listener.
        disposable.add(
            viewModel.getCheckResultProcessor().subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(
                         new Consumer<Boolean>() {
                             @Override
                             public void accept(final Boolean isBetaSigned) {
                                 binding.setBetaSigned(isBetaSigned);

                                 // Click path: with no network the network error dialog shows;
                                 // when not signed in the sign-in guide shows; when signed in and
                                 // precheckAccountState returns true, a signed-up user goes to
                                 // withdrawal and anyone else gets the agreement dialog; a false
                                 // precheck does nothing here.
                                 binding.registrationButton.setOnClickListener(v -> {
                                     if (!Util.isNetworkAvailable()) {
                                         DialogsCommon.showNetworkErrorDialog(getActivity());
                                         return;
                                     }
                                     if (!SamsungAccountUtil.isSignIn(mContext)) {
                                         showDialog(new OsBetaSamsungAccountSignInGuideDialogFragment(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
                                     } else {
                                         if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
                                             if (isBetaSigned) {
                                                 // Opens the withdrawal screen through the
                                                 // action-link scheme with the project id as a query
                                                 // parameter, logs the event, then finishes this
                                                 // activity.
                                                 ActionUri.GENERAL.perform(getActivity(), "voc://view/osBetaWithdrawalFragment?projectId=" + viewModel.getProjectId(), null);
                                                 DIUsabilityLogKt.eventLog("SBT5", "EBT52");
                                                 getActivity().finish();
                                             } else {
                                                 showDialog(new OsBetaAgreementDialogFragment(), OsBetaAgreementDialogFragment.class.getName());
                                             }
                                         }
                                     }
                                 });
                             }
                         },
                         new Consumer<Throwable>() {
                             @Override
                             public void accept(Throwable throwable) {
                                 // The toast appends the throwable's message in parentheses; a
                                 // message "500" gives the body text followed by " (500)". The
                                 // activity then closes, so a failed check ends the screen.
                                 String errorMsg = getString(R.string.server_error_dialog_body)
                                     + " (" + throwable.getMessage() + ")";

                                 Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                                 getActivity().finish();
                             }
                         }
                     )
        );

        subscribeRegistration();
    }

    /**
     * Called once from onViewCreated and again from its own error handler; each call adds a new
     * subscription to the shared container.
     */
    private void subscribeRegistration() {
        disposable.add(
            viewModel.getRegisterationProcessor().subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(
                         new Consumer<Boolean>() {
                             @Override
                             public void accept(Boolean result) {
                                 // The activity is captured now because the task runs a second
                                 // later. The Boolean is not inspected, so any emission counts as
                                 // success.
                                 final Activity activity = getActivity();
                                 _handler.postDelayed(() -> {
                                     activity.finish();
                                     Toast.makeText(activity, activity.getString(R.string.os_beta_test_success_message), Toast.LENGTH_SHORT).show();
                                     configManager.updateBetaTesterStatus(1);
                                 }, 1000);
                             }
                         },
                         new Consumer<Throwable>() {
                             @Override
                             public void accept(Throwable throwable) {
                                 // The error message is read as the numeric response code. A
                                 // non-numeric message is logged and gets the generic server
                                 // error toast.
                                 try {
                                     int responseCode = Integer.parseInt(throwable.getMessage());
                                     handleRegistrationError(responseCode);
                                 } catch (Exception e) {
                                     Log.e(_TAG, e.toString());
                                     if (getActivity() != null) {
                                         Toast.makeText(getActivity(), R.string.server_error_dialog_body, Toast.LENGTH_SHORT).show();
                                     }
                                 }
                                 // The error ended that processor; the next attempt reports on a
                                 // new one.
                                 subscribeRegistration();
                             }
                         }
                     )
        );
    }

    private void showDialog(DialogFragment fragment, String dialogTag) {
        // Skipped when there is no activity, the activity is finishing, or there is no fragment
        // manager, so results that arrive while the screen closes show no dialog.
        if (getActivity() == null || getActivity().isFinishing() || getFragmentManager() == null) {
            return;
        }
        fragment.show(getFragmentManager(), dialogTag);
    }

    private void handleRegistrationError(int responseCode) {
        // Code 4104 gets the update guide dialog; any other code, say 500, goes to the generic
        // error dialog built with that code.
        switch (responseCode) {
            case BETA_APP_LOWER_VERSION:
                showDialog(new OsBetaAppUpdateGuideDialogFragment(), OsBetaAppUpdateGuideDialogFragment.class.getName());
                break;
            default:
                OsBetaRegistrationErrorDialogFragment fragment = OsBetaRegistrationErrorDialogFragment.newInstance(responseCode);
                showDialog(fragment, OsBetaRegistrationErrorDialogFragment.class.getName());
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing before super removes every item, so this screen shows no menu actions.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When offline, progress and content are both hidden and no check runs, so the button
        // keeps whatever listener an earlier check result set, or none.
        if (!Util.isNetworkAvailable()) {
            binding.progressLayout.setVisibility(View.GONE);
            binding.viewLayout.setVisibility(View.GONE);
        } else {
            // A page already loaded, for example after following history within it, is kept; only
            // when getUrl is null, as on the first resume, is the FAQ url from the view model
            // loaded.
            final String oldUrl = binding.descriptionWebView.getUrl();
            final String url = oldUrl == null ? viewModel.getBetaFaqUrl() : oldUrl;

            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.viewLayout.setVisibility(View.GONE);
            binding.descriptionWebView.loadUrl(url);
            binding.descriptionWebView.reload();

            // Every online resume asks for a fresh check, and its result rewires the registration
            // button.
            viewModel.requestCheck();
        }

        // The page log under SBT5 runs on every resume, online or not.
        DIUsabilityLogKt.pageLog("SBT5");
    }

    /**
     * Not a framework callback; it runs only when something calls it. It steps back through the
     * web view's history first, and with no history it finishes the whole activity.
     */
    public void onBackPressed() {
        if (binding.descriptionWebView != null && binding.descriptionWebView.canGoBack()) {
            binding.descriptionWebView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the subscriptions but keeps the container usable, so a recreated view can
        // add new ones in onViewCreated.
        disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Subscriptions are cleared with the view in onDestroyView; the container is disposed
        // here with the fragment.
        disposable.dispose();
    }
}
