/*
 * Screen listing used and expired coupons, or an empty message when there are none. onCreateView
 * sets the toolbar and title, inflates the layout and prepares the list. initAdapter then creates
 * an adapter, watches its data changes to switch between the list and the empty view, and starts a
 * refresh. A configuration change repeats initAdapter, so a new adapter is built and the coupons
 * are fetched again.
 */
package com.samsung.android.loyalty.ui.benefit.couponhistory;

import stubs.platform.SeslRecyclerView;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.util.Utility;

public class CouponHistoryFragment extends LoyaltyBaseFragment {
    private CouponHistoryRecyclerViewAdapter mCouponHistoryRecyclerViewAdapter;
    private View mEmptyView;

    public static CouponHistoryFragment newInstance() {
        return new CouponHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(R.string.benefits_coupon_header_history);

        View view = inflater.inflate(R.layout.coupon_history_fragment, container, false);
        Utility.setListWidth(view);
        mEmptyView = view.findViewById(R.id.coupon_main_empty);

        final RecyclerView recyclerView = view.findViewById(R.id.coupon_main_recyclerview);
        // Fixed size lets RecyclerView skip resizing itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SeslRecyclerView.seslSetOutlineStrokeEnabled(recyclerView, false);

        initAdapter(recyclerView);

        return view;
    }

    private void initAdapter(final RecyclerView recyclerView) {
        mCouponHistoryRecyclerViewAdapter = new CouponHistoryRecyclerViewAdapter(this);
        // Only onChanged is overridden, and that is what notifyDataSetChanged triggers; the
        // adapter reports its loads that way, so range notifications would not toggle the views.
        mCouponHistoryRecyclerViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // This runs only when onChanged fires. A failed load fires nothing, which leaves
                // the visibility set by the layout.
                if (mCouponHistoryRecyclerViewAdapter.getItemCount() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    setEmptyView();
                }
            }
        });
        recyclerView.setAdapter(mCouponHistoryRecyclerViewAdapter);
        // The adapter is attached before refresh, so the data change the refresh triggers reaches
        // both this observer and the list.
        mCouponHistoryRecyclerViewAdapter.refresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The list is looked up again rather than kept in a field. initAdapter replaces the
        // adapter, registers a new observer on it and fetches the data again.
        RecyclerView recyclerView = getView().findViewById(R.id.coupon_main_recyclerview);
        initAdapter(recyclerView);
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_COUPON_HISTORY;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_COUPON_HISTORY_BACK);
    }

    private void setEmptyView() {
        final TextView emptyText = mEmptyView.findViewById(R.id.text_coupon_main_empty);
        // Posting defers the check until the text is laid out, because the line count is not known
        // before then. One line is centered and wrapped text is aligned to the start.
        emptyText.post(new Runnable() {
            @Override
            public void run() {
                emptyText.setGravity(
                        (emptyText.getLineCount() == 1) ? Gravity.CENTER : Gravity.START);
            }
        });
    }
}
