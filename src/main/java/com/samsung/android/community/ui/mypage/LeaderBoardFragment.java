/*
 * Shows a two-tab leaderboard, "This week" and "Total", where each page is a MemberListFragment
 * created with the key_leader_board argument set to true. The tabs are wired to a ViewPager
 * through a LeaderBoardAdapter on the child fragment manager. changeTabFont restyles the tab
 * labels once after setup and again on each later selection, and updateActionbar turns the options
 * menu off.
 */
package com.samsung.android.community.ui.mypage;

import androidx.fragment.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.ColorUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class LeaderBoardFragment extends CommunityBaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        if (getBaseActivityManager() != null) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }
        final View view = inflater.inflate(R.layout.my_page_leader_board_fragment, container, false);
        
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        final LeaderBoardAdapter pagerAdapter = new LeaderBoardAdapter(getChildFragmentManager());

        Fragment thisWeekFragment = new MemberListFragment();
        Fragment totalFragment = new MemberListFragment();

        // Both pages receive the same Bundle instance, so nothing in the arguments tells the week
        // page apart from the total page.
        Bundle args = new Bundle();
        args.putBoolean("key_leader_board", true);
        thisWeekFragment.setArguments(args);
        totalFragment.setArguments(args);

        pagerAdapter.addTab(thisWeekFragment, "This week");
        pagerAdapter.addTab(totalFragment, "Total");


        ViewPager viewPager = (ViewPager) view.findViewById(R.id.leaderBoardViewPager);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps the other page alive, so switching tabs does not
        // recreate it.
        viewPager.setOffscreenPageLimit(2);

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.leaderBoardTabLayout);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only selection needs restyling, because changeTabFont resets every unselected
                // tab itself.
                changeTabFont(tabLayout, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener fires only on later selections, so this call styles the tab that is
        // selected at setup.
        changeTabFont(tabLayout, tabLayout.getSelectedTabPosition());

        return view;
    }

    /**
     * 탭의 글씨 스타일 및 색상 변경하기 (선택된 탭은 굵게)
     * @param aTabLayout
     * @param aPosition
     */
    private void changeTabFont(TabLayout aTabLayout, int aPosition) {
        // Expects the TabLayout's first child to be the strip holding one ViewGroup per tab. If
        // that child is null, nothing changes, and a non-ViewGroup child makes the cast throw.
        ViewGroup vg = (ViewGroup) aTabLayout.getChildAt(0);
        if ( vg != null ) {
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                if ( vgTab != null ) {
                    int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild != null && tabViewChild instanceof TextView) {
                            // For example, with aPosition 1, tab 0 gets normal weight with tbz and
                            // tab 1 gets bold with tas. The unselected branch derives a NORMAL
                            // typeface from the current one, so a label that was bolded earlier
                            // returns to normal weight.
                            if (aPosition == j) {
                                ((TextView) tabViewChild).setTypeface(((TextView) tabViewChild).getTypeface(), Typeface.BOLD);
                                ((TextView) tabViewChild).setTextColor(ColorUtil.getColor(this, R.color.tas));
                            } else {
                                ((TextView) tabViewChild).setTypeface(Typeface.create(((TextView) tabViewChild).getTypeface(), Typeface.NORMAL));
                                ((TextView) tabViewChild).setTextColor(ColorUtil.getColor(this, R.color.tbz));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        // Disables this fragment's options menu, and invalidating rebuilds the activity's menu
        // without it.
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }
}
