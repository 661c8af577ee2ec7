/*
 * Abstract binding for a warranty phone-number input. It exposes the layout, two EditTexts and a
 * title TextView. It keeps the contact and country numbers as nullable strings, which a subclass
 * writes to the views through the two abstract setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewWarrantyPhoneInputLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contactInfoLayout;
    @NonNull
    public final EditText countryNumber;
    @NonNull
    public final EditText phoneNumberEditText;
    @NonNull
    public final TextView phoneNumberTitle;

    /**
     * Protected so the subclass can read them when rebinding. Null is allowed and is passed on to
     * the views as is.
     */
    @Nullable
    protected java.lang.String mContactNumber;
    @Nullable
    protected java.lang.String mCountryNumber;

    /**
     * Only stores the four views; the two strings start as null until a setter runs.
     */
    protected ViewWarrantyPhoneInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contactInfoLayout
        , EditText countryNumber
        , EditText phoneNumberEditText
        , TextView phoneNumberTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactInfoLayout = contactInfoLayout;
        this.countryNumber = countryNumber;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberTitle = phoneNumberTitle;
    }

    /**
     * Implementations store the value and schedule a rebind. Edits in the phone field also call
     * this, which keeps the variable in step with the text.
     */
    public abstract void setContactNumber(@Nullable java.lang.String ContactNumber);

    public abstract void setCountryNumber(@Nullable java.lang.String CountryNumber);

}
