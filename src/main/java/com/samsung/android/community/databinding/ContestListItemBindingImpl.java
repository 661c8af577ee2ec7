/*
 * Binds one contest row by pushing a Contest object's icon URL, short title, posting period, and
 * its ended, new and winner-announced states into a CardView-rooted item layout. A caller hands
 * over the contest through setContest or setVariable, which sets a dirty bit and schedules a
 * rebind. executeBindings later snapshots and clears the bits under the instance lock, reads the
 * contest's fields once, derives the visibilities and the period text, and writes them to the
 * views. The setters, invalidateAll and executeBindings share mDirtyFlags, and each changes it
 * only inside synchronized(this).
 */
package com.samsung.android.community.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.community.BR;
import com.samsung.android.community.R;

public class ContestListItemBindingImpl extends ContestListItemBinding  {

    /**
     * The item has no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 7 of the bindings array is the view with id contestItemView; slots 0 to 6 are found
     * through their layout tags, which gives the count of 8 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contestItemView, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ContestListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all eight views into one array in a single walk of the view tree, then the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContestListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so the
        // bound views carry no binding tags after construction.
        this.attachedFileThumbnailIV.setTag(null);
        this.dateTimeTV.setTag(null);
        this.endedTV.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.newTV.setTag(null);
        this.titleTV.setTag(null);
        this.winnerAnnounceTV.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Makes the first pass bind every view by replacing the all-ones initial flag value with
        // the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; plain assignment drops a pending 0x1 bit
                // because 0x2 already covers every view.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; the views change when that pass runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate bit from construction, means executeBindings
            // has not yet consumed the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout.
        if (BR.contest == variableId) {
            setContest((com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContest(@Nullable com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest Contest) {
        this.mContest = Contest;
        synchronized(this) {
            // Bit 0x1 marks the contest as changed; together with 0x2 it forms the 0x3 mask that
            // gates every step of executeBindings.
            mDirtyFlags |= 0x1L;
        }
                // Listeners on this binding learn of the new contest first; the rebind request
                // then lets the views catch up on the next pass.
                notifyPropertyChanged(BR.contest);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every change report because no observable fields were registered.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean contestIsEnded = false;
        int contestIsEndedInt2 = 0;
        int contestIsWinnerAnnoucnedInt1 = 0;
        int contestIsNewInt1 = 0;
        boolean contestIsNew = false;
        long contestPostingDateEndConvertedTimeMilliSecLong = 0;
        java.lang.String contestPostingDateStart = null;
        java.lang.String stringValueOfContestPostingDateStart = null;
        java.lang.String contestPostingDateEndConvertedTimeMilliSec = null;
        boolean contestIsWinnerAnnoucned = false;
        java.lang.String contestPostingDateEnd = null;
        java.lang.String contestIconUrl = null;
        long contestPostingDateStartConvertedTimeMilliSecLong = 0;
        java.lang.String contestShortTitle = null;
        // The field is read once into a local so the whole pass works from one contest reference,
        // even if setContest runs meanwhile.
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest contest = mContest;
        java.lang.String contestPostingPeriod = null;

        // Snapshot and clear happen under the lock, so a bit set by a setter during this pass
        // survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A contest change (0x1) and a full invalidate (0x2) both pass this 0x3 mask, so every
        // block below runs together on either trigger.
        if ((dirtyFlags & 0x3L) != 0) {
                if(contest != null) {
                    // read contest.iconUrl
                    contestIconUrl = contest.iconUrl;
                    // read contest.shortTitle
                    contestShortTitle = contest.shortTitle;
                    // read contest.postingDateEnd
                    contestPostingDateEnd = contest.postingDateEnd;
                    // read contest.isWinnerAnnoucned()
                    contestIsWinnerAnnoucned = contest.isWinnerAnnoucned();
                    // read contest.isNew()
                    contestIsNew = contest.isNew();
                    // read contest.isEnded()
                    contestIsEnded = contest.isEnded();
                    // read contest.postingDateStart
                    contestPostingDateStart = contest.postingDateStart;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read DateUtil.getMilliSecFromLithiumDate(contest.postingDateEnd)
            contestPostingDateEndConvertedTimeMilliSecLong = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(contestPostingDateEnd);
            // Bits 0x4 to 0x80 record which side of each boolean was taken; they are set only on
            // the local copy and vanish when the method returns.
            if(contestIsWinnerAnnoucned) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if(contestIsNew) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if(contestIsEnded) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: isWinnerAnnoucned() true gives VISIBLE for winnerAnnounceTV; false
                // gives GONE, which also frees its layout space.
                if (contestIsWinnerAnnoucned) {
                        contestIsWinnerAnnoucnedInt1 = android.view.View.VISIBLE;
                }
                else {
                        contestIsWinnerAnnoucnedInt1 = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (contestIsNew) {
                        contestIsNewInt1 = android.view.View.VISIBLE;
                }
                else {
                        contestIsNewInt1 = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                if (contestIsEnded) {
                        contestIsEndedInt2 = android.view.View.VISIBLE;
                }
                else {
                        contestIsEndedInt2 = android.view.View.GONE;
                }
        }
        // The start date string is parsed to milliseconds and reformatted for display, reusing
        // contestPostingDateStart to hold the formatted text; the end date, parsed earlier, is
        // formatted the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            // read DateUtil.getMilliSecFromLithiumDate(contest.postingDateStart)
            contestPostingDateStartConvertedTimeMilliSecLong = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(contestPostingDateStart);
            // read DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(contest.postingDateStart))
            contestPostingDateStart = com.samsung.android.voc.common.util.DateUtil.getDisplayDate(contestPostingDateStartConvertedTimeMilliSecLong);
            // read DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(contest.postingDateEnd))
            contestPostingDateEndConvertedTimeMilliSec = com.samsung.android.voc.common.util.DateUtil.getDisplayDate(contestPostingDateEndConvertedTimeMilliSecLong);

            // posting period shown as "start ~ end"
            stringValueOfContestPostingDateStart = (contestPostingDateStart) + (" ~ ");
            // Example: formatted dates A and B first give "A ~ ", then "A ~ B" once the end text
            // is appended.
            contestPostingPeriod = (stringValueOfContestPostingDateStart) + (contestPostingDateEndConvertedTimeMilliSec);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Image loading for the icon is delegated to setThumbnail with the raw URL, which is
            // null when the contest is null.
            com.samsung.android.voc.common.util.DataBindingUtil.setThumbnail(this.attachedFileThumbnailIV, contestIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeTV, contestPostingPeriod);
            // An ended contest keeps its period text but struck through, while endedTV turns
            // VISIBLE next to it.
            com.samsung.android.voc.common.util.DataBindingUtil.setTextStrikeThrough(this.dateTimeTV, contestIsEnded);
            this.endedTV.setVisibility(contestIsEndedInt2);
            this.newTV.setVisibility(contestIsNewInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, contestShortTitle);
            this.winnerAnnounceTV.setVisibility(contestIsWinnerAnnoucnedInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
