/*
 * Binds a BadItem to an error row: title, description, the FAQ button's content description, and a
 * function button whose text and visibility come from the item. Setting the item marks bit 0x2,
 * and a change on the item's observable visited flag marks bit 0x1; both request a rebind.
 * executeBindings takes and clears the bits under the lock and rewrites only the views those bits
 * cover. The visited flag chooses between the item's function and functionVisited text for the
 * button, and the constructor marks everything dirty so the first pass writes every bound view.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.result.BadItem;

public class DiagnosticListitemAutoCheckupErrorBindingImpl extends DiagnosticListitemAutoCheckupErrorBinding  {

    /**
     * No other layouts are included, so mapBindings has no include slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array: icon is slot 5 and button_layout is slot 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public DiagnosticListitemAutoCheckupErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 7 views from the root into slots 0 to 6; slots 5 and 6 are found
        // through sViewsWithIds and the rest through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiagnosticListitemAutoCheckupErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only item.visited, registered at local slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (FlexboxLayout) bindings[6]
            , (TextView) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        // The binding tags were only needed to locate these views, so they are cleared and the
        // views' tag slot is free again.
        this.description.setTag(null);
        this.faqBtn.setTag(null);
        this.functionBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, which lies inside both the 0x7 and 0x6 masks, so the first executeBindings
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced, and 0x4 alone
                // already triggers every branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; this layout has no child bindings that would also need
        // checking.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.item, so a caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((BadItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(BadItem Item) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's item property are told before the rebind is requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item's visited flag, registered by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisited((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVisited(ObservableBoolean ItemVisited, int fieldId) {
        // An ObservableBoolean reports its change with BR._all, so only that id marks 0x1;
        // returning true asks the base class for a rebind.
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
        // Reading and clearing the bits under one lock means a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadItem item = mItem;
        String descriptionValue = null;
        String functionValue = null;
        String contentDescrpitionValue = null;
        CharSequence titleValue = null;
        String functionVisitedValue = null;
        String functionBtnText = null;
        int functionBtnVisibility = 0;
        ObservableBoolean ItemVisited = null;
        boolean ItemVisitedGet = false;

        // 0x7 covers a visited change, a new item or invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {
            // Only a new item or invalidateAll reloads the text fields; a visited change alone
            // (dirtyFlags 0x1, and 0x1 & 0x6 = 0) leaves title, description and visibility as they
            // are.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    descriptionValue = item.description;
                    functionValue = item.function;
                    contentDescrpitionValue = item.contentDescrpition;
                    titleValue = item.title;
                }

                // the function button is only shown when there is a function text
                boolean hasFunction = !TextUtils.isEmpty(functionValue);
                if (hasFunction) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                functionBtnVisibility = hasFunction ? View.VISIBLE : View.GONE;
            }

                // The visited flag is read on every pass, so a replaced item also swaps which flag
                // is observed.
                if (item != null) {
                    ItemVisited = item.visited;
                }
            // Points the listener at slot 0 to the current item's visited object, or drops it when
            // that is null, so the old item's flag no longer triggers rebinds.
            updateRegistration(0, ItemVisited);

                // A null item or a null visited flag counts as not visited.
                if (ItemVisited != null) {
                    ItemVisitedGet = ItemVisited.get();
                }
            if (ItemVisitedGet) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // The text for the chosen branch is loaded here, so on a visited-only pass the button
        // still gets a value even though the 0x6 block was skipped.
        if ((dirtyFlags & 0x40L) != 0 && item != null) {
            functionVisitedValue = item.functionVisited;
        }
        // Reloads item.function for the not-visited case; on a visited-only pass the 0x6 block did
        // not fill functionValue.
        if ((dirtyFlags & 0x20L) != 0 && item != null) {
            functionValue = item.function;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the visited flag flips to true, so dirtyFlags becomes 0x1 | 0x40 and the
            // button shows item.functionVisited.
            functionBtnText = ItemVisitedGet ? functionVisitedValue : functionValue;
        }
        // Views fed only by plain item fields are written just when the item changes or everything
        // is invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionValue);
            this.functionBtn.setVisibility(functionBtnVisibility);
            TextViewBindingAdapter.setText(this.title, titleValue);
            // setContentDescription exists from API level 4, hence the guard.
            if (getBuildSdkInt() >= 4) {
                this.faqBtn.setContentDescription(contentDescrpitionValue);
            }
        }
        // The button text is rewritten on any dirty pass, including one caused only by the visited
        // flag.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.functionBtn, functionBtnText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item.visited
        0x2L: item
        0x4L: invalidate all
        0x8L / 0x10L: item.function empty / not empty
        0x20L / 0x40L: item.visited false / true
    */
}
