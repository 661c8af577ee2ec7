/*
 * Declares the typed bindings for the get-help screen, whose content column includes eight card
 * layouts exposed as nested bindings plus two cards held as plain views. Two variables, a product
 * view model and a support model, live in protected fields that only the concrete subclass assigns
 * through the abstract setters. The getters return whatever was last set, or null before any call.
 * The static factories resolve the default binding component and delegate to ViewDataBinding,
 * which builds the concrete binding for the get-help layout.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.model.SupportModel;
import com.samsung.android.voc.common.widget.RoundedFrameLayout;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsBinding;
import com.samsung.android.voc.faq.databinding.CardGethelpFaqBinding;
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel;

public abstract class FragmentGetHelpBinding extends ViewDataBinding {
    /**
     * Each card field is the nested binding of an included layout, so that card's views are
     * reached through it rather than directly.
     */
    public final CardGethelpAddonBinding addonCard;
    public final CardGethelpContactUsBinding contactUsCard;
    public final LinearLayout contentLayout;
    public final DiagnosisCardGethelpDiagnosticsBinding diagnosticsCard;
    public final CardGethelpFaqBinding faqCard;
    public final CardGethelpFastServiceBinding fastServerCard;
    public final ImageView goToTop;
    public final CardGethelpMaintenanceBinding maintenanceCard;
    public final CardGethelpMyProductBinding myProductCard;
    /**
     * Held only as a View, so unlike the card bindings it takes no part in rebinding or lifecycle
     * propagation.
     */
    public final View quickServiceCard;
    public final RoundedFrameLayout roundedFrameLayout;
    public final CardGethelpScplusBinding scplusCard;
    public final NestedScrollView scrollView;
    public final View wearableDiagnosisCard;
    /**
     * Stays null until setProductViewModel runs, and getProductViewModel returns it as is.
     */
    protected GetHelpProductViewModel mProductViewModel;
    protected SupportModel mSupportModel;

    public abstract void setProductViewModel(GetHelpProductViewModel productViewModel);

    public abstract void setSupportModel(SupportModel supportModel);

    /**
     * Stores the card bindings and views resolved by the subclass; the local field count tells
     * ViewDataBinding how many observed fields need listeners.
     */
    protected FragmentGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, CardGethelpAddonBinding addonCard, CardGethelpContactUsBinding contactUsCard, LinearLayout contentLayout, DiagnosisCardGethelpDiagnosticsBinding diagnosticsCard, CardGethelpFaqBinding faqCard, CardGethelpFastServiceBinding fastServerCard, ImageView goToTop, CardGethelpMaintenanceBinding maintenanceCard, CardGethelpMyProductBinding myProductCard, View quickServiceCard, RoundedFrameLayout roundedFrameLayout, CardGethelpScplusBinding scplusCard, NestedScrollView scrollView, View wearableDiagnosisCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addonCard = addonCard;
        this.contactUsCard = contactUsCard;
        this.contentLayout = contentLayout;
        this.diagnosticsCard = diagnosticsCard;
        this.faqCard = faqCard;
        this.fastServerCard = fastServerCard;
        this.goToTop = goToTop;
        this.maintenanceCard = maintenanceCard;
        this.myProductCard = myProductCard;
        this.quickServiceCard = quickServiceCard;
        this.roundedFrameLayout = roundedFrameLayout;
        this.scplusCard = scplusCard;
        this.scrollView = scrollView;
        this.wearableDiagnosisCard = wearableDiagnosisCard;
    }

    public GetHelpProductViewModel getProductViewModel() {
        return this.mProductViewModel;
    }

    public SupportModel getSupportModel() {
        return this.mSupportModel;
    }

    public static FragmentGetHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGetHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Lets a caller supply its own binding component instead of the default one.
        return (FragmentGetHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_help, root, attachToRoot, component);
    }

    public static FragmentGetHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGetHelpBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root view is returned unattached.
        return (FragmentGetHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_get_help, null, false, component);
    }

    public static FragmentGetHelpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGetHelpBinding bind(View view, Object component) {
        // The view must have been inflated from the get-help layout for the cast to hold.
        return (FragmentGetHelpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_get_help);
    }
}
