/*
 * Pager adapter for four tabs, each backed by a fragment supplied through addFragment and shown
 * with an icon from getCustomView. Fragments must be added in tab order before the pager asks for
 * them. getItem indexes the list directly, and getCount reports four no matter how many fragments
 * were added.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.samsung.android.voc.club.R;

import java.util.ArrayList;
import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {
    /**
     * Should match the four icon cases in getCustomView.
     */
    final int PAGE_COUNT = 4;
    private Context context;
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public TabPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions map directly to insertion order in mFragmentList; fewer than position + 1
        // added fragments throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public View getCustomView(int position) {
        // Inflated with no parent, so the root's XML layout params are not applied here; the tab
        // host that receives the view decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.club_z_tab_item, null);
        ImageView tvTitle = view.findViewById(R.id.tab_iv);
        // Positions 0 to 3 each get their own drawable; any other position keeps whatever image
        // the layout defines.
        switch (position) {
            case 0:
                tvTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.club_z_home_tab_zircle_selector));
                break;
            case 1:
                tvTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.club_z_home_tab_zurprise_selector));
                break;
            case 2:
                tvTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.club_z_home_tab_zspace_selector));
                break;
            case 3:
                tvTitle.setImageDrawable(context.getResources().getDrawable(R.drawable.club_z_home_tab_zme_selector));
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Appends in call order, so the first call supplies tab 0, the second supplies tab 1, and so
     * on.
     */
    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }
}
