/*
 * Builds the loyalty level detail screen. It inflates a header with the signed-in user's name and
 * level, then links a two-page ViewPager to a fixed-mode TabLayout whose tabs get custom views.
 * Text values come from cachedString, which fills STRING_CACHE lazily through xorDecode.
 * onCreateView logs and hands off to onCreateViewWithTab. The adapter field outlives each view, so
 * a recreated view reuses the same pages, and a page-change listener logs a page view for each
 * newly selected tab.
 */
package com.samsung.android.loyalty.ui.leveldetail;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

/**
 * A simple {@link Fragment} subclass.
 */
public class LevelDetailMainFragment extends LoyaltyBaseFragment {

    /**
     * Holds every cachedString result for this class; slots 0 to 7 match the indices used here. It
     * must be declared above the two static title fields, because static initializers run in
     * textual order and theirs call cachedString, which would read a null array if this field came
     * later.
     */
    public static final String[] STRING_CACHE = new String[8];

    /**
     * Created on the first view creation and kept for later ones, so the pages are not rebuilt
     * when the view is inflated again.
     */
    private PagerAdapter mAdapter;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Computed once at class initialization into slots 6 and 7.
     */
    private static final String TITLE_FRAG_HISTORY = cachedString(6, "", new char[]{});
    private static final String TITLE_FRAG_ABOUT = cachedString(7, "", new char[]{});

    public LevelDetailMainFragment() {
    }

    // Decodes a string once and keeps it in STRING_CACHE.
    private static String cachedString(int index, String encoded, char[] key) {
        // Later calls with the same index return the stored interned string without decoding
        // again.
        String s = STRING_CACHE[index];
        if (s == null) {
            // toCharArray gives a fresh array, so the in-place decode leaves the encoded argument
            // unchanged.
            char[] cs = xorDecode(encoded.toCharArray(), key);
            s = new String(cs).intern();
            STRING_CACHE[index] = s;
        }
        return s;
    }

    /**
     * XORs each char of data with the key, cycling through the key: five chars with a three-char
     * key use key positions 0, 1, 2, 0, 1. The passed array is changed in place and returned. The
     * key must be non-empty whenever data is, since key[0] is read first.
     */
    static char[] xorDecode(char[] data, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug(cachedString(0, "", new char[]{}));
        return onCreateViewWithTab(inflater, container);
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_LEVEL_MAIN_FRAGMENT;
    }

    private View onCreateViewWithTab(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.level_detail_main_tab, container, false);

        // These casts rely on the ids in level_detail_main_tab being of these widget types.
        TextView customerLevelTextView = (TextView) view.findViewById(R.id.levelCustomerLevel);
        TextView customerNameTextView = (TextView) view.findViewById(R.id.levelCustomerName);
        ImageView levelDetailBannerImage = (ImageView) view.findViewById(R.id.levelBannerImage);

        // Fills the string cache entry; the value itself is not used here.
        cachedString(1, "", new char[]{});
        String name = UserData.getInstance().getLoyaltyUserName();
        // A name of 18 or more chars uses 25sp and one under 18 uses 35sp. A name of 35 or more
        // chars is cut to its first 35 chars and gets the slot 2 suffix. So 40 chars become 35
        // plus the suffix at 25sp, 20 chars stay whole at 25sp, and 10 chars stay at 35sp.
        // getLoyaltyUserName must not return null, since length() is called on it.
        if (name.length() >= 18) {
            if (name.length() >= 35) {
                name = new StringBuffer(name.substring(0, 35)).append(cachedString(2, "", new char[]{})).toString();
            }
            customerNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        } else {
            customerNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        }
        customerNameTextView.setText(name);
        Log.debug(cachedString(3, "", new char[]{}) + customerNameTextView.getLineCount());

        String level = UserData.getInstance().getUserLevelName();
        Log.debug(cachedString(4, "", new char[]{}) + level);
        // With no level name, the text and color from the layout stay as they are.
        if (level != null) {
            customerLevelTextView.setText(level);
            customerLevelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.levelTitleNormal));
        }

        try {
            // getClass throws NullPointerException only when mAdapter is null, so the adapter is
            // created on the first pass only. It uses the child fragment manager, so its pages
            // belong to this fragment.
            mAdapter.getClass();
        } catch (NullPointerException e) {
            //create adapter
            mAdapter = new LevelDetailViewPagerAdapter(getChildFragmentManager());
        }

        mViewPager = (ViewPager) view.findViewById(R.id.levelViewPager);
        mViewPager.setAdapter(mAdapter);

        // Define the layout of TabLayout
        mTabLayout = (TabLayout) view.findViewById(R.id.levelDetailTabLayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) and getTabAt(1) are
        // non-null only because the adapter adds exactly two fragments, about first and history
        // second.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setVisibility(View.VISIBLE);
        TabLayout.Tab tabAbout = mTabLayout.getTabAt(0);
        TabLayout.Tab tab2 = mTabLayout.getTabAt(1);
        View aboutView = LayoutInflater.from(getActivity()).inflate(R.layout.level_detail_about_tab_custom_view, null);
        // Marked selected up front because page 0 is the one shown first.
        aboutView.setSelected(true);
        tabAbout.setCustomView(aboutView);
        tab2.setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.level_detail_history_tab_custom_view, null));


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 match LEVEL_ABOUT and LEVEL_HISTORY; any other position logs
                // nothing.
                if (position == 0) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_LEVEL_ABOUT_FRAGMENT, UserEventLog.InteractionObjectID.TYPE_PAGE_VIEW, null);
                } else if (position == 1) {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_LEVEL_HISTORY_FRAGMENT, UserEventLog.InteractionObjectID.TYPE_PAGE_VIEW, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab. Only
        // direct TextView children of each tab get the slot 5 typeface family; nested views are
        // not visited.
        ViewGroup viewGroup = (ViewGroup)mTabLayout.getChildAt(0);
        Log.debug("" + viewGroup.getChildCount());
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ViewGroup tabItem = (ViewGroup) viewGroup.getChildAt(i);
            Log.debug("" + tabItem.getChildCount());
            for (int j = 0; j < tabItem.getChildCount(); j++) {
                View textItem = tabItem.getChildAt(j);
                if (textItem instanceof TextView) {
                    TextView textView = (TextView) textItem;
                    textView.setTypeface(Typeface.create(cachedString(5, "", new char[]{}), Typeface.NORMAL));
                }
            }
        }
        return view;
    }
}
