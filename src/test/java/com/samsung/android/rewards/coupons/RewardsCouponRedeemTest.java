/*
 * Runs the coupon screens end to end in Robolectric against a local test server that holds
 * members, points and coupons. Each test joins a member, credits points and stores the member id
 * through PropertyUtil, then opens activities with open, which records their controllers so
 * tearDown can destroy them. Loads that finish later are awaited with waitFor, which alternates
 * sleeping with idling the main looper. tearDown also clears the stored id and URL, stops the
 * server and restores the usability log instance that setUp saved by reflection, so process-wide
 * state does not leak from one test into the next.
 */
package com.samsung.android.rewards.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.common.util.AddressUtilsKt;
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDeliveryInfoActivity;
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity;
import com.samsung.android.rewards.coupons.detail.mycoupon.RewardsMyCouponsDetailActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoView;
import com.samsung.android.voc.data.GlobalDataManager;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * A member redeems a coupon: the coupon list shows the server's coupons and the member's points, a
 * coupon opens its detail, whose redeem (confirmed) spends its price and opens the member's new coupon
 * with its serial number.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsCouponRedeemTest {
    private StandInServer server;
    /**
     * Every controller opened through open, in the order opened, so tearDown can take each down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** the usability log manager (one a process) before the test: the member's coupon logs its page through it */
    private Object usabilityLogBefore;

    /**
     * A reflective handle on the private static sInstance field. get and set pass null as the
     * receiver because the field is static.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @Before
    public void setUp() throws Exception {
        // Read before anything else runs, so tearDown can put back exactly this value, null
        // included.
        usabilityLogBefore = usabilityLog().get(null);
        server = StandInServer.start();
        // Set before any screen opens, so requests built from UrlManager go to this server.
        UrlManager.setUrl(server.baseUrl());
        // the program's data, which its start creates before any rewards screen opens
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Pause, stop and destroy take each activity down its lifecycle in order, and the idle
        // that follows runs whatever those steps posted.
        for (ActivityController<? extends Activity> controller : opened) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // An empty id, not null, is what resets the stored member.
        PropertyUtil.getInstance(app).setUserId(app, "");
        UrlManager.clearURL();
        server.stop();
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about 5 seconds, idling the main looper each round so
     * results posted from background work get delivered. The final assert fails the test if the
     * condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void redeemingACouponSpendsItsPriceAndOpensTheMembersCoupon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // joinRewards returns the member id that the server knows this member by.
        String member = server.joinRewards("token-coupons", "KR");
        server.creditRewardsPoints(member, 800);
        PropertyUtil.getInstance(app).setUserId(app, member);

        RewardsCouponsListActivity list = open(RewardsCouponsListActivity.class, new Intent(app, RewardsCouponsListActivity.class));
        RecyclerView coupons = list.findViewById(R.id.srs_coupons_recycler_view);
        TextView points = list.findViewById(R.id.coupons_rewards_point);
        // Three coupons in the adapter and a non-empty point total show that both loads have
        // finished.
        waitFor(() -> coupons.getAdapter().getItemCount() == 3 && points.getText().length() > 0);
        // Measuring and laying out the list on a 1080 by 1920 box attaches its child views;
        // without this, getChildAt(0) would have nothing to click.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 1920);
        coupons.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(RewardsCouponsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        RewardsCouponsDetailActivity detail = open(RewardsCouponsDetailActivity.class, detailIntent);
        TextView redeem = detail.findViewById(R.id.coupons_detail_redeem_button);
        TextView name = detail.findViewById(R.id.coupons_detail_coupon_name);
        // Waiting for both the name and a click listener makes sure the detail has loaded before
        // redeem is pressed.
        waitFor(() -> name.getText().length() > 0 && redeem.hasOnClickListeners());
        assertEquals("Coffee voucher", name.getText().toString());
        redeem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Redeem shows a confirmation dialog, and its positive button confirms the redeem.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        Intent mine = shadowOf(detail).getNextStartedActivity();
        assertEquals(RewardsMyCouponsDetailActivity.class.getName(), mine.getComponent().getClassName());
        // 800 points credited minus this coupon's price leaves 300, so the price is 500.
        assertEquals(Long.valueOf(300), server.rewardsPoints(member));

        RewardsMyCouponsDetailActivity myCoupon = open(RewardsMyCouponsDetailActivity.class, mine);
        waitFor(() -> myCoupon.findViewById(R.id.my_coupon_serial_number) != null);
        TextView serial = myCoupon.findViewById(R.id.my_coupon_serial_number);
        assertNotNull(serial.getText());
        // The member's coupon is expected to show a 12-character serial number.
        assertEquals(12, serial.getText().length());
    }

    /** A member whose points fall short of a coupon's price is told so, and its redeem stays off. */
    @Test
    public void pointsShortOfThePriceLeaveTheRedeemOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = server.joinRewards("token-short", "KR");
        server.creditRewardsPoints(member, 100);
        PropertyUtil.getInstance(app).setUserId(app, member);
        // Opens the detail directly for coupon M1, without going through the list.
        Intent intent = new Intent(app, RewardsCouponsDetailActivity.class).putExtra("coupon_id", "M1");

        RewardsCouponsDetailActivity detail = open(RewardsCouponsDetailActivity.class, intent);
        TextView message = detail.findViewById(R.id.coupons_detail_message);
        waitFor(() -> message.getText().length() > 0);
        // 100 points falls short of M1's price, so the message must be the not-enough-points
        // string.
        assertEquals(app.getString(R.string.srs_redeem_message_not_enough_points), message.getText().toString());
        assertFalse(detail.findViewById(R.id.coupons_detail_redeem_button).isEnabled());
    }

    /** Turned on a slow network, the detail of a member whose points fall short keeps its redeem off. */
    @Test
    public void pointsShortOfThePriceLeaveTheRedeemOffWhenTheScreenTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = server.joinRewards("token-turn", "KR");
        server.creditRewardsPoints(member, 100);
        PropertyUtil.getInstance(app).setUserId(app, member);
        ActivityController<RewardsCouponsDetailActivity> controller = Robolectric.buildActivity(RewardsCouponsDetailActivity.class,
                new Intent(app, RewardsCouponsDetailActivity.class).putExtra("coupon_id", "M1")).setup();
        opened.add(controller);
        TextView message = controller.get().findViewById(R.id.coupons_detail_message);
        waitFor(() -> message.getText().length() > 0);
        // a slow network: the screen, turned, shows what it read before the coupon is read again
        server.latency(1000);
        controller.recreate();
        assertFalse(controller.get().findViewById(R.id.coupons_detail_redeem_button).isEnabled());
    }

    /**
     * Sets text on the editTextView inside the RewardsDeliveryInfoView with the given id. The cast
     * fails if that id names a different kind of view.
     */
    private static void type(Activity activity, int field, String text) {
        ((RewardsDeliveryInfoView) activity.findViewById(field)).editTextView.setText(text);
    }

    /**
     * A delivered coupon asks where it goes: its redeem opens the address screen, and the address typed
     * there goes with the redeem, once confirmed, onto the member's new coupon.
     */
    @Test
    public void aDeliveredCouponIsRedeemedWithTheAddressEntered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = server.joinRewards("token-delivery", "KR");
        server.creditRewardsPoints(member, 800);
        PropertyUtil.getInstance(app).setUserId(app, member);
        RewardsCouponsDetailActivity detail = open(RewardsCouponsDetailActivity.class,
                new Intent(app, RewardsCouponsDetailActivity.class).putExtra("coupon_id", "M3"));
        TextView redeem = detail.findViewById(R.id.coupons_detail_redeem_button);
        waitFor(redeem::hasOnClickListeners);
        // For a delivered coupon, the click starts the address screen for a result instead of
        // showing the confirmation.
        redeem.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(RewardsCouponsDeliveryInfoActivity.class.getName(), asked.intent.getComponent().getClassName());

        RewardsCouponsDeliveryInfoActivity address = open(RewardsCouponsDeliveryInfoActivity.class, asked.intent);
        type(address, R.id.name, "Kim Minsu");
        type(address, R.id.address1, "12 Harbor Road");
        // The ten-digit string is cut to the length getZipCodeLength reports; a length of 5, for
        // example, gives 94105.
        type(address, R.id.zip_code, "9410512345".substring(0, AddressUtilsKt.getZipCodeLength(app)));
        type(address, R.id.town_city, "Haeundae");
        type(address, R.id.state, "Busan");
        type(address, R.id.phone_number, "5550100");
        type(address, R.id.email_address, "kim@example.com");
        address.findViewById(R.id.delivery_button_done).performClick();
        // The latest toast text is used as the failure message, so a rejected form shows its
        // reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), address.isFinishing());
        // Robolectric does not pass results between separately built activities, so the address
        // screen's result code and intent are delivered to the detail by hand.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // 800 minus the 300 that is left means this coupon costs 500, the same as the coffee
        // coupon.
        assertEquals(Long.valueOf(500), server.rewardsPoints(member));

        String couponId = shadowOf(detail).getNextStartedActivity().getStringExtra("coupon_id");
        // Reads the new coupon straight from the server, identified by the x-smrs-uid header, to
        // confirm the typed name and first address line were stored with it.
        HttpURLConnection mine = (HttpURLConnection) new URL(server.baseUrl() + "/rewards/v1/user/coupons/" + couponId).openConnection();
        mine.setRequestProperty("x-smrs-uid", member);
        String coupon = new String(mine.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(coupon, coupon.contains("\"name\":\"Kim Minsu\"") && coupon.contains("\"addressLine1\":\"12 Harbor Road\""));
    }
}
