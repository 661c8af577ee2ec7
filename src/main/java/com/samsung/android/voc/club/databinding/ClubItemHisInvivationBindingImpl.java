/*
 * Binds one row of the invitation list layout to a MyInvatationItemModel. The model's listBean
 * supplies topic name, post type title, title and the scan and reply counts as text, and
 * onItemClickCommand is attached to the root layout. The observable time string fills timeView.
 * Only time is watched for changes (bit 0x1); bit 0x2 marks a new model and 0x4 a full
 * invalidation. executeBindings snapshots these bits and refreshes the matching views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubItemHisInvivationBindingImpl extends ClubItemHisInvivationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView topicNameView;
    @NonNull
    private final android.widget.TextView postTypeTitleView;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView scanTimesView;
    @NonNull
    private final android.widget.TextView replyTimesView;

    public ClubItemHisInvivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 binding slots, the root and six TextViews, all found by tag since sViewsWithIds is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClubItemHisInvivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field, time, registered as local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topicNameView = (android.widget.TextView) bindings[1];
        this.topicNameView.setTag(null);
        this.postTypeTitleView = (android.widget.TextView) bindings[2];
        this.postTypeTitleView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[3];
        this.timeView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.scanTimesView = (android.widget.TextView) bindings[5];
        this.scanTimesView.setTag(null);
        this.replyTimesView = (android.widget.TextView) bindings[6];
        this.replyTimesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which lies inside both masks 0x6 and 0x7, so every view is
                // rewritten on the next pass.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes executeBindings reread listBean and the click command and register time on
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        // Reacts only to BR._all, the id reported when the whole observable value changes; other
        // ids return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so bits set during this pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelListBeanGetPostTypeTitle = null;
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelListBeanScanTimesJavaLangString = null;
        java.lang.String viewModelListBeanTitle = null;
        com.samsung.android.voc.club.ui.mine.bean.MyPostBean.ListBean viewModelListBean = null;
        com.samsung.android.voc.club.ui.mine.bean.MyInvatationItemModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        int viewModelListBeanReplyTimes = 0;
        java.lang.String viewModelListBeanTopicName = null;
        java.lang.String viewModelListBeanReplyTimesJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        int viewModelListBeanScanTimes = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // listBean and its values are plain reads, not observed, so a change inside listBean
            // shows only after setViewModel or invalidateAll sets 0x2 or 0x4.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listBean and viewModel.onItemClickCommand
                        viewModelListBean = viewModel.listBean;
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }


                    // With a null model or null listBean the strings stay null and both counts
                    // stay 0.
                    if (viewModelListBean != null) {
                        // read viewModel.listBean.postTypeTitle
                        viewModelListBeanGetPostTypeTitle = viewModelListBean.getPostTypeTitle();
                        // read viewModel.listBean.replyTimes
                        viewModelListBeanReplyTimes = viewModelListBean.getReplyTimes();
                        // read viewModel.listBean.topicName
                        viewModelListBeanTopicName = viewModelListBean.getTopicName();
                        // read viewModel.listBean.scanTimes
                        viewModelListBeanScanTimes = viewModelListBean.getScanTimes();
                        // read viewModel.listBean.title
                        viewModelListBeanTitle = viewModelListBean.getTitle();
                    }


                    if((dirtyFlags & 0x6L) != 0) {
                        // read String.valueOf(viewModel.listBean.replyTimes)
                        viewModelListBeanReplyTimesJavaLangString = java.lang.String.valueOf(viewModelListBeanReplyTimes);
                    // read String.valueOf(viewModel.listBean.scanTimes)
                    viewModelListBeanScanTimesJavaLangString = java.lang.String.valueOf(viewModelListBeanScanTimes);
                    }
            }


                // time is read and registered again for any dirty bit (mask 0x7), so even a lone
                // time change keeps the registration on the current model's field.
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                updateRegistration(0, viewModelTime);


                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
                }
        }
        // Example: time.set(s) sets only 0x1. 0x1 & 0x6 is zero, so the listBean reads and these
        // six writes are skipped and only timeView receives s.
        if ((dirtyFlags & 0x6L) != 0) {

            // The click command goes to the root layout, with the final false passed to the
            // adapter as given; a null model passes a null command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topicNameView, viewModelListBeanTopicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postTypeTitleView, viewModelListBeanGetPostTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelListBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanTimesView, viewModelListBeanScanTimesJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyTimesView, viewModelListBeanReplyTimesJavaLangString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
