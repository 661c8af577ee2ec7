package com.samsung.android.voc.faq.symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.libnetwork.util.NetworkAutoValueGsonFactory;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.myproduct.ProductData;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FaqSymptomCardViewModelTest {
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSupportedCategoryShowsTheSymptomCardWithItsSymptoms() throws Exception {
        ShadowBuild.setManufacturer("samsung");
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        server = StandInServer.start().pointProgramAtIt();
        // The configuration the start-up reads: phones have FAQ symptoms.
        ConfigurationData configuration = new GsonBuilder().registerTypeAdapterFactory(NetworkAutoValueGsonFactory.create()).create()
                .fromJson("{\"common\":{\"hostBase\":\"members\",\"country\":\"GB\",\"region\":\"EU\",\"supportLanguages\":[\"en\"],\"supportFAQProducts\":[\"PHONE\"]}}", ConfigurationData.class);
        ConfigurationDataManager.getInstance().updateData(configuration);

        FaqSymptomCardViewModel viewModel = new FaqSymptomCardViewModel(
                new FaqSymptomCardRepository(ApiManagerImpl.getInstance(), kotlinx.coroutines.Dispatchers.getIO()), 0);
        Object[] content = new Object[1];
        Integer[] cardVisibility = new Integer[1];
        viewModel.getContent().observeForever(list -> content[0] = list);
        viewModel.getFaqCardVisibility().observeForever(visibility -> cardVisibility[0] = visibility);
        viewModel.changeProduct(new Gson().fromJson(
                "{\"productCategory\":\"PHONE\",\"productId\":7,\"featureData\":{\"isFaqSupported\":true}}", ProductData.class));

        for (long end = System.currentTimeMillis() + 5000; content[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(content[0] instanceof List);
        assertEquals(2, ((List<?>) content[0]).size());
        assertEquals(Integer.valueOf(View.VISIBLE), viewModel.getFaqSymptomVisibility().getValue());
        assertEquals(Integer.valueOf(View.GONE), viewModel.getFaqVisibility().getValue());
        assertEquals(Integer.valueOf(View.VISIBLE), cardVisibility[0]);
    }
}
