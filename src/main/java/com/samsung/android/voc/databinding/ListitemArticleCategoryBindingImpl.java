/*
 * Binds the article category item to two ObservableBoolean flags. The opened flag sets the open
 * button's content description to collapse or expand, and the isSaLogin flag is handed, with the
 * bookmark view, to the app's setViewVisibility. Each setter registers its observable in its own
 * slot, 0 or 1, so later value changes arrive in onFieldChange, which sets the same dirty bit the
 * setter sets. executeBindings snapshots and clears the bits, then updates only the views whose
 * flag changed.
 */
package com.samsung.android.voc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;

public class ListitemArticleCategoryBindingImpl extends ListitemArticleCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Divider, title and grid are found by id at indexes 3 to 5 and get no bindings.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.gridLayout, 5);
    }

    /**
     * Bits: 0x1 opened flag, 0x2 isSaLogin flag, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ListitemArticleCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListitemArticleCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots, one per ObservableBoolean variable. The bookmark sits at
        // index 1 and the open button at index 2.
        super(bindingComponent, root, 2, (LinearLayout) bindings[1], (View) bindings[3], (GridLayout) bindings[5], (ImageView) bindings[2], (TextView) bindings[4]);
        this.bookmark.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.openButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setIsOpened((ObservableBoolean) variable);
        }
        else if (88 == variableId) {
            setIsSaLogin((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOpened(@Nullable ObservableBoolean isOpened) {
        // Drops the listener on any previous observable in slot 0 and listens to the new one, so a
        // replaced flag no longer triggers rebinds.
        updateRegistration(0, isOpened);
        this.mIsOpened = isOpened;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setIsSaLogin(@Nullable ObservableBoolean isSaLogin) {
        updateRegistration(1, isSaLogin);
        this.mIsSaLogin = isSaLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIsOpened((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsSaLogin((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsOpened(ObservableBoolean IsOpened, int fieldId) {
        // An ObservableBoolean reports fieldId 0 when its value is set, so only that change marks
        // the flag dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSaLogin(ObservableBoolean IsSaLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isOpened = mIsOpened;
        androidx.databinding.ObservableBoolean isSaLogin = mIsSaLogin;
        boolean isOpenedGet = false;
        java.lang.String openButtonDescription = null;
        boolean isSaLoginGet = false;

        // 0x5 is the opened bit plus the full-rebind bit. A null observable reads as false, which
        // gives the expand description.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isOpened != null) {
                    // read isOpened.get()
                    isOpenedGet = isOpened.get();
                }


            if((dirtyFlags & 0x5L) != 0) {
                if(isOpenedGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read isOpened.get() ? open_button.getResources().getString(R.string.collapse) : open_button.getResources().getString(R.string.expand)
            Resources openButtonResources = openButton.getResources();
            openButtonDescription = ((isOpenedGet) ? openButtonResources.getString(R.string.collapse) : openButtonResources.getString(R.string.expand));
        }
        // 0x6 is the isSaLogin bit plus the full-rebind bit; a null observable passes false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (isSaLogin != null) {
                    // read isSaLogin.get()
                    isSaLoginGet = isSaLogin.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            DataBindingUtil.setViewVisibility(this.bookmark, isSaLoginGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Setting the content description needs API level 4, so builds below that skip it.
            if (getBuildSdkInt() >= 4) {
                this.openButton.setContentDescription(openButtonDescription);
            }
        }
    }
}
