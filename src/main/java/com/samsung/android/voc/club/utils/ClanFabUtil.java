/*
 * Keeps the home floating action button in step with login state and the daily sign-in entry.
 * updateFabItemVisibility hands the refresh to the button itself. onChangeSignStat installs an
 * open listener; each time the menu opens, it may reset the shared sign item and then reports a
 * click event.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.text.format.Time;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

/**
 * 设置显示的按钮项
 */
public class ClanFabUtil {

    public static void updateFabItemVisibility(HomeFloatingActionButton homeFloatingActionButton) {
        updateFabItemVisibility(homeFloatingActionButton, LoginUtils.getIsJoinStarClub());
    }

    public static void updateFabItemVisibility(HomeFloatingActionButton homeFloatingActionButton, @Deprecated boolean mWhichClan) {
        if (homeFloatingActionButton != null) {
            homeFloatingActionButton.updateFabItemVisibility();
        }
    }

    /**
     * mAddFloatingActionButton must be non-null, because the listener is set on it without a
     * check.
     */
    public static void onChangeSignStat(HomeFloatingActionButton mAddFloatingActionButton, Context context) {
        mAddFloatingActionButton.setOnOpenListener(new HomeFloatingActionButton.OnOpenListener() {
            @Override
            public void onOpen(boolean isOpen) {
                if (isOpen) {
                    Time time = new Time();
                    time.setToNow();
                    // Only the day of the month is compared, so a stored 5 matches the 5th of any
                    // month.
                    int day = time.monthDay;
                    // -1 is the default when no sign-in day has been stored; in that case the sign
                    // item is left unchanged.
                    int mConfig = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                    if (mConfig != day) {
                        // A different stored day resets the item; for example, 12 stored and today
                        // the 13th sets the unsigned icon, title and color on the SignFabIem
                        // singleton.
                        if (mConfig != -1) {
                            SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                            SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                            SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                        }
                    }
                    // The click event is reported on every open, whether or not the item was
                    // reset.
                    EventApi.FABButtonClick(context);
                }
            }
        });
    }
}
