/*
 * Shows the benefit tab as a vertical list by inflating its layout and giving the RecyclerView an
 * adapter built with this fragment and a linear layout manager. Resume logging is switched off,
 * while the fragment still supplies the benefit screen id for user event logs.
 */
package com.samsung.android.loyalty.ui.benefit;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.util.UserEventLog;

public class BenefitMainFragment extends LoyaltyBaseFragment {

    BenefitRecyclerViewAdapter mBenefitRecyclerViewAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is ignored and replaced by this fragment's own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.benefit_list_fragment, container, false);

        RecyclerView rv = (RecyclerView) fragmentView.findViewById(R.id.benefit_list);
        // A fresh adapter replaces the field each time the view is recreated.
        mBenefitRecyclerViewAdapter = new BenefitRecyclerViewAdapter(this.getContext(), this);
        rv.setAdapter(mBenefitRecyclerViewAdapter);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        return fragmentView;
    }

    @Override
    protected boolean logOnResume() {
        return false;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_BENEFIT_MAIN_FRAGMENT;
    }

}
