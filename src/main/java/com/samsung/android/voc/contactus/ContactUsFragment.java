/*
 * Shows a contact screen for the client app named by the packageName and appId fragment arguments.
 * onCreateView copies the arguments into fields and sends an app-configuration request.
 * onServerResponse or onException then decides whether the screen is built, which beta mode
 * applies, or whether a dialog replaces the screen. Buttons are built from the arguments and
 * configuration features, tagged with a string, and routed through one click listener to Clickable
 * objects that open action links or the feedback composer. A custom input activity can run first
 * to supply a preload body, which comes back through onActivityResult; a FAQ search and an article
 * list fill the lower sections when the configuration enables them.
 */
package com.samsung.android.voc.contactus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.community.category.CategoryManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.composer.vo.AccessoryVo;
import com.samsung.android.voc.contactus.vo.Configuration;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.devicesettings.SettingsType;
import com.samsung.android.voc.devicesettings.SettingsUtility;
import com.samsung.android.voc.home.ArticleLayoutHelper;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment;
import com.samsung.android.voc.smp.SmpManager;
import com.samsung.android.voc.web.inhousecommunity.InHouseWebCommunityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsFragment extends BaseFragment {
    private static final String _TAG = "ContactUsFragment";
    private View _rootView = null;
    private View _contentView;
    private Button _goToSamsungMembersButton;
    /**
     * Both flags are written by addFeedbackButton and addFaqButton while initButtons runs, and are
     * read later by initDescriptionTextView. The buttons must therefore be built before the
     * description text, or a beta app's description would be built from stale values.
     */
    private boolean _feedbackVisibility;
    private boolean _faqVisibility;
    /**
     * 0 for an ordinary app. It becomes 1 when the configuration reports applicationType APPBETA,
     * or when the request fails with detail code 4040; isBetaApp reads it to hide the community,
     * ask, suggestion and call buttons.
     */
    private int _appType = 0;

    /**
     * The URL, phone and preload strings start empty rather than null, so the isEmpty checks in
     * the Clickable objects behave the same before and after onCreateView fills them from the
     * arguments.
     */
    private String mFaqURL = "";
    private String mPurchaseAndRefundFaqURL = "";
    private String mFeedbackURL = "";
    private String mCallNum = "";
    private String mCallURL = "";
    private String mPreloadBodyType = "";
    private String mPreloadBody = "";
    private String mAskPreloadBody = "";
    private String mErrorPreloadBody = "";
    private String mOpinionPreloadBody = "";
    /**
     * Non-null only when at least one of the four accessory arguments was supplied; each composer
     * bundle then carries it as a serializable extra.
     */
    private AccessoryVo mAccessory;
    private String mClientAppPkgName = "";
    private String mClientAppId = "";
    private String mAppNameFromAppInfo = "";
    private String mAppName = "";
    /**
     * When non-empty, the ask, error report and suggestion actions first open this URI as a custom
     * input page, and its result replaces mPreloadBody before the composer opens.
     */
    private String mPreloadCustomInputPageURI = "";
    private boolean mIsBillingSupported = false;
    /**
     * Project id taken from the OS beta data, and set only on a beta binary. The value -1 means no
     * project, which keeps the composer in plain app-feedback mode.
     */
    private int _betaLinkProject = -1;
    /**
     * Set only by the 4040 failure path. Together with _appType 1 it makes every feedback action
     * show the terminated dialog instead of opening anything.
     */
    private boolean _appBetaFinished;
    /**
     * Created in onCreateView and filled through addJsonLogParam with the client package name and
     * the feedback type.
     */
    private JSONObject _jsonLogObject = null;

    /**
     * Parsed from the actionType argument in initButtons. When non-null, the screen performs that
     * action by itself once the configuration is handled, then finishes its activity.
     */
    private ActionType mActionType;

    private ArticleLayoutHelper articleHelper;

    private TextView _emptyTextView;
    private TextView _openWifiConfigTextView;
    private ProgressBar _progressBar;

    private String _appBetaCommunityIdentifier;
    /**
     * When true, the FAQ button is always shown and opens an in-app FAQ list filtered by
     * _contentsTag instead of mFaqURL. It also triggers the FAQ search that fills the recycler.
     */
    private boolean _contentsFeature;
    private String _contentsTag;

    /**
     * Every view given this listener must carry a tag, because the tag's string picks the action.
     * Each known tag logs a usability event under screen SCU1 and calls the matching Clickable,
     * whose boolean result is ignored; unknown tags fall through to default.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = v.getTag().toString();
            switch (tag) {
                case "FAQ":
                    UsabilityLogger.eventLog("SCU1", "ECU3");
                    mFAQBtn.onClicked();
                    break;

                case "SEND_FEEDBACK_LINK":
                    UsabilityLogger.eventLog("SCU1", "ECU5");
                    mSendFeedbackLinkBtn.onClicked();
                    break;

                case "ASK":
                    UsabilityLogger.eventLog("SCU1", "ECU5");
                    mAskBtn.onClicked();
                    break;

                case "ERROR_REPORT":
                    UsabilityLogger.eventLog("SCU1", "ECU6");
                    mErrorReportBtn.onClicked();
                    break;

                case "SUGGESTION":
                    UsabilityLogger.eventLog("SCU1", "ECU7");
                    mSuggestionBtn.onClicked();
                    break;

                case "COMMUNITY":
                    UsabilityLogger.eventLog("SCU1", "ECU4");
                    mCommunityBtn.onClicked();
                    break;

                case "CALL":
                    UsabilityLogger.eventLog("SCU1", "ECU8");
                    mCallBtn.onClicked();
                    break;

                case "SAMSUNG_MEMBERS":
                    UsabilityLogger.eventLog("SCU1", "ECU11");
                    mGoToMembersBtn.onClicked();
                    break;

                case "PURCHASE_AND_REFUND":
                    UsabilityLogger.eventLog("SCU1", "ECU2");
                    mPurchaseRefundFAQLink.onClicked();
                    break;

                    default:
                        break;
            }
        }
    };
    /**
     * Log type lists copied from the configuration response. errorReportBtnClicked adds them to
     * the composer bundle only when they are non-empty.
     */
    private ArrayList<String> mLogList;
    private ArrayList<String> mWifiLogList;

    /**
     * Each action returns true when it started an action link or activity, or showed the sign-in
     * dialog. It returns false when its inputs are missing, when community is unsupported, or when
     * the beta-terminated dialog was shown.
     */
    interface Clickable {
        boolean onClicked();
    }

    /**
     * In contents mode it opens the contact-us FAQ action link with contentsTag and appName in a
     * bundle. Otherwise it opens mFaqURL, and returns false when that URL is empty.
     */
    private Clickable mFAQBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (_contentsFeature) { // _contentsTag has article list to view
                Bundle bundle = new Bundle();
                bundle.putString("contentsTag", _contentsTag);
                bundle.putString("appName", mAppName);
                ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.CONTACT_US_FAQ.toString(), bundle);
                return true;
            }

            if (TextUtils.isEmpty(mFaqURL)) {
                return false;
            }

            ActionLinkManager.performActionLinkUri(getActivity(), mFaqURL);
            return true;
        }
    };

    private Clickable mPurchaseRefundFAQLink = new Clickable() {
        @Override
        public boolean onClicked() {
            // Needs both the billing flag from the arguments and a non-empty purchase-and-refund
            // URL. initDescriptionTextView uses the same check to decide whether the link text is
            // shown.
            if (!isBillingSupported()) {
                return false;
            }

            ActionLinkManager.performActionLinkUri(getActivity(), mPurchaseAndRefundFaqURL);
            return true;
        }
    };

    private Clickable mSendFeedbackLinkBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (TextUtils.isEmpty(mFeedbackURL)) {
                return false;
            }

            // This action opens a link, not the composer, yet a finished app beta still blocks it
            // with the same dialog as the composer actions.
            if (_appType == 1 && _appBetaFinished) {
                showAppBetaTerminatedDialog();
                return false;
            }

            ActionLinkManager.performActionLinkUri(getActivity(), mFeedbackURL);
            return true;
        }
    };

    private Clickable mAskBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            // Package name and app id were read with empty-string defaults, so here an empty
            // value, not null, marks a missing one.
            if (mClientAppPkgName.isEmpty() || mClientAppId.isEmpty()) {
                return false;
            }

            if (_appType == 1 && _appBetaFinished) {
                showAppBetaTerminatedDialog();
                return false;
            }

            // A non-empty custom input URI goes through startPreloadActivity with request code 1.
            // The lambda opens the composer directly when no activity can handle the URI; on
            // success, onActivityResult opens the composer with the returned body.
            if (!TextUtils.equals("", mPreloadCustomInputPageURI)) {
                startPreloadActivity(1, () -> askBtnClicked());
            } else {
                askBtnClicked();
            }

            return true;
        }
    };

    private Clickable mErrorReportBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            if (mClientAppPkgName == null || mClientAppId == null) {
                return false;
            }

            if (_appType == 1 && _appBetaFinished) {
                showAppBetaTerminatedDialog();
                return false;
            }

            if (!TextUtils.equals("", mPreloadCustomInputPageURI)) {
                // Request code 2 ties the custom input result back to the error report composer in
                // onActivityResult.
                startPreloadActivity(2, () -> errorReportBtnClicked());
            } else {
                errorReportBtnClicked();
            }

            return true;
        }
    };

    private Clickable mSuggestionBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            // Same rule that addFeedbackButton uses to show the button, so an automatic launch
            // with feedbackType opinion is refused in the same cases where the button would be
            // hidden.
            boolean suggestionVisibility = (!Utility.isOsBetaMode() && configurationDataManager.hasFeature(Feature.SUGGESTION));

            if (mClientAppPkgName == null || mClientAppId == null || !suggestionVisibility) {
                return false;
            }

            if (_appType == 1 && _appBetaFinished) {
                showAppBetaTerminatedDialog();
                return false;
            }

            if (!TextUtils.equals("", mPreloadCustomInputPageURI)) {
                // Request code 3 ties the custom input result back to the suggestion composer.
                startPreloadActivity(3, () -> suggestionBtnClicked());
            } else {
                suggestionBtnClicked();
            }

            return true;
        }
    };

    private Clickable mCommunityBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);

            // Feature order picks the target: LITHIUM first, then COMMUNITYWEB, then LITHIUMNATIVE
            // or LITHIUM_SHARE. When several features are present, only the first match is used.
            if (configurationDataManager.hasFeature(Feature.LITHIUM)) {
                ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.COMMUNITY_LITHIUM.toString());
            } else if (configurationDataManager.hasFeature(Feature.COMMUNITYWEB)) {
                // A signed-out user gets the add-account dialog instead of the community page. The
                // method still returns true, because showing that dialog counts as handled.
                if (!SamsungAccountUtil.isSignIn(getContext())) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(getActivity());
                    return true;
                }
                if (getActivity() == null) return false;
                Intent intent = new Intent(getActivity(), InHouseWebCommunityActivity.class);
                getActivity().startActivity(intent);
            } else if (configurationDataManager.hasFeature(Feature.LITHIUMNATIVE)
                    || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE)) {
                // Category data is switched to the non-beta set before the freeboard link opens
                // with the client package name appended as a query value.
                CategoryManager.getInstance().changeCategoryDataByBeta(false);
                ActionLinkManager.performActionLinkUri(getActivity(), "voc://activity/community/freeboard?packageName=" + mClientAppPkgName);
            } else {
                Log.d(_TAG, "community is not supported");
                return false;
            }
            return true;
        }
    };

    private Clickable mCallBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            // A phone number takes priority over the call URL. For example, with callNumber "123"
            // and a call URL also set, only "tel:123" is opened.
            if (mCallNum.isEmpty() && mCallURL.isEmpty()) {
                return false;
            }

            if (!mCallNum.isEmpty()) {
                ActionLinkManager.performActionLinkUri(getActivity(), "tel:" + mCallNum);
            } else {
                ActionLinkManager.performActionLinkUri(getActivity(), mCallURL);
            }
            return true;
        }
    };

    private Clickable mGoToMembersBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            // Opens the OS beta main activity on a beta binary and the normal main activity
            // otherwise. When detached it does nothing but still returns true.
            if (getActivity() != null) {
                if (DeviceInfo.isBetaBinary() == true) {
                    ActionLinkManager.performActionLink(getActivity(), ActionLink.OS_BETA_MAIN_ACTIVITY);
                } else {
                    ActionLinkManager.performActionLink(getActivity(), ActionLink.NORMAL_MAIN_ACTIVITY);
                }
            }
            return true;
        }
    };

    private Clickable mSendErrorReportsBtn = new Clickable() {
        @Override
        public boolean onClicked() {
            // Forwards this fragment's own arguments bundle. By then it may also hold logTypes and
            // logTypesForWifi, which handleAppConfigurationResponse writes into it.
            ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.CONTACT_US_SENDFEEDBACK.toString(), getArguments());
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields. _contentView is made visible only by
        // the response handling and by the 4040 failure path.
        _rootView = inflater.inflate(2131493194, container, false);
        _contentView = _rootView.findViewById(2131297374);

        _progressBar = _rootView.findViewById(2131298600);
        _emptyTextView = _rootView.findViewById(2131297589);
        _openWifiConfigTextView = _rootView.findViewById(2131298302);
        _title = getActivity().getString(2131821553);

        setHasOptionsMenu(true);

        _jsonLogObject = new JSONObject();

        articleHelper = new ArticleLayoutHelper(getContext());

        Bundle arguments = getArguments();
        // Both keys must be present and non-null before the request is sent. A present but null
        // value shows the invalid-arguments dialog; a missing key or bundle shows the not-exist
        // dialog. In both cases no request is made, so no response callback follows.
        if (arguments != null && arguments.containsKey("packageName") && arguments.containsKey("appId")) {
            if (arguments.get("packageName") == null || arguments.get("appId") == null) {
                showInvalidArgumentsDialog();
            } else {
                _progressBar.setVisibility(View.VISIBLE);
                mClientAppPkgName = arguments.getString("packageName", "");
                mClientAppId = arguments.getString("appId", "");
                requestContactUs();
                addJsonLogParam("clientAppPackageName", mClientAppPkgName);
                addJsonLogParam("feedbackType", arguments.getString("feedbackType"));
            }
        } else {
            showArgumentsNotExistDialog();
        }

        // The remaining fields are read even when a dialog was shown above. A missing bundle is
        // replaced by an empty one, so each getString falls back to its default.
        if (arguments == null) {
            arguments = new Bundle();
        }
        mFaqURL = arguments.getString("faqUrl", "");
        mCallURL = arguments.getString("callUrl", "");
        mCallNum = arguments.getString("callNumber", "");
        mPreloadBodyType = arguments.getString("preloadBodyType", "");
        mPreloadBody = arguments.getString("preloadBody", "");
        mAskPreloadBody = arguments.getString("askPreloadBody", "");
        mErrorPreloadBody = arguments.getString("errorPreloadBody", "");
        mOpinionPreloadBody = arguments.getString("opinionPreloadBody", "");
        mFeedbackURL = arguments.getString("feedbackUrl", "");
        mPurchaseAndRefundFaqURL = arguments.getString("musePurchaseRefundFaqUrl", "");

        mAppNameFromAppInfo = Utility.getApplicationName(VocApplication.getVocApplication(), mClientAppPkgName);
        // The label of the installed app takes priority; when it is empty, the appName argument is
        // used, which may itself be null.
        mAppName = !TextUtils.isEmpty(mAppNameFromAppInfo) ? mAppNameFromAppInfo : arguments.getString("appName");
        mPreloadCustomInputPageURI = arguments.getString("preloadCustomInputPageUri", "");

        String accessoryModelName = arguments.getString("accessoryModelName", null);
        String accessoryOsVersion = arguments.getString("accessoryOsVersion", null);
        String accessoryBuildNumber = arguments.getString("accessoryBuildNumber", null);
        String accessoryNetwork = arguments.getString("accessoryNetwork", null);
        // Any single accessory value is enough to build the object; the values not supplied stay
        // null inside it.
        if (accessoryModelName != null || accessoryOsVersion != null || accessoryBuildNumber != null || accessoryNetwork != null) {
            mAccessory = new AccessoryVo(accessoryModelName, accessoryOsVersion, accessoryBuildNumber, accessoryNetwork);
        }

        mIsBillingSupported = arguments.getBoolean("isBillingSupported", false);

        // Prepares the recycler that handleSearchFaqResponse fills later, with a fixed size, a
        // vertical linear layout, and rounded plus divider decorations.
        RecyclerView recentView = _rootView.findViewById(2131298680);
        if (recentView != null) {
            recentView.setHasFixedSize(true);
            recentView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recentView.addItemDecoration(new RoundedDecoration(getActivity(), true));
            recentView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        UsabilityLogger.pageLog("SCU1");

        initArticleDescriptionView();

        return _rootView;
    }

    @Override
    public void onDestroyView() {
        // The exit event is logged whenever the view is torn down, before the base class runs its
        // own teardown.
        UsabilityLogger.eventLog("SCU1", "ECU1");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar is refreshed on every resume, not only the first, so it is restored after
        // returning from a launched screen.
        this.updateActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu before the base call leaves the options menu empty, while
        // setHasOptionsMenu(true) in onCreateView keeps this callback being invoked.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Holds the icon and title resource ids plus the tag string that buttonClickListener switches
     * on.
     */
    private class ButtonObject {
        int drawable;
        int title;
        String tag;

        ButtonObject(int d, int t, String tag) {
            drawable = d;
            title = t;
            this.tag = tag;
        }
    }

    /**
     * The order of the calls fixes the on-screen order: FAQ, community, ask, error report,
     * suggestion, call. The list has at most six buttons.
     */
    private ArrayList<ButtonObject> makeButtonList(Bundle arguments) {
        ArrayList<ButtonObject> buttons = new ArrayList<>();
        addFaqButton(arguments, buttons);
        addCommunityButton(arguments, buttons);
        addFeedbackButton(arguments, buttons);
        addCallButton(arguments, buttons);
        return buttons;
    }

    private void addFaqButton(Bundle arguments, ArrayList<ButtonObject> buttons) {
        String faqURL = arguments.getString("faqUrl");
        // Contents mode forces the FAQ button on. Otherwise both the faqVisibility argument, which
        // defaults to true, and a non-null faqUrl argument are needed. Example: without contents
        // mode and with faqUrl absent, no FAQ button appears.
        _faqVisibility = _contentsFeature || (arguments.getBoolean("faqVisibility", true) && faqURL != null);
        if (_faqVisibility)
            buttons.add(new ButtonObject(2131231215, 2131821565, "FAQ"));
    }

    private void addCommunityButton(Bundle arguments, ArrayList<ButtonObject> buttons) {
        boolean communityVisibility;
        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        // Any one of the four community features is enough. The button also needs the
        // communityVisibility argument, which defaults to true, and a non-beta app.
        boolean communityFeature = configurationDataManager.hasFeature(Feature.LITHIUM) || configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE) || configurationDataManager.hasFeature(Feature.COMMUNITYWEB);
        communityVisibility = arguments.getBoolean("communityVisibility", true);
        if (communityVisibility && communityFeature && !isBetaApp()) {
            buttons.add(new ButtonObject(2131231213, 2131821352, "COMMUNITY"));
        }
    }

    private void addFeedbackButton(Bundle arguments, ArrayList<ButtonObject> buttons) {
        String feedbackURL = arguments.getString("feedbackUrl");
        // Composer buttons appear only when no feedbackUrl is given. A non-empty feedbackUrl makes
        // this flag false, which removes ask, error report and suggestion together. Example:
        // feedbackVisibility absent and feedbackUrl null gives true.
        _feedbackVisibility = arguments.getBoolean("feedbackVisibility", true) && mClientAppPkgName != null && TextUtils.isEmpty(feedbackURL);
        if (!isBetaBinary() && !isBetaApp() && _feedbackVisibility) {
            buttons.add(new ButtonObject(2131231217, 2131820655, "ASK"));
        }

        // Error report is the only composer button still offered on a beta binary or for a beta
        // app.
        if (_feedbackVisibility) {
            buttons.add(new ButtonObject(2131231214, 2131820850, "ERROR_REPORT"));
        }

        ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        boolean suggestionVisibility = (!Utility.isOsBetaMode() && configurationDataManager.hasFeature(Feature.SUGGESTION));
        // Suggestion stacks every ask condition with the feature check, so it never appears
        // without ask also appearing.
        if (!isBetaBinary() && !isBetaApp() && _feedbackVisibility && TextUtils.isEmpty(feedbackURL) && suggestionVisibility) {
            buttons.add(new ButtonObject(2131231219, 2131823438, "SUGGESTION"));
        }
    }

    private void addCallButton(Bundle arguments, ArrayList<ButtonObject> buttons) {
        String callURL = arguments.getString("callUrl");
        String callNumber = arguments.getString("callNumber");
        // Needs the callVisibility argument, which defaults to true, and a phone number or call
        // URL. With both null, or for a beta app, there is no call button.
        boolean callVisibility = arguments.getBoolean("callVisibility", true) && (callNumber != null || callURL != null);

        if (!isBetaApp() && callVisibility) {
            buttons.add(new ButtonObject(2131231212, 2131821555, "CALL"));
        }
    }

    private boolean isBetaApp() {
        return _appType == 1;
    }

    private boolean isBetaBinary() {
        return DeviceInfo.isBetaBinary();
    }

    private View getButtonItemView(ButtonObject b) {
        // Inflates a fresh item without a parent for each button. The tag lets the shared listener
        // route the click, and the icon and title come from the ButtonObject; the title also gets
        // large font scaling.
        View item = LayoutInflater.from(getContext()).inflate(2131493098, null, false);

        if (item != null) {
            item.setOnClickListener(buttonClickListener);
            item.setTag(b.tag);
            item.setVisibility(View.VISIBLE);

            ImageView iv = item.findViewById(R.id.icon);
            if (iv != null) iv.setImageResource(b.drawable);

            TextView tv = item.findViewById(R.id.title);
            if (tv != null) {
                tv.setText(b.title);
                TextUtility.setFontScaleLarge(tv);
            }
        }

        return item;
    }

    /**
     * Fills one four-slot row per group of four. drawCenterButtons calls this only with exactly
     * four buttons, so the loop runs once; the guards on the later slots would leave them empty in
     * a shorter group.
     */
    private void draw4ButtonsLayout(ViewGroup container, ArrayList<ButtonObject> buttons) {
        int layoutCnt = buttons.size(); // must be 4
        for (int i = 0; i < layoutCnt; i += 4) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(2131493100, container, false);

            ((ViewGroup) layout.findViewById(2131297150)).addView(getButtonItemView(buttons.get(i)));

            if (i + 1 < layoutCnt) {
                ((ViewGroup) layout.findViewById(2131297151)).addView(getButtonItemView(buttons.get(i + 1)));
            }

            if (i + 2 < layoutCnt) {
                ((ViewGroup) layout.findViewById(2131297152)).addView(getButtonItemView(buttons.get(i + 2)));
            }

            if (i + 3 < layoutCnt) {
                ((ViewGroup) layout.findViewById(2131297153)).addView(getButtonItemView(buttons.get(i + 3)));
            }

            container.addView(layout);
        }
    }

    /**
     * Rows of three slots. Example: five buttons give row i=0 with buttons 0, 1 and 2, then row
     * i=3 with buttons 3 and 4; the third slot stays empty because 5 is not less than 5.
     */
    private void drawButtonsLayout(ViewGroup container, ArrayList<ButtonObject> buttons) {
        int layoutCnt = buttons.size();
        for (int i = 0; i < layoutCnt; i += 3) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(2131493099, container, false);

            ((ViewGroup) layout.findViewById(2131297150)).addView(getButtonItemView(buttons.get(i)));

            if (i + 1 < layoutCnt) {
                ((ViewGroup) layout.findViewById(2131297151)).addView(getButtonItemView(buttons.get(i + 1)));
            }

            if (i + 2 < layoutCnt) {
                ((ViewGroup) layout.findViewById(2131297152)).addView(getButtonItemView(buttons.get(i + 2)));
            }

            container.addView(layout);
        }
    }

    /**
     * Adds up to six item views straight into each inflated row. For example, six buttons make one
     * full row; the inner loop stops as soon as i + j reaches the count.
     */
    private void drawButtonsLayoutInLandscape(ViewGroup container, ArrayList<ButtonObject> buttons) {
        int itemCnt = buttons.size();
        final int BUTTONS_IN_LAYOUT_CAPACITY = 6;
        for (int i = 0; i < itemCnt; i += BUTTONS_IN_LAYOUT_CAPACITY) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(2131493101, container, false);
            for (int j = 0; j < BUTTONS_IN_LAYOUT_CAPACITY; j++) {
                if (i + j < itemCnt) {
                    layout.addView(getButtonItemView(buttons.get(i + j)));
                } else {
                    break;
                }
            }
            container.addView(layout);
        }
    }

    // rows of 6 buttons in landscape; in portrait a dedicated row layout for exactly 4 buttons, otherwise rows of 3
    private void drawCenterButtons(Bundle arguments) {
        ViewGroup buttonsContainer = _rootView.findViewById(2131297149);
        ArrayList<ButtonObject> buttons = makeButtonList(arguments);
        // Orientation is read on each call, and landscape takes priority whatever the button
        // count.
        final boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        if (isLandscape) {
            drawButtonsLayoutInLandscape(buttonsContainer, buttons);
        } else if (buttons.size() == 4) {
            draw4ButtonsLayout(buttonsContainer, buttons);
        } else {
            drawButtonsLayout(buttonsContainer, buttons);
        }
    }

    protected void initButtons(Bundle arguments) {
        // Without arguments nothing is drawn and mActionType stays unchanged, so no automatic
        // action runs.
        if (arguments == null) {
            Log.e(_TAG, "arguments is null");
            return;
        }

        // A missing key maps to -1, which toType turns into null, meaning no automatic action.
        mActionType = ActionType.toType(arguments.containsKey("actionType") ? arguments.getInt("actionType") : -1);

        // The purchase-and-refund text is wired to the shared listener whether or not billing is
        // supported. Its section is made visible only by initDescriptionTextView, and the click
        // action itself refuses when billing is unsupported.
        TextView contactUsTextView = _rootView.findViewById(2131298633);
        contactUsTextView.setTag("PURCHASE_AND_REFUND");
        contactUsTextView.setOnClickListener(buttonClickListener);

        drawCenterButtons(arguments);

        _goToSamsungMembersButton = _rootView.findViewById(2131297778);
        // 0.80 * 255 = 204 after the int cast, so the button background is drawn at about 80%
        // opacity.
        _goToSamsungMembersButton.getBackground().setAlpha((int) (0.80f * 255));
        _goToSamsungMembersButton.setText(2131821886);
        // On JP devices the default text set just above is replaced.
        if (SecUtilityWrapper.isJPDevice()) {
            _goToSamsungMembersButton.setText(2131821887);
        }
        _goToSamsungMembersButton.setTag("SAMSUNG_MEMBERS");
        _goToSamsungMembersButton.setOnClickListener(buttonClickListener);
    }

    protected void initDescriptionTextView() {
        TextView descriptionTextView = _rootView.findViewById(2131297485);

        // The app name comes from the installed app's label first, then from the appName argument.
        // "App Beta" is used only when there is no arguments bundle at all.
        String appName = Utility.getApplicationName(VocApplication.getVocApplication(), mClientAppPkgName);
        if (TextUtils.isEmpty(appName)) {
            if (getArguments() != null) {
                appName = getArguments().getString("appName");
            } else {
                appName = "App Beta";
            }
        }

        String descText = null;
        // Non-beta apps get a single fixed text, chosen by the JP-device flag. Beta apps get one
        // paragraph for each visible section, each followed by a blank line, so with neither FAQ
        // nor feedback the text is empty.
        if (_appType != 1) {
            descText = _rootView.getContext().getString(!SecUtilityWrapper.isJPDevice() ? 2131821558
                    : 2131821563);
        } else {
            StringBuilder sb = new StringBuilder();
            if (_faqVisibility) {
                sb.append(_rootView.getContext().getString(2131821562)).append("\n\n");
            }
            if (_feedbackVisibility) {
                sb.append(_rootView.getContext().getString(2131821561)).append("\n\n");
            }
            descText = sb.toString();
        }

        if (descText != null) {
            descriptionTextView.setText(descText);
            descriptionTextView.setContentDescription(descText);
        }

        // The billing section, including the underlined link text, appears only when
        // isBillingSupported holds.
        if (isBillingSupported()) {
            TextView billingTextView = _rootView.findViewById(2131298631);
            if (billingTextView != null) {
                // The billing text is formatted with the app name, or with "Contact Us" when the
                // name is null.
                String descBillingtext = String.format(
                        VocApplication.getVocApplication().getString(2131821554),
                        appName == null ? "Contact Us" : appName);

                billingTextView.setText(descBillingtext);
                billingTextView.setContentDescription(descBillingtext);
            }

            _rootView.findViewById(2131298632).setVisibility(View.VISIBLE);
            TextView contactUsTextView = _rootView.findViewById(2131298633);
            setTextUnderLine(contactUsTextView);
        }
    }

    private void initArticleDescriptionView() {
        // Picks one of four strings by the tablet and JP-device flags. Formatting with two empty
        // arguments removes the placeholders before the app name is searched for.
        String visitUs = (SecUtilityWrapper.isTabletDevice()) ?
                (!SecUtilityWrapper.isJPDevice() ? getText(2131821568).toString() : getText(2131821569).toString() ) :
                (!SecUtilityWrapper.isJPDevice() ? getText(2131821566).toString() : getText(2131821567).toString());

        visitUs = String.format(visitUs, "", "");

        final String routerId = getText(com.adobe.marketing.mobile.R.string.app_name).toString();

        // Only the last occurrence of the app name becomes clickable. When the name is absent, no
        // span is set and the text shows as plain text.
        int routerIdIdx = visitUs.lastIndexOf(routerId);

        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(visitUs);
        if (routerIdIdx != -1) {
            // A tap logs ECU9 and opens the OS beta or normal main activity, chosen at tap time,
            // provided the fragment still has a context.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    UsabilityLogger.eventLog("SCU1", "ECU9");
                    if (getContext() != null) {
                        ActionLinkManager.performActionLinkInContext(getContext(), DeviceInfo.isBetaBinary() ? ActionLink.OS_BETA_MAIN_ACTIVITY : ActionLink.NORMAL_MAIN_ACTIVITY);
                    }
                }
            }, routerIdIdx, routerIdIdx + routerId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView homeTextView = _rootView.findViewById(2131296411);
        homeTextView.setText(ssb);
        // The link movement method is required for the clickable span to receive taps.
        homeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        homeTextView.setVisibility(View.VISIBLE);
    }

    protected void showArgumentsNotExistDialog() {
        // Each dialog method returns early when the activity is gone or finishing, because a
        // dialog cannot be shown on it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage("Package Name or appId does not exist.");
        // The dialog cannot be cancelled. OK finishes the hosting activity, since the screen
        // cannot work without a package name and app id.
        builder.setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    protected void showNotSupportedAppDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2131821571);
        builder.setMessage(2131821570);
        // The positive button opens the main activity and then finishes this one; the negative
        // button only finishes.
        builder.setPositiveButton(com.adobe.marketing.mobile.R.string.app_name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActionLinkManager.performActionLink(getActivity(), ActionLink.MAIN_ACTIVITY);
                getActivity().finish();
            }
        });
        builder.setNegativeButton(com.samsung.android.loyalty.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setCancelable(false);
        // Because the dialog cannot be cancelled, back would otherwise do nothing. This listener
        // handles back by dismissing and finishing when getSafeActivity returns non-null, and
        // returns false for any other key.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getSafeActivity() != null) {
                        dialog.dismiss();
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
        builder.show();
    }

    protected void showNotSupportedUserDialog() {
        // Also needs a fragment manager, because the guide is shown as a dialog fragment through
        // it.
        if (getActivity() == null || getActivity().isFinishing() || getFragmentManager() == null) {
            return;
        }

        OsBetaRegistrationGuideDialogFragment dialog = new OsBetaRegistrationGuideDialogFragment();
        dialog.show(getFragmentManager(), OsBetaRegistrationGuideDialogFragment.class.getName());

    }

    protected void showAppBetaTerminatedDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Unlike the other dialogs, this one can be cancelled, and OK only dismisses it, so the
        // user stays on the screen.
        dialog.setMessage(2131821557);
        dialog.setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void showInvalidArgumentsDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Error");
        builder.setMessage("Invalid Arguments");
        builder.setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Sends appId and appPkg, adding isBeta only on beta binaries. The answer arrives in
     * onServerResponse or onException as APP_CONFIGURATION; the returned value is whatever request
     * gives back.
     */
    protected int requestContactUs() {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", mClientAppId);
        args.put("appPkg", mClientAppPkgName);

        if (DeviceInfo.isBetaBinary()) {
            args.put("isBeta", true);
        }

        return request(VocEngine.RequestType.APP_CONFIGURATION, args);
    }

    /**
     * Runs the chosen action once, then finishes the hosting activity, so this screen does not
     * stay behind the launched target.
     */
    protected void handleActionType(ActionType actionType) {
        switch (actionType) {
            case CALL:
                mCallBtn.onClicked();
                getActivity().finish();
                break;
            case FAQ:
                mFAQBtn.onClicked();
                getActivity().finish();
                break;
            case SEND_FEEDBACK:
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // A non-empty feedbackUrl always wins and opens the link. Only without it does
                    // feedbackType choose a composer action.
                    if (!TextUtils.isEmpty(arguments.getString("feedbackUrl"))) {
                        mSendFeedbackLinkBtn.onClicked();
                    } else {
                        String feedbackType = arguments.getString("feedbackType");
                        // A null feedbackType breaks out of the outer switch and an unmatched one
                        // returns, so in both cases the activity is not finished. A null arguments
                        // bundle skips the choice but still finishes.
                        if (feedbackType == null) {
                            break;
                        }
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
                                return;
                        }
                    }
                }
                getActivity().finish();
                break;
            case COMMUNITY:
                mCommunityBtn.onClicked();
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

    private static void setTextUnderLine(TextView view) {
        // OR-ing the underline flag into the current paint flags keeps any flags already set.
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServerResponse(int id, VocEngine.RequestType requestType, int requestId, List<Map<String, Object>> object) {
        // The response handlers touch views and the activity, so nothing runs once the activity is
        // gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (requestType) {
            case APP_CONFIGURATION:
                handleAppConfigurationResponse(id, object);
                break;
            case SEARCH_FAQ:
                handleSearchFaqResponse(object);
                break;
            default:
                super.onServerResponse(id, requestType, requestId, object);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void handleSearchFaqResponse(List<Map<String, Object>> object) {
        // Only the first map is read. Its faqCnt is only logged, and each faqList entry becomes a
        // (faqId, title) pair in server order; the section and adapter are set only when at least
        // one pair exists.
        if (object != null && object.size() > 0) {
            Map<String, Object> result = object.get(0);
            Integer total = (Integer) result.get("faqCnt");
            List<Pair<Integer, String>> matchItems = new ArrayList<>();
            List<Map<String, Object>> resultFaqList = (List<Map<String, Object>>) result.get("faqList");
            Log.i(_TAG, "total: " + total + ", result: " + (resultFaqList != null ? resultFaqList.size() : 0));
            if (resultFaqList != null) {
                for (Map<String, Object> faqItem : resultFaqList) {
                    Pair<Integer, String> item = Pair.create((Integer) faqItem.get("faqId"), (String) faqItem.get("title"));
                    matchItems.add(item);
                }
            }

            if (!matchItems.isEmpty()) {
                _rootView.findViewById(2131298679).setVisibility(View.VISIBLE);
                RecyclerView recentView = _rootView.findViewById(2131298680);
                recentView.setAdapter(new RecentImprovementAdapter(matchItems));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleAppConfigurationResponse(int id, List<Map<String, Object>> object) {
        // Push registration is checked on every configuration response, before any parsing,
        // including empty responses.
        SmpManager.getInstance().checkPushRegister();
        if (object != null && object.size() > 0) {
            Map<String, Object> result = object.get(0);
            if (result != null && result.size() > 0) {
                // A result without an application entry builds the screen from the arguments alone
                // and returns, skipping the beta, contents, log type and article handling.
                if (!result.containsKey("application")) {
                    initButtons(getArguments());

                    initDescriptionTextView();

                    if (mActionType != null) {
                        handleActionType(mActionType);
                        // When an action type is set, handleActionType opens its target and
                        // finishes the activity. The content is revealed 500 ms later through the
                        // fragment's handler rather than at once.
                        _handler.postDelayed(() -> _contentView.setVisibility(View.VISIBLE), 500);
                    } else {
                        _contentView.setVisibility(View.VISIBLE);
                    }
                    _progressBar.setVisibility(View.GONE);
                    onNetworkSuccess();
                    return;
                }

                HashMap<String, Object> applicationResult = (HashMap<String, Object>) result.get("application");
                OsBetaData betaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();

                // On a beta binary with beta data, a project id of -1 shows the registration guide
                // and returns before the buttons, the description and the progress bar are
                // touched.
                if (DeviceInfo.isBetaBinary() && betaData != null) {
                    _betaLinkProject = betaData.getProjectId();
                    if (_betaLinkProject == -1) {
                        showNotSupportedUserDialog();
                        return;
                    }
                }

                if (applicationResult != null) {
                    String applicationType = (String) applicationResult.get("applicationType");
                    // Any other applicationType, or a missing one, leaves _appType unchanged.
                    if (Objects.equals(applicationType, "APPBETA")) {
                        _appType = 1;
                    }

                    // The flag is read only when the key exists, and the FAQ search with the tag
                    // runs only when the flag is true.
                    Object contentsFeature = applicationResult.get("contentsFeature");
                    if (contentsFeature != null) {
                        _contentsFeature = (Boolean) contentsFeature;
                        _contentsTag = (String) applicationResult.get("contentsTag");
                        if (_contentsFeature)
                            requestFaq(_contentsTag);
                    }
                    // Stored from serviceId as the beta community identifier.
                    _appBetaCommunityIdentifier = (String) applicationResult.get("serviceId");

                    // logtypes
                    Object logTypesObject = applicationResult.get("logTypes");

                    // The instanceof check skips values that are absent or of another type. The
                    // list is also written into the fragment arguments, so mSendErrorReportsBtn
                    // forwards it.
                    if (logTypesObject instanceof ArrayList) {

                        ArrayList<String> logTypes = (ArrayList<String>) logTypesObject;
                        getArguments().putStringArrayList("logTypes", logTypes);
                        mLogList = logTypes;
                    }

                    // wifilogtypes
                    Object wifiLogTypesObject = applicationResult.get("logTypesForWifi");

                    if (wifiLogTypesObject instanceof ArrayList) {
                        ArrayList<String> wifiLogTypes = (ArrayList<String>) wifiLogTypesObject;
                        getArguments().putStringArrayList("logTypesForWifi", wifiLogTypes);
                        mWifiLogList = wifiLogTypes;
                    }
                }

                // The raw body is fetched by request id and parsed again with Gson. The
                // ArticlePost type adapter factory is registered so the article list deserializes
                // into Configuration.articles.
                String responseBody = ApiManager.getInstance().getResponse(id);

                Gson gson = new GsonBuilder().registerTypeAdapterFactory(ArticlePost.TypeAdapterFactory.create()).create();
                Configuration r = gson.fromJson(responseBody, Configuration.class);

                View articlesContainer = _rootView.findViewById(2131296410);
                // When there are articles, the helper is configured for the contact-us parent and
                // draws them into the container; otherwise the container is hidden.
                if (r.articles.size() > 0) {
                    articleHelper
                            .setParentType(ArticleLayoutHelper.ArticleHelperParentType.CONTACT_US)
                            .setPosts(r.articles)
                            .setParentView(articlesContainer)
                            .draw();
                } else {
                    articlesContainer.setVisibility(View.GONE);
                }
            }
        }

        // Reached after the application block, and also when the response list is null or empty or
        // its first map is null or empty. In those cases the screen is built from the arguments
        // alone.
        initButtons(getArguments());

        initDescriptionTextView();

        if (mActionType != null) {
            handleActionType(mActionType);
            _handler.postDelayed(() -> _contentView.setVisibility(View.VISIBLE), 500);
        } else {
            _contentView.setVisibility(View.VISIBLE);
        }
        _progressBar.setVisibility(View.GONE);

        onNetworkSuccess();
    }

    @Override
    public void onException(int id, VocEngine.RequestType requestType, int errorCode, int errorDetailCode, String exception) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (requestType) {
            case APP_CONFIGURATION:
                // Every configuration failure hides the progress bar before the error-specific
                // handling below.
                onNetworkFailed();
                _progressBar.setVisibility(View.GONE);
                // For errorCode 12, the network error text and an underlined, focusable link to
                // Wi-Fi settings are shown, and the content view stays as it was.
                if (errorCode == 12) {
                    _emptyTextView.setText(getActivity().getString(com.samsung.android.loyalty.R.string.network_error_dialog_body));
                    _emptyTextView.setVisibility(View.VISIBLE);
                    _openWifiConfigTextView.setVisibility(View.VISIBLE);
                    _openWifiConfigTextView.setFocusable(true);
                    _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SettingsUtility.openSetting(getActivity(), SettingsType.WIFI);
                        }
                    });

                } else if (errorDetailCode == 4029) {
                    // Detail code 4029 shows the dialog that offers the main activity or
                    // finishing.
                    showNotSupportedAppDialog();

                } else if (errorDetailCode == 4034) {
                    try {
                        // The message is chosen by the tablet flag. Settings opens the DATE_TIME
                        // settings action link, while cancel finishes the activity; an exception
                        // while building or showing the dialog is printed and otherwise ignored.
                        int id_stringBody = SecUtilityWrapper.isTabletDevice() ?
                                2131821696 :
                                2131821695;

                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage(id_stringBody)
                                .setPositiveButton(com.samsung.android.loyalty.R.string.settings, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActionLinkManager.performActionLinkUri(getActivity(),
                                                "voc://activity/setting?type=DATE_TIME&guideText=");
                                    }
                                })
                                .setNegativeButton(com.samsung.android.loyalty.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (errorDetailCode == 4040) {
                    // Detail code 4040 is treated as a finished app beta. The screen is still
                    // built, so the FAQ and error report buttons appear, but every feedback action
                    // then shows the terminated dialog.
                    _appType = 1;
                    _appBetaFinished = true;

                    initButtons(getArguments());
                    initDescriptionTextView();
                    _contentView.setVisibility(View.VISIBLE);
                } else {
                    // Other detail codes are appended to the message; for example 5000 gives the
                    // text followed by " (5000)". OK finishes the activity, while cancelling by
                    // back or an outside touch only closes the dialog.
                    String message = getActivity().getString(2131822945) + " (" + errorDetailCode + ")";
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(2131822946)
                            .setMessage(message)
                            .setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .setCancelable(true)
                            .create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void onNetworkFailed() {

    }

    private void onNetworkSuccess() {

    }

    private void addJsonLogParam(String key, String value) {
        // Null keys or values, or a missing log object, are ignored. A JSONException from put is
        // only logged.
        if (_jsonLogObject == null || key == null || value == null) {
            return;
        }

        try {
            _jsonLogObject.put(key, value);
        } catch (JSONException e) {
            Log.d(_TAG, e.getMessage());
        }
    }

    private boolean isBillingSupported() {
        // Both the billing flag and a non-empty purchase-and-refund URL are needed; either one
        // alone is not enough.
        return (mIsBillingSupported && !TextUtils.isEmpty(mPurchaseAndRefundFaqURL));
    }

    private void askBtnClicked() {
        // A fresh bundle carries the app identity, type "ask", every preload body and the optional
        // accessory to the composer. A known beta project adds projectId and switches the open
        // type to OS_BETA_APP_FEEDBACK; the open type is passed as an enum ordinal.
        Bundle arguments = new Bundle();
        arguments.putString("packageName", mClientAppPkgName);
        arguments.putString("appId", mClientAppId);
        arguments.putString("appName", mAppName);
        arguments.putString("feedbackType", "ask");
        arguments.putString("preloadBodyType", mPreloadBodyType);
        arguments.putString("preloadBody", mPreloadBody);
        arguments.putString("askPreloadBody", mAskPreloadBody);
        arguments.putString("errorPreloadBody", mErrorPreloadBody);
        arguments.putString("opinionPreloadBody", mOpinionPreloadBody);

        if (mAccessory != null) {
            arguments.putSerializable("accessory", mAccessory);
        }

        if (_betaLinkProject != -1) {
            arguments.putInt("projectId", _betaLinkProject);
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());
        }

        ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.CONTACT_US_SENDFEEDBACK.toString(), arguments);
    }

    private void errorReportBtnClicked() {
        Bundle arguments = new Bundle();

        // Log type lists are added only when non-empty, so the composer does not receive empty
        // lists.
        if (Utility.collectionNotEmpty(mLogList)) {
            arguments.putStringArrayList("logTypes", mLogList);
        }
        if (Utility.collectionNotEmpty(mWifiLogList)) {
            arguments.putStringArrayList("logTypesForWifi", mWifiLogList);
        }

        arguments.putString("packageName", mClientAppPkgName);
        arguments.putString("appId", mClientAppId);
        arguments.putString("appName", mAppName);
        arguments.putString("feedbackType", "error");
        arguments.putString("preloadBodyType", mPreloadBodyType);
        arguments.putString("preloadBody", mPreloadBody);
        arguments.putString("askPreloadBody", mAskPreloadBody);
        arguments.putString("errorPreloadBody", mErrorPreloadBody);
        arguments.putString("opinionPreloadBody", mOpinionPreloadBody);

        if (mAccessory != null) {
            arguments.putSerializable("accessory", mAccessory);
        }

        // Unlike ask and suggestion, a beta app never gets the OS beta open type even when a
        // project id is set; instead it gets isBetaApp set to true.
        if (_betaLinkProject != -1 && _appType != 1) {
            arguments.putInt("projectId", _betaLinkProject);
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());
        }
        if (_appType == 1) {
            arguments.putBoolean("isBetaApp", true);
        }

        ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.CONTACT_US_SENDFEEDBACK.toString(), arguments);
    }

    private void suggestionBtnClicked() {
        // Same bundle as askBtnClicked, except that the feedback type is "opinion".
        Bundle arguments = new Bundle();
        arguments.putString("packageName", mClientAppPkgName);
        arguments.putString("appId", mClientAppId);
        arguments.putString("appName", mAppName);
        arguments.putString("feedbackType", "opinion");
        arguments.putString("preloadBodyType", mPreloadBodyType);
        arguments.putString("preloadBody", mPreloadBody);
        arguments.putString("askPreloadBody", mAskPreloadBody);
        arguments.putString("errorPreloadBody", mErrorPreloadBody);
        arguments.putString("opinionPreloadBody", mOpinionPreloadBody);

        if (mAccessory != null) {
            arguments.putSerializable("accessory", mAccessory);
        }

        if (_betaLinkProject != -1) {
            arguments.putInt("projectId", _betaLinkProject);
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.OS_BETA_APP_FEEDBACK.ordinal());
        } else {
            arguments.putInt("FragmentOpenType", ComposerFragmentOpenType.APP_FEEDBACK.ordinal());
        }

        ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.CONTACT_US_SENDFEEDBACK.toString(), arguments);
    }

    private void startPreloadActivity(int requestCode, Runnable failStartPreloadActivity) {
        // Without a context, neither the custom input page nor the fallback runs, so the click
        // does nothing.
        if (getContext() == null) return;
        Intent preloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPreloadCustomInputPageURI));
        // The handler is resolved before starting. When no activity handles the URI, the failure
        // is logged and the fallback opens the composer directly with the body already held.
        if (preloadIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(preloadIntent, requestCode);
        } else {
            Log.e(_TAG, "Resolve activity failed : " + mPreloadCustomInputPageURI);
            failStartPreloadActivity.run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1, 2 and 3 map to ask, error report and suggestion. Only RESULT_OK
        // continues, and the returned preloadBody replaces mPreloadBody, becoming null when no
        // intent came back; any other result leaves the composer closed.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    mPreloadBody = data != null ? data.getStringExtra("preloadBody") : null;
                    errorReportBtnClicked();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    mPreloadBody = data != null ? data.getStringExtra("preloadBody") : null;
                    askBtnClicked();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    mPreloadBody = data != null ? data.getStringExtra("preloadBody") : null;
                    suggestionBtnClicked();
                }
                break;
            default:
                break;
        }
    }

    private void requestFaq(String contentsTag) {
        // An empty tag sends no search, so the recent-improvement section stays hidden.
        if (TextUtils.isEmpty(contentsTag)) {
            return;
        }

        Map<String, Object> args = new HashMap<>();
        // The fixed FEEDBACK tag is joined with the given tag by a comma and combined with op AND;
        // for example, "camera" becomes "FEEDBACK,camera". The p and n values are sent as the
        // strings "1" and "3".
        args.put("contentsTag", ("FEEDBACK" + "," + contentsTag));
        args.put("op", "AND");
        args.put("p", "1");
        args.put("n", "3");

        request(VocEngine.RequestType.SEARCH_FAQ, args);
    }

    /**
     * Shows the (faqId, title) pairs from the FAQ search, with each row inflated as a single
     * TextView.
     */
    private class RecentImprovementAdapter extends RecyclerView.Adapter<RecentImprovementAdapter.VH> {

        private List<Pair<Integer, String>> mItems;

        RecentImprovementAdapter(List<Pair<Integer, String>> items) {
            this.mItems = items;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(com.samsung.android.loyalty.R.layout.basic_simple_list_item_1, parent, false);
            return new VH(tv);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            Pair<Integer, String> item = mItems.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(item.second);
            tv.setClickable(true);
            tv.setFocusable(true);
            // The FAQ id is kept in the row's tag. A click reads it back, logs ECU12 and opens the
            // FAQ view link with the id appended and the referer set to SCU1.
            tv.setTag(item.first);
            tv.setOnClickListener((v) -> {
                int id = (int) v.getTag();
                UsabilityLogger.eventLog("SCU1", "ECU12");
                Bundle args = new Bundle();
                args.putString("referer", "SCU1");
                ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/faq?id=" + id, args);
            });
        }

        class VH extends RecyclerView.ViewHolder {
            VH(View v) {
                super(v);
            }
        }
    }

    public enum ActionType {
        CALL,
        FAQ,
        SEND_FEEDBACK,
        COMMUNITY,
        SEND_ERROR_REPORTS;

        /**
         * Maps an index onto the declared constants. For example, 2 gives SEND_FEEDBACK, while -1
         * or 5 gives null, because there are five constants.
         */
        static ActionType toType(int type) {
            if (type >= 0 && values().length > type) {
                return ActionType.values()[type];
            }
            return null;
        }
    }
}
