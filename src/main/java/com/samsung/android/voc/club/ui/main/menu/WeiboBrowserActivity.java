/*
 * Browser screen that reuses OutsideBrowserActivity as is; its initView override only delegates to
 * the parent.
 */
package com.samsung.android.voc.club.ui.main.menu;

import com.samsung.android.voc.club.ui.hybird.OutsideBrowserActivity;

public class WeiboBrowserActivity extends OutsideBrowserActivity {

    @Override
    public void initView() {
        super.initView();
    }

}
