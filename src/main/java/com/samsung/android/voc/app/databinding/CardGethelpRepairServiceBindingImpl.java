/*
 * Binds a repair-service card view to a RepairServiceCardData value and a
 * RepairServiceCardClickEventHandler through the data binding dirty-flag cycle. Each setter stores
 * its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the bits, reads the card data and writes texts, icons and visibilities. Three click
 * listeners are built once in the constructor and attached on the first full pass. They route back
 * through _internalCallbackOnClick, which reads the handler and the data at click time.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.app.binding.DataBindingUtil;
import com.samsung.android.voc.app.generated.callback.OnClickListener;
import com.samsung.android.voc.app.home.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.app.home.repairservice.view.RepairServiceCardClickEventHandler;

public class CardGethelpRepairServiceBindingImpl extends CardGethelpRepairServiceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each callback carries the source id (1, 2 or 3) that _internalCallbackOnClick switches on;
     * all three are built once and never replaced.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    @NonNull
    private final CardView mboundView0;

    /**
     * Bit 1 marks new card data, bit 2 a new event handler and bit 4 a full invalidation; the
     * field starts with every bit set until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(2131364403, 12);
        sViewsWithIds.put(2131364404, 13);
    }

    public CardGethelpRepairServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, indices 0 to 13, covering the root CardView in slot 0 and
        // the 13 child views handed to the superclass.
        this(bindingComponent, root, (Object[])mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CardGethelpRepairServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 6 comes first;
        // the 0 local field count means no observable fields are watched.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[6], (TextView)bindings[9], (TextView)bindings[1], (ImageView)bindings[7], (TextView)bindings[8], (ConstraintLayout)bindings[10], (TextView)bindings[11], (ImageView)bindings[12], (TextView)bindings[13], (TextView)bindings[5], (ConstraintLayout)bindings[2], (ImageView)bindings[3], (TextView)bindings[4]);

        this.mboundView0 = (CardView)bindings[0];
        // Clears the tags that mapBindings used to locate each view, so the views carry no binding
        // markers afterwards.
        this.mboundView0.setTag(null);
        this.reservationLayout.setTag(null);
        this.reservationLayoutDescription.setTag(null);
        this.reservationLayoutHeader.setTag(null);
        this.reservationLayoutIcon.setTag(null);
        this.reservationLayoutTitle.setTag(null);
        this.serviceTrackingLayout.setTag(null);
        this.serviceTrackingLayoutDescription.setTag(null);
        this.ticketDetail.setTag(null);
        this.ticketLayout.setTag(null);
        this.ticketLayoutIcon.setTag(null);
        this.ticketTitle.setTag(null);

        { this.setRootTag(root); }

        this.mCallback13 = new OnClickListener(this, 3);
        this.mCallback11 = new OnClickListener(this, 1);
        this.mCallback12 = new OnClickListener(this, 2);

        // Makes the first executeBindings pass run with bit 4 set, which applies every text and
        // visibility and attaches the click listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags rather than OR-ing them is enough, because bit 4 on its own
            // selects every update in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is waiting, including a lone handler bit 2 that changes
            // no views.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 65 routes to the card data setter and 66 to the event handler setter; any other id
        // stores nothing and returns false.
        switch(variableId) {
        case 65:
            this.setRepairServiceCardData((RepairServiceCardData)variable);
            break;
        case 66:
            this.setRepairServiceCardEventHandler((RepairServiceCardClickEventHandler)variable);
            break;
        default:
            variableSet = false;
        }

        return variableSet;
    }

    public void setRepairServiceCardData(@Nullable RepairServiceCardData RepairServiceCardData) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mRepairServiceCardData = RepairServiceCardData;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies property listeners of this binding for id 65, then schedules executeBindings.
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public void setRepairServiceCardEventHandler(@Nullable RepairServiceCardClickEventHandler RepairServiceCardEventHandler) {
        // Changing only the handler updates no views, because the click callbacks read this field
        // when a click happens.
        this.mRepairServiceCardEventHandler = RepairServiceCardEventHandler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RepairServiceCardData repairserviceCardData = this.mRepairServiceCardData;
        RepairServiceCardClickEventHandler repairServiceCardEventHandler = this.mRepairServiceCardEventHandler;
        String reservationLayoutHeaderStrings = null;
        String reservationLayoutDetail = null;
        String ticketLayoutDetail = null;
        String reservationLayoutTitle = null;
        String ticketLayoutTitle = null;
        String serviceTrackingDescription = null;
        int repairServiceIconResID = 0;
        boolean hasActiveTicket = false;
        boolean featureAvailable = false;
        int ticketLayoutVisible = 0;
        int reservationLayoutVisible = 0;
        int newRepairBtnVisible = 0;
        // Mask 5 covers bit 1 (new card data) and bit 4 (full invalidation); a handler-only change
        // (bit 2) skips all of this.
        if ((dirtyFlags & 5L) != 0L) {
            // With null data every string stays null, the icon id stays 0 and both booleans stay
            // false. The card is then hidden, the reservation parts are shown and the ticket
            // layout is hidden.
            if (repairserviceCardData != null) {
                reservationLayoutHeaderStrings = repairserviceCardData.getReservationLayoutHeaderText();
                repairServiceIconResID = repairserviceCardData.getRepairServiceIconResource();
                reservationLayoutDetail = repairserviceCardData.getReservationLayoutDetail();
                ticketLayoutDetail = repairserviceCardData.getTicketLayoutDetail();
                reservationLayoutTitle = repairserviceCardData.getReservationLayoutTitle();
                ticketLayoutTitle = repairserviceCardData.getTicketLayoutTitle();
                hasActiveTicket = repairserviceCardData.hasActiveTicket();
                serviceTrackingDescription = repairserviceCardData.getServiceTrackingDescription();
                featureAvailable = repairserviceCardData.isFeatureAvailable();
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (hasActiveTicket) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (featureAvailable) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Example: hasActiveTicket true and featureAvailable true give ticketLayout VISIBLE,
            // reservationLayout and its header GONE, and the root card VISIBLE. The ticket and
            // reservation values are always opposite, so exactly one of those two layouts shows.
            ticketLayoutVisible = hasActiveTicket ? View.VISIBLE : View.GONE;
            reservationLayoutVisible = hasActiveTicket ? View.GONE : View.VISIBLE;
            newRepairBtnVisible = featureAvailable ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 5L) != 0L) {
            // The whole card's visibility follows isFeatureAvailable, independent of the ticket
            // state.
            this.mboundView0.setVisibility(newRepairBtnVisible);
            this.reservationLayout.setVisibility(reservationLayoutVisible);
            TextViewBindingAdapter.setText(this.reservationLayoutDescription, reservationLayoutDetail);
            TextViewBindingAdapter.setText(this.reservationLayoutHeader, reservationLayoutHeaderStrings);
            this.reservationLayoutHeader.setVisibility(reservationLayoutVisible);
            // The same icon resource id is applied to both the reservation icon and the ticket
            // icon.
            DataBindingUtil.convertImageViewId(this.reservationLayoutIcon, repairServiceIconResID);
            TextViewBindingAdapter.setText(this.reservationLayoutTitle, reservationLayoutTitle);
            TextViewBindingAdapter.setText(this.serviceTrackingLayoutDescription, serviceTrackingDescription);
            TextViewBindingAdapter.setText(this.ticketDetail, ticketLayoutDetail);
            this.ticketLayout.setVisibility(ticketLayoutVisible);
            DataBindingUtil.convertImageViewId(this.ticketLayoutIcon, repairServiceIconResID);
            TextViewBindingAdapter.setText(this.ticketTitle, ticketLayoutTitle);
        }

        // Listeners are attached only on a full invalidation because the callback objects are
        // final; later data or handler updates leave them in place.
        if ((dirtyFlags & 4L) != 0L) {
            this.reservationLayout.setOnClickListener(this.mCallback12);
            this.serviceTrackingLayout.setOnClickListener(this.mCallback13);
            this.ticketLayout.setOnClickListener(this.mCallback11);
        }

    }

    /**
     * Dispatches by source id: 1 from ticketLayout calls clickReservationDetail, 2 from
     * reservationLayout calls clickReservation, and 3 from serviceTrackingLayout calls
     * gotoServiceTracking. A null handler makes the click do nothing. The card data is passed as
     * it stands, which may be null.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        RepairServiceCardClickEventHandler eventHandler;
        RepairServiceCardData cardData;
        switch(sourceId) {
        case 3:
            eventHandler = this.mRepairServiceCardEventHandler;
            cardData = this.mRepairServiceCardData;
            boolean trackingHandlerSet = eventHandler != null;
            if (trackingHandlerSet) {
                eventHandler.gotoServiceTracking(cardData, callbackArg);
            }
            break;
        case 1:
            eventHandler = this.mRepairServiceCardEventHandler;
            cardData = this.mRepairServiceCardData;
            if (eventHandler != null) {
                eventHandler.clickReservationDetail(cardData, callbackArg);
            }
            break;
        case 2:
            eventHandler = this.mRepairServiceCardEventHandler;
            cardData = this.mRepairServiceCardData;
            boolean reservationHandlerSet = eventHandler != null;
            if (reservationHandlerSet) {
                eventHandler.clickReservation(cardData, callbackArg);
            }
            break;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
