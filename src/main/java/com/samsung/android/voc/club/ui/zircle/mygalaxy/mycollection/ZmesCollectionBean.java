package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection;

import java.io.Serializable;

/**
 * A post's collection state as the web page reports it (sent to the collection list in a local
 * broadcast): the post id and whether it is collected.
 */
public class ZmesCollectionBean implements Serializable {
    private String pId;
    private boolean collection;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
