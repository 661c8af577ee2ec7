/*
 * Connects the contact-us fragment layout to its view fields and keeps one click listener wired to
 * two of its views. The constructor maps the inflated view tree into a 14-slot array, hands the
 * slots to the parent constructor and marks the whole binding dirty. setButtonClickListener and
 * invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings later reads and
 * clears those bits under the instance lock, then pushes the listener and the button tags onto the
 * views, so views change only inside that method.
 */
package com.samsung.android.voc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.android.voc.app.R;

public class FragmentContactUsBindingImpl extends FragmentContactUsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 0 is the root, and slots 1 and 2
        // are missing here because those views are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362819, 3);
        sViewsWithIds.put(2131362882, 4);
        sViewsWithIds.put(2131362885, 5);
        sViewsWithIds.put(2131364384, 6);
        sViewsWithIds.put(2131364383, 7);
        sViewsWithIds.put(2131364439, 8);
        sViewsWithIds.put(2131364440, 9);
        sViewsWithIds.put(2131362168, 10);
        sViewsWithIds.put(2131362163, 11);
        sViewsWithIds.put(2131362929, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: the root at 0, the tagged views at 1 and 2, and the
        // id-mapped views at 3 through 13. The size must stay above the largest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which is why onFieldChange has nothing to handle. The casts
        // must match the parent constructor's view parameters in order.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[11]
            , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[10]
            , (com.samsung.android.voc.common.widget.RoundedNestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.samsung.android.voc.common.widget.RoundedLinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Clears the binding tags mapBindings used to find these views, which frees each tag for
        // the ContactUsButton value set in executeBindings.
        this.goToSamsungMembersButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseAndRefundLink.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer left every bit set. This narrows the flags to the full-refresh bit
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit just above the only variable bit (0x1) and stands for a full
                // refresh, so the next executeBindings runs both of its branches.
                mDirtyFlags = 0x2L;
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
        // 7 is the same id that setButtonClickListener sends to notifyPropertyChanged. Any other
        // id leaves the binding untouched and returns false.
        if (7 == variableId) {
            setButtonClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonClickListener(@Nullable android.view.View.OnClickListener ButtonClickListener) {
        this.mButtonClickListener = ButtonClickListener;
        synchronized(this) {
            // Sets only the listener bit, so the next pass reassigns the listeners but leaves the
            // button tags as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs during binding
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener buttonClickListener = mButtonClickListener;

        // 0x3 is the listener bit plus the full-refresh bit. A null listener is passed straight
        // through and removes both views' click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.goToSamsungMembersButton.setOnClickListener(buttonClickListener);
            this.purchaseAndRefundLink.setOnClickListener(buttonClickListener);
        }
        // Tags are set only on a full refresh. Both views share one listener, which can tell them
        // apart by the ContactUsButton value on the view it receives.
        if ((dirtyFlags & 0x2L) != 0) {
            this.goToSamsungMembersButton.setTag(com.samsung.android.voc.app.contactus.data.ContactUsButton.SAMSUNG_MEMBERS);
            this.purchaseAndRefundLink.setTag(com.samsung.android.voc.app.contactus.data.ContactUsButton.PURCHASE_AND_REFUND);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonClickListener
    flag mapping end*/
}
