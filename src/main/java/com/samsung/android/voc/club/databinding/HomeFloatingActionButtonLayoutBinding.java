/*
 * Describes the binding for a floating action button layout: a background container, a main
 * button, and six sub-buttons held as ViewStubProxy objects, so each sub-button is inflated only
 * when its stub is expanded. Two bindable values, the FAB item list and the open state, are read
 * through getters here, while their setters are abstract and left to a subclass. Every inflate and
 * bind overload routes to ViewDataBinding with the home_floating_action_button_layout ID. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.data.fab.FabItemModel;

import java.util.ArrayList;

public abstract class HomeFloatingActionButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout fabBg;
    /**
     * Marked nullable, unlike fabBg, so callers must null-check it before use.
     */
    @Nullable
    public final FloatingActionButton mainFab;
    /**
     * Wraps a ViewStub; the real sub-button view exists only after inflation, so reach it through
     * the proxy rather than holding a view obtained earlier.
     */
    @Nullable
    public final ViewStubProxy subFab1;
    @Nullable
    public final ViewStubProxy subFab2;
    @Nullable
    public final ViewStubProxy subFab3;
    @Nullable
    public final ViewStubProxy subFab4;
    @Nullable
    public final ViewStubProxy subFab5;
    @Nullable
    public final ViewStubProxy subFab6;
    /**
     * Backing field for the fab list variable; the getter returns it directly, so it reads null
     * until something assigns it.
     */
    @Bindable
    protected ArrayList<FabItemModel> mFabList;
    /**
     * Boxed, so null is a possible state distinct from false.
     */
    @Bindable
    protected Boolean mIsOpen;

    /**
     * Stores the supplied views in the order given; swapping two sub-fab arguments would swap
     * which stub each field refers to.
     */
    protected HomeFloatingActionButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout fabBg
        , FloatingActionButton mainFab
        , ViewStubProxy subFab1
        , ViewStubProxy subFab2
        , ViewStubProxy subFab3
        , ViewStubProxy subFab4
        , ViewStubProxy subFab5
        , ViewStubProxy subFab6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabBg = fabBg;
        this.mainFab = mainFab;
        this.subFab1 = subFab1;
        this.subFab2 = subFab2;
        this.subFab3 = subFab3;
        this.subFab4 = subFab4;
        this.subFab5 = subFab5;
        this.subFab6 = subFab6;
    }
    /**
     * Implementations decide how the list is stored and applied; getFabList only reads mFabList.
     */
    public abstract void setFabList(@Nullable ArrayList<FabItemModel> fabList);
    @Nullable
    public ArrayList<FabItemModel> getFabList() {
        return mFabList;
    }
    /**
     * Takes a nullable Boolean, so callers may pass null as well as true or false.
     */
    public abstract void setIsOpen(@Nullable Boolean isOpen);
    @Nullable
    public Boolean getIsOpen() {
        return mIsOpen;
    }
    @NonNull
    public static HomeFloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeFloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; a null root leaves it
        // detached.
        return ViewDataBinding.<HomeFloatingActionButtonLayoutBinding>inflateInternal(inflater, R.layout.home_floating_action_button_layout, root, attachToRoot, component);
    }
    @NonNull
    public static HomeFloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeFloatingActionButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<HomeFloatingActionButtonLayoutBinding>inflateInternal(inflater, R.layout.home_floating_action_button_layout, null, false, component);
    }
    public static HomeFloatingActionButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeFloatingActionButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from home_floating_action_button_layout.
        return (HomeFloatingActionButtonLayoutBinding)bind(component, view, R.layout.home_floating_action_button_layout);
    }
}
