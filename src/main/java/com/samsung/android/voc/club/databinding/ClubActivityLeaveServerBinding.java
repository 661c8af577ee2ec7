/*
 * Declares the bindable surface of the club_activity_leave_server layout: a TimerButton, an
 * EditText, the main LinearLayout and five TextViews. It also holds a LeaveServerPresenter as the
 * bindable leaveserverviewmodel. The constructor only stores the views it is handed, in parameter
 * order. The static inflate and bind methods build the concrete binding for this layout id through
 * ViewDataBinding, and the short overloads use the default DataBindingUtil component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.privacy.LeaveServerPresenter;
import com.samsung.android.voc.club.weidget.login.TimerButton;

public abstract class ClubActivityLeaveServerBinding extends ViewDataBinding {
    @NonNull
    public final TimerButton btnSendVCode;
    @NonNull
    public final EditText etPhoneVerify;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView tvAcceptVCodeFailure;
    @NonNull
    public final TextView tvClubPhoneLeaveServer;
    @NonNull
    public final TextView tvErrorMsg;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvVCodeCountdown;

    /**
     * Returned by getLeaveserverviewmodel and assigned through the abstract
     * setLeaveserverviewmodel that a subclass provides.
     */
    @Bindable
    protected LeaveServerPresenter mLeaveserverviewmodel;

    /**
     * The views arrive in the same order as the fields they fill. _localFieldCount goes to
     * ViewDataBinding as the number of observables the subclass may watch.
     */
    protected ClubActivityLeaveServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TimerButton btnSendVCode, EditText etPhoneVerify, LinearLayout mainLayout, TextView tvAcceptVCodeFailure,
        TextView tvClubPhoneLeaveServer, TextView tvErrorMsg, TextView tvPhone, TextView tvVCodeCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendVCode = btnSendVCode;
        this.etPhoneVerify = etPhoneVerify;
        this.mainLayout = mainLayout;
        this.tvAcceptVCodeFailure = tvAcceptVCodeFailure;
        this.tvClubPhoneLeaveServer = tvClubPhoneLeaveServer;
        this.tvErrorMsg = tvErrorMsg;
        this.tvPhone = tvPhone;
        this.tvVCodeCountdown = tvVCodeCountdown;
    }

    /**
     * A subclass decides what storing the presenter does, including whether views are rebound.
     */
    public abstract void setLeaveserverviewmodel(@Nullable LeaveServerPresenter leaveserverviewmodel);


    @Nullable
    public LeaveServerPresenter getLeaveserverviewmodel() {
        return mLeaveserverviewmodel;
    }

    @NonNull
    public static ClubActivityLeaveServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through; with false, the parent only supplies layout parameters
        // and the root is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityLeaveServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses this layout id so the returned binding matches the club_activity_leave_server
        // views.
        return ViewDataBinding.<ClubActivityLeaveServerBinding>inflateInternal(inflater, R.layout.club_activity_leave_server, root, attachToRoot, component);
    }
    @NonNull
    public static ClubActivityLeaveServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityLeaveServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller must add the returned root to a hierarchy.
        return ViewDataBinding.<ClubActivityLeaveServerBinding>inflateInternal(inflater, R.layout.club_activity_leave_server, null, false, component);
    }
    @NonNull
    public static ClubActivityLeaveServerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubActivityLeaveServerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which class to create for the given view, and the result
        // is cast to this type.
        return (ClubActivityLeaveServerBinding)bind(component, view, R.layout.club_activity_leave_server);
    }
}
