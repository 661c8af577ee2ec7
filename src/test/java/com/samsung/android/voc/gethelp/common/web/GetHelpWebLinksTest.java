/*
 * Drives in-app links through the router from a bare activity and checks what each navigation
 * leaves behind: either the next activity that the source activity started, or the last broadcast
 * that the application sent. The setup and teardown methods save the shared secondary-intro flag
 * and force it to true for every test, then put the saved value back. No test depends on or leaks
 * that singleton state. The route helper returns the started intent and fails the test when
 * navigation started nothing.
 */
package com.samsung.android.voc.gethelp.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The get-help web links hand their pages (service center, chat) to the browser or the share sheet;
 * the software update link asks the device's updater.
 */
@RunWith(RobolectricTestRunner.class)
public class GetHelpWebLinksTest {
    /**
     * The secondary-intro flag as it stood before the test, kept so that restore can put it back
     * on the CommonData singleton.
     */
    private boolean introChecked;

    @Before
    public void agreedToTheIntro() {
        introChecked = CommonData.getInstance().isSecondaryIntroChecked();
        // Set to true so that every link is routed as it would be for a user who has already
        // agreed to the intro.
        CommonData.getInstance().setSecondaryIntroChecked(true);
    }

    @After
    public void restore() {
        CommonData.getInstance().setSecondaryIntroChecked(introChecked);
    }

    private static Intent route(String link) {
        // Builds and resumes a plain activity to navigate from, then initialises the router with
        // that activity's application before any navigation.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(from.getApplication());
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        // Navigation may be posted to the main looper, so idling runs it before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        // Puts the link in the failure message so that a route that started nothing names itself.
        assertNotNull(link + " started nothing", started);
        return started;
    }

    @Test
    public void sharingLinkOffersTheAppsShareTextToAChosenApp() {
        // The sharing link wraps an ACTION_SEND intent in a chooser. The send intent is read back
        // from the chooser's EXTRA_INTENT extra, and its text must contain the share short id.
        Intent chooser = route("voc://activity/sharing");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(GlobalData.getShareShortId()));
    }

    @Test
    public void chatLinkOfASignedInUserOpensTheChatPageInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo accountApp = new PackageInfo();
        // Installs a package under the account app's name and adds an account of that type. This
        // is what makes the user count as signed in when the chat link is routed.
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(app.getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));

        Intent browse = route("voc://activity/chat");
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The browser intent's data must equal the chat URL that GlobalData holds, character for
        // character.
        assertEquals(GlobalData.getInstance().getChatUrl(), browse.getDataString());
    }

    /** The software update link asks the device's updater to start. */
    @Test
    public void softwareUpdateLinkAsksTheUpdaterToStart() {
        // Repeats the steps of route, but reads the result from the broadcasts, because this link
        // is checked by what it sends rather than by a started activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(from.getApplication());
        String link = "voc://view/SoftwareUpdate";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(from.getApplication()).getBroadcastIntents();
        // Checks only the last broadcast, so any broadcasts sent earlier do not affect the result.
        assertEquals("com.samsung.intent.action.LAUNCH_SOFTWARE_UPDATE_NON_SYSTEM", sent.get(sent.size() - 1).getAction());
    }
}
