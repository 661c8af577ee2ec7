/*
 * Info row whose title resource is used as a format string; once the view exists, the title is
 * rendered again with 30 filled into its placeholder.
 */
package com.samsung.android.voc.config;

import android.support.annotation.NonNull;
import android.view.View;

class NotEnoughSpaceInfo extends ConfigItem {
    public NotEnoughSpaceInfo() {
        setupLayout(2, 2131887562, 2131362614);
    }

    @Override
    public void onCreateView(@NonNull View view) {
        super.onCreateView(view);
        CharSequence cs = getTitleView().getText();
        cs = String.format(cs.toString(), 30);
        getTitleView().setText(cs);
    }
}
