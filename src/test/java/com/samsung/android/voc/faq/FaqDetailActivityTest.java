package com.samsung.android.voc.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.sec.android.voc.router.ScRouter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaqDetailActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition every 20 ms for at most 30 s, idling the main looper on each pass so
     * tasks posted by background work can run. The final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void faqLinkOpensTheAnswerOfItsIdWhoseAppLinkOpensTheApp() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        // Marks the get-help intro as agreed; with it unset the API manager refuses requests, as
        // ApiManagerFeedbackTest shows.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();

        // The link goes through its route (FaqArgsInterceptor): an id opens the detail page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/faq?id=102";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The one-slot array lets the lambda
        // store the first intent found, and the short-circuit keeps later polls from replacing it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(FaqDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // The query's id=102 arrives as an int extra named id.
        assertEquals(102, started[0].getIntExtra("id", 0));

        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, started[0]).setup().get();
        WebView page = detail.findViewById(R.id.descriptionWebView);
        ShadowWebView shadowPage = shadowOf(page);
        // The answer is delivered through loadDataWithBaseURL; the text checked next comes from
        // what the server returns for id 102.
        waitFor(() -> shadowPage.getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowPage.getLastLoadDataWithBaseURL().data.contains("Try another cable and charger"));

        // An answer's link to an app's screen opens that screen.
        shadowPage.getWebViewClient().shouldOverrideUrlLoading(page,
                "voc://activity/general?packageName=com.example.settings&className=com.example.settings.Battery");
        // The link's packageName and className parameters become the component of the started
        // intent, here com.example.settings and com.example.settings.Battery.
        Intent app = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.example.settings", app.getComponent().getPackageName());
        assertEquals("com.example.settings.Battery", app.getComponent().getClassName());
    }

    /** With the server unreachable the answer's page shows the network error and its link to the Wi-Fi settings. */
    @Test
    public void withTheServerUnreachableTheAnswerShowsTheNetworkErrorAndItsWifiLink() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // Stopping the server and pointing the program at it again leaves nothing to answer
        // requests, which is what brings up the network error.
        server.stop();
        server.pointProgramAtIt();

        // Starts the detail screen directly with id 102; the route is not needed for the error
        // path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqDetailActivity.class).putExtra("id", 102);
        FaqDetailActivity detail = Robolectric.buildActivity(FaqDetailActivity.class, intent).setup().get();
        TextView error = detail.findViewById(R.id.emptyTextView);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.network_error_dialog_body), error.getText().toString());
        View wifi = detail.findViewById(R.id.openWifiConfigTextView);
        assertEquals(View.VISIBLE, wifi.getVisibility());
        wifi.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
    }
}
