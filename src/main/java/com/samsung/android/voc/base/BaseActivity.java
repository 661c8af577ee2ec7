package com.samsung.android.voc.base;

/**
 * Base of the screens in this package's version: the common base activity (action bar, single
 * fragment, lifecycle), whose state counts as saved once its fragment manager has saved it.
 */
public abstract class BaseActivity extends com.samsung.android.voc.common.base.BaseActivity {
    @Override
    public boolean isSavedState() {
        return getSupportFragmentManager().isStateSaved();
    }
}
