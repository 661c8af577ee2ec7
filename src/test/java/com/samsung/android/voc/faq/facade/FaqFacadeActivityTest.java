package com.samsung.android.voc.faq.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.problem.FaqListActivity;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.sec.android.voc.router.ScRouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
public class FaqFacadeActivityTest {
    private StandInServer server;

    /**
     * Manager state captured at the start of the test and restored by tearDown.
     */
    private ProductData defaultBefore;
    private List<ProductData> productsBefore;

    @After
    public void tearDown() throws Exception {
        // server may still be null if the test failed before starting it; the product restore
        // below runs either way.
        if (server != null) {
            server.stop();
        }
        // The product manager is one per process: put back the products it held before.
        ProductDataManager manager = ProductDataManager.getInstance();
        Field defaultProduct = ProductDataManager.class.getDeclaredField("defaultProduct");
        defaultProduct.setAccessible(true);
        defaultProduct.set(manager, defaultBefore);
        // Clears and refills the very list object the field holds, so the manager keeps its own
        // list with the earlier contents.
        products(manager).clear();
        products(manager).addAll(productsBefore);
    }

    @SuppressWarnings("unchecked")
    private static List<ProductData> products(ProductDataManager manager) throws Exception {
        Field list = ProductDataManager.class.getDeclaredField("productDataList");
        list.setAccessible(true);
        return (List<ProductData>) list.get(manager);
    }

    /**
     * Polls every 20 ms for at most 30 s, idling the main looper each pass, and asserts at the end
     * so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @Test
    public void facadeLinkShowsTheProductsSymptomsAndATapOpensItsFaqs() throws Exception {
        defaultBefore = ProductDataManager.getInstance().getDefaultProduct();
        // Copied because products returns the live list, which the test and tearDown's clear would
        // otherwise change under the snapshot.
        productsBefore = new ArrayList<>(products(ProductDataManager.getInstance()));
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // The configuration the start-up reads (phones have FAQ symptoms) and the device's product.
        ConfigurationData configuration = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"],\"supportFAQProducts\":[\"PHONE\"]}}", ConfigurationData.class);
        ConfigurationDataManager.getInstance().updateData(configuration);
        // A PHONE product with id 7, state SUPPORT and isFaqSupported true becomes the manager's
        // default product.
        ProductDataManager.getInstance().setDefaultProductData(new Gson().fromJson(
                "{\"productCategory\":\"PHONE\",\"productId\":7,\"state\":\"SUPPORT\",\"featureData\":{\"isFaqSupported\":true}}", ProductData.class));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(RuntimeEnvironment.getApplication());
        String link = "voc://view/faq/facade";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(from);
        Intent[] started = new Intent[1];
        // The array keeps the first intent found, since getNextStartedActivity removes what it
        // returns, and lets the lambda store it.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(FaqFacadeActivity.class.getName(), started[0].getComponent().getClassName());

        FaqFacadeActivity facade = Robolectric.buildActivity(FaqFacadeActivity.class, started[0]).setup().get();
        RecyclerView symptoms = facade.findViewById(R.id.recycler_view);
        waitFor(() -> symptoms.getAdapter() != null && symptoms.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = symptoms.getAdapter();
        // The server's data for PHONE yields exactly two symptoms.
        assertEquals(2, adapter.getItemCount());
        // Creates and binds the first row by hand, so the check does not depend on the
        // RecyclerView having been laid out.
        RecyclerView.ViewHolder first = adapter.createViewHolder(symptoms, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("Battery", findText(first.itemView).getText().toString());

        first.itemView.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(facade).getNextStartedActivity()) != null);
        assertEquals(FaqListActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, else the first TextView
     * found among its children in order. It returns null if the tree holds none, which would make
     * the caller's getText throw.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
