/*
 * Hosts the product edit screen. It reads a long product id from the launching intent's extras and
 * attaches a single ProductEditFragment for it. If the intent or its extras are absent, no
 * fragment is attached.
 */
package com.samsung.android.voc.myproduct.edit;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.voc.base.BaseActivity;

public class ProductEditActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968611);
        setActionBar();

        Intent intent = getIntent();
        if (null != intent) {
            Bundle b = intent.getExtras();
            if (null != b) {
                // getLong yields 0 when the key is missing, and the id is then passed on as a
                // string, e.g. 42 becomes "42".
                long productId = b.getLong("productId");
                Fragment fragment = ProductEditFragment.newInstance(productId + "");
                attachFragmentAsSingle(fragment);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
