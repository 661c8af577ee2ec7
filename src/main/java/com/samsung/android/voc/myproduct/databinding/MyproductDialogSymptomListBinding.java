/*
 * Binding base for the symptom-list dialog layout. It holds the layout's RecyclerView and the
 * current symptom list, and the inflate methods build the layout through ViewDataBinding. The
 * subclass supplies setItems and the rebinding that hands the list to the RecyclerView.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import java.util.List;

public abstract class MyproductDialogSymptomListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected List<Symptom> mItems;

    public abstract void setItems(List<Symptom> list);

    protected MyproductDialogSymptomListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the app-wide default binding component set in DataBindingUtil, if any.
     */
    public static MyproductDialogSymptomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must place the returned
     * root view in its own container.
     */
    @Deprecated
    public static MyproductDialogSymptomListBinding inflate(LayoutInflater inflater, Object component) {
        return (MyproductDialogSymptomListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.myproduct_dialog_symptom_list, null, false, component);
    }
}
