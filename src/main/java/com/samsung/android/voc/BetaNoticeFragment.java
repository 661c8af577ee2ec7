/*
 * Shows a list of beta notices fetched from the server and opens a detail screen for the notice
 * the user taps. onCreateView builds the views and queues requestNotice, which clears the shared
 * _parameterMapList and sends a BETA_NOTICE_LIST request with a parameter map. The reply comes
 * back through onServerResponse, which fills the list and may open a notice on its own, or through
 * onException, which shows an error message. The adapter reads rows straight from
 * _parameterMapList, so every change to that list must be followed by notifyDataSetChanged.
 */
package com.samsung.android.voc;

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
import com.samsung.android.voc.common.devicesettings.SettingsType;

public class BetaNoticeFragment extends FragmentBase {
    /**
     * Cache of lazily built strings shared by every instance; each slot is computed the first time
     * it is needed, interned, and reused after that.
     */
    public static final String[] decodedStrings = new String[12];

    /**
     * XORs each char of the first array with the second array, starting the second array again
     * from its start when it runs out; the first array is changed in place and returned. A
     * non-empty first array with an empty second array would throw ArrayIndexOutOfBoundsException.
     */
    static char[] xorChars2(char[] cArr, char[] cArr2) {
        int i = 0;
        for (int i2 = 0; i2 < cArr.length; i2++) {
            cArr[i2] = (char) (cArr[i2] ^ cArr2[i]);
            i++;
            if (i >= cArr2.length) {
                i = 0;
            }
        }
        return cArr;
    }
    private static final String _TAG = BetaNoticeFragment.class.getSimpleName();
    protected TextView _emptyTextView;
    /**
     * Id of the notice to open automatically once the list arrives; it is set to -1 after that
     * notice is opened.
     */
    protected int _id;
    protected ListAdapter _listAdapter;
    protected ListView _listView;
    protected TextView _openWifiConfigTextView;
    protected ViewGroup _progressLayout;
    /**
     * Holds the rows as received from the server; it is final and shared with ListAdapter, so it
     * is cleared and refilled rather than replaced.
     */
    protected final List<Map<String, Object>> _parameterMapList = new ArrayList<>();
    protected View _rootView = null;

    /**
     * Keeps the empty-message view in step with the list: when the ListView adds or removes a
     * child view, the message is hidden (GONE, 8) if the adapter has rows, otherwise shown
     * (VISIBLE, 0).
     */
    class EmptyViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        EmptyViewHierarchyListener() {
        }

        @Override
        public void onChildViewAdded(View view, View view2) {
            BetaNoticeFragment.this._emptyTextView.setVisibility(BetaNoticeFragment.this._listAdapter.getCount() > 0 ? 8 : 0);
        }

        @Override
        public void onChildViewRemoved(View view, View view2) {
            BetaNoticeFragment.this._emptyTextView.setVisibility(BetaNoticeFragment.this._listAdapter.getCount() > 0 ? 8 : 0);
        }
    }

    /**
     * A tap logs the interaction and opens the tapped row with a value of true passed on to
     * pushFragment; the automatic open in onServerResponse passes false instead.
     */
    class NoticeItemClickListener implements AdapterView.OnItemClickListener {
        NoticeItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            BetaNoticeFragment.this.addLogForInteraction(0);
            BetaNoticeFragment.this.goToDetailFragment(i, true);
        }
    }

    /**
     * Wraps requestNotice so that waitMainActivityAndRun can run it later.
     */
    class RequestNoticeRunnable implements Runnable {
        RequestNoticeRunnable() {
        }

        @Override
        public void run() {
            BetaNoticeFragment.this.requestNotice();
        }
    }

    class OpenWifiSettingListener implements View.OnClickListener {
        OpenWifiSettingListener() {
        }

        @Override
        public void onClick(View view) {
            BetaNoticeFragment.this._mainActivity.openSetting(SettingsType.WIFI);
        }
    }

    protected class ListAdapter extends BaseAdapter {
        /**
         * This adapter's own cache, separate from the outer class's array of the same name, so
         * slot 1 here and slot 1 there are different strings.
         */
        public static final String[] decodedStrings = new String[2];

        /**
         * Works like xorChars2: the first array is XORed in place with the second array, which
         * repeats from its start.
         */
        static char[] xorChars(char[] cArr, char[] cArr2) {
            int i = 0;
            for (int i2 = 0; i2 < cArr.length; i2++) {
                cArr[i2] = (char) (cArr[i2] ^ cArr2[i]);
                i++;
                if (i >= cArr2.length) {
                    i = 0;
                }
            }
            return cArr;
        }

        protected ListAdapter() {
        }

        @Override
        public int getCount() {
            return BetaNoticeFragment.this._parameterMapList.size();
        }

        @Override
        public Object getItem(int i) {
            return BetaNoticeFragment.this._parameterMapList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return (long) i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            Map<String, Object> map = BetaNoticeFragment.this._parameterMapList.get(i);
            try {
                // Calling getClass on a null recycled view throws NullPointerException, which
                // sends a fresh row down the catch path. A recycled row always carries a
                // ViewHolder tag, because each row is given one when it is inflated.
                convertView.getClass();
                viewHolder = (ViewHolder) convertView.getTag();
            } catch (NullPointerException e) {
                MainActivity mainActivity = BetaNoticeFragment.this._mainActivity;
                String str = decodedStrings[0];
                if (str == null) {
                    char[] cArr = xorChars("".toCharArray(), new char[0]);
                    str = new String(cArr).intern();
                    decodedStrings[0] = str;
                }
                // Inflates the row with the ListView as parent but attachToRoot false, so the
                // ListView can attach the row itself.
                convertView = ((LayoutInflater) mainActivity.getSystemService(str)).inflate(R.layout.listitem_notice, BetaNoticeFragment.this._listView, false);
                viewHolder = new ViewHolder();
                viewHolder._noticeItemTitleTextView = (TextView) convertView.findViewById(R.id.noticeItemTitleTextView);
                convertView.setTag(viewHolder);
            }
            String str2 = decodedStrings[1];
            if (str2 == null) {
                char[] cArr2 = xorChars("".toCharArray(), new char[0]);
                str2 = new String(cArr2).intern();
                decodedStrings[1] = str2;
            }
            String title = (String) map.get(str2);
            if (title == null) {
                return convertView;
            }
            // The title is parsed as HTML, so markup in the server text is rendered rather than
            // shown as raw text.
            viewHolder._noticeItemTitleTextView.setText(Html.fromHtml(title));
            return convertView;
        }

        protected class ViewHolder {
            protected TextView _noticeItemTitleTextView;

            protected ViewHolder() {
            }
        }
    }

    /**
     * Copies two string entries from the chosen row into the arguments under the same keys used to
     * read them (slots 6 and 7), adds a true flag under the slot 8 key, and pushes a
     * NoticeDetailFragment. Both values are cast to String, so a row holding another type there
     * would throw ClassCastException.
     */
    protected void goToDetailFragment(int i, boolean z) {
        String str = decodedStrings[6];
        Bundle bundle = new Bundle();
        if (str == null) {
            char[] cArr = xorChars2("".toCharArray(), new char[0]);
            str = new String(cArr).intern();
            decodedStrings[6] = str;
        }
        String str2 = decodedStrings[6];
        if (str2 == null) {
            char[] cArr2 = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr2).intern();
            decodedStrings[6] = str2;
        }
        bundle.putString(str, (String) ((Map) this._parameterMapList.get(i)).get(str2));
        str2 = decodedStrings[7];
        if (str2 == null) {
            char[] cArr3 = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr3).intern();
            decodedStrings[7] = str2;
        }
        str = decodedStrings[7];
        if (str == null) {
            char[] cArr4 = xorChars2("".toCharArray(), new char[0]);
            str = new String(cArr4).intern();
            decodedStrings[7] = str;
        }
        bundle.putString(str2, (String) ((Map) this._parameterMapList.get(i)).get(str));
        str2 = decodedStrings[8];
        if (str2 == null) {
            char[] cArr5 = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr5).intern();
            decodedStrings[8] = str2;
        }
        bundle.putBoolean(str2, true);
        FragmentBase noticeDetailFragment = new NoticeDetailFragment();
        noticeDetailFragment.setArguments(bundle);
        this._mainActivity.pushFragment(noticeDetailFragment, z);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes any items already in the menu before the base class handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this._rootView = layoutInflater.inflate(R.layout.fragment_notice, viewGroup, false);
        this._listAdapter = new ListAdapter();
        this._listView = (ListView) this._rootView.findViewById(R.id.noticeListView);
        this._listView.setAdapter(this._listAdapter);
        this._listView.setOnHierarchyChangeListener(new EmptyViewHierarchyListener());
        this._listView.setOnItemClickListener(new NoticeItemClickListener());
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
        this._title = this._mainActivity.getString(R.string.os_beta_notice);
        this._emptyTextView = (TextView) this._rootView.findViewById(R.id.emptyTextView);
        this._emptyTextView.setText(this._mainActivity.getString(R.string.empty_notice));
        this._openWifiConfigTextView = (TextView) this._rootView.findViewById(R.id.openWifiConfigTextView);
        this._progressLayout = (ViewGroup) this._rootView.findViewById(R.id.progressLayout);
        bundle = getArguments();
        if (bundle != null) {
            String str = decodedStrings[0];
            if (str == null) {
                char[] cArr = xorChars2("".toCharArray(), new char[0]);
                str = new String(cArr).intern();
                decodedStrings[0] = str;
            }
            // Bundle.getInt returns 0 when the key is missing; with no arguments at all, _id keeps
            // the int default of 0.
            this._id = bundle.getInt(str);
        }
        // The first request is queued on the activity instead of being sent at once; its reply
        // arrives through onServerResponse or onException.
        this._mainActivity.waitMainActivityAndRun(new RequestNoticeRunnable());
        return this._rootView;
    }

    @Override
    public void onException(int i, VocEngine.RequestType requestType, int i2, int i3, String str) {
        // Only list failures change this screen; image download failures go to the base class and
        // every other request type is ignored.
        switch (requestType) {
            case BETA_NOTICE_LIST:
                // Hides the progress and the list and shows the message view, which the branches
                // below fill in.
                this._progressLayout.setVisibility(8);
                this._emptyTextView.setVisibility(0);
                this._listView.setVisibility(8);
                switch (i2) {
                    // When i2 is 12 the network error text is shown, along with an underlined
                    // Wi-Fi settings link; OR-ing paint flag 8 (UNDERLINE_TEXT_FLAG) keeps the
                    // flags already set.
                    case 12:
                        this._emptyTextView.setText(this._mainActivity.getString(R.string.network_error_dialog_body));
                        this._openWifiConfigTextView.setVisibility(0);
                        this._openWifiConfigTextView.setPaintFlags(this._openWifiConfigTextView.getPaintFlags() | 8);
                        this._openWifiConfigTextView.setOnClickListener(new OpenWifiSettingListener());
                        return;
                    default:
                        switch (i3) {
                            // When i3 is 4016 the error is shown as the normal "no notices" text.
                            case 4016:
                                this._emptyTextView.setText(this._mainActivity.getString(R.string.empty_notice));
                                return;
                            default:
                                String str2;
                                TextView textView = this._emptyTextView;
                                StringBuilder stringBuilder = new StringBuilder();
                                // The message is built as the server_error text, the slot 10
                                // string, the value of i2 and the slot 11 string, so the user sees
                                // the failing code.
                                stringBuilder = stringBuilder.append(this._mainActivity.getString(R.string.server_error));
                                str2 = decodedStrings[10];
                                if (str2 == null) {
                                    char[] cArr = xorChars2("".toCharArray(), new char[0]);
                                    str2 = new String(cArr).intern();
                                    decodedStrings[10] = str2;
                                }
                                stringBuilder = stringBuilder.append(str2).append(i2);
                                str2 = decodedStrings[11];
                                if (str2 == null) {
                                    char[] cArr2 = xorChars2("".toCharArray(), new char[0]);
                                    str2 = new String(cArr2).intern();
                                    decodedStrings[11] = str2;
                                }
                                textView.setText(stringBuilder.append(str2).toString());
                                return;
                        }
                }
            case IMAGE_DOWNLOAD:
                super.onException(i, requestType, i2, i3, str);
                return;
            default:
                return;
        }
    }

    @Override
    public void onServerResponse(int i, VocEngine.RequestType requestType, int i2, List<Map<String, Object>> list) {
        switch (requestType) {
            case BETA_NOTICE_LIST:
                // Null and empty replies both hide the list and set the "no notices" text; any
                // other reply shows the list.
                if (list == null || list.size() == 0) {
                    this._listView.setVisibility(8);
                    this._emptyTextView.setText(this._mainActivity.getString(R.string.empty_notice));
                } else {
                    this._listView.setVisibility(0);
                }
                this._progressLayout.setVisibility(8);
                // The message view is made visible in both cases; once rows are drawn,
                // EmptyViewHierarchyListener hides it again because the adapter count is above 0.
                this._emptyTextView.setVisibility(0);
                if (list == null) {
                    return;
                }
                // Appends to the list that requestNotice emptied, so a reply to a single request
                // does not add rows twice.
                this._parameterMapList.addAll(list);
                this._listAdapter.notifyDataSetChanged();
                // Open the notice whose id matches the one passed in the arguments
                int position = 0;
                // Looks for the row whose slot 9 id equals _id. A row without that key counts as
                // id 0, and the value is cast to Integer. For example, if _id is 7 and the third
                // row has id 7, position 2 is opened.
                for (Map<String, Object> map : this._parameterMapList) {
                    int noticeId = 0;
                    String str2 = decodedStrings[9];
                    if (str2 == null) {
                        char[] cArr = xorChars2("".toCharArray(), new char[0]);
                        str2 = new String(cArr).intern();
                        decodedStrings[9] = str2;
                    }
                    if (map.containsKey(str2)) {
                        str2 = decodedStrings[9];
                        if (str2 == null) {
                            char[] cArr2 = xorChars2("".toCharArray(), new char[0]);
                            str2 = new String(cArr2).intern();
                            decodedStrings[9] = str2;
                        }
                        noticeId = ((Integer) map.get(str2)).intValue();
                    }
                    if (noticeId == this._id) {
                        // Setting _id to -1 before opening makes sure this reply opens only one
                        // notice.
                        this._id = -1;
                        goToDetailFragment(position, false);
                        break;
                    }
                    position++;
                }
                return;
            default:
                super.onServerResponse(i, requestType, i2, list);
                return;
        }
    }

    protected void requestNotice() {
        String str;
        // Shows the progress, hides any earlier message and Wi-Fi link, and empties the list so
        // old rows vanish while the new request runs.
        this._progressLayout.setVisibility(0);
        this._emptyTextView.setVisibility(8);
        this._openWifiConfigTextView.setVisibility(8);
        this._parameterMapList.clear();
        this._listAdapter.notifyDataSetChanged();
        Map<String, Object> hashMap = new HashMap<>();
        String str2 = decodedStrings[1];
        if (str2 == null) {
            char[] cArr = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr).intern();
            decodedStrings[1] = str2;
        }
        // The request carries the activity's beta project id, followed by two fixed key and value
        // pairs built from slots 2 to 5.
        hashMap.put(str2, this._mainActivity.getOsBetaProjectId());
        str2 = decodedStrings[2];
        if (str2 == null) {
            char[] cArr2 = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr2).intern();
            decodedStrings[2] = str2;
        }
        str = decodedStrings[3];
        if (str == null) {
            char[] cArr3 = xorChars2("".toCharArray(), new char[0]);
            str = new String(cArr3).intern();
            decodedStrings[3] = str;
        }
        hashMap.put(str2, str);
        str2 = decodedStrings[4];
        if (str2 == null) {
            char[] cArr4 = xorChars2("".toCharArray(), new char[0]);
            str2 = new String(cArr4).intern();
            decodedStrings[4] = str2;
        }
        str = decodedStrings[5];
        if (str == null) {
            char[] cArr5 = xorChars2("".toCharArray(), new char[0]);
            str = new String(cArr5).intern();
            decodedStrings[5] = str;
        }
        hashMap.put(str2, str);
        request(VocEngine.RequestType.BETA_NOTICE_LIST, hashMap);
    }

    @Override
    public void updateActionBar() {
        ActionBar supportActionBar = this._mainActivity.getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        // Sets the options to 12 (DISPLAY_HOME_AS_UP and DISPLAY_SHOW_TITLE), which replaces every
        // other display option, before the base class updates the bar. With no support action bar
        // the whole update is skipped, the base call included.
        supportActionBar.setDisplayOptions(12);
        super.updateActionBar();
    }
}
