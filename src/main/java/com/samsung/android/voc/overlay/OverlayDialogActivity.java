/*
 * Shows the overlay dialog: onCreate fetches the icon list and its real count from OverlayHelper,
 * picks a layout from orientation, screen size and that count, and binds itself as presenter and
 * the list to it. getMarginTop returns in pixels the sum of the status bar, action bar, profile
 * tab, profile and title heights, with the status bar and name rows only under their conditions.
 * Closing through finish plays a fade transition and sends a screen log.
 */
package com.samsung.android.voc.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.DisplayCutout;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;

public class OverlayDialogActivity extends Activity {
    ArrayList<OverlayHelper.OverlayData> mIconList;
    /**
     * Count of distinct icons, 3 or 4; the list itself is always padded to four entries.
     */
    int mIconRealSize;
    ViewDataBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Pair<ArrayList<OverlayHelper.OverlayData>, Integer> pair = OverlayHelper.OverlayData.getIconList();
        mIconList = pair.first;
        mIconRealSize = pair.second;

        // A phone in landscape always gets the port layout; otherwise three real icons select the
        // landscape layout and four select the default one.
        if (isPhoneLandScapeView(this)) {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_dialog_port);
        }
        else {
            mBinding = DataBindingUtil.setContentView(this, (mIconRealSize == 3 ? R.layout.activity_overlay_dialog_landscape : R.layout.activity_overlay_dialog));
        }
        mBinding.setVariable(BR.presenter, this);
        mBinding.setVariable(BR.list, mIconList);
        VocApplication.pageLog("004");
    }

    @Override
    public void finish() {
        // Every close that goes through finish plays the fade and logs the close event.
        overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
        VocApplication.eventLog("004", "0015");
        super.finish();
    }

    public int getRealIconSize() {
        return mIconRealSize;
    }

    /**
     * Large screens are those with a smallest width of 600dp or more, so a 600dp device in
     * landscape returns false.
     */
    static boolean isPhoneLandScapeView(@NonNull Context context) {
        Configuration config = context.getResources().getConfiguration();
        boolean largeScreen = config.smallestScreenWidthDp >= 600;
        boolean landScape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        return !largeScreen && landScape;
    }

    @Px
    public int getMarginTop() {
        int topPadding = 0;
        Resources resources = getResources();

        // Status Bar
        if (BaseActivity.showingStatusBar(this) && !isInMultiWindowMode() && !isUseDisplayCutout()) {
            topPadding += Utility.getStatusBarHeight(this);
        }

        // ActionBar
        topPadding += resources.getDimensionPixelSize(com.samsung.android.loyalty.R.dimen.actionbar_height);

        // Tab
        topPadding += resources.getDimensionPixelSize(R.dimen.curation_card_profile_tab_height);

        // Profile Height
        topPadding += resources.getDimensionPixelSize(R.dimen.curation_card_profile_height);

        if (SamsungAccountUtil.isSignIn(getApplicationContext()) && !TextUtils.isEmpty(GlobalData.getFullUserName())) {
            topPadding += resources.getDimensionPixelOffset(R.dimen.curation_card_profile_tab_profile_name_height);
        }

        topPadding += resources.getDimensionPixelOffset(R.dimen.curation_card_profile_tab_title_desc_height);
        if (resources.getConfiguration().smallestScreenWidthDp <= 600) {
            topPadding += Utility.dpToPx(1);
        }
        return topPadding;
    }

    @Override
    public boolean isInMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24 (N), so older devices report false without
        // calling it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? false : super.isInMultiWindowMode();
    }

    public boolean isUseDisplayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Checked only from API 28 (P); a non-null cutout from the decor view's root insets
            // means the screen has one.
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                return true;
            }
        }

        return false;
    }
}
