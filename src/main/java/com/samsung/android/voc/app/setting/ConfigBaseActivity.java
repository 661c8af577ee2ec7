/*
 * Base for settings activities: each subclass gives a title and a fragment, and onCreate shows
 * that fragment in the single-fragment layout on the settings background.
 */
package com.samsung.android.voc.app.setting;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public abstract class ConfigBaseActivity extends BaseGethelpActivity {

    protected abstract String getActionBarTitle();

    protected abstract Fragment createConfigFragment();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_content);
        setActionBar();
        // setActionBar must run first, because the support action bar is read here.
        getSupportActionBar().setTitle(getActionBarTitle());
        findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(this, R.color.settings_main_background));

        // On recreation the fragment manager restores the existing fragment, so a new one is
        // attached only on first creation.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(createConfigFragment());
        }
    }
}
