/*
 * Binds one board summary row to a ProfileBoardName: the board's name, its numeric value, a
 * progress bar, a new-item marker and the enabled state of the row's root layout. The constructor
 * looks up five views and then invalidates everything. setBoard stores the board, sets dirty bit
 * 0x1 and asks for a rebind. On the next pass executeBindings reads the board once and pushes
 * every derived text, colour and visibility to the views. Bit 0x2 means "rebind all" and bit 0x1
 * means "board changed"; either one causes a full rebind.
 */
package com.samsung.android.community.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.samsung.android.community.mypage.ProfileBoardName;

public class MyCommunityBoardBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    public final View notification;
    @NonNull
    public final android.widget.TextView value;
    private ProfileBoardName mBoard;

    public MyCommunityBoardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 are the root, value text, progress bar, description text and notification
        // view; the tags are cleared once each view has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.description = (android.widget.TextView) bindings[3];
        this.description.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.notification = (View) bindings[4];
        this.notification.setTag(null);
        this.value = (android.widget.TextView) bindings[1];
        this.value.setTag(null);
        setRootTag(root);
        // Starts from the "rebind all" state so the first pass fills the views even if setBoard is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with only the "rebind all" bit; executeBindings
                // treats it the same as a board change because both fall inside the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the flags under the same lock that the setters use means a change made on
            // another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the same id that setBoard passes to notifyPropertyChanged; any
            // other id is reported as not set so the caller can tell that the layout has no such
            // variable.
            case 4 :
                setBoard((ProfileBoardName) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBoard(@Nullable ProfileBoardName Board) {
        this.mBoard = Board;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the board property changed; the rebind request that
        // follows schedules executeBindings instead of running it right away.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ProfileBoardName getBoard() {
        return mBoard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, because the super constructor was given a field count of
        // 0, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setBoard call made while the views
        // are being updated sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileBoardName board = mBoard;
        int boardValue = 0;
        boolean boardIsSelected = false;
        java.lang.CharSequence boardName = null;
        boolean boardHasNew = false;
        boolean boardValuePositive = false;
        boolean boardValueNotNegative = false;
        boolean boardValueNegative = false;
        java.lang.String stringValueOfBoardValue = null;
        int descriptionTextColor = 0;
        int valueTextColor = 0;
        int notificationVisibility = 0;
        boolean rootEnabled = false;
        int valueVisibility = 0;
        int progressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null board keeps the defaults: value 0, not selected, name null, no new items.
                // That shows the text "0" with the progress bar hidden and the row disabled.
                if (board != null) {
                    // read board.value
                    boardValue = board.getValue();
                    // read board.isSelected
                    boardIsSelected = board.getSelected();
                    // read board.name
                    boardName = board.getName();
                    // read board.hasNew
                    boardHasNew = board.getHasNew();
                }
            // These bits change only the local copy and record which branch of each condition was
            // taken; mDirtyFlags is not touched.
            if ((dirtyFlags & 0x3L) != 0) {
                if(boardIsSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(boardHasNew) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read board.value > 0
                boardValuePositive = (boardValue) > (0);
                // read board.value >= 0
                boardValueNotNegative = (boardValue) >= (0);
                // read String.valueOf(board.value)
                stringValueOfBoardValue = java.lang.String.valueOf(boardValue);
                // read board.value < 0
                boardValueNegative = (boardValue) < (0);
                // read board.isSelected ? 0xFF00B3E3 : 0xFF979797
                descriptionTextColor = ((boardIsSelected) ? (-16731165) : (-6842473));
                // read board.isSelected ? 0xFF00B3E3 : 0xFF252525
                valueTextColor = ((boardIsSelected) ? (-16731165) : (-14342875));
                // read (board.hasNew) ? (View.VISIBLE) : (View.GONE)
                notificationVisibility = ((boardHasNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(boardValuePositive) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(boardValueNotNegative) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(boardValueNegative) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read board.value > 0 ? true : false
                rootEnabled = boardValuePositive;
                // read board.value >= 0 ? View.VISIBLE : View.INVISIBLE
                valueVisibility = ((boardValueNotNegative) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read board.value < 0 ? View.VISIBLE : View.INVISIBLE
                progressVisibility = ((boardValueNegative) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // All views are written together, and only when a board change or full invalidation was
        // pending; the board is read once per pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.description, boardName);
            this.description.setTextColor(descriptionTextColor);
            this.mboundView0.setEnabled(rootEnabled);
            this.mboundView2.setVisibility(progressVisibility);
            this.notification.setVisibility(notificationVisibility);
            TextViewBindingAdapter.setText(this.value, stringValueOfBoardValue);
            this.value.setTextColor(valueTextColor);
            this.value.setVisibility(valueVisibility);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static MyCommunityBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyCommunityBoardBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the my_community_board layout and creates this binding through DataBindingUtil.
        return android.databinding.DataBindingUtil.<MyCommunityBoardBinding>inflate(inflater, com.samsung.android.community.R.layout.my_community_board, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyCommunityBoardBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag written into the layout must match exactly; otherwise the view was not
        // inflated from this layout and the fixed slot positions would not hold.
        if (!"layout/my_community_board_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCommunityBoardBinding(bindingComponent, view);
    }
}
