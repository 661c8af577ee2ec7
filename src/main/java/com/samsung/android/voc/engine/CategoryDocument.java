/*
 * Category document built by engine code in the same package. Package-private setters and adders
 * fill in the image and banner URLs, the log-type lists and an order value; public getters expose
 * them. Sub-categories nest as further CategoryDocument instances, and filed documents are
 * referenced only by integer id.
 */
package com.samsung.android.voc.engine;

import com.samsung.android.voc.engine.log.LogType;

import java.util.ArrayList;
import java.util.List;

public class CategoryDocument extends DocumentBase {
    protected String _imageUrl;
    protected String _bannerUrl;
    protected String _largeBannerUrl;
    /**
     * Every list is final and created empty, so no list getter ever returns null, even before
     * anything is added.
     */
    protected final List<LogType> _logTypeList = new ArrayList<>();
    final List<LogType> _wifiLogTypeList = new ArrayList<>();
    protected final List<Integer> _documentList = new ArrayList<>();
    protected final List<CategoryDocument> _subCategoryDocumentList = new ArrayList<>();
    protected int _order;

    CategoryDocument(int id) {
        super(id, VocEngine.DocumentType.CATEGORY);
    }

    public String getImageUrl() {
        return _imageUrl;
    }

    void setImageUrl(String imageUrl) {
        _imageUrl = imageUrl;
    }

    public String getBannerUrl() {
        return _bannerUrl;
    }

    void setBannerUrl(String bannerUrl) {
        _bannerUrl = bannerUrl;
    }

    public String getLargeBannerUrl() {
        return _largeBannerUrl;
    }

    void setLargeBannerUrl(String largeBannerUrl) {
        _largeBannerUrl = largeBannerUrl;
    }

    /** The ids of the documents filed under this category. */
    public List<Integer> getDocumentIdList() {
        // Returns the live list, so a caller that changes it changes this category.
        return _documentList;
    }

    public List<CategoryDocument> getSubCategoryDocumentList() {
        return _subCategoryDocumentList;
    }

    public List<LogType> getLogTypeList() {
        return _logTypeList;
    }

    public List<LogType> getWifiLogTypeList() {
        return _wifiLogTypeList;
    }

    /**
     * Appends without checking for duplicates, so adding the same type twice lists it twice.
     */
    void addLogTye(LogType logType) {
        _logTypeList.add(logType);
    }

    void addWifiLogType(LogType logType) {
        _wifiLogTypeList.add(logType);
    }

    void setOrder(int order) {
        _order = order;
    }

    int getOrder() {
        return _order;
    }
}
