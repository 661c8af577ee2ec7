/*
 * Click handler for a clan region row. It opens ClanCityActivity, passing the row's domain as the
 * "domain" extra, and builds and starts the intent with the context held by the owning
 * ClanRegionsAdapter.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;

class ClanRegionClickListener implements View.OnClickListener {
    final ClanNavigationBean clanNavigationBean;
    ClanRegionsAdapter adapter;
    ClanRegionClickListener(ClanRegionsAdapter clanRegionsAdapter, ClanNavigationBean domain) {
        this.clanNavigationBean = domain;
        this.adapter = clanRegionsAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ClanCityActivity.class);
        intent.putExtra("domain", clanNavigationBean.getDomain());
        adapter.context.startActivity(intent);
    }
}
