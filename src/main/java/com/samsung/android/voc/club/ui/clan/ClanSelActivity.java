/*
 * Shows one of two list fragments inside clan_sel_container, chosen by the "key_domain" intent
 * extra: DOMAIN_CLAN_CITY selects the city list, and any other non-empty value selects the school
 * list.
 */
package com.samsung.android.voc.club.ui.clan;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.databinding.ClubActivityClanSelBinding;
import com.samsung.android.voc.club.ui.clan.fragment.ClanCityListFragment;
import com.samsung.android.voc.club.ui.clan.fragment.ClanSchoolListFragment;

public class ClanSelActivity extends BaseBindingActivity<ClubActivityClanSelBinding, ClanSelActivityPresenter> {

    public static final String DOMAIN_CLAN_CITY = "clan_city";
    public static final String DOMAIN_CLAN_SCHOOL = "clan_school";
    private String domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the domain is already set for any hook the base class
        // runs from there.
        domain = getIntent().getStringExtra("key_domain");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initVariableId() {
        return com.samsung.android.voc.club.BR.viewModel;
    }

    @Override
    protected ClanSelActivityPresenter getPresenter() {
        return new ClanSelActivityPresenter();
    }

    @Override
    protected void initView() {
        // The fragment is added only when the back stack is empty, and nothing is added for an
        // empty domain. A value equal to DOMAIN_CLAN_SCHOOL is not compared; it simply falls to
        // the else branch.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !TextUtils.isEmpty(domain)) {
            if (DOMAIN_CLAN_CITY.equals(domain)) {
                startContainerActivity(ClanCityListFragment.class.getCanonicalName(), R.id.clan_sel_container);
            } else {
                startContainerActivity(ClanSchoolListFragment.class.getCanonicalName(), R.id.clan_sel_container);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_sel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Drops the window background once the enter animation has finished.
        getWindow().setBackgroundDrawable(null);
    }
}
