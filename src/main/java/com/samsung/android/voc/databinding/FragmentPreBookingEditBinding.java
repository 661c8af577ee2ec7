/*
 * Declares the abstract data binding for the booking edit layout. It holds final references to
 * eight views and two bindable variables, a loading flag and an EditableBookingData. A concrete
 * subclass supplies the setters and the rebinding logic. The static inflate helpers inflate
 * R.layout.fragment_pre_booking_edit through ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData;

public abstract class FragmentPreBookingEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final Button bookButton;

    @NonNull
    public final LinearLayout fullBookedLayout;

    @NonNull
    public final MembersProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout selectDateLayout;

    @NonNull
    public final LinearLayout timeSlotLayout;

    @Bindable
    protected Boolean mIsLoading;

    @Bindable
    protected EditableBookingData mData;

    protected FragmentPreBookingEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , TextView addressTitle
        , Button bookButton
        , LinearLayout fullBookedLayout
        , MembersProgressBar progressBar
        , ScrollView scrollView
        , LinearLayout selectDateLayout
        , LinearLayout timeSlotLayout
    ) {
        // The local field count tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.addressTitle = addressTitle;
        this.bookButton = bookButton;
        this.fullBookedLayout = fullBookedLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.selectDateLayout = selectDateLayout;
        this.timeSlotLayout = timeSlotLayout;
    }

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setData(@Nullable EditableBookingData data);

    @NonNull
    public static FragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set globally through DataBindingUtil, if there is
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the data binding registry mapping this layout to a subclass of this
        // binding.
        return (FragmentPreBookingEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pre_booking_edit, root, attachToRoot, component);
    }
}
