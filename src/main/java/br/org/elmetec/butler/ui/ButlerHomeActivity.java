/*
 * Home screen that hosts ButlerHomeFragment under a toolbar with a back arrow and binds a
 * go-to-top button to the scroll view. On each resume it creates the fragment once, rebuilds the
 * toolbar and chooses between changeFragment and replaceFragment. The up arrow logs an event and
 * finishes the activity.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ButlerHomeFragment;
import br.org.elmetec.butler.ui.view.GoToTopButton;
import br.org.elmetec.butler.util.LogButler;

public class ButlerHomeActivity extends BaseFragmentActivity
{

	private Fragment mButlerHomeFragment;
	private ScrollView mButlerScrollview;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.butler_activity_home);

		mButlerScrollview = (ScrollView) findViewById(R.id.butler_scrollview);
		final GoToTopButton goToTopButton = (GoToTopButton) findViewById(R.id.butler_go_to_button);
		// The button is bound to the scroll view it scrolls back to the top.
		goToTopButton.init(mButlerScrollview);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Kept in a field so later resumes reuse the same instance.
		if(mButlerHomeFragment == null)
			mButlerHomeFragment = ButlerHomeFragment.newInstance();
		customizeToolbar();
		// This lookup goes through the framework FragmentManager, while BaseFragmentActivity
		// places fragments with the support manager.
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.Fragment fragment = fragmentManager
			.findFragmentByTag(mButlerHomeFragment.getClass().toString());

		// When nothing is found, changeFragment places the fragment only if the support manager
		// lacks its tag.
		if(fragment == null)
			changeFragment(mButlerHomeFragment);
		else
			replaceFragment(mButlerHomeFragment);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:
			{
				ConciergeSAManager.getInstance().eventLog("S000P901", "S000P9029");
				finish();
				break;
			}

		default:
			LogButler.print("onOptionsItemSelected::No event handled");
			break;
		}

		// Returns true for every item, including unhandled ones, so no item reaches other
		// handlers.
		return true;
	}

	private void customizeToolbar()
	{
		Toolbar mToolbar = (Toolbar)findViewById(
			R.id.butler_activity_home_toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("");

		TextView title = mToolbar.findViewById(
			R.id.butler_toolbar_title);
		final String currentCategoryTitle = getString(R.string.butler_concierge);
		title.setText(currentCategoryTitle);

		// Set after the action bar is installed so this icon replaces the default up arrow.
		mToolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
