/*
 * Binds a product card layout to a MyProductCard, a WarrantyStatus and two click listeners,
 * keeping a bit mask of which inputs changed so executeBindings touches only the affected views.
 * Setters and the display-name LiveData observer set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the mask under the lock, derives texts, the icon and
 * visibilities, then writes them to the views. Clicks on the warranty text go through mCallback4
 * into _internalCallbackOnClick, which reads the current warranty and card at click time.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the callback listener interface so the shared OnClickListener built in the
 * constructor can hand warranty clicks back to _internalCallbackOnClick with source id 1.
 */
public class CardGethelpMyProductBindingImpl extends CardGethelpMyProductBinding implements com.samsung.android.voc.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363268, 8);
        sViewsWithIds.put(2131363267, 9);
        sViewsWithIds.put(2131364337, 10);
        sViewsWithIds.put(2131364821, 11);
        sViewsWithIds.put(2131362177, 12);
        sViewsWithIds.put(2131363266, 13);
        sViewsWithIds.put(2131364017, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 display-name LiveData changed, 0x2 card, 0x4 list action, 0x8 add action, 0x10
     * warranty, 0x20 full pass; higher bits are branch markers set only inside executeBindings.
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public CardGethelpMyProductBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 15 views of the inflated layout, by binding tag or through the id table above,
        // and passes them as an array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardGethelpMyProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, slot 0, used for the card's display-name
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Space) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each bound view carried so mapBindings could find it, leaving the tag
        // free for other use.
        this.addProductButton.setTag(null);
        this.displayName.setTag(null);
        this.errorIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myProductButton.setTag(null);
        this.productIcon.setTag(null);
        this.productName.setTag(null);
        this.warrantyStatus.setTag(null);
        // Links this binding to the root view so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback4 = new com.samsung.android.voc.app.generated.callback.OnClickListener(this, 1);
        // Schedules a first full pass so every view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: 0x20 alone falls inside every mask tested in
                // executeBindings, so all views are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 left after construction, means a pass is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding unchanged and return false, so the caller learns
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (48 == variableId) {
            setMyProductCard((com.samsung.android.voc.app.home.gethelp.product.MyProductCard) variable);
        }
        else if (49 == variableId) {
            setMyProductListAction((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setAddProductAction((android.view.View.OnClickListener) variable);
        }
        else if (84 == variableId) {
            setWarranty((com.samsung.android.voc.app.home.gethelp.product.WarrantyStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyProductCard(@Nullable com.samsung.android.voc.app.home.gethelp.product.MyProductCard MyProductCard) {
        this.mMyProductCard = MyProductCard;
        synchronized(this) {
            // The card bit lies inside masks 0x22 and 0x23, so the next pass refreshes product
            // name, icon, error icon and display name.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 48 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setMyProductListAction(@Nullable android.view.View.OnClickListener MyProductListAction) {
        this.mMyProductListAction = MyProductListAction;
        synchronized(this) {
            // 0x4 only drives the list button's listener, through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setAddProductAction(@Nullable android.view.View.OnClickListener AddProductAction) {
        this.mAddProductAction = AddProductAction;
        synchronized(this) {
            // 0x8 only drives the add-product button's listener, through mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setWarranty(@Nullable com.samsung.android.voc.app.home.gethelp.product.WarrantyStatus Warranty) {
        this.mWarranty = Warranty;
        synchronized(this) {
            // 0x10 lies inside mask 0x30, so the next pass redoes the warranty text, visibility,
            // focusability and click handling.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; executeBindings registers the card's display-name
        // LiveData there.
        switch (localFieldId) {
            case 0 :
                return onChangeMyProductCardDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyProductCardDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> MyProductCardDisplayName, int fieldId) {
        // A true return tells the base class another pass is needed; only field id 0 marks the
        // binding dirty, any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock lets setters that run during this pass
            // queue their bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one consistent set of
        // inputs.
        com.samsung.android.voc.app.home.gethelp.product.MyProductCard myProductCard = mMyProductCard;
        android.view.View.OnClickListener myProductListAction = mMyProductListAction;
        android.view.View.OnClickListener addProductAction = mAddProductAction;
        com.samsung.android.voc.app.home.gethelp.product.WarrantyStatus warranty = mWarranty;
        java.lang.String myProductCardProductName = null;
        java.lang.String myProductCardDisplayNameGetValue = null;
        java.lang.String warrantyText = null;
        int myProductCardCategoryIconRes = 0;
        boolean myProductCardIsErrorState = false;
        boolean myProductCardSupportPhoneName = false;
        boolean myProductCardSupportPhoneNameAndProductNameNotNull = false;
        com.samsung.android.voc.myproduct.data.ProductState myProductCardStatus = null;
        com.samsung.android.voc.myproduct.data.ProductCategory myProductCardCategory = null;
        boolean warrantyNotNull = false;
        boolean warrantyClickNotNull = false;
        androidx.lifecycle.LiveData<java.lang.String> myProductCardDisplayName = null;
        kotlin.jvm.functions.Function2<android.view.View, java.lang.Long, kotlin.Unit> warrantyClick = null;
        int warrantyViewVISIBLEGONE = 0;
        int myProductCardIsErrorStateViewVISIBLEGONE = 0;
        int myProductCardSupportPhoneNameViewVISIBLEGONE = 0;

        // 0x23 covers a full pass, a new card or a display-name change; a display-name change
        // alone skips the 0x22 block and reruns only the LiveData reads below.
        if ((dirtyFlags & 0x23L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (myProductCard != null) {
                    // read myProductCard.productName
                    myProductCardProductName = myProductCard.getProductName();
                    // read myProductCard.supportPhoneName
                    myProductCardSupportPhoneName = myProductCard.getSupportPhoneName();
                    // read myProductCard.status
                    myProductCardStatus = myProductCard.getStatus();
                    // read myProductCard.category
                    myProductCardCategory = myProductCard.getCategory();
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if(myProductCardSupportPhoneName) {
                            // Records which way supportPhoneName went; 0x80 is tested later so the
                            // product-name null check runs only when the flag is true.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read myProductCard.status == com.samsung.android.voc.myproduct.data.ProductState.ERROR
                myProductCardIsErrorState = (myProductCardStatus) == (com.samsung.android.voc.myproduct.data.ProductState.ERROR);
                if((dirtyFlags & 0x22L) != 0) {
                    if(myProductCardIsErrorState) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The icon resource stays 0 when the card or its category is null, and that 0 is
                // still passed to bindImageRes.
                if (myProductCardCategory != null) {
                    // read myProductCard.category.iconRes
                    myProductCardCategoryIconRes = myProductCardCategory.mIconRes;
                }
                // read myProductCard.status == com.samsung.android.voc.myproduct.data.ProductState.ERROR ? View.VISIBLE : View.GONE
                myProductCardIsErrorStateViewVISIBLEGONE = ((myProductCardIsErrorState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if (myProductCard != null) {
                // read myProductCard.displayName
                myProductCardDisplayName = myProductCard.getDisplayName();
            }
            // Points observed slot 0 at the current display-name LiveData, so later value changes
            // reach onFieldChange and set bit 0x1.
            updateLiveDataRegistration(0, myProductCardDisplayName);

            if (myProductCardDisplayName != null) {
                // read myProductCard.displayName.getValue()
                myProductCardDisplayNameGetValue = myProductCardDisplayName.getValue();
            }
        }
        // Runs on a new warranty or a full pass; a null warranty leaves text and click null, which
        // hides the view and disables its click.
        if ((dirtyFlags & 0x30L) != 0) {


                if (warranty != null) {
                    // read warranty.click
                    warrantyClick = warranty.getClick();
                    // read warranty.text
                    warrantyText = warranty.getText();
                }

            // read warranty != null
            warrantyNotNull = (warranty) != (null);
            if ((dirtyFlags & 0x30L) != 0) {
                if(warrantyNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read warranty.click != null
            warrantyClickNotNull = (warrantyClick) != (null);
            // read warranty != null ? View.VISIBLE : View.GONE
            warrantyViewVISIBLEGONE = ((warrantyNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x80 is set only when supportPhoneName was true, so the product name is checked for null
        // only in that case.
        if ((dirtyFlags & 0x80L) != 0) {
            // read myProductCardProductName != null
            myProductCardSupportPhoneNameAndProductNameNotNull = ((myProductCardProductName) != (null));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read myProductCard.supportPhoneName && myProductCardProductName != null
            myProductCardSupportPhoneNameAndProductNameNotNull = (myProductCardSupportPhoneName) && (myProductCardSupportPhoneNameAndProductNameNotNull);
            if ((dirtyFlags & 0x22L) != 0) {
                if(myProductCardSupportPhoneNameAndProductNameNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read myProductCard.supportPhoneName && myProductCardProductName != null ? View.VISIBLE : View.GONE
                myProductCardSupportPhoneNameViewVISIBLEGONE = (myProductCardSupportPhoneNameAndProductNameNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            this.addProductButton.setOnClickListener(addProductAction);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Also runs on 0x1 alone, so a LiveData update rewrites just this text among the
            // card's views.
            this.displayName.setText(myProductCardDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.errorIcon.setVisibility(myProductCardIsErrorStateViewVISIBLEGONE);
            // A category icon of 0 from a null card or category is handed to bindImageRes
            // unchanged.
            com.samsung.android.voc.common.binding.DataBindingUtils.bindImageRes(this.productIcon, myProductCardCategoryIconRes);
            this.productName.setText(myProductCardProductName);
            com.samsung.android.voc.common.binding.DataBindingUtils.viewVisibility(this.productName, myProductCardSupportPhoneNameViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.myProductButton.setOnClickListener(myProductListAction);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // mCallback4 becomes the listener, clickable only when the warranty has a click
            // handler, and forwards to _internalCallbackOnClick.
            this.warrantyStatus.setFocusable(warrantyClickNotNull);
            this.warrantyStatus.setText(warrantyText);
            com.samsung.android.voc.common.binding.DataBindingUtils.viewVisibility(this.warrantyStatus, warrantyViewVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.warrantyStatus, mCallback4, warrantyClickNotNull);
        }
    }
// callback impls
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Reads mWarranty and mMyProductCard at click time, not bind time, and calls clickWarranty
     * with the card's product id only when both are non-null; otherwise the click does nothing.
     * sourceId is not checked, as mCallback4 is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // warranty
        com.samsung.android.voc.app.home.gethelp.product.WarrantyStatus warranty = mWarranty;
        // warranty != null
        boolean warrantyJavaLangObjectNull = false;
        // myProductCard
        com.samsung.android.voc.app.home.gethelp.product.MyProductCard myProductCard = mMyProductCard;
        // myProductCard != null
        boolean myProductCardJavaLangObjectNull = false;

        warrantyJavaLangObjectNull = (warranty) != (null);
        myProductCardJavaLangObjectNull = (myProductCard) != (null);
        if (warrantyJavaLangObjectNull && myProductCardJavaLangObjectNull) {
            warranty.clickWarranty(callbackArg_0, myProductCard.getProductId());
        }
    }
}
