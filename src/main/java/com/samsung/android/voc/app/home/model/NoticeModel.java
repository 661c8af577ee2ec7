/*
 * Maps one notice entry to fields and derives its detail link from the id. The no-argument
 * constructor gives an empty placeholder, which HomeModel.getNotice returns for out-of-range
 * indexes.
 */
package com.samsung.android.voc.app.home.model;

import java.util.Map;

public class NoticeModel {
    public int id;
    public String title;
    public String summary;
    public String contentType;
    public String viewType;
    public String detailUrl;
    public long lastModified;

    public NoticeModel(Map<String, Object> noticeData){
        // The map must hold an Integer "id" and a Long "lastModified"; a missing key throws
        // NullPointerException on unboxing.
        id = (int) noticeData.get("id");
        title = (String) noticeData.get("title");
        summary = (String) noticeData.get("summary");
        contentType = (String) noticeData.get("contentType");
        viewType = (String) noticeData.get("viewType");
        detailUrl = "voc://view/noticeDetail?id="+id;
        lastModified = (long) noticeData.get("lastModified");
    }

    public NoticeModel(){}

    public String getTitle(){
        return title ;
    }
}
