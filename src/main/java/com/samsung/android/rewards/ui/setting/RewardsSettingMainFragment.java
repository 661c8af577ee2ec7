/*
 * Builds the rewards settings screen: an account row, switches for the biometric methods the
 * device supports, a PIN row, and a general list whose delivery and leave entries depend on a menu
 * policy fetched from the server. Turning on a biometric switch first launches the PIN activity.
 * onActivityResult then either shows the verify dialog through verifyAuth or opens system
 * enrollment, whose result returns as another request code and leads to verifyAuth again.
 * mAuthTypeFlag carries the method being enabled across these asynchronous steps, and
 * setAuthSettingValue redraws the switches from stored auth state once verification succeeds.
 * Orientation changes and view destruction tear down the verify dialog, the lockout countdown and
 * the failure popup.
 */
package com.samsung.android.rewards.ui.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.FingerprintController;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerLinearLayout;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils;
import com.samsung.android.rewards.common.util.ShortCutUtil;
import com.samsung.android.rewards.ui.auth.RegisterPinActivity;
import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoActivity;
import com.samsung.android.rewards.ui.setting.quit.RewardsQuitActivity;
import com.samsung.android.sdk.pass.SpassFingerprint;

/**
 * Presenter-backed fragment whose list rows are all built in code and added to containers inside
 * mView, rather than declared in the layout.
 */
public class RewardsSettingMainFragment extends RewardsBaseFragment<BaseFragmentView, RewardsSettingMainPresenter>
        implements BaseFragmentView {
    private final static String TAG = "RewardsSettingMainFragment";

    /**
     * Root view inflated in onCreateView; every findViewById in this class searches it, so the
     * list builders only work after onCreateView has run.
     */
    private View mView;
    /**
     * Null until the update ViewStub is inflated; makeUpdatePopup relies on this null check to
     * inflate the stub at most once per view, and onDestroyView resets it so the next view
     * inflates its own banner.
     */
    private ConstraintLayout mUpdateView;

    /**
     * Each switch stays null when the device does not support that method, which is why
     * setAuthSettingValue and the check listener test them for null before use.
     */
    private SwitchCompat mIntelligentSwitch;
    private SwitchCompat mIrisSwitch;
    private SwitchCompat mFingerSwitch;

    private TextView mVerificationListTitle;
    /**
     * Lockout popup built on each qualifying failure in onVerifyFail; onConfigurationChanged and
     * onDestroyView check whether it is still showing.
     */
    private AlertDialog authFailDialog;

    /**
     * Lockout countdown that rewrites authFailDialog's message every second;
     * stopFailViewCountDownTimer cancels and clears it.
     */
    protected CountDownTimer mFailViewCountDownTimer = null;
    /**
     * Verify dialog fragment that verifyAuth adds; on retry and on rotation it is replaced by a
     * fresh instance, and the old one has its listener cleared first so it cannot call back into
     * this fragment.
     */
    private RewardsBioAuthVerifyDialog mSettingsBioAuthDialog = null;
    /**
     * Last orientation seen, compared in onConfigurationChanged to detect a rotation.
     */
    private int mOrientation;

    // Auth type that is waiting to be verified
    private int mAuthTypeFlag;
    @Override
    public RewardsSettingMainPresenter createPresenter() {
        return new RewardsSettingMainPresenter();
    }

    /**
     * Inflates the update banner from its ViewStub on the first call only, because a ViewStub can
     * be inflated just once. The close button only hides the banner; it is not removed from the
     * view.
     */
    private void makeUpdatePopup() {
        if (mUpdateView == null) {
            ViewStub updateStub = mView.findViewById(R.id.view_stub_update);
            mUpdateView = (ConstraintLayout) updateStub.inflate();
            View close = mUpdateView.findViewById(R.id.update_close);
            close.setOnClickListener(view -> {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0117", -1L, 0);
                mUpdateView.setVisibility(View.GONE);
            });
            View update = mUpdateView.findViewById(R.id.do_update);
            update.setOnClickListener(view -> {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0118", -1L, 0);
                RewardsUpdateUtils.updateMembersApp(getContext());
            });
        }
    }

    /**
     * Creates a new verify dialog and wires its callbacks. This must run before any verifyAuth
     * call, since verifyAuth hands mSettingsBioAuthDialog to a fragment transaction.
     */
    private void createSettingsBioAuthDialog() {
        mSettingsBioAuthDialog = new RewardsBioAuthVerifyDialog();
        mSettingsBioAuthDialog.setListener(new RewardsBioAuthVerifyDialog.OnVerifyListener() {
            // A successful verify does not set a switch directly; setAuthSettingValue rereads the
            // stored auth bits so every switch shows what was persisted.
            @Override
            public void onVerifySuccess(int type) {
                LogUtil.d(TAG, "verify success : " + type);

                // set auth setting value
                setAuthSettingValue();
            }

            // Only a type 1 failure while the finger lockout is still running gets a popup; any
            // other failure leaves the screen unchanged.
            @Override
            public void onVerifyFail(int type) {
                // Finger auth is temporarily locked: show the remaining waiting time
                if (type == 1 && !AuthenticationUtils.isFingerWaitingTimeExpired()) {
                    LogUtil.d(TAG, "Finger authentication max popup: " + type);

                    AlertDialog.Builder builder = new RewardsDialogBuilder(getActivity());
                    builder.setTitle(R.string.srs_auth_finger_couldnt_verify_popup_title);

                    String title;
                    // remain is the milliseconds left until the stored finger waiting time.
                    // Dividing by 1000 gives whole seconds: 3500 ms gives 3 and picks the plural
                    // string, while 1999 ms gives 1 and picks the singular one.
                    long remain = PropertyPlainUtil.getInstance().getFingerFailureWaitingTime() - System.currentTimeMillis();
                    if (remain / 1000 > 1) {
                        title = getResources().getString(R.string.srs_auth_finger_couldnt_verify_popup_content_p);
                    } else {
                        title = getResources().getString(R.string.srs_auth_finger_couldnt_verify_popup_content_s);
                    }
                    // The chosen string is formatted with two arguments: the constant 5 and the
                    // whole seconds remaining.
                    builder.setMessage(String.format(title, 5, remain / 1000));

                    // Confirming stops the countdown first, so no later tick touches the dialog,
                    // then finishes the whole activity instead of returning to the settings list.
                    builder.setPositiveButton(R.string.ok,
                            (dialog, which) -> {
                                stopFailViewCountDownTimer();
                                getActivity().finish();
                            });

                    authFailDialog = builder.create();
                    authFailDialog.show();

                    // Runs one second longer than remain, ticking each second, so onFinish fires
                    // only after the lockout has passed. For example, remain 4200 ms gives a 5200
                    // ms timer.
                    mFailViewCountDownTimer =
                            new CountDownTimer(remain + 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Ticks can still arrive while the activity is finishing or
                                    // after it is gone; the guard skips the popup update then.
                                    if (mAttachedActivity != null && !mAttachedActivity.isFinishing()) {
                                        mAttachedActivity.runOnUiThread(() -> {
                                            String title;
                                            // millisUntilFinished counts down from remain + 1000,
                                            // so with remain 4200 the popup first reads 4 seconds,
                                            // then the first tick near 5200 ms shows 5.
                                            if (millisUntilFinished / 1000 > 1) {
                                                title = getResources().getString(R.string.srs_auth_finger_couldnt_verify_popup_content_p);
                                            } else {
                                                title = getResources().getString(R.string.srs_auth_finger_couldnt_verify_popup_content_s);
                                            }
                                            authFailDialog.setMessage(String.format(title,
                                                    5, millisUntilFinished / 1000));
                                        });
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // When the lockout ends, the popup closes and verification
                                    // restarts for the method still held in mAuthTypeFlag, without
                                    // going back through the PIN step.
                                    if (mAttachedActivity != null && !mAttachedActivity.isFinishing()) {
                                        mAttachedActivity.runOnUiThread(() -> {
                                            stopFailViewCountDownTimer();
                                            authFailDialog.dismiss();
                                            verifyAuth(mAuthTypeFlag);
                                        });
                                    }
                                }
                            }.start();
                }
            }

            // Recreate the dialog and verify again
            @Override
            public void onVerifyRetry(int type) {
                LogUtil.d(TAG, "verify retry : " + type);
                // The old dialog loses its listener before dismissal so its teardown cannot
                // trigger callbacks here; then a fresh dialog is created and shown for the same
                // type.
                if (mSettingsBioAuthDialog != null && mSettingsBioAuthDialog.isAdded()) {
                    mSettingsBioAuthDialog.setListener(null);
                    mSettingsBioAuthDialog.dismiss();
                    mSettingsBioAuthDialog = null;
                }
                createSettingsBioAuthDialog();

                verifyAuth(type);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is replaced on every view creation, not once per fragment instance.
        setPresenter(createPresenter());

        // Inflated with no parent, so the root's layout params are not resolved against container.
        mView = inflater.inflate(R.layout.srs_setting_main, null);
        // The update banner is built only when the stored need-update flag is set.
        if (PropertyPlainUtil.getInstance().getNeedUpdate()) {
            makeUpdatePopup();
        }
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        String moreTitle = getString(R.string.menu_settings);
        toolbar.setTitle(moreTitle);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getWindow().setStatusBarColor(ContextCompat.getColor(appCompatActivity, R.color.srs_statusbar_bg));

        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) mView.findViewById(R.id.collapsing_toolbar);
        toolbarLayout.setTitle(moreTitle);

        // initLayout starts the asynchronous policy request. The lists are filled later in
        // initSettingLayout, and the progress view stays visible until then.
        initLayout();

        // A new verify dialog is created with every view, so verifyAuth always has an instance to
        // add.
        createSettingsBioAuthDialog();

        // A "notification" sub_action opens the notification settings fragment over this screen.
        // It is pushed on the back stack so Back returns here.
        if(getArguments() != null) {
            if(getArguments().containsKey("sub_action")) {
                if("notification".equals(getArguments().getString("sub_action"))) {
                    RewardsNotiSettingFragment fragment = new RewardsNotiSettingFragment();
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(android.R.id.content, fragment)
                            .addToBackStack(this.getClass().getName())
                            .commitAllowingStateLoss();
                }
                // The key is removed after handling, whatever its value, so a later onCreateView
                // on the same arguments, such as on return from the back stack, does not open the
                // notification screen again.
                getArguments().remove("sub_action");
            }
        }
        //set orientation status
        mOrientation = RewardsUiUtils.getOrientation(mAttachedActivity);

        return mView;
    }

    /**
     * Cancelling and nulling makes later calls from the popup button, onFinish or onDestroyView do
     * nothing after the first.
     */
    void stopFailViewCountDownTimer() {
        if (mFailViewCountDownTimer != null) {
            mFailViewCountDownTimer.cancel();
            mFailViewCountDownTimer = null;
        }
    }

    /**
     * Starts the PIN activity with the operation in EXTRA_PIN_OPERATION, and the result comes back
     * to onActivityResult under requestCode. For example, the fingerprint switch calls
     * checkPin(201, 1); if no app PIN is stored, the activity receives 200 while the request code
     * stays 1.
     */
    private  void checkPin( int operation, int requestCode) {
        LogUtil.d(TAG,  "mode: " + operation + " requestCode: " + requestCode);

        // always set PIN setting mode if there is no App PIN
        operation = TextUtils.isEmpty(PropertyUtil.getInstance().getAppPinNumber(getActivity())) ?
                200 : operation ;
        Intent intent = new Intent(getActivity(), RegisterPinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("EXTRA_PIN_OPERATION", operation);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Reads stored auth state as bit flags. Bit 1 drives the finger switch, bit 2 iris, bits 2 and
     * 4 together intelligent scan, and every switch also needs bit 8. For example, state 11
     * (8+2+1) checks iris and finger but not intelligent scan, since 4 is missing. Each setChecked
     * that changes a switch fires mAuthSwitchCheckChangedListener.
     */
    private void setAuthSettingValue() {
        int authState = AuthenticationUtils.getSettingAuthState();
        boolean isSetIntelligent = (authState&6) == 6;
        boolean isSetIris = (authState&2) != 0;
        boolean isSetFinger = (authState&1) != 0;
        boolean isSetPin = (authState&8) != 0;
        if (mIntelligentSwitch != null) {
            mIntelligentSwitch.setChecked(isSetIntelligent && isSetPin);
        }
        if (mIrisSwitch != null) {
            mIrisSwitch.setChecked(isSetIris && isSetPin);
        }
        if (mFingerSwitch != null) {
            mFingerSwitch.setChecked(isSetFinger && isSetPin);
        }
    }

    /**
     * Puts the type into the dialog's arguments, then removes and re-adds the dialog in one
     * transaction, so a dialog already shown is taken down and shown again with the new type. An
     * IllegalStateException from setArguments or the commit is logged, and no dialog appears.
     */
    private void verifyAuth(int type) {
        try {
            Bundle args = new Bundle();
            args.putInt("extra_auth_type", type);
            mSettingsBioAuthDialog.setArguments(args);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // On O and later, reordering is turned off so the remove and the add run as written
            // instead of being merged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ft.setReorderingAllowed(false);
            }

            ft.remove(mSettingsBioAuthDialog)
                    .add(mSettingsBioAuthDialog,"dialog")
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "exception to display frag : " + e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1, 2 and 3 come from the finger, iris and intelligent scan switches via
        // checkPin, and 0 from the PIN row. Codes 102 and 103 come from the system iris and
        // intelligent scan enrollment screens started below.
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "PIN Verified");
                    // After the PIN passes, an enrolled fingerprint goes straight to the verify
                    // dialog. Otherwise enrollment starts, and mFingerPrintRegistListener verifies
                    // once it finishes.
                    if (FingerprintController.getInstance().hasFingerPrint()) {
                        verifyAuth(1);
                    } else {
                        showActivityFingerprintRegister();
                    }
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    // Cancelling the PIN step leaves fingerprint off, both in storage and on the
                    // switch.
                    PropertyPlainUtil.getInstance().setFingerprintSetting(false);
                    mFingerSwitch.setChecked(false);
                }
                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "INTELLIGENT Verified");
                    // Intelligent scan follows the same path with verify type 6 and enrollment
                    // request code 103.
                    if (IrisController.getInstance().isIntelligentEnrolled()) {
                        verifyAuth(6);
                    } else {
                        showActivityIntelligentScanRegister();
                    }
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);
                    mIntelligentSwitch.setChecked(false);
                }
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "IRIS Verified");
                    if (IrisController.getInstance().isIrisEnrolled()) {
                        verifyAuth(2);
                    } else {
                        showActivityIrisRegister();
                    }
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    PropertyPlainUtil.getInstance().setIrisSetting(false);
                    mIrisSwitch.setChecked(false);
                }
                break;
            }
            case 0: {
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, "PIN Changed");
                }
                break;
            }
            // When this request code returns and a fingerprint now exists, the pending method in
            // mAuthTypeFlag is verified.
            case 65535: {
                if (FingerprintController.getInstance().hasFingerPrint()) {
                    verifyAuth(mAuthTypeFlag);
                }
                break;
            }
            // Returning from iris enrollment does not by itself mean an iris was enrolled, so
            // enrollment is checked again; verifyAuth(2) is posted 800 ms later on this thread's
            // looper.
            case 102: {
                if (IrisController.getInstance().isIrisEnrolled()) {
                    // When setting IRIS and returning, verify will be performed.
                    // waiting for setting to be done
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(() -> verifyAuth(2), 800);
                }
                break;
            }
            case 103: {
                if (IrisController.getInstance().isIntelligentEnrolled()) {
                    // waiting for setting to be done
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(() -> verifyAuth(6), 800);
                }
                break;
            }
        }
    }

    /**
     * Routes by the view ids 0, 1 and 2 that makeSwitchView gives the intelligent scan, iris and
     * finger switches. Turning on a switch whose stored setting is off enables nothing here: it
     * records the pending type, starts the PIN check and unchecks the switch. The switch ends up
     * on only when setAuthSettingValue runs after verification.
     */
    CompoundButton.OnCheckedChangeListener mAuthSwitchCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mIntelligentSwitch != null && buttonView.getId() == 0) {
                if(!isChecked) {
                    // SA Logging
                    if(PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0109", 2L, 0);
                    }
                    // Turning intelligent scan off always clears the stored setting, but the
                    // analytics event is sent only if it was on.
                    PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);
                } else {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIntelligentScanSetting() : "
                            + PropertyPlainUtil.getInstance().isIntelligentScanSetting());
                    if(!PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
                        mAuthTypeFlag = 6;
                        checkPin(201, 3);
                        // This programmatic uncheck calls back into this listener with isChecked
                        // false.
                        buttonView.setChecked(false);
                    } else {
                        // SA Logging
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0109", 1L, 0);
                    }
                }
            }else if (mIrisSwitch != null && buttonView.getId() == 1) {
                if (isChecked) {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIrisSetting() : "
                            + PropertyPlainUtil.getInstance().isIrisSetting());
                    if(!PropertyPlainUtil.getInstance().isIrisSetting()) {
                        mAuthTypeFlag = 2;
                        checkPin(201, 2);
                        // This uncheck re-enters the listener and runs the iris-off branch below.
                        buttonView.setChecked(false);
                    } else {
                        // SA Logging
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0110", 2L, 0);
                    }
                } else {
                    if(PropertyPlainUtil.getInstance().isIrisSetting()) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0110", 1L, 0);
                        PropertyPlainUtil.getInstance().setIrisSetting(false);
                    }
                    // Turning iris off also turns intelligent scan off. This matches
                    // setAuthSettingValue, where intelligent scan needs iris bit 2 as part of its
                    // bits 6.
                    if (mIntelligentSwitch != null && mIntelligentSwitch.isChecked()) {
                        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);
                        mIntelligentSwitch.setChecked(false);
                    }
                }
            } else if (mFingerSwitch != null && buttonView.getId() == 2) {
                if (isChecked) {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isFingerprintSetting() : "
                            + PropertyPlainUtil.getInstance().isFingerprintSetting());
                    if (!PropertyPlainUtil.getInstance().isFingerprintSetting()) {
                        mAuthTypeFlag = 1;
                        checkPin(201, 1);
                        buttonView.setChecked(false);
                    } else {
                        // SA Logging
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0111", 2L, 0);
                    }
                } else {
                    if(PropertyPlainUtil.getInstance().isFingerprintSetting()) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0111", 1L, 0);
                        PropertyPlainUtil.getInstance().setFingerprintSetting(false);
                    }
                }
            }
        }
    };

    private void showActivityFingerprintRegister() {
        LogUtil.v(TAG, "onClick bio_fp has not FingerPrint");
        FingerprintController.getInstance().register(getActivity(), this, mFingerPrintRegistListener);
    }

    /**
     * Called when fingerprint enrollment ends. Verification starts only if a fingerprint now
     * exists, so a cancelled enrollment leaves the switch off.
     */
    private final SpassFingerprint.RegisterListener mFingerPrintRegistListener = new SpassFingerprint.RegisterListener() {
        @Override
        public void onFinished() {
            if (FingerprintController.getInstance().hasFingerPrint()) {
                verifyAuth(mAuthTypeFlag);
            }
        }
    };

    /**
     * Opens system iris enrollment through an action string; the result arrives as request code
     * 102.
     */
    private void showActivityIrisRegister() {
        Intent irisRegisterIntent = new Intent();
        irisRegisterIntent.setAction("com.samsung.settings.REGISTER_IRIS");
        startActivityForResult(irisRegisterIntent, 102);
    }

    private void showActivityIntelligentScanRegister() {
        Intent intelligentRegisterIntent = new Intent();
        intelligentRegisterIntent.setAction("com.samsung.settings.REGISTER_INTELLIGENT_SCAN");
        startActivityForResult(intelligentRegisterIntent, 103);
    }

    /**
     * Shows the progress view and fetches the "menu" policy. Failure calls initSettingLayout with
     * null, so the screen still appears without the policy-dependent rows.
     */
    @Override
    public void initLayout() {
        mView.findViewById(R.id.setting_progress).setVisibility(View.VISIBLE);
        RewardsRequestManager.getInstance().getPolicy("menu",
                new AbstractRewardsRequestManager.RetroResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // A success object that is not a PolicyResp builds nothing, and the
                        // progress view stays visible.
                        if(obj instanceof PolicyResp) {
                            initSettingLayout((PolicyResp) obj);
                        }
                    }

                    @Override
                    public void onFail(ErrorResponse errorResponse) {
                        LogUtil.d(TAG, "getMenuPolicy() onFail errorResponse : " + errorResponse);
                        initSettingLayout(null);
                    }
                });
    }

    private void initSettingLayout(PolicyResp resp) {
        // The callback may arrive after the fragment has lost its context or its activity is
        // finishing; nothing is built then.
        if (getContext() == null || mAttachedActivity.isFinishing()) {
            return;
        }
        mView.findViewById(R.id.setting_progress).setVisibility(View.GONE);
        mView.findViewById(R.id.setting_scrollview).setVisibility(View.VISIBLE);

        ((TextView) mView.findViewById(R.id.sa_acc_info)).setText(
                PropertyPlainUtil.getInstance(getContext()).getSamsungAccountLoginId());
        // Tapping the account row opens the system account settings through SamsungAccountHelper.
        mView.findViewById(R.id.sa_layout).setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0211", -1L, 0);
            SamsungAccountHelper.openAccountSetting(mAttachedActivity);
        });
        initVerificationList();

        initGeneralList(resp);
        View moreFeature = mView.findViewById(R.id.about_samsung_rewards);
        moreFeature.setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0116", -1L, 0);
            Intent intent = new Intent(mAttachedActivity, RewardsAbountSamsungRewardsActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Adds a divider before each supported biometric row and before the PIN row, so the order is
     * intelligent scan, iris, fingerprint, then PIN. The list title changes only when iris is
     * unsupported; otherwise the layout's own text stays.
     */
    private void initVerificationList() {
        RewardsRoundedCornerLinearLayout verificationList = mView.findViewById(R.id.verification_list);
        boolean canIntelligent = IrisController.getInstance().isIntelligentSupportedDevice();
        boolean canIris = IrisController.getInstance().isIrisSupportedDevice();
        boolean canFinger = FingerprintController.getInstance().isFingerFeatureEnabled();

        if (canIntelligent) {
            addDivider(verificationList);
            ConstraintLayout intelligentscan = makeSwitchView(R.string.srs_intelligent_scan, 0);
            verificationList.addView(intelligentscan);
        }
        if (canIris) {
            addDivider(verificationList);
            ConstraintLayout iris = makeSwitchView(R.string.srs_iris, 1);
            verificationList.addView(iris);
        }
        if (canFinger) {
            addDivider(verificationList);
            ConstraintLayout finger = makeSwitchView(R.string.srs_fingerprints, 2);
            verificationList.addView(finger);
        }
        addDivider(verificationList);

        LinearLayout pin;
        // Only the row text depends on whether a PIN is set. A click always runs checkPin with
        // operation 202 and request code 0.
        if (PropertyUtil.getInstance().isPinSetting(getActivity())) {
            pin = makeOnlyTitleView(R.string.srs_verification_method_pin);
        } else {
            pin = makeOnlyTitleView(R.string.srs_verification_method_pin_set);
        }
        pin.setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0112", -1L, 0);
            mAuthTypeFlag = 8;
            checkPin(202, 0);
        });

        mVerificationListTitle = mView.findViewById(R.id.verification_list_title);
        if(!canIris) {
            if(canIntelligent) {
                // Not possible state
                LogUtil.d(TAG, "not possible state");
            } else {
                if(canFinger) {
                    mVerificationListTitle.setText(R.string.srs_verification_method_description_fingerprint);
                } else {
                    mVerificationListTitle.setText(R.string.srs_verification_method_description_available_only_pin);
                }
            }
        }
        verificationList.addView(pin);

        // Fingerprint enrollment status is refreshed before the switches are set from stored
        // state.
        FingerprintController.getInstance().updateHasFingerPrint();
        setAuthSettingValue();
    }

    /**
     * Row order is notifications, then country and region when allowed, delivery information if
     * the policy enables it, the shortcut, then leave if the policy enables withdrawal. Without a
     * policy menu, only notifications, country and the shortcut appear.
     */
    private void initGeneralList(PolicyResp resp) {
        RewardsRoundedCornerLinearLayout generalList = mView.findViewById(R.id.general_list);

        showNotice(generalList);

        if (CountryUtilsKt.canChangeCountry(getContext())) {
            showCountryAndRegion(generalList);
        }

        if (resp != null && resp.menu != null) {
            if (resp.menu.delivery) {
                showDeliveryInformation(generalList);
            }
            showShortCut(generalList);
            if (resp.menu.withdrawal) {
                showLeaveSamsungRewards(generalList);
            }
        } else {
            showShortCut(generalList);
        }
    }

    /**
     * Inflates an unattached title-only row; callers add it to their own list.
     */
    private LinearLayout makeOnlyTitleView(int title) {
        LinearLayout onlytitle = (LinearLayout) View.inflate(
                getContext(), R.layout.srs_setting_main_only_title, null);
        ((TextView) onlytitle.findViewById(R.id.setting_list_item_only_title_title)).setText(title);
        return onlytitle;
    }

    /**
     * id becomes the switch's view id and picks the field that holds it, so the shared listener
     * can tell switches apart; an id other than 0, 1 or 2 is stored in no field. A click anywhere
     * on the row calls performClick on the switch, toggling it like a tap.
     */
    private ConstraintLayout makeSwitchView(int title, int id) {
        ConstraintLayout switchview = (ConstraintLayout) View.inflate(
                getContext(), R.layout.srs_setting_main_switch, null);
        ((TextView) switchview.findViewById(R.id.setting_list_item_switch_title)).setText(title);
        SwitchCompat switchCompat = (SwitchCompat) switchview.findViewById(R.id.setting_list_item_switch_switch);
        switchCompat.setId(id);
        if ( id == 0) {
            mIntelligentSwitch = switchCompat;
        } else if (id == 1) {
            mIrisSwitch = switchCompat;
        }else if (id == 2) {
            mFingerSwitch = switchCompat;
        }
        switchCompat.setOnCheckedChangeListener(mAuthSwitchCheckChangedListener);
        switchview.setOnClickListener((view) -> {
            switchCompat.performClick();
        });
        return switchview;
    }

    private void addDivider(ViewGroup root) {
        root.addView(View.inflate(getContext(), R.layout.srs_setting_divider, null));
    }

    /**
     * The first row of the general list, so no divider comes before it.
     */
    private void showNotice(ViewGroup root) {
        LinearLayout notice = makeOnlyTitleView(R.string.srs_notifications);
        notice.setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0113", -1L, 0);
            // On P and later, the system notification page for this package opens, falling back to
            // the device's app settings list if no activity handles that intent. Older versions
            // show the in-app notification fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Open setting for Rewards app
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                    startActivity(intent);
                } catch (ActivityNotFoundException ae) {
                    // Open general setting for the device
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                    startActivity(intent);
                }
            } else {
                RewardsNotiSettingFragment fragment = new RewardsNotiSettingFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(android.R.id.content, fragment)
                        .addToBackStack(this.getClass().getName())
                        .commitAllowingStateLoss();
            }
        });
        root.addView(notice);
    }

    private void showCountryAndRegion(ViewGroup root) {
        addDivider(root);
        LinearLayout country = makeOnlyTitleView(R.string.srs_country_and_region_list);
        country.setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0114", -1L, 0);
            Intent intent = new Intent(getActivity(), RewardsChangeCountryActivity.class);
            startActivity(intent);
        });
        root.addView(country);
    }

    private void showDeliveryInformation(ViewGroup root) {
        addDivider(root);
        LinearLayout deliveryInformation = makeOnlyTitleView(R.string.srs_my_coupons_delivery_information);
        deliveryInformation.setOnClickListener((view) -> {
            Intent intent = new Intent(getActivity(), RewardsDeliveryInfoActivity.class);
            startActivity(intent);
        });
        root.addView(deliveryInformation);
    }

    /**
     * The shortcut targets the detail deep link and uses the app name for all its labels.
     */
    private void showShortCut(ViewGroup root) {
        addDivider(root);
        LinearLayout shortcut = makeOnlyTitleView(R.string.srs_add_shortcut_title);
        shortcut.setOnClickListener((view) -> {
            String name = getString(R.string.app_name_rewards);
            ShortCutUtil.getInstance().addShortcut(getContext(),
                    RewardsDeepLinkMaker.getDetailLink(getContext()),
                    null, name,
                    "shortcut_main",
                    name, name, R.drawable.rewards_members_appicon);
        });
        root.addView(shortcut);
    }

    private void showLeaveSamsungRewards(ViewGroup root) {
        addDivider(root);
        LinearLayout quit = makeOnlyTitleView(R.string.srs_quit_title);
        quit.setOnClickListener((view) -> {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW029", "RW0212", -1L, 0);
            Intent intent = new Intent(getActivity(), RewardsQuitActivity.class);
            startActivity(intent);
        });
        root.addView(quit);
    }

    /**
     * When the orientation differs from the last one seen and the verify dialog is showing, the
     * dialog is replaced and shown again for mAuthTypeFlag, so it is rebuilt for the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orient = newConfig.orientation;

        if (mOrientation!= orient) {
            // This early return also skips the mOrientation update below, so the next change is
            // still compared with the earlier orientation.
            if (authFailDialog != null && authFailDialog.isShowing()) {
                // Do not recreate popup while the failure popup is showing
                return;
            }

            if (mSettingsBioAuthDialog != null && mSettingsBioAuthDialog.isAdded()) {
                mSettingsBioAuthDialog.setListener(null);
                mSettingsBioAuthDialog.dismiss();
                mSettingsBioAuthDialog = null;

                createSettingsBioAuthDialog();

                verifyAuth(mAuthTypeFlag);
            }
        }

        mOrientation = orient;
    }

    /**
     * Clears the verify dialog's listener before dismissing it, stops the countdown so ticks no
     * longer touch the popup, and drops mUpdateView so the next view inflates its own banner.
     */
    @Override
    public void onDestroyView() {
        if (mSettingsBioAuthDialog != null && mSettingsBioAuthDialog.isAdded()) {
            mSettingsBioAuthDialog.setListener(null);
            mSettingsBioAuthDialog.dismiss();
            mSettingsBioAuthDialog = null;
        }
        stopFailViewCountDownTimer();
        if (authFailDialog != null && authFailDialog.isShowing()) {
            authFailDialog.dismiss();
        }
        mUpdateView = null;
        super.onDestroyView();
    }
}
