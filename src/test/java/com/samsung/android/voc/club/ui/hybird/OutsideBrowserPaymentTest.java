package com.samsung.android.voc.club.ui.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OutsideBrowserPaymentTest {
    /**
     * Set by each test so tearDown can pause, stop and destroy the browser, then idle.
     */
    private ActivityController<OutsideBrowserActivity> browser;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (browser != null) browser.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page's link tapped: as a user's tap on the page, then the page asking for the link. */
    private static boolean tapLink(WebView web, String link) {
        // Dispatches a down event at (1, 1) first, so the link arrives as it would after a touch
        // on the page. Returns the client's answer: true when the browser handles the link itself
        // instead of the WebView loading it.
        long now = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    /**
     * A shop page of another site opens in the outside browser; its payment link hands the order to
     * the payment app once the user agrees (nothing is paid here), and with no app for a link the
     * user is told to install one.
     */
    @Test
    public void paymentLinkOfAnOutsidePageIsHandedToThePaymentApp() {
        String page = "https://shop.partner.example/order/42";
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams(page).route();
        assertEquals(OutsideBrowserActivity.class.getName(), intent.getComponent().getClassName());
        browser = Robolectric.buildActivity(OutsideBrowserActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(browser.get().getWindow().getDecorView());
        assertNotNull(web);

        String pay = "alipays://platformapi/startapp?orderId=42";
        // Registers an app for exactly this VIEW intent, so the package manager resolves this
        // payment link and no other.
        ResolveInfo payApp = new ResolveInfo();
        payApp.activityInfo = new ActivityInfo();
        payApp.activityInfo.packageName = "com.pay.example";
        payApp.activityInfo.name = "com.pay.example.PayActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pay)), payApp);

        // true means the browser took the link over instead of loading it.
        assertTrue(tapLink(web, pay));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // Confirming hands the link on; Robolectric records the resulting intent instead of
        // starting it.
        asked.findViewById(R.id.ll_common_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent handed = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(pay, handed.getDataString());

        // no app takes this one: the user is told, nothing is sent
        assertTrue(tapLink(web, "weixin://wap/pay?prepayid=42"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(told != asked && told.isShowing());
        // The earlier getNextStartedActivity already removed the payment intent, so null here
        // means nothing was sent for this link.
        assertNull(shadowOf(browser.get()).getNextStartedActivity());
    }

    /** A shop page asks the signed-out user to sign in: the club's sign-in screen opens. */
    @Test
    public void signInAskedByAnOutsidePageOpensTheClubSignIn() {
        String page = "https://shop.partner.example/order/42";
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams(page).route();
        browser = Robolectric.buildActivity(OutsideBrowserActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(browser.get().getWindow().getDecorView());

        // No looper idle is needed here: the sign-in start is recorded during the override call
        // itself.
        assertTrue(tapLink(web, "action://smembers.callLogin?callbackUrl=https://shop.partner.example/back"));
        Intent signIn = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
    }
}
