/*
 * Shows the preference screen loaded from R.xml.prefs and manages its account interlock switch,
 * which ties the screen to account sign-in. onAttach captures MainActivity and the engine before
 * onCreate installs the switch's change listener, which uses both. The listener accepts or rejects
 * each change depending on network availability, account availability and sign-in state. It may
 * log out, start a token activity or open an add-account dialog. _isInterlockedTemp carries the
 * intended state from that listener to updateContents, which runs on every resume to reconcile the
 * switch and can log out.
 */
package com.samsung.android.voc;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.engine.VocEngine;

/**
 * Settings Fragment class
 * inherited PreferenceFragment
 */
public class SettingFragment extends PreferenceFragment implements IVocFragment
{
    /** Main activity */
    protected MainActivity _mainActivity;

    /**
     * Supplies the network availability checks that gate every interlock decision.
     */
    protected VocEngine _engine;

    /** for Account Interlock */
    protected boolean _isInterlockedTemp;
    /**
     * Set true when the summary method finds at least one matching account, set false when it
     * falls back to the message, and left unchanged when conditions hold but no account exists.
     */
    protected boolean _hasAccount;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /** prefs.xml contains Preference layout */
        addPreferencesFromResource(R.xml.prefs);

        // Samsung Account interlock
        final SwitchPreference accountInterlockSetting = (SwitchPreference) findPreference("accountInterlockSetting");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(
                _mainActivity.getApplicationContext());
        // Seeds the intended state from the stored preference, false if it was never saved.
        _isInterlockedTemp = sharedPrefs.getBoolean("accountInterlockSetting", false);

        // Returning true lets the SwitchPreference take and persist the new value; returning false
        // keeps the previous value.
        accountInterlockSetting.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // SwitchPreference passes a Boolean, so the string round trip yields the same
                // value; a null would parse as false.
                Boolean accountUsingFlag = Boolean.parseBoolean(String.valueOf(newValue));
                setAccountInterlockSettingSummary(accountInterlockSetting, accountUsingFlag);

                // If network is not available, display network error dialog.
                if (!_engine.isNetworkAvailable()) {
                    showNetworkErrorDialog();
                }

                // Showing the error dialog does not end handling; without network this falls to
                // the else branch, where turning on is refused and turning off still logs out.
                if (_engine.isNetworkAvailable() && _mainActivity.isAccountEnabled()) {
                    // If a trying to get checked, Do sign-in, check have got checked.
                    if (accountUsingFlag) {
                        // If a already signed in account, it call for getAccessToken
                        if (_mainActivity.isSignIn()) {
                            // An already signed-in user is logged out and sent to the token
                            // activity, and the switch accepts the change at once.
                            _mainActivity.logout();
                            _mainActivity.startGetAccessTokenActivity();
                            _isInterlockedTemp = true;
                            return true;
                        }
                        // If account is not signed in, call account add activity
                        else {
                            // Add account dialog
                            _mainActivity.addSamsungAccountByDialog();
                            // true: signed in. so changes state is SwicthPreferrence
                            // false: did not signed in. so maintains state.
                            _isInterlockedTemp = true;
                            // _isInterlockedTemp is set true although the change is refused, so
                            // the next updateContents checks the switch if sign-in has succeeded
                            // by then.
                            return false;
                        }
                    }
                    // If want unchecked, logout
                    else {
                        _mainActivity.logout();
                        _isInterlockedTemp = false;
                        return true;
                    }
                }
                // If network or account unavailable
                else {
                    if (accountUsingFlag) {

                        // Can't sign-in/Maintains state.
                        return false;

                    } else {
                        _mainActivity.logout();
                        _isInterlockedTemp = false;
                        return true;
                    }
                }
            }
        });
    }

    /**
     * Runs before onCreate, so _mainActivity and _engine are set before the listener or
     * updateContents use them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof MainActivity) {
                _mainActivity = (MainActivity) activity;
            } else {
                throw new AssertionError("Unexpected type: " + activity);
            }
        } catch (AssertionError e) {
            e.printStackTrace();
        }

        VocApplication application = (VocApplication) _mainActivity.getApplication();
        _engine = application.getEngine();
    }

    /**
     * Reconciles the switch each time the screen appears, e.g. after returning from a sign-in or
     * token activity.
     */
    @Override
    public void onResume()
    {
        // update content
        updateContents();
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // setHasOptionsMenu makes onCreateOptionsMenu run, and that method clears the menu.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        updateActionBar();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        // No menu for this fragment
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, @NonNull Preference preference) {

        // Matched by identity against the "version" preference; every click still goes on to the
        // base class.
        if ( preference == findPreference("version"))
        {
            showVersionDialog();
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /** Show version information */
    private void showVersionDialog()
    {
        // Opens the version screen through the activity's action link handling.
        _mainActivity.performActionLink("voc://view/version");
    }

    /** Network error dialog */
    protected void showNetworkErrorDialog() {

        // The dialog only informs and dismisses; it offers no retry.
        AlertDialog dialog = new AlertDialog.Builder(_mainActivity)
                .setTitle(_mainActivity.getString(R.string.network_error_dialog_title))
                .setMessage(_mainActivity.getString(R.string.network_error_dialog_body))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // close dialog
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void updateActionBar()
    {
        // update action bar
        ActionBar actionBar = _mainActivity.getActionBar();
        if ( actionBar != null)
        {
            // always show UP button
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setTitle(_mainActivity.getString(R.string.setting_fragment_title));
        }
    }

    /**
     * Checked only if network is up, account is enabled, the user is signed in and
     * _isInterlockedTemp is true. If any of the first three fails, the switch is unchecked, the
     * flag is cleared and the user is logged out.
     */
    @Override
    public void updateContents() {

        final SwitchPreference accountInterlockSetting = (SwitchPreference) findPreference("accountInterlockSetting");

        if (_engine.isNetworkAvailable() && _mainActivity.isAccountEnabled() && _mainActivity.isSignIn()) {

            if (_isInterlockedTemp) {
                accountInterlockSetting.setChecked(true);
            }
            else {
                accountInterlockSetting.setChecked(false);
                _isInterlockedTemp = false;
            }
        }
        else {

            accountInterlockSetting.setChecked(false);
            _isInterlockedTemp = false;
            // Runs whenever the conditions fail, whether or not a sign-in exists.
            _mainActivity.logout();
        }

        // The summary follows the switch's resulting state, not the stored preference.
        setAccountInterlockSettingSummary(accountInterlockSetting, accountInterlockSetting.isChecked());
    }

    /**
     * Set Account Interlock preference's summary
     */
    protected void setAccountInterlockSettingSummary(SwitchPreference accountInterlockSetting, boolean accountUsingFlag) {

        // With conditions met and the flag on, the summary shows the first account of the fixed
        // type; if no such account exists, the summary keeps its previous text.
        if (_engine.isNetworkAvailable() && _mainActivity.isAccountEnabled() && accountUsingFlag) {

            AccountManager accountManager = AccountManager.get(_mainActivity);
            Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");

            if (accounts.length > 0) {

                accountInterlockSetting.setSummary(accounts[0].name);
                _hasAccount = true;
            }
        } else {

            accountInterlockSetting.setSummary(_mainActivity.getString(R.string.setting_fragment_account_interlock_message));
            _hasAccount = false;
        }
    }

    /**
     * Pops this fragment on the back key
     */
    @Override
    public void onBackPressed() {
        // Guards against a back press before the activity has been attached.
        if (_mainActivity != null) {
            _mainActivity.popFragment();
        }
    }
}
