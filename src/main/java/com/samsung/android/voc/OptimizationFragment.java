/*
 * Inflates the optimization page, sets its title and wires three links, each of which pushes a
 * freshly built page onto the main activity. _mainActivity must already be set when onCreateView
 * runs, since the title and every click use it.
 */
package com.samsung.android.voc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support tab's self-diagnosis page: opens the diagnosis run and the two optimizer pages.
 */
public class OptimizationFragment extends FragmentBase {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment system, which adds the returned
		// view to the container itself.
		View rootView = inflater.inflate(R.layout.fragment_optimization, container, false);
		_title = _mainActivity.getString(R.string.self_diagnosis_tab);

		rootView.findViewById(R.id.auto_diagnosis_link).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new fragment is built on every click, so repeated taps push separate pages.
				_mainActivity.pushFragment(new AutoDiagnosisIntroFragment());
			}
		});
		rootView.findViewById(R.id.ram_disk_optimization_link).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_mainActivity.pushFragment(new RamDiskOptimizationFragment());
			}
		});
		rootView.findViewById(R.id.unused_apps_link).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_mainActivity.pushFragment(new UnusedAppsFragment());
			}
		});
		return rootView;
	}
}
