/*
 * An abstract view binding that exposes five views of its layout as public final fields: a button,
 * two guidelines, a title text view and a toolbar. It also declares two nullable variables, an app
 * name string and a Boolean, whose abstract setters are left to subclasses.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLeaveServiceBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button btnLeave;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    // variables
    @Nullable
    protected String mAppName;
    @Nullable
    protected Boolean mJpn;

    /**
     * Stores each view reference exactly as passed in and forwards _localFieldCount to
     * ViewDataBinding unchanged.
     */
    protected FragmentLeaveServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLeave
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , android.widget.TextView title
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeave = btnLeave;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.title = title;
        this.toolbar = toolbar;
    }
    /**
     * This class never writes mAppName or mJpn itself, so any value they hold comes from a
     * subclass through these setters.
     */
    public abstract void setAppName(@Nullable String AppName);

    public abstract void setJpn(@Nullable Boolean Jpn);
}
