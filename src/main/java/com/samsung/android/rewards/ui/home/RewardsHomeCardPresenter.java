/*
 * Base for home cards. It loads one request id's JSON through the data publisher, parses it
 * according to the id and fills the card's view on the main thread. createView must run first,
 * because it creates the new disposable set that requestUpdateView checks and fills. A card that
 * receives data asks the listener to show its row. A stream error asks the listener to remove the
 * row and clears the subscriptions, so a later requestUpdateView can subscribe again.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.xmlparser.ContentCategoryProduceListParser;
import com.samsung.android.rewards.common.xmlparser.M1ContentListParser;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public abstract class RewardsHomeCardPresenter<V extends RewardsHomeCardView> extends BaseRewardsPresenter<V>
        implements View.OnClickListener  {
    private static final String TAG = RewardsHomeCardPresenter.class.getSimpleName();
    private HomeCardListener mHomeCardListener;

    public RewardsHomeCardPresenter(HomeCardListener listener) {
        mHomeCardListener = listener;
    }

    /**
     * Implemented by the list adapter to insert or remove this card's row.
     */
    public interface HomeCardListener {
        void showItem(RequestId id);
        void dismissItem(RequestId id);
    }

    public abstract RequestId getRequestId();

    protected abstract V inflateView(Context context);

    protected abstract void fillView(V view, Object data);

    /**
     * Passing null inflates a new view; a view that is passed in is reused and bound to this
     * presenter.
     */
    V createView(Context context, V v) {
        mCompositeDisposable = new CompositeDisposable();

        if (v == null) {
            v = inflateView(context);
        }

        v.setPresenter(this);
        v.initLayout();
        setView(v);

        LogUtil.i(TAG, "createView " + getRequestId());
        return v;
    }

    public final void requestUpdateView(long updatedTime) {
        LogUtil.i(TAG, "requestUpdateView " + mCompositeDisposable.size());
        // A non-empty set means this card is already subscribed, so repeat calls do nothing.
        if (mCompositeDisposable.size() == 0) {
            // Mirrors the publisher's request-in-flight state onto the card's progress bar.
            mCompositeDisposable.add(RewardsDataPublisher.getInstance().subscribeRequestState(getRequestId())
                    .subscribe((b) -> showProgressBar(b)));

            // Use the cached subject only when the saved data is not older than the given time
            boolean needToFetchJson = true;
            // A negative time always fetches again. Example: with saved 1000, updatedTime 900 uses
            // the cached subject and updatedTime 1200 requests fresh data.
            if (updatedTime >= 0) {
                if (PropertyPlainUtil.getInstance().getHomeUpdatedTime(getRequestId()) >= updatedTime) {
                    needToFetchJson = false;
                }
            }

            Observable<String> observable;
            if (needToFetchJson) {
                observable = RewardsDataPublisher.getInstance().getSubjectWithRequest(getRequestId());
            } else {
                observable = RewardsDataPublisher.getInstance().getSubject(getRequestId());
            }

            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .map(json -> {
                        return new Object[] { parseJson(json) };
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                Object data = result[0];
                LogUtil.d(TAG, "subscribe : " + getRequestId());
                V view = (V) getView();
                if (view != null) {
                    // Null data neither shows nor fills the card, but the progress bar is still
                    // dismissed.
                    if (data != null) {
                        showView();
                        fillView(view, data);
                        view.onViewUpdated();
                    }

                    view.dismissProgressBar();
                }
            }, t -> {
                LogUtil.w(TAG, "requestUpdateView " + t, t);
                // Removes the card's row, and the clear below also cancels the request-state
                // subscription.
                removeViewFromList();
                mCompositeDisposable.clear();
            });

            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Returns an empty RewardsInformationResp, not null, for empty or null JSON, for ids with no
     * case, and for JSON syntax, IO or null-pointer errors. Only an IOException from the Store or
     * Theme parser yields null.
     */
    private Object parseJson(String json) {
        Object data;
        LogUtil.v(TAG, "ParseJson " + json);
        Gson gson = new Gson();
        data = new RewardsInformationResp();

        if (TextUtils.isEmpty(json)) {
            return data;
        }

        try {
            switch (getRequestId()) {
                case Store:
                    ContentCategoryProduceListParser parser = new ContentCategoryProduceListParser();
                    try {
                        data = parser.parse(json);
                    } catch (IOException e) {
                        data = null;
                    }
                    break;
                case Theme:
                    M1ContentListParser m1ContentListParser = new M1ContentListParser();
                    try {
                        data = m1ContentListParser.parse(json);
                    } catch (IOException e) {
                        data = null;
                    }
                    break;
                case Greeting:
                    data = gson.fromJson(json, HomeInfoResp.class);
                    break;
                case Coupons:
                case Redeem:
                    data = gson.fromJson(json, RewardsInformationResp.class);
                    break;
                default:
                    break;
            }

            LogUtil.v(TAG, "ParseJson " + getRequestId() + " / " + json + " / " + data);
            return data;
        } catch (JsonSyntaxException | JsonIOException | NullPointerException e) {
            LogUtil.w(TAG, "parseJson " + e, e);
            return new RewardsInformationResp();
        }
    }

    protected void removeViewFromList() {
        if (mHomeCardListener != null) {
            mHomeCardListener.dismissItem(getRequestId());
        }
    }

    protected void showView() {
        if (mHomeCardListener != null) {
            mHomeCardListener.showItem(getRequestId());
        }
    }

    /**
     * Walks backwards so that removing an entry does not shift the entries still to visit. An
     * endDateTime of 0 means no end; e.g. at time 5000, an end of 4000 is removed, while 0 and
     * 6000 stay.
     */
    void filterByEndTime(List<RewardsInformationResp.HomeInformation> informationList) {
        if (informationList == null || informationList.isEmpty()) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        for (int x = informationList.size() -1; x >= 0; x--) {
            RewardsInformationResp.HomeInformation information = informationList.get(x);

            if (information.endDateTime < currentTime && information.endDateTime != 0) {
                informationList.remove(x);
            }
        }
    }

    /**
     * Does nothing once the view is gone.
     */
    private void showProgressBar(boolean show) {
        LogUtil.d(TAG, "Request state is changed " + getRequestId() + " : " + show);
        V view = (V) getView();
        if (view != null) {
            if (show) {
                view.showProgressBar();
            } else {
                view.dismissProgressBar();
            }
        }
    }
}
