/*
 * Shows the outcome of an auto-diagnosis run as a list under a summary header. onCreateView reads
 * the success list and failure-message map from the arguments, and initList merges their types
 * into one display order. It then binds a ListAdapter whose rows show each type's title with a
 * success, fail or untested status. The header shows today's date and the failure count, and the
 * two menu items pass fixed action strings to performActionLink. Both argument entries must be
 * present, since onCreateView and initList use them without null checks.
 */
package com.samsung.android.voc;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.voc.AutoDiagnosisListFragment.SubDiagnosisType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AutoDiagnosisResultFragment extends FragmentBase {

	private static final String _TAG = AutoDiagnosisResultFragment.class.getSimpleName();

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Methods override and implement
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate
		_rootView = (ViewGroup) inflater.inflate(R.layout.fragment_auto_diagnosis_result, container, false);
		
		// Config
		setHasOptionsMenu(true);
		
		// Argument
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Each key is checked for presence and type before the unchecked cast; a missing or
			// wrongly typed entry leaves the field null.
			if (bundle.containsKey("successTypeList") && bundle.getSerializable("successTypeList") instanceof ArrayList<?>)
				_successTypeList = (ArrayList<SubDiagnosisType>)bundle.getSerializable("successTypeList");
			
			if (bundle.containsKey("failStringIdByTypeMap") && bundle.getSerializable("failStringIdByTypeMap") instanceof HashMap<?, ?>)
				_failStringIdByTypeMap = (HashMap<SubDiagnosisType, Integer>)bundle.getSerializable("failStringIdByTypeMap");
		}
		
		// List
		initList();
		// initList has already run, so the adapter's getCount sees the merged list as soon as it
		// is attached.
		_resultListAdapter = new ListAdapter();
		_resultListView = (ListView)_rootView.findViewById(R.id.resultListView);
		_resultListView.setAdapter(_resultListAdapter);
		
		// Add header
		View headerView = inflater.inflate(R.layout.view_diagnosis_result_header, _resultListView, false);
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String date = simpleDateFormat.format(new Date());
		// Reorders the yyyyMMdd string into day/month/year with slashes by slicing characters 6–8,
		// 4–6 and 0–4, regardless of the locale's usual date order.
		date = date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + date.substring(0, 4);
		
		TextView dateTextView = (TextView)headerView.findViewById(R.id.dateTextView);
		TextView resultTextView = (TextView)headerView.findViewById(R.id.resultTextView);
		
		dateTextView.setText(_mainActivity.getResources().getString(R.string.last_tested) + " " + date);
		
		// The header states the failure count; with no failures the result line is hidden
		// entirely.
		if (_failStringIdByTypeMap.size() > 0)
			resultTextView.setText(_failStringIdByTypeMap.size() + " " + _mainActivity.getString(R.string.auto_diagnosis_fail));
		else
			resultTextView.setVisibility(View.GONE);
		
		// The header takes the list's first row, while the adapter's own positions still start at
		// 0.
		_resultListView.addHeaderView(headerView);
		_resultListView.setHeaderDividersEnabled(false);
		
		return _rootView;
	}

	@Override
	public void updateActionBar() {
		ActionBar actionBar = _mainActivity.getActionBar();
		if (actionBar == null)
			return;
		
		// Display option
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		
		// Title
		_title = _mainActivity.getString(R.string.auto_diagnosis_result_title);

		// Update custom layout
		super.updateActionBar();
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves only this fragment's menu resource in the menu.
		menu.clear();
		inflater.inflate(R.menu.menu_auto_diagnosis_result, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		// Returns true for the two handled items; any other item falls through to the base class.
		switch (item.getItemId()) {
		case R.id.action_faq: {
			performActionLink("voc://view/categories");
			break;
		}
		case R.id.action_ask: {
			performActionLink("voc://view/ask");
			break;
		}
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	
	
	/**
	 * Builds the display order: successes in their passed order, then failed types in the map's
	 * key order, which HashMap leaves unspecified. A type present in both inputs appears twice.
	 * Titles are mapped for eleven types, and a type without an entry gets a null title.
	 */
	protected void initList() {
        _subDiagnosisTypeList.clear();
        _subDiagnosisTypeList.addAll(_successTypeList);
        _subDiagnosisTypeList.addAll(new ArrayList<SubDiagnosisType>(_failStringIdByTypeMap.keySet()));
        
        _subDiagnosisTitleByTypeMap.clear();
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.BATTERY_HEALTH, _mainActivity.getString(R.string.auto_diagnosis_battery));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.ACCELEROMETER, _mainActivity.getString(R.string.auto_diagnosis_accelerometer));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.GYROSCOPE, _mainActivity.getString(R.string.auto_diagnosis_gyroscope));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.MAGNETIC, _mainActivity.getString(R.string.auto_diagnosis_magnetic));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.ORIENTATION, _mainActivity.getString(R.string.auto_diagnosis_orientation));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.PROXIMITY, _mainActivity.getString(R.string.auto_diagnosis_proximity));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.VOLUME, _mainActivity.getString(R.string.auto_diagnosis_volume));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.RECORD, _mainActivity.getString(R.string.auto_diagnosis_record));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.VIBRATION, _mainActivity.getString(R.string.auto_diagnosis_vibration));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.AP, _mainActivity.getString(R.string.auto_diagnosis_ap));
        _subDiagnosisTitleByTypeMap.put(SubDiagnosisType.BLUETOOTH, _mainActivity.getString(R.string.auto_diagnosis_bluetooth));
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Definitions
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////////

	protected class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return _subDiagnosisTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			return _subDiagnosisTypeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			ViewHolder viewHolder = null;
			
			String title = _subDiagnosisTitleByTypeMap.get(_subDiagnosisTypeList.get(position));
			
			// Recycled views carry their ViewHolder in the tag, so findViewById runs only when a
			// row is first inflated.
			if (itemView == null) {
				LayoutInflater layoutInflater = (LayoutInflater)_mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemView = layoutInflater.inflate(R.layout.listitem_auto_diagnosis_result, _resultListView, false);
				
				viewHolder = new ViewHolder();
				viewHolder._titleTextView = (TextView)itemView.findViewById(R.id.titleTextView);
				viewHolder._resultTextView = (TextView)itemView.findViewById(R.id.resultTextView);
				viewHolder._detailTextView = (TextView)itemView.findViewById(R.id.noticeTextView);
				
				itemView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)itemView.getTag();
			}
			
			viewHolder._titleTextView.setText(title);
			// Success is checked before failure, so a type present in both inputs shows as
			// success; a type in neither shows untested.
			if (_successTypeList.contains(_subDiagnosisTypeList.get(position))) {
				viewHolder._resultTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_success));
				viewHolder._resultTextView.setTextColor(_mainActivity.getResources().getColor(R.color.o));
				// Every branch sets the detail view's visibility, so a recycled row never keeps a
				// failure message from another position.
				viewHolder._detailTextView.setVisibility(View.GONE);
			} else if (_failStringIdByTypeMap.containsKey(_subDiagnosisTypeList.get(position))) {
				viewHolder._resultTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_fail));
				viewHolder._resultTextView.setTextColor(_mainActivity.getResources().getColor(R.color.tw));
				// The map value is a string resource id, resolved here to the failure message.
				viewHolder._detailTextView.setText(_mainActivity.getString(_failStringIdByTypeMap.get(_subDiagnosisTypeList.get(position))));
				viewHolder._detailTextView.setVisibility(View.VISIBLE);
			} else {
				viewHolder._resultTextView.setText(_mainActivity.getString(R.string.auto_diagnosis_untested));
				viewHolder._resultTextView.setTextColor(_mainActivity.getResources().getColor(R.color.ty));
				viewHolder._detailTextView.setVisibility(View.GONE);
			}
			
			return itemView;
		}

		protected class ViewHolder {
			protected TextView _titleTextView;
			protected TextView _resultTextView;
			protected TextView _detailTextView;
		}
	}

	
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Data members
	//
	// ////////////////////////////////////////////////////////////////////////////////////////////////
	
	// Data
	protected ArrayList<SubDiagnosisType> _successTypeList;
	/**
	 * Keys are failed types; values are string resource ids for their messages.
	 */
	protected Map<SubDiagnosisType, Integer> _failStringIdByTypeMap;
	/**
	 * Rebuilt by initList and indexed directly by the adapter.
	 */
	protected final List<SubDiagnosisType> _subDiagnosisTypeList = new ArrayList<SubDiagnosisType>();
	protected final Map<SubDiagnosisType, String> _subDiagnosisTitleByTypeMap = new HashMap<SubDiagnosisType, String>();

	// UI
	protected ViewGroup _rootView;
	protected ListView _resultListView;
	protected ListAdapter _resultListAdapter;
	
}
