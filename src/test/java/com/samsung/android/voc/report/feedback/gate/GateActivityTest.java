/*
 * Drives the ask gate end to end against a StandInServer: a routed link must start GateActivity,
 * whose first category reads as the slow-down category, and tapping it must start ReportActivity
 * for the default product, whose send reaches the server with the same category id. waitFor pumps
 * the paused main looper while router work and server requests finish on other threads, and call
 * wraps one request and blocks until its listener fires. The test changes process-wide state: the
 * account validity and ProductDataManager's default product and product list. The product state is
 * captured when the test instance is built, and tearDown puts it all back.
 */
package com.samsung.android.voc.report.feedback.gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.report.feedback.askandreport.ReportActivity;
import com.samsung.android.voc.report.R;
import com.sec.android.voc.router.ScRouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GateActivityTest {
    private StandInServer server;
    // The products are one a process: put back what they held.
    private final ProductData defaultBefore = ProductDataManager.getInstance().getDefaultProduct();
    /**
     * A copy, because products() returns the manager's own list object, which the test may change
     * and tearDown refills in place.
     */
    private final List<ProductData> productsBefore = new ArrayList<>(products());

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the account app's answer is one a process: deliver what is posted, then forget it
        shadowOf(Looper.getMainLooper()).idle();
        AccountValidData.resetAccountValid();
        // The default product is written back into the singleton's private field by reflection,
        // undoing whatever the gate set during the test.
        Field field = ProductDataManager.class.getDeclaredField("defaultProduct");
        field.setAccessible(true);
        field.set(ProductDataManager.getInstance(), defaultBefore);
        // The list is cleared and refilled rather than replaced, so the manager keeps the same
        // list object.
        products().clear();
        products().addAll(productsBefore);
    }

    @SuppressWarnings("unchecked")
    private static List<ProductData> products() {
        try {
            Field field = ProductDataManager.class.getDeclaredField("productDataList");
            field.setAccessible(true);
            return (List<ProductData>) field.get(ProductDataManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends one request through ApiManagerImpl and waits for either callback. It returns the
     * response rows, or an empty list when the server answered with null data or the request ended
     * in onException, so a caller reading get(0) then fails with an index error.
     */
    private static List<Map<String, Object>> call(VocEngine.RequestType type, Map<String, Object> parameters) throws InterruptedException {
        List<Map<String, Object>> answer = new ArrayList<>();
        boolean[] done = {false};
        ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
            @Override
            public void onServerResponse(int index, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> data) {
                if (data != null) answer.addAll(data);
                done[0] = true;
            }

            @Override
            public void onException(int index, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message) {
                done[0] = true;
            }
        }, type, parameters);
        waitFor(() -> done[0]);
        return answer;
    }

    /**
     * Each pass runs what is queued on the paused main looper, where callbacks are delivered, then
     * sleeps 20 ms so worker threads progress; after 30 seconds the loop stops and the final
     * assert checks the condition once more.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void gateAskLinkOpensTheGateWhoseCategoryOpensTheComposerThatSendsIt() throws Exception {
        // Manufacturer, application context and the two flags are set before the StandInServer
        // starts and the program's requests are pointed at it.
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // A signed-in account: the account app is installed and holds the account.
        PackageInfo accountApp = new PackageInfo();
        accountApp.packageName = "com.sybebex.app.signin";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(accountApp);
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        // The account app's answer to the sign-in check: a valid account.
        AccountValidData.updateAccountValid(true, null);
        // Runs what updateAccountValid posted to the main looper, so the valid answer is delivered
        // before the link is routed.
        shadowOf(Looper.getMainLooper()).idle();

        // The link goes through its route (ReportGateInterceptor), which marks the gate as an ask.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/gateAsk";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null one is kept
        // in started[0]; the short-circuit then keeps later polls, and waitFor's final check, from
        // popping again and seeing null.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Intent gateIntent = started[0];
        assertEquals(GateActivity.class.getName(), gateIntent.getComponent().getClassName());

        GateActivity gate = Robolectric.buildActivity(GateActivity.class, gateIntent).setup().get();
        // The adapter is read only after the category area has turned visible.
        waitFor(() -> {
            View area = gate.findViewById(R.id.categoryItemsArea);
            return area != null && area.getVisibility() == View.VISIBLE;
        });
        RecyclerView categories = gate.findViewById(R.id.categoryIconArea);
        RecyclerView.Adapter adapter = categories.getAdapter();
        assertTrue(adapter.getItemCount() >= 3);
        // The first row is built and bound by hand through the adapter, so the check does not
        // depend on the RecyclerView having laid out any child.
        RecyclerView.ViewHolder first = adapter.createViewHolder(categories, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals(gate.getString(R.string.report_gate_screen_category_slow_down),
                ((TextView) first.itemView.findViewById(R.id.buttonName)).getText().toString());

        // The gate's data initialization asked the account app for a token, which the account
        // stand-in gives no test, and dropped the members token: the member signs in again.
        Map<String, Object> grant = new HashMap<>();
        grant.put("grant_type", "password");
        grant.put("sa_guid", "guid-gate");
        grant.put("sa_token", "sa-token");
        // The answer is not read; call only blocks until the token request is done, so the send
        // below goes out with the member's token.
        call(VocEngine.RequestType.GET_ACCESS_TOKEN, grant);

        // The category tapped opens the composer for it and the device's product; what it sends
        // carries the category.
        first.itemView.performClick();
        Intent composerIntent = shadowOf(gate).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), composerIntent.getComponent().getClassName());
        // the device's product, as the configuration's product detail gives it
        assertEquals(ProductDataManager.getInstance().getDefaultProductId(), composerIntent.getLongExtra("productId", -1));
        int category = composerIntent.getIntExtra("categoryId", -1);
        ReportActivity composer = Robolectric.buildActivity(ReportActivity.class, composerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) composer.findViewById(R.id.editTextBody)).setText("Apps slow down after an update");
        ((Toolbar) composer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_send, 0);
        List<Map<String, Object>> sent = new ArrayList<>();
        // Polls the server's feedback list about every 50 ms for up to 30 seconds; each pass first
        // idles the looper so the composer's send can go on.
        for (long end = System.currentTimeMillis() + 30000; sent.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            sent = call(VocEngine.RequestType.FEEDBACKS_LIST, new HashMap<>());
        }
        assertEquals(1, sent.size());
        // categoryId is read as a Number, since the parsed response may hold any numeric type; it
        // must equal the category the gate put in the composer's intent.
        assertEquals(category, ((Number) ((Map<?, ?>) sent.get(0).get("type")).get("categoryId")).intValue());
    }
}
