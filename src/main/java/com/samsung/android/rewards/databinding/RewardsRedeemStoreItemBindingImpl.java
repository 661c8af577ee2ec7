/*
 * Binds one store product (an AppInfo) to a card row: the title text, a formatted point price
 * shown only when the price is above zero, and a click on the root that asks the view model to
 * open that product's detail. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the flags under the lock, clears them, and updates only
 * the views whose inputs changed. The click handler reads the current store, vm and requestId
 * fields at click time, so new values reach it without a rebind.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

public class RewardsRedeemStoreItemBindingImpl extends RewardsRedeemStoreItemBinding implements com.samsung.android.rewards.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card and image carry no binding expressions; mapping their ids to slots 3 and 4 lets
        // the constructor still pick them out of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srs_home_store_item_card_view, 3);
        sViewsWithIds.put(R.id.srs_home_store_item_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RewardsRedeemStoreItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a five-slot array: 0 is the root, 1 and 2 are
        // the tagged title and price views, and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RewardsRedeemStoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are watched, so only the setters and invalidateAll
        // mark this binding dirty.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves the view tags empty for
        // other use.
        this.mboundView0.setTag(null);
        this.srsHomeStoreItemPrice.setTag(null);
        this.srsHomeStoreItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.samsung.android.rewards.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass attaches the click listener and
        // fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit; 0x1 is store, 0x2 is vm and 0x4 is requestId.
                // It replaces the flags rather than ORing, because 0x8 alone passes both the 0x8
                // and 0x9 tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the vm or requestId bits, which no view
            // here reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not use, so the caller can tell it was
        // ignored.
        if (BR.store == variableId) {
            setStore((com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel) variable);
        }
        else if (BR.requestId == variableId) {
            setRequestId((com.samsung.android.rewards.common.RequestId) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(@Nullable com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo Store) {
        this.mStore = Store;
        synchronized(this) {
            // Only the store bit drives view updates; the vm and requestId bits exist because
            // those values are read only in the click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }
    public void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setRequestId(@Nullable com.samsung.android.rewards.common.RequestId RequestId) {
        this.mRequestId = RequestId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.requestId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeProductName = null;
        java.lang.String formattedPoint = null;
        int storePriceIntValueVisibility = 0;
        int storePriceIntValue0 = 0;
        com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo store = mStore;
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        com.samsung.android.rewards.common.RequestId requestId = mRequestId;
        boolean storePriceIntValuePositive = false;

        // The 0x9 mask means the store changed (0x1) or a full refresh (0x8). After only setStore
        // the flags are 0x1, so the texts update but the listener block, which tests 0x8, is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // A null store leaves the price at 0 and the name null, so the price is hidden and
                // the title is cleared.
                if (store != null) {
                    // read store.priceIntValue
                    storePriceIntValue0 = store.getPriceIntValue();
                    // read store.productName
                    storeProductName = store.productName;
                }


                // read (store.priceIntValue > 0)
                storePriceIntValuePositive = storePriceIntValue0 > 0;
                // read RewardsUiUtils.getFormattedPoint(store.priceIntValue)
                formattedPoint = RewardsUiUtils.getFormattedPoint(storePriceIntValue0);
                // read store.priceIntValue > 0
        if((dirtyFlags & 0x9L) != 0) {
            // Only a strictly positive price is shown. For example, 150 gives VISIBLE with its
            // formatted text, while 0 or a negative value gives GONE.
            if(storePriceIntValuePositive) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // read store.priceIntValue > 0 ? View.VISIBLE : View.GONE
                storePriceIntValueVisibility = ((storePriceIntValuePositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, since the callback object never changes.
            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The formatted text is set even for a zero price; the visibility set next keeps it
            // hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsHomeStoreItemPrice, formattedPoint);
            this.srsHomeStoreItemPrice.setVisibility(storePriceIntValueVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srsHomeStoreItemTitle, storeProductName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // store
        com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo store = mStore;
        // vm.goToStoreDetail(store, requestId)
        com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // requestId
        com.samsung.android.rewards.common.RequestId requestId = mRequestId;



        // A null vm makes the click do nothing; store and requestId are passed through even when
        // null.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.goToStoreDetail(store, requestId);
        }
    }

}
