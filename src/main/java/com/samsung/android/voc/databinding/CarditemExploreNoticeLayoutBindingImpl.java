/*
 * Binds the notice card to an observable NoticeModel. setNoticeModel registers the model in local
 * slot 0, so the model's own change notices reach onFieldChange and mark dirty bits just as the
 * setter does. executeBindings then sets the title, shows or hides the card from isShowNoticeCard
 * and points card taps at the model's clickReadNotice through a reused OnClickListenerImpl. On a
 * full invalidate it also wires the close button to clickClose and sets the image from
 * NoticeModel.ICON. A close tap does nothing without a model, and a bind with no model removes the
 * card's tap listener.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.BR;
import com.samsung.android.voc.R;

public class CarditemExploreNoticeLayoutBindingImpl extends CarditemExploreNoticeLayoutBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the background is found by id, at slot 4; the other views are reached through
        // layout tags: card layout 0, image 1, title 2, close button 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice_card_background, 4);
    }
    // listeners
    private OnClickListenerImpl mNoticeModelClickReadNoticeAndroidViewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public CarditemExploreNoticeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarditemExploreNoticeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card layout in slot 0 is the root, and the single local field is the observer slot
        // for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.noticeCardImage.setTag(null);
        this.noticeCardLayout.setTag(null);
        this.noticeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidate; the 0x5 and 0x7 tests in executeBindings both
                // include it, so the first bind sets every view.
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
        if (104 == variableId) {
            setNoticeModel((com.samsung.android.voc.home.model.NoticeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoticeModel(@Nullable com.samsung.android.voc.home.model.NoticeModel NoticeModel) {
        // updateRegistration drops the observer on the previous model and attaches one to the new
        // model, or none when it is null, before the field is replaced.
        updateRegistration(0, NoticeModel);
        this.mNoticeModel = NoticeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoticeModel((com.samsung.android.voc.home.model.NoticeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoticeModel(com.samsung.android.voc.home.model.NoticeModel NoticeModel, int fieldId) {
        // BR._all counts as a full model change (0x1). Field id 127 sets 0x2, which the flag
        // mapping names showNoticeCard; with only that bit, executeBindings recomputes visibility
        // and skips the title and click wiring. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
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
        com.samsung.android.voc.home.model.NoticeModel noticeModel = mNoticeModel;
        java.lang.String noticeModelTitle = null;
        boolean noticeModelShowNoticeCard = false;
        android.view.View.OnClickListener noticeModelClickReadNoticeAndroidViewViewOnClickListener = null;
        int noticeCardLayoutAndroidViewVisibleGone = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Title and card click are re-read only for 0x1 or 0x4, so a showNoticeCard-only
            // notice leaves them as they were.
            if ((dirtyFlags & 0x5L) != 0) {

                    // The OnClickListenerImpl is created on first need and kept; each later bind
                    // only repoints it at the current model.
                    if (noticeModel != null) {
                        // read noticeModel::clickReadNotice
                        noticeModelClickReadNoticeAndroidViewViewOnClickListener = ((mNoticeModelClickReadNoticeAndroidViewViewOnClickListener == null) ? (mNoticeModelClickReadNoticeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mNoticeModelClickReadNoticeAndroidViewViewOnClickListener).setValue(noticeModel);
                        // read noticeModel.title
                        noticeModelTitle = noticeModel.getTitle();
                    }
            }

                    // A null model leaves the flag false, so the card below becomes GONE.
                    if (noticeModel != null) {
                        // read noticeModel.showNoticeCard
                        noticeModelShowNoticeCard = noticeModel.isShowNoticeCard();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(noticeModelShowNoticeCard) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read noticeModel.showNoticeCard ? View.VISIBLE : View.GONE
                    noticeCardLayoutAndroidViewVisibleGone = ((noticeModelShowNoticeCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback25);
            // The image source is a constant, so it is set only on a full invalidate.
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.noticeCardImage, com.samsung.android.voc.home.model.NoticeModel.ICON);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For a null model the listener passed is null, which removes any earlier card tap
            // handler.
            this.noticeCardLayout.setOnClickListener(noticeModelClickReadNoticeAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeTitle, noticeModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.noticeCardLayout.setVisibility(noticeCardLayoutAndroidViewVisibleGone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.voc.home.model.NoticeModel noticeModel = mNoticeModel;
        // noticeModel != null
        boolean noticeModelJavaLangObjectNull = false;

        noticeModelJavaLangObjectNull = (noticeModel) != (null);
        if (noticeModelJavaLangObjectNull) {
            // Close taps are ignored while no model is set.
            noticeModel.clickClose();
        }
    }
    /**
     * Being a static nested class, it holds only the model, with no reference back to the binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.NoticeModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.NoticeModel value) {
            this.value = value;
            // A null value yields a null listener, so the result can go straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes setValue was given a non-null model; the binding installs this listener only
            // in that case.
            value.clickReadNotice(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noticeModel
        flag 1 (0x2L): noticeModel.showNoticeCard
        flag 2 (0x4L): null
        flag 3 (0x8L): noticeModel.showNoticeCard? View.VISIBLE : View.GONE
        flag 4 (0x10L): noticeModel.showNoticeCard? View.VISIBLE : View.GONE
    flag mapping end*/
}
