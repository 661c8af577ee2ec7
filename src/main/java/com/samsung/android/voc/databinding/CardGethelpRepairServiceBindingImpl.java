/*
 * Binds the repair service card to a RepairServiceCardData and a click handler.
 * setRepairServiceCardData marks bit 0x1, and executeBindings then sets the texts and shows either
 * the ticket section or the reservation section. It hides the whole card when the feature is
 * unavailable. The three section click listeners are attached once on a full rebind and route
 * through _internalCallbackOnClick, which reads the current handler and data at click time. No
 * observable fields are used, so only the setters and invalidateAll start a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpRepairServiceBindingImpl extends CardGethelpRepairServiceBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    // Views
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header and the tracking title have IDs but no expressions; they take slots 9 and 10,
        // after the bound views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_layout_header, 9);
        sViewsWithIds.put(R.id.service_tracking_layout_title, 10);
    }

    /**
     * Bits: 0x1 is the data, 0x2 the handler and 0x4 a full rebind. 0x8 to 0x100 are set only
     * inside executeBindings, to mark which side of featureAvailable and activeTicket was taken.
     * -1 means all dirty until invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final androidx.cardview.widget.CardView mboundView0;
    // Listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;

    public CardGethelpRepairServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardGethelpRepairServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in this card is observed, so onFieldChange always declines.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.reservationLayout.setTag(null);
        this.reservationLayoutDescription.setTag(null);
        this.reservationLayoutTitle.setTag(null);
        this.serviceTrackingLayout.setTag(null);
        this.serviceTrackingLayoutDescription.setTag(null);
        this.ticketDetail.setTag(null);
        this.ticketLayout.setTag(null);
        this.ticketTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both blocks in executeBindings test masks that
                // include it (0x5 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setRepairServiceCardData((com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData) variable);
        }
        else if (132 == variableId) {
            setRepairServiceCardEventHandler((com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRepairServiceCardData(@Nullable com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData RepairServiceCardData) {
        this.mRepairServiceCardData = RepairServiceCardData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setRepairServiceCardEventHandler(@Nullable com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler RepairServiceCardEventHandler) {
        this.mRepairServiceCardEventHandler = RepairServiceCardEventHandler;
        synchronized(this) {
            // No view in executeBindings depends on bit 0x2; the handler is read only at click
            // time, so setting it marks bindings pending but changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass schedules a
        // new pass rather than losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String repairServiceCardDataTicketLay = null;
        boolean repairServiceCardDataFeatureAvailable = false;
        java.lang.String repairServiceCardDataServiceT = null;
        int repairServiceCardDataReservationLay = 0;
        java.lang.String repairServiceCardDataTicketLay1 = null;
        java.lang.String repairServiceCardDataReservati = null;
        com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData repairServiceCardData = mRepairServiceCardData;
        int repairServiceCardDataReservationLay1 = 0;
        int repairServiceCardDataFeatureAvailableVisibility = 0;
        java.lang.String repairServiceCardDataTicketLay2 = null;
        boolean repairServiceCardDataActiveTicket = false;

        // 0x5 is new data or a full rebind; setting only the handler skips every view write.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data the strings stay null and both booleans false: the reservation
                // section shows, the ticket section is hidden, and with featureAvailable false the
                // whole card root is GONE.
                if (repairServiceCardData != null) {
                    // read repairServiceCardData.reservationLayoutDetail
                    repairServiceCardDataTicketLay = repairServiceCardData.getReservationLayoutDetail();
                    // read repairServiceCardData.ticketLayoutDetail
                    repairServiceCardDataTicketLay1 = repairServiceCardData.getTicketLayoutDetail();
                    // read repairServiceCardData.reservationLayoutTitle
                    repairServiceCardDataReservati = repairServiceCardData.getReservationLayoutTitle();
                    // read repairServiceCardData.ticketLayoutTitle
                    repairServiceCardDataTicketLay2 = repairServiceCardData.getTicketLayoutTitle();
                    // read repairServiceCardData.hasActiveTicket()
                    repairServiceCardDataActiveTicket = repairServiceCardData.hasActiveTicket();
                    // read repairServiceCardData.serviceTrackingDescription
                    repairServiceCardDataServiceT = repairServiceCardData.getServiceTrackingDescription();
                    // read repairServiceCardData.isFeatureAvailable()
                    repairServiceCardDataFeatureAvailable = repairServiceCardData.isFeatureAvailable();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(repairServiceCardDataActiveTicket) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(repairServiceCardDataFeatureAvailable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read (repairServiceCardData.activeTicket) ? (View.GONE) : (View.VISIBLE)
                repairServiceCardDataReservationLay1 = (repairServiceCardDataActiveTicket) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read repairServiceCardData.featureAvailable ? View.VISIBLE : View.GONE
                repairServiceCardDataFeatureAvailableVisibility = repairServiceCardDataFeatureAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
                // read (repairServiceCardData.activeTicket) ? (View.VISIBLE) : (View.GONE)
                repairServiceCardDataReservationLay = (repairServiceCardDataActiveTicket) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // The two visibilities are complementary. Example: activeTicket true gives
            // ticketLayout VISIBLE and reservationLayout GONE; false gives the reverse, so exactly
            // one of the two sections shows.
            if((dirtyFlags & 0x5L) != 0) {

                // Hiding the root CardView hides every section, whatever the ticket state.
                this.mboundView0.setVisibility(repairServiceCardDataFeatureAvailableVisibility);
                this.reservationLayout.setVisibility(repairServiceCardDataReservationLay1);
                // The reservation description shows getReservationLayoutDetail, held in
                // repairServiceCardDataTicketLay; ticketDetail shows getTicketLayoutDetail, held
                // in repairServiceCardDataTicketLay1.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationLayoutDescription, repairServiceCardDataTicketLay);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationLayoutTitle, repairServiceCardDataReservati);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTrackingLayoutDescription, repairServiceCardDataServiceT);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDetail, repairServiceCardDataTicketLay1);
                this.ticketLayout.setVisibility(repairServiceCardDataReservationLay);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketTitle, repairServiceCardDataTicketLay2);
            }
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.reservationLayout.setOnClickListener(mCallback6);
            this.serviceTrackingLayout.setOnClickListener(mCallback7);
            this.ticketLayout.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handler and data are read at click time; the data may be null and is passed through as
        // it is, while a null handler drops the click.
        com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler eventHandler = mRepairServiceCardEventHandler;
        com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData repairServiceCardData = mRepairServiceCardData;
        boolean eventHandlerNotNull = false;
        switch(sourceId) {
            // Id 3 comes from serviceTrackingLayout.
            case 3: {
                // serviceTrackingClick handler
                eventHandlerNotNull = eventHandler != null;
                if (eventHandlerNotNull) {



                    eventHandler.gotoServiceTracking(repairServiceCardData, callbackArg_0);
                }
                break;
            }
            // Id 1 comes from ticketLayout.
            case 1: {
                // reservationDetailClick handler
                eventHandlerNotNull = eventHandler != null;
                if (eventHandlerNotNull) {



                    eventHandler.clickReservationDetail(repairServiceCardData, callbackArg_0);
                }
                break;
            }
            // Id 2 comes from reservationLayout.
            case 2: {
                // reservationClick handler
                eventHandlerNotNull = eventHandler != null;
                if (eventHandlerNotNull) {



                    eventHandler.clickReservation(repairServiceCardData, callbackArg_0);
                }
                break;
            }
        }
    }
}
