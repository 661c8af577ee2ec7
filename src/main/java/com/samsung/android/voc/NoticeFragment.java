/*
 * Shows a list of notices fetched through the base class's request mechanism, and opens a detail
 * fragment for a tapped or preselected notice. onCreateView builds the views and adapter, reads an
 * optional id argument into _id, and calls requestNotice. requestNotice puts the screen into a
 * loading state and sends a NOTICE_LIST request. The reply arrives either in onServerResponse,
 * which fills _parameterMapList (the data behind the adapter) and opens the detail for any item
 * whose id equals _id, or in onException, which shows an error message in the empty view. Map and
 * bundle keys are built lazily by decodeString and cached in static arrays shared by every
 * instance.
 */
package com.samsung.android.voc;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.voc.engine.VocEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends FragmentBase {
    /**
     * Lazily filled cache of keys and text fragments: each slot stays null until first use, then
     * holds an interned string. Because the array is static, a value stored by one instance is
     * reused by all later ones.
     */
    public static final String[] _strings = new String[11];
    private static final String[] _itemClickStrings = new String[2];
    private static final String[] _adapterStrings = new String[2];
    private static final String _TAG = NoticeFragment.class.getSimpleName();

    protected ListAdapter _listAdapter;
    protected ListView _listView;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected ViewGroup _progressLayout;
    protected View _rootView = null;
    /**
     * One map per notice, in display order; the adapter, the click handler and goToDetailFragment
     * all index into this list by position, so it is cleared and refilled only through
     * requestNotice and onServerResponse.
     */
    protected final List<Map<String, Object>> _parameterMapList = new ArrayList<Map<String, Object>>();
    /**
     * Id of a notice to open as soon as the list arrives. It stays 0 when no arguments bundle is
     * given, and Bundle.getInt also yields 0 when the key is absent.
     */
    protected int _id;

    // Decodes a string by XOR-ing its characters with a repeating key.
    static char[] decodeString(char[] data, char[] key) {
        // XORs in place and returns the same array. The key index wraps, so with five data chars
        // and a two-char key the key positions used are 0, 1, 0, 1, 0.
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (key[keyIndex] ^ data[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_notice, container, false);

        _listAdapter = new ListAdapter();
        _listView = (ListView) _rootView.findViewById(R.id.noticeListView);
        _listView.setAdapter(_listAdapter);
        // The empty message is hidden whenever the adapter has rows and shown otherwise,
        // re-checked each time the ListView adds or removes a child view.
        _listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                _emptyTextView.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                _emptyTextView.setVisibility(_listAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stays -1 if the position lies beyond the list or the item has no id entry;
                // goToDetailFragment is still called with that position and id.
                int noticeId = -1;
                if (position < _parameterMapList.size()) {
                    Map<String, Object> parameterMap = _parameterMapList.get(position);
                    String mapKey = _itemClickStrings[0];
                    // Each cached string follows the same pattern: build it once with
                    // decodeString, intern it, and store it so later clicks skip the work.
                    if (mapKey == null) {
                        mapKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
                        _itemClickStrings[0] = mapKey;
                    }
                    if (parameterMap.containsKey(mapKey)) {
                        noticeId = (Integer) parameterMap.get(mapKey);
                    }

                    String logValue = _itemClickStrings[1];
                    if (logValue == null) {
                        logValue = new String(decodeString("".toCharArray(), new char[]{})).intern();
                        _itemClickStrings[1] = logValue;
                    }
                    addLog(0, new Object[]{logValue, noticeId});
                }

                // A user tap pushes the detail with a back-stack entry, so Back returns to this
                // list.
                goToDetailFragment(position, noticeId, true);
            }
        });

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        _title = _mainActivity.getString(R.string.notice);

        _emptyTextView = (TextView) _rootView.findViewById(R.id.emptyTextView);
        _emptyTextView.setText(_mainActivity.getString(R.string.empty_notice));
        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.openWifiConfigTextView);
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progressLayout);

        Bundle bundle = getArguments();
        // Calling getClass on a null bundle throws NullPointerException, so the catch branch is
        // the no-arguments path: the list is requested and _id keeps its current value.
        try {
            bundle.getClass();
        } catch (NullPointerException e) {

            requestNotice();

            return _rootView;
        }

        String argumentKey = _strings[0];
        if (argumentKey == null) {
            argumentKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[0] = argumentKey;
        }
        _id = bundle.getInt(argumentKey);

        requestNotice();

        return _rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items left by the previous screen before the base class adds
        // its own.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onException(int category, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
        // IMAGE_DOWNLOAD failures go to the base class, NOTICE_LIST failures are shown in this
        // screen, and all other request types are ignored.
        switch (requestType) {
        case IMAGE_DOWNLOAD:
            super.onException(category, requestType, statusCode, errorCode, errorMessage);

            break;
        case NOTICE_LIST:
            _progressLayout.setVisibility(View.GONE);
            _emptyTextView.setVisibility(View.VISIBLE);
            _listView.setVisibility(View.GONE);

            // Status code 12 shows the network error text plus an underlined link that opens the
            // Wi-Fi settings; any other status falls through to a check on errorCode.
            switch (statusCode) {
            case 12:
                _emptyTextView.setText(_mainActivity.getString(R.string.network_error_dialog_body));

                _openWifiConfigTextView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _mainActivity.openSetting(SettingUtility.SettingType.WIFI);
                    }
                });

                break;
            default:
                // Error code 4016 shows the ordinary empty-list text rather than an error.
                switch (errorCode) {
                case 4016:
                    _emptyTextView.setText(_mainActivity.getString(R.string.empty_notice));

                    break;
                default:
                    String codePrefix = _strings[9];
                    if (codePrefix == null) {
                        codePrefix = new String(decodeString("".toCharArray(), new char[]{})).intern();
                        _strings[9] = codePrefix;
                    }
                    String codeSuffix = _strings[10];
                    if (codeSuffix == null) {
                        codeSuffix = new String(decodeString("".toCharArray(), new char[]{})).intern();
                        _strings[10] = codeSuffix;
                    }
                    // The message is the server error text, then the cached prefix, the status
                    // code, and the suffix; for status 500 the number 500 sits between prefix and
                    // suffix.
                    _emptyTextView.setText(_mainActivity.getString(R.string.server_error) + codePrefix + statusCode + codeSuffix);

                    break;
                }

                break;
            }

            break;
        default:
            break;
        }
    }

    @Override
    public void onServerResponse(int category, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
        switch (requestType) {
        case NOTICE_LIST:
            // A null or empty reply hides the list and resets the empty text.
            if (parameterMapList != null && parameterMapList.size() != 0) {
                _listView.setVisibility(View.VISIBLE);
            } else {
                _listView.setVisibility(View.GONE);
                _emptyTextView.setText(_mainActivity.getString(R.string.empty_notice));
            }

            _progressLayout.setVisibility(View.GONE);
            // The empty view is made visible here, and the hierarchy listener hides it again once
            // the list adds row views.
            _emptyTextView.setVisibility(View.VISIBLE);

            // This is a null check on the reply. A null list leaves _parameterMapList empty, since
            // requestNotice cleared it.
            try {
                parameterMapList.getClass();
            } catch (NullPointerException e) {
                break;
            }

            // Appends to the list that requestNotice cleared, then tells the adapter to rebuild
            // its rows.
            _parameterMapList.addAll(parameterMapList);
            _listAdapter.notifyDataSetChanged();

            // Every item whose id matches _id is opened without a back-stack entry. An item
            // lacking the id key counts as id 0, so it matches when _id is 0.
            for (int i = 0; i < _parameterMapList.size(); i++) {
                Map<String, Object> parameterMap = _parameterMapList.get(i);

                int id = 0;
                String mapKey = _strings[8];
                if (mapKey == null) {
                    mapKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
                    _strings[8] = mapKey;
                }
                if (parameterMap.containsKey(mapKey)) {
                    id = (Integer) parameterMap.get(mapKey);
                }

                if (id == _id) {
                    goToDetailFragment(i, _id, false);
                }
            }

            break;
        default:
            super.onServerResponse(category, requestType, statusCode, parameterMapList);

            break;
        }
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = _mainActivity.getSupportActionBar();
        // This is a null check. With no support action bar, neither the display options nor the
        // base update are applied.
        try {
            actionBar.getClass();
        } catch (NullPointerException e) {
            return;
        }

        // setDisplayOptions with a single int replaces every current display flag with this bit
        // mask.
        actionBar.setDisplayOptions(12);

        super.updateActionBar();
    }

    protected void requestNotice() {
        // Shows the spinner and hides both message views until a reply or an error arrives.
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        // Clears the data first, so an empty list is shown during loading and onServerResponse
        // appends to an empty list.
        _parameterMapList.clear();
        _listAdapter.notifyDataSetChanged();

        // Request parameters are two fixed key/value pairs taken from the cache.
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        String firstKey = _strings[1];
        if (firstKey == null) {
            firstKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[1] = firstKey;
        }
        String firstValue = _strings[2];
        if (firstValue == null) {
            firstValue = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[2] = firstValue;
        }
        parameterMap.put(firstKey, firstValue);
        String secondKey = _strings[3];
        if (secondKey == null) {
            secondKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[3] = secondKey;
        }
        String secondValue = _strings[4];
        if (secondValue == null) {
            secondValue = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[4] = secondValue;
        }
        parameterMap.put(secondKey, secondValue);

        // The engine answers asynchronously, through onServerResponse or onException with
        // RequestType NOTICE_LIST.
        request(VocEngine.RequestType.NOTICE_LIST, parameterMap);
    }

    /**
     * Adapter over _parameterMapList, keyed by position. Item ids are plain positions, so they
     * change whenever the list is refilled.
     */
    protected class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return _parameterMapList.size();
        }

        @Override
        public Object getItem(int position) {
            return _parameterMapList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            Map<String, Object> item = _parameterMapList.get(position);
            // A recycled row already carries its ViewHolder as its tag, so the title view lookup
            // is done only when a row is first inflated.
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                String serviceName = _adapterStrings[0];
                if (serviceName == null) {
                    serviceName = new String(decodeString("".toCharArray(), new char[]{})).intern();
                    _adapterStrings[0] = serviceName;
                }
                // The inflater is fetched from the activity by service name, and the row is built
                // with the ListView as parent but not attached to it.
                view = ((LayoutInflater) _mainActivity.getSystemService(serviceName)).inflate(R.layout.listitem_notice, _listView, false);

                viewHolder = new ViewHolder();
                viewHolder._noticeItemTitleTextView = (TextView) view.findViewById(R.id.noticeItemTitleTextView);

                view.setTag(viewHolder);
            }

            String textKey = _adapterStrings[1];
            if (textKey == null) {
                textKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
                _adapterStrings[1] = textKey;
            }
            // This is a null check on the title. When the title is missing, the row is returned
            // without setting any text.
            String title = (String) item.get(textKey);
            try {
                title.getClass();
            } catch (NullPointerException e) {
                return view;
            }

            // Titles are parsed as HTML, so markup in the server text is rendered rather than
            // shown literally.
            viewHolder._noticeItemTitleTextView.setText(Html.fromHtml(title));

            return view;
        }

        protected class ViewHolder {
            protected TextView _noticeItemTitleTextView;
        }
    }

    protected void goToDetailFragment(int position, int noticeId, boolean addBackStack) {
        // Builds the detail arguments from the item at position. The id is passed in separately
        // because it may be -1 or _id rather than the item's own value.
        Map<String, Object> parameterMap = _parameterMapList.get(position);
        Bundle bundle = new Bundle();

        String intKey = _strings[5];
        if (intKey == null) {
            intKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[5] = intKey;
        }
        bundle.putInt(intKey, noticeId);
        String firstKey = _strings[6];
        if (firstKey == null) {
            firstKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[6] = firstKey;
        }
        // Each string is read from the item map and stored in the bundle under the same key; a
        // missing entry is stored as null.
        bundle.putString(firstKey, (String) parameterMap.get(firstKey));
        String secondKey = _strings[7];
        if (secondKey == null) {
            secondKey = new String(decodeString("".toCharArray(), new char[]{})).intern();
            _strings[7] = secondKey;
        }
        bundle.putString(secondKey, (String) parameterMap.get(secondKey));

        FragmentBase noticeDetailFragment = new NoticeDetailFragment();
        noticeDetailFragment.setArguments(bundle);

        // addBackStack is false when onServerResponse opens a preselected notice, and true for a
        // user tap.
        _mainActivity.pushFragment(noticeDetailFragment, addBackStack);
    }
}
