/*
 * Base for screens sharing one collapsing-toolbar layout: subclasses supply the content fragment
 * and title, and onCreate inflates the layout, sets up scrolling and toolbar, then shows the
 * fragment. Both abstract methods run inside super.onCreate, so subclass state they rely on must
 * exist before that call.
 */
package com.samsung.android.voc.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ViewUtils;
import unnamed.ek1;

abstract public class ConfigBaseActivity extends BaseActivity {
    abstract public Fragment createContentFragment();

    abstract public String getToolbarTitle();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collapsing_toolbar_container);

        // These lookups only work after setContentView has inflated the layout.
        ViewUtils.enableScrollEffect(findViewById(R.id.scroll_view));
        initToolbar();
        ((CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar)).setTitle(getToolbarTitle());
        w().G(getToolbarTitle());
        findViewById(R.id.container).setBackgroundColor(ek1.c(this, R.color.sep_item_background));

        // Only add the content fragment on first creation; it is restored otherwise
        if (bundle == null) {
            showFragment(createContentFragment());
        }
    }
}
