/*
 * Hosts the scan-result fragment under a toolbar, passes it the launching intent's extras as
 * arguments, and forwards back and Up presses to it so it can log them before the activity closes.
 */
package com.samsung.android.voc.myproduct.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.R;

public class ProductRegisterScanResultActivity extends BaseActivity
{
	private ProductRegisterScanResultFragment mFragment;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_container);
		setActionBar();
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(com.samsung.android.loyalty.R.string.product_register_toolbar_title);
		}
		Intent intent = getIntent();
		String tag = ProductRegisterScanResultFragment.class.getSimpleName();
		// Only a fresh start creates and adds the fragment. After recreation the fragment manager
		// has already restored it, so it is looked up by the same tag; adding another would stack
		// a duplicate.
		if(savedInstanceState == null) {
			mFragment = new ProductRegisterScanResultFragment();
			Bundle bundle = intent.getExtras() ;
			mFragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().replace(br.org.elmetec.butler.R.id.container,mFragment,tag).commitAllowingStateLoss();
			// Runs the commit at once so the fragment is attached before onCreate returns.
			getSupportFragmentManager().executePendingTransactions();
		} else {
			mFragment = (ProductRegisterScanResultFragment) getSupportFragmentManager().findFragmentByTag(tag) ;
		}
	}

	@Override
	public void onBackPressed() {
		if(mFragment != null)
			mFragment.onBackPressed();

		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if(item.getItemId() == android.R.id.home) {
			if(mFragment != null)
				mFragment.onBackPressed();
			finish();
			return true ;
		}
		return super.onOptionsItemSelected(item);
	}
}
