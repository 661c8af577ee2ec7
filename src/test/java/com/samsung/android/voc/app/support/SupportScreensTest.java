/*
 * Opens several support screens through their router links and checks what each shows and starts
 * when tapped. The open helper routes a link, asserts the router chose the expected activity,
 * optionally adds extras, and builds the activity from that intent. It idles the main looper
 * before and after, so posted navigation and page loads have run. Web screens are checked through
 * the last URL their WebView loaded, and buttons through the next activity they start.
 */
package com.samsung.android.voc.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.selfservice.simulator.SimulatorActivity;
import com.samsung.android.voc.app.support.smartchat.SmartChatActivity;
import com.samsung.android.voc.app.support.smarttutor.SmartTutorActivity;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    /**
     * Extras are added to the routed intent after the class check, because the router is given an
     * empty data bundle.
     */
    private static <T extends Activity> T open(String link, Class<T> type, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);
        // ScRouter.init runs on every call, so each test can use this helper without setup of its
        // own.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        if (extras != null) started.putExtras(extras);
        T activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void callServiceListsTheNumbersAndATapDialsTheOneTapped() {
        Activity activity = open("voc://view/callService", CallServiceActivity.class, null);
        View row = activity.findViewById(R.id.call_service_live_service_layout);
        TextView number = row.findViewById(R.id.call_service_service_tel_number);
        assertEquals(activity.getString(R.string.live_service_tel_number), number.getText().toString());

        // A dialer is installed.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("dialer", "dialer.Dial"));
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("dialer", "dialer.Dial"), dial);

        number.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // The dialed URI is tel: plus the number's displayed text, so the shown form is exactly
        // what gets dialed.
        assertEquals("tel:" + number.getText(), started.getDataString());
    }

    @Test
    public void wechatServiceLoadsItsServicePage() {
        Activity activity = open("voc://view/wechatService", WechatServiceActivity.class, null);
        WebView web = activity.findViewById(R.id.fragment_wechat_service_web_view);
        assertEquals("https://img.vendor.example/service/wechat/wechat.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void smartChatOpensTheGivenChatUrlUnderThisDevicesName() {
        Bundle extras = new Bundle();
        extras.putString("url", "https://chat.example/mobilechat?lang=en");
        Activity activity = open("voc://view/smartChat", SmartChatActivity.class, extras);
        WebView web = activity.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The chat URL is rebuilt: a name parameter starting with gcare_ comes first and the
        // original lang=en moves after it. So ...mobilechat?lang=en loads as
        // ...mobilechat?name=gcare_... ending in &lang=en.
        assertTrue(loaded, loaded.startsWith("https://chat.example/mobilechat?name=gcare_"));
        assertTrue(loaded, loaded.endsWith("&lang=en"));

        // the chat stays open once its page has loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    /** Turned, the chat keeps the one chat screen it had, so Back leaves it. */
    @Test
    public void smartChatTurnedKeepsOneChatScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartChatActivity.class)
                .putExtra("url", "https://chat.example/mobilechat?lang=en");
        // recreate() destroys and rebuilds the activity as a configuration change would; one
        // back-stack entry afterwards means the chat screen was not added a second time.
        SmartChatActivity activity = Robolectric.buildActivity(SmartChatActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void simulatorShowsItsPageAndStartOpensTheExperienceOutside() {
        Activity activity = open("voc://view/simulator", SimulatorActivity.class, null);
        WebView web = activity.findViewById(R.id.simulator_webview);
        assertEquals("http://img.vendor.example/service/simulator/simul.html", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.samsung_simulator_start_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the action is checked, so any VIEW intent the start button fires passes.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertNotNull(browse);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
    }

    @Test
    public void smartTutorOffersToInstallAndSendsTheUserToTheStorePage() {
        Activity activity = open("voc://view/smartTutor", SmartTutorActivity.class, null);
        TextView button = activity.findViewById(R.id.download_button);
        assertEquals("Install smart tutor", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        // The store intent is identified by its GUID extra rather than by its data.
        assertEquals("com.rsupport.rs.activity.mcn.sec", store.getStringExtra("GUID"));
    }
}
