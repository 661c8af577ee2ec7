/*
 * Binds one reply list row to a MyReplyItemModel. It copies listBean strings into text views and
 * an avatar loader, and it wires the inner layout's click to onItemViewClickCommand. It also
 * observes two ObservableField<String> timestamps, postAddTime and postCAddTime, registered as
 * local fields 0 and 1. A change to one of them sets only its own dirty bit, so only its own text
 * view is rewritten. Bit 0x4 marks a replaced model and bit 0x8 a full invalidate. executeBindings
 * takes the flags and uses the masks 0xc, 0xd and 0xe to choose which views to update.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubItemHisReplyBindingImpl extends ClubItemHisReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; every slot from 0 to 7 is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slot 5 has no private field because it is the user icon held by the base class.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView6;
    private final TextView mboundView7;

    public ClubItemHisReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 through 7. Slot 5 is passed to the base class and the others are kept
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ClubItemHisReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves registration slots 0 and 1 for postAddTime and
        // postCAddTime.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            );
        this.clubActivityMyrepleyItemUserIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is included in all three masks in executeBindings, so an invalidate
                // rewrites every view and re-registers both observables.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.mine.bean.MyReplyItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.bean.MyReplyItemModel ViewModel) {
        // The new model is stored first, so the rebind and the re-registration of its observables
        // use it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to 0xc, 0xd and 0xe, so replacing the model refreshes all views and
            // moves both listeners onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when a registered observable fires. localFieldId is the slot
        // given to updateRegistration: 0 means postAddTime and 1 means postCAddTime. Any other id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPostAddTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPostCAddTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPostAddTime(androidx.databinding.ObservableField<java.lang.String> ViewModelPostAddTime
            , int fieldId) {
        // ObservableField reports set() as a whole-object change (BR._all), so only that id sets
        // the bit. Returning true makes the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostCAddTime(androidx.databinding.ObservableField<java.lang.String> ViewModelPostCAddTime
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A timestamp change that arrives during
        // binding sets its bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field starts as null, so with no model or no listBean the text and avatar receive
        // null.
        class EmptyClubItemHisReplyViewModelListBeanString {
            public String author;
            public String avatar;
            public String content;
            public String title;
        }
        EmptyClubItemHisReplyViewModelListBeanString clubItemHisReplyViewModelListBeanStringEmpty = new EmptyClubItemHisReplyViewModelListBeanString();
        androidx.databinding.ObservableField<java.lang.String> clubItemHisReplyViewModelPostCAddTime = null;
        androidx.databinding.ObservableField<java.lang.String> clubItemHisReplyViewModelPostAddTime = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand clubItemHisReplyViewModelOnItemViewClickCommand = null;
        // The model is read once into a local, so all branches of this pass see the same instance.
        com.samsung.android.voc.club.ui.mine.bean.MyReplyItemModel androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel = mViewModel;
        int androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcForumUser = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostCAddTime = null;
        com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean.ListBean clubItemHisReplyViewModelListBean = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostAddTime = null;

        androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel = mViewModel;
        // 0xf covers all four bits. When none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xe = 0x2|0x4|0x8. For example, a postAddTime-only change leaves the flags at
                // 0x1; then 0x1&0xe = 0 skips this block, 0x1&0xd = 1 runs the next one, and
                // 0x1&0xc = 0 skips the listBean block. Only mboundView1 is rewritten.
                if ((dirtyFlags & 0xel) != 0) {
                        if (androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel != null) {
                            // read mViewModel.postCAddTime
                            clubItemHisReplyViewModelPostCAddTime = androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel.postCAddTime;
                        }
                    // Moves the slot 1 listener onto the current field, dropping any earlier one,
                    // before reading the value so later set calls are heard. Passing null, when
                    // the model is null, stops listening.
                    updateRegistration(1, clubItemHisReplyViewModelPostCAddTime);


                        if (clubItemHisReplyViewModelPostCAddTime != null) {
                            // read mViewModel.postCAddTime.get()
                            androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostCAddTime = clubItemHisReplyViewModelPostCAddTime.get();
                        }
                }
                // 0xd = 0x1|0x4|0x8, so this block runs when postAddTime fired, the model changed
                // or everything was invalidated.
                if ((dirtyFlags & 0xdl) != 0) {



                        if (androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel != null) {
                            // read mViewModel.postAddTime
                            clubItemHisReplyViewModelPostAddTime = androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel.postAddTime;
                        }
                    // Slot 0 must match the case 0 branch in onFieldChange; changing one without
                    // the other would send changes to the wrong bit.
                    updateRegistration(0, clubItemHisReplyViewModelPostAddTime);


                        if (clubItemHisReplyViewModelPostAddTime != null) {
                            // read mViewModel.postAddTime.get()
                            androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostAddTime = clubItemHisReplyViewModelPostAddTime.get();
                        }
                }
                // 0xc = 0x4|0x8. listBean and the click command are not observable, so they
                // refresh only on a new model or a full invalidate, never on a timestamp change.
                if ((dirtyFlags & 0xcl) != 0) {



                        if (androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel != null) {
                            // read mViewModel.listBean
                            clubItemHisReplyViewModelListBean = androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel.listBean;
                            // read mViewModel.onItemViewClickCommand
                            clubItemHisReplyViewModelOnItemViewClickCommand = androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModel.onItemViewClickCommand;
                        }


                        if (clubItemHisReplyViewModelListBean != null) {
                            // read mViewModel.listBean.author
                            clubItemHisReplyViewModelListBeanStringEmpty.author = clubItemHisReplyViewModelListBean.getAuthor();
                            // read mViewModel.listBean.avatar
                            clubItemHisReplyViewModelListBeanStringEmpty.avatar = clubItemHisReplyViewModelListBean.getAvatar();
                            // read mViewModel.listBean.content
                            clubItemHisReplyViewModelListBeanStringEmpty.content = clubItemHisReplyViewModelListBean.getContent();
                            // read mViewModel.listBean.title
                            clubItemHisReplyViewModelListBeanStringEmpty.title = clubItemHisReplyViewModelListBean.getTitle();
                        }
                }


                // read R.mipmap.club_ic_forum_user
                androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcForumUser = R.mipmap.club_ic_forum_user;
        }
        // batch finished
        if ((dirtyFlags & 0xcl) != 0) {

            // The icon loader gets the club_ic_forum_user mipmap id in the first int argument and
            // 0 in the second.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.clubActivityMyrepleyItemUserIcon, clubItemHisReplyViewModelListBeanStringEmpty.avatar, androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcForumUser, 0, null, false, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, clubItemHisReplyViewModelListBeanStringEmpty.content);
            // The click command is attached to the inner layout in slot 3, not to the root, so
            // taps outside that layout do not trigger it.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, clubItemHisReplyViewModelOnItemViewClickCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, clubItemHisReplyViewModelListBeanStringEmpty.title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, clubItemHisReplyViewModelListBeanStringEmpty.author);
        }
        // The postAddTime text uses the same 0xd mask that read its value, so the view is only
        // written in a pass that also read the value.
        if ((dirtyFlags & 0xdl) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostAddTime);
        }
        // The postCAddTime text shares the 0xe mask with the read above.
        if ((dirtyFlags & 0xel) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxClubItemHisReplyViewModelPostCAddTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.postAddTime
        flag 1 (0x2L): viewModel.postCAddTime
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
