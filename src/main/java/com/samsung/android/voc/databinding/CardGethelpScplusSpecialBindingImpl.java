/*
 * Binds an ScPlusModel onto a special card: title and body text, a click action on the inner
 * ConstraintLayout, and the visibility of the whole CardView, which follows cardInfo.exposure. The
 * constructor maps five views, clears the tags of those it binds and invalidates everything.
 * setScPlusModel later sets bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the flags under the lock, reads the model once and applies every value whenever bit 0x1 or 0x2
 * is set, while one cached listener forwards clicks to the model's clickAction.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class CardGethelpScplusSpecialBindingImpl extends CardGethelpScplusSpecialBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title icon is found by its id and placed in slot 4. It is exposed but never bound, so
     * its tag is not cleared.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.special_card_title_icon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private OnClickListenerImpl mScPlusModelClickActionAndroidViewViewOnClickListener;

    // state
    private long mDirtyFlags = -1L;
    /**
     * Maps 5 views: slots 0 to 3 from the layout's binding markers and slot 4 from the id in
     * sViewsWithIds.
     */
    public CardGethelpScplusSpecialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order follows the superclass arguments: 0 is the CardView, 3 the body text, 2 the title
     * and 4 the icon. Slot 1, the clickable ConstraintLayout, is kept only here.
     */
    private CardGethelpScplusSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scplusSpecialCard.setTag(null);
        this.specialCardText2.setTag(null);
        this.specialCardTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x2 so the next executeBindings rebinds everything. The -1L start value
     * covers the time before the constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings zeroes the flags after a set or invalidate call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 136 and sends it to setScPlusModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (136 == variableId) {
            setScPlusModel((com.samsung.android.voc.home.model.ScPlusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first and then sets bit 0x1, so the pending rebind sees the new model.
     */
    @Override
    public void setScPlusModel(@Nullable com.samsung.android.voc.home.model.ScPlusModel ScPlusModel) {
        this.mScPlusModel = ScPlusModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    /**
     * Returns false because no fields are observed; only setScPlusModel or invalidateAll cause a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With a null model the listener stays null, so the inner layout gets no click handling. Both
     * texts are set to null, and the card is gone because exposure stays false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl scPlusModelClickActionAndroidViewViewOnClickListener = null;
        int scplusSpecialCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusSpecialCardAndroidVisibilityGone = 0;
        java.lang.CharSequence scPlusModelBodyText = null;
        boolean scPlusModelCardInfoExposure = false;
        com.samsung.android.voc.api.care.home.SamsungCareCard scPlusModelCardInfo = null;
        com.samsung.android.voc.home.model.ScPlusModel scPlusModel = mScPlusModel;
        java.lang.CharSequence scPlusModelTitleText = null;

        // Bit 0x1 or bit 0x2 triggers one pass that reads and applies all four values together.
        if ((dirtyFlags & 0x3L) != 0) {

                if (scPlusModel != null) {
                    // read scPlusModel::clickAction
                    if (mScPlusModelClickActionAndroidViewViewOnClickListener == null) {
                        // Created once and reused; later binds only swap the model it holds.
                        mScPlusModelClickActionAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null model, but this branch only runs with a
                    // model, so the local listener is the cached instance.
                    scPlusModelClickActionAndroidViewViewOnClickListener = mScPlusModelClickActionAndroidViewViewOnClickListener.setValue(scPlusModel);
                    // read scPlusModel.titleText
                    scPlusModelTitleText = scPlusModel.getTitleText();
                    // read scPlusModel.cardInfo
                    scPlusModelCardInfo = scPlusModel.getCardInfo();
                    // read scPlusModel.bodyText
                    scPlusModelBodyText = scPlusModel.getBodyText();
                }

            // A null cardInfo leaves exposure false, which hides the whole card.
            if (scPlusModelCardInfo != null) {
                // read scPlusModel.cardInfo.exposure
                scPlusModelCardInfoExposure = scPlusModelCardInfo.getExposure();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelCardInfoExposure) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read scPlusModel.cardInfo.exposure ? View.VISIBLE : View.GONE
                scplusSpecialCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusSpecialCardAndroidVisibilityGone = scPlusModelCardInfoExposure ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The click target is the inner ConstraintLayout rather than the card itself.
            this.mboundView1.setOnClickListener(scPlusModelClickActionAndroidViewViewOnClickListener);
            this.scplusSpecialCard.setVisibility(scplusSpecialCardAndroidVisibilityScPlusModelCardInfoExposureVisibleScplusSpecialCardAndroidVisibilityGone);
            com.samsung.android.voc.common.util.DataBindingUtil.setSpannableText(this.specialCardText2, scPlusModelBodyText);
            com.samsung.android.voc.common.util.DataBindingUtil.setSpannableText(this.specialCardTitle, scPlusModelTitleText);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks go to; it is replaced on each bind with a model.
         */
        private com.samsung.android.voc.home.model.ScPlusModel value;
        /**
         * Returns null for a null model, so setOnClickListener then removes the listener.
         */
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.ScPlusModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to clickAction of the most recently stored model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAction(arg0); 
        }
    }
}
