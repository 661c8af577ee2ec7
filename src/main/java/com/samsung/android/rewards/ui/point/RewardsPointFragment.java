/*
 * Shows the user's point balance and, when requested, the sum of points about to expire, with a
 * question icon that opens a bottom-anchored dialog. The dialog either lists the expirations or
 * says nothing is expiring. Data comes from RewardsPointPresenter's stream, subscribed in
 * onCreateView and cleared in onDestroyView. The open dialog is kept in one field, so opening a
 * new one first dismisses the old one. A saved-state flag lets a dialog that was open before
 * recreation be reopened once data arrives again.
 */
package com.samsung.android.rewards.ui.point;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.Expiration;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.common.utils.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RewardsPointFragment extends Fragment {

    private final static String TAG = RewardsPointFragment.class.getSimpleName();

    /**
     * Holds the point subscription; it is cleared in onDestroyView so emissions stop reaching
     * views that no longer exist.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private RewardsPointPresenter mPresenter;
    private RewardsMaxSizeTextView mPointView;
    private RewardsMaxSizeTextView mMyPointTextView;
    private ImageView mQuestionView;
    private TextView mExpirePointView;
    /**
     * Read from the "needExpiration" argument; it switches on both the expiring-points row and the
     * question dialog.
     */
    private boolean mExpiration;
    /**
     * The expiring-points dialog currently open, or null. Its buttons, dismissal and
     * clearExpiringDialog reset it to null.
     */
    private AlertDialog mExpiringDialog;
    /**
     * Color resource id from the "color" argument. It stays 0 when the argument is absent, as with
     * createInstance, which leaves the layout's own background.
     */
    private int mBackground;

    public static RewardsPointFragment createInstance(boolean need_expiration) {
        RewardsPointFragment fragment = new RewardsPointFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("needExpiration", need_expiration);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView " + this + " / " + savedInstanceState + " / " + container);
        if (getArguments() != null) {
            mExpiration = getArguments().getBoolean("needExpiration", false);
            mBackground = getArguments().getInt("color", 0);
        }
        mPresenter = new RewardsPointPresenter();

        ConstraintLayout pointLayout = (ConstraintLayout) inflater.inflate(R.layout.rewards_point_information_layout, null);
        if(mBackground != 0) {
            pointLayout.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), mBackground));
        }
        mMyPointTextView = pointLayout.findViewById(R.id.srs_point_available_text);
        mPointView = pointLayout.findViewById(R.id.srs_point_user_amount);
        mExpirePointView = pointLayout.findViewById(R.id.srs_expiring_point_text);
        mQuestionView = pointLayout.findViewById(R.id.srs_point_question);

        // Each emission refreshes the balance, using the integer part of the balance value. The
        // dialog restore runs here, after setExpiration has installed the click listener, because
        // callOnClick opens nothing until that listener exists.
        mCompositeDisposable.add(mPresenter.updatePointView().subscribe(point -> {
            mPointView.setText(RewardsUiUtils.getFormattedPoint(point.point.balance.intValue()));
            if (mExpiration) {
                setExpiration(point.point.expirations);
                // savedInstanceState is the bundle captured when the view was created, so the
                // restore flag is the one saved by onSaveInstanceState.
                if (savedInstanceState != null) {
                    boolean showDialog = savedInstanceState.getBoolean("restore_dialog", false);
                    if (showDialog) {
                        mQuestionView.callOnClick();
                    }
                }
            }
        }));

        // The layout's constraints are copied, changed and reapplied in one step. Without
        // expiration, the three expiring views are hidden and the available-points text is pinned
        // to the parent's bottom with a margin, so no empty space is left where they were.
        ConstraintSet set = new ConstraintSet();
        set.clone(pointLayout);
        if (mExpiration) {
            set.setVisibility(R.id.srs_point_expiring_soon_text, View.VISIBLE);
            set.setVisibility(R.id.srs_expiring_point_text, View.VISIBLE);
            set.setVisibility(R.id.srs_point_question, View.VISIBLE);
            // The 1.5 value is passed to both point text views only when the expiring row is
            // shown.
            mMyPointTextView.setMaxScale((float) 1.5);
            mPointView.setMaxScale((float) 1.5);
        } else {
            set.setVisibility(R.id.srs_point_expiring_soon_text, View.GONE);
            set.setVisibility(R.id.srs_expiring_point_text, View.GONE);
            set.setVisibility(R.id.srs_point_question, View.GONE);
            set.connect(R.id.srs_point_available_text, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.srs_point_bottom_margin));
        }
        set.applyTo(pointLayout);

        return pointLayout;
    }

    /**
     * Sums the points across all expirations. For example, entries of 100 and 250 show 350, and a
     * tap opens the list dialog; an empty list shows 0, and a tap opens the no-expiry dialog.
     */
    private void setExpiration(List<Expiration> expiration) {
        int point = 0;
        for (Expiration exp : expiration) {
            point += exp.getExpirationPoint();
        }
        mExpirePointView.setText(RewardsUiUtils.getFormattedPoint(point));
        // A final copy is needed so the click lambda can read the sum.
        final int totalPoint = point;
        mQuestionView.setOnClickListener(view -> {
            if (totalPoint > 0) {
                showExpirationListDialog(expiration);
            } else {
                showNoExpireDialog();
            }
        });
    }


    /**
     * Only an open expiring dialog is recorded; onCreateView reopens it from this flag after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mExpiringDialog != null && mExpiringDialog.isShowing()) {
            outState.putBoolean("restore_dialog", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes away so it does not outlive the views it
        // was opened from.
        clearExpiringDialog();
        super.onDestroyView();
        mCompositeDisposable.clear();
    }

    private void showExpirationListDialog(List<Expiration> expiration) {
        RewardsSALoggingUtils.sendAnalyticsEventLog(
                "RW008",
                "RW0173", -1L, 0);
        // Dismisses any dialog already open, so at most one expiring dialog is shown at a time.
        clearExpiringDialog();
        String message = RewardsUiUtils.getExpiringPointDialogDescription(getContext(), expiration);
        AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
        builder.setTitle(R.string.srs_dialog_points_expiring_soon_with_point)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog(
                            "RW008",
                            "RW0147", -1L, 0);
                    mExpiringDialog = null;
                }).setOnDismissListener(dialog -> mExpiringDialog = null);
        mExpiringDialog = builder.create();
        Window window = mExpiringDialog.getWindow();
        if (window != null) {
            // getWindow can be null, so the bottom placement is applied only when a window exists.
            window.setGravity(Gravity.BOTTOM);
        }
        mExpiringDialog.show();
    }

    private void showNoExpireDialog() {
        RewardsSALoggingUtils.sendAnalyticsEventLog(
                "RW008",
                "RW0173", -1L, 0);
        clearExpiringDialog();
        // The description string is formatted with the fixed argument 3.
        String message = getString(R.string.srs_dialog_description_zero, 3);
        AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
        builder.setTitle(R.string.srs_dialog_points_expiring_soon_zero)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog(
                            "RW008",
                            "RW0148", -1L, 0);
                    mExpiringDialog = null;
                }).setOnDismissListener(dialog -> mExpiringDialog = null);


        mExpiringDialog = builder.create();
        Window window = mExpiringDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mExpiringDialog.show();
    }

    /**
     * Safe to call when no dialog is open; it then does nothing.
     */
    private void clearExpiringDialog() {
        if (mExpiringDialog != null) {
            mExpiringDialog.dismiss();
            mExpiringDialog = null;
        }
    }

}
