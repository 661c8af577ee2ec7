/*
 * Checks that the home answer puts the shop card into the Explore feed. The page is opened against
 * a StandInServer with 300 ms latency. Before the main screen opens, the test sets the device
 * manufacturer, the get-help flavour and a configuration whose feature list turns the card on, and
 * it clears the shared request manager. It then scans the feed row by row until the card's text is
 * bound, and waits for the card to become shown. tearDown restores the flavour flag, the
 * configuration, the usability log singleton and the club base URLs.
 */
package com.samsung.android.voc.app.home.integration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.google.gson.GsonBuilder;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * The main screen's home answer brings the shop's card into the Explore page's feed: its row is
 * bound with the card's texts and shows once its picture (held by the server stand-in) has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreShopCardTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<? extends Activity> main;
    /**
     * The configuration held before the test replaced it; tearDown writes it back through
     * reflection.
     */
    private ConfigurationData configurationBefore;
    /**
     * Saved in setUp and put back in tearDown, since the main screen makes the singleton with the
     * program's uploader.
     */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        usabilityLogBefore = usabilityLog().get(null);
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Indexed V1, V2, V4 to match the order of the restores in tearDown.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() throws Exception {
        // Runs after a failure too; the null checks cover a test that stopped before these were
        // made.
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        // Undoes the flag the test sets to true.
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        // the configuration manager is one per process: put back what it held
        ConfigurationDataManager.getInstance().removeCache();
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        // mConfigurationData is private, so the saved data is written back through reflection
        // after the cache is removed.
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
        // the main screen makes the usability log manager (one a process) with the program's uploader
        usabilityLog().set(null, usabilityLogBefore);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        // Re-run after the bases are restored so the club initialisation takes them up.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Reflective handle on the manager's private static instance; get and set pass null because
     * the field is static.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /** A text view holding the text, shown or not (the shop's row shows once its picture has loaded). */
    private static TextView find(View view, String text) {
        // Matches by substring, so a text split over lines still matches one part. The main text
        // "Spring offers", a line separator and "in the store" contains "in the store".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Skips lists that are not shown, so when the window holds several RecyclerViews the visible
     * feed is the one found.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void explorePageShowsTheShopCardOfTheHomeAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device manufacturer, application context and get-help flavour are set before any
        // request is built.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // answers take a phone network's time: the page is up before the home answer comes
        server = StandInServer.start().latency(300).pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(app);
        // the configuration the data initialization leaves, with the shop's card turned on
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // Parses JSON into ConfigurationData with the network Gson factory registered; the one
        // entry in features turns the shop card on.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"CN\",\"region\":\"CN\",\"supportLanguages\":[\"en\"]},"
                        + "\"features\":[\"GALAXY_SHOPPING\"]}", ConfigurationData.class));
        // the request manager is one per process: nothing that an earlier test left blocked
        ApiManager.getInstance().clear();

        String link = "voc://view/normalMain?tab=EXPLORE";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // visible() attaches the window, which both isShown checks and the feed's layout need.
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        // The decor view is the root of the whole window, so the searches below cover every
        // fragment on it.
        View root = main.get().getWindow().getDecorView();

        TextView card = null;
        // Retries for up to 30 s because the feed may not exist, or may have no rows yet, until
        // the home answer arrives.
        for (long end = System.currentTimeMillis() + 30_000; card == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView feed = list(root);
            // A RecyclerView binds only rows near its viewport, so each position is scrolled to
            // and the looper idled before the card's text is searched for.
            for (int i = 0; feed != null && card == null && i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                card = find(root, "Trade in your old phone");
            }
            Thread.sleep(20);
        }
        assertNotNull("the Explore feed holds no shop card", card);
        // Searches the card's whole view tree for the second text, which is a substring of the
        // card's main text.
        assertNotNull(find(card.getRootView(), "in the store"));
        // The card's text is bound before its row is shown, so this waits up to 10 s more until
        // isShown is true.
        for (long end = System.currentTimeMillis() + 10_000; !card.isShown() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the shop card's picture never loaded", card.isShown());
    }
}
