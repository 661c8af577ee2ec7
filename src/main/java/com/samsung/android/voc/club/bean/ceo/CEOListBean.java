package com.samsung.android.voc.club.bean.ceo;

/**
 * One row of the CEO board list: its title.
 */
public class CEOListBean {
    private String title;

    public CEOListBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
