package com.samsung.android.voc.club.bean.home;

/**
 * Posted on RxBus to the home tab: a notice to open (url), the newest notice id (nid; -2 when the
 * network failed), its type (5: the login state changed), and whether the home list should refresh.
 */
public class HomeMsgBean {
    private int nid;
    private String url;
    private boolean refresh;
    private int type;

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
