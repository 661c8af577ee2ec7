/*
 * Shows the apps in the activity's unused-app list with icon, label and size, lets the user tick
 * some or all of them, and uninstalls the ticked ones after a confirmation dialog.
 * generateAppDataMap fills _packageNameAppDataMap with one AppData per package; each size arrives
 * later through an observer callback that posts a list refresh to _handler. _checkedAppSet is the
 * shared selection: row checkboxes and the select-all checkbox write it, and the title, delete
 * menu item and select-all state are recomputed from it. Deletion runs on a worker thread that
 * waits for one result per selected package, then posts list and selection updates back through
 * _handler.
 */
package com.samsung.android.voc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.voc.optimizer.OptimizationManager;
import com.samsung.android.voc.optimizer.OptimizerBase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import com.samsung.android.voc.app.VocApplication;

public class UnusedAppsFragment extends FragmentBase {
	// Lazily decoded strings, filled on first use
	public static final String[] cachedStrings = new String[4];
	/**
	 * Log tag for every error logged here.
	 */
	private final static String _TAG = UnusedAppsFragment.class.getSimpleName();

	protected ViewGroup _rootView;
	/**
	 * Package names supplied by the activity; the adapter rows follow this list's order, and
	 * successful uninstalls remove entries from it.
	 */
	protected List<String> _unusedAppList;

	protected PackageManager _packageManager;
	/**
	 * One AppData per listed package. An entry is added before its label, icon or size is known,
	 * so the adapter can draw a row right away.
	 */
	protected final Map<String,AppData> _packageNameAppDataMap = new HashMap<String,AppData>();

	protected ListView _listView;
	protected ListAdapter _listAdapter;
	protected TextView _emptyTextView;
	protected View _headerView;
	protected TextView _headerTextView;

	protected View _checkBoxLayout;
	/**
	 * Package names the user has ticked; the total size, the delete menu item and the select-all
	 * checkbox are all derived from this set.
	 */
	protected final Set<String> _checkedAppSet = new HashSet<String>();
	protected CheckBox _allCheckBox;
	protected MenuItem _deleteMenuItem;
	protected ProgressDialog _deleteProgressDialog;

	/**
	 * Registered in onAttach and unregistered in onDetach; only the APP check result is handled,
	 * and other types fall through the switch untouched.
	 */
	protected final OptimizationManager.IListener _optimizationManagerListener = new OptimizationManager.IListener() {
		@Override
		public void onChecked(OptimizerBase.Type type, Bundle details) {
			switch (type) {
				case APP:
					generateAppDataMap();

					if (_listAdapter.getCount() == 0) {
						_headerTextView.setText(R.string.no_installed_apps);
						_headerView.setVisibility(View.GONE);
					} else {
						_headerView.setVisibility(View.VISIBLE);
						_headerTextView.setText(R.string.delete_apps_you_do_not_use);
					}

					break;
			}
		}

		@Override
		public void onOptimized(OptimizerBase.Type type, Bundle details) {
		}
	};

	/**
	 * Packages already in the map are skipped, so repeated calls from onChecked only load packages
	 * that are new since the last pass. Each new entry keeps size -1 until its stats callback
	 * fires.
	 */
	protected void generateAppDataMap() {
		for (final String packageName : _unusedAppList) {
			try {
				final AppData appData = new AppData();
				// The entry is stored before the package lookup, so a package that can't be
				// resolved still gets a row, with a null label and icon.
				if (!_packageNameAppDataMap.containsKey(packageName)) {
					_packageNameAppDataMap.put(packageName, appData);
				} else {
					continue;
				}

				try {
					final PackageInfo pi = _packageManager.getPackageInfo(packageName, 0);

					appData._name = pi.applicationInfo.loadLabel(_packageManager).toString();
					appData._icon = pi.applicationInfo.loadIcon(_packageManager);
				} catch (Exception e) {
					Log.e(_TAG, e.getMessage(), e);
				} // try

				// The method name is built once and kept in cachedStrings[3]; later calls reuse
				// the cached value.
				String methodName = cachedStrings[3];
				if (methodName == null) {
					char[] chars = decodeString("".toCharArray(), new char[] {});
					methodName = new String(chars).intern();
					cachedStrings[3] = methodName;
				}
				// The package size is queried through reflection and delivered to the observer
				final Method method = _packageManager.getClass().getMethod(methodName, String.class, IPackageStatsObserver.class);
				// The method returns before the stats are ready; the observer is called back
				// later, possibly on a different thread, which is why the adapter refresh is
				// posted to _handler.
				method.invoke(_packageManager, packageName, new IPackageStatsObserver.Stub() {
					@Override
					public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
						// Example: cache 2048 + code 10000 + data 500 gives a size of 12548 bytes.
						// Once this is set to 0 or more, the row shows a size instead of an empty
						// subtitle.
						appData._size = pStats.cacheSize + pStats.codeSize + pStats.dataSize;
						_handler.post(new Runnable() {
							@Override
							public void run() {
								_listAdapter.notifyDataSetChanged();
							}
						});
					}
				});
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
			} // try
		} // for

		// Posted so the list refresh and the header, empty-view and action-bar updates happen on
		// the handler's thread after the loop has added all entries.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				_listAdapter.notifyDataSetChanged();
				refreshListView();
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((VocApplication) _mainActivity.getApplication()).registerOptimizationManagerListener(_optimizationManagerListener);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items from other fragments or earlier inflations from piling up in
		// the same menu.
		menu.clear();
		inflater.inflate(R.menu.menu_unused_apps, menu);

		_deleteMenuItem = menu.findItem(R.id.action_delete);

		// The delete item starts hidden unless some package is already ticked.
		updateOptionsMenu();

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = (ViewGroup) inflater.inflate(R.layout.fragment_unused_apps, container, false);
		setHasOptionsMenu(true);

		_customActionBarView = _mainActivity.getLayoutInflater().inflate(R.layout.menu_unused_apps, null);

		_checkBoxLayout = _customActionBarView.findViewById(R.id.checkBoxLayout);

		_packageManager = _mainActivity.getPackageManager();
		_unusedAppList = _mainActivity.getUnusedAppList();

		// A recreated view starts from an empty map, so generateAppDataMap reloads every package.
		_packageNameAppDataMap.clear();
		// The adapter must exist before generateAppDataMap runs, because the runnables it posts
		// call _listAdapter.
		_listAdapter = new ListAdapter();
		generateAppDataMap();

		_emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
		_listView = (ListView) _rootView.findViewById(R.id.listView);
		_listView.setAdapter(_listAdapter);

		_headerView = inflater.inflate(R.layout.view_category_setting_header, _listView, false);
		_headerTextView = (TextView) _headerView.findViewById(R.id.titleTextView);
		
		// getClass() throws NullPointerException when the target is null, so this try acts as a
		// null check; this pattern repeats throughout the class.
		try {
			_headerTextView.getClass();
			if (_listAdapter.getCount() == 0) {
				_headerTextView.setText(R.string.no_installed_apps);
				_headerView.setVisibility(View.GONE);
			} else {
				_headerView.setVisibility(View.VISIBLE);
				_headerTextView.setText(R.string.delete_apps_you_do_not_use);
			}
		} catch (NullPointerException e) {
		}

		// The header is added with isSelectable false, so it does not take part in item clicks.
		_listView.addHeaderView(_headerView, null, false);

		_listView.setHeaderDividersEnabled(false);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addLogForInteraction(0);
				
				// A clicked row without a ViewHolder tag is ignored. Otherwise toggling the
				// checkbox runs its change listener, which updates _checkedAppSet.
				ListAdapter.ViewHolder viewHolder = (ListAdapter.ViewHolder) view.getTag();
				try {
					viewHolder.getClass();
				} catch (NullPointerException e) {
					return;
				}
				viewHolder._checkBox.setChecked(!viewHolder._checkBox.isChecked());
			}
		});

		_allCheckBox =  (CheckBox) _customActionBarView.findViewById(R.id.allCheckBox);
		_allCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addLogForInteraction(1);
				
				// Ticking selects every listed package, and unticking clears the whole selection,
				// not just the visible rows.
				if (_allCheckBox.isChecked()) {
					_checkedAppSet.addAll(_unusedAppList);
				} else {
					_checkedAppSet.clear();
				} // if

				_listAdapter.notifyDataSetChanged();
				updateTotalSizeText();
				updateOptionsMenu();
			}
		});
		
		updateTotalSizeText();

		_emptyTextView.setVisibility(View.GONE);
		return _rootView;
	}

	@Override
	public void onDetach() {
		((VocApplication) _mainActivity.getApplication()).unregisterOptimizationManagerListener(_optimizationManagerListener);
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		final AlertDialog alertDialog;
		switch (item.getItemId()) {
			case R.id.action_delete:
				alertDialog = new AlertDialog.Builder(_mainActivity)
						.setTitle(getResources().getQuantityString(R.plurals.app_delete, _checkedAppSet.size(), _checkedAppSet.size()))
						.setMessage(String.format(_mainActivity.getString(R.string.applications_will_be_deleted), _checkedAppSet.size()))
						.setPositiveButton(R.string.ask_and_report_screenshot_viewer_delete, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								addLogForInteraction(2);
								
								// The progress dialog is opened on the UI thread before the worker
								// starts, so it is already showing when the worker's dismiss runs.
								_deleteProgressDialog = ProgressDialog.show(_mainActivity, _mainActivity.getString(R.string.please_wait), _mainActivity.getResources().getQuantityString(R.plurals.deleting_packages, _checkedAppSet.size(), _checkedAppSet.size()), true);
								// uninstallSelectedPackages blocks until every delete has
								// reported, so it runs off the UI thread.
								new Thread(new Runnable() {
									@Override
									public void run() {
										uninstallSelectedPackages();
										// Posted after uninstallSelectedPackages has posted its
										// own list update, so the handler runs that update before
										// this dismiss.
										_handler.post(new Runnable() {
											@Override
											public void run() {
												_deleteProgressDialog.dismiss();
												_deleteProgressDialog = null;
											}
										});
									}
								}).start();
							}
						})
						.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setCancelable(true)
						.create();
				alertDialog.setCanceledOnTouchOutside(true);
				alertDialog.show();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}


		return result;
	}

	protected void refreshListView() {
		try {
			_listAdapter.getClass();
		} catch (NullPointerException e) {
			return;
		}

		try {
			_checkBoxLayout.getClass();
			_checkBoxLayout.setVisibility(_listAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		} catch (NullPointerException e) {
		}

		try {
			_headerTextView.getClass();
			if (_listAdapter.getCount() == 0) {
				_headerTextView.setText(R.string.no_installed_apps);
				_headerView.setVisibility(View.GONE);	
			} else {
				_headerTextView.setText(R.string.delete_apps_you_do_not_use);
			}
		} catch (NullPointerException e) {
		}

		try {
			_emptyTextView.getClass();
			try {
				_headerView.getClass();
				_handler.post(new Runnable() {
					@Override
					public void run() {
						_emptyTextView.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
					}
				});
			} catch (NullPointerException e) {
			}
		} catch (NullPointerException e) {
		}

		updateActionBar();
	}

	/**
	 * Each selected package gets exactly one semaphore release, either from its observer or from
	 * the catch block, so the acquire below returns once all deletes have finished or failed.
	 */
	protected void uninstallSelectedPackages() {
		// Starts at zero, so the acquire blocks until releases arrive.
		final Semaphore deleteWaitSemaphore = new Semaphore(0);
		final List<String> uninstalledPackageList = new ArrayList<String>();
		for (final String packageName : _checkedAppSet) {
			try {
				final IPackageDeleteObserver.Stub observer = new IPackageDeleteObserver.Stub() {
					@Override
					public void packageDeleted(String deletedPackageName, int returnCode) throws RemoteException {
						// 1 is PackageManager.DELETE_SUCCEEDED; a failed or cancelled delete keeps the app listed
						if (returnCode == 1) {
							// Records the package name captured from the loop, not the name
							// reported by the callback.
							uninstalledPackageList.add(packageName);
						}
						deleteWaitSemaphore.release();
					}
				};

				// Built once and cached in cachedStrings[2], the same way the stats method name is
				// cached.
				String methodName = cachedStrings[2];
				if (methodName == null) {
					char[] chars = decodeString("".toCharArray(), new char[] {});
					methodName = new String(chars).intern();
					cachedStrings[2] = methodName;
				}
				// The package is deleted through reflection; the observer signals completion
				final Method method = _packageManager.getClass().getMethod(methodName, String.class, IPackageDeleteObserver.class, int.class);
				// Called with 0 as the flags argument. The call returns before the delete
				// completes, and the result arrives through the observer.
				method.invoke(_packageManager, packageName, observer, 0);
			} catch (Exception e) {
				Log.e(_TAG, e.getMessage(), e);
				// No callback will come for this package, so do not wait for it
				deleteWaitSemaphore.release();
			} // try
		} // for

		try {
			// Waits for one permit per selected package. Example: with 3 ticked packages and one
			// failed reflective call, two observer releases and one catch release make the three
			// permits.
			deleteWaitSemaphore.acquire(_checkedAppSet.size());
		} catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e);
		} // try

		// The list, selection and views are changed on the handler's thread; only packages whose
		// observer reported success are dropped from both the list and the selection.
		_handler.post(new Runnable() {
			@Override
			public void run() {
				// Packages that failed to delete stay both listed and ticked.
				for (final String packageName : uninstalledPackageList) {
					_unusedAppList.remove(packageName);
					_checkedAppSet.remove(packageName);
				}
				_listAdapter.notifyDataSetChanged();
				updateDeleteAllCheckBox();
				updateTotalSizeText();
				updateOptionsMenu();
				refreshListView();
			}
		});
	}

	@Override
	public void updateActionBar() {
		final android.support.v7.app.ActionBar actionBar = _mainActivity.getSupportActionBar();

		try {
			actionBar.getClass();
		} catch (NullPointerException e) {
			return;
		}

		// A null or empty list shows the plain title; otherwise the custom view with the
		// select-all checkbox and the selection title is shown.
		try {
			_unusedAppList.getClass();
			if (_unusedAppList.size() > 0) {	
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
			} else {
				_title = _mainActivity.getString(R.string.uninstall_unusedapp);	
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);	
			}
		} catch (NullPointerException e) {
			_title = _mainActivity.getString(R.string.uninstall_unusedapp);	
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
		}
		
		super.updateActionBar();
	}

	protected void updateDeleteAllCheckBox() {
		// Ticked only when something is selected and everything is selected. Example: 3 listed and
		// 3 checked gives ticked; 0 listed and 0 checked stays unticked because of the size > 0
		// test.
		_allCheckBox.setChecked(_checkedAppSet.size() > 0 && _checkedAppSet.size() == _unusedAppList.size());
	}

	protected void updateOptionsMenu() {
		try {
			_deleteMenuItem.getClass();
			_deleteMenuItem.setVisible(_checkedAppSet.size() > 0);
		} catch (NullPointerException e) {
		}
	}

	protected void updateTotalSizeText() {
		// Packages with no map entry or whose size is still -1 are left out of the sum. Example:
		// ticked sizes 1000 and -1 give a total of 1000 bytes.
		if (_checkedAppSet.size() > 0) {
			long totalByte = 0;
			for (String packageName : _checkedAppSet) {
				try {
					final AppData appData = _packageNameAppDataMap.get(packageName);
					appData.getClass();
					if (appData._size >= 0) {
						totalByte += appData._size;
					}
				} catch (NullPointerException e) {
				}
			}

			final String totalByteText = Utility.getHumanFriendlySizeString(totalByte);
			String countSuffix = cachedStrings[0];
			if (countSuffix == null) {
				char[] chars = decodeString("".toCharArray(), new char[] {});
				countSuffix = new String(chars).intern();
				cachedStrings[0] = countSuffix;
			}
			String sizeSuffix = cachedStrings[1];
			if (sizeSuffix == null) {
				char[] chars = decodeString("".toCharArray(), new char[] {});
				sizeSuffix = new String(chars).intern();
				cachedStrings[1] = sizeSuffix;
			}
			// Title is the checked count, a cached suffix, the formatted byte total, and a second
			// cached suffix, joined in that order.
			_title = _checkedAppSet.size() + countSuffix + totalByteText + sizeSuffix;
		} else {
			_title = _mainActivity.getString(R.string.select_items);
		}
		// The title is written straight into the custom action bar view, so it updates even while
		// the fragment's own action bar refresh is not running.
		final TextView titleTextView = (TextView) _customActionBarView.findViewById(R.id.titleTextView);
		titleTextView.setText(Utility.supportArabicNumber(_title));
	}

	protected class AppData {
		protected Drawable _icon;
		protected String _name;
		/**
		 * -1 means the size has not been reported yet; row text and totals treat any negative size
		 * as unknown.
		 */
		protected long _size = -1;
	}

	/**
	 * XORs each character in place with the key, cycling through the key. Example: a 5-character
	 * input with a 3-character key uses key positions 0, 1, 2, 0, 1. The input array itself is
	 * returned.
	 */
	static char[] decodeString(char[] encodedString, char[] encodeKey) {
	    int j = 0;
	    for (int i=0; i<encodedString.length; i++) {
	        encodedString[i]= (char) (encodedString[i] ^ encodeKey[j]);
	    	j++;
	    	if (j>=encodeKey.length) {
	    		j = 0;
	    	}
		}
    	return encodedString;
    }
	protected class ListAdapter extends BaseAdapter {
		/**
		 * Holds the service name used to get the LayoutInflater, computed on first use.
		 */
		public final static String[] decodedStrings = new String[1];
		
		/**
		 * Same in-place repeating-key XOR as decodeString, kept inside the adapter.
		 */
		static char[] decodeAdapterString(char[] encodedString, char[] encodeKey) {
		    int j = 0;
		    for (int i=0; i<encodedString.length; i++) {
		        encodedString[i]= (char) (encodedString[i] ^ encodeKey[j]);
		    	j++;
		    	if (j>=encodeKey.length) {
		    		j = 0;
		    	}
			}
	    	return encodedString;
	    }
		@Override
		public int getCount() {
			return _unusedAppList.size();
		}

		@Override
		public Object getItem(int position) {
			return _unusedAppList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row reuses its ViewHolder; a new row is inflated and gets a single checkbox
		 * listener that later rows reuse.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			
			try {
				convertView.getClass();
				viewHolder = (ViewHolder) convertView.getTag();	
			} catch (NullPointerException e) {
				String serviceName = decodedStrings[0];
				if (serviceName == null) {
					char[] chars = decodeAdapterString("".toCharArray(), new char[] {});
					serviceName = new String(chars).intern();
					decodedStrings[0] = serviceName;
				}
				// The inflater is fetched as a system service by the cached name; rows are
				// inflated against _listView without being attached to it.
				convertView = ((LayoutInflater) _mainActivity.getSystemService(serviceName)).inflate(R.layout.listitem_unused_app, _listView, false);
				viewHolder = new ViewHolder();
				viewHolder._iconImageView = (ImageView) convertView.findViewById(R.id.iconImageView);
				viewHolder._titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
				viewHolder._subTitleTextView = (TextView) convertView.findViewById(R.id.subTitleTextView);
				viewHolder._checkBox =  (CheckBox) convertView.findViewById(R.id.checkBox);
				viewHolder._checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The package comes from the checkbox tag rather than a captured position,
						// so a recycled row always updates the package it currently shows.
						final String packageName = (String) buttonView.getTag();
						try {
							packageName.getClass();
							if (isChecked) {
								_checkedAppSet.add(packageName);
							} else {
								_checkedAppSet.remove(packageName);
							}
						} catch (NullPointerException e) {
						}

						updateDeleteAllCheckBox();
						updateTotalSizeText();
						updateOptionsMenu();	
					}
				});
				convertView.setTag(viewHolder);
			}

			// generateAppDataMap puts an entry for every listed package, so each row is expected
			// to find its AppData here.
			final String packageName = (String) getItem(position);
			final AppData appData = _packageNameAppDataMap.get(packageName);

			viewHolder._iconImageView.setImageDrawable(appData._icon);
			viewHolder._titleTextView.setText(appData._name);
			if (appData._size >= 0) {
				final String sizeText = Utility.getHumanFriendlySizeString(appData._size);
				viewHolder._subTitleTextView.setText(sizeText);
			} else {
				viewHolder._subTitleTextView.setText("");
			}
			// The tag must be set before setChecked; otherwise, when a recycled checkbox changes
			// state, its listener would record the previous row's package.
			viewHolder._checkBox.setTag(packageName);
			viewHolder._checkBox.setChecked(_checkedAppSet.contains(packageName));

			return convertView;
		}

		protected class ViewHolder {
			protected ImageView _iconImageView;
			protected TextView _titleTextView;
			protected TextView _subTitleTextView;
			protected CheckBox _checkBox;
		}
	}
}
