/*
 * Holds the description text view of the legal information dialog layout and inflates that layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class DialogOsbetaLegalInformaionLayoutBinding extends ViewDataBinding {
    public final TextView descriptionTextView;

    protected DialogOsbetaLegalInformaionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descriptionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionTextView = descriptionTextView;
    }

    /**
     * The layout is inflated with no parent and without attaching, so the caller places the
     * returned root itself. The deprecated overload takes an explicit binding component instead of
     * the default one.
     */
    public static DialogOsbetaLegalInformaionLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogOsbetaLegalInformaionLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (DialogOsbetaLegalInformaionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_osbeta_legal_informaion_layout, null, false, component);
    }
}
