/*
 * Binds a product card layout to four variables: a MyProductCard, two plain click listeners and a
 * WarrantyStatus. Each setter stores its value, sets one bit in mDirtyFlags and schedules a
 * rebind. executeBindings later copies and clears those bits and updates only the views whose bits
 * are set. The card's displayName LiveData is observed as local field 0, so a change to its value
 * alone re-runs the name text update. Clicks on the product row and on the warranty text arrive
 * through _internalCallbackOnClick, which reads the current card and warranty at click time.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.extension.DatabindingKt;
import com.samsung.android.voc.myproduct.common.ProductCategory;
import com.samsung.android.voc.myproduct.common.ProductState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CardGethelpMyProductBindingImpl extends CardGethelpMyProductBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    // Views
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have IDs but no binding expressions get fixed slots 9 to 14 in the bindings
        // array, after the bound views at 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 9);
        sViewsWithIds.put(R.id.guideline_end, 10);
        sViewsWithIds.put(R.id.space, 11);
        sViewsWithIds.put(R.id.button_layout, 12);
        sViewsWithIds.put(R.id.guideline_button_center, 13);
        sViewsWithIds.put(R.id.my_product_divider, 14);
    }

    /**
     * Bit map of pending updates: 0x1 is a displayName value change, 0x2 the card, 0x4 the list
     * action, 0x8 the add action, 0x10 the warranty and 0x20 rebind everything. Higher bits are
     * set only inside executeBindings, to record which side of a condition was taken. Starting at
     * -1 marks everything dirty until invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Listeners
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback28;

    public CardGethelpMyProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, one slot per mapped view (indices 0 to 14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CardGethelpMyProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; only slot 0, the displayName LiveData,
        // is used.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (LinearLayout) bindings[7]
            , (View) bindings[14]
            , (ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (android.widget.Space) bindings[11]
            , (TextView) bindings[6]
            );
        // Tags on the bound views are reset to null once mapping has found them.
        this.addProductButton.setTag(null);
        this.displayName.setTag(null);
        this.errorIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myProductButton.setTag(null);
        this.productIcon.setTag(null);
        this.productLayout.setTag(null);
        this.productName.setTag(null);
        this.warrantyStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough, because every block in executeBindings that writes
                // to a view tests a mask that includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a LiveData value change, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; an unknown id leaves the binding untouched and
        // returns false. The casts throw ClassCastException if a known id gets a value of the
        // wrong type.
        if (110 == variableId) {
            setMyProductCard((com.samsung.android.voc.home.gethelp.product.MyProductCard) variable);
        }
        else if (111 == variableId) {
            setMyProductListAction((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setAddProductAction((android.view.View.OnClickListener) variable);
        }
        else if (176 == variableId) {
            setWarranty((com.samsung.android.voc.home.gethelp.product.WarrantyStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyProductCard(@Nullable com.samsung.android.voc.home.gethelp.product.MyProductCard MyProductCard) {
        // Assigning the field does not touch any view; the text, icon and visibility updates
        // happen in the next executeBindings, driven by bit 0x2.
        this.mMyProductCard = MyProductCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setMyProductListAction(@Nullable android.view.View.OnClickListener MyProductListAction) {
        this.mMyProductListAction = MyProductListAction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setAddProductAction(@Nullable android.view.View.OnClickListener AddProductAction) {
        this.mAddProductAction = AddProductAction;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setWarranty(@Nullable com.samsung.android.voc.home.gethelp.product.WarrantyStatus Warranty) {
        this.mWarranty = Warranty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the displayName LiveData registered in executeBindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMyProductCardDisplayName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyProductCardDisplayName(androidx.lifecycle.MutableLiveData<java.lang.String> MyProductCardDisplayName, int fieldId) {
        // Marking 0x1 makes the next pass refresh only the display name text, not the rest of the
        // card.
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
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myProductCardProductName = null;
        int myProductCardCategoryIconRes = 0;
        boolean warrantyBooleanIsClickableWarrantyTe = false;
        com.samsung.android.voc.home.gethelp.product.MyProductCard myProductCard = mMyProductCard;
        ProductCategory myProductCardCategory = null;
        boolean myProductCardIsSupportPhoneName = false;
        android.view.View.OnClickListener myProductListAction = mMyProductListAction;
        android.view.View.OnClickListener addProductAction = mAddProductAction;
        java.lang.String myProductCardDisplayNameGetValue = null;
        boolean myProductCardStatusError = false;
        boolean myProductCardProductNameNotNull = false;
        boolean myProductCardShowProductName = false;
        int productNameVisibility = 0;
        int errorIconVisibility = 0;
        int warrantyVisibility = 0;
        com.samsung.android.voc.home.gethelp.product.WarrantyStatus warranty = mWarranty;
        Function2<View, Long, Unit> warrantyClick = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> myProductCardDisplayName = null;
        ProductState myProductCardStatus = null;
        java.lang.String warrantyText = null;

        // 0x23 covers a displayName value change (0x1), a new card (0x2) or a full rebind (0x20).
        // The inner 0x22 test leaves out the value-only case, so a name change alone skips
        // re-reading the other card properties.
        if ((dirtyFlags & 0x23L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {

                // With a null card every value keeps its default: null name and status, false
                // phone-name support, icon resource 0.
                if (myProductCard != null) {
                    // read myProductCard.productName
                    myProductCardProductName = myProductCard.getProductName();
                    // read myProductCard.isSupportPhoneName()
                    myProductCardIsSupportPhoneName = myProductCard.isSupportPhoneName();
                    // read myProductCard.status
                    myProductCardStatus = myProductCard.getStatus();
                    // read myProductCard.category
                    myProductCardCategory = myProductCard.getCategory();
                }

                // Records which side of the isSupportPhoneName condition holds, so the productName
                // null check below runs only when support is true.
                if (myProductCardIsSupportPhoneName) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read ((myProductCard.status) == (ProductState.ERROR))
                myProductCardStatusError = (myProductCardStatus) == (ProductState.ERROR);
                if(myProductCardStatusError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if (myProductCardCategory != null) {
                    // read myProductCard.category.iconRes
                    myProductCardCategoryIconRes = myProductCardCategory.getIconRes();
                }
                // read (myProductCard.status) == (ProductState.ERROR) ? View.VISIBLE : View.GONE
                errorIconVisibility = (myProductCardStatusError) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (myProductCard != null) {
                // read myProductCard.displayName
                myProductCardDisplayName = myProductCard.getDisplayName();
            }

            // Observes the current card's displayName LiveData as local field 0, so later value
            // changes reach onFieldChange and set bit 0x1.
            updateLiveDataRegistration(0, myProductCardDisplayName);

            if (myProductCardDisplayName != null) {
                // read myProductCard.displayName.getValue()
                myProductCardDisplayNameGetValue = myProductCardDisplayName.getValue();
            }
        }
        // Runs on a new warranty (0x10) or a full rebind. Example: a WarrantyStatus with a null
        // click gives visible text that is not clickable; a null warranty hides the view and
        // leaves its text null.
        if ((dirtyFlags & 0x30L) != 0) {
                if (warranty != null) {
                    // read warranty.click
                    warrantyClick = warranty.getClick();
                    // read warranty.text
                    warrantyText = warranty.getText();
                }
                if(warranty != null) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read (warranty != null) ? (View.VISIBLE) : (View.GONE)
                warrantyVisibility = (warranty != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            warrantyBooleanIsClickableWarrantyTe = warrantyClick != null;
        }
        // 0x800 is the marker for isSupportPhoneName being true, set above; this short-circuits
        // the && below, so the name is null-checked only when support is true.
        if ((dirtyFlags & 0x800L) != 0) {
                    // read (myProductCard.productName) != (null)
                    myProductCardProductNameNotNull = (myProductCardProductName) != (null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // the product name is shown only when the phone name is supported and present
            myProductCardShowProductName = myProductCardIsSupportPhoneName && myProductCardProductNameNotNull;
            if(myProductCardShowProductName) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
                // Example: support true and a non-null productName give VISIBLE; support false
                // gives GONE whatever the name is.
                productNameVisibility = (myProductCardShowProductName) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // 0x28 is an add action change or a full rebind; each listener block writes only when its
        // own bit or 0x20 is set.
        if ((dirtyFlags & 0x28L) != 0) {

            this.addProductButton.setOnClickListener(addProductAction);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Also runs for the value-only bit 0x1, so an observed name change updates this text
            // without touching the rest of the card.
            this.displayName.setText(myProductCardDisplayNameGetValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.errorIcon.setVisibility(errorIconVisibility);
            // A null card or category passes resource id 0 here.
            DatabindingKt.bindImageRes(this.productIcon, myProductCardCategoryIconRes);
            this.productName.setVisibility(productNameVisibility);
            this.productName.setText(myProductCardProductName);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.myProductButton.setOnClickListener(myProductListAction);
        }
        // mCallback28 never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.productLayout.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.warrantyStatus.setFocusable(warrantyBooleanIsClickableWarrantyTe);
            this.warrantyStatus.setText(warrantyText);
            this.warrantyStatus.setVisibility(warrantyVisibility);
            // The same flag drives focusability and the clickable argument, so the warranty text
            // reacts to taps only when the WarrantyStatus has a click function.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.warrantyStatus, mCallback29, warrantyBooleanIsClickableWarrantyTe);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Variables are read at click time, so a click uses whatever card and warranty are set
        // now, not those from the last rebind.
        com.samsung.android.voc.home.gethelp.product.WarrantyStatus warranty = mWarranty;
        com.samsung.android.voc.home.gethelp.product.MyProductCard myProductCard = mMyProductCard;
        switch(sourceId) {
            case 2: {
                // warranty.clickWarranty(callbackArg_0, myProductCard.getProductId())
                if (warranty != null && myProductCard != null) {
                    // Both objects must be set because the product id comes from the card; a
                    // warranty without a card ignores the click.
                    warranty.clickWarranty(callbackArg_0, myProductCard.getProductId());
                }
                break;
            }
            case 1: {
                // productClick handler
                if (myProductCard != null) {
                    // The card handles its own click and gets its own product id; with a null card
                    // the click is ignored.
                    myProductCard.clickProduct(callbackArg_0, myProductCard.getProductId());
                }
                break;
            }
        }
    }

}
