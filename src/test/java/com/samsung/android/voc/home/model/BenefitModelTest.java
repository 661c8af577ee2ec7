package com.samsung.android.voc.home.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BenefitModelTest {

    @Test
    public void homeAnswerGivesAtMostFourBannersWithTheRegionalOneFirst() {
        String json = "{\"externalCampaignGroup\":{\"bannerImageUrl\":\"regional.png\",\"eventPageUrl\":\"https://e\"},"
                + "\"campaignGroups\":["
                + "{\"campaignHashId\":\"a\",\"bannerImageUrl\":\"a.png\"},{\"campaignHashId\":\"b\",\"bannerImageUrl\":\"b.png\"},"
                + "{\"campaignHashId\":\"c\",\"bannerImageUrl\":\"c.png\"},{\"campaignHashId\":\"d\",\"bannerImageUrl\":\"d.png\"},"
                + "{\"campaignHashId\":\"e\",\"bannerImageUrl\":\"e.png\"}]}";

        BenefitModel model = new Gson().fromJson(json, BenefitModel.class);

        assertEquals(6, model.getBenefitSize());
        assertEquals(BenefitModel.MAX_BANNER_SIZE, model.getBanners().size());
        assertEquals("regional.png", model.getBanners().get(0).getImageUrl());
        assertEquals("c.png", model.getBanners().get(3).getImageUrl());
    }
}
