/*
 * Shows the user's gift transactions in a rounded-corner list and lets them open one or delete
 * several. The fragment asks GiftBoxPresenter for the list, and the presenter answers through the
 * GiftBoxFragmentView callbacks, which rebuild the adapter. A long press starts a support action
 * mode: its callback builds the selection bar, shows the delete bar and attaches an
 * OffsetUpdateListener to the app bar, and destroying the mode undoes each of these. Deleting goes
 * through a confirmation dialog to the presenter, and onDeleteDone ends the action mode and
 * reloads the list.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.util.SeslRoundedCorner;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.model.gift.GiftTransactionResp;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerCoordinatorLayout;
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerRecyclerView;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

import java.util.ArrayList;

public class GiftBoxFragment extends RewardsBaseFragment<GiftBoxFragmentView, GiftBoxPresenter> implements GiftBoxAdapter.onItemClickListener,
        GiftBoxFragmentView {
    /**
     * Gets the decoration and the adapter built from each loaded list, and turns its corners off
     * when that list is empty.
     */
    private RewardsRoundedCornerRecyclerView mRecyclerView;

    private Toolbar mToolbar;

    private CollapsingToolbarLayout mCollapsingToolbar;

    private AppBarLayout mAppBar;

    private LinearLayout mBottomBar;

    private CheckBox mSelectAllCheckBox;

    /**
     * Replaced with a new instance on every list load, so selection state does not outlive a
     * reload.
     */
    private GiftBoxAdapter mGiftBoxAdapter;

    /**
     * Assigned only in onLongClick when selection mode starts, and finished in onDeleteDone after
     * a successful delete.
     */
    private ActionMode mActionmode;

    /**
     * Shared by the item decoration; it is created in initLayout before the decoration is added,
     * so the decoration never draws without it.
     */
    private SeslRoundedCorner mRoundedCorner;

    /**
     * Root view, inflated with no parent; initLayout looks up all other views through it.
     */
    private View mView;

    private RewardsRoundedCornerCoordinatorLayout mParentView;


    /**
     * Draws rounded corners around the list items
     */
    private RecyclerView.ItemDecoration mAdapterDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            final int childCount = parent.getChildCount();

            super.onDrawOver(canvas, parent, state);
            final int color = ContextCompat.getColor(getContext(), R.color.srs_bg_white);

            // The index is the position among visible children, not the adapter position. With 3
            // visible rows, row 0 gets the top corners, row 2 the bottom ones and row 1 none; a
            // single row gets all four.
            for (int i = 0; i < childCount; i++) {
                View target = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(target);
                // View type 1 gets no background and no corners drawn.
                if (viewHolder.getItemViewType() == 1) {
                    mRoundedCorner.setRoundedCorners(0);
                } else {
                    target.setBackgroundColor(color);
                    int corners = 0;
                    if (i == 0) {
                        corners |= SeslRoundedCorner.ROUNDED_CORNER_TOP_LEFT | SeslRoundedCorner.ROUNDED_CORNER_TOP_RIGHT;
                    }
                    if (i == childCount - 1) {
                        corners |= SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_LEFT | SeslRoundedCorner.ROUNDED_CORNER_BOTTOM_RIGHT;
                    }

                    mRoundedCorner.setRoundedCorners(corners);
                    mRoundedCorner.drawRoundedCorner(target, canvas);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter must be set before initLayout, because initLayout requests the transaction
        // list through getPresenter().
        setPresenter(new GiftBoxPresenter());

        mView = inflater.inflate(R.layout.srs_gift_box_layout, null);
        mParentView = (RewardsRoundedCornerCoordinatorLayout) mView.findViewById(R.id.coordinator);
        mBottomBar = (LinearLayout) mView.findViewById(R.id.bottom_bar);
        initLayout();
        return mView;
    }

    @Override
    public void initLayout() {

        mAppBar = (AppBarLayout) mView.findViewById(R.id.app_bar);

        //RecyclerView
        mRecyclerView = (RewardsRoundedCornerRecyclerView) mView.findViewById(R.id.gift_recyclerview);

        //Set layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(CommonLib.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        //Set rounded corner
        mRoundedCorner = new SeslRoundedCorner(getContext(), false);
        mRoundedCorner.setRoundedCornerColor(SeslRoundedCorner.ROUNDED_CORNER_ALL, ContextCompat.getColor(getContext(), R.color.light_theme_background));
        mRecyclerView.addItemDecoration(mAdapterDecoration);

        //Actionbar and Toolbar
        mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);

        mToolbar.setTitle(R.string.srs_gift_box);

        mCollapsingToolbar = (CollapsingToolbarLayout) mView.findViewById(R.id.collapsing_toolbar);

        AppCompatActivity mActivity = (AppCompatActivity) getActivity();

        // The host activity must be an AppCompatActivity, or this cast fails.
        mActivity.setSupportActionBar(mToolbar);

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mCollapsingToolbar.setTitle(getString(R.string.srs_gift_box));

        // Starts the asynchronous load; the adapter exists only after setGiftTransactionData runs,
        // and the delete bar is shown only in selection mode, which needs an adapter.
        getTransactionList();

        /**
         * Set listener in delete button
         */
        mBottomBar.setOnClickListener(v -> {
            int size = mGiftBoxAdapter.getSelectedItem().size();
            // With nothing selected, tapping the bar does nothing. One item uses the singular
            // message, and more than one puts the count into the plural one.
            if (size > 0) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW026","RW0092",-1L,0);

                new RewardsDialogBuilder(mAttachedActivity)
                        .setMessage(size > 1 ?
                                getString(R.string.srs_gift_delete_comfirm, mGiftBoxAdapter.getSelectedItem().size()) :
                                getString(R.string.srs_gift_delete_confirm_1))
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW026","RW0098",-1L,0);
                            getPresenter().deleteGiftBoxTransaction(mGiftBoxAdapter.getSelectedItem());
                        })
                        .setNegativeButton(R.string.srs_cancel, (dialog, which) ->
                                RewardsSALoggingUtils.sendAnalyticsEventLog("RW026","RW0097",-1L,0)
                        )
                        .create()
                        .show();
            }
        });
    }

    /**
     * Requests the list of gift transactions.
     */
    public void getTransactionList() {
        getPresenter().requestGiftTransactionList();
    }

    @Override
    public void setGiftTransactionData(ArrayList<GiftTransactionResp> gitTransactionList) {

        if (gitTransactionList == null) {
            gitTransactionList = new ArrayList<>();
        }

        // The adapter receives the open time saved by the previous visit; it must be read before
        // setGiftOpenTime below overwrites it with the current one.
        mGiftBoxAdapter = new GiftBoxAdapter(gitTransactionList, this, PropertyPlainUtil.getInstance(getContext()).getGiftOpenTime());

        //save open time
        PropertyPlainUtil.getInstance(getContext()).setGiftOpenTime();

        mRecyclerView.setAdapter(mGiftBoxAdapter);

        if(gitTransactionList.isEmpty()){
            mParentView.enableCorner(false);
            mRecyclerView.enableCorner(false);
        }else {
            mParentView.enableCorner(true);
            mRecyclerView.enableCorner(true);
        }
    }

    @Override
    public void onDeleteDone() {
        // Finishing the mode runs onDestroyActionMode, which leaves selection mode and hides the
        // delete bar; the reload then replaces the adapter.
        mActionmode.finish();
        getPresenter().requestGiftTransactionList();
    }

    @Override
    public void onClick(GiftTransactionResp transaction, boolean isOpened) {
        // Taps during selection mode do not open details. The analytics value is 1 for an opened
        // gift and 2 otherwise.
        if (!mGiftBoxAdapter.isSelectionMode()) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW025","RW0089", isOpened?1L:2L,0);

            Intent intent = new Intent(mAttachedActivity, GiftBoxDetailAcitivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("gift_data", transaction);
            intent.putExtras(bundle);
            // Request code 1; onActivityResult reacts to the result code alone.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCheckChange() {
        handleSelectionModeBar();
    }

    @Override
    public void onLongClick() {
        // Logged on every long press, but selection mode and the action mode start only on the
        // first one.
        RewardsSALoggingUtils.sendAnalyticsEventLog("RW025","RW0094",-1L,0);
        if (!mGiftBoxAdapter.isSelectionMode()) {
            mGiftBoxAdapter.setSelectionMode(true);
            ActionmodeCallback callback = new ActionmodeCallback();
            mActionmode = ((AppCompatActivity) mAttachedActivity).startSupportActionMode(callback);
        }
    }

    /**
     * Update selection mode action bar
     */
    private void handleSelectionModeBar() {
        String selectionText;
        if (mGiftBoxAdapter.getSelectedItem().isEmpty()) {
            selectionText = getString(R.string.srs_select_items);
            mCollapsingToolbar.setTitle(selectionText);
            mActionModeTextView.setText(selectionText);
            mSelectAllCheckBox.setChecked(false);
        } else {
            // The select-all box is checked only when every adapter item is selected; for example
            // 3 of 5 selected leaves it unchecked and passes 3 to the plural.
            if (mGiftBoxAdapter.getSelectedItem().size() == mGiftBoxAdapter.getItemCount()) {
                mSelectAllCheckBox.setChecked(true);
            } else {
                mSelectAllCheckBox.setChecked(false);
            }
            selectionText = getResources().
                    getQuantityString(R.plurals.srs_selected, mGiftBoxAdapter.getSelectedItem().size(),
                            mGiftBoxAdapter.getSelectedItem().size());
            mCollapsingToolbar.setTitle(selectionText);
            mActionModeTextView.setText(selectionText);
        }
    }

    //Selection Action bar
    private TextView mActionModeTextView;

    private OffsetUpdateListener mOffsetUpdateListener;

    /**
     * Builds the selection-mode bar when the action mode starts and restores the normal title,
     * list mode and delete bar when it ends.
     */
    private class ActionmodeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            View actionCustomView = getLayoutInflater().inflate(R.layout.srs_select_mode_actionbar, null);

            mActionModeTextView = (TextView) actionCustomView.findViewById(R.id.selectionmode_text);

            actionCustomView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            //For scrolling layout in action bar
            mOffsetUpdateListener = new OffsetUpdateListener(CommonLib.getApplicationContext(), mActionModeTextView);
            // Removed again in onDestroyActionMode, so each started mode leaves at most one
            // listener attached.
            mAppBar.addOnOffsetChangedListener(mOffsetUpdateListener);

            //CheckBox
            mSelectAllCheckBox = (CheckBox) actionCustomView.findViewById(R.id.selection_checkbox_all);
            mSelectAllCheckBox.setOnClickListener(view -> {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW026","RW0090",-1L,0);
                // The click has already toggled the box, so its new state decides whether all
                // items are checked or cleared.
                mGiftBoxAdapter.handleCheckAll(mSelectAllCheckBox.isChecked());
                handleSelectionModeBar();
            });

            mode.setCustomView(actionCustomView);
            // Called after the text view and checkbox are assigned, because it writes to both.
            handleSelectionModeBar();
            mBottomBar.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No menu items are handled, so every click is reported as unhandled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mCollapsingToolbar.setTitle(getString(R.string.srs_gift_box));
            mGiftBoxAdapter.setSelectionMode(false);
            mBottomBar.setVisibility(View.GONE);
            if (mOffsetUpdateListener != null) {
                mAppBar.removeOnOffsetChangedListener(mOffsetUpdateListener);
                mOffsetUpdateListener = null;
            }
        }
    }

    /**
     * Finishes the hosting activity with RESULT_OK when the started activity returns RESULT_OK.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The request code is not checked, so any child result of RESULT_OK closes the host
        // activity with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && mAttachedActivity != null) {
            mAttachedActivity.setResult(Activity.RESULT_OK);
            mAttachedActivity.finish();
        }
    }

    @Override
    public GiftBoxPresenter createPresenter() {
        return null;
    }
}
