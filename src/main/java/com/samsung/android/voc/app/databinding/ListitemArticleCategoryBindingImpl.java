/*
 * Binds two ObservableBoolean variables to a list item: isSaLogin drives the visibility of the
 * bookmark view, and isOpened picks the open button's content description from two string
 * resources. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits were set. The constructor maps the inflated views into a six-slot array, casts them
 * into the base class fields, then calls invalidateAll so the first pass applies both bindings.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.R;
import com.samsung.android.voc.common.binding.DataBindingUtils;

public class ListitemArticleCategoryBindingImpl extends ListitemArticleCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 3, 4 and 5 so mapBindings can find these untagged views; slots 0
        // to 2 (root, openButton, bookmark) are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362962, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(2131363217, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListitemArticleCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count, indexes 0 to 5, that the private constructor reads from the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListitemArticleCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one observer slot for isOpened (0) and one for isSaLogin
        // (1), matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (androidx.gridlayout.widget.GridLayout) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // The tags only let mapBindings locate the bound views, so they are cleared once the
        // fields hold those views.
        this.bookmark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openButton.setTag(null);
        setRootTag(root);
        // Sets the catch-all bit, so the first pass writes visibility and content description even
        // before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 falls inside both masks executeBindings tests (0x5 and
            // 0x6), so every binding is redone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so bits set on another thread are
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31 and 34 are the ones the setters pass to notifyPropertyChanged; any other id
        // changes nothing and returns false.
        if (31 == variableId) {
            setIsOpened((androidx.databinding.ObservableBoolean) variable);
        } else if (34 == variableId) {
            setIsSaLogin((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOpened(@Nullable androidx.databinding.ObservableBoolean IsOpened) {
        // Moves the local field 0 observer onto the new value, so later changes to that
        // ObservableBoolean reach onFieldChange with localFieldId 0.
        updateRegistration(0, IsOpened);
        this.mIsOpened = IsOpened;
        synchronized (this) {
            // Bit 0x1 combines with 0x4 into the 0x5 mask that guards the content description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setIsSaLogin(@Nullable androidx.databinding.ObservableBoolean IsSaLogin) {
        updateRegistration(1, IsSaLogin);
        this.mIsSaLogin = IsSaLogin;
        synchronized (this) {
            // Bit 0x2 combines with 0x4 into the 0x6 mask that guards the bookmark visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration; returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeIsOpened((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsSaLogin((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsOpened(androidx.databinding.ObservableBoolean IsOpened, int fieldId) {
        // Field id 0 reports a change to the whole observable, which for an ObservableBoolean is
        // its value; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsSaLogin(androidx.databinding.ObservableBoolean IsSaLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isOpenedStringButtonDescriptionAndroidStringCategoryClose = null;
        androidx.databinding.ObservableBoolean isOpened = mIsOpened;
        androidx.databinding.ObservableBoolean isSaLogin = mIsSaLogin;
        boolean isSaLoginGet = false;
        boolean isOpenedGet = false;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null isOpened leaves isOpenedGet false, so the button gets the second
                // resource's text.
                if (isOpened != null) {
                    // read isOpened.get()
                    isOpenedGet = isOpened.get();
                }
            // Records the chosen branch in the local copy: 0x10 for true, 0x8 for false.
            if((dirtyFlags & 0x5L) != 0) {
                if(isOpenedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: isOpened holding true loads resource 2131887097; false or a null
                // isOpened loads 2131888342.
                isOpenedStringButtonDescriptionAndroidStringCategoryClose = ((isOpenedGet) ? (openButton.getResources().getString(2131887097)) : (openButton.getResources().getString(2131888342)));
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null isSaLogin leaves isSaLoginGet false before it reaches setViewVisibility.
                if (isSaLogin != null) {
                    // read isSaLogin.get()
                    isSaLoginGet = isSaLogin.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: with dirtyFlags 0x1, 0x1 & 0x6 is 0, so a change to isOpened alone leaves
            // the bookmark view untouched.
            DataBindingUtils.setViewVisibility(this.bookmark, isSaLoginGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 4
            if (getBuildSdkInt() >= 4) {

                this.openButton.setContentDescription(isOpenedStringButtonDescriptionAndroidStringCategoryClose);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOpened
        flag 1 (0x2L): isSaLogin
        flag 2 (0x4L): null
        flag 3 (0x8L): isOpened.get() is false
        flag 4 (0x10L): isOpened.get() is true
    flag mapping end*/
}
