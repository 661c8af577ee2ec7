/*
 * Hosts OutsideBrowserFragment the way InsideBrowserActivity hosts its fragment: a root is added
 * only when none exists, and pushFragment stacks a new one. Unlike the inside version, pushed
 * pages start without a request code, and no global dialog is shown.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.os.Bundle;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivity;

public class OutsideBrowserActivity extends HybirdWebBaseActivity {

    public static String KEY_TITLE = "key_title";
    public static String KEY_TITLE_DIALOG = "key_title_dialog";


    @Override
    public void loadRootFragment(Bundle bundle) {
        if (findFragment(OutsideBrowserFragment.class) == null) {
            OutsideBrowserFragment fragment = new OutsideBrowserFragment();
            fragment.setArguments(bundle);
            loadRootFragment(R.id.club_web_container, fragment);
            addFragmentToBackStack(fragment);
        }
    }

    @Override
    public void pushFragment(Bundle bundle) {
        OutsideBrowserFragment fragment = new OutsideBrowserFragment();
        fragment.setArguments(bundle);

        start(fragment);
        addFragmentToBackStack(fragment);
    }
}
