/*
 * Builds the home card list from the publisher's ordered menu ids; each id has one presenter and
 * its own view type. Ids whose data is already present become rows at once. Empty ids are watched
 * until data arrives, but only Store and Theme or ids with newer server data. Presenters call
 * showItem and dismissItem to add or drop rows, and every insert keeps menu order. Server
 * timestamps from the cached Greeting response decide when data is fetched again.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RewardsHomeAdapter extends RecyclerView.Adapter<RewardsHomeAdapter.HomeViewHolder>
        implements RewardsHomeCardPresenter.HomeCardListener {
    private static final String TAG = RewardsHomeAdapter.class.getSimpleName();
    /**
     * Server update time per id, filled by setServerUpdatedTime; a missing entry is read as 0.
     */
    private EnumMap<RequestId, Long> mServerUpdatedTime = new EnumMap<>(RequestId.class);
    /**
     * One presenter per id, created once and kept until the adapter is detached.
     */
    private EnumMap<RequestId, RewardsHomeCardPresenter> mPresenters = new EnumMap<>(RequestId.class);
    private Context context;

    /**
     * Menu order from the last rebuild. mIds holds the visible subset in the same relative order,
     * and mEmptyIds holds the ids still waiting for data.
     */
    private ArrayList<RequestId> mDefaultIds = new ArrayList<>();
    private ArrayList<RequestId> mIds = new ArrayList<>();
    private ArrayList<RequestId> mEmptyIds = new ArrayList<>();
    /**
     * Watchers for empty ids. They are disposed when the id is shown or the adapter is detached.
     */
    private EnumMap<RequestId, Disposable> mDisposableHashMap = new EnumMap<>(RequestId.class);

    public RewardsHomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        LogUtil.v(TAG, "onDetachedFromRecyclerView");
        for (Map.Entry<RequestId, RewardsHomeCardPresenter> entry : mPresenters.entrySet()) {
            entry.getValue().onDestroyView();
        }

        for (Map.Entry<RequestId, Disposable> entry : mDisposableHashMap.entrySet()) {
            entry.getValue().dispose();
        }
        mDisposableHashMap.clear();

        mPresenters.clear();
    }

    public void refreshHomeMenus() {
        List<RequestId> homeMenus = RewardsDataPublisher.getInstance().getHomeMenus();
        LogUtil.i(TAG, "refreshHomeMenus " + homeMenus.size() + " / " + mIds.size());

        // Timestamps must be read before the loop below, which checks them through
        // needToUpdateIfEmpty.
        setServerUpdatedTime();

        // The old row count is taken before mIds is cleared, so the removal covers every old row.
        int size = mIds.size();
        // Rebuilds only when the menu differs in content or order, e.g. [Redeem, Coupons] versus
        // [Coupons, Redeem]. An identical menu leaves rows and presenters untouched.
        if (!Arrays.equals(homeMenus.toArray(), mDefaultIds.toArray())) {
            mDefaultIds.clear();
            mDefaultIds.addAll(homeMenus);

            notifyItemRangeRemoved(0, size);
            mIds.clear();
            mEmptyIds.clear();

            RewardsDataPublisher publisher = RewardsDataPublisher.getInstance();
            for (RequestId id : mDefaultIds) {
                // An empty id with no newer server data goes into neither list and gets no row and
                // no watcher.
                if (publisher.isEmpty(id)) {
                    if (needToUpdateIfEmpty(id)) {
                        mEmptyIds.add(id);
                    }
                } else {
                    mIds.add(id);
                }
            }

            LogUtil.d(TAG, "EmptyCount : " + mEmptyIds.size() + ", NormalCount : " + mIds.size());

            // Empty ids get presenters too, so onCreateViewHolder finds one when showItem inserts
            // them later.
            createPresenters(mEmptyIds);
            createPresenters(mIds);

            if (!mEmptyIds.isEmpty()) {
                refreshEmptyView();
            }

            notifyItemRangeInserted(0, mIds.size());
        }
    }

    /**
     * Asks the publisher to fetch again each menu id whose server time is newer than its saved
     * time. For example, server 2000 and saved 1500 starts a request, but equal times do not.
     */
    public void checkTimeAndUpdate() {
        PropertyPlainUtil propertyUtil = PropertyPlainUtil.getInstance();
        RewardsDataPublisher publisher = RewardsDataPublisher.getInstance();

        for (RequestId id : mDefaultIds) {
            Long updatedTime = mServerUpdatedTime.get(id);
            long serverTime = (updatedTime != null) ? updatedTime : 0L;

            long saveTime = propertyUtil.getHomeUpdatedTime(id);

            LogUtil.d(TAG, "checkTimeAndUpdate " + id + " / " + serverTime + " / " + saveTime);

            if (serverTime > saveTime) {
                LogUtil.d(TAG, "checkTimeAndUpdate requestUpdate " + id);
                publisher.requestUpdate(id);
            }
        }
    }

    /**
     * Subscribes to each empty id's stream with a request. Once the publisher holds data for the
     * id, the id leaves mEmptyIds and showItem inserts it, which also disposes this watcher.
     */
    private void refreshEmptyView() {
        RewardsDataPublisher publisher = RewardsDataPublisher.getInstance();
        for (RequestId id : mEmptyIds) {
            Disposable disposable = publisher.getSubjectWithRequest(id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                        if (!publisher.isEmpty(id)) {
                            LogUtil.d(TAG, "Empty -> Normal " + id);
                            if (!mIds.contains(id)) {
                                mEmptyIds.remove(id);
                                showItem(id);
                            }
                        }
                    }, t -> LogUtil.w(TAG, "refreshEmptyView " + t));
            // Replacing an id's entry disposes its older watcher, so a repeat call never leaves
            // two running for one id.
            Disposable previous = mDisposableHashMap.put(id, disposable);
            if (previous != null) {
                previous.dispose();
            }
        }
    }

    /**
     * Only Redeem, Coupons, Store and Theme get a presenter, and onCreateViewHolder needs one for
     * every id in mIds. Presenters that already exist are kept.
     */
    private void createPresenters(ArrayList<RequestId> datas) {
        for (RequestId id : datas) {
            if (!mPresenters.containsKey(id)) {
                switch (id) {
                    case Redeem:
                        mPresenters.put(id, new RewardsHomeRedeemPresenter(this));
                        break;
                    case Coupons:
                        mPresenters.put(id, new RewardsHomeCouponsPresenter(this));
                        break;
                    case Store:
                        mPresenters.put(id, new RewardsHomeStorePresenter(this));
                        break;
                    case Theme:
                        mPresenters.put(id, new RewardsHomeThemePresenter(this));
                        break;
                }
            }
        }
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the id's integer from getItemViewType, turned back into the id.
        RequestId id = RequestId.valueOf(viewType);
        LogUtil.i(TAG, "onCreateViewHolder " + id);

        RewardsHomeCardPresenter presenter = mPresenters.get(id);
        View view = presenter.createView(context, null);
        Long updatedTime = mServerUpdatedTime.get(id);
        // Starts the card's load. An unknown server time is passed as 0, so saved data with a time
        // of 0 or more is taken from cache.
        presenter.requestUpdateView((updatedTime != null) ? updatedTime : 0L);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new HomeViewHolder(presenter, view, id);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // Nothing to bind here, because each id has its own view type and its presenter fills the
        // view itself.
        LogUtil.v(TAG, "onBindViewHolder " + position + " : " + holder.mId);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < mIds.size()) {
            return mIds.get(position).toInteger();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mIds.size();
    }

    @Override
    public void showItem(RequestId id) {
        LogUtil.i(TAG, "showItem " + id + " / " + mIds.size());
        if (mIds.contains(id)) {
            return;
        }

        // Inserts after each leading visible id that comes earlier in the menu. With menu [Redeem,
        // Coupons, Store, Theme] and rows [Redeem, Theme], showItem(Store) has order 2. Redeem
        // counts and Theme stops the scan, so Store goes to position 1. An id that is not in the
        // menu is not inserted.
        int order = mDefaultIds.indexOf(id);
        if (order >= 0 && !mIds.contains(id)) {
            int position = 0;
            for (RequestId requestId : mIds) {
                if (mDefaultIds.indexOf(requestId) < order) {
                    position++;
                } else {
                    break;
                }
            }
            mIds.add(position, id);
            notifyItemInserted(position);
            // An insert before the end also refreshes all rows.
            if (position < mIds.size() - 1) {
                notifyDataSetChanged();
            }
        }

        // Once the id is shown, its empty-state watcher is stopped.
        if (mDisposableHashMap.containsKey(id)) {
            Disposable disposable = mDisposableHashMap.remove(id);
            Objects.requireNonNull(disposable).dispose();
        }

    }

    @Override
    public void dismissItem(RequestId id) {
        // Only a visible row is removed. The id does not return to mEmptyIds, so nothing watches
        // it afterwards.
        int order = mIds.indexOf(id);
        if (order >= 0) {
            mIds.remove(order);
            notifyItemRemoved(order);
            notifyItemChanged(order);
            LogUtil.d(TAG, "dismissItem " + id + " is removed");
        }
    }

    /**
     * Reads the cached Greeting JSON. If it parses to nothing or has no timestamps, the old times
     * stay.
     */
    private void setServerUpdatedTime() {
        LogUtil.d(TAG, "setServerUpdatedTime");
        String json = RewardsDataPublisher.getInstance().getCachedData(RequestId.Greeting);
        HomeInfoResp resp = new Gson().fromJson(json, HomeInfoResp.class);
        if (resp != null && resp.timestamps != null) {
            mServerUpdatedTime.put(RequestId.FunctionInfo, resp.timestamps.function);
            mServerUpdatedTime.put(RequestId.Coupons, resp.timestamps.coupon);
            mServerUpdatedTime.put(RequestId.Redeem, resp.timestamps.redeem);
            // Store and Theme get no server time, so they are set to 24 hours before now.
            mServerUpdatedTime.put(RequestId.Store, System.currentTimeMillis() - 86400000L);
            mServerUpdatedTime.put(RequestId.Theme, System.currentTimeMillis() - 86400000L);
        }
    }

    /**
     * Store and Theme are always watched when empty. Other ids are watched only when the saved
     * time is older than the server's, e.g. saved 100 and server 200.
     */
    private boolean needToUpdateIfEmpty(RequestId id) {
        PropertyPlainUtil propertyUtil = PropertyPlainUtil.getInstance();
        if (id == RequestId.Store || id == RequestId.Theme) {
            return true;
        }

        Long serverUpdatedTime = mServerUpdatedTime.get(id);
        long serverTime = (serverUpdatedTime != null) ? serverUpdatedTime : 0L;
        long saveTime = propertyUtil.getHomeUpdatedTime(id);
        return saveTime < serverTime;
    }

    static class HomeViewHolder extends RecyclerView.ViewHolder {
        RequestId mId;
        RewardsHomeCardPresenter mPresenter;

        HomeViewHolder(RewardsHomeCardPresenter presenter, View view, RequestId id) {
            super(view);
            mId = id;
            mPresenter = presenter;
        }
    }
}
