/*
 * Drives a per-app support screen: arguments go into a fragment-scoped ContactUsViewModel, its
 * data is loaded, and the result builds the buttons, descriptions, diagnosis card and FAQ list.
 * Every button tap goes through one click listener that reads a ContactUsButton from the view tag
 * and calls the matching Clickable, which checks flags on the ViewModel's ContactUsData and then
 * opens a link, a dialog or a feedback composer. Ask, error-report and suggestion flows can first
 * launch a preload page and resume in onActivityResult by request code, and the error report also
 * resumes after a storage permission grant. When the data carries an action type, one handler runs
 * on its own and the host activity is finished.
 */
package com.samsung.android.voc.app.contactus.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.contactus.data.ActionType;
import com.samsung.android.voc.app.contactus.data.ContactUsButton;
import com.samsung.android.voc.app.contactus.dialog.ApiExceptionDialogFragment;
import com.samsung.android.voc.contactus.dialog.AppBetaTerminatedDialogFragment;
import com.samsung.android.voc.app.contactus.dialog.DstFailedDialogFragment;
import com.samsung.android.voc.app.contactus.dialog.NotSupportedAppDialogFragment;
import com.samsung.android.voc.app.contactus.dialog.ReportForkDialogFragment;
import com.samsung.android.voc.app.contactus.vm.ContactUsViewModel;
import com.samsung.android.voc.app.databinding.FragmentContactUsBinding;
import com.samsung.android.voc.app.home.HomeController;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.smp.SmpManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.constant.ComposerDataConst;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ContactUsFragment extends BaseGethelpFragment {
    private static final String TAG = ContactUsFragment.class.getSimpleName();

    /**
     * Holds the ContactUsData that every Clickable reads; assigned in initViewModel during
     * onCreateView, so no handler may run before the view is created.
     */
    private ContactUsViewModel mViewModel;
    private FragmentContactUsBinding mBinding;
    /**
     * Gathers the three ViewModel subscriptions made in initViewModel and is disposed in
     * onDestroyView.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Handlers return true when they started an action and false when they refused, either because
     * a flag is off or because a blocking dialog was shown; the callers in this file do not read
     * the value.
     */
    interface Clickable {
        boolean onClicked();
    }

    /**
     * Shared by the binding and by ContactUsButtonLayoutHelper, so statically laid out and
     * dynamically drawn buttons dispatch the same way; views whose tag is not a ContactUsButton
     * are ignored.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof ContactUsButton) {
                ContactUsButton button = (ContactUsButton) view.getTag();
                // Logged for every tagged tap, before dispatch, even when the handler then
                // refuses.
                UsabilityLogger.eventLog("SCU1", button.getLog());
                switch (button) {
                    case FAQ:
                        mFAQBtn.onClicked();
                        break;
                    case SEND_FEEDBACK_LINK:
                        mSendFeedbackLinkBtn.onClicked();
                        break;
                    case ERROR_REPORT:
                        mErrorReportBtn.onClicked();
                        break;
                    case ASK:
                        mAskBtn.onClicked();
                        break;
                    case SUGGESTION:
                        mSuggestionBtn.onClicked();
                        break;
                    case CALL:
                        mCallBtn.onClicked();
                        break;
                    case MUSE_CALL:
                        mMuseCallBtn.onClicked();
                        break;
                    case SAMSUNG_MEMBERS:
                        mGoToMembersBtn.onClicked();
                        break;
                    case PURCHASE_AND_REFUND:
                        mPurchaseRefundFAQLink.onClicked();
                        break;
                    // The three chat variants fall through to one handler that opens the same chat
                    // route.
                    case TEXT_CHAT:
                    case CHAT_BOT:
                    case CHAT_BOT_KO:
                        mLiveChatBtn.onClicked();
                        break;
                }
            }
        }
    };

    /**
     * The contents FAQ wins over the FAQ URL; when the contents feature is off and the URL is
     * empty, nothing opens and false is returned.
     */
    private Clickable mFAQBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (mViewModel.getContactUsData().isContentsFeature()) {
                // move to contents faq
                Bundle bundle = new Bundle();
                bundle.putString("contentsTag",
                        mViewModel.getContactUsData().getContentsTag());
                bundle.putString("appName", mViewModel.getContactUsData().getAppName());
                LinkCenter.getInstance().performLink(getActivity(), "voc://view/contactUs/faq",
                        bundle);
                return true;
            } else if (!mViewModel.getContactUsData().getFaqUrl().isEmpty()) {
                // The FAQ URL is called with isEmpty directly above, so it must be non-null on
                // this path; it is wrapped as the URL parameter of a WEB_EXTERNAL action link
                // rather than passed raw.
                Map<String, String> params = new HashMap<>();
                params.put(WebFragParam.URL.toString(),
                        mViewModel.getContactUsData().getFaqUrl());
                LinkCenter.getInstance().performLink(getActivity(),
                        Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params), null);
                return true;
            }
            return false;
        }
    };

    /**
     * Opens the purchase and refund link only when billing is supported; the URL from the data
     * goes straight to performLink.
     */
    private Clickable mPurchaseRefundFAQLink = new Clickable() {
        @Override
        public boolean onClicked() {
            if (!mViewModel.getContactUsData().isBillingSupported()) {
                return false;
            }
            LinkCenter.getInstance().performLink(getActivity(),
                    mViewModel.getContactUsData().getPurchaseRefundFaqUrl(), null);
            return true;
        }
    };

    /**
     * Has no precondition and always reports success.
     */
    private Clickable mLiveChatBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            LinkCenter.route(getActivity(), "voc://activity/chat", null);
            return true;
        }
    };

    /**
     * The support flag is checked before the finished-beta dialog, so an unsupported link never
     * shows that dialog.
     */
    private Clickable mSendFeedbackLinkBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (!mViewModel.getContactUsData().isSupportFeedbackLink()) {
                return false;
            }
            if (mViewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
                return false;
            }
            LinkCenter.getInstance()
                    .performLink(getActivity(), mViewModel.getContactUsData().getFeedbackUrl(), null);
            return true;
        }
    };

    /**
     * A finished app beta is checked before the OS beta registration guide, so only one dialog
     * appears. With a preload page URI, the composer opens after that page returns RESULT_OK to
     * onActivityResult under request code 1; with none, it opens at once.
     */
    private Clickable mAskBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (mViewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
                return false;
            }
            if (mViewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
                return false;
            }
            if (!TextUtils.isEmpty(mViewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                // The Runnable runs only when no activity resolves the preload URI, so the ask
                // flow still goes ahead without a preload body.
                startPreloadActivity(1, () -> {
                    askBtnClicked();
                });
            } else {
                askBtnClicked();
            }
            return true;
        }
    };

    /**
     * Same gate order as the ask handler; the preload page uses request code 2 and resumes in
     * errorReportBtnClicked.
     */
    private Clickable mErrorReportBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (mViewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
                return false;
            }
            if (mViewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
                return false;
            }
            if (!TextUtils.isEmpty(mViewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                startPreloadActivity(2, () -> {
                    errorReportBtnClicked();
                });
            } else {
                errorReportBtnClicked();
            }
            return true;
        }
    };

    /**
     * The suggestion gate sits in front of the beta dialogs: in OS beta mode, or without the
     * SUGGESTION feature, the tap does nothing and shows no dialog. The preload page uses request
     * code 3.
     */
    private Clickable mSuggestionBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            ConfigurationDataManager configManager = ConfigurationDataManager.getInstance();
            boolean enableSuggestion = !Utility.isOsBetaMode() && configManager.hasFeature(Feature.SUGGESTION);
            if (!enableSuggestion) {
                return false;
            }
            if (mViewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
                return false;
            }
            if (mViewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
                return false;
            }
            if (!TextUtils.isEmpty(mViewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                startPreloadActivity(3, () -> {
                    suggestionBtnClicked();
                });
            } else {
                suggestionBtnClicked();
            }
            return true;
        }
    };

    /**
     * A null activity or an unsupported call returns false before any link is built.
     */
    private Clickable mCallBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (getActivity() == null)
                return false;
            if (!mViewModel.getContactUsData().isSupportCall()) {
                return false;
            }

            // A call number dials through a tel: link; an empty or null number falls back to
            // opening the call URL as an external web link.
            if (!TextUtils.isEmpty(mViewModel.getContactUsData().getCallNumber())) {
                LinkCenter.getInstance().performLink(
                        getActivity(), "tel:" + mViewModel.getContactUsData().getCallNumber(), null);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put(WebFragParam.URL.toString(), mViewModel.getContactUsData().getCallUrl());
                LinkCenter.getInstance().performLink(getActivity(),
                        Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, params), null);
            }
            return true;
        }
    };

    /**
     * Gated only by isSupportMuseCall; the dialled number is the fixed literal below, not a value
     * from the data.
     */
    private final Clickable mMuseCallBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (getActivity() == null)
                return false;
            if (!mViewModel.getContactUsData().isSupportMuseCall()) {
                return false;
            }

            LinkCenter.getInstance().performLink(
                    getActivity(), "tel:5550100000", null);
            return true;
        }
    };

    /**
     * Returns true even when the activity is gone and nothing was attempted.
     */
    private Clickable mGoToMembersBtn = () -> {
        if (getActivity() != null) {
            HomeController.getInstance().tryOpenHome(requireActivity(), new Observer() {
                @Override
                public void update(Observable o, Object message) {
                    // The message is cast to Integer, so tryOpenHome must report integers; 2 hides
                    // the progress bar and starts the main screen, and every other value shows the
                    // progress bar.
                    if ((Integer) message == 2) {
                        mBinding.progressBar.setVisibility(View.GONE);
                        HomeController.getInstance().startMain(requireActivity());
                    } else {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return true;
    };

    /**
     * Passes the fragment's own arguments bundle instead of getFeedbackBundle, so
     * startErrorReportComposer writes its caller key into that arguments bundle; it is reached
     * only through the SEND_ERROR_REPORTS action type.
     */
    private Clickable mSendErrorReportsBtn = () -> {
        startErrorReportComposer(getArguments());
        return true;
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Binding and listener come first because initView and initButtons work on binding views
        // and the listener.
        mBinding = FragmentContactUsBinding.inflate(inflater, container, false);
        Utility.setListWidth(mBinding.getRoot());
        mBinding.setButtonClickListener(mButtonClickListener);

        initView();
        // Must precede the validity check below, which reads ContactUsData filled by
        // setBundleData.
        initViewModel();
        // Missing arguments or invalid app info show the not-supported dialog, and no load is ever
        // requested.
        if (getArguments() == null || !mViewModel.getContactUsData().isValidAppInfo()) {
            showDialog(new NotSupportedAppDialogFragment(),
                    NotSupportedAppDialogFragment.class.getName());
        } else {
            // Loads only on first creation; after recreation no load is requested and the progress
            // bar is not shown.
            if (savedInstanceState == null) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mViewModel.loadData();
            }
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page view on every resume, including returns from the composer or the preload
        // page.
        UsabilityLogger.pageLog("SCU1");
    }

    /**
     * Without a context the title, options menu and list setup are all skipped.
     */
    private void initView() {
        if (getContext() == null) return;
        setTitle(getString(R.string.contact_us_app_title));
        setHasOptionsMenu(true); // for onPrepareOptionsMenu
        updateActionBar();
        // The list gets its layout manager and dividers here, but its adapter only in
        // handleSearchFaqResponse once FAQ data arrives.
        mBinding.recentImprovementList.setHasFixedSize(true);
        mBinding.recentImprovementList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recentImprovementList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    private void initViewModel() {
        // The ViewModel is scoped to this fragment, so a configuration change hands back the same
        // instance and its data.
        mViewModel = ViewModelProviders.of(this).get(ContactUsViewModel.class);
        mViewModel.setBundleData(getArguments());

        // The subscriptions are made before onCreateView calls loadData, so the first emissions
        // are not missed.
        mDisposable.add(mViewModel.getContactUsSubject().subscribe(this::handleAppConfigurationResponse));
        mDisposable.add(mViewModel.getContactUsExceptionSubject().subscribe(this::handleAppConfigurationException));
        mDisposable.add(mViewModel.getFaqSubject().subscribe(this::handleSearchFaqResponse));
    }

    /**
     * A state of 0 is ignored; any other value builds the screen. handleAction runs after the
     * views are built because it may fire a handler and finish the activity; the progress bar is
     * hidden last.
     */
    private void handleAppConfigurationResponse(int state) {
        if (state == 0)
            return;

        SmpManager.getInstance().checkPushRegister();
        initViewAfterCall();
        handleAction();
        mBinding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shared by the success path and the 4040 error path, so it must cope with whatever partial
     * data the ViewModel holds.
     */
    private void initViewAfterCall() {
        initButtons();
        initDiagnosisCard();
        initArticles();
        initDescriptionTextView();
        initPurchaseDescriptionView();
        initArticleDescriptionView();
    }

    private void initDiagnosisCard() {
        // A new helper is created on each call and binds the diagnosis layout to the current app
        // id.
        ContactUsDiagnosisCardHelper diagnosisCardHelper = new ContactUsDiagnosisCardHelper();
        diagnosisCardHelper.bind(mBinding.diagnosisLayout, mViewModel.getContactUsData().getAppId());
    }

    private void initArticleDescriptionView() {
    }

    private void initDescriptionTextView() {
        // The default text is one of two string resources chosen by SecUtilityWrapper.isJPDevice.
        String description = getString(!SecUtilityWrapper.isJPDevice() ? 2131887172
                : 2131887176);
        // For an app beta the default is replaced entirely by the beta paragraphs, each followed
        // by a blank line: with FAQ and error report both supported the text is two paragraphs
        // ending in "\n\n", and with neither it is an empty string.
        if (mViewModel.getContactUsData().isTypeAppBeta()) {
            StringBuilder sb = new StringBuilder();
            if (mViewModel.getContactUsData().isSupportFaq()) {
                sb.append(getString(R.string.contact_us_description_beta_faq));
                sb.append("\n\n");
            }
            if (mViewModel.getContactUsData().isSupportErrorReport()) {
                sb.append(getString(R.string.contact_us_description_beta_error_report));
                sb.append("\n\n");
            }
            description = sb.toString();
        }
        mBinding.descriptionTextView.setText(description);
        // The content description gets the same text so screen readers read what is shown.
        mBinding.descriptionTextView.setContentDescription(description);
    }

    private void initPurchaseDescriptionView() {
        // The purchase layout is made visible only here, so without billing support it keeps
        // whatever visibility the layout declares.
        if (mViewModel.getContactUsData().isBillingSupported()) {
            String purchaseRefundDescription = String
                    .format(getString(R.string.contact_us_billing_description),
                            mViewModel.getContactUsData().getAppName());
            mBinding.purchaseAndRefundDescription.setText(purchaseRefundDescription);
            mBinding.purchaseAndRefundDescription.setContentDescription(purchaseRefundDescription);
            mBinding.purchaseAndRefundLayout.setVisibility(View.VISIBLE);
            // The underline flag is OR-ed into the existing paint flags so the other flags stay
            // set.
            mBinding.purchaseAndRefundLink.setPaintFlags(
                    mBinding.purchaseAndRefundLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private void initArticles() {
    }

    private void initButtons() {
        if (getContext() == null)
            return;

        // An empty list hides the whole button container; otherwise the helper draws one button
        // per entry and wires it to the shared listener.
        List<ContactUsButton> buttonList = mViewModel.getContactUsData().getSupportingButtonList();
        if (!buttonList.isEmpty()) {
            ContactUsButtonLayoutHelper ContactUsButtonLayoutHelper = new ContactUsButtonLayoutHelper(
                    getContext(), buttonList, mBinding.buttonLayout, mButtonClickListener);
            ContactUsButtonLayoutHelper.drawButtons();
        } else {
            mBinding.buttonLayoutContainer.setVisibility(View.GONE);
        }
    }

    private void handleAppConfigurationException(int errorCode) {
        // The progress bar is hidden first so it never stays up behind an error dialog.
        mBinding.progressBar.setVisibility(View.GONE);
        // A lost network connection takes priority over the error code, so only the network dialog
        // is shown.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(safeContext, false, true);
        } else {
            switch (errorCode) {
                // Each code has its own branch: 4029 shows the not-supported dialog, 4034 the
                // DST-failed dialog, 4040 builds the screen from the available data and reveals it
                // without running handleAction, and any other code goes to a dialog that receives
                // the code.
                case 4029:
                    showDialog(new NotSupportedAppDialogFragment(),
                            NotSupportedAppDialogFragment.class.getName());
                    return;

                case 4034:
                    showDialog(new DstFailedDialogFragment(), DstFailedDialogFragment.class.getName());
                    break;
                case 4040:
                    initViewAfterCall();
                    mBinding.contentView.setVisibility(View.VISIBLE);
                    break;
                default:
                    showDialog(ApiExceptionDialogFragment.newInstance(errorCode),
                            ApiExceptionDialogFragment.class.getName());
                    break;
            }
        }
    }

    private void handleSearchFaqResponse(int state) {
        // A state of 0 is ignored, as with the configuration response.
        if (state == 0)
            return;

        List<Pair<Integer, String>> faqList = mViewModel.getContactUsData().getFaqList();
        // The recent-improvement section stays hidden unless the FAQ list has entries; the adapter
        // gets this fragment along with the list.
        if (faqList != null && !faqList.isEmpty()) {
            mBinding.recentImprovement.setVisibility(View.VISIBLE);
            mBinding.recentImprovementList.setAdapter(new ContactUsRecentImprovementAdapter(this, faqList));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every menu item before the superclass runs, so this screen shows no option
        // items; setHasOptionsMenu in initView makes this method get called.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroyView() {
        // Logs the exit event and ends the subscriptions before the view goes away, so no handler
        // touches mBinding after that.
        UsabilityLogger.eventLog("SCU1", "ECU1");
        mDisposable.dispose();
        super.onDestroyView();
    }

    private void showDialog(DialogFragment dialogFragment, String dialogTag) {
        // Dialogs are skipped once the activity is gone or finishing, or when no fragment manager
        // is attached.
        if (getActivity() == null || getActivity().isFinishing() || getFragmentManager() == null)
            return;
        // commitAllowingStateLoss lets Rx callbacks that arrive after state is saved still show
        // the dialog, at the cost of it not being restored; each dialog is tagged with its class
        // name.
        getFragmentManager().beginTransaction()
                .add(dialogFragment, dialogTag)
                .commitAllowingStateLoss();
    }

    /**
     * Runs the handler named by the data's action type and then finishes the host activity,
     * leaving only what the handler launched on screen.
     */
    private void handleActionType() {
        if (getActivity() == null)
            return;

        ActionType actionType = mViewModel.getContactUsData().getActionType();
        if (actionType == null)
            return;
        switch (actionType) {
            case FAQ:
                mFAQBtn.onClicked();
                getActivity().finish();
                break;
            case CALL:
                mCallBtn.onClicked();
                getActivity().finish();
                break;
            case SEND_FEEDBACK:
                // A supported feedback link takes priority; otherwise the feedback type string
                // picks the ask, error or suggestion handler.
                if (mViewModel.getContactUsData().isSupportFeedbackLink()) {
                    mSendFeedbackLinkBtn.onClicked();
                } else {
                    String feedbackType = mViewModel.getContactUsData().getFeedbackType();
                    switch (feedbackType) {
                        case "ask":
                            mAskBtn.onClicked();
                            break;
                        case "error":
                            mErrorReportBtn.onClicked();
                            break;
                        case "opinion":
                            mSuggestionBtn.onClicked();
                            break;
                        // An unknown feedback type returns before finish, so the activity stays
                        // open and handleAction still reveals the content.
                        default:
                            return;
                    }
                }
                getActivity().finish();
                break;
            case SEND_ERROR_REPORTS:
                mSendErrorReportsBtn.onClicked();
                getActivity().finish();
                break;
        }
    }

    private void handleAction() {
        if (mViewModel.getContactUsData().getActionType() != null) {
            handleActionType();
            // With an action type the content is shown only after 500 ms, giving the launched
            // screen time to appear before this one is revealed.
            getHandler().postDelayed(() -> mBinding.contentView.setVisibility(View.VISIBLE), 500);
        } else {
            // Without an action type the content is shown at once.
            mBinding.contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh bundle of the app and preload fields on every call, so the keys added for ask
     * or error do not carry over to the next composer.
     */
    private Bundle getFeedbackBundle() {
        Bundle bundle = new Bundle();

        bundle.putString("packageName",
                mViewModel.getContactUsData().getPackageName());
        bundle.putString("appId",
                mViewModel.getContactUsData().getAppId());
        bundle.putString("appName",
                mViewModel.getContactUsData().getAppName());
        bundle.putString("preloadBodyType",
                mViewModel.getContactUsData().getPreloadBodyType());
        bundle.putString("preloadBody",
                mViewModel.getContactUsData().getPreloadBody());
        bundle.putString("askPreloadBody",
                mViewModel.getContactUsData().getAskPreloadBody());
        bundle.putString("errorPreloadBody",
                mViewModel.getContactUsData().getErrorPreloadBody());
        bundle.putString("opinionPreloadBody",
                mViewModel.getContactUsData().getOpinionPreloadBody());
        // The accessory extra is added only when present, so receivers must treat it as optional.
        if (mViewModel.getContactUsData().getAccessory() != null) {
            bundle.putSerializable("accessory",
                    mViewModel.getContactUsData().getAccessory());
        }

        return bundle;
    }

    private void askBtnClicked() {
        Bundle bundle = getFeedbackBundle();
        bundle.putString("feedbackType",
                "ask");
        // A valid OS beta adds the project id and the OS-beta open type; the open type travels as
        // an enum ordinal, so the receiver must decode it with the same FeedbackComposerOpenType
        // order.
        if (mViewModel.getContactUsData().isValidOsBeta()) {
            bundle.putInt("projectId",
                    mViewModel.getContactUsData().getOsBetaProjectId());
            bundle.putInt("FragmentOpenType",
                    FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            bundle.putInt("FragmentOpenType",
                    FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        }
        bundle.putInt("caller", ComposerDataConst.Caller.CONTACT_US.ordinal());
        goToFeedback(bundle);
    }

    private void goToFeedback(Bundle bundle) {
        if (mViewModel.getContactUsData().isSupportHelpWeb()) {
            // The help web page is used only when it is supported and the FAQ URL carries all
            // three query parameters.
            Uri url = Uri.parse(mViewModel.getContactUsData().getFaqUrl());
            String serviceCd = url.getQueryParameter("serviceCd");
            String country = url.getQueryParameter("_common_country");
            String language = url.getQueryParameter("_common_lang");
            // If any parameter is missing, for example a FAQ URL with serviceCd and
            // _common_country but no _common_lang, the flow falls through to the normal composer
            // path.
            if (!TextUtils.isEmpty(serviceCd) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(language)) {
                bundle.putString("serviceCd", serviceCd);
                bundle.putString("_common_country", country);
                bundle.putString("_common_lang", language);
                ActivityUtils.callupActivity(getActivity(), ContactUsHelpWebActivity.class, bundle);
                return;
            }
        }
        if (getActivity() != null) {
            // Error reports go through ReportForkDialogFragment with the same bundle; every other
            // type opens ReportActivity.
            if ("error".equals(
                    bundle.getString("feedbackType"))) {
                ReportForkDialogFragment dialogFragment = new ReportForkDialogFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getActivity().getSupportFragmentManager(),
                        "ReportForkDialogFragment");
            } else {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtras(bundle);
                // Request code 5 routes the composer's result to the case in onActivityResult that
                // can restart the error report.
                startActivityForResult(intent, 5);
            }
        } else {
            SCareLog.e(TAG, "can not start ask compose : activity is null");
        }
    }

    private void errorReportBtnClicked() {
        // When storage permission is not allowed the method returns; a grant that reaches
        // onRequestPermissionsResult with request code 5001 calls this method again.
        if (!PermissionUtil.isStoragePermissionAllowed(getActivity(), this,
                getString(com.umeng.umzid.R.string.app_name), 5001,
                new String[] {})) {
            return;
        }

        Bundle bundle = getFeedbackBundle();
        bundle.putString("feedbackType",
                "error");
        // Log type lists are added only when non-empty, so an empty list and a missing list reach
        // the composer the same way.
        if (Utility.collectionNotEmpty(mViewModel.getContactUsData().getLogList())) {
            bundle.putStringArrayList("logTypes",
                    mViewModel.getContactUsData().getLogList());
        }
        if (Utility.collectionNotEmpty(mViewModel.getContactUsData().getWifiLogList())) {
            bundle.putStringArrayList("logTypesForWifi",
                    mViewModel.getContactUsData().getWifiLogList());
        }
        // Unlike the ask flow, the OS-beta open type is used only when the app is not an app beta.
        if (mViewModel.getContactUsData().isValidOsBeta() && !mViewModel.getContactUsData().isTypeAppBeta()) {
            bundle.putInt("projectId",
                    mViewModel.getContactUsData().getOsBetaProjectId());
            bundle.putInt("FragmentOpenType",
                    FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            bundle.putInt("FragmentOpenType",
                    FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        }
        // App betas are flagged separately, so the composer sees the beta state even though the
        // open type above is APP_FEEDBACK.
        if (mViewModel.getContactUsData().isTypeAppBeta()) {
            bundle.putBoolean("isBetaApp", true);
        }

        startErrorReportComposer(bundle);
    }

    private void startErrorReportComposer(Bundle appFeedbackBundle) {
        if (getActivity() != null) {
            // Writes the caller into the given bundle itself, and does nothing at all when no
            // activity is attached.
            appFeedbackBundle.putInt("caller",
                    ComposerDataConst.Caller.CONTACT_US.ordinal());
            goToFeedback(appFeedbackBundle);
        }
    }

    private void setErrorSendResult(boolean isErrorSent) {
        if (getActivity() != null) {
            Log.i(TAG, "isErrorSent: " + isErrorSent);
            // The result code is always RESULT_OK, so the host's caller learns the outcome only
            // from the isErrorSent extra.
            int result = Activity.RESULT_OK;
            Intent intent = new Intent();
            intent.putExtra("isErrorSent",
                    isErrorSent);
            getActivity().setResult(result, intent);
        }
    }

    private void suggestionBtnClicked() {
        // Only routes to the opinion gate; no bundle is passed from this method.
        LinkCenter.route(getActivity(), "voc://view/gateOpinion");
    }

    /**
     * The request code tells onActivityResult which flow to resume after the preload page returns;
     * without a context nothing happens, not even the fallback.
     */
    private void startPreloadActivity(int requestCode, Runnable failAction) {
        if (getContext() == null)
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(mViewModel.getContactUsData().getPreloadCustomInputPageUri()));
        // Resolving first avoids the exception startActivityForResult throws when no activity
        // matches; the fallback then runs the flow without a preload body.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            Log.e(TAG, "Resolve activity failed : "
                    + mViewModel.getContactUsData().getPreloadCustomInputPageUri());
            failAction.run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Maps RESULT_OK to true and RESULT_CANCELED to false for the host result; any other
            // code leaves the result unset.
            case 4:
                if (resultCode == Activity.RESULT_OK)
                    setErrorSendResult(true);
                else if (resultCode == Activity.RESULT_CANCELED)
                    setErrorSendResult(false);
                break;
            // Codes 1 to 3 resume the flows started by startPreloadActivity; a non-OK result drops
            // the flow, so cancelling the preload page opens no composer.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra stores null, replacing any preload body set
                    // earlier.
                    String preLoadBody = data != null ? data
                            .getStringExtra("preloadBody") : null;
                    mViewModel.getContactUsData().setAskPreloadBody(preLoadBody);
                    askBtnClicked();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String preLoadBody = data != null ? data
                            .getStringExtra("preloadBody") : null;
                    mViewModel.getContactUsData().setErrorPreloadBody(preLoadBody);
                    errorReportBtnClicked();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    String preLoadBody = data != null ? data
                            .getStringExtra("preloadBody") : null;
                    mViewModel.getContactUsData().setOpinionPreloadBody(preLoadBody);
                    suggestionBtnClicked();
                }
                break;
            // The composer can ask for an error report instead by cancelling with
            // goToStartErrorReport set to true, which restarts the error report flow with its
            // permission check.
            case 5:
                if (resultCode == Activity.RESULT_CANCELED
                        && data !=null && data.getExtras() != null
                        && data.getExtras().containsKey(
                                "goToStartErrorReport")
                        && data.getExtras().getBoolean(
                                "goToStartErrorReport", false)) {
                    //go to start error report
                    errorReportBtnClicked();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the permission request is interrupted, so nothing is
        // retried.
        if (grantResults.length < 1)
            return;

        // Permission not granted. only care about Storage permission for error report
        for (int result : grantResults) {
            // Any result other than 0, the value of PERMISSION_GRANTED, aborts, so every requested
            // permission must be granted.
            if (result != 0)
                return;
        }

        // Only the code used by errorReportBtnClicked re-enters it; other request codes are
        // ignored here.
        if (requestCode == 5001) {
            errorReportBtnClicked();
        }
    }
}
