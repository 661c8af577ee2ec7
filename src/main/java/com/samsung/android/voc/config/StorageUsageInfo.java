/*
 * Free-space row: the title template captured at view creation is formatted with 30 and the free
 * megabytes on each resume.
 */
package com.samsung.android.voc.config;

import android.support.annotation.NonNull;
import android.view.View;

class StorageUsageInfo extends ConfigItem {
    String spaceInfoCache;

    public StorageUsageInfo() {
        setupLayout(2, 2131887560, 2131362047);
    }

    @Override
    public void onCreateView(@NonNull View view) {
        super.onCreateView(view);

        // Captured once because onResume overwrites the title; onCreateView must run before
        // onResume or the template is null.
        spaceInfoCache = getTitleView().getText().toString();
    }

    @Override
    public void onResume () {
        long availableSize = getTitleView().getContext().getCodeCacheDir().getFreeSpace();
        // Integer division truncates bytes to whole mebibytes, e.g. 5,767,168 free bytes gives 5.
        String spaceInfo = String.format(spaceInfoCache, 30, availableSize / (1024 * 1024));
        getTitleView().setText(spaceInfo);
    }
}
