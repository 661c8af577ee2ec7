/*
 * Runs RewardsRedeemActivity under Robolectric against a StandInServer, which serves both the
 * rewards requests through UrlManager and the store's requests through the voc.server property.
 * The first test joins a member with 700 points and waits until the balance and four sections
 * show. It then lays the list out to read the section headers in order and clicks the first coupon
 * to check the detail it opens. The other two tests feed XML straight to
 * ContentCategoryProduceListParser and need no activity. tearDown destroys any activity that was
 * built and puts the property back as it was before the test.
 */
package com.samsung.android.rewards.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.common.xmlparser.ContentCategoryProduceListParser;
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity;
import com.samsung.android.voc.data.GlobalDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/**
 * The redeem screen shows the member's points and, in the server's order, the sections that have
 * something to offer (the catalogue's redeem entries and coupons, the store's fonts and themes; no
 * games are listed, so that section stays hidden); a coupon opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsRedeemActivityTest {
    private StandInServer server;
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy. It stays null in the
     * parser tests, which build no activity.
     */
    private ActivityController<RewardsRedeemActivity> controller;
    /**
     * May be null when the property was not set before the test; tearDown then clears it rather
     * than setting it.
     */
    private String storeBefore;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        storeBefore = System.getProperty("voc.server");
        System.setProperty("voc.server", server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // The idle lets work posted during destroy run before the member ids are blanked and the
        // server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        PropertyUtil.getInstance(app).setUserId(app, "");
        PropertyUtil.getInstance(app).setSamsungAccountUserId(app, "");
        if (storeBefore == null) System.clearProperty("voc.server"); else System.setProperty("voc.server", storeBefore);
        UrlManager.clearURL();
        server.stop();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and then idling the main looper each time, which gives
     * about five seconds. The failure message is built once after the loop, from the state at that
     * moment.
     */
    private static void waitFor(BooleanSupplier condition, Supplier<String> failure) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failure.get(), condition.getAsBoolean());
    }

    @Test
    public void showsTheOfferedSectionsInTheServersOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = server.joinRewards("token-redeem", "KR");
        // The member's balance of 700 is what the points view must show.
        server.creditRewardsPoints(member, 700);
        PropertyUtil.getInstance(app).setUserId(app, member);
        PropertyUtil.getInstance(app).setSamsungAccountUserId(app, "sa-redeem");
        // the device's Android ID, which the store's requests send (a device has one; Robolectric's has none)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        controller = Robolectric.buildActivity(RewardsRedeemActivity.class, new Intent(app, RewardsRedeemActivity.class)).setup();
        RewardsRedeemActivity activity = controller.get();
        RecyclerView sections = activity.findViewById(R.id.rv);
        TextView points = activity.findViewById(R.id.redeem_point_balance);
        // The activity's own view model is fetched, so the failure message can report the store's
        // font and theme errors.
        RewardsRedeemViewModel viewModel = new ViewModelProvider(activity).get(RewardsRedeemViewModel.class);
        // Four sections are expected (redeem, coupons, fonts and themes), since the games section
        // is hidden when no games are listed.
        waitFor(() -> sections.getAdapter().getItemCount() == 4 && points.getText().length() > 0,
                () -> "sections " + sections.getAdapter().getItemCount() + "; the store's failures: fonts "
                        + viewModel.getFontError().getValue() + ", themes " + viewModel.getThemeError().getValue());
        assertTrue(points.getText().toString().contains("700"));
        // The list has made no children until it is measured and laid out. A height of 4000 is
        // tall enough for all four sections to be laid out as children.
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            titles.add(((TextView) sections.getChildAt(i).findViewById(R.id.redeem_header_category)).getText().toString());
        }
        assertEquals(List.of(app.getString(R.string.srs_redeem), app.getString(R.string.coupons),
                app.getString(R.string.srs_redeem_font_title), app.getString(R.string.srs_galaxy_theme)), titles);

        // The second child is the coupons section, following the order of titles checked above.
        RecyclerView coupons = sections.getChildAt(1).findViewById(R.id.redeem_section_items);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 400);
        View coffee = coupons.getChildAt(0);
        assertEquals("Coffee voucher", ((TextView) coffee.findViewById(R.id.redeem_item_title)).getText().toString());
        coffee.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsCouponsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the coupon's id as the "coupon_id" extra.
        assertEquals("M1", detail.getStringExtra("coupon_id"));
    }

    /** The store's list gives each product its own fields, and a discounted product (the last one too) its discount price. */
    @Test
    public void theStoresListGivesEachProductItsOwnFieldsAndDiscountPrice() throws Exception {
        // A single product with discountFlag Y, a full price of 1.99, a discount price of 0.99 and
        // an empty icon tag.
        List<?> products = new ContentCategoryProduceListParser().parse("<result><resultCode>0</resultCode>"
                + "<appInfo><appId>font.one</appId><productName>Round Sans</productName><iconImgURL></iconImgURL>"
                + "<price>1.99</price><discountPrice>0.99</discountPrice><discountFlag>Y</discountFlag></appInfo>"
                + "<endOfList>true</endOfList></result>");
        GetContentCategoryProductList.AppInfo font = (GetContentCategoryProductList.AppInfo) products.get(0);
        assertEquals("Round Sans", font.productName);
        // An empty tag gives an empty string, not null.
        assertEquals("", font.iconImgURL);
        // The price taken is the discount price, 0.99, not 1.99; a delta of 0.0 asks for an exact
        // match.
        assertEquals(0.99, font.price, 0.0);
    }

    /** A product without a price is still listed, with its price unset. */
    @Test
    public void theStoresListKeepsAProductWithoutAPrice() throws Exception {
        // The price and discount price tags are empty and discountFlag is N.
        List<?> products = new ContentCategoryProduceListParser().parse("<result><resultCode>0</resultCode>"
                + "<appInfo><appId>font.one</appId><productName>Round Sans</productName><price></price>"
                + "<discountPrice></discountPrice><discountFlag>N</discountFlag></appInfo>"
                + "<endOfList>true</endOfList></result>");
        assertEquals(1, products.size());
        // The price is a boxed value, which the parser leaves null when the tag is empty.
        assertNull(((GetContentCategoryProductList.AppInfo) products.get(0)).price);
    }
}
