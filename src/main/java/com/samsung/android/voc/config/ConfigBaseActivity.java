/*
 * Base for settings screens. onCreate sets the toolbar layout, takes the title from the subclass
 * and attaches the subclass's fragment only on fresh creation, leaving restored fragments in
 * place. Subclasses must call super.onCreate, and getActionBarTitle runs during that call.
 */
package com.samsung.android.voc.config;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.samsung.android.community.R;
import com.samsung.android.voc.base.BaseActivity;

public abstract class ConfigBaseActivity  extends BaseActivity {

    protected abstract String getActionBarTitle();

    protected abstract Fragment createConfigFragment();

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        getSupportActionBar().setTitle(getActionBarTitle());
        findViewById(br.org.elmetec.butler.R.id.container).setBackground(null);
        if (savedInstanceState == null) {
            attachFragmentAsSingle(createConfigFragment());
        }
    }
}
