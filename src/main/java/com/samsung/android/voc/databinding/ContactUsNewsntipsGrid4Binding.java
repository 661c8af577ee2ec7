/*
 * Binding for a constraint-layout grid with one description text view and four included
 * article-tile layouts, tied to a single ArticleHelper variable. setHelper and changes to the
 * helper's visibility set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock, and pushes the description text and the root visibility only
 * for the bits that apply. Each included tile has its own binding, which is invalidated together
 * with this one and has its pending bindings executed at the end of every pass.
 */
package com.samsung.android.voc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.samsung.android.voc.BR;
import com.samsung.android.voc.R;

public class ContactUsNewsntipsGrid4Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six bound views: index 0 is the root, 1 the description, and 2 to 5 the four included
        // tiles listed here by layout name.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"contact_us_newsntips_item", "contact_us_newsntips_item", "contact_us_newsntips_item", "contact_us_newsntips_item"},
            new int[] {2,3,4,5},
            new int[] {R.layout.contact_us_newsntips_item,R.layout.contact_us_newsntips_item,R.layout.contact_us_newsntips_item,R.layout.contact_us_newsntips_item});
        // No views are looked up by id; all of them come from the tags mapped in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView description;
    @Nullable
    public final ContactUsNewsntipsItemBinding frame1;
    @Nullable
    public final ContactUsNewsntipsItemBinding frame2;
    @Nullable
    public final ContactUsNewsntipsItemBinding frame3;
    @Nullable
    public final ContactUsNewsntipsItemBinding frame4;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.samsung.android.voc.contactus.ArticleHelper mHelper;

    public ContactUsNewsntipsGrid4Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, local ids 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.description = (android.widget.TextView) bindings[1];
        this.description.setTag(null);
        this.frame1 = (ContactUsNewsntipsItemBinding) bindings[2];
        // Each included tile gets its own binding, registered as contained so this binding manages
        // it alongside its own views.
        setContainedBinding(this.frame1);
        this.frame2 = (ContactUsNewsntipsItemBinding) bindings[3];
        setContainedBinding(this.frame2);
        this.frame3 = (ContactUsNewsntipsItemBinding) bindings[4];
        setContainedBinding(this.frame3);
        this.frame4 = (ContactUsNewsntipsItemBinding) bindings[5];
        setContainedBinding(this.frame4);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tags that marked bound views are cleared once mapped, and the root tag is then set
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x40 alone is the full-invalidation
                // bit, and both masks in executeBindings (0x68 and 0x60) include it, so every
                // property is read again.
                mDirtyFlags = 0x40L;
        }
        frame1.invalidateAll();
        frame2.invalidateAll();
        frame3.invalidateAll();
        frame4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first, then each tile in turn; the
        // first one with pending work returns true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the same variable id that setHelper notifies with. Any other id is reported as not
        // set.
        if (27 == variableId) {
            setHelper((com.samsung.android.voc.contactus.ArticleHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHelper(@Nullable com.samsung.android.voc.contactus.ArticleHelper Helper) {
        this.mHelper = Helper;
        synchronized(this) {
            // 0x20 marks the helper itself as changed, which makes executeBindings read both the
            // description and the visibility again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the slots in which objects were registered: 0 to 2 and 4 are tiles, and
        // 3 is helper.visibility, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFrame2((ContactUsNewsntipsItemBinding) object, fieldId);
            case 1 :
                return onChangeFrame3((ContactUsNewsntipsItemBinding) object, fieldId);
            case 2 :
                return onChangeFrame4((ContactUsNewsntipsItemBinding) object, fieldId);
            case 3 :
                return onChangeHelperVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeFrame1((ContactUsNewsntipsItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrame2(ContactUsNewsntipsItemBinding Frame2, int fieldId) {
        // Only a whole-object change of a tile marks it dirty. Its bit is never tested in
        // executeBindings, which executes every tile on each pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrame3(ContactUsNewsntipsItemBinding Frame3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrame4(ContactUsNewsntipsItemBinding Frame4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelperVisibility(android.databinding.ObservableInt HelperVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 triggers only the visibility branch (mask 0x68), not the description
                    // branch (mask 0x60).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrame1(ContactUsNewsntipsItemBinding Frame1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so changes that arrive during this pass
            // set new bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence helperDescription = null;
        com.samsung.android.voc.contactus.ArticleHelper helper = mHelper;
        int helperVisibilityGet = 0;
        android.databinding.ObservableInt helperVisibility = null;

        // 0x68 covers full invalidation, a new helper and a visibility change. For example, with
        // only 0x8 set, 0x8 & 0x68 is nonzero, so the visibility is read again, while 0x8 & 0x60
        // is zero and the text is left alone.
        if ((dirtyFlags & 0x68L) != 0) {

                if (helper != null) {
                    // read helper.visibility
                    helperVisibility = helper.visibility;
                }
                // Registers the current ObservableInt in slot 3, so a later set on it reaches
                // onChangeHelperVisibility. Passing null when there is no helper drops the earlier
                // listener.
                updateRegistration(3, helperVisibility);


                // Stays 0 when there is no helper. Since View.VISIBLE is 0, the root is shown in
                // that case.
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
        // The description is a plain field, so the text view updates only when the helper is set
        // or everything is invalidated.
        if ((dirtyFlags & 0x60L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, helperDescription);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView0.setVisibility(helperVisibilityGet);
        }
        // Tiles are executed on every pass, whatever the flags above say.
        executeBindingsOn(frame1);
        executeBindingsOn(frame2);
        executeBindingsOn(frame3);
        executeBindingsOn(frame4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): frame2
        flag 1 (0x2L): frame3
        flag 2 (0x4L): frame4
        flag 3 (0x8L): helper.visibility
        flag 4 (0x10L): frame1
        flag 5 (0x20L): helper
        flag 6 (0x40L): null
    flag mapping end*/
    @NonNull
    public static ContactUsNewsntipsGrid4Binding bind(@NonNull android.view.View view) {
        // Uses the app's default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactUsNewsntipsGrid4Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag written when data binding inflates this layout; any
        // other view fails here with a RuntimeException.
        if (!"layout/contact_us_newsntips_grid_4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactUsNewsntipsGrid4Binding(bindingComponent, view);
    }
}
