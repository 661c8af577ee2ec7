/*
 * Implements the get-help binding by mapping the root layout into fifteen slots, eight of which
 * hold the nested bindings of included cards, and keeps those cards in step with the parent.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to the
 * eight cards, while onFieldChange turns a card's change report into one bit of mDirtyFlags. The
 * two model setters only store their argument, and executeBindings evaluates nothing of its own. A
 * rebind therefore clears the flags and runs each card's pending bindings.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.model.SupportModel;
import com.samsung.android.voc.common.widget.RoundedFrameLayout;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisCardGethelpDiagnosticsBinding;
import com.samsung.android.voc.faq.databinding.CardGethelpFaqBinding;
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel;

public class FragmentGetHelpBindingImpl extends FragmentGetHelpBinding {
    /**
     * Fifteen slots match the count given to mapBindings; the include table fills slots 4 to 11
     * with card bindings inflated inside the view in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 to 128 each mark one card as changed and 1024 marks a full invalidation; the initial
     * -1 reports pending work before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        // The three arrays line up by position, so the first layout name and the first layout id
        // go to slot 4, and so on through slot 11.
        sIncludes.setIncludes(1, new String[]{"card_gethelp_my_product", "diagnosis_card_gethelp_diagnostics", "card_gethelp_faq", "card_gethelp_fast_service", "card_gethelp_contact_us", "card_gethelp_maintenance", "card_gethelp_scplus", "card_gethelp_addon"}, new int[]{4, 5, 6, 7, 8, 9, 10, 11}, new int[]{2131558461, 2131559014, 2131558453, 2131558457, 2131558452, 2131558460, 2131558463, 2131558451});
        sViewsWithIds = new SparseIntArray();
        // Slots 2, 3 and 12 to 14 are plain views found by id, and slot 0 is the root, read
        // directly.
        sViewsWithIds.put(R.id.wearable_diagnosis_card, 2);
        sViewsWithIds.put(R.id.quick_service_card, 3);
        sViewsWithIds.put(2131364650, 12);
        sViewsWithIds.put(R.id.rounded_frame_layout, 13);
        sViewsWithIds.put(2131363209, 14);
    }

    public FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentGetHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 gives one observed field per card, numbered as onFieldChange
        // switches on them, from 0 for the addon card to 7 for the FAQ card.
        super(bindingComponent, root, 8, (CardGethelpAddonBinding) bindings[11], (CardGethelpContactUsBinding) bindings[8], (LinearLayout) bindings[1], (DiagnosisCardGethelpDiagnosticsBinding) bindings[5], (CardGethelpFaqBinding) bindings[6], (CardGethelpFastServiceBinding) bindings[7], (ImageView) bindings[14], (CardGethelpMaintenanceBinding) bindings[9], (CardGethelpMyProductBinding) bindings[4], (View) bindings[3], (RoundedFrameLayout) bindings[13], (CardGethelpScplusBinding) bindings[10], (NestedScrollView) bindings[12], (View) bindings[2]);
        // Registering each card as contained makes a rebind request from that card go to this
        // binding.
        setContainedBinding(this.addonCard);
        setContainedBinding(this.contactUsCard);
        // Clears the tag that mapBindings used to find this view.
        this.contentLayout.setTag(null);
        setContainedBinding(this.diagnosticsCard);
        setContainedBinding(this.faqCard);
        setContainedBinding(this.fastServerCard);
        setContainedBinding(this.maintenanceCard);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.myProductCard);
        setContainedBinding(this.scplusCard);
        // Stores this binding on the root view so ViewDataBinding can later look it up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1024 replaces any card bits already set instead of adding to them.
            this.mDirtyFlags = 1024;
        }
        // Each card keeps its own dirty state, so each one is invalidated as well.
        this.myProductCard.invalidateAll();
        this.diagnosticsCard.invalidateAll();
        this.faqCard.invalidateAll();
        this.fastServerCard.invalidateAll();
        this.contactUsCard.invalidateAll();
        this.maintenanceCard.invalidateAll();
        this.scplusCard.invalidateAll();
        this.addonCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the cards are asked, and each card checks under its own
        // lock.
        if (this.myProductCard.hasPendingBindings()) {
            return true;
        }
        if (this.diagnosticsCard.hasPendingBindings()) {
            return true;
        }
        if (this.faqCard.hasPendingBindings()) {
            return true;
        }
        if (this.fastServerCard.hasPendingBindings()) {
            return true;
        }
        if (this.contactUsCard.hasPendingBindings()) {
            return true;
        }
        if (this.maintenanceCard.hasPendingBindings()) {
            return true;
        }
        if (this.scplusCard.hasPendingBindings()) {
            return true;
        }
        if (this.addonCard.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all eight cards have nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Example: for id 70 the first test fails and 70 != 70 is false, so the support model
        // setter runs and true is returned; any id other than 55 or 70 returns false and stores
        // nothing.
        if (55 == variableId) {
            setProductViewModel((GetHelpProductViewModel) variable);
        } else if (70 != variableId) {
            return false;
        } else {
            setSupportModel((SupportModel) variable);
        }
        return true;
    }

    @Override
    public void setProductViewModel(GetHelpProductViewModel ProductViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mProductViewModel = ProductViewModel;
    }

    @Override
    public void setSupportModel(SupportModel SupportModel) {
        this.mSupportModel = SupportModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to all eight cards so their bindings follow one lifecycle; the
        // two plain-view cards have no binding to receive it.
        super.setLifecycleOwner(lifecycleOwner);
        this.myProductCard.setLifecycleOwner(lifecycleOwner);
        this.diagnosticsCard.setLifecycleOwner(lifecycleOwner);
        this.faqCard.setLifecycleOwner(lifecycleOwner);
        this.fastServerCard.setLifecycleOwner(lifecycleOwner);
        this.contactUsCard.setLifecycleOwner(lifecycleOwner);
        this.maintenanceCard.setLifecycleOwner(lifecycleOwner);
        this.scplusCard.setLifecycleOwner(lifecycleOwner);
        this.addonCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to one card and sets bit 1 shifted left by n; for example, id 2,
        // the maintenance card, sets 4.
        switch (localFieldId) {
            case 0:
                return onChangeAddonCard((CardGethelpAddonBinding) object, fieldId);
            case 1:
                return onChangeContactUsCard((CardGethelpContactUsBinding) object, fieldId);
            case 2:
                return onChangeMaintenanceCard((CardGethelpMaintenanceBinding) object, fieldId);
            case 3:
                return onChangeFastServerCard((CardGethelpFastServiceBinding) object, fieldId);
            case 4:
                return onChangeDiagnosticsCard((DiagnosisCardGethelpDiagnosticsBinding) object, fieldId);
            case 5:
                return onChangeMyProductCard((CardGethelpMyProductBinding) object, fieldId);
            case 6:
                return onChangeScplusCard((CardGethelpScplusBinding) object, fieldId);
            case 7:
                return onChangeFaqCard((CardGethelpFaqBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAddonCard(CardGethelpAddonBinding AddonCard, int fieldId) {
        // Only field id 0 marks the card; any other id returns false, so ViewDataBinding requests
        // no rebind for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeContactUsCard(CardGethelpContactUsBinding ContactUsCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMaintenanceCard(CardGethelpMaintenanceBinding MaintenanceCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFastServerCard(CardGethelpFastServiceBinding FastServerCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDiagnosticsCard(DiagnosisCardGethelpDiagnosticsBinding DiagnosticsCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeMyProductCard(CardGethelpMyProductBinding MyProductCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeScplusCard(CardGethelpScplusBinding ScplusCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeFaqCard(CardGethelpFaqBinding FaqCard, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // A FAQ change on a clean binding leaves mDirtyFlags at 128, so hasPendingBindings returns
        // true until executeBindings clears it.
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the cards run, so a change reported while they execute sets
            // a fresh bit instead of being lost.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn returns early for a card with nothing pending, so only changed cards
        // do work.
        ViewDataBinding.executeBindingsOn(this.myProductCard);
        ViewDataBinding.executeBindingsOn(this.diagnosticsCard);
        ViewDataBinding.executeBindingsOn(this.faqCard);
        ViewDataBinding.executeBindingsOn(this.fastServerCard);
        ViewDataBinding.executeBindingsOn(this.contactUsCard);
        ViewDataBinding.executeBindingsOn(this.maintenanceCard);
        ViewDataBinding.executeBindingsOn(this.scplusCard);
        ViewDataBinding.executeBindingsOn(this.addonCard);
    }
}
