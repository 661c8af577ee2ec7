/*
 * Shows six policy topics in an expandable list that acts as an accordion, where each ServiceData
 * pairs a localized title with the address of its policy page. The ListAdapter is built over an
 * empty list, the entries are added afterward, and the adapter is then refreshed. An expand
 * listener keeps at most one group open, and initExpandableListView opens the first group when the
 * view is created. The adapter reports link taps through a callback, which sends each link to a
 * handler based on its scheme.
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

public class UnexpectedWarrantyServiceFragment extends BaseGethelpFragment {

    protected ViewGroup _rootView;
    protected ExpandableListView _expandableListView;
    protected ListAdapter _listAdapter;
    protected List<ServiceData> _dataList;
    private ServicePolicyTabActivity mActivity = null;

    public UnexpectedWarrantyServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null && !getActivity().isFinishing() &&  getActivity() instanceof ServicePolicyTabActivity) {
            mActivity = (ServicePolicyTabActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_common_expandable_list, container, false);
        // A new list is made each time the view is created, so recreating the view never
        // duplicates the topics.
        _dataList = new ArrayList<ServiceData>();

        _expandableListView = (ExpandableListView)_rootView.findViewById(R.id.expandableListView);
        _listAdapter = new ListAdapter(_expandableListView, _dataList);
        _expandableListView.setAdapter(_listAdapter);

        _expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just expanded. For example, expanding group
                // 2 collapses groups 0, 1, 3, 4 and 5.
                for(int i = 0; i<_listAdapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        _expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        _listAdapter.setPerformLinkCallback(new ListAdapter.IPerformLinkCallback() {
            @Override
            public void performLink(String scheme, String url) {
                // "tel" links and links marked "none" go to this fragment's performActionLink,
                // while web links go to ActionLinkManager with the host activity. Links with any
                // other scheme are ignored.
                switch (scheme) {
                    case "tel":
                        performActionLink(url);
                        break;
                    case "http":
                    case "https":
                        ActionLinkManager.performActionLink(getActivity(), url);
                        break;
                    case "none":
                        performActionLink(url);
                        break;
                }
            }
        });

        // The order of these entries sets the group positions, so the inspection procedures topic
        // at position 0 is the one opened by default.
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_PROCEDURES_OF_INSPECTION_AND_REPAIRING_FOR_DEFECTIVE_PRODUCTS), "https://img.policy-host.example/service/policy/policy4_1.html")); // procedures for inspection
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_MATTERS_REGARDING_REPAIRS), "https://img.policy-host.example/service/policy/policy4_2.html")); // repairs
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_SHIPPING), "https://img.policy-host.example/service/policy/policy4_3.html")); // Shipping
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_MATTERS_REGARDING_ABROAD), "https://img.policy-host.example/service/policy/policy4_4.html")); // service abroad
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_MICS), "https://img.policy-host.example/service/policy/policy4_5.html")); // MICS
        _dataList.add(new ServiceData(safeContext.getString(R.string.DREAM_HELP_BODY_REFUND), "https://img.policy-host.example/service/policy/policy4_6.html")); // refund

        // The entries were added after the adapter was created, and notifying it here makes the
        // list show all six.
        _listAdapter.setDataList(_dataList);
        _listAdapter.notifyDataSetChanged();

        // expand the group at position 0 default.
        initExpandableListView();

        return _rootView;
    }

    /**
     * Expands group 0 and collapses all the others. It does nothing when the list view has not
     * been created yet or when there are no groups.
     */
    public void initExpandableListView() {
        if (_expandableListView != null && _listAdapter.getGroupCount() > 0) {
            _expandableListView.expandGroup(0);
            for(int i = 1; i<_listAdapter.getGroupCount(); i++) {
                _expandableListView.collapseGroup(i);
            }
        }
    }
}
