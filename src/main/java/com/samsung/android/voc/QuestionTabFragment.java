/*
 * Hosts a two-page tab screen: a ViewPager backed by the inner adapter shows a CategoryFragment on
 * page 0 and a HistoryFragment on page 1, with a TabLayout bound to the pager for its titles. The
 * adapter appends each page fragment it builds to _fragmentList, which the page-change listener
 * and addLog read to log the visible screen. onCreateView must run first, since it creates
 * _fragmentList and the adapter, and an optional int argument picks the starting page. Selecting a
 * page bolds its tab title, and the options menu with the search action stays only on page 0.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionTabFragment extends FragmentBase implements IVocFragment {
	/**
	 * Lazily filled cache shared by all instances: slot 0 is the argument key for the starting
	 * page in onCreateView, slot 1 the link passed to performActionLink on search; each slot is
	 * decoded on first use and interned.
	 */
	public static final String[] decodedStrings = new String[2];
	View _rootView = null;
	List<FragmentBase> _fragmentList = null;
	int _prePosition = 0;
	int _curPosition = 0;

	// XORs the characters in place with a repeating key
	static char[] xorDecode(char[] $encoded, char[] key) {
		// j walks the key and wraps to 0 at its end, so a 3-char key over 5 chars uses key indexes
		// 0,1,2,0,1; the input array itself is changed and returned.
		for (int i = 0, j = 0; i < $encoded.length; i++) {
			$encoded[i] = (char)($encoded[i] ^ key[j]);
			j++;
			if (j >= key.length) {
				j = 0;
			}
		}
		return $encoded;
	}

	/**
	 * As an inner class it reads _mainActivity and _fragmentList from the enclosing fragment, so
	 * it must be built after both exist, as onCreateView does.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        final int PAGE_COUNT = 2;
        private String tabtitles[];
        /**
         * Shadows the outer cache, so keys decoded here are kept apart: slot 0 is the boolean key
         * given to both pages, slot 1 the int key carrying the history open type.
         */
        public static final String[] decodedStrings = new String[2];
        // XORs the characters in place with a repeating key
        static char[] xorDecode(char[] $encoded, char[] key) {
                for (int i = 0, j = 0; i < $encoded.length; i++) {
                       $encoded[i] = (char)($encoded[i] ^ key[j]);
                       j++;
                       if (j >= key.length) {
                             j = 0;
                       }
                }
                return $encoded;
        }

        Context context;

        public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
			tabtitles = new String[]
					{
						_mainActivity.getString(R.string.faqs),
						_mainActivity.getString(R.string.ask_and_error)
					};
        }

        @Override
        public int getCount() {
                return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {

			FragmentBase fragment = null;

            // Fragments are appended to _fragmentList in the order the pager requests them; any
            // position other than 0 or 1 returns null.
            switch (position) {
            case 0:
            	fragment = new CategoryFragment();
				Bundle args = new Bundle();
				if (decodedStrings[0] == null) {
					char[] $encoded = "".toCharArray();
					decodedStrings[0] =
							new String(xorDecode($encoded, new char[] {}
						)).intern();
				}
				args.putBoolean(decodedStrings[0], true);
				fragment.setArguments(args);
				_fragmentList.add(fragment);

				// Logged right after the append, so _fragmentList holds at least one entry when
				// addLog indexes it.
				addLog(position, -1, null);
				break;

            case 1:
            	fragment = new HistoryFragment();
				Bundle arg = new Bundle();
				if (decodedStrings[1] == null) {
					char[] $encoded = "".toCharArray();
					decodedStrings[1] =
							new String(xorDecode($encoded, new char[] {}
						)).intern();
				}
				arg.putInt(decodedStrings[1],
						HistoryFragment.FragmentOpenType.FEEDBACKS_HISTORY.ordinal());
				if (decodedStrings[0] == null) {
					char[] $encoded = "".toCharArray();
					decodedStrings[0] =
							new String(xorDecode($encoded, new char[] {}
						)).intern();
				}
				arg.putBoolean(decodedStrings[0], true);
				fragment.setArguments(arg);
				_fragmentList.add(fragment);
				break;
            }

            return fragment;
        }

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every item as changed, so after
			// notifyDataSetChanged it re-requests pages through getItem, which appends new
			// fragments.
			return POSITION_NONE;
		}

        @Override
        public CharSequence getPageTitle(int position) {
                return tabtitles[position];
        }
	}

	/**
	 * Logs under the screen id that getScreenId derives from the simple class name of the fragment
	 * stored at that index.
	 */
	public void addLog(
		int position, int type, String strParam) {
		// getClass throws NullPointerException while the list is still null, before onCreateView,
		// so the call returns without logging.
		try {
			_fragmentList.getClass();
		} catch(NullPointerException NPE) {
			return;
		}
		if (_fragmentList.size() == 0) { return;
		} else if (_fragmentList.size() >= _prePosition) {
			addLog(getScreenId(_fragmentList.get(position).getClass().
				getSimpleName()), type, strParam);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_category, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		_independentLogging = true;

		_rootView = inflater.inflate(R.layout.fragment_tab, container, false);

		_title = _mainActivity.getResources().getString(R.string.feedbacks);

        setHasOptionsMenu(true);

        _fragmentList = new ArrayList<FragmentBase>();

		//Initializing the TabLayout
		final TabLayout tabs = (TabLayout) _rootView.findViewById(R.id.tabs);

		final ViewPager pager = (ViewPager) _rootView.findViewById(R.id.pager);
		pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
		// A limit of 3 exceeds the two pages, so both pages stay created once the pager is laid
		// out.
		pager.setOffscreenPageLimit(3);
		tabs.setupWithViewPager(pager);

		// The TabLayout's first child is the strip holding one view per tab; setTabTextFontStyle
		// reads the same structure.
		ViewGroup _tabListBase = (ViewGroup) tabs.getChildAt(0);
		int tabViewCount = _tabListBase.getChildCount();
		for (int i = 0; i < tabViewCount; i++) {
			View tabView = _tabListBase.getChildAt(i);
			tabView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					setHasOptionsMenu(true);

				} else {
					setHasOptionsMenu(false);
				}

				setTabTextFontStyle(tabs, position);

				// Guards the index, since a page can be selected before the pager has requested
				// that many fragments.
				if (_fragmentList.size() > position) {
					addLog(getScreenId(_fragmentList.get(position).getClass().
						getSimpleName()), -1, null);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		Bundle bundle = getArguments();
		// A null bundle makes getClass throw, so the screen bolds tab 0, logs and returns early.
		try {
			bundle.getClass();
		} catch(NullPointerException NPE) {
			setTabTextFontStyle(tabs, 0);
			addLog(_screenId, -1, null);
			return _rootView;
		}
			if (decodedStrings[0] == null) {
				char[] $encoded = "".toCharArray();
				decodedStrings[0] =
						new String(xorDecode($encoded, new char[] {}
					)).intern();
			}
			// Bundle.getInt yields 0 for a missing key, so a bundle without it also opens page 0;
			// the same value picks the bolded tab.
			pager.setCurrentItem(bundle.getInt(decodedStrings[0]));

			if (decodedStrings[0] == null) {
				char[] $encoded = "".toCharArray();
				decodedStrings[0] =
						new String(xorDecode($encoded, new char[] {}
					)).intern();
			}
			setTabTextFontStyle(tabs, bundle.getInt(decodedStrings[0]));

			addLog(_screenId, -1, null);

		return _rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
		    case R.id.action_search:
				addLogForInteraction(0);
				if (decodedStrings[1] == null) {
					char[] $encoded = "".toCharArray();
					decodedStrings[1] =
							new String(xorDecode($encoded, new char[] {}
					)).intern();
				}
			    String query = decodedStrings[1];
			    performActionLink(query);
			    handled = true;
			    break;
		    default:
			    handled = super.onOptionsItemSelected(item);
			    break;
        }

        return handled;
	}

	/**
	 * Bolds the title at position and sets the others to normal: with two tabs and position 1, tab
	 * 0 turns normal and tab 1 bold. A position outside 0 to tabCount-1, such as -1, changes
	 * nothing, and a null tab or tab view is skipped.
	 */
	protected void setTabTextFontStyle(TabLayout tabs, int position) {
		try {
			tabs.getClass();
		} catch(NullPointerException NPE) {
			return;
		}
		if (position >= 0 && position < tabs.getTabCount()) {
			for (int i = 0; i < tabs.getTabCount(); i++) {
				TabLayout.Tab tab = tabs.getTabAt(i);
				try {
					tab.getClass();
				} catch(NullPointerException NPE) {
					continue;
				}
				ViewGroup _tabLayoutBase = (ViewGroup) tabs.getChildAt(0);

				ViewGroup vg = null;
				try {
					_tabLayoutBase.getClass();
					vg = (ViewGroup) _tabLayoutBase.getChildAt(tab.getPosition());
				} catch(NullPointerException NPE) {
					continue;
				}
				try {
					vg.getClass();
				} catch(NullPointerException NPE) {
					continue;
				}
				// Bold text for the selected tab, normal for the others
				for (int j = 0; j < vg.getChildCount(); j++) {
					View child = vg.getChildAt(j);
					if (child instanceof AppCompatTextView) {
						((AppCompatTextView) child).setTypeface(null,
								position == i ? Typeface.BOLD : Typeface.NORMAL);
					}
				}
			}
		}
	}

	@Override
	public void updateActionBar() {
		// With no action bar the method returns before super.updateActionBar runs.
		ActionBar actionBar = _mainActivity.getSupportActionBar();
		try {
			actionBar.getClass();
		} catch(NullPointerException NPE) {
			return;
		}
        int options =
            ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE;
        actionBar.setDisplayOptions(options);

        super.updateActionBar();
	}
}
