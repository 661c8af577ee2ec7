/*
 * Item view models receive their freshly inflated binding through injecDataBinding, called from
 * ViewAdapter.addViews.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.viewgroup;

import androidx.databinding.ViewDataBinding;

public interface IBindingItemViewModel<V extends ViewDataBinding> {

    void injecDataBinding(V binding);
}
