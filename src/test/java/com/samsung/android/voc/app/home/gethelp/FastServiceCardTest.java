package com.samsung.android.voc.app.home.gethelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.msc.openprovider.OpenContentProvider;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.cross.GateBundleKey;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.IDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.diagnosis.gate.GateActivity;
import com.samsung.android.voc.faq.category.FaqCategoryActivity;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.care.CareAuthData;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.feedback.FeedbackComposerOpenType;
import com.samsung.android.voc.gethelp.common.network.InitManager;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.report.feedback.gate.interline.ReportInterlineActivity;
import com.samsung.android.voc.report.history.HistoryActivity;
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.sec.android.voc.router.ScRouter;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * The GetHelp page's cards of the device's own product, which the configuration's product details
 * give: the fast service card offers its chat (a signed-in member's tap opens the product's chat
 * page); the contact us card its error report (the account's sign-in first), suggestion board and
 * feedback history;
 * the diagnostics card its tests.
 */
@RunWith(RobolectricTestRunner.class)
public class FastServiceCardTest {
    private StandInServer server;
    private ActivityController<? extends Activity> main;
    private ConfigurationData configurationBefore;
    private boolean configurationSaved;
    private CareAuthData careBefore;
    private Object usabilityLogBefore;
    private Pair<Boolean, String> accountValidBefore;
    private boolean accountValidSaved;
    private boolean sleeping;

    @After
    public void tearDown() throws Exception {
        // the account's last validity answer is one a process
        if (accountValidSaved) AccountValidData.getAccountValid().setValue(accountValidBefore);
        // the device's record of the program's sleep is one a process
        if (sleeping) SemAppRestrictionManager.setRestriction(1, RuntimeEnvironment.getApplication().getPackageName(), null);
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        // the configuration and product managers are one a process: put back what they held
        if (configurationSaved) {
            ConfigurationDataManager.getInstance().removeCache();
            Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
            field.setAccessible(true);
            field.set(ConfigurationDataManager.getInstance(), configurationBefore);
        }
        // and the care token and usability log manager that the initialization leaves
        if (configurationSaved) {
            careManager().updateData(careBefore);
            usabilityLog().set(null, usabilityLogBefore);
        }
        Field product = ProductDataManager.class.getDeclaredField("defaultProduct");
        product.setAccessible(true);
        product.set(ProductDataManager.getInstance(), null);
        Field list = ProductDataManager.class.getDeclaredField("productDataList");
        list.setAccessible(true);
        ((java.util.List<?>) list.get(ProductDataManager.getInstance())).clear();
    }

    @SuppressWarnings("unchecked")
    private static IDataManager<CareAuthData> careManager() {
        return GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA);
    }

    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The main screen on its GetHelp page after the Get Help data initialization; features are added to the configuration that the server gave. */
    private View openGetHelpPage(String... addedFeatures) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(app);
        server = StandInServer.start().pointProgramAtIt();
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        careBefore = careManager().getData();
        usabilityLogBefore = usabilityLog().get(null);
        configurationSaved = true;

        // the Get Help data initialization, as the first-run initialize screen starts it
        int[] state = {InitManager.STATE_NONE};
        InitManager.Companion.getInstance().observeAndStart(app, (observable, result) -> state[0] = (Integer) result);
        waitFor(() -> state[0] == InitManager.STATE_SUCCESS || state[0] == InitManager.STATE_ERROR);
        assertEquals(InitManager.STATE_SUCCESS, state[0]);

        for (String feature : addedFeatures) ConfigurationDataManager.getInstance().getData().getFeatures().add(feature);

        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        View page = HomeTab.GetHelp.INSTANCE.getFragment().getView();
        assertNotNull(page);
        return page;
    }

    /** The member signs in to the device's account app. */
    private static void signIn(Application app) {
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
    }

    @Test
    public void fastServiceCardOpensTheProductsChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        assertNotNull("no chat on the fast service card", find(page, "Live chat"));

        // a signed-in member taps it
        signIn(app);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        find(page, "Chat now").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://chat.example/support", opened.getDataString());
    }

    /**
     * The contact us card, where the configuration (the server's) has the error report feature and the page's
     * product is the device's own: its error entry asks a signed-out member to sign in first.
     */
    @Test
    public void contactUsCardAsksASignedOutMemberToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        TextView error = find(page, "Report an error");
        assertNotNull("no error entry on the contact us card", error);

        // the club's sign-in terms, which the main screen's Star tab opens with no one signed in, aside
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) { }
        // no one signed in: the account's sign-in first (for its result, which the main screen waits on)
        ((View) error.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(main.get()).getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(LoginActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(2000, signIn.requestCode);
    }

    /**
     * A signed-in member's error entry: while the account app holds a step of the account still
     * pending, the account's verification first; once none is, the error report's start page for
     * the device's product; the feedback entry, that product's feedback history.
     */
    @Test
    public void contactUsCardOpensTheErrorReportForAVerifiedMember() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        TextView error = find(page, "Report an error");
        assertNotNull("no error entry on the contact us card", error);

        signIn(app);
        accountValidBefore = AccountValidData.getAccountValid().getValue();
        accountValidSaved = true;
        AccountValidData.resetAccountValid();
        OpenContentProvider accountApp = Robolectric.setupContentProvider(OpenContentProvider.class, OpenContentProvider.AUTHORITY);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        accountApp.setPending(1, 0, 0);
        ((View) error.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog verification = ShadowDialog.getLatestDialog();
        assertNotNull("no verification asked", verification);
        assertNotNull(find(verification.getWindow().getDecorView(), "Verify your account"));
        verification.dismiss();
        assertNull(shadowOf(app).getNextStartedActivity());

        accountApp.setPending(0, 0, 0);
        ((View) error.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ReportInterlineActivity.class.getName(), opened.getComponent().getClassName());
        Bundle extras = opened.getExtras();
        assertEquals(ProductDataManager.getInstance().getDefaultProductId(), extras.getLong("productId"));
        assertEquals(FeedbackComposerOpenType.GATE_REPORT.ordinal(), extras.getInt(GateBundleKey.COMPOSER_OPEN_TYPE.name()));

        // the card's last entry: the feedback history of the page's product
        ((View) find(page, "Feedback").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent history = shadowOf(app).getNextStartedActivity();
        assertNotNull(history);
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(ProductDataManager.getInstance().getDefaultProductId(), history.getExtras().getLong("productId"));
    }

    /** The FAQ card of the device's own product, whose FAQ the server's configuration supports: its symptoms; its header opens the product's FAQ. */
    @Test
    public void faqCardOpensTheProductsFaq() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        waitFor(() -> find(page, "Battery") != null);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        find(page, "FAQs").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FaqCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("PHONE", opened.getStringExtra("productCategory"));
    }

    /** The diagnostics card of the device's own product, not yet checked: its tests, which a tap opens. */
    @Test
    public void diagnosticsCardOpensTheDiagnostics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        View card = page.findViewById(com.samsung.android.voc.app.R.id.diagnostics_card);
        assertTrue("the diagnostics card is not shown", card.isShown());
        assertNotNull(find(card, "View tests"));

        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(GateActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Where the configuration (the server's) has the suggestion feature, the contact us card's suggestion opens the club's suggestion board. */
    @Test
    public void contactUsCardsSuggestionOpensTheSuggestionBoard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        TextView suggest = find(page, "Suggest");
        assertNotNull("no suggestion entry on the contact us card", suggest);

        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((View) suggest.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ForumListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ceoboard", opened.getExtras().getString("key_domain"));
        assertEquals(ProductDataManager.getInstance().getDefaultProductId(), opened.getExtras().getLong("productId"));
    }

    /**
     * On a device whose device care put the program to sleep, the error entry first says so and
     * offers the device care's list of sleeping apps.
     */
    @Test
    public void contactUsCardsErrorEntryOffersTheSleepingAppsOfASleepingProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage();
        TextView error = find(page, "Report an error");
        assertNotNull("no error entry on the contact us card", error);
        // the device care app, which put the program to sleep, with its list of sleeping apps
        sleeping = true;
        SemAppRestrictionManager.setRestriction(1, app.getPackageName(), 1);
        ComponentName sleepingApps = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.SleepingAppsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sleepingApps);
        IntentFilter list = new IntentFilter("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY");
        list.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sleepingApps, list);

        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) { }
        ((View) error.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the report went on", shadowOf(main.get()).getNextStartedActivityForResult());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no sleeping apps dialog", dialog);
        View decor = dialog.getWindow().getDecorView();
        TextView move = find(decor, app.getString(com.samsung.android.voc.app.R.string.dialog_move_to_mys));
        assertNotNull(move);
        move.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY", opened.getAction());
        assertEquals("com.samsung.android.lool", opened.getPackage());
        assertEquals(0, opened.getIntExtra("activity_type", -1));
    }

    /**
     * The add-on card offers the device's own product's user manual: a tap opens the manual that
     * the device's setting names, for this model and Android version, in the browser.
     */
    @Test
    public void addOnCardOpensTheDevicesUserManual() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Global.putString(app.getContentResolver(), "online_manual_url", " https://manual.example/guide/ ");
        View page = openGetHelpPage();
        TextView manual = find(page, "User manual");
        assertNotNull("no user manual on the add-on card", manual);

        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        View entry = manual;
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // the setting's address trimmed and without its last '/', then the model and Android version
        assertEquals("https://manual.example/guide/" + com.samsung.android.voc.data.device.DeviceInfo.getModelName()
                + "/Android" + com.samsung.android.voc.data.device.DeviceInfo.getAndroidVersion(), opened.getDataString());
    }

    /** Outside the US the user manual is only the device's own: another product picked on the page has none. */
    @Test
    public void addOnCardHasNoUserManualForAnotherProduct() throws Exception {
        View page = openGetHelpPage();
        assertNotNull(find(page, "User manual"));

        // the page's product picker sets another product (the placeholder product, id 0)
        com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel.Companion
                .fetchInstance(HomeTab.GetHelp.INSTANCE.getFragment())
                .updateProduct(com.samsung.android.voc.myproduct.ProductData.dummyInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(page, "User manual"));
        assertNotNull(find(page, "Call us"));
    }

    /**
     * With my products open (the configuration's feature), the quick service card follows the
     * product picked on the page: a watch gets the watch's entries, whose privacy policy opens in the browser.
     */
    @Test
    public void quickServiceCardOfAWatchOffersItsPrivacyPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View page = openGetHelpPage("MYPRODUCTS");
        assertNull(find(page, "Privacy policy"));

        com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel.Companion
                .fetchInstance(HomeTab.GetHelp.INSTANCE.getFragment())
                .updateProduct(com.samsung.android.voc.myproduct.extension.ProductExtension.json2ProductData(
                        "{\"productId\":8,\"productCategory\":\"SMARTWATCH\",\"productStatus\":\"SUPPORT\",\"modelName\":\"SM-R900\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(page, "News and notices"));
        TextView policy = find(page, "Privacy policy");
        assertNotNull("no privacy policy for the watch", policy);

        while (shadowOf(app).getNextStartedActivity() != null) { }
        View entry = policy;
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.vendor.example/cn/info/privacy/", opened.getDataString());
    }
}
