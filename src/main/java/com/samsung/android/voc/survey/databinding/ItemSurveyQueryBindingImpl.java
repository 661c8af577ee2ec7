/*
 * Keeps a query row's title weight in step with the answer helper. The helper is both a variable
 * and an observed field, and each change marks the helper bit in mDirtyFlags and requests a
 * rebind. executeBindings copies and clears the flags, asks the helper whether the query is
 * required and, only if it is, whether it is complete. It then hands "bold" or "normal" to
 * DataBindingUtils.setTypeface for the title. The query variable is stored for the getter but
 * feeds no view here.
 */
package com.samsung.android.voc.survey.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.survey.BR;
import com.samsung.android.voc.survey.R;

public class ItemSurveyQueryBindingImpl extends ItemSurveyQueryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The answers list is found by id at slot 2; slot 0 is the root and slot 1 the title,
        // found by its tag.
        sViewsWithIds.put(R.id.answers, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 answer helper, 0x4 full invalidate. Bits 0x8 to 0x40 are set only on the local
     * copy in executeBindings. The field starts as all ones until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ItemSurveyQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title and the answers list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSurveyQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone passes every 0x5 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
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
        boolean variableSet = true;
        // Returns false for any variable id other than answerHelper and query.
        if (BR.answerHelper == variableId) {
            setAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) variable);
        }
        else if (BR.query == variableId) {
            setQuery((com.samsung.android.voc.survey.model.SurveyQueryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswerHelper(@Nullable com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper) {
        // Observes the helper as field 0, so its whole-object notifications mark the title for a
        // rebind.
        updateRegistration(0, AnswerHelper);
        this.mAnswerHelper = AnswerHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.answerHelper);
        super.requestRebind();
    }
    public void setQuery(@Nullable com.samsung.android.voc.survey.model.SurveyQueryItemModel Query) {
        // Only stores the query. No dirty bit is set and no rebind is requested, so the title is
        // not touched here.
        this.mQuery = Query;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerHelper((com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAnswerHelper(com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper AnswerHelper, int fieldId) {
        // Only BR._all counts; a single-property notification returns false and leaves the title
        // as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter call made during binding sets bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean answerHelperGetAnswerComplete = false;
        boolean answerHelperGetAnswerCompleteNot = false;
        boolean answerHelperIsRequired = false;
        boolean titleBold = false;
        com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper answerHelper = mAnswerHelper;
        java.lang.String titleStyle = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null helper counts as not required, which leaves the title normal.
            if (answerHelper != null) {
                // read answerHelper.isRequired()
                answerHelperIsRequired = answerHelper.isRequired();
            }
                // 0x40 marks the required case, so the completion state is read only for required
                // queries.
                if(answerHelperIsRequired) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }

        // Example: required with getAnswerComplete() false makes the negation true, giving a bold
        // title; once complete, it turns normal.
        if ((dirtyFlags & 0x40L) != 0) {
                if (answerHelper != null) {
                    // read answerHelper.getAnswerComplete()
                    answerHelperGetAnswerComplete = answerHelper.getAnswerComplete();
                }
                // read !(answerHelper.getAnswerComplete())
                answerHelperGetAnswerCompleteNot = !(answerHelperGetAnswerComplete);
        }

                if ((dirtyFlags & 0x5L) != 0) {
                        // bold only while a required query is still unanswered
                        titleBold = answerHelperIsRequired ? answerHelperGetAnswerCompleteNot : false;
                    if(titleBold) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                        // Example: a query that is not required gives titleBold false whatever its
                        // completion, so the title gets "normal".
                        titleStyle = titleBold ? "bold" : "normal";
                }

        if ((dirtyFlags & 0x5L) != 0) {
            // Runs only when the helper changed or everything was invalidated.
            com.samsung.android.voc.common.binding.DataBindingUtils.setTypeface(this.title, titleStyle);
        }
    }
}
