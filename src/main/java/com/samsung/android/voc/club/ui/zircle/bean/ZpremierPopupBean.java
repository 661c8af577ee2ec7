package com.samsung.android.voc.club.ui.zircle.bean;

/**
 * A reply body of the club server (parsed by Gson): the zircle activity pop-up, its id (a pop-up the
 * user chose not to see again is skipped by it), text and link.
 */
public class ZpremierPopupBean {
    private int ID;
    private String Content;
    private String Url;

    public int getID() {
        return ID;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }
}
