/*
 * Binds a layout whose ConstraintLayout root holds a description TextView and a FlexboxLayout
 * containing four included item bindings, frame1 to frame4, all fed by one ArticleHelper. Changes
 * are tracked as bits in mDirtyFlags. setHelper and the observer callbacks from the frames and
 * from helper.visibility set bits, and executeBindings takes and clears them under the object lock
 * before it touches any view. Only the helper's description text and the root's visibility are
 * written here. Each frame's content is bound by its own binding, which this class invalidates,
 * polls and executes alongside itself.
 */
package com.samsung.android.voc.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ContactUsNewsntipsGrid4BindingSw600dpLandImpl extends ContactUsNewsntipsGrid4Binding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight view slots in total; the four item layouts are included inside slot 2, the
        // FlexboxLayout, and fill slots 3 to 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"contact_us_newsntips_item", "contact_us_newsntips_item", "contact_us_newsntips_item", "contact_us_newsntips_item"},
            new int[] {3,4,5,6},
            new int[] {2130968781, 2130968781, 2130968781, 2130968781});
        // One view found by its id goes into slot 7, the last slot, and is handed to the base
        // class as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131887229, 7);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ContactUsNewsntipsGrid4BindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an eight-element array indexed by
        // the slot numbers above, which the constructor below casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactUsNewsntipsGrid4BindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching ids 0 to 4 in onFieldChange: the
        // four frames and helper.visibility.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) bindings[3]
            , (com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) bindings[4]
            , (com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) bindings[5]
            , (com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.description.setTag(null);
        this.frames.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single full-refresh bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because both masks in executeBindings, 0x60 and
                // 0x68, contain bit 0x40.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty state, so each frame is invalidated explicitly.
        frame1.invalidateAll();
        frame2.invalidateAll();
        frame3.invalidateAll();
        frame4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (frame1.hasPendingBindings()) {
            return true;
        }
        if (frame2.hasPendingBindings()) {
            return true;
        }
        if (frame3.hasPendingBindings()) {
            return true;
        }
        if (frame4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 11 is the id setHelper passes to notifyPropertyChanged; any other id returns
            // false, so the caller knows the variable was not taken.
            case 11 :
                setHelper((com.samsung.android.voc.contactus.ArticleHelper) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHelper(com.samsung.android.voc.contactus.ArticleHelper Helper) {
        this.mHelper = Helper;
        synchronized(this) {
            // Bit 0x20 marks the helper as replaced, which makes executeBindings reread both its
            // description and its visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by the local field id it was registered under; these ids are
        // registration slots, not frame numbers, so frame1 is id 4.
        switch (localFieldId) {
            case 0 :
                return onChangeFrame2((com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) object, fieldId);
            case 1 :
                return onChangeFrame3((com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) object, fieldId);
            case 2 :
                return onChangeFrame4((com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) object, fieldId);
            case 3 :
                return onChangeHelperVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeFrame1((com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrame2(com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding Frame2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only field id 0, a change to the frame as a whole, sets this frame's bit and
                    // returns true to report the change as relevant; other ids return false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFrame3(com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding Frame3, int fieldId) {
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
    private boolean onChangeFrame4(com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding Frame4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHelperVisibility(android.databinding.ObservableInt HelperVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFrame1(com.samsung.android.voc.databinding.ContactUsNewsntipsItemBinding Frame1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence helperDescription = null;
        int helperVisibilityGet = 0;
        android.databinding.ObservableInt helperVisibility = null;
        com.samsung.android.voc.contactus.ArticleHelper helper = mHelper;

        // 0x68 covers full refresh, a new helper or a changed visibility value. If only
        // helper.visibility changed, the flags are 0x8: visibility is reread here, the 0x60 test
        // below fails and the description is left unchanged.
        if ((dirtyFlags & 0x68L) != 0) {


                if (helper != null) {
                    // read helper.visibility
                    helperVisibility = helper.visibility;
                }
                // Moves the observer in local slot 3 to the current helper's visibility field so
                // that its changes reach onChangeHelperVisibility; this runs even when the helper
                // is null.
                updateRegistration(3, helperVisibility);


                // With no helper or no visibility field, helperVisibilityGet stays 0, which is
                // View.VISIBLE.
                if (helperVisibility != null) {
                    // read helper.visibility.get()
                    helperVisibilityGet = helperVisibility.get();
                }


            if ((dirtyFlags & 0x60L) != 0) {

                    if (helper != null) {
                        // read helper.description
                        helperDescription = helper.description;
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With no helper, helperDescription is null and the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, helperDescription);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView0.setVisibility(helperVisibilityGet);
        }
        // The frames are run on every pass whatever the flags are, and each frame applies only its
        // own pending changes.
        executeBindingsOn(frame1);
        executeBindingsOn(frame2);
        executeBindingsOn(frame3);
        executeBindingsOn(frame4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): frame2
        flag 1 (0x2L): frame3
        flag 2 (0x4L): frame4
        flag 3 (0x8L): helper.visibility
        flag 4 (0x10L): frame1
        flag 5 (0x20L): helper
        flag 6 (0x40L): null
    flag mapping end*/
}
