/*
 * Binds a result layout whose ConstraintLayout root holds a LinearLayout with two included
 * subheader bindings, badItemHeader and goodItemHeader. The root also holds a Guideline, a
 * ScrollView, an animation view, a TextView and two more LinearLayouts, which are only exposed. It
 * declares no variables and writes no values, and it forwards invalidateAll, hasPendingBindings
 * and executeBindings to both headers. A header that reports a change sets its own dirty bit,
 * which keeps hasPendingBindings true until executeBindings clears the flags.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.samsung.android.community.R;

public class FragmentAutoCheckupResultBindingLandImpl extends FragmentAutoCheckupResultBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten view slots; both subheaders are included into slot 1, the inner LinearLayout, and
        // fill slots 2 and 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"listitem_auto_checkup_subheader", "listitem_auto_checkup_subheader"},
            new int[] {2,3},
            new int[] {2130968937, 2130968937});
        // The six views found by id take slots 4 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131887530, 4);
        sViewsWithIds.put(2131887532, 5);
        sViewsWithIds.put(2131887533, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(2131887535, 8);
        sViewsWithIds.put(2131887537, 9);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    public FragmentAutoCheckupResultBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a ten-element array in the slot order above, which the constructor
        // below casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAutoCheckupResultBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 for badItemHeader and id 1 for
        // goodItemHeader.
        super(bindingComponent, root, 2
            , (com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.widget.ScrollView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout that holds the headers is kept privately, and its tag is cleared
        // like the root's.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. This assignment also clears header bits 0x1 and
                // 0x2, and each header is then invalidated on its own.
                mDirtyFlags = 0x4L;
        }
        badItemHeader.invalidateAll();
        goodItemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work makes this binding report pending work too.
        if (badItemHeader.hasPendingBindings()) {
            return true;
        }
        if (goodItemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist here, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes header callbacks by local field id; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBadItemHeader((com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding) object, fieldId);
            case 1 :
                return onChangeGoodItemHeader((com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadItemHeader(com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding BadItemHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoodItemHeader(com.samsung.android.voc.databinding.ListitemAutoCheckupSubheaderBinding GoodItemHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared without being tested, because no view here is bound to a
            // value.
            mDirtyFlags = 0;
        }
        // The bad header runs first, then the good header; each applies only its own pending
        // changes.
        executeBindingsOn(badItemHeader);
        executeBindingsOn(goodItemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badItemHeader
        flag 1 (0x2L): goodItemHeader
        flag 2 (0x4L): null
    flag mapping end*/
}
