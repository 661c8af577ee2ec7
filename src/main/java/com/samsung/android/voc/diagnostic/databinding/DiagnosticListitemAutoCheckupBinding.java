package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnostic.R;

/**
 * A checked item's row of the auto checkup progress list (layout diagnostic_listitem_auto_checkup):
 * its name, the progress shown while it is checked and the result icon after. It declares no
 * variables, so nothing is bound; the adapter sets the views.
 */
public class DiagnosticListitemAutoCheckupBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView result;

    public DiagnosticListitemAutoCheckupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.name = root.findViewById(R.id.name);
        this.progress = root.findViewById(R.id.progress);
        this.result = root.findViewById(R.id.result);
        setRootTag(root);
    }

    @NonNull
    public static DiagnosticListitemAutoCheckupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DiagnosticListitemAutoCheckupBinding>inflateInternal(inflater, R.layout.diagnostic_listitem_auto_checkup, root, attachToRoot, null);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
