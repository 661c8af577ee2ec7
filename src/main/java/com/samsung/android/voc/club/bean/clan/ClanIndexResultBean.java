package com.samsung.android.voc.club.bean.clan;

import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one group of the clan home's list.
 */
public class ClanIndexResultBean {
    private List<ClanIndexListBean> items;

    public List<ClanIndexListBean> getItems() {
        return items;
    }
}
