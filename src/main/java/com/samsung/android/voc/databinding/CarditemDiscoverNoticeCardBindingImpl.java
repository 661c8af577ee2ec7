/*
 * Binds the notice card. setNoticeModel stores the model and sets bit 0x1, and executeBindings
 * writes the model's title into the title view. The megaphone image is applied only on full
 * invalidation (bit 0x2). The close button is only located by id and gets no binding here.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CarditemDiscoverNoticeCardBindingImpl extends CarditemDiscoverNoticeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 is the close button found by its id; slots 0 to 2 are the root layout, the image
        // and the title.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 3);
    }

    public CarditemDiscoverNoticeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNoticeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.noticeCardImage.setTag(null);
        this.noticeCardLayout.setTag(null);
        this.noticeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation sets only 0x2, which still matches the 0x3 mask, so both the
                // image and the title are reapplied.
                mDirtyFlags = 0x2L;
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
        // 115 is the only binding id accepted; any other id returns false.
        if (115 == variableId) {
            setNoticeModel((com.samsung.android.voc.home.model.NoticeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoticeModel(@Nullable com.samsung.android.voc.home.model.NoticeModel NoticeModel) {
        this.mNoticeModel = NoticeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setter arriving mid-pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.NoticeModel noticeModel = mNoticeModel;
        java.lang.String noticeModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the title null, and that null is still passed to setText
                // below.
                if (noticeModel != null) {
                    // read noticeModel.title
                    noticeModelTitle = noticeModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The image depends on no variable, so it is set only at construction and after
            // invalidateAll, never on a model change.
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.noticeCardImage, R.drawable.notice_announcement_megaphone);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeTitle, noticeModelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeModel
        flag 1 (0x2L): null
    flag mapping end*/
}
