/*
 * Binds one private-message note row: a Note supplies the sender avatar URL and the body text, and
 * a boolean picks one of two color schemes for the row background, the time and title text, and an
 * alpha for the time. Each setter stores its value, sets a dirty bit (0x1 for the note, 0x2 for
 * the boolean) and requests a rebind, while invalidateAll sets 0x4. executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose inputs changed. The
 * constructor maps seven views from the inflated root and then calls invalidateAll, so the first
 * pass binds everything.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class PrivateMessageDetailNoteItemBindingImpl extends PrivateMessageDetailNoteItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider and the option button are found by resource id and put in slots 5 and 6, the
        // slots the private constructor reads them from.
        sViewsWithIds.put(R.id.dateDivider, 5);
        sViewsWithIds.put(R.id.option, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public PrivateMessageDetailNoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 7 must cover the highest index read below, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrivateMessageDetailNoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are resolved, and setRootTag then ties the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks a full invalidation so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x4 alone is enough because both
                // masks tested in executeBindings, 0x5 and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or an invalidation has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by variable id: 114 goes to the note setter, 76 to the boolean setter, and
     * any other id returns false so the caller learns this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (114 == variableId) {
            setNote((com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note) variable);
        }
        else if (76 == variableId) {
            setIsMyNote((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0x1 is set and the rebind is requested, so the next binding
     * pass reads the new note.
     */
    public void setNote(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    public void setIsMyNote(boolean IsMyNote) {
        this.mIsMyNote = IsMyNote;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the base class gets a local field count of 0), so there
     * is nothing here that could trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called while binding runs marks
        // fresh work instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.Note note = mNote;
        boolean isMyNote = mIsMyNote;
        java.lang.String noteSenderAvatarUrl = null;
        java.lang.String noteBody = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.Sender noteSender = null;
        int titleIsMyNoteTitleColorG = 0;
        float isMyNoteTitleAlpha = 0;
        int isMyNoteTimeColorG = 0;
        int containerSelfPrivateMessageDetailNoteItemBackgroundColorTdh = 0;

        // Mask 0x5 means the note changed (0x1) or everything was invalidated (0x4). Example:
        // after only setIsMyNote the flags are 0x2, and 0x2 & 0x5 = 0, so the avatar and body are
        // not reread.
        if ((dirtyFlags & 0x5l) != 0) {



                // A null note, or a note with a null sender, leaves the avatar URL and possibly
                // the body null, and those nulls are passed on as they are.
                if (note != null) {
                    // read note.sender
                    noteSender = note.getSender();
                    // read note.body
                    noteBody = note.getBody();
                }


                if (noteSender != null) {
                    // read note.sender.avatarUrl
                    noteSenderAvatarUrl = noteSender.getAvatarUrl();
                }
        }
        // Mask 0x6 means the boolean changed (0x2) or everything was invalidated. When true:
        // background tdh, title and link color g, time color g, time alpha 0.8; when false:
        // sep_item_background, text_color_common_1 for the title, text_color_common_3 for the
        // time, alpha 1.0.
        if ((dirtyFlags & 0x6l) != 0) {



                if(isMyNote) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }


                // read isMyNote ? @color/g : @color/text_color_common_1
                titleIsMyNoteTitleColorG = ((isMyNote) ? (getColorFromResource(title, R.color.g)) : (getColorFromResource(title, R.color.text_color_common_1)));
                // read isMyNote ? 0.8f : 1.0f
                isMyNoteTitleAlpha = ((isMyNote) ? (0.8f) : (1.0f));
                // read isMyNote ? @color/g : @color/text_color_common_3
                isMyNoteTimeColorG = ((isMyNote) ? (getColorFromResource(time, R.color.g)) : (getColorFromResource(time, R.color.text_color_common_3)));
                // read isMyNote ? @color/tdh : @color/sep_item_background
                containerSelfPrivateMessageDetailNoteItemBackgroundColorTdh = ((isMyNote) ? (getColorFromResource(containerLayout, R.color.tdh)): (getColorFromResource(containerLayout, R.color.sep_item_background)));
        }
        if ((dirtyFlags & 0x6l) != 0) {

            // The background is a color int, so it is wrapped in a Drawable before being set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(containerSelfPrivateMessageDetailNoteItemBackgroundColorTdh));
            this.time.setTextColor(isMyNoteTimeColorG);
            this.title.setTextColor(titleIsMyNoteTitleColorG);
            this.title.setLinkTextColor(titleIsMyNoteTitleColorG);
        // View.setAlpha exists only from API level 11, so on older builds the time keeps its
        // default alpha.
        if (getBuildSdkInt() >= 11) {

            this.time.setAlpha(isMyNoteTitleAlpha);
        }
        }
        // Same 0x5 test as above; loadAvatarImg receives a null URL whenever the note or its
        // sender is null.
        if ((dirtyFlags & 0x5l) != 0) {

            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.thumbnail, noteSenderAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, noteBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
