/*
 * Builds a two-tab support screen backed by a ViewPager. The first page is always
 * OptimizationFragment, and the second is GalaxyShopFragment or AfterSalesServiceFragment, chosen
 * by the country check in checkTabTitle. onCreateView must run checkTabTitle and create
 * _fragmentList before it builds the adapter, because the adapter copies _secondTabTitle into its
 * titles at construction and getItem appends each new fragment to the list. Page changes restyle
 * the tab labels and log a screen id that addLog finds by indexing _fragmentList with the page
 * position.
 */
package com.samsung.android.voc;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportTabFragment extends FragmentBase implements IVocFragment {
	public static final String[] decodedStrings = new String[2];
	View _rootView = null;
	List<FragmentBase> _fragmentList = null;

	int _prePosition = 0;
	int _curPosition = 0;
	boolean _isJapanEnvironment = false;
	String _secondTabTitle = "";
	
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * This array is separate from the outer class's decodedStrings, and getItem caches its
		 * bundle key here.
		 */
		public static final String[] decodedStrings = new String[1];
		Context context;
		final int PAGE_COUNT = 2;
		/**
		 * The titles are captured once at construction, so a later change to _secondTabTitle does
		 * not update the shown title.
		 */
		private String tabtitles[] = new String[]{_mainActivity.getString(R.string.self_diagnosis_tab), _secondTabTitle};


		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public Fragment getItem(int position) {
			FragmentBase fragment = null;

			// Both pages receive the same arguments: one boolean flag set to true.
			Bundle args = new Bundle();
			String s_ = decodedStrings[0];
			if (s_ == null)
			{
				char[] chars = decryptChars("".toCharArray(), new char[]{});
				s_ = new String(chars).intern();
				decodedStrings[0] = s_;
			}
			args.putBoolean(s_, true);

			switch(position) {
			case 0:
				fragment = new OptimizationFragment();
				fragment.setArguments(args);
				
				_fragmentList.add(fragment);
				// The log call comes after the add, so on first creation index 0 of _fragmentList
				// already holds this fragment.
				addLog(position, -1, null);
				break;
			case 1:
				if (_isJapanEnvironment)
					fragment = new GalaxyShopFragment();
				else
					fragment = new AfterSalesServiceFragment();
				
				fragment.setArguments(args);
				
				_fragmentList.add(fragment);				
				break;
			}
			
			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as removed whenever the data set
			// changes, so pages are rebuilt through getItem.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabtitles[position];
		}
	}	
	
	// XORs the chars with the repeating key
	static char[] decryptChars(char[] chars, char[] salt)
	{
		// Works in place on chars and wraps the key index, so salt must be non-empty whenever
		// chars is non-empty.
		char[] result = chars;
		int i = 0;
		for (int c=0; c < result.length; c++)
		{
			result[c] = (char)(result[c] ^ salt[i++]);
			if (i >= salt.length)
				i = 0;
		}
		return result;
	}
	
	private void checkTabTitle() {
		String country = SupportTabFragment.this._mainActivity.getCountryCode();
		try {
			String s_ = decodedStrings[1];
			if (s_ == null)
			{
				char[] chars = decryptChars("".toCharArray(), new char[]{});
				s_ = new String(chars).intern();
				decodedStrings[1] = s_;
			}
			// A null country code throws here and is swallowed, leaving _isJapanEnvironment as it
			// was. The flag is only ever set to true and is never cleared.
			if(country.equals(s_)) {
				_isJapanEnvironment = true;
			}
		} catch(NullPointerException e) {
		};

		if(_isJapanEnvironment) {
			_secondTabTitle = SupportTabFragment.this._mainActivity.getString(R.string.galaxy_shop);
		} else {
			_secondTabTitle = SupportTabFragment.this._mainActivity.getString(R.string.after_sales_service);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_independentLogging = true;
		_rootView = inflater.inflate(R.layout.fragment_tab, container, false);

		_title = _mainActivity.getResources().getString(R.string.support);
		// This call must come before the adapter is created below, because the adapter reads
		// _secondTabTitle in its field initializer.
		checkTabTitle();
		
		this._fragmentList = new ArrayList<FragmentBase>();

		final TabLayout tabs = (TabLayout) _rootView.findViewById(R.id.tabs);
		final ViewPager pager = (ViewPager) _rootView.findViewById(R.id.pager);
		pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
		// A limit of 2 keeps both pages attached once they have been created.
		pager.setOffscreenPageLimit(2);
		tabs.setupWithViewPager(pager);
		
		// Assumes the tab strip is the TabLayout's first child, which is the same layout
		// setTabTextFontStyle walks.
		ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
		int tabsCount = vg.getChildCount();
		for (int j = 0; j < tabsCount; j++) {
			View tabViewChild = vg.getChildAt(j);
			tabViewChild.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTabTextFontStyle(tabs, position);
				addLog(position, -1, null);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		Bundle bundle = getArguments();
		if (bundle == null) {
			setTabTextFontStyle(tabs, 0);
		} else {
			String s_ = decodedStrings[0];
			if (s_ == null)
			{
				char[] chars = decryptChars("".toCharArray(), new char[]{});
				s_ = new String(chars).intern();
				decodedStrings[0] = s_;
			}
			// getInt returns 0 when the key is absent, so a bundle without it opens the first
			// page. The same index then chooses the bold label.
			pager.setCurrentItem(bundle.getInt(s_));
			String s_1 = decodedStrings[0];
			if (s_1 == null)
			{
				char[] chars = decryptChars("".toCharArray(), new char[]{});
				s_1 = new String(chars).intern();
				decodedStrings[0] = s_1;
			}
			setTabTextFontStyle(tabs, bundle.getInt(s_1));
		}
		
		addLog(_screenId, -1, null);

		return _rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	protected void setTabTextFontStyle(TabLayout tabs, final int selectedTabIndex) {
		try {
			// An out-of-range index, for example 2 with two tabs, returns without touching any
			// label.
			if (selectedTabIndex < 0 || tabs.getTabCount() <= selectedTabIndex)
			{
				return;
			}
			// With index 1 of two tabs, tab 0's text views become NORMAL and tab 1's become BOLD.
			for (int i = 0; i < tabs.getTabCount(); i++) {
				TabLayout.Tab tab = tabs.getTabAt(i);
				try {
					ViewGroup viewGroup = null;

					try {
						ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
						viewGroup = (ViewGroup) tabStrip.getChildAt(tab.getPosition());
					} catch (NullPointerException e) {
					};

					// If the strip lookup failed, viewGroup is null and this throws. The inner
					// catch then skips only this tab.
					int tabChildCount = viewGroup.getChildCount();

					for (int j = 0; j < tabChildCount; j++) {
						View tabViewChild = viewGroup.getChildAt(j);
						if (tabViewChild instanceof AppCompatTextView) {
							if (i == selectedTabIndex) {
								((AppCompatTextView) tabViewChild).setTypeface(null, Typeface.BOLD);
							} else {
								((AppCompatTextView) tabViewChild).setTypeface(null, Typeface.NORMAL);
							}
						}
					}
				} catch (NullPointerException e) {
				};
			}
		} catch (NullPointerException e) {
		};		
	}
	
	public void addLog(int specifiedActivePageIndex, int fragmentSeqNo, String additional)
	{
		// An empty list means no page has been created yet, so nothing is logged.
		if (_fragmentList == null || _fragmentList.size() == 0 || _fragmentList.size() < _prePosition)
			return;
		// Relies on fragments being appended in page order, so that the list index equals the page
		// position.
		addLog(getScreenId(_fragmentList.get(specifiedActivePageIndex).getClass().getSimpleName()), fragmentSeqNo, additional);
	}

	@Override
	public void updateActionBar() {
		ActionBar bar = _mainActivity.getSupportActionBar();
		// Without an action bar nothing is changed, and the base updateActionBar is not called
		// either.
		if (bar == null) {
			return;
		}
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
		super.updateActionBar();
	}	
}
