/*
 * Concrete data binding for the scan screen layout. The public constructor has mapBindings walk
 * the inflated view tree and collect 17 views into an array, using sViewsWithIds to match each
 * view id to an array slot. The private constructor then casts those slots into the typed fields
 * of the parent. No variables or observed fields exist, so the dirty-flag methods only set and
 * clear a pending-rebind bit.
 */
package com.samsung.android.qrcodescankit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class QrCodeScanViewLayoutBindingImpl extends QrCodeScanViewLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array; slot 0 is not listed
        // because mapBindings puts the root there, which is why bindings[0] becomes scanContainer.
        sViewsWithIds.put(2131364508, 1);
        sViewsWithIds.put(2131364506, 2);
        sViewsWithIds.put(2131364507, 3);
        sViewsWithIds.put(2131364514, 4);
        sViewsWithIds.put(2131364504, 5);
        sViewsWithIds.put(2131364505, 6);
        sViewsWithIds.put(2131364502, 7);
        sViewsWithIds.put(2131362072, 8);
        sViewsWithIds.put(2131362909, 9);
        sViewsWithIds.put(2131362997, 10);
        sViewsWithIds.put(2131364513, 11);
        sViewsWithIds.put(2131364716, 12);
        sViewsWithIds.put(2131364717, 13);
        sViewsWithIds.put(2131364509, 14);
        sViewsWithIds.put(2131364515, 15);
        sViewsWithIds.put(2131364516, 16);
    }

    public QrCodeScanViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the 16 ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    /**
     * Builds the binding from the 17 bound views of the layout.
     */
    private QrCodeScanViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in constructor-parameter order, not slot order: slot 8 becomes
        // overlayView and slot 14 becomes toolbar. Changing either table without the other puts
        // views in the wrong fields or throws ClassCastException.
        this(bindingComponent, root, (View) bindings[8], (ImageView) bindings[9], (View) bindings[10],
                (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[5], (ImageButton) bindings[6],
                (ImageButton) bindings[2], (ImageButton) bindings[3], (ConstraintLayout) bindings[1],
                (RelativeLayout) bindings[14], (FrameLayout) bindings[11], (TextView) bindings[4],
                (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[12],
                (LottieAnimationView) bindings[13]);
        mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root, then setRootTag stores this binding on
        // the root view.
        scanContainer.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    public QrCodeScanViewLayoutBindingImpl(Object bindingComponent, View root, View overlayView, ImageView cornerImage,
            View scanLine, ConstraintLayout scanContainer, LottieAnimationView scanAnimation, ImageButton flashButton,
            ImageButton galleryButton, ImageButton closeButton, ConstraintLayout controlContainer,
            RelativeLayout toolbar, FrameLayout previewFrame, TextView hintText, ImageView iconImage,
            ImageView frameImage, ImageView borderImage, LottieAnimationView loadingAnimation) {
        super(bindingComponent, root, overlayView, cornerImage, scanLine, scanContainer, scanAnimation, flashButton,
                galleryButton, closeButton, controlContainer, toolbar, previewFrame, hintText, iconImage, frameImage,
                borderImage, loadingAnimation);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single dirty bit makes hasPendingBindings report true until executeBindings
                // clears it; requestRebind is called outside the lock to schedule that pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a binding pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
