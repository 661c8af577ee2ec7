/*
 * Data binding class for the pre-booking history layout. It holds five views and four variables:
 * items, isLoading, isBookingAvailable and viewModel. Each setter stores its value, sets a dirty
 * bit under the object's lock and requests a rebind. executeBindings then reads and clears the
 * bits and updates only the views whose inputs changed. The item list is also observed, so changes
 * to its contents mark it dirty. A click on the book button goes through a generated callback to
 * the view model's clickNewBook.
 */
package com.samsung.android.voc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.myproduct.booking.history.HistoryItemData;
import com.samsung.android.voc.myproduct.booking.history.PreBookingHistoryViewModel;

public class FragmentPreBookingHistoryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 items, 0x2 isLoading, 0x4 isBookingAvailable, 0x8 viewModel, 0x10 full
     * invalidation. The value starts at -1, all bits set, and invalidateAll in the constructor
     * then replaces it with 0x10.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    public final android.widget.Button bookButton;
    /**
     * A click wrapper with source id 1 that forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView subHeader;
    // variables
    @Nullable
    private Boolean mIsLoading;
    @Nullable
    private android.databinding.ObservableArrayList<HistoryItemData> mItems;
    @Nullable
    private Boolean mIsBookingAvailable;
    @Nullable
    private PreBookingHistoryViewModel mViewModel;

    public FragmentPreBookingHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; only the item list, at local id 0, is watched.
        super(bindingComponent, root, 1);
        // Five slots: 0 root, 1 sub header, 2 list, 3 book button, 4 progress bar. Each tagged
        // view's tag is cleared once it has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bookButton = (android.widget.Button) bindings[3];
        this.bookButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.subHeader = (android.widget.TextView) bindings[1];
        this.subHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x10 bit. Every mask tested in executeBindings includes 0x10, so a
            // full invalidation refreshes every view and also attaches the click listener.
            mDirtyFlags = 0x10L;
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
        // Ids this layout does not declare return false so the caller knows nothing was set.
        if (28 == variableId) {
            setIsLoading((Boolean) variable);
        } else if (36 == variableId) {
            setItems((android.databinding.ObservableArrayList<HistoryItemData>) variable);
        } else if (23 == variableId) {
            setIsBookingAvailable((Boolean) variable);
        } else if (55 == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.booking.history.PreBookingHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setItems(@Nullable android.databinding.ObservableArrayList<HistoryItemData> Items) {
        // Registers the list as observed field 0, so later changes to it arrive in onFieldChange;
        // passing a new list moves the registration to it.
        updateRegistration(0, Items);
        this.mItems = Items;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setIsBookingAvailable(@Nullable Boolean IsBookingAvailable) {
        this.mIsBookingAvailable = IsBookingAvailable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PreBookingHistoryViewModel ViewModel) {
          this.mViewModel = ViewModel;
          synchronized (this) {
              mDirtyFlags |= 0x8L;
          }
          notifyPropertyChanged(55);
          super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((android.databinding.ObservableArrayList<HistoryItemData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(android.databinding.ObservableArrayList<HistoryItemData> Items, int fieldId) {
        // Only field id 0 sets the items bit. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so any setter call during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        int isVisibleGetLoadingViewVISIBLEViewGONE = 0;
        int isVisibleGetRecyclerViewVISIBLEViewGONE = 0;
        android.databinding.ObservableArrayList<HistoryItemData> items = mItems;
        boolean isBookingAvailableValue = false;
        float bookButtonAndroidAlphaItem0xFF3FItem0x4C = 0f;
        java.lang.Boolean isBookingAvailable = mIsBookingAvailable;
        com.samsung.android.voc.myproduct.booking.history.PreBookingHistoryViewModel viewModel = mViewModel;

        // 0x12 means isLoading changed or a full invalidation was requested.
        if ((dirtyFlags & 0x12L) != 0) {
            // read isLoading
            boolean isLoadingJavaLangBooleanFalse = android.databinding.DynamicUtil.safeUnbox(isLoading);
            if ((dirtyFlags & 0x12L) != 0) {
                if (isLoadingJavaLangBooleanFalse) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }


            // Example: isLoading true gives the progress bar VISIBLE and the list, sub header and
            // book button GONE; false or null gives the reverse.
            isVisibleGetLoadingViewVISIBLEViewGONE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            isVisibleGetRecyclerViewVISIBLEViewGONE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x14 means isBookingAvailable changed or a full invalidation was requested; a null value
        // unboxes to false.
        if ((dirtyFlags & 0x14L) != 0) {
            // read isBookingAvailable
            isBookingAvailableValue = android.databinding.DynamicUtil.safeUnbox(isBookingAvailable);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isBookingAvailableValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read isBookingAvailable ? 1f : 0.4f
            bookButtonAndroidAlphaItem0xFF3FItem0x4C = ((isBookingAvailableValue) ? (1f) : (0.4f));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.bookButton.setAlpha(bookButtonAndroidAlphaItem0xFF3FItem0x4C);
            }
            // Enabled follows the same flag, so a dimmed button also ignores taps.
            this.bookButton.setEnabled(isBookingAvailableValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is attached only on a full invalidation.
            this.bookButton.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The book button takes the list's visibility, so it hides while loading.
            this.bookButton.setVisibility(isVisibleGetRecyclerViewVISIBLEViewGONE);
            this.progressBar.setVisibility(isVisibleGetLoadingViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(isVisibleGetRecyclerViewVISIBLEViewGONE);
            this.subHeader.setVisibility(isVisibleGetRecyclerViewVISIBLEViewGONE);
        }
        // 0x11 means the list object changed, its contents changed, or a full invalidation was
        // requested; bindItems receives the list even when it is null.
        if ((dirtyFlags & 0x11L) != 0) {
            com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter.bindItems(this.recyclerView, items);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.samsung.android.voc.myproduct.booking.history.PreBookingHistoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before a view model is set does nothing. sourceId is not checked
        // because this class has only one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clickNewBook();
        }
    }

    @NonNull
    public static FragmentPreBookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreBookingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this class for the
        // fragment_pre_booking_history layout.
        return android.databinding.DataBindingUtil.<FragmentPreBookingHistoryBinding>inflate(inflater, com.samsung.android.voc.R.layout.fragment_pre_booking_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPreBookingHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout before building a binding
        // around it.
        if (!"layout/fragment_pre_booking_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPreBookingHistoryBinding(bindingComponent, view);
    }
}
