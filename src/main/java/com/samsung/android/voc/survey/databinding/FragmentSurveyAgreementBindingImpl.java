/*
 * Implements the agreement screen binding by tracking which of its three models changed in a bit
 * mask, and on each binding pass copying only the affected values into the views. A setter stores
 * its model, raises that model's bit and requests a rebind. executeBindings then takes and clears
 * the mask under the object lock and applies three groups: model drives the time, attention and
 * terms texts, descriptionModel drives the image and text description, and checkAllModel drives
 * the check-all row. invalidateAll raises a separate bit that every group tests, forcing a full
 * refresh. No model is observed, so edits inside a model show only after its setter or
 * invalidateAll runs again.
 */
package com.samsung.android.voc.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

public class FragmentSurveyAgreementBindingImpl extends FragmentSurveyAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 9 to 15 of the bindings array so mapBindings can place views
        // that have an id but no binding expression; slots 0 to 8 hold the views whose tags are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_layout, 9);
        sViewsWithIds.put(R.id.margin_spacer, 10);
        sViewsWithIds.put(R.id.terms_card, 11);
        sViewsWithIds.put(R.id.terms_layout, 12);
        sViewsWithIds.put(R.id.terms_divider, 13);
        sViewsWithIds.put(R.id.agree_to_all_checkbox, 14);
        sViewsWithIds.put(R.id.next_button, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView attentionTitleView;
    @NonNull
    private final android.widget.TextView attentionDetailView;

    public FragmentSurveyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index from 0 to 15; the indexes
        // in sViewsWithIds, in the casts below and in the layout must all agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentSurveyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no model is registered for change
        // notifications; each cast takes the view at the slot assigned during mapping, for example
        // slot 14 is the agree-to-all checkbox and slot 0 the root scroll view.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[10]
            , (android.widget.Button) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the binding tags mapBindings used to find these views.
        this.agreeToAllLayout.setTag(null);
        this.agreeToAllText.setTag(null);
        this.descriptionImage.setTag(null);
        this.descriptionText.setTag(null);
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.timeView = (android.widget.TextView) bindings[6];
        this.timeView.setTag(null);
        this.attentionTitleView = (android.widget.TextView) bindings[7];
        this.attentionTitleView.setTag(null);
        this.attentionDetailView = (android.widget.TextView) bindings[8];
        this.attentionDetailView.setTag(null);
        this.termsDescription.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Starts with every group dirty, so the first pass fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it: bit 0x8 is part of every group's
                // test (0x9, 0xa, 0xc), so any pending individual bits are covered by the full
                // refresh.
                mDirtyFlags = 0x8L;
        }
        // Only schedules executeBindings; nothing is bound synchronously here.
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
        // Lets code set a variable by its BR id; an unknown id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.samsung.android.voc.survey.model.SurveyAgreementListModel) variable);
        }
        else if (BR.descriptionModel == variableId) {
            setDescriptionModel((com.samsung.android.voc.survey.model.SurveyDescriptionModel) variable);
        }
        else if (BR.checkAllModel == variableId) {
            setCheckAllModel((com.samsung.android.voc.survey.model.SurveyCheckAllModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.samsung.android.voc.survey.model.SurveyAgreementListModel Model) {
        // The field is written before the bit is raised, so a pass that sees bit 0x1 reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is itself observable, so listeners on this binding hear that the model
        // property changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setDescriptionModel(@Nullable com.samsung.android.voc.survey.model.SurveyDescriptionModel DescriptionModel) {
        this.mDescriptionModel = DescriptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.descriptionModel);
        super.requestRebind();
    }

    @Override
    public void setCheckAllModel(@Nullable com.samsung.android.voc.survey.model.SurveyCheckAllModel CheckAllModel) {
        this.mCheckAllModel = CheckAllModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checkAllModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 nothing is registered, so changes inside the
        // models never start a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter called during this pass
            // raises fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.survey.model.SurveyAgreementListModel model = mModel;
        java.lang.String boundStringTimeText = null;
        java.lang.String boundStringAttentionTitle = null;
        com.samsung.android.voc.survey.model.SurveyTermModel modelTerms = null;
        com.samsung.android.voc.survey.model.SurveyDescriptionModel descriptionModel = mDescriptionModel;
        com.samsung.android.voc.survey.model.SurveyAttentionModel modelAttention = null;
        java.lang.String boundStringDescriptionModelImageUrl = null;
        java.lang.String descriptionModelText = null;
        int descriptionModelIsImageTypeViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.survey.model.SurveyCheckAllModel checkAllModel = mCheckAllModel;
        java.lang.String checkAllModelTitle = null;
        int checkAllModelDisplayViewVISIBLEViewGONE = 0;
        java.lang.String boundStringTermTitle = null;
        java.lang.String boundStringAttentionDetail = null;
        boolean checkAllModelDisplay = false;
        boolean modelTimeVisibility = false;
        int descriptionModelIsTextTypeViewVISIBLEViewGONE = 0;

        // 0x9 is the model bit 0x1 plus the invalidate bit 0x8; for example after setModel alone
        // the mask is 0x1, so this group runs while the 0xa and 0xc groups are skipped and the
        // description and check-all views keep their values.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null model every value keeps its default: all texts null and time
                // visibility false.
                if (model != null) {
                    // read model.getTimeVisibility()
                    modelTimeVisibility = model.getTimeVisibility();
                    // read model.getTerms()
                    modelTerms = model.getTerms();
                    // read model.getTimeText(getRoot().getContext())
                    boundStringTimeText = model.getTimeText(getRoot().getContext());
                    // read model.getAttention()
                    modelAttention = model.getAttention();
                }


                // read model.getTerms().title
                boundStringTermTitle = (modelTerms != null ? modelTerms.title : null);
                // read model.getAttention()
                if (modelAttention != null) {
                    // read model.getAttention().title
                    boundStringAttentionTitle = modelAttention.title;
                    // read model.getAttention().detail
                    boundStringAttentionDetail = modelAttention.detail;
                }
        }
        // 0xa is the descriptionModel bit 0x2 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // isImageType and isTextType return visibility values directly; with a null
                // descriptionModel both stay 0, which equals View.VISIBLE, while the image URL and
                // text stay null.
                if (descriptionModel != null) {
                    // read descriptionModel.imageUrl
                    boundStringDescriptionModelImageUrl = descriptionModel.imageUrl;
                    // read descriptionModel.isImageType()
                    descriptionModelIsImageTypeViewVISIBLEViewGONE = descriptionModel.isImageType();
                    // read descriptionModel.text
                    descriptionModelText = descriptionModel.text;
                    // read descriptionModel.isTextType()
                    descriptionModelIsTextTypeViewVISIBLEViewGONE = descriptionModel.isTextType();
                }
        }
        // 0xc is the checkAllModel bit 0x4 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null checkAllModel leaves display false, so the check-all row is hidden with
                // View.GONE and its title cleared.
                if (checkAllModel != null) {
                    // read checkAllModel.title
                    checkAllModelTitle = checkAllModel.title;
                    // read checkAllModel.display
                    checkAllModelDisplay = checkAllModel.display;
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(checkAllModelDisplay) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read checkAllModel.display ? View.VISIBLE : View.GONE
                checkAllModelDisplayViewVISIBLEViewGONE = ((checkAllModelDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // View.GONE takes the row out of the layout instead of leaving blank space.
            this.agreeToAllLayout.setVisibility(checkAllModelDisplayViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agreeToAllText, checkAllModelTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The image URL goes through the app's DataBindingUtils.setImageSourceUrl and is null
            // when descriptionModel is null.
            com.samsung.android.voc.common.binding.DataBindingUtils.setImageSourceUrl(this.descriptionImage, boundStringDescriptionModelImageUrl);
            this.descriptionImage.setVisibility(descriptionModelIsImageTypeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionModelText);
            this.descriptionText.setVisibility(descriptionModelIsTextTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The time text is set first, then its visibility comes from modelTimeVisibility
            // through DataBindingUtils.booleanToVisibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, boundStringTimeText);
            com.samsung.android.voc.common.binding.DataBindingUtils.booleanToVisibility(this.timeView, modelTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attentionTitleView, boundStringAttentionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attentionDetailView, boundStringAttentionDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsDescription, boundStringTermTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): descriptionModel
        flag 2 (0x4L): checkAllModel
        flag 3 (0x8L): null
        flag 4 (0x10L): checkAllModel.display ? View.VISIBLE : View.GONE
        flag 5 (0x20L): checkAllModel.display ? View.VISIBLE : View.GONE
      flag mapping end*/
}
