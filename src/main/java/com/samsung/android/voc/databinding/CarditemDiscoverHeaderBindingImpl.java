/*
 * Binds a ViewMoreModel to the discover header, showing its title, giving the icon a content
 * description and, only when the model reports itself clickable, giving the container a ripple
 * background and a click listener. setViewMoreModel sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings handles both under mask 3L. One OnClickListenerImpl is created lazily and then
 * reused, being pointed at whichever model was bound last. Its onClick forwards the clicked view
 * to clickViewMore on that model.
 */
package com.samsung.android.voc.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.model.ViewMoreModel;
import com.samsung.android.voc.home.model.ViewMoreModelKt;

public class CarditemDiscoverHeaderBindingImpl extends CarditemDiscoverHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created the first time a clickable model is bound and kept afterwards, so rebinding swaps
     * the model inside it instead of allocating a new listener.
     */
    private OnClickListenerImpl mViewMoreModelClickViewMoreAndroidViewViewOnClickListener;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CarditemDiscoverHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private CarditemDiscoverHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.subHeader.setTag(null);
        this.titleName.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3L, so a full invalidation runs the same model path as
            // setViewMoreModel.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Only id 173 is accepted, the id that setViewMoreModel reports; any other returns false.
        if (173 == variableId) {
            setViewMoreModel((ViewMoreModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewMoreModel(@Nullable ViewMoreModel ViewMoreModel) {
        this.mViewMoreModel = ViewMoreModel;
        synchronized (this) {
            // The model is stored before the flag is raised under the lock, and the next
            // executeBindings picks up both.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }


    protected void executeBindings() {
        long dirtyFlags;
        boolean viewMoreClick = false;
        boolean viewMoreClickable = false;
        String viewMoreModelGetTitle = null;
        Drawable viewMoreBackground = null;
        OnClickListenerImpl onClickListenerImpl = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewMoreModel viewMoreModel = this.mViewMoreModel;

        if ((dirtyFlags & 3L) != 0) {
            if (viewMoreModel != null) {
                // Both booleans come from the same call, and with a null model both stay false,
                // giving a plain and non-clickable header.
                viewMoreClick = viewMoreModel.isViewMoreClickable();
                viewMoreClickable = viewMoreModel.isViewMoreClickable();
                viewMoreModelGetTitle = viewMoreModel.getTitle();
            }
            if ((dirtyFlags & 3L) != 0) {
                if (viewMoreClick) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (viewMoreClickable) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if (viewMoreClickable) {
                // The ripple is loaded only for a clickable model; otherwise viewMoreBackground
                // stays null and the container's background is cleared.
                viewMoreBackground = AppCompatResources.getDrawable(this.subHeader.getContext()
                        , R.drawable.common_ripple
                );
            }
        }

        // Bit 32 is set just above only when viewMoreClick is true, so the shared listener is
        // bound to the model only for a clickable model. For example, a clickable model sets 32
        // and the listener gets the model, while a non-clickable one sets 16 and this step is
        // skipped.
        if ((dirtyFlags & 32) != 0 && viewMoreModel != null) {
            if (this.mViewMoreModelClickViewMoreAndroidViewViewOnClickListener == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mViewMoreModelClickViewMoreAndroidViewViewOnClickListener = onClickListenerImpl;
            } else {
                onClickListenerImpl = this.mViewMoreModelClickViewMoreAndroidViewViewOnClickListener;
            }
            onClickListenerImpl = onClickListenerImpl.setValue(viewMoreModel);
        }
        // When nothing relevant changed or the model is not clickable, null is passed on, so a
        // header that was clickable before loses its listener.
        if (((dirtyFlags & 3L) == 0) || !viewMoreClick) {
            onClickListenerImpl = null;
        }

        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdapter.setBackground(this.subHeader, viewMoreBackground);
            // ViewBindingAdapter.setOnClick attaches the listener and sets the container's
            // clickable state from viewMoreClickable, so a non-clickable header gets a null
            // listener and is not clickable.
            ViewBindingAdapter.setOnClick(this.subHeader, onClickListenerImpl, viewMoreClickable);
            TextViewBindingAdapter.setText(this.titleName, viewMoreModelGetTitle);
            // Receives the model even when it is null, and is left to handle that case itself.
            ViewMoreModelKt.setViewMoreContentDescription(this.viewMore, viewMoreModel);
        }
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public static class OnClickListenerImpl implements View.OnClickListener {
        private ViewMoreModel value;

        /**
         * Returning null for a null model lets the caller use the result directly as the listener
         * to bind.
         */
        public OnClickListenerImpl setValue(ViewMoreModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onClick(View arg0) {
            // Forwards the clicked view to the model set by the latest setValue.
            this.value.clickViewMore(arg0);
        }
    }
}
