/*
 * Binds two phone-number strings to a layout. The contactNumber and countryNumber fields are
 * copied into two EditTexts, and user edits to the phone-number field are copied back into
 * contactNumber. Each setter records a dirty bit and requests a rebind. executeBindings then reads
 * and clears the bits under a lock and updates only the views those bits cover. The constructor
 * must run invalidateAll last, because its 0x4 bit forces the first full bind and is the only bit
 * that installs the edit watcher.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

public class ViewWarrantyPhoneInputLayoutBindingImpl extends ViewWarrantyPhoneInputLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 3 is the title TextView found by id. It fills bindings[3] in the constructor,
        // while indices 0–2 are found through the layout's binding tags.
        sViewsWithIds.put(R.id.phone_number_title, 3);
    }
    // Inverse binding: pushes the edited phone number back into contactNumber
    private InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String and routes it through the normal setter,
            // which also sets dirty bit 0x1.
            String contactNumber = TextViewBindingAdapter.getTextString(phoneNumberEditText);
            setContactNumber(contactNumber);
        }
    };

    public ViewWarrantyPhoneInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each of the four views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWarrantyPhoneInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views so they no longer carry
        // binding markers.
        this.contactInfoLayout.setTag(null);
        this.etCountryNumber.setTag(null);
        this.phoneNumberEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone updates everything: 0x4 & 0x6 = 4 and 0x4 & 0x5 = 4 are both
                // nonzero, so both texts are written and the watcher is installed.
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
        if (BR.contactNumber == variableId) {
            setContactNumber((java.lang.String) variable);
        }
        else if (BR.countryNumber == variableId) {
            setCountryNumber((java.lang.String) variable);
        }
        else {
            // Any other id returns false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactNumber(@Nullable java.lang.String ContactNumber) {
        this.mContactNumber = ContactNumber;
        synchronized(this) {
            // When this setter is called from the inverse listener, the rebind writes the same
            // text back. TextViewBindingAdapter.setText compares it with the current text, so the
            // round trip does not loop.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactNumber);
        super.requestRebind();
    }
    @Override
    public void setCountryNumber(@Nullable java.lang.String CountryNumber) {
        this.mCountryNumber = CountryNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countryNumber);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to track and no change triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing inside the lock means a setter called during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ContactNumber = mContactNumber;
        java.lang.String CountryNumber = mCountryNumber;

        // 0x6 combines countryNumber (0x2) with the full-bind bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCountryNumber, CountryNumber);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, ContactNumber);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-bind bit installs the watcher, so it is attached once, not on every
            // text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactNumber
        flag 1 (0x2L): countryNumber
        flag 2 (0x4L): null
    flag mapping end*/
}
