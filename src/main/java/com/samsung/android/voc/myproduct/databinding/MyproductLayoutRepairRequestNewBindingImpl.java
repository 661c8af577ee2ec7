/*
 * Binds a RepairRequestViewModel to the repair request form. The constructor fills a 22-slot array
 * from tagged views and the id table, hands the slots to the superclass in its argument order,
 * clears tags, stores itself on the root and invalidates everything. setViewModel stores the
 * model, marks bit 0x1 and requests a rebind. executeBindings then takes and clears mDirtyFlags
 * under the lock, reads six values from the model once, and sets text and visibility on seven
 * views. The three visibility rules and the symptom placeholder each record their chosen branch in
 * a pair of dirty bits.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel;

import java.util.List;

public class MyproductLayoutRepairRequestNewBindingImpl extends MyproductLayoutRepairRequestNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 8 to 21 are views found by id only; indices 0 to 7 are the tagged views that
        // receive bound values.
        sViewsWithIds = new SparseIntArray();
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
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The symptom text view, kept private because the superclass has no field for it.
     */
    private final android.widget.TextView mboundView3;

    public MyproductLayoutRepairRequestNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 22 slots: 8 tagged views plus the 14 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MyproductLayoutRepairRequestNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not array order; for example,
        // contactInfoTitle is bindings[13] and countryNumber is bindings[7].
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
        // Only the tagged views that receive values have their tags cleared; the views found by id
        // only are left as they are.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the flags, and the 0x3 mask in executeBindings makes it re-evaluate
                // every expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable; any other id returns false so the caller can tell that
        // this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that are already pending; the pass reads mViewModel, so the model set
            // last is the one bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock lets a setter that runs during this pass leave a bit
            // for the next one.
            mDirtyFlags = 0;
        }
        // Read once so that every expression in this pass sees the same model.
        RepairRequestViewModel viewModel = mViewModel;
        // Null model trace: the texts stay null, and both isEmpty checks see null and give true,
        // which hides the country code and the email group. The symptom list is null and counts as
        // not empty, so the symptom card stays VISIBLE. The symptom is null, so the placeholder
        // string is shown.
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelModelName = null;
        java.lang.String viewModelCountryCode = null;
        boolean viewModelGetSymptomNonNull = false;
        boolean viewModelCountryCodeIsEmpty = false;
        boolean viewModelEmailIsEmpty = false;
        boolean viewModelGetSymptomsIsEmpty = false;
        int viewModelGetSymptomsIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelCountryCodeIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelEmailIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGetSymptomNonNullSymptomNameSymptomDescription = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelSymptomSymptomName = null;
        List<Symptom> viewModelGetSymptoms = null;
        Symptom viewModelGetSymptom = null;

        // The mask 0x3 is true after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.modelName
                    viewModelModelName = viewModel.getModelName();
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.getCountryCode();
                    // read viewModel.symptoms
                    viewModelGetSymptoms = viewModel.getSymptoms();
                    // read viewModel.symptom
                    viewModelGetSymptom = viewModel.getSymptom();
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }

                // read TextUtils.isEmpty(viewModel.countryCode)
                viewModelCountryCodeIsEmpty = TextUtils.isEmpty(viewModelCountryCode);
                // read viewModel.symptom != null
                viewModelGetSymptomNonNull = (viewModelGetSymptom) != (null);
                // read TextUtils.isEmpty(viewModel.email)
                viewModelEmailIsEmpty = TextUtils.isEmpty(viewModelEmail);
            // 0x200 records an empty country code and 0x100 a non-empty one.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCountryCodeIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 0x80 marks a present symptom and gates the symptomName read below; 0x40 marks its
            // absence.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetSymptomNonNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x8 records an empty email and 0x4 a non-empty one.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEmailIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.symptoms.isEmpty()
                viewModelGetSymptomsIsEmpty = viewModelGetSymptoms != null ? viewModelGetSymptoms.isEmpty() : false;
            // A null list was counted as not empty above; 0x20 records an empty list, and 0x10 a
            // non-empty or null one.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetSymptomsIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(viewModel.countryCode) ? View.GONE : View.VISIBLE
                viewModelCountryCodeIsEmptyViewGONEViewVISIBLE = viewModelCountryCodeIsEmpty ? View.GONE : View.VISIBLE;
                // read TextUtils.isEmpty(viewModel.email) ? View.GONE : View.VISIBLE
                viewModelEmailIsEmptyViewGONEViewVISIBLE = viewModelEmailIsEmpty ? View.GONE : View.VISIBLE;
                // read viewModel.symptoms.isEmpty() ? View.GONE : View.VISIBLE
                viewModelGetSymptomsIsEmptyViewGONEViewVISIBLE = viewModelGetSymptomsIsEmpty ? View.GONE : View.VISIBLE;
        }

        // Only a non-null symptom sets 0x80 in this pass, so symptomName is never read through
        // null here.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModelGetSymptom != null) {
                    // read viewModel.symptom.symptomName
                    viewModelSymptomSymptomName = viewModelGetSymptom.symptomName;
                }
        }

        // A non-null symptom shows its symptomName even when that name is null; only a null
        // symptom falls back to the symptom_description string from mboundView3's resources.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.symptom != null ? viewModel.symptom.symptomName : mboundView3.getResources().getString(R.string.symptom_description)
                viewModelGetSymptomNonNullSymptomNameSymptomDescription = viewModelGetSymptomNonNull ? viewModelSymptomSymptomName : mboundView3.getResources().getString(R.string.symptom_description);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countryNumber, viewModelCountryCode);
            // An empty or null code hides the field; any other code shows it.
            this.countryNumber.setVisibility(viewModelCountryCodeIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.email, viewModelEmail);
            // When the email is empty or null, the whole emailGroup is hidden, not just the email
            // text.
            this.emailGroup.setVisibility(viewModelEmailIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGetSymptomNonNullSymptomNameSymptomDescription);
            TextViewBindingAdapter.setText(this.modelNumber, viewModelModelName);
            TextViewBindingAdapter.setText(this.name, viewModelName);
            // Visibility follows the symptom list, not the selected symptom, so an empty list
            // hides the card even if a symptom is set.
            this.symptomLayout.setVisibility(viewModelGetSymptomsIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(viewModel.email) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(viewModel.email) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.symptoms.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.symptoms.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.symptom != null ? viewModel.symptom.symptomName : mboundView3.getResources().getString(R.string.symptom_description)
        flag 7 (0x80L): viewModel.symptom != null ? viewModel.symptom.symptomName : mboundView3.getResources().getString(R.string.symptom_description)
        flag 8 (0x100L): TextUtils.isEmpty(viewModel.countryCode) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(viewModel.countryCode) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
