/*
 * Hosts OutsideBrowserFragment pages inside InsideBrowserActivity. The root fragment is created
 * only when none of that type exists, so recreation does not add a duplicate. Each pushFragment
 * call always starts a new fragment and adds it to the back stack.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.os.Bundle;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.OutsideBrowserFragment;

public class GlobalStarPolicyWebview extends InsideBrowserActivity {

    public static String KEY_TITLE = "key_title" ;

    @Override
    public void loadRootFragment(Bundle extra) {
        if (findFragment(OutsideBrowserFragment.class) == null) {
            OutsideBrowserFragment fragment = new OutsideBrowserFragment();
            fragment.setArguments(extra);
            loadRootFragment(R.id.club_web_container, fragment);
            addFragmentToBackStack(fragment);
        }
    }

    @Override
    public void pushFragment(Bundle extra) {
        OutsideBrowserFragment fragment = new OutsideBrowserFragment();
        fragment.setArguments(extra);
        start(fragment);
        addFragmentToBackStack(fragment);
    }
}
