/*
 * Checks the fans-zone order pages under Robolectric. The first test logs a member in and opens
 * OrderProcessActivity against a local StandInServer. It decodes the QR code the page shows with
 * ZXing, has the server mark that code as scanned, and expects the page to start
 * OrderProcessPayActivity with the order's details. The second test builds OrderProcessPayActivity
 * alone, from an intent passed through a Parcel, and checks the title its view model composes from
 * the order. tearDown stops any server, logs the member out, restores the CommonConfig bases and
 * calls initClub again.
 */
package com.samsung.android.voc.club.ui.fanszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.databinding.ClubActivityOrderProcessPayBinding;
import com.samsung.android.voc.club.bean.fanszone.result.GetOrderCodeResultBean;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderProcessActivityTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found every 20 ms for up to 10 seconds, running only main-looper tasks that are
     * already due, and returns null on time-out.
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
     * Returns the first shown TextView, searched depth-first, whose text equals text exactly, or
     * null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A member's fans-zone order, opened as the fans-zone page's bridge opens it, shows the code
     * for the store's clerk; once the clerk has scanned it, the order goes on to its payment.
     */
    @Test
    public void orderCodeScannedByTheClerkLeadsToPayment() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // A member with a token and user id 7 is logged in before the page opens; tearDown clears
        // it.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // The order arrives as a single String array extra named orderParam, four entries long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderProcessActivity.class)
                .putExtra("orderParam", new String[] {"9", "501", "2", "Harbour store"});
        OrderProcessActivity activity = Robolectric.buildActivity(OrderProcessActivity.class, intent).setup().visible().get();
        ImageView code = activity.findViewById(R.id.iv_qr_code);

        // Polls until the code view holds a BitmapDrawable and then returns its bitmap; any other
        // drawable counts as not ready yet.
        Bitmap shown = await(() -> code.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) code.getDrawable()).getBitmap() : null);
        assertNotNull(shown);
        // One int per pixel in ARGB, row by row with a stride equal to the width, which is the
        // form RGBLuminanceSource takes.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // HybridBinarizer turns the luminance into black and white and QRCodeReader decodes it,
        // throwing if no code is found; the text is whatever the page encoded.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        // The server is told that this code was scanned and must accept it.
        assertTrue(server.scanOrder(read));

        // Once the server has the scan, the page moves on without further input, so the test only
        // waits for the started intent.
        Intent paying = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(OrderProcessPayActivity.class.getName(), paying.getComponent().getClassName());
        // The order travels as a Parcelable extra named orderData, and the test expects its
        // product name and credits to match the order.
        GetOrderCodeResultBean order = paying.getParcelableExtra("orderData");
        assertEquals("Phone case", order.getProductName());
        assertEquals("600", order.getProductCredits());
    }

    /**
     * The payment page gets the order as the system hands it over, written into a parcel and read
     * back, and asks the member to pay for that order's own product and credits.
     */
    @Test
    public void paymentPageShowsTheOrderItWasHanded() {
        GetOrderCodeResultBean order = new GetOrderCodeResultBean();
        order.setOrderNo("A-17");
        order.setProductName("Phone case");
        order.setProductCount("2");
        order.setProductCredits("600");
        Parcel parcel = Parcel.obtain();
        // The intent, extras included, is written into a parcel and rebuilt with Intent.CREATOR.
        // This sends the order through its real parcel writing and reading, as when the system
        // hands it over.
        new Intent(RuntimeEnvironment.getApplication(), OrderProcessPayActivity.class).putExtra("orderData", order).writeToParcel(parcel, 0);
        // Rewinds so the rebuild reads from the start of the parcel.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        OrderProcessPayActivity activity = Robolectric.buildActivity(OrderProcessPayActivity.class, delivered).setup().visible().get();

        // getBinding returns a binding only for the root view of a bound layout, which here is the
        // parent of the close button.
        ClubActivityOrderProcessPayBinding page = DataBindingUtil.getBinding(((View) activity.findViewById(R.id.ib_close).getParent()));
        // The expected title contains the order's product name, the count 2 and the credits 600;
        // the order number set above is not part of it.
        assertEquals("您正在兑换Phone case，数量：2个\n应支付600星币\n如确认无误，请输入支付密码", page.getViewModel().title.get());
    }
}
