/*
 * Binds the no-results search screen: a scroll view that holds two copies of the support item row,
 * one for a chatbot and one for asking a question, plus a help text. Four setters store a chatbot
 * icon, chatbot text and two click listeners, and each one raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads and clears those bits and updates only the views
 * they affect. A row is shown only when its listener is non-null, and the help text only when at
 * least one listener is. Invalidation, pending checks and the lifecycle owner are all passed on to
 * the two included row bindings.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.voc.R;

public class SearchNoResultFoundBindingImpl extends SearchNoResultFoundBinding {

    /**
     * Seven binding slots in all; the view in slot 1 holds two includes of the support item
     * layout, which are bound into slots 3 and 4.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"search_no_result_support_item", "search_no_result_support_item"},
            new int[] {3, 4},
            new int[] {com.samsung.android.voc.R.layout.search_no_result_support_item,
                com.samsung.android.voc.R.layout.search_no_result_support_item});
        // Views that have an id but no binding expression: text goes to slot 5 and centerGuideline
        // to slot 6, so the constructor reads them from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.text, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.centerGuideline, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SearchNoResultFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a seven-element array by slot number;
        // the private constructor casts each slot to its view or row binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchNoResultFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the observer slots that onFieldChange uses: 0 for ask and 1
        // for chatbot.
        super(bindingComponent, root, 2
            , (com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Registers both rows as contained bindings, so their rebind requests are folded into this
        // binding's pass.
        setContainedBinding(this.ask);
        setContainedBinding(this.chatbot);
        // Clears the tags that mapBindings used to find views, and setRootTag records this binding
        // on the root.
        this.helpText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass sets visibility, listeners, icons and text on
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. The other stored bits are 0x1 and 0x2 for
                // changes in the ask and chatbot rows, and 0x4, 0x8, 0x10 and 0x20 for the icon,
                // chatbot listener, chatbot text and ask listener.
                mDirtyFlags = 0x40L;
        }
        chatbot.invalidateAll();
        ask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change that is pending only inside a row still counts, because executeBindings flushes
        // both rows.
        if (chatbot.hasPendingBindings()) {
            return true;
        }
        if (ask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map to the four setters. An unknown id returns false and changes nothing, and a
        // value of the wrong type for a known id fails at the cast.
        if (24 == variableId) {
            setChatBotIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (118 == variableId) {
            setOnChatBotClicked((android.view.View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setChatBotText((java.lang.String) variable);
        }
        else if (117 == variableId) {
            setOnAskClicked((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, raises its bit under the lock that guards mDirtyFlags,
     * notifies observers with the same id that setVariable uses, and requests a rebind; the views
     * change only in the next pass.
     */
    @Override
    public void setChatBotIcon(@Nullable android.graphics.drawable.Drawable ChatBotIcon) {
        this.mChatBotIcon = ChatBotIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setOnChatBotClicked(@Nullable android.view.View.OnClickListener OnChatBotClicked) {
        this.mOnChatBotClicked = OnChatBotClicked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setChatBotText(@Nullable java.lang.String ChatBotText) {
        this.mChatBotText = ChatBotText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setOnAskClicked(@Nullable android.view.View.OnClickListener OnAskClicked) {
        this.mOnAskClicked = OnAskClicked;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The rows get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        chatbot.setLifecycleOwner(lifecycleOwner);
        ask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAsk((com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding) object, fieldId);
            case 1 :
                return onChangeChatbot((com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, raises 0x1 and returns true to request a rebind. No
     * view update below tests 0x1 or 0x2, so these bits only start a pass, which reaches the rows
     * through executeBindingsOn.
     */
    private boolean onChangeAsk(com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding Ask, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as onChangeAsk, but it raises 0x2 for the chatbot row.
     */
    private boolean onChangeChatbot(com.samsung.android.voc.databinding.SearchNoResultSupportItemBinding Chatbot, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable chatBotIcon = mChatBotIcon;
        android.view.View.OnClickListener onChatBotClicked = mOnChatBotClicked;
        java.lang.String chatBotText = mChatBotText;
        android.view.View.OnClickListener onAskClicked = mOnAskClicked;
        boolean isChatbotClicked = false;
        boolean isAskClicked = false;
        int chatbotVisible = 0;
        int askVisible = 0;
        int helpTextViewVisible = 0;

        // 0x68 covers all, the ask listener and the chatbot listener. Any of these can change the
        // help text, so the chatbot listener is read even when its own row bits are clear.
        if ((dirtyFlags & 0x68L) != 0) {
            // read onChatBotClicked != null
            isChatbotClicked = (onChatBotClicked) != (null);
            // Bits from 0x80 up are set only in this local copy and are never stored back. 0x80
            // marks a null chatbot listener and is read further down.
            if((dirtyFlags & 0x68L) != 0) {
                if(isChatbotClicked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x48 limits the chatbot row's visibility to passes where all or its listener
            // changed.
            if((dirtyFlags & 0x48L) != 0) {
                    if(isChatbotClicked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if((dirtyFlags & 0x48L) != 0) {
                    // read onChatBotClicked != null ? View.VISIBLE : View.GONE
                    chatbotVisible = isChatbotClicked ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // read onAskClicked != null
            isAskClicked = (onAskClicked) != (null);
            if((dirtyFlags & 0x60L) != 0) {
                if(isAskClicked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // read onAskClicked != null ? View.VISIBLE : View.GONE
            askVisible = isAskClicked ? View.VISIBLE : View.GONE;
        }
        // the ask listener decides the help text when there is no chatbot listener
        if ((dirtyFlags & 0x80L) != 0) {
            isAskClicked = (onAskClicked) != (null);
            if((dirtyFlags & 0x60L) != 0) {
                if(isAskClicked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Example: after setOnAskClicked(listener) alone, dirty is 0x20. askVisible becomes
        // VISIBLE, the 0x48 tests stay false so the chatbot row is left alone, and isAnyClicked is
        // true, which shows the help text.
        if ((dirtyFlags & 0x68L) != 0) {
            // read onChatBotClicked != null ? true : onAskClicked != null
            boolean isAnyClicked = isChatbotClicked || isAskClicked;
            if((dirtyFlags & 0x68L) != 0) {
                if(isAnyClicked) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            helpTextViewVisible = isAnyClicked ? View.VISIBLE : View.GONE;
        }
        // Visibility and listener are set together, so a row that is made visible always carries
        // the current listener.
        if ((dirtyFlags & 0x60L) != 0) {
            this.ask.getRoot().setVisibility(askVisible);
            this.ask.setOnClick(onAskClicked);
        }
        // The ask row's icon and label come from app resources and are set only on full
        // invalidation, because no setter changes them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ask.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.samsung.android.voc.R.drawable.search_ask_questions));
            this.ask.setText(getRoot().getResources().getString(com.samsung.android.voc.R.string.one_on_one_ask));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.chatbot.getRoot().setVisibility(chatbotVisible);
            this.chatbot.setOnClick(onChatBotClicked);
        }
        // The chatbot icon and text are pushed only when all or their own setter changed; a null
        // value is passed to the row as it is.
        if ((dirtyFlags & 0x44L) != 0) {
            this.chatbot.setIcon(chatBotIcon);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.chatbot.setText(chatBotText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.helpText.setVisibility(helpTextViewVisible);
        }
        // The rows run their pending bindings last, so the values set into them above apply in
        // this same pass.
        executeBindingsOn(chatbot);
        executeBindingsOn(ask);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
