/*
 * Binds a HomeModel to the notice card: noticeContent shows the title of the model's first notice,
 * and closeButton is collected but gets no binding here. setHomeModel stores the model and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * the instance lock and refreshes the text when either bit is set.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarditemExploreNoticeLayoutBindingImpl extends CarditemExploreNoticeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.samsung.android.voc.app.R.id.closeButton, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarditemExploreNoticeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indexes read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarditemExploreNoticeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and noticeContent have their tags cleared; closeButton, which is located
        // by id, is left alone.
        this.noticeContent.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is assigned rather than OR-ed, yet it still falls inside the 0x3 mask, so a
            // full pass rewrites the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Any other id returns false and stores nothing; a value that is not a HomeModel fails the
        // cast for id 22.
        if (22 == variableId) {
            setHomeModel((com.samsung.android.voc.app.home.model.HomeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeModel(@Nullable com.samsung.android.voc.app.home.model.HomeModel HomeModel) {
        this.mHomeModel = HomeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Schedules executeBindings rather than running it, so setter calls made before the pass
        // fold their bits into one refresh.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a setter that runs mid-pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.samsung.android.voc.app.home.model.HomeModel homeModel = mHomeModel;
        com.samsung.android.voc.app.home.model.NoticeModel homeModelGetNotice0 = null;
        java.lang.String homeModelGetNotice0Title = null;

        // Example: a model whose getNotice(0) has the title "Update" leaves
        // homeModelGetNotice0Title as "Update". A null model or a null first notice leaves the
        // title null, and that null is what reaches the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (homeModel != null) {
                    // read homeModel.getNotice(0)
                    homeModelGetNotice0 = homeModel.getNotice(0);
                }


                if (homeModelGetNotice0 != null) {
                    // read homeModel.getNotice(0).title
                    homeModelGetNotice0Title = homeModelGetNotice0.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeContent, homeModelGetNotice0Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): homeModel
        flag 1 (0x2L): null
    flag mapping end*/
}
