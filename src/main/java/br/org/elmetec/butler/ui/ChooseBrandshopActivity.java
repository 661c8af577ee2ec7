/*
 * Store-search screen that hosts ChooseBrandshopFragment and relays connectivity to it. It
 * registers itself as BaseActivity's connection listener, so each connectivity broadcast reaches
 * onConnectionChanged, which shows the offline toast, toggles tagged views and passes the state on
 * to the fragment while it is added. The fragment also receives each pass over the tagged views
 * through stateConnectionStateInComponentsChanged.
 */
package br.org.elmetec.butler.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.ui.fragment.ChooseBrandshopFragment;
import br.org.elmetec.butler.util.LogButler;

public class ChooseBrandshopActivity extends BaseFragmentActivity implements
	BaseActivity.ConnectionListener
{
	private ChooseBrandshopFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.butler_activity_choose_brandshop);
		mNoInternetContainer = (LinearLayout) findViewById(R.id.butler_no_internet_container);
		mNoInternetAvailable = (TextView) findViewById(R.id.butler_no_internet_available);
		// On recreation, a fragment with the same tag may already be restored. In that case
		// changeFragmentOrAdd does not add this new instance and the restored one is kept instead.
		buildChooseBrandshopFragment();
		// Without this the base receiver ignores broadcasts, so neither the views nor the fragment
		// would follow connectivity.
		setConnectionListener(this);
	}

	private void buildChooseBrandshopFragment()
	{
		fragment = ChooseBrandshopFragment.
			newInstance();
		changeFragmentOrAdd(fragment);
		// commit is asynchronous, so a newly added fragment is not listed yet and the field keeps
		// the new instance; a fragment restored on recreation is listed and replaces it.
		for (Fragment existing : getSupportFragmentManager().getFragments())
		{
			if (existing instanceof ChooseBrandshopFragment)
			{
				fragment = (ChooseBrandshopFragment) existing;
				break;
			}
		}
		customizeToolbar();
	}

	private void customizeToolbar()
	{
		Toolbar mToolbar = (Toolbar)findViewById(
			R.id.butler_activity_store_toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("");

		TextView title =  mToolbar.findViewById(
			R.id.butler_toolbar_title);
		String currentCategoryTitle = getString(R.string.butler_search_store);
		// Falls back to an empty title when the string lookup returns null.
		currentCategoryTitle = currentCategoryTitle != null ? currentCategoryTitle : "";
		title.setText(currentCategoryTitle);

		mToolbar.setNavigationIcon(R.drawable.butler_ic_back_btt);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
		case android.R.id.home:
			{
				ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9093");
				finish();
				break;
			}

		default:
			LogButler.print("onOptionsItemSelected::No event handled");
			break;
		}

		return true;
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		// The receiver has already toggled the tagged views before calling here, so each broadcast
		// applies the state twice and the fragment's state hook runs twice.
		handleInternetConnection(connected);
		if((fragment != null) && (fragment instanceof ChooseBrandshopFragment))
		{
			// Guards against calling into a fragment that is not attached to this activity.
			if(fragment.isAdded())
				fragment.onConnectionChanged(connected);
		}

	}

	@Override
	public void stateConnectionStateInComponentsChanged(boolean enable) {
		if((fragment != null) && (fragment instanceof ChooseBrandshopFragment))
		{
			// Also reached from onCreate-time connection passes before the fragment is added,
			// which this check skips.
			if(fragment.isAdded())
				fragment.stateConnectionStateInComponentsChanged(enable);
		}
	}

	@Override
	public void onNeutralButtonClick(int id) {
		super.onNeutralButtonClick(id);
	}
}
