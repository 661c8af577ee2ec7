/*
 * Holds the recycler view of the symptom list dialog layout and the item list that the subclass
 * binds, and inflates that layout.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.product.Symptom;

import java.util.List;

public abstract class DialogSymptomListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Latest list passed to setItems; the subclass reads it when it binds.
     */
    protected List<Symptom> mItems;

    public abstract void setItems(List<Symptom> list);

    protected DialogSymptomListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static DialogSymptomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSymptomListBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached, which leaves placing the root to the caller.
        return (DialogSymptomListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_symptom_list, null, false, component);
    }
}
