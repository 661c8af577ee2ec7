package com.samsung.android.voc.club.bean.clan;

import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): the clans of one kind (city or campus).
 */
public class ClanAllResultBean {
    private List<ClanAllListBean> list;

    public List<ClanAllListBean> getList() {
        return list;
    }
}
