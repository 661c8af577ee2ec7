/*
 * Root object for the configuration JSON, filled by Gson using the SerializedName keys or built
 * directly through the constructor. It gathers the sections defined beside it, such as Common,
 * Terms, Khoros, Support, ProductDetail and the category list, and exposes each through a getter.
 * Only user, terms and khoros can be replaced after construction; the other fields are final.
 * getCategory searches the category list by id.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;

import java.util.List;

public final class ConfigurationData {
    @SerializedName("launch")
    private final boolean launch;
    @SerializedName("precheck")
    private final int precheck;
    /**
     * Non-final so setUser can replace it after parsing, as terms and khoros can be replaced
     * through their setters.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("terms")
    private Terms terms;
    @SerializedName("common")
    private final Common common;
    @SerializedName("betatest")
    private final OsBetaData betaTest;
    @SerializedName("khoros")
    private Khoros khoros;
    @SerializedName("features")
    private final List<String> features;
    @SerializedName("support")
    private final Support support;
    @SerializedName("productDetail")
    private final ProductDetail productDetail;
    @SerializedName("categories")
    private final List<CareCategory> careCategoryList;

    /**
     * Every argument is stored as given with no null checks and no copying, so the lists stay
     * shared with the caller.
     */
    public ConfigurationData(boolean launch, int precheck,
                             User user, Terms terms, Common common, OsBetaData betaTest, Khoros khoros,
                             List<String> features, Support support, ProductDetail productDetail, List<CareCategory> careCategoryList) {
        this.launch = launch;
        this.precheck = precheck;
        this.user = user;
        this.terms = terms;
        this.common = common;
        this.betaTest = betaTest;
        this.khoros = khoros;
        this.features = features;
        this.support = support;
        this.productDetail = productDetail;
        this.careCategoryList = careCategoryList;
    }

    @Override
    public String toString() {
        // String concatenation prints null for any absent section, so a partial configuration
        // still renders.
        return "ConfigurationData{" +
                "launch=" + isLaunch() +
                ", precheck=" + getPrecheck() +
                ", user=" + getUser() +
                ", terms=" + getTerms() +
                ", common=" + getCommon() +
                ", betaTest=" + getBetaTest() +
                ", khoros=" + getKhoros() +
                ", features=" + getFeatures() +
                ", support=" + getSupport() +
                ", productDetail=" + getProductDetail() +
                ", careCategoryList=" + getCareCategoryList() +
                '}';
    }

    public boolean isLaunch() {
        return launch;
    }

    public int getPrecheck() {
        return precheck;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Terms getTerms() {
        return terms;
    }

    public void setTerms(Terms terms) {
        this.terms = terms;
    }

    public Common getCommon() {
        return common;
    }

    public OsBetaData getBetaTest() {
        return betaTest;
    }

    public Khoros getKhoros() {
        return khoros;
    }

    public void setKhoros(Khoros khoros) {
        this.khoros = khoros;
    }

    public List<String> getFeatures() {
        return features;
    }

    public Support getSupport() {
        return support;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public List<CareCategory> getCareCategoryList() {
        return careCategoryList;
    }

    /**
     * Linear search that returns the first category with a matching id, so with duplicate ids the
     * earliest entry wins.
     */
    public CareCategory getCategory(int categoryId) {
        // A null or empty list gives null, the same result as no match, so callers must handle
        // null either way.
        if (careCategoryList == null || careCategoryList.isEmpty()) return null;
        for (CareCategory s : careCategoryList) {
            // Null entries are skipped, e.g. [null, {id:3}] searched for 3 returns the second
            // element.
            if (s != null && s.id() == categoryId) {
                return s;
            }
        }
        return null;
    }


}
