/*
 * Binds one article-for-you item. setModel records the model and a dirty bit; executeBindings
 * copies the model's category name, title and banner URL into two text views and an image, and
 * hides the whole item when the model is null. A click listener on the root is attached on full
 * invalidation; on a click it reads the current model and calls its click with the root's context.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

@SuppressWarnings("unchecked")
public class CarditemDiscoverNewsandtipsForYouItemBindingImpl extends CarditemDiscoverNewsandtipsForYouItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the tag view carries no binding expressions and is
        // located by its id into slot 4, while slots 0 to 3 hold the root, image, category and
        // description.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CarditemDiscoverNewsandtipsForYouItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarditemDiscoverNewsandtipsForYouItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // The tag view is left untouched here because it was located by id rather than through a
        // binding tag.
        this.category.setTag(null);
        this.description.setTag(null);
        this.img.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit: it reapplies the model-driven views (mask 0x3)
                // and re-attaches the click listener.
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
        // 108 is the only binding id accepted; any other id returns false.
        if (108 == variableId) {
            setModel((com.samsung.android.voc.home.model.ArticleForYouModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.samsung.android.voc.home.model.ArticleForYouModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so a setModel arriving during
            // this pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.home.model.ArticleForYouModel model = mModel;

        int modelIsNullViewGONEViewVISIBLE = 0;
        java.lang.String modelTypeDisplayName = null;
        java.lang.String modelBannerUrl = null;
        java.lang.String modelTitle = null;
        boolean modelIsNull = false;

        // A null model leaves all three strings null and gives GONE, while a non-null model gives
        // VISIBLE with its values; the 0x4 and 0x8 bits are set only on the local copy.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.bannerUrl
                    modelBannerUrl = model.getBannerUrl();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.typeDisplayName
                    modelTypeDisplayName = model.getTypeDisplayName();
                }

                // read model == null
                modelIsNull = (model) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read model == null ? View.GONE : View.VISIBLE
                modelIsNullViewGONEViewVISIBLE = ((modelIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, modelTypeDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelTitle);

            com.samsung.android.voc.home.HomeCardImageBindingAdapterKt.setHomeCardImage(this.img, modelBannerUrl);

            this.mboundView0.setVisibility(modelIsNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on full invalidation and does not capture the model,
            // so later models still take effect without rewiring.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.voc.home.model.ArticleForYouModel model = mModel;
        // model.click(getRoot().context)
        boolean modelJavaLangObjectNull = false;
        // The model is read into a local once, so a concurrent setModel cannot null it between
        // this check and the call; a null model makes the click do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.click(getRoot().getContext());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change notices never trigger a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): model == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
