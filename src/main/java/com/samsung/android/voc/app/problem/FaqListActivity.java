/*
 * Hosts a FaqListFragment as the only fragment in a toolbar container layout and passes the
 * launching intent's extras to it unchanged as its arguments. Selecting the home (up) action
 * records a usability event before the base class handles the selection.
 */
package com.samsung.android.voc.app.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class FaqListActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_toolbar_container);
		getWindow().setBackgroundDrawable(null);
		setActionBar();

		Intent intent = getIntent();

		Fragment frg = new FaqListFragment();
		// getExtras() returns null when the intent has no extras; FaqListFragment checks for null
		// arguments and then keeps its defaults.
		frg.setArguments(intent.getExtras());

		attachFragmentAsSingle(frg);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
			UsabilityLogger.eventLog("SFQ2", "EFQ11");

		return super.onOptionsItemSelected(item);
	}

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }
}
