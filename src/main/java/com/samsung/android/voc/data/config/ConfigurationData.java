/*
 * Holds the whole configuration payload that Gson fills from the JSON keys given by each
 * @SerializedName. It groups the launch and precheck values, user and terms data, common settings,
 * the beta program, the Khoros and Sprinklr community settings, feature names, support links,
 * product detail and care categories. Eight of the twelve fields are final and set once by the
 * constructor, while user, terms, khoros and sprinklr can be replaced after parsing through their
 * setters. getCategory looks up a care category by id, and toString prints every field.
 */
package com.samsung.android.voc.data.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.config.betaprogram.BetaProgramConfigData;
import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.data.sprinklr.config.SprinklrConfig;

import java.util.List;

@Keep
public final class ConfigurationData {
    @SerializedName("launch")
    private final boolean launch;
    @SerializedName("precheck")
    private final int precheck;
    /**
     * Not final, unlike launch and precheck, because setUser can replace it after construction.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("terms")
    private Terms terms;
    @SerializedName("common")
    private final Common common;
    @SerializedName("betaprogram")
    private final BetaProgramConfigData betaProgramConfig;
    @SerializedName("khoros")
    private Khoros khoros;
    /**
     * The JSON key is "commSpr", not "sprinklr", so this annotation must keep that exact key or
     * Gson will not fill the Sprinklr block.
     */
    @SerializedName("commSpr")
    private SprinklrConfig sprinklr;

    @SerializedName("features")
    private final List<String> features;
    @SerializedName("support")
    private final Support support;
    @SerializedName("productDetail")
    private final ProductData productDataDetail;
    @SerializedName("categories")
    private final List<CareCategory> careCategoryList;

    /**
     * Stores each argument as given, with no null checks and no copies of the two lists, so the
     * caller's list objects stay shared with this instance.
     */
    public ConfigurationData(boolean launch, int precheck, User user, Terms terms, Common common, BetaProgramConfigData betaProgramConfigData, Khoros khoros, SprinklrConfig sprinklrConfig, List<String> features, Support support, ProductData productData, List<CareCategory> careCategoryList) {
        this.launch = launch;
        this.precheck = precheck;
        this.user = user;
        this.terms = terms;
        this.common = common;
        this.betaProgramConfig = betaProgramConfigData;
        this.khoros = khoros;
        this.sprinklr = sprinklrConfig;
        this.features = features;
        this.support = support;
        this.productDataDetail = productData;
        this.careCategoryList = careCategoryList;
    }

    public BetaProgramConfigData getBetaProgramConfig() {
        return this.betaProgramConfig;
    }

    public List<CareCategory> getCareCategoryList() {
        return this.careCategoryList;
    }

    /**
     * Linear search that returns the first non-null category whose id() equals i, or null when the
     * list is null, empty or has no match. For example, with entries [id 3, null, id 7],
     * getCategory(7) passes 3, skips the null and returns the id-7 entry, while getCategory(5)
     * returns null.
     */
    public CareCategory getCategory(int i) {
        List<CareCategory> list = this.careCategoryList;
        // The guard lets a configuration with no "categories" key fall through to return null
        // instead of throwing when the loop starts.
        if (!(list == null || list.isEmpty())) {
            for (CareCategory careCategory : this.careCategoryList) {
                if (careCategory != null && careCategory.id() == i) {
                    return careCategory;
                }
            }
        }
        return null;
    }

    public Common getCommon() {
        return this.common;
    }

    public List<String> getFeatures() {
        return this.features;
    }

    public Khoros getKhoros() {
        return this.khoros;
    }

    public int getPrecheck() {
        return this.precheck;
    }

    public ProductData getProductDataDetail() {
        return this.productDataDetail;
    }

    public SprinklrConfig getSprinklr() {
        return this.sprinklr;
    }

    public Support getSupport() {
        return this.support;
    }

    public Terms getTerms() {
        return this.terms;
    }

    public User getUser() {
        return this.user;
    }

    public boolean isLaunch() {
        return this.launch;
    }

    /**
     * This is one of only four setters (khoros, sprinklr, terms, user); the remaining eight fields
     * can be set only through the constructor.
     */
    public void setKhoros(Khoros khoros) {
        this.khoros = khoros;
    }

    public void setSprinklr(SprinklrConfig sprinklrConfig) {
        this.sprinklr = sprinklrConfig;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString and null fields print as "null";
        // betaProgramConfig is labelled "betaProgram" and productDataDetail "productDetail",
        // matching their JSON keys rather than the field names.
        return "ConfigurationData{launch=" + this.launch + ", precheck=" + this.precheck + ", user=" + this.user + ", terms=" + this.terms + ", common=" + this.common + ", betaProgram=" + this.betaProgramConfig + ", khoros=" + this.khoros + ", sprinklr=" + this.sprinklr + ", features=" + this.features + ", support=" + this.support + ", productDetail=" + this.productDataDetail + ", careCategoryList=" + this.careCategoryList + '}';
    }
}
