/*
 * Holds three views of a diagnosis layout, a fail guide layout, its fail text and the function
 * items container, taken at construction and handed with the root to ViewDataBinding. It declares
 * no variables, so callers fill these views directly.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DiagnosticViewDiagnosisCommonFunctionBinding extends ViewDataBinding {
    public final LinearLayout failGuideLayout;
    public final TextView failText;
    public final LinearLayout functionItems;

    protected DiagnosticViewDiagnosisCommonFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout failGuideLayout
        , TextView failText
        , LinearLayout functionItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.failGuideLayout = failGuideLayout;
        this.failText = failText;
        this.functionItems = functionItems;
    }
}
