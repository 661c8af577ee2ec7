/*
 * Binds an activity layout made of a root frame, a splash view, a permission container and an
 * included permission-fragment binding, and turns Boolean variables into view visibility. Setters
 * store a value, set a dirty bit and request a rebind. executeBindings later takes and clears the
 * bits under the lock, then applies only the parts those bits mark. The included binding is
 * invalidated, run and given the lifecycle owner together with this one.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.R;

public class ActivityInitializeBindingLandImpl extends ActivityInitializeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FragmentKorPermissionBinding mboundView2;
    /**
     * Bit 2 marks IsPermission, 4 marks IsJPCountry, 8 marks IsPOver and 16 marks a full
     * invalidation. The starting value -1 has every bit set, so nothing is skipped before the
     * first pass.
     */
    private long mDirtyFlags = -1;

    static {
        // Six slots in all: the view at index 2 hosts the included fragment_kor_permission layout,
        // whose binding goes to slot 3, and the two guidelines found by id take slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[]{"fragment_kor_permission"}, new int[]{3},
                new int[]{R.layout.fragment_kor_permission});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
    }

    public ActivityInitializeBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityInitializeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, which is why slot 5 comes before slot
        // 4. The two null arguments leave those parent fields null.
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , null
            , null
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (FragmentKorPermissionBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.splashView.setTag((Object) null);
        this.viewPermission.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask in executeBindings (18, 20 and 24), so a full invalidation
            // refreshes both visibilities and both forwarded values.
            this.mDirtyFlags = 16;
        }
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Known ids go to their setters and return true, and any other id returns false. A value
        // that is not a Boolean throws ClassCastException at the cast.
        if (80 == variableId) {
            setIsNightMode((Boolean) variable);
            return true;
        } else if (83 == variableId) {
            setIsPermission((Boolean) variable);
            return true;
        } else if (70 == variableId) {
            setIsJPCountry((Boolean) variable);
            return true;
        } else if (82 == variableId) {
            setIsPOver((Boolean) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the value only, with no dirty bit and no rebind. executeBindings never reads it, so
     * setting it changes no view by itself.
     */
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setIsPermission(@Nullable Boolean IsPermission) {
        this.mIsPermission = IsPermission;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setIsJPCountry(@Nullable Boolean IsJPCountry) {
        this.mIsJPCountry = IsJPCountry;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setIsPOver(@Nullable Boolean IsPOver) {
        this.mIsPOver = IsPOver;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        int splashVisibility;
        int permissionVisibility;
        int flag;
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter that runs during the pass
        // sets fresh bits for the next rebind instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean IsPermission = this.mIsPermission;
        Boolean IsJPCountry = this.mIsJPCountry;
        Boolean IsPOver = this.mIsPOver;
        // 18 is the IsPermission bit plus 16. safeUnbox maps null to false, so true gives splash
        // GONE (8) and permission VISIBLE (0), while false or null gives the reverse.
        if ((dirtyFlags & 18) != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(IsPermission);
            if ((dirtyFlags & 18) != 0) {
                if (safeUnbox) {
                    dirtyFlags |= 64;
                    flag = 256;
                } else {
                    dirtyFlags |= 32;
                    flag = 128;
                }
                dirtyFlags |= (long) flag;
            }
            splashVisibility = safeUnbox ? 8 : 0;
            permissionVisibility = safeUnbox ? 0 : 8;
        } else {
            splashVisibility = 0;
            permissionVisibility = 0;
        }
        // 20 is 4 plus 16 and 24 is 8 plus 16, so each value reaches the included binding only
        // when it was set since the last pass or on a full invalidation.
        if ((20 & dirtyFlags) != 0) {
            this.mboundView2.setIsJPCountry(IsJPCountry);
        }
        if ((24 & dirtyFlags) != 0) {
            this.mboundView2.setIsPOver(IsPOver);
        }
        if ((dirtyFlags & 18) != 0) {
            this.splashView.setVisibility(splashVisibility);
            this.viewPermission.setVisibility(permissionVisibility);
        }
        // Runs the included binding after its variables are set, so it binds with the new values.
        executeBindingsOn(this.mboundView2);
    }
}
