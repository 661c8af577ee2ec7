/*
 * Lists six policy entries in an expandable list, each entry a title string and a page URL held in
 * ServiceData, with at most one group open at a time. Links raised from inside an entry come back
 * through ListAdapter's callback and are routed by scheme. The first entry is expanded once the
 * view is built.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.selfservice.common.ListAdapter;
import com.samsung.android.voc.app.selfservice.common.ServiceData;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.ArrayList;
import java.util.List;

public class BrokenScreenWarrantyServiceFragment extends BaseGethelpFragment {

    protected ViewGroup _rootView;
    protected ExpandableListView _expandableListView;
    protected ListAdapter _listAdapter;
    protected List<ServiceData> _dataList;
    /**
     * Set only when the host is a non-finishing ServicePolicyTabActivity; otherwise it stays null.
     */
    private ServicePolicyTabActivity mActivity = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ServicePolicyTabActivity) {
            mActivity = (ServicePolicyTabActivity) getActivity();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        _rootView = (ViewGroup)inflater.inflate(2131559154, container, false);

        _dataList = new ArrayList<ServiceData>();
        _expandableListView = (ExpandableListView)_rootView.findViewById(R.id.list);
        _listAdapter = new ListAdapter(_expandableListView, _dataList);
        _expandableListView.setAdapter(_listAdapter);

        _expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                // Collapses every other group whenever one expands, so at most one stays open. For
                // example, expanding group 2 while group 0 is open collapses groups 0, 1, 3, 4 and
                // 5.
                for (int i = 0; i < _listAdapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        _expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        _listAdapter.setPerformLinkCallback(new ListAdapter.IPerformLinkCallback() {
            @Override
            public void performLink(String scheme, String link) {
                // "tel" and "none" links go to the fragment's own performActionLink, while "http"
                // and "https" links go to ActionLinkManager with the host activity. Any other
                // scheme is ignored, and a null scheme would throw a NullPointerException in the
                // string switch.
                switch (scheme) {
                    case "tel":
                        performActionLink(link);
                        break;
                    case "http":
                    case "https":
                        ActionLinkManager.performActionLink(getActivity(), link);
                        break;
                    case "none":
                        performActionLink(link);
                        break;
                }
            }
        });

        // Insertion order is display order, so group 0 is the policy5_1 entry.
        _dataList.add(new ServiceData(safeContext.getString(2131890140), "http://img.content-host.example/service/policy/policy5_1.html"));
        _dataList.add(new ServiceData(safeContext.getString(2131888485), "http://img.content-host.example/service/policy/policy5_2.html"));
        _dataList.add(new ServiceData(safeContext.getString(2131886253), "http://img.content-host.example/service/policy/policy5_3.html"));
        _dataList.add(new ServiceData(safeContext.getString(2131886187), "http://img.content-host.example/service/policy/policy5_4.html"));
        _dataList.add(new ServiceData(safeContext.getString(2131888896), "http://img.content-host.example/service/policy/policy5_5.html"));
        _dataList.add(new ServiceData(safeContext.getString(2131889329), "http://img.content-host.example/service/policy/policy5_6.html"));
        _listAdapter.setDataList(_dataList);
        // Refreshes the adapter after all entries are added and before initExpandableListView
        // expands group 0.
        _listAdapter.notifyDataSetChanged();

        initExpandableListView();

        return _rootView;
    }

    /*
     * expand first item, and all item collapse.
     */
    public void initExpandableListView() {
        // Does nothing before onCreateView has set the list or when the list is empty.
        // expandGroup(0) also fires the expand listener above, which collapses the other groups
        // just as this loop does.
        if (_expandableListView != null) {
            if (_listAdapter.getGroupCount() > 0) {
                _expandableListView.expandGroup(0);

                for (int i = 1; i < _listAdapter.getGroupCount(); i++) {
                    _expandableListView.collapseGroup(i);
                }
            }
        }
    }
}
