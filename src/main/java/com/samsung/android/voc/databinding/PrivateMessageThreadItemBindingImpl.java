/*
 * Binds one message-thread row. setItem stores a MessageThreadWrapper and sets bit 0x1;
 * executeBindings then walks from the item to its thread, conversant, latest message and level
 * info, checking for null at each step, and writes the subject, nickname, level name, body
 * summary, avatar and sent time into the row. Nothing is observed, so the row refreshes only after
 * setItem or invalidateAll.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrivateMessageThreadItemBindingImpl extends PrivateMessageThreadItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; checkable and red_dot get slots 7 and 8 because they
        // carry ids but no expressions, so this binding never writes to them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkable, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.red_dot, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrivateMessageThreadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 6 are the bound views, and 7 and 8 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PrivateMessageThreadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Marker tags are cleared only on the root and the six views this binding writes to.
        this.latestMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.rank.setTag(null);
        this.sender.setTag(null);
        this.sentTime.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x2, the full-refresh bit; together with the item bit it forms the 0x3 mask that
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (95 == variableId) {
            setItem((com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.LevelInfo levelInfo = null;
        java.lang.String senderGetNickname = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.LatestMessage latestMessage = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.Sender sender = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThreadWrapper item = mItem;
        java.lang.String latestMessageGetBodySummary = null;
        java.lang.String latestMessageGetSentTime = null;
        java.lang.String levelInfoGetLevelName = null;
        java.lang.String threadGetSubject = null;
        com.samsung.android.voc.libnetwork.network.lithium.data.resp.MessageThread thread = null;
        java.lang.String senderGetAvatarUrl = null;

        // A missing link leaves everything below it null. Example: a thread with no conversant
        // still sets the subject and the latest-message text, but passes null for the nickname,
        // avatar URL and level name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.thread
                    thread = item.getThread();
                }


                if (thread != null) {
                    // read item.thread.conversant
                    sender = thread.getConversant();
                    // read item.thread.subject
                    threadGetSubject = thread.getSubject();
                    // read item.thread.latestMessage
                    latestMessage = thread.getLatestMessage();
                }


                if (sender != null) {
                    // read item.thread.conversant.nickname
                    senderGetNickname = sender.getNickname();
                    // read item.thread.conversant.avatarUrl
                    senderGetAvatarUrl = sender.getAvatarUrl();
                    // read item.thread.conversant.levelInfo
                    levelInfo = sender.getLevelInfo();
                }


                if (latestMessage != null) {
                    // read item.thread.latestMessage.sentTime
                    latestMessageGetSentTime = latestMessage.getSentTime();
                    // read item.thread.latestMessage.bodySummary
                    latestMessageGetBodySummary = latestMessage.getBodySummary();
                }


                if (levelInfo != null) {
                    // read item.thread.conversant.levelInfo.levelName
                    levelInfoGetLevelName = levelInfo.getLevelName();
                }
        }
        // All six views are written whenever either bit is set, since every value comes from the
        // item.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.latestMessage, latestMessageGetBodySummary);
            // The avatar URL, possibly null, goes to a project helper together with a false flag.
            com.samsung.android.voc.common.util.DataBindingUtil.loadAvatarImg(this.profileImage, senderGetAvatarUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rank, levelInfoGetLevelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sender, senderGetNickname);
            // The raw sent-time string goes to MessageThreadViewHolder.setMessageSentType rather
            // than straight into the TextView.
            com.samsung.android.voc.community.privatemessage.threads.ui.viewholder.MessageThreadViewHolder.setMessageSentType(this.sentTime, latestMessageGetSentTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, threadGetSubject);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
