/*
 * Binds the initialization screen: the isPermission flag toggles between the splash container and
 * the permission container. isJPCountry and isPOver are forwarded into the included permission
 * layout's binding. The setters for these three flags set dirty bits 0x2, 0x4 and 0x8, and 0x10
 * means "refresh all". executeBindings applies only the groups whose bits are set and then runs
 * the nested binding.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ActivityInitializeBindingImpl extends ActivityInitializeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The fragment_kor_permission layout is included inside slot 2 (viewPermission), and its
        // binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"fragment_kor_permission"},
            new int[] {3},
            new int[] {R.layout.fragment_kor_permission});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.splash, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.samsung.android.voc.databinding.FragmentKorPermissionBinding mboundView2;

    public ActivityInitializeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInitializeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 is the nested permission binding; it is registered as a child so that
        // invalidation and lifecycle reach it.
        this.mboundView2 = (com.samsung.android.voc.databinding.FragmentKorPermissionBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.splashView.setTag(null);
        this.viewPermission.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 overlaps all three masks used in executeBindings (0x12, 0x14 and 0x18), so
                // a full refresh updates every view and the nested binding.
                mDirtyFlags = 0x10L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id must match the one passed to notifyPropertyChanged in its setter; any other id
        // returns false.
        if (80 == variableId) {
            setIsNightMode((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setIsPermission((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setIsJPCountry((java.lang.Boolean) variable);
        }
        else if (82 == variableId) {
            setIsPOver((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsNightMode(@Nullable java.lang.Boolean IsNightMode) {
        // Only stores the value: no dirty bit is set, no notification is sent and no rebind is
        // requested.
        this.mIsNightMode = IsNightMode;
    }
    public void setIsPermission(@Nullable java.lang.Boolean IsPermission) {
        this.mIsPermission = IsPermission;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setIsJPCountry(@Nullable java.lang.Boolean IsJPCountry) {
        this.mIsJPCountry = IsJPCountry;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setIsPOver(@Nullable java.lang.Boolean IsPOver) {
        this.mIsPOver = IsPOver;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner, so any LiveData it observes follows
        // this screen's lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPermission = mIsPermission;
        java.lang.Boolean isJPCountry = mIsJPCountry;
        java.lang.Boolean isPOver = mIsPOver;
        int isPermissionIsPermissionRViewGONEIsPermissionBooleanVISIBLEGONE = 0;
        boolean isPermissionBoolean = false;
        int isPermissionIsPermissionVISIBLEGONERViewGONE = 0;

        // On a permission change or a full refresh: true hides the splash and shows the permission
        // view, while false or null (unboxed to false) does the reverse.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read isPermission
                    isPermissionBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isPermission);
                // Bits 0x20 to 0x100 record the chosen branch in the local copy only; the
                // visibility values below are computed directly from the Boolean.
                if((dirtyFlags & 0x12L) != 0) {
                    if(isPermissionBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read isPermission ? View.GONE : View.VISIBLE
                isPermissionIsPermissionRViewGONEIsPermissionBooleanVISIBLEGONE = ((isPermissionBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isPermission ? View.VISIBLE : View.GONE
                isPermissionIsPermissionVISIBLEGONERViewGONE = ((isPermissionBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Forwards the value, including null, into the nested binding, which schedules its
                // own rebind.
                this.mboundView2.setIsJPCountry(isJPCountry);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.mboundView2.setIsPOver(isPOver);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // The two visibilities always come out opposite, so exactly one of splashView and
                // viewPermission is shown.
                this.splashView.setVisibility(isPermissionIsPermissionRViewGONEIsPermissionBooleanVISIBLEGONE);
                this.viewPermission.setVisibility(isPermissionIsPermissionVISIBLEGONERViewGONE);
        }
        // Runs after the setters above so that the nested binding applies the forwarded flags in
        // this same pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
