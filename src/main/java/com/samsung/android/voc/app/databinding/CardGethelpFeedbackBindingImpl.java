/*
 * Implements the feedback card binding. The constructor finds views through
 * ViewDataBinding.mapBindings, and a long of dirty bits records what needs refreshing. When the
 * framework runs executeBindings, it reads the current FeedbackModel, sets the ask area's
 * visibility from the model, and attaches two cached click listeners that forward taps to clickAsk
 * and clickOption on the model. setFeedbackModel and invalidateAll only mark bits and request a
 * rebind; views change only in executeBindings.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.model.FeedbackModel;

public class CardGethelpFeedbackBindingImpl extends CardGethelpFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.contents_card, 4);
        sViewsWithIds.put(R.id.contents, 5);
        sViewsWithIds.put(R.id.feedback_text, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created on the first rebind that has a non-null model, then reused and pointed at each later
     * model, so no new listener is allocated per rebind.
     */
    @Nullable
    private OnClickListenerImpl mFeedbackModelClickAskAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mFeedbackModelClickOptionAndroidViewViewOnClickListener;
    /**
     * -1 has every bit set, so the binding counts as pending from the start until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CardGethelpFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 is optionButton, 2 is askArea, and 3 to 6
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardGethelpFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (FrameLayout) bindings[5], (CardView) bindings[4], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[3]);
        // Clears the binding tags on the views found by tag (askArea, the root, optionButton) once
        // they are captured.
        this.askArea.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionButton.setTag(null);
        setRootTag(root);
        // Forces a first pass, so listeners and visibility are applied even if no model is ever
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means everything. It overwrites rather than ORs, which drops bit 1, but
            // executeBindings tests mask 3, so either bit still triggers the same work.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 17 is handled. Any other id returns false and changes nothing.
        if (17 != variableId) {
            return false;
        }
        // A non-FeedbackModel argument throws ClassCastException; null is accepted and unbinds the
        // model.
        setFeedbackModel((FeedbackModel) variable);
        return true;
    }

    public void setFeedbackModel(@Nullable FeedbackModel FeedbackModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mFeedbackModel = FeedbackModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl1 optionListener = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshots and clears the bits under the lock, so a setter running during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            this.mDirtyFlags = 0L;
        }
        OnClickListenerImpl askListener = null;
        OnClickListenerImpl1 optionListenerCache = null;
        FeedbackModel feedbackModel = this.mFeedbackModel;
        // Stays 0 (VISIBLE) when the model is null, so askArea remains shown but gets null
        // listeners.
        int feedbackModelIsEmptyVisibieInt = 0;
        // For example, after setFeedbackModel the bits are 1, and 3 & 1 = 1 so this runs. After
        // invalidateAll they are 2, and 3 & 2 = 2, which also runs.
        if ((3 & dirtyFlags) != 0) {
            if (!(feedbackModel == null)) {
                optionListener = this.mFeedbackModelClickOptionAndroidViewViewOnClickListener;
                if (optionListener == null) {
                    optionListenerCache = new OnClickListenerImpl1();
                    this.mFeedbackModelClickOptionAndroidViewViewOnClickListener = optionListenerCache;
                } else {
                    optionListenerCache = optionListener;
                }
                // setValue returns this for a non-null model, which always holds inside this
                // branch.
                optionListener = optionListenerCache.setValue(feedbackModel);
                askListener = this.mFeedbackModelClickAskAndroidViewViewOnClickListener;
                if (askListener == null) {
                    askListener = new OnClickListenerImpl();
                    this.mFeedbackModelClickAskAndroidViewViewOnClickListener = askListener;
                }
                askListener = askListener.setValue(feedbackModel);
                // The int goes straight to setVisibility, so it must be one of View's visibility
                // constants.
                feedbackModelIsEmptyVisibieInt = feedbackModel.isEmptyVisibie();
            }
        }
        if ((3 & dirtyFlags) != 0) {
            // With a null model both listeners are null here, which removes any earlier listener
            // from the views.
            this.askArea.setOnClickListener(askListener);
            this.askArea.setVisibility(feedbackModelIsEmptyVisibieInt);
            this.optionButton.setOnClickListener(optionListener);
        }
    }

    /**
     * Holds a model and forwards clicks to its clickAsk. setValue returns null for a null model,
     * so the caller sets no listener in that case.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private FeedbackModel value;

        public OnClickListenerImpl setValue(FeedbackModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because it is only handed to a
            // view after setValue got a non-null model.
            this.value.clickAsk(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but forwards to clickOption for the option button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {

        private FeedbackModel value;

        public OnClickListenerImpl1 setValue(FeedbackModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            this.value.clickOption(arg0);
        }
    }
}
