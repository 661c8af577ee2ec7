/*
 * Concrete binding for the overlay help-icon dialog: the root RelativeLayout holds four included
 * icon-line bindings plus id-only spacer and text views. The static tables tell mapBindings which
 * of 15 slots each view fills. The dialog declares no expressions of its own, so its work is to
 * forward to the four child bindings. It forwards invalidation, pending checks, lifecycle owner
 * and execution to each child, and records child changes as dirty bits. Dirty bits: 0x1 icon4, 0x2
 * icon2, 0x4 icon3, 0x8 icon1 and 0x10 invalidate all.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.app.BR;
import com.samsung.android.voc.app.R;

public class DialogOverlayHelpIconsBindingImpl extends DialogOverlayHelpIconsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 1 (layoutIcons) carries four includes of view_overlay_icon_line, stored in binding
        // slots 2 to 5 in order.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"view_overlay_icon_line", "view_overlay_icon_line", "view_overlay_icon_line", "view_overlay_icon_line"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.view_overlay_icon_line,
                R.layout.view_overlay_icon_line, R.layout.view_overlay_icon_line, R.layout.view_overlay_icon_line});
        // Views found by id only, mapped to slots 6 to 14. Slot 0 is the root and slot 10 is
        // layoutTexts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_help_icon_weight1, 6);
        sViewsWithIds.put(R.id.overlay_help_icon_weight2, 7);
        sViewsWithIds.put(R.id.overlay_help_icon_weight3, 8);
        sViewsWithIds.put(R.id.overlay_help_icon_weight4, 9);
        sViewsWithIds.put(R.id.layout_texts, 10);
        sViewsWithIds.put(R.id.overlay_text1, 11);
        sViewsWithIds.put(R.id.overlay_text2, 12);
        sViewsWithIds.put(R.id.overlay_text3, 13);
        sViewsWithIds.put(R.id.overlay_text4, 14);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogOverlayHelpIconsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DialogOverlayHelpIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observed slot per nested binding; the slot numbers
        // used in onFieldChange are not in icon order.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) bindings[2]
                , (com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) bindings[3]
                , (com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) bindings[4]
                , (com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                );
        this.layoutIcons.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each nested binding as a child, so its changes reach onFieldChange and its
        // rebinding is driven from this parent.
        setContainedBinding(this.overlayHelpIcon1);
        setContainedBinding(this.overlayHelpIcon2);
        setContainedBinding(this.overlayHelpIcon3);
        setContainedBinding(this.overlayHelpIcon4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any earlier bits with the invalidate-all bit before invalidating every
                // child.
                mDirtyFlags = 0x10L;
        }
        overlayHelpIcon1.invalidateAll();
        overlayHelpIcon2.invalidateAll();
        overlayHelpIcon3.invalidateAll();
        overlayHelpIcon4.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child still has work, checked in order icon1 to icon4.
        if (overlayHelpIcon1.hasPendingBindings()) {
            return true;
        }
        if (overlayHelpIcon2.hasPendingBindings()) {
            return true;
        }
        if (overlayHelpIcon3.hasPendingBindings()) {
            return true;
        }
        if (overlayHelpIcon4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe against the same lifecycle owner as the
        // dialog.
        super.setLifecycleOwner(lifecycleOwner);
        overlayHelpIcon1.setLifecycleOwner(lifecycleOwner);
        overlayHelpIcon2.setLifecycleOwner(lifecycleOwner);
        overlayHelpIcon3.setLifecycleOwner(lifecycleOwner);
        overlayHelpIcon4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map as 0 to icon4, 1 to icon2, 2 to icon3 and 3 to icon1; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayHelpIcon4((com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) object, fieldId);
            case 1 :
                return onChangeOverlayHelpIcon2((com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) object, fieldId);
            case 2 :
                return onChangeOverlayHelpIcon3((com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) object, fieldId);
            case 3 :
                return onChangeOverlayHelpIcon1((com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayHelpIcon4(com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding OverlayHelpIcon4, int fieldId) {
        // Only a whole-binding change (BR._all) marks the bit; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayHelpIcon2(com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding OverlayHelpIcon2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayHelpIcon3(com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding OverlayHelpIcon3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayHelpIcon1(com.samsung.android.voc.app.databinding.ViewOverlayIconLineBinding OverlayHelpIcon1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits without reading them, since no own expression depends on them; only the
        // children are executed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(overlayHelpIcon1);
        executeBindingsOn(overlayHelpIcon2);
        executeBindingsOn(overlayHelpIcon3);
        executeBindingsOn(overlayHelpIcon4);
    }
}
