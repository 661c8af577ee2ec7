/*
 * Lists beta program notices fetched from the server and marks unread ones as new. onCreateView
 * builds the list and sends the request. onServerResponse fills _parameterMapList, which backs
 * ListAdapter, and opens the detail screen for a notice whose id matches the "id" argument.
 * onViewCreated clears the notice badge and copies the badge manager's new-notice ids, keeping
 * them across recreation through onSaveInstanceState; getView shows the new marker only for unread
 * notices in that copy. onException turns failures into messages in the empty view.
 */
package com.samsung.android.voc.osbeta;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.SettingUtility;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.engine.VocEngine;
import com.samsung.android.voc.notice.NoticeReadChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OSBetaNoticeFragment extends BaseFragment {
    private static final String _TAG = OSBetaNoticeFragment.class.getSimpleName();

    protected View _rootView = null;
    protected ListView _listView;
    protected TextView _emptyTextView;
    protected TextView _openWifiConfigTextView;
    protected ViewGroup _progressLayout;

    /**
     * Backing data for ListAdapter; its indexes are the list positions used by click handling and
     * goToDetailFragment.
     */
    protected final List<Map<String, Object>> _parameterMapList = new ArrayList<>();
    protected ListAdapter _listAdapter;
    /**
     * Notice id from the arguments, opened automatically once the list arrives; 0 when no
     * arguments are given.
     */
    protected int _id;

    /**
     * Copy of the new notice ids taken in onViewCreated and saved in onSaveInstanceState; getView
     * reads it to decide which rows show the new marker.
     */
    private final HashSet<Long> mNewOsBetaNoticeIdSet = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.voc_notice_list, container, false);

        _listAdapter = new ListAdapter();
        _listView = (ListView) _rootView.findViewById(R.id.listview);
        _listView.setAdapter(_listAdapter);
        // Shows the empty text only while the adapter has no rows; the check runs whenever the
        // list adds or removes child views.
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
                // Dims the title and hides the new marker on the clicked row at once, the same way
                // getView draws a read notice; the tag may be null, so it is checked.
                ListAdapter.ViewHolder viewHolder = (ListAdapter.ViewHolder) view.getTag();
                if (viewHolder != null) {
                    viewHolder._newTextView.setVisibility(View.GONE);
                    viewHolder._noticeItemTitleTextView.setAlpha(0.45f);
                }
                goToDetailFragment(position);
            }
        });

        setHasOptionsMenu(true);

        _title = getActivity().getString(R.string.beta_notice_title); /* beta homepage 에서 notice 눌렀을 때 title */
        updateActionBar();

        // These views are looked up before requestNotice, which changes their visibility.
        _emptyTextView = (TextView) _rootView.findViewById(R.id.empty);
        _emptyTextView.setText(getActivity().getString(R.string.empty_list_body));
        _openWifiConfigTextView = (TextView) _rootView.findViewById(R.id.wifi_setting);
        _progressLayout = (ViewGroup) _rootView.findViewById(R.id.progress);

        // Without arguments _id stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getInt("id");
        }

        requestNotice();

        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the notice badge and records the last notice id as seen. The ids to mark as new
        // then come from the badge manager on first creation, or from saved state after
        // recreation. onCreateView has already run, so the adapter exists for the refresh below.
        BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_NOTICE, false);
        BadgeManager.getInstance().updateOsBetaLastNoticeId();
        mNewOsBetaNoticeIdSet.clear();
        if (savedInstanceState == null) {
            mNewOsBetaNoticeIdSet.addAll(BadgeManager.getInstance().getNewOsBetaNoticeIdSet());
        } else {
            mNewOsBetaNoticeIdSet.addAll((Set<Long>)savedInstanceState.getSerializable("newNoticeIdSet"));
        }
        _listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The HashSet is stored as Serializable under the key that onViewCreated reads back.
        outState.putSerializable("newNoticeIdSet", mNewOsBetaNoticeIdSet);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before the base class builds it.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void requestNotice() {
        _progressLayout.setVisibility(View.VISIBLE);
        _emptyTextView.setVisibility(View.GONE);
        _openWifiConfigTextView.setVisibility(View.GONE);

        // Clearing first keeps positions in _parameterMapList matching the response, because
        // onServerResponse appends with addAll.
        _parameterMapList.clear();
        _listAdapter.notifyDataSetChanged();

        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("projectId", GlobalData.getInstance().getOsBetaProjectId());
        parameterMap.put("n", "20");
        parameterMap.put("p", "1");
        request(VocEngine.RequestType.OS_BETA_NOTICE_LIST, parameterMap);
    }

    protected void goToDetailFragment(int position) {
        // position indexes _parameterMapList directly; a missing "title" or "contents" is passed
        // on as null.
        Map<String, Object> parameterMap = _parameterMapList.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("title", (String) parameterMap.get("title"));
        bundle.putString("contents", (String) parameterMap.get("contents"));
        bundle.putBoolean("beta", true);

        ActionLinkManager.performActionLink(getActivity(), "voc://view/noticeDetail", bundle);
    }

    @Override
    public void onServerResponse(int id, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> parameterMapList) {
        switch (requestType) {
            case OS_BETA_NOTICE_LIST:
                // getSafeActivity returning null means the fragment is no longer attached, so no
                // view is touched.
                if (getSafeActivity() == null) {
                    break;
                }
                if(parameterMapList == null || parameterMapList.size() == 0){
                    _listView.setVisibility(View.GONE);
                    _emptyTextView.setText(getActivity().getString(R.string.empty_list_body));
                }else{
                    _listView.setVisibility(View.VISIBLE);
                }

                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);

                // A null list leaves the rows empty, as requestNotice cleared them.
                if(parameterMapList != null) {
                    _parameterMapList.addAll(parameterMapList);
                    _listAdapter.notifyDataSetChanged();

                    // position follows each entry's index in _parameterMapList, and an entry
                    // without "noticeId" counts as 0. Example: with _id 57 and a third entry whose
                    // noticeId is 57, goToDetailFragment(2) runs. Every matching entry opens the
                    // detail screen.
                    int position = 0;
                    for(Map<String, Object> parameterMap : _parameterMapList) {
                        long noticeId = 0;
                        if(parameterMap.containsKey("noticeId")) {
                            noticeId = (Long) parameterMap.get("noticeId");
                        }
                        if(noticeId == _id) {
                            goToDetailFragment(position);
                        }
                        position++;
                    }
                }
            break;
            default:
                super.onServerResponse(id, requestType, responseCode, parameterMapList);
            break;
        }
    }

    @Override
    public void onException(int id, VocEngine.RequestType requestType, int responseCode, int exceptionCode, String message) {
        // A detached fragment ignores every error, including image download failures.
        if (getSafeActivity() == null) {
            return;
        }

        switch (requestType) {
            case OS_BETA_NOTICE_LIST:
                _progressLayout.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.VISIBLE);
                _listView.setVisibility(View.GONE);

                switch (responseCode) {
                    case 12: // network error
                        _emptyTextView.setText(getActivity().getString(R.string.network_error_dialog_body));
                        // Only network errors offer an underlined tap target that opens the Wi-Fi
                        // settings; the OR keeps the view's other paint flags.
                        _openWifiConfigTextView.setVisibility(View.VISIBLE);
                        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SettingUtility.openSetting(getActivity(), SettingUtility.SettingType.WIFI);
                            }
                        });
                        break;
                    default:
                        // For any response code other than 12, exceptionCode 4016 shows the plain
                        // empty-list text. Other codes show the server-issue text with the
                        // response code appended, for example " (500)" for 500.
                        switch (exceptionCode) {
                            case 4016:
                                _emptyTextView.setText(getActivity().getString(R.string.empty_list_body));
                                break;
                            default:
                                _emptyTextView.setText(getActivity().getString(R.string.network_server_issue) + " (" + responseCode + ")");
                                break;
                        }

                        break;
                }
                break;
            // Image download errors go to the base class; other request types are ignored.
            case IMAGE_DOWNLOAD:
                super.onException(id, requestType, responseCode, exceptionCode, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls clear on the set the badge manager returns once this screen is destroyed;
        // mNewOsBetaNoticeIdSet holds its own copy for any state saved earlier.
        BadgeManager.getInstance().getNewOsBetaNoticeIdSet().clear();
    }

    /**
     * Rows come straight from _parameterMapList. getItemId is just the position, so ids do not
     * stay stable across reloads.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Map<String, Object> parameterMap = _parameterMapList.get(position);

            View view = convertView;
            ViewHolder viewHolder;
            // Rows are recycled: a new view is inflated and its two text views are cached in a
            // ViewHolder tag, which a recycled view reuses.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.voc_list_item_notice, _listView, false);

                viewHolder = new ViewHolder();
                viewHolder._noticeItemTitleTextView = (TextView) view.findViewById(R.id.notice_item_title);
                viewHolder._newTextView = (TextView) view.findViewById(R.id.new_text_view);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Read notices are dimmed to 0.45 alpha with no new marker. Unread ones are drawn at
            // full alpha and show the marker only when their id is in the set taken in
            // onViewCreated.
            if (parameterMap.containsKey("noticeId")) {
                long noticeId = (Long) parameterMap.get("noticeId");
                if (NoticeReadChecker.OS_BETA_NOTICE.isRead(noticeId)) {
                    viewHolder._noticeItemTitleTextView.setAlpha(0.45f);
                    viewHolder._newTextView.setVisibility(View.GONE);
                } else {
                    viewHolder._noticeItemTitleTextView.setAlpha(1.0f);

                    if (mNewOsBetaNoticeIdSet.contains(noticeId)) {
                        viewHolder._newTextView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder._newTextView.setVisibility(View.GONE);
                    }
                }
            }


            String title = (String) parameterMap.get("title");
            if (title != null) {
                // Titles are parsed as HTML, so markup is rendered rather than shown; a null title
                // leaves the text view as it was.
                viewHolder._noticeItemTitleTextView.setText(Html.fromHtml(title));
            }

            return view;
        }

        protected class ViewHolder {
            protected TextView _noticeItemTitleTextView;
            protected TextView _newTextView;
        }
    }
}
