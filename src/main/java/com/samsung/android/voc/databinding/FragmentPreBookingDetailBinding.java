/*
 * Declares the typed binding for the pre-booking detail layout: a subclass constructor receives
 * views already looked up and stores them in public final fields, and two abstract setters push
 * detail data and a view model into the concrete binding. Instances come from the static inflate
 * methods, which inflate the layout resource through ViewDataBinding and cast the result.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailViewModel;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.StatusProgressAnimationLayout;

public abstract class FragmentPreBookingDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView address;
    @NonNull
    public final TextView addressTitle;
    @NonNull
    public final Button editButton;
    @NonNull
    public final ImageView mapIcon;
    @NonNull
    public final MembersProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView statusDotComplete;
    @NonNull
    public final ImageView statusDotInProgress;
    @NonNull
    public final TextView statusTextComplete;
    @NonNull
    public final TextView statusTextInProgress;
    @NonNull
    public final StatusProgressAnimationLayout trackingProgress;
    /**
     * Bindable backing field for setData, kept for the concrete binding to read when it binds.
     */
    @Bindable
    protected PreBookingDetailData mData;
    /**
     * Bindable backing field for setViewModel.
     */
    @Bindable
    protected PreBookingDetailViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
     * view arguments are stored as passed.
     */
    protected FragmentPreBookingDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView address, TextView addressTitle, Button editButton, ImageView mapIcon, MembersProgressBar progressBar, ScrollView scrollView, ImageView statusDotComplete, ImageView statusDotInProgress, TextView statusTextComplete, TextView statusTextInProgress, StatusProgressAnimationLayout trackingProgress) {
        super(bindingComponent, root, localFieldCount);
        this.address = address;
        this.addressTitle = addressTitle;
        this.editButton = editButton;
        this.mapIcon = mapIcon;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.statusDotComplete = statusDotComplete;
        this.statusDotInProgress = statusDotInProgress;
        this.statusTextComplete = statusTextComplete;
        this.statusTextInProgress = statusTextInProgress;
        this.trackingProgress = trackingProgress;
    }

    @NonNull
    public static FragmentPreBookingDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentPreBookingDetailBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPreBookingDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (FragmentPreBookingDetailBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_pre_booking_detail, null, false, component);
    }

    /**
     * Abstract; the concrete binding returned by inflate provides the body.
     */
    public abstract void setData(@Nullable PreBookingDetailData data);

    public abstract void setViewModel(@Nullable PreBookingDetailViewModel viewModel);
}
