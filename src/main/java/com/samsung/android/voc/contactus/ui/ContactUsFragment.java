/*
 * Shows a contact screen for one app, described by the fragment's arguments, and routes the user
 * to FAQ, chat, call, community or feedback flows. A view model takes the arguments, loads the
 * app's configuration and reports a state or an error code through two subjects. On success the
 * fragment draws buttons, articles and descriptions, then may run an action named in the arguments
 * and finish the activity at once. Every button tap goes through one listener that dispatches on
 * the view's tag to a Clickable handler. The feedback handlers may first open an external preload
 * page or ask for storage permission, then resume in onActivityResult or
 * onRequestPermissionsResult.
 */
package com.samsung.android.voc.contactus.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.dialog.BanUserDialogFragment;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.contactus.data.ActionType;
import com.samsung.android.voc.contactus.data.ContactUsButton;
import com.samsung.android.voc.contactus.ui.dialog.ApiExceptionDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.AppBetaTerminatedDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.DstFailedDialogFragment;
import com.samsung.android.voc.contactus.ui.dialog.NotSupportedAppDialogFragment;
import com.samsung.android.voc.contactus.vm.ContactUsViewModel;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.data.ConfigDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.FragmentContactUsBinding;
import com.samsung.android.voc.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.home.ArticleLayoutHelper;
import com.samsung.android.voc.home.constant.ArticleHelperParentType;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment;
import com.samsung.android.voc.support.smarttutor.SmartTutorUtil;
import com.samsung.android.voc.web.inhousecommunity.InHouseWebCommunityActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The Clickable fields read viewModel only when they run, so they rely on initViewModel having run
 * in onCreateView before any tap or action arrives.
 */
public class ContactUsFragment extends BaseFragment {

    private static final String _TAG = "ContactUsFragment";
    /**
     * Fetched once when the fragment is built; only the suggestion and community handlers use it
     * for feature checks.
     */
    private final ConfigurationDataManager configManager = DIAppKt.getConfigDataManager();
    private ContactUsViewModel viewModel;
    private FragmentContactUsBinding binding;

    /**
     * Holds the two subscriptions made in initViewModel, which are disposed in onDestroyView.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * One listener serves every button. It is bound to the layout and handed to
     * ContactUsButtonLayoutHelper, so the view's tag alone picks the handler. Views without a
     * ContactUsButton tag are ignored. Each tap is logged before dispatch, and the handler's
     * boolean result is discarded here.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof ContactUsButton)) {
                return;
            }
            ContactUsButton buttonType = (ContactUsButton) v.getTag();
            DIUsabilityLogKt.eventLog("SCU1", buttonType.getLog());
            switch (buttonType) {
                case FAQ:
                    // The FAQ handler returns false when the app has neither a contents feature
                    // nor a FAQ url, so nothing opens.
                    mFAQBtn.onClicked();
                    break;
                case TEXT_CHAT:
                // All three chat variants share one handler, which opens the same CHAT action.
                case CHAT_BOT:
                case CHAT_BOT_KO:
                    textChatBtn.onClicked();
                    break;
                case COMMUNITY:
                    mCommunityBtn.onClicked();
                    break;
                case SEND_FEEDBACK_LINK:
                    mSendFeedbackLinkBtn.onClicked();
                    break;
                case ASK:
                    mAskBtn.onClicked();
                    break;
                case ERROR_REPORT:
                    mErrorReportBtn.onClicked();
                    break;
                case SUGGESTION:
                    mSuggestionBtn.onClicked();
                    break;
                case CALL:
                    mCallBtn.onClicked();
                    break;
                case PURCHASE_AND_REFUND:
                    mPurchaseRefundFAQLink.onClicked();
                    break;
                case SMART_TUTOR:
                    mSmartTutorBtn.onClicked();
                    break;
                case SAMSUNG_MEMBERS:
                    mGoToMembersBtn.onClicked();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The in-app contents FAQ takes precedence; it gets the contents tag and app name. Otherwise a
     * non-empty FAQ url is opened through the general action. With neither, it returns false and
     * does nothing.
     */
    private Clickable mFAQBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (viewModel.getContactUsData().isContentsFeature()) {
                Bundle args = new Bundle();
                args.putString("contentsTag", viewModel.getContactUsData().getContentsTag());
                args.putString("appName", viewModel.getContactUsData().getApplicationName());
                ContactUsPerformerFactory.action(getActivity(), ActionUri.CONTACT_US_FAQ, args);
            } else if (!viewModel.getContactUsData().getFaqUrl().isEmpty()) {
                ActionUri.GENERAL.perform(getActivity(), viewModel.getContactUsData().getFaqUrl(), null);
            } else {
                return false;
            }
            return true;
        }
    };

    /**
     * Opens the purchase and refund FAQ url only when billing is supported; otherwise it returns
     * false without any feedback to the user.
     */
    private Clickable mPurchaseRefundFAQLink = new Clickable() {
        @Override
        public boolean onClicked() {
            if (!viewModel.getContactUsData().isBillingSupported()) {
                return false;
            }

            ActionUri.GENERAL.perform(getActivity(), viewModel.getContactUsData().getPurchaseRefundFaqUrl(), null);
            return true;
        }
    };

    /**
     * Always reports success; whether chat can actually start is left to the CHAT action.
     */
    private Clickable textChatBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            ActionUri.CHAT.perform(getActivity());
            return true;
        }
    };


    /**
     * A feedback link must be supported before anything else is checked. An ended app beta shows
     * the terminated dialog and returns false instead of opening the link.
     */
    private Clickable mSendFeedbackLinkBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (!viewModel.getContactUsData().isSupportFeedbackLink()) {
                return false;
            }

            if (viewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
                return false;
            }

            ActionUri.GENERAL.perform(getActivity(), viewModel.getContactUsData().getFeedbackUrl(), null);
            return true;
        }
    };


    /**
     * Checks run in a fixed order: an ended app beta wins over an invalid OS beta, and both only
     * show a dialog and return false. On the feedback path it returns true even if the ban check
     * inside askBtnClicked later stops it.
     */
    private Clickable mAskBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (viewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
            } else if (viewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
            } else {
                // feedback
                if (!TextUtils.isEmpty(viewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                    // Request code 1 ties the preload page's result back to askBtnClicked in
                    // onActivityResult. The lambda runs only when no activity can handle the
                    // preload URI.
                    startPreloadActivity(1, () -> askBtnClicked());
                } else {
                    askBtnClicked();
                }
                return true;
            }

            return false;
        }
    };

    /**
     * Same order of checks as the ask handler. The feedback path may still stop later, at the ban
     * check or the storage permission request in errorReportBtnClicked.
     */
    private Clickable mErrorReportBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (viewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
            } else if (viewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
            } else {
                // feedback
                if (!TextUtils.isEmpty(viewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                    // Request code 2 routes the preload result to errorReportBtnClicked.
                    startPreloadActivity(2, () -> errorReportBtnClicked());
                } else {
                    errorReportBtnClicked();
                }
                return true;
            }


            return false;
        }
    };

    /**
     * Unlike ask and error report, this button first requires both that the device is outside OS
     * beta mode and that the SUGGESTION feature is on.
     */
    private Clickable mSuggestionBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            // suggestion is only available outside OS beta mode
            if (!(!Util.isOsBetaMode() && configManager.hasFeature(Feature.SUGGESTION))) {
                return false;
            }

            if (viewModel.getContactUsData().isAppBetaFinished()) {
                showDialog(new AppBetaTerminatedDialogFragment(),
                        AppBetaTerminatedDialogFragment.class.getName());
            } else if (viewModel.getContactUsData().isInvalidOsBeta()) {
                showDialog(new OsBetaRegistrationGuideDialogFragment(),
                        OsBetaRegistrationGuideDialogFragment.class.getName());
            } else {
                if (!TextUtils.isEmpty(viewModel.getContactUsData().getPreloadCustomInputPageUri())) {
                    // Request code 3 routes the preload result to suggestionBtnClicked.
                    startPreloadActivity(3, () -> suggestionBtnClicked());
                } else {
                    suggestionBtnClicked();
                }
                return true;
            }

            return false;
        }
    };

    /**
     * The web community wins when both features are on. A user who is not signed in only gets the
     * add-account dialog, yet the handler still returns true.
     */
    private Clickable mCommunityBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (getActivity() == null) {
                return false;
            }

            if (configManager.hasFeature(Feature.COMMUNITYWEB)) {
                if (!SamsungAccountUtil.isSignIn(getActivity())) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), InHouseWebCommunityActivity.class);
                    getActivity().startActivity(intent);
                }
            } else if (configManager.hasFeature(Feature.KHOROS)) {
                // Category data is reset with false before the freeboard opens. The package name
                // is appended to the voc URI as the packageName query value.
                CategoryManager.getInstance().changeCategoryDataByBeta(false);
                ActionUri.GENERAL.perform(getActivity(), "voc://activity/community/freeboard?packageName=" + viewModel.getContactUsData().getPackageName(), null);
            } else {
                Log.d(_TAG,  "community is not supported");
                return false;
            }
            return true;
        }
    };

    /**
     * Requires an activity and call support. A non-empty call number goes to the dialer through
     * ACTION_DIAL, which fills in the number without placing the call. Otherwise the call url
     * opens instead.
     */
    private Clickable mCallBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (getActivity() == null) {
                return false;
            }

            if (!viewModel.getContactUsData().isSupportCall()) {
                return false;
            }

            if (!TextUtils.isEmpty(viewModel.getContactUsData().getCallNumber())) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + viewModel.getContactUsData().getCallNumber()));
                getActivity().startActivity(intent);
            } else {
                ActionUri.GENERAL.perform(getActivity(), viewModel.getContactUsData().getCallUrl(), null);
            }
            return true;
        }
    };

    /**
     * Tries an installed smart tutor app first and falls back to the SMART_TUTOR action with the
     * same package and app name arguments.
     */
    private Clickable mSmartTutorBtn = () -> {
        if (getActivity() == null) {
            return false;
        }
        Bundle args = new Bundle();
        args.putString("packageName", viewModel.getContactUsData().getPackageName());
        args.putString("appName", viewModel.getContactUsData().getApplicationName());
        if (!SmartTutorUtil.Companion.startSmartTutorIfInstalled(getActivity(), args)) {
            ActionUri.SMART_TUTOR.perform(getActivity(), args);
        }
        return true;
    };


    /**
     * A beta binary opens the OS beta main screen, any other build opens the normal main screen.
     */
    private Clickable mGoToMembersBtn = () -> {
        if (getActivity() == null) {
            return true;
        }

        if (viewModel.getContactUsData().isBetaBinary()) {
            ActionUri.OS_BETA_MAIN_ACTIVITY.perform(getActivity(), null);
        } else {
            ActionUri.NORMAL_MAIN_ACTIVITY.perform(getActivity(), null);
        }
        return true;
    };

    /**
     * Used only by the SEND_ERROR_REPORTS action. It passes the fragment's own arguments straight
     * to the composer, which adds the caller and expects a result under request code 4.
     */
    private Clickable mSendErrorReportsBtn = () -> {
        startErrorReportComposer(getArguments());
        return true;
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment returns the root itself.
        binding = FragmentContactUsBinding.inflate(inflater, container, false);
        Utility.setListWidth(binding.getRoot());

        binding.setButtonClickListener(buttonClickListener);

        initView();
        // Must run before the check below, which reads the view model's data.
        initViewModel();

        // Without arguments or with invalid app info, only the not-supported dialog shows and
        // nothing is loaded. When restored from saved state, no new load starts and the progress
        // bar is not shown.
        if (getArguments() == null || !viewModel.getContactUsData().isValidAppInfo()) {
            showDialog(new NotSupportedAppDialogFragment(), NotSupportedAppDialogFragment.class.getName());
        } else {
            if (savedInstanceState == null) {
                binding.progressBar.setVisibility(View.VISIBLE);
                viewModel.loadData();
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the screens opened by the buttons.
        DIUsabilityLogKt.pageLog("SCU1");
    }



    private void initView() {
        if (getContext() == null) {
            return;
        }
        _title = getString(R.string.contact_us);
        // Turning on the options menu makes onPrepareOptionsMenu run, and that method leaves the
        // menu empty.
        setHasOptionsMenu(true);
        updateActionBar();

        // set fixed height for recycler view
        binding.recentImprovementList.setHasFixedSize(true);

        // use a linear layout manager
        binding.recentImprovementList.setLayoutManager(new LinearLayoutManager(getContext()));

        // create options divider
        DividerItemDecoration optionsDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        binding.recentImprovementList.addItemDecoration(optionsDivider);
    }

    /**
     * The view model is scoped to this fragment and gets the raw arguments, which may be null.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ContactUsViewModel.class);
        viewModel.setBundleData(getArguments());

        // The state and the error code arrive as boxed values and are cast to int before handling.
        disposable.add(viewModel.getContactUsSubject().subscribe(state -> handleAppConfigurationResponse((int) state)));
        disposable.add(viewModel.getContactUsExceptionSubject().subscribe(errorCode -> handleAppConfigurationException((int) errorCode)));
    }

    /**
     * State 0 is ignored, so the progress bar stays visible. Any other state draws the screen,
     * runs a requested action, then hides the progress bar.
     */
    private void handleAppConfigurationResponse(int state) {
        if (state == 0) {
            return;
        }

        initViewAfterCall();
        handleAction();
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Draws every section from the loaded data. It is shared by the success path and error code
     * 4040.
     */
    private void initViewAfterCall() {
        initButtons();
        initArticles();
        initDescriptionTextView();
        initPurchaseDescriptionView();
        initArticleDescriptionView();
        initRecentImprovement();
    }

    /**
     * An empty list hides the whole button container instead of drawing an empty layout.
     */
    private void initButtons() {
        if (getContext() == null) {
            return;
        }

        List<ContactUsButton> buttonsLists = viewModel.getContactUsData().getSupportingButtonList();
        if (!buttonsLists.isEmpty()) {
            new ContactUsButtonLayoutHelper(getContext(), buttonsLists, binding.buttonLayout, buttonClickListener).drawButtons();
        } else {
            binding.buttonLayoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty article list hides the article layout.
     */
    private void initArticles() {
        List<ArticlePost> articles = viewModel.getContactUsData().getArticleList();
        if (articles != null && !articles.isEmpty()) {
            new ArticleLayoutHelper(getContext())
                    .setParentType(ArticleHelperParentType.CONTACT_US)
                    .setPosts(articles)
                    .setParentView(binding.articleContentLayout)
                    .draw();
        } else {
            binding.articleContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The default text depends on whether the device is a Japan device. For an app beta, that text
     * is replaced by only the FAQ and error-report paragraphs, each followed by a blank line; if
     * neither is supported, the text becomes empty. The content description repeats the text for
     * accessibility.
     */
    private void initDescriptionTextView() {
        String contactUsDescription = getString(!DeviceInfo.isJapanDevice() ? R.string.contact_us_description : R.string.contact_us_description_jpn);
        if (viewModel.getContactUsData().isTypeAppBeta()) {
            StringBuilder sb = new StringBuilder();

            if (viewModel.getContactUsData().isSupportFaq()) {
                sb.append(getString(R.string.contact_us_description_app_beta_faq)).append("\n\n");
            }

            if (viewModel.getContactUsData().isSupportErrorReport()) {
                sb.append(getString(R.string.contact_us_description_app_beta_error)).append("\n\n");
            }

            contactUsDescription = sb.toString();
        }

        binding.descriptionTextView.setText(contactUsDescription);
        binding.descriptionTextView.setContentDescription(contactUsDescription);
    }

    /**
     * Does nothing unless billing is supported, so the purchase layout keeps its layout-file
     * visibility. The description is formatted with the app name, and the link is underlined by
     * adding the underline flag to its existing paint flags.
     */
    private void initPurchaseDescriptionView() {
        if (viewModel.getContactUsData().isBillingSupported()) {
            String purchaseDescription = String.format(getString(R.string.contact_us_billing_description), viewModel.getContactUsData().getApplicationName());
            binding.purchaseAndRefundDescription.setText(purchaseDescription);
            binding.purchaseAndRefundDescription.setContentDescription(purchaseDescription);

            binding.purchaseAndRefundLayout.setVisibility(View.VISIBLE);
            binding.purchaseAndRefundLink.setPaintFlags(binding.purchaseAndRefundLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private void initArticleDescriptionView() {
        String articleDescriptionFormat;
        if (DeviceInfo.isTabletDevice()) {
            articleDescriptionFormat = getText(!DeviceInfo.isJapanDevice() ? R.string.contact_us_go_to_samsung_members_description_tablet : R.string.contact_us_go_to_samsung_members_description_tablet_jpn).toString();
        } else {
            articleDescriptionFormat = getText(!DeviceInfo.isJapanDevice() ? R.string.contact_us_go_to_samsung_members_description : R.string.contact_us_go_to_samsung_members_description_jpn).toString();
        }
        // Both format arguments are empty strings, so the placeholders drop out and only the
        // surrounding text remains.
        articleDescriptionFormat = String.format(articleDescriptionFormat, "", "");

        String linkText = getText(R.string.app_name).toString();
        // lastIndexOf picks the last occurrence. For example, with the text "Open X now" and a
        // link text of "X", startIndex is 5 and the span covers 5 to 6. If the app name is absent,
        // the text stays plain with no link.
        int startIndex = articleDescriptionFormat.lastIndexOf(linkText);
        SpannableStringBuilder textBuilder = SpannableStringBuilder.valueOf(articleDescriptionFormat);
        if (startIndex != -1) {
            textBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    DIUsabilityLogKt.eventLog("SCU1", "ECU9");

                    // The link tap is logged under its own event id, then does the same as the
                    // members button.
                    mGoToMembersBtn.onClicked();
                }
            }, startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.articleDescription.setText(textBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // would show but not respond.
        binding.articleDescription.setMovementMethod(LinkMovementMethod.getInstance());
        binding.articleDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Each entry pairs an Integer with a String for the adapter. The section is made visible only
     * for a non-empty list; otherwise its visibility is left as it was.
     */
    private void initRecentImprovement() {
        List<Pair<Integer, String>> faqList = viewModel.getContactUsData().getFaqList();
        if (faqList != null && !faqList.isEmpty()) {
            binding.recentImprovement.setVisibility(View.VISIBLE);
            binding.recentImprovementList.setAdapter(new ContactUsRecentImprovementAdapter(this, faqList));
        }
    }

    /**
     * With no network, the network error dialog shows whatever the code. Code 4029 shows the
     * not-supported dialog and 4034 the DST-failed dialog. Code 4040 draws the screen from the
     * data at hand and shows the content without running a requested action. Any other code goes
     * to the generic API dialog.
     */
    private void handleAppConfigurationException(int errorCode) {
        binding.progressBar.setVisibility(View.GONE);
        if (!Util.isNetworkAvailable()) {
            DialogsCommon.showNetworkErrorDialog(getContext(), false, true);
        } else {
            switch (errorCode) {
                case 4029:
                    showDialog(new NotSupportedAppDialogFragment(), NotSupportedAppDialogFragment.class.getName());
                    break;
                case 4034:
                    showDialog(new DstFailedDialogFragment(), DstFailedDialogFragment.class.getName());
                    break;
                case 4040:
                    initViewAfterCall();
                    binding.contentView.setVisibility(View.VISIBLE);
                    break;
                default:
                    showDialog(ApiExceptionDialogFragment.newInstance(errorCode), ApiExceptionDialogFragment.class.getName());
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing first leaves this screen with an empty options menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroyView() {
        // The subscriptions are disposed before super, so no late response touches the binding
        // after the view is gone.
        DIUsabilityLogKt.eventLog("SCU1", "ECU1");

        disposable.dispose();
        super.onDestroyView();
    }

    /**
     * Skips the dialog when the activity is gone or finishing, or when there is no fragment
     * manager. commitAllowingStateLoss lets it be added even after state was saved, though the
     * dialog can then be lost on restore.
     */
    private void showDialog(DialogFragment dialog, @NonNull String tag) {
        if (getActivity() == null || getActivity().isFinishing() || getFragmentManager() == null) {
            return;
        }
        getFragmentManager().beginTransaction()
                .add(dialog, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Runs the handler that matches the requested action, then finishes the activity, so the
     * contact screen acts only as a launcher. Unknown action types do nothing and leave the screen
     * open.
     */
    private void handleActionType() {
        if (getActivity() == null) {
            return;
        }
        ActionType actionType = viewModel.getContactUsData().getActionType();
        switch (actionType) {
            case FAQ:
                mFAQBtn.onClicked();
                getActivity().finish();
                break;
            case CALL:
                mCallBtn.onClicked();
                getActivity().finish();
                break;
            case COMMUNITY:
                mCommunityBtn.onClicked();
                getActivity().finish();
                break;
            case SEND_FEEDBACK:
                // A supported feedback link takes over regardless of the feedback type. Otherwise
                // the type string "ask", "error" or "opinion" picks the handler.
                if (viewModel.getContactUsData().isSupportFeedbackLink()) {
                    mSendFeedbackLinkBtn.onClicked();
                } else {
                    final String feedbackType = viewModel.getContactUsData().getFeedbackType();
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
                        default:
                            // An unknown feedback type returns before finish, so the activity
                            // stays open.
                            return;
                    }
                }
                getActivity().finish();
                break;
            case SEND_ERROR_REPORTS:
                mSendErrorReportsBtn.onClicked();
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * With a requested action, the content is revealed 500 ms later on the inherited handler. With
     * none, it shows at once.
     */
    private void handleAction() {
        if (viewModel.getContactUsData().getActionType() != null) {
            handleActionType();
            _handler.postDelayed(() -> binding.contentView.setVisibility(View.VISIBLE), 500);
        } else {
            binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the ban flag is set and the ban dialog could be shown. Without a
     * fragment manager it returns false, and the caller goes on.
     */
    private boolean isUserBanFeedback() {
        if (ConfigDataWrapper.isUserBanFeedback()) {
            BanUserDialogFragment banUserDialogFragment = new BanUserDialogFragment();
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                banUserDialogFragment.show(fm, BanUserDialogFragment.class.getName());
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the fields every feedback composer receives. The accessory is added only when
     * present, so receivers must expect it to be absent.
     */
    private Bundle getFeedbackBundle() {
        Bundle args = new Bundle();
        args.putString("packageName", viewModel.getContactUsData().getPackageName());
        args.putString("appId", viewModel.getContactUsData().getAppId());
        args.putString("appName", viewModel.getContactUsData().getApplicationName());
        args.putString("preloadBodyType", viewModel.getContactUsData().getPreloadBodyType());
        args.putString("preloadBody", viewModel.getContactUsData().getPreloadBody());
        args.putString("askPreloadBody", viewModel.getContactUsData().getAskPreloadBody());
        args.putString("errorPreloadBody", viewModel.getContactUsData().getErrorPreloadBody());
        args.putString("opinionPreloadBody", viewModel.getContactUsData().getOpinionPreloadBody());
        if (viewModel.getContactUsData().getAccessory() != null) {
            args.putSerializable("accessory", viewModel.getContactUsData().getAccessory());
        }
        return args;
    }

    /**
     * The bundle is built before the ban check, but a banned user still stops before anything
     * opens. The open type is stored as an enum ordinal, so the receiver must decode it with the
     * same enum order. No result is expected back.
     */
    private void askBtnClicked() {
        Bundle args = getFeedbackBundle();
        args.putString("feedbackType", "ask");

        if (isUserBanFeedback()) {
            return;
        }

        if (viewModel.getContactUsData().isValidOsBeta()) {
            args.putInt("projectId", viewModel.getContactUsData().getOsBetaProjectId());
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        }
        goToFeedback(args, false);
    }

    /**
     * The ban check runs before the permission request. Permission is requested with code 5001;
     * when it is not yet granted this returns, and onRequestPermissionsResult calls it again after
     * a grant.
     */
    private void errorReportBtnClicked() {
        if (isUserBanFeedback()) {
            return;
        }

        if (!PermissionUtil.isStoragePermissionAllowed(getActivity(), this, getString(R.string.app_name), 5001)) {
            return;
        }

        Bundle args = getFeedbackBundle();
        args.putString("feedbackType", "error");
        // An app beta always uses the normal app feedback type, even when the OS beta is valid,
        // and is flagged separately with isBetaApp.
        if (viewModel.getContactUsData().isValidOsBeta() && !viewModel.getContactUsData().isTypeAppBeta()) {
            args.putInt("projectId", viewModel.getContactUsData().getOsBetaProjectId());
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        }
        // Tell ReportActivity in beta app
        if (viewModel.getContactUsData().isTypeAppBeta()) {
            args.putBoolean("isBetaApp", true);
        }
        startErrorReportComposer(args);
    }

    /**
     * Marks the caller as the contact screen and always asks for a result, so the outcome comes
     * back under request code 4.
     */
    private void startErrorReportComposer(Bundle args) {
        if (getActivity() == null) {
            return;
        }
        args.putInt("caller", ComposerDataConst.Caller.CONTACT_US.ordinal());
        goToFeedback(args, true);
    }

    private void goToFeedback(Bundle args, boolean isNeedActivityResult) {
        // Log types are added first so that both the help web path and the report path receive
        // them.
        addLogTypes(args);

        // The help web path needs all three query values from the FAQ url. For example, a query of
        // serviceCd=a&_common_country=b&_common_lang=c copies a, b and c into the bundle. If any
        // is missing or empty, it falls through to the report screen.
        if (viewModel.getContactUsData().isSupportHelpWeb()) {
            Uri uri = Uri.parse(viewModel.getContactUsData().getFaqUrl());
            String serviceCd = uri.getQueryParameter("serviceCd");
            String country = uri.getQueryParameter("_common_country");
            String lang = uri.getQueryParameter("_common_lang");
            if (!TextUtils.isEmpty(serviceCd) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(lang)) {
                args.putString("serviceCd", serviceCd);
                args.putString("_common_country", country);
                args.putString("_common_lang", lang);

                if (isNeedActivityResult) {
                    Intent intent = new Intent(getActivity(), ContactUsHelpWebActivity.class);
                    intent.putExtras(args);
                    startActivityForResult(intent, 4);
                } else {
                    ActionUri.CONTACT_US_HELP_WEB.perform(getActivity(), args);
                }

                return;
            }
        }

        if (isNeedActivityResult) {
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            intent.putExtras(args);
            startActivityForResult(intent, 4);
        } else {
            ActionUri.CONTACT_US_SENDFEEDBACK.perform(getActivity(), args);
        }
    }

    /**
     * Each log list is added only when it is non-empty, so a missing key means no logs of that
     * kind.
     */
    private void addLogTypes(Bundle args) {
        if (Util.collectionNotEmpty(viewModel.getContactUsData().getLogList())) {
            args.putStringArrayList("logTypes", viewModel.getContactUsData().getLogList());
        }

        if (Util.collectionNotEmpty(viewModel.getContactUsData().getWifiLogList())) {
            args.putStringArrayList("logTypesForWifi", viewModel.getContactUsData().getWifiLogList());
        }
    }

    /**
     * The activity result is always RESULT_OK; whether the report was sent is carried only in the
     * isErrorSent extra.
     */
    private void setErrorSendResult(boolean isErrorSent) {
        if (getActivity() != null) {
            Log.i(_TAG, "isErrorSent: " + isErrorSent);

            Intent intent = new Intent();
            intent.putExtra("isErrorSent", isErrorSent);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Same ban and OS beta rules as ask, but it always opens the send-feedback action and expects
     * no result.
     */
    private void suggestionBtnClicked() {
        if (isUserBanFeedback()) {
            return;
        }

        Bundle args = getFeedbackBundle();
        args.putString("feedbackType", "opinion");
        if (viewModel.getContactUsData().isValidOsBeta()) {
            args.putInt("projectId", viewModel.getContactUsData().getOsBetaProjectId());
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            args.putInt("FragmentOpenType", FeedbackComposerOpenType.APP_FEEDBACK.ordinal());
        }
        ActionUri.CONTACT_US_SENDFEEDBACK.perform(getActivity(), args);
    }

    /**
     * The request code tells onActivityResult which handler to resume. When no activity resolves
     * the preload URI, the error is logged and the handler runs at once without preload text.
     */
    private void startPreloadActivity(int requestCode, Runnable btnClick) {
        if (getContext() == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getContactUsData().getPreloadCustomInputPageUri()));

        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            MLog.error(_TAG, "Resolve activity failed : " + viewModel.getContactUsData().getPreloadCustomInputPageUri());
            btnClick.run();
        }
    }

    /**
     * For codes 1 to 3, only RESULT_OK goes on: the preloadBody extra, or null without data,
     * replaces the matching preload field that getFeedbackBundle reads, and that handler runs
     * again. A cancel ends the flow silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.getContactUsData().setAskPreloadBody(data != null ? data.getStringExtra("preloadBody") : null);
                    askBtnClicked();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.getContactUsData().setErrorPreloadBody(data != null ? data.getStringExtra("preloadBody") : null);
                    errorReportBtnClicked();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.getContactUsData().setOpinionPreloadBody(data != null ? data.getStringExtra("preloadBody") : null);
                    suggestionBtnClicked();
                }
                break;
            case 4:
                // Code 4 passes the composer's outcome up to the activity's caller; result codes
                // other than OK and CANCELED leave it unset.
                if (resultCode == Activity.RESULT_OK) {
                    setErrorSendResult(true);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    setErrorSendResult(false);
                }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means nothing was granted, so nothing resumes.
        if (grantResults.length < 1) {
            return;
        }

        // Every requested permission must be granted; one denial stops the retry.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Only the storage request made by errorReportBtnClicked is resumed here.
        if (requestCode == 5001) {
            errorReportBtnClicked();
        }
    }

    /**
     * Returns whether the handler started an action. The tap dispatcher and handleActionType
     * ignore the value.
     */
    interface Clickable {
        boolean onClicked();
    }
}
