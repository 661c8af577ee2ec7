/*
 * Fills the card views from one ScPlusModel: title, guide and protection texts, a period progress
 * bar, and which of the joined or not-joined panels shows. setScPlusModel stores the model, marks
 * bit 0x1 and requests a rebind. executeBindings takes the mask, reads every value from the model
 * using the root view's Context, and writes all views in one block. Clicks on the first inner
 * layout go through a reused OnClickListenerImpl that forwards to the model's clickButton.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.model.ScPlusModel;

public class CardGethelpScplusBindingImpl extends CardGethelpScplusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 12 and 13 hold views found by id that receive no expressions.
        sViewsWithIds.put(R.id.contents, 12);
        sViewsWithIds.put(R.id.before_join_icon, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private OnClickListenerImpl mScPlusModelClickButtonAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means a new model and 0x2 a full pass; 0x4 to 0x20 are branch markers set inside
     * executeBindings. Starts as all ones until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public CardGethelpScplusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CardGethelpScplusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: changes inside the model are not observed, so only
        // setScPlusModel or invalidateAll refresh the views.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.afterJoin.setTag(null);
        this.beforeJoin.setTag(null);
        this.contentsCard.setTag(null);
        this.expireDayText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.periodProgress.setTag(null);
        this.periodText.setTag(null);
        this.protectionText.setTag(null);
        this.scplusGuideText.setTag(null);
        this.title.setTag(null);
        this.totalDateText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views are filled even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setScPlusModel((com.samsung.android.voc.app.home.model.ScPlusModel) variable);
        }
        else {
            // Any id other than 60 is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScPlusModel(@Nullable com.samsung.android.voc.app.home.model.ScPlusModel ScPlusModel) {
        this.mScPlusModel = ScPlusModel;
        synchronized(this) {
            // Any call, even with the same model or null, rewrites every view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing is observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock lets a setter during this pass queue its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.app.home.model.ScPlusModel scPlusModel = mScPlusModel;
        java.lang.String scPlusModelWarrantyText = null;
        java.lang.String scPlusModelSubGuideText = null;
        java.lang.CharSequence scPlusModelExpireText = null;
        java.lang.String scPlusModelProtectionText = null;
        int scPlusModelTotalDays = 0;
        java.lang.String scPlusModelTitle = null;
        java.lang.String bindViewTextScPlusModelTotalDaysTextViewMContextScPlusModelTotalDaysTextViewMContextScPlusModelTitleViewMContext = null;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        java.lang.String scPlusModelGuideText = null;
        boolean scPlusModelIsJoined = false;
        int scPlusModelExpireDays = 0;
        int afterJoinViewVISIBLEGONE = 0;
        int beforeJoinViewGONEVISIBLE = 0;

        // Both bits share this one mask, so every model value is recomputed whichever bit is set.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the texts stay null, the numbers 0, isJoined false and the
                // listener null, so the not-joined panel shows and the click is removed.
                if (scPlusModel != null) {
                    // read scPlusModel::clickButton
                    androidViewViewOnClickListener = ((mScPlusModelClickButtonAndroidViewViewOnClickListener == null) ? (mScPlusModelClickButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mScPlusModelClickButtonAndroidViewViewOnClickListener).setValue(scPlusModel);
                    // Each text is built from the root view's Context, so resource lookups follow
                    // that Context's configuration.
                    android.content.Context mContextScPlusModelTotalDaysTextViewMContext = getRoot().getContext();
                    // read scPlusModel.getTotalDaysText(mContext)
                    bindViewTextScPlusModelTotalDaysTextViewMContextScPlusModelTotalDaysTextViewMContextScPlusModelTitleViewMContext = scPlusModel.getTotalDaysText(mContextScPlusModelTotalDaysTextViewMContext);
                    // read scPlusModel.totalDays
                    scPlusModelTotalDays = scPlusModel.getTotalDays();
                    android.content.Context mContextScPlusModelSubGuideTextViewMContext = getRoot().getContext();
                    // read scPlusModel.getSubGuideText(mContext)
                    scPlusModelSubGuideText = scPlusModel.getSubGuideText(mContextScPlusModelSubGuideTextViewMContext);
                    android.content.Context mContextScPlusModelProtectionTextViewMContext = getRoot().getContext();
                    // read scPlusModel.getProtectionText(mContext)
                    scPlusModelProtectionText = scPlusModel.getProtectionText(mContextScPlusModelProtectionTextViewMContext);
                    // read scPlusModel.expireDays
                    scPlusModelExpireDays = scPlusModel.getExpireDays();
                    android.content.Context mContextScPlusModelGuideTextViewMContext = getRoot().getContext();
                    // read scPlusModel.getGuideText(mContext)
                    scPlusModelGuideText = scPlusModel.getGuideText(mContextScPlusModelGuideTextViewMContext);
                    // read scPlusModel.warrantyText
                    scPlusModelWarrantyText = scPlusModel.getWarrantyText();
                    android.content.Context mContextScPlusModelExpireTextViewMContext = getRoot().getContext();
                    // read scPlusModel.getExpireText(mContext)
                    scPlusModelExpireText = scPlusModel.getExpireText(mContextScPlusModelExpireTextViewMContext);
                    android.content.Context mContextScPlusModelTitleViewMContext = getRoot().getContext();
                    // read scPlusModel.getTitle(mContext)
                    scPlusModelTitle = scPlusModel.getTitle(mContextScPlusModelTitleViewMContext);
                    // read scPlusModel.isJoined()
                    scPlusModelIsJoined = scPlusModel.isJoined();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(scPlusModelIsJoined) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read scPlusModel.isJoined() ? View.VISIBLE : View.GONE
            afterJoinViewVISIBLEGONE = ((scPlusModelIsJoined) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read scPlusModel.isJoined() ? View.GONE : View.VISIBLE
            beforeJoinViewGONEVISIBLE = ((scPlusModelIsJoined) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.afterJoin.setVisibility(afterJoinViewVISIBLEGONE);
            this.beforeJoin.setVisibility(beforeJoinViewGONEVISIBLE);
            // The expire text is a CharSequence and goes through setSpannableText, unlike the
            // String texts below.
            com.samsung.android.voc.common.binding.DataBindingUtils.setSpannableText(this.expireDayText, scPlusModelExpireText);
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, scPlusModelSubGuideText);
            // Max is set before progress because setProgress clamps to the current max; e.g.
            // totalDays 365 and expireDays 100 fill about 27 percent of the bar.
            this.periodProgress.setMax(scPlusModelTotalDays);
            this.periodProgress.setProgress(scPlusModelExpireDays);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, scPlusModelWarrantyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protectionText, scPlusModelProtectionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scplusGuideText, scPlusModelGuideText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, scPlusModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDateText, bindViewTextScPlusModelTotalDaysTextViewMContextScPlusModelTotalDaysTextViewMContextScPlusModelTitleViewMContext);
        }
    }
// Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ScPlusModel value;
        public OnClickListenerImpl setValue(ScPlusModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickButton(arg0);
        }
    }
}
