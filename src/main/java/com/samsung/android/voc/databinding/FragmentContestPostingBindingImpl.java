/*
 * Binds a ContestPostingViewModel to the contest posting views. setViewModel stores the model and
 * sets dirty bit 1, invalidateAll sets bit 2, and either bit makes executeBindings read the body,
 * title and bitmap, show the image and remove button or else the guide, fill the title and attach
 * a text watcher that sends each edit back to the model. No observable fields are tracked, so data
 * changes inside the model are not picked up here until setViewModel or invalidateAll runs again.
 */
package com.samsung.android.voc.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.community.ui.contest.composer.ContestPostingViewModel;

public class FragmentContestPostingBindingImpl extends FragmentContestPostingBinding {
    /**
     * No included layouts; slots 0 to 4 are tagged views and slots 5 to 13 are found by id.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created lazily once and reused across rebinds; only its target model is swapped.
     */
    private AfterTextChangedImpl afterTextChangedListener;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged {
        private ContestPostingViewModel value;

        public AfterTextChangedImpl setValue(ContestPostingViewModel value2) {
            this.value = value2;
            // Returning null for a null model makes executeBindings pass no listener, so a watcher
            // whose target is null is not installed by that path.
            return value2 == null ? null : this;
        }

        public void afterTextChanged(Editable arg0) {
            this.value.textChanged(arg0);
        }
    }

    static {
        sViewsWithIds.put(R.id.parent, 5);
        sViewsWithIds.put(R.id.bottom_button_layout, 6);
        sViewsWithIds.put(R.id.camera, 7);
        sViewsWithIds.put(R.id.gallery, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.posting_layout, 10);
        sViewsWithIds.put(R.id.bottom_button_layout_land, 11);
        sViewsWithIds.put(R.id.camera_land, 12);
        sViewsWithIds.put(R.id.gallery_land, 13);
    }

    public FragmentContestPostingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentContestPostingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table above: 1 title, 2 guide, 3 image, 4 remove, with the
        // remaining views coming from ids.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[11], (Button) bindings[7], (Button) bindings[12], (Button) bindings[8], (Button) bindings[13], (TextView) bindings[2], (RoundImageView) bindings[3], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[10], (ImageButton) bindings[4], (ScrollView) bindings[9], (EditText) bindings[1]);
        this.guide.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remove.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 171 is accepted, and its value must be a ContestPostingViewModel or the
        // cast fails.
        if (171 != variableId) {
            return false;
        }
        setViewModel((ContestPostingViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable ContestPostingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property 171 on this binding, then schedules executeBindings.
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock so changes made during execution mark the binding
        // dirty again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContestPostingViewModel ViewModel = this.mViewModel;
        AfterTextChangedImpl viewModelAfterTextChanged = null;
        String viewModelTitle = null;
        boolean viewModelBodyIsNotEmpty = false;
        // Bit 1 (new view model) or bit 2 (invalidateAll) triggers a full recompute; with a null
        // model the body stays null, which TextUtils.isEmpty treats as empty.
        if ((dirtyFlags & 3) != 0) {
            String viewModelBody = null;
            if (ViewModel != null) {
                if (this.afterTextChangedListener == null) {
                    this.afterTextChangedListener = new AfterTextChangedImpl();
                }
                viewModelAfterTextChanged = this.afterTextChangedListener.setValue(ViewModel);
                viewModelBody = ViewModel.getBody();
                viewModelTitle = ViewModel.getTitle();
            }
            viewModelBodyIsNotEmpty = !TextUtils.isEmpty(viewModelBody);
            if (viewModelBodyIsNotEmpty) {
                // Bits 128 and 64 record which branch was taken; bit 64 is what lets the bitmap
                // check below run.
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
        }
        // The bitmap only matters when the body is empty
        boolean viewModelHasBitmap = (dirtyFlags & 64) != 0 && ViewModel != null && ViewModel.getBitmap() != null;
        int imageVisibility = View.VISIBLE;
        int guideVisibility = View.VISIBLE;
        if ((dirtyFlags & 3) != 0) {
            // For example, an empty body with a bitmap gives hasContent true, so image and remove
            // show and the guide is gone; an empty body with no bitmap, or no model, hides image
            // and remove and shows the guide.
            boolean hasContent = viewModelBodyIsNotEmpty || viewModelHasBitmap;
            if (hasContent) {
                dirtyFlags |= 8 | 32;
            } else {
                dirtyFlags |= 4 | 16;
            }
            imageVisibility = hasContent ? View.VISIBLE : View.GONE;
            guideVisibility = hasContent ? View.GONE : View.VISIBLE;
        }
        // Views are touched only when bit 1 or 2 was dirty; a pass without them leaves the views
        // as they were.
        if ((dirtyFlags & 3) != 0) {
            this.guide.setVisibility(guideVisibility);
            this.image.setVisibility(imageVisibility);
            this.remove.setVisibility(imageVisibility);
            DataBindingUtil.setTextForEditText(this.title, viewModelTitle);
            // The watcher is reset on each such pass so its callback follows the current model;
            // with no model the after-text callback is null.
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelAfterTextChanged, (InverseBindingListener) null);
        }
    }

    /**
     * The binding observes no fields, so changes inside the view model never mark it dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
