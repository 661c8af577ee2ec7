package com.samsung.android.voc.app.license;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.setting.ConfigBaseActivity;

/**
 * The open-source licences screen (route "voc://view/license", opened from the version screen):
 * hosts LicenseFragment under the settings toolbar.
 */
public class LicenseActivity extends ConfigBaseActivity {

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.intro_license);
    }

    @Override
    protected Fragment createConfigFragment() {
        return new LicenseFragment();
    }
}
