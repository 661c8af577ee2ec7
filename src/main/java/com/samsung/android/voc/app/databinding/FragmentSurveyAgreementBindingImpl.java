/*
 * Pushes three survey models into the views of the agreement screen. Each setter stores its model,
 * sets its own dirty bit (1 for the model, 2 for the description, 4 for check-all; invalidateAll
 * sets 8) and requests a rebind. executeBindings then takes and clears the flags under the lock.
 * It recomputes values for a view group only when that group's mask matches: 9 for the time,
 * attention and terms texts, 10 for the description image and text, and 12 for the agree-to-all
 * row. Null models yield null texts and fixed visibilities instead of failing.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.samsung.android.voc.app.survey.model.SurveyAgreementListModel;
import com.samsung.android.voc.app.survey.model.SurveyAttentionModel;
import com.samsung.android.voc.app.survey.model.SurveyCheckAllModel;
import com.samsung.android.voc.app.survey.model.SurveyDescriptionModel;
import com.samsung.android.voc.app.survey.model.SurveyTermModel;
import com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter;
import com.samsung.android.voc.diagnostic.hardware.view.ButtonDiagnosis;
import com.samsung.android.voc.report.R;

public class FragmentSurveyAgreementBindingImpl extends FragmentSurveyAgreementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 15 are found by id. Slots 0 to 8 have no id entry, and their tags are cleared in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with bit 8.
     */
    private long mDirtyFlags = -1;
    private final NestedScrollView mboundView0;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;

    static {
        sViewsWithIds.put(R.id_2.description_layout, 9);
        sViewsWithIds.put(2131363652, 10);
        sViewsWithIds.put(2131364655, 11);
        sViewsWithIds.put(2131364658, 12);
        sViewsWithIds.put(2131364657, 13);
        sViewsWithIds.put(2131361924, 14);
        sViewsWithIds.put(2131363748, 15);
    }

    public FragmentSurveyAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSurveyAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local field is observed, so a model is re-read only when its setter marks
        // it dirty, not when its contents change.
        super(bindingComponent, root, 0, (CheckBox) bindings[14], (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[1], (FrameLayout) bindings[9], (TextView) bindings[2], (Space) bindings[10], (Button) bindings[15], (CardView) bindings[11], (TextView) bindings[3], (View) bindings[13], (LinearLayout) bindings[12]);
        this.agreeToAllLayout.setTag(null);
        this.agreeToAllText.setTag(null);
        this.descriptionImage.setTag(null);
        this.descriptionText.setTag(null);
        // The root NestedScrollView is at slot 0. Slots 6 to 8 are text views with no parent
        // field, kept here to receive the time text and the attention title and detail.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.termsDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so a full invalidation refreshes all
            // views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Ids 52, 17 and 10 map to the three setters, which pass the same ids to
        // notifyPropertyChanged. Unknown ids return false.
        if (52 == variableId) {
            setModel((SurveyAgreementListModel) variable);
        } else if (17 == variableId) {
            setDescriptionModel((SurveyDescriptionModel) variable);
        } else if (10 != variableId) {
            return false;
        } else {
            setCheckAllModel((SurveyCheckAllModel) variable);
        }
        return true;
    }

    public void setModel(SurveyAgreementListModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Setting bit 1 and then requesting a rebind means the views change on the next
            // binding pass, not during this call.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setDescriptionModel(SurveyDescriptionModel DescriptionModel) {
        this.mDescriptionModel = DescriptionModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setCheckAllModel(SurveyCheckAllModel CheckAllModel) {
        this.mCheckAllModel = CheckAllModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock. A setter that runs
            // while views are being updated then sets a fresh bit, and the next pass handles it
            // instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the fields once, so every view in this pass uses the same model instances.
        SurveyAgreementListModel Model = this.mModel;
        SurveyDescriptionModel DescriptionModel = this.mDescriptionModel;
        SurveyCheckAllModel CheckAllModel = this.mCheckAllModel;
        boolean modelTimeVisibility;
        String modelTimeText;
        String termModelTitle;
        String attentionModelTitle;
        String attentionModelDetail;
        // Example: after only setModel, dirtyFlags is 1. Then 1 & 9 matches here, while 1 & 10 and
        // 1 & 12 are 0, so the other groups keep their current values.
        if ((dirtyFlags & 9) != 0) {
            SurveyTermModel modelTerms;
            SurveyAttentionModel modelAttention;
            // A null model leaves all three texts null and sets the time visibility flag to false.
            if (Model != null) {
                modelTimeVisibility = Model.getTimeVisibility();
                modelTerms = Model.getTerms();
                modelTimeText = Model.getTimeText(getRoot().getContext());
                modelAttention = Model.getAttention();
            } else {
                modelAttention = null;
                modelTimeVisibility = false;
                modelTerms = null;
                modelTimeText = null;
            }
            // Terms and attention can each be null on a non-null model; a null one leaves its
            // texts null.
            termModelTitle = modelTerms != null ? modelTerms.title : null;
            if (modelAttention != null) {
                attentionModelTitle = modelAttention.title;
                attentionModelDetail = modelAttention.detail;
            } else {
                attentionModelDetail = null;
                attentionModelTitle = null;
            }
        } else {
            // These defaults are never applied to a view, because the updates below check the same
            // mask.
            attentionModelDetail = null;
            modelTimeVisibility = false;
            termModelTitle = null;
            modelTimeText = null;
            attentionModelTitle = null;
        }
        String descriptionModelText;
        int descriptionModelIsTextType;
        String descriptionModelImageUrl;
        int descriptionModelIsImageType;
        // A dirty but null description model falls through to zeros. Both visibilities become 0,
        // which is View.VISIBLE, with null text and no image URL.
        if ((dirtyFlags & 10) != 0 && DescriptionModel != null) {
            descriptionModelImageUrl = DescriptionModel.imageUrl;
            // isImageType and isTextType return visibility values that are passed straight to
            // setVisibility.
            descriptionModelIsImageType = DescriptionModel.isImageType();
            descriptionModelText = DescriptionModel.text;
            descriptionModelIsTextType = DescriptionModel.isTextType();
        } else {
            descriptionModelIsTextType = 0;
            descriptionModelIsImageType = 0;
            descriptionModelText = null;
            descriptionModelImageUrl = null;
        }
        long checkAllFlags = dirtyFlags & 12;
        int checkAllModelDisplayViewVISIBLEViewGONE;
        String checkAllModelTitle;
        if (checkAllFlags != 0) {
            boolean checkAllModelDisplay;
            if (CheckAllModel != null) {
                checkAllModelTitle = CheckAllModel.title;
                checkAllModelDisplay = CheckAllModel.display;
            } else {
                checkAllModelDisplay = false;
                checkAllModelTitle = null;
            }
            if (checkAllFlags != 0) {
                dirtyFlags |= checkAllModelDisplay ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a null check-all model, or one with display
            // false, hides the agree-to-all row.
            checkAllModelDisplayViewVISIBLEViewGONE = checkAllModelDisplay ? 0 : 8;
        } else {
            checkAllModelDisplayViewVISIBLEViewGONE = 0;
            checkAllModelTitle = null;
        }
        if ((12 & dirtyFlags) != 0) {
            this.agreeToAllLayout.setVisibility(checkAllModelDisplayViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.agreeToAllText, checkAllModelTitle);
        }
        if ((10 & dirtyFlags) != 0) {
            this.descriptionImage.setVisibility(descriptionModelIsImageType);
            // Only the URL comes from the model; every other argument is a fixed literal.
            ViewAdapter.setImageUriByString(this.descriptionImage, descriptionModelImageUrl, 0, 0, null, false, false, 0.0f);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionModelText);
            this.descriptionText.setVisibility(descriptionModelIsTextType);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, modelTimeText);
            // The time text's visibility follows modelTimeVisibility through
            // ButtonDiagnosis.booleanToVisibility.
            ButtonDiagnosis.booleanToVisibility(this.mboundView6, modelTimeVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, attentionModelTitle);
            TextViewBindingAdapter.setText(this.mboundView8, attentionModelDetail);
            TextViewBindingAdapter.setText(this.termsDescription, termModelTitle);
        }
    }
}
