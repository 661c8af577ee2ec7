/*
 * Binds a FeedbackModel to the get-help feedback card: the model's clickAsk and clickOption become
 * click listeners on askArea and optionButton, and its isEmptyVisibie value becomes askArea's
 * visibility. Each state change sets a bit in mDirtyFlags (0x1 for a new model, 0x2 for a full
 * invalidate) and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and applies the views once. Views with ids are found through sViewsWithIds, and the rest
 * through binding tags that the constructor then clears.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.FeedbackModel;

public class CardGethelpFeedbackBindingImpl extends CardGethelpFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: title, card, frame and feedback text land
        // in slots 3 to 6, while slots 0 to 2 (root, option button, ask area) are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.samsung.android.loyalty.R.id.contents_card, 4);
        sViewsWithIds.put(com.samsung.android.loyalty.R.id.contents, 5);
        sViewsWithIds.put(com.samsung.android.loyalty.R.id.feedback_text, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mFeedbackModelClickAskAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFeedbackModelClickOptionAndroidViewViewOnClickListener;

    public CardGethelpFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover every mapped view, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardGethelpFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (CardView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were only needed for mapBindings to locate these views, so they are reset to
        // null once the fields hold the views.
        this.askArea.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionButton.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even before any model is set, so every view starts with the
        // null-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 0x2 alone makes executeBindings apply
                // everything, because every check there masks with 0x3.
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
        // Only variable id 76 is accepted; any other id returns false so the caller knows this
        // binding did not take it.
        if (76 == variableId) {
            setFeedbackModel((com.samsung.android.voc.home.model.FeedbackModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedbackModel(@Nullable FeedbackModel FeedbackModel) {
        this.mFeedbackModel = FeedbackModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps a pending full invalidate (0x2) in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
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
            // Copying and zeroing the flags under the lock means a change made during this pass
            // sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: both listeners stay null and visibility stays 0,
        // which is View.VISIBLE.
        int feedbackModelPhoneCareContentVisibility = 0;
        com.samsung.android.voc.home.model.FeedbackModel feedbackModel = mFeedbackModel;
        OnClickListenerImpl feedbackModelClickAskAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 feedbackModelClickOptionAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener object is created once and reused, and setValue swaps in the
                // current model.
                if (feedbackModel != null) {
                    // read feedbackModel::clickAsk
                    feedbackModelClickAskAndroidViewViewOnClickListener = (((mFeedbackModelClickAskAndroidViewViewOnClickListener == null) ? (mFeedbackModelClickAskAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFeedbackModelClickAskAndroidViewViewOnClickListener).setValue(feedbackModel));
                    // read feedbackModel.isEmptyVisibie()
                    feedbackModelPhoneCareContentVisibility = feedbackModel.isEmptyVisibie();
                    // read feedbackModel::clickOption
                    feedbackModelClickOptionAndroidViewViewOnClickListener = (((mFeedbackModelClickOptionAndroidViewViewOnClickListener == null) ? (mFeedbackModelClickOptionAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFeedbackModelClickOptionAndroidViewViewOnClickListener).setValue(feedbackModel));
                }
        }
        // Example: after construction mDirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so listeners
        // and visibility are applied; with no model set, askArea ends up visible with no click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.askArea.setOnClickListener(feedbackModelClickAskAndroidViewViewOnClickListener);
            this.askArea.setVisibility(feedbackModelPhoneCareContentVisibility);
            this.optionButton.setOnClickListener(feedbackModelClickOptionAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.FeedbackModel value;
        public OnClickListenerImpl setValue(com.samsung.android.voc.home.model.FeedbackModel value) {
            this.value = value;
            // Returning null for a null model makes the binding clear the click listener instead
            // of installing one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model stored at the last binding
            // pass.
            this.value.clickAsk(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.samsung.android.voc.home.model.FeedbackModel value;
        public OnClickListenerImpl1 setValue(com.samsung.android.voc.home.model.FeedbackModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickOption(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackModel
        flag 1 (0x2L): null
    flag mapping end*/
}
