/*
 * Shows the notification settings screen: a toolbar with up navigation and a vertical list whose
 * rows come from RewardsNotiSettingPresenter through RewardsNotiSettingAdapter. A decoration drawn
 * over the list paints each visible row's background and rounds the outer corners of the group. It
 * does this through mRoundedCorner, which onCreateView creates before the list is first drawn.
 */
package com.samsung.android.rewards.ui.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.ui.base.BaseFragmentView;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

public class RewardsNotiSettingFragment extends RewardsBaseFragment<BaseFragmentView, RewardsNotiSettingPresenter> {

    /**
     * Created in onCreateView and reconfigured by the decoration for every row it draws.
     */
    private SeslRoundedCorner mRoundedCorner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter is set before the list is built, since the adapter's data comes from
        // getPresenter().getNotiList().
        setPresenter(new RewardsNotiSettingPresenter());

        View view = inflater.inflate(R.layout.srs_setting_noti_layout, container, false);

        Context context = container.getContext();

        mRoundedCorner = new SeslRoundedCorner(context, true);
        mRoundedCorner.setRoundedCornerColor(15,
                ContextCompat.getColor(context, R.color.light_theme_background));

        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The layout's own toolbar becomes the activity's action bar, so getSupportActionBar below
        // returns it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.srs_notifications);


        RecyclerView recyclerView = view.findViewById(R.id.noti_setting_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RewardsNotiSettingAdapter(getPresenter().getNotiList()));
        recyclerView.addItemDecoration(mAdapterDecoration);

        return view;
    }

    @Override
    public RewardsNotiSettingPresenter createPresenter() {
        return null;
    }

    /**
     * Created with the fragment instance, so it exists before onCreateView adds it to the list.
     */
    private RecyclerView.ItemDecoration mAdapterDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // getChildCount counts only rows currently attached to the list, so the corners follow
            // the first and last visible rows rather than adapter positions.
            int itemCount = parent.getChildCount();
            super.onDrawOver(c, parent, state);
            int cornerColor = ContextCompat.getColor(parent.getContext(), R.color.srs_list_bg_color);
            int cornerPosition;
            // Round the top corners of the first child and the bottom corners of the last child
            for (int index = 0; index < itemCount; index++) {
                View grouptotalView = parent.getChildAt(index);
                grouptotalView.setBackgroundColor(cornerColor);
                cornerPosition = 0;
                // The flags combine with OR. With three visible rows the first gets both top
                // corners, the middle none, and the last both bottom corners; a single row gets
                // all four.
                if (index == 0) {
                    cornerPosition |= SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT;
                }
                if (index == itemCount - 1) {
                    cornerPosition |= SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT | SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT;
                }
                // The one helper is reconfigured for each row right before drawing, so these two
                // calls must stay in this order.
                mRoundedCorner.setRoundedCorners(cornerPosition);
                mRoundedCorner.drawRoundedCorner(grouptotalView, c);
            }
        }
    };

    @Override
    public void initLayout() {
        // nothing to do
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
