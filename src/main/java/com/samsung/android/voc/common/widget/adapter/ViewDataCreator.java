/*
 * Builds a data-binding object for a given parent and view type.
 */
package com.samsung.android.voc.common.widget.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public interface ViewDataCreator {
    ViewDataBinding create(final ViewGroup parent, final int viewType);
}
