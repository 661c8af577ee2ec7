package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.contactus.data.ContactUsButton;

/**
 * Data-binding base for the quick-help button item: exposes the button row, icon and title views
 * plus the bindable buttonType that drives them.
 */
public abstract class ContactUsQuickHelpButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @Bindable
    protected ContactUsButton mButtonType;

    public ContactUsQuickHelpButtonItemBinding(Object obj, View view, int i, LinearLayout button, ImageView icon,
            TextView title) {
        super(obj, view, i);
        this.button = button;
        this.icon = icon;
        this.title = title;
    }

    public static ContactUsQuickHelpButtonItemBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    /**
     * Binds an already inflated view. The layout id must match this layout or the cast fails. obj
     * is passed through as the binding component.
     */
    @Deprecated
    public static ContactUsQuickHelpButtonItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // layout id of contact_us_quick_help_button_item
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.bind(obj, view, 2131559012);
    }

    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @Deprecated
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Inflates this layout into viewGroup. z is the attach-to-parent flag.
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                2131559012, viewGroup, z, obj);
    }

    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object obj) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                2131559012, null, false, obj);
    }

    @Nullable
    public ContactUsButton getButtonType() {
        return this.mButtonType;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; null is allowed.
     */
    public abstract void setButtonType(@Nullable ContactUsButton contactUsButton);
}
