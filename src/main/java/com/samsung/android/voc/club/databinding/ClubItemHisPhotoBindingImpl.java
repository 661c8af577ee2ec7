/*
 * Binds one photo-post list row to a HisPhotoItemModel. It copies the model's listBean strings
 * into text views and image loaders, and it sends clicks on the cover image and on the root layout
 * to the model's onItemViewClickCommand. The constructor maps the nine views and calls
 * invalidateAll, which sets dirty bit 0x2 and schedules a rebind. setViewModel stores the model,
 * sets bit 0x1 and schedules a rebind. executeBindings takes and clears the flags under the lock
 * and rewrites every view when either bit is set. No field of the model is observed, so edits
 * inside it appear only after setViewModel or invalidateAll runs again.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * The base class receives slot 8 (a RelativeLayout) and slot 2 (ivCover) as its public fields;
 * this class keeps the remaining slots as private fields.
 */
public class ClubItemHisPhotoBindingImpl extends ClubItemHisPhotoBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings finds by view id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar container has no binding expression of its own, so it is located through its
        // id and placed in slot 8, which is then handed to the base class as a RelativeLayout.
        sViewsWithIds.put(R.id.iv_avatar, 8);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The digit in each name equals its index in the bindings array, so mboundView5 is
     * bindings[5]; slots 2 and 8 live in the base class instead.
     */
    private final TextView mboundView1;
    private final ImageView mboundView3;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;

    public ClubItemHisPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers slots 0 through 8; every index read in the private
        // constructor must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubItemHisPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            );
        // Each view's tag is cleared after mapping, so that tag slot on every mapped view is left
        // empty once it has been located.
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links root to this binding so that the library's bind and lookup calls on that view
        // return this instance.
        setRootTag(root);
        // Runs the first full bind, so every view shows model values, or nulls when no model is
        // set yet, before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x2, which the
                // 0x3 mask in executeBindings still treats as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters may update mDirtyFlags from other threads, so the read is made under the same
        // lock that guards the writes.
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
        // Only the viewModel id is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under the
            // viewModel id.
            setViewModel((com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is itself observable, so anything listening to this binding hears that
        // viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so no field change can mark a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step. A setter that runs while binding is
        // under way sets its bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every String field starts as null. If the model or its listBean is null, each text view
        // and image loader receives null rather than throwing.
        class EmptyClubItemHisPhotoViewModelListBeanString {
            public String avatar;
            public String avatarBg;
            public String title;
            public String replyTimes;
            public String scanTimes;
            public String author;
        }
        EmptyClubItemHisPhotoViewModelListBeanString clubItemHisPhotoViewModelListBeanStringEmpty = new EmptyClubItemHisPhotoViewModelListBeanString();
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand clubItemHisPhotoViewModelOnItemViewClickCommand = null;
        int androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcUserGalaxy = 0;
        com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean.ListEntity clubItemHisPhotoViewModelListBean = null;
        // The model is read into a local, so the whole pass uses one instance even if setViewModel
        // replaces it meanwhile.
        com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel androidxDatabindingViewDataBindingSafeUnboxClubItemHisPhotoViewModel = mViewModel;

        androidxDatabindingViewDataBindingSafeUnboxClubItemHisPhotoViewModel = mViewModel;
        // The mask 0x3 joins the viewModel bit and the invalidate bit. After construction the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the pass runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, listBean and the click command both stay null, and the views
                // below are bound to nulls.
                if (androidxDatabindingViewDataBindingSafeUnboxClubItemHisPhotoViewModel != null) {
                    // read mViewModel.listBean
                    clubItemHisPhotoViewModelListBean = androidxDatabindingViewDataBindingSafeUnboxClubItemHisPhotoViewModel.listBean;
                    // read mViewModel.onItemViewClickCommand
                    clubItemHisPhotoViewModelOnItemViewClickCommand = androidxDatabindingViewDataBindingSafeUnboxClubItemHisPhotoViewModel.onItemViewClickCommand;
                }


                if (clubItemHisPhotoViewModelListBean != null) {
                    // read mViewModel.listBean.avatar
                    clubItemHisPhotoViewModelListBeanStringEmpty.avatar = clubItemHisPhotoViewModelListBean.getAvatar();
                    // read mViewModel.listBean.title
                    clubItemHisPhotoViewModelListBeanStringEmpty.title = clubItemHisPhotoViewModelListBean.getTitle();
                    // read mViewModel.listBean.author
                    clubItemHisPhotoViewModelListBeanStringEmpty.author = clubItemHisPhotoViewModelListBean.getAuthor();
                    // read mViewModel.listBean.replyTimes
                    clubItemHisPhotoViewModelListBeanStringEmpty.replyTimes = clubItemHisPhotoViewModelListBean.getReplyTimes();
                    // read mViewModel.listBean.scanTimes
                    clubItemHisPhotoViewModelListBeanStringEmpty.scanTimes = clubItemHisPhotoViewModelListBean.getScanTimes();
                    // read mViewModel.listBean.avatarBg
                    clubItemHisPhotoViewModelListBeanStringEmpty.avatarBg = clubItemHisPhotoViewModelListBean.getAvatarBg();
                }


                // read R.mipmap.club_ic_user_mygalaxy
                androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcUserGalaxy = R.mipmap.club_ic_user_mygalaxy;

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover image and the root layout are both given the same command with false as
            // the third argument, so either view can start the item action.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivCover, clubItemHisPhotoViewModelOnItemViewClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, clubItemHisPhotoViewModelOnItemViewClickCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, clubItemHisPhotoViewModelListBeanStringEmpty.title);
            // The avatar loader gets the club_ic_user_mygalaxy mipmap id in both int arguments and
            // true as the first boolean.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView3, clubItemHisPhotoViewModelListBeanStringEmpty.avatar, androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcUserGalaxy, androidxDatabindingViewDataBindingAndroidIdAndroidRDrawableClubIcUserGalaxy, null, true, false, 0);
            // The background loader gets 0 in both int arguments and false as the first boolean,
            // unlike the avatar call above.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView4, clubItemHisPhotoViewModelListBeanStringEmpty.avatarBg, 0, 0, null, false, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, clubItemHisPhotoViewModelListBeanStringEmpty.author);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, clubItemHisPhotoViewModelListBeanStringEmpty.scanTimes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, clubItemHisPhotoViewModelListBeanStringEmpty.replyTimes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
