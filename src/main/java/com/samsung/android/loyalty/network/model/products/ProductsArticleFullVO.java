/*
 * Full details of one product article: its code, images, shop and minisite links, category and
 * segment ids, related child ids, and the option values that can be chosen.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ProductsArticleFullVO {
    public AvailableOptions availableOptions;
    public String code;
    public int ecomm;
    public ArrayList<ProductsExtAttachmentVO> extAttachments;
    public ArrayList<String> extPromotions;
    public int id;
    public String image;
    public String imageFCS;

    @Keep
    public static class AvailableOptions {
        public ArrayList<String> color;
        /**
         * Gson reads the JSON key device-memory into this field, because a hyphen cannot appear in
         * a Java name.
         */
        @SerializedName("device-memory")
        public ArrayList<String> deviceMemory;
        public ArrayList<String> size;
    }
    public int idCategory;
    public int idSegment;
    public int idSubcategory;
    public String minisiteUrl;
    public String name;

    public String nameSubcategory;

    public ArrayList<Integer> relatedChild;

    public String shopUrl;

    public int showcase;
}
