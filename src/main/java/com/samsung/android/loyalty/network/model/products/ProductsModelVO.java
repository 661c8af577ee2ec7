/*
 * One product model: its code, name and shop URL, with lists of attachments, features,
 * subfeatures, gallery images, options and specifications. The nested types give each list its
 * element shape.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ProductsModelVO {
    public String code;
    public ArrayList<ProductsExtAttachmentVO> extAttachments;
    public ArrayList<ExtFeatures> extFeatures;

    public ArrayList<ExtGallery> extGallery;
    public ArrayList<ExtOption> extOptions;
    public ArrayList<NameValueList> extSpecs;
    /**
     * Subfeatures reuse the ExtFeatures shape.
     */
    public ArrayList<ExtFeatures> extSubfeatures;

    public String name;
    public String shopUrl;

    @Keep
    public static class ExtFeatures {
        public String content;
        public String hImage;
        public boolean showContent;
        public String title;
        public String vImage;
    }

    @Keep
    public static class ExtGallery {
        public String url;
    }

    @Keep
    public static class ExtOption {
        public String prdOptIdVal;
        public String prdTypeEngNm;
    }

    @Keep
    public static class NameValueList {
        /**
         * Each spec entry can hold child entries of its own type, so specs form a tree, and code
         * that walks them has to recurse into listValues.
         */
        public ArrayList<NameValueList> listValues;
        public String name;
        public String value;
    }
}
