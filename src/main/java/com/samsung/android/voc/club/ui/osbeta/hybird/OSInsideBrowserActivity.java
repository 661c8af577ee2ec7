/*
 * Hosts OSInsideBrowserFragment pages inside the hybrid web container. loadRootFragment installs
 * the first page, and pushFragment stacks each later page on top of it. Both methods add the
 * fragment to the back stack.
 */
package com.samsung.android.voc.club.ui.osbeta.hybird;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.home.ShowGlobalDialogUtil;
import com.samsung.android.voc.club.ui.osbeta.hybird.base.OSHybirdWebBaseActivity;

public class OSInsideBrowserActivity extends OSHybirdWebBaseActivity {

    @Override
    public void loadRootFragment(Bundle arguments) {
        // A root fragment is created only when none of this type is already attached, so calling
        // this again does not stack a duplicate root.
        if (findFragment(OSInsideBrowserFragment.class) == null) {
            OSInsideBrowserFragment fragment = new OSInsideBrowserFragment();
            fragment.setArguments(arguments);
            loadRootFragment(R.id.club_web_container, fragment);
            addFragmentToBackStack(fragment);
        }
        // This check runs whether or not a fragment was just created. Any non-empty "key_url" that
        // isZModel rejects triggers the global H5 dialog.
        if (arguments != null) {
            String url = arguments.getString("key_url");
            if (url != null && !TextUtils.isEmpty(url) && !ShowGlobalDialogUtil.isZModel(url)) {
                ShowGlobalDialogUtil.getInstance().showGlobalDialogH5();
            }
        }

    }

    @Override
    public void pushFragment(Bundle arguments) {
        // Every push creates a new fragment and starts it for a result with request code 0.
        OSInsideBrowserFragment fragment = new OSInsideBrowserFragment();
        fragment.setArguments(arguments);
        startForResult(fragment, 0);
        addFragmentToBackStack(fragment);
    }
}
