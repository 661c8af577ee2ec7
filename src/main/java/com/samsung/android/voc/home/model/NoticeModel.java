/*
 * Maps one notice entry from a map into typed fields and builds its in-app detail link from the
 * id.
 */
package com.samsung.android.voc.Home.model;

import java.util.Map;

public class NoticeModel {

    public long lastModified;
    public String viewType;
    public int id;
    public String title;
    public String summary;
    public String contentType;
    public String detailUrl;

    public NoticeModel() {
    }

    public NoticeModel(Map<String, Object> data) {
        id = (int) data.get("id");
        title = (String) data.get("title");
        summary = (String) data.get("summary");
        contentType = (String) data.get("contentType");
        viewType = (String) data.get("viewType");
        detailUrl = "voc://view/noticeDetail?id=" + id;
        lastModified = (long) data.get("lastModified");
    }

    public int getId() {
        return id;
    }

    /**
     * Returns false for an instance made with the no-argument constructor, since its id is 0 and
     * its title is null.
     */
    public boolean isExistedNotice() {
        return id != 0 && title != null;
    }


    public String getDetailLink() {
        return detailUrl;
    }
}
