/*
 * Click handler for a navigation item: it opens ClanCityActivity with the item's domain under the
 * "domain" key, which the presenter's onInit reads to start loading the clan list.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;

class ClanCommnityAdapter$1 implements View.OnClickListener {
    /**
     * Supplies the context used to start the activity.
     */
    ClanCommnityAdapter adapter;

    final ClanNavigationBean clanNavigationBean;

    ClanCommnityAdapter$1(final ClanCommnityAdapter clanCommnityAdapter, final ClanNavigationBean clanNavigationBean) {
        this.adapter = clanCommnityAdapter;
        this.clanNavigationBean = clanNavigationBean;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.adapter.context, ClanCityActivity.class);
        intent.putExtra("domain", this.clanNavigationBean.getDomain());
        this.adapter.context.startActivity(intent);
    }
}
