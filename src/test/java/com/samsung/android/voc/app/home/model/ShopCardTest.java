package com.samsung.android.voc.app.home.model;

import static org.junit.Assert.assertEquals;

import com.samsung.android.voc.club.bean.home.ShopCardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The home answer's shop section becomes the main screen's shop card (OneHomeViewModel's shopModelData). */
@RunWith(RobolectricTestRunner.class)
public class ShopCardTest {

    @Test
    public void shopSectionGivesTheShopCard() {
        Map<String, Object> image = new HashMap<>();
        image.put("imageUrl", "https://shop.test/banner.png");
        image.put("linkUrl", "https://shop.test/offer");
        Map<String, Object> top = new HashMap<>();
        top.put("text", "New\\nin store");
        Map<String, Object> texts = new HashMap<>();
        texts.put("top", top);
        Map<String, Object> item = new HashMap<>();
        item.put("bannerId", 7);
        item.put("adImage", image);
        item.put("adText", texts);
        Map<String, Object> home = new HashMap<>();
        home.put("GALAXYSHOP", Collections.singletonList(item));

        ShopCardItem card = ShopModelKt.toShopCardItem(new HomeModel(home).getShopModel());

        assertEquals(7L, card.getId());
        assertEquals("https://shop.test/offer", card.getLinkUrl());
        assertEquals("https://shop.test/banner.png", card.getImgUrl());
        // the literal "\n" of the answer is a line break; a missing text is empty
        assertEquals("New" + System.getProperty("line.separator") + "in store", card.getMainTxt());
        assertEquals("", card.getSubTxt());
    }
}
