/*
 * Binds the posting screen's layout to a PostingViewModel. It maps the inflated views into slots,
 * watches four of the model's LiveData fields and the included subheader binding, and pushes their
 * values into the forum chooser text, the label's visibility and the title and tag EditTexts.
 * setModel and onFieldChange set bits in mDirtyFlags and request a rebind, and executeBindings
 * later consumes those bits and updates only the views whose inputs changed. The title and tag
 * EditTexts are two-way: text watchers attached on a full pass write typed text back into the
 * model's MutableLiveData fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Dirty bits used below are 0x1 selectedCategory, 0x2 composingTag, 0x4 composingSubject, 0x8
 * tagSubheader, 0x10 categoryText, 0x20 model replaced and 0x40 full invalidation, and each mask
 * in executeBindings is a union of these; for example 0x61 means selectedCategory, model or full.
 */
public class PostingFragmentBindingImpl extends PostingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 is the total slot count, also passed to mapBindings; the view in slot 1 hosts an
        // included subheader_divider_layout whose binding lands in slot 6, which the constructor
        // casts to SubheaderDividerLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"subheader_divider_layout"},
            new int[] {6},
            new int[] {com.samsung.android.voc.R.layout.subheader_divider_layout});
        // Views found by id get fixed slots 7 to 15 so that bindings[n] in the constructor always
        // refers to the same view, e.g. posting_scroll_view is slot 7 and rich_editor_toolbar is
        // slot 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.posting_scroll_view, 7);
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.forum_chooser_container, 9);
        sViewsWithIds.put(R.id.select_forum_icon, 10);
        sViewsWithIds.put(R.id.body_layout, 11);
        sViewsWithIds.put(R.id.rich_editor_body_container, 12);
        sViewsWithIds.put(R.id.attached_file_info, 13);
        sViewsWithIds.put(R.id.rich_editor_toolbar_container, 14);
        sViewsWithIds.put(R.id.rich_editor_toolbar, 15);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tagsEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the tags EditText text into model.composingTag; with no model bound, or a null
        // composingTag, the text is dropped and lives only in the view. The setValue fires
        // onChangeModelComposingTag, which marks 0x2 and schedules a rebind that sets the same
        // text back, and the text adapter skips text equal to what is already shown.
        @Override
        public void onChange() {
            // Inverse of model.getComposingTag().getValue()
            //         is model.getComposingTag().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tagsEdittext);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.samsung.android.voc.community.ui.posting.PostingViewModel model = mModel;
            // model.getComposingTag()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelComposingTag = null;
            // model.getComposingTag() != null
            boolean modelComposingTagJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelComposingTag = model.getComposingTag();

                modelComposingTagJavaLangObjectNull = (modelComposingTag) != (null);
                if (modelComposingTagJavaLangObjectNull) {




                    modelComposingTag.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same two-way path as the tags listener, for the title EditText and
        // model.composingSubject, whose change sets bit 0x4.
        @Override
        public void onChange() {
            // Inverse of model.getComposingSubject().getValue()
            //         is model.getComposingSubject().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdittext);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.samsung.android.voc.community.ui.posting.PostingViewModel model = mModel;
            // model.getComposingSubject()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelComposingSubject = null;
            // model.getComposingSubject() != null
            boolean modelComposingSubjectJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelComposingSubject = model.getComposingSubject();

                modelComposingSubjectJavaLangObjectNull = (modelComposingSubject) != (null);
                if (modelComposingSubjectJavaLangObjectNull) {




                    modelComposingSubject.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40, and
     * any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills the 16 slots from sIncludes and sViewsWithIds; the
     * private constructor then casts each slot to its view type.
     */
    public PostingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PostingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching the five cases in onFieldChange; the
        // bindings indices that follow must stay in step with the slot tables above.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[13]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.samsung.android.voc.community.ui.posting.EditorScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (com.samsung.android.voc.community.ui.posting.ToolbarView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageButton) bindings[10]
            , (com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            );
        // Views mapped without an id have their binding tag cleared once mapped, and setRootTag
        // attaches this binding to the root view.
        this.communityForumChooser.setTag(null);
        this.label.setTag(null);
        this.postingLayout.setTag(null);
        this.postingMain.setTag(null);
        setContainedBinding(this.tagSubheader);
        this.tagsEdittext.setTag(null);
        this.titleEdittext.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x40, so every view is set and both text watchers are
        // attached.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x40 instead of OR-ing, since 0x40 is part of every mask
     * executeBindings tests; the included subheader binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        tagSubheader.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or the included subheader binding
     * still has its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tagSubheader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 108 is accepted and goes to setModel; any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (108 == variableId) {
            setModel((com.samsung.android.voc.community.ui.posting.PostingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before 0x20 is marked, so a rebind that sees the bit also sees the new
     * model. 0x20 is part of all four value masks, so every model-derived value is recomputed and
     * each LiveData registration moves to the new model's fields, but without 0x40 the text
     * watchers are not attached again.
     */
    @Override
    public void setModel(@Nullable com.samsung.android.voc.community.ui.posting.PostingViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    /**
     * The owner is passed to the included binding too, so its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tagSubheader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings (0
     * selectedCategory, 1 composingTag, 2 composingSubject, 4 categoryText), with slot 3 for the
     * included subheader binding; true asks for a rebind and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectedCategory((androidx.lifecycle.LiveData<com.samsung.android.voc.community.category.Category>) object, fieldId);
            case 1 :
                return onChangeModelComposingTag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelComposingSubject((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTagSubheader((com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding) object, fieldId);
            case 4 :
                return onChangeModelCategoryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and sets 0x1, while any other fieldId returns false; the
     * four handlers below follow the same rule with their own bit.
     */
    private boolean onChangeModelSelectedCategory(androidx.lifecycle.LiveData<com.samsung.android.voc.community.category.Category> ModelSelectedCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelComposingTag(androidx.lifecycle.MutableLiveData<java.lang.String> ModelComposingTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelComposingSubject(androidx.lifecycle.MutableLiveData<java.lang.String> ModelComposingSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagSubheader(com.samsung.android.voc.databinding.SubheaderDividerLayoutBinding TagSubheader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCategoryText(androidx.lifecycle.LiveData<java.lang.String> ModelCategoryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are taken and cleared under the lock, so a change that arrives while views are being
     * set marks bits for the next pass instead of being lost. Values are computed first and
     * applied afterwards, each only when its mask meets the bits: a composingTag change gives 0x2,
     * which passes 0x77 and 0x62 but not 0x61, 0x64 or 0x70, so only the tags EditText is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedCategoryHasLabelViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.community.category.Category modelSelectedCategory = null;
        boolean selectedCategoryHasLabel = false;
        java.lang.String modelCategoryTextGetValue = null;
        boolean modelCategoryTextGetValueJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.String> modelCategoryText = null;
        androidx.lifecycle.LiveData<com.samsung.android.voc.community.category.Category> modelSelectedCategory1 = null;
        com.samsung.android.voc.community.ui.posting.PostingViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelComposingTag = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelComposingSubject = null;
        java.lang.String modelComposingTagGetValue = null;
        java.lang.String modelComposingSubjectGetValue = null;
        java.lang.String modelCategoryTextR = null;

        if ((dirtyFlags & 0x77L) != 0) {



                if ((dirtyFlags & 0x61L) != 0) {
                        if (model != null) {
                            // read model.selectedCategory
                            modelSelectedCategory1 = model.getSelectedCategory();
                        }
                    // Moves slot 0's observer to the current LiveData and drops it from any
                    // earlier one; with no model this passes null and slot 0 stops observing.
                    updateLiveDataRegistration(0, modelSelectedCategory1);

                    if (modelSelectedCategory1 != null) {
                        // read model.selectedCategory.getValue()
                        modelSelectedCategory = modelSelectedCategory1.getValue();
                    }


                    // A null model, LiveData or category leaves hasLabel false, so the label
                    // becomes GONE; a category whose hasLabel() returns true gives VISIBLE.
                    if (modelSelectedCategory != null) {
                        // read model.selectedCategory.getValue().hasLabel()
                        selectedCategoryHasLabel = modelSelectedCategory.hasLabel();
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(selectedCategoryHasLabel) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read hasLabel ? View.VISIBLE : View.GONE
                        selectedCategoryHasLabelViewVISIBLEViewGONE = ((selectedCategoryHasLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x62L) != 0) {

                        if (model != null) {
                            // read model.composingTag
                            modelComposingTag = model.getComposingTag();
                        }
                    updateLiveDataRegistration(1, modelComposingTag);


                    if (modelComposingTag != null) {
                        // read model.composingTag.getValue()
                        modelComposingTagGetValue = modelComposingTag.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (model != null) {
                            // read model.composingSubject
                            modelComposingSubject = model.getComposingSubject();
                        }
                    updateLiveDataRegistration(2, modelComposingSubject);


                    if (modelComposingSubject != null) {
                        // read model.composingSubject.getValue()
                        modelComposingSubjectGetValue = modelComposingSubject.getValue();
                    }
                }

                if ((dirtyFlags & 0x70L) != 0) {

                        if (model != null) {
                            // read model.categoryText
                            modelCategoryText = model.getCategoryText();
                        }
                    updateLiveDataRegistration(4, modelCategoryText);


                    // A null categoryText value falls back to the select_forums string read from
                    // the chooser view's resources; a non-null value is shown as it is.
                    if (modelCategoryText != null) {
                        // read model.categoryText.getValue()
                        modelCategoryTextGetValue = modelCategoryText.getValue();
                    }


                        // read model.categoryText.getValue() != null
                        modelCategoryTextGetValueJavaLangObjectNull = (modelCategoryTextGetValue) != (null);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(modelCategoryTextGetValueJavaLangObjectNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read model.categoryText.getValue() != null ? model.categoryText.getValue() : communityForumChooser.getResources().getString(R.string.select_forums)
                        modelCategoryTextR = ((modelCategoryTextGetValueJavaLangObjectNull) ? (modelCategoryTextGetValue) : (communityForumChooser.getResources().getString(R.string.select_forums)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // Each view write is guarded by the same mask that produced its value, so a skipped
            // block never writes its default, such as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.communityForumChooser, modelCategoryTextR);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.label.setVisibility(selectedCategoryHasLabelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagsEdittext, modelComposingTagGetValue);
        }
        // Watchers are attached only when 0x40 is set, on the first pass and after invalidateAll,
        // and they feed typed text back through the two inverse listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tagsEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tagsEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdittext, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleEdittextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdittext, modelComposingSubjectGetValue);
        }
        // Runs the included subheader binding's pending bindings after this binding's views are
        // set.
        executeBindingsOn(tagSubheader);
    }
}
