package com.samsung.android.voc.faq.symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaqSymptomCardRepositoryTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void symptomsOfAProductCategoryComeFromItsFaqs() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        FaqSymptomCardRepository repository = new FaqSymptomCardRepository(ApiManagerImpl.getInstance(),
                kotlinx.coroutines.Dispatchers.getIO());

        // The engine answers on the main looper, so the suspend call runs on its own thread.
        Object[] result = new Object[1];
        Thread caller = new Thread(() -> {
            try {
                result[0] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> repository.getSymptom("PHONE", 0, continuation));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        caller.start();
        for (long end = System.currentTimeMillis() + 30000; caller.isAlive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(result[0] instanceof ResultWrapper.Success);
        List<?> symptoms = (List<?>) ((ResultWrapper.Success<?>) result[0]).getData();
        assertEquals(2, symptoms.size());
        assertEquals("Battery", ((FaqSymptom) symptoms.get(0)).getName());
        assertEquals("Connections", ((FaqSymptom) symptoms.get(1)).getName());
    }
}
