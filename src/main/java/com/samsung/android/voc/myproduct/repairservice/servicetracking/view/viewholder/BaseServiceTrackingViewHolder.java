/*
 * Base for the item rows. bind lets the subclass fill the shared layout and then attaches a
 * throttled click handler. On a click, the holder logs the ticket ids. If the item has a ticket
 * id, it asks the subclass for detail arguments and navigation; otherwise it shows a not-ready
 * toast. Subclasses provide the three abstract steps.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingBinding;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseServiceTrackingViewHolder extends RecyclerView.ViewHolder {

    protected static final String TAG = "ServiceTrackingViewHolder";
    protected final MyproductListitemServiceTrackingBinding binding;
    /**
     * This holds the subscription for the item currently bound, so it can be replaced when the
     * holder is recycled.
     */
    private Disposable clickDisposable;

    protected BaseServiceTrackingViewHolder(@NonNull MyproductListitemServiceTrackingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(BaseServiceTrackingItem item, CompositeDisposable disposable) {
        initLayout(item);
        initClickEvent(binding.getRoot(), item, disposable);
    }

    private void initClickEvent(View view, BaseServiceTrackingItem item, CompositeDisposable disposable) {
        // Removing from the composite also disposes the old subscription, so a recycled row cannot
        // open the previously bound item.
        if (clickDisposable != null) {
            disposable.remove(clickDisposable);
        }
        // throttleFirst drops taps within one second of an accepted tap: taps at 0 ms and 400 ms
        // open the item once.
        clickDisposable = RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            click(item);
        }, throwable -> SCareLog.e(TAG, throwable.getMessage(), throwable));
        disposable.add(clickDisposable);
    }

    private void click(BaseServiceTrackingItem item) {
        SCareLog.d(TAG, "[click] membersTicketId : " + item.getMembersTicketId());
        SCareLog.d(TAG, "[click] ticketId : " + item.getTicketId());
        UsabilityLogger.eventLog("SQH27", "EQH263", Utility.getJson("membersTicketId", item.getMembersTicketId()));
        Context context = binding.getRoot().getContext();
        if (context != null) {
            // Without a ticket id there is no detail page to open, so only the toast is shown.
            if (item.isTicketIdCreated()) {
                gotoDetailPageWithArguments(context, createGoToDetailArgumentsFromItemData(item));
            } else {
                showDetailPageIsNotReadyToast(context);
            }
        }
    }

    private void showDetailPageIsNotReadyToast(Context context) {
        SMToast.makeText(context, R.string.booking_can_not_enter_detail_toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * This fills the row for the concrete item type.
     */
    protected abstract void initLayout(BaseServiceTrackingItem item);

    /**
     * This navigates to the detail screen with the prepared arguments.
     */
    protected abstract void gotoDetailPageWithArguments(Context context, Bundle bundle);

    /**
     * This builds the bundle passed to gotoDetailPageWithArguments.
     */
    protected abstract Bundle createGoToDetailArgumentsFromItemData(BaseServiceTrackingItem item);
}
