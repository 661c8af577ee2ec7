/*
 * Greeting area of the home screen that shows alert dialogs anchored to the bottom on request: a
 * duplicated-CI prompt that passes acceptance to the view model, a list of points expiring soon,
 * an update prompt, and a contact prompt with tappable links. The view model must be set before
 * the duplicated-CI dialog's positive button is tapped. Only the duplicated-CI dialog is kept in a
 * field, so detaching dismisses that dialog and clears the disposable container.
 */
package com.samsung.android.rewards.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.Expiration;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.utils.RewardsPackageUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.RewardsMainViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RewardsHomeGreetingView extends ConstraintLayout {

    private RewardsMainViewModel viewModel;
    /**
     * Cleared rather than disposed on detach, so the same container can still accept new
     * subscriptions if the view is attached again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Holds only the dialog from showDuplicatedCIDialog; the other dialogs are local variables and
     * are not dismissed on detach.
     */
    private Dialog mErrorDialog;

    public RewardsHomeGreetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewModel(RewardsMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void showDuplicatedCIDialog() {
        AlertDialog.Builder dialogBuilder = new RewardsDialogBuilder(getContext());
        dialogBuilder.setTitle(R.string.srs_error_duplicated_ci_title)
            .setMessage(R.string.srs_error_duplicated_ci_message)
            .setCancelable(false)
            .setPositiveButton(R.string.srs_use, (dialogInterface, which) -> {
                // Dereferences viewModel, which is null unless setViewModel was called first.
                viewModel.updateUserCI(true, false);
                dialogInterface.dismiss();
            })
            .setNegativeButton(R.string.srs_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        // The dialog is not cancelable, so the user must pick use or cancel; calling this again
        // replaces the stored reference without dismissing the earlier dialog.
        mErrorDialog = dialogBuilder.create();
        mErrorDialog.getWindow().setGravity(Gravity.BOTTOM);
        mErrorDialog.show();
    }

    public void showExpirationListDialog(List<Expiration> list) {
        String expirationList = RewardsUiUtils.getExpiringPointDialogDescription(getContext(), list);
        AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
        // The OK button's listener is empty because AlertDialog dismisses itself after any of its
        // buttons is clicked; with setCancelable(false), that button is the only way to close the
        // dialog.
        builder.setTitle(R.string.srs_dialog_points_expiring_soon_with_point)
            .setMessage(expirationList)
            .setNeutralButton(android.R.string.ok, (dialog, which) -> {
            })
            .setCancelable(false);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void showSAUpdateDialog() {
        Context context = getContext();
        AlertDialog.Builder builder = new RewardsDialogBuilder(getContext());
        builder.setTitle(R.string.srs_update_sa_title)
            .setMessage(R.string.srs_update_sa_message)
            .setPositiveButton(R.string.srs_update, (dialog, which) -> {
                // Passes the fixed package name to RewardsPackageUtils.downloadApp, using the
                // context captured before the builder was created.
                RewardsPackageUtils.downloadApp(context, "com.samsung.android.mobileservice"
                );
            })
            .setCancelable(true);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void showCallCenterDialog() {
        Context context = getContext();
        AlertDialog.Builder builder = new RewardsDialogBuilder(context);
        builder.setTitle(R.string.srs_samsung_account)
            .setMessage(RewardsUiUtils.getCallcenterMsg(context))
            .setPositiveButton(R.string.srs_menu_contact, (dialog, which) -> {
                RewardsUtils.goAppContactUs(context);
            })
            .setNegativeButton(R.string.ok, (dialog, id) -> {
                dialog.dismiss();
            }).setCancelable(true);
        AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        // Looked up after show() because the dialog creates its content views when it is first
        // shown; LinkMovementMethod makes the links in the call-center message tappable.
        TextView messageText = dialog.findViewById(android.R.id.message);
        if (messageText != null) {
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void dismissProgressBar() {
        // Looked up on every call; nothing happens when the layout has no progress_bar_layout
        // child.
        final View progressBar = findViewById(R.id.progress_bar_layout);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCompositeDisposable.clear();
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // Dropping the reference lets the dialog and its window be garbage-collected after the
        // view leaves the window.
        mErrorDialog = null;
    }
}
