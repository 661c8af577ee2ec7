/*
 * Drives the contact-us screens through the router as another app's link would, then checks what
 * each screen shows and starts. Each test sets the same process-wide flags, starts the local test
 * server and lets the router build the intent, which Robolectric then uses to build the activity.
 * A link with no app ends in a not-supported dialog whose button returns to the main screen. An
 * app's link shows buttons, and its call button dials the number. The FAQ link lists one FAQ that
 * opens on a tap. A partner app's ask link passes through a help web page to the composer.
 */
package com.samsung.android.voc.app.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.contactus.dialog.NotSupportedAppDialogFragment;
import com.samsung.android.voc.app.contactus.ui.ContactUsHelpWebActivity;
import com.samsung.android.voc.app.contactus.ui.MembersContactUsBridge;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.actionlink.LinkHandler;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsScreenTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 20 ms with the main looper idled each round; after 30 000 ms the assertion fails
     * if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    /**
     * Walks the table row by row and each row's children left to right, collecting each child's
     * R.id.title view, so index 0 is the first row's first button. Every row must be a ViewGroup,
     * and a child without a title view adds null.
     */
    private static List<TextView> buttonTitles(TableLayout table) {
        List<TextView> titles = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                titles.add(row.getChildAt(c).findViewById(R.id.title));
            }
        }
        return titles;
    }

    @Test
    public void aContactUsLinkWithoutAnAppSaysTheAppIsNotSupportedAndOffersTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ClubInitializer.initClub(app);
        server = StandInServer.start().pointProgramAtIt();
        ScRouter.init(app);
        // The bare link carries no package name or app id.
        new ScRouter.Builder("voc://view/contactUs").setUri(Uri.parse("voc://view/contactUs")).setDataBundle(new Bundle()).buildAndNavigate(app);
        // Idles the main looper so any work the navigation posted has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), started.getComponent().getClassName());

        // setup() takes the activity through create, start, resume and visible with the router's
        // intent.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, started).setup().get();
        // The page is built once the Get Help data initialization lets the activity go on.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(NotSupportedAppDialogFragment.class.getName()) != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NotSupportedAppDialogFragment.class.getName())).getDialog();
        assertEquals(activity.getString(R.string.contact_us_not_supported_app_body),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must both finish the contact-us activity and start the main screen,
        // which the next two assertions check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(OneHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppsContactUsLinkShowsItsButtonsAndCallDialsItsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The club module is set up at the process start (its api client reads the club settings).
        ClubInitializer.initClub(app);
        server = StandInServer.start().pointProgramAtIt();

        // Another app opens its contact us page, as the route table takes the link.
        String link = "voc://view/contactUs?packageName=com.example.notes&appId=notes01&appName=Notes"
                + "&faqUrl=https://faq.example/notes&callNumber=5550123";
        ScRouter.init(app);
        new ScRouter.Builder("voc://view/contactUs").setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), started.getComponent().getClassName());
        started.putExtras(new Bundle());
        // Copies each query parameter of the link into the intent as a string extra; for example
        // callNumber=5550123 becomes the extra callNumber with the value 5550123.
        for (String key : Uri.parse(link).getQueryParameterNames()) {
            started.putExtra(key, Uri.parse(link).getQueryParameter(key));
        }

        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, started).setup().get();
        // Waits until the button table exists and has at least one row.
        waitFor(() -> {
            TableLayout table = activity.findViewById(R.id.button_layout);
            return table != null && table.getChildCount() > 0;
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_view).getVisibility());
        List<TextView> titles = buttonTitles(activity.findViewById(R.id.button_layout));
        // The FAQ button is expected first. The call button may sit anywhere, so the loop keeps
        // the last title whose text matches it.
        TextView faq = titles.get(0);
        assertEquals(activity.getString(R.string.contact_us_faq_button), faq.getText().toString());
        TextView call = null;
        for (TextView title : titles) {
            if (title.getText().toString().equals(activity.getString(R.string.contact_us_call_button))) call = title;
        }
        assertNotNull(call);

        // A dialer is installed.
        ComponentName dialer = new ComponentName("dialer", "dialer.Dial");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(dialer);
        // The filter matches ACTION_DIAL in the default category with the tel scheme, so a dial
        // intent resolves to the registered activity.
        IntentFilter dialFilter = new IntentFilter(Intent.ACTION_DIAL);
        dialFilter.addCategory(Intent.CATEGORY_DEFAULT);
        dialFilter.addDataScheme("tel");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(dialer, dialFilter);
        ((View) call.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click went to the title's parent, the button cell. The dial intent is read from the
        // activity's shadow and carries the link's callNumber as a tel URI, 5550123 giving
        // tel:5550123.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals("tel:5550123", dial.getDataString());
    }

    @Test
    public void theContactUsFaqLinkListsTheAppsFaqsAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        Bundle args = new Bundle();
        // This route's inputs travel in the data bundle, contentsTag NOTES and the app name, not
        // in query parameters.
        args.putString("contentsTag", "NOTES");
        args.putString("appName", "Notes");
        ScRouter.init(app);
        new ScRouter.Builder("voc://view/contactUs/faq").setUri(Uri.parse("voc://view/contactUs/faq")).setDataBundle(args).buildAndNavigate(app);
        // Here the started activity is waited for instead of being read after a single idle.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactUsFaqActivity.class.getName(), started.getComponent().getClassName());

        ContactUsFaqActivity activity = Robolectric.buildActivity(ContactUsFaqActivity.class, started).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.faqListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates row views only during layout, so a measure and layout pass is
        // forced before the first child is read.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("The phone does not charge", ((TextView) row.findViewById(R.id.contactUsFaqListTitle)).getText().toString());

        row.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent faq = shadowOf(app).getNextStartedActivity();
        // The id extra is compared as a boxed Integer 102, so an extra stored as a Long would fail
        // this assertion.
        assertEquals(102, faq.getExtras().get("id"));
    }

    @Test
    public void aPartnerAppsAskLinkOpensTheSupportSitesHelpPageWhoseGoAheadOpensTheComposer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(app);
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ClubInitializer.initClub(app);
        server = StandInServer.start().pointProgramAtIt();

        // tips01 is a partner (MUSE) app on the server; its FAQ address names its service code
        String faq = "https://help.example/faq?serviceCd=tips&_common_country=GB&_common_lang=en";
        // Uri.encode keeps the FAQ address's own ? and & inside the faqUrl value instead of
        // splitting the link's parameters. Decoded, it gives serviceCd tips, _common_country GB
        // and _common_lang en, which the loaded page must keep.
        String link = "voc://view/contactUs?packageName=com.example.tips&appId=tips01&appName=Tips&faqUrl="
                + Uri.encode(faq) + "&actionType=sendFeedback&feedbackType=ask";
        ScRouter.init(app);
        // This test enters through LinkHandler.dispatchVocLink, passing the string and its parsed
        // Uri with null as the last argument.
        LinkHandler.dispatchVocLink(app, link, Uri.parse(link), null);
        shadowOf(Looper.getMainLooper()).idle();
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // For this ask link, the contact-us activity must start the help web page and finish,
        // which the assertions below check.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUsHelpWebActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ContactUsHelpWebActivity web = Robolectric.buildActivity(ContactUsHelpWebActivity.class, help).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // Waits until the WebView's shadow records a loaded URL.
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("tips", loaded.getQueryParameter("serviceCd"));
        assertEquals("GB", loaded.getQueryParameter("_common_country"));
        assertEquals("en", loaded.getQueryParameter("_common_lang"));

        // the page tells the app to go ahead: the composer opens for the app's question
        ((MembersContactUsBridge) shadowOf(page).getJavascriptInterface("MembersContactUsBridge")).showFeedback(true);
        // The bridge is fetched from the WebView's shadow by its JavaScript name and called
        // directly, as the page's script would. showFeedback(true) must start the composer with
        // the link's feedbackType ask and appId tips01, and finish the web activity.
        Intent composer = shadowOf(web).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("ask", composer.getStringExtra("feedbackType"));
        assertEquals("tips01", composer.getStringExtra("appId"));
        assertTrue(web.isFinishing());
    }
}
