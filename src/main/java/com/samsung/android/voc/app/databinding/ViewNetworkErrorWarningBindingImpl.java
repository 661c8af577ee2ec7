/*
 * Keeps a scroll-view warning layout in step with a NetworkErrorViewModel. The model's emptyText
 * observable sets the error text, and its networkError observable drives the visibility of both
 * the error text and the Wi-Fi settings link. Setters and observable callbacks only set bits in
 * mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. A click on the link comes back into this
 * object, which calls openWifiSetting on the current view model.
 */
package com.samsung.android.voc.app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.generated.callback.OnClickListener;

public class ViewNetworkErrorWarningBindingImpl extends ViewNetworkErrorWarningBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots 3 and 4 in the bindings
        // array. The constructor reads slots 0 to 2 as the root scroll view and two text views, so
        // mapBindings is told there are 5 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_text_icon, 3);
        sViewsWithIds.put(R.id.empty_text_wifi_icon, 4);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ViewNetworkErrorWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Walks the inflated tree once to fill a 5-slot array of views, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewNetworkErrorWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local field ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.emptyTextView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.openWifiConfigTextView.setTag(null);
        // The view tags are cleared before setRootTag marks the root with this binding.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Forces the first executeBindings to set every view, including the click listener, which
        // only bit 0x8 installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x8 alone reaches every branch of executeBindings:
            // both masks 0xd and 0xe and the listener check include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is handled here; any other id returns false so the caller can tell
        // the value was not applied.
        if (50 == variableId) {
            setNetworkErrorViewModel((com.samsung.android.voc.app.web.error.NetworkErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNetworkErrorViewModel(@Nullable com.samsung.android.voc.app.web.error.NetworkErrorViewModel NetworkErrorViewModel) {
        // Moves the observer in slot 2 from the previous model to this one, or drops it when the
        // model is null, before the field is replaced.
        updateRegistration(2, NetworkErrorViewModel);
        this.mNetworkErrorViewModel = NetworkErrorViewModel;
        synchronized (this) {
            // Bit 0x4 marks a replaced model and is part of both masks, so text and visibility are
            // both recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is networkError, 1 is emptyText
        // and 2 is the model itself.
        switch (localFieldId) {
            case 0:
                return onChangeNetworkErrorViewModelNetworkError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNetworkErrorViewModelEmptyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeNetworkErrorViewModel((com.samsung.android.voc.app.web.error.NetworkErrorViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNetworkErrorViewModelNetworkError(androidx.databinding.ObservableBoolean NetworkErrorViewModelNetworkError, int fieldId) {
        // Only fieldId 0, a change to the whole observable, counts; any other property id returns
        // false and adds no dirty bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeNetworkErrorViewModelEmptyText(androidx.databinding.ObservableField<java.lang.String> NetworkErrorViewModelEmptyText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeNetworkErrorViewModel(com.samsung.android.voc.app.web.error.NetworkErrorViewModel NetworkErrorViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxNetworkErrorViewModelNetworkErrorGetVal = false;
        boolean networkErrorViewModelNetworkErrorGet = false;
        androidx.databinding.ObservableField<java.lang.String> networkErrorViewModelEmptyText = null;
        com.samsung.android.voc.app.web.error.NetworkErrorViewModel networkErrorViewModel = mNetworkErrorViewModel;
        androidx.databinding.ObservableBoolean networkErrorViewModelNetworkError = null;
        java.lang.String networkErrorViewModelEmptyTextGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: networkError changed, model replaced, or full invalidation.
            // For example, a change to emptyText alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (networkErrorViewModel != null) {
                        // read networkErrorViewModel.networkError
                        networkErrorViewModelNetworkError = networkErrorViewModel.networkError;
                    }
                    // Re-registers slot 0 on the current networkError so that the new model's
                    // observable is watched and the old one is not; with a null model, null is
                    // passed and the flag stays false.
                    updateRegistration(0, networkErrorViewModelNetworkError);


                    if (networkErrorViewModelNetworkError != null) {
                        // read networkErrorViewModel.networkError.get()
                        networkErrorViewModelNetworkErrorGet = networkErrorViewModelNetworkError.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(networkErrorViewModel.networkError.get())
                    androidxDatabindingViewDataBindingSafeUnboxNetworkErrorViewModelNetworkErrorGetVal = androidx.databinding.ViewDataBinding.safeUnbox(networkErrorViewModelNetworkErrorGet);
            }
            // 0xe is 0x2 | 0x4 | 0x8: emptyText changed, model replaced, or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (networkErrorViewModel != null) {
                        // read networkErrorViewModel.emptyText
                        networkErrorViewModelEmptyText = networkErrorViewModel.emptyText;
                    }
                    // As with slot 0, this follows the current emptyText; a null model leaves the
                    // text null.
                    updateRegistration(1, networkErrorViewModelEmptyText);


                    if (networkErrorViewModelEmptyText != null) {
                        // read networkErrorViewModel.emptyText.get()
                        networkErrorViewModelEmptyTextGet = networkErrorViewModelEmptyText.get();
                    }
            }
        }
        // These checks repeat the masks above, so each view is written only when its value was
        // computed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTextView, networkErrorViewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both views receive the same flag, so their visibility always follows the one
            // networkError value.
            com.samsung.android.voc.report.util.WebUtils.setVisibility(this.emptyTextView, androidxDatabindingViewDataBindingSafeUnboxNetworkErrorViewModelNetworkErrorGetVal);
            com.samsung.android.voc.report.util.WebUtils.setVisibility(this.openWifiConfigTextView, androidxDatabindingViewDataBindingSafeUnboxNetworkErrorViewModelNetworkErrorGetVal);
        }
        // The listener is set only on full invalidation because mCallback6 never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.openWifiConfigTextView.setOnClickListener(mCallback6);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.voc.app.web.error.NetworkErrorViewModel networkErrorViewModel = mNetworkErrorViewModel;
        // networkErrorViewModel != null
        boolean networkErrorViewModelJavaLangObjectNull = false;



        // The field was copied to a local first, so a concurrent setNetworkErrorViewModel cannot
        // swap it between the null check and the call; with no model the click does nothing.
        networkErrorViewModelJavaLangObjectNull = (networkErrorViewModel) != (null);
        if (networkErrorViewModelJavaLangObjectNull) {




            networkErrorViewModel.openWifiSetting();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
