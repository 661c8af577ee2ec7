/*
 * Screen that lists the user's benefits or, when there are none, shows an empty view with a
 * shortcut item. Creating the view and each configuration change build a new adapter and a new
 * MyBenefitsClient, which observes this fragment and starts a request. The client's
 * notifyObservers call lands in update, which replaces the list contents or switches to the empty
 * view.
 */
package com.samsung.android.loyalty.ui.benefit.mybenefit;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsGotoTabViewHolder;
import com.samsung.android.loyalty.ui.benefit.tab.BenefitsItemGotoTab;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyBenefitsFragment extends LoyaltyBaseFragment implements Observer {

    private RecyclerView mRecyclerView;
    private RelativeLayout mEmptyView;
    private MyBenefitsRecyclerViewAdapter mRecyclerViewAdapter;

    public static Fragment newInstance() {
        return new MyBenefitsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.mybenefits_fragment, container, false);

        mEmptyView = (RelativeLayout) view.findViewById(R.id.mybenefits_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mybenefits_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must run after mRecyclerView is found, because the adapter is attached to it here.
        initAdapter();

        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(R.string.benefits_my_benefits);

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Replaces the adapter and sends a fresh request rather than reusing the current list.
        initAdapter();
    }

    private void initAdapter() {
        // Each call builds a new adapter, so items shown before disappear until the new client
        // reports.
        mRecyclerViewAdapter = new MyBenefitsRecyclerViewAdapter(getActivity());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // A new client is made on each call; earlier clients keep this fragment as an observer, so
        // their late callbacks still reach update.
        MyBenefitsClient client = new MyBenefitsClient(this);
        client.addObserver(this);
        client.update();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The client only ever publishes a List of BenefitsItem, which is what makes this
        // unchecked cast hold.
        List<BenefitsItem> items = (List<BenefitsItem>)data;
        if (items.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            setEmptyView();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // Clearing first makes each notification replace the list, so repeated notifications
            // do not duplicate items.
            mRecyclerViewAdapter.clear();
            mRecyclerViewAdapter.addAll(items);
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_MY_BENEFITS;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_MY_BENEFITS_BACK);
    }

    private void setEmptyView() {
        // Empty View
        final TextView emptyText = (TextView) mEmptyView
                .findViewById(R.id.text_mybenefits_empty);
        // Posted so it runs after layout, when getLineCount reflects the wrapped text; a single
        // line is centered, and longer text aligns to the start.
        emptyText.post(new Runnable() {
            @Override
            public void run() {
                emptyText.setGravity(emptyText.getLineCount() == 1 ? Gravity.CENTER : Gravity.START);
            }
        });

        // Fills the shortcut area inside the empty view by displaying a NO_ITEM goto-tab item
        // through its view holder.
        BenefitsGotoTabViewHolder gotoTab = new BenefitsGotoTabViewHolder(
                mEmptyView.findViewById(R.id.mybenefits_goto_tab));
        BenefitsItemGotoTab item = new BenefitsItemGotoTab(BenefitsViewType.NO_ITEM);
        item.display(new BenefitsItem.Parameters(gotoTab, getActivity()));
    }
}
