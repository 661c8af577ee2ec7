/*
 * Runs the sensors check with a light sensor that is declared but absent, and checks that the
 * failed result's FAQ button starts a screen carrying the FAQ entry's id. The test sets
 * process-wide state first: the start-up completable, the configuration, the default product and a
 * system feature. It then opens DiagnosisActivity and polls with waitFor until the failed result
 * and the FAQ item for the failure tag are both there. tearDown restores the configuration, the
 * product fields and the static FAQ cache through reflection, using values captured when the test
 * instance was built.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables;
import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FailureFaqTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<DiagnosisActivity> controller;
    /**
     * JUnit builds a new instance for each test, so these snapshots are taken before the test body
     * changes the shared singletons. tearDown writes them back.
     */
    private final Object configurationBefore = get(ConfigurationDataManager.getInstance(), "mConfigurationData");
    private final ProductData defaultBefore = ProductDataManager.getInstance().getDefaultProduct();
    /**
     * The list is copied because tearDown clears the live list before refilling it, and that would
     * also empty a plain reference to it.
     */
    private final List<ProductData> productsBefore = new ArrayList<>(products());

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        // The configuration, the products and the FAQ cache are one a process: put back what they held.
        set(ConfigurationDataManager.getInstance(), "mConfigurationData", configurationBefore);
        set(ProductDataManager.getInstance(), "defaultProduct", defaultBefore);
        // Clearing and refilling the existing list keeps the manager holding the same list object
        // instead of swapping its field.
        products().clear();
        products().addAll(productsBefore);
        ((java.util.concurrent.atomic.AtomicBoolean) get(null, "sFaqLoaded")).set(false);
        ((List<?>) get(null, "sFaqMap")).clear();
    }

    @Test
    public void aFailedCheckOpensTheFaqTaggedForItsFailure() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        server = StandInServer.start().pointProgramAtIt();
        // The user agrees to the intro pages, as the program's start has them do; the server
        // gave the configuration and the device's product.
        ConfigurationCompletables.createFinishCompletable(app, true).blockingAwait();
        // ConfigurationData is parsed through a Gson that has the network AutoValue type adapter
        // factory registered, the same way the other test in this package builds it.
        ConfigurationDataManager.getInstance().updateData(new GsonBuilder()
                .registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"]}}", ConfigurationData.class));
        ProductDataManager.getInstance().setDefaultProductData(new Gson().fromJson(
                "{\"productCategory\":\"PHONE\",\"productId\":7,\"state\":\"SUPPORT\"}", ProductData.class));
        // The device says it has a light sensor that it does not give: the sensors check fails.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_LIGHT, true);

        DiagnosisDataManager.getInstance().initialize(app);
        Intent intent = new Intent(app, DiagnosisActivity.class).putExtra("diagnosisType", DiagnosisType.SENSORS.name());
        controller = Robolectric.buildActivity(DiagnosisActivity.class, intent).setup();
        DiagnosisActivity activity = controller.get();
        // Both conditions are awaited so the FAQ button is checked only once the failed result and
        // the FAQ item for the sensors failure tag are both available.
        waitFor(() -> Integer.valueOf(2).equals(DiagnosisDataManager.getInstance().getResultMap().get(DiagnosisType.SENSORS))
                && FAQDataManager.getContentsTagItem(DiagnosisType.SENSORS.contentsTagFail) != null);

        View faq = activity.findViewById(R.id.detailLayout).findViewById(R.id.faqButton);
        assertEquals(View.VISIBLE, faq.getVisibility());
        ScRouter.init(app);
        faq.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The one-slot array keeps the first
        // intent found so that waitFor's final re-check, which calls the condition again, does not
        // read null. It is an array because a lambda can only capture effectively final locals.
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // getIntExtra falls back to 0, so a missing extra fails this assertion rather than
        // throwing.
        assertEquals(104, started[0].getIntExtra("id", 0));
    }

    /**
     * Polls for up to 30 s of real time. Each round advances the main looper 200 ms of simulated
     * time and then sleeps 20 ms so background threads can run. After a timeout the condition is
     * evaluated once more, and a false result fails with the message.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        assertTrue("not within 30 s", condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static List<ProductData> products() {
        return (List<ProductData>) get(ProductDataManager.getInstance(), "productDataList");
    }

    private static Object get(Object owner, String name) {
        try {
            // With a null owner the field is looked up on FAQDataManager and read as a static.
            // Otherwise it is looked up on the owner's runtime class, so the field must be
            // declared there and not on a superclass.
            Field field = (owner == null ? FAQDataManager.class : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
