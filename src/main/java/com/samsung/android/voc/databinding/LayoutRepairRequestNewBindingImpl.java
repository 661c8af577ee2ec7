/*
 * Fills the repair request form from a RepairRequestViewModel: model name, user name, email and
 * country code go into text views, and the symptom name or a default string goes into a heading.
 * Three visibility rules hide the country code field, the email group and the symptom card.
 * setViewModel stores the model, sets dirty bit 0x1 and requests a rebind; executeBindings then
 * reads each getter once and writes all the views together. Bits 0x4 to 0x200 are set only on a
 * local copy during a pass, to record which side of each condition was taken.
 */
package com.samsung.android.voc.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.product.Symptom;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel;

import java.util.List;

public class LayoutRepairRequestNewBindingImpl extends LayoutRepairRequestNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression get array slots 8 to 21, after the eight
        // tagged views in slots 0 to 7. That is why mapBindings allocates 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.send, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.description_layout, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.contact_info_title, 13);
        sViewsWithIds.put(R.id.user_info_layout, 14);
        sViewsWithIds.put(R.id.info_layout, 15);
        sViewsWithIds.put(R.id.notice, 16);
        sViewsWithIds.put(R.id.name_title, 17);
        sViewsWithIds.put(R.id.email_title, 18);
        sViewsWithIds.put(R.id.phone_number_title, 19);
        sViewsWithIds.put(R.id.phone_number, 20);
        sViewsWithIds.put(R.id.privacy_policy_msg, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutRepairRequestNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutRepairRequestNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed in the order the base constructor declares its views. Slot
        // 0 is the root and slot 3 is the symptom heading kept here as mboundView3; the rest land
        // in the public fields. Changing a slot number without moving its parameter position puts
        // the wrong view in a field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (com.samsung.android.voc.common.widget.ImeKeyboardEditText) bindings[7]
            , (com.samsung.android.voc.common.widget.ImeKeyboardEditText) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.samsung.android.voc.common.widget.ImeKeyboardEditText) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[14]
            );
        // Tags are cleared only on the views reached through binding tags, slots 0 to 7, not on
        // the id-mapped ones.
        this.countryNumber.setTag(null);
        this.email.setTag(null);
        this.emailGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.modelNumber.setTag(null);
        this.name.setTag(null);
        this.symptomLayout.setTag(null);
        setRootTag(root);
        // The first bind runs even with no view model set. It hides the country code and email
        // views and shows the default heading, but leaves the symptom card visible, because a null
        // symptom list counts as not empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than OR-ing them in. Bit 0x2 alone is enough, because
            // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted; other ids return false and leave the binding
        // unchanged.
        if (171 == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the property are notified before the rebind is requested; the views
        // themselves change when executeBindings runs.
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field means that nothing inside the view model triggers a
        // rebind. Its values reach the screen only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setViewModel that arrives
            // during a bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepairRequestViewModel viewModel = mViewModel;
        java.lang.String viewModelModelName = null;
        java.lang.String viewModelCountryCode = null;
        List<Symptom> viewModelSymptoms = null;
        Symptom viewModelSymptom = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelSymptomSymptomName = null;
        java.lang.String mboundView3Text = null;
        boolean viewModelSymptomNotNull = false;
        int countryNumberVisibility = 0;
        int emailGroupVisibility = 0;
        int symptomLayoutVisibility = 0;

        // Values are derived only when bit 0x1 or 0x2 is set. Otherwise the locals keep their
        // defaults and no view is written, because the write block below uses the same mask.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every getter result stays null, and the checks below run
                // on those nulls.
                if (viewModel != null) {
                    // read viewModel.modelName
                    viewModelModelName = viewModel.getModelName();
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.getCountryCode();
                    // read viewModel.symptoms
                    viewModelSymptoms = viewModel.getSymptoms();
                    // read viewModel.symptom
                    viewModelSymptom = viewModel.getSymptom();
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }

                // read viewModel.countryCode.empty
                boolean viewModelCountryCodeEmpty = TextUtils.isEmpty(viewModelCountryCode);
                // read viewModel.symptom != null
                viewModelSymptomNotNull = viewModelSymptom != null;
                // read viewModel.email.empty
                boolean viewModelEmailEmpty = TextUtils.isEmpty(viewModelEmail);

                // TextUtils.isEmpty is true for both null and a zero-length string, so a country
                // code of "" hides the field just as null does. Bit 0x80 or 0x40 records which
                // case held.
                if (viewModelCountryCodeEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Bit 0x200 is tested below to decide whether the symptom name is read.
                if (viewModelSymptomNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if (viewModelEmailEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

                // read viewModel.symptoms.empty
                boolean viewModelSymptomsEmpty = false;
                // A null symptom list is treated as not empty, so the symptom card stays visible;
                // only a list with no elements hides it.
                if (viewModelSymptoms != null) {
                    viewModelSymptomsEmpty = viewModelSymptoms.isEmpty();
                }
                if (viewModelSymptomsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // A non-empty country code gives VISIBLE and an empty one gives GONE. GONE also
                // removes the view from layout instead of only hiding it.
                countryNumberVisibility = viewModelCountryCodeEmpty ? View.GONE : View.VISIBLE;
                emailGroupVisibility = viewModelEmailEmpty ? View.GONE : View.VISIBLE;
                symptomLayoutVisibility = viewModelSymptomsEmpty ? View.GONE : View.VISIBLE;
        }
        // The symptom name is read only on the path where the symptom was non-null, so
        // getSymptomName is never called on a null symptom.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModelSymptom != null) {
                    // read viewModel.symptom.symptomName
                    viewModelSymptomSymptomName = viewModelSymptom.getSymptomName();
                }
        }
        // For a symptom whose name is "Battery", the heading shows "Battery"; with no symptom it
        // falls back to the issue_description string resource. A non-null symptom with a null name
        // gives null text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.symptom != null ? viewModel.symptom.symptomName : @string/issue_description
                mboundView3Text = viewModelSymptomNotNull ? viewModelSymptomSymptomName : mboundView3.getResources().getString(R.string.issue_description);
        }
        // All eight writes happen together, after every value for this pass has been computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryNumber, viewModelCountryCode);
            this.countryNumber.setVisibility(countryNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmail);
            this.emailGroup.setVisibility(emailGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumber, viewModelModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
            this.symptomLayout.setVisibility(symptomLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.email.empty ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel.email.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.symptoms.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.symptoms.empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.countryCode.empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.countryCode.empty ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.symptom != null ? viewModel.symptom.symptomName : @string/issue_description
        flag 9 (0x200L): viewModel.symptom != null ? viewModel.symptom.symptomName : @string/issue_description
    flag mapping end*/
}
