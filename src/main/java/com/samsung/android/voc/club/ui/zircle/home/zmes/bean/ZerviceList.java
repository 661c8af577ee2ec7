/*
 * Generic holder pairing a deep-link payload of type T with a BasePage of T; both fields are plain
 * get/set values, null until set.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

public class ZerviceList<T> {

    private T deeplinkdata;
    private BasePage<T> zervicelist;

    public T getDeeplinkdata() {
        return deeplinkdata;
    }

    public void setDeeplinkdata(T deeplinkdata) {
        this.deeplinkdata = deeplinkdata;
    }

    public BasePage<T> getZervicelist() {
        return zervicelist;
    }

    public void setZervicelist(BasePage<T> zervicelist) {
        this.zervicelist = zervicelist;
    }

}
