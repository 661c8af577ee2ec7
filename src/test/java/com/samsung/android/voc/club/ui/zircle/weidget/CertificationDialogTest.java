/*
 * Checks that fold device certification unlocks writing a fold community post, with the club's v1
 * and v4 base addresses pointed at a StandInServer. The test signs a member in through LoginUtils
 * and preferences. It checks that the zmepost address routes to nothing at first. Then, on the
 * surprise detail page, the collect button raises the certification dialog, which is confirmed,
 * and the address routes to the editor. setUp saves the original base addresses and tearDown
 * writes them back before re-initialising the club, so later tests see the original configuration.
 */
package com.samsung.android.voc.club.ui.zircle.weidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CertificationDialogTest {
    /**
     * Null until the test starts it; tearDown stops it only when it was set.
     */
    private StandInServer server;
    /**
     * Base addresses as they were before the test: index 0 holds BASE_URL_V1 and index 1
     * BASE_URL_V4, in the order tearDown writes them back.
     */
    private String[] bases;
    /**
     * The surprise detail page; null if the test failed before building it, which tearDown checks.
     */
    private ActivityController<ZurpriseDetailActivity> detail;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saved after init so that the values restored are the ones the club starts with, not the
        // ones the test writes.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        // The page is destroyed and the main looper drained before the server stops, so work the
        // page posts while closing still reaches a running server.
        if (detail != null) detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        // Re-running initClub makes whatever it builds from the base addresses use the restored
        // values; only reassigning the fields would leave that on the test's addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the supplier until it gives a non-null value or 10 seconds pass; each miss idles the
     * main looper, so replies posted from network threads run, then sleeps 20 ms. On timeout it
     * returns null, and the caller's assertNotNull reports the failure.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * A member whose fold device is not certified can't write a fold community post; collecting a surprise asks them to
     * certify it, and once the club has their device's IMEI, the post's address opens the editor.
     */
    @Test
    public void aMemberCertifiedByTheirDevicesImeiMayWriteAFoldCommunityPost() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        // Both versioned bases share the one server root read from its system property, told apart
        // only by the v1/ and v4/ suffixes.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        // initClub runs after the addresses change so the club's requests go to the server just
        // started.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Context app = RuntimeEnvironment.getApplication();
        UserLoginBean member = new UserLoginBean();
        // The same token is set on the in-memory bean and saved under user_info/user_token, so
        // code reading either source sees the member as signed in.
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");
        // the fold community's home found this device's model among those it is for
        SharedPreferencesUtils.saveBoolean(app, "supportModel", true);
        // Reading the device ID needs READ_PHONE_STATE; with it granted, the shadow
        // TelephonyManager answers with the ID set on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        String post = "https://" + CommonConfig.SERVER_HOST_APP + "/zmepost?topicid=71";
        // Before certification the router gives no intent for the post address, so the editor
        // cannot open.
        assertNull(RouterCenter.create(app).setPathParams(post).route());

        // The surprise detail page is built from the intent the router makes for surprise 81, as
        // an app link would open it.
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zurprisedetail/81").route();
        detail = Robolectric.buildActivity(ZurpriseDetailActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Collecting the surprise is what raises the certification dialog for a member who is not
        // yet certified.
        detail.get().findViewById(R.id.img_collection).performClick();
        // The dialog may appear only after a server reply, so the test waits for it rather than
        // reading it once.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog());
        assertNotNull(dialog);
        ((CheckBox) dialog.findViewById(R.id.cb_privacy_policy)).setChecked(true);
        dialog.findViewById(R.id.ll_dialog_confirm).performClick();
        dialog.findViewById(R.id.ll_dialog_confirm).performClick();

        // Certification completes asynchronously, so routing the post address is retried until it
        // yields an intent.
        Intent editor = await(() -> RouterCenter.create(app).setPathParams(post).route());
        assertNotNull(editor);
        assertEquals(ZmePostActivity.class.getName(), editor.getComponent().getClassName());
    }
}
