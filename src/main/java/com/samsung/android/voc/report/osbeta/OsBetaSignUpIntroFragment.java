/*
 * Shows the intro page for signing up to an OS beta project: a web view with the project's FAQ
 * page and a registration button whose action depends on whether the user is already registered.
 * onCreate reads the projectId argument into the view model, and onResume loads the page and calls
 * requestCheck. The check result processor then sets the binding flags and wires the button.
 * Registration results arrive on a separate processor, and both subscriptions are made in
 * onViewCreated and share one CompositeDisposable that is released in onDestroy.
 */
package com.samsung.android.voc.report.osbeta;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaSignUpIntroBinding;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaAgreementDialogFragment;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaAppUpdateGuideDialogFragment;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaRegistrationErrorDialogFragment;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;
import com.samsung.android.voc.report.osbeta.vm.OsBetaSignUpIntroViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OsBetaSignUpIntroFragment extends BaseGethelpFragment {
    private static final String TAG = OsBetaSignUpIntroFragment.class.getSimpleName();

    /**
     * Obtained in onCreate from fetchInstance with the host activity; it holds the project id, the
     * FAQ url and the check and registration processors used below.
     */
    private OsBetaSignUpIntroViewModel viewModel;

    /**
     * Set in onCreateView; the web client, both subscriptions and onResume all reach views through
     * it, so they rely on onCreateView having run first.
     */
    private ReportFragmentOsBetaSignUpIntroBinding binding;

    /**
     * Holds both subscriptions so onDestroy can cancel them together; once disposed, a
     * CompositeDisposable disposes anything added to it afterwards instead of keeping it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no host activity there is nothing to finish and nothing to scope the view model to,
        // so the method stops early and viewModel stays null.
        if (getActivity() == null)
            return;

        // -1 marks a missing id: it is both the starting value and the getInt default, so a null
        // bundle and an absent key end in the same branch.
        int projectId = -1;
        Bundle args = getArguments();
        if (args != null) {
            projectId = args.getInt("projectId", -1);
        }
        if (projectId == -1) {
            SCareLog.e(TAG, "projectId is not set");
            getActivity().finish();
        }
        viewModel = OsBetaSignUpIntroViewModel.fetchInstance(getActivity(), BaseApplication.Companion.getInstance());
        viewModel.setData(projectId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReportFragmentOsBetaSignUpIntroBinding.inflate(inflater, container, false);

        // Takes part in the options menu only so that onPrepareOptionsMenu below can empty it.
        setHasOptionsMenu(true);
        setTitle(getString(R.string.os_beta_status_title));

        initView();

        return binding.getRoot();
    }

    private void initView() {
        // The page stays hidden behind the progress layout until onPageFinished swaps the two;
        // onResume sets the opposite state before each load.
        binding.descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressLayout.setVisibility(View.GONE);
                binding.viewLayout.setVisibility(View.VISIBLE);
            }

            // Keeps every navigation out of this web view. A url starting with http (https
            // included) opens through the external web action link, with the url under the URL
            // key. Any other url goes to linkFor. Returning true stops the web view from loading
            // it itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                if (url != null && url.startsWith("http")) {
                    Map<String, String> linkMap = new HashMap<>();
                    linkMap.put(WebFragParam.URL.toString(), url);
                    LinkCenter.getInstance().performLink(getActivity(), Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, linkMap), null);
                } else {
                    PerformLinkExtKt.linkFor(getActivity(), url, null);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The decision on the failed certificate is left to Utility.handleSslError, which
                // is given the handler.
                Utility.handleSslError(handler, error);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each result is a boolean telling whether the user is already registered. Because
        // onResume calls requestCheck again, this can fire several times, and each time the click
        // listener is replaced by one capturing the latest value.
        disposable.add(viewModel.getCheckResultProcessor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                isSigned -> {
                    // Beta data is read from the configuration manager each time a result arrives,
                    // and only whether it exists is passed to the layout.
                    OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
                    binding.setBetaSigned(isSigned);
                    binding.setHasBetaData(osBetaData != null);

                    binding.registrationButton.setOnClickListener((v) -> {
                        // Gates run in order: network, then account sign-in, then
                        // precheckAccountState. A false precheck does nothing here. Registered
                        // users are sent to the withdrawal screen with the same projectId and this
                        // activity closes; others get the agreement dialog.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(getActivity());
                        } else {
                            if (SamsungAccountUtil.isSignIn(safeContext)) {
                                if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
                                    // signed
                                    if (isSigned) {
                                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/osBetaWithdrawalFragment?projectId=" + viewModel.getProjectId(), null);
                                        UsabilityLogger.eventLog("SBT5", "EBT52");
                                        finishActivity();
                                    } else {
                                        DialogFragment dialogFragment = new OsBetaAgreementDialogFragment();
                                        showDialog(dialogFragment, OsBetaAgreementDialogFragment.class.getName());
                                    }
                                }
                            } else if (getFragmentManager() != null) {
                                // Not signed in: a sign-in guide dialog is shown, but only if a
                                // fragment manager is attached; otherwise the tap does nothing.
                                new OsBetaSamsungAccountSignInGuideDialogFragment().show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
                            }
                        }
                    });


                },
                (throwable) -> {
                    // A failed check ends the screen. The toast appends the throwable's message in
                    // parentheses, so a null message reads as the body text followed by " (null)".
                    String msg = getString(R.string.server_error_dialog_body) + " (" + throwable.getMessage() + ")";
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                    getActivity().finish();
                }
        ));

        subscribeRegistration();
    }

    private void subscribeRegistration() {
        disposable.add(viewModel.getRegisterationProcessor().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (time) -> {
                    // A value means registration succeeded. The toast, finish and status update
                    // wait 1000 ms on the fragment's handler, and status 1 is written after finish
                    // has been called.
                    getHandler().postDelayed(() -> {
                        SMToast.makeText(getActivity(), getActivity().getString(R.string.report_os_beta_test_success_message), Toast.LENGTH_SHORT).show();
                        getActivity().finish();

                        ConfigurationDataManager.getInstance().updateBetaTesterStatus(1);
                    }, 1000);
                },
                (throwable) -> {
                    try {
                        // The error message must be a decimal code. A null or non-numeric message
                        // throws here, is logged and gets the generic server error toast.
                        int errorCode = Integer.parseInt(throwable.getMessage());
                        handleRegistrationError(errorCode);
                    } catch (Exception e) {
                        SCareLog.e(TAG, e.toString());
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.server_error_dialog_body, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The error ended that processor; the next attempt reports on a new one.
                    subscribeRegistration();
                }
        ));
    }


    /**
     * A dialog is dropped silently when the activity is gone or finishing, or when no fragment
     * manager is attached.
     */
    private void showDialog(DialogFragment dialogFragment, String tag) {
        if (getActivity() != null && !getActivity().isFinishing() && getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), tag);
        }
    }

    /**
     * Code 4104 gets the app update guide dialog. Every other code, including zero or negative
     * ones, goes to the generic registration error dialog, which is built with that code.
     */
    private void handleRegistrationError(int errorCode){
        if (errorCode == 4104) {
            DialogFragment dialogFragment = new OsBetaAppUpdateGuideDialogFragment();
            showDialog(dialogFragment, OsBetaAppUpdateGuideDialogFragment.class.getName());
        } else {
            DialogFragment dialogFragment = OsBetaRegistrationErrorDialogFragment.newInstance(errorCode);
            showDialog(dialogFragment, OsBetaRegistrationErrorDialogFragment.class.getName());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item already in the menu before super runs, so this screen shows none of
        // the items added earlier.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Offline, both layouts are hidden and no check is requested. The button listener then
        // stays as the last result set it, or stays unset on the first open.
        if (!NetworkUtil.isNetworkAvailable()) {
            binding.progressLayout.setVisibility(View.GONE);
            binding.viewLayout.setVisibility(View.GONE);
        } else {
            //refresh the web view
            String url = (binding.descriptionWebView.getUrl()==null)?viewModel.getBetaFaqUrl():binding.descriptionWebView.getUrl();
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.viewLayout.setVisibility(View.GONE);
            binding.descriptionWebView.loadUrl(url);
            binding.descriptionWebView.reload();

            // Each resume with a network asks for a fresh check, which runs the result
            // subscription in onViewCreated again.
            viewModel.requestCheck();
        }
        UsabilityLogger.pageLog("SBT5");
    }

    /**
     * Not an override. Each press steps back one page through the web history, and the activity
     * closes only when no history is left.
     */
    public void onBackPressed() {
        if (binding.descriptionWebView != null && binding.descriptionWebView.canGoBack()) {
            binding.descriptionWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposable.dispose();
    }
}
