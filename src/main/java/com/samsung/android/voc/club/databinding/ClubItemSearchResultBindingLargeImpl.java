/*
 * Binds one search result row to a SearchResultItemViewModel: the bean's author, add time and
 * title go into three text views, and the author and item click commands go onto the avatar view
 * and the root LinearLayout. Setting the view model or calling invalidateAll raises a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes the values to the views. A null view model or a null bean leaves every value
 * null, and null is then passed to each view instead of the view being skipped.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubItemSearchResultBindingLargeImpl extends ClubItemSearchResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the picture view's id to slot 5 of the bindings array, so mapBindings finds that view
     * by id; it is exposed to callers but never written in executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_picture, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public ClubItemSearchResultBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an array of six views, indices 0 to 5, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubItemSearchResultBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing here is watched for changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.club.weidget.mycommunity.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags cleared here are the ones mapBindings used to locate views; the root then gets
        // this binding as its tag, and invalidateAll schedules the first full bind.
        this.ivClubAuthorImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClubAdapterSearchResultAuthorName.setTag(null);
        this.tvClubResultTime.setTag(null);
        this.tvClubResultTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone means rebind everything, and
                // executeBindings treats it like a new view model because both fall under mask
                // 0x3.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.search.SearchResultItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.samsung.android.voc.club.ui.search.SearchResultItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel that lands while binding runs
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.search.SearchResultItemViewModel viewModel = mViewModel;
        // Example: after setViewModel only, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // whole row is rebound; no field is bound on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // read viewModel.bean.getAddTime()
            java.lang.String viewModelBeanGetAddTime = null;
            // read viewModel != null ? viewModel.authorClick : null
            com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelAuthorClick = null;
            // read viewModel.bean.getTitle()
            java.lang.String viewModelBeanGetTitle = null;
            // read viewModel.bean
            com.samsung.android.voc.club.bean.discovery.DiscoveryBasicPostBean viewModelBean = null;
            // read viewModel.bean.getAuthor()
            java.lang.String viewModelBeanGetAuthor = null;
            // read viewModel != null ? viewModel.itemClick : null
            com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelItemClick = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthorClick = viewModel.authorClick;
                viewModelItemClick = viewModel.itemClick;
                viewModelBean = viewModel.bean;
            }

            // The bean is reached only through a non-null view model, so a missing view model or a
            // view model without a bean leaves author, time and title null.
            if (viewModelBean != null) {
                // read viewModel.bean.getAddTime()
                viewModelBeanGetAddTime = viewModelBean.getAddTime();
                // read viewModel.bean.getTitle()
                viewModelBeanGetTitle = viewModelBean.getTitle();
                // read viewModel.bean.getAuthor()
                viewModelBeanGetAuthor = viewModelBean.getAuthor();
            }
        if((dirtyFlags & 0x3L) != 0) {

            // Both commands are passed on as read, null included, with false as the third argument
            // each time.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClubAuthorImg, viewModelAuthorClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubAdapterSearchResultAuthorName, viewModelBeanGetAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubResultTime, viewModelBeanGetAddTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubResultTitle, viewModelBeanGetTitle);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
