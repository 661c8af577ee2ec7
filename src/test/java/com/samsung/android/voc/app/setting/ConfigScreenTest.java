package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.setting.version.SettingPermissionActivity;
import com.samsung.android.voc.app.setting.version.VersionActivity;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.club.ui.privacy.LeaveServerTipsActivity;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.google.gson.GsonBuilder;
import com.sec.android.voc.router.ScRouter;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.report.osbeta.OsBetaSignUpIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreenTest {

    /**
     * Navigates from the application context, using the link as both the route and the URI, with
     * an empty data bundle. Idling the main looper lets the posted start run.
     * getNextStartedActivity then takes that intent off the shadow's queue, so this returns null
     * if the route started nothing, and a later call does not see the same start again.
     */
    private static Intent route(Application app, String link) {
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static PreferenceFragmentCompat open(Intent intent) {
        // setup() runs the activity through create, start and resume, and the idle afterwards runs
        // the fragment transaction that puts the preference fragment into R.id.container. Every
        // call builds a fresh activity, so calling open twice with one intent acts as reopening
        // the screen and re-reads whatever the first instance saved.
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Depth-first search over the group and all nested groups that returns the first entry whose
     * title text equals the given title, or null when none does. String.valueOf turns an absent
     * title into the text "null", so untitled entries are compared instead of throwing.
     */
    private static Preference titled(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            if (title.contentEquals(String.valueOf(p.getTitle()))) {
                return p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = titled((PreferenceGroup) p, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Toggles the marketing agreement switch and checks the new state three ways: on the same
     * screen, on a fresh activity in the same process, and after the preferences cache is dropped
     * so that the value must come from the file.
     */
    @Test
    public void settingsLinkOpensTheSettingsAndTheMarketingSwitchStaysToggledOnReopenAndRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        Intent started = route(app, "voc://view/setting");
        assertEquals(ConfigActivity.class.getName(), started.getComponent().getClassName());

        PreferenceFragmentCompat fragment = open(started);
        String title = app.getString(R.string.settings_marketing_agreement_tittle);
        SwitchPreference marketing = (SwitchPreference) titled(fragment.getPreferenceScreen(), title);
        assertNotNull(marketing);
        // The switch's starting value is not fixed by the test, and comparing against !before
        // works whichever way it starts.
        boolean before = marketing.isChecked();
        marketing.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, marketing.isChecked());

        // A second ConfigActivity built from the same intent has to read the toggled value from
        // storage, not from the first screen's objects.
        SwitchPreference reopened = (SwitchPreference) titled(open(started).getPreferenceScreen(), title);
        assertEquals(!before, reopened.isChecked());

        // The next start: what the switch saved is on the disk, and a new process reads the preferences from there.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        // QueuedWork.waitToFinish above blocks until writes queued by apply() reach the file.
        // Nulling ContextImpl's static sSharedPrefsCache then makes the next getSharedPreferences
        // load the file again instead of returning the in-memory instance.
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
        // route runs again because the earlier start was already taken off the queue; the screen
        // opened from it is the first to read the preferences back from the file.
        SwitchPreference restarted = (SwitchPreference) titled(open(route(app, "voc://view/setting")).getPreferenceScreen(), title);
        assertEquals(!before, restarted.isChecked());
    }

    /**
     * Clicks the app info entry and expects VersionActivity, then clicks its permission button and
     * expects SettingPermissionActivity. The final setup only checks that the permission page
     * builds without throwing.
     */
    @Test
    public void aboutOpensTheVersionScreenWhosePermissionButtonOpensThePermissionPage() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        PreferenceFragmentCompat fragment = open(route(app, "voc://view/setting"));
        titled(fragment.getPreferenceScreen(), app.getString(R.string.main_settings_appinfo)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent version = shadowOf(app).getNextStartedActivity();
        assertEquals(VersionActivity.class.getName(), version.getComponent().getClassName());

        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class, version).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the presence of the version text view is checked, not its content.
        TextView versionText = activity.findViewById(R.id.text_version);
        assertNotNull(versionText);
        View permission = activity.findViewById(R.id.btn_permission);
        permission.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent permissionPage = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingPermissionActivity.class.getName(), permissionPage.getComponent().getClassName());
        Robolectric.buildActivity(SettingPermissionActivity.class, permissionPage).setup();
    }

    /**
     * The switch titled with the purchase agreement string asks for confirmation. Cancel must keep
     * its state; confirm must flip it, and the flipped value must survive reopening the screen.
     */
    @Test
    public void analyticsSwitchChangesOnlyWhenItsDialogIsConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        Intent started = route(app, "voc://view/setting");
        String title = app.getString(R.string.main_settings_purchase_agreement_title);
        SwitchPreference analytics = (SwitchPreference) titled(open(started).getPreferenceScreen(), title);
        boolean before = analytics.isChecked();

        analytics.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog, here the one this click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_common_dialog_cancel).performClick();
        // idleFor advances the main looper's clock by 300 ms, so tasks the dialog buttons post
        // with a delay of up to that long also run before the switch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before, analytics.isChecked());

        analytics.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up again because the cancelled one belonged to the first click.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_common_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(!before, analytics.isChecked());
        assertEquals(!before, ((SwitchPreference) titled(open(started).getPreferenceScreen(), title)).isChecked());
    }

    /**
     * The leave-service entry exists either way; only its visibility depends on whether LoginUtils
     * holds a user.
     */
    @Test
    public void leaveServiceShowsOnlyForASignedInMemberAndOpensTheLeaveTips() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        Intent started = route(app, "voc://view/setting");
        String title = app.getString(R.string.setting_leave_content);
        assertFalse(titled(open(started).getPreferenceScreen(), title).isVisible());

        // A user bean with a token is what turns the entry visible here. The finally block clears
        // it so other tests stay signed out.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        LoginUtils.setmUserBean(member);
        try {
            Preference leave = titled(open(started).getPreferenceScreen(), title);
            assertTrue(leave.isVisible());
            leave.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent tips = shadowOf(app).getNextStartedActivity();
            assertEquals(LeaveServerTipsActivity.class.getName(), tips.getComponent().getClassName());
        } finally {
            LoginUtils.setmUserBean(null);
        }
    }

    /** In Korea the settings list the app's permissions, whose entry opens the system's page of this app. */
    @Test
    public void appPermissionsShowOnlyInKoreaAndOpenTheSystemsAppDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        ScRouter.init(app);
        Intent started = route(app, "voc://view/setting");
        String title = app.getString(R.string.settings_app_permissions);
        // With the default configuration the entry is not added at all, so titled returns null
        // rather than a hidden entry.
        assertNull(titled(open(started).getPreferenceScreen(), title));

        // the configuration manager is one a process: put back what it held
        ConfigurationDataManager manager = ConfigurationDataManager.getInstance();
        // The singleton's private field is read and written by reflection so its data can be
        // swapped for a configuration naming KR as country and region, with the old object
        // restored in finally.
        Field held = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        held.setAccessible(true);
        Object before = held.get(manager);
        // The JSON is parsed with NetworkAutoValueGsonFactory registered and holds only the common
        // section.
        held.set(manager, new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"KR\",\"region\":\"KR\",\"supportLanguages\":[\"ko\"]}}",
                        ConfigurationData.class));
        try {
            Preference permissions = titled(open(started).getPreferenceScreen(), title);
            assertNotNull(permissions);
            permissions.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent details = shadowOf(app).getNextStartedActivity();
            // The entry must open the system's application details page, addressed by the data URI
            // "package:" followed by this app's package name.
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            assertEquals("package:" + app.getPackageName(), details.getDataString());
        } finally {
            held.set(manager, before);
        }
    }

    /** The account app's terms provider, for an account that accepted them all. */
    public static class AccountTerms extends android.content.ContentProvider {
        /**
         * Answers every query, whatever its URI, projection or selection, with the same single
         * row: id 1, and 0 in the tnc, name and birth columns.
         */
        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor terms = new android.database.MatrixCursor(new String[] {"id", "tnc", "name", "birth"});
            terms.addRow(new Object[] {1, 0, 0, 0});
            return terms;
        }

        /**
         * The provider keeps no data: insert returns null, and delete and update report 0 rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String s, String[] a) { return 0; }
    }

    /**
     * Where Get Help is supported the settings begin with the account: signed out, its entry opens
     * the sign-in; signed in, it shows the account and opens the account app's settings.
     */
    @Test
    public void accountEntrySignsInOrOpensTheAccountsSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The manufacturer and the flavour flag are set before anything initialises; only the flag
        // is reset in finally.
        ShadowBuild.setManufacturer("samsung");
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        try {
            ClubInitializer.init(app);
            ScRouter.init(app);
            Intent started = route(app, "voc://view/setting");
            String title = app.getString(R.string.general_samsung_account);
            Preference account = titled(open(started).getPreferenceScreen(), title);
            // While signed out, the entry's summary is the status description string and a click
            // starts LoginActivity.
            assertEquals(app.getString(R.string.general_samsung_account_status_description), String.valueOf(account.getSummary()));
            account.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // The test installs a package named com.sybebex.app.signin, adds an account of that
            // type and registers AccountTerms at the provider authority, and then reopens the
            // screen. The summary must then carry the account's name, and the click must start the
            // account settings action instead of the sign-in.
            PackageInfo accountApp = new PackageInfo();
            accountApp.packageName = "com.sybebex.app.signin";
            shadowOf(app.getPackageManager()).installPackage(accountApp);
            shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
            ProviderInfo terms = new ProviderInfo();
            terms.authority = "com.msc.openprovider.openContentProvider";
            Robolectric.buildContentProvider(AccountTerms.class).create(terms);
            account = titled(open(started).getPreferenceScreen(), title);
            assertEquals("user@example.com", String.valueOf(account.getSummary()));
            account.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("com.msc.action.samsungaccount.accountsetting", shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            ConfigUtils.setIsSupportGetHelpFlavor(false);
        }
    }

    /**
     * On a beta build in the beta mode the settings offer to deregister from the beta: a signed-in
     * tester's entry opens the sign-up page of the tester's project, where the tester withdraws; on
     * another account than the tester's it says so.
     */
    @Test
    public void betaTestersDeregisterEntryOpensTheirProjectsSignUpPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a beta build of the platform (its PDA version carries a Z), in the beta mode
        ShadowSystemProperties.override("ro.build.PDA", "G998BXXU1ZUA1");
        Utility.setOsBetaMode(true);
        // The swapped configuration gives testerStatus 2 and projectId 7, which the first check
        // relies on. The old data object goes back in finally, and the beta mode is turned off
        // there.
        ConfigurationDataManager manager = ConfigurationDataManager.getInstance();
        Field held = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        held.setAccessible(true);
        Object before = held.get(manager);
        held.set(manager, new GsonBuilder().create()
                .fromJson("{\"betatest\":{\"testerStatus\":2,\"projectId\":7}}", ConfigurationData.class));
        try {
            // This is the same signed-in account setup as in the account test, done before
            // ClubInitializer.init and ScRouter.init so that they start with the account present.
            PackageInfo accountApp = new PackageInfo();
            accountApp.packageName = "com.sybebex.app.signin";
            shadowOf(app.getPackageManager()).installPackage(accountApp);
            shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
            ProviderInfo terms = new ProviderInfo();
            terms.authority = "com.msc.openprovider.openContentProvider";
            Robolectric.buildContentProvider(AccountTerms.class).create(terms);
            ClubInitializer.init(app);
            ScRouter.init(app);
            // Marks the secondary intro as checked in CommonData before the screen opens.
            CommonData.getInstance().setSecondaryIntroChecked(true);

            Preference deregister = titled(open(route(app, "voc://view/setting")).getPreferenceScreen(),
                    app.getString(R.string.deregister_beta));
            assertNotNull(deregister);
            deregister.performClick();
            // the route's interceptors answer off the main thread
            Intent signUp = null;
            // Polls for up to 10 s of wall time. Each pass runs the main looper's pending tasks,
            // takes the next started activity if there is one and sleeps 20 ms, so results posted
            // back from other threads can land. The loop stops at the first intent found.
            for (long end = System.currentTimeMillis() + 10000; signUp == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                signUp = shadowOf(app).getNextStartedActivity();
                Thread.sleep(20);
            }
            assertNotNull(signUp);
            assertEquals(OsBetaSignUpIntroActivity.class.getName(), signUp.getComponent().getClassName());
            // The default of -1 makes the check fail when the extra is missing; 7 is the projectId
            // from the swapped configuration.
            assertEquals(7, signUp.getIntExtra("projectId", -1));

            // an account other than the one that joined (status 4) is told so by the guide
            held.set(manager, new GsonBuilder().create()
                    .fromJson("{\"betatest\":{\"testerStatus\":4,\"projectId\":7}}", ConfigurationData.class));
            // With testerStatus 4 the click must start nothing. The guide dialog's
            // android.R.id.message text is compared with the account mismatch string.
            titled(open(route(app, "voc://view/setting")).getPreferenceScreen(), app.getString(R.string.deregister_beta)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(app).getNextStartedActivity());
            Dialog guide = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.os_beta_program_invalid_account_mismatch),
                    String.valueOf(((TextView) guide.findViewById(android.R.id.message)).getText()));
        } finally {
            held.set(manager, before);
            Utility.setOsBetaMode(false);
        }
    }
}
