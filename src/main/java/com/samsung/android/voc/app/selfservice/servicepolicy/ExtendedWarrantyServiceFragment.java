/*
 * Lists extended-warranty policy entries in an expandable list that keeps at most one group open.
 * Which entries appear depends on a string set stored under "extendedPolicy" in the default shared
 * preferences. onCreateView builds the list and adapter, routes in-entry links by scheme, fills
 * the list through loadSupportedPolicyList, refreshes the adapter and opens the first entry. When
 * the set exists, each of the nine POLICY keys it contains adds one entry in a fixed order. When
 * no set is stored, seven default entries are shown.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.app.selfservice.common.ListAdapter;
import com.samsung.android.voc.app.selfservice.common.ServiceData;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExtendedWarrantyServiceFragment extends BaseGethelpFragment {

    /**
     * Keys checked against the stored "extendedPolicy" set; each key present adds its matching
     * policy page entry. Only membership matters, because display order comes from the order of
     * the checks.
     */
    public static final String KEY_POLICY_3_1 = "POLICY31";
    public static final String KEY_POLICY_3_1_1 = "POLICY311";
    public static final String KEY_POLICY_3_2 = "POLICY32";
    public static final String KEY_POLICY_3_2_1 = "POLICY321";
    public static final String KEY_POLICY_3_3 = "POLICY33";
    public static final String KEY_POLICY_3_3_1 = "POLICY331";
    public static final String KEY_POLICY_3_4 = "POLICY34";
    public static final String KEY_POLICY_3_5 = "POLICY35";
    public static final String KEY_POLICY_3_6 = "POLICY36";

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
        _rootView = (ViewGroup)inflater.inflate(2131559129, container, false);

        _dataList = new ArrayList<ServiceData>();
        _expandableListView = (ExpandableListView)_rootView.findViewById(R.id.list);
        _listAdapter = new ListAdapter(_expandableListView, _dataList);
        _expandableListView.setAdapter(_listAdapter);

        _expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int groupPosition) {
                // Collapses every group except the one just expanded. For example, expanding group
                // 1 while group 0 is open collapses group 0 and leaves group 1 as the only open
                // group.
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
                // scheme is ignored, and a null scheme throws in the string switch.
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

        // Appends to _dataList in place. Because _dataList is non-null here, the returned list is
        // that same object and the return value can be dropped.
        loadSupportedPolicyList(_dataList);
        _listAdapter.setDataList(_dataList);
        _listAdapter.notifyDataSetChanged();

        initExpandableListView();

        return _rootView;
    }


    /*
    * expand first item, and all item collapse.
    * */
    public void initExpandableListView() {
        // Does nothing before onCreateView or with an empty list; expanding group 0 also fires the
        // expand listener, which collapses the other groups.
        if(_expandableListView != null){
            if(_listAdapter.getGroupCount() > 0){
                _expandableListView.expandGroup(0);

                for(int i=1; i < _listAdapter.getGroupCount(); i++){
                    _expandableListView.collapseGroup(i);
                }
            }
        }
    }

    private List<ServiceData> loadSupportedPolicyList(List<ServiceData> dataList) {
        // A null argument is replaced by a new list, which reaches the caller only through the
        // return value.
        if (dataList == null){
            dataList = new ArrayList<ServiceData>();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(VocApplication.getVocApplication());
        // getStringSet returns null when the key was never stored, which selects the default list
        // below. A stored but empty set matches no key, so the list stays empty and no group is
        // expanded.
        Set<String> policySet = preferences.getStringSet("extendedPolicy", null);

        if (policySet != null) {
            // The checks run in a fixed sequence, so entries appear in this order and not in the
            // set's iteration order. For example, a set holding POLICY36 and POLICY31 shows the
            // POLICY31 entry first and the POLICY36 entry second.
            if (policySet.contains(KEY_POLICY_3_1)) {
                dataList.add(new ServiceData(safeContext.getString(2131890141), "http://img.content-host.example/service/policy/policy3_1.html"));
            }

            if (policySet.contains(KEY_POLICY_3_1_1)) {
                dataList.add(new ServiceData(safeContext.getString(2131890142), "http://img.content-host.example/service/policy/policy3_1_1.html"));
            }

            if (policySet.contains(KEY_POLICY_3_2)) {
                dataList.add(new ServiceData(safeContext.getString(2131888486), "http://img.content-host.example/service/policy/policy3_2.html"));
            }

            if (policySet.contains(KEY_POLICY_3_2_1)) {
                dataList.add(new ServiceData(safeContext.getString(2131888487), "http://img.content-host.example/service/policy/policy3_2_1.html"));
            }

            if (policySet.contains(KEY_POLICY_3_3)) {
                dataList.add(new ServiceData(safeContext.getString(2131888362), "http://img.content-host.example/service/policy/policy3_3.html"));
            }

            if (policySet.contains(KEY_POLICY_3_3_1)) {
                dataList.add(new ServiceData(safeContext.getString(2131888363), "http://img.content-host.example/service/policy/policy3_3_1.html"));
            }

            if (policySet.contains(KEY_POLICY_3_4)) {
                dataList.add(new ServiceData(safeContext.getString(2131886188), "http://img.content-host.example/service/policy/policy3_4.html"));
            }

            if (policySet.contains(KEY_POLICY_3_5)) {
                dataList.add(new ServiceData(safeContext.getString(2131888896), "http://img.content-host.example/service/policy/policy3_5.html"));
            }

            if (policySet.contains(KEY_POLICY_3_6)) {
                dataList.add(new ServiceData(safeContext.getString(2131889329), "http://img.content-host.example/service/policy/policy3_6.html"));
            }
        } else {
            // default extended warranty.
            dataList.add(new ServiceData(safeContext.getString(2131890141), "http://img.content-host.example/service/policy/policy3_1.html"));
            // The default leaves out the POLICY32 and POLICY321 entries, so it matches a stored
            // set that holds the other seven keys.
            dataList.add(new ServiceData(safeContext.getString(2131890142), "http://img.content-host.example/service/policy/policy3_1_1.html"));
            dataList.add(new ServiceData(safeContext.getString(2131888362), "http://img.content-host.example/service/policy/policy3_3.html"));
            dataList.add(new ServiceData(safeContext.getString(2131888363), "http://img.content-host.example/service/policy/policy3_3_1.html"));
            dataList.add(new ServiceData(safeContext.getString(2131886188), "http://img.content-host.example/service/policy/policy3_4.html"));
            dataList.add(new ServiceData(safeContext.getString(2131888896), "http://img.content-host.example/service/policy/policy3_5.html"));
            dataList.add(new ServiceData(safeContext.getString(2131889329), "http://img.content-host.example/service/policy/policy3_6.html"));
        }

        // Returns the list that was filled, which is the caller's own list whenever a non-null one
        // was passed in.
        return dataList;
    }
}
