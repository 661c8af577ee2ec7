/*
 * Copies optional banner, link and banner type strings out of a map, leaving the field of each
 * absent key null.
 */
package com.samsung.android.voc.home.model;

import java.util.Map;

public class RegionalModel {

    public String link;
    public String banner;
    public String bannerType;

    public RegionalModel(Map<String, Object> item) {
        // These checks only skip absent keys; a present value that is not a String still fails the
        // cast.
        if( item.containsKey("banner")) {
            banner = (String) item.get("banner");
        }
        if( item.containsKey("link")) {
            link = (String) item.get("link");
        }
        if( item.containsKey("bannerType")) {
            bannerType = (String) item.get("bannerType");
        }
    }

}
