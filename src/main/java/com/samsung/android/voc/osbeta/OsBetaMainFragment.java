/*
 * Shows the OS beta home screen and rebuilds it whenever the activity-scoped view model's beta
 * user data emits. Each rebuild recreates the icon row (feedback, optional community, notice), the
 * guide texts for the tester type, and the button that returns to the normal home. The inbox badge
 * in the options menu is refreshed from several places: menu creation, resume, either inbox type's
 * last-checked time, and the view model's inbox modified times. The inbox item and every icon tap
 * first pass `checkNoOsBetaTesterState`, which shows a sign-in or registration dialog instead of
 * navigating when the user may not proceed.
 */
package com.samsung.android.voc.osbeta;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.view.animation.SineInOut33;
import com.samsung.android.view.animation.SineInOut60;
import com.samsung.android.voc.R;
import com.samsung.android.voc.appshortcut.AppShortcut;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.community.category.CategoryManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.FragmentOsBetaMainBinding;
import com.samsung.android.voc.inbox.InboxHelper;
import com.samsung.android.voc.inbox.InboxTypeKt;
import com.samsung.android.voc.log.systemerror.SystemErrorReceiver;
import com.samsung.android.voc.osbeta.dialog.OsBetaRegistrationGuideDialogFragment;
import com.samsung.android.voc.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;
import com.samsung.android.voc.osbeta.vm.OsBetaMainViewModel;

public class OsBetaMainFragment extends BaseFragment {
    private static final String TAG = "OsBetaMainFragment";
    private FragmentOsBetaMainBinding binding;
    private View inboxActionView;
    private OsBetaMainViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // With no context a null view is returned, so the fragment has no view and `onViewCreated`
        // is not called for it.
        if (getContext() == null) {
            Log.e(TAG, "getContext returns null");
            return null;
        }
        this.binding = FragmentOsBetaMainBinding.inflate(inflater, viewGroup, false);
        // The view model is scoped to the activity, not the fragment, so its data is shared with
        // anything else that gets `OsBetaMainViewModel` from the same activity.
        viewModel = ViewModelProviders.of(getActivity()).get(OsBetaMainViewModel.class);
        this._title = getContext().getResources().getString(R.string.os_beta_mode_change_button_text_at_normal_mode);
        setHasOptionsMenu(true);
        updateActionBar();
        TextUtility.setFontScaleMedium(binding.osBetaStatusGuide);
        TextUtility.setFontScaleMedium(binding.goToSamsungMembersButtonGuide);
        TextUtility.setFontScaleLarge(binding.goToSamsungMembersButton);
        Utility.setListWidth(binding.getRoot());

        // The observers registered here can fire `initView` and `setInboxBadge`, so they are
        // attached only after the binding and view model fields are set.
        initViewModel();
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleAppShortCut();
        FragmentActivity activity = getActivity();
        // A pending system error report is shown only for a valid OS beta; otherwise its stored
        // time is cleared and no dialog appears.
        if (activity != null && SystemErrorReceiver.isNeedToReport(activity)) {
            if (viewModel.isValidOsBeta()) {
                SystemErrorReceiver.showDialog(activity);
            } else {
                SystemErrorReceiver.clearTime();
            }
        }
        // One observer serves both inbox types, so a change to either last-checked time
        // re-evaluates the whole badge.
        Observer<Long> observer = (Observer<Long>) aLong -> setInboxBadge();
        InboxTypeKt.BETA_NOTICE.getLastCheckedTime().observe(getViewLifecycleOwner(), observer);
        InboxTypeKt.BETA_ACTIVITY.getLastCheckedTime().observe(getViewLifecycleOwner(), observer);
        // Before the first layout pass `getTop()` is 0, so in that case layouts A and B slide from
        // 300 px down to 0 while layout C fades in.
        startAnimation();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first drops items contributed by the activity or other fragments, so only this
        // fragment's menu is shown.
        menu.clear();
        menuInflater.inflate(R.menu.menu_os_beta_main, menu);
        MenuItem inboxMenuItem = menu.findItem(R.id.inbox);
        // Kept in a field so `setInboxBadge` can update the dot later; until this runs the field
        // is null and `setInboxBadge` does nothing.
        inboxActionView = inboxMenuItem.getActionView();
        // A custom action view receives the click itself instead of the menu item, so the click is
        // forwarded to `onOptionsItemSelected` by hand; the settings item below is wired the same
        // way.
        inboxActionView.setOnClickListener(view -> onOptionsItemSelected(inboxMenuItem));
        setInboxBadge();
        MenuItem settingMenuItem = menu.findItem(R.id.setting);
        View settingActionView = settingMenuItem.getActionView();
        AccessibilityUtil.setAccessibilityElementTypeToButton(settingActionView);
        settingActionView.setContentDescription(getResources().getString(R.string.settings));
        // `setTooltipText` exists only from API 26, so older devices get the content description
        // without a tooltip.
        if (Build.VERSION.SDK_INT >= 26) {
            settingActionView.setTooltipText(getResources().getString(R.string.settings));
        }
        settingActionView.setOnClickListener(view -> onOptionsItemSelected(settingMenuItem));
        setMenuAccessible(menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    private void setInboxBadge() {
        if (inboxActionView == null) return;
        AccessibilityUtil.setAccessibilityElementTypeToButton(inboxActionView);
        if (Build.VERSION.SDK_INT >= 26) {
            inboxActionView.setTooltipText(getResources().getString(R.string.home_explore_inbox));
        }
        View view = inboxActionView.findViewById(R.id.badge_dot);
        if (view != null) {
            // The first element of the modified-time pair is checked against notices and the
            // second against activities. For example, notice false and activity true makes the dot
            // visible, and the description becomes the inbox string plus a space plus the
            // new-notification string.
            boolean isNewInboxNotice = InboxHelper.INSTANCE.hasNewOrUpdateItem(InboxTypeKt.BETA_NOTICE, viewModel.getLastInboxModifiedTime().getFirst());
            boolean isNewInboxActivity = InboxHelper.INSTANCE.hasNewOrUpdateItem(InboxTypeKt.BETA_ACTIVITY, viewModel.getLastInboxModifiedTime().getSecond());
            boolean isNewItem = isNewInboxNotice || isNewInboxActivity;
            Log.d(TAG, "setInboxBadge " + isNewItem);
            view.setVisibility(isNewItem ? View.VISIBLE : View.GONE);
            String contentDescription = getResources().getString(R.string.home_explore_inbox);
            if (isNewItem) {
                contentDescription += " " + getResources().getString(R.string.home_explore_badge_new_notification);
            }
            inboxActionView.setContentDescription(contentDescription);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.inbox) {
            UsabilityLogger.eventLog("SBT1", "EBT6");
            // The inbox opens only if the sign-in and tester checks pass, but the item counts as
            // handled either way because a dialog may have been shown instead.
            if (checkNoOsBetaTesterState()) {
                ActionUri.OS_BETA_NOTICE_ACTIVITY.perform(getActivity());
            }
            return true;
        } else if (itemId != R.id.setting) {
            // Only items other than the inbox and settings reach the base class.
            return super.onOptionsItemSelected(menuItem);
        } else {
            UsabilityLogger.eventLog("SBT1", "EBT1");
            ActionUri.CONFIG_ACTIVITY.perform(getActivity());
            return true;
        }
    }

    private void initViewModel() {
        // Observers are tied to the fragment view lifecycle, and every beta response rebuilds the
        // whole screen.
        viewModel.getOsBetaLiveData().observe(getViewLifecycleOwner(), osBetaUserApiResponse -> initView());
        viewModel.getLastInboxModifiedTimeLiveData().observe(getViewLifecycleOwner(), timePair -> setInboxBadge());
    }

    private void initView() {
        Log.d(TAG, "initView");
        if (getContext() == null) {
            Log.e(TAG, "getContext returns null");
            return;
        }
        // Entering this screen switches category data to the beta set; the normal-home button
        // switches it back to false before leaving.
        CategoryManager.getInstance().changeCategoryDataByBeta(true);
        // `initView` runs on every beta data emission, so the old icons are removed first to avoid
        // duplicating them.
        binding.betaIconsLayout.removeAllViews();
        ViewGroup feedbackView = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_FEEDBACK_LIST);
        if (feedbackView != null) {
            binding.betaIconsLayout.addView(feedbackView);
        }
        if (viewModel.isSupportingBetaCommunity()) {
            ViewGroup communityView = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_COMMUNITY);
            if (communityView != null) {
                binding.betaIconsLayout.addView(communityView);
            }
        }
        ViewGroup noticeView = createIconView(binding.betaIconsLayout, OsBetaHomeIconType.OS_BETA_NOTICE);
        if (noticeView != null) {
            binding.betaIconsLayout.addView(noticeView);
        }
        binding.goToSamsungMembersButton.setText(DeviceInfo.isJapanDevice() ? R.string.goto_samsung_members_jpn : R.string.goto_samsung_members);
        binding.goToSamsungMembersButton.setOnClickListener(view -> {
            DIUsabilityLogKt.eventLog("SBT1", "EBT2");
            // A click can still arrive while the activity is finishing; in that case the mode
            // switch and navigation are skipped.
            if(getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // The order matters here: beta mode and categories are reset before the normal main
            // screen is launched, and this activity is finished last so the user does not return
            // to it.
            Util.setOsBetaMode(false);
            CategoryManager.getInstance().changeCategoryDataByBeta(false);
            ActionUri.NORMAL_MAIN_ACTIVITY.perform(getActivity(), null);
            getActivity().finish();
        });

        if (viewModel.getSupportNormalHome()) {
            binding.goToSamsungMembersButton.setVisibility(View.VISIBLE);
            binding.goToSamsungMembersButtonGuide.setVisibility(View.VISIBLE);
        } else {
            binding.goToSamsungMembersButton.setVisibility(View.GONE);
            binding.goToSamsungMembersButtonGuide.setVisibility(View.GONE);
        }

        // Tester types 2 and 3 both get the not-tester status text. Every other value, including
        // unregistered types, gets the welcome text; whether taps may navigate is decided
        // separately by `checkNoOsBetaTesterState`.
        int state = viewModel.getOsBetaTesterType();
        switch (state) {
            case 2: // withdrawn
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.os_beta_withdrawn_text));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.os_beta_not_tester_text));
                break;
            case 3: // beta ended
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.os_beta_ended_text));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.os_beta_not_tester_text));
                break;
            default:
                binding.osBetaGuide.setText(getContext().getResources().getString(R.string.os_beta_welcome_text));
                binding.osBetaStatusGuide.setText(getContext().getResources().getString(R.string.os_beta_tester_text));
                break;
        }
    }

    /**
     * Returns null when the type is null or the activity is missing, finishing or destroyed, and
     * callers then skip the icon. The layout is inflated unattached because the caller adds it.
     */
    private ViewGroup createIconView(ViewGroup viewGroup, final OsBetaHomeIconType osBetaHomeIconType) {
        if (osBetaHomeIconType == null) {
            return null;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.listitem_beta_home_icon, viewGroup, false);
        // The action link is stored as the view's tag, and the title string serves as the
        // description of both the row and its image.
        linearLayout.setTag(osBetaHomeIconType.mActionLink);
        linearLayout.setContentDescription(linearLayout.getContext().getString(osBetaHomeIconType.mTitleStringRes));
        ImageView imageView = linearLayout.findViewById(R.id.iconImageView);
        imageView.setImageResource(osBetaHomeIconType.mIconRes);
        TextView textView = linearLayout.findViewById(R.id.titleTextView);
        textView.setText(osBetaHomeIconType.mTitleStringRes);
        TextUtility.setFontScaleMedium(textView);
        imageView.setContentDescription(activity.getResources().getString(osBetaHomeIconType.mTitleStringRes));
        linearLayout.setOnClickListener(view -> {
            DIUsabilityLogKt.eventLog("SBT1", osBetaHomeIconType.mEventId);
            // The activity is checked again at click time, since the row can outlive the activity
            // state seen when it was built.
            if (checkApiFinished()) {
                switch (osBetaHomeIconType) {
                    case OS_BETA_FEEDBACK_LIST:
                        if (checkNoOsBetaTesterState()) {
                            ActionUri.GENERAL.perform(getActivity(), osBetaHomeIconType.mActionLink, null);
                        }
                        break;
                    case OS_BETA_COMMUNITY:
                        if (checkNoOsBetaTesterState()) {
                            // When web community is supported, its URL goes to the community
                            // screen under "redirectUrl"; otherwise the icon's own action link is
                            // opened.
                            if (viewModel.isSupportingBetaWebCommunity()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("redirectUrl", viewModel.getBetaWebCommunityUrl());
                                ActionUri.COMMUNITY_LITHIUM.perform(getActivity(), bundle);
                            } else {
                                ActionUri.GENERAL.perform(getActivity(), osBetaHomeIconType.mActionLink, null);
                            }
                        }
                        break;
                    case OS_BETA_NOTICE:
                        if (checkNoOsBetaTesterState()) {
                            // A web notice URL, when supported, replaces the icon's action link as
                            // the navigation target.
                            if (viewModel.isSupportingBetaWebNotice()) {
                                ActionUri.GENERAL.perform(getActivity(), viewModel.getBetaWebNoticeUrl(), null);
                            } else {
                                ActionUri.GENERAL.perform(getActivity(), osBetaHomeIconType.mActionLink, null);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return linearLayout;
    }

    /**
     * Returns true only while an activity is attached and is neither finishing nor destroyed.
     */
    private boolean checkApiFinished() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The tester type that failed the check is passed to the registration dialog as its
     * "error_code" argument.
     */
    private void showNotRegisteredDialog(int error) {
        if (getContext() == null || getFragmentManager() == null) {
            Log.e(TAG, "getContext returns null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", error);
        DialogFragment osBetaRegistrationGuideDialogFragment = new OsBetaRegistrationGuideDialogFragment();
        osBetaRegistrationGuideDialogFragment.setArguments(bundle);
        osBetaRegistrationGuideDialogFragment.show(getFragmentManager(), OsBetaRegistrationGuideDialogFragment.class.getName());
    }

    /**
     * Returns true only when an account is signed in and the tester type is 1, 2 or 3. Types 0, 4
     * and 5 show the registration dialog, no account shows the sign-in dialog, and any other type
     * returns false with no dialog.
     */
    private boolean checkNoOsBetaTesterState() {
        if (SamsungAccountUtil.getLoggedInSAAccount(getContext()) == null) {
            // Without a fragment manager the sign-in dialog is skipped, but navigation is still
            // refused.
            if (getFragmentManager() != null) {
                new OsBetaSamsungAccountSignInGuideDialogFragment().show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
            }
            return false;
        }
        int state = viewModel.getOsBetaTesterType();
        switch (state) {
            case 0:
            case 4:
            case 5:
                showNotRegisteredDialog(state);
                return false;
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SBT1");
        // The badge is refreshed on every resume, in addition to the observers, so the dot matches
        // the inbox state whenever the screen returns.
        setInboxBadge();
    }

    /**
     * An unknown shortcut name makes `valueOf` throw, which is logged and ignored. A known
     * shortcut is opened only when the normal home is supported. The extra is removed in both
     * cases so a recreated fragment, which reads the same activity intent, does not handle it
     * again.
     */
    private void handleAppShortCut() {
        Intent intent = getActivity().getIntent();
        String shortCut = intent.getStringExtra("shortCut");
        if (!TextUtils.isEmpty(shortCut)) {
            AppShortcut appShortcut = null;
            try {
                appShortcut = AppShortcut.valueOf(shortCut);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.d(TAG, "Not Support ShortCut : " + shortCut, e);
            }
            if (appShortcut != null && viewModel.getSupportNormalHome()) {
                ActionUri.GENERAL.perform(getActivity(), appShortcut.actionUri.toString(), null);
            }
            intent.removeExtra("shortCut");
        }
    }

    private void startAnimation() {
        Log.d(TAG, "startAnimation");
        ObjectAnimator layoutAAnimator = ObjectAnimator.ofFloat(binding.layoutA, "translationY", binding.layoutA.getTop() + 300, binding.layoutA.getTop());
        layoutAAnimator.setInterpolator(new SineInOut60());
        ObjectAnimator layoutBAnimator = ObjectAnimator.ofFloat(binding.layoutB, "translationY", binding.layoutB.getTop() + 300, binding.layoutB.getTop());
        layoutBAnimator.setInterpolator(new SineInOut60());
        ObjectAnimator layoutCAnimator = ObjectAnimator.ofFloat(binding.layoutC, "alpha", 0.0f, 1.0f);
        layoutCAnimator.setInterpolator(new SineInOut33());
        binding.layoutC.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(layoutAAnimator, layoutBAnimator, layoutCAnimator);
        // The 1000 ms duration set on the animator set applies to all three animators, which start
        // together.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }
}
