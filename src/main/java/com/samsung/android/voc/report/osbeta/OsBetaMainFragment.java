/*
 * Shows the OS beta home screen: a guide text chosen by tester status, three link tiles, and a
 * button that leaves beta mode. onCreateView inflates the binding and gets an activity-scoped view
 * model, and each emission of its OS beta data rebuilds the tiles and texts through initView. A
 * tile tap opens its link only after checkNoOsBetaTesterState finds a signed-in account and a
 * tester type of 1, 2 or 3. onViewCreated also runs any launcher shortcut passed in the intent,
 * may show the system error report dialog and plays an entry animation.
 */
package com.samsung.android.voc.report.osbeta;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut60;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.AppShortCut;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.smp.SmpManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.constant.ComposerDataConst.SubType;
import com.samsung.android.voc.report.databinding.ReportFragmentOsBetaMainBinding;
import com.samsung.android.voc.report.log.CallDropLog;
import com.samsung.android.voc.report.log.SystemErrorReceiver;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment;
import com.samsung.android.voc.report.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;
import com.samsung.android.voc.report.osbeta.vm.OsBetaMainViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OsBetaMainFragment extends BaseGethelpFragment {
    private static final String TAG = OsBetaMainFragment.class.getSimpleName();
    /**
     * Action view of the inbox menu item, captured each time the options menu is inflated.
     */
    private View inboxActionView;
    /**
     * Obtained through ViewModelProvider with the host activity as owner, so fragments of the same
     * activity share one instance.
     */
    private OsBetaMainViewModel viewModel;
    /**
     * Assigned in onCreateView. Later methods read it without a null check, so they rely on the
     * view having been created.
     */
    private ReportFragmentOsBetaMainBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        // Returning null here leaves binding and viewModel unset, so later lifecycle calls would
        // find them null.
        if (context == null) {
            SCareLog.e(TAG, "getContext returns null");
            return null;
        }

        binding = ReportFragmentOsBetaMainBinding.inflate(inflater, container, false);

        ViewModelProvider.Factory factory = new OsBetaMainViewModel.OsBetaMainViewModelFactory();
        // Scoped to requireActivity() rather than this fragment, so the model and its data survive
        // recreation of the fragment within the same activity.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(OsBetaMainViewModel.class);

        setTitle(safeContext.getResources().getString(R.string.report_os_beta_mode_change_button_text_at_normal_mode_u));

        // Without this, onCreateOptionsMenu is not called and the inbox and settings actions never
        // appear.
        setHasOptionsMenu(true);

        updateActionBar();

        TextUtility.setFontScaleMedium(binding.osBetaStatusGuide);
        TextUtility.setFontScaleMedium(binding.goToSamsungMembersButtonGuide);
        TextUtility.setFontScaleLarge(binding.goToSamsungMembersButton);

        // Must run after the binding is inflated, because each emission calls initView, which
        // writes into binding views.
        initViewModel();

        UsabilityLogger.pageLog("SBT1");

        // The same page identifier string is reused for every analytics event on this screen.
        AdobeAnalyticUtils.addPageLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u542f\u52a8:\u6d4b\u8bd5\u7248\u9875\u9762");

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears layoutA's top padding; passing true would set it to 300 px instead.
        setTopPadding(false);
        SmpManager.getInstance().checkPushRegister();
        // Runs before the report check below, so a shortcut link is launched before the system
        // error dialog is considered.
        handleAppShortCut();

        // The dialog is shown only when the call-drop configuration check passes, a report is
        // pending and the view model reports a valid OS beta user. A pending report for anyone
        // else has its stored time cleared instead.
        if (getActivity() != null && CallDropLog.checkConfiguration(getActivity())){
            if (SystemErrorReceiver.isNeedToReport(getActivity())){
                if(viewModel.isValidOsBeta()) {
                    SystemErrorReceiver.showDialog(getActivity());
                }else{
                    SystemErrorReceiver.clearTime(getActivity());
                }
            }
        }
        // Starts the entry animation once the view exists; see startAnimation for the offsets and
        // timing.
        startAnimation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so that items from the activity or from an earlier inflation are not
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.report_menu_os_beta_main, menu);

        MenuItem inboxMenuItem = menu.findItem(R.id.inbox);
        inboxActionView = inboxMenuItem.getActionView();
        // Both items use custom action views, which do not route clicks to onOptionsItemSelected
        // by themselves, so these listeners forward the clicks by hand.
        inboxActionView.setOnClickListener(v -> onOptionsItemSelected(inboxMenuItem));

        MenuItem settingMenuItem = menu.findItem(R.id.setting);
        settingMenuItem.getActionView().setOnClickListener(v -> onOptionsItemSelected(settingMenuItem));

        setMenuAccessible(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.inbox) {
            UsabilityLogger.eventLog("SBT1", "EBT6");
            // The inbox action opens the same beta notice link as the notice tile.
            PerformLinkExtKt.linkFor(this.getActivity(), "voc://view/betanotice", null);
        } else if (itemId == R.id.setting) {
            // Settings is logged twice: once as a usability event and once as an analytics event
            // that carries the button label.
            UsabilityLogger.eventLog("SBT1", "EBT1");
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("app.button", "\u8bbe\u7f6e");
            AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u542f\u52a8:\u6d4b\u8bd5\u7248\u9875\u9762", extraData);
            PerformLinkExtKt.linkFor(this.getActivity(), "voc://view/setting", null);
        }
        // Handled items still fall through to the superclass, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    private void initViewModel() {
        // Every emission rebuilds the icons and guide texts. Observation is tied to the fragment
        // view lifecycle.
        viewModel.getOsBetaLiveData().observe(getViewLifecycleOwner(), osBetaData -> initView());
    }

    private void initView() {
        SCareLog.d(TAG, "initView");

        Context context = getContext();
        if (context == null) {
            SCareLog.e(TAG, "getContext returns null");
            return;
        }

        // Clearing first keeps tiles from piling up, since every data emission calls this method
        // again.
        binding.betaIconsLayout.removeAllViews();
        // Tiles are added in a fixed order: feedback list, community, notice. createIconView
        // returns null when the activity is gone, and that tile is then skipped.
        ViewGroup iconLayout = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_FEEDBACK_LIST);

        if (iconLayout != null) {
            binding.betaIconsLayout.addView(iconLayout);
        }

        iconLayout = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_COMMUNITY);

        if (iconLayout != null) {
            binding.betaIconsLayout.addView(iconLayout);
        }

        iconLayout = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_NOTICE);

        if (iconLayout != null) {
            // Only the notice tile has a badge. When the notice badge is enabled it shows the
            // count as text, for example 3 becomes "3"; otherwise the badge view is hidden.
            TextView textViewBudge = iconLayout.findViewById(R.id.newTextView);
            if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.OS_BETA_NOTICE)) {
                textViewBudge.setText(String.valueOf(BadgeManager.getInstance().getOsBetaNoticeBadgeCount()));
                textViewBudge.setVisibility(View.VISIBLE);
            } else {
                textViewBudge.setVisibility(View.GONE);
            }
            binding.betaIconsLayout.addView(iconLayout);
        }

        // Each emission sets a new listener that replaces the old one, so the button keeps exactly
        // one handler.
        binding.goToSamsungMembersButton.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SBT1", "EBT2");
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("app.button", "\u8f6c\u5230\u76d6\u4e50\u4e16\u793e\u533a");
            AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u542f\u52a8:\u6d4b\u8bd5\u7248\u9875\u9762", extraData);

            // The dialog opens only while the activity is present and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                showModeChangeDialog();
            }
        });

        // Tester types 2 and 3 get their own guide text plus the not-tester status line. Every
        // other value, including 1, gets the welcome text and the tester status line.
        switch (viewModel.getOsBetaTesterType()) {
            case 2: // withdrawn
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.beta_withdrawal_guide));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.report_os_beta_not_tester_text));
                break;
            case 3: // expired
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.beta_ended_guide));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.report_os_beta_not_tester_text));
                break;
            default:
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.report_os_beta_welcome_text));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.report_os_beta_tester_text));
                break;
        }
    }

    /**
     * Inflates one tile without attaching it (attachToRoot false), so the caller decides whether
     * to add it. Returns null for a null type, or when the activity is missing, finishing or
     * destroyed.
     */
    private ViewGroup createIconView(ViewGroup viewGroup, final OsBetaHomeIconType type) {
        if (type == null || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return null;
        }

        ViewGroup layout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.report_listitem_beta_home_icon, viewGroup, false);

        // The tile's link is also stored as the view tag.
        layout.setTag(type.mActionLink);
        // The title string becomes the content description of both the tile and its icon.
        layout.setContentDescription(layout.getContext().getString(type.mTitleStringRes));

        ImageView iconImageView = layout.findViewById(R.id.iconImageView);
        iconImageView.setImageResource(type.mIconRes);
        TextView titleTextView = layout.findViewById(R.id.titleTextView);
        titleTextView.setText(type.mTitleStringRes);
        TextUtility.setFontScaleMedium(titleTextView);
        iconImageView.setContentDescription(getActivity().getResources().getString(type.mTitleStringRes));
        layout.setOnClickListener(v -> {
            // The click is logged before any check runs, so a tap is counted even when navigation
            // is then refused.
            UsabilityLogger.eventLog("SBT1", type.mEventId);
            HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("app.name", getString(type.mTitleStringRes));
            extraData.put("app.user.click", "1");
            AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u542f\u52a8:\u6d4b\u8bd5\u7248\u9875\u9762", extraData);

            // Passes only while the activity exists and is neither finishing nor destroyed.
            if (checkApiFinished()) {
                // All three cases apply the same gate and open the type's own link. When the gate
                // refuses, it shows a sign-in or registration dialog instead.
                switch (type) {
                    case OS_BETA_FEEDBACK_LIST:
                        if (checkNoOsBetaTesterState()) {
                            PerformLinkExtKt.linkFor(getActivity(), type.mActionLink, null);
                        }
                        break;

                    case OS_BETA_COMMUNITY:
                        if (checkNoOsBetaTesterState()) {
                            PerformLinkExtKt.linkFor(getActivity(), type.mActionLink, null);
                        }
                        break;
                    case OS_BETA_NOTICE:
                        if (checkNoOsBetaTesterState()) {
                            PerformLinkExtKt.linkFor(getActivity(), type.mActionLink, null);
                        }
                        break;
                }
            }
        });

        return layout;
    }

    private boolean isCommunityWeb() {
        OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
        return osBetaData != null && osBetaData.getCommunity() != null && TextUtils.equals(osBetaData.getCommunity().type(), "WEB") && !TextUtils.isEmpty(osBetaData.getCommunity().url());
    }

    private boolean isNoticeWeb() {
        OsBetaData osBetaData = ConfigurationDataManager.getInstance().getBetaData();
        return osBetaData != null && osBetaData.getNotice() != null && TextUtils.equals(osBetaData.getNotice().type(), "WEB") && !TextUtils.isEmpty(osBetaData.getNotice().url());
    }

    private boolean checkApiFinished() {
        final Context activity = getActivity();
        return activity != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * Hands the tester type to the guide dialog as its error_code argument, so type 4, for
     * example, reaches it as error_code 4. It needs both a context and a fragment manager;
     * otherwise it only logs.
     */
    private void showNotRegisteredDialog(int testerType) {
        Context context = getContext();
        if (context != null && getFragmentManager() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("error_code", testerType);

            OsBetaRegistrationGuideDialogFragment osBetaRegistrationGuideDialogFragment = new OsBetaRegistrationGuideDialogFragment();
            osBetaRegistrationGuideDialogFragment.setArguments(bundle);
            osBetaRegistrationGuideDialogFragment.show(getFragmentManager(), OsBetaRegistrationGuideDialogFragment.class.getName());
        } else {
            Log.e(TAG, "getContext returns null");
        }
    }

    private boolean showCommunityExpiredOrWithdrawalDialog(OsBetaHomeIconType type, OsBetaData osBetaData) {
        if (type == OsBetaHomeIconType.OS_BETA_COMMUNITY) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
            switch (osBetaData.getTesterStatus()) {
                case 1: // normal tester
                    break;
                case 2: // withdrawn
                    builder.setMessage(R.string.report_os_beta_dialog_withdrawn);
                    builder.show();
                    return false;
                case 3: // expired
                    builder.setMessage(R.string.report_os_beta_dialog_expired);
                    builder.show();
                    return false;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Returns true when a tile may open its link. With no signed-in account it shows the sign-in
     * guide, if a fragment manager exists, and returns false. Types 0, 4 and 5 show the
     * registration guide and return false; types 1, 2 and 3 return true; any other value returns
     * false with no dialog. Withdrawn (2) and expired (3) testers therefore still pass.
     */
    private boolean checkNoOsBetaTesterState() {
        if (SamsungAccountUtil.getLoggedInSAAccount(safeContext) == null) {
            if (getFragmentManager() != null) {
                OsBetaSamsungAccountSignInGuideDialogFragment fragment = new OsBetaSamsungAccountSignInGuideDialogFragment();
                fragment.show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
            }
            return false;
        }

        int testerType = viewModel.getOsBetaTesterType();
        switch (testerType) {
            case 0:
            case 4:
            case 5:
                showNotRegisteredDialog(testerType);
                break;
            case 1:
            case 2:
            case 3:
                return true;
        }

        return false;
    }

    private void showModeChangeDialog() {
        if(getActivity()!=null && !getActivity().isFinishing()) {
            // OK opens the normal-mode main screen and then calls the base class's finishActivity.
            // Cancel only dismisses the dialog.
            AlertDialog modeChangeDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.report_main_mode_change_dialog_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        PerformLinkExtKt.linkFor(getActivity(), "voc://view/normalMain", null);
                        finishActivity();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create();

            if (!modeChangeDialog.isShowing()) {
                modeChangeDialog.show();
            }
        }
    }

    /**
     * Network callbacks required by the base class; this screen leaves them empty.
     */
    @Override
    public void onDownloadProgress(int id, long current, long total) {
    }

    @Override
    public void onServerResponse(int id, VocEngine.RequestType reqType, int statusCode, List<Map<String, Object>> results) {
    }

    @Override
    public void onUploadProgress(int id, long current, long total) {
    }

    @Override
    public void onException(int id, VocEngine.RequestType requestType, int StatusCode, int errorCode, String errorMessage) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back to this screen counts as another page view.
        UsabilityLogger.pageLog("SBT1");
    }

    /**
     * Reads the "shortCut" string extra, maps it to an AppShortCut constant by name and dispatches
     * it. An unknown name is logged and ignored.
     */
    private void handleAppShortCut() {
        Activity activity = this.getActivity();
        Intent intent = activity.getIntent();
        String shortCutValue = intent.getStringExtra("shortCut");
        if (!TextUtils.isEmpty(shortCutValue)) {
            AppShortCut shortCut = null;

            try {
                // valueOf matches the exact constant name, so "FEEDBACK_ASK" maps while
                // "feedback_ask" throws and is caught below.
                shortCut = AppShortCut.valueOf(shortCutValue);
            } catch (IllegalArgumentException | NullPointerException e) {
                SCareLog.d(TAG, "Not Support ShortCut : " + shortCutValue, e);
            }

            if (shortCut != null) {
                handleAppShortCutLink(shortCut);
            }
            // Removing the extra stops the same shortcut from running again when the view is
            // recreated from the same activity intent.
            intent.removeExtra("shortCut");
        }
    }

    /**
     * Feedback shortcuts depend on the tester type. Diagnosis shortcuts open only when the global
     * launch value is true, and other constants do nothing here.
     */
    private void handleAppShortCutLink(AppShortCut shortCut) {
        switch (shortCut) {
            case FEEDBACK_GATE:
            case FEEDBACK_ASK:
            case FEEDBACK_ERROR:
                checkOsBetaTesterTypeAndSwitchActionLink(shortCut);
                break;
            case DIAGNOSIS_GATE:
            case DIAGNOSIS_QUICK_CHECKS:
                if (GlobalData.getInstance().getLaunchVal()) {
                    PerformLinkExtKt.linkFor(getActivity(), shortCut.actionLink, null);
                }
                break;
        }
    }

    /**
     * Type 1 opens the shortcut link with a bundle that hides the suggest-type option and marks
     * the report as OS beta with the current project id. Types 0, 2 and 3 open it without extras,
     * and only when the launch value is true. Any other type does nothing.
     */
    private void checkOsBetaTesterTypeAndSwitchActionLink(AppShortCut shortCut) {
        switch (viewModel.getOsBetaTesterType()) {
            case 1: // normal tester: open the composer as an OS beta report
                Bundle bundle = new Bundle();
                bundle.putBoolean(GateBundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), false);
                bundle.putInt("subType", SubType.OSBETA.ordinal());
                bundle.putInt("betaProjectId", viewModel.getProjectId());
                PerformLinkExtKt.linkFor(getActivity(), shortCut.actionLink, bundle);
                break;
            case 0:
            case 2:
            case 3:
                if (GlobalData.getInstance().getLaunchVal()) {
                    PerformLinkExtKt.linkFor(getActivity(), shortCut.actionLink, null);
                }
                break;
        }
    }

    /**
     * Slides layoutA and layoutB from 300 px below their top back to their top while fading
     * layoutC in, all over 1000 ms. Start values come from getTop() at call time, so a view whose
     * top is 0 animates translationY from 300 to 0.
     */
    private void startAnimation() {
        SCareLog.d(TAG, "startAnimation");

        ObjectAnimator layoutATranslationAnimator = ObjectAnimator.ofFloat(binding.layoutA, "translationY", binding.layoutA.getTop() + 300, binding.layoutA.getTop());
        layoutATranslationAnimator.setInterpolator(new SineInOut60());
        ObjectAnimator layoutBTranslationAnimator = ObjectAnimator.ofFloat(binding.layoutB, "translationY", binding.layoutB.getTop() + 300, binding.layoutB.getTop());
        layoutBTranslationAnimator.setInterpolator(new SineInOut60());
        ObjectAnimator layoutCAlphaAnimator = ObjectAnimator.ofFloat(binding.layoutC, "alpha", 0.0f, 1.0f);
        layoutCAlphaAnimator.setInterpolator(new SineInOut33());
        // layoutC is made visible just before its alpha animates from 0 to 1, so it appears
        // through the fade.
        binding.layoutC.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(layoutATranslationAnimator, layoutBTranslationAnimator, layoutCAlphaAnimator);
        set.setDuration(1000);
        set.start();
    }

    /**
     * Changes only the top padding, to 300 or 0, and keeps the start, end and bottom padding.
     */
    private void setTopPadding(boolean isShow) {
        if (binding.layoutA == null) {
            return;
        }

        if (isShow) {
            binding.layoutA.setPaddingRelative(binding.layoutA.getPaddingStart(), 300, binding.layoutA.getPaddingEnd(), binding.layoutA.getPaddingBottom());
        } else {
            binding.layoutA.setPaddingRelative(binding.layoutA.getPaddingStart(), 0, binding.layoutA.getPaddingEnd(), binding.layoutA.getPaddingBottom());
        }
    }
}
