/*
 * Shows one badge's details in an alert dialog with a close button, positioned against an anchor.
 * newInstance stores the badge and an anchor resource id in the arguments, and onCreateDialog
 * reads them back and inflates the data-bound layout around the badge. The anchor is a live view
 * from the parent fragment or the activity when either implements AnchorViewContainer, and the
 * stored resource id otherwise. A missing activity, missing arguments or a missing badge yields
 * the default empty dialog.
 */
package com.samsung.android.voc.community.mypage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.AnchorViewContainer;
import com.samsung.android.voc.common.ui.AnchorViewKt;
import com.samsung.android.voc.data.lithium.badge.BadgeDetail;
import com.samsung.android.voc.databinding.LayoutBadgeDetailDialogBinding;

public class BadgeDetailDialogFragment extends DialogFragment {

    public static BadgeDetailDialogFragment newInstance(BadgeDetail badge, @IdRes int anchorResId) {
        Bundle args = new Bundle();
        args.putParcelable("badge", badge);
        args.putInt("anchorResId", anchorResId);
        BadgeDetailDialogFragment fragment = new BadgeDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The method must return a non-null Dialog, so when there is nothing to bind it falls back
        // to the base dialog instead of returning null.
        if (getActivity() == null || getArguments() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        BadgeDetail badge = getArguments().getParcelable("badge");
        if (badge == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutBadgeDetailDialogBinding binding = LayoutBadgeDetailDialogBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setBadge(badge);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setPositiveButton(R.string.badge_detail_close, null).setView(binding.getRoot());

        View anchorView = null;
        // The parent fragment is asked first; if it is a container, the activity is never
        // consulted, even when the parent returns a null view.
        if (getParentFragment() instanceof AnchorViewContainer) {
            anchorView = ((AnchorViewContainer) getParentFragment()).getAnchorView();
        } else if (getActivity() instanceof AnchorViewContainer) {
            anchorView = ((AnchorViewContainer) getActivity()).getAnchorView();
        }

        // The stored id is read only when no live view was found; with a view, the id-based
        // overload is not used.
        int anchorResId = 0;
        if (anchorView == null) {
            anchorResId = getArguments().getInt("anchorResId");
        }

        return anchorView != null ? AnchorViewKt.createAnchorDialog(builder, anchorView) :
                AnchorViewKt.createAnchorDialog(builder, getActivity(), anchorResId);
    }
}
