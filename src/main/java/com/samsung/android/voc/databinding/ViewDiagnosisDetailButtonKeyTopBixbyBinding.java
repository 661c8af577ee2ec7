/*
 * Binds a constraint layout of four key images (queBixby, quePower, queVolDn, queVolUp) to a
 * ButtonDiagnosis.DiagnosisPresenter through Android data binding. setPresenter and changes to the
 * presenter's observable testKeyQue each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads those bits, re-registers the listener on testKeyQue and passes its
 * current int with each image to ButtonDiagnosis.hasSameIdVisible.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.samsung.android.voc.diagnosis.hardware.view.ButtonDiagnosis;

public class ViewDiagnosisDetailButtonKeyTopBixbyBinding extends ViewDataBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    public final ImageView queBixby;
    public final ImageView quePower;
    public final ImageView queVolDn;
    public final ImageView queVolUp;
;
    private ButtonDiagnosis.DiagnosisPresenter mPresenter;
    /**
     * Pending-change bits guarded by this: 0x1 means the observed testKeyQue value changed, 0x2
     * means a new presenter was set and 0x4 means a full invalidation; it starts at -1 (all bits)
     * until the constructor's invalidateAll call replaces it with 4.
     */
    private long mDirtyFlags = -1;

    public ViewDiagnosisDetailButtonKeyTopBixbyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The slot indexes are fixed by the layout: 0 is the root, 1 is volume up, 2 is volume
        // down, 3 is Bixby and 4 is power; each tag is cleared once its view has been taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queBixby = (ImageView) bindings[3];
        this.queBixby.setTag(null);
        this.quePower = (ImageView) bindings[4];
        this.quePower.setTag(null);
        this.queVolDn = (ImageView) bindings[2];
        this.queVolDn.setTag(null);
        this.queVolUp = (ImageView) bindings[1];
        this.queVolUp.setTag(null);
        setRootTag(root);
        // Schedules a first executeBindings pass, so the images receive a value (0) even before
        // any presenter is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so earlier pending bits are
                // replaced, but bit 0x4 on its own still passes the 0x7 test in executeBindings.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 20 is accepted and goes to setPresenter; any other id returns false, and a
     * value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 20 :
                setPresenter((ButtonDiagnosis.DiagnosisPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(ButtonDiagnosis.DiagnosisPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is set before the rebind, so executeBindings reads testKeyQue from the new
        // presenter and moves the field listener onto it.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the testKeyQue observable registered in executeBindings; every
                // other id is ignored.
                return onChangePresenterTestKeyQue((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterTestKeyQue(ObservableInt PresenterTestKeyQue, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change an ObservableInt reports on set; marking 0x1
            // and returning true leads to another binding pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterTestKeyQueGet = 0;
        ButtonDiagnosis.DiagnosisPresenter presenter = mPresenter;
        ObservableInt PresenterTestKeyQue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (presenter != null) {
                    // read presenter.testKeyQue
                    PresenterTestKeyQue = presenter.testKeyQue;
                }
                // Points listener slot 0 at the current observable, or drops it when there is
                // none, so only the active presenter's testKeyQue can mark this binding dirty.
                updateRegistration(0, PresenterTestKeyQue);


                // With no presenter or no observable the value stays 0, and the images are still
                // updated with 0.
                if (PresenterTestKeyQue != null) {
                    // read presenter.testKeyQue.get()
                    presenterTestKeyQueGet = PresenterTestKeyQue.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // All four images are given the same current value, each passed with its view to
            // ButtonDiagnosis.hasSameIdVisible.
            ButtonDiagnosis.hasSameIdVisible(this.queBixby, presenterTestKeyQueGet);
            ButtonDiagnosis.hasSameIdVisible(this.quePower, presenterTestKeyQueGet);
            ButtonDiagnosis.hasSameIdVisible(this.queVolDn, presenterTestKeyQueGet);
            ButtonDiagnosis.hasSameIdVisible(this.queVolUp, presenterTestKeyQueGet);
        }
    }
    public static ViewDiagnosisDetailButtonKeyTopBixbyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from another layout is rejected with
        // a RuntimeException instead of being bound.
        if (!"layout/view_diagnosis_detail_button_key_top_bixby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDiagnosisDetailButtonKeyTopBixbyBinding(bindingComponent, view);
    }
}
