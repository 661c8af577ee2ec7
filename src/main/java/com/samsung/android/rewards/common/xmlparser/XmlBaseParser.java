/*
 * Turns an XML response string into a list whose filling is left to subclasses. It first scans up
 * to the resultCode end tag and continues only if that tag's text is exactly "0". It then walks
 * the remaining events, keeping the latest text in mText. A fresh AppInfo starts at each appInfo
 * start tag, and saveText is called at each end tag so the subclass can fill
 * mContentCategoryProduct and add it to the list. Each finished AppInfo gets its discount applied,
 * either when the next appInfo starts or at the end of the document.
 */
package com.samsung.android.rewards.common.xmlparser;

import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlBaseParser {
    private static final String TAG = XmlBaseParser.class.getSimpleName();

    /**
     * The item being filled, which subclasses write through saveText. It stays null until the
     * first appInfo start tag.
     */
    GetContentCategoryProductList.AppInfo mContentCategoryProduct = null;
    /**
     * Reset at each start tag, so an element with no text reports "" instead of the text of an
     * earlier element.
     */
    protected String mText = "";

    /**
     * Applies the discount to the item that just finished before replacing it with a new one.
     */
    private void createData() {
        checkDisCountFlag();
        mContentCategoryProduct = new GetContentCategoryProductList.AppInfo();
    }

    private List createList() {
        return new ArrayList();
    }

    abstract void saveText(String tagName, List list);

    /**
     * Null or empty input gives an empty list. Malformed XML is logged and also gives an empty
     * list, dropping any items already parsed. An IOException is passed to the caller.
     */
    public List parse(String xml) throws IOException {
        List dummyList = createList();
        if (TextUtils.isEmpty(xml)) {
            return dummyList;
        }

        try (InputStream in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))) {
            return parse(in);
        } catch (XmlPullParserException e) {
            LogUtil.d(TAG, "", e);
            return dummyList;
        }
    }

    private List parse(InputStream in) throws XmlPullParserException, IOException {
        List parsedList = createList();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();

        // A null encoding lets the parser detect it from the stream.
        parser.setInput(in, null);
        // checkSuccess consumes events up to the resultCode end tag. Elements before it never
        // reach saveText, and the main loop resumes right after it. For example, a resultCode of
        // "1", or no resultCode at all, yields an empty list.
        if (!checkSuccess(parser)) {
            return parsedList;
        }

        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    mText = "";
                    if ("appInfo".equalsIgnoreCase(tagName)) {
                        createData();
                    }
                    break;

                case XmlPullParser.TEXT:
                    mText = parser.getText();
                    break;

                case XmlPullParser.END_TAG:
                    saveText(tagName, parsedList);
                    break;
            }
            eventType = parser.next();
        }
        // No later appInfo start tag exists to trigger the discount for the last item, so it is
        // applied here.
        checkDisCountFlag();
        return parsedList;
    }

    /**
     * Stops at the first resultCode end tag and compares its text exactly, so " 0" with spaces
     * fails. An IOException while advancing ends the scan and returns false.
     */
    private boolean checkSuccess(XmlPullParser parser) throws XmlPullParserException {
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagname = parser.getName();
            switch (eventType) {
                case XmlPullParser.TEXT:
                    mText = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    if ("resultCode".equalsIgnoreCase(tagname)) {
                        return TextUtils.equals(mText, "0");
                    }
                    break;
            }
            try {
                eventType = parser.next();
            } catch (IOException e) {
                LogUtil.d(TAG, "", e);
                break;
            }
        }
        return false;
    }

    /**
     * With discountFlag "Y" or "y", price takes discountPrice's value. For example, flag "y" with
     * discountPrice 900 leaves price as 900. Applying it a second time changes nothing.
     */
    private void checkDisCountFlag() {
        if(mContentCategoryProduct == null ) {
            return;
        }

        String flag = GetContentCategoryProductList.AppInfo.class.cast(mContentCategoryProduct).discountFlag;
        if ("Y".equalsIgnoreCase(flag)) {
            GetContentCategoryProductList.AppInfo.class.cast(mContentCategoryProduct).price =
                    GetContentCategoryProductList.AppInfo.class.cast(mContentCategoryProduct).discountPrice;
        }
    }
}
