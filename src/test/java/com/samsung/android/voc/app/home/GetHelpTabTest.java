/*
 * Opens the main screen through the normalMain route and checks the Get help page. The tests cover
 * its cards and what their entries open, a tab tap switching the pager to it, a missing
 * phone-state permission being asked for first, and the FAQ card listing the product's symptoms.
 * Many managers here are one per process. setUp and tearDown therefore save and restore the
 * usability log manager, reset the tabs and clear the product manager. When a test started the
 * server, tearDown also resets the flavor and restores the configuration data. DeviceCare is a
 * content provider that answers two calls.
 */
package com.samsung.android.voc.app.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.faq.problem.FaqListActivity;
import com.samsung.android.voc.faq.symptom.FaqSymptomAdapter;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GetHelpTabTest {
    /** The device care app's provider, on a device whose maintenance mode is supported. */
    public static class DeviceCare extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            if (method.equals("dc_repairmode_is_support_mode")) answer.putBoolean("result", true);
            if (method.equals("dc_repairmode_get_guide_screen_info")) answer.putParcelable("intent_from_dc", new Intent("devicecare.REPAIR_MODE_GUIDE"));
            return answer;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /**
     * Controller of the main screen a test opened, kept so tearDown can close it; null when no
     * screen was opened.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> main;
    private StandInServer server;
    /**
     * The configuration data held before a server test changed it; tearDown restores it only when
     * server is set.
     */
    private ConfigurationData configurationBefore;

    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        // sInstance is static, so it is read with a null receiver.
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        clearProducts();
    }

    @After
    public void tearDown() throws Exception {
        // Takes the opened screen through pause, stop and destroy in lifecycle order.
        if (main != null) main.pause().stop().destroy();
        // the main screen makes the usability log manager (one a process) with the program's uploader
        usabilityLog().set(null, usabilityLogBefore);
        clearProducts();
        if (server != null) {
            server.stop();
            // Reset only when a test started the server; the three tests that start it are the
            // ones that set the flavor and save configurationBefore.
            ConfigUtils.setIsSupportGetHelpFlavor(false);
            // the configuration manager is one per process: put back what it held
            Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
            field.setAccessible(true);
            field.set(ConfigurationDataManager.getInstance(), configurationBefore);
        }
    }

    /**
     * The product manager is one a process: the page's product is this phone, not a default
     * product that another test's data initialization left (the configuration's, with no FAQ).
     */
    private static void clearProducts() throws Exception {
        // Both fields are private and reached by reflection, and the product list must be mutable,
        // since clear() is called on it.
        Field product = ProductDataManager.class.getDeclaredField("defaultProduct");
        product.setAccessible(true);
        product.set(ProductDataManager.getInstance(), null);
        Field list = ProductDataManager.class.getDeclaredField("productDataList");
        list.setAccessible(true);
        ((java.util.List<?>) list.get(ProductDataManager.getInstance())).clear();
    }

    /**
     * Returns the accessible static sInstance field; callers read and write it with a null target.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Depth-first search for a TextView whose text equals the string, shown or not; contentEquals
     * compares the CharSequence, so styled text matches too.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The FAQ card's list of symptoms. */
    private static RecyclerView symptomList(View view) {
        // Returns the first RecyclerView in depth-first order whose adapter is a
        // FaqSymptomAdapter, or null if there is none.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FaqSymptomAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = symptomList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Marks both intros done, grants READ_PHONE_STATE, routes normalMain and builds whichever
     * activity the router started, keeping its controller in main for tearDown. visible() attaches
     * the window, so isShown() can be true for the page's views.
     */
    private Activity openMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /**
     * Appends each shown TextView's text in depth-first order, wrapped in square brackets, for
     * example [Call us]. The brackets make indexOf match a whole text, not part of a longer one.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Like holds, but only shown views count, and it returns the first such TextView or null.
     */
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

    /**
     * The main screen's GetHelp page is this version's GetHelp fragment, showing its cards (the
     * maintenance mode card too, on a device whose device care supports it).
     */
    @Test
    public void getHelpPageShowsItsCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // Registers DeviceCare under the device care authority, so content resolver calls to that
        // authority reach it.
        ProviderInfo deviceCare = new ProviderInfo();
        deviceCare.authority = "com.samsung.android.sm.dcapi";
        Robolectric.buildContentProvider(DeviceCare.class).create(deviceCare);

        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(HomeTab.GetHelp.INSTANCE.getFragment() instanceof HomeGetHelpFragment);
        View page = HomeTab.GetHelp.INSTANCE.getFragment().getView();
        assertNotNull(page);
        StringBuilder shown = new StringBuilder();
        texts(page, shown);
        // the quick service card's entries and the add-on card's
        assertTrue(shown.toString(), shown.indexOf("[Spare part prices]") >= 0);
        assertTrue(shown.toString(), shown.indexOf("[Call us]") >= 0);
        // the device care's maintenance mode card, where it is supported
        assertTrue(shown.toString(), shown.indexOf("[Maintenance mode]") >= 0);
        // the care plan card, which nothing in this version fills, does not show blank
        assertTrue(!page.findViewById(com.samsung.android.voc.app.R.id.scplus_guide_text).isShown());

        // an entry tapped opens its page
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((View) find(page, "Spare part prices").getParent()).performClick();
        // The empty loop before the click drained the application's started-activity queue, so the
        // intent read here is the one the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // The spare part prices entry opens through a data URI containing spare/part/price.
        assertTrue(opened.getDataString(), opened.getDataString().contains("spare/part/price"));

        // the maintenance mode card's description opens the device care's guide
        find(page, "Protect your data when your phone is being repaired").performClick();
        // The description's click must start the intent_from_dc that DeviceCare returned, whose
        // action is set in its call method.
        opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getAction(), "devicecare.REPAIR_MODE_GUIDE".equals(opened.getAction()));
    }

    /** A user's tap on the main screen's Get help tab (its block, data and permission checks passing) shows the GetHelp page. */
    @Test
    public void getHelpTabTappedShowsThePage() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        // Saved before anything changes the process-wide configuration, for tearDown to restore.
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        ApiManager.getInstance().clear();
        // the phone-state permission that GetHelp asks for on this release, which the permission page had the user allow
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PRIVILEGED_PHONE_STATE");
        Activity screen = openMainScreen();
        // the pager keeps every page laid out; the one on show is its current, resumed page
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(com.samsung.android.voc.app.R.id.one_home_pager);
        // The screen must not open on Get help, so the later check shows that the tap moved the
        // pager.
        assertTrue(pager.getCurrentItem() != HomeTab.GetHelp.INSTANCE.getIndex());

        ((View) find(screen.findViewById(com.samsung.android.voc.app.R.id.one_home_tabs), "Get help").getParent()).performClick();
        // Polls for up to 10 s, idling every 20 ms, until the pager reaches the Get help index.
        // One more idle after the loop runs work posted by the switch before the assertions.
        for (long end = System.currentTimeMillis() + 10_000; pager.getCurrentItem() != HomeTab.GetHelp.INSTANCE.getIndex()
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.getCurrentItem() == HomeTab.GetHelp.INSTANCE.getIndex());
        assertTrue(HomeTab.GetHelp.INSTANCE.getFragment().isResumed());
        assertTrue(OneHomeActivity.isGetHelpTabSelected());
    }

    /**
     * A tap on the Get help tab with the phone-state permission not yet allowed asks for it; the
     * user's allowing, handed to the screen as the system does, opens the GetHelp page.
     */
    @Test
    public void getHelpTabOpensOncePermissionAllowed() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        ApiManager.getInstance().clear();
        // The required permission is read from PermissionUtils, so the test denies exactly the
        // permission the program asks for.
        String permission = com.samsung.android.voc.common.util.permission.PermissionUtils.getRequiredPermission();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
        Activity screen = openMainScreen();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(com.samsung.android.voc.app.R.id.one_home_pager);

        ((View) find(screen.findViewById(com.samsung.android.voc.app.R.id.one_home_tabs), "Get help").getParent()).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = null;
        // Polls for up to 10 s until the screen's shadow records a permission request.
        for (long end = System.currentTimeMillis() + 10_000; asked == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadowOf(screen).getLastRequestedPermission();
            Thread.sleep(20);
        }
        assertNotNull(asked);
        // The request must use request code 10086 and include the required permission.
        assertTrue(asked.requestCode == 10086 && java.util.Arrays.asList(asked.requestedPermissions).contains(permission));
        assertTrue(pager.getCurrentItem() != HomeTab.GetHelp.INSTANCE.getIndex());

        // Granting in the shadow first makes later permission checks pass. The results array holds
        // zeros, which is PERMISSION_GRANTED for every requested permission, and it goes to
        // onRequestPermissionsResult with the recorded code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        int[] results = new int[asked.requestedPermissions.length];
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.getCurrentItem() == HomeTab.GetHelp.INSTANCE.getIndex());
        assertTrue(OneHomeActivity.isGetHelpTabSelected());
    }

    /** The page's FAQ card lists the symptoms of the page's product (this phone); a symptom tapped opens its FAQs. */
    @Test
    public void faqCardShowsTheProductsSymptoms() throws Exception {
        // a maker's device with the GetHelp flavour, whose engine requests the members server
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        // the configuration the start-up reads: phones have FAQ symptoms
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // The JSON is parsed with the network AutoValue Gson factory registered, and it lists
        // PHONE under supportFAQProducts.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"],"
                        + "\"supportFAQProducts\":[\"PHONE\"]}}", ConfigurationData.class));
        // the request manager is one per process: nothing that an earlier test left blocked
        ApiManager.getInstance().clear();
        openMainScreen();
        View page = HomeTab.GetHelp.INSTANCE.getFragment().getView();
        // The symptom list is found by its adapter type, not by a view id.
        RecyclerView symptoms = symptomList(page);
        assertNotNull(symptoms);
        for (long end = System.currentTimeMillis() + 10_000; symptoms.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The view model's values serve only as the failure message of the next assertion.
        FaqSymptomCardViewModel card = new ViewModelProvider(HomeTab.GetHelp.INSTANCE.getFragment()).get(FaqSymptomCardViewModel.class);
        assertTrue(card.getProduct().getValue() + " " + card.getFaqCardVisibility().getValue() + " " + card.getFaqSymptomVisibility().getValue()
                + " " + card.getContent().getValue() + " " + ConfigurationDataManager.getInstance().getSupportCategoryProducts(),
                symptoms.getAdapter().getItemCount() > 0);
        assertTrue(symptoms.isShown());
        RecyclerView.Adapter adapter = symptoms.getAdapter();
        // The first row is created and bound by hand instead of being read from the laid-out list,
        // then searched for the text Battery.
        RecyclerView.ViewHolder first = adapter.createViewHolder(symptoms, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertTrue(holds(first.itemView, "Battery"));

        // Empties the application's started-activity queue, so any intent found below came from
        // the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        first.itemView.performClick();
        Intent opened = null;
        // The tap's intent may be recorded on the application or on the main activity, so each
        // round checks both.
        for (long end = System.currentTimeMillis() + 10_000; opened == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (opened == null) opened = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull("the symptom opened nothing", opened);
        // The list must receive the symptom's id as a long extra equal to 1; getLong returns 0
        // when the extra is missing or of another type.
        assertTrue(opened.toString(), FaqListActivity.class.getName().equals(opened.getComponent().getClassName()));
        // the list of that symptom's FAQs (its id read as the list reads it)
        assertTrue(opened.toString(), opened.getExtras().getLong("id") == 1);
    }
}
