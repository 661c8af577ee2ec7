/*
 * Hosts the FAQ list screen. It sets up a toolbar container and passes its launch extras unchanged
 * to a new FaqListFragment as arguments. It then attaches that fragment as the only content.
 */
package com.samsung.android.voc.faq.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class FaqListActivity extends BaseGethelpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        getWindow().setBackgroundDrawable(null);
        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new FaqListFragment();
        fragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation logs a usability event first. Every item, including home, still goes
            // to the base class, and its result is returned.
            UsabilityLogger.eventLog("SFQ2", "EFQ11");
        }
        return super.onOptionsItemSelected(item);
    }
}
