/*
 * Binds the leave-service layout to two variables, an app name and the jpn flag, and writes the
 * leave button label and the title text from string resources formatted with the app name. Each
 * setter records its input as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. The constructor ends with invalidateAll so that the first pass fills both texts.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class FragmentLeaveServiceBindingImpl extends FragmentLeaveServiceBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions are placed in slots 3 to 5 of the bindings array,
     * after the slots mapBindings fills from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.guideline_start, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLeaveServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 is title and 2 is btnLeave, found by their layout tags; 3 to
        // 5 come from sViewsWithIds. The count must exceed the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLeaveServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnLeave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just the full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside both masks executeBindings tests
                // (0x5 and 0x7), so every view is written. Bits 0x1 and 0x2 belong to setAppName
                // and setJpn.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings runs, and again after any
            // setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones the setters pass to notifyPropertyChanged. An unknown id
        // leaves everything unchanged and returns false. A value of the wrong type fails the cast
        // with ClassCastException.
        if (9 == variableId) {
            setAppName((String) variable);
        }
        else if (98 == variableId) {
            setJpn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppName(@Nullable String AppName) {
        this.mAppName = AppName;
        synchronized(this) {
            // Bit 0x1 makes both the button label (mask 0x5) and the title (mask 0x7) be
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setJpn(@Nullable Boolean Jpn) {
        this.mJpn = Jpn;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x7, so a jpn change rewrites the title but not the
            // button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during this pass sets fresh
            // bits that survive to the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appName = mAppName;
        java.lang.Boolean jpn = mJpn;
        java.lang.String btnLeaveAppTextZero1String = null;
        java.lang.String titleLeaveAppDescriptionJpnAppNameJavaLangStringTitleLeaveAppDescriptionAppNameJavaLangString = null;
        java.lang.String titleLeaveAppDescriptionAppNameJavaLangStringTitleLeaveAppDescriptionJpnAppNameJavaLangString = null;
        boolean jpnBoolean = false;

        // Mask 0x5 is the appName bit or full refresh. A jpn-only change (0x2) gives 0x2 & 0x5 =
        // 0, so the button string is not formatted again.
        if ((dirtyFlags & 0x5L) != 0) {
            // read btnLeave.leave_app
            btnLeaveAppTextZero1String = btnLeave.getResources().getString(R.string.leave_app, appName);
        }
        // safeUnbox turns a null jpn into false. The branch adds local bit 0x10 (jpn text) or 0x8
        // (plain text), so only one of the two description strings is formatted.
        if ((dirtyFlags & 0x7L) != 0) {
            // read jpn
            jpnBoolean = androidx.databinding.ViewDataBinding.safeUnbox(jpn);
            if ((dirtyFlags & 0x7L) != 0) {
                if(jpnBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }


        if ((dirtyFlags & 0x10L) != 0) {
            // read title.leave_app_description_jpn
            titleLeaveAppDescriptionJpnAppNameJavaLangStringTitleLeaveAppDescriptionAppNameJavaLangString = title.getResources().getString(R.string.leave_app_description_jpn, appName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read title.leave_app_description
            titleLeaveAppDescriptionAppNameJavaLangStringTitleLeaveAppDescriptionJpnAppNameJavaLangString = title.getResources().getString(R.string.leave_app_description, appName);
        }

        java.lang.String titleString = null;
        // Example: setJpn(true) alone gives dirtyFlags 0x2, which becomes 0x12. The title is
        // formatted from leave_app_description_jpn with the current mAppName, and the button is
        // left as it was.
        if ((dirtyFlags & 0x7L) != 0) {
            // read title.leave_app_description, title.leave_app_description_jpn
            titleString = jpnBoolean ? titleLeaveAppDescriptionJpnAppNameJavaLangStringTitleLeaveAppDescriptionAppNameJavaLangString : titleLeaveAppDescriptionAppNameJavaLangStringTitleLeaveAppDescriptionJpnAppNameJavaLangString;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLeave, btnLeaveAppTextZero1String);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
