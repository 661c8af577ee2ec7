/*
 * Fills a search result row from a SearchResultItemViewModel. setViewModel marks flag 0x1 and
 * schedules a pass; invalidateAll and the constructor set flag 0x2. executeBindings copies and
 * clears the flags, and if either bit is set it reads the model's two click commands and its
 * bean's author, add time and title, then writes all five bindings at once. The picture view is
 * located by id but never written here.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Binds one search-result row of the default layout (club_item_search_result): author avatar,
 * author name, time and title, with separate click commands on the avatar and on the whole row.
 */
public class ClubItemSearchResultBindingImpl extends ClubItemSearchResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The picture is the only id-only view, at slot 5. The other views are found through their
        // binding tags, which the constructor clears once they are mapped.
        sViewsWithIds.put(R.id.iv_picture, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public ClubItemSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the four bound views at 1 to 4, and the picture at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubItemSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.club.weidget.mycommunity.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.ivClubAuthorImg.setTag(null);
        // The root layout is kept so that a tap anywhere on the row can be bound to the item click
        // command.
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
                // 0x2 is the "null" flag in the mapping below. It forces a full pass without any
                // model change.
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
        // Stores the model, sets flag 0x1, notifies observers of BR.viewModel and schedules a
        // pass. A null model is accepted and later clears every binding.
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
        // Copies and clears the flags in one locked step, so a change that arrives during the pass
        // sets a fresh flag and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.search.SearchResultItemViewModel viewModel = mViewModel;
        // The 0x3 mask covers both flags. For example, after construction the flags are 0x2, and
        // 0x2 & 0x3 = 2, so everything is rebound; setViewModel gives 0x1 & 0x3 = 1, with the same
        // result.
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

            // With a null model both commands and the bean stay null, and with a null bean the
            // three texts stay null. Those nulls are then written, which clears any earlier row
            // content.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthorClick = viewModel.authorClick;
                viewModelItemClick = viewModel.itemClick;
                viewModelBean = viewModel.bean;
            }

            if (viewModelBean != null) {
                // read viewModel.bean.getAddTime()
                viewModelBeanGetAddTime = viewModelBean.getAddTime();
                // read viewModel.bean.getTitle()
                viewModelBeanGetTitle = viewModelBean.getTitle();
                // read viewModel.bean.getAuthor()
                viewModelBeanGetAuthor = viewModelBean.getAuthor();
            }
        // This uses the same mask as the enclosing check, so the writes always follow the reads in
        // the same pass.
        if((dirtyFlags & 0x3L) != 0) {

            // The avatar and the whole row get separate commands, so a tap on the avatar runs
            // authorClick and a tap elsewhere runs itemClick.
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
