/*
 * Hosts the in-app browser by putting an InsideBrowserFragment at the root and stacking more of
 * them on request, each one recorded through addFragmentToBackStack. Pages pushed later are
 * started for a result with request code 0. InsideBrowserFragmentPresenter.onFragmentResult reads
 * that code as a request to reload.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseActivity;
import com.samsung.android.voc.club.ui.main.home.ShowGlobalDialogUtil;

public class InsideBrowserActivity extends HybirdWebBaseActivity {
    @Override
    public void loadRootFragment(Bundle bundle) {
        // The root fragment is added only when none exists yet, so a repeated call or a recreated
        // activity does not stack a second root.
        String url = null;
        if (findFragment(InsideBrowserFragment.class) == null) {
            InsideBrowserFragment fragment = new InsideBrowserFragment();
            fragment.setArguments(bundle);
            loadRootFragment(R.id.club_web_container, fragment);
            addFragmentToBackStack(fragment);
        }

        // This runs whether or not the root was just added. A non-empty key_url that
        // ShowGlobalDialogUtil.isZModel rejects shows the global H5 dialog.
        if (bundle != null) {
            url = bundle.getString("key_url");
            if (url != null && !TextUtils.isEmpty(url) && !ShowGlobalDialogUtil.isZModel(url)) {
                ShowGlobalDialogUtil.getInstance().showGlobalDialogH5();
            }
        }

    }

    @Override
    public void pushFragment(Bundle bundle) {
        InsideBrowserFragment fragment = new InsideBrowserFragment();
        fragment.setArguments(bundle);

        // The page is started with request code 0, the code
        // InsideBrowserFragmentPresenter.onFragmentResult answers with a reload.
        startForResult(fragment, 0);
        addFragmentToBackStack(fragment);
    }
}
