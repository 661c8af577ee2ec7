/*
 * Extends the product parser for a list whose image and id arrive as productImgUrl and GUID. Those
 * two names and currencyUnit are handled here, and every other element name falls through to the
 * base mapping.
 */
package com.samsung.android.rewards.common.xmlparser;

import java.util.List;

public class M1ContentListParser extends ContentCategoryProduceListParser {
    @Override
    void saveText(String qName, List voList) {

        if ("productImgUrl".equalsIgnoreCase(qName)) {
            mContentCategoryProduct.iconImgURL = mText;
        } else if ("GUID".equalsIgnoreCase(qName)) {
            mContentCategoryProduct.appId = mText;
        } else if ("currencyUnit".equalsIgnoreCase(qName)) { // ignored
        } else {
            super.saveText(qName, voList);
        }


    }
}
