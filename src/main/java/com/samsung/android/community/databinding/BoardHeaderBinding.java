/*
 * Holds four final view references for the board_header layout: two LinearLayouts, the
 * RelativeLayout root and a TextView. A subclass sets them once through the constructor, and the
 * static inflate methods build the binding from that layout.
 */
package com.samsung.android.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.community.R;

public abstract class BoardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bookmarkButton;
    @NonNull
    public final LinearLayout sortFilterButton;
    @NonNull
    public final RelativeLayout sortFilterButtonLayout;
    @NonNull
    public final TextView sortFilterText;
    /**
     * The implementation passes 0 as _localFieldCount, so no observable fields are tracked.
     */
    protected BoardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bookmarkButton,
        LinearLayout sortFilterButton, RelativeLayout sortFilterButtonLayout,
        TextView sortFilterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkButton = bookmarkButton;
        this.sortFilterButton = sortFilterButton;
        this.sortFilterButtonLayout = sortFilterButtonLayout;
        this.sortFilterText = sortFilterText;
    }

    /**
     * Falls back to the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static BoardHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component; inflateInternal casts the result to this type, so board_header
     * must produce this binding.
     */
    @NonNull
    @Deprecated
    public static BoardHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BoardHeaderBinding>inflateInternal(inflater, R.layout.board_header, root, attachToRoot, component);
    }
}
