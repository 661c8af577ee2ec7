/*
 * Fills a contest list row from a Contest. setContest, or setVariable with id 34, stores the
 * contest and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings, run later by
 * the binding framework, snapshots those bits; when either is set, it reads the contest's fields
 * once and pushes them into the seven views. The posting dates go from Lithium date strings to
 * milliseconds and then to display text, and three booleans drive the status labels' visibility
 * and the strike-through on the date.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContestListItemBindingImpl extends ContestListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ContestListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven bound views are mapped; slot 0 is the row container itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContestListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is newTV, 2 winnerAnnounceTV, 3 titleTV,
        // 4 the thumbnail, 5 dateTimeTV and 6 endedTV, so these casts must follow the layout's
        // slot numbering.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.attachedFileThumbnailIV.setTag(null);
        this.contestItemView.setTag(null);
        this.dateTimeTV.setTag(null);
        this.endedTV.setTag(null);
        this.newTV.setTag(null);
        this.titleTV.setTag(null);
        this.winnerAnnounceTV.setTag(null);
        setRootTag(root);
        // Queues the first pass so a row created without a contest still binds, with every label
        // gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is cleared down to the
                // single full-rebind bit.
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
        // 34 is the id of the contest variable; any other id is rejected with false.
        if (34 == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setContest that races with this pass
            // leave its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest contest = mContest;
        java.lang.String contestIconUrl = null;
        java.lang.String contestShortTitle = null;
        java.lang.String contestPostingDateEnd = null;
        java.lang.String contestPostingDateStart = null;
        boolean contestWinnerAnnoucned = false;
        boolean contestNew = false;
        boolean contestEnded = false;
        int contestWinnerAnnoucnedVisibility = 0;
        int contestNewVisibility = 0;
        int contestEndedVisibility = 0;
        java.lang.String contestPostingPeriod = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null contest every string stays null and every flag false, so all three
                // labels become GONE and the date is not struck through.
                if (contest != null) {
                    // read contest.iconUrl
                    contestIconUrl = contest.iconUrl;
                    // read contest.shortTitle
                    contestShortTitle = contest.shortTitle;
                    // read contest.postingDateEnd
                    contestPostingDateEnd = contest.postingDateEnd;
                    // read contest.isWinnerAnnoucned()
                    contestWinnerAnnoucned = contest.isWinnerAnnoucned();
                    // read contest.isNew()
                    contestNew = contest.isNew();
                    // read contest.isEnded()
                    contestEnded = contest.isEnded();
                    // read contest.postingDateStart
                    contestPostingDateStart = contest.postingDateStart;
                }

                // These bits are set only on the local copy and record which side of each
                // visibility choice was taken; mDirtyFlags is not touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(contestWinnerAnnoucned) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(contestNew) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(contestEnded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read DateUtil.getMilliSecFromLithiumDate(contest.postingDateEnd)
                long postingDateEndMillis = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(contestPostingDateEnd);
                // read contest.isWinnerAnnoucned() ? View.VISIBLE : View.GONE
                contestWinnerAnnoucnedVisibility = (contestWinnerAnnoucned) ? (android.view.View.VISIBLE):(android.view.View.GONE);
                // read contest.isNew() ? View.VISIBLE : View.GONE
                contestNewVisibility = (contestNew) ? (android.view.View.VISIBLE):(android.view.View.GONE);
                // read contest.isEnded() ? View.VISIBLE : View.GONE
                contestEndedVisibility = (contestEnded) ? (android.view.View.VISIBLE):(android.view.View.GONE);
                // read DateUtil.getMilliSecFromLithiumDate(contest.postingDateStart)
                long postingDateStartMillis = com.samsung.android.voc.common.util.DateUtil.getMilliSecFromLithiumDate(contestPostingDateStart);
                // The end date is formatted here and the start date inline below; if they display
                // as A and B, dateTimeTV gets the text "A ~ B".
                java.lang.String postingDateEndDisplay = com.samsung.android.voc.common.util.DateUtil.getDisplayDate(postingDateEndMillis);
                // "start ~ end"
                contestPostingPeriod = (com.samsung.android.voc.common.util.DateUtil.getDisplayDate(postingDateStartMillis) + (" ~ ")) + (postingDateEndDisplay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The thumbnail loader receives the icon URL, which is null when there is no contest.
            com.samsung.android.voc.community.ui.util.PostImageLoaderKt.loadContestThumbnail(this.attachedFileThumbnailIV, contestIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeTV, contestPostingPeriod);
            // An ended contest keeps its period visible but struck through, while endedTV is made
            // visible below.
            com.samsung.android.voc.common.util.DataBindingUtil.setTextStrikeThrough(this.dateTimeTV, contestEnded);
            this.endedTV.setVisibility(contestEndedVisibility);
            this.newTV.setVisibility(contestNewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, contestShortTitle);
            // The winner label shows only when isWinnerAnnoucned returns true; the new and ended
            // labels follow the same rule of VISIBLE for true and GONE for false.
            this.winnerAnnounceTV.setVisibility(contestWinnerAnnoucnedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
