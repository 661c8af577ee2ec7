/*
 * Shows the notice list and opens a tapped notice in NoticeDetailActivity. On view creation it
 * records the previous read time, then restores a saved list or asks the presenter to fetch one.
 * The presenter returns the list through updateNoticeList, which builds a fresh NoticeListAdapter
 * each time. An item decoration paints row backgrounds and rounded corners, and returning from a
 * detail screen rereads the stored read time so the new badges update.
 */
package com.samsung.android.rewards.ui.notice;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends RewardsBaseFragment<NoticeListView, NoticeListPresenter>
        implements NoticeListAdapter.RecyclerViewClickListener, NoticeListView {
    private RecyclerView mRecyclerView;

    private View mView;
    private long mLastOpenTime = 0;
    private SeslRoundedCorner mRoundedCorner;
    private List<NoticeListResp.Notice> mNoticeList;

    /**
     * Runs after rows are drawn, over the attached children only, so i is a visible-child index,
     * not an adapter position.
     */
    private RecyclerView.ItemDecoration mAdapterDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int childCount = parent.getChildCount();
            super.onDrawOver(c, parent, state);
            int roundedCorner;
            int normalColor = ContextCompat.getColor(getContext(), R.color.srs_bg_white);
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                if (parent.getChildViewHolder(view).getItemViewType() == 0) {
                    view.setBackgroundColor(normalColor);
                    // Corner flags combine by OR: the first visible notice gets 3 and the last
                    // gets 12 added, so a lone visible notice gets 15, the same mask given to
                    // setRoundedCornerColor.
                    roundedCorner = (i == 0) ? 3 : 0;
                    if (i == childCount - 1) {
                        roundedCorner |= 12;
                    }
                } else {
                    // The placeholder takes the theme background and no rounding.
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_theme_background));
                    roundedCorner = 0;
                }
                mRoundedCorner.setRoundedCorners(roundedCorner);
                mRoundedCorner.drawRoundedCorner(view, c);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        setPresenter(createPresenter());
        mView = inflater.inflate(R.layout.srs_notice_list,
                container, false);

        // mRoundedCorner is set before the decoration is added below, so it exists by the first
        // draw.
        mRoundedCorner = new SeslRoundedCorner(getContext());
        mRoundedCorner.setRoundedCornerColor(15,
                ContextCompat.getColor(getContext(), R.color.light_theme_background));

        LinearLayoutManager pm = new LinearLayoutManager(mAttachedActivity.getApplicationContext());
        mRecyclerView = mView.findViewById(R.id.notice_recyclerview);
        mRecyclerView.setLayoutManager(pm);
        mRecyclerView.addItemDecoration(mAdapterDecoration);

        return mView;
    }

    @Override
    public void initLayout() {
    }

    @Override
    protected boolean onBackKeyPressedOnProgress() {
        // Back pressed while progress shows closes the whole activity when one is attached; true
        // is returned in either case.
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The old read time is captured before setNoticeReadTime runs, so badges in this visit
        // compare against the previous value.
        mLastOpenTime = PropertyPlainUtil.getInstance(getContext()).getNoticeReadTime();
        // A saved list avoids a network call after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("saved_notice_list")) {
            updateNoticeList(savedInstanceState.getParcelableArrayList("saved_notice_list"));
        } else {
            getPresenter().getNoticeList();
        }
        PropertyPlainUtil.getInstance().setNoticeReadTime();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mNoticeList != null) {
            // The stored list is the one received before the adapter filters it, so on restore
            // expiry is checked again against the new current time.
            outState.putParcelableArrayList("saved_notice_list", new ArrayList<>(mNoticeList));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public NoticeListPresenter createPresenter() {
        return new NoticeListPresenter();
    }

    @Override
    public void updateNoticeList(List<NoticeListResp.Notice> noticeList) {
        mNoticeList = noticeList;
        // Each update builds a new adapter, which takes its read threshold from mLastOpenTime at
        // that moment.
        NoticeListAdapter mAdapter = new NoticeListAdapter(noticeList, mLastOpenTime, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClicked(NoticeListResp.Notice notice) {
        if (mAttachedActivity != null) {
            Intent mIntent = new Intent(mAttachedActivity, NoticeDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("notice", notice);
            mIntent.putExtras(mBundle);
            // Request code 100 ties this launch to the check in onActivityResult.
            startActivityForResult(mIntent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: any return from the detail screen rereads the stored
        // read time and rebinds rows, provided an adapter of this type is set.
        if (requestCode == 100) {
            if (mAttachedActivity != null && mRecyclerView.getAdapter() instanceof NoticeListAdapter) {
                mLastOpenTime = PropertyPlainUtil.getInstance(getContext()).getNoticeReadTime();
                ((NoticeListAdapter) mRecyclerView.getAdapter()).changeReadTime(mLastOpenTime);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
