/*
 * Binds three optional models onto the views of the survey agreement screen: an agreement list
 * model, a description model and a check-all model. Each setter stores its model, raises one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It then updates only the view groups whose own bit, or the catch-all bit 0x8, is
 * set. Views are resolved once in the constructor into a 16-slot array; some go to the superclass
 * fields and the rest are kept here.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ButtonDiagnosis;
import com.samsung.android.voc.home.HomeBindingAdapterKt;
import com.samsung.android.voc.survey.model.SurveyAgreementListModel;
import com.samsung.android.voc.survey.model.SurveyAttentionModel;
import com.samsung.android.voc.survey.model.SurveyCheckAllModel;
import com.samsung.android.voc.survey.model.SurveyDescriptionModel;
import com.samsung.android.voc.survey.model.SurveyTermModel;

public class FragmentSurveyAgreementBindingImpl extends FragmentSurveyAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView detailTextView;
    @NonNull
    private final TextView timeTextView;
    @NonNull
    private final TextView titleTextView;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single bit 0x8. The bits in use are 0x1 for model, 0x2 for descriptionModel, 0x4 for
     * checkAllModel and 0x8 for a full rebind. 0x10 and 0x20 are only raised on the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Slots 9 to 15 hold views that no expression writes, so they are located by id through
        // this table; slots 0 to 8 hold the root and the eight views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_layout, 9);
        sViewsWithIds.put(R.id.margin_spacer, 10);
        sViewsWithIds.put(R.id.terms_card, 11);
        sViewsWithIds.put(R.id.terms_layout, 12);
        sViewsWithIds.put(R.id.terms_divider, 13);
        sViewsWithIds.put(R.id.agree_to_all_checkbox, 14);
        sViewsWithIds.put(R.id.next_button, 15);
    }

    public FragmentSurveyAgreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 sizes the array that mapBindings fills, one slot for each index from 0 to 15 used in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSurveyAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields to the base class, which matches onFieldChange never
        // reporting a change. The views are passed in the superclass's parameter order, so each
        // index must match that view's slot; several share a type, so a swap would still compile.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[14]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[9]
                , (TextView) bindings[2]
                , (Space) bindings[10]
                , (Button) bindings[15]
                , (CardView) bindings[11]
                , (TextView) bindings[3]
                , (View) bindings[13]
                , (LinearLayout) bindings[12]
        );
        // The bound views drop the tag they were located by; the slots found by id through
        // sViewsWithIds are left untouched.
        this.agreeToAllLayout.setTag(null);
        this.agreeToAllText.setTag(null);
        this.descriptionImage.setTag(null);
        this.descriptionText.setTag(null);
        // The root and the time, title and detail text views are kept here rather than in the
        // superclass, so only executeBindings writes to them.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.timeTextView = (TextView) bindings[6];
        this.timeTextView.setTag(null);
        this.titleTextView = (TextView) bindings[7];
        this.titleTextView.setTag(null);
        this.detailTextView = (TextView) bindings[8];
        this.detailTextView.setTag(null);
        this.termsDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 overlaps all three masks tested in executeBindings (0x9, 0xa and 0xc), so a
            // single pass refreshes every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell that the variable does not belong to
        // this layout. A value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (108 == variableId) {
            setModel(((SurveyAgreementListModel) variable));
        } else if (42 == variableId) {
            setDescriptionModel(((SurveyDescriptionModel) variable));
        } else if (26 == variableId) {
            setCheckAllModel(((SurveyCheckAllModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SurveyAgreementListModel Model) {
        // The model is stored before its bit is raised, so a pass that sees bit 0x1 reads the new
        // model; the other two setters follow the same order.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setDescriptionModel(@Nullable SurveyDescriptionModel descriptionModel) {
        this.mDescriptionModel = descriptionModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setCheckAllModel(@Nullable SurveyCheckAllModel checkAllModel) {
        this.mCheckAllModel = checkAllModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass raises its bit for the next pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read into a local once, so the whole pass uses one consistent set even if
        // a setter replaces a field meanwhile.
        SurveyAgreementListModel model = mModel;
        SurveyDescriptionModel descriptionModel = mDescriptionModel;
        SurveyCheckAllModel checkAllModel = mCheckAllModel;
        String modelTermsTitle = null;
        String modelAttentionTitle = null;
        SurveyTermModel modelTerms = null;
        boolean modelTimeVisibility = false;
        String modelTimeText = null;
        String modelAttentionDetail = null;
        SurveyDescriptionModel.DescriptionType descriptionModelType = null;
        String descriptionModelImageUrl = null;
        String descriptionModelText = null;
        String checkAllModelTitle = null;
        boolean checkAllModelDisplay = false;
        SurveyAttentionModel modelAttention = null;
        boolean descriptionModelTypeTEXT = false;
        boolean descriptionModelTypeIMAGE = false;
        int checkAllModelDisplayViewVISIBLEViewGONE = 0;

        // 0x9 is the model bit 0x1 or the full bit 0x8. For example, after setDescriptionModel
        // alone the flags are 0x2, and 0x2 & 0x9 is 0, so this block and the matching view updates
        // are skipped.
        if ((dirtyFlags & 0x9L) != 0) {


                if (model != null) {
                    // read model.timeVisibility
                    modelTimeVisibility = model.getTimeVisibility();
                    // read model.terms
                    modelTerms = model.getTerms();
                    // read model.getTimeText(getRoot().getContext())
                    modelTimeText = model.getTimeText(getRoot().getContext());
                    // read model.attention
                    modelAttention = model.getAttention();
                }


                // Terms and attention are null-checked separately, so a model that lacks either
                // one leaves the matching text as null.
                if (modelTerms != null) {
                    // read model.terms.title
                    modelTermsTitle = modelTerms.getTitle();
                }
                if (modelAttention != null) {
                    // read model.attention.title
                    modelAttentionTitle = modelAttention.getTitle();
                    // read model.attention.detail
                    modelAttentionDetail = modelAttention.getDetail();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {




                if (descriptionModel != null) {
                    // read descriptionModel.imageUrl
                    descriptionModelImageUrl = descriptionModel.getImageUrl();
                    // read descriptionModel.text
                    descriptionModelText = descriptionModel.getText();
                    // read descriptionModel.type
                    descriptionModelType = descriptionModel.getType();
                }


                // read descriptionModel.type == DescriptionType.TEXT
                descriptionModelTypeTEXT = descriptionModelType == SurveyDescriptionModel.DescriptionType.TEXT;
                // read descriptionModel.type == DescriptionType.IMAGE
                descriptionModelTypeIMAGE = descriptionModelType == SurveyDescriptionModel.DescriptionType.IMAGE;
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (checkAllModel != null) {
                    // read checkAllModel.title
                    checkAllModelTitle = checkAllModel.getTitle();
                    // read checkAllModel.display
                    checkAllModelDisplay = checkAllModel.getDisplay();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (checkAllModelDisplay) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read checkAllModel.display ? View.VISIBLE : View.GONE
                checkAllModelDisplayViewVISIBLEViewGONE = checkAllModelDisplay ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Visibility and text are set together, so a hidden row still has its title replaced,
            // null included.
            this.agreeToAllLayout.setVisibility(checkAllModelDisplayViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.agreeToAllText, checkAllModelTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The image URL and the text are applied whatever the type is; the visibility call
            // that follows each one decides whether the image or the text is shown.
            HomeBindingAdapterKt.setImageUrl(this.descriptionImage, descriptionModelImageUrl);
            ButtonDiagnosis.booleanToVisibility(this.descriptionImage, descriptionModelTypeIMAGE);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionModelText);
            ButtonDiagnosis.booleanToVisibility(this.descriptionText, descriptionModelTypeTEXT);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All five views in this group come from the agreement list model, and each receives
            // null or false when that model or its nested part is null.
            TextViewBindingAdapter.setText(this.timeTextView, modelTimeText);
            ButtonDiagnosis.booleanToVisibility(this.timeTextView, modelTimeVisibility);
            TextViewBindingAdapter.setText(this.titleTextView, modelAttentionTitle);
            TextViewBindingAdapter.setText(this.detailTextView, modelAttentionDetail);
            TextViewBindingAdapter.setText(this.termsDescription, modelTermsTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field id means no field change triggers a rebind; only the
        // setters and invalidateAll do.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
