/*
 * A RecyclerView.ViewHolder subclass whose only constructor is protected, so only subclasses or
 * same-package code can create one.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

public class PhotoBindingViewHolder extends RecyclerView.ViewHolder {

    protected PhotoBindingViewHolder() {
        super(null);
    }
}
