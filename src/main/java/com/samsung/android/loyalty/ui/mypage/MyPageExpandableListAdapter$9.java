package com.samsung.android.loyalty.ui.mypage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

class MyPageExpandableListAdapter$9 implements View.OnClickListener {
    final MyPageExpandableListAdapter adapter;
    final ViewGroup parent;
    final int listPosition;

    MyPageExpandableListAdapter$9(MyPageExpandableListAdapter adapter, ViewGroup parent, int listPosition) {
        this.adapter = adapter;
        this.parent = parent;
        this.listPosition = listPosition;
    }

    @Override
    public void onClick(View v) {
        ((ExpandableListView) parent).collapseGroup(listPosition);
    }
}
