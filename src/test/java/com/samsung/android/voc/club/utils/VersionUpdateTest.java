/*
 * Checks the club's new version offer, which appears when the contact us page opens, with the
 * club's v1 and v2 base addresses on a StandInServer. Each test raises the version code the server
 * releases to one above the installed app's, then opens contact us through ScRouter. It sets the
 * manufacturer before the page opens: any other maker gets the club's FullScreenDialog offer. The
 * maker's own devices get UserBlockActivity and its update dialog. setUp starts the server every
 * time, and tearDown undoes the addresses, the flavour flag and the block flag.
 */
package com.samsung.android.voc.club.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.app.contactus.ContactUsActivity;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.common.base.dialog.FullScreenDialog;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;
import com.sec.android.voc.router.ScRouter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** The club's check for a newer app version, which the contact us page runs as it opens. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    /**
     * Started in every setUp, so tearDown stops it without a null check.
     */
    private StandInServer server;
    /**
     * Index 0 holds BASE_URL_V1 and 1 holds BASE_URL_V2 as they were before the test.
     */
    private String[] bases;
    /**
     * Whichever page is open last; tearDown destroys it, and the block page test replaces it when
     * it moves on.
     */
    private ActivityController<?> opened;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The context provider, the get help flavour and the secondary intro are set before any
        // page opens, as the contact us route and page run with these settings.
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ClubInitializer.init(app);
        // The server starts before the bases are saved and rewritten, since the new addresses come
        // from its system property.
        server = StandInServer.start().pointProgramAtIt();
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // Re-initialising after the addresses change sends the version check to the server.
        ClubInitializer.initClub(app);
    }

    @After
    public void tearDown() {
        if (opened != null) opened.pause().stop().destroy();
        server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        // the block page marks itself showing, process-wide
        UserBlockActivity.setBlock(false);
    }

    /**
     * Idles the main looper every 20 ms until the condition holds or 30 seconds pass. The final
     * assertion fails with a message on timeout instead of letting the caller read a missing
     * value.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    private ContactUsActivity openContactUs() {
        Application app = RuntimeEnvironment.getApplication();
        // ScRouter is initialised on the application before the deep link is built, and the route
        // is followed as the app would follow it.
        ScRouter.init(app);
        new ScRouter.Builder("voc://view/contactUs").setUri(Uri.parse("voc://view/contactUs")).setDataBundle(new Bundle()).buildAndNavigate(app);
        // Idling lets the navigation run, so the started activity is recorded before it is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), started.getComponent().getClassName());
        // The page is built from the routed intent, not directly, so it receives what the route
        // puts in it.
        ActivityController<ContactUsActivity> controller = Robolectric.buildActivity(ContactUsActivity.class, started).setup();
        opened = controller;
        return controller.get();
    }

    /**
     * Returns the first FullScreenDialog fragment still added to the page, or null. Null after a
     * decline is how the test sees the offer close.
     */
    private static FullScreenDialog offer(ContactUsActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullScreenDialog && fragment.isAdded()) return (FullScreenDialog) fragment;
        }
        return null;
    }

    /** Off the maker's devices the club's own offer shows the version released, its description and size. */
    @Test
    public void aVersionTheClubReleasedIsOfferedWithItsDescriptionAndSize() throws Exception {
        ShadowBuild.setManufacturer("other");
        Application app = RuntimeEnvironment.getApplication();
        // One above the installed version code makes the released version newer than the app,
        // which is what raises the offer.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        server.releaseClubApp(installed + 1, "2.1.0", "Faster boards", "35", false);

        ContactUsActivity page = openContactUs();
        // Both the fragment and its view are awaited, since the fragment can be added before its
        // view exists and the asserts below read that view.
        waitFor(() -> offer(page) != null && offer(page).getView() != null);
        FullScreenDialog offer = offer(page);
        assertEquals("2.1.0", ((TextView) offer.getView().findViewById(R.id.tv_club_home_version_update_version_number)).getText().toString());
        assertEquals("Faster boards", ((TextView) offer.getView().findViewById(R.id.tv_club_home_version_update_content)).getText().toString());
        // The size is released as 35 and shown with an M after it, so only the text containing 35M
        // is checked.
        assertTrue(((TextView) offer.getView().findViewById(R.id.tv_club_home_version_update_size)).getText().toString().contains("35M"));

        // not compulsory: declined, the offer closes and the page stays
        offer.getView().findViewById(R.id.ll_club_home_version_update_not).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining removes the offer fragment, so offer finds none.
        assertNull(offer(page));
        assertTrue(!page.isFinishing());
    }

    /** On the maker's devices the offer is the block page's update dialog, with the version and its description. */
    @Test
    public void onTheMakersDevicesTheBlockPageOffersTheVersion() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        Application app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        server.releaseClubApp(installed + 1, "2.1.0", "Faster boards", "35", false);

        ContactUsActivity page = openContactUs();
        // peekNextStartedActivity leaves intents unconsumed while waiting, so the block page's
        // intent is still there to take on the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && UserBlockActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Intent block = shadowOf(app).getNextStartedActivity();
        // The contact us page is closed before the block page is built; reassigning opened hands
        // the block page to tearDown.
        opened.pause().stop().destroy();
        opened = Robolectric.buildActivity(UserBlockActivity.class, block).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is the club_update_desc string formatted with the version name and the
        // description, in that order.
        assertEquals(app.getString(R.string.club_update_desc, "2.1.0", "Faster boards"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
