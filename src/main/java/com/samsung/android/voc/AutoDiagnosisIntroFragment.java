/*
 * Shows the introductory screen of the auto-diagnosis flow: onCreateView inflates the layout and
 * sets the title, and a tap on the next area pushes an AutoDiagnosisListFragment through the main
 * activity. updateActionBar sets the up arrow and title display before the base class applies the
 * rest.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AutoDiagnosisIntroFragment extends FragmentBase {

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Methods override and implement
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Main layout
		_rootView = (View) inflater.inflate(R.layout.fragment_auto_diagnosis_intro, container, false);

		// Title
		_title = _mainActivity.getString(R.string.auto_diagnosis_intro_title);

		View nextLayout = _rootView.findViewById(R.id.nextLayout);
		nextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh list fragment is created on each tap, so repeated taps push separate
				// instances.
				_mainActivity.pushFragment(new AutoDiagnosisListFragment());
			}
		});
		
		return _rootView;
	}

	@Override
	public void updateActionBar() {
		ActionBar actionBar = _mainActivity.getActionBar();
		// Nothing is configured when the activity has no action bar.
		if (actionBar == null)
			return;

		// Display option
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

		// Update custom layout
		super.updateActionBar();
	}
	
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Data members
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	
	// UI
	protected View _rootView;

}
