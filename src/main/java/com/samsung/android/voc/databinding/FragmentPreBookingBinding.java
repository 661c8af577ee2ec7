/*
 * Holds the views of the pre-booking layout. These are the book button, the contact section with
 * country and phone number inputs, date and service center labels, a progress bar, the scroll
 * view, and the date, center, symptom and time-slot sections. It also keeps four protected layout
 * variables. Both inflate methods use R.layout.fragment_pre_booking with a null parent and no
 * attaching, so the caller must place the returned root view itself. Three of the variables have
 * abstract setters here; mIsExpand has none.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.ImeKeyboardEditText;
import com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel;
import com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData;

public abstract class FragmentPreBookingBinding extends ViewDataBinding {
    public final Button bookButton;
    public final ConstraintLayout contactInfoLayout;
    public final ImeKeyboardEditText countryNumber;
    public final TextView dataTv;
    public final ImeKeyboardEditText phoneNumberEditText;
    public final TextView phoneNumberTitle;
    public final TextView privatePolicy;
    public final MembersProgressBar progressBar;
    public final ScrollView scrollView;
    public final LinearLayout selectDataLayout;
    public final LinearLayout selectFindCentor;
    public final TextView serviceCenterTv;
    public final CardView symptomLayout;
    public final LinearLayout timeSlotLayout;
    /**
     * Boxed Booleans, so both can be null until a value is assigned.
     */
    protected Boolean mIsExpand;
    protected Boolean mIsProductDataLoading;
    /**
     * An ObservableField can change its value after setReservationData without the setter being
     * called again.
     */
    protected ObservableField<ReservationData> mReservationData;
    protected PreBookingViewModel mViewModel;

    /**
     * Copies each view argument into the field of the same name and passes localFieldCount to
     * ViewDataBinding.
     */
    protected FragmentPreBookingBinding(Object bindingComponent, View root, int localFieldCount, Button bookButton, ConstraintLayout contactInfoLayout, ImeKeyboardEditText countryNumber, TextView dataTv, ImeKeyboardEditText phoneNumberEditText, TextView phoneNumberTitle, TextView privatePolicy, MembersProgressBar progressBar, ScrollView scrollView, LinearLayout selectDataLayout, LinearLayout selectFindCentor, TextView serviceCenterTv, CardView symptomLayout, LinearLayout timeSlotLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bookButton = bookButton;
        this.contactInfoLayout = contactInfoLayout;
        this.countryNumber = countryNumber;
        this.dataTv = dataTv;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberTitle = phoneNumberTitle;
        this.privatePolicy = privatePolicy;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.selectDataLayout = selectDataLayout;
        this.selectFindCentor = selectFindCentor;
        this.serviceCenterTv = serviceCenterTv;
        this.symptomLayout = symptomLayout;
        this.timeSlotLayout = timeSlotLayout;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil.
     */
    public static FragmentPreBookingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPreBookingBinding inflate(LayoutInflater inflater, Object component) {
        // With a null root and attachToRoot false, the view is returned detached and gets no
        // parent layout params at inflation.
        return (FragmentPreBookingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pre_booking, null, false, component);
    }

    /**
     * Takes a boxed Boolean, so null is accepted as a value.
     */
    public abstract void setIsProductDataLoading(Boolean isProductDataLoading);

    /**
     * Takes the ObservableField holder itself, not a ReservationData value.
     */
    public abstract void setReservationData(ObservableField<ReservationData> reservationData);

    /**
     * Supplies the PreBookingViewModel that the layout variable refers to.
     */
    public abstract void setViewModel(PreBookingViewModel viewModel);
}
