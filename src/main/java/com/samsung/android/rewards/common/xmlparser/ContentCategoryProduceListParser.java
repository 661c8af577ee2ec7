/*
 * Maps element names, matched case-insensitively, onto fields of the current product object, using
 * the text collected for that element. The current product object is appended to voList when an
 * appInfo element is reported.
 */
package com.samsung.android.rewards.common.xmlparser;

import java.util.List;

public class ContentCategoryProduceListParser extends XmlBaseParser {
    @Override
    void saveText(String qName, List voList) {

        if ("appInfo".equalsIgnoreCase(qName)) {
            voList.add(mContentCategoryProduct);
        } else if ("iconImgURL".equalsIgnoreCase(qName)) {
            mContentCategoryProduct.iconImgURL = mText;
        } else if ("productName".equalsIgnoreCase(qName)) {
            mContentCategoryProduct.productName = mText;
        } else if ("price".equalsIgnoreCase(qName)) {
            // Text that is not a number leaves price unchanged: "9.99" sets 9.99, while "1,000"
            // throws and is skipped.
            try {
                mContentCategoryProduct.price = Double.parseDouble(mText);
            } catch (NumberFormatException e) {
                // Leave the price unset when the text is not a number.
            }
        } else if ("discountPrice".equalsIgnoreCase(qName)) {
            try {
                mContentCategoryProduct.discountPrice = Double.parseDouble(mText);
            } catch (NumberFormatException e) {
                // Leave the discount price unset when the text is not a number.
            }
        } else if ("appId".equalsIgnoreCase(qName)) {
            mContentCategoryProduct.appId = mText;
        } else if ("discountFlag".equalsIgnoreCase(qName)) {
            // discountFlag is kept as raw text, unlike the two prices, which are parsed as
            // numbers.
            mContentCategoryProduct.discountFlag = mText;
        }

    }
}
