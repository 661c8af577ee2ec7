/*
 * Two-way binding for the phone input: contactNumber flows into the phone EditText and back out
 * through a change listener, while countryNumber only flows into the country field. Each setter
 * stores its string, ORs in its dirty bit (0x1 for contact, 0x2 for country) and requests a
 * rebind, and invalidateAll sets 0x4 for a full pass. executeBindings takes and clears the bits
 * under the lock, then writes only the fields whose own bit or the full-pass bit is set.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;

public class ViewWarrantyPhoneInputLayoutBindingImpl extends ViewWarrantyPhoneInputLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title is found by id, in slot 3. Slots 0 to 2, the layout and the two
        // EditTexts, are located by tag, which is why only those three tags are cleared in the
        // constructor.
        sViewsWithIds.put(R.id.phone_number_title, 3);
    }

    /**
     * Each edit calls setContactNumber, which starts a rebind that writes the same text back.
     * TextViewBindingAdapter.setText skips the write when the text is unchanged, so the loop ends
     * there.
     */
    private InverseBindingListener phoneNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactNumber: pushes the edited text back into the variable
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumberEditText);
            setContactNumber(callbackArg_0);
        }
    };

    // General variables.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewWarrantyPhoneInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWarrantyPhoneInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            );
        this.contactInfoLayout.setTag(null);
        this.countryNumber.setTag(null);
        this.phoneNumberEditText.setTag(null);
        setRootTag(root);
        // Runs a full pass so the watcher is attached and both fields get their starting values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 32: "contactNumber", 36: "countryNumber"
        if (32 == variableId) {
            setContactNumber((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setCountryNumber((java.lang.String) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactNumber(@Nullable java.lang.String ContactNumber) {
        this.mContactNumber = ContactNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setCountryNumber(@Nullable java.lang.String CountryNumber) {
        this.mCountryNumber = CountryNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contactNumber = mContactNumber;
        java.lang.String countryNumber = mCountryNumber;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.countryNumber, countryNumber);
        }
        // Example: after setCountryNumber alone the flags are 0x2. Since 0x2 & 0x6 is nonzero, the
        // country field is written; since 0x2 & 0x5 is zero, the phone field keeps what the user
        // typed.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumberEditText, contactNumber);
        }
        // The watcher depends on no variable, so only the full-pass bit 0x4 reattaches it, and
        // setter calls leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.phoneNumberEditTextandroidTextAttrChanged);
        }
    }
}
