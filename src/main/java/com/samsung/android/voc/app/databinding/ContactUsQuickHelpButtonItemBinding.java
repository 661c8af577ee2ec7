/*
 * Abstract data binding for the quick help button item layout that holds the button, icon and
 * title views and the bindable button type. Its bind and inflate factories all resolve to the same
 * layout id. The overloads without a component forward a null component. The concrete subclass
 * supplies setButtonType and the view updates.
 */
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

public abstract class ContactUsQuickHelpButtonItemBinding extends ViewDataBinding {
    /**
     * Root LinearLayout of the item, whose tag the subclass sets to the current button type on
     * each rebind.
     */
    @NonNull
    public final LinearLayout button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Backing field that getButtonType reads and the subclass setter writes; it stays null until a
     * value is set.
     */
    @Bindable
    protected ContactUsButton mButtonType;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the three views are
     * stored exactly as passed.
     */
    public ContactUsQuickHelpButtonItemBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout button, ImageView icon,
            TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Same as the two-argument bind, with no binding component.
     */
    public static ContactUsQuickHelpButtonItemBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    /**
     * Binds an already inflated view. The layout id must match this layout or the cast fails.
     * component is passed through as the binding component.
     */
    @Deprecated
    public static ContactUsQuickHelpButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // layout id of contact_us_quick_help_button_item
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.bind(component, view, 2131559012);
    }

    /**
     * Inflates with no binding component; when attachToParent is false the view comes back
     * unattached even if viewGroup is given.
     */
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates this layout into viewGroup. attachToParent decides whether it is attached.
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                2131559012, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no parent and no component, so the result is never attached to a parent.
     */
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null);
    }

    @Deprecated
    @NonNull
    public static ContactUsQuickHelpButtonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        return (ContactUsQuickHelpButtonItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
                2131559012, null, false, component);
    }

    /**
     * Returns the value last passed to setButtonType, or null if none was passed.
     */
    @Nullable
    public ContactUsButton getButtonType() {
        return this.mButtonType;
    }

    /**
     * Implementations must store the value in mButtonType and request a rebind so that the views
     * pick it up.
     */
    public abstract void setButtonType(@Nullable ContactUsButton contactUsButton);
}
