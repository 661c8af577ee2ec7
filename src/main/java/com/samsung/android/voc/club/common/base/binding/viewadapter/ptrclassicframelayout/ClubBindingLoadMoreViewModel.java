/*
 * The list's owner drives the footer through onLoadMoreNext, onLoadMoreComplete and
 * onLoadMoreError. Each goes through setStatus, which records the state, updates the bound spinner
 * and tip text, and calls the owner back with the new code. A tap on the tip in the failed state
 * asks the owner to load again through onLoadMoreClick.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.ptrclassicframelayout;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;

/**
 * The load-more footer of the club's lists (club_binding_loadmore_default_footer): loading, more
 * to load, failed (a tap loads again) or all loaded; each state is reported to the list's owner
 * (12 more to load, 13 failed, as the owners read them).
 */
public class ClubBindingLoadMoreViewModel extends BaseViewModel {

    public static final int STATUS_LOADING = 11;
    public static final int STATUS_MORE = 12;
    public static final int STATUS_ERROR = 13;
    public static final int STATUS_NO_MORE = 14;

    public final ObservableInt progressing = new ObservableInt(View.GONE);
    /**
     * Starts visible, and nothing here changes it.
     */
    public final ObservableInt footShow = new ObservableInt(View.VISIBLE);
    public final ObservableField<String> loadMoreTip = new ObservableField<>();

    private final ClubLoadeMoreViewModelToImpl owner;
    /**
     * Starts as more to load, with the tip set in the constructor, but the owner is not called for
     * this first state.
     */
    private int status = STATUS_MORE;

    public ClubBindingLoadMoreViewModel(Context context, ClubLoadeMoreViewModelToImpl owner) {
        super(context);
        this.owner = owner;
        loadMoreTip.set(context.getString(R.string.club_click_load_more));
    }

    /** A tap on the tip loads again after a failure. */
    public BindingCommand onLoadMoreClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Taps while loading, with more to load, or when all is loaded do nothing.
            if (status == STATUS_ERROR) {
                owner.onLoadMoreClick();
            }
        }
    });

    /** The footer spans all columns of a staggered grid. */
    public BindingCommand<View> onSetFullSpanCommand = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            // Layout params of other layout managers are left as they are.
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            }
        }
    });

    public void onLoadMoreNext() {
        setStatus(STATUS_LOADING, View.VISIBLE, R.string.club_loading);
    }

    public void onLoadMoreComplete(boolean hasMore) {
        // hasMore picks the state: true shows the tap tip (12), false the all-loaded text (14);
        // the spinner hides either way.
        if (hasMore) {
            setStatus(STATUS_MORE, View.GONE, R.string.club_click_load_more);
        } else {
            setStatus(STATUS_NO_MORE, View.GONE, R.string.club_load_no_more);
        }
    }

    public void onLoadMoreError() {
        setStatus(STATUS_ERROR, View.GONE, R.string.club_load_error);
    }

    private void setStatus(int newStatus, int progressVisibility, int tip) {
        status = newStatus;
        progressing.set(progressVisibility);
        loadMoreTip.set(context.getString(tip));
        // The owner hears every call, even one that repeats the current state.
        owner.onSetLoadingStatus(newStatus);
    }
}
