package com.samsung.android.voc;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.account.SamsungAccount;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.dialog.DialogsCommon;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.gethelp.common.util.GetHelpBlockUtils;
import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;
import com.samsung.android.voc.optimizer.SettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The oldest main line's page host: it shows its {@link FragmentBase} pages in its container with a back stack, and
 * answers the pages' calls for links, device settings, the account, the action bar and dialogs.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    /** A page told when the main screen has finished its start jobs. */
    public interface IReadyListener {
        void setReady();
    }

    public enum BetaTesterStatus {
        NOT_BETA_TESTER,
        NOT_AGREED_EULA,
        BETA_TESTER
    }

    public enum InternalVocUserStatus {
        NOT_INTERNAL_VOC_USER,
        INTERNAL_VOC_USER
    }

    /** The server's precheck codes, in the order of the block screen's types. */
    public enum PrecheckType {
        NONE,
        FORCE_UPDATE_APP,
        FORCE_UPDATE_DATA,
        FORCE_RESET,
        SERVER_MAINTENANCE
    }

    private boolean _isPreview = false;
    private boolean _isReady = false;
    private final CountDownLatch _accountCheckLatch = new CountDownLatch(1);
    private final List<SettingManager.SettingType> _recommendedSettingList = new ArrayList<>();
    private boolean _isAgreementResponseArrived = false;
    private final Object _agreementLock = new Object();
    // The apps the last unused-apps check found (this app left out); the unused apps page lists them.
    private final List<String> _unusedAppList = new ArrayList<>();
    private final OptimizationManager.IListener _optimizationListener = new OptimizationManager.IListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onChecked(OptimizerBase.Type type, Bundle data) {
            if (type == OptimizerBase.Type.APP) {
                List<String> inactiveAppList = (List<String>) data.getSerializable("inactiveAppList");
                _unusedAppList.clear();
                if (inactiveAppList != null) {
                    _unusedAppList.addAll(inactiveAppList);
                    _unusedAppList.remove(getPackageName());
                }
            }
        }

        @Override
        public void onOptimized(OptimizerBase.Type type, Bundle data) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        ((VocApplication) getApplication()).registerOptimizationManagerListener(_optimizationListener);
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateTopFragment();
            }
        });
    }

    @Override
    protected void onDestroy() {
        ((VocApplication) getApplication()).unregisterOptimizationManagerListener(_optimizationListener);
        super.onDestroy();
    }

    public List<String> getUnusedAppList() {
        return _unusedAppList;
    }

    public void setUnusedAppList(List<String> unusedAppList) {
        _unusedAppList.clear();
        if (unusedAppList != null) {
            _unusedAppList.addAll(unusedAppList);
        }
    }

    public boolean isReady() {
        return _isReady;
    }

    /** The main page's start jobs are done: the page shown is told. */
    public void setReady() {
        _isReady = true;
        Fragment top = getFragmentManager().findFragmentById(R.id.container);
        if (top instanceof IReadyListener) {
            ((IReadyListener) top).setReady();
        }
    }

    /** Loads the account's stored sign-in data (the engine's token) in the background. */
    public void checkAccount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SamsungAccountAuthDataManager.getInstance().loadCache().blockingGet();
                } catch (RuntimeException e) {
                    SCareLog.e(TAG, "account check: " + e.getMessage());
                } finally {
                    _accountCheckLatch.countDown();
                }
            }
        }).start();
    }

    /** Waits until the first account check is done. */
    public void waitAccountCheck() {
        try {
            _accountCheckLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lists the settings that are on and worth turning off now (the recommended settings page's list). */
    public void detectRecommendedSettings() {
        SettingManager settingManager = new SettingManager(this);
        _recommendedSettingList.clear();
        for (SettingManager.SettingType type : SettingManager.SettingType.values()) {
            if (settingManager.isRecommendedSettingApplicable(type)) {
                _recommendedSettingList.add(type);
            }
        }
    }

    public List<SettingManager.SettingType> getRecommendedSettingList() {
        return _recommendedSettingList;
    }

    /** A precheck other than none opens the block screen of its type. */
    public void handlePrecheck(PrecheckType precheckType) {
        if (precheckType != PrecheckType.NONE) {
            GetHelpBlockUtils.showBlockDialog(precheckType.ordinal(), this, false);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getFragmentManager().findFragmentById(R.id.container);
        if (top instanceof IVocFragment) {
            ((IVocFragment) top).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** Goes back to the page under the current one; the last page closes the screen. */
    public void popFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /** Shows the page over the current one; back returns to the current one. */
    public void pushFragment(FragmentBase fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Shows the page in place of the current one, so that back skips the current one. */
    public void replaceTopFragment(FragmentBase fragment) {
        FragmentManager manager = getFragmentManager();
        manager.popBackStack();
        pushFragment(fragment);
    }

    private void updateTopFragment() {
        Fragment top = getFragmentManager().findFragmentById(R.id.container);
        if (top instanceof IVocFragment) {
            ((IVocFragment) top).updateActionBar();
        }
    }

    public void showActionBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /** The line under the action bar: the tab pages draw their own. */
    public void showDivider(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(show ? getResources().getDisplayMetrics().density : 0f);
        }
    }

    public boolean isPreview() {
        return _isPreview;
    }

    public void setPreview(boolean preview) {
        _isPreview = preview;
    }

    public void setIsAgreementResponseArrived(boolean arrived) {
        _isAgreementResponseArrived = arrived;
    }

    /** Wakes whoever waits for the terms agreement's answer. */
    public void notifyAgreementLock() {
        synchronized (_agreementLock) {
            _agreementLock.notifyAll();
        }
    }

    /** Screen opens (event -1) go to the page log, the rest to the event log. */
    public void addLog(String screenId, int eventId, String properties) {
        if (eventId < 0) {
            UsabilityLogger.pageLog(screenId, properties);
        } else {
            UsabilityLogger.eventLog(screenId, String.valueOf(eventId), properties);
        }
    }

    public void performActionLink(String link) {
        ActionLinkManager.performActionLink(this, link);
    }

    public void performActionLink(String link, boolean clearTop, Bundle args) {
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        if (clearTop) {
            extras.putBoolean("clearTop", true);
        }
        ActionLinkManager.performActionLink(this, link, extras);
    }

    public void showNetworkErrorDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.network_common_error_title)
                .setMessage(R.string.network_common_error_content)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public String getCountryCode() {
        return com.samsung.android.voc.common.data.GlobalData.getCountryCode();
    }

    /** The service center page's link, as the configuration stored it. */
    public String getAsUrl() {
        return com.samsung.android.voc.gethelp.common.data.GlobalData.getAsUrl();
    }

    public String getChatUrl() {
        return com.samsung.android.voc.gethelp.common.data.GlobalData.getInstance().getChatUrl();
    }

    /** The cyber service page's link, stored under its name as the other links are. */
    public String getCyberUrl() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString("cyberUrl", null);
    }

    public List<Pair<String, String>> getCustomerCenters() {
        return ProductDataManager.getInstance().getCallCenterList();
    }

    public void setButtonShape(View view) {
        AccessibilityUtil.setButtonShapeForAccessibility(this, view);
    }

    /** The user's beta test sign-up state, stored under its name as the other values are. */
    public void setBetaTesterStatus(BetaTesterStatus status) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("betaTesterStatus", status.name()).apply();
    }

    /** The stored beta test sign-up state; null until the server has told it. */
    public BetaTesterStatus getBetaTesterStatus() {
        String status = PreferenceManager.getDefaultSharedPreferences(this).getString("betaTesterStatus", null);
        return status == null ? null : BetaTesterStatus.valueOf(status);
    }

    public InternalVocUserStatus getInternalVocUserStatus() {
        String status = PreferenceManager.getDefaultSharedPreferences(this).getString("internalVocUserStatus", null);
        return status == null ? null : InternalVocUserStatus.valueOf(status);
    }

    /** Whether the user is an in-house tester, stored under its name as the other values are. */
    public void setInternalVocUserStatus(InternalVocUserStatus status) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("internalVocUserStatus", status.name()).apply();
    }

    public void showActivityNotFoundDialog() {
        DialogsCommon.showActivityNotFoundDialog(this);
    }

    public void openSetting(SettingsType type) {
        SettingsUtility.openSetting(this, type);
    }

    public boolean isAccountEnabled() {
        return SamsungAccountUtil.isAccountEnabled(this);
    }

    public boolean isSignIn() {
        return SamsungAccountUtil.isSignIn(this);
    }

    /** Whether the user linked the account to this app (the settings page's switch). */
    public boolean isAccountInterlocked() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("accountInterlockSetting", false);
    }

    public void logout() {
        SamsungAccount.getInstance().eventLogout();
    }

    public void startGetAccessTokenActivity() {
        try {
            startActivity(SamsungAccount.getReqIntent());
        } catch (ActivityNotFoundException e) {
            SCareLog.e(TAG, "no account app: " + e.getMessage());
        }
    }

    public void addSamsungAccountByDialog() {
        SamsungAccountHelper2.startAddSamsungAccountDialog(this);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Turns an open/close arrow to its open state. */
    public void expandAnimation(View view) {
        view.animate().rotation(180f).setDuration(200).start();
    }

    public void collapseAnimation(View view) {
        view.animate().rotation(0f).setDuration(200).start();
    }
}
