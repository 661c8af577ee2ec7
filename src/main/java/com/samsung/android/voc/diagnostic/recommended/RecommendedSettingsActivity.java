/*
 * Hosts a recommended-settings fragment in a toolbar container layout and passes the launching
 * intent's extras to it as its arguments; a tap on the home button is logged and then handled as
 * usual by BaseActivity.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.recommended.RecommendedSettingsFragment;
import com.samsung.android.voc.diagnostic.R;

public class RecommendedSettingsActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_activity_toolbar_container);
		// Clears the window background, so only the inflated layout paints behind the content.
		getWindow().setBackgroundDrawable(null);

		setActionBar();

		// getExtras() is null when the intent carries no extras, and the fragment then gets null
		// arguments.
		Bundle extras = getIntent().getExtras();
		Fragment fragment = new RecommendedSettingsFragment();
		fragment.setArguments(extras);

		attachFragmentAsSingle(fragment);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// There is no break and no return here, so the home press is logged and still reaches
			// the base handling below.
			UsabilityLogger.eventLog("SPC3", "EPC31");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public BaseActivityManager getBaseActivityManager()
	{
		return null;
	}
}
