/*
 * Shows two ranking pages, built from the bean's area list and city list, in a swipeable pager
 * inside a list row, with two dot indicators that follow the current page. bindData hands both
 * lists to initViewpager. That method inflates the two page layouts, attaches the adapter,
 * restores the page last chosen from the activity's data view model, and then fills each page
 * through initArea and initCity. Each page lists at most five entries. Tapping an entry's icon or
 * title opens ClanCityActivity with that entry's domain. Every page change is written back to the
 * view model, so a later bind reopens the same page.
 */
package com.samsung.android.voc.club.ui.clan.navigation.holder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.weidget.clan.ContentViewPager;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClanNavigationLeaderHolder extends RecyclerView.ViewHolder {
    private ContentViewPager mViewpager;
    /**
     * Holds the two inflated pages in page order. The PagerAdapter reads its size and items
     * directly, so it must be filled before setAdapter runs.
     */
    private List<View> viewList = new ArrayList<>();
    private ImageView point1, point2;

    public ClanNavigationLeaderHolder(View itemView) {
        super(itemView);
        mViewpager = itemView.findViewById(R.id.clan_vp_leaderboard);
        point1 = itemView.findViewById(R.id.club_clan_leaderboard_point1);
        point2 = itemView.findViewById(R.id.club_clan_leaderboard_point2);
        // Marks the first dot to match the pager's default page 0. onPageSelected moves the mark
        // afterwards.
        point1.setSelected(true);
    }

    public void bindData(ClanIndexBean bean, ClanNavigationActivity activity) {
        initViewpager(bean.getSortByArea(), bean.getSortByCity(), activity);
    }

    /**
     * Passes the entry's domain under the "domain" extra. Both ranking pages use this launcher.
     */
    private void toClanCity(ClanNavigationActivity activity, String domain) {
        Intent intent = new Intent(activity, ClanCityActivity.class);
        intent.putExtra("domain", domain);
        activity.startActivity(intent);
    }

    private void initViewpager(List<ClanIndexBean.SortBy> sortByAreaList, List<ClanIndexBean.SortBy> sortByCityList, ClanNavigationActivity activity) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        // The pages are inflated without a parent because the pager's container adds them later in
        // instantiateItem.
        View vList1 = mInflater.inflate(R.layout.club_clan_navigation_leaderboard_1, null);
        View vList2 = mInflater.inflate(R.layout.club_clan_navigation_leaderboard_2, null);
        // Cleared before each rebind, so the list holds exactly the two new pages instead of
        // growing to four.
        viewList.clear();
        viewList.add(vList1);
        viewList.add(vList2);

        // 定义一个pageaview的适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A View can have only one parent, and addView throws if the page is still
                // attached elsewhere. Detaching it first lets the same View object be added again
                // when the pager recreates the page.
                if (viewList.get(position) != null) {
                    ViewGroup parent = (ViewGroup) viewList.get(position).getParent();
                    if (parent != null) {
                        parent.removeView(viewList.get(position));
                    }
                }
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the page from the container. The View stays in viewList and is
                // reused by the next instantiateItem.
                container.removeView(viewList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as the key, so an identity check is
                // enough.
                return view == object;
            }
        };
        // Registered before setAdapter and setCurrentItem, so restoring page 1 also fires
        // onPageSelected and moves the dot.
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the chosen page so the next bindData can restore it with
                // setCurrentItem.
                if (activity != null && activity.getDataViewModel() != null) {
                    activity.getDataViewModel().setSelectLeaderboard(position);
                }
                // getCount is 2, so only positions 0 and 1 can arrive here.
                if (position == 0) {
                    point1.setSelected(true);
                    point2.setSelected(false);
                } else if (position == 1) {
                    point1.setSelected(false);
                    point2.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewpager.setAdapter(mPagerAdapter);
        if (activity != null && activity.getDataViewModel() != null) {
            mViewpager.setCurrentItem(activity.getDataViewModel().getSelectLeaderboard());
        }
        // The pages are filled after the adapter is set. This works because the adapter shows the
        // same View objects held in viewList.
        initArea(vList1, sortByAreaList, activity);
        initCity(vList2, sortByCityList, activity);
    }

    @SuppressLint("CheckResult")
    private void initArea(View vList1, List<ClanIndexBean.SortBy> sortByAreaList, ClanNavigationActivity activity) {
        // Only slots 0–4 are bound to the five icon ids and five title ids in the first page's
        // layout.
        ImageView[] ivICs = new ImageView[6];
        TextView[] clanTitles = new TextView[6];
        ivICs[0] = vList1.findViewById(R.id.iv_ic_1);
        ivICs[1] = vList1.findViewById(R.id.iv_ic_2);
        ivICs[2] = vList1.findViewById(R.id.iv_ic_3);
        ivICs[3] = vList1.findViewById(R.id.iv_ic_4);
        ivICs[4] = vList1.findViewById(R.id.iv_ic_5);
        clanTitles[0] = vList1.findViewById(R.id.tv_clan_title_1);
        clanTitles[1] = vList1.findViewById(R.id.tv_clan_title_2);
        clanTitles[2] = vList1.findViewById(R.id.tv_clan_title_3);
        clanTitles[3] = vList1.findViewById(R.id.tv_clan_title_4);
        clanTitles[4] = vList1.findViewById(R.id.tv_clan_title_5);

        // Shows at most five entries. With eight entries, indices 0–4 are filled. With three,
        // slots 3 and 4 keep whatever the layout defines.
        for (int i = 0; i < sortByAreaList.size(); i++) {
            if (i > 4) {
                break;
            }

            // For the top three entries, a line break is inserted before the "星部落" suffix so it
            // wraps onto its own line; "X星部落" becomes "X\n星部落". If this throws, for example on a
            // null title, the exception is logged. The entry keeps its layout text but still gets
            // its icon and click handlers.
            if (i < 3) {
                try {
                    String title = sortByAreaList.get(i).getTitle().replace("星部落", "\n星部落");
                    clanTitles[i].setText(title);
                } catch (Exception e) {
                    SCareLog.d(e.getMessage());
                }
            } else {
                clanTitles[i].setText(sortByAreaList.get(i).getTitle());
            }

            // Loads the entry's icon as a circular image into the matching slot.
            ImageUtils.loadCirclePic(activity, sortByAreaList.get(i).getIcon(), ivICs[i]);

            // The loop index is copied to a final local so the click lambdas can use it.
            int finalI = i;
            // throttleFirst passes only the first click in each one-second window, so a double tap
            // opens ClanCityActivity once.
            RxView.clicks(clanTitles[i])
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(it -> {
                        toClanCity(activity, sortByAreaList.get(finalI).getDomain());
                    });
            RxView.clicks(ivICs[i])
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(it -> {
                        toClanCity(activity, sortByAreaList.get(finalI).getDomain());
                    });
        }
    }
    @SuppressLint("CheckResult")
    private void initCity(View vList2, List<ClanIndexBean.SortBy> sortByCityList, ClanNavigationActivity activity) {
        ImageView[] ivICs = new ImageView[5];
        TextView[] clanTitles = new TextView[5];
        ivICs[0] = vList2.findViewById(R.id.iv_ic_1);
        ivICs[1] = vList2.findViewById(R.id.iv_ic_2);
        ivICs[2] = vList2.findViewById(R.id.iv_ic_3);
        ivICs[3] = vList2.findViewById(R.id.iv_ic_4);
        ivICs[4] = vList2.findViewById(R.id.iv_ic_5);
        clanTitles[0] = vList2.findViewById(R.id.tv_clan_title_1);
        clanTitles[1] = vList2.findViewById(R.id.tv_clan_title_2);
        clanTitles[2] = vList2.findViewById(R.id.tv_clan_title_3);
        clanTitles[3] = vList2.findViewById(R.id.tv_clan_title_4);
        clanTitles[4] = vList2.findViewById(R.id.tv_clan_title_5);

        // Same five-entry cap as the area page. Entries beyond index 4 are never shown.
        for (int i = 0; i < sortByCityList.size(); i++) {
            if (i > 4) {
                break;
            }

            // The same line-break rule for the top three titles, with the same logging on failure.
            if (i < 3) {
                try {
                    String title = sortByCityList.get(i).getTitle().replace("星部落", "\n星部落");
                    clanTitles[i].setText(title);
                } catch (Exception e) {
                    SCareLog.d(e.getMessage());
                }
            } else {
                clanTitles[i].setText(sortByCityList.get(i).getTitle());
            }

            ImageUtils.loadCirclePic(activity, sortByCityList.get(i).getIcon(), ivICs[i]);
            int finalI = i;
            RxView.clicks(clanTitles[i])
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(it -> {
                        toClanCity(activity, sortByCityList.get(finalI).getDomain());
                    });
            RxView.clicks(ivICs[i])
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(it -> {
                        toClanCity(activity, sortByCityList.get(finalI).getDomain());
                    });

        }
    }
}
